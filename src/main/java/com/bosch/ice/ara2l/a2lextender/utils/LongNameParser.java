package com.bosch.ice.ara2l.a2lextender.utils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * This class parses the long name XML file with LongNameHandler.
 * No schema exists for this file, so it is not validated.
 */
public class LongNameParser {
    /**
     * Stays null until parse succeeds.
     */
    private LongNameHolder lgname;

    /**
     * Parses the long name file.
     *
     * @param filePath path of the long name XML file
     * @throws A2LXException the file cannot be read or is not well-formed XML
     */
    public void parse(String filePath) throws A2LXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // As for the command and ini files, any DOCTYPE declaration makes the parse fail.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser saxParser = factory.newSAXParser();
            LongNameHandler handler = new LongNameHandler();
            saxParser.parse(new File(filePath), handler);
            lgname = handler.getLname();
        } catch (ParserConfigurationException e) {
            throw new A2LXException(e, "Parser configuration error: " + e);
        } catch (SAXException e) {
            throw new A2LXException(e, "Error in the long name file " + filePath + ": " + e.getMessage());
        } catch (IOException e) {
            throw new A2LXException(e, "I/O error in the long name file " + filePath + ": " + e.getMessage());
        }
    }

    /**
     * To get the long names read by parse.
     *
     * @return Long names of characteristics, measurements, etc.
     */
    public LongNameHolder getLgname() {
        return lgname;
    }
}
