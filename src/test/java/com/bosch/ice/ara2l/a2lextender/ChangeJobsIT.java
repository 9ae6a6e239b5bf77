/*
 * Integration tests for jobs that change units, compu methods, limits, formats and input
 * quantities, plus the missing long-identifier report. Each test copies the jobs test A2L into a
 * new temporary directory and often edits it textually first; formatted adds FORMAT lines and
 * extended limits. It then runs one job through tool.runJob, requiring status 0. out.a2l is
 * compared with the input after String.replace edits, which, unlike the assertions in edit, pass
 * silently when a pattern is absent, so a stale pattern leaves that part unchecked.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 16-20: units, formulae, input quantities and the missing long-identifier report. */
class ChangeJobsIT {

    /**
     * Shared by the unit jobs: rpm becomes 1/s with new = old*0.5 + 10. So 0..8000 becomes
     * 10..4010, and extended limits -100..9000 become -40..4510, as the expectations below show.
     */
    private static final String UNIT = "<OLD-UNIT>rpm</OLD-UNIT><NEW-UNIT>1/s</NEW-UNIT><FACTOR>0.5</FACTOR><OFFSET>10</OFFSET>";

    @TempDir
    Path dir;

    /** The test A2L with FORMAT on every user of CM_Speed (the unit jobs need it) and extended limits on KL_Curve. */
    private Tool formatted() throws IOException {
        // Three replace edits, each on every match. FORMAT "%6.1" follows each "CM_Speed 4 0 8000"
        // line. EXTENDED_LIMITS follows the "%8.2" FORMAT that precedes a /begin. FORMAT "%6.0"
        // follows "100 0 8000".
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        return tool.write("ecu.a2l", tool.read("ecu.a2l").replace("CM_Speed 4 0 8000\n", "CM_Speed 4 0 8000\n        FORMAT \"%6.1\"\n")
                .replace("FORMAT \"%8.2\"\n      /begin", "FORMAT \"%8.2\"\n      EXTENDED_LIMITS -100 9000\n      /begin")
                .replace("100 0 8000\n", "100 0 8000\n      FORMAT \"%6.0\"\n"));
    }

    @Test
    void chgUnitRescalesEveryUserOfTheCompuMethod() throws Exception {
        Tool tool = formatted();
        String in = tool.read("ecu.a2l");
        // FORMAT-SHIFT -2 is expected to add two decimals to each affected format, e.g. %8.2
        // becomes %8.4.
        assertEquals(0, tool.runJob("<CHGUNIT><COMPU-METHOD-NAME>CM_Speed</COMPU-METHOD-NAME>" + UNIT + "<FORMAT-SHIFT>-2</FORMAT-SHIFT></CHGUNIT>"),
                tool.output);
        // The written limits take their digits from the field's format: with %6.x they read
        // "10.000 4010.0", with %8.x "10.00000 4010.000". The identity COEFFS 0 1 0 0 0 1 become 0
        // 2 -20 0 0 1, i.e. internal = 2*new - 20, which undoes new = 0.5*old + 10.
        assertEquals(in.replace("CM_Speed 0 8000", "CM_Speed 10.00000 4010.000").replace("-100 9000", "-40.00000 4510.000")
                .replace("CM_Speed 8 0 8000", "CM_Speed 8 10.00000 4010.000").replace("\"%8.2\"", "\"%8.4\"")
                .replace("CM_Speed 4 0 8000\n        FORMAT \"%6.1\"", "CM_Speed 4 10.000 4010.0\n        FORMAT \"%6.3\"")
                .replace("100 0 8000\n      FORMAT \"%6.0\"", "100 10.000 4010.0\n      FORMAT \"%6.2\"").replace("\"rpm\"", "\"1/s\"")
                .replace("COEFFS 0 1 0 0 0 1", "COEFFS 0.0 2.0 -20.0 0.0 0.0 1.0"), tool.read("out.a2l"));
    }

    @Test
    void chgLabelUnitGivesOnlyTheLabelsANewRescaledCompuMethod() throws Exception {
        Tool tool = formatted();
        String in = tool.read("ecu.a2l");
        // Only nEng and nEngFilt move to the new CM_Speed_rps, which is created with the given
        // long id. FORMAT-SHIFT -1 adds one decimal, so %8.2 becomes %8.3, also in the new
        // method's format.
        assertEquals(0, tool.runJob("<CHGLABELUNIT><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>nEng</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>nEngFilt</A2L-BLOCK-NAME><COMPU-METHOD-NAME>CM_Speed_rps</COMPU-METHOD-NAME>"
                + "<COMPU-METHOD-LONG-ID>speed in 1/s</COMPU-METHOD-LONG-ID>" + UNIT + "<FORMAT-SHIFT>-1</FORMAT-SHIFT></CHGLABELUNIT>"), tool.output);
        // the axes whose input quantity is nEng follow it; KL_Curve itself and CM_Speed stay
        assertEquals(in.replace("nEng CM_Speed 8 0 8000\n        FORMAT \"%8.2\"", "nEng CM_Speed_rps 8 10.00000 4010.000\n        FORMAT \"%8.3\"")
                .replace("nEng CM_Speed 4 0 8000\n        FORMAT \"%6.1\"", "nEng CM_Speed_rps 4 10.000 4010.0\n        FORMAT \"%6.2\"")
                .replace("CM_Speed 1 100 0 8000\n      FORMAT \"%6.0\"", "CM_Speed_rps 1 100 10.000 4010.0\n      FORMAT \"%6.1\"")
                .replace("    /begin COMPU_METHOD CM_IDENT", "\n/begin COMPU_METHOD\n\n    CM_Speed_rps\n    \"speed in 1/s\"\n    RAT_FUNC\n    \"%8.3\"\n"
                        + "    \"1/s\"\n\n    COEFFS 0.0 2.0 -20.0 0.0 0.0 1.0\n\n/end COMPU_METHOD\n\n    /begin COMPU_METHOD CM_IDENT"),
                tool.read("out.a2l"));
    }

    @Test
    void chgLabelUnitAcceptsEqualLimits() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // Points K_Base at CM_Speed with equal lower and upper limits 0 0.
        tool.write("ecu.a2l", tool.read("ecu.a2l").replace("0 CM_IDENT 0 100\n      FORMAT", "0 CM_Speed 0 0\n      FORMAT"));
        assertEquals(0, tool.runJob("<CHGLABELUNIT><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<COMPU-METHOD-NAME>CM_Speed_rps</COMPU-METHOD-NAME>" + UNIT + "</CHGLABELUNIT>"), tool.output);
        // With no FORMAT-SHIFT, both limits are 0*0.5 + 10 = 10, and equal limits do not fail the
        // job.
        assertTrue(tool.read("out.a2l").contains("0 CM_Speed_rps 10.00 10.00\n"), tool.read("out.a2l"));
    }

    @Test
    void chgFormulaeWithoutFormatKeepsTheMeasurementFormat() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // tmpLoc at 0x80010006 gets FORMAT "%6.1". Since the job gives no FORMAT, only the method
        // and limits change, and that FORMAT line stays.
        String in = tool.read("ecu.a2l").replace("0x80010006\n", "0x80010006\n      FORMAT \"%6.1\"\n");
        tool.write("ecu.a2l", in);
        assertEquals(0, tool.runJob("<CHGFORMULAE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>tmpLoc</A2L-BLOCK-NAME>"
                + "<NEW-COMPU-METHOD-NAME>CM_Unused</NEW-COMPU-METHOD-NAME><LOWER-LIMIT>-5</LOWER-LIMIT><UPPER-LIMIT>100</UPPER-LIMIT></CHGFORMULAE>"),
                tool.output);
        assertEquals(in.replace("UBYTE CM_IDENT 1 100 0 255", "UBYTE CM_Unused 1 100 -5.0000 100.00"), tool.read("out.a2l"));
    }

    @Test
    void chgFormulaePointsTheLabelsToAnotherCompuMethod() throws Exception {
        Tool tool = formatted();
        String in = tool.read("ecu.a2l");
        // Sets MAX-DIFF, FORMAT, limits and extended limits at once for a VALUE and a curve.
        assertEquals(0, tool.runJob("<CHGFORMULAE><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Base</A2L-BLOCK-NAME>"
                + "<A2L-BLOCK-NAME>KL_Curve</A2L-BLOCK-NAME><NEW-COMPU-METHOD-NAME>CM_Unused</NEW-COMPU-METHOD-NAME><MAX-DIFF>2.5</MAX-DIFF>"
                + "<FORMAT>%8.3</FORMAT><LOWER-LIMIT>-5</LOWER-LIMIT><UPPER-LIMIT>100</UPPER-LIMIT>"
                + "<EXTENDED-LIMITS><LOWER-LIMIT>-10</LOWER-LIMIT><UPPER-LIMIT>110</UPPER-LIMIT></EXTENDED-LIMITS></CHGFORMULAE>"), tool.output);
        // an unchanged value keeps its text (K_Base's 100)
        assertEquals(in.replace("0 CM_IDENT 0 100\n      FORMAT \"%5.1\"", "2.5 CM_Unused -5.000000 100\n      FORMAT \"%8.3\"")
                .replace("0 CM_Speed 0 8000\n      FORMAT \"%8.2\"\n      EXTENDED_LIMITS -100 9000",
                        "2.5 CM_Unused -5.000000 100.0000\n      FORMAT \"%8.3\"\n      EXTENDED_LIMITS -10.00000 110.0000"), tool.read("out.a2l"));
    }

    @Test
    void chgInputQtyOnCurveMapAxesAndAxisPts() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // Inserts a MAP KF_Std with two STD_AXIS axes before AX_Torque, so the X and Y axes can be
        // changed separately.
        String in = tool.read("ecu.a2l").replace("    /begin AXIS_PTS AX_Torque", "    /begin CHARACTERISTIC KF_Std \"std axes\" MAP 0x80000600 "
                + "RL_CURVE_UWORD 0 CM_IDENT 0 100\n      /begin AXIS_DESCR STD_AXIS nEng CM_IDENT 4 0 8000\n      /end AXIS_DESCR\n"
                + "      /begin AXIS_DESCR STD_AXIS tqOut CM_IDENT 4 0 500\n      /end AXIS_DESCR\n    /end CHARACTERISTIC\n    /begin AXIS_PTS AX_Torque");
        tool.write("ecu.a2l", in);
        // With no AXIS, KL_Curve's single axis changes. AXIS "X" and lowercase "y" pick KF_Std's
        // first and second axis. AX_Torque's own input quantity changes as well.
        assertEquals(0, tool.runJob("<CHGINPUTQTY><A2L-BLOCK-NAME>KL_Curve</A2L-BLOCK-NAME><NEW-INPUT-QUANTITY>nEngFilt</NEW-INPUT-QUANTITY></CHGINPUTQTY>"
                + "<CHGINPUTQTY><A2L-BLOCK-NAME>KF_Std</A2L-BLOCK-NAME><AXIS>X</AXIS><NEW-INPUT-QUANTITY>tmpLoc</NEW-INPUT-QUANTITY></CHGINPUTQTY>"
                + "<CHGINPUTQTY><A2L-BLOCK-NAME>KF_Std</A2L-BLOCK-NAME><AXIS>y</AXIS><NEW-INPUT-QUANTITY>nEngFilt</NEW-INPUT-QUANTITY></CHGINPUTQTY>"
                + "<CHGINPUTQTY><A2L-BLOCK-NAME>AX_Torque</A2L-BLOCK-NAME><NEW-INPUT-QUANTITY>arrTemp</NEW-INPUT-QUANTITY></CHGINPUTQTY>"), tool.output);
        // the AXIS_PTS change also reaches KF_Map's COM_AXIS that references it
        assertEquals(in.replace("STD_AXIS nEng CM_Speed 8", "STD_AXIS nEngFilt CM_Speed 8").replace("nEng CM_IDENT 4", "tmpLoc CM_IDENT 4")
                .replace("STD_AXIS tqOut", "STD_AXIS nEngFilt").replace("COM_AXIS tqOut", "COM_AXIS arrTemp")
                .replace("0x80000400 tqOut", "0x80000400 arrTemp"), tool.read("out.a2l"));
    }

    @Test
    void chkMissingLongIdReportsEmptyAndIncompleteLongIds() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // K_Dependent's long id becomes empty and nEngFilt's becomes " / ". A new measurement
        // st.sub.x gets "speed/", which the report is expected to call incomplete.
        String in = tool.read("ecu.a2l").replace("\"dependent value\"", "\"\"").replace("\"filtered engine speed\"", "\" / \"")
                .replace("    /begin COMPU_METHOD CM_IDENT", "    /begin MEASUREMENT st.sub.x \"speed/\" UBYTE CM_IDENT 1 100 0 255\n    /end MEASUREMENT\n"
                        + "    /begin COMPU_METHOD CM_IDENT");
        tool.write("ecu.a2l", in);
        assertEquals(0, tool.runJob("<CHK-MISSING-LONGID><BLOCK-NAME>MEASUREMENT</BLOCK-NAME><BLOCK-NAME>CHARACTERISTIC</BLOCK-NAME>"
                + "<BLOCK-NAME>AXIS_PTS</BLOCK-NAME><OUT-FILE-PATH>missing.txt</OUT-FILE-PATH><LANGUAGE>EN</LANGUAGE></CHK-MISSING-LONGID>"), tool.output);
        // The report job leaves the A2L text unchanged.
        assertEquals(in, tool.read("out.a2l"));
        // The Created on value varies between runs, so it is masked before comparing. The
        // statistics list the block types in the order AXIS_PTS, CHARACTERISTIC, MEASUREMENT, not
        // in request order. The MEASUREMENT totals include the added st.sub.x, both among the 6
        // labels and among the 2 missing.
        assertEquals("# Log file for missing Long names in EDC17 SW-Build \n# Created on: -\nLANGUAGE EN\n\n"
                + "/begin CHARACTERISTIC\nK_Dependent VALUE\n/end CHARACTERISTIC\n\n"
                + "/begin MEASUREMENT\nnEngFilt\nst.sub.x \"Incomplete Long Identifier\"\n/end MEASUREMENT\n\n"
                + "# Statistics for the a2l file : " + dir.resolve("ecu.a2l") + "\n"
                + "# Total number of AXIS_PTS labels:2\n# AXIS_PTS labels with missing long-identifiers:0\n"
                + "# Total number of CHARACTERISTIC labels:4\n# CHARACTERISTIC labels with missing long-identifiers:1\n"
                + "# Total number of MEASUREMENT labels:6\n# MEASUREMENT labels with missing long-identifiers:2\n",
                tool.read("missing.txt").replaceFirst("Created on: .*", "Created on: -"));
        assertTrue(tool.read("a2lx.log").contains("Labels with missing long-identifiers written to file: \"missing.txt\" successfully!"));
    }
}
