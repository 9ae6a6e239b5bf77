/*
 * Holds the settings taken from the command line as one process-wide instance: getInstance creates
 * it lazily, getSession returns whatever is stored without creating it, and setSession replaces
 * it. The file setters check each path against the project root through Utilities and then store a
 * canonical path resolved from that root. The root is read at call time, so setPrjRootPath must
 * run before the path setters, or they resolve against the default "." directory. It also carries
 * the debug and logging flags, an error counter and a file-write switch for other classes to read.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.logging.log4j.core.appender.ConsoleAppender;

/**
 * This class consists of information obtained from the command line.
 */
public class Session {
    /**
     * @return the pverNamedb3
     */
    public String getPverNamedb3() {
        return pverNamedb3;
    }

    /**
     * @param pverNamedb3
     *            the pverNamedb3 to set
     */
    public void setPverNamedb3(String pverNamedb3) {
        this.pverNamedb3 = pverNamedb3;
    }

    /**
     * @return the allowedCommandsFilePath
     */
    public String getAllowedCommandsFilePath() {
        return allowedCommandsFilePath;
    }

    /**
     * @param allowedCommandsFilePath the allowedCommandsFilePath to set
     * @throws ArgumentException
     */
    public void setAllowedCommandsFilePath(String allowedCommandsFilePath) throws ArgumentException {
        // The validator's exception is rethrown as a new ArgumentException carrying only its
        // message.
        try {
            Utilities.validateArgsFile(allowedCommandsFilePath, this.getPrjRootPath());
        } catch (ArgumentException e) {
            throw new ArgumentException(e.getMessage());
        }
        // The resolved path is fixed now, so changing the project root later does not update it.
        this.allowedCommandsFilePath = FileUtils.getCanonicalPath(this.getPrjRootPath(), allowedCommandsFilePath);
    }

    private boolean debug = false; // default
    private boolean keepEmptyFuncsGroups = false;
    private boolean enableTimeStampInLogs = false;
    private String inputA2LPath = "";
    private String commandFilePath = "";
    private String cmdRelativePath = "";
    private String outputFilePath = "";
    private String logFile = "";
    private String ulfLogFile = "";
    private final String prjRootPath = ".";
    private String iniFilePath = "";
    private String allowedCommandsFilePath = "";
    private String callString = "";
    private String pverNamedb3 = "";

    /**
     * Package-visible and true by default, so same-package code can read or set it directly.
     */
    boolean fileWriteEnabled = true;

    /**
     * Raised only through incrementErrCount and never reset here.
     */
    int errorCount = 0;

    private static Session session;

    private ConsoleAppender consoleApp;

    private Session() {

    }

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized Session getInstance() {
        if (Session.session == null) {
            Session.session = new Session();

        }
        return Session.session;
    }

    /**
     * Returns null until getInstance or setSession has stored an instance.
     */
    public static Session getSession() {
        return Session.session;
    }

    public static void setSession(Session session) {
        Session.session = session;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(String string) {
        try {
            // Only the exact strings "true" and "false" are accepted, so "TRUE" or null fail. On
            // failure the trace is printed to standard output and debug keeps its previous value.
            this.debug = Utilities.validateDebugOption(string);
        } catch (ArgumentException e) {
            String exceptionMsg = A2LUtil.printStackTraceInLogger(e);
            System.out.println(exceptionMsg);
        }
    }

    public boolean isKeepEmptyFuncsGroups() {
        return this.keepEmptyFuncsGroups;
    }

    public void setKeepEmptyFuncsGroups(boolean keepEmptyFuncsGroups) {
        this.keepEmptyFuncsGroups = keepEmptyFuncsGroups;
    }

    public String getCommandFilePath() {
        return this.commandFilePath;
    }

    public void setCommandFilePath(String commandFilePath) throws ArgumentException {
        try {
            Utilities.validateArgsFile(commandFilePath, this.getPrjRootPath());
        } catch (ArgumentException e) {
            throw new ArgumentException(e.getMessage());
        }
        this.commandFilePath = FileUtils.getCanonicalPath(this.getPrjRootPath(), commandFilePath);
    }

    public String getLogFile() {
        return this.logFile;
    }

    public void setLogFile(String logfile) {
        // No existence check is made, unlike the input and command files.
        this.logFile = FileUtils.getCanonicalPath(this.getPrjRootPath(), logfile);
    }

    public String getInputA2LPath() {
        return this.inputA2LPath;
    }

    public void setInputA2LPath(String inputA2LPath) throws ArgumentException {
        try {
            // validateArgFile requires the path, resolved against the root, to exist and be a
            // regular file.
            Utilities.validateArgFile(inputA2LPath, this.getPrjRootPath());
        } catch (ArgumentException e) {
            throw new ArgumentException(e.getMessage());
        }
        this.inputA2LPath = FileUtils.getCanonicalPath(this.getPrjRootPath(), inputA2LPath);
    }

    public String getOutputFilePath() {
        return this.outputFilePath;
    }

    public void setOutputFilePath(String outputFilePath) {

        // Resolved but not validated, so the output file need not exist yet.
        this.outputFilePath = FileUtils.getCanonicalPath(this.getPrjRootPath(), outputFilePath);
    }

    public boolean isFileWriteEnabled() {
        return this.fileWriteEnabled;
    }

    public void setFileWriteEnabled(boolean fileWriteEnabled) {
        this.fileWriteEnabled = fileWriteEnabled;
    }

    public String formatString() {
        StringBuilder formatBuffer = new StringBuilder();
        // The result is a line break followed by a row of asterisks, usable as a separator in text
        // output.
        formatBuffer.append(System.getProperty("line.separator")); // new line in between
        formatBuffer
            .append("***********************************************************************************");
        return formatBuffer.toString();

    }

    /**
     * This method returns the canonical path of a schema file in the bundle's resources.
     * 
     * @param schemaFile
     * @return String
     * @throws IOException
     * @throws URISyntaxException
     */

    public String getSchemaFile(String schemaFile) throws IOException, URISyntaxException {
        Utilities utilities = new Utilities();
        // The entry comes from the "resources/schema/" folder of the application bundle as a file
        // URL. If the bundle or entry is missing, getResource logs the error and returns null, and
        // the toString call here then throws NullPointerException.
        URI url = new URI(utilities.getResource("resources/schema/" + schemaFile).toString());
        File file = new File(url);
        String path = file.getCanonicalPath();
        return path;
    }

    public void incrementErrCount() {
        this.errorCount++;

    }

    public int getErrorCount() {
        return this.errorCount;
    }

    /**
     * @param iniFilePath
     *            the iniFilePath to set
     * @throws ArgumentException
     */
    public void setIniFilePath(String iniFilePath) throws ArgumentException {
        try {
            Utilities.validateArgFile(iniFilePath, this.getPrjRootPath());
        } catch (ArgumentException e) {
            throw new ArgumentException(e.getMessage());
        }
        try {
            // The second operand is always true, so the branch depends only on the root path being
            // non-empty.
            if ((!this.getPrjRootPath().isEmpty()) && ("." != null)) {
                this.iniFilePath = FileUtils.getCanonicalPath(this.getPrjRootPath(), iniFilePath);
            } else {
                this.iniFilePath = new File(iniFilePath).getCanonicalPath();
            }
        } catch (IOException e) {
            String exceptionMsg = A2LUtil.printStackTraceInLogger(e);
            System.out.println(exceptionMsg);
        }
    }

    /**
     * The project root defaults to the working directory; every relative path here is resolved
     * against it.
     */
    private File prjRoot = new File(".");

    public File getPrjRoot() {
        return this.prjRoot;
    }

    /**
     * @return the prjRootPath
     */
    public String getPrjRootPath() {
        try {
            // The canonical form resolves "." and ".." segments; for example "a/../b" under the
            // working directory becomes its absolute ".../b".
            return this.prjRoot.getCanonicalPath();
        } catch (IOException e) {
            String exceptionMsg = A2LUtil.printStackTraceInLogger(e);
            System.out.println(exceptionMsg);
            // The uncanonicalised path is returned after printing the trace, so callers still get
            // a usable root.
            return this.prjRoot.getPath();
        }
    }

    /**
     * @param prjRootPath
     *            the prjRootPath to set
     */
    public void setPrjRootPath(String prjRootPath) {
        // A null argument is ignored and the previous root stays in place.
        if (prjRootPath != null) {
            this.prjRoot = new File(prjRootPath);
        }
    }

    /**
     * @return the iniFilePath
     */
    public String getIniFilePath() {
        return this.iniFilePath;
    }

    public boolean isEnableTimeStampInLogs() {
        return this.enableTimeStampInLogs;
    }

    public void setEnableTimeStampInLogs(boolean enableTimeStampInLog) {
        this.enableTimeStampInLogs = enableTimeStampInLog;
    }

    /**
     * @return the ulfLogFile
     */
    public String getUlfLogFile() {
        return this.ulfLogFile;
    }

    /**
     * @param ulfLogFile
     *            the ulfLogFile to set
     */
    public void setUlfLogFile(String ulfLogFile) {
        // Stored exactly as given, with no resolution against the project root.
        this.ulfLogFile = ulfLogFile;
    }

    /**
     * @return the cmdRelativePath
     */
    public String getCmdRelativePath() {
        return this.cmdRelativePath;
    }

    /**
     * @param cmdFilePath
     *            the cmdRelativePath to set
     */
    public void setCmdRelativePath(String cmdFilePath) {
        // Stored unchanged, unlike commandFilePath, which is validated and canonicalised.
        this.cmdRelativePath = cmdFilePath;
    }
    /**
     * @return the callString
     */
    public String getCallString() {
        return this.callString;
    }
    /**
     * @param callString the callString to set
     */
    public void setCallString(String callString) {
        this.callString = callString;
    }

}
