package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>MODE</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.Function Function} object.
 */
public final class ModeEnum {

    /**
     * MODE ABSOLUTE.
     */
    public static final short ABSOLUTE = 1;

    /**
     * MODE DIFFERENCE.
     */
    public static final short DIFFERENCE = 2;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>MODE</code> <code>enum</code>.
     */
    public static String getString(final short enumshort) {
        // Codes start at 1, so 0 returns null. This differs from DepositEnum, where ABSOLUTE is 0,
        // so passing a DepositEnum code here gives the wrong name.
        switch (enumshort) {
            case ABSOLUTE:
                return "ABSOLUTE";
            case DIFFERENCE:
                return "DIFFERENCE";
            default:
                return null;
        }
    }
}
