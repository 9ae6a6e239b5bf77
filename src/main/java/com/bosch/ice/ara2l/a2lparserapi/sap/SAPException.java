package com.bosch.ice.ara2l.a2lparserapi.sap;

/**
 * Checked exception of the SAP (Simple API for A2L) event interface. A handler throws it to stop
 * the parse; the parser lets it leave parse() unchanged.
 */
public class SAPException extends Exception {

    private final Exception err;

    public SAPException(Exception exception, String message) {
        super(message);
        err = exception;
    }

    public SAPException(String message) {
        super(message);
        err = null;
    }

    /**
     * get Exception which is the cause of SAPException
     * @return null if it is not set, Exception otherwise
     */
    public Exception getException() {
        return err;
    }
}
