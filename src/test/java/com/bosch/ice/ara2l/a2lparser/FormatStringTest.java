/*
 * Checks FormatString.shiftDecimal: a positive shift subtracts from the decimals after the dot and
 * a negative one adds to them, kept within the ranges shown, and a format without a dot throws
 * AAMException.
 */
package com.bosch.ice.ara2l.a2lparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;

/** The FORMAT shift that CHGUNIT and CHGLABELUNIT apply to every label. */
class FormatStringTest {

    @Test
    void positiveShiftRemovesDecimalsDownToZero() throws AAMException {
        assertEquals("%8.1", FormatString.shiftDecimal("%8.3", 2));
        // 3 - 5 = -2, so the decimals stop at 0.
        assertEquals("%8.0", FormatString.shiftDecimal("%8.3", 5));
    }

    @Test
    void negativeShiftAddsDecimalsUpToLengthLessOne() throws AAMException {
        assertEquals("%8.5", FormatString.shiftDecimal("%8.3", -2));
        // 3 + 9 = 12, which is cut to 7, one less than the length 8.
        assertEquals("%8.7", FormatString.shiftDecimal("%8.3", -9));
    }

    @Test
    void formatWithoutDotIsRefused() {
        assertThrows(AAMException.class, () -> FormatString.shiftDecimal("%8", 1));
    }
}
