/*
 * Runs the A2L SAP parser over a test resource and over a malformed temporary file, and checks the
 * handler callbacks it makes. The Recorder handler keeps a stack of open block types and logs each
 * event tagged with the innermost block. It also appends the source text each event carries, so
 * joining that text must rebuild the input file. One test compares the event sequence of a
 * CHARACTERISTIC block with an expected string. Another checks that a syntax error is both passed
 * to fatalError and thrown to the caller, with its line and column.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bosch.ice.ara2l.a2lparserapi.sap.DefaultHandler;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPParseException;

/** The events of the A2L parser, as the SAP protocol defines them. */
class SAPParserImplTest {

    /** Renders each event with the block type on top of the stack, and joins the event text. */
    private static class Recorder extends DefaultHandler {
        /**
         * Stack of open block types: startBlock pushes and endBlock pops, so the top is the
         * innermost block when an event arrives.
         */
        final ArrayDeque<Short> blocks = new ArrayDeque<>();
        /**
         * One entry per callback, in call order; the tests compare it with joined strings.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Source text rebuilt from the events, compared with the raw file contents.
         */
        final StringBuilder text = new StringBuilder();
        /**
         * Set by fatalError; stays null when the parse succeeds.
         */
        SAPParseException fatal;

        private void add(final String event, final String eventText) {
            events.add(event + "[" + blocks.peek() + "]");
            text.append(eventText);
        }

        @Override
        public void startDocument() {
            // -1 marks document level, so events outside any block are tagged [-1]; an empty
            // ArrayDeque would make peek return null.
            blocks.push((short) -1);
            events.add("startDocument");
        }

        @Override
        public void endDocument() {
            events.add("endDocument");
        }

        @Override
        public void startBlock(final short type) {
            blocks.push(type);
            events.add("startBlock(" + type + ")");
        }

        @Override
        public void endBlock(final short type) {
            // Fails the test unless blocks close in the reverse of the order they opened.
            assertEquals(type, blocks.pop());
            events.add("endBlock(" + type + ")");
        }

        @Override
        public void ignorableWhiteSpace(final char[] ws) {
            add("ws", new String(ws));
        }

        @Override
        public void comment(final String comment) {
            add("comment(" + comment + ")", comment);
        }

        @Override
        public void keyword(final String keyword) {
            add("keyword(" + keyword + ")", keyword);
        }

        /** Like the writers, puts "/include " in front of the operand (protocol 4.4). */
        @Override
        public void keyword(final String keyword, final String value) {
            add("keyword(" + keyword + "," + value + ")", keyword + " ");
        }

        /** At module level, like the module writer, puts "/include " in front of the operand. */
        @Override
        public void skippedToken(final String token) {
            // The Short on top is unboxed and compared with 31, the block type the expected events
            // show around CHARACTERISTIC. Any other token, or the same token in another block, is
            // copied as it stands.
            final boolean include = "/include".equals(token) && blocks.peek() == 31;
            add("skippedToken(" + token + ")", include ? token + " " : token);
        }

        @Override
        public void skippedBlock(final short type, final String block) {
            add("skippedBlock(" + type + ")", block);
        }

        @Override
        public void parameter(final short position, final String value) {
            add("parameter(" + position + "," + value + ")", value);
        }

        @Override
        public void parameter(final short keyword, final short position, final String value) {
            add("parameter(" + keyword + "," + position + "," + value + ")", value);
        }

        @Override
        public void fatalError(final SAPParseException err) {
            fatal = err;
        }
    }

    private static File allBlocks() throws Exception {
        // A File built from the URI only works while the resource sits on the file system; a
        // resource inside a jar has no file URI.
        return new File(SAPParserImplTest.class.getResource("/a2l/all_blocks.a2l").toURI());
    }

    private static Recorder parse(final File file) throws Exception {
        final Recorder recorder = new Recorder();
        // Goes through the factory, while the syntax-error test builds SAPParserImpl directly.
        new SAPParserFactoryImpl().newSAPParser().parse(file, recorder);
        return recorder;
    }

    @Test
    void eventTextEqualsFile() throws Exception {
        final Recorder recorder = parse(allBlocks());
        // ISO-8859-1 maps each byte to one char, so the comparison is byte for byte whatever the
        // file's encoding.
        assertEquals(new String(Files.readAllBytes(allBlocks().toPath()), StandardCharsets.ISO_8859_1),
            recorder.text.toString());
        // A parse that runs to the end finishes with endDocument as its last event.
        assertEquals("endDocument", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    void characteristicGivesProtocolEvents() throws Exception {
        final List<String> events = parse(allBlocks()).events;
        // READ_ONLY has no operand yet still yields a keyword parameter with an empty value. The
        // nested IF_DATA block is reported token by token as skippedToken rather than as a block.
        final String expected = String.join(" ",
            "keyword(/begin)[31] ws[31] keyword(CHARACTERISTIC)[31] startBlock(8)",
            "ws[8] parameter(1,C)[8] ws[8] parameter(2,\"c\")[8] ws[8] parameter(3,VALUE)[8]",
            "ws[8] parameter(4,0x10)[8] ws[8] parameter(5,RL)[8] ws[8] parameter(6,0)[8]",
            "ws[8] parameter(7,CM)[8] ws[8] parameter(8,0)[8] ws[8] parameter(9,100)[8] ws[8]",
            "keyword(FORMAT)[8] ws[8] parameter(3,1,\"%5.2\")[8] ws[8]",
            "keyword(READ_ONLY)[8] parameter(7,0,)[8] ws[8]",
            "skippedToken(/begin)[8] ws[8] skippedToken(IF_DATA)[8] ws[8] skippedToken(ETK)[8]",
            "ws[8] skippedToken(KP_BLOB)[8] ws[8] skippedToken(0x10)[8] ws[8] skippedToken(/end)[8]",
            "ws[8] skippedToken(IF_DATA)[8] ws[8]",
            "keyword(/end)[8] ws[8] keyword(CHARACTERISTIC)[8] endBlock(8)");
        // The three events before the first startBlock(8) are the /begin keyword, its whitespace
        // and the CHARACTERISTIC keyword, which belong to the block's text.
        final int from = events.indexOf("startBlock(8)") - 3;
        assertEquals(expected,
            String.join(" ", events.subList(from, events.indexOf("endBlock(8)") + 1)));
    }

    @Test
    void syntaxErrorReachesHandlerAndCaller(@TempDir final Path dir) throws Exception {
        final Path file = dir.resolve("bad.a2l");
        Files.writeString(file, "/begin PROJECT P \"p\"\n  /begin MODULE M \"m\"\n  /end PROJECT\n");
        final Recorder recorder = new Recorder();
        final SAPParseException err = assertThrows(SAPParseException.class,
            () -> new SAPParserImpl().parse(file.toFile(), recorder));
        // The handler and the caller receive the very same exception object.
        assertSame(err, recorder.fatal);
        assertEquals(3, err.getLineNo());
        // In "  /end PROJECT", counting from 1, the two spaces fill columns 1 and 2 and "/end"
        // fills 3 to 6. PROJECT then starts at column 8, so the position points at the mismatched
        // name.
        assertEquals(8, err.getColumnNo());
        // After the fatal error, no endDocument is sent.
        assertFalse(recorder.events.contains("endDocument"));
    }
}
