/*
 * Declares the names that command-file handling compares against, mostly upper-case hyphenated tag
 * texts plus a few lower-case names. ProcessInstHandler implements this interface so that it can
 * use the names unqualified, taking action keys and block names for its register from them. Fields
 * of an interface are implicitly public, static and final. Each String one set from a literal is a
 * compile-time constant that gets copied into the classes that use it, so changing its text needs
 * those classes recompiled. The fields declared as Object hold Strings too, but they are not
 * constants of that kind.
 */
package com.bosch.ice.ara2l.a2lextender.command;

public interface TagConstants  {


    // Tag constants
    static final String NAME = "NAME";
    /**
     * Listed as a block under ADD, DELETE and ADDSTR2LONGID in ProcessInstHandler.
     */
    static final String CHARACTERISTIC = "CHARACTERISTIC";
    static final String REFERENCE_NAMES = "REFERENCE-NAMES";
    static final String REFERENCE_NAME = "REFERENCE-NAME";
    static final String DISPLAY_NAME = "DISPLAY-NAME";
    /**
     * Listed as a block under DELETE, ADDSTR2LONGID and UPDATE, which makes it the only block
     * UPDATE accepts.
     */
    static final String MEASUREMENT = "MEASUREMENT";
    static final String LOCMEASUREMENTS = "LOC-MEASUREMENTS";
    static final String LOCMEASUREMENT = "LOC-MEASUREMENT";
    static final String INMEASUREMENTS = "IN-MEASUREMENTS";
    static final String INMEASUREMENT = "IN-MEASUREMENT";
    static final String OUTMEASUREMENTS = "OUT-MEASUREMENTS";
    static final String OUTMEASUREMENT = "OUT-MEASUREMENT";
    static final String MEASUREMENTNAME = "MEASUREMENT-NAME";
    /**
     * Lower-case, unlike the tag texts, and equals is case-sensitive, so "inverse" never matches
     * "INVERSE".
     */
    static final String DELETE_ATT = "inverse";
    /**
     * An action key in ProcessInstHandler, where its block list holds MEASUREMENT, CHARACTERISTIC
     * and IF-DATA.
     */
    static final String DELETE = "DELETE";
    static final String A2L_BLOCK = "A2L-BLOCK";
    static final String A2LBLOCKNAME = "A2L-BLOCK-NAME";
    static final String IFDATABLOCKNAME = "IFDATA-BLOCK-NAME";
    static final String IFDATABLOCKNAMES = "IFDATA-BLOCK-NAMES";
    static final String A2LBLOCKNAMES = "A2L-BLOCK-NAMES";
    static final String A2LBLOCKNAMENEW = "A2L-BLOCK-NAME-NEW";
    static final String EXTFILETYPE = "EXT-FILE-TYPE";
    static final String FILE_PATH = "EXT-FILE-PATH";

    /**
     * An action key whose eleven blocks are checked by validateTag and validateActionBlock, though
     * validateValue skips this action.
     */
    static final String ADD = "ADD";

    static final String LONGID = "LONG-ID";
    static final String TYPE = "TYPE";
    static final String ADDRESS = "ADDRESS";
    static final String DEPOSIT = "DEPOSIT";
    static final String MAXDIFF = "MAX-DIFF";
    static final String CONVERSION = "CONVERSION";
    static final String LOWERLIMIT = "LOWER-LIMIT";
    static final String UPPERLIMIT = "UPPER-LIMIT";
    static final String OPTIONALPARAMS = "OPTIONAL-PARAMS";
    /**
     * Accepted as a block under both ADD and ADDSTR2LONGID.
     */
    static final String GROUP = "GROUP";
    static final String ROOT = "ROOT";
    static final String REFCHARACTERISTIC = "REF-CHARACTERISTIC";
    static final String REFCHARACTERISTICS = "REF-CHARACTERISTICS";

    static final String REFMEASUREMENT = "REF-MEASUREMENT";
    static final String REFMEASUREMENTNAME = "REF-MEASUREMENT-NAME";
    static final String REFMEASUREMENTS = "REF-MEASUREMENTS";

    static final String FUNCTIONLIST = "FUNCTION-LIST";
    /**
     * Accepted as a block under both ADD and ADDSTR2LONGID, and distinct from FUNCTION-LIST, which
     * only ADD lists.
     */
    static final String FUNCTION = "FUNCTION";
    static final String FUNCTIONVERSION = "FUNCTION-VERSION";
    static final String SUBFUNCTIONS = "SUB-FUNCTIONS";
    static final String SUBFUNCTION = "SUB-FUNCTION";
    static final String FUNCTIONNAME = "FUNCTION-NAME";

    static final String SUBGROUPS = "SUB-GROUPS";
    static final String SUBGROUP = "SUB-GROUP";
    static final String GROUPNAME = "GROUP-NAME";

    static final String VALUE = "VALUE";
    /**
     * ADD's list holds this and DISPLAY-IDENTIFIER by their exact hyphenated texts.
     */
    static final String SYSTEMCONSTANT = "SYSTEM-CONSTANT";
    static final String DISPLAYIDENTIFIER = "DISPLAY-IDENTIFIER";

    static final String FORMAT = "FORMAT";
    static final String BYTEORDER = "BYTE-ORDER";
    static final String BITMASK = "BIT-MASK";
    static final String NUMBER = "NUMBER";
    static final String EXTENDEDLIMITS = "EXTENDED-LIMITS";

    static final String NEWCOMPUMETHODNAME = "NEW-COMPU-METHOD-NAME";
    static final String READONLY = "READ-ONLY";
    static final String GUARDRAILS = "GUARD-RAILS";

    static final String DISCRETE = "DISCRETE";
    static final String STEPSIZE = "STEP-SIZE";
    static final String SYMBOLLINK = "SYMBOL-LINK";
    static final String SYMBOLNAME = "SYMBOL-NAME";
    /**
     * Holds the same text as OFFSET below, so equality checks cannot tell the two names apart.
     */
    static final String SYMBOLOFFSET = "OFFSET";
    static final String PHYSUNIT = "PHYS-UNIT";
    static final String MAXREFRESH = "MAX-REFRESH";
    static final String SCALINGUNIT = "SCALING-UNIT";
    static final String REFRESHRATE = "REFRESH-RATE";

    /**
     * The last entry in ADD's block list.
     */
    static final String DEPENDENTCHARACTERISTIC = "DEPENDENT-CHARACTERISTIC";
    static final String DEFCHARACTERISTICS = "DEF-CHARACTERISTICS";
    static final String DEFCHARACTERISTIC = "DEF-CHARACTERISTIC";
    static final String VIRTUALCHARACTERISTIC = "VIRTUAL-CHARACTERISTIC";
    /**
     * Differs from REF-MEMORY-SEGMENT below only in its first separator, and equality checks treat
     * the two as different tags.
     */
    static final String REF_MEMORYSEGMENT = "REF_MEMORY-SEGMENT";

    static final String COMPARISONQUANTITY = "COMPARISON-QUANTITY";

    static final String ATTRIBUTE = "ATTRIBUTE";
    static final String INPUTQUANTITY = "INPUTQUANTITY";
    static final String MAXAXISPOINTS = "MAX-AXIS-POINTS";
    static final String AXISPTSREF = "AXIS-PTS-REF";
    /**
     * Written with an underscore, unlike the hyphenated AXIS-PTS-REF above, so only that exact
     * spelling matches.
     */
    static final String AXISPTS = "AXIS_PTS";
    static final String MAXGRAD = "MAX-GRAD";
    static final String MONOTONY = "MONOTONY";
    static final String SHIFT = "SHIFT";
    static final String NUMBERAPO = "NUMBERAPO";
    static final String DISTANCE = "DISTANCE";
    static final String FIXAXISPARLIST = "FIX-AXIS-PAR-LIST";
    static final String CURVEAXISREF = "CURVE-AXIS-REF";

    static final String CALIBRATIONACCESS = "CALIBRATION-ACCESS";
    static final String ENCODING = "ENCODING";
    static final String XDIM = "XDIM";
    static final String YDIM = "YDIM";
    static final String ZDIM = "ZDIM";

    static final String ECUADDRESSEXTENSION = "ECU-ADDRESS-EXTENSION";
    static final String MAPLIST = "MAP-LIST";
    static final String REFMEMORYSEGMENT = "REF-MEMORY-SEGMENT";
    /**
     * Listed as a block only under DELETE.
     */
    static final String IFDATA = "IF-DATA";
    static final String AXISDESCR = "AXIS-DESCR";

    static final String FIXAXISPAR = "FIX-AXIS-PAR";
    static final String FIXAXISPARDIST = "FIX-AXIS-PAR-DIST";

    /**
     * The text "ANNOTATION" is what ADD's block list matches for this name.
     */
    static final String ADDANNO = "ANNOTATION";

    static final String ANNOTATIONLABEL = "ANNOTATION-LABEL";
    static final String ANNOTATIONORIGIN = "ANNOTATION-ORIGIN";
    static final String ANNOTATIONTEXT = "ANNOTATION-TEXT";

    /**
     * An action key that accepts six blocks, two of them taken from A2LBlockConstants.
     */
    static final String ADDSTR2LONGID = "ADDSTR2LONGID";
    static final String STR2ADD = "STR2ADD";
    static final String POSITION = "POSITION";
    static final String POSTFIX = "POSTFIX";
    static final String COMPUMETHODNAME = "COMPU-METHOD-NAME";

    /**
     * An action key whose single block is the code-10 entry from A2LBlockConstants.
     */
    static final String CHGUNIT = "CHGUNIT";
    static final String OLDUNIT = "OLD-UNIT";
    static final String NEWUNIT = "NEW-UNIT";
    static final String FACTOR = "FACTOR";
    /**
     * The same text as SYMBOLOFFSET above.
     */
    static final String OFFSET = "OFFSET";
    static final String FORMATSHIFT = "FORMAT-SHIFT";

    /**
     * These three are lower-case, so they never equal the upper-case tag names such as A2L-BLOCK.
     */
    static final String A2LBLOCK = "a2lBlock";
    static final String ACTION = "action";
    static final String FILEPATH = "filepath";

    static final String A2LFILEPATH = "A2L-FILE-PATH";
    static final String COMMANDFILEPATH = "COMMAND-FILE-PATH";
    static final String OUTPUTFILEPATH = "OUTPUT-FILE-PATH";
    static final String LOGFILEPATH = "LOG-FILE-PATH";

    static final String KEEPEMPTYFUNCSGROUPS = "KEEP-EMPTY-FUNCS-GROUPS";
    static final String ENABLETIMESTAMPINLOGS = "ENABLE-TIMESTAMP-INLOGS";

    /**
     * An action key whose only block is the empty string.
     */
    static final String CHKMISSINGLONGID = "CHK-MISSING-LONGID";
    static final String A2LBLOCKS = "A2L-BLOCKS";
    static final String BLOCKNAME = "BLOCK-NAME";
    static final String OUTFILEPATH = "OUT-FILE-PATH";

    static final String LANGUAGE = "LANGUAGE";
    static final String CHGLABELUNIT = "CHGLABELUNIT";
    static final String CHGFORMULAE = "CHGFORMULAE";
    static final String DDSPECIFICLABELS = "DD-SPECIFIC-LABELS";
    /**
     * The text is COMPU-METHOD-LONG-ID, not the field's name, and matching goes by that text.
     */
    static final String DESCRIPTION = "COMPU-METHOD-LONG-ID";

    static final String UNREFAXISPTS = "UNREF-AXISPTS";
    static final String UNREFCOMPUMETHOD = "UNREF-COMPU-METHOD";
    static final String UNREFCOMPUVTAB = "UNREF-COMPU-VTAB";
    static final String UNREFRECORDLAYOUT = "UNREF-RECORD-LAYOUT";

    static final String CHGINPUTQTY = "CHGINPUTQTY";
    static final String AXIS = "AXIS";
    static final String NEWINPUTQUANTITY = "NEW-INPUT-QUANTITY";
    static final String LONGNAMES = "LONG-NAMES";

    /**
     * "FILE-PATH" differs from FILE_PATH's "EXT-FILE-PATH", so the two names match different tags.
     */
    static final String XMLFILEPATH = "FILE-PATH";

    /**
     * Typed as Object, so a String variable or parameter needs a cast to take it. equals still
     * compares the held String's text.
     */
    static final Object ULFLOGFILE = "ULF-FILE-PATH";

    static final Object ALLOWEDCOMMANDFILEPATH = "ALLOWED-COMMAND-FILE-PATH";

    static final Object INCLUDESTMT = "INCLUDE-STATEMENT";

    static final Object CHARACTERISTICNAME = "CHARACTERISTIC-NAME";

    static final Object FORMULA = "FORMULA";

    static final Object PARAMETER = "PARAMETER";

    static final Object PARAMETERS = "PARAMETERS";

    /**
     * ProcessInstHandler uses this as a TreeMap key. That works because the runtime object is a
     * String and compares with the other String keys.
     */
    static final Object UPDATE = "UPDATE";

    static final Object EXPANDARRAYELEMENTS = "EXPAND-ARRAY-ELEMENTS";

    static final Object BLOCKARRAYELEMENTNAMES = "BLOCK-ARRAY-ELEMENT-NAMES";

    static final Object ARRAYELEMENT = "ARRAY-ELEMENT";

    static final Object STARTINDEX = "START-INDEX";

    static final Object PVERNAMEDB3 = "PVER-NAME-DB3";

    /**
     * Lower-case camel text, so it equals neither the upper-case UPDATE nor any hyphenated tag
     * name.
     */
    static final String UPDATE_REFERENCE_ATTR = "updateReferences";

}
