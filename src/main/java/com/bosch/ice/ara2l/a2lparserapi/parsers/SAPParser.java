package com.bosch.ice.ara2l.a2lparserapi.parsers;

import java.io.File;
import java.io.IOException;

import com.bosch.ice.ara2l.a2lparserapi.sap.DefaultHandler;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

/**
 * Event parser for A2L files: reports the content of a file to a handler, in document order.
 */
public abstract class SAPParser {

    protected SAPParser() {
    }

    public abstract void parse(File file, DefaultHandler handler) throws SAPException, IOException;
}
