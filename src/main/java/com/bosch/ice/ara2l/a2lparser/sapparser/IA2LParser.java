package com.bosch.ice.ara2l.a2lparser.sapparser;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.IOException;

/**
 * parse takes a single file name and may throw SAPException, IOException or
 * EncodingFormatException.
 */
public interface IA2LParser {

/**
 * Parses the given a2l file
 * @param strA2LFileName a2l file name
 * @return a2l Document (AreaObjectModel)
 */
A2LDocument parse(String strA2LFileName) throws SAPException, IOException,
        EncodingFormatException;
}
