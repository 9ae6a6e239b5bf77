package com.bosch.ice.ara2l.a2lextender;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the assembled plug-in (target/eclipse) in the real Equinox launcher, as a user does, with a
 * test folder as working directory; files are read and written in that folder.
 */
final class Tool {

    /** The exit code of the tool's failure status -2. */
    static final int FAILED = 254;

    private static final Path LAUNCHER = Paths.get("target", "eclipse", "plugins", "org.eclipse.equinox.launcher.jar").toAbsolutePath();

    private static final Path DATA = Paths.get("src", "test", "resources").toAbsolutePath();

    final Path dir;

    /** What the launched program printed. */
    String output;

    Tool(Path dir) {
        this.dir = dir;
    }

    int run(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", LAUNCHER.toString(), "-consoleLog", "-data", dir.resolve("ws").toString()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor();
    }

    /** Runs the usual command-line mode: input A2L, command file, output, text log and ULF log. */
    int runCommands(String a2l, String cmd) throws IOException, InterruptedException {
        return run("--a2l", a2l, "--cmd", cmd, "--out", "out.a2l", "--log", "a2lx.log", "--ulf", "a2lx.ulf");
    }

    /**
     * Runs the given commands (the content of the command file's root element) on a copy of
     * jobs/ecu.a2l; the output is out.a2l.
     */
    int runJob(String commands) throws IOException, InterruptedException {
        if (!exists("ecu.a2l")) {
            copy("jobs/ecu.a2l");
        }
        write("c.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<A2LX-COMMANDS>\n" + commands + "\n</A2LX-COMMANDS>\n");
        return runCommands("ecu.a2l", "c.xml");
    }

    /** Copies a file of src/test/resources into the test folder under its own name. */
    Tool copy(String resource) throws IOException {
        Path from = DATA.resolve(resource);
        Files.copy(from, dir.resolve(from.getFileName().toString()));
        return this;
    }

    Tool write(String name, String content) throws IOException {
        Files.write(dir.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
        return this;
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.ISO_8859_1);
    }

    boolean exists(String name) {
        return Files.exists(dir.resolve(name));
    }
}
