/*
 * Integration tests that start the assembled tool as a separate process through the Tool helper,
 * feed it a command file, an ini file, an allowed-commands list or an included command file, and
 * then check the exit code, out.a2l, the text log and the ULF log. Each test writes all its inputs
 * into its folder before the one run, and derives the expected A2L from the input text by removing
 * what the commands should drop. A failing run must return Tool.FAILED and leave no out.a2l
 * behind.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The files a run reads besides the A2L: the ini file, the allowed-commands list, included and invalid command files. */
class CommandFilesIT {

    /**
     * Adds system constant SY_NEW with value 1; it is the included command in one test and the
     * still-executed second command after a refused DELETE in another.
     */
    private static final String ADD_CONSTANT = "<ADD><SYSTEM-CONSTANT><NAME>SY_NEW</NAME><VALUE>1</VALUE></SYSTEM-CONSTANT></ADD>";

    /**
     * Deleting tmpLoc removes its MEASUREMENT block and the LOC_MEASUREMENT and REF_MEASUREMENT
     * blocks whose only entry it was, which is what the expected output below cuts.
     */
    private static final String DELETE_TMPLOC = "<DELETE><A2L-BLOCK>MEASUREMENT</A2L-BLOCK><A2L-BLOCK-NAME>tmpLoc</A2L-BLOCK-NAME></DELETE>";

    /**
     * JUnit gives each test a fresh folder, so the files and logs of one run never reach another
     * test.
     */
    @TempDir
    Path dir;

    @Test
    void iniFileGivesTheSettings() throws Exception {
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l").write("c.xml", "<A2LX-COMMANDS>" + DELETE_TMPLOC + "</A2LX-COMMANDS>");
        // Every path in the ini file is a bare name, and the outputs are read back from the test
        // folder; KEEP-EMPTY-FUNCS-GROUPS true is why no emptied function or group is cut from the
        // expected text.
        tool.write("p.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<A2LX-INI>\n  <A2L-FILE-PATH>ecu.a2l</A2L-FILE-PATH>\n"
                + "  <COMMAND-FILE-PATH>c.xml</COMMAND-FILE-PATH>\n  <OUTPUT-FILE-PATH>out.a2l</OUTPUT-FILE-PATH>\n  <LOG-FILE-PATH>a2lx.log</LOG-FILE-PATH>\n"
                + "  <ULF-FILE-PATH>a2lx.ulf</ULF-FILE-PATH>\n  <KEEP-EMPTY-FUNCS-GROUPS>true</KEEP-EMPTY-FUNCS-GROUPS>\n"
                + "  <ENABLE-TIMESTAMP-INLOGS>Y</ENABLE-TIMESTAMP-INLOGS>\n  <PVER-NAME-DB3>PVER_1</PVER-NAME-DB3>\n</A2LX-INI>\n");
        // Passing tool.output as the message shows what the process printed when the exit code is
        // not 0.
        assertEquals(0, tool.run("--ini", "p.xml"), tool.output);
        String in = tool.read("ecu.a2l");
        assertEquals(in.replace("    /begin MEASUREMENT tmpLoc \"temporary\" UBYTE CM_IDENT 1 100 0 255\n      ECU_ADDRESS 0x80010006\n    /end MEASUREMENT\n", "")
                .replace("      /begin LOC_MEASUREMENT tmpLoc\n      /end LOC_MEASUREMENT\n", "")
                .replace("      /begin REF_MEASUREMENT tmpLoc\n      /end REF_MEASUREMENT\n", ""), tool.read("out.a2l"));
        String log = tool.read("a2lx.log");
        // The (?s) flag lets .* span lines, so the pattern checks only that the log opens with the
        // INFO prefix and a date such as two digits, a month word and a four-digit year, which
        // ENABLE-TIMESTAMP-INLOGS Y turns on.
        assertTrue(log.contains("Read ini Arguments successfully") && log.matches("(?s)%A2LX \\[INFO \\] - \\d\\d \\w+ \\d{4}, .*"), log);
        // The PVER-NAME-DB3 value is written to the ULF as ULF-ARCH-COMP, followed by the
        // completed status.
        assertTrue(tool.read("a2lx.ulf").contains("ULF/ULF-ARCH-COMP=PVER_1\nULF/ULF-TOOL-EXEC=Completed"), tool.read("a2lx.ulf"));
    }

    @Test
    void commandMissingFromTheAllowedListFailsAndBlocksTheOutput() throws Exception {
        // The list allows only ADD, so the DELETE is refused while the ADD after it still runs.
        Tool tool = new Tool(dir).copy("jobs/ecu.a2l").write("allowed.xml", "<ALLOWED-COMMANDS><COMMAND>ADD</COMMAND></ALLOWED-COMMANDS>")
                .write("c.xml", "<A2LX-COMMANDS>" + DELETE_TMPLOC + ADD_CONSTANT + "</A2LX-COMMANDS>");
        assertEquals(Tool.FAILED, tool.run("--a2l", "ecu.a2l", "--cmd", "c.xml", "--out", "out.a2l", "--log", "a2lx.log", "--ulf", "a2lx.ulf",
                "--allowedcommands", "allowed.xml"));
        String log = tool.read("a2lx.log");
        // The refusal names the allowed list by its full path, built here by resolving the name
        // against the test folder; the single refused command gives an error count of 1.
        assertTrue(log.contains("Command not available in allowed command list \"" + dir.resolve("allowed.xml") + "\"")
                && log.contains("Added new SYSTEM-CONSTANT SY_NEW Successfully") && log.contains("Command execution errors: 1"), log);
        // One refused command is enough to stop out.a2l from being written, even though the ADD
        // succeeded.
        assertFalse(tool.exists("out.a2l"));
    }

    @Test
    void includedFileBringsItsCommands() throws Exception {
        Tool tool = new Tool(dir).write("inc.xml", "<A2LX-COMMANDS>" + ADD_CONSTANT + "</A2LX-COMMANDS>");
        // The include-cmd processing instruction pulls the commands of inc.xml into the run; the
        // new SYSTEM_CONSTANT line lands right after the SY_OLD line.
        assertEquals(0, tool.runJob("<?include-cmd filepath=\"inc.xml\"?>"), tool.output);
        assertEquals(tool.read("ecu.a2l").replace("\"SY_OLD\" \"1\"\n", "\"SY_OLD\" \"1\"\n      SYSTEM_CONSTANT \"SY_NEW\" \"1\"\n"), tool.read("out.a2l"));
    }

    @Test
    void unknownElementFailsValidationWithItsLine() throws Exception {
        Tool tool = new Tool(dir);
        assertEquals(Tool.FAILED, tool.runJob(ADD_CONSTANT + "\n<RENAME><A2L-BLOCK-NAME>nEng</A2L-BLOCK-NAME></RENAME>"));
        String log = tool.read("a2lx.log");
        assertTrue(log.contains("[FATAL] - com.bosch.ice.ara2l.a2lextender.utils.Initializer - Parsing Error\nLine:    4\n")
                && log.contains("Invalid content was found starting with element 'RENAME'"), log);
        // A schema error fails the run before any command runs, so no output exists.
        assertFalse(tool.exists("out.a2l"));
    }
}
