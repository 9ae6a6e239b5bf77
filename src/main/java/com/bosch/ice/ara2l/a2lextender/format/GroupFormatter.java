package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lextender.writer.A2LWriterException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class will format the Group object to A2L Text.
 *
 */
public class GroupFormatter {

    /**
     * This method will format the Group object into A2L Text
     * <p>
     *
     * @param group Group object
     * <p>
     * @throws A2LWriterException exception
     * @return String A2L Text
     */
    public static String format(Group group) throws A2LWriterException {
        // Layout order: the name, the long identifier, the annotations, a blank line, the optional
        // ROOT keyword, the four reference blocks, if_data, a blank line, then /end. All breaks
        // use the platform line separator.
        StringBuilder formatBuffer = new StringBuilder();
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/begin ");
        // The same block id is used for the /end line, keeping the keywords paired.
        formatBuffer.append(A2LBlockConstants.getString((short) 22));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));

        formatBuffer.append("    ");
        formatBuffer.append(group.getName());
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");

        formatBuffer.append(Utilities.addDoubleQuotesForLongID(group.getLongIdentifier()));
        formatBuffer.append(System.getProperty("line.separator"));

        // Every element is cast to Annotation, so any other element type throws
        // ClassCastException.
        Collection annots = group.getAnnotations();
        Iterator annotIter = annots.iterator();
        while (annotIter.hasNext()) {
            Annotation annot = (Annotation) annotIter.next();
            formatBuffer.append(AnnotationFormatter.format(annot));
        }

        formatBuffer.append(System.getProperty("line.separator"));

        // ROOT is written only for a root group; otherwise nothing takes its place.
        if (group.isRoot()) {
            formatBuffer.append("    ");
            formatBuffer.append("ROOT");
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // Each helper returns "" for a null or empty collection. With false, each full block
        // starts with its own blank line, so consecutive blocks are separated by one.
        formatBuffer.append(formatRefCharacteristic(group, false));
        formatBuffer.append(formatRefMeasurement(group, false));
        formatBuffer.append(formatFunctionList(group, false));
        formatBuffer.append(formatSubGroup(group, false));
        formatBuffer.append(formatIfData(group, false));

        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/end ");
        formatBuffer.append(A2LBlockConstants.getString((short) 22));
        formatBuffer.append(System.getProperty("line.separator"));

        return formatBuffer.toString();

    }

    /**
     * This method formats if_data block for a Group object.
     *
     * @param group Group object
     * <p>
     * @return string containing A2L text
     */
    private static String formatIfData(Group group, boolean writeOnlyNames) {
        StringBuilder formatBuffer = new StringBuilder();
        if (group.getIfdatas() != null && ! group.getIfdatas().isEmpty()) {
            Collection ifdatas = group.getIfdatas();

            FormatterUtils.ifDataBlockFormatter(ifdatas, formatBuffer);

        }
        return formatBuffer.toString();
    }

    /**
     * This method formats a sub_group block belonging to a Group object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param group          group whose subGroup block needs formatting
     * @param writeOnlyNames flag to write only names
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatSubGroup(Group group, boolean writeOnlyNames) throws A2LWriterException {
        // A null or empty sub-group map returns "" without calling writeNames, so no empty block
        // is written; the other wrappers behave the same.
        String formatBuffer = new String();
        short subGroup = 44;
        if (group.getSubGroups() != null && group.getSubGroups().size() > 0) {
            formatBuffer = formatBlockReferences(group, writeOnlyNames, subGroup);
        }
        return formatBuffer;
    }

    /**
     * This method formats a ref_characteristic block belonging to a Group object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param group          group whose refCharacteristic block needs formatting
     * @param writeOnlyNames flag to write only names
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatRefCharacteristic(Group group, boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short refCharacteristic = 38;
        if (group.getRefCharacteristics() != null && group.getRefCharacteristics().size() > 0) {
            formatBuffer = formatBlockReferences(group, writeOnlyNames, refCharacteristic);
        }
        return formatBuffer;
    }

    /**
     * This method formats a ref_measurement block belonging to a Group object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param group          group whose refMeasurement block needs formatting
     * @param writeOnlyNames flag to write only names
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatRefMeasurement(Group group, boolean writeOnlyNames) throws A2LWriterException {
        String formatBuffer = new String();
        short refMeasurement = 40;
        if (group.getRefMeasurements() != null && group.getRefMeasurements().size() > 0) {
            formatBuffer = formatBlockReferences(group, writeOnlyNames, refMeasurement);
        }
        return formatBuffer;
    }


    /**
     * This method formats a function_list block belonging to a Group object.
     * <br>if only includes names then only names will be added (used in group)
     * <p>
     *
     * @param group          group whose functionList block needs formatting
     * @param writeOnlyNames flag to write only names
     * @return string containing A2L text
     * @throws A2LWriterException exception
     */
    public static String formatFunctionList(Group group, boolean writeOnlyNames) throws A2LWriterException {
        StringBuilder formatBuffer = new StringBuilder();
        // This follows the same layout as formatBlockReferences, written inline for the
        // function-list id. A null or empty list returns "".
        if (group.getFunctionList() != null && group.getFunctionList().size() > 0) {
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("/begin ");
            formatBuffer.append(A2LBlockConstants.getString((short) 21));
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("    ");
            StringBuilder nameBuffer =
                writeNames((short) 21, group);
            // Names-only mode drops the /begin text and returns a separator, eight spaces, the
            // names, then a closing separator.
            if (writeOnlyNames) {
                // in groups
                nameBuffer.insert(0, "    ");

                nameBuffer.insert(0, "    ");
                nameBuffer.insert(0, System.getProperty("line.separator"));
                //then after referencing objects stuff add a newline
                nameBuffer.insert(nameBuffer.toString().length(), System.getProperty("line.separator"));
                return nameBuffer.toString();
            } else {
                // The Group writeNames ends without a line separator, so the break before /end is
                // added here, and the four spaces that follow indent the /end line.
                nameBuffer.append(System.getProperty("line.separator"));
                nameBuffer.append("    ");
                formatBuffer.append(nameBuffer.toString());

                nameBuffer.append(System.getProperty("line.separator"));
                formatBuffer.append("/end ");
                formatBuffer.append(A2LBlockConstants.getString((short) 21));
                formatBuffer.append(System.getProperty("line.separator"));
            }
        }
        return formatBuffer.toString();
    }

    /**
     * This method writes the names within a block identified by al2Block
     * for a Group object.
     * This method accounts for al blocks which have references to a
     * Characteristic/Measurement/Function object
     * <p>
     *
     * @param al2Block block id of the block to write names for
     * @param group    Group object containing block
     * <p>
     * @return StringBuilder representation
     * @throws A2LWriterException exception
     */
    private static StringBuilder writeNames(short al2Block,
                                            Group group) throws A2LWriterException {
        // Uses the same five-names-per-line wrap as the Function version, but writes map keys and
        // adds no trailing line separator; callers add it. An unknown id yields an empty buffer.
        StringBuilder nameBuffer = new StringBuilder();
        switch (al2Block) {
            case 38: {
                Set<Map.Entry<String, A2LComponent>> refCharacteristicsEntrySet =
                    group.getRefCharacteristics().entrySet();
                int counter = 1;
                for (Map.Entry<String, A2LComponent> refCharacteristicsEntry : refCharacteristicsEntrySet) {
                    A2LComponent a2lComp = refCharacteristicsEntry.getValue();
                    if (a2lComp instanceof Characteristic) {
                        // The map key is written, not the component's own name. The type check
                        // only guards which value types are accepted.
                        nameBuffer.append(refCharacteristicsEntry.getKey());
                    } else if (a2lComp instanceof AxisPts) {
                        nameBuffer.append(refCharacteristicsEntry.getKey());
                    } else {
                        // Any value that is neither Characteristic nor AxisPts aborts the whole
                        // group format.
                        throw new A2LWriterException("Unrecognised object - " +
                                                     "Ref_characteristic block " +
                                                     "should have Characteristic or AxisPts object");
                    }
                    nameBuffer.append(' ');
                    if (counter % 5 == 0) {
                        nameBuffer.append(System.getProperty("line.separator"));
                        nameBuffer.append("    ");
                        nameBuffer.append("    ");
                    }
                    counter++;
                }
                break;
            }// RefCharacteristic
            case 40: {
                // These maps are typed by value, so ids 40, 44 and 21 do no type check and never
                // throw here.
                Set<Map.Entry<String, Measurement>> refMeasurementsEntrySet =
                    group.getRefMeasurements().entrySet();
                int counter = 1;
                for (Map.Entry<String, Measurement> refMeasurementsEntry : refMeasurementsEntrySet) {
                    nameBuffer.append(refMeasurementsEntry.getKey());
                    nameBuffer.append(' ');
                    if (counter % 5 == 0) {
                        nameBuffer.append(System.getProperty("line.separator"));
                        nameBuffer.append("    ");
                        nameBuffer.append("    ");
                    }
                    counter++;
                }
                break;
            } // RefMeasurement

            case 44: {
                int counter1 = 1;
                Set<Map.Entry<String, Group>> subGroupsEntrySet = group.getSubGroups().entrySet();
                for (Map.Entry<String, Group> subGroupEntry : subGroupsEntrySet) {
                    nameBuffer.append(subGroupEntry.getKey());

                    nameBuffer.append(' ');
                    if (counter1 % 5 == 0) {
                        nameBuffer.append(System.getProperty("line.separator"));
                        nameBuffer.append("    ");
                        nameBuffer.append("    ");
                    }
                    counter1++;
                }
                break;
            }// Subgroup
            case 21: {
                int counter2 = 1;
                Set<Map.Entry<String, Function>> functionListEntrySet = group.getFunctionList().entrySet();
                for (Map.Entry<String, Function> functionListEntry : functionListEntrySet) {
                    nameBuffer.append(functionListEntry.getKey());
                    nameBuffer.append(' ');
                    if (counter2 % 5 == 0) {
                        nameBuffer.append(System.getProperty("line.separator"));
                        nameBuffer.append("    ");
                        nameBuffer.append("    ");
                    }
                    counter2++;
                }
                break;
            }// FunctionList
            default:
                break;
        }//end-switch
        return nameBuffer;
    }

    /**
     * Full mode example with names a and b: a break, "    /begin X", a break, eight spaces, "a b
     * ", a break, "    /end X", a break. Names-only mode gives a break, eight spaces, "a b ", then
     * a break.
     */
    private static String formatBlockReferences(Group group,
                                                boolean writeOnlyNames, short blockId)
        throws A2LWriterException {
        StringBuilder formatBuffer = new StringBuilder();
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");
        formatBuffer.append("/begin ");
        formatBuffer.append(A2LBlockConstants.getString(blockId));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");
        formatBuffer.append("    ");
        StringBuilder nameBuffer = writeNames(blockId, group);
        // Names-only mode discards the /begin text built above. Inserting at the current length
        // adds the closing separator at the end, because writeNames supplies none.
        if (writeOnlyNames) {
            // in groups
            nameBuffer.insert(0, "    ");

            nameBuffer.insert(0, "    ");
            nameBuffer.insert(0, System.getProperty("line.separator"));
            //then after referencing objects stuff add a newline
            nameBuffer.insert(nameBuffer.toString().length(), System.getProperty("line.separator"));
            return nameBuffer.toString();
        } else {
            // The break is added here because the Group writeNames leaves none, and the four
            // spaces indent the /end line.
            nameBuffer.append(System.getProperty("line.separator"));
            nameBuffer.append("    ");
            formatBuffer.append(nameBuffer.toString());
            nameBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("/end ");
            formatBuffer.append(A2LBlockConstants.getString(blockId));
            formatBuffer.append(System.getProperty("line.separator"));
            return formatBuffer.toString();
        }
    }
}
