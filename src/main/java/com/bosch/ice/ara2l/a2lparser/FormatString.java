package com.bosch.ice.ara2l.a2lparser;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;

/**
 * contains utility function for modifying format string in a a2l block, if needed.
 */
public final class FormatString {

    /**
     * the logger to be used.
     */
    private static ILogger logger = A2LFactory.getLogger(FormatString.class.getName());

    /**
     * private constructor of this utility class.
     */
    private FormatString() {
    }

    /*
     * shift the decimal places of a format string ("%length.layout"): a positive shift
     * removes decimal places, a negative shift adds them (limited to length - 1).
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static String shiftDecimal(final String format, final int formatShift) throws AAMException {
        // Uses the first '%' and the first '.'; everything after the dot must be a plain integer
        // or parseInt throws NumberFormatException.
        int per = format.indexOf('%');
        int dot = format.indexOf('.');

        if (per != -1 && dot != -1) {

            /* THE LENGTH ATTRIBUTE OF THE FORMAT BLOCK */
            final String length = format.substring(per + 1, dot);

            /* THE LAYOUT ATTRIBUTE OF THE FORMAT BLOCK */
            final String layout = format.substring(dot + 1, format.length());

            int decimalPlaces = 0;

            if ((null != layout) && (!"".equals(layout))) {
                decimalPlaces = Integer.parseInt(layout);
            }

            int length1 = 0;

            // An empty length is only warned about and taken as 0 for the upper limit used when
            // decimals are added.
            if ((null != length) && (!"".equals(length))) {
                length1 = Integer.parseInt(length);
            } else {
                logger.sendWarning(" The length attribute of  Format is 0 or \"\": ASAP specification not followed Strictly. The format String is: " + format, MESSAGETYPE.A2LEXTD_WARN.name(), "",
                        "");
            }

            int newdecimalPlaces = decimalPlaces;

            String newformat = null;

            // Positive shift removes decimal places, never below 0: "%8.3" shifted by 2 gives
            // "%8.1", shifted by 5 gives "%8.0".
            if (formatShift > 0) {

                if (formatShift >= decimalPlaces) {
                    newdecimalPlaces = 0;
                } else {
                    newdecimalPlaces = decimalPlaces - formatShift;
                }

                newformat = "%" + length + "." + newdecimalPlaces;
            } else {
                // A shift of 0 also takes this branch, so it can still lower decimals that exceed
                // length - 1.
                int formatShift1 = Math.abs(formatShift);

                // Decimal places are capped at length - 1: "%8.3" shifted by -2 gives "%8.5", and
                // shifted by -9 gives "%8.7".
                if ((formatShift1 + decimalPlaces) <= (length1 - 1)) {
                    newdecimalPlaces = formatShift1 + decimalPlaces;
                } else {
                    newdecimalPlaces = Math.max(0, length1 - 1);
                }

                newformat = "%" + length + "." + newdecimalPlaces;
            }

            return newformat;

        }
        throw new AAMException("cannot find % or . in Format String");
    }

}
