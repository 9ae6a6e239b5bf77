package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for A2L Block constants that contains only a string.
 */
public final class A2LBlockConstants {

    /**
     * ANNOTATION block.
     */
    public static final short ANNOTATION = 1;

    /**
     * ANNOTATION line block.
     */
    public static final short ANNOTATION_TEXT = 2;

    /**
     * AXSIS_DESCR block.
     */
    public static final short AXIS_DESCR = 3;

    /**
     * AXIS_PTS block.
     */
    public static final short AXIS_PTS = 4;

    /**
     * BIT_OPERATION block.
     */
    public static final short BIT_OPERATION = 5;

    /**
     * CALIBRATION_HANDLE block.
     */
    public static final short CALIBRATION_HANDLE = 6;

    /**
     * CALIBRATION_METHOD block.
     */
    public static final short CALIBRATION_METHOD = 7;

    /**
     * CHARACTERISTIC block.
     */
    public static final short CHARACTERISTIC = 8;

    /**
     * CHECKSUM block.
     */
    public static final short CHECKSUM = 9;

    /**
     * COMPU_METHOD block.
     */
    public static final short COMPU_METHOD = 10;

    /**
     * COMPU_TAB block.
     */
    public static final short COMPU_TAB = 11;

    /**
     * COMPU_VTAB block.
     */
    public static final short COMPU_VTAB = 12;

    /**
     * COMPU_VTAB_RANGE block.
     */
    public static final short COMPU_VTAB_RANGE = 13;

    /**
     * DEF_CHARACTERISTIC block.
     */
    public static final short DEF_CHARACTERISTIC = 14;

    /**
     * DEPENDENT_CHARACTERISTIC block.
     */
    public static final short DEPENDENT_CHARACTERISTIC = 15;

    /**
     * EVENT_GROUP block.
     */
    public static final short EVENT_GROUP = 16;

    /**
     * FIX_AXIS_PAR_LIST block.
     */
    public static final short FIX_AXIS_PAR_LIST = 17;

    /**
     * FORMULA block.
     */
    public static final short FORMULA = 18;

    /**
     * FRAME block.
     */
    public static final short FRAME = 19;

    /**
     * FUNCTION block.
     */
    public static final short FUNCTION = 20;

    /**
     * FUNCTION_LIST block.
     */
    public static final short FUNCTION_LIST = 21;

    /**
     * GROUP block.
     */
    public static final short GROUP = 22;

    /**
     * HEADER block.
     */
    public static final short HEADER = 23;

    /**
     * IF_DATA block.
     */
    public static final short IF_DATA = 24;

    /**
     * IN_MEASUREMENT block.
     */
    public static final short IN_MEASUREMENT = 25;

    /**
     * LOC_MEASUREMENT block.
     */
    public static final short LOC_MEASUREMENT = 26;

    /**
     * MAP_LIST block.
     */
    public static final short MAP_LIST = 27;

    /**
     * MEASUREMENT block.
     */
    public static final short MEASUREMENT = 28;

    /**
     * MEMORY_LAYOUT block.
     */
    public static final short MEMORY_LAYOUT = 29;

    /**
     * MEMORY_SEGMENT block.
     */
    public static final short MEMORY_SEGMENT = 30;

    /**
     * MODULE block.
     */
    public static final short MODULE = 31;

    /**
     * MOD_COMMON block.
     */
    public static final short MOD_COMMON = 32;

    /**
     * MOD_PAR block.
     */
    public static final short MOD_PAR = 33;

    /**
     * OUT_MEASUREMENT block.
     */
    public static final short OUT_MEASUREMENT = 34;

    /**
     * PROJECT block.
     */
    public static final short PROJECT = 35;

    /**
     * RASTER block.
     */
    public static final short RASTER = 36;

    /**
     * RECORD_LAYOUT block.
     */
    public static final short RECORD_LAYOUT = 37;

    /**
     * REF_CHARACTERISTIC block.
     */
    public static final short REF_CHARACTERISTIC = 38;

    /**
     * REF_GROUP block.
     */
    public static final short REF_GROUP = 39;

    /**
     * REF_MEASUREMENT block.
     */
    public static final short REF_MEASUREMENT = 40;

    /**
     * SEED_KEY block.
     */
    public static final short SEED_KEY = 41;

    /**
     * SOURCE block.
     */
    public static final short SOURCE = 42;

    /**
     * SUB_FUNCTION block.
     */
    public static final short SUB_FUNCTION = 43;

    /**
     * SUB_GROUP block.
     */
    public static final short SUB_GROUP = 44;

    /**
     * UNIT block.
     */
    public static final short UNIT = 45;

    /**
     * USER_RIGHTS block.
     */
    public static final short USER_RIGHTS = 46;

    /**
     * VARIANT_CODING block.
     */
    public static final short VARIANT_CODING = 47;

    /**
     * VAR_ADDRESS block.
     */
    public static final short VAR_ADDRESS = 48;

    /**
     * VAR_CHARACTERISTIC block.
     */
    public static final short VAR_CHARACTERISTIC = 49;

    /**
     * VAR_CRITERION block.
     */
    public static final short VAR_CRITERION = 50;

    /**
     * VAR_FORBIDDEN_COMB block.
     */
    public static final short VAR_FORBIDDEN_COMB = 51;

    /**
     * VIRTUAL block.
     */
    public static final short VIRTUAL = 52;

    /**
     * VIRTUAL_CHARACTERISTIC block.
     */
    public static final short VIRTUAL_CHARACTERISTIC = 53;

    /**
     * A2ML block.
     */
    public static final short A2ML = 54;

    /**
     * FUNCTION_VERSION block.
     */
    public static final short FUNCTION_VERSION = 55;

    /**
     * STATUS_STRING_REF block.
     */
    public static final short STATUS_STRING_REF = 56;

    /**
     * Returns a String corresponding to an A2l structure.
     *
     * @param a2lid the A2L constant
     * @return the string. If the passed value does not match, null is returned.
     */
    public static String getString(final short a2lid) {
        // Ids 1 to 56 return the name of their constant; any other short returns null. For
        // example, getString((short) 24) returns "IF_DATA". Each case label must be a distinct
        // constant, so giving two constants the same value stops compilation. A constant added
        // above returns null here until it gets its own case.
        switch (a2lid) {
            // ANNOTATION and ANNOTATION_TEXT are separate ids, 1 and 2, and return different
            // strings.
            case ANNOTATION:
                return "ANNOTATION";
            case ANNOTATION_TEXT:
                return "ANNOTATION_TEXT";
            case AXIS_DESCR:
                return "AXIS_DESCR";
            case AXIS_PTS:
                return "AXIS_PTS";
            case BIT_OPERATION:
                return "BIT_OPERATION";
            case CALIBRATION_HANDLE:
                return "CALIBRATION_HANDLE";
            case CALIBRATION_METHOD:
                return "CALIBRATION_METHOD";
            case CHARACTERISTIC:
                return "CHARACTERISTIC";
            case CHECKSUM:
                return "CHECKSUM";
            case COMPU_METHOD:
                return "COMPU_METHOD";
            case COMPU_TAB:
                return "COMPU_TAB";
            case COMPU_VTAB:
                return "COMPU_VTAB";
            case COMPU_VTAB_RANGE:
                return "COMPU_VTAB_RANGE";
            case DEF_CHARACTERISTIC:
                return "DEF_CHARACTERISTIC";
            case DEPENDENT_CHARACTERISTIC:
                return "DEPENDENT_CHARACTERISTIC";
            case EVENT_GROUP:
                return "EVENT_GROUP";
            case FIX_AXIS_PAR_LIST:
                return "FIX_AXIS_PAR_LIST";
            case FORMULA:
                return "FORMULA";
            case FRAME:
                return "FRAME";
            case FUNCTION:
                return "FUNCTION";
            case FUNCTION_LIST:
                return "FUNCTION_LIST";
            case GROUP:
                return "GROUP";
            case HEADER:
                return "HEADER";
            case IF_DATA:
                return "IF_DATA";
            case IN_MEASUREMENT:
                return "IN_MEASUREMENT";
            case LOC_MEASUREMENT:
                return "LOC_MEASUREMENT";
            case MAP_LIST:
                return "MAP_LIST";
            case MEASUREMENT:
                return "MEASUREMENT";
            case MEMORY_LAYOUT:
                return "MEMORY_LAYOUT";
            case MEMORY_SEGMENT:
                return "MEMORY_SEGMENT";
            case MODULE:
                return "MODULE";
            case MOD_COMMON:
                return "MOD_COMMON";
            case MOD_PAR:
                return "MOD_PAR";
            case OUT_MEASUREMENT:
                return "OUT_MEASUREMENT";
            case PROJECT:
                return "PROJECT";
            case RASTER:
                return "RASTER";
            case RECORD_LAYOUT:
                return "RECORD_LAYOUT";
            case REF_CHARACTERISTIC:
                return "REF_CHARACTERISTIC";
            case REF_GROUP:
                return "REF_GROUP";
            case REF_MEASUREMENT:
                return "REF_MEASUREMENT";
            case SEED_KEY:
                return "SEED_KEY";
            case SOURCE:
                return "SOURCE";
            case SUB_FUNCTION:
                return "SUB_FUNCTION";
            case SUB_GROUP:
                return "SUB_GROUP";
            case UNIT:
                return "UNIT";
            case USER_RIGHTS:
                return "USER_RIGHTS";
            case VARIANT_CODING:
                return "VARIANT_CODING";
            case VAR_ADDRESS:
                return "VAR_ADDRESS";
            case VAR_CHARACTERISTIC:
                return "VAR_CHARACTERISTIC";
            case VAR_CRITERION:
                return "VAR_CRITERION";
            case VAR_FORBIDDEN_COMB:
                return "VAR_FORBIDDEN_COMB";
            case VIRTUAL:
                return "VIRTUAL";
            case VIRTUAL_CHARACTERISTIC:
                return "VIRTUAL_CHARACTERISTIC";
            case A2ML:
                return "A2ML";
            case FUNCTION_VERSION:
                return "FUNCTION_VERSION";
            case STATUS_STRING_REF:
                return "STATUS_STRING_REF";
            // Null rather than an exception, so callers must check before using the result.
            default:
                return null;
        }
    }
}
