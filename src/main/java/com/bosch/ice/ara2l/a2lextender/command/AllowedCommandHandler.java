/*
 * Parses an XML command description with SAX, rejecting any element whose local name
 * ProcessInstHandler.validateTag refuses, and collects the text of every element into one list. A
 * stack of buffers keeps an enclosing element's text separate from the text of its children.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AllowedCommandHandler extends DefaultHandler {
    /**
     * One entry per element, in the order elements close, so children come before their parents:
     * <a>x<b>y</b>z</a> yields "y" and then "xz".
     */
    private final List<String> validCommandList = new ArrayList<>();
    private final ProcessInstHandler register;
    private final Deque<StringBuilder> enclosingBuffers = new ArrayDeque<>();
    StringBuilder buffValue = new StringBuilder();

    public List<String> getValidCommandList() {
        return validCommandList;
    }

    public AllowedCommandHandler() {
        register = new ProcessInstHandler();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {

        try {
            register.validateTag(localName);
        } catch (A2LXException a2lXExp) {
            // Wrapped because SAX callbacks may only throw SAXException; throwing here aborts the
            // parse.
            throw new SAXException(a2lXExp);
        }
        // Each element gets its own buffer; the enclosing element's buffer is kept until it ends.
        enclosingBuffers.push(buffValue);
        buffValue = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The element's own text is added, then the enclosing element's buffer is restored.
        validCommandList.add(buffValue.toString());
        buffValue = enclosingBuffers.pop();
    }

    @Override
    public void characters(char[] ch, int offset, int len) throws SAXException {
        buffValue.append(ch, offset, len);
    }
}
