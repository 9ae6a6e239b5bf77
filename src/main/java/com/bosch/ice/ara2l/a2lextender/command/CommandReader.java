/*
 * Turns a command XML file into an ordered list of command objects. read loads the optional
 * allowed-commands list first. It then validates the command file against the installed schema
 * with a handler that aborts on any warning or error, and parses the file a second time with
 * CommandHandler to build the commands. CommandHandler is a state machine: intWhichTag marks the
 * open command, intParsin the nested block inside it, and each end tag's text goes to that
 * command's handler, which appends the command at its closing tag. Every command is flagged by
 * checking its kind against the allowed list, and an include-cmd processing instruction splices in
 * another file's commands.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.AllowedCommandList;
import com.bosch.ice.ara2l.a2lextender.utils.FileUtils;
import com.bosch.ice.ara2l.a2lextender.utils.Gen_Constants;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SymbolLinkImpl;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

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
 * Reads commands from the command file. Internally uses the {@link CommandHandler} to
 * do this. The {@link CommandHandler} does it using SAX Event driven model.
 * 
 * <p>
 * {@code CommandReader}
 *
 */
public class CommandReader implements TagConstants, Gen_Constants {

    /**
     * Static, so every reader shares it, including the nested readers created for included files;
     * all info, warning and error messages from reading go through it.
     */
    private static ILogger               logger              = A2LFactory.getLogger(CommandReader.class.getName());
    /**
     * The Constant for SCHEMA_LANGUAGE
     */
    private static final String   SCHEMA_LANGUAGE    = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    /**
     * The Constant XML_SCHEMA
     */
    private static final String   XML_SCHEMA         = "http://www.w3.org/2001/XMLSchema";
    /**
     * The Constant VALIDATION_FEATURE
     */
    private static final String   VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
    /**
     * The Constant SCHEMA_VALIDATION
     */
    private static final String   SCHEMA_VALIDATION  = "http://apache.org/xml/features/validation/schema";
    /**
     * The Constant SCHEMA_LOCATION
     */
    private static final String   SCHEMA_LOCATION    = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
    /**
     * The Constant SCHEMA_FULL_CHECK
     */
    static final String           SCHEMA_FULL_CHECK  = "http://apache.org/xml/features/validation/schema-full-checking";
    /**
     * The Constant SCHEMA_FILE
     */
    static final String           SCHEMA_FILE        = "a2leXtender.xsd";
    /**
     * The Constant ALLOWED_COMMAND_SCHEMA
     */
    static final String           ALLOWED_COMMAND_SCHEMA        = "allowedCommands.xsd";
    /**
     * The session
     */
    private final Session             session            = Session.getInstance();
    /**
     * Register for ProcessInstHandler
     */
    private ProcessInstHandler register = new ProcessInstHandler();
    
    /**
     * Names of the permitted commands, filled by iscommandvalid from the allowed-commands file. It
     * stays null when no such file is configured, and validateAganistAllowedCommandList then
     * treats every command as allowed. It must be loaded before the second parse, because the
     * handlers consult it while they build commands.
     */
    private List<String> validCommandList;

    public void setAlloweda2lBlock(final String a2lBlock) {
    }

    public void setAllowedaction(final String action) {
    }

    /**
     * Validates the given command file against the installed schema and builds its command list.
     * The file is parsed twice: the first pass only checks it, so a file with any schema warning
     * or error yields no commands at all, and only the second pass builds them. Every checked
     * failure, whether in factory or parser setup, parsing or I/O, is rethrown as a
     * CommandException.
     */
    public List read(final String xmlFilename) throws CommandException {

        // Stays null unless the second parse finishes; any failure before that leaves through an
        // exception instead of returning it.
        List commandList = null;

        try {
            
            //Get the XSD file which has to be used for validation
            String schemaFilePath = session.getSchemaFile(SCHEMA_FILE);
            
            // Without the schema there is nothing to validate against, so reading stops before any
            // parser is created.
            if(schemaFilePath == null){
                throw new CommandException("Schema file not found under installation folder");
            }
            // The allowed-commands file is optional; when its path is null or empty it is not
            // loaded and every command counts as allowed. It is read before the command file
            // because the handlers check each command against it while building.
            if(session.getAllowedCommandsFilePath()!=null && !session.getAllowedCommandsFilePath().isEmpty()){
                iscommandvalid(commandList,session.getSchemaFile(ALLOWED_COMMAND_SCHEMA));
            }

            logger.sendInfo("Starting Validation of the command file", MESSAGETYPE.A2LEXTD_INFO.name(),
                    CommandReader.class.getName(), ""/* file name */);
            // Create a SAX parser
            SAXParserFactory factory;
            factory = SAXParserFactory.newInstance();
            // This parser feature rejects any document that carries a DOCTYPE declaration, so the
            // command file can only be constrained by the XSD set below, never by a DTD.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Set namespaceAware to true to get a parser that corresponds to
            // the default schema versio
            factory.setNamespaceAware(true);
            // Validation must be on for the schema properties set on the parser to take effect;
            // with it on, schema violations are reported to the handler's error method.
            factory.setValidating(true);
            // These three switches ask for schema-based validation with full schema checking. A
            // parser that does not recognise one of them throws SAXNotRecognizedException, which
            // read reports as a parser that is not JAXP 1.2 compliant.
            factory.setFeature(VALIDATION_FEATURE, true);
            factory.setFeature(SCHEMA_VALIDATION, true);
            factory.setFeature(SCHEMA_FULL_CHECK, true);
            SAXParser saxParser = factory.newSAXParser();
            // The schema file and XML file to validate are specified in the
            // URI's
            saxParser.setProperty(SCHEMA_LANGUAGE, XML_SCHEMA);
            // Points the parser at the schema for documents with no target namespace; the path
            // comes from the session, so the command file does not have to name its own schema.
            saxParser.setProperty(SCHEMA_LOCATION, schemaFilePath);

            File xmlFileObj = new File(xmlFilename);

            // The default parser just throws SAXExceptions for errors. We could
            // implement ErrorChecker to
            // have it do something useful
            saxParser.parse(xmlFileObj, new Validator());
            // Reaching this point means the validation pass raised no warning, error or fatal
            // error, since Validator throws on all three.
            logger.sendInfo("Command file is valid "+FileUtils.findRelativePathFromProjectRoot(xmlFilename), MESSAGETYPE.A2LEXTD_INFO.name(), CommandReader.class.getName(), "");
            // A fresh handler per read keeps the command list and parse state of one file apart
            // from any other, including files pulled in by include-cmd.
            CommandHandler commandHandler = new CommandHandler();
            // This second pass still validates, but errors now go to CommandHandler, whose error
            // method is inherited from DefaultHandler and does nothing; the first pass is the one
            // that enforces the schema.
            saxParser.parse(xmlFileObj, commandHandler);
            // The list is in document order: each command is appended when its closing tag is
            // handled, and an included file's commands at the point of its processing instruction.
            commandList = commandHandler.getCommandList();

        } catch (FactoryConfigurationError e) {
            // Each checked failure type maps to a CommandException with its own message; this one
            // carries only a fixed text.
            CommandException err = new CommandException("Factory configuration error: ");
            throw (err);
        } catch (ParserConfigurationException e) {
            CommandException err = new CommandException("Parser configuration error: " + e);
            throw (err);
        } catch (SAXNotRecognizedException x) {
            // This clause has to stay ahead of the SAXException clause: SAXNotRecognizedException
            // is a subclass, so placing it after would make it unreachable and stop compilation.
            CommandException err = new CommandException("Your SAX parser is not JAXP 1.2 compliant." + x);
            throw (err);
        } catch (SAXException e) {
            // Validator's messages and every SAXException raised by the handlers end here; both
            // the cause and its message are kept in the CommandException.
            throw new CommandException(e, e.getMessage());
        } catch (IOException e) {
            // The message carries the session's relative command path instead of the exception
            // text.
            CommandException err = new CommandException("I/O error: " + session.getCmdRelativePath());
            throw err;
        } catch (URISyntaxException e) {
            CommandException err = new CommandException("I/O error: " + e);
            throw err;
        }

        return commandList;
    }

    /**
     * Loads the permitted command names from the session's allowed-commands file into
     * validCommandList, using the same two passes as read: validate against the given schema with
     * Validator, then parse again with AllowedCommandHandler. Failures are mapped to
     * CommandException the same way as in read, so a broken allowed-commands file stops the whole
     * read before the command file is touched.
     */
    private void iscommandvalid(List commandList2, String filepathSchema) throws CommandException {
        try {
            // Create a SAX parser
            SAXParserFactory factory;
            // Configured exactly as in read, so the allowed-commands file gets the same DOCTYPE
            // ban and full schema checking.
            factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Set namespaceAware to true to get a parser that corresponds to
            // the default schema versio
            factory.setNamespaceAware(true);
            factory.setValidating(true);
            factory.setFeature(VALIDATION_FEATURE, true);
            factory.setFeature(SCHEMA_VALIDATION, true);
            factory.setFeature(SCHEMA_FULL_CHECK, true);
            SAXParser saxParser;

            saxParser = factory.newSAXParser();
            // The schema file and XML file to validate are specified in the
            // URI's
            saxParser.setProperty(SCHEMA_LANGUAGE, XML_SCHEMA);
            // The schema path comes from the caller, which passes the allowed-commands schema,
            // while the file to parse comes from the session.
            saxParser.setProperty(SCHEMA_LOCATION, filepathSchema);
            File allowedCommandsFileObj = new File(session.getAllowedCommandsFilePath());
            // The default parser just throws SAXExceptions for errors. We could
            // implement ErrorChecker to
            // have it do something useful
            saxParser.parse(allowedCommandsFileObj, new Validator());
            AllowedCommandHandler allowedCommandHandler = new AllowedCommandHandler();
            // Only a file that passed the validation pass gets here; the list it yields replaces
            // any list loaded earlier on this reader.
            saxParser.parse(allowedCommandsFileObj, allowedCommandHandler);
            validCommandList = allowedCommandHandler.getValidCommandList(); 
        } catch (FactoryConfigurationError e) {
            CommandException err = new CommandException("Factory configuration error: ");
            throw (err);
        } catch (ParserConfigurationException e) {
            CommandException err = new CommandException("Parser configuration error: " + e);
            throw (err);
        } catch (SAXNotRecognizedException x) {
            CommandException err = new CommandException("Your SAX parser is not JAXP 1.2 compliant." + x);
            throw (err);
        } catch (SAXException e) {
            throw new CommandException(e, e.getMessage());
        } catch (IOException e) {
            CommandException err = new CommandException("I/O error: " + e);
            throw (err);
        }
    }

    /**
     * This class implements the SAX ErrorHandler interface. Parsers use this
     * interface to report all errors and warning messages
     */
    private class Validator extends DefaultHandler {
        /**
         * Warnings are treated as fatal too, so the validation pass accepts a file only when the
         * parser reports nothing at all.
         */
        public void warning(SAXParseException e) throws SAXException {
            throw new SAXException(this.getMessage("Warning", e));
        }

        /**
         * Schema violations arrive here; throwing makes the parse stop at the first one instead of
         * collecting them.
         */
        public void error(SAXParseException e) throws SAXException {
            throw new SAXException(this.getMessage("Error", e));
        }

        public void fatalError(SAXParseException e) throws SAXException {
            throw new SAXException(this.getMessage("Fatal Error", e));
        }

        private String getMessage(final String level, SAXParseException e) {
            return "Parsing " + level + "\n" + "Line:    " + e.getLineNumber() + "\n" + "URI:     " + e.getSystemId() + "\n" + "Message: "
                    + e.getMessage();
        }
    }

    /**
     * Implements the ContentHandler, ErrorHandler. It derives from the SAX
     * DefaultHandler and overrides the methods. This class does the
     * SAX-Event-Driven Model.
     */
    class CommandHandler extends DefaultHandler {

        /**
         * Commands built so far, in the order their closing tags were handled; returned by
         * getCommandList and extended in place by include-cmd files.
         */
        private final List lstCmdObject;
        /**
         * True from an element's start tag until the next end tag; characters only collects text
         * while it is set, so text between a child's end tag and the next start tag is never
         * added.
         */
        private boolean flag = false;

        /**
         * Text of the element being closed: cleared at every start tag and filled by characters.
         * For a leaf such as NAME holding K1 the handler sees K1; at a container's end tag it
         * still holds the text of its last child, which is why closing tags such as ADD never read
         * it.
         */
        private final StringBuilder buffValue;

        /**
         * Which command is open: -1 none, 1 DELETE, 2 ADD before its kind is known, then one code
         * per command kind, for example 3 add characteristic, 4 group, 34 function, 25
         * CHGFORMULAE, and 24 and 41 to 43 for implicit deletes. startElement sets it and
         * endElement dispatches on it; handlers set it back to -1 at the command's closing tag.
         */
        private int intWhichTag = -1;
        /**
         * Which nested block of the open command is being read, so that repeated tag names such as
         * LOWER-LIMIT, OFFSET or CONVERSION reach the right field. 0 is the top level;
         * characteristic sub-blocks use 1 to 6, group lists 9 to 12, function lists 9 and 29 to
         * 35, and CHGFORMULAE limits 26 to 28. Only the ADD start tag and some closing tags reset
         * it.
         */
        private int intParsin = 0;

        /**
         * One slot per command kind holding the command under construction; startElement replaces
         * the slot with a new object when that kind opens, and the matching handler fills and
         * appends it.
         */
        private CmdDelA2LComponent muCmdDelA2LComponent;
        private CmdAddCharac muCmdAddCharac;
        private CmdAddDDSpecificLabels muCmdAddDDSpecificLabels;
        private CmdAddFuncs muCmdAddFunc;
        private CmdAddGroup muCmdAddGroup;
        private CmdAddSysConst muCmdAddSysConst;
        private CmdAddAnnotation muCmdAddAnnotation;
        private CmdAddStr2LongId muCmdAddStr2LongId;
        private CmdChgUnit muCmdChgUnit;
        private CmdChkMissingLongId muCmdChkMissingLongId;

        private CmdAddCharac.AxisDescription muAxisDescription;
        private CmdAddRefCharac muCmdAddRefChar;
        private CmdAddRefMeasurement muCmdAddRefMeasure;
        private CmdAddFunctionList muCmdAddFunctionList;
        private CmdAddSubGroup muCmdAddSubGroup;
        private CmdAddDisplayIdentifier muCmdAddDisplayId;
        private CmdAddReadOnly muCmdAddReadOnly;
        private CmdChgLabelUnit muCmdChgLabelUnit;
        private cmdChgFormulae muCmdChgFormulae;
        private CmdChgInputQty cmdChgInputQty;
        private CmdAddLongNames cmdAddLongNames;

        /**
         * Set when an ADDSTR2LONGID command reads its names from an external file; it tells the
         * closing tag not to append the template command, since one command per listed name was
         * already added.
         */
        private boolean foundFilePathInDelete = false;
        /**
         * Block name waiting for its DISPLAY-NAME. Pairing needs A2L-BLOCK-NAME to close before
         * DISPLAY-NAME, and the name is cleared once used, so each display name takes the most
         * recent unused block name.
         */
        private String dispIDa2lBlkName = null;
        private CmdAddDepchar cmdAddDepchar;
        /**
         * Dependent-characteristic entry being built; FORMULA and PARAMETER text is attached to
         * the command's entries whose name equals blockName.
         */
        private DependentCharBlockInfo block;
        private String blockName;
        private CmdUpdate cmdUpdate;
        private CmdExpandMeasArray cmdExpandMeasArray;
        /**
         * Name and start index of the array element being read, recreated at every ARRAYELEMENT
         * start tag.
         */
        private MeasurementArrayProps measArrayproperties;
        private boolean deleteAxisPts;
        private boolean ifDataInsideAxisPts;
        private final String axisPtsName = "";
        private final HashMap<String, Boolean> deleteAxisPtsMap = new HashMap<String, Boolean>();

        /**
         * Instantiates a new command handler.
         */
        CommandHandler() {
            super();
            lstCmdObject = new ArrayList<>();
            buffValue = new StringBuilder();

        }

        /**
         * Get the command list
         * 
         * @return List - A list of the A2L Command objects
         * 
         */
        public List getCommandList() {
            // Returns the field itself, so the caller and the handler share one list.
            return lstCmdObject;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java
         * .lang.String, java.lang.String, org.xml.sax.Attributes)
         */
        @Override
        public void startElement(final String namespaceURI, final String localName, final String qName, final Attributes atts) throws SAXException {
            // Opens text collection for this element and discards the previous element's text, so
            // buffValue only ever holds text gathered since the latest start tag.
            flag = true;
            buffValue.delete(0, buffValue.length());
            String attValue = "";
            String attValue1 = "";

            try {
                // Every tag goes through the register before anything else; its A2LXException
                // becomes a SAXException, which ends the parse and surfaces from read as a
                // CommandException.
                register.validateTag(localName);
            } catch (A2LXException a2lXExp) {
                throw new SAXException(a2lXExp);
            }

            // The addBehavior attribute is read for every FUNCTION element, but only used when
            // FUNCTION opens a new command directly under ADD; inside a characteristic or group
            // FUNCTION is an ordinary field.
            if ("FUNCTION".equalsIgnoreCase(localName)) {

                final int length = atts.getLength();
                for (int i = 0; i < length; i++) {

                    final String attName = atts.getLocalName(i);

                    if ("addBehavior".equalsIgnoreCase(attName)) {
                        attValue = atts.getValue(i);

                    }
                }
            }
            // The same for DISPLAY-IDENTIFIER: the attribute is captured here and used only when
            // that element opens an add-display-identifier command; otherwise attValue1 stays
            // empty.
            if ("DISPLAY-IDENTIFIER".equalsIgnoreCase(localName)) {
                final int length = atts.getLength();
                for (int i = 0; i < length; i++) {

                    final String attName = atts.getLocalName(i);

                    if ("addBehavior".equalsIgnoreCase(attName)) {
                        attValue1 = atts.getValue(i);

                    }
                }
            }

            // These sub-state checks run before the command-start checks below, so they see the
            // state from before this element. An EXTENDED-LIMITS of a characteristic outside an
            // axis description selects sub-state 1; inside an axis description, where intParsin is
            // 2, the chain below selects 5 instead.
            if ((intWhichTag == 3) && localName.equals("EXTENDED-LIMITS") && (intParsin != 2)) {
                intParsin = 1;
            }

            // CHGFORMULAE limits: EXTENDED-LIMITS selects 26, and a LOWER-LIMIT outside it selects
            // 27. Example: LOWER-LIMIT and UPPER-LIMIT, then EXTENDED-LIMITS with its own pair,
            // are read under 27, 27, 26, 26; the extended UPPER-LIMIT leaves 28, so a later plain
            // LOWER-LIMIT selects 27 again. UPPER-LIMIT never changes the state, so it relies on
            // the LOWER-LIMIT before it.
            if ((intWhichTag == 25) && localName.equals("EXTENDED-LIMITS")) {
                intParsin = 26;
            } else if ((intWhichTag == 25) && localName.equals("LOWER-LIMIT") && (intParsin != 26)) {
                intParsin = 27;
            } else if ((intWhichTag == 3) && localName.equals("AXIS-DESCR")) {
                // Each AXIS-DESCR start creates a fresh axis description on the characteristic;
                // the axis field handlers write into the one returned by getAxisDescriptor.
                muCmdAddCharac.createAxisDescr();
                intParsin = 2;

            } else if ((intWhichTag == 3) && localName.equals("FIX-AXIS-PAR")) {
                // FIX-AXIS-PAR and FIX-AXIS-PAR-DIST both contain OFFSET and NUMBERAPO; sub-states
                // 3 and 4 keep them apart, and the NUMBERAPO handler returns to 2.
                intParsin = 3;

            } else if ((intWhichTag == 3) && localName.equals("FIX-AXIS-PAR-DIST")) {
                intParsin = 4;

            } else if ((intWhichTag == 3) && localName.equals("EXTENDED-LIMITS") && (intParsin == 2)) {
                intParsin = 5;

            } else if ((intWhichTag == 3) && localName.equals("SYMBOL-LINK")) {

                // The symbol link is created before its children so SYMBOL-NAME and OFFSET have an
                // object to fill; the OFFSET handler ends sub-state 6.
                muCmdAddCharac.createSymbolLink();
                intParsin = 6;

                // Associated with AddFunc
            } else if (((intWhichTag == 4) || (intWhichTag == 34)) && localName.equals("REF-CHARACTERISTICS")) {
                // List containers inside a group (4) or function (34) only mark which list is
                // open. Their EXT-FILE-PATH handling uses this value to decide which list each
                // name from the external file joins; REF-CHARACTERISTICS uses 9 for both command
                // kinds.
                intParsin = 9;

            } else if ((intWhichTag == 4) && localName.equals("REF-MEASUREMENTS")) {

                intParsin = 10;

            } else if ((intWhichTag == 4) && localName.equals("FUNCTION-LIST")) {
                intParsin = 11;

            } else if ((intWhichTag == 4) && localName.equals("SUB-GROUPS")) {
                intParsin = 12;
            }
            else if ((intWhichTag == 34) && localName.equals("DEF-CHARACTERISTICS")) {
                intParsin = 31;
            }
            else if ((intWhichTag == 34) && localName.equals("IN-MEASUREMENTS")) {
                intParsin = 32;
            }
            else if ((intWhichTag == 34) && localName.equals("OUT-MEASUREMENTS")) {
                intParsin = 35;
            }
            else if ((intWhichTag == 34) && localName.equals("LOC-MEASUREMENTS")) {
                intParsin = 29;
            }
            else if ((intWhichTag == 34) && localName.equals("SUB-FUNCTIONS")) {
                intParsin = 30;
            }
            // A DELETE opens state 1 from any state. Only the exact value true of the inverse
            // attribute turns on inverse deletion; any other value, or none, leaves the default.
            if (localName.equals("DELETE")) {
                intWhichTag = 1;
                muCmdDelA2LComponent = new CmdDelA2LComponent();
                if ((atts.getValue("inverse") != null) && "true".equals(atts.getValue("inverse"))) {
                    muCmdDelA2LComponent.setInverseDelete(true);
                }
            }

            // added implicit deleting in case below
            if (intWhichTag == 1) {
                // Inside a DELETE, an UNREF child replaces the explicit delete with an
                // implicit-delete state, and endElement then calls that state's handler instead of
                // handleDeleteTag.
                switch (localName) {
                    case "UNREF-COMPU-METHOD":
                        intWhichTag = 41;
                        break;

                    case "UNREF-COMPU-VTAB":
                        intWhichTag = 42;
                        break;

                    case "UNREF-RECORD-LAYOUT":
                        intWhichTag = 43;
                        break;

                    case "UNREF-AXISPTS":
                        intWhichTag = 24;
                        

                    default:
                        break;
                }

            }

            // ADD only marks that a kind element must follow; the kind checks below then move from
            // state 2 to that kind's code.
            if (localName.equals("ADD")) {
                intWhichTag = 2;
                // No sub-block of an earlier command stays open.
                intParsin = 0;
            }

            // Each of these checks needs state 2, so a kind name only starts a command directly
            // under ADD; the same names deeper inside a command stay plain fields.
            if ((intWhichTag == 2) && localName.equals("CHARACTERISTIC")) {
                intWhichTag = 3;
                muCmdAddCharac = new CmdAddCharac();
            }

            if ((intWhichTag == 2) && localName.equals("DD-SPECIFIC-LABELS")) {
                intWhichTag = 33;
                muCmdAddDDSpecificLabels = new CmdAddDDSpecificLabels();
                // updateReferences is compared ignoring case: true turns on reference mode, false
                // aborts the parse, and a missing attribute leaves the default.
                if ("true".equalsIgnoreCase(atts.getValue("updateReferences"))) {
                    muCmdAddDDSpecificLabels.setAddReference(true);
                }
                if ("false".equalsIgnoreCase(atts.getValue("updateReferences"))) {
                    throw new SAXException("'updateReferences' attribute value should always be 'true' ");
                }
            }

            if ((intWhichTag == 2) && localName.equals("REF-CHARACTERISTIC")) {
                intWhichTag = 14;
                muCmdAddRefChar = new CmdAddRefCharac();
            }

            if ((intWhichTag == 2) && localName.equals("REF-MEASUREMENT")) {
                intWhichTag = 15;
                muCmdAddRefMeasure = new CmdAddRefMeasurement();
            }

            if ((intWhichTag == 2) && localName.equals("FUNCTION-LIST")) {
                intWhichTag = 16;
                muCmdAddFunctionList = new CmdAddFunctionList();
            }

            if ((intWhichTag == 2) && localName.equals("SUB-GROUP")) {
                intWhichTag = 18;
                muCmdAddSubGroup = new CmdAddSubGroup();
            }

            if ((intWhichTag == 2) && localName.equals("DISPLAY-IDENTIFIER")) {
                intWhichTag = 19;
                muCmdAddDisplayId = new CmdAddDisplayIdentifier();
                // attValue1 was captured above from this same element's attributes; it is empty
                // when no addBehavior attribute is present.
                muCmdAddDisplayId.setAddBehavior(attValue1);
            }
            
            if ((intWhichTag == 2) && localName.equals("READ-ONLY")) {
                intWhichTag = 22;
                muCmdAddReadOnly = new CmdAddReadOnly();
            }

            if ((intWhichTag == 2) && localName.equals("GROUP")) {
                intWhichTag = 4;
                muCmdAddGroup = new CmdAddGroup();
            }

            if ((intWhichTag == 2) && localName.equals("FUNCTION")) {
                intWhichTag = 34;
                muCmdAddFunc = new CmdAddFuncs();
                muCmdAddFunc.setAddBehavior(attValue);
            }

            if ((intWhichTag == 2) && localName.equals("SYSTEM-CONSTANT")) {
                intWhichTag = 5;
                muCmdAddSysConst = new CmdAddSysConst();
            }

            if ((intWhichTag == 2) && localName.equals("LONG-NAMES")) {
                intWhichTag = 37;
                cmdAddLongNames = new CmdAddLongNames();
            }

            // From here on, commands open on their tag name alone, from any state, and take over
            // intWhichTag without needing ADD or DELETE.
            if (localName.equals("ANNOTATION")) {
                intWhichTag = 6;
                muCmdAddAnnotation = new CmdAddAnnotation();
            }

            // HandleAdddStr2LongIDCmd
            if (localName.equals("ADDSTR2LONGID")) {
                intWhichTag = 7;
                muCmdAddStr2LongId = new CmdAddStr2LongId();
            }

            if (localName.equals("CHGUNIT")) {
                intWhichTag = 8;
                muCmdChgUnit = new CmdChgUnit();
            }

            if (localName.equals("CHK-MISSING-LONGID")) {
                intWhichTag = 13;
                muCmdChkMissingLongId = new CmdChkMissingLongId();
            }

            if (localName.equals("CHGLABELUNIT")) {
                intWhichTag = 23;
                muCmdChgLabelUnit = new CmdChgLabelUnit();
            }

            if (localName.equals("CHGFORMULAE")) {
                intWhichTag = 25;
                muCmdChgFormulae = new cmdChgFormulae();
            }

            if (localName.equals("CHGINPUTQTY")) {
                intWhichTag = 36;
                cmdChgInputQty = new CmdChgInputQty();
            }
            
            // Each CHARACTERISTICNAME start opens a new dependent-characteristic command, so a
            // file with several of them produces one command per name, each appended at the next
            // PARAMETERS end tag.
            if (localName.equals(CHARACTERISTICNAME)) {
                intWhichTag = 38;
                cmdAddDepchar = new CmdAddDepchar();
            }

            if (localName.equals(UPDATE)) {
                intWhichTag = 39;
                cmdUpdate = new CmdUpdate();
            }
            if (localName.equals(EXPANDARRAYELEMENTS)) {
                intWhichTag = 40;
                cmdExpandMeasArray = new CmdExpandMeasArray();
            }
            // A fresh properties object per array element keeps one element's name and start index
            // from leaking into the next.
            if (localName.equals(ARRAYELEMENT)) {
                measArrayproperties = new MeasurementArrayProps();
            }
        }


        public void endElement(final String uri, final String localName, final String qName) throws SAXException {

            // The register is told about every end tag before any handler runs, whatever command
            // is open.
            getRegister().notifyEndtag(localName);

            if (localName.equals("A2L-BLOCK")) {
                try {
                    // A2L-BLOCK text is checked by the register regardless of which command is
                    // open; a rejected value ends the parse.
                    register.validateValue(buffValue.toString());

                } catch (A2LXException a2lXExp) {
                    throw new SAXException(a2lXExp);
                }
            }

            // Dispatches on the state left by startElement. Each handler ignores tag names it does
            // not know and closes its command on its own closing tag by appending it and setting
            // the state back to -1.
            if (intWhichTag == 1) {
                handleDeleteTag(localName, AllowedCommandList.DELETE);
            }
            if (intWhichTag == 24) {
                handleDeleteUnRefAxis();
            }
            if (intWhichTag == 41) {
                handleDeleteUnRefCompuMethod();
            }
            if (intWhichTag == 42) {
                handleDeleteUnRefCompuVtab();
            }
            if (intWhichTag == 43) {
                handleDeleteUnRefRecordLayout();
            }

            if (intWhichTag == 3) {
                handleAddCharectresticTag(localName);
            }

            if (intWhichTag == 34) {
                handleAddFunctionTag(localName);
            }

            if (intWhichTag == 4) {
                handleAddGroupTag(localName);
            }

            if (intWhichTag == 5) {
                handleAddSystemConstTag(localName);
            }

            if (intWhichTag == 6) {
                handleAddAnnoTag(localName);
            }

            if (intWhichTag == 7) {
                handleStringtoLongIDTag(localName);
            }

            if (intWhichTag == 8) {
                handleChangeUnitTag(localName);
            }

            if (intWhichTag == 13) {
                handleChkMissingLongId(localName);
            }

            if (intWhichTag == 14) {
                handleAddRefCharacteristic(localName);
            }

            if (intWhichTag == 15) {
                handleAddRefMeasurement(localName);
            }

            if (intWhichTag == 16) {
                handleAddFunctionList(localName);
            }

            if (intWhichTag == 18) {
                handleAddSubGroup(localName);
            }

            if (intWhichTag == 19) {
                handleAddDisplayId(localName);
            }
            
            if (intWhichTag == 22) {
                handleAddReadOnly(localName);
            }

            if (intWhichTag == 23) {
                handleChgLabelUnit(localName);
            }

            if (intWhichTag == 25) {
                handleChgFormulae(localName);
            }

            if (intWhichTag == 36) {
                handleChgInputQty(localName);
            }

            if (intWhichTag == 33) {
                handleAddDDSpecificLabels(localName);
            }

            if (intWhichTag == 37) {
                handleAddLongNames(localName);
            }

            if (intWhichTag == 38) {
                handleAddDepChar(localName);
            }
            
            if(intWhichTag == 39){
                handleUpdateIncludeNames(localName);
            }
            
            if(intWhichTag == 40){
                handleUpdateMeasurementArray(localName);
            }
            // Stops text collection, so nothing between this end tag and the next start tag is
            // added to buffValue.
            flag = false;
        }

        /**
         * Collects each INCLUDESTMT text, trimmed, into the update command and appends it at the
         * UPDATE end tag. Validity is re-checked against the UPDATE entry at every tag.
         */
        private void handleUpdateIncludeNames(final String name) {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.UPDATE);
            cmdUpdate.setValid(valid);
            if (name.equals(INCLUDESTMT)) {
                cmdUpdate.getIncludeNames().add(buffValue.toString().trim());
            } else if (name.equals(UPDATE)) {
                lstCmdObject.add(cmdUpdate);
                intWhichTag = -1;
            }
        }
        
        /**
         * Builds the expand-array command: each ARRAYELEMENT contributes one measurement-name to
         * start-index entry, so a repeated name keeps the later index under the Map contract. An
         * element whose STARTINDEX is empty is logged as an error and left out instead of failing
         * the parse.
         */
        private void handleUpdateMeasurementArray(final String name) {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.UPDATE);
            cmdExpandMeasArray.setValid(valid);
            if (name.equals("A2L-BLOCK")) {
                // Only block code 28, compared after trimming, is accepted; any other A2L-BLOCK
                // text leaves the command's block unset.
                if(buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))){
                    cmdExpandMeasArray.setA2LObject((short) 28);
                }
            }else if (name.equals("A2L-BLOCK-NAME")) {
                measArrayproperties.setMeasName(buffValue.toString().trim());
            }else if (name.equals(STARTINDEX)) {
                measArrayproperties.setStartIndex(buffValue.toString().trim());
            }else if (name.equals(ARRAYELEMENT)) {
                // Example: an element with name M1 and start index 3 adds M1 mapped to 3; with an
                // empty index nothing is added. The start index is dereferenced here, so
                // STARTINDEX is expected inside every array element.
                final String startIndex2 = measArrayproperties.getStartIndex();
                if(!startIndex2.isEmpty()){
                cmdExpandMeasArray.getMeasNameStartIndexMap().put(measArrayproperties.getMeasName(), measArrayproperties.getStartIndex());
                }else{
                    logger.sendError("\""+STARTINDEX+"\" in "+FileUtils.findRelativePathFromProjectRoot(Session.getInstance().getCommandFilePath())+" is empty! ",MESSAGETYPE.A2LEXTD_ERROR.name(),CommandReader.class.getName(),"",0);
                }
            } else if (name.equals(EXPANDARRAYELEMENTS)) {
                lstCmdObject.add(cmdExpandMeasArray);
                intWhichTag = -1;
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int,
         * int)
         */
        @Override
        public void characters(final char[] ch, final int offset, final int len) throws SAXException {
            // Appends rather than assigns because a parser may split one text node over several
            // calls.
            if (flag) {
                buffValue.append(ch, offset, len);
            }
        }

        @Override
        public void processingInstruction(final String target, final String data) throws SAXException {

            // Every processing instruction is logged, but only the target include-cmd has any
            // further effect.
            logger.sendInfo("Processing Instruction is: target = " + target + " data= " + data, MESSAGETYPE.A2LEXTD_INFO.name(), CommandReader.class.getName(),
                    ""/* file name */);

            if (!"include-cmd".equals(target.trim())) {
                return;
            }

            String pria2lBlock = "";
            String priaction = "";
            String prifilepath = null;

            // Space, tab, line breaks, form feed, the equals sign and the double quote all split
            // tokens, so a2lBlock="X" action="Y" filepath="f.xml" yields keys and values in turn.
            // Values cannot contain any of these characters, and a key given as the last token
            // makes nextToken throw NoSuchElementException.
            StringTokenizer keyValue = new StringTokenizer(data, " \t\n\r\f=\"");
            String token;

            while (keyValue.hasMoreTokens()) {
                token = keyValue.nextToken().trim();
                // Unknown tokens are skipped, and a repeated key keeps its last value.
                if (token.equals("a2lBlock")) {
                    pria2lBlock = keyValue.nextToken().trim();
                } else if (token.equals("action")) {
                    priaction = keyValue.nextToken().trim();
                } else if (token.equals("filepath")) {
                    prifilepath = keyValue.nextToken().trim();
                }
            }


            try {
                // The action and block pair is checked by the register before the path is looked
                // at, and a rejection ends the parse.
                register.validateIncludeFile(priaction, pria2lBlock);

            } catch (A2LXException a2lXExp) {
                throw new SAXException(a2lXExp);
            }

            try {

                if (prifilepath == null) {
                    throw new SAXException("File path has to be given in the Processing Instruction");
                }

                // A relative path is resolved against the process working directory, not against
                // the including file's folder.
                prifilepath = new File(prifilepath).getCanonicalPath();

                if (prifilepath.length() > 1) {
                    // A missing file stops this parse, and with it the reading of the including
                    // file.
                    if (!new File(prifilepath).exists()) {
                        throw new SAXException("Given file in the processing Instruction" + prifilepath + " is missing");
                    }
                    // A fresh reader has its own register, allowed list and handler; the block and
                    // action restrictions go onto its register only when at least one of them is
                    // non-empty.
                    CommandReader objCmdRdr = new CommandReader();
                    if (!("".equals(priaction)) || (!("".equals((pria2lBlock))))) {
                        objCmdRdr.getRegister().setAlloweda2lBlock(pria2lBlock);
                        objCmdRdr.getRegister().setAllowedaction(priaction);
                    }

                    try {
                        // The included file goes through the full read with both passes, and its
                        // commands are spliced into the parent's list at the instruction's
                        // position in document order.
                        List lstComdRdr = objCmdRdr.read(prifilepath);
                        lstCmdObject.addAll(lstComdRdr);

                    } catch (CommandException e) {
                        // Only the message is carried over, so the outer CommandException shows
                        // the included file's message.
                        throw new SAXException(e.getMessage());
                    }
                } else {
                    logger.sendError("Please Specify a filePath in the Processing Instruction", MESSAGETYPE.A2LEXTD_ERROR.name(),
                            CommandReader.class.getName(),Session.getInstance().getInputA2LPath(),0);
                }

            } catch (IOException ioErr) {
                throw new SAXException(ioErr.getMessage());

            }

        }

        /**
         * BLOCK-NAME entries accumulate untrimmed. At the closing tag the command validates itself
         * and a CommandException becomes a SAXException, so an incomplete command aborts the whole
         * read instead of being appended.
         */
        private void handleChkMissingLongId(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.CHK_MISSING_LONGID);
            muCmdChkMissingLongId.setValid(valid);
            if (name.equals("BLOCK-NAME")) {
                muCmdChkMissingLongId.addA2lBlocks(buffValue.toString());
            }

            if (name.equals("OUT-FILE-PATH")) {
                muCmdChkMissingLongId.setOutFilePath(buffValue.toString());
            }

            if (name.equals("LANGUAGE")) {
                muCmdChkMissingLongId.setLanguage(buffValue.toString());
            }

            if (name.equals("CHK-MISSING-LONGID")) {
                try {
                    muCmdChkMissingLongId.validate();
                } catch (CommandException e) {
                    throw new SAXException(e);
                }
                lstCmdObject.add(muCmdChkMissingLongId);
                intWhichTag = -1;
            }

        }

        /**
         * Names come from REFERENCE-NAME elements and from an optional external TEXT file, merged
         * into one list; the command is appended at the ADD end tag and the slot cleared. Block
         * codes 22 and 20 are matched against the untrimmed text, so surrounding whitespace leaves
         * the block unset.
         */
        private void handleAddRefCharacteristic(final String localName) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddRefChar.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (A2LBlockConstants.getString((short) 22).equals(buffValue.toString())) {
                    muCmdAddRefChar.setA2LObject((short) 22);
                } else if (A2LBlockConstants.getString((short) 20).equals(buffValue.toString())) {
                    muCmdAddRefChar.setA2LObject((short) 20);
                }
            }

            else if (localName.equals("A2L-BLOCK-NAME")) {
                muCmdAddRefChar.setA2lBlockName(buffValue.toString().trim());
            }

            else if (localName.equals("REFERENCE-NAME")) {
                muCmdAddRefChar.addRefName(buffValue.toString().trim());
            }

            else if (localName.equals("EXT-FILE-TYPE")) {

                // Only TEXT is accepted, mapped to file type 20; any other value aborts the parse
                // with a message naming the expected type.
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddRefChar.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add Ref Characteristic command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdAddRefChar.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                try {
                    // A null result adds nothing; a read error aborts the parse with the reader's
                    // message.
                    List lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        muCmdAddRefChar.getRefNames().addAll(lststring);
                    }

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

            else if (localName.equals("ADD")) {
                lstCmdObject.add(muCmdAddRefChar);
                intWhichTag = -1;
                muCmdAddRefChar = null;

            }

        }

        /**
         * Same pattern as the reference handlers with GROUP-NAME entries and only block code 22;
         * names from the external file are appended after those already read from elements.
         */
        private void handleAddSubGroup(final String localName) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddSubGroup.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (A2LBlockConstants.getString((short) 22).equals(buffValue.toString())) {
                    muCmdAddSubGroup.setA2LObject((short) 22);
                }
            }

            else if (localName.equals("A2L-BLOCK-NAME")) {
                muCmdAddSubGroup.setA2lBlockName(buffValue.toString().trim());
            }

            else if (localName.equals("GROUP-NAME")) {
                muCmdAddSubGroup.addGroupName(buffValue.toString().trim());
            }

            else if (localName.equals("EXT-FILE-TYPE")) {

                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddSubGroup.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add SubGroup command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdAddSubGroup.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                try {
                    List lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        muCmdAddSubGroup.getGroupNames().addAll(lststring);
                    }

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

            else if (localName.equals("ADD")) {
                lstCmdObject.add(muCmdAddSubGroup);
                intWhichTag = -1;
                muCmdAddSubGroup = null;

            }

        }

        /**
         * Same pattern again for function names: FUNCTION-NAME elements and an optional TEXT file
         * feed one list, block code 22 is matched untrimmed, and the ADD end tag appends the
         * command.
         */
        private void handleAddFunctionList(final String localName) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddFunctionList.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (A2LBlockConstants.getString((short) 22).equals(buffValue.toString())) {
                    muCmdAddFunctionList.setA2LObject((short) 22);
                }
            }

            else if (localName.equals("A2L-BLOCK-NAME")) {
                muCmdAddFunctionList.setA2lBlockName(buffValue.toString().trim());
            }

            else if (localName.equals("FUNCTION-NAME")) {
                muCmdAddFunctionList.addFunctionName(buffValue.toString().trim());
            }

            else if (localName.equals("EXT-FILE-TYPE")) {

                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddFunctionList.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add Function List command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdAddFunctionList.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                try {
                    List lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        muCmdAddFunctionList.getFunctionList().addAll(lststring);
                    }

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

            else if (localName.equals("ADD")) {
                lstCmdObject.add(muCmdAddFunctionList);
                intWhichTag = -1;

            }

        }

        /**
         * Pairs each block name with a display name, either from A2L-BLOCK-NAME and DISPLAY-NAME
         * element pairs or from a NAME_VALUE external file read as a map. File entries are put
         * into the same map, so a file key equal to an element key replaces its value.
         */
        private void handleAddDisplayId(final String localName) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddDisplayId.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (A2LBlockConstants.getString((short) 8).equals(buffValue.toString())) {
                    muCmdAddDisplayId.setA2LObject((short) 8);
                } else if (A2LBlockConstants.getString((short) 28).equals(buffValue.toString())) {
                    muCmdAddDisplayId.setA2LObject((short) 28);
                }  else if (A2LBlockConstants.getString((short) 4).equals(buffValue.toString())) {
                    muCmdAddDisplayId.setA2LObject((short) 4);
                }
            }

            else if (localName.equals("A2L-BLOCK-NAME")) {
                dispIDa2lBlkName = buffValue.toString().trim();
            }

            else if (localName.equals("DISPLAY-NAME")) {
                // A DISPLAY-NAME with no pending block name is dropped without error.
                if (dispIDa2lBlkName != null) {
                    muCmdAddDisplayId.addBlockDisplayName(dispIDa2lBlkName, buffValue.toString().trim());
                    dispIDa2lBlkName = null;
                }
            }

            else if (localName.equals("EXT-FILE-TYPE")) {

                // This command takes NAME_VALUE files, mapped to type 21, instead of TEXT.
                if (buffValue.toString().trim().equals("NAME_VALUE")) {
                    muCmdAddDisplayId.setExtFileType((short) 21);

                } else {
                    throw new SAXException("Invalid File Type for Add Display Identifier command: " + buffValue.toString() + "\n" + "expected type is: " + "NAME_VALUE");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdAddDisplayId.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                try {
                    // The map is read from the stored path, which was trimmed just above.
                    Map blkDispNames = muExternalDataReader.getMap(muCmdAddDisplayId.getExtFilePath());
                    muCmdAddDisplayId.getBlockDisplayNames().putAll(blkDispNames);
                } catch (CommandException e1) {
                    throw new SAXException(e1);
                }

                
            }

            else if (localName.equals("ADD")) {
                lstCmdObject.add(muCmdAddDisplayId);
                intWhichTag = -1;
            }

        }
        
        /**
         * Collects block names for block codes 8 or 4, compared after trimming, from
         * A2L-BLOCK-NAME elements and an optional TEXT file; the ADD end tag appends the command.
         */
        void handleAddReadOnly(final String name) throws SAXException {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddReadOnly.setValid(valid);

            if (name.equals("A2L-BLOCK")) {
                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdAddReadOnly.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdAddReadOnly.setA2LObject((short) 4);
                }
            } else if (name.equals("A2L-BLOCK-NAME")) {
                muCmdAddReadOnly.addA2lBlockName(buffValue.toString().trim());

            } else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddReadOnly.setExtFileType((short) 20);
                } else {
                    throw new SAXException("Invalid File Type for adding READ_ONLY command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (name.equals("EXT-FILE-PATH")) {
                muCmdAddReadOnly.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List a2lBlockNames = null;
                try {
                    a2lBlockNames = muExternalDataReader.getLabelList(buffValue.toString());
                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }
                muCmdAddReadOnly.getA2lBlockNames().addAll(a2lBlockNames);

            } else if (name.equals("ADD")) {
                lstCmdObject.add(muCmdAddReadOnly);
                intWhichTag = -1;
            }
        }

        /**
         * Same pattern as handleAddRefCharacteristic with MEASUREMENT-NAME entries; block codes 22
         * and 20 are matched against the untrimmed text.
         */
        private void handleAddRefMeasurement(final String localName) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddRefMeasure.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (A2LBlockConstants.getString((short) 22).equals(buffValue.toString())) {
                    muCmdAddRefMeasure.setA2LObject((short) 22);
                } else if (A2LBlockConstants.getString((short) 20).equals(buffValue.toString())) {
                    muCmdAddRefMeasure.setA2LObject((short) 20);
                }
            }

            else if (localName.equals("A2L-BLOCK-NAME")) {
                muCmdAddRefMeasure.setA2lBlockName(buffValue.toString().trim());
            }

            else if (localName.equals("MEASUREMENT-NAME")) {
                muCmdAddRefMeasure.addMeasureName(buffValue.toString().trim());
            }

            else if (localName.equals("EXT-FILE-TYPE")) {

                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddRefMeasure.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add Ref Measurement command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdAddRefMeasure.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                try {
                    List lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        muCmdAddRefMeasure.getMeasureNames().addAll(lststring);
                    }

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

            else if (localName.equals("ADD")) {
                lstCmdObject.add(muCmdAddRefMeasure);
                intWhichTag = -1;
            }

        }

        /**
         * Fills the delete command for state 1 and appends it at the DELETE end tag. Block names
         * come from A2L-BLOCK-NAME, IFDATA-BLOCK-NAME and an optional TEXT file, and block codes
         * 8, 28 and 4 are matched after trimming. The validity check uses the allowed-list entry
         * the caller passes.
         */
        void handleDeleteTag(final String localName, final AllowedCommandList cmd) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(cmd);
            muCmdDelA2LComponent.setValid(valid);

            if (localName.equals("A2L-BLOCK")) {
                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdDelA2LComponent.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                    muCmdDelA2LComponent.setA2LObject((short) 28);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdDelA2LComponent.setA2LObject((short) 4);
                }
            }else if (localName.equals("A2L-BLOCK-NAME")) {
                muCmdDelA2LComponent.addA2lBlockName(buffValue.toString().trim());
            }else if (localName.equals("IFDATA-BLOCK-NAME")) {
                muCmdDelA2LComponent.addA2lBlockName(buffValue.toString().trim());
                // A non-empty IFDATA-BLOCK-NAME marks the command with sub-block 24; an empty one
                // still adds an empty name but sets no sub-block.
                if(!buffValue.toString().trim().isEmpty()){
                    muCmdDelA2LComponent.setA2LObjectSubBlock((short) 24);
                }
            } 
            else if (localName.equals("EXT-FILE-TYPE")) {

                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdDelA2LComponent.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Delete command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            } else if (localName.equals("EXT-FILE-PATH")) {
                muCmdDelA2LComponent.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List a2lBlockNames = null;
                try {
                    // The file is read from the path just stored, untrimmed.
                    a2lBlockNames = muExternalDataReader.getLabelList(muCmdDelA2LComponent.getExtFilePath());

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }
                muCmdDelA2LComponent.getA2lBlockNames().addAll(a2lBlockNames);

            } else if (localName.equals("DELETE")) {
                // Block code 4 without sub-block 24 only logs a warning; the command is still
                // appended.
                if(muCmdDelA2LComponent.getA2LObject() == 4 && muCmdDelA2LComponent.getA2LObjectSubBlock() != 24){
                    logger.sendWarning("AXIS_PTS block deletion is not allowed : Only IF_DATA blocks inside AXIS_PTS can be deleted ", MESSAGETYPE.A2LEXTD_WARN.name(), CommandReader.class.getName(),"");
                }
                lstCmdObject.add(muCmdDelA2LComponent);
                intWhichTag = -1;
            }

        }

        // clean unused axis points
        private void handleDeleteUnRefAxis() {

            // Builds an implicit delete command that carries only the validity flag, judged
            // against the DELETE entry, and appends it; no tag text is read.
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.DELETE);
            CmdImplicitDelAxisPts cmdImplicitDelAxisPts = new CmdImplicitDelAxisPts();
            cmdImplicitDelAxisPts.setValid(valid);

            lstCmdObject.add(cmdImplicitDelAxisPts);

        }

        // clean unused compu methods
        private void handleDeleteUnRefCompuMethod() {

         // Same pattern as handleDeleteUnRefAxis for the compu-method cleanup command.
         boolean valid = validateAganistAllowedCommandList(AllowedCommandList.DELETE);
         CmdImplicitDelCompuMethods cmdImplicitDelCompuMethods = new CmdImplicitDelCompuMethods();
         cmdImplicitDelCompuMethods.setValid(valid);

         lstCmdObject.add(cmdImplicitDelCompuMethods);

        }

        private void handleDeleteUnRefCompuVtab() {

         // Same pattern for the compu-vtab cleanup command.
         boolean valid = validateAganistAllowedCommandList(AllowedCommandList.DELETE);
         CmdImplicitDelCompuVtab cmdImplicitDelCompuVtab = new CmdImplicitDelCompuVtab();
         cmdImplicitDelCompuVtab.setValid(valid);

         lstCmdObject.add(cmdImplicitDelCompuVtab);

        }

        private void handleDeleteUnRefRecordLayout() {

         // Same pattern for the record-layout cleanup command.
         boolean valid = validateAganistAllowedCommandList(AllowedCommandList.DELETE);
         CmdImplicitDelRecordLayouts cmdImplicitDelRecordLayouts = new CmdImplicitDelRecordLayouts();
         cmdImplicitDelRecordLayouts.setValid(valid);

         lstCmdObject.add(cmdImplicitDelRecordLayouts);

        }
        

        /**
         * Routes each field of an add-characteristic command by tag name and intParsin. Tags that
         * occur at several levels carry an intParsin guard, and their unguarded forms further down
         * catch the remaining states; for example STEP-SIZE at state 0 goes to the characteristic
         * and at any other state to the axis description. Numeric fields use Double, Float or Long
         * parsing, so non-numeric text throws NumberFormatException.
         */
        void handleAddCharectresticTag(final String name) {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddCharac.setValid(valid);

            if (name.equals("NAME")) {
                muCmdAddCharac.setName(buffValue.toString().trim());
            }

            else if (name.equals("LONG-ID")) {
                // An empty LONG-ID becomes an empty string without going through stripQuotes; any
                // other text is trimmed and stripped.
                if (buffValue.length() == 0) {
                    muCmdAddCharac.setLongId("");
                } else {
                    muCmdAddCharac.setLongId(Utilities.stripQuotes(buffValue.toString().trim()));
                }
            }

            else if (name.equals("TYPE")) {
                muCmdAddCharac.setType(buffValue.toString().trim());
            }

            else if (name.equals("ADDRESS")) {
                muCmdAddCharac.setAddress(buffValue.toString().trim());
            }

            else if (name.equals("DEPOSIT") && intParsin == 0) {
                // DEPOSIT, CONVERSION, the limits, FORMAT, BYTE-ORDER, READ-ONLY, DISCRETE,
                // STEP-SIZE and PHYS-UNIT reach the characteristic only at state 0; the same tags
                // inside AXIS-DESCR go to the axis description further down.
                muCmdAddCharac.setDeposit(buffValue.toString().trim());
            }

            else if (name.equals("MAX-DIFF")) {
                muCmdAddCharac.setMaxDiff(Float.parseFloat(buffValue.toString()));
            }

            else if (name.equals("CONVERSION") && intParsin == 0) {
                muCmdAddCharac.setConversion(buffValue.toString().trim());
            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 0) {
                muCmdAddCharac.setLowerLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 0) {
                muCmdAddCharac.setUpperLimit(Double.parseDouble(buffValue.toString().trim()));
            }
            
            else if (name.equals("DISPLAY-IDENTIFIER")) {
                muCmdAddCharac.setDisplayId(buffValue.toString());
            }

            else if (name.equals("FORMAT") && intParsin == 0) {
                muCmdAddCharac.setFormat(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("BYTE-ORDER") && intParsin == 0) {
                muCmdAddCharac.setByteOrder(buffValue.toString());
            }

            else if (name.equals("BIT-MASK")) {
                muCmdAddCharac.setBitMask(buffValue.toString());
            }

            else if (name.equals("NUMBER")) {
                // NUMBER goes through Utilities.removeplusOperator before storing, as do the
                // dimension, scaling, refresh and axis-parameter fields below.
                muCmdAddCharac.setNumber(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 1) {
                // State 1 holds the characteristic's extended limits. UPPER-LIMIT returns to 0, so
                // the pair must list LOWER-LIMIT first; for -1 then 1 both are stored and the
                // state-0 fields apply again.
                muCmdAddCharac.setLowerExtLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 1) {
                muCmdAddCharac.setUpperExtLimit(Double.parseDouble(buffValue.toString().trim()));
                intParsin = 0;
            }

            else if (name.equals("READ-ONLY") && intParsin == 0) {
                muCmdAddCharac.setReadOnly(Boolean.parseBoolean(buffValue.toString()));
            }

            else if (name.equals("GUARD-RAILS")) {
                muCmdAddCharac.setGuardRails(Boolean.parseBoolean(buffValue.toString()));
            }

            else if (name.equals("DISCRETE") && intParsin == 0) {
                muCmdAddCharac.setDiscrete(Boolean.parseBoolean(buffValue.toString()));
            }

            else if (name.equals("STEP-SIZE") && intParsin == 0) {
                muCmdAddCharac.setStepSize(Double.parseDouble(buffValue.toString()));
            }

            else if (name.equals("SYMBOL-NAME") && intParsin == 6) {
                ((SymbolLinkImpl) muCmdAddCharac.getSymbolLink()).setName(buffValue.toString());
            }

            else if (name.equals("OFFSET") && intParsin == 6) {
                ((SymbolLinkImpl) muCmdAddCharac.getSymbolLink()).setOffset(Long.parseLong(buffValue.toString()));
                // OFFSET closes the symbol link and returns to state 0, so SYMBOL-NAME must come
                // before it.
                intParsin = 0;
            }

            else if (name.equals("PHYS-UNIT") && intParsin == 0) {
                muCmdAddCharac.setPhysUnit(buffValue.toString());
            }

            else if (name.equals("MAP-LIST")) {
                muCmdAddCharac.setMapList(buffValue.toString());
            }

            else if (name.equals("SCALING-UNIT")) {
                muCmdAddCharac.setScalingUnit(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("REFRESH-RATE")) {
                muCmdAddCharac.setRefreshRate(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("DEPENDENT-CHARACTERISTIC")) {
                muCmdAddCharac.setDependentCharacteristic(buffValue.toString());
            }

            else if (name.equals("VIRTUAL-CHARACTERISTIC")) {
                muCmdAddCharac.setVirtualCharacteristic(buffValue.toString());
            }

            else if (name.equals("REF-MEMORY-SEGMENT")) {
                muCmdAddCharac.setMemorySegmentRef(buffValue.toString());
            }

            else if (name.equals("COMPARISON-QUANTITY")) {
                muCmdAddCharac.setComparisonQty(buffValue.toString());
            }

            else if (name.equals("IF-DATA")) {
                muCmdAddCharac.addIfData(buffValue.toString());
            }

            else if (name.equals("CALIBRATION-ACCESS")) {
                muCmdAddCharac.setCalibrationAccess(buffValue.toString());
            }

            else if (name.equals("XDIM")) {
                muCmdAddCharac.setXDim(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("YDIM")) {
                muCmdAddCharac.setYDim(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("ZDIM")) {
                muCmdAddCharac.setZDim(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("ECU-ADDRESS-EXTENSION")) {
                muCmdAddCharac.setEcuAddrExtn(buffValue.toString());
            }

            else if (name.equals("ENCODING")) {
                muCmdAddCharac.setEncodingType(buffValue.toString());
            }


            else if (name.equals("ATTRIBUTE")) {
                // Axis fields assume an AXIS-DESCR start came first, since getAxisDescriptor hands
                // back the description created there.
                muCmdAddCharac.getAxisDescriptor().setAttribute(buffValue.toString());
            }

            else if (name.equals("INPUTQUANTITY")) {
                muCmdAddCharac.getAxisDescriptor().setInputQty(buffValue.toString());
            }

            else if (name.equals("CONVERSION") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setConversion(buffValue.toString());
            }

            else if (name.equals("MAX-AXIS-POINTS")) {
                // MAX-AXIS-POINTS, like ATTRIBUTE and INPUTQUANTITY, has no state guard and always
                // goes to the axis description.
                muCmdAddCharac.getAxisDescriptor().setMaxAxisPoints(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setLowerLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setUpperLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("READ-ONLY") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setReadOnly(Boolean.parseBoolean(buffValue.toString()));
            }

            else if (name.equals("FORMAT") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setFormat(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("AXIS-PTS-REF") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setAxisPointsRef(buffValue.toString());
            }

            else if (name.equals("MAX-GRAD")) {
                muCmdAddCharac.getAxisDescriptor().setMaxGrad(Float.parseFloat(buffValue.toString()));
            }

            else if (name.equals("MONOTONY")) {
                muCmdAddCharac.getAxisDescriptor().setMonotony(buffValue.toString());
            }

            else if (name.equals("STEP-SIZE")) {
                muCmdAddCharac.getAxisDescriptor().setStepSize(Double.parseDouble(buffValue.toString()));
            }

            else if (name.equals("PHYS-UNIT")) {
                muCmdAddCharac.getAxisDescriptor().setPhysUnit(buffValue.toString());
            }

            else if (name.equals("BYTE-ORDER") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setByteOrder(buffValue.toString());
            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 5) {
                muCmdAddCharac.getAxisDescriptor().setLowerExtLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 5) {
                muCmdAddCharac.getAxisDescriptor().setUpperExtLimit(Double.parseDouble(buffValue.toString().trim()));
                // State 5 returns to 2, back inside the axis description, after the extended
                // UPPER-LIMIT.
                intParsin = 2;
            }

            else if (name.equals("OFFSET") && intParsin == 3) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParOffset(Utilities.removeplusOperator(buffValue.toString()));
            }

            else if (name.equals("SHIFT") && intParsin == 3) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParShift(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("NUMBERAPO") && intParsin == 3) {
                // NUMBERAPO ends the fixed-axis parameter block and returns to state 2; the
                // distance variant below does the same.
                muCmdAddCharac.getAxisDescriptor().setFixAxisParNumberApo(Utilities.removeplusOperator(buffValue.toString().trim()));
                intParsin = 2;
            }

            else if (name.equals("OFFSET") && intParsin == 4) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParDistOffset(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("DISTANCE") && intParsin == 4) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParDistDistance(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("NUMBERAPO") && intParsin == 4) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParDistNumberApo(Utilities.removeplusOperator(buffValue.toString().trim()));
                intParsin = 2;
            }

            else if (name.equals("FIX-AXIS-PAR-LIST") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setFixAxisParList(buffValue.toString());
            }

            else if (name.equals("DEPOSIT") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setDeposit(buffValue.toString());
            }
            else if (name.equals("CURVE-AXIS-REF") && intParsin == 2) {
                muCmdAddCharac.getAxisDescriptor().setCurveAxisRef(buffValue.toString());
            }
            else if(name.equals("FUNCTION")){
                muCmdAddCharac.setFunction(buffValue.toString());
            }

            else if (name.equals("ADD")) {
                // Appends the command and resets both states, so the next command starts at the
                // top level.
                lstCmdObject.add(muCmdAddCharac);
                intWhichTag = -1;
                intParsin = 0;
            }
        }

        /**
         * Fills an add-function command. Single names come from their own elements; names in an
         * external TEXT file are routed by the list container that is open, so with
         * IN-MEASUREMENTS open (32) each name in the file is passed to setInMeasurement. The ADD
         * end tag appends the command and resets both states.
         */
        void handleAddFunctionTag(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddFunc.setValid(valid);

            if (name.equals("NAME")) {
                muCmdAddFunc.setName(buffValue.toString().trim());
            }

            else if (name.equals("ADD")) {
                lstCmdObject.add(muCmdAddFunc);
                intWhichTag = -1;
                intParsin = 0;
            }

            else if (name.equals("LONG-ID")) {
                if (buffValue.length() == 0) {
                    muCmdAddFunc.setLongId("");
                } else {
                    muCmdAddFunc.setLongId(Utilities.stripQuotes(buffValue.toString().trim()));
                }
            }
            else if (name.equals("REF-CHARACTERISTIC")) {
                muCmdAddFunc.setRefCharacteristic(buffValue.toString().trim());
            }
            else if (name.equals("DEF-CHARACTERISTIC")) {
                muCmdAddFunc.setDefCharacteristic(buffValue.toString().trim());
            }
            else if (name.equals("IN-MEASUREMENT")) {
                muCmdAddFunc.setInMeasurement(buffValue.toString().trim());
            }
            else if (name.equals("LOC-MEASUREMENT")) {
                muCmdAddFunc.setLocMeasurement(buffValue.toString().trim());
            }
            else if (name.equals("OUT-MEASUREMENT")) {
                muCmdAddFunc.setOutMeasurement(buffValue.toString().trim());
            }
            else if (name.equals("SUB-FUNCTION")) {
                muCmdAddFunc.setSubfunctionList(buffValue.toString().trim());
            }
            else if (name.equals("FUNCTION-VERSION")) {
                muCmdAddFunc.setFunctionVersion(buffValue.toString().trim());
            }
            else if (name.equals("IF-DATA")) {
                muCmdAddFunc.addIfData(buffValue.toString());
            }
            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddFunc.setExtFileType((short) 20);
                } else {
                    throw new SAXException("Invalid File Type for add Function command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }
            } else if (name.equals("EXT-FILE-PATH")) {
                muCmdAddFunc.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List lststring;
                try {
                    lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        // If no list container set intParsin to one of the six handled values, the
                        // file's names are read but not stored.
                        for (int i = 0; i < lststring.size(); i++) {
                            if (intParsin == 32) {
                                muCmdAddFunc.setInMeasurement(lststring.get(i).toString());
                            }
                            else if (intParsin == 35) {
                                muCmdAddFunc.setOutMeasurement(lststring.get(i).toString());
                            }
                            else if (intParsin == 29) {
                                muCmdAddFunc.setLocMeasurement(lststring.get(i).toString());
                            }
                            else if (intParsin == 31) {
                                muCmdAddFunc.setDefCharacteristic(lststring.get(i).toString());
                            }
                            else if (intParsin == 9) {
                                muCmdAddFunc.setRefCharacteristic(lststring.get(i).toString());
                            }
                            else if (intParsin == 30) {
                                muCmdAddFunc.setSubfunctionList(lststring.get(i).toString());
                            }
                                
                        }
                    }
                }catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

        }

        /**
         * Same scheme as functions for groups: REF-CHARACTERISTICS (9), REF-MEASUREMENTS (10),
         * FUNCTION-LIST (11) and SUB-GROUPS (12) decide where external-file names go. FUNCTION and
         * SUB-GROUP here are group fields, not new commands, because the state is 4 and not 2.
         */
        void handleAddGroupTag(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddGroup.setValid(valid);

            if (name.equals("NAME")) {
                muCmdAddGroup.setName(buffValue.toString().trim());
            }

            if (name.equals("LONG-ID")) {
                if (buffValue.length() == 0) {
                    muCmdAddGroup.setLongId("");
                } else {
                    muCmdAddGroup.setLongId(Utilities.stripQuotes(buffValue.toString().trim()));
                }
            }
            
            else if (name.equals("ROOT")) {
                // Boolean.parseBoolean gives true only for the word true, ignoring case; any other
                // text, including true with surrounding whitespace, gives false.
                muCmdAddGroup.setRoot(Boolean.parseBoolean(buffValue.toString()));
            }

            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddGroup.setExtFileType((short) 20);
                } else {
                    throw new SAXException("Invalid File Type for Add Group command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }
            }

            else if (name.equals("EXT-FILE-PATH")) {
                muCmdAddGroup.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List lststring;
                try {
                    lststring = muExternalDataReader.getLabelList(buffValue.toString());
                    if (lststring != null) {
                        for (int i = 0; i < lststring.size(); i++) {
                            if (intParsin == 9) {
                                muCmdAddGroup.setRefCharacteristic(lststring.get(i).toString());
                            }
                            else if (intParsin == 10) {
                                muCmdAddGroup.setRefMeasurement(lststring.get(i).toString());
                            }
                            else if (intParsin == 11) {
                                muCmdAddGroup.setFunctionList(lststring.get(i).toString());
                            } else if (intParsin == 12) {
                                muCmdAddGroup.setSubGroup(lststring.get(i).toString());
                            }

                        }
                    }

                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

            }

            else if (name.equals("REF-CHARACTERISTIC")) {
                muCmdAddGroup.setRefCharacteristic(buffValue.toString().trim());
            }

            else if (name.equals("REF-MEASUREMENT")) {
                muCmdAddGroup.setRefMeasurement(buffValue.toString().trim());
            }

            else if (name.equals("FUNCTION")) {
                muCmdAddGroup.setFunctionList(buffValue.toString().trim());
            }

            else if (name.equals("SUB-GROUP")) {
                muCmdAddGroup.setSubGroup(buffValue.toString().trim());
            }

            else if (name.equals("ADD")) {
                lstCmdObject.add(muCmdAddGroup);
                intWhichTag = -1;

            } else if (name.equals("IF-DATA")) {
                muCmdAddGroup.addIfData(buffValue.toString());
            }

        }

        /**
         * NAME and VALUE are trimmed and passed through stripQuotes; the ADD end tag appends the
         * command.
         */
        void handleAddSystemConstTag(final String name) {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddSysConst.setValid(valid);

            if (name.equals("NAME")) {
                muCmdAddSysConst.setName(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("VALUE")) {
                muCmdAddSysConst.setValue(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("ADD")) {
                lstCmdObject.add(muCmdAddSysConst);
                intWhichTag = -1;

            }
        }

        /**
         * Accepts block codes 8, 28, 4, 22 and 20 after trimming, with block names from elements
         * and an optional TEXT file. The label, origin and text go through stripQuotes, and the
         * ANNOTATION end tag appends the command.
         */
        void handleAddAnnoTag(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddAnnotation.setValid(valid);

            if (name.equals("A2L-BLOCK")) {

                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdAddAnnotation.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                    muCmdAddAnnotation.setA2LObject((short) 28);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdAddAnnotation.setA2LObject((short) 4);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 22))) {
                    muCmdAddAnnotation.setA2LObject((short) 22);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 20))) {

                    muCmdAddAnnotation.setA2LObject((short) 20);
                }

            } else if (name.equals("A2L-BLOCK-NAME")) {
                muCmdAddAnnotation.addA2lBlockName(buffValue.toString().trim());
            }

            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddAnnotation.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add Annotation command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            }

            else if (name.equals("EXT-FILE-PATH")) {
                muCmdAddAnnotation.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List a2lBlockNames = null;
                try {
                    a2lBlockNames = muExternalDataReader.getLabelList(buffValue.toString());
                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }
                muCmdAddAnnotation.getA2lBlockNames().addAll(a2lBlockNames);

            }

            else if (name.equals("ANNOTATION-LABEL")) {
                muCmdAddAnnotation.setAnnoLabel(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("ANNOTATION-ORIGIN")) {
                muCmdAddAnnotation.setAnnoOrigin(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("ANNOTATION-TEXT")) {
                muCmdAddAnnotation.setAnnoText(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("ANNOTATION")) {
                lstCmdObject.add(muCmdAddAnnotation);
                intWhichTag = -1;
            }

        }

        /**
         * Without an external file the command itself is appended at its closing tag. With one,
         * EXT-FILE-PATH expands it into one command per listed name and the template is not
         * appended.
         */
        void handleStringtoLongIDTag(final String name) throws SAXException {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADDSTR2LONGID);
            muCmdAddStr2LongId.setValid(valid);

            if (name.equals("A2L-BLOCK")) {

                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdAddStr2LongId.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                    muCmdAddStr2LongId.setA2LObject((short) 28);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdAddStr2LongId.setA2LObject((short) 4);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 20))) {
                    muCmdAddStr2LongId.setA2LObject((short) 20);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 22))) {
                    muCmdAddStr2LongId.setA2LObject((short) 22);
                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 10))) {
                    muCmdAddStr2LongId.setA2LObject((short) 10);
                }
            }

            else if (name.equals("A2L-BLOCK-NAME")) {
                muCmdAddStr2LongId.setName(buffValue.toString().trim());
            }

            else if (name.equals("STR2ADD")) {
                muCmdAddStr2LongId.setStr2Add(buffValue.toString());
            }

            else if (name.equals("POSITION")) {

                // Only POSTFIX, ignoring case and surrounding space, gives position 1; every other
                // value gives 0.
                if (buffValue.toString().trim().equalsIgnoreCase("POSTFIX")) {
                    muCmdAddStr2LongId.setPosition((short) 1);
                } else {
                    muCmdAddStr2LongId.setPosition((short) 0);
                }
            }

            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddStr2LongId.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for Add String to Long Id command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }
            }

            else if (name.equals("EXT-FILE-PATH")) {
                // Marks that the expanded commands replace the template at the closing tag.
                foundFilePathInDelete = true;
                muCmdAddStr2LongId.setExtFilePath(buffValue.toString().trim());

                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List lststring = null;
                try {
                    lststring = muExternalDataReader.getLabelList(buffValue.toString());
                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }

                // One command per block name read from the external file
                short a2LBlock = muCmdAddStr2LongId.getA2LObject();
                // Block code, position and string are copied from the template, so A2L-BLOCK,
                // POSITION and STR2ADD must close before EXT-FILE-PATH to be carried over.
                // Example: a file listing N1 and N2 yields two commands named N1 and N2 with the
                // same settings and validity.
                short position = muCmdAddStr2LongId.getPosition();
                String str2add = muCmdAddStr2LongId.getStr2Add();

                for (int i = 0; i < lststring.size(); i++) {
                    CmdAddStr2LongId lCmdAddStr2LongId = new CmdAddStr2LongId();
                    lCmdAddStr2LongId.setA2LObject(a2LBlock);
                    lCmdAddStr2LongId.setPosition(position);
                    lCmdAddStr2LongId.setStr2Add(str2add);
                    lCmdAddStr2LongId.setValid(valid);
                    lCmdAddStr2LongId.setName((lststring.get(i).toString()));
                    lstCmdObject.add(lCmdAddStr2LongId);
                }
                

            } else if (name.equals("ADDSTR2LONGID")) {
                if (!foundFilePathInDelete) {
                    lstCmdObject.add(muCmdAddStr2LongId);
                } else {

                    foundFilePathInDelete = false;
                    intWhichTag = -1;
                }
            }
        }

        /**
         * FACTOR and OFFSET are parsed as doubles, units are trimmed and quote-stripped, and the
         * CHGUNIT end tag appends the command.
         */
        void handleChangeUnitTag(final String name) {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.CHGUNIT);
            muCmdChgUnit.setValid(valid);

            if (name.equals("COMPU-METHOD-NAME")) {
                muCmdChgUnit.setCompuMethodName(buffValue.toString().trim());
            }

            else if (name.equals("OLD-UNIT")) {
                muCmdChgUnit.setOldUnit(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("NEW-UNIT")) {
                muCmdChgUnit.setNewUnit(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("FACTOR")) {
                muCmdChgUnit.setFactor(Double.parseDouble(buffValue.toString()));
            }

            else if (name.equals("FORMAT-SHIFT")) {
                muCmdChgUnit.setFormatShift(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("OFFSET")) {
                muCmdChgUnit.setOffset(Double.parseDouble(buffValue.toString()));
            }

            else if (name.equals("CHGUNIT")) {
                lstCmdObject.add(muCmdChgUnit);
                intWhichTag = -1;
            }
        }

        /**
         * Two modes, chosen by updateReferences at the start tag. Without it, old names come from
         * A2L-BLOCK-NAME, new names from A2L-BLOCK-NAME-NEW elements or a TEXT file, and one
         * command is appended. With it, old-to-new pairs come only from the external file read as
         * a map, and the closing tag emits one command per pair.
         */
        public void handleAddDDSpecificLabels(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            muCmdAddDDSpecificLabels.setValid(valid);

            if (name.equals("A2L-BLOCK")) {

                // Reference mode refuses block codes 8 and 4 and aborts the parse.
                if (muCmdAddDDSpecificLabels.isAddReference()
                        && ((buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) || (buffValue.toString().trim().equals(A2LBlockConstants
                                .getString((short) 4))))) {
                    throw new SAXException("Updating reference a2L block names is not supported for CHARACTERISTIC or AXIS_PTS");
                } else {
                    if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                        muCmdAddDDSpecificLabels.setA2LObject((short) 8);
                    } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                        muCmdAddDDSpecificLabels.setA2LObject((short) 4);
                    } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                        muCmdAddDDSpecificLabels.setA2LObject((short) 28);
                    }
                }
            }

            else if (name.equals("A2L-BLOCK-NAME")) {
                muCmdAddDDSpecificLabels.addA2lBlockName(buffValue.toString().trim());

                // In reference mode names must come from the file, so an A2L-BLOCK-NAME element
                // aborts the parse.
                if (muCmdAddDDSpecificLabels.isAddReference()) {
                    throw new SAXException("When attribute values are passed then provide block names as key value pair in external file.");
                }
            }

            else if (name.equals("A2L-BLOCK-NAME-NEW")) {
                // A repeated new name among the elements aborts the parse; names from the file are
                // added without this check.
                if(muCmdAddDDSpecificLabels.getA2lBlockNamesNew().contains(buffValue.toString().trim())){
                    throw new SAXException("A2LBLOCKNAMENEW tag contain duplicate values for CMD ADD-DD-SPECIFICLABELS command");
                }
                muCmdAddDDSpecificLabels.addA2lBlockNameNew(buffValue.toString().trim());
            }

            if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdAddDDSpecificLabels.setExtFileType((short) 20);
                } else {
                    throw new SAXException("Invalid File Type for adding Data dictionary specific labels command: " + buffValue.toString() + "\n"
                            + "expected type is: " + "TEXT");
                }

            }

            else if (name.equals("EXT-FILE-PATH")) {
                muCmdAddDDSpecificLabels.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();

                if (muCmdAddDDSpecificLabels.isAddReference()) {
                        try {
                            Map a2lBlockNames = muExternalDataReader.getMap(muCmdAddDDSpecificLabels.getExtFilePath());
                            muCmdAddDDSpecificLabels.getA2lBlockNames().putAll(a2lBlockNames);
                        } catch (CommandException e1) {
                            throw new SAXException(e1);
                        }
                } 
                else {
                    List a2lBlockNamesNew = null;
                    try {
                        a2lBlockNamesNew = muExternalDataReader.getLabelList(buffValue.toString());

                    } catch (CommandException cmdErr) {
                        throw new SAXException(cmdErr.getMessage());
                    }

                    muCmdAddDDSpecificLabels.getA2lBlockNamesNew().addAll(a2lBlockNamesNew);
                }

            } else if (name.equals("DD-SPECIFIC-LABELS")) {
                // Example: a map of A to B and C to D yields two commands, each with block code
                // 28, old name A or C and new name B or D; the template command itself is not
                // appended. The entry set is taken before the loop reassigns the field, so
                // iteration runs over the template's map.
                if (muCmdAddDDSpecificLabels.isAddReference()) {
                    Map<String, String> a2lBlockNames = muCmdAddDDSpecificLabels.getA2lBlockNames();
                    Set<Map.Entry<String, String>> entrySet = a2lBlockNames.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        muCmdAddDDSpecificLabels = new CmdAddDDSpecificLabels();
                        muCmdAddDDSpecificLabels.setAddReference(true);
                        muCmdAddDDSpecificLabels.setValid(valid);
                        muCmdAddDDSpecificLabels.setA2LObject((short) 28);
                        muCmdAddDDSpecificLabels.addA2lBlockName(entry.getKey());
                        muCmdAddDDSpecificLabels.addA2lBlockNameNew(entry.getValue());
                        lstCmdObject.add(muCmdAddDDSpecificLabels);    
                    }
                } else {
                    lstCmdObject.add(muCmdAddDDSpecificLabels);
                }
                intWhichTag = -1;
            }

        }

        /**
         * Fills a formula-change command for block codes 8, 4 or 28. Duplicate A2L-BLOCK-NAME
         * elements abort the parse. Limits are split by intParsin: 27 for plain limits, 26 for
         * extended limits, which also set the check-extended-limits flag. MAX-DIFF and FORMAT set
         * their presence flags so unset values can be told apart.
         */
        public void handleChgFormulae(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.CHGFORMULAE);
            muCmdChgFormulae.setValid(valid);

            if (name.equals("A2L-BLOCK")) {

                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdChgFormulae.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdChgFormulae.setA2LObject((short) 4);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                    muCmdChgFormulae.setA2LObject((short) 28);
                }
            } else if (name.equals("A2L-BLOCK-NAME")) {
                if(muCmdChgFormulae.getA2lBlockNames().contains(buffValue.toString().trim())){
                    throw new SAXException("A2LBLOCKNAME tag contain duplicate values for CHGFORMULAE command");
                }
                muCmdChgFormulae.addA2lBlockName(buffValue.toString().trim());
            }

            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdChgFormulae.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for adding READ_ONLY command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            }

            else if (name.equals("MAX-DIFF")) {
                muCmdChgFormulae.setMaxDiffPresent(true);
                muCmdChgFormulae.setMaxDiff(Float.valueOf(buffValue.toString().trim()));
            }

            else if (name.equals("NEW-COMPU-METHOD-NAME")) {
                muCmdChgFormulae.setNewCompuMethodName(buffValue.toString().trim());
            }

            else if (name.equals("FORMAT")) {
                muCmdChgFormulae.setFormatSet(true);
                muCmdChgFormulae.setFormat(Utilities.stripQuotes(buffValue.toString().trim()));

            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 26) {

                muCmdChgFormulae.setCheckExtLimits(true);
                muCmdChgFormulae.setExtLowerLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("LOWER-LIMIT") && intParsin == 27) {

                muCmdChgFormulae.setLowerLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 26) {

                muCmdChgFormulae.setCheckExtLimits(true);
                muCmdChgFormulae.setExtUpperLimit(Double.parseDouble(buffValue.toString().trim()));

                // 28 marks the extended pair as done; the next LOWER-LIMIT start moves back to 27.
                intParsin = 28;
            }

            else if (name.equals("UPPER-LIMIT") && intParsin == 27) {
                muCmdChgFormulae.setUpperLimit(Double.parseDouble(buffValue.toString().trim()));
            }

            else if (name.equals("EXT-FILE-PATH")) {
                muCmdChgFormulae.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List a2lBlockNames = null;
                try {
                    a2lBlockNames = muExternalDataReader.getLabelList(buffValue.toString());
                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }
                // Names from the file are added without the duplicate check applied to elements.
                muCmdChgFormulae.getA2lBlockNames().addAll(a2lBlockNames);

            } else if (name.equals("CHGFORMULAE")) {

                lstCmdObject.add(muCmdChgFormulae);
                intWhichTag = -1;
            }

        }

        /**
         * Fills a label-unit change command for block codes 8, 4 or 28; duplicate A2L-BLOCK-NAME
         * elements abort the parse, units and the long id are quote-stripped, FACTOR and OFFSET
         * are parsed as doubles, and the CHGLABELUNIT end tag appends the command.
         */
        void handleChgLabelUnit(final String name) throws SAXException {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.CHGLABELUNIT);
            muCmdChgLabelUnit.setValid(valid);

            if (name.equals("A2L-BLOCK")) {

                if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 8))) {
                    muCmdChgLabelUnit.setA2LObject((short) 8);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 4))) {
                    muCmdChgLabelUnit.setA2LObject((short) 4);

                } else if (buffValue.toString().trim().equals(A2LBlockConstants.getString((short) 28))) {
                    muCmdChgLabelUnit.setA2LObject((short) 28);
                }
            } else if (name.equals("A2L-BLOCK-NAME")) {
                if(muCmdChgLabelUnit.getA2lBlockNames().contains(buffValue.toString().trim())){
                    throw new SAXException("A2LBLOCKNAME tag contain duplicate values for CHGLABELUNIT command");
                }

                muCmdChgLabelUnit.addA2lBlockName(buffValue.toString().trim());

            }

            else if (name.equals("EXT-FILE-TYPE")) {
                if (buffValue.toString().trim().equals("TEXT")) {
                    muCmdChgLabelUnit.setExtFileType((short) 20);

                } else {
                    throw new SAXException("Invalid File Type for adding READ_ONLY command: " + buffValue.toString() + "\n" + "expected type is: " + "TEXT");
                }

            }

            else if (name.equals("COMPU-METHOD-NAME")) {
                muCmdChgLabelUnit.setCompuMethodName(buffValue.toString().trim());
            }

            else if (name.equals("OLD-UNIT")) {
                muCmdChgLabelUnit.setOldUnit(Utilities.stripQuotes(buffValue.toString().trim()));
            }
            
            else if (name.equals("COMPU-METHOD-LONG-ID")) {
                // An empty value is stored as an empty string; anything else is trimmed and
                // quote-stripped.
                if (buffValue.length() == 0) {
                    muCmdChgLabelUnit.setDescriprion("");
                } else {
                    muCmdChgLabelUnit.setDescriprion(Utilities.stripQuotes(buffValue.toString().trim()));
                }
            }

            else if (name.equals("NEW-UNIT")) {
                muCmdChgLabelUnit.setNewUnit(Utilities.stripQuotes(buffValue.toString().trim()));
            }

            else if (name.equals("FACTOR")) {
                muCmdChgLabelUnit.setFactor(Double.parseDouble(buffValue.toString()));

            }

            else if (name.equals("FORMAT-SHIFT")) {
                muCmdChgLabelUnit.setFormatShift(Utilities.removeplusOperator(buffValue.toString().trim()));
            }

            else if (name.equals("OFFSET")) {
                muCmdChgLabelUnit.setOffset(Double.parseDouble(buffValue.toString()));
            }

            else if (name.equals("EXT-FILE-PATH")) {
                muCmdChgLabelUnit.setExtFilePath(buffValue.toString());
                ExternalDataReader muExternalDataReader = new ExternalDataReader();
                List a2lBlockNames = null;
                try {
                    a2lBlockNames = muExternalDataReader.getLabelList(buffValue.toString());
                } catch (CommandException cmdErr) {
                    throw new SAXException(cmdErr.getMessage());
                }
                muCmdChgLabelUnit.getA2lBlockNames().addAll(a2lBlockNames);

            } else if (name.equals("CHGLABELUNIT")) {
                lstCmdObject.add(muCmdChgLabelUnit);
                intWhichTag = -1;
            }

        }
        
        /**
         * Takes the block name, axis and new input quantity, each trimmed, and appends the command
         * at the CHGINPUTQTY end tag.
         */
        private void handleChgInputQty(String name) throws SAXException {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.CHGINPUTQTY);
            cmdChgInputQty.setValid(valid);
            if (name.equals("A2L-BLOCK-NAME")) {
                cmdChgInputQty.setA2lBlockName(buffValue.toString().trim());

            } else if (name.equals("AXIS")) {
                cmdChgInputQty.setAxisType(buffValue.toString().trim());

            } else if (name.equals("NEW-INPUT-QUANTITY")) {
                cmdChgInputQty.setNewInputQty(buffValue.toString().trim());
            } else if (name.equals("CHGINPUTQTY")) {
                lstCmdObject.add(cmdChgInputQty);
                intWhichTag = -1;
            }

        }
        /**
         * Each CHARACTERISTICNAME end starts a new entry named after its text; FORMULA and
         * PARAMETER texts go to every entry in the command with that name. After each tag the
         * current entry is added to the command unless the list already contains it, and the
         * PARAMETERS end tag appends the command.
         */
        private void handleAddDepChar(String name) throws SAXException {
            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            cmdAddDepchar.setValid(valid);

            if (name.equals(CHARACTERISTICNAME)) {
                block = new DependentCharBlockInfo();
                block.setCharacteristic_name(buffValue.toString().trim());
                blockName = buffValue.toString().trim();
                cmdAddDepchar.setA2LObject((short) 8);
            } else if (name.equals(FORMULA)) {
                List<DependentCharBlockInfo> characteristicBlocks = cmdAddDepchar.getCharacteristicBlocks();
                for (DependentCharBlockInfo characteristicBlock : characteristicBlocks) {
                    if (characteristicBlock.getCharacteristic_name().equals(blockName)) {
                    characteristicBlock.setFormula(buffValue.toString().trim());
                    }
                }
            } else if (name.equals(PARAMETER)) {
                List<DependentCharBlockInfo> characteristicBlocks = cmdAddDepchar.getCharacteristicBlocks();
                for (DependentCharBlockInfo characteristicBlock : characteristicBlocks) {
                    if (characteristicBlock.getCharacteristic_name().equals(blockName)) {
                    characteristicBlock.getParameterList().add(buffValue.toString().trim());
                    }
                }
               
            }
            if (name.equals(PARAMETERS)) {
                lstCmdObject.add(cmdAddDepchar);
                intWhichTag = -1;
            }

            if(!cmdAddDepchar.getCharacteristicBlocks().contains(block)){
                cmdAddDepchar.getCharacteristicBlocks().add(block);
            }

        }

        /**
         * Stores the trimmed FILE-PATH and appends the command at the LONG-NAMES end tag.
         */
        private void handleAddLongNames(String name) {

            boolean valid = validateAganistAllowedCommandList(AllowedCommandList.ADD);
            cmdAddLongNames.setValid(valid);

            if (name.equals("FILE-PATH")) {
                cmdAddLongNames.setFilePath(buffValue.toString().trim());
            } else if (name.equals("LONG-NAMES")) {
                lstCmdObject.add(cmdAddLongNames);
                intWhichTag = -1;
            }

        }

    }
    /**
     * Returns the register itself, so the including handler can set a nested reader's block and
     * action restrictions before calling read.
     */
    public ProcessInstHandler getRegister() {
        return register;
    }

    /**
     * Returns true when no allowed list was loaded or it is empty, otherwise only when the list
     * contains the command's name. Example: if the list holds only the name for DELETE, an ADD
     * command gets false and is still appended, marked invalid.
     */
    public boolean validateAganistAllowedCommandList(AllowedCommandList command) {
        if(validCommandList!=null && !validCommandList.isEmpty()){
                if (validCommandList.contains(command.getName(command))) {
                    return true;
                }
        }   else{
            return true;
        }
        return false;
    }

    /**
     * Replaces the register used by every later start tag, end tag and include check on this
     * reader, so it should be set before read.
     */
    public void setRegister(final ProcessInstHandler register) {
        this.register = register;
    }

}
