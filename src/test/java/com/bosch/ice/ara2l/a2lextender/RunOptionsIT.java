/*
 * Integration tests of the command-line options: a run using every option with its files in a
 * project subfolder, how the debug switch changes what happens after a failing command, and the
 * refusal of a missing or unknown option together with the usage text. Each run starts the tool as
 * a separate process in the test's folder through Tool; a failing run returns Tool.FAILED and
 * writes no out.a2l.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The options of the command-line mode. */
class RunOptionsIT {

    /**
     * Deleting tmpLoc empties FN_Sub and GRP_Child, which the keep-empty option then keeps.
     */
    private static final String DELETE_TMPLOC = "<DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>tmpLoc</A2L-BLOCK-NAME></DELETE>";

    @TempDir
    Path dir;

    @Test
    void everyOptionOfTheCommandLine() throws Exception {
        Files.createDirectory(dir.resolve("prj"));
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l");
        // Moving the input into prj means the tool only finds it through --prj_root.
        Files.move(dir.resolve("ecu.a2l"), dir.resolve("prj/ecu.a2l"));
        String in = tool.read("prj/ecu.a2l");
        tool.write("prj/c.xml", "<A2LX-COMMANDS>" + DELETE_TMPLOC + "</A2LX-COMMANDS>")
                .write("prj/allowed.xml", "<ALLOWED-COMMANDS><COMMAND>DELETE</COMMAND></ALLOWED-COMMANDS>");
        // all paths but the ULF's resolve against the project root
        assertEquals(0, tool.run("--prj_root", "prj", "--a2l", "ecu.a2l", "--cmd", "c.xml", "--out", "out.a2l", "--log", "a2lx.log", "--ulf", "u.ulf",
                "--allowedcommands", "allowed.xml", "--keepEmptyFuncsGroups", "y", "--debug", "false", "--enabletimestampinlogs", "Y",
                "--callstring", "nightly-build", "--pver_name_db3", "PVER_1"), tool.output);
        // FN_Sub and GRP_Child lose their only entry and are kept empty
        assertEquals(in.replace("    /begin MEASUREMENT tmpLoc \"temporary\" UBYTE CM_IDENT 1 100 0 255\n      ECU_ADDRESS 0x80010006\n    /end MEASUREMENT\n", "")
                .replace("      /begin LOC_MEASUREMENT tmpLoc\n      /end LOC_MEASUREMENT\n", "")
                .replace("      /begin REF_MEASUREMENT tmpLoc\n      /end REF_MEASUREMENT\n", ""), tool.read("prj/out.a2l"));
        String log = tool.read("prj/a2lx.log");
        // With --enabletimestampinlogs Y the log opens with a date and a time to the second, and
        // the --callstring value is logged as the call string.
        assertTrue(log.matches("(?s)%A2LX \\[INFO \\] - \\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d:\\d\\d - .*") && log.contains(" - Call string  : nightly-build\n"), log);
        String ulf = tool.read("u.ulf");
        // The ULF reports success with message ID A2LEXTD_SYSTEM and carries the --pver_name_db3
        // value as ULF-ARCH-COMP.
        assertTrue(ulf.contains("MessageID=A2LEXTD_SYSTEM\nMessage=Execution completed successfully for A2LExtender component.\n") && ulf.contains(
                "ULF/ULF-ARCH-COMP=PVER_1\nULF/ULF-TOOL-EXEC=Completed"), ulf);
    }

    @Test
    void debugStopsAtTheFirstFailingCommand() throws Exception {
        // K_Missing does not exist, so the first command fails while the ADD after it would
        // succeed.
        String commands = "<DELETE><A2L-BLOCK>CHARACTERISTIC</A2L-BLOCK><A2L-BLOCK-NAME>K_Missing</A2L-BLOCK-NAME></DELETE>"
                + "<ADD><SYSTEM-CONSTANT><NAME>SY_NEW</NAME><VALUE>1</VALUE></SYSTEM-CONSTANT></ADD>";
        Tool tool = new Tool(dir);
        // Without --debug the failure is logged as ERROR, the ADD still runs and the summary
        // counts 1 error, yet no output is written.
        assertEquals(Tool.FAILED, tool.runJob(commands), tool.output);
        String log = tool.read("a2lx.log");
        assertTrue(log.contains("[ERROR] - com.bosch.ice.ara2l.a2lextender.utils.Initializer - Error occured when performing delete")
                && log.contains("Added new SYSTEM-CONSTANT SY_NEW") && log.contains("Command execution errors: 1"), log);
        assertFalse(tool.exists("out.a2l"));

        // The second run uses its own subfolder and the same command file, so its log cannot mix
        // with the first run's.
        Tool debug = new Tool(Files.createDirectory(dir.resolve("debug"))).copy("jobs/ecu.a2l").write("c.xml", tool.read("c.xml"));
        assertEquals(Tool.FAILED, debug.run("--a2l", "ecu.a2l", "--cmd", "c.xml", "--out", "out.a2l", "--log", "a2lx.log", "--ulf", "a2lx.ulf", "--debug", "true"));
        log = debug.read("a2lx.log");
        // With --debug true the failure is FATAL and the run stops there: the ADD never runs and
        // no error summary is logged.
        assertTrue(log.contains("[FATAL] - com.bosch.ice.ara2l.a2lextender.utils.Initializer - Error occured when performing delete")
                && !log.contains("SY_NEW") && !log.contains("Command execution errors"), log);
        assertFalse(debug.exists("out.a2l"));
    }

    @Test
    void missingAndUnknownOptionsAreRefusedWithTheUsage() throws Exception {
        // The empty c.xml only has to exist, as neither run gets past the option checks.
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l").write("c.xml", "");
        // Leaving out --cmd is refused and the usage text is logged after the error.
        assertEquals(Tool.FAILED, tool.run("--a2l", "ecu.a2l", "--out", "out.a2l", "--log", "m.log", "--ulf", "m.ulf"));
        String log = tool.read("m.log");
        assertTrue(log.contains("[ERROR] - com.bosch.ice.ara2l.a2lextender.utils.Initializer - Missing --cmd argument\n")
                && log.contains("--a2l : Input a2l file path"), log);

        // An unknown option is refused even when all required options are present; this run logs
        // to u.log so the first log stays apart.
        assertEquals(Tool.FAILED, tool.run("--a2l", "ecu.a2l", "--cmd", "c.xml", "--optionsfile", "o.txt", "--out", "out.a2l", "--log", "u.log", "--ulf", "u.ulf"));
        log = tool.read("u.log");
        assertTrue(log.contains("[ERROR] - com.bosch.ice.ara2l.a2lextender.utils.Initializer - Unrecognized Option --optionsfile\n")
                && log.contains("--a2l : Input a2l file path"), log);
        // Neither refused run writes out.a2l.
        assertFalse(tool.exists("out.a2l"));
    }
}
