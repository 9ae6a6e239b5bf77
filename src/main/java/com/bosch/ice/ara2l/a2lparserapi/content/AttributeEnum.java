package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for attribute <code>ATTRIBUTE</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts AxisPts} object.
 */
public final class AttributeEnum {

    /**
     * ATTRIBUTE INTERN.
     */
    public static final short INTERN = 0;

    /**
     * ATTRIBUTE EXTERN.
     */
    public static final short EXTERN = 1;

    /**
     * Prevent instantiation of this class.
     */
    private AttributeEnum() {
    }

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumString a <code>short</code> enum value.
     * @return a String equivalent for the <code>ATTRIBUTE</code> <code>enum</code>.
     */
    public static String getString(final short enumString) {
        // INTERN is 0, so an uninitialised short field reads as "INTERN", not null. Any value
        // other than 0 or 1 returns null.
        switch (enumString) {
            case INTERN:
                return "INTERN";
            case EXTERN:
                return "EXTERN";
            default:
                return null;
        }
    }
}
