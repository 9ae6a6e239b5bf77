/*
 * Renders one CompuMethod as the text of a COMPU_METHOD block, built in a StringBuilder local to
 * format, so calls share no state. The five mandatory fields go one per indented line in a fixed
 * order, with format and unit quoted. Optional elements follow (formula block, coefficients, table
 * reference, reference unit), each written only when its getter returns non-null. Each optional
 * element begins with a line separator instead of ending with one, and the closing section
 * supplies the final separators.
 */
package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

/**
 * Formats the COMPU_METHOD-Object. General syntax of the COMPU_METHOD-object: <br />
 * <br />
 * 
 * /begin COMPU_METHOD <br/>
 * <br/>
 * ABC_Slo_Searched_PT_X IDENTICAL "Description of COMPU_METHOD" IDENT_TAB_VAL
 * "%6.2"<br/>
 * "rpm" TAB_VERB <br/>
 * "text" COMPU_TAB_REF CompuTabRef.Name <br/>
 * <br/>
 * /end COMPU_METHOD <br />
 * <br />
 * <br />
 * 
 * Example: <br />
 * <br />
 * 
 * /begin COMPU_METHOD <br/>
 * <br/>
 * NAME "Identical conversion"<br />
 * LONG_IDENTIFIER "Identical physical value"<br />
 * CONVERSION_TYPE TAB_NOINTP<br />
 * FORMAT "%6.8"<br />
 * UNIT "NoUnit" <br />
 * COEFFS 0 1 0 0 0 1 <br />
 * COMPU_TAB_REF TAB_NOINTP <br />
 * <br/>
 * /end COMPU_METHOD <br />
 * <br />
 * <br />
 */
public class CompuMethodFormatter {

  /**
   * These keywords are written as literals, while block names are looked up in A2LBlockConstants
   * by numeric key.
   */
  private static final String COEFFS = "COEFFS";

  private static final String COMPU_TAB_REF = "COMPU_TAB_REF";

  private static final String REF_UNIT = "REF_UNIT";

  private static final String FORMULA_INV = "FORMULA_INV";

  /**
   * Formats a CompuMethod-object.
   * 
   * @param compuMethod
   *        whose type is <code>CompuMethod</code>
   * 
   * @return formatted CompuMethod as a String
   */
  public static String format(CompuMethod compuMethod) {

    StringBuilder formatBuffer = new StringBuilder();
    // The leading separator makes the block start on a fresh line when several results are joined.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append(FormatConstants.BEGIN);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 10));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    // The second separator leaves a blank line after the header, which the closing lines mirror.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // Mandatory elements
    formatBuffer.append(FormatConstants.TAB);
    // The mandatory fields have no keywords, so their order (name, long identifier, conversion
    // type, format, unit) is what identifies them.
    formatBuffer.append(compuMethod.getName());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(Utilities.addDoubleQuotesForLongID(compuMethod.getLongIdentifier()));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    // The conversion type is written as returned, unquoted; format and unit below are quoted.
    formatBuffer.append(compuMethod.getConversionType());
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(Utilities.addDoubleQuotes(compuMethod.getFormat()));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(Utilities.addDoubleQuotes(compuMethod.getUnit()));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    // Optional elements
    // FORMULA block
    if (compuMethod.getFormula() != null) {
      // The formula block is an indented begin line, the formula indented by two tabs, an optional
      // inverse line, and an end line indented by one tab; no separator follows the end line,
      // because the next element or the closing supplies one.
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(FormatConstants.BEGIN);
      formatBuffer.append(' ');
      formatBuffer.append(A2LBlockConstants.getString((short) 18));
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(compuMethod.getFormula().getFormula());

      // The inverse line is written only when an inverse is present, with a separator before and
      // after it.
      if (compuMethod.getFormula().getFormulaInverse() != null) {
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
        formatBuffer.append(FormatConstants.TAB);
        formatBuffer.append(FormatConstants.TAB);
        formatBuffer.append(FORMULA_INV);
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(compuMethod.getFormula().getFormulaInverse());
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      }
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(FormatConstants.END);
      formatBuffer.append(' ');
      formatBuffer.append(A2LBlockConstants.getString((short) 18));
    }

    if (compuMethod.getCoeff() != null) {
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(COEFFS);
      formatBuffer.append(FormatConstants.SINGLESPACE);
      // The six coefficients a to f go on one line, in order, each formatted by
      // Utilities.double2stringForCoeffs and separated by single spaces.
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getA()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getB()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getC()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getD()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getE()));
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(Utilities.double2stringForCoeffs(compuMethod.getCoeff().getF()));
    }

    if (compuMethod.getCompuTabRef() != null) {
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(COMPU_TAB_REF);
      formatBuffer.append(FormatConstants.SINGLESPACE);

      // The casts are needed to reach getName on the concrete table types; the two checks are
      // independent ifs.
      if (compuMethod.getCompuTabRef() instanceof CompuVTab) {
        formatBuffer.append(((CompuVTab) compuMethod.getCompuTabRef()).getName());
      }
      if (compuMethod.getCompuTabRef() instanceof CompuVTabRange) {
        formatBuffer.append(((CompuVTabRange) compuMethod.getCompuTabRef()).getName());
      }
    }

    // The reference unit is written by name only, unquoted.
    if (compuMethod.getRefUnit() != null) {
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      formatBuffer.append(FormatConstants.TAB);
      formatBuffer.append(REF_UNIT);
      formatBuffer.append(FormatConstants.SINGLESPACE);
      formatBuffer.append(compuMethod.getRefUnit().getName());
    }

    // The first separator ends the last element line and the second leaves a blank line before the
    // end keyword, mirroring the header.
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append(FormatConstants.END);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 10));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    return formatBuffer.toString();
  }
}
