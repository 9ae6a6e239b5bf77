package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class intended to hold common code for use in all A2L formatters.
 */
public class FormatterUtils {

  /**
   * Pre-compiled pattern used to detect "/begin IF_DATA".
   */
  private static final Pattern ifDataPattern = Pattern.compile("/begin\\s+IF_DATA");

  /**
   * Formats Ifdatablock object.
   * 
   * @param ifdatas
   *        whose type is <code> Collection </code>
   * @param formatBuffer
   *        whose type is <code> StringBuilder</code> to which data has to be appended
   */
  public static void ifDataBlockFormatter(Collection ifdatas, StringBuilder formatBuffer) {
    formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    for (Iterator iter = ifdatas.iterator(); iter.hasNext();) {
      // Elements are cast to String, so any other element type fails with ClassCastException.
      String ifDataDump = (String) iter.next();

      // find() searches the whole dump. A begin IF_DATA anywhere inside, with any whitespace
      // between the two words, counts as already wrapped. "/beginIF_DATA" does not match.
      Matcher ifDataMatcher = ifDataPattern.matcher(ifDataDump);
      boolean foundBeginIfData = ifDataMatcher.find();

      // Open an IF_DATA block unless the dump already contains one.
      if (!foundBeginIfData) {

        formatBuffer.append(FormatConstants.TAB);
        formatBuffer.append(FormatConstants.BEGIN);
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(A2LBlockConstants.getString((short) 24));
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      }
      // Copy the dump, replacing '\n' by the platform line separator
      for (int i = 0; i < ifDataDump.length(); i++) {
        char c = ifDataDump.charAt(i);
        // Only '\n' is replaced. '\r', tabs and other whitespace are copied unchanged, so a dump
        // with \r\n endings keeps its \r before each separator.
        if (Character.isWhitespace(c)) {
          if (c == '\n') {
            formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
          } else {
            formatBuffer.append(c);
          }
        } else {
          formatBuffer.append(c);
        }
      }
      // Close the IF_DATA block opened above.
      if (!foundBeginIfData) {
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
        formatBuffer.append(FormatConstants.TAB);
        formatBuffer.append(FormatConstants.END);
        formatBuffer.append(FormatConstants.SINGLESPACE);
        formatBuffer.append(A2LBlockConstants.getString((short) 24));
        formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
      }
      // A blank line follows each dump, whether wrapped or not.
      formatBuffer.append(System.getProperty(FormatConstants.LINESEPARATOR));
    }
  }

}
