package com.bosch.ice.ara2l.a2lextender.format;

/**
 * Class representing the constants used for the format process.
 */
public class FormatConstants {

  /**
   * Indentation used in the format process.
   */
  public static final String TAB = "    ";

  public static final String SINGLESPACE = " ";

  /**
   * Indicates the start of the Tag in the format process.
   */
  public static final String BEGIN = "/begin";

  /**
   * Indicates the end of the Tag in the format process.
   */
  public static final String END = "/end";

  public static final String NEWLINE = "\n";

  /**
   * This is a system property key, not a separator. The formatters pass it to System.getProperty
   * to get the platform line separator.
   */
  public static final String LINESEPARATOR = "line.separator";

  public static final String ROOT = "ROOT";

  public static final String BEGINIFDATA = "/begin IF_DATA";
}
