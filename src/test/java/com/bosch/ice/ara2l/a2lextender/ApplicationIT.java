/*
 * Integration tests that launch the application through Tool.run with command-line options in a
 * temporary directory. Each checks the exit status and the text of the log or ULF file that the
 * options name.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launched application: help, version, the exit trap and the ULF log. */
class ApplicationIT {

    @TempDir
    Path dir;

    @Test
    void helpIsLoggedAndExitsZero() throws Exception {
        Tool tool = new Tool(dir);
        // --hlp with --log writes the option help into the named log and exits with 0.
        assertEquals(0, tool.run("--hlp", "--log", "h.log"));
        assertTrue(tool.read("h.log").contains("--a2l : Input a2l file path"), tool.output);
    }

    @Test
    void versionLogsTheBundleName() throws Exception {
        Tool tool = new Tool(dir);
        assertEquals(0, tool.run("--ver", "--log", "v.log"));
        assertTrue(tool.read("v.log").contains("A2L Extender\t1.0.0"), tool.read("v.log"));
    }

    @Test
    void noArgumentEndsWithTheTrappedExitStatus() throws Exception {
        // Without any argument the application still ends, and its status equals Tool.FAILED.
        assertEquals(Tool.FAILED, new Tool(dir).run());
    }

    @Test
    void errorsReachTheUlfLog() throws Exception {
        // An empty A2L together with a non-XML command file forces a fatal error, so the ULF file
        // gets a FATAL entry.
        Tool tool = new Tool(dir).write("in.a2l", "").write("c.xml", "not a command file");
        assertEquals(Tool.FAILED, tool.run("--a2l", "in.a2l", "--cmd", "c.xml", "--out", "o.a2l", "--log", "l.log", "--ulf", "u.ulf",
                "--pver_name_db3", "PVER_1"));
        String ulf = tool.read("u.ulf");
        assertTrue(ulf.contains("MessageID=A2LEXTD_FATAL") && ulf.contains("LogLevel=FATAL"), ulf);
        assertTrue(ulf.contains("HelpURL=https://connect.example/wikis/home?lang=de-de#!/wiki/"), ulf);
        // The --pver_name_db3 value appears as the ULF architecture component, and the tool
        // execution is marked Failed.
        assertTrue(ulf.contains("ULF/ULF-ARCH-COMP=PVER_1") && ulf.contains("ULF/ULF-TOOL-EXEC=Failed"), ulf);
    }
}
