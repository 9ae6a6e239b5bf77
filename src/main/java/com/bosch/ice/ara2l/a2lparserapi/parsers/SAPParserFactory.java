/*
 * Abstract source of SAPParser objects; subclasses create them or throw
 * ParserConfigurationException.
 */
package com.bosch.ice.ara2l.a2lparserapi.parsers;

/**
 * Creates SAP parsers.
 */
public abstract class SAPParserFactory {

    protected SAPParserFactory() {
    }

    public abstract SAPParser newSAPParser() throws ParserConfigurationException;
}
