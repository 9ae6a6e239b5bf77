package com.bosch.ice.ara2l.a2lparser.sapparser;

import com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParser;
import com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParserFactory;

/**
 * Creates the event parser of this package.
 */
public class SAPParserFactoryImpl extends SAPParserFactory {

    @Override
    public SAPParser newSAPParser() {
        return new SAPParserImpl();
    }
}
