/*
 * Translates the numeric codes of optional A2L keywords back into the keyword text. Each code is a
 * public static final short, so it is a compile-time constant that getString can use directly as a
 * case label. The codes run from 2 to 138, mostly one apart, and getString returns null for any
 * short that no constant carries. The class keeps no state, so the same code always yields the
 * same string no matter when or how often getString is called.
 */
package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Codes of the optional A2L keywords. The parser passes them as the first argument of the
 * three-argument parameter event.
 */
public final class A2LKeyword {

    /**
     * EXTENDED_LIMITS keyword.
     */
    public static final short EXTENDED_LIMITS = 2;

    /**
     * FORMAT keyword.
     */
    public static final short FORMAT = 3;

    /**
     * DISPLAY_IDENTIFIER keyword.
     */
    public static final short DISPLAY_IDENTIFIER = 4;

    /**
     * BYTE_ORDER keyword.
     */
    public static final short BYTE_ORDER = 5;

    /**
     * BIT_MASK keyword.
     */
    public static final short BIT_MASK = 6;

    /**
     * READ_ONLY keyword.
     */
    public static final short READ_ONLY = 7;

    /**
     * GUARD_RAILS keyword.
     */
    public static final short GUARD_RAILS = 8;

    /**
     * REF_MEMORY_SEGMENT keyword.
     */
    public static final short REF_MEMORY_SEGMENT = 9;

    /**
     * COMPARISON_QUANTITY keyword.
     */
    public static final short COMPARISON_QUANTITY = 10;

    /**
     * MAX_REFRESH keyword.
     */
    public static final short MAX_REFRESH = 11;

    /**
     * CALIBRATION_ACCESS keyword.
     */
    public static final short CALIBRATION_ACCESS = 12;

    /**
     * MATRIX_DIM keyword.
     */
    public static final short MATRIX_DIM = 13;

    /**
     * NUMBER keyword.
     */
    public static final short NUMBER = 14;

    /**
     * LEFT_SHIFT keyword.
     */
    public static final short LEFT_SHIFT = 15;

    /**
     * RIGHT_SHIFT keyword.
     */
    public static final short RIGHT_SHIFT = 16;

    /**
     * SIGN_EXTEND keyword.
     */
    public static final short SIGN_EXTEND = 17;

    /**
     * ANNOTATION_LABEL keyword.
     */
    public static final short ANNOTATION_LABEL = 18;

    /**
     * ANNOTATION_ORIGIN keyword.
     */
    public static final short ANNOTATION_ORIGIN = 19;

    /**
     * AXIS_PTS_REF keyword.
     */
    public static final short AXIS_PTS_REF = 20;

    /**
     * MAX_GRAD keyword.
     */
    public static final short MAX_GRAD = 21;

    /**
     * FIX_AXIS_PAR keyword.
     */
    public static final short FIX_AXIS_PAR = 22;

    /**
     * DEPOSIT keyword.
     */
    public static final short DEPOSIT = 23;

    /**
     * FORMULA_INV keyword.
     */
    public static final short FORMULA_INV = 25;

    /**
     * COEFFS keyword.
     */
    public static final short COEFFS = 26;

    /**
     * COMPU_TAB_REF keyword.
     */
    public static final short COMPU_TAB_REF = 27;

    /**
     * REF_UNIT keyword.
     */
    public static final short REF_UNIT = 28;

    /**
     * DEFAULT_VALUE keyword.
     */
    public static final short DEFAULT_VALUE = 29;

    /**
     * FRAME_MEASUREMENT keyword.
     */
    public static final short FRAME_MEASUREMENT = 30;

    /**
     * FUNCTION_VERSION keyword.
     */
    public static final short FUNCTION_VERSION = 31;

    /**
     * ROOT keyword.
     */
    public static final short ROOT = 32;

    /**
     * VERSION keyword.
     */
    public static final short VERSION = 33;

    /**
     * READ_WRITE keyword.
     */
    public static final short READ_WRITE = 34;

    /**
     * ARRAY_SIZE keyword.
     */
    public static final short ARRAY_SIZE = 35;

    /**
     * ECU_ADDRESS keyword.
     */
    public static final short ECU_ADDRESS = 36;

    /**
     * ERROR_MASK keyword.
     */
    public static final short ERROR_MASK = 37;

    /**
     * S_REC_LAYOUT keyword.
     */
    public static final short S_REC_LAYOUT = 38;

    /**
     * DATA_SIZE keyword.
     */
    public static final short DATA_SIZE = 39;

    /**
     * ALIGNMENT_WORD keyword.
     */
    public static final short ALIGNMENT_WORD = 40;

    /**
     * ALIGNMENT_FLOAT32_IEEE keyword.
     */
    public static final short ALIGNMENT_FLOAT32_IEEE = 41;

    /**
     * ALIGNMENT_FLOAT64_IEEE keyword.
     */
    public static final short ALIGNMENT_FLOAT64_IEEE = 42;

    /**
     * ADDR_EPK keyword.
     */
    public static final short ADDR_EPK = 43;

    /**
     * EPK keyword.
     */
    public static final short EPK = 44;

    /**
     * SUPPLIER keyword.
     */
    public static final short SUPPLIER = 45;

    /**
     * CUSTOMER keyword.
     */
    public static final short CUSTOMER = 46;

    /**
     * CUSTOMER_NO keyword.
     */
    public static final short CUSTOMER_NO = 47;

    /**
     * USER keyword.
     */
    public static final short USER = 48;

    /**
     * PHONE_NO keyword.
     */
    public static final short PHONE_NO = 49;

    /**
     * ECU keyword.
     */
    public static final short ECU = 50;

    /**
     * CPU_TYPE keyword.
     */
    public static final short CPU_TYPE = 51;

    /**
     * NO_OF_INTERFACES keyword.
     */
    public static final short NO_OF_INTERFACES = 52;

    /**
     * ECU_CALIBRATION_OFFSET keyword.
     */
    public static final short ECU_CALIBRATION_OFFSET = 53;

    /**
     * SYSTEM_CONSTANT keyword.
     */
    public static final short SYSTEM_CONSTANT = 54;

    /**
     * AXIS_PTS_X keyword.
     */
    public static final short AXIS_PTS_X = 55;

    /**
     * AXIS_PTS_Y keyword.
     */
    public static final short AXIS_PTS_Y = 56;

    /**
     * AXIS_PTS_Z keyword.
     */
    public static final short AXIS_PTS_Z = 57;

    /**
     * AXIS_RESCALE_X keyword.
     */
    public static final short AXIS_RESCALE_X = 58;

    /**
     * AXIS_RESCALE_Y keyword.
     */
    public static final short AXIS_RESCALE_Y = 59;

    /**
     * AXIS_RESCALE_Z keyword.
     */
    public static final short AXIS_RESCALE_Z = 60;

    /**
     * NO_AXIS_PTS_X keyword.
     */
    public static final short NO_AXIS_PTS_X = 61;

    /**
     * NO_AXIS_PTS_Y keyword.
     */
    public static final short NO_AXIS_PTS_Y = 62;

    /**
     * NO_AXIS_PTS_Z keyword.
     */
    public static final short NO_AXIS_PTS_Z = 63;

    /**
     * NO_RESCALE_X keyword.
     */
    public static final short NO_RESCALE_X = 64;

    /**
     * NO_RESCALE_Y keyword.
     */
    public static final short NO_RESCALE_Y = 65;

    /**
     * NO_RESCALE_Z keyword.
     */
    public static final short NO_RESCALE_Z = 66;

    /**
     * FIX_NO_AXIS_PTS_X keyword.
     */
    public static final short FIX_NO_AXIS_PTS_X = 67;

    /**
     * FIX_NO_AXIS_PTS_Y keyword.
     */
    public static final short FIX_NO_AXIS_PTS_Y = 68;

    /**
     * FIX_NO_AXIS_PTS_Z keyword.
     */
    public static final short FIX_NO_AXIS_PTS_Z = 69;

    /**
     * SRC_ADDR_X keyword.
     */
    public static final short SRC_ADDR_X = 70;

    /**
     * SRC_ADDR_Y keyword.
     */
    public static final short SRC_ADDR_Y = 71;

    /**
     * SRC_ADDR_Z keyword.
     */
    public static final short SRC_ADDR_Z = 72;

    /**
     * RIP_ADDR_X keyword.
     */
    public static final short RIP_ADDR_X = 73;

    /**
     * RIP_ADDR_Y keyword.
     */
    public static final short RIP_ADDR_Y = 74;

    /**
     * RIP_ADDR_Z keyword.
     */
    public static final short RIP_ADDR_Z = 75;

    /**
     * RIP_ADDR_W keyword.
     */
    public static final short RIP_ADDR_W = 76;

    /**
     * SHIFT_OP_X keyword.
     */
    public static final short SHIFT_OP_X = 77;

    /**
     * SHIFT_OP_Y keyword.
     */
    public static final short SHIFT_OP_Y = 78;

    /**
     * SHIFT_OP_Z keyword.
     */
    public static final short SHIFT_OP_Z = 79;

    /**
     * OFFSET_X keyword.
     */
    public static final short OFFSET_X = 80;

    /**
     * OFFSET_Y keyword.
     */
    public static final short OFFSET_Y = 81;

    /**
     * OFFSET_Z keyword.
     */
    public static final short OFFSET_Z = 82;

    /**
     * DIST_OP_X keyword.
     */
    public static final short DIST_OP_X = 83;

    /**
     * DIST_OP_Y keyword.
     */
    public static final short DIST_OP_Y = 84;

    /**
     * DIST_OP_Z keyword.
     */
    public static final short DIST_OP_Z = 85;

    /**
     * RESERVED keyword.
     */
    public static final short RESERVED = 86;

    /**
     * SI_EXPONENTS keyword.
     */
    public static final short SI_EXPONENTS = 87;

    /**
     * UNIT_CONVERSION keyword.
     */
    public static final short UNIT_CONVERSION = 88;

    /**
     * VAR_SEPARATOR keyword.
     */
    public static final short VAR_SEPARATOR = 89;

    /**
     * VAR_NAMING keyword.
     */
    public static final short VAR_NAMING = 90;

    /**
     * VAR_MEASUREMENT keyword.
     */
    public static final short VAR_MEASUREMENT = 91;

    /**
     * VAR_SELECTION_CHARACTERISTIC keyword.
     */
    public static final short VAR_SELECTION_CHARACTERISTIC = 92;

    /**
     * ALIGNMENT_LONG keyword.
     */
    public static final short ALIGNMENT_LONG = 93;

    /**
     * ALIGNMENT_BYTE keyword.
     */
    public static final short ALIGNMENT_BYTE = 94;

    /**
     * FNC_VALUES keyword.
     */
    public static final short FNC_VALUES = 95;

    /**
     * IDENTIFICATION keyword.
     */
    public static final short IDENTIFICATION = 96;

    /**
     * MONOTONY keyword.
     */
    public static final short MONOTONY = 97;

    /**
     * FIX_AXIS_PAR_DIST keyword.
     */
    public static final short FIX_AXIS_PAR_DIST = 98;

    /**
     * PROJECT_NO keyword.
     */
    public static final short PROJECT_NO = 99;

    /**
     * ECU_ADDRESS_EXTENSION keyword.
     */
    public static final short ECU_ADDRESS_EXTENSION = 101;

    /**
     * CURVE_AXIS_REF keyword.
     */
    public static final short CURVE_AXIS_REF = 103;

    /**
     * STATIC_RECORD_LAYOUT keyword.
     */
    public static final short STATIC_RECORD_LAYOUT = 104;

    /**
     * CALIBRATION_HANDLE_TEXT keyword.
     */
    public static final short CALIBRATION_HANDLE_TEXT = 105;

    /**
     * COEFFS_LINEAR keyword.
     */
    public static final short COEFFS_LINEAR = 106;

    /**
     * STATUS_STRING_REF keyword.
     */
    public static final short STATUS_STRING_REF = 107;

    /**
     * DEFAULT_VALUE_NUMERIC keyword.
     */
    public static final short DEFAULT_VALUE_NUMERIC = 108;

    /**
     * DISCRETE keyword.
     */
    public static final short DISCRETE = 109;

    /**
     * LAYOUT keyword.
     */
    public static final short LAYOUT = 110;

    /**
     * STEP_SIZE keyword.
     */
    public static final short STEP_SIZE = 111;

    /**
     * SYMBOL_LINK keyword.
     */
    public static final short SYMBOL_LINK = 112;

    /**
     * PHYS_UNIT keyword.
     */
    public static final short PHYS_UNIT = 113;

    /**
     * SRC_ADDR_4 keyword.
     */
    public static final short SRC_ADDR_4 = 114;

    /**
     * SRC_ADDR_5 keyword.
     */
    public static final short SRC_ADDR_5 = 115;

    /**
     * AXIS_PTS_4 keyword.
     */
    public static final short AXIS_PTS_4 = 116;

    /**
     * AXIS_PTS_5 keyword.
     */
    public static final short AXIS_PTS_5 = 117;

    /**
     * AXIS_RESCALE_4 keyword.
     */
    public static final short AXIS_RESCALE_4 = 118;

    /**
     * AXIS_RESCALE_5 keyword.
     */
    public static final short AXIS_RESCALE_5 = 119;

    /**
     * DIST_OP_4 keyword.
     */
    public static final short DIST_OP_4 = 120;

    /**
     * DIST_OP_5 keyword.
     */
    public static final short DIST_OP_5 = 121;

    /**
     * NO_AXIS_PTS_4 keyword.
     */
    public static final short NO_AXIS_PTS_4 = 122;

    /**
     * NO_AXIS_PTS_5 keyword.
     */
    public static final short NO_AXIS_PTS_5 = 123;

    /**
     * NO_RESCALE_4 keyword.
     */
    public static final short NO_RESCALE_4 = 124;

    /**
     * NO_RESCALE_5 keyword.
     */
    public static final short NO_RESCALE_5 = 125;

    /**
     * FIX_NO_AXIS_PTS_4 keyword.
     */
    public static final short FIX_NO_AXIS_PTS_4 = 126;

    /**
     * FIX_NO_AXIS_PTS_5 keyword.
     */
    public static final short FIX_NO_AXIS_PTS_5 = 127;

    /**
     * RIP_ADDR_4 keyword.
     */
    public static final short RIP_ADDR_4 = 128;

    /**
     * RIP_ADDR_5 keyword.
     */
    public static final short RIP_ADDR_5 = 129;

    /**
     * SHIFT_OP_4 keyword.
     */
    public static final short SHIFT_OP_4 = 130;

    /**
     * SHIFT_OP_5 keyword.
     */
    public static final short SHIFT_OP_5 = 131;

    /**
     * OFFSET_4 keyword.
     */
    public static final short OFFSET_4 = 132;

    /**
     * OFFSET_5 keyword.
     */
    public static final short OFFSET_5 = 133;

    /**
     * ALIGNMENT_INT64 keyword.
     */
    public static final short ALIGNMENT_INT64 = 134;

    /**
     * STATIC_ADDRESS_OFFSETS keyword.
     */
    public static final short STATIC_ADDRESS_OFFSETS = 135;

    /**
     * ENCODING keyword.
     */
    public static final short ENCODING = 137;

    /**
     * A2ML_VERSION keyword.
     */
    public static final short A2ML_VERSION = 138;

    /**
     * Returns the keyword as spelled in A2L files.
     *
     * @param keyword the keyword code
     * @return the string. If the passed value does not match, null is returned.
     */
    public static String getString(final short keyword) {
        // The short argument is compared by value against each constant, and every case returns at
        // once, so no case falls through into the next. A caller passing a literal must cast it:
        // getString((short) 3) yields "FORMAT", while getString(3) does not compile, because Java
        // does not narrow an int argument to short in a method call. Two case labels with the same
        // value are a compile error, so a new constant that reuses an existing code cannot get a
        // case of its own here.
        switch (keyword) {
            // The cases follow the ascending code order of the fields. Order has no effect on
            // which case matches, but keeping it makes a gap in the codes show as a jump between
            // neighbouring cases. The lowest code is 2, so getString((short) 0) and
            // getString((short) 1) match no case and return null.
            case EXTENDED_LIMITS:
                // Each returned string is typed by hand to equal its field name. Renaming a field,
                // or adding a keyword, needs a matching case label and string here, or the
                // constant and its text stop agreeing.
                return "EXTENDED_LIMITS";
            case FORMAT:
                return "FORMAT";
            case DISPLAY_IDENTIFIER:
                return "DISPLAY_IDENTIFIER";
            case BYTE_ORDER:
                return "BYTE_ORDER";
            case BIT_MASK:
                return "BIT_MASK";
            case READ_ONLY:
                return "READ_ONLY";
            case GUARD_RAILS:
                return "GUARD_RAILS";
            case REF_MEMORY_SEGMENT:
                return "REF_MEMORY_SEGMENT";
            case COMPARISON_QUANTITY:
                return "COMPARISON_QUANTITY";
            case MAX_REFRESH:
                return "MAX_REFRESH";
            case CALIBRATION_ACCESS:
                return "CALIBRATION_ACCESS";
            case MATRIX_DIM:
                return "MATRIX_DIM";
            case NUMBER:
                return "NUMBER";
            case LEFT_SHIFT:
                return "LEFT_SHIFT";
            case RIGHT_SHIFT:
                return "RIGHT_SHIFT";
            case SIGN_EXTEND:
                return "SIGN_EXTEND";
            case ANNOTATION_LABEL:
                return "ANNOTATION_LABEL";
            case ANNOTATION_ORIGIN:
                return "ANNOTATION_ORIGIN";
            // AXIS_PTS_REF, code 20, is a single keyword with no per-axis variants, unlike the
            // AXIS_PTS_X to AXIS_PTS_5 codes further down.
            case AXIS_PTS_REF:
                return "AXIS_PTS_REF";
            case MAX_GRAD:
                return "MAX_GRAD";
            // FIX_AXIS_PAR is 22 while FIX_AXIS_PAR_DIST is 98. The longer name is a distinct
            // keyword with its own case, not a variant derived from 22.
            case FIX_AXIS_PAR:
                return "FIX_AXIS_PAR";
            // DEPOSIT is 23 and the next constant, FORMULA_INV, is 25, so getString((short) 24)
            // reaches the default and returns null.
            case DEPOSIT:
                return "DEPOSIT";
            case FORMULA_INV:
                return "FORMULA_INV";
            // COEFFS, 26, and COEFFS_LINEAR, 106, are unrelated codes, so a shared prefix in the
            // returned strings says nothing about where the codes lie.
            case COEFFS:
                return "COEFFS";
            case COMPU_TAB_REF:
                return "COMPU_TAB_REF";
            case REF_UNIT:
                return "REF_UNIT";
            // DEFAULT_VALUE, 29, and DEFAULT_VALUE_NUMERIC, 108, are separate codes with separate
            // strings; looking up one never returns the other.
            case DEFAULT_VALUE:
                return "DEFAULT_VALUE";
            case FRAME_MEASUREMENT:
                return "FRAME_MEASUREMENT";
            case FUNCTION_VERSION:
                return "FUNCTION_VERSION";
            case ROOT:
                return "ROOT";
            case VERSION:
                return "VERSION";
            case READ_WRITE:
                return "READ_WRITE";
            case ARRAY_SIZE:
                return "ARRAY_SIZE";
            // Keywords sharing the ECU prefix are spread across the table: ECU_ADDRESS is 36, ECU
            // is 50, ECU_CALIBRATION_OFFSET is 53 and ECU_ADDRESS_EXTENSION is 101.
            case ECU_ADDRESS:
                return "ECU_ADDRESS";
            case ERROR_MASK:
                return "ERROR_MASK";
            case S_REC_LAYOUT:
                return "S_REC_LAYOUT";
            case DATA_SIZE:
                return "DATA_SIZE";
            case ALIGNMENT_WORD:
                return "ALIGNMENT_WORD";
            case ALIGNMENT_FLOAT32_IEEE:
                return "ALIGNMENT_FLOAT32_IEEE";
            case ALIGNMENT_FLOAT64_IEEE:
                return "ALIGNMENT_FLOAT64_IEEE";
            case ADDR_EPK:
                return "ADDR_EPK";
            case EPK:
                return "EPK";
            case SUPPLIER:
                return "SUPPLIER";
            case CUSTOMER:
                return "CUSTOMER";
            case CUSTOMER_NO:
                return "CUSTOMER_NO";
            case USER:
                return "USER";
            case PHONE_NO:
                return "PHONE_NO";
            case ECU:
                return "ECU";
            case CPU_TYPE:
                return "CPU_TYPE";
            case NO_OF_INTERFACES:
                return "NO_OF_INTERFACES";
            case ECU_CALIBRATION_OFFSET:
                return "ECU_CALIBRATION_OFFSET";
            case SYSTEM_CONSTANT:
                return "SYSTEM_CONSTANT";
            // From 55 upward the codes form families with one keyword per axis letter, X then Y
            // then Z, three consecutive codes each: AXIS_PTS 55 to 57, AXIS_RESCALE 58 to 60,
            // NO_AXIS_PTS 61 to 63, NO_RESCALE 64 to 66, FIX_NO_AXIS_PTS 67 to 69 and SRC_ADDR 70
            // to 72. Within such a family the Z code is the X code plus 2; for AXIS_RESCALE, 58 +
            // 2 = 60.
            case AXIS_PTS_X:
                return "AXIS_PTS_X";
            case AXIS_PTS_Y:
                return "AXIS_PTS_Y";
            case AXIS_PTS_Z:
                return "AXIS_PTS_Z";
            case AXIS_RESCALE_X:
                return "AXIS_RESCALE_X";
            case AXIS_RESCALE_Y:
                return "AXIS_RESCALE_Y";
            case AXIS_RESCALE_Z:
                return "AXIS_RESCALE_Z";
            case NO_AXIS_PTS_X:
                return "NO_AXIS_PTS_X";
            case NO_AXIS_PTS_Y:
                return "NO_AXIS_PTS_Y";
            case NO_AXIS_PTS_Z:
                return "NO_AXIS_PTS_Z";
            case NO_RESCALE_X:
                return "NO_RESCALE_X";
            case NO_RESCALE_Y:
                return "NO_RESCALE_Y";
            case NO_RESCALE_Z:
                return "NO_RESCALE_Z";
            case FIX_NO_AXIS_PTS_X:
                return "FIX_NO_AXIS_PTS_X";
            case FIX_NO_AXIS_PTS_Y:
                return "FIX_NO_AXIS_PTS_Y";
            case FIX_NO_AXIS_PTS_Z:
                return "FIX_NO_AXIS_PTS_Z";
            case SRC_ADDR_X:
                return "SRC_ADDR_X";
            case SRC_ADDR_Y:
                return "SRC_ADDR_Y";
            case SRC_ADDR_Z:
                return "SRC_ADDR_Z";
            // RIP_ADDR takes four codes, 73 to 76, because it also has a W member. The families
            // after it therefore each start one code later: SHIFT_OP at 77, OFFSET at 80 and
            // DIST_OP at 83, each again in X, Y, Z order up to 85.
            case RIP_ADDR_X:
                return "RIP_ADDR_X";
            case RIP_ADDR_Y:
                return "RIP_ADDR_Y";
            case RIP_ADDR_Z:
                return "RIP_ADDR_Z";
            case RIP_ADDR_W:
                return "RIP_ADDR_W";
            case SHIFT_OP_X:
                return "SHIFT_OP_X";
            case SHIFT_OP_Y:
                return "SHIFT_OP_Y";
            case SHIFT_OP_Z:
                return "SHIFT_OP_Z";
            case OFFSET_X:
                return "OFFSET_X";
            case OFFSET_Y:
                return "OFFSET_Y";
            case OFFSET_Z:
                return "OFFSET_Z";
            case DIST_OP_X:
                return "DIST_OP_X";
            case DIST_OP_Y:
                return "DIST_OP_Y";
            case DIST_OP_Z:
                return "DIST_OP_Z";
            // RESERVED, code 86, is handled like every other keyword and yields "RESERVED". It
            // does not mark unused codes; those return null.
            case RESERVED:
                return "RESERVED";
            case SI_EXPONENTS:
                return "SI_EXPONENTS";
            case UNIT_CONVERSION:
                return "UNIT_CONVERSION";
            // VAR_SEPARATOR through VAR_SELECTION_CHARACTERISTIC take 89 to 92 in a row.
            // getString((short) 92) returns the longest string in this switch, at 28 characters.
            case VAR_SEPARATOR:
                return "VAR_SEPARATOR";
            case VAR_NAMING:
                return "VAR_NAMING";
            case VAR_MEASUREMENT:
                return "VAR_MEASUREMENT";
            case VAR_SELECTION_CHARACTERISTIC:
                return "VAR_SELECTION_CHARACTERISTIC";
            case ALIGNMENT_LONG:
                return "ALIGNMENT_LONG";
            case ALIGNMENT_BYTE:
                return "ALIGNMENT_BYTE";
            case FNC_VALUES:
                return "FNC_VALUES";
            case IDENTIFICATION:
                return "IDENTIFICATION";
            case MONOTONY:
                return "MONOTONY";
            case FIX_AXIS_PAR_DIST:
                return "FIX_AXIS_PAR_DIST";
            // PROJECT_NO is 99 and ECU_ADDRESS_EXTENSION is 101, so 100 has no case and returns
            // null. Likewise 102 lies between 101 and CURVE_AXIS_REF at 103 and also returns null.
            case PROJECT_NO:
                return "PROJECT_NO";
            case ECU_ADDRESS_EXTENSION:
                return "ECU_ADDRESS_EXTENSION";
            case CURVE_AXIS_REF:
                return "CURVE_AXIS_REF";
            case STATIC_RECORD_LAYOUT:
                return "STATIC_RECORD_LAYOUT";
            case CALIBRATION_HANDLE_TEXT:
                return "CALIBRATION_HANDLE_TEXT";
            case COEFFS_LINEAR:
                return "COEFFS_LINEAR";
            case STATUS_STRING_REF:
                return "STATUS_STRING_REF";
            case DEFAULT_VALUE_NUMERIC:
                return "DEFAULT_VALUE_NUMERIC";
            case DISCRETE:
                return "DISCRETE";
            case LAYOUT:
                return "LAYOUT";
            case STEP_SIZE:
                return "STEP_SIZE";
            case SYMBOL_LINK:
                return "SYMBOL_LINK";
            case PHYS_UNIT:
                return "PHYS_UNIT";
            // Codes 114 to 133 hold the _4 and _5 variants in pairs, 4 then 5. The families come
            // in a different order than in the X, Y, Z block: SRC_ADDR 114 and 115, AXIS_PTS 116
            // and 117, AXIS_RESCALE 118 and 119, DIST_OP 120 and 121, then NO_AXIS_PTS,
            // NO_RESCALE, FIX_NO_AXIS_PTS, RIP_ADDR, SHIFT_OP and OFFSET up to 133. No fixed
            // offset leads from an X code to its 4 code: AXIS_PTS_X 55 becomes AXIS_PTS_4 116, a
            // step of 61, while SRC_ADDR_X 70 becomes SRC_ADDR_4 114, a step of 44.
            case SRC_ADDR_4:
                return "SRC_ADDR_4";
            case SRC_ADDR_5:
                return "SRC_ADDR_5";
            // getString((short) 116) returns "AXIS_PTS_4" while getString((short) 55) returns
            // "AXIS_PTS_X"; the digit forms never reuse a code of the letter forms.
            case AXIS_PTS_4:
                return "AXIS_PTS_4";
            case AXIS_PTS_5:
                return "AXIS_PTS_5";
            case AXIS_RESCALE_4:
                return "AXIS_RESCALE_4";
            case AXIS_RESCALE_5:
                return "AXIS_RESCALE_5";
            case DIST_OP_4:
                return "DIST_OP_4";
            case DIST_OP_5:
                return "DIST_OP_5";
            case NO_AXIS_PTS_4:
                return "NO_AXIS_PTS_4";
            case NO_AXIS_PTS_5:
                return "NO_AXIS_PTS_5";
            case NO_RESCALE_4:
                return "NO_RESCALE_4";
            case NO_RESCALE_5:
                return "NO_RESCALE_5";
            case FIX_NO_AXIS_PTS_4:
                return "FIX_NO_AXIS_PTS_4";
            case FIX_NO_AXIS_PTS_5:
                return "FIX_NO_AXIS_PTS_5";
            case RIP_ADDR_4:
                return "RIP_ADDR_4";
            case RIP_ADDR_5:
                return "RIP_ADDR_5";
            case SHIFT_OP_4:
                return "SHIFT_OP_4";
            case SHIFT_OP_5:
                return "SHIFT_OP_5";
            case OFFSET_4:
                return "OFFSET_4";
            case OFFSET_5:
                return "OFFSET_5";
            // ALIGNMENT_INT64, 134, sits after the _4 and _5 block rather than next to the other
            // ALIGNMENT keywords (40 to 42, 93 and 94). The alignment codes therefore cannot be
            // found as one range.
            case ALIGNMENT_INT64:
                return "ALIGNMENT_INT64";
            case STATIC_ADDRESS_OFFSETS:
                return "STATIC_ADDRESS_OFFSETS";
            // STATIC_ADDRESS_OFFSETS is 135 and ENCODING is 137, so getString((short) 136) matches
            // no case and returns null.
            case ENCODING:
                return "ENCODING";
            // A2ML_VERSION, 138, is the highest code. Anything above it, up to Short.MAX_VALUE at
            // 32767, returns null.
            case A2ML_VERSION:
                return "A2ML_VERSION";
            // The default catches every value that no case names: 0, 1, 24, 100, 102, 136, every
            // value above 138, and all negative shorts such as (short) -1.
            default:
                // Returning null instead of throwing means an unknown code never raises an error
                // here, so a caller must test the result. String concatenation would turn it into
                // the text "null", and calling a method on it throws NullPointerException.
                return null;
        }
    }
}
