/*
 * Changes the long identifier of a named module element by adding a string at its start or end.
 * change picks the element kind from a numeric block type, looks the element up through the module
 * and hands the string and position to that element's str2LongId method. getNewLongId builds the
 * resulting text and enforces the 256-character limit. A missing element raises AAMException, and
 * an unsupported block type is only logged as a warning. Block type 8 falls back to an AxisPts of
 * the same name, and block type 30 finds the name as a memory segment of the module's ModPar.
 */
package com.bosch.ice.ara2l.a2lparser;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MemorySegmentImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModParImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

/**
 * contains the methods for modifying the longIdentifier.
 */
public final class ChangeLongId {
    /**
     * the logger to be used.
     */
    private static ILogger logger = A2LFactory.getLogger(ChangeLongId.class.getName());

    /**
     * Dispatches on blockType: 4, 8, 28, 20, 22 and 10 look up an AxisPts, a characteristic, a
     * measurement, a function, a group and a compu method by name, and 30 looks up a memory
     * segment under the ModPar. position is passed through unchanged to each element's str2LongId.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static void change(ModuleImpl module, short blockType, String name, String str2add, short position)
            throws AAMException {

        switch (blockType) {
            case 4:
                AxisPtsImpl axisPts = (AxisPtsImpl) module.getAxisPts(name);
                if (null != axisPts) {
                    axisPts.str2LongId(str2add, position);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;

            case 8:
                CharacteristicImpl charac = (CharacteristicImpl) module.getCharacteristic(name);
                if (null != charac) {
                    // When the characteristic exists, only it is changed; a same-named AxisPts is
                    // left untouched.
                    charac.str2LongId(str2add, position);
                } else {
                    // fall back to an AxisPts with the same name
                    AxisPtsImpl charAxisPts = (AxisPtsImpl) module.getAxisPts(name);
                    // When neither a characteristic nor an AxisPts has the name, the error text
                    // still names block type 8.
                    if (null != charAxisPts) {
                        charAxisPts.str2LongId(str2add, position);
                    } else {
                        throw new AAMException(
                                "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                        + name + " as it does not exists in AOM");
                    }
                }
                break;

            case 28:
                MeasurementImpl measure = (MeasurementImpl) module.getMeasurement(name);
                if (null != measure) {
                    measure.str2LongId(str2add, position);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;

            case 20:
                FunctionImpl function = (FunctionImpl) module.getFunction(name);
                if (null != function) {
                    function.str2LongId(str2add, position);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;

            case 22:
                GroupImpl group = (GroupImpl) module.getGroup(name);
                if (null != group) {
                    group.str2LongId(str2add, position);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;

            case 10:
                CompuMethodImpl compu = (CompuMethodImpl) module.getCompuMethod(name);
                if (null != compu) {
                    compu.str2LongId(str2add, position);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;
            case 30:
                ModParImpl modPar = (ModParImpl) module.getModPar();
                MemorySegmentImpl memSegment = (MemorySegmentImpl) modPar.getMemorySegment(name);
                if (null != memSegment) {
                    memSegment.str2LongId(str2add, position);
                    // This is the only case that sets a status here: the owning ModPar, not the
                    // memory segment, is marked 1, whatever its previous status was.
                    modPar.setStatus((short) 1);
                } else {
                    throw new AAMException(
                            "the String " + str2add + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does not exists in AOM");
                }
                break;

            // Unknown block types end here with a warning and no exception, so the caller gets no
            // signal beyond the log.
            default:
                logger.sendWarning("Operation requested (String2LongIdentifier) not supported for: " +
                        A2LBlockConstants.getString(blockType) + ", with name: " + name,
                        MESSAGETYPE.A2LEXTD_WARN.name(), ChangeLongId.class.getName(), "");
        }

    }

    /**
     * get the new longIdentifier based on the old longIdentifier and the string to add.
     * 
     * @param oldLongId
     *        the oldLongIdentifier,
     * @param str2add
     *        the string to add into longIdentifier.
     * @param position
     *        the position where the string is to be added,
     *        (0: at the start, 1: appended at the end).
     * @return the modified longIdentifier, or null for any other position.
     * @throws AAMException
     *         when resultant longIdentifier is more than 256 chars long.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static String getNewLongId(final String oldLongId, final String str2add, short position) throws AAMException {
        // Stays null unless position is 0 or 1; that is how any other position yields a null
        // result.
        StringBuilder strBuff = null;
        String oldString = oldLongId;
        // A missing old long identifier counts as empty, so the result is just str2add, e.g. a
        // null old id with "ECU" at position 1 gives "ECU".
        if (null == oldString) {
            oldString = "";
        }

        if (position == 0) {
            strBuff = new StringBuilder(oldString);
            // Position 0 prepends: old "Speed" with "X_" gives "X_Speed". A null str2add is
            // inserted by StringBuilder as the text "null".
            strBuff.insert(0, str2add);
        } else if (position == 1) {
            strBuff = new StringBuilder(oldString);
            // Inserting at the old length appends: "Speed" with "_X" gives "Speed_X".
            strBuff.insert(oldString.length(), str2add);
        }
        // The limit applies to the combined text: 256 characters pass and 257 throw, so a
        // 250-character identifier plus a 7-character string fails.
        if ((null != strBuff) && (strBuff.length() > 256)) {
            throw new AAMException("the length of longIdentifier after appending the string is " + strBuff.length() + ", which does not confirm with ASAP standard.(MAX allowed is 256) ");
        }
        if (null != strBuff) {
            return strBuff.toString();
        }
        return null;
    }

}
