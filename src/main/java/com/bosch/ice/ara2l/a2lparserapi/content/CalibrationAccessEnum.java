package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for <code>CALIBRATION_ACCESS</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon ModCommon} object.
 */
public final class CalibrationAccessEnum {

    /**
     * CALIBRATION_ACCESS.
     */
    public static final short CALIBRATION = 0;

    /**
     * NO_CALIBRATION.
     */
    public static final short NO_CALIBRATION = 1;

    /**
     * NOT_IN_MCD_SYSTEM.
     */
    public static final short NOT_IN_MCD_SYSTEM = 2;

    /**
     * OFFLINE_CALIBRATION.
     */
    public static final short OFFLINE_CALIBRATION = 3;

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>CALIBRATION_ACCESS</code> <code>enum</code>
     */
    public static String getString(final short enumshort) {
        // Code 0 returns "CALIBRATION", not "CALIBRATION_ACCESS" as the field comment reads.
        // Values outside 0 to 3 return null. A default short maps to "CALIBRATION".
        switch (enumshort) {
            case CALIBRATION:
                return "CALIBRATION";
            case NO_CALIBRATION:
                return "NO_CALIBRATION";
            case NOT_IN_MCD_SYSTEM:
                return "NOT_IN_MCD_SYSTEM";
            case OFFLINE_CALIBRATION:
                return "OFFLINE_CALIBRATION";
            default:
                return null;
        }
    }
}
