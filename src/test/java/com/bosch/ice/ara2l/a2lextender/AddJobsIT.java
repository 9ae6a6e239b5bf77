/*
 * Integration tests that run ADD command jobs against ecu.a2l and check the rewritten file
 * exactly. Each test hands an XML command string, an expected log message and a text
 * transformation to assertJob, which runs the job through Tool in a JUnit temporary directory. The
 * expected out.a2l is not stored; it is computed by applying String.replace calls to the original
 * ecu.a2l. Each test therefore fixes the exact position, indentation and blank lines of the
 * inserted text, and everything outside the replaced anchors must come out unchanged.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ADD jobs 1-8 of the command language, each run on ecu.a2l: the output holds the change and nothing else. */
class AddJobsIT {

    /**
     * JUnit injects a new temporary directory into this non-static field before each test method,
     * so files written by one test are not seen by another.
     */
    @TempDir
    Path dir;

    /**
     * Runs one job and makes three checks in order: the job's return value, a substring of the
     * log, and string equality of out.a2l with the transformed ecu.a2l. logged only needs to
     * appear somewhere in the log, so when a job holds several ADD commands, one message is enough
     * to pass the second check.
     */
    private void assertJob(String commands, String logged, UnaryOperator<String> change) throws Exception {
        // A new Tool on each call ties every file name below to the same directory, dir.
        Tool tool = new Tool(dir);
        // A return value other than 0 fails here, with tool.output as the failure message, before
        // any file is read.
        assertEquals(0, tool.runJob(commands), tool.output);
        String log = tool.read("a2lx.log");
        // The whole log is passed as the message, so when the expected line is absent the failure
        // shows what the run did log.
        assertTrue(log.contains(logged), log);
        // change receives the text of ecu.a2l and must return the expected out.a2l. String.replace
        // changes every occurrence of its anchor, and an anchor that does not occur leaves the
        // text as it is. A mistyped anchor therefore makes the expected text lack the change, and
        // the comparison fails rather than passing silently.
        assertEquals(change.apply(tool.read("ecu.a2l")), tool.read("out.a2l"));
    }

    /**
     * Expects the new map block to be inserted just before the existing K_Base CHARACTERISTIC, and
     * FN_Existing's DEF_CHARACTERISTIC list "K_Base KL_Curve" to gain KF_New at its end. Numeric
     * limits come out as decimals: MAX-DIFF 0 becomes 0.0, 65535 becomes 65535.0 and 8000 becomes
     * 8000.0. MAX-AXIS-POINTS 8 and the hex address stay as given. FORMAT is written quoted, and
     * only the second AXIS_DESCR, which carries AXIS-PTS-REF, gets an AXIS_PTS_REF line.
     */
    @Test
    void addCharacteristicWritesTheMapFirstAndDefinesItInTheFunction() throws Exception {
        // The \s escapes in the expected text blocks keep spaces at line ends that text-block
        // processing would otherwise strip, so the comparison also checks that whitespace.
        assertJob("""
                <ADD><CHARACTERISTIC><NAME>KF_New</NAME><LONG-ID>New map</LONG-ID><TYPE>MAP</TYPE><ADDRESS>0x80012340</ADDRESS>
                  <DEPOSIT>RL_CURVE_UWORD</DEPOSIT><MAX-DIFF>0</MAX-DIFF><CONVERSION>CM_IDENT</CONVERSION>
                  <LOWER-LIMIT>0</LOWER-LIMIT><UPPER-LIMIT>65535</UPPER-LIMIT><FORMAT>%8.2</FORMAT><FUNCTION>FN_Existing</FUNCTION>
                  <AXIS-DESCR><ATTRIBUTE>STD_AXIS</ATTRIBUTE><INPUTQUANTITY>nEng</INPUTQUANTITY><CONVERSION>CM_Speed</CONVERSION>
                    <MAX-AXIS-POINTS>8</MAX-AXIS-POINTS><LOWER-LIMIT>0</LOWER-LIMIT><UPPER-LIMIT>8000</UPPER-LIMIT></AXIS-DESCR>
                  <AXIS-DESCR><ATTRIBUTE>COM_AXIS</ATTRIBUTE><INPUTQUANTITY>tqOut</INPUTQUANTITY><CONVERSION>CM_IDENT</CONVERSION>
                    <MAX-AXIS-POINTS>4</MAX-AXIS-POINTS><LOWER-LIMIT>0</LOWER-LIMIT><UPPER-LIMIT>500</UPPER-LIMIT>
                    <AXIS-PTS-REF>AX_Torque</AXIS-PTS-REF></AXIS-DESCR>
                </CHARACTERISTIC></ADD>""", "Added new CHARACTERISTIC block KF_New Successfully",
                in -> in.replace("    /begin CHARACTERISTIC K_Base", """
                           \s
                        /begin CHARACTERISTIC

                            KF_New
                            "New map"
                            MAP
                            0x80012340
                            RL_CURVE_UWORD
                            0.0
                            CM_IDENT
                            0.0
                            65535.0

                            FORMAT "%8.2"



                        /begin AXIS_DESCR

                            STD_AXIS
                            nEng
                            CM_Speed
                            8
                            0.0
                            8000.0


                        /end AXIS_DESCR


                        /begin AXIS_DESCR

                            COM_AXIS
                            tqOut
                            CM_IDENT
                            4
                            0.0
                            500.0

                            AXIS_PTS_REF AX_Torque

                        /end AXIS_DESCR

                        /end CHARACTERISTIC

                        /begin CHARACTERISTIC K_Base""")
                        .replace("DEF_CHARACTERISTIC K_Base KL_Curve", "DEF_CHARACTERISTIC K_Base KL_Curve KF_New"));
    }

    /**
     * The first ADD writes FN_New before FN_Existing, with its six reference lists in the order
     * given and FUNCTION_VERSION quoted as "1.0.0". The merge into FN_Existing adds only some
     * names. K_Dependent joins the DEF list and nEngFilt joins the IN list, each on its own line.
     * New REF_CHARACTERISTIC (KF_Map) and LOC_MEASUREMENT (tmpLoc) blocks and FUNCTION_VERSION
     * "2.0" are added after SUB_FUNCTION. K_Missing, M_Missing and FN_Missing appear nowhere in
     * the expected text. FN_Existing's OUT_MEASUREMENT and SUB_FUNCTION lists keep their content,
     * and the long identifier Merged is not written.
     */
    @Test
    void addFunctionWritesANewOneAndMergesOnlyMissingReferencesIntoAnExistingOne() throws Exception {
        assertJob("""
                <ADD><FUNCTION><NAME>FN_New</NAME><LONG-ID>New function</LONG-ID><FUNCTION-VERSION>1.0.0</FUNCTION-VERSION>
                  <DEF-CHARACTERISTICS><DEF-CHARACTERISTIC>K_Base</DEF-CHARACTERISTIC><DEF-CHARACTERISTIC>AX_Torque</DEF-CHARACTERISTIC></DEF-CHARACTERISTICS>
                  <REF-CHARACTERISTICS><REF-CHARACTERISTIC>KL_Curve</REF-CHARACTERISTIC><REF-CHARACTERISTIC>KF_Map</REF-CHARACTERISTIC></REF-CHARACTERISTICS>
                  <IN-MEASUREMENTS><IN-MEASUREMENT>nEng</IN-MEASUREMENT><IN-MEASUREMENT>nEngFilt</IN-MEASUREMENT></IN-MEASUREMENTS>
                  <OUT-MEASUREMENTS><OUT-MEASUREMENT>tqOut</OUT-MEASUREMENT><OUT-MEASUREMENT>arrTemp</OUT-MEASUREMENT></OUT-MEASUREMENTS>
                  <LOC-MEASUREMENTS><LOC-MEASUREMENT>tmpLoc</LOC-MEASUREMENT><LOC-MEASUREMENT>nEngFilt</LOC-MEASUREMENT></LOC-MEASUREMENTS>
                  <SUB-FUNCTIONS><SUB-FUNCTION>FN_Sub</SUB-FUNCTION><SUB-FUNCTION>FN_Existing</SUB-FUNCTION></SUB-FUNCTIONS>
                </FUNCTION></ADD>
                <ADD><FUNCTION addBehavior="MERGE_WITH_REFERENCES"><NAME>FN_Existing</NAME><LONG-ID>Merged</LONG-ID>
                  <FUNCTION-VERSION>2.0</FUNCTION-VERSION>
                  <DEF-CHARACTERISTICS><DEF-CHARACTERISTIC>K_Base</DEF-CHARACTERISTIC><DEF-CHARACTERISTIC>K_Dependent</DEF-CHARACTERISTIC></DEF-CHARACTERISTICS>
                  <REF-CHARACTERISTICS><REF-CHARACTERISTIC>KF_Map</REF-CHARACTERISTIC><REF-CHARACTERISTIC>K_Missing</REF-CHARACTERISTIC></REF-CHARACTERISTICS>
                  <IN-MEASUREMENTS><IN-MEASUREMENT>nEng</IN-MEASUREMENT><IN-MEASUREMENT>nEngFilt</IN-MEASUREMENT></IN-MEASUREMENTS>
                  <OUT-MEASUREMENTS><OUT-MEASUREMENT>tqOut</OUT-MEASUREMENT><OUT-MEASUREMENT>arrTemp</OUT-MEASUREMENT></OUT-MEASUREMENTS>
                  <LOC-MEASUREMENTS><LOC-MEASUREMENT>tmpLoc</LOC-MEASUREMENT><LOC-MEASUREMENT>M_Missing</LOC-MEASUREMENT></LOC-MEASUREMENTS>
                  <SUB-FUNCTIONS><SUB-FUNCTION>FN_Sub</SUB-FUNCTION><SUB-FUNCTION>FN_Missing</SUB-FUNCTION></SUB-FUNCTIONS>
                </FUNCTION></ADD>""", "Added new Function -  FN_New - Successfully",
                in -> in.replace("    /begin FUNCTION FN_Existing", """
                           \s
                        /begin FUNCTION

                            FN_New
                            "New function"
                            /begin DEF_CHARACTERISTIC
                                K_Base AX_Torque\s
                            /end DEF_CHARACTERISTIC
                            /begin REF_CHARACTERISTIC
                                KL_Curve KF_Map\s
                            /end REF_CHARACTERISTIC
                            /begin IN_MEASUREMENT
                                nEng nEngFilt\s
                            /end IN_MEASUREMENT
                            /begin OUT_MEASUREMENT
                                tqOut arrTemp\s
                            /end OUT_MEASUREMENT
                            /begin LOC_MEASUREMENT
                                tmpLoc nEngFilt\s
                            /end LOC_MEASUREMENT
                            /begin SUB_FUNCTION
                                FN_Sub FN_Existing\s
                            /end SUB_FUNCTION

                            FUNCTION_VERSION    "1.0.0"

                        /end FUNCTION

                        /begin FUNCTION FN_Existing""")
                        .replace("KL_Curve\n      /end DEF_CHARACTERISTIC", "KL_Curve\n       K_Dependent\n/end DEF_CHARACTERISTIC")
                        .replace("nEng\n      /end IN_MEASUREMENT", "nEng\n       nEngFilt\n/end IN_MEASUREMENT")
                        .replace("FN_Sub\n      /end SUB_FUNCTION\n    /end FUNCTION", """
                                FN_Sub
                                      /end SUB_FUNCTION
                                        /begin REF_CHARACTERISTIC
                                        KF_Map\s
                                    /end REF_CHARACTERISTIC
                                    /begin LOC_MEASUREMENT
                                        tmpLoc\s
                                    /end LOC_MEASUREMENT
                                    FUNCTION_VERSION    "2.0"
                                /end FUNCTION"""));
    }

    /**
     * The merge accepts axis point names in both lists: AX_Unused goes into FN_Existing's
     * DEF_CHARACTERISTIC, and AX_Torque goes into a new REF_CHARACTERISTIC block after
     * SUB_FUNCTION. Only the run's closing message is checked in the log.
     */
    @Test
    void mergeTakesAxisPointsIntoBothCharacteristicLists() throws Exception {
        assertJob("""
                <ADD><FUNCTION addBehavior="MERGE_WITH_REFERENCES"><NAME>FN_Existing</NAME>
                  <DEF-CHARACTERISTICS><DEF-CHARACTERISTIC>AX_Unused</DEF-CHARACTERISTIC></DEF-CHARACTERISTICS>
                  <REF-CHARACTERISTICS><REF-CHARACTERISTIC>AX_Torque</REF-CHARACTERISTIC></REF-CHARACTERISTICS>
                </FUNCTION></ADD>""", "Completed writing modified A2L File",
                in -> in.replace("KL_Curve\n      /end DEF_CHARACTERISTIC", "KL_Curve\n       AX_Unused\n/end DEF_CHARACTERISTIC")
                        .replace("FN_Sub\n      /end SUB_FUNCTION\n    /end FUNCTION", """
                                FN_Sub
                                      /end SUB_FUNCTION
                                        /begin REF_CHARACTERISTIC
                                        AX_Torque\s
                                    /end REF_CHARACTERISTIC
                                /end FUNCTION"""));
    }

    /**
     * C_New and FN_New are added by the first two commands of the job and then merged into
     * FN_Existing. Both are still written as new blocks, before K_Base and before FN_Existing
     * respectively. C_New lands on the same line after KL_Curve, followed by an indented empty
     * line; K_Dependent in the earlier merge test instead gets its own line. FN_New is appended to
     * SUB_FUNCTION.
     */
    @Test
    void mergeOfBlocksAddedEarlierInTheRunListsThemAndStillWritesThem() throws Exception {
        assertJob("""
                <ADD><CHARACTERISTIC><NAME>C_New</NAME><LONG-ID>New value</LONG-ID><TYPE>VALUE</TYPE><ADDRESS>0x80012340</ADDRESS>
                  <DEPOSIT>RL_VALUE_UWORD</DEPOSIT><MAX-DIFF>0</MAX-DIFF><CONVERSION>CM_IDENT</CONVERSION>
                  <LOWER-LIMIT>0</LOWER-LIMIT><UPPER-LIMIT>100</UPPER-LIMIT></CHARACTERISTIC></ADD>
                <ADD><FUNCTION><NAME>FN_New</NAME><LONG-ID>New function</LONG-ID></FUNCTION></ADD>
                <ADD><FUNCTION addBehavior="MERGE_WITH_REFERENCES"><NAME>FN_Existing</NAME>
                  <DEF-CHARACTERISTICS><DEF-CHARACTERISTIC>C_New</DEF-CHARACTERISTIC></DEF-CHARACTERISTICS>
                  <SUB-FUNCTIONS><SUB-FUNCTION>FN_New</SUB-FUNCTION></SUB-FUNCTIONS>
                </FUNCTION></ADD>""", "Added new Function -  FN_New - Successfully",
                in -> in.replace("    /begin CHARACTERISTIC K_Base", """
                           \s
                        /begin CHARACTERISTIC

                            C_New
                            "New value"
                            VALUE
                            0x80012340
                            RL_VALUE_UWORD
                            0.0
                            CM_IDENT
                            0.0
                            100.0



                        /end CHARACTERISTIC

                        /begin CHARACTERISTIC K_Base""").replace("    /begin FUNCTION FN_Existing", """
                           \s
                        /begin FUNCTION

                            FN_New
                            "New function"

                        /end FUNCTION

                        /begin FUNCTION FN_Existing""")
                        .replace("KL_Curve\n      /end DEF_CHARACTERISTIC", "KL_Curve C_New\n      \n/end DEF_CHARACTERISTIC")
                        .replace("FN_Sub\n      /end SUB_FUNCTION", "FN_Sub\n       FN_New\n    /end SUB_FUNCTION"));
    }

    /**
     * The group is inserted before GRP_Existing, and ROOT true becomes a bare ROOT line. The four
     * lists follow in the order REF_CHARACTERISTIC, REF_MEASUREMENT, FUNCTION_LIST, SUB_GROUP,
     * each space-separated with a trailing space and separated by blank lines. The FUNCTION-LIST
     * element with FUNCTION children is written as FUNCTION_LIST.
     */
    @Test
    void addGroupWritesTheGroupBeforeTheFirstGroup() throws Exception {
        assertJob("""
                <ADD><GROUP><NAME>GRP_New</NAME><LONG-ID>New group</LONG-ID><ROOT>true</ROOT>
                  <REF-CHARACTERISTICS><REF-CHARACTERISTIC>K_Base</REF-CHARACTERISTIC><REF-CHARACTERISTIC>AX_Torque</REF-CHARACTERISTIC></REF-CHARACTERISTICS>
                  <REF-MEASUREMENTS><REF-MEASUREMENT>nEng</REF-MEASUREMENT><REF-MEASUREMENT>tqOut</REF-MEASUREMENT></REF-MEASUREMENTS>
                  <FUNCTION-LIST><FUNCTION>FN_Existing</FUNCTION><FUNCTION>FN_Sub</FUNCTION></FUNCTION-LIST>
                  <SUB-GROUPS><SUB-GROUP>GRP_Existing</SUB-GROUP><SUB-GROUP>GRP_Child</SUB-GROUP></SUB-GROUPS>
                </GROUP></ADD>""", "Added new GROUP -  GRP_New - Successfully",
                in -> in.replace("    /begin GROUP GRP_Existing", """
                           \s
                        /begin GROUP

                            GRP_New
                            "New group"

                            ROOT

                            /begin REF_CHARACTERISTIC
                                K_Base AX_Torque\s
                            /end REF_CHARACTERISTIC

                            /begin REF_MEASUREMENT
                                nEng tqOut\s
                            /end REF_MEASUREMENT

                            /begin FUNCTION_LIST
                                FN_Existing FN_Sub\s
                            /end FUNCTION_LIST

                            /begin SUB_GROUP
                                GRP_Existing GRP_Child\s
                            /end SUB_GROUP

                        /end GROUP

                        /begin GROUP GRP_Existing"""));
    }

    /**
     * The anchor is the SY_OLD line including its newline, so the new constant goes on the next
     * line, indented six spaces. Both name and value are quoted, so 42 becomes "42".
     */
    @Test
    void addSystemConstantWritesItInModPar() throws Exception {
        assertJob("<ADD><SYSTEM-CONSTANT><NAME>SY_NEWCONST</NAME><VALUE>42</VALUE></SYSTEM-CONSTANT></ADD>",
                "Added new SYSTEM-CONSTANT SY_NEWCONST Successfully",
                in -> in.replace("\"SY_OLD\" \"1\"\n", "\"SY_OLD\" \"1\"\n      SYSTEM_CONSTANT \"SY_NEWCONST\" \"42\"\n"));
    }

    /**
     * The GROUP's one-line REF_CHARACTERISTIC block holding KF_Map is rewritten over three lines
     * as "KF_Map K_Base AX_Torque". The requested KF_Map is not written twice, and the new names
     * follow in request order. FN_Existing gets a new REF_CHARACTERISTIC block after SUB_FUNCTION
     * holding K_Dependent and AX_Unused, and the log must report 2 names for that FUNCTION
     * command.
     */
    @Test
    void addRefCharacteristicExtendsAGroupAndAFunction() throws Exception {
        assertJob("""
                <ADD><REF-CHARACTERISTIC><A2L-BLOCK>GROUP</A2L-BLOCK><A2L-BLOCK-NAME>GRP_Existing</A2L-BLOCK-NAME>
                  <REFERENCE-NAME>K_Base</REFERENCE-NAME><REFERENCE-NAME>AX_Torque</REFERENCE-NAME><REFERENCE-NAME>KF_Map</REFERENCE-NAME>
                </REF-CHARACTERISTIC></ADD>
                <ADD><REF-CHARACTERISTIC><A2L-BLOCK>FUNCTION</A2L-BLOCK><A2L-BLOCK-NAME>FN_Existing</A2L-BLOCK-NAME>
                  <REFERENCE-NAME>K_Dependent</REFERENCE-NAME><REFERENCE-NAME>AX_Unused</REFERENCE-NAME>
                </REF-CHARACTERISTIC></ADD>""", "Command to add 2 REF_CHARACTERISTIC/s to FUNCTION: FN_Existing executed successfully!!",
                in -> in.replace("      /begin REF_CHARACTERISTIC KF_Map\n      /end",
                        "      /begin REF_CHARACTERISTIC\n        KF_Map K_Base AX_Torque \n    /end")
                        .replace("FN_Sub\n      /end SUB_FUNCTION\n    /end FUNCTION", """
                                FN_Sub
                                      /end SUB_FUNCTION
                                        /begin REF_CHARACTERISTIC
                                        K_Dependent AX_Unused\s
                                    /end REF_CHARACTERISTIC

                                /end FUNCTION"""));
    }

    /**
     * Trace: the group's existing "nEng arrTemp" becomes "arrTemp nEng", then the requested
     * nEngFilt and tqOut follow, giving "arrTemp nEng nEngFilt tqOut". The requested nEng is
     * written only once, yet the log still counts 3 names.
     */
    @Test
    void addRefMeasurementRewritesTheGroupList() throws Exception {
        // the references read from the A2L come back sorted by name, the new ones follow
        assertJob("""
                <ADD><REF-MEASUREMENT><A2L-BLOCK>GROUP</A2L-BLOCK><A2L-BLOCK-NAME>GRP_Existing</A2L-BLOCK-NAME>
                  <MEASUREMENT-NAME>nEngFilt</MEASUREMENT-NAME><MEASUREMENT-NAME>tqOut</MEASUREMENT-NAME><MEASUREMENT-NAME>nEng</MEASUREMENT-NAME>
                </REF-MEASUREMENT></ADD>""", "Command to add 3 REF_MEASUREMENT/s to GROUP: GRP_Existing executed successfully!!",
                in -> in.replace("      /begin REF_MEASUREMENT nEng arrTemp\n      /end",
                        "      /begin REF_MEASUREMENT\n        arrTemp nEng nEngFilt tqOut \n    /end"));
    }

    /**
     * The anchor ends the group right after REF_MEASUREMENT, so a new FUNCTION_LIST block holding
     * FN_Existing FN_Sub is appended there. The closing /end GROUP then moves to the start of its
     * line after a blank line.
     */
    @Test
    void addFunctionListAddsTheBlockToTheGroup() throws Exception {
        assertJob("""
                <ADD><FUNCTION-LIST><A2L-BLOCK>GROUP</A2L-BLOCK><A2L-BLOCK-NAME>GRP_Existing</A2L-BLOCK-NAME>
                  <FUNCTION-NAME>FN_Existing</FUNCTION-NAME><FUNCTION-NAME>FN_Sub</FUNCTION-NAME>
                </FUNCTION-LIST></ADD>""", "Command to add 2 FUNCTION/s to group GRP_Existing executed successfully!!",
                in -> in.replace("nEng arrTemp\n      /end REF_MEASUREMENT\n    /end GROUP",
                        "nEng arrTemp\n      /end REF_MEASUREMENT\n    \n    /begin FUNCTION_LIST\n        FN_Existing FN_Sub \n"
                                + "    /end FUNCTION_LIST\n\n/end GROUP"));
    }

    /**
     * A group added earlier in the same job is accepted as a sub-group. GRP_New is written before
     * GRP_Existing with only its name and long identifier. GRP_Existing gets a new SUB_GROUP block
     * listing GRP_Child and GRP_New in request order.
     */
    @Test
    void addSubGroupAddsAnExistingAndANewGroup() throws Exception {
        assertJob("""
                <ADD><GROUP><NAME>GRP_New</NAME><LONG-ID>New group</LONG-ID></GROUP></ADD>
                <ADD><SUB-GROUP><A2L-BLOCK>GROUP</A2L-BLOCK><A2L-BLOCK-NAME>GRP_Existing</A2L-BLOCK-NAME>
                  <GROUP-NAME>GRP_Child</GROUP-NAME><GROUP-NAME>GRP_New</GROUP-NAME>
                </SUB-GROUP></ADD>""", "Command to add 2 SUB_GROUP/s to GROUP: GRP_Existing executed successfully!!",
                in -> in.replace("    /begin GROUP GRP_Existing", "    \n/begin GROUP\n\n    GRP_New\n    \"New group\"\n\n\n/end GROUP\n\n"
                                + "/begin GROUP GRP_Existing")
                        .replace("nEng arrTemp\n      /end REF_MEASUREMENT\n    /end GROUP",
                                "nEng arrTemp\n      /end REF_MEASUREMENT\n    \n    /begin SUB_GROUP\n        GRP_Child GRP_New \n"
                                        + "    /end SUB_GROUP\n\n/end GROUP"));
    }
}
