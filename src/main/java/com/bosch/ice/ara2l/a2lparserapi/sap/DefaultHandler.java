/*
 * Implements both handler interfaces with empty bodies, so a subclass overrides only the callbacks
 * it needs. The three error callbacks differ: each prints one line with the exception's line
 * number, column number and message to standard error and returns without throwing, so by default
 * problems are reported but parsing is not stopped by the handler.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public class DefaultHandler implements ContentHandler, ErrorHandler {

    public void startDocument() throws SAPException {
    }

    public void endDocument() throws SAPException {
    }

    public void startBlock(short blockType) throws SAPException {
    }

    public void endBlock(short blockType) throws SAPException {
    }

    public void ignorableWhiteSpace(char[] wsBlock) throws SAPException {
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void parameter(short position, String paramValue) throws SAPException {
    }

    public void error(SAPParseException exception) throws SAPException {
        System.err.println(getParseErrorMessage(exception));
    }

    public void fatalError(SAPParseException exception) throws SAPException {
        System.err.println(getParseErrorMessage(exception));
    }

    public void warning(SAPParseException exception) throws SAPException {
        System.err.println(getParseErrorMessage(exception));
    }

	public void comment(String comment) throws SAPException {
	}

	public void skippedToken(String token) throws SAPException {
	}

	public void parameter(short parameter, short position, String paramValue)
			throws SAPException {
	}

	public void skippedBlock(short blockType, String block) throws SAPException {
	}

	public void keyword(String keyword) throws SAPException {
	}

	/**
	 * This two-argument keyword overload is not declared by ContentHandler, so calls made through
	 * that interface do not reach it.
	 */
	public void keyword(String keyword, String value) throws SAPException {
	}
	
	private String getParseErrorMessage(SAPParseException exception) {

        StringBuffer messageBuffer = new StringBuffer();

        messageBuffer.append("Line No: ");
        messageBuffer.append(exception.getLineNo());
        messageBuffer.append(" ");
        messageBuffer.append("Column No: ");
        messageBuffer.append(exception.getColumnNo());
        messageBuffer.append(" ");
        messageBuffer.append(exception.getMessage());

        return messageBuffer.toString();
    }


}
