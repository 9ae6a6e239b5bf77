package com.bosch.ice.ara2l.a2lextender.utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles the XML data i.e
 * Unique name, Long name of all elements.
 */

public class LongNameHandler extends DefaultHandler {
    /**
     * This stays null until startDocument runs, so getLname returns null before any parse.
     */
    private LongNameHolder lname;
    /**
     * The name and long name persist across elements. An element end uses the last SHORT-NAME and
     * LONG-NAME seen, so an element without its own LONG-NAME gets the previous one.
     */
    private String uniquename = "";
    private String longname = "";
    private final StringBuilder buffValue;
    // text is only collected between a start tag and the following end tag
    boolean flag = true;


    public LongNameHandler() {
        buffValue = new StringBuilder();
    }

    /**
     * To get parsed long name of characteristics, measurements, etc.
     *
     * @return Long names of characteristics, measurements, etc.
     */
    public LongNameHolder getLname() {
        return lname;
    }

    /**
     * Initialize object of LongNameHolder.
     */
    @Override
    public void startDocument() {
        this.lname = new LongNameHolder();
    }

    /**
     * This method will read the start tag of the xml
     *
     * @param namespaceURI namespace url
     * @param qName        qualified name
     * @param localName    Local name
     * @param atts         Attribute list
     * @throws org.xml.sax.SAXException RTE
     */
    @Override
    public void startElement(String namespaceURI, String qName, String localName, Attributes atts) throws SAXException {
        flag = true;
        // The buffer is cleared at every start tag, so it holds only the text of the element
        // opened most recently.
        buffValue.delete(0, buffValue.length());
    }

    /**
     * This method will read the end tag of the xml
     *
     * @param qName qualified name
     * @throws org.xml.sax.SAXException RTE
     */
    @Override
    public void endElement(String uri, String qName, String localName) throws SAXException {
        // Per the SAX parameter order, the third argument is the qualified name. Tags therefore
        // match exactly as written, including any prefix.
        if (localName.equals(LongNameKeyWords.UNIQUENAME)) {
            uniquename = buffValue.toString();
        } else if (localName.equals(LongNameKeyWords.LONGNAME)) {
            longname = buffValue.toString();
            // Runs of whitespace collapse to one space, so "Engine\n    speed" becomes "Engine
            // speed".
            longname = longname.replaceAll("\\s+", " ");
            // escape sequence handling
            longname = longname.replace("&squot;", "'");
        }
        if (localName.equals(LongNameKeyWords.CHARACTERISTIC)) {
            lname.setCharData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.MEASUREMENT)) {
            lname.setMeasureData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.COMPUMETHOD)) {
            lname.setCompuData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.FUNCTION)) {
            lname.setFuncData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.SYSCONT)) {
            lname.setSysData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.SWCLASS)) {
            lname.setClassData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.SWCLASSINST)) {
            lname.setClassInstData(uniquename, longname);
        }
        if (localName.equals(LongNameKeyWords.SWSERVICE)) {
            lname.setSerData(uniquename, longname);
        }
        // After an end tag, text up to the next start tag (such as indentation) is not collected.
        flag = false;
    }

    /**
     * This method will read the character data of the xml
     *
     * @param ch     array of characters
     * @param offset starting position of array
     * @param len    len till which character data is read
     * @throws org.xml.sax.SAXException RTE
     */
    @Override
    public void characters(char[] ch, int offset, int len) throws SAXException {
        if (flag) {
            buffValue.append(ch, offset, len);
        }
    }
}
