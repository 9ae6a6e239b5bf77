package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>CONVERSION_TYPE</code> property (key words TAB_INTP, TAB_NOINTP, TAB_VERB,
 * RAT_FUNC, FORM) in the {@link com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod CompuMethod} object.
 */
public final class ConversionTypeEnum {

    /**
     * CONVERSION_TYPE TAB_INTP.
     */
    public static final short TAB_INTP = 0;

    /**
     * CONVERSION_TYPE TAB_NOINTP.
     */
    public static final short TAB_NOINTP = 1;

    /**
     * CONVERSION_TYPE TAB_VERB.
     */
    public static final short TAB_VERB = 2;

    /**
     * CONVERSION_TYPE RAT_FUNC.
     */
    public static final short RAT_FUNC = 3;

    /**
     * CONVERSION_TYPE FORM.
     */
    public static final short FORM = 4;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>CONVERSION_TYPE</code> enum.
     */
    public static String getString(final short enumshort) {
        // Codes run from 0 to 4, and anything else returns null. For example, getString((short) 3)
        // returns "RAT_FUNC". TAB_INTP is 0, so an uninitialised short reads as "TAB_INTP".
        switch (enumshort) {
            case TAB_INTP:
                return "TAB_INTP";
            case TAB_NOINTP:
                return "TAB_NOINTP";
            case TAB_VERB:
                return "TAB_VERB";
            case RAT_FUNC:
                return "RAT_FUNC";
            case FORM:
                return "FORM";
            default:
                return null;
        }
    }
}
