/*
 * Checks that a run whose only command reports characteristics missing a long identifier leaves
 * the A2L unchanged, so the output must match the input exactly.
 */
package com.bosch.ice.ara2l.a2lextender;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The writer streams the input A2L through to the output. */
class WriterIT {

    @TempDir
    Path dir;

    @Test
    void aRunThatChangesNothingWritesTheInputByteForByte() throws Exception {
        Tool tool = new Tool(dir).copy("a2l/all_blocks.a2l").write("c.xml", "<A2LX-COMMANDS><CHK-MISSING-LONGID>"
                + "<BLOCK-NAME>CHARACTERISTIC</BLOCK-NAME><OUT-FILE-PATH>missing.txt</OUT-FILE-PATH><LANGUAGE>EN</LANGUAGE>"
                + "</CHK-MISSING-LONGID></A2LX-COMMANDS>");
        assertEquals(0, tool.runCommands("all_blocks.a2l", "c.xml"), tool.output);
        // Both files are read as ISO-8859-1, which maps each byte to one character, so equal
        // strings mean equal bytes.
        assertEquals(tool.read("all_blocks.a2l"), tool.read("out.a2l"));
    }
}
