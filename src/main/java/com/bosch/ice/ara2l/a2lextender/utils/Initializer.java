/*
 * Parses the tool's command line, sets up log4j2 file logging and drives one run that changes an
 * A2L file, returning 0 on success and -2 on failure. startA2Lextender first pre-scans the
 * arguments for the project root and the timestamp flag and stores them in the static Session
 * singleton, then calls initializeLoggers, which runs createFileLogger before fetching the logger.
 * It then picks the help, version, ini-file or plain-argument path. The ini and argument paths
 * fill Session and call startA2LX, which reads the commands, parses the input A2L into a document,
 * executes each command on it and writes the output only if no command turned writing off. Every
 * method reads and writes the same shared Session, so the order in which it is filled matters.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lextender.command.Command;
import com.bosch.ice.ara2l.a2lextender.command.CommandException;
import com.bosch.ice.ara2l.a2lextender.command.CommandReader;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;
import com.bosch.ice.ara2l.a2lextender.logger.CompletedStatusForULFentry;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.logger.Version;
import com.bosch.ice.ara2l.a2lextender.writer.A2LWriter;
import com.bosch.ice.ara2l.a2lextender.writer.A2LWriterException;
import com.bosch.ice.ara2l.a2lparser.sapparser.A2LParser;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationFactory;
import org.apache.logging.log4j.core.config.ConfigurationSource;

/**
 * This is an initializer class,mainly used to parse the command line arguments and start the A2LExtender.
 *
 */
public class Initializer {

    /**
     * File based Logger.
     */
    ILogger logger = null;

    /*
     *  Reference of Session Class
     */
    private static Session session = Session.getInstance();

    /**
     * Starts the Initializer. During initialization it will first read the command line
     * arguments provided and then based on the arguments the corresponding
     * {@link Command}s are loaded
     *
     * @param args - Command line arguments
     * @return Returncode
     */
    public int startA2Lextender(String[] args) {

        boolean isProjRootSet = false;
        boolean isEnableTimeStampSet = false;
        // Starts as the failed status and is switched to completed only when returnCode ends up as
        // 0.
        String completionStatus = CompletedStatusForULFentry.FAILED.getCompletedStatusForULFentry();

        // This runs before any logger exists so that the timestamp choice is already in Session
        // when createFileLogger builds the log pattern. Only the first --prj_root counts, and a
        // flag given as the last argument with no value is ignored because of the j + 1 bound. The
        // value check ignores case, so "--enabletimestampinlogs y" sets the flag.
        for (int j = 0; j < args.length; j++) {
            if (args[j].equals("--prj_root") && (!isProjRootSet) && (j + 1 < args.length)) {
                String prjRootPath = args[j + 1];
                session.setPrjRootPath(prjRootPath);
                isProjRootSet = true;
            } else if (args[j].equals("--enabletimestampinlogs") && (j + 1 < args.length)) {
                String enabletimestampinlogs = args[j + 1];
                if ("Y".equalsIgnoreCase(enabletimestampinlogs)) {
                    isEnableTimeStampSet = true;
                }
                // A value other than Y stores false and leaves the flag unset, so scanning
                // continues and a later --enabletimestampinlogs can still turn timestamps on.
                session.setEnableTimeStampInLogs(isEnableTimeStampSet);
            }
            // The scan stops early only once both settings are found; otherwise it walks the whole
            // array.
            if (isProjRootSet && isEnableTimeStampSet) {
                break;
            }
        }

        int returnCode = -2;
        // System.exit ends the JVM here, so with no arguments the method never returns its code.
        if (args.length < 1) {
            printUsage();
            System.exit(returnCode);
        }

        // If logger setup throws ArgumentException, initializeLoggers ends the process with -2
        // instead of returning.
        initializeLoggers(args);

        // Every branch ends in break, so the loop body runs at most once and only args[0] picks
        // the path. For example, "--a2l x.a2l --hlp" goes to ArgumentHandler, not to help.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--hlp")) {
                printUsage();
                returnCode = 0;
                break;
            } else if (args[i].equals("--ver")) {
                logger.sendInfo(Version.getToolName(), MESSAGETYPE.A2LEXTD_INFO.name(),
                        Initializer.class.getName(), "");
                returnCode = 0;
                break;
            } else if (args[i].equals("--ini")) {
                // If --ini is the last argument, args[i + 1] throws
                // ArrayIndexOutOfBoundsException, which the catch below logs as fatal before
                // returning -2.
                INIReader iniReader = new INIReader();
                try {
                    iniReader.read(args[i + 1], args);
                    // Loggers are set up again after the ini file is read because reading it can
                    // change Session's log file; the header is logged a second time through the
                    // new logger.
                    initializeLoggers(args);
                    // The ULF log is configured only now, after reading the ini file has filled
                    // the project root and ULF path in Session.
                    logger.setULFLog(session.getPrjRootPath(), session.getUlfLogFile());
                    if (session.getCallString() != null && !session.getCallString().isEmpty()) {
                        logger.sendInfo("Call string  : " + session.getCallString(), MESSAGETYPE.A2LEXTD_INFO.name(),
                                Initializer.class.getName(), "");
                    }
                    logger.sendInfo("Given ini file Valid  : " + args[i + 1], MESSAGETYPE.A2LEXTD_INFO.name(),
                            Initializer.class.getName(), "");
                    logger.sendInfo("Read ini Arguments successfully", MESSAGETYPE.A2LEXTD_INFO.name(),
                            Initializer.class.getName(), "");
                    returnCode = startA2LX();
                    break;
                } catch (Exception errCmd) {
                    logger.sendFatal(errCmd.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(),
                            "");
                    printUsage();
                    returnCode = -2;
                    break;
                }
            } else {
                ArgumentHandler argHandler = new ArgumentHandler();
                try {
                    // readArgs is handed the whole array and fills Session from it; the three
                    // catches below turn its failures into an error message, usage text and -2.
                    argHandler.readArgs(args);
                    logger.setULFLog(session.getPrjRootPath(), session.getUlfLogFile());
                    if (session.getCallString() != null && !session.getCallString().isEmpty()) {
                        logger.sendInfo("Call string  : " + session.getCallString(), MESSAGETYPE.A2LEXTD_INFO.name(),
                                Initializer.class.getName(), "");
                    }
                    logger.sendInfo("Read Command line Arguments", MESSAGETYPE.A2LEXTD_INFO.name(),
                            Initializer.class.getName(), "");
                    returnCode = startA2LX();
                    break;
                } catch (UnrecognizedArgumentException errUAE) {
                    logger.sendError(errUAE.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(),
                            Initializer.class.getName(), Session.getInstance().getInputA2LPath(), 0);
                    printUsage();
                    returnCode = -2;
                    break;
                } catch (MissingArgumentException errMA) {
                    // MissingArgumentException extends ArgumentException, so its catch has to come
                    // before the ArgumentException catch or the later clause could never be
                    // reached.
                    logger.sendError(errMA.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(),
                            Initializer.class.getName(), "", 0);
                    printUsage();
                    returnCode = -2;
                    break;
                } catch (ArgumentException errArg) {
                    logger.sendError(errArg.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(),
                            Initializer.class.getName(), "", 0);
                    printUsage();
                    returnCode = -2;
                    break;
                }
            }
        }
        String statusMsg;

        // Help, version and a successful run all leave 0 here; every other outcome reports
        // failure.
        if (returnCode == 0) {
            completionStatus = CompletedStatusForULFentry.COMPLETED.getCompletedStatusForULFentry();
            statusMsg = "Execution completed successfully for A2LExtender component.";
        } else {
            statusMsg = "Execution failed for A2LExtender component.";
        }

        // The system message is sent only when a PVER name is set in Session, so runs without one
        // finish with no completion entry.
        if ((session.getPverNamedb3() != null) && (!session.getPverNamedb3().isEmpty())) {
            logger.sendSystemMessage(statusMsg, MESSAGETYPE.A2LEXTD_SYSTEM.name(), "",
                    "", session.getPverNamedb3(), completionStatus);
        }

        // The logger is closed once, at the end, after all paths have logged their last message.
        if (logger != null) {
            logger.close();
        }

        return (returnCode);
    }

    /**
     * This method will instantiate the file and console loggers
     *
     * @param args - Command line arguments
     */
    private void initializeLoggers(String[] args) {
        // createFileLogger reconfigures log4j and sets the log-related system properties, so it
        // runs before the logger is obtained and before the header is written.
        try {
            createFileLogger(args);
            logger = A2LFactory.getLogger(Initializer.class.getName());
            logger.sendInfo(printHeader(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(),
                    "");
        } catch (ArgumentException e) {
            // Error while configuring the Logger (file / console) given as command line argument
            e.printStackTrace();
            // Exits with -2, the same code the rest of the class uses for failure.
            System.exit(-2);
        }
    }

    /**
     * Returns the header of the A2LExtender tool.
     *
     * @return String Header of the A2LExtender tool
     */
    private static String printHeader() {
        // Builds the tool name and version separated by a tab, a notice line and Session's
        // formatted string, each separated by the platform line separator.
        StringBuffer usageBuffer = new StringBuffer();
        usageBuffer.append(Version.getToolName());
        usageBuffer.append("\t");
        usageBuffer.append(Version.getToolVersion());
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("Copyright (c) Example Corp. All rights reserved.");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append(session.formatString());
        return usageBuffer.toString();
    }

    /**
     * Prints the usage of the A2LExtender tool.
     *
     */
    public void printUsage() {
        // The text is built in full but is emitted only through the logger, so nothing is output
        // while logger is null.
        StringBuffer usageBuffer = new StringBuffer();
        usageBuffer.append(System.getProperty("line.separator"));

        usageBuffer.append("Usage: C:/toolbase/" + Version.getToolVersion()
                + "/eclipse/a2lextd.exe -vm -consoleLog -data ./tmp --ini <ini file path>");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--ini : Initialization file");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("or");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("Usage: C:/toolbase/" + Version.getToolVersion()
                + "/eclipse/a2lextd.exe -vm -consoleLog -data ./tmp --optionsfile C:/temp/optionsfile.txt ");
        // Appended directly after the options-file usage line with no separator, so both appear on
        // one line.
        usageBuffer.append("--a2l --cmd --out --log --ulf [--allowedcommands] [--ver] [--hlp] [--keepEmptyFuncsGroups]");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--a2l : Input a2l file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--cmd : Command file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--out : Output file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--log : log file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--ver : Version info of A2L eXtender");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--hlp : This usage info");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--ulf : ULF file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("--allowedcommands : Allowed Commands file path");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append(
                "--keepEmptyFuncsGroups : (y/n) If \"y\" empty functions/groups are not deleted when delete operation of characteristics and measurements is configured");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("or");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append("Usage: C:/toolbase/" + Version.getToolVersion()
                + "/eclipse/a2lextd.exe -vm -consoleLog -data ./tmp --a2l --cmd --out --log [--ver] [--hlp] [--keepEmptyFuncsGroups]");
        usageBuffer.append(session.formatString());

        if (logger != null) {
            logger.sendInfo(usageBuffer.toString(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(),
                    "");
        }
    }

    /**
     * This Methods reads the Commands from Input Command File. Creates
     * Document (AOM Object) of the Input A2L. Applies the command on the
     * Input A2L using the Document (AOM Object). Writes the modified AOM
     * Object as A2L.
     *
     * @return Returncode
     */
    private int startA2LX() {
        CommandReader objCmdRdr;
        List lstComdRdr;
        // Stays -2 unless the output file is written; that is the only place it becomes 0.
        int returnCode = -2;
        try {
            try {
                objCmdRdr = new CommandReader();
                // The command file path comes from Session, and the raw List returned here is read
                // back with a cast to Command for each element.
                lstComdRdr = objCmdRdr.read(session.getCommandFilePath());
                logger.sendInfo("Finished The Reading of Command File. Total Commands " + lstComdRdr.size()
                        + session.formatString(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");
                logger.sendInfo("Creating AOM from A2L file "
                        + FileUtils.findRelativePathFromProjectRoot(session.getInputA2LPath()), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");

                // The parser factory implementation is chosen through this system property, so it
                // has to be set before the A2LParser is built and used.
                System.setProperty("com.bosch.ice.ara2l.a2lparserapi.parsers.AOMBuilderFactory", "com.bosch.ice.ara2l.a2lparser.AOMBuilderFactoryImpl");
                A2LParser a2lParser = new A2LParser();
                A2LDocument a2lDoc = a2lParser.parse(session.getInputA2LPath());

                logger.sendInfo("Created AOM successfully" + session.formatString(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");
                // Commands run in file order on the same document, so each command sees the
                // changes made by the ones before it.
                for (int i = 0; i < lstComdRdr.size(); i++) {
                    try {
                        Command command = (Command) lstComdRdr.get(i);
                        // An invalid command is logged and then turned into an A2LXException so
                        // that the inner catch below handles it like any failed command.
                        if (!command.valid()) {
                            logger.sendError(
                                    "Command not available in allowed command list " + "\""
                                            + FileUtils.findRelativePathFromProjectRoot(FileUtils
                                            .findRelativePathFromProjectRoot(session.getAllowedCommandsFilePath()))
                                            + "\"", MESSAGETYPE.A2LEXTD_ERROR.name(), Initializer.class.getName(),
                                    Session.getInstance().getAllowedCommandsFilePath(), 0);
                            returnCode = -2;
                            throw new A2LXException();
                        }
                        command.execute(a2lDoc);
                    } catch (A2LXException a2lxExp) {
                        // In debug mode the exception is rethrown to the outer A2LXException
                        // catch, which logs it as fatal and skips the remaining commands.
                        // Otherwise the error is counted, writing is turned off and the loop goes
                        // on, so every failing command is reported.
                        if (session.isDebug()) {
                            throw a2lxExp;
                        }
                        session.incrementErrCount();
                        session.setFileWriteEnabled(false);
                        logger.sendError(a2lxExp.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(),
                                Initializer.class.getName(),
                                FileUtils.findRelativePathFromProjectRoot(Session.getInstance().getInputA2LPath()), 0);
                    }
                }
                logger.sendInfo("Execution of Commands Finished !!!" + session.formatString(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");
                // A single failing command is enough to turn writing off, and then no output file
                // is produced even if the other commands succeeded.
                if (session.isFileWriteEnabled()) {
                    A2LWriter a2lWriter = new A2LWriter(session.getInputA2LPath(), session.getOutputFilePath(), a2lDoc);
                    logger.sendInfo("Writing the Changes to A2L File "
                            + FileUtils.findRelativePathFromProjectRoot(session.getOutputFilePath()), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");
                    // Writing happens before returnCode is set to 0, so a writer exception leaves
                    // the result at -2.
                    a2lWriter.write();
                    String userMsg = "Completed writing modified A2L File "
                            + FileUtils.findRelativePathFromProjectRoot(session.getOutputFilePath());
                    logger.sendInfo(userMsg + session.formatString(), MESSAGETYPE.A2LEXTD_INFO.name(), Initializer.class.getName(), "");
                    returnCode = 0;
                } else {
                    logger.sendWarning("Command execution errors: " + session.getErrorCount(),
                            MESSAGETYPE.A2LEXTD_WARN.name(), Initializer.class.getName(), "");
                    logger.sendWarning("Writing the A2L File aborted due to errors in a2l file!!",
                            MESSAGETYPE.A2LEXTD_WARN.name(), Initializer.class.getName(), "");
                    returnCode = -2;
                }
            } catch (CommandException errCE) {
                // Each of these catches only logs the message as fatal; returnCode keeps -2
                // because nothing after the assignment of 0 can throw.
                logger.sendFatal(errCE.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(),
                        "");
            } catch (A2LXException err) {
                logger.sendFatal(err.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(), "");
            } catch (SAPException errSAP) {
                logger.sendFatal(errSAP.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(), "");
            } catch (IOException errIO) {
                logger.sendFatal(errIO.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(), "");
            } catch (A2LWriterException errAW) {
                logger.sendFatal(errAW.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(), "");
            } catch (Exception err) {
                logger.sendFatal(err.getMessage(), MESSAGETYPE.A2LEXTD_FATAL.name(), Initializer.class.getName(), "");
            }
        } catch (Throwable e) {
        }
        // The outer Throwable catch drops anything else, including exceptions thrown by the
        // logging in the catches above, and the method still returns the current code.
        return returnCode;
    }

    /**
     * This Method initializes the File Logger implementation based on the
     * Parameters Provided in Command Line.
     *
     * @param args Command Line Parameters
     * @throws ArgumentException if the output log file cannot be created
     */
    private void createFileLogger(String[] args) throws ArgumentException {

        // Stays null unless a --log flag with a value is found.
        String logfilepath = null;

        // The first --log that has a following value wins; null entries are skipped and a trailing
        // --log with no value is ignored.
        for (int i = 0; i < args.length; i++) {
            if ((args[i] != null) && (args[i].equals("--log"))) {
                if (args.length > (i + 1)) {
                    logfilepath = args[i + 1];
                    break;
                }
            }
        }

        // Session's log file is overwritten only when --log was given, so a path already set, such
        // as one from the ini file, is kept otherwise.
        if (null != logfilepath) {
            session.setLogFile(logfilepath);
        }

        String logFile = Session.getInstance().getLogFile();
        try {
            // With no log file configured, log4j is not reconfigured and the method returns
            // without error.
            if ((logFile != null) && (!logFile.equals(""))) {
                File outputLogFile = new File(logFile);
                if (!outputLogFile.exists()) {
                    outputLogFile.createNewFile();
                }
                // The pattern depends on the timestamp flag recorded by the pre-scan in
                // startA2Lextender. It and the log path are stored as system properties before the
                // log4j2 configuration below is loaded.
                if (Session.getInstance().isEnableTimeStampInLogs()) {
                    System.setProperty("a2lextdLogPattern",
                            "%%A2LX [%-5p] - %d{dd MMM yyyy, HH:mm:ss} - %c - %m%n");
                } else {
                    System.setProperty("a2lextdLogPattern", "%%A2LX [%-5p] - %c - %m%n");
                }

                System.setProperty("a2lextdtextlog", outputLogFile.getAbsolutePath());
                Utilities utilities = new Utilities();
                // The configuration file is located through Utilities, converted to a URI and
                // opened by its path as a plain file; try-with-resources closes the stream.
                URI uri = new URI(utilities.getResource("resources/log4j/log4j2.xml").toString());
                ConfigurationSource source;
                try (InputStream is = new FileInputStream(uri.getPath())) {
                    source = new ConfigurationSource(is);
                }

                // Stopping the current context and starting it with the new configuration replaces
                // the logging setup that is already active.
                final LoggerContext ctx = (LoggerContext) LogManager.getContext(true);

                final Configuration config = ConfigurationFactory.getInstance().getConfiguration(ctx, source);
                ctx.stop();
                ctx.start(config);
            }
        } catch (IOException errIO) {
            // An IOException from creating the log file or opening the configuration becomes an
            // ArgumentException, which makes initializeLoggers exit with -2.
            throw new ArgumentException("Cannot create output log file: "
                    + FileUtils.findRelativePathFromProjectRoot(logFile) + " " + errIO.getMessage());
        } catch (Exception err) {
            // On the first call the logger is still null, so only the stack trace on standard
            // error reports this failure. The run then continues with whatever logging setup was
            // active before.
            if (logger != null) {
                logger.sendError("Could not instantiate the File logger under path "
                        + FileUtils.findRelativePathFromProjectRoot(logFile), MESSAGETYPE.A2LEXTD_ERROR.name(),
                        Initializer.class.getName(), Session.getInstance().getLogFile(), 0);
            }
            System.err.println(StackTraceUtil.getStackTraceAsString(err));
        }
    }
}
