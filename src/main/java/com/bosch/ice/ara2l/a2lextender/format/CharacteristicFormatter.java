/*
 * Turns one Characteristic object into the text of a CHARACTERISTIC block, built in a single
 * StringBuilder that format creates and returns. Nine mandatory fields come first, one per
 * indented line, with no keywords. Optional elements follow and are written only when the model
 * holds a value; for most of them a null, an empty string or zero counts as absent. Nested content
 * goes to other formatters: IF_DATA dumps to FormatterUtils, annotations to AnnotationFormatter,
 * axis descriptions to AxisDescrFormatter, and dependent and virtual characteristics to the
 * private charFormatter, which appends to the same buffer. Line ends come from the line.separator
 * system property, so the output differs between platforms.
 */
package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;
import com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh;
import com.bosch.ice.ara2l.a2lparserapi.aom.VirtualCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.Iterator;

/**
 * Formats CHARACTERISTIC-object into an A2L "/begin CHARACTERISTIC ... /end CHARACTERISTIC" block.
 */
public class CharacteristicFormatter {

  /**
   * Formats a Characteristic object to a String.
   * 
   * @param characteristic
   *        whose type is <code>Characteristic</code>
   * 
   * @return formatted Characteristic as a String
   */
  public static String format(Characteristic characteristic) {
    // The buffer is local, so format keeps no state between calls and can be called for many
    // characteristics in turn; charFormatter below writes into this same buffer.
    StringBuilder formatBuffer = new StringBuilder();

    // CHARACTERISTIC block
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    // A line separator has just been written, so the block starts on a fresh line even when the
    // results of several calls are joined; the block name is looked up in A2LBlockConstants by its
    // numeric key.
    formatBuffer.append(FormatConstants.BEGIN);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 8));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    // The second separator leaves a blank line between the header and the mandatory fields; the
    // closing lines mirror this.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // Mandatory elements
    formatBuffer.append(FormatConstants.TAB);
    // Mandatory fields carry no keyword, so their fixed order (name, long identifier, type,
    // address, deposit, max diff, conversion, lower limit, upper limit) is the only thing that
    // tells them apart; reordering these appends changes their meaning.
    formatBuffer.append(characteristic.getName());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    // The long identifier is quoted through addDoubleQuotesForLongID, while FORMAT, SYMBOL_LINK
    // and PHYS_UNIT below use addDoubleQuotes.
    formatBuffer.append(Utilities.addDoubleQuotesForLongID(characteristic.getLongIdentifier()));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(characteristic.getType());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    // The address is written as upper-case hex with a 0x prefix and no padding: an address of 6699
    // gives 0x1A2B. Long.toHexString reads a negative value as unsigned, so -1 gives sixteen F
    // digits.
    formatBuffer.append("0x");
    formatBuffer.append(Long.toHexString(characteristic.getAddress()).toUpperCase());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    // getDeposit and getConversion are dereferenced without a check, so both must be non-null or a
    // NullPointerException is thrown; only their names are written.
    formatBuffer.append(characteristic.getDeposit().getName());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(characteristic.getMaxDiff());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(characteristic.getConversion().getName());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(characteristic.getLowerLimit());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(characteristic.getUpperLimit());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // A blank line separates the mandatory fields from the optional elements.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // Optional Elements

    // DISPLAY_IDENTIFIER
    if ((characteristic.getDisplayIdentifier() != null)
        && !"".equals(characteristic.getDisplayIdentifier())) {
      // This is written only for a non-null, non-empty identifier, and the value goes out
      // unquoted, unlike FORMAT below.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 4));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getDisplayIdentifier());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // FORMAT
    if ((characteristic.getFormat() != null) && !"".equals(characteristic.getFormat())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 3));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.addDoubleQuotes(characteristic.getFormat()));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // BYTE_ORDER
    if ((characteristic.getByteOrder() != null) && !"".equals(characteristic.getByteOrder())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 5));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getByteOrder());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // ENCODING_TYPE
    if ((characteristic.getEncodingType() != null) && !"".equals(characteristic.getEncodingType())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 137));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getEncodingType());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // BIT_MASK
    if ((characteristic.getBitMask() != null) && !"".equals(characteristic.getBitMask())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 6));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getBitMask());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // NUMBER
    if (characteristic.getNumber() != 0) {
      // A number of 0 counts as not set, so no line is produced for it.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 14));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getNumber());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // EXTENDED_LIMITS
    if ((Double.doubleToRawLongBits(characteristic.getExtLowerLimit()) != 0)
        || (Double.doubleToRawLongBits(characteristic.getExtUpperLimit()) != 0)) {
      // This is written when either extended limit has non-zero raw bits, and then both are
      // printed: a lower limit of 0.0 and an upper limit of 100.0 give "0.0 100.0". Only +0.0 has
      // all-zero raw bits, so -0.0 or NaN counts as set.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 2));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getExtLowerLimit());
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getExtUpperLimit());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // READ_ONLY
    if (characteristic.isReadOnly()) {
      // READ_ONLY, GUARD_RAILS and DISCRETE are bare keywords with no value, each written only
      // when its flag is true.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 7));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // GUARD_RAILS
    if (characteristic.hasGuardRails()) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 8));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // DISCRETE
    if (characteristic.isDiscrete()) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 109));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // STEP_SIZE
    if (Double.doubleToRawLongBits(characteristic.getStepSize()) != 0) {
      // Step size uses the same raw-bits test as the extended limits, so only +0.0 suppresses the
      // line.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 111));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(String.valueOf(characteristic.getStepSize()));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // SYMBOL_LINK
    if (characteristic.getSymbolLink() != null) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 112));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      // The symbol name is quoted and followed by its offset, so an offset of 4 puts " 4" after
      // the quoted name.
      formatBuffer.append(Utilities.addDoubleQuotes(characteristic.getSymbolLink().getName()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(String.valueOf(characteristic.getSymbolLink().getOffset()));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // PHYS_UNIT
    if (characteristic.getPhysUnit() != null) {
      // Only null is tested here, so an empty unit is still passed to addDoubleQuotes and written.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 113));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.addDoubleQuotes(characteristic.getPhysUnit()));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // IF_DATA
    if (characteristic.getIfdatas() != null && !characteristic.getIfdatas().isEmpty()) {
      Collection ifdatas = characteristic.getIfdatas();
      // Each element must be a String, since FormatterUtils casts it. FormatterUtils wraps a dump
      // in its own IF_DATA begin and end lines unless the dump already matches "/begin" followed
      // by whitespace and IF_DATA, and it turns each '\n' into the platform separator.
      FormatterUtils.ifDataBlockFormatter(ifdatas, formatBuffer);
    }

    // MAP_LIST
    if (characteristic.getMapList() != null) {
      // MAP_LIST lines use four literal spaces, the same width as FormatConstants.TAB.
      formatBuffer.append("    ");
      formatBuffer.append("/begin ");
      formatBuffer.append(A2LBlockConstants.getString((short) 27));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

      formatBuffer.append("    ");
      // Every name, each followed by a space, goes on one line, so names A and B give "A B ". The
      // elements must be Strings because of the cast.
      for (Iterator mapListIter = characteristic.getMapList().getNames().iterator(); mapListIter
          .hasNext();) {
        formatBuffer.append((String) mapListIter.next());
        formatBuffer.append(" ");
      }
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

      formatBuffer.append("    ");
      formatBuffer.append("/end ");
      formatBuffer.append(A2LBlockConstants.getString((short) 27));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    }

    // MAX_REFRESH
    if (characteristic.getMaxRefresh() != null) {
      MaxRefresh maxRefresh = characteristic.getMaxRefresh();
      // A scaling unit and a rate that are both zero count as unset; a scaling unit of 3 and a
      // rate of 10 write the keyword followed by "3 10".
      if ((maxRefresh.getScalingUnit() != 0) || (maxRefresh.getRate() != 0)) {
        formatBuffer.append("    ");
        formatBuffer.append(A2LKeyword.getString((short) 11));
        formatBuffer.append(" ");
        formatBuffer.append(maxRefresh.getScalingUnit());
        formatBuffer.append(" ");
        formatBuffer.append(maxRefresh.getRate());
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      }

    }

    // DEPENDENT_CHARACTERISTIC
    if (characteristic.getDependentCharacteristic() != null) {
      // These constants are the two that charFormatter tests; it fetches the matching object
      // itself, so the null check here is its precondition.
      charFormatter(characteristic, formatBuffer, (short) 15);
    }

    // VIRTUAL_CHARACTERISTIC
    if (characteristic.getVirtualCharacteristic() != null) {
      charFormatter(characteristic, formatBuffer, (short) 53);
    }

    // REF_MEMORY_SEGMENT
    if (characteristic.getRefMemorySegment() != null) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 9));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getRefMemorySegment().getName());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // ANNOTATION
    Collection annots = characteristic.getAnnotations();
    // The annotations collection is iterated without a null check, so it must be non-null; an
    // empty collection writes nothing.
    for (Iterator annotIter = annots.iterator(); annotIter.hasNext();) {
      Annotation annot = (Annotation) annotIter.next();
      formatBuffer.append(AnnotationFormatter.format(annot));
    }

    // This separator is always appended, whether or not any annotations were written.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // COMPARISON_QUANTITY
    if ((characteristic.getComparisonQuantity() != null)
        && !"".equals(characteristic.getComparisonQuantity())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 10));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getComparisonQuantity());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // CALIBRATION_ACCESS
    if ((characteristic.getCalibrationAccess() != null)
        && !"".equals(characteristic.getCalibrationAccess())) {
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 12));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getCalibrationAccess());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // MATRIX_DIM
    if (characteristic.getMatrixDim() != null) {
      MatrixDimension matrixDim = characteristic.getMatrixDim();
      // Any non-zero dimension triggers the line and all three are then printed, so dimensions 4,
      // 1 and 0 give "4 1 0".
      if ((matrixDim.getXDimension() != 0) || (matrixDim.getYDimension() != 0)
          || (matrixDim.getZDimension() != 0)) {
        formatBuffer.append(FormatConstants.TAB);
        formatBuffer.append(A2LKeyword.getString((short) 13));
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(matrixDim.getXDimension());
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(matrixDim.getYDimension());
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(matrixDim.getZDimension());
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      }

    }

    // ECU_ADDRESS_EXTENSION
    if (characteristic.getECUAddressExtension() != 0) {
      // The test uses the numeric getter, but the text written comes from
      // getECUAddressExtensionStr.
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(A2LKeyword.getString((short) 101));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(characteristic.getECUAddressExtensionStr());
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }

    // AXIS_DESCR
    if (characteristic.getAxisDescrs() != null) {
      // Axis descriptions come last, each preceded by its own separator so that consecutive
      // AxisDescrFormatter outputs do not run together.
      for (Iterator axisDescIter = characteristic.getAxisDescrs().iterator(); axisDescIter
          .hasNext();) {
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
        AxisDescr axisDescr = (AxisDescr) axisDescIter.next();
        formatBuffer.append(AxisDescrFormatter.format(axisDescr));
      }
    }

    // The closing mirrors the opening: a separator, the end keyword, a space and the same
    // block-name key used at the top.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append(FormatConstants.END);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 8));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    return formatBuffer.toString();
  }

  /**
   * Helper method which formats the dependent / virtual characteristic object.
   * 
   * @param characteristic
   *        {@link Characteristic} object
   * @param formatBuffer
   *        {@link StringBuilder} formatBuffer to which data needs to be appended
   * @param a2LBlockConstant
   *        short representing the type of the block
   */
  private static void charFormatter(Characteristic characteristic, StringBuilder formatBuffer,
      short a2LBlockConstant) {
    // Writes one nested block into the caller's buffer: an indented begin line, then one body line
    // with the formula followed by the names of the referenced characteristics, then an indented
    // end line.
    formatBuffer.append("    ");
    formatBuffer.append("/begin ");
    formatBuffer.append(A2LBlockConstants.getString(a2LBlockConstant));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append("    ");
    // Only the object that matches the constant is fetched; the other one stays null.
    DependentCharacteristic depCharac = null;
    VirtualCharacteristic virCharac = null;
    Iterator characIter = null;

    // 15: DEPENDENT_CHARACTERISTIC, 53: VIRTUAL_CHARACTERISTIC
    if (a2LBlockConstant == 15) {
      depCharac = characteristic.getDependentCharacteristic();
      formatBuffer.append(depCharac.getFormula());
      formatBuffer.append(" ");
      characIter = depCharac.getCharacteristic().iterator();
    } else if (a2LBlockConstant == 53) {
      virCharac = characteristic.getVirtualCharacteristic();
      formatBuffer.append(virCharac.getFormula());
      formatBuffer.append(" ");
      characIter = virCharac.getCharacteristic().iterator();
    }
    // The counter starts at 1, so a break follows every fifth name. With 7 names, names 1 to 5
    // fill the first line, then a separator and a four-space indent, and names 6 and 7 go on the
    // next line.
    int counter = 1;
    // characIter is null only when the constant is neither 15 nor 53; the body line then holds
    // just the indent.
    if (characIter != null) {
      while (characIter.hasNext()) {
        // Each element is cast to Characteristic, and only its name is written, followed by a
        // space.
        formatBuffer.append(((Characteristic) characIter.next()).getName());
        formatBuffer.append(" ");
        if ((counter % 5) == 0) {
          formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
          formatBuffer.append("    ");
        }
        counter++;
      }
    }

    // This ends the last line of names before the end marker.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append("    ");
    formatBuffer.append("/end ");
    formatBuffer.append(A2LBlockConstants.getString(a2LBlockConstant));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
  }

}
