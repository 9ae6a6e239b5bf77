package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>IDENTIFICATION</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout RecordLayout} object for
 * <code>FNC_VALUES</code>, <code>NO_RESCALE_POINTS</code> and <code>NO_AXIS_PTS</code>
 * keywords or the <code>DATATYPE</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod CompuMethod} object.
 */
public final class DataTypeEnum {

    /**
     * DATATYPE UBYTE.
     */
    public static final short UBYTE = 0;

    /**
     * DATATYPE SBYTE.
     */
    public static final short SBYTE = 1;

    /**
     * DATATYPE UWORD.
     */
    public static final short UWORD = 2;

    /**
     * DATATYPE SWORD.
     */
    public static final short SWORD = 3;

    /**
     * DATATYPE ULONG.
     */
    public static final short ULONG = 4;

    /**
     * DATATYPE SLONG.
     */
    public static final short SLONG = 5;

    /**
     * DATATYPE FLOAT32_IEEE.
     */
    public static final short FLOAT32_IEEE = 6;

    /**
     * DATATYPE FLOAT64_IEEE.
     */
    public static final short FLOAT64_IEEE = 7;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>DATATYPE</code> <code>enum</code>.
     */
    public static String getString(final short enumshort) {
        // Codes run from 0 to 7, and anything else returns null. For example, getString((short) 6)
        // returns "FLOAT32_IEEE". UBYTE is 0, so a default short reads as "UBYTE" rather than
        // null.
        switch (enumshort) {
            case UBYTE:
                return "UBYTE";
            case SBYTE:
                return "SBYTE";
            case UWORD:
                return "UWORD";
            case SWORD:
                return "SWORD";
            case ULONG:
                return "ULONG";
            case SLONG:
                return "SLONG";
            case FLOAT32_IEEE:
                return "FLOAT32_IEEE";
            case FLOAT64_IEEE:
                return "FLOAT64_IEEE";
            default:
                return null;
        }
    }
}
