package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>DEPOSIT</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout RecordLayout} object.
 */
public final class DepositEnum {

    /**
     * DEPOSIT ABSOLUTE.
     */
    public static final short ABSOLUTE = 0;

    /**
     * DEPOSIT DIFFERENCE.
     */
    public static final short DIFFERENCE = 1;

    /**
     * Only static members are used, so no instance is ever needed.
     */
    private DepositEnum() {
        // Do not instantiate
    }

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>DEPOSIT</code> <code>enum</code>.
     */
    public static String getString(final short enumshort) {
        // ABSOLUTE is 0 and DIFFERENCE is 1 here, unlike ModeEnum, where the same names are 1 and
        // 2. The two sets of codes must not be mixed.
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
