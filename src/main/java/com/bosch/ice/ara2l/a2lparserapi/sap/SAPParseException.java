/*
 * SAPException that keeps, alongside a message and cause, the line and column a Locator reported
 * when it was built.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public class SAPParseException extends SAPException {

    private final int lineNo;
    private final int colNo;

    /**
     * The position is copied as ints here, so later Locator movement does not change it; a null
     * locator throws NullPointerException.
     */
    public SAPParseException(String message, Locator locator, Exception err) {
        super(err, message);
        this.lineNo = locator.getLineNo();
        this.colNo = locator.getColumnNo();
    }

    public int getLineNo() {
        return lineNo;
    }

    public int getColumnNo() {
        return colNo;
    }

}
