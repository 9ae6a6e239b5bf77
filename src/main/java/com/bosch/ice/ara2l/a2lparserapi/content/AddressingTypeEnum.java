package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>ADDRESSING_TYPE</code> property (key word DIRECT) of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.ModPar ModPar} object.
 */
public final class AddressingTypeEnum {

    /**
     * ADDRESSING_TYPE PBYTE.
     */
    public static final short PBYTE = 1;

    /**
     * ADDRESSING_TYPE PWORD.
     */
    public static final short PWORD = 2;

    /**
     * ADDRESSING_TYPE PLONG.
     */
    public static final short PLONG = 3;

    /**
     * ADDRESSING_TYPE DIRECT.
     */
    public static final short DIRECT = 4;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumString the short enum value to be converted to a String.
     * @return a String equivalent for the <code>ADDRESSING_TYPE</code> <code>enum</code>.
     */
    public static String getString(final short enumString) {
        // Codes start at 1, so 0, the default value of a short field, returns null. For example,
        // getString((short) 4) returns "DIRECT".
        switch (enumString) {
            case PBYTE:
                return "PBYTE";
            case PWORD:
                return "PWORD";
            case PLONG:
                return "PLONG";
            case DIRECT:
                return "DIRECT";
            default:
                return null;
        }
    }
}
