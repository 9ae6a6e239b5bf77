/*
 * Integration tests that run add-style job commands against a copy of the jobs test A2L in a fresh
 * temporary directory. Each test compares the whole written A2L with the input text after applying
 * only the expected edits. copyEcu keeps the unedited text in in. run feeds command XML through
 * tool.runJob, requires status 0 and reads out.a2l. edit builds the expected text by literal
 * replacement, and added reproduces the spacing the writer puts before a block's closing line.
 * Failure tests check Tool.FAILED, the a2lx.log text and that out.a2l was never written.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 9-15: display ids, READ_ONLY, dependent characteristics, DD copies, long names, annotations, long-id texts. */
class AddLabelJobsIT {

    /**
     * JUnit injects a new empty directory for each test, so files one test writes or rewrites
     * never reach another.
     */
    @TempDir
    Path dir;

    Tool tool;

    String in;

    /**
     * Runs before every test so tool and in always refer to this test's own copy. A test that
     * rewrites ecu.a2l and still compares against in must also reassign in.
     */
    @BeforeEach
    void copyEcu() throws Exception {
        tool = new Tool(dir).copy("jobs/ecu.a2l");
        in = tool.read("ecu.a2l");
    }

    /** Runs the commands, which must succeed, and returns the output A2L. */
    String run(String commands) throws Exception {
        // tool.output is passed as the failure message, so a nonzero status shows what the job
        // printed.
        assertEquals(0, tool.runJob(commands), tool.output);
        return tool.read("out.a2l");
    }

    /** The text with each pair (old, new) replaced; every old text must be there. */
    static String edit(String text, String... pairs) {
        // pairs is read two at a time as (old, new), so its length must be even.
        for (int i = 0; i < pairs.length; i += 2) {
            // Checking presence first makes a stale expected text fail loudly instead of leaving
            // the text silently unchanged.
            assertTrue(text.contains(pairs[i]), pairs[i]);
            // String.replace changes every occurrence, not just the first. Later pairs see the
            // result of earlier ones, so pair order matters when one old text contains another.
            text = text.replace(pairs[i], pairs[i + 1]);
        }
        return text;
    }

    /** What a writer puts between a block's last line and its closing line when it adds a line. */
    static String added(String line, String kind) {
        // Example: added("READ_ONLY", "CHARACTERISTIC") gives a newline, a line of four spaces, "
        // READ_ONLY", a newline and an unindented "/end CHARACTERISTIC".
        return "\n    \n    " + line + "\n/end " + kind;
    }

    @Test
    void displayIdentifierPlainOverrideAndKeep() throws Exception {
        // Adds DISPLAY_IDENTIFIER OldFilt and OldTq after two ECU addresses and reassigns in, so
        // the expected text below starts from this edited input.
        tool.write("ecu.a2l", in = edit(in, "0x80010002\n", "0x80010002\n      DISPLAY_IDENTIFIER OldFilt\n", "0x80010004\n",
                "0x80010004\n      DISPLAY_IDENTIFIER OldTq\n"));
        // The blank line and the // line are expected to be skipped. tmpLoc and arrTemp get Temp
        // and Temps, which the expected text adds after 0x80010006 and 0x80010010.
        tool.write("dn.txt", "tmpLoc Temp\n// comment\n\narrTemp Temps\n");
        // Fills, in order: the attribute text, the block name, the display name and extra elements
        // (used only to name the external file).
        String add = "<ADD><DISPLAY-IDENTIFIER%s><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>%s</A2L-BLOCK-NAME>"
                + "<DISPLAY-NAME>%s</DISPLAY-NAME>%s</DISPLAY-IDENTIFIER></ADD>\n";
        String out = run(String.format(add, "", "nEng", "EngSpeed", "<EXT-FILE-TYPE>NAME_VALUE</EXT-FILE-TYPE><EXT-FILE-PATH>dn.txt</EXT-FILE-PATH>")
                + String.format(add, " addBehavior=\"OVERRIDE\"", "nEngFilt", "NewFilt", "")
                + String.format(add, " addBehavior=\"KEEP\"", "tqOut", "NewTq", ""));
        // The block without a display id gets a new line after its IF_DATA. OVERRIDE turns OldFilt
        // into NewFilt. KEEP leaves OldTq as it was, so no pair touches it.
        assertEquals(edit(in, "IF_DATA\n    /end MEASUREMENT", "IF_DATA" + added("DISPLAY_IDENTIFIER EngSpeed", "MEASUREMENT"), "OldFilt", "NewFilt",
                "0x80010006\n    /end MEASUREMENT", "0x80010006" + added("DISPLAY_IDENTIFIER Temp", "MEASUREMENT"),
                "0x80010010\n    /end MEASUREMENT", "0x80010010" + added("DISPLAY_IDENTIFIER Temps", "MEASUREMENT")), out);
    }

    @Test
    void blockGivenTwoDisplayNamesFailsTheCommandAndNamesTheFirst() throws Exception {
        // nEng is given twice, with First and Second. The whole command is expected to fail, and
        // the log names First as the duplicate.
        String pair = "<A2L-BLOCK-NAME>%s</A2L-BLOCK-NAME><DISPLAY-NAME>%s</DISPLAY-NAME>";
        assertEquals(Tool.FAILED, tool.runJob("<ADD><DISPLAY-IDENTIFIER><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>" + String.format(pair, "nEng", "First")
                + String.format(pair, "nEng", "Second") + String.format(pair, "tqOut", "Tq") + "</DISPLAY-IDENTIFIER></ADD>"));
        String log = tool.read("a2lx.log");
        assertTrue(log.contains("duplicate name(s) is/are: \nFirst") && log.contains("Error Occurred when executing Add Display Id command!"), log);
    }

    @Test
    void readOnlyFromNamesAndACommentedLabelFile() throws Exception {
        tool.write("ro.txt", "// label list\n\nKL_Curve // the curve\n/* a block\n   comment */\n\nKF_Map\n");
        String out = run("<ADD><READ-ONLY><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<EXT-FILE-TYPE>TEXT</EXT-FILE-TYPE><EXT-FILE-PATH>ro.txt</EXT-FILE-PATH></READ-ONLY></ADD>");
        // Only two patterns appear for three blocks because replace changes every occurrence, so
        // the AXIS_DESCR pattern covers each characteristic that ends that way.
        assertEquals(edit(in, "0x80000100 /end IF_DATA\n    /end CHARACTERISTIC", "0x80000100 /end IF_DATA" + added("READ_ONLY", "CHARACTERISTIC"),
                "/end AXIS_DESCR\n    /end CHARACTERISTIC", "/end AXIS_DESCR" + added("READ_ONLY", "CHARACTERISTIC")), out);
        assertTrue(tool.read("a2lx.log").contains("Command to Add READ-ONLY 3 CHARACTERISTIC blocks executed successfully!!"));
    }

    @Test
    void dependentCharacteristicIsWrittenIntoTheCharacteristic() throws Exception {
        // The formula and the ordered PARAMETER list are written into K_Dependent.
        String out = run("<ADD><DEPENDENT-CHARACTERISTIC><CHARACTERISTIC-NAME>K_Dependent</CHARACTERISTIC-NAME><FORMULA>X1*2+X2</FORMULA>"
                + "<PARAMETERS><PARAMETER>K_Base</PARAMETER><PARAMETER>KL_Curve</PARAMETER></PARAMETERS></DEPENDENT-CHARACTERISTIC></ADD>");
        // The expected block keeps the writer's own indentation and the trailing space after the
        // formula and after the parameter list. It sits before an unindented /end CHARACTERISTIC.
        assertEquals(edit(in, "0x80000104 RL_VALUE_UWORD 0 CM_IDENT 0 100\n    /end CHARACTERISTIC", "0x80000104 RL_VALUE_UWORD 0 CM_IDENT 0 100\n"
                + "        /begin DEPENDENT_CHARACTERISTIC\n        \"X1*2+X2\" \n        K_Base KL_Curve \n    /end DEPENDENT_CHARACTERISTIC\n\n"
                + "/end CHARACTERISTIC"), out);
    }

    @Test
    void ddSpecificLabelsCopyBlocksAndUpdateReferences() throws Exception {
        // Each line pairs an existing measurement with the name its copy gets.
        tool.write("dd.txt", "nEng nEng_DD\ntmpLoc tmpLoc_DD\n");
        // The first command copies K_Base twice from inline new names without updating references.
        // The second takes names from dd.txt and sets updateReferences.
        String out = run("<ADD><DD-SPECIFIC-LABELS><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME-NEW>K_DD1</A2L-BLOCK-NAME-NEW><A2L-BLOCK-NAME-NEW>K_DD2</A2L-BLOCK-NAME-NEW></DD-SPECIFIC-LABELS></ADD>\n"
                + "<ADD><DD-SPECIFIC-LABELS updateReferences=\"true\"><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>"
                + "<EXT-FILE-TYPE>TEXT</EXT-FILE-TYPE><EXT-FILE-PATH>dd.txt</EXT-FILE-PATH></DD-SPECIFIC-LABELS></ADD>");
        // Cuts from K_Base's /begin to the end of the first /end CHARACTERISTIC (19 is that text's
        // length), so K_Base must be the first characteristic in the file.
        String kBase = in.substring(in.indexOf("/begin CHARACTERISTIC K_Base"), in.indexOf("/end CHARACTERISTIC") + 19);
        // 16 is the length of "/end MEASUREMENT", so this takes nEng's block only if nEng is the
        // first measurement.
        String nEng = in.substring(in.indexOf("/begin MEASUREMENT nEng "), in.indexOf("/end MEASUREMENT") + 16);
        // The end search starts at the first occurrence of tmpLoc, so it finds the /end that
        // closes tmpLoc's block rather than an earlier measurement's.
        String tmpLoc = in.substring(in.indexOf("/begin MEASUREMENT tmpLoc"), in.indexOf("/end MEASUREMENT", in.indexOf("tmpLoc")) + 16);
        // Each copy follows its source, separated by a blank line, and only its name changes. With
        // updateReferences, IN_MEASUREMENT and LOC_MEASUREMENT lists gain the copy on its own
        // line. REF_MEASUREMENT lists are rewritten on one line, e.g. "arrTemp nEng nEng_DD".
        assertEquals(edit(in, kBase, kBase + "\n\n" + kBase.replace("K_Base", "K_DD1") + "\n\n" + kBase.replace("K_Base", "K_DD2"),
                nEng, nEng + "\n\n" + nEng.replace("nEng", "nEng_DD"), tmpLoc, tmpLoc + "\n\n" + tmpLoc.replace("tmpLoc", "tmpLoc_DD"),
                "IN_MEASUREMENT nEng\n      /end", "IN_MEASUREMENT nEng\n       nEng_DD\n/end",
                "LOC_MEASUREMENT tmpLoc\n      /end", "LOC_MEASUREMENT tmpLoc\n       tmpLoc_DD\n/end",
                "REF_MEASUREMENT nEng arrTemp\n      /end", "REF_MEASUREMENT\n        arrTemp nEng nEng_DD \n    /end",
                "REF_MEASUREMENT tmpLoc\n      /end", "REF_MEASUREMENT\n        tmpLoc tmpLoc_DD \n    /end"), out);
    }

    @Test
    void longNamesReplaceTheLongIdentifiersTheFileLists() throws Exception {
        // %1$s is used twice, for the opening and closing element tag; %2$s is the short name and
        // %3$s the long name.
        String item = "<SW-%1$s><SHORT-NAME>%2$s</SHORT-NAME><LONG-NAME>%3$s</LONG-NAME></SW-%1$s>";
        // KL_Curve's long name spans a newline and spaces, which the expected result collapses to
        // one space. The XML parser turns &amp;squot; into &squot;, which is expected to become an
        // apostrophe.
        tool.write("ln.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<A2L-ELEMENTS><SW-CALPRMS>"
                + String.format(item, "CALPRM", "KL_Curve", "Engine speed\n     curve") + String.format(item, "CALPRM", "AX_Torque", "Torque axis")
                + "</SW-CALPRMS><SW-VARIABLES>" + String.format(item, "VARIABLE", "nEng", "Driver&amp;squot;s speed")
                + "</SW-VARIABLES><SW-COMPU-METHODS>" + String.format(item, "COMPU-METHOD", "CM_Speed", "speed conversion")
                + "</SW-COMPU-METHODS><SW-FEATURES>" + String.format(item, "FEATURE", "FN_Existing", "Existing function")
                + "</SW-FEATURES></A2L-ELEMENTS>\n");
        // Each pair maps a long identifier in the input to the one the file gives for the same
        // name, across calibration parameters, variables, compu methods and features.
        assertEquals(edit(in, "\"speed curve\"", "\"Engine speed curve\"", "\"torque axis\"", "\"Torque axis\"", "\"engine speed\"", "\"Driver's speed\"",
                "\"speed\"", "\"speed conversion\"", "\"existing function\"", "\"Existing function\""),
                run("<ADD><LONG-NAMES><FILE-PATH>ln.xml</FILE-PATH></LONG-NAMES></ADD>"));
    }

    @Test
    void annotationOnCharacteristicsAndMeasurements() throws Exception {
        // Fills two block names. Every block gets the same label, origin and two text lines.
        String annotation = "<A2L-BLOCK-NAME>%s</A2L-BLOCK-NAME><A2L-BLOCK-NAME>%s</A2L-BLOCK-NAME><ANNOTATION-LABEL>Review</ANNOTATION-LABEL>"
                + "<ANNOTATION-ORIGIN>A2LX</ANNOTATION-ORIGIN><ANNOTATION-TEXT>first line</ANNOTATION-TEXT><ANNOTATION-TEXT>second line</ANNOTATION-TEXT>";
        // The first command has ANNOTATION at top level and the second wraps it in ADD. Both are
        // expected to produce the same block text.
        String out = run("<ANNOTATION><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK>" + String.format(annotation, "KL_Curve", "KF_Map") + "</ANNOTATION>\n"
                + "<ADD><ANNOTATION><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>" + String.format(annotation, "tqOut", "tmpLoc") + "</ANNOTATION></ADD>");
        String block = "/begin ANNOTATION\n\n    ANNOTATION_LABEL \"Review\"\n    ANNOTATION_ORIGIN \"A2LX\"\n\n    /begin ANNOTATION_TEXT\n"
                + "     \"first line\"\n     \"second line\"\n    /end ANNOTATION_TEXT\n\n  /end ANNOTATION\n";
        // The AXIS_DESCR pattern again matches each characteristic ending that way, so both listed
        // characteristics get the block.
        assertEquals(edit(in, "/end AXIS_DESCR\n    /end CHARACTERISTIC", "/end AXIS_DESCR" + added(block, "CHARACTERISTIC"),
                "0x80010004\n    /end MEASUREMENT", "0x80010004" + added(block, "MEASUREMENT"),
                "0x80010006\n    /end MEASUREMENT", "0x80010006" + added(block, "MEASUREMENT")), out);
    }

    /** The texts of an ANNOTATION the input gives a MEASUREMENT reach the model: an expanded array's elements carry them. */
    @Test
    void measurementAnnotationTextsAreKeptInTheModel() throws Exception {
        // Adds an ANNOTATION written on compact lines to the measurement at 0x80010010. The output
        // check shows the writer reformats its text onto its own indented line.
        tool.write("ecu.a2l", edit(in, "ECU_ADDRESS 0x80010010\n", "ECU_ADDRESS 0x80010010\n      /begin ANNOTATION ANNOTATION_LABEL \"Old\"\n"
                + "        /begin ANNOTATION_TEXT \"old text\" /end ANNOTATION_TEXT\n      /end ANNOTATION\n"));
        String out = run("<EXPAND-ARRAY-ELEMENTS><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><ARRAY-ELEMENT><A2L-BLOCK-NAME>arrTemp</A2L-BLOCK-NAME>"
                + "<START-INDEX>0</START-INDEX></ARRAY-ELEMENT></EXPAND-ARRAY-ELEMENTS>");
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of occurrences even when the match is last. Exactly 3 copies of the old text are
        // required.
        assertEquals(3, out.split("/begin ANNOTATION_TEXT\n     \"old text\"", -1).length - 1, out);
    }

    @Test
    void addStr2LongIdPostfixInlineAndPrefixFromALabelFile() throws Exception {
        // Names read from the label file receive the prefix.
        tool.write("ids.txt", "K_Base\nAX_Torque\n");
        // The first command appends " [rpm]" to one inline name. The second prefixes a text with
        // embedded quotes and a trailing space to the names from ids.txt.
        String out = run("<ADDSTR2LONGID><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>nEng</A2L-BLOCK-NAME><STR2ADD> [rpm]</STR2ADD>"
                + "<POSITION>POSTFIX</POSITION></ADDSTR2LONGID>\n<ADDSTR2LONGID><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><STR2ADD>New \"x\" </STR2ADD>"
                + "<POSITION>PREFIX</POSITION><EXT-FILE-TYPE>TEXT</EXT-FILE-TYPE><EXT-FILE-PATH>ids.txt</EXT-FILE-PATH></ADDSTR2LONGID>");
        // Embedded quotes are expected escaped as \" inside the A2L string. The trailing space of
        // STR2ADD is kept and separates the prefix from the old text.
        assertEquals(edit(in, "\"engine speed\"", "\"engine speed [rpm]\"", "\"base value\"", "\"New \\\"x\\\" base value\"", "\"torque axis\"",
                "\"New \\\"x\\\" torque axis\""), out);
    }

    @Test
    void unknownNameIsLoggedAndNothingIsWritten() throws Exception {
        // One known and one unknown name: the unknown one fails the whole command.
        assertEquals(Tool.FAILED, tool.runJob("<ADD><READ-ONLY><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>K_Nope</A2L-BLOCK-NAME></READ-ONLY></ADD>"));
        assertTrue(tool.read("a2lx.log").contains("Add READ_ONLY error: CHARACTERISTIC - K_Nope not found!!"), tool.read("a2lx.log"));
        // No partial output: K_Base, which was found, is not written either.
        assertFalse(tool.exists("out.a2l"));
    }

    @Test
    void twoNamesOnALabelFileLineFail() throws Exception {
        // The second line holds two names; the second one is expected to be rejected as an
        // unexpected token.
        tool.write("ro.txt", "K_Base\nKL_Curve KF_Map\n");
        assertEquals(Tool.FAILED, tool.runJob("<ADD><READ-ONLY><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK>"
                + "<EXT-FILE-TYPE>TEXT</EXT-FILE-TYPE><EXT-FILE-PATH>ro.txt</EXT-FILE-PATH></READ-ONLY></ADD>"));
        assertTrue(tool.read("a2lx.log").contains("unexpected token: KF_Map"), tool.read("a2lx.log"));
        assertFalse(tool.exists("out.a2l"));
    }
}
