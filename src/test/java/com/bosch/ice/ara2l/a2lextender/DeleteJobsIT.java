/*
 * Integration tests for the DELETE variants, UPDATE and EXPAND-ARRAY-ELEMENTS, each running the
 * tool once on a copy of jobs/ecu.a2l that some tests patch with String.replace first. The
 * expected output is built from the input text with cut and replace, so each assertion spells out
 * which blocks and list entries vanish and how the writer re-lays-out any list it edits. cut
 * removes a block by its begin and end markers, and element renders one expanded array element the
 * way the tool writes it. Runs that must fail check the log and that out.a2l is absent.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 21 to 29: the deletes, UPDATE and EXPAND-ARRAY-ELEMENTS, each on a copy of jobs/ecu.a2l. */
class DeleteJobsIT {

    /**
     * A fresh folder per test, so the patched ecu.a2l of one test never feeds another.
     */
    @TempDir
    Path dir;

    /** s without the text from the first from up to and including the next to. */
    private static String cut(String s, String from, String to) {
        // The search for to starts at i, so for cut("a[x]b[y]", "[", "]") only "[x]" goes and the
        // result is "ab[y]"; a from that is absent gives i = -1 and substring throws, so a wrong
        // marker stops the test.
        int i = s.indexOf(from);
        return s.substring(0, i) + s.substring(s.indexOf(to, i) + to.length());
    }

    /** A MEASUREMENT block as EXPAND-ARRAY-ELEMENTS writes it; fields holds the fixed fields separated by spaces. */
    private static String element(String name, String fields, String address) {
        // Each space in fields becomes a line break plus four spaces, so each fixed field gets its
        // own line; the quoted long identifiers used here contain no spaces and stay whole.
        return "\n\n/begin MEASUREMENT\n\n    " + name + "\n    " + fields.replace(" ", "\n    ") + "\n    ECU_ADDRESS " + address
                + "\n\n\n/end MEASUREMENT\n\n";
    }

    @Test
    void deleteByNameAndPrefixDropsReferencesEmptiedFunctionsGroupsAndInputQuantities() throws Exception {
        Tool tool = new Tool(dir);
        // A trailing * matches by prefix: KF_* takes KF_Map and tmp* takes tmpLoc, while K_Base
        // and nEng are exact names.
        assertEquals(0, tool.runJob("<DELETE><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>KF_*</A2L-BLOCK-NAME></DELETE>\n<DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>"
                + "<A2L-BLOCK-NAME>tmp*</A2L-BLOCK-NAME><A2L-BLOCK-NAME>nEng</A2L-BLOCK-NAME></DELETE>"), tool.output);
        String in = tool.read("ecu.a2l");
        // KF_Map takes AX_Torque, its only user, with it; FN_Sub and GRP_Child are left empty and go too
        String expected = cut(cut(cut(cut(cut(cut(cut(cut(in, "/begin CHARACTERISTIC K_Base", "/end CHARACTERISTIC"),
                "/begin CHARACTERISTIC KF_Map", "/end AXIS_PTS"), "    /begin MEASUREMENT nEng ", "/end MEASUREMENT\n"),
                "    /begin MEASUREMENT tmpLoc", "/end MEASUREMENT\n"), "      /begin IN_MEASUREMENT", "/end IN_MEASUREMENT\n"),
                "      /begin SUB_FUNCTION", "/end SUB_FUNCTION\n"), "/begin FUNCTION FN_Sub", "/end FUNCTION"),
                "      /begin REF_CHARACTERISTIC", "/end REF_CHARACTERISTIC\n");
        // References to deleted objects are handled by kind: an axis input quantity becomes
        // NO_INPUT_QUANTITY, a name dropped from a one-line list leaves its separating blank, and
        // an edited REF_MEASUREMENT is rewritten over three lines.
        expected = cut(expected, "/begin GROUP GRP_Child", "/end GROUP")
                .replace("STD_AXIS nEng CM_Speed 8", "STD_AXIS NO_INPUT_QUANTITY CM_Speed 8")
                .replace("0x80000500 nEng", "0x80000500 NO_INPUT_QUANTITY")
                .replace("DEF_CHARACTERISTIC K_Base KL_Curve", "DEF_CHARACTERISTIC  KL_Curve")
                .replace("REF_MEASUREMENT nEng arrTemp\n      /end", "REF_MEASUREMENT\n        arrTemp \n    /end");
        assertEquals(expected, tool.read("out.a2l"));
        // The log records each input quantity replaced because its measurement was deleted.
        assertTrue(tool.read("a2lx.log").contains(
                "InputQuantity of axis descr of KL_Curve is set to NO_INPUT_QUANTITY, as the measurement nEng is deleted"));
    }

    @Test
    void deleteFromAnExternalListKeepsEmptiedFunctionsAndGroupsOnRequest() throws Exception {
        // The external list is one name per line; the line starting with // is not taken as a
        // name, since the run succeeds and only K_Base and KL_Curve are deleted.
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l").write("names.txt", "K_Base\n// the curve\nKL_Curve\n")
                .write("c.xml", "<A2LX-COMMANDS><DELETE><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><EXT-FILE-TYPE>TEXT</EXT-FILE-TYPE>"
                        + "<EXT-FILE-PATH>names.txt</EXT-FILE-PATH></DELETE><DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>"
                        + "<A2L-BLOCK-NAME>tmpLoc</A2L-BLOCK-NAME></DELETE></A2LX-COMMANDS>");
        // keepEmptyFuncsGroups y keeps FN_Sub and GRP_Child although tmpLoc was their only entry,
        // which is why the expected text below does not cut them.
        assertEquals(0, tool.run("--a2l", "ecu.a2l", "--cmd", "c.xml", "--out", "out.a2l", "--log", "a2lx.log", "--ulf", "a2lx.ulf",
                "--keepEmptyFuncsGroups", "y"), tool.output);
        String in = tool.read("ecu.a2l");
        // With K_Base and KL_Curve gone the whole DEF_CHARACTERISTIC block goes, as both its
        // entries were deleted; KF_Map stays, so AX_Torque stays too.
        assertEquals(cut(cut(cut(cut(cut(cut(in, "/begin CHARACTERISTIC K_Base", "/end CHARACTERISTIC"),
                "    /begin CHARACTERISTIC KL_Curve", "/end CHARACTERISTIC\n"), "    /begin MEASUREMENT tmpLoc", "/end MEASUREMENT\n"),
                "      /begin DEF_CHARACTERISTIC", "/end DEF_CHARACTERISTIC\n"), "      /begin LOC_MEASUREMENT", "/end LOC_MEASUREMENT\n"),
                "      /begin REF_MEASUREMENT tmpLoc", "/end REF_MEASUREMENT\n"), tool.read("out.a2l"));
    }

    @Test
    void inverseDeleteKeepsOnlyTheKeepList() throws Exception {
        Tool tool = new Tool(dir);
        // inverse="true" deletes every MEASUREMENT that matches none of the names, so nEng, any
        // name starting with nEng, and tqOut survive while tmpLoc and arrTemp go.
        assertEquals(0, tool.runJob("<DELETE inverse=\"true\"><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>nEng*</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>tqOut</A2L-BLOCK-NAME></DELETE>"), tool.output);
        String in = tool.read("ecu.a2l");
        String expected = cut(cut(cut(cut(cut(in, "    /begin MEASUREMENT tmpLoc", "/end MEASUREMENT\n"),
                "    /begin MEASUREMENT arrTemp", "/end MEASUREMENT\n"), "      /begin SUB_FUNCTION", "/end SUB_FUNCTION\n"),
                "/begin FUNCTION FN_Sub", "/end FUNCTION"), "/begin GROUP GRP_Child", "/end GROUP");
        // Removing arrTemp leaves a trailing blank after tqOut, and the edited REF_MEASUREMENT is
        // again rewritten over three lines.
        assertEquals(expected.replace("OUT_MEASUREMENT tqOut arrTemp", "OUT_MEASUREMENT tqOut ")
                .replace("REF_MEASUREMENT nEng arrTemp\n      /end", "REF_MEASUREMENT\n        nEng \n    /end"), tool.read("out.a2l"));
    }

    @Test
    void deleteIfDataDropsTheNamedIfDataOnly() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // The patch adds an XCP IF_DATA before each AXIS block that follows a FORMAT "%8.2" line,
        // so one characteristic carries a second kind of IF_DATA to delete.
        String in = tool.read("ecu.a2l").replace("      FORMAT \"%8.2\"\n      /begin AXIS",
                "      FORMAT \"%8.2\"\n      /begin IF_DATA XCP 1 2 /end IF_DATA\n      /begin AXIS");
        tool.write("ecu.a2l", in);
        // IFDATA-BLOCK-NAME deletes only IF_DATA blocks of that name inside the blocks of the
        // given kind; the blocks themselves and every other IF_DATA stay.
        assertEquals(0, tool.runJob("<DELETE><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><IFDATA-BLOCK-NAME>CANAPE_EXT</IFDATA-BLOCK-NAME>"
                + "<IFDATA-BLOCK-NAME>XCP</IFDATA-BLOCK-NAME></DELETE>\n"
                + "<DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><IFDATA-BLOCK-NAME>CANAPE_EXT</IFDATA-BLOCK-NAME></DELETE>\n"
                + "<DELETE><A2L-BLOCK>AXIS_PTS</A2L-BLOCK><IFDATA-BLOCK-NAME>CANAPE_EXT</IFDATA-BLOCK-NAME></DELETE>"), tool.output);
        // CANAPE_EXT goes from K_Base, AX_Torque and nEng; the ETK of K_Base stays
        assertEquals(in.replace("/begin IF_DATA CANAPE_EXT 100 /end IF_DATA", "").replace("/begin IF_DATA XCP 1 2 /end IF_DATA", ""),
                tool.read("out.a2l"));
    }

    @Test
    void unreferencedAxisPtsGoFromModuleFunctionsAndGroups() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // AX_Unused is listed in a function and a group but used by no characteristic, so it
        // counts as unreferenced.
        String in = tool.read("ecu.a2l").replace("DEF_CHARACTERISTIC K_Base KL_Curve", "DEF_CHARACTERISTIC K_Base AX_Unused KL_Curve")
                .replace("REF_CHARACTERISTIC KF_Map\n", "REF_CHARACTERISTIC KF_Map AX_Unused\n");
        tool.write("ecu.a2l", in);
        assertEquals(0, tool.runJob("<DELETE><UNREF-AXISPTS/></DELETE>"), tool.output);
        // The axis is cut from the module and its names from both lists; the DEF_CHARACTERISTIC
        // keeps the blank it leaves and the REF_CHARACTERISTIC is rewritten over three lines.
        assertEquals(cut(in, "/begin AXIS_PTS AX_Unused", "/end AXIS_PTS").replace("K_Base AX_Unused KL_Curve", "K_Base  KL_Curve")
                .replace("REF_CHARACTERISTIC KF_Map AX_Unused\n      /end", "REF_CHARACTERISTIC\n        KF_Map \n    /end"),
                tool.read("out.a2l"));
        assertTrue(tool.read("a2lx.log").contains("Unreferenced Axis_Pts: AX_Unused is deleted"));
    }

    @Test
    void unreferencedCompuMethodsGo() throws Exception {
        Tool tool = new Tool(dir);
        // CM_Unused and CM_Gear are the two conversion methods the expected text cuts; every other
        // method stays.
        assertEquals(0, tool.runJob("<DELETE><UNREF-COMPU-METHOD/></DELETE>"), tool.output);
        String in = tool.read("ecu.a2l");
        assertEquals(cut(cut(in, "    /begin COMPU_METHOD CM_Unused", "/end COMPU_METHOD\n"), "    /begin COMPU_METHOD CM_Gear",
                "/end COMPU_METHOD\n"), tool.read("out.a2l"));
    }

    @Test
    void unreferencedCompuVtabsGoWhileMethodsReferToOtherTables() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // The inserted methods point at a COMPU_TAB and a COMPU_VTAB_RANGE, so references to
        // tables of other kinds are present; the closing backslash drops the final line break so
        // the text joins the rest of the original VT_Gear line.
        String in = tool.read("ecu.a2l").replace("    /begin COMPU_VTAB VT_Gear", """
                        /begin COMPU_METHOD CM_Tab "tab" TAB_INTP "%6.2" ""
                          COMPU_TAB_REF CT_Tab
                        /end COMPU_METHOD
                        /begin COMPU_METHOD CM_Range "range" TAB_VERB "%3.0" ""
                          COMPU_TAB_REF VTR_Range
                        /end COMPU_METHOD
                        /begin COMPU_TAB CT_Tab "tab" TAB_INTP 2
                          0 0
                          1 10
                        /end COMPU_TAB
                        /begin COMPU_VTAB_RANGE VTR_Range "range" 1
                          0 10 "low"
                        /end COMPU_VTAB_RANGE
                        /begin COMPU_VTAB VT_Gear\
                """);
        tool.write("ecu.a2l", in);
        assertEquals(0, tool.runJob("<DELETE><UNREF-COMPU-VTAB/></DELETE>"), tool.output);
        // Only VT_Unused goes, so the tables the new methods name stay.
        assertEquals(cut(in, "    /begin COMPU_VTAB VT_Unused", "/end COMPU_VTAB\n"), tool.read("out.a2l"));
    }

    @Test
    void unreferencedRecordLayoutsGo() throws Exception {
        Tool tool = new Tool(dir);
        assertEquals(0, tool.runJob("<DELETE><UNREF-RECORD-LAYOUT/></DELETE>"), tool.output);
        // RL_UNUSED is the one record layout cut; the others are in use.
        assertEquals(cut(tool.read("ecu.a2l"), "    /begin RECORD_LAYOUT RL_UNUSED", "/end RECORD_LAYOUT\n"), tool.read("out.a2l"));
    }

    @Test
    void updateReplacesIncludesInProjectA2mlAndIfData() throws Exception {
        // header is the input's HEADER without its PROJECT_NO line, so the expected output shows
        // the file content and not the original block.
        String header = "/begin HEADER \"header\"\n    VERSION \"1.0\"\n  /end HEADER";
        String aml = "block \"IF_DATA\" taggedunion if_data {\n        \"XCP\" struct { uint; };\n      };";
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l").write("hdr.a2l", header).write("aml.aml", aml).write("xcp.aml", "0x100 0x200")
                .write("late.a2l", "/begin UNIT U \"unit\" \"m\" DERIVED /end UNIT");
        // The patch covers the include positions: a quoted name in the project, a quoted one
        // inside A2ML, an unquoted one inside IF_DATA and an unquoted one at the end of the
        // module.
        String in = tool.read("ecu.a2l").replace("/begin HEADER \"header\"\n    VERSION \"1.0\"\n    PROJECT_NO P42\n  /end HEADER",
                "/include \"hdr.a2l\"").replace("    /begin MOD_COMMON", "    /begin A2ML\n      /include \"aml.aml\"\n    /end A2ML\n"
                        + "    /begin IF_DATA XCP\n      /include xcp.aml\n    /end IF_DATA\n    /begin MOD_COMMON")
                .replace("\n  /end MODULE", "\n    /include late.a2l\n  /end MODULE");
        tool.write("ecu.a2l", in);
        // Each INCLUDE-STATEMENT names a file whose /include line is replaced by that file's
        // content.
        assertEquals(0, tool.runJob("<UPDATE><INCLUDE-STATEMENT>hdr.a2l</INCLUDE-STATEMENT><INCLUDE-STATEMENT>aml.aml</INCLUDE-STATEMENT>"
                + "<INCLUDE-STATEMENT>xcp.aml</INCLUDE-STATEMENT><INCLUDE-STATEMENT>late.a2l</INCLUDE-STATEMENT></UPDATE>"), tool.output);
        // the content is read line by line, each line ended with a line feed
        assertEquals(in.replace("/include \"hdr.a2l\"", header + "\n").replace("/include \"aml.aml\"", aml + "\n")
                .replace("/include xcp.aml", "0x100 0x200\n").replace("/include late.a2l", "/begin UNIT U \"unit\" \"m\" DERIVED /end UNIT\n"),
                tool.read("out.a2l"));
    }

    @Test
    void expandArrayElementsReplacesArraysByTheirElements() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // tmpLoc, the measurement at 0x80010006, gets MATRIX_DIM 2 1 1, giving 2 elements, and the
        // measurement with ARRAY_SIZE 3 gets a VIRTUAL block naming nEng.
        String in = tool.read("ecu.a2l").replace("      ECU_ADDRESS 0x80010006", "      MATRIX_DIM 2 1 1\n      ECU_ADDRESS 0x80010006")
                .replace("      ARRAY_SIZE 3\n", "      ARRAY_SIZE 3\n      /begin VIRTUAL nEng\n      /end VIRTUAL\n");
        tool.write("ecu.a2l", in);
        // START-INDEX sets the first element's index: tmpLoc from 1 gives tmpLoc[1] and tmpLoc[2],
        // arrTemp from 0 gives arrTemp[0] to arrTemp[2].
        assertEquals(0, tool.runJob("<EXPAND-ARRAY-ELEMENTS><A2L-BLOCK>MEASUREMENT</A2L-BLOCK>"
                + "<ARRAY-ELEMENT><A2L-BLOCK-NAME>arrTemp</A2L-BLOCK-NAME><START-INDEX>0</START-INDEX></ARRAY-ELEMENT>"
                + "<ARRAY-ELEMENT><A2L-BLOCK-NAME>tmpLoc</A2L-BLOCK-NAME><START-INDEX>1</START-INDEX></ARRAY-ELEMENT></EXPAND-ARRAY-ELEMENTS>"),
                tool.output);
        String tmp = "\"temporary\" UBYTE CM_IDENT 1 100 0 255";
        String arr = "\"temperatures\" UWORD CM_IDENT 1 100 0 65535";
        // Element addresses step by the data type size: UBYTE tmpLoc goes 0x80010006, 0x80010007
        // and UWORD arrTemp goes 0x80010010, 0x80010012, 0x80010014; the span from tmpLoc up to
        // the first COMPU_METHOD is replaced by all five elements, and only the arrTemp elements,
        // whose limit is 65535, get the copied VIRTUAL block.
        String expected = in.replace(in.substring(in.indexOf("\n    /begin MEASUREMENT tmpLoc"), in.indexOf("\n    /begin COMPU_METHOD")),
                element("tmpLoc[1]", tmp, "0x80010006") + element("tmpLoc[2]", tmp, "0x80010007") + (element("arrTemp[0]", arr, "0x80010010")
                        + element("arrTemp[1]", arr, "0x80010012") + element("arrTemp[2]", arr, "0x80010014"))
                        .replace("65535\n", "65535\n\n    /begin VIRTUAL\n    nEng \n    /end VIRTUAL\n"));
        // Each list that named an array now names all its elements, in index order.
        assertEquals(expected
                .replace("OUT_MEASUREMENT tqOut arrTemp\n      /end", "OUT_MEASUREMENT tqOut \n       arrTemp[0] arrTemp[1] arrTemp[2]\n/end")
                .replace("LOC_MEASUREMENT tmpLoc\n      /end", "LOC_MEASUREMENT \n       tmpLoc[1] tmpLoc[2]\n/end")
                .replace("REF_MEASUREMENT nEng arrTemp\n      /end", "REF_MEASUREMENT\n        nEng arrTemp[0] arrTemp[1] arrTemp[2] \n    /end")
                .replace("REF_MEASUREMENT tmpLoc\n      /end", "REF_MEASUREMENT\n        tmpLoc[1] tmpLoc[2] \n    /end"),
                tool.read("out.a2l"));
    }

    @Test
    void deletingAnUnknownNameFailsWithoutOutput() throws Exception {
        Tool tool = new Tool(dir);
        // nEngFilt exists but nMissing does not; one unknown name fails the whole DELETE.
        assertEquals(Tool.FAILED, tool.runJob("<DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>nEngFilt</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>nMissing</A2L-BLOCK-NAME></DELETE>"), tool.output);
        String log = tool.read("a2lx.log");
        assertTrue(log.contains("Cannot find a Measurement Obj for the name: nMissing")
                && log.contains("Error occured when performing delete"), log);
        // A failed delete leaves no output file.
        assertFalse(tool.exists("out.a2l"));
    }
}
