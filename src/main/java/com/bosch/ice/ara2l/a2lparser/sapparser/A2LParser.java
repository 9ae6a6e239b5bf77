/*
 * Parses an A2L file into an A2LDocument by passing the file to SAPParserImpl with a new
 * A2LContentHandler and then returning the document that handler has built. Each call to parse
 * replaces the handler field. A private helper reads the first three bytes of a file to label it
 * UTF-8 when they form the byte order mark, ASCII otherwise, or unknown when opening or reading
 * throws.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lparser.sapparser.SAPParserImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LContentHandler;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

public class A2LParser implements IA2LParser{

    /**
     * Result of the byte order mark check; UNKNOWN stands for a file that could not be opened or
     * read.
     */
    enum EncodingType {
        ASCII, UTF_8, UNKNOWN
    }
    private A2LContentHandler contentHandler;

    /**
     * API parse method: parses the A2L file into an AOM.
     *
     * @return the AOM document
     */
    @Override
    public A2LDocument parse(final String A2LFile)
            throws SAPException, IOException, EncodingFormatException{
        final SAPParserImpl parser = new SAPParserImpl();

        // Creating Content handler class.
        contentHandler = new A2LContentHandler();

        // The handler's document is read only after this call returns, so the result reflects the
        // whole parse.
        parser.parse(new File(A2LFile), contentHandler);

        return contentHandler.getA2LDocument();
    }

    // Detects a UTF-8 byte order mark at the start of the file.
    private EncodingType getEncodingType(final String a2lFile) {
        try (PushbackInputStream pushbackInputStream = new PushbackInputStream(new FileInputStream(new File(a2lFile)), 3)){
            pushbackInputStream.mark(4);
            final byte[] bom = new byte[3];
            pushbackInputStream.read(bom, 0, 3);
            if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                return EncodingType.UTF_8;
            }
            else {
                return EncodingType.ASCII;
            }
        } catch (Exception e) {
            return EncodingType.UNKNOWN;
        }
    }
}
