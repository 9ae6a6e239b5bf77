/*
 * Reads an XML settings file into the shared Session singleton. read() takes an optional
 * --callstring value from the arguments and stores the file path in the session. It then asks the
 * session for the XSD path and parses the file twice with one schema-validating SAX parser. The
 * first pass uses Validator, which throws on any warning or error. The second pass uses
 * INIHandler, which copies the text of each recognised element into a Session setter. Every
 * failure in read() leaves as a CommandException. validateArgFile and validateArgFolder are
 * separate checks that a path exists and is a file or a directory.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.command.CommandException;
import com.bosch.ice.ara2l.a2lextender.command.ExternalDataReader;
import com.bosch.ice.ara2l.a2lextender.command.TagConstants;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparser.aomparser.logger.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * INI File Reader.
 * 
 */
public class INIReader {
    /**
     * Logger object.
     */
    private static ILogger logger = A2LFactory.getLogger(ExternalDataReader.class.getName());

    /**
     * Shared singleton; INIHandler writes every setting through INIReader.this.session, so the
     * values read here live on after this object.
     */
    Session session = Session.getInstance();

    /**
     * Constants for Schema Validation.
     */
    private static final String SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

    private static final String XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    private static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";

    private static final String SCHEMA_VALIDATION = "http://apache.org/xml/features/validation/schema";

    private static final String SCHEMA_LOCATION =
            "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";

    static final String SCHEMA_FULL_CHECK = "http://apache.org/xml/features/validation/schema-full-checking";

    static final String SCHEMA_FOLDER = "Schema";

    static final String SCHEMA_FILE = "a2leXtenderINI.xsd";

    /**
     * Read the INI File.
     * 
     * @param iniFile INI file path.
     * @param args command line arguments.
     * @throws CommandException invalid command.
     * @throws ArgumentException Invalid argument.
     * @throws URISyntaxException URI syntax not found.
     */
    public void read(final String iniFile, final String[] args)
            throws CommandException, ArgumentException, URISyntaxException {
        // Only the first "--callstring" that has a following argument counts, matched trimmed and
        // case-insensitively, e.g. {"--CallString", "abc"} stores "abc"; a trailing "--callstring"
        // with nothing after it is ignored.
        for (int i = 0; i < args.length; i++) {
            if ("--callstring".equalsIgnoreCase(args[i].trim()) && i + 1 < args.length) {
                String CALL_STRING = args[i + 1];
                session.setCallString(CALL_STRING);
                break;
            }
        }

        String schemaFilePath;
        try {
            session.setIniFilePath(iniFile);
            schemaFilePath = session.getSchemaFile(SCHEMA_FILE);
            // A null schema path means the XSD was not located, and this fails before any parser
            // is built.
            if (schemaFilePath == null) {
                throw new CommandException("Schema file not found under installation folder");
            }
        } catch (IOException ioErr) {
            throw new CommandException(ioErr.getMessage());
        }

        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            
            // Any DOCTYPE declaration in the file then makes parsing fail; a parser that does not
            // know this feature throws here and ends up in the catch blocks below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Namespace awareness is needed for INIHandler, which matches on localName rather than
            // qName.
            factory.setNamespaceAware(true);
            factory.setValidating(true);
            // Turn validation on, and turn on schema validation
            // ensure that schema-related errors are reported
            // as SAXParseExceptions.
            factory.setFeature(VALIDATION_FEATURE, true);
            factory.setFeature(SCHEMA_VALIDATION, true);
            factory.setFeature(SCHEMA_FULL_CHECK, true);
            // Create a parser, set the SCHEMA_LANGUAGE property.
            final SAXParser saxParser = factory.newSAXParser();
            // Selects W3C XML Schema as the schema language; a parser that does not recognise the
            // property throws SAXNotRecognizedException.
            saxParser.setProperty(SCHEMA_LANGUAGE, XML_SCHEMA);
            // Binds the XSD to elements that have no namespace, so the file needs no
            // schemaLocation attribute of its own.
            saxParser.setProperty(SCHEMA_LOCATION, schemaFilePath);

            final String iniFilePath = session.getIniFilePath();
            final File iniFileObj = new File(iniFilePath);
            // Because Validator throws at the first warning or error, the handler pass on the next
            // lines runs only for a file with no such problems, and Session is not filled from an
            // invalid file.
            saxParser.parse(iniFileObj, new Validator());// validation
            final INIHandler iniHandler = new INIHandler();
            saxParser.parse(iniFileObj, iniHandler);

        } catch (FactoryConfigurationError e) {
            final CommandException err = new CommandException("Factory configuration error: ");
            throw err;
        } catch (ParserConfigurationException e) {
            final CommandException err = new CommandException("Parser configuration error: " + e);
            throw err;
        } catch (SAXNotRecognizedException x) {
            final CommandException err =
                    new CommandException("Your SAX parser is not JAXP 1.2 compliant." + x);
            throw err;
        } catch (SAXException e) {
            // Covers the SAXExceptions thrown by Validator and by INIHandler, which wraps
            // ArgumentException and IOException, keeping their message text.
            throw new CommandException(e, e.getMessage());
        } catch (IOException e) {
            final CommandException err = new CommandException("I/O error: " + e);
            throw err;
        }
    }

    /**
     * Error handler that turns every parser warning or error into an exception.
     * 
     *
     */
    private class Validator extends DefaultHandler {
        // throw exception
        @Override
        public void warning(final SAXParseException e) throws SAXException {
            // Unlike DefaultHandler, which ignores warnings, even a warning stops the validation
            // pass.
            throw new SAXException(getMessage("Warning", e));
        }

        // throw exception
        @Override
        public void error(final SAXParseException e) throws SAXException {
            throw new SAXException(getMessage("Error", e));
        }

        // throw exception
        @Override
        public void fatalError(final SAXParseException e) throws SAXException {
            throw new SAXException(getMessage("Fatal Error", e));
        }

        private String getMessage(final String level, final SAXParseException e) {
            return "Parsing " + level + "\n" + "Line:    " + e.getLineNumber() + "\n" + "URI:     "
                    + e.getSystemId() + "\n" + "Message: " + e.getMessage();
        }
    }

    /**
     * Extracts the required Tag and its respective values from INI file.
     * 
     *
     */
    class INIHandler extends DefaultHandler {
        /**
         * True from an element's start until its end, so text that follows a closing child tag
         * inside its parent is not collected.
         */
        private boolean flag = false;

        /**
         * Cleared at each element start and never at an end, so it holds the text of the innermost
         * element most recently opened.
         */
        private final StringBuilder buffValue = new StringBuilder();

        /**
         * 0 means no setting; 1 to 9 name the recognised elements. It is set in startElement and
         * reset to 0 after each endElement.
         */
        private int intWhichTag = 0;

        /**
         * An unrecognised element leaves intWhichTag as it was, which is 0 once any earlier
         * element has ended.
         */
        @Override
        public void startElement(final String namespaceURI, final String localName,
                                 final String qName, final Attributes atts) throws SAXException {
            flag = true;// true : start of chunk
            buffValue.delete(0, buffValue.length());

            if (localName.equals("A2L-FILE-PATH")) {
                intWhichTag = 1;
            } else if (localName.equals("COMMAND-FILE-PATH")) {
                intWhichTag = 2;
            } else if (localName.equals("OUTPUT-FILE-PATH")) {
                intWhichTag = 3;
            } else if (localName.equals("LOG-FILE-PATH")) {
                intWhichTag = 4;
            } else if (localName.equals("KEEP-EMPTY-FUNCS-GROUPS")) {
                intWhichTag = 5;
            } else if (localName.equals("ENABLE-TIMESTAMP-INLOGS")) {
                intWhichTag = 6;
            } else if (localName.equals(TagConstants.ULFLOGFILE)) {
                intWhichTag = 7;
            } else if (localName.equals(TagConstants.ALLOWEDCOMMANDFILEPATH)) {
                intWhichTag = 8;
            } else if (localName.equals(TagConstants.PVERNAMEDB3)) {
                intWhichTag = 9;
            }
        }

        /**
         * Runs for every element, including containers and unrecognised ones, so the path
         * resolution and its IOException apply to all of them, even though only cases 1, 2, 3 and
         * 8 use the result.
         */
        @Override
        public void endElement(final String uri, final String localName, final String qName)
                throws SAXException {
            final LogUtil logUtil = new LogUtil();
            String path = null;
            String prjRootPath = null;
            String inputValue = null;
            try {
                // With a non-empty project root the trimmed text is resolved against it; otherwise
                // File resolves it against the working directory. In that branch inputValue and
                // prjRootPath stay null and are passed as null to Utilities.validateArgFile.
                if (INIReader.this.session.getPrjRootPath() != null
                        && !INIReader.this.session.getPrjRootPath().isEmpty()) {
                    prjRootPath = INIReader.this.session.getPrjRootPath();
                    inputValue = buffValue.toString().trim();
                    path = FileUtils.getCanonicalPath(prjRootPath, inputValue);
                } else {
                    path = (new File(buffValue.toString().trim())).getCanonicalPath();
                }
                path = Utilities.replaceSeparator(path);

                switch (intWhichTag) {
                    case 1:// A2L-FILE-PATH
                        Utilities.validateArgFile(inputValue, prjRootPath);
                        INIReader.this.session.setInputA2LPath(path);
                        logUtil.setA2LInputFilePath(path);
                        break;

                    case 2:// COMMAND-FILE-PATH
                        Utilities.validateArgFile(inputValue, prjRootPath);
                        INIReader.this.session.setCommandFilePath(path);
                        break;

                    case 3:// OUTPUT-FILE-PATH
                        INIReader.this.session.setOutputFilePath(path);
                        break;

                    case 4:// LOG-FILE-PATH
                        // The log file setting receives the unresolved trimmed text, not the
                        // canonical path.
                        INIReader.this.session.setLogFile(buffValue.toString().trim());
                        break;

                    case 5:// KEEP-EMPTY-FUNCS-GROUPS
                        final String booleanString = buffValue.toString().trim();
                        // Boolean.valueOf is true only for "true" in any letter case; any other
                        // text, such as "yes", leaves the session setting unchanged rather than
                        // setting it to false.
                        if (Boolean.valueOf(booleanString)) {
                            INIReader.this.session.setKeepEmptyFuncsGroups(true);
                        }
                        break;
                    case 6:
                        final String value = buffValue.toString().trim();
                        // Only "Y" or "y" turns timestamps on; any other value leaves the session
                        // setting as it was.
                        if ("Y".equalsIgnoreCase(value)) {
                            INIReader.this.session.setEnableTimeStampInLogs(true);
                        }
                        break;
                    case 7:
                        INIReader.this.session.setUlfLogFile(buffValue.toString().trim());
                        break;
                    case 8:// ALLOWED-COMMAND-FILEPATH
                        Utilities.validateArgFile(inputValue, prjRootPath);
                        INIReader.this.session.setAllowedCommandsFilePath(path);
                        break;
                    case 9:// PVERNAMEDB3
                        final String pverNameDb3 = buffValue.toString().trim();
                        INIReader.this.session.setPverNamedb3(pverNameDb3);
                        break;
                    default:
                        break;
                }
                // The reset keeps the text of a following unrecognised element from being stored
                // under the previous setting.
                intWhichTag = 0;
            } catch (ArgumentException errArg) {
                throw new SAXException(errArg.getMessage());
            } catch (IOException ioErr) {
                throw new SAXException(ioErr.getMessage());
            }
            flag = false;// end of chunk
        }

        /**
         * SAX may deliver one element's text in several chunks, so each chunk is appended instead
         * of replacing the buffer.
         */
        @Override
        public void characters(final char[] ch, final int offset, final int len)
                throws SAXException {
            /* Getting the characters */
            if (flag) {
                buffValue.append(ch, offset, len);
            }
        }

    }

    /**
     * Validate the path if exists , contains file and not a directory.
     * 
     * @param filePath path of the file.
     * @throws ArgumentException if path not valid.
     * 
     */
    public void validateArgFile(final String filePath) throws ArgumentException {
        // Existence is checked before type, so a missing path reports "not found" and an existing
        // directory reports "is not a file".
        final File file = new File(filePath);
        if (!file.exists()) {
            throw new ArgumentException("File " + filePath + " not found");
        }
        if (!file.isFile()) {
            throw new ArgumentException(filePath + " is not a file");
        }
    }

    /**
     * Validate the path if exists , directory.
     * 
     * @param folderPath path of the folder.
     * @throws ArgumentException if path not valid.
     * 
     */

    public void validateArgFolder(final String folderPath) throws ArgumentException {
        // A missing folder is reported with the word "File"; an existing regular file gives "is
        // not a Directory".
        final File file = new File(folderPath);
        if (!file.exists()) {
            throw new ArgumentException("File " + folderPath + " not found");
        }
        if (!file.isDirectory()) {
            throw new ArgumentException(folderPath + " is not a Directory");
        }
    }
}
