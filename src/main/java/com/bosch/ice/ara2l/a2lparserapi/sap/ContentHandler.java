/*
 * Defines the callbacks a parser calls while reading A2L input: start and end events for the
 * document and for blocks identified by a short type, plus callbacks for parameters, keywords,
 * comments, whitespace and skipped content.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public interface ContentHandler {

    public void startDocument() throws SAPException;

    public void endDocument() throws SAPException;

    public void startBlock(short blockType) throws SAPException;

    public void endBlock(short blockType) throws SAPException;

    public void ignorableWhiteSpace(char[] wsBlock) throws SAPException;

    public void comment(String comment) throws SAPException;

    public void skippedToken(String token) throws SAPException;

    public void skippedBlock(short blockType, String block) throws SAPException;

    /**
     * Takes a Locator that reports line and column numbers; unlike the other callbacks it declares
     * no SAPException.
     */
    public void setDocumentLocator(Locator locator);

    public void parameter(short position, String paramValue) throws SAPException;

	public void parameter(short parameter, short position, String paramValue) throws SAPException;

	public void keyword(String keyword) throws SAPException;

}
