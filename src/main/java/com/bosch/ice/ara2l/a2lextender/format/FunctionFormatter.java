package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lextender.writer.A2LWriterException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * This class will format the Function object into A2L text.
 *
 */
public final class FunctionFormatter {

    /**
     * Returns A2L text representation for a Function
     * <p>
     * @param func Input Function object
     * <p>
     * @throws A2LWriterException exception
     * <p>
     * @return String A2L text.
     */
    public static String format(final Function func) throws A2LWriterException {
        // Builds the whole block in a fixed order: a blank line, the /begin line, the name, the
        // long identifier, the optional sub-blocks, the optional version entry, then /end. Every
        // line break uses the platform line separator, so the output text differs between Windows
        // and Unix hosts.
        StringBuilder formatBuffer = new StringBuilder();
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/begin ");
        // The same block id goes to the /end line below so the keywords always pair up. Change
        // both together.
        formatBuffer.append(A2LBlockConstants.getString((short) 20));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));

        formatBuffer.append("    ");
        formatBuffer.append(func.getName());
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");

        // The long identifier goes through the quoting helper rather than being appended raw. The
        // name above is written unquoted.
        formatBuffer.append(Utilities.addDoubleQuotesForLongID(func.getLongIdentifier()));
        formatBuffer.append(System.getProperty("line.separator"));

        // Each helper returns an empty string when its collection is null or empty, so an absent
        // sub-block leaves no text at all. Passing false makes each one a full /begin.../end
        // block. The order of these calls is the order the blocks appear in the file.
        formatBuffer.append(formatDefCharacteristic(func, false));
        formatBuffer.append(formatRefCharacteristic(func, false));
        formatBuffer.append(formatInMeasurement(func, false));
        formatBuffer.append(formatOutMeasurement(func, false));
        formatBuffer.append(formatLocMeasurement(func, false));
        formatBuffer.append(formatSubFunction(func, false));
        formatBuffer.append(formatIfData(func, false));
        formatBuffer.append(System.getProperty("line.separator"));

        // The version entry is written only when it is set. A null version leaves just the blank
        // line before /end.
        if (func.getFunctionVersion() != null) {
            formatBuffer.append("    ");
            formatBuffer.append
                (A2LBlockConstants.getString((short) 55));
            formatBuffer.append("    ");
            formatBuffer.append(Utilities.addDoubleQuotes(func.getFunctionVersion()));
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        formatBuffer.append("/end ");
        formatBuffer.append(A2LBlockConstants.getString((short) 20));
        formatBuffer.append(System.getProperty("line.separator"));

        return formatBuffer.toString();
    }

    /**
     * This method formats a sub_function block belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose sub_function block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatSubFunction(final Function function,
                                           final boolean writeOnlyNames) throws A2LWriterException {
        // Starting from an empty string means a null or empty map returns "" and writeNames is
        // never reached, so no empty /begin.../end pair is produced. The other five public
        // wrappers below follow the same rule.
        String formatBuffer = new String();
        // This id selects both the keyword written by the helper and the map that writeNames
        // reads. It must match a case there, or the block gets no names.
        short subFunction = 43;
        if (function.getSubFunction() != null && function.getSubFunction().size() > 0) {
            formatBuffer = formatMeasurementReferences(function, writeOnlyNames, subFunction);
        }
        return formatBuffer;
    }


    /**
     * This method formats a out_measurement block belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose out_measurememt block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatOutMeasurement(final Function function,
                                              final boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short outMeasurement = 34;
        if (function.getOutMeasurement() != null && function.getOutMeasurement().size() > 0) {
            formatBuffer = formatMeasurementReferences(function, writeOnlyNames, outMeasurement);
        }
        return formatBuffer;
    }


    /**
     * This method formats a in_measurement block belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose in_measurement block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatInMeasurement(final Function function,
                                             final boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short inMeasurement = 25;
        if (function.getInMeasurement() != null && function.getInMeasurement().size() > 0) {
            formatBuffer = formatMeasurementReferences(function, writeOnlyNames, inMeasurement);
        }
        return formatBuffer;
    }


    /**
     * This method formats a loc_measurement block belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose loc_measurement block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatLocMeasurement(final Function function,
                                              final boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short lockMeasurement = 26;
        if (function.getLocMeasurement() != null && function.getLocMeasurement().size() > 0) {
            formatBuffer = formatMeasurementReferences(function, writeOnlyNames, lockMeasurement);
        }
        return formatBuffer;
    }


    /**
     * This method formats a def_characteristic block
     * belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose def_characteristic block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatDefCharacteristic(final Function function,
                                                 final boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        // Characteristic ids go through formatCharacteristicReferences. Its layout is identical to
        // formatMeasurementReferences; which value types are accepted is decided per id inside
        // writeNames.
        short defCharacteristic = 14;
        if (function.getDefCharacteristics() != null && function.getDefCharacteristics().size() > 0) {
            formatBuffer = formatCharacteristicReferences(function, writeOnlyNames, defCharacteristic);
        }
        return formatBuffer;
    }


    /**
     * This method formats a ref_characteristic block
     * belonging to a Function object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param function          function whose ref_characteristic block needs formatting
     * @param writeOnlyNames    flag to write only names
     * <p>
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatRefCharacteristic(final Function function,
                                                 final boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short refCharacteristic = 38;
        if (function.getRefCharacteristics() != null && function.getRefCharacteristics().size() > 0) {
            formatBuffer = formatCharacteristicReferences(function, writeOnlyNames, refCharacteristic);
        }
        return formatBuffer;
    }


    /**
     * This method writes the names within a block identified by al2Block
     * for a Function object.
     * This method accounts for al blocks which have references to a
     * Characteristic/Measurement/Function object
     * <p>
     *
     * @param al2Block  block id of the block to write names for
     * @param function  Function object containing block
     * <p>
     * @return StringBuilder representation
     * @throws A2LWriterException exception
     */
    private static StringBuilder writeNames(short al2Block, Function function) throws A2LWriterException {
        // Writes one name per map entry, each followed by a space, with a line break and eight
        // spaces after every fifth name, and always ends with a line separator. For example, seven
        // names give "a b c d e ", a break, eight spaces, "f g ", then a break. With exactly five
        // names, the wrap fires on the last one, so the final separator follows a line of eight
        // spaces. An unknown id yields an empty buffer.
        StringBuilder formatBuffer = new StringBuilder();

        switch (al2Block) {
            case 14: {
                int counter1 = 1;
                Map<String, A2LComponent> defCharacteristics = function.getDefCharacteristics();
                Set<Map.Entry<String, A2LComponent>> entrySet = defCharacteristics.entrySet();
                for (Map.Entry<String, A2LComponent> entry : entrySet) {
                    // The name comes from the component itself, not from the map key.
                    A2LComponent a2lObj = entry.getValue();
                    if (a2lObj instanceof Characteristic) {
                        formatBuffer.append(((Characteristic) a2lObj).getName());
                    } else if (a2lObj instanceof AxisPts) {
                        formatBuffer.append(((AxisPts) a2lObj).getName());
                    } else {
                        // Any other value type aborts the whole format call, and the partly filled
                        // buffer is discarded.
                        throw new A2LWriterException
                                ("Unrecognised object - def_characteristic block " +
                                                     "should have Characteristic or AxisPts object");
                    }
                    formatBuffer.append(' ');
                    // The counter starts at 1, so the break comes after the 5th, 10th, and later
                    // names, never before the first.
                    if (counter1 % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter1++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;
            }// DefCharacteristic
            case 38: {
                Set<Map.Entry<String, A2LComponent>> refCharEntrySet =
                        function.getRefCharacteristics().entrySet();
                int counter = 1;
                for (Map.Entry<String, A2LComponent> entry : refCharEntrySet) {
                    A2LComponent a2lObj = entry.getValue();
                    if (a2lObj instanceof Characteristic) {
                        formatBuffer.append(((Characteristic) a2lObj).getName());
                    } else if (a2lObj instanceof AxisPts) {
                        formatBuffer.append(((AxisPts) a2lObj).getName());
                    } else {
                        throw new A2LWriterException
                                ("Unrecognised object - Ref_characteristic block " +
                                                     "should have Characteristic or AxisPts object");
                    }
                    formatBuffer.append(' ');
                    if (counter % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;
            }// RefCharacteristic
            case 25: {

                int counter3 = 1;
                Set<Map.Entry<String, A2LComponent>> inMeasurementEntrySet =
                        function.getInMeasurement().entrySet();
                for (Map.Entry<String, A2LComponent> inMeasurement : inMeasurementEntrySet) {
                    A2LComponent a2lObj = inMeasurement.getValue();
                    // Only Measurement values are allowed here; the same check applies to the loc
                    // and out cases.
                    if (a2lObj instanceof Measurement) {
                        formatBuffer.append(((Measurement) a2lObj).getName());
                    } else {
                        throw new A2LWriterException
                                ("Unrecognised object - IN_MEASUREMENT block " +
                                                     "should have MEASUREMENT object");
                    }
                    formatBuffer.append(' ');
                    if (counter3 % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter3++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;
            }// InMeasurement
            // This case has no braces, so its locals live in the scope of the whole switch. Cases
            // after it cannot declare another variable with the same name, which is why each
            // counter has a distinct name.
            case 26:
                int counter2 = 1;
                Set<Map.Entry<String, A2LComponent>> locMeasurementEntrySet =
                    function.getLocMeasurement().entrySet();
                for (Map.Entry<String, A2LComponent> locMeasurement : locMeasurementEntrySet) {
                    A2LComponent a2lObj = locMeasurement.getValue();
                    if (a2lObj instanceof Measurement) {
                        formatBuffer.append(((Measurement) a2lObj).getName());
                    } else {
                        throw new A2LWriterException
                                ("Unrecognised object - LOC_MEASUREMENT block " +
                                                     "should have MEASUREMENT object");
                    }
                    formatBuffer.append(' ');
                    if (counter2 % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter2++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;// LocMeasurement
            case 34: {
                int counter4 = 1;
                Set<Map.Entry<String, A2LComponent>> outMeasurementsEntrySet =
                        function.getOutMeasurement().entrySet();
                for (Map.Entry<String, A2LComponent> outMeasurement : outMeasurementsEntrySet) {
                    A2LComponent a2lObj = outMeasurement.getValue();
                    if (a2lObj instanceof Measurement) {
                        formatBuffer.append(((Measurement) a2lObj).getName());
                    } else {
                        throw new A2LWriterException
                                ("Unrecognised object - OUT_MEASUREMENT block " +
                                                     "should have MEASUREMENT object");
                    }
                    formatBuffer.append(' ');
                    if (counter4 % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter4++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;
            }// OutMeasurement
            case 43: {
                int counter5 = 1;
                Map<String, A2LComponent> subFunctionMap = function.getSubFunction();
                Set<Map.Entry<String, A2LComponent>> subFunctionsEntrySet =
                        subFunctionMap.entrySet();
                for (Map.Entry<String, A2LComponent> subFunction : subFunctionsEntrySet) {
                    A2LComponent a2lObj = subFunction.getValue();
                    // Sub-function entries must be Function objects; only the name of the
                    // referenced function is written, not its contents.
                    if (a2lObj instanceof Function) {
                        formatBuffer.append(((Function) a2lObj).getName());
                    } else {
                        throw new A2LWriterException
                                ("Unrecognised object - Function block " +
                                                     "should have Function object");
                    }
                    formatBuffer.append(' ');
                    if (counter5 % 5 == 0) {
                        formatBuffer.append(System.getProperty("line.separator"));
                        formatBuffer.append("    ");
                        formatBuffer.append("    ");
                    }
                    counter5++;
                }
                formatBuffer.append(System.getProperty("line.separator"));
                break;
            }// Subfunction
            // An id without a case returns an empty buffer rather than throwing.
            default:
                break;
        }//end-switch
        return formatBuffer;
    }

    /**
     * This method formats if_data block for a Function object.
     *
     * @param func Function object
     * <p>
     * @return string containing A2L text
     */
    private static String formatIfData(Function func, boolean writeOnlyNames) {
        // A null or empty if_data collection yields ""; otherwise FormatterUtils appends the
        // blocks into this buffer.
        StringBuilder formatBuffer = new StringBuilder();
        if (func.getIfdatas() != null && ! func.getIfdatas().isEmpty()) {
            Collection ifdatas = func.getIfdatas();

            FormatterUtils.ifDataBlockFormatter(ifdatas, formatBuffer);

        }
        return formatBuffer.toString();
    }

    /**
     * Full mode produces "    /begin X", a break, the names indented by eight spaces, a break,
     * then "    /end X". Four of those eight spaces are appended to formatBuffer here, and four
     * are inserted at the front of nameBuffer.
     */
    private static String formatMeasurementReferences
        (Function function, boolean writeOnlyNames, short refMeasurement) throws A2LWriterException {
        StringBuilder formatBuffer = new StringBuilder();
        formatBuffer.append("    ");
        formatBuffer.append("/begin ");
        formatBuffer.append(A2LBlockConstants.getString(refMeasurement));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");
        // The name text already ends with a line separator, so the four spaces appended after it
        // in the else branch indent the /end line.
        StringBuilder nameBuffer = writeNames(refMeasurement, function);
        // Names-only mode discards the /begin text and returns a separator, eight spaces, then the
        // names. Their trailing separator comes from writeNames.
        if (writeOnlyNames) {
            // in groups
            nameBuffer.insert(0, "    ");

            nameBuffer.insert(0, "    ");
            nameBuffer.insert(0, System.getProperty("line.separator"));
            return nameBuffer.toString();
        } else {
            nameBuffer.append("    ");
            //start and end blocks needs 4 spaces
            nameBuffer.insert(0, "    ");

            formatBuffer.append(nameBuffer.toString());
            formatBuffer.append("/end ");
            formatBuffer.append(A2LBlockConstants.getString(refMeasurement));
            formatBuffer.append(System.getProperty("line.separator"));
            return formatBuffer.toString();
        }
    }

    /**
     * The same layout as formatMeasurementReferences. Despite the parameter name, this is also
     * called with the ref_characteristic id.
     */
    private static String formatCharacteristicReferences
        (Function function, boolean writeOnlyNames, short defCharacteristic) throws A2LWriterException {
        StringBuilder formatBuffer = new StringBuilder();
        formatBuffer.append("    ");
        formatBuffer.append("/begin ");
        formatBuffer.append(A2LBlockConstants.getString(defCharacteristic));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");
        StringBuilder nameBuffer = writeNames(defCharacteristic, function);
        if (writeOnlyNames) {
            // in groups
            nameBuffer.insert(0, "    ");

            nameBuffer.insert(0, "    ");
            nameBuffer.insert(0, System.getProperty("line.separator"));
            return nameBuffer.toString();
        } else {
            nameBuffer.append("    ");
            //start and end blocks needs 4 spaces
            nameBuffer.insert(0, "    ");

            formatBuffer.append(nameBuffer.toString());
            formatBuffer.append("/end ");
            formatBuffer.append(A2LBlockConstants.getString(defCharacteristic));
            formatBuffer.append(System.getProperty("line.separator"));
            return formatBuffer.toString();
        }
    }
}
