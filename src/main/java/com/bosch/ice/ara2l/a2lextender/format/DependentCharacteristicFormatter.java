package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Iterator;

/**
 * Formats DependentCharacteristic-object. Formatted DependentCharacteristic looks like this: <br />
 * <br />
 * 
 * /begin DEPENDENT_CHARACTERISTIC<b><br />
 * 
 * </b> Formula below defined as Bit-Matrix: XYZ.XYZ_01.Fake_bit_A XYZ.XYZ_01.Fake_bit_B
 * XYZ.XYZ_02.Fake_bit_A XYZ.XYZ_02.Fake_bit_B XYZ.XYZ_03.Fake_bit_C XYZ.XYZ_04.Fake_bit_D <b><br />
 * 
 * </b> /end DEPENDENT_CHARACTERISTIC<b><br />
 * 
 * <br />
 * </b>, <br />
 * where,<br />
 * characteristics: Bit_H_XYZ.01.PjpAc Bit_H_XYZ.01.PjpAaEr Bit_H_XYZ.02.PjpRgnrnAc
 * Bit_H_XYZ.02.No_y_fl_count Ptc_Disp_XYZ Ptc_Sta_XYZ<br />
 * Components within the formula are optional and so components within formula above are specified
 * only as an example<br />
 * <br />
 * <br />
 * 
 */
public class DependentCharacteristicFormatter {

  /**
   * Formats a DependentCharacteristic to a String.
   * 
   * @param depCharac
   *        whose type is <code>DependentCharacteristic</code>
   * @return formatted DependentCharacteristic as a String
   */
  public static String format(DependentCharacteristic depCharac) {
    // The block starts directly with an indented begin line, with no leading separator.
    StringBuilder formatBuffer = new StringBuilder();

    // DEPENDENT_CHARACTERISTIC block
    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(FormatConstants.BEGIN);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 15));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(FormatConstants.TAB);
    // The formula is followed by a space and then a separator, so its line ends with a trailing
    // space.
    formatBuffer.append(depCharac.getFormula());
    formatBuffer.append(' ');
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(FormatConstants.TAB);
    // getCharacteristic() must be non-null and hold Characteristic elements. Each element
    // contributes only its name.
    Iterator depCharacIter = depCharac.getCharacteristic().iterator();
    // Names wrap after every fifth one, so 12 names give lines of 5, 5 and 2. An empty list leaves
    // a line of indentation only.
    int counter = 1;
    while (depCharacIter.hasNext()) {
      formatBuffer.append(((Characteristic) depCharacIter.next()).getName());
      formatBuffer.append(" ");
      if ((counter % 5) == 0) {
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
        formatBuffer.append(FormatConstants.TAB);
      }
      counter++;
    }
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    formatBuffer.append(FormatConstants.TAB);
    formatBuffer.append(FormatConstants.END);
    formatBuffer.append(' ');
    formatBuffer.append(A2LBlockConstants.getString((short) 15));
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));

    return formatBuffer.toString();
  }
}
