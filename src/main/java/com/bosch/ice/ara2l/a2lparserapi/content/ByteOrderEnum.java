package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for byte order of the {@link com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon ModCommon} object.
 */
public final class ByteOrderEnum {

    /**
     * BYTE_ORDER LITTLE_ENDIAN.
     */
    public static final short LITTLE_ENDIAN = 0;

    /**
     * BYTE_ORDER BIG_ENDIAN.
     */
    public static final short BIG_ENDIAN = 1;

    /**
     * BYTE_ORDER MSB_LAST.
     */
    public static final short MSB_LAST = 2;

    /**
     * BYTE_ORDER MSB_FIRST.
     */
    public static final short MSB_FIRST = 3;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumString the enum string.
     * @return a String equivalent for the <code>BYTE_ORDER</code> <code>enum</code>.
     */
    public static String getString(final short enumString) {
        // Each of the four codes returns its own keyword; no two codes are folded into one string.
        // LITTLE_ENDIAN is 0, so a default short reads as "LITTLE_ENDIAN".
        switch (enumString) {
            case LITTLE_ENDIAN:
                return "LITTLE_ENDIAN";
            case BIG_ENDIAN:
                return "BIG_ENDIAN";
            case MSB_LAST:
                return "MSB_LAST";
            case MSB_FIRST:
                return "MSB_FIRST";
            default:
                return null;
        }
    }
}
