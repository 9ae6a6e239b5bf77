/*
 * Receives parse problems at three severities, each as a SAPParseException; implementations may
 * throw SAPException.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public interface ErrorHandler {

    void error(SAPParseException exception) throws SAPException;

    void fatalError(SAPParseException exception) throws SAPException;

    void warning(SAPParseException exception) throws SAPException;

}
