package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for <code>STD_AXIS</code> property (key words STD_AXIS, FIX_AXIS, COM_AXIS, RES_AXIS, CURVE_AXIS)
 * of the {@link com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts AxisPts} object.
 */
public final class AxisEnum {

    /**
     * Standard axis.
     */
    public static final short STD_AXIS = 0;

    /**
     * Fix axis.
     */
    public static final short FIX_AXIS = 1;

    /**
     * Common axis.
     */
    public static final short COM_AXIS = 2;

    /**
     * Rescale axis.
     */
    public static final short RES_AXIS = 3;

    /**
     * Curve axis.
     */
    public static final short CURVE_AXIS = 4;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumString a <code>short</code> enum value.
     * @return a String equivalent for the axis <code>enum</code>.
     */
    public static String getString(final short enumString) {
        // Case order does not follow value order (RES_AXIS 3 comes before COM_AXIS 2), which does
        // not matter in a switch. STD_AXIS is 0, so a default short maps to "STD_AXIS". Values
        // outside 0 to 4 return null.
        switch (enumString) {
            case STD_AXIS:
                return "STD_AXIS";
            case FIX_AXIS:
                return "FIX_AXIS";
            case RES_AXIS:
                return "RES_AXIS";
            case COM_AXIS:
                return "COM_AXIS";
            case CURVE_AXIS:
                return "CURVE_AXIS";
            default:
                return null;
        }
    }
}
