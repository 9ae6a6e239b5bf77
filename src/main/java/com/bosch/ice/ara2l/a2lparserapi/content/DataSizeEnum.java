package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for <code>DATA_SIZE</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.ModPar ModPar} object.
 */
public final class DataSizeEnum {

    /**
     * DATA_SIZE BYTE.
     */
    public static final short BYTE = 1;

    /**
     * DATA_SIZE WORD.
     */
    public static final short WORD = 2;

    /**
     * DATA_SIZE LONG.
     */
    public static final short LONG = 3;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>DATA_SIZE</code> <code>enum</code>
     */
    public static String getString(final short enumshort) {
        // Codes start at 1, so 0 and anything above 3 return null. For example, getString((short)
        // 2) returns "WORD".
        switch (enumshort) {
            case BYTE:
                return "BYTE";
            case WORD:
                return "WORD";
            case LONG:
                return "LONG";
            default:
                return null;
        }
    }
}
