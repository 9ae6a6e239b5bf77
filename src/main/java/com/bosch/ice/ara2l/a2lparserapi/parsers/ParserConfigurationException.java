package com.bosch.ice.ara2l.a2lparserapi.parsers;

/**
 * Thrown when a SAP parser cannot be created with the requested configuration.
 */
public class ParserConfigurationException extends Exception {

    public ParserConfigurationException(String message) {
        super(message);
    }
}
