/*
 * Reports the current line and column number of the input being parsed.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

public interface Locator {

    public int getLineNo();

    public int getColumnNo();

}
