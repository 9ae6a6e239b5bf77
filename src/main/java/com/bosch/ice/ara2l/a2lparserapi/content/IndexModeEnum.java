package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>INDEX_MODE</code> property (COLUMN_DIR, ROW_DIR, ALTERNATE_WITH_X
 * ALTERNATE_WITH_Y, ALTERNATE_CURVES) of the {@link com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout RecordLayout}
 * object.
 */
public final class IndexModeEnum {

    /**
     * INDEX MODE COLUMN_DIR.
     */
    public static final short COLUMN_DIR = 1;

    /**
     * INDEX MODE ROW_DIR.
     */
    public static final short ROW_DIR = 2;

    /**
     * INDEX MODE ALTERNATE_WITH_X.
     */
    public static final short ALTERNATE_WITH_X = 3;

    /**
     * INDEX MODE ALTERNATE_WITH_Y.
     */
    public static final short ALTERNATE_WITH_Y = 4;

    /**
     * INDEX MODE ALTERNATE_CURVES.
     */
    public static final short ALTERNATE_CURVES = 5;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumString a <code>short</code> enum value.
     * @return a String equivalent for the <code>INDEX_MODE</code> <code>enum</code>.
     */
    public static String getString(short enumString) {
        // Codes start at 1, so 0 and values above 5 return null. For example, getString((short) 3)
        // returns "ALTERNATE_WITH_X".
        switch (enumString) {
            case COLUMN_DIR:
                return "COLUMN_DIR";
            case ROW_DIR:
                return "ROW_DIR";
            case ALTERNATE_WITH_X:
                return "ALTERNATE_WITH_X";
            case ALTERNATE_WITH_Y:
                return "ALTERNATE_WITH_Y";
            case ALTERNATE_CURVES:
                return "ALTERNATE_CURVES";
            default:
                return null;
        }
    }
}
