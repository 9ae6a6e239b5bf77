/*
 * Builds the A2L text for one axis description and returns it as a single string, without writing
 * it anywhere. The one static method opens a block with the constant looked up for code 3 and
 * writes six mandatory values unconditionally. It then appends each optional keyword line whose
 * own "is set" test passes, and closes with the same constant so the begin and end lines match. No
 * state is kept between calls, and each line break is read from the line.separator property at the
 * point it is appended.
 */
package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

/**
 * Writes the mandatory fields in fixed order, one per line, then the optional keywords only when
 * set. The order of the append blocks is the output order.
 */
public class AxisDescrFormatter {

    /**
     * Get the string representation of the axis description in A2L format.
     *
     * @param axisDescr the axis description
     * @return the string representation.
     */

    public static String format(AxisDescr axisDescr) {
        
        // The builder is local to the call, so concurrent calls share no buffer.
        StringBuilder formatBuffer = new StringBuilder();

        // A leading line break makes the block start on a fresh line after whatever the caller
        // already holds; the two breaks after the opening line leave one blank line before the
        // first value.
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/begin ");
        formatBuffer.append(A2LBlockConstants.getString((short) 3));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));

        // ATTRIBUTE: Type or attribute of axis
        formatBuffer.append("    ");
        // Mandatory values are indented four spaces and written unquoted, one per line, with no
        // check for unset values.
        formatBuffer.append(axisDescr.getAttribute());
        formatBuffer.append(System.getProperty("line.separator"));

        // INPUT_QUANTITY
        formatBuffer.append("    ");
        // Input quantity and conversion are dereferenced without a check, so either being null
        // throws NullPointerException.
        formatBuffer.append(axisDescr.getInputQuantity().getName());
        formatBuffer.append(System.getProperty("line.separator"));

        // CONVERSION
        formatBuffer.append("    ");
        formatBuffer.append(axisDescr.getConversion().getName());
        formatBuffer.append(System.getProperty("line.separator"));

        // MAX_AXIS_POINTS
        formatBuffer.append("    ");
        // The count is appended in its plain numeric text form, with no padding or quoting.
        formatBuffer.append(axisDescr.getMaxAxisPoints());
        formatBuffer.append(System.getProperty("line.separator"));

        // LOWER_LIMIT
        formatBuffer.append("    ");
        formatBuffer.append(axisDescr.getLowerLimit());
        formatBuffer.append(System.getProperty("line.separator"));

        // UPPER_LIMIT
        formatBuffer.append("    ");
        formatBuffer.append(axisDescr.getUpperLimit());
        formatBuffer.append(System.getProperty("line.separator"));

        // A blank line separates the mandatory values from the optional keyword lines that follow.
        formatBuffer.append(System.getProperty("line.separator"));

        // OPTIONAL_KEYWORDS (only if set)

        // READ_ONLY
        if (axisDescr.isReadOnly()) {
            // This keyword carries no value; the flag being true is the whole content of the line.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 7));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // FORMAT
        if (axisDescr.getFormat() != null && !"".equals(axisDescr.getFormat())) {
            // A null or empty format skips the line; any other value is wrapped in double quotes
            // before it is written.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 3));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(axisDescr.getFormat()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // AXIS_PTS_REF
        if (axisDescr.getAxisPtsRef() != null) {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 20));
            formatBuffer.append(" ");
            // The referenced object's name is written unquoted, while text values such as the
            // format are quoted.
            formatBuffer.append(axisDescr.getAxisPtsRef().getName());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // MAX_GRAD
        if (Float.floatToRawIntBits(axisDescr.getMaxGradient()) != 0) {
            // The test compares raw bits, so only positive zero counts as unset: -0.0f has its
            // sign bit set and is written as "-0.0", and NaN is written too.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 21));
            formatBuffer.append(" ");
            // Floats are appended in their Java string form, so 1.0E10f is written as "1.0E10",
            // not as plain digits.
            formatBuffer.append(axisDescr.getMaxGradient());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // MONOTONY
        if (axisDescr.getMonotony() != null && !"".equals(axisDescr.getMonotony())) {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 97));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getMonotony());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // STEP_SIZE
        if (Double.doubleToRawLongBits(axisDescr.getStepSize()) != 0) {
            // The same raw-bit rule applies to the double step size, so 0.5 is written as "0.5"
            // while positive zero drops the line.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 111));
            formatBuffer.append(" ");
            formatBuffer.append(String.valueOf(axisDescr.getStepSize()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // PHYS_UNIT
        if (axisDescr.getPhysUnit() != null) {
            // Only null skips the unit, so an empty unit still produces a keyword line, unlike the
            // format and byte order checks.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 113));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(axisDescr.getPhysUnit()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // BYTE_ORDER
        if (axisDescr.getByteOrder() != null && !"".equals(axisDescr.getByteOrder())) {
            // The byte order is written as given, without quotes.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 5));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getByteOrder());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // EXTENDED_LIMITS
        if (Double.doubleToRawLongBits(axisDescr.getLowerExtLimit()) != 0
                || Double.doubleToRawLongBits(axisDescr.getUpperExtLimit()) != 0) {
            // Either limit being nonzero writes both on one line, so a lower limit of 0.0 with an
            // upper limit of 5.0 still produces "0.0 5.0".
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 2));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getLowerExtLimit());
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getUpperExtLimit());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // FIX_AXIS_PAR
        if (axisDescr.getFixAxisParOffset() > 0 || axisDescr.getFixAxisParShift() > 0
                || axisDescr.getFixAxisParNumberApo() > 0) {
            // Any one positive value writes all three in the order offset, shift, count. For
            // example, offset 0, shift 2 and count 0 qualifies through the shift alone, while
            // values that are all zero or negative drop the line.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 22));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParOffset());
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParShift());
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParNumberApo());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // FIX_AXIS_PAR_DIST
        if (axisDescr.getFixAxisParDistOffset() > 0 || axisDescr.getFixAxisParDistDistance() > 0
                || axisDescr.getFixAxisParDistNumberApo() > 0) {
            // This uses the same any-positive rule as the block above, writing the values in the
            // order offset, distance, count.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 98));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParDistOffset());
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParDistDistance());
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getFixAxisParDistNumberApo());
            formatBuffer.append(System.getProperty("line.separator"));
        }
        
        // FIX_AXIS_PAR_LIST
        if (axisDescr.getFixAxisParList() != null) {

            // Any non-null list writes the nested block, so an empty list still yields the begin
            // line, a line holding only indentation, and the end line.
            formatBuffer.append("    ");
            formatBuffer.append("/begin ");
            formatBuffer.append(A2LBlockConstants.getString((short) 17));
            formatBuffer.append(System.getProperty("line.separator"));

            formatBuffer.append("    ");
            // Each value is followed by a space, so {1.0f, 2.5f} gives "    1.0 2.5 " with a
            // trailing space before the line break.
            for (float element : axisDescr.getFixAxisParList()) {
                formatBuffer.append((element));
                formatBuffer.append(" ");
            }
            formatBuffer.append(System.getProperty("line.separator"));
            
            formatBuffer.append("    ");
            formatBuffer.append("/end ");
            formatBuffer.append(A2LBlockConstants.getString((short) 17));
            // The indentation is appended after the end keyword, so the closing line ends in four
            // spaces before its break.
            formatBuffer.append("    ");
            formatBuffer.append(System.getProperty("line.separator"));
        }
        
        // DEPOSIT
        if (axisDescr.getDeposit() != null && !"".equals(axisDescr.getDeposit())) {
            // The deposit value is written unquoted, exactly as returned.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 23));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getDeposit());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // CURVE_AXIS_REF
        if (axisDescr.getCurveAxisRef() != null && !"".equals(axisDescr.getCurveAxisRef())) {
            // Unlike the axis points reference, this value is appended directly rather than
            // through a getName call.
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 103));
            formatBuffer.append(" ");
            formatBuffer.append(axisDescr.getCurveAxisRef());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // A blank line precedes the closing line, which reuses the opening block constant so the
        // block nests correctly in the file.
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/end ");
        formatBuffer.append(A2LBlockConstants.getString((short) 3));
        formatBuffer.append(System.getProperty("line.separator"));

        // The returned text starts and ends with a line break, so consecutive blocks concatenate
        // cleanly.
        return formatBuffer.toString();
    }

}
