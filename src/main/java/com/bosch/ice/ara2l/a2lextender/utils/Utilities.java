package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Contains some common utility functions used in the application.
 * 
 */
public final class Utilities {
    private static ILogger logger = A2LFactory.getLogger(Utilities.class.getName());

    /**
     * This method provides for replacing all the occurrences of file separator from \ to /
     * 
     * @param filePath
     *            is String type
     * @return String
     */

    public static String replaceSeparator(String filePath) {
        // Each backslash becomes one slash, e.g. a\b\c gives a/b/c. A null path throws
        // NullPointerException.
        StringBuilder buffer = new StringBuilder();

        int size = filePath.length();
        for (int i = 0; i < size; i++) {
            char c = filePath.charAt(i);
            if (c != '\\') {
                buffer.append(c);
            } else {
                buffer.append('/');
            }
        }

        return buffer.toString();
    }

    /**
     * This method converts the double value into String as per the given format.
     * 
     * @param format
     *            is String type
     * @param num
     *            is double type
     * @return String
     */

    public static String double2string(String format, double num) {
        // Exponent form only comes from the long-integer branch of double2stringForCoeffs and is
        // returned as it is.
        String finalString = double2stringForCoeffs(num);

        if (finalString.contains("E") || finalString.contains("e")) {
            return finalString;
        }
        String limitWithOutSign = null;

        String regexFormat = "%([0-9]+).([0-9]+)";

        Pattern compile = Pattern.compile(regexFormat);

        Matcher matcher = compile.matcher(format);

        // Only the field width, the first group, is applied. The unsigned digit string is cut or
        // zero-padded to that many characters, and the sign is added back afterwards. With %8.3f,
        // 3.14159265 gives 3.141592 (cut, not rounded) and 2.5 gives 2.500000.
        if (matcher.find()) {
            int integrityNumberLimitersFormat = Integer.parseInt(matcher.group(1));

            String finalString2;
            if (finalString.startsWith("-")) {
                finalString2 = finalString.substring(1);
            } else {
                finalString2 = finalString;
            }

            String regexLimits = "(-)?([0-9]*.[0-9]*)";
            compile = Pattern.compile(regexLimits);

            matcher = compile.matcher(finalString2);

            if (matcher.find()) {
                limitWithOutSign = matcher.group(2);

                if (limitWithOutSign.length() > integrityNumberLimitersFormat) {
                    String substring = limitWithOutSign.substring(0, integrityNumberLimitersFormat);
                    if (substring.contains(".")) {
                        // A cut that would drop the decimal point is discarded, and the full
                        // string is kept.
                        limitWithOutSign = substring;
                    }
                } else {
                    if (limitWithOutSign.length() < integrityNumberLimitersFormat) {
                        int i = integrityNumberLimitersFormat - limitWithOutSign.length();
                        // Padding happens only when a decimal point is present, so the zeros land
                        // after the fraction.
                        if (limitWithOutSign.contains(".")) {
                            for (int j = 0; j < i; j++) {
                                limitWithOutSign = limitWithOutSign.concat("0");
                            }
                        }
                    }
                }
            }
        }

        if (limitWithOutSign != null) {
            if (finalString.startsWith("-")) {
                limitWithOutSign = "-".concat(limitWithOutSign);
            }
            return limitWithOutSign;
        }
        return finalString;

    }

    /**
     * The method converts the double value to a String with a maximum of 12 digits.
     * 
     * @param num
     *            is double type
     * @return String
     */

    public static String double2stringForCoeffs(double num) {
        // Integer digits are counted together with the sign, so 3.5 keeps 11 decimals but -3.5
        // keeps only 10. Rounding is HALF_UP; e.g. 3.14159 becomes 3.14159000000, then 3.14159
        // after stripping.
        Double doubleValue = num;
        Long longValue = doubleValue.longValue();
        String firstHalf = longValue.toString();
        int length = firstHalf.length();
        // NaN makes BigDecimal.valueOf throw NumberFormatException. Infinities reach the else
        // branch and come back as Infinity or -Infinity.
        BigDecimal bdResult = BigDecimal.valueOf(num);
        int scale = 12 - length;
        String floatString;
        // An integer part of 12 or more characters leaves no decimals to keep, so Double.toString
        // is used instead, e.g. 123456789012.0 gives 1.23456789012E11.
        if (scale > 0) {
            bdResult = bdResult.setScale(scale, BigDecimal.ROUND_HALF_UP);
            floatString = bdResult.toString();
            // Re-rendered through formatDecimal so that values below 0.001 or at least 10^7 come
            // out in plain notation, e.g. 0.0001 gives 0.00010 before stripping.
            floatString = formatDecimal(floatString);
        } else {
            // handling long integers
            floatString = Double.valueOf(num).toString();
        }

        // strip trailing zeros after the decimal point, keeping at least one digit
        int dotIndex = floatString.indexOf('.');
        if (dotIndex > -1 && floatString.indexOf('E') < 0) {
            int index = floatString.length() - 1;
            while ((floatString.charAt(index) == '0') && (floatString.charAt(index - 1) != '.')) {
                index--;
            }
            if (index != floatString.length() - 1) {
                floatString = floatString.substring(0, index + 1);
            }
        }

        return floatString;
    }

    /**
     * 
     * The method expands a number given in exponent notation into plain decimal notation.
     * 
     * @param st
     *            is String type
     * @return String
     */
    public static String formatDecimal(String st) {
        // Expects a decimal string. The sign is removed before expansion and added back at the
        // end; -0.0 is not below zero, so it comes back unsigned.
        boolean checkN = false;
        Double dString = new Double(st);
        if (dString < 0.0) {
            checkN = true;
        }
        double d = dString;
        // Fraction digits kept when the decimal point falls inside the mantissa, e.g. 1.23456785E7
        // becomes 12345678.5000000000.
        int precision = 10;

        double d1 = Math.abs(d);
        String s;
        if (Double.isInfinite(d1)) {
            s = "Inf";
        } else if (Double.isNaN(d1)) {
            s = "NaN";
        } else {
            s = Double.toString(d1);
            int e = s.toUpperCase().indexOf('E');
            if (e != -1) {
                String mantissa = s.substring(0, e);
                // drop the decimal point of the mantissa
                mantissa = mantissa.charAt(0) + mantissa.substring(2);
                int exponent = Integer.parseInt(s.substring(e + 1));
                // For a negative exponent, -exponent-1 zeros follow "0.", e.g. 1.0E-4 gives
                // 0.00010.
                if (exponent < 0) {
                    StringBuilder prefix = new StringBuilder();
                    prefix.append("0.");
                    for (int i = exponent; i < -1; i++) {
                        prefix.append('0');
                    }
                    s = prefix + mantissa;
                } else {
                    // When the mantissa fits before the decimal point, it is padded with zeros and
                    // .0 is appended, e.g. 1.5E10 gives 15000000000.0.
                    if (exponent >= mantissa.length() - 1) {
                        StringBuilder strbldr = new StringBuilder(s = mantissa);
                        for (int i = 0; i < exponent - mantissa.length() + 1; i++) {
                            strbldr.append('0');
                        }
                        strbldr.append(".0");
                        s = strbldr.toString();
                    } else {
                        // vorkomma
                        s = mantissa.substring(0, exponent + 1) + '.' + mantissa.substring(exponent + 1);
                        if (precision >= 0) {
                            int end = exponent + 1 + precision;
                            if (end >= s.length()) {
                                StringBuilder strbldr = new StringBuilder(s);
                                for (int i = 0; i < end - s.length() + 1; i++) {
                                    strbldr.append('0');
                                }
                                s = strbldr.toString();
                            } else {
                                s = s.substring(0, end + 1);
                            }
                        }
                    }
                }
            }
        }
        if (checkN) {
            s = "-" + s;
            return s;
        }
        return s;
    }

    /**
     * This method adds double quotes and escape flag to the parameter String. For example - abc"xyz would be converted to "abc\"xyz"
     * 
     * @param string
     *            is a String value
     * @return String
     */

    public static String addDoubleQuotes(String string) {
        // Input already enclosed in quotes is not wrapped again. Interior quotes not preceded by a
        // backslash are escaped. A lone quote character is returned as it is.
        boolean match = false;
        if ("".equals(string)) {
            return "\"\"";
        }
        if ((string.charAt(0) != '"') || (!string.endsWith("\""))) {
            string = "\"" + string + "\"";
        }
        StringBuilder localBuff = new StringBuilder();
        for (int i = 1; i < (string.length() - 1); i++) {

            if ((string.charAt(i) == '"') && (string.charAt(i - 1) != '\\')) {
                localBuff.append('\\');
                match = true;
            }

            localBuff.append(string.charAt(i));
        }
        if (match) {
            localBuff.insert(0, '"');
            localBuff.insert(localBuff.length(), '"');
            string = localBuff.toString();
        }
        return string;
    }

    /**
     * The method adds double quotes and escape flag to the parameter String which is the Long Identifier.
     * 
     * @param string
     *            is a String value
     * @return String
     */

    public static String addDoubleQuotesForLongID(String string) {
        boolean match = false;
        if ("".equals(string)) {
            return "\"\"";
        }
        // Unlike addDoubleQuotes, this always wraps, so an already quoted "x" becomes "\"x\"".
        string = "\"" + string + "\"";
        StringBuilder localBuff = new StringBuilder();
        for (int i = 1; i < (string.length() - 1); i++) {

            if ((string.charAt(i) == '"') && (string.charAt(i - 1) != '\\')) {
                localBuff.append('\\');
                match = true;
            }

            localBuff.append(string.charAt(i));
        }
        if (match) {
            localBuff.insert(0, '"');
            localBuff.insert(localBuff.length(), '"');
            string = localBuff.toString();
        }
        return string;
    }

    /**
     * This method removes the plus(+) prefix before parsing an int value.
     * 
     * @param str
     *            is String type.
     * @return int value
     */
    public static int removeplusOperator(String str) {
        // Empty input throws StringIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        int retVal;
        if (str.charAt(0) == '+') {
            retVal = Integer.parseInt(str.substring(1, str.length()));
        } else {
            retVal = Integer.parseInt(str);
        }
        return retVal;
    }

    /**
     * This method removes the extra double quotes and escape flag of the parameter String. For example - "abc\"xyz" would be converted to abc"xyz.
     * 
     * @param inStr
     *            is a String value
     * @return String
     */

    public static String stripQuotes(String inStr) {
        // Outer quotes are removed only when both ends have one. Then each backslash-quote or
        // doubled quote collapses to its second character, so "a""b" gives a"b.
        StringBuilder buffer = new StringBuilder(inStr);
        int length = buffer.length();

        if (!"".equalsIgnoreCase(inStr)) {
            if (length > 1 && buffer.charAt(0) == '"' && buffer.charAt(length - 1) == '"') {
                buffer = new StringBuilder(buffer.substring(1, length - 1));
            }
            for (int i = 0; i < (buffer.length() - 1); i++) {

                if ((buffer.charAt(i) == '\\' && buffer.charAt(i + 1) == '"')
                    || (buffer.charAt(i) == '"' && buffer.charAt(i + 1) == '"')) {
                    for (int j = i; j < (buffer.length() - 1); j++) {
                        buffer.setCharAt(j, buffer.charAt(j + 1));
                    }
                    buffer.setLength(buffer.length() - 1);
                }
            }

        }

        return buffer.toString();
    }

    /**
     * This method maps a list of strings and prints a set of five words in a row.
     * 
     * @param stringList
     * @return String
     * @throws A2LXException
     */
    public static String fiveWordsInLine(List stringList) throws A2LXException {
        // Each word is followed by a space. After every fifth word a line separator and eight
        // spaces of indent follow, even after the last word. An empty list gives an empty string,
        // and a non-String element throws A2LXException.
        StringBuilder formatBuffer = new StringBuilder();
        Iterator strListIer = stringList.iterator();
        // number of Words
        int counter = 1;
        while (strListIer.hasNext()) {
            Object element = strListIer.next();
            if (!(element instanceof String)) {
                throw new A2LXException("instance within the list is not string: " + element);
            }

            String word = (String)element;
            formatBuffer.append(word);
            formatBuffer.append(" ");
            if ((counter % 5) == 0) {
                formatBuffer.append(System.getProperty("line.separator"));
                formatBuffer.append("    ");
                formatBuffer.append("    ");
            }
            counter++;
        }

        return formatBuffer.toString();
    }

    public URL getResource(String path) {
        try {
            // Errors are logged and null is returned, so callers must handle null.
            return getResource("com.bosch.ice.ara2l.a2lextender", path);
        } catch (Exception e) {
            logger.sendError(e.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(), Utilities.class.getName(), "", 0);
        }
        return null;
    }

    /**
     * 
     * Returns the URL of a resource of a bundle
     * 
     * @param bundleName
     * @param path
     * @return URL
     */
    protected static URL getResource(String bundleName, String path) {
        try {
            // Platform.getBundle returns null when the bundle is not installed.
            // getResourceFromBundle reports this as FileNotFoundException, which is logged here.
            Bundle bundle = Platform.getBundle(bundleName);
            return getResourceFromBundle(bundle, path);
        } catch (Exception e) {
            logger.sendError(e.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(), Utilities.class.getName(), "", 0);
        }
        return null;
    }

    /**
     * @param bundle
     * @param path
     * @return the file URL of the bundle entry
     * @throws FileNotFoundException
     * @throws IOException
     */
    protected static URL getResourceFromBundle(Bundle bundle, String path) throws FileNotFoundException, IOException {
        if (bundle == null) {
            throw new FileNotFoundException("The bundle com.bosch.ice.ara2l.a2lextender is not found");
        }
        URL entry = bundle.getEntry(path);
        if (entry == null) {
            throw new FileNotFoundException("The bundle com.bosch.ice.ara2l.a2lextender does not contain" + path);
        }
        // Converts the bundle entry to a file: URL, extracting it to the platform cache if needed,
        // so that new File(URI) can use it.
        URL fileURL = FileLocator.toFileURL(entry);

        return fileURL;
    }

    /**
     * @param filePath
     * @throws ArgumentException
     */
    public static void validateArgFile(String filePath, String projPath) throws ArgumentException {
        // The path is resolved against projPath before the checks, while the messages quote it as
        // given. Directories are rejected.
        String canonicalFilePath = FileUtils.getCanonicalPath(projPath, filePath);
        File file = new File(canonicalFilePath);

        if (!file.exists()) {
            throw new ArgumentException("File " + filePath + " not found");
        }
        if (!file.isFile()) {
            throw new ArgumentException(filePath + " is not a file");
        }

    }

    /**
     * @param relFilePath
     * @throws ArgumentException
     */
    public static void validateArgsFile(String relFilePath, String projectPath) throws ArgumentException {
        // Same checks as validateArgFile.
        String filePath = FileUtils.getCanonicalPath(projectPath, relFilePath);
        File file = new File(filePath);

        if (!file.exists()) {
            throw new ArgumentException("File " + relFilePath + " not found");
        }
        if (!file.isFile()) {
            throw new ArgumentException(relFilePath + " is not a file");
        }

    }

    /**
     * @param folderPath
     * @throws ArgumentException
     */
    public static void validateArgFolder(String folderPath) throws ArgumentException {

        // Used as given, not resolved against the project root.
        File file = new File(folderPath);
        if (!file.exists()) {
            throw new ArgumentException("folder  " + folderPath + " not found");
        }
        if (!file.isDirectory()) {
            throw new ArgumentException(folderPath + " is not a Directory");
        }
    }

    /**
     * @param fileName
     * @return the file name prefixed with the current folder
     */
    public static String appendCurrentFolderLocation(String fileName) throws ArgumentException {
        // No check is made; a.txt gives ./a.txt.
        String relFilePath = "./" + fileName;

        return relFilePath;
    }

    /**
     * @param debugOption
     * @return the parsed debug option
     * @throws ArgumentException
     */
    public static boolean validateDebugOption(String debugOption) throws ArgumentException {
        // Matching is case-sensitive, so TRUE and null are rejected.
        if ("true".equals(debugOption)) {
            return true;
        } else if ("false".equals(debugOption)) {
            return false;
        } else {
            throw new ArgumentException("Debug option contains invalid value, must be true or false");
        }

    }

}
