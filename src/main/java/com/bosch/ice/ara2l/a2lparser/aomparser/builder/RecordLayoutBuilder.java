/*
 * Assembles one record layout component from a stream of parser callbacks. notifyBlockStart with
 * block type 37 creates a fresh RecordLayoutImpl and clears every staged part. notify then
 * delivers the name, the mandatory field at position 1, and the optional parameters, which
 * fillRecordLayout routes by parameter code to a fill method for that parameter; notifyKeyword
 * sets the two static flags. Scalar values go straight into recordLayout, and each reserved entry
 * is added once its second position arrives. Function values, axis points and axis rescale parts
 * are staged in fields and attached only in notifyBlockEnd, so the order start, notifications, end
 * must hold for every block.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPointsXYZImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisRescaleXYZImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionValuesImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.RecordLayoutImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ReservedImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.logger.LogUtil;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import org.apache.logging.log4j.Level;

/**
 * This class implements a builder for class RecordLayout.
 * This class implements <code>A2LComponentBuilder</code>.
 */
public class RecordLayoutBuilder implements A2LComponentBuilder {

    /**
     * This element holds data of class RecordLayout.
     */
    private RecordLayoutImpl recordLayout;

    /**
     * This element holds data of class FunctionValues.
     */
    private FunctionValuesImpl funcValues;
    /**
     * This element holds data of class Reserved.
     */
    private ReservedImpl reserved;
    /**
     * This element holds data of class  AxisRescaleXYZ.
     */
    private AxisRescaleXYZImpl axisRescaleZ;
    /**
     * This element holds data of class  AxisRescaleXYZ.
     */
    private AxisRescaleXYZImpl axisRescale4;
    /**
     * This element holds data of class  AxisRescaleXYZ.
     */
    private AxisRescaleXYZImpl axisRescale5;
    /**
     * This element holds data of class  AxisRescaleXYZ.
     */
    private AxisRescaleXYZImpl axisRescaleY;
    /**
     * This element holds data of class  AxisRescaleXYZ.
     */
    private AxisRescaleXYZImpl axisRescaleX;
    /**
     * This element holds data of class  AxisPointsXYZ.
     */
    private AxisPointsXYZImpl axisPointsZ;
    /**
     * This element holds data of class  AxisPointsXYZ.
     */
    private AxisPointsXYZImpl axisPoints4;
    /**
     * This element holds data of class  AxisPointsXYZ.
     */
    private AxisPointsXYZImpl axisPoints5;
    /**
     * This element holds data of class  AxisPointsXYZ.
     */
    private AxisPointsXYZImpl axisPointsY;
    /**
     * This element holds data of class  AxisPointsXYZ.
     */
    private AxisPointsXYZImpl axisPointsX;

    /**
     * Creates a new RecordLayoutBuilder object.
     */
    public RecordLayoutBuilder() {
        // logger is a static field shared by every builder instance, so each construction resets
        // the level of that one logger to INFO. The static initializer has run before this
        // constructor body, so logger is already assigned here.
        logger.setLevel(Level.INFO);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notify(short blockType, short position, String paramValue) {

        // The guard keeps the string concatenation below from being built when debug output is
        // off. A2LBlockConstants.getString turns the numeric block type into text and is used only
        // for this message.
        if (logger.isDebugEnabled()) {
            logger.sendDebug(
                    "notify with mandatory field BlockType "
                            + A2LBlockConstants.getString(blockType)
                            + " position: " + position + " paramValue: "
                            + paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    "", "");
        }

        // Only position 1 of block type 37 is used, and it becomes the layout name. Other block
        // types and positions are dropped without any message. recordLayout must already exist,
        // which a preceding notifyBlockStart with type 37 ensures; before that first call the
        // field is null and this line would throw a NullPointerException.
        if ((blockType == 37) && (position == 1)) {
            recordLayout.setName(paramValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notify(short blockType, short parameter, short position,
                             final String paramValue) throws A2LBuilderException {

        // Same debug guard as the mandatory-field variant. A2LKeyword.getString turns the
        // parameter code into keyword text only for the message, so the lookup costs nothing when
        // debug output is off.
        if (logger.isDebugEnabled()) {
            logger.sendDebug(
                    "notify with Optional field"
                            + (" BlockType " + A2LBlockConstants.getString(blockType)
                            + "parameter: " + A2LKeyword.getString(parameter)
                            + " position: " + position + " paramValue: "
                            + paramValue), MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    RecordLayoutBuilder.class.getName(), "");
        }

        // Optional fields for any block type other than 37 are ignored silently, so no fill method
        // ever runs outside a block of that type.
        if (blockType == 37) {

            try {
                // Every optional parameter passes through fillRecordLayout, which decides the
                // target by parameter code and the slot by position.
                fillRecordLayout(parameter, position, paramValue);
            } catch (A2LBuilderException e) {
                // The caught exception is wrapped in a new A2LBuilderException that keeps the
                // original as its cause and repeats its message. Callers see the same text with
                // one more level in the cause chain.
                throw new A2LBuilderException(e, e.getMessage());
            }

        }
    }

    /**
     * Passes an optional parameter of the record layout to its fill method.
     */
    private void fillRecordLayout(final short parameter, final short position,
                                  final String paramValue) throws A2LBuilderException {

        // Each parameter code selects exactly one fill method. The codes are tested in an if/else
        // chain, so the first match wins, and a code with no branch falls through every test and
        // is ignored without error or log. Supporting another parameter needs a branch here plus a
        // fill method. Example: parameter 61 at position 1 with value "2" reaches fillNoAxisPtsX,
        // which stores the int 2 as the X count position.
        if (parameter == 95) {
            fillFunctionValues(position, paramValue);
        } else if (parameter == 96) {
            fillIdentification(position, paramValue);
        } else if (parameter == 55) {
            fillAxisPtsX(position, paramValue);
        } else if (parameter == 56) {
            fillAxisPtsY(position, paramValue);
        } else if (parameter == 57) {
            fillAxisPtsZ(position, paramValue);
        } else if (parameter == 116) {
            fillAxisPts4(position, paramValue);
        } else if (parameter == 117) {
            fillAxisPts5(position, paramValue);
        } else if (parameter == 58) {
            fillAxisRescaleX(position, paramValue);
        } else if (parameter == 59) {
            fillAxisRescaleY(position, paramValue);
        } else if (parameter == 60) {
            fillAxisRescaleZ(position, paramValue);
        } else if (parameter == 118) {
            fillAxisRescale4(position, paramValue);
        } else if (parameter == 119) {
            fillAxisRescale5(position, paramValue);
        } else if (parameter == 61) {
            fillNoAxisPtsX(position, paramValue);
        } else if (parameter == 62) {
            fillNoAxisPtsY(position, paramValue);
        } else if (parameter == 63) {
            fillNoAxisPtsZ(position, paramValue);
        } else if (parameter == 122) {
            fillNoAxisPts4(position, paramValue);
        } else if (parameter == 123) {
            fillNoAxisPts5(position, paramValue);
        } else if (parameter == 64) {
            fillNoRescaleX(position, paramValue);
        } else if (parameter == 65) {
            fillNoRescaleY(position, paramValue);
        } else if (parameter == 66) {
            fillNoRescaleZ(position, paramValue);
        } else if (parameter == 124) {
            fillNoRescale4(position, paramValue);
        } else if (parameter == 125) {
            fillNoRescale5(position, paramValue);
        } else if (parameter == 67) {
            fillFixNoAxisPtsX(position, paramValue);
        } else if (parameter == 68) {
            fillFixNoAxisPtsY(position, paramValue);
        } else if (parameter == 69) {
            fillFixNoAxisPtsZ(position, paramValue);
        } else if (parameter == 126) {
            fillFixNoAxisPts4(position, paramValue);
        } else if (parameter == 127) {
            fillFixNoAxisPts5(position, paramValue);
        } else if (parameter == 70) {
            fillSrcAddrX(position, paramValue);
        } else if (parameter == 71) {
            fillSrcAddrY(position, paramValue);
        } else if (parameter == 72) {
            fillSrcAddrZ(position, paramValue);
        } else if (parameter == 114) {
            fillSrcAddr4(position, paramValue);
        } else if (parameter == 115) {
            fillSrcAddr5(position, paramValue);
        } else if (parameter == 73) {
            fillRipAddrX(position, paramValue);
        } else if (parameter == 74) {
            fillRipAddrY(position, paramValue);
        } else if (parameter == 75) {
            fillRipAddrZ(position, paramValue);
        } else if (parameter == 76) {
            fillRipAddrW(position, paramValue);
        } else if (parameter == 128) {
            fillRipAddr4(position, paramValue);
        } else if (parameter == 129) {
            fillRipAddr5(position, paramValue);
        } else if (parameter == 77) {
            fillShiftOpX(position, paramValue);
        } else if (parameter == 78) {
            fillShiftOpY(position, paramValue);
        } else if (parameter == 79) {
            fillShiftOpZ(position, paramValue);
        } else if (parameter == 130) {
            fillShiftOp4(position, paramValue);
        } else if (parameter == 131) {
            fillShiftOp5(position, paramValue);
        } else if (parameter == 80) {
            fillOffsetX(position, paramValue);
        } else if (parameter == 81) {
            fillOffsetY(position, paramValue);
        } else if (parameter == 82) {
            fillOffsetZ(position, paramValue);
        } else if (parameter == 132) {
            fillOffset4(position, paramValue);
        } else if (parameter == 133) {
            fillOffset5(position, paramValue);
        } else if (parameter == 83) {
            fillDistOpX(position, paramValue);
        } else if (parameter == 84) {
            fillDistOpY(position, paramValue);
        } else if (parameter == 85) {
            fillDistOpZ(position, paramValue);
        } else if (parameter == 120) {
            fillDistOp4(position, paramValue);
        } else if (parameter == 121) {
            fillDistOp5(position, paramValue);
        } else if (parameter == 94) {
            fillAlignmentByte(position, paramValue);
        } else if (parameter == 40) {
            fillAlignmentWord(position, paramValue);
        } else if (parameter == 93) {
            fillAlignmentLong(position, paramValue);
        } else if (parameter == 41) {
            fillAlignmentFloat32(position, paramValue);
        } else if (parameter == 42) {
            fillAlignmentFloat64(position, paramValue);
        } else if (parameter == 134) {
            fillAlignmentInt64(position, paramValue);
        } else if (parameter == 86) {
            // Reserved is the only parameter routed here whose values are added to a collection on
            // the layout rather than written to one slot; see fillReserved.
            fillReserved(position, paramValue);
        }
    }

    /**
     * Stores the fixed number of axis points for Y. Only position 1 carries a value, parsed as a
     * decimal int: "8" stores 8. "8.0", "0x8", a null value and "2147483648" (beyond int range)
     * all make Integer.parseInt throw NumberFormatException. That exception is replaced by an
     * A2LBuilderException naming the position and value, without attaching the original as cause.
     */
    private void fillFixNoAxisPtsY(final short position,
                                   final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setFixNoAxisPtsY(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the FixNoAxisPtsY for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            // Any other position is reported through the logger as an error instead of being
            // thrown, so parsing carries on and the layout keeps whatever Y count it had before.
            // The input file path for the message comes from logUtil.
            logger.sendError("Unrecognized position for FIX_NO_AXIS_Y",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }

    }

    /**
     * Z counterpart of the fixed-count setters. Position 1 is parsed into the Z count, a parse
     * failure becomes A2LBuilderException, and any other position is only logged.
     */
    private void fillFixNoAxisPtsZ(final short position,
                                   final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setFixNoAxisPtsZ(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the FixNoAxisPtsZ for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            // A misplaced value, for example at position 2, reaches this branch and yields one
            // error message per call while the stored Z count stays untouched.
            logger.sendError("Unrecognized position for FIX_NO_AXIS_Z",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Fourth-axis fixed count. Value "0" parses to 0 and is stored like any other int, because no
     * range check is done here; a negative value such as "-3" is stored as well.
     */
    private void fillFixNoAxisPts4(final short position,
                                   final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setFixNoAxisPts4(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the FixNoAxisPts4 for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            // Wrong positions are logged, not thrown, matching the other fixed-count setters, so
            // callers cannot detect them from the return path.
            logger.sendError("Unrecognized position for FIX_NO_AXIS_4",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Fifth-axis fixed count with the same single-position rule: position 1 parsed as int,
     * everything else logged as an error.
     */
    private void fillFixNoAxisPts5(final short position,
                                   final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setFixNoAxisPts5(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the FixNoAxisPts5 for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {

            // The error goes to the shared static logger, so messages from every builder instance
            // end up in the same log.
            logger.sendError("Unrecognized position for FIX_NO_AXIS_5",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Handles a two-part parameter: position 1 is an integer position value, and position 2 is a
     * datatype string stored unchanged. Unlike the fixed-count setters, positions other than 1 and
     * 2 are ignored with no log entry, so a wrong position leaves both values as they were. Each
     * position writes its own setter, so the two parts may arrive in either order.
     */
    private void fillSrcAddrX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                // Integer.parseInt accepts an optional leading sign, so "-1" is stored as -1,
                // while surrounding whitespace such as " 1" is rejected and ends in the
                // A2LBuilderException below.
                recordLayout.setSrcAddressXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the SrcAddressXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setSrcAddressXDataType(paramValue);
        }
    }

    /**
     * Y counterpart of fillSrcAddrX, with the same two positions and the same silent skip for any
     * other position.
     */
    private void fillSrcAddrY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setSrcAddressYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ScrAddressYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setSrcAddressYDataType(paramValue);
        }
    }

    /**
     * Z variant of the source-address pair. Position 1 must be a decimal int that fits in an int;
     * position 2 is kept as text.
     */
    private void fillSrcAddrZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setSrcAddressZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ScrAddressZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setSrcAddressZDataType(paramValue);
        }

    }

    /**
     * Fourth-axis source-address pair. It follows the same split: int at position 1, datatype text
     * at position 2, nothing otherwise.
     */
    private void fillSrcAddr4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setSrcAddress4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ScrAddress4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setSrcAddress4DataType(paramValue);
        }

    }

    /**
     * Fifth-axis source-address pair. A value like "12" at position 1 stores 12, and "12a" throws
     * A2LBuilderException with both position and value in its message.
     */
    private void fillSrcAddr5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setSrcAddress5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ScrAddress5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setSrcAddress5DataType(paramValue);
        }
    }

    /**
     * Position 1 goes through Integer.parseInt, so it must be a plain decimal int; position 2 is
     * the datatype text. Other positions produce neither a stored value nor a log entry.
     */
    private void fillRipAddrX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddressXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddressXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddressXDataType(paramValue);
        }
    }

    /**
     * Y variant of the RIP address pair, with identical parsing and the same silent skip of
     * positions beyond 2.
     */
    private void fillRipAddrY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddressYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddressYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddressYDataType(paramValue);
        }
    }

    /**
     * Z variant of the RIP address pair. The datatype at position 2 is stored without parsing, so
     * any text is accepted there.
     */
    private void fillRipAddrZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddressZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddressZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddressZDataType(paramValue);
        }
    }

    /**
     * W appears only in this RIP address group among the parameters routed by fillRecordLayout. It
     * is stored as a position and a datatype on the layout itself, like the X, Y and Z variants.
     */
    private void fillRipAddrW(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddressWPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddressWPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddressWDataType(paramValue);
        }
    }

    /**
     * Fourth-axis RIP address pair, following the same int-then-text pattern as the other RIP
     * address setters.
     */
    private void fillRipAddr4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddress4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddress4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddress4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis RIP address pair. A non-numeric position value stops processing of this
     * notification with A2LBuilderException.
     */
    private void fillRipAddr5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setRIPAddress5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the RIPAddress5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setRIPAddress5DataType(paramValue);
        }
    }

    /**
     * Shift operand for X as a position and datatype pair. Position 1 is parsed, position 2 is
     * stored as given, and all other positions are skipped without notice.
     */
    private void fillShiftOpX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setShiftOpXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ShiftOpXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setShiftOpXDataType(paramValue);
        }
    }

    /**
     * Y shift operand, same two-position contract as fillShiftOpX.
     */
    private void fillShiftOpY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setShiftOpYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ShiftOpYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setShiftOpYDataType(paramValue);
        }
    }

    /**
     * Z shift operand. Example: "4" at position 1 stores 4, and any text at position 2 becomes the
     * Z shift datatype.
     */
    private void fillShiftOpZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setShiftOpZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ShiftOpZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setShiftOpZDataType(paramValue);
        }
    }

    /**
     * Fourth-axis shift operand pair. Only positions 1 and 2 have an effect.
     */
    private void fillShiftOp4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setShiftOp4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ShiftOp4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setShiftOp4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis shift operand pair. An out-of-range number such as "99999999999" overflows int,
     * so parseInt fails and A2LBuilderException is thrown.
     */
    private void fillShiftOp5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setShiftOp5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the ShiftOp5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setShiftOp5DataType(paramValue);
        }
    }

    /**
     * Offset for X as a position and datatype pair, written straight to recordLayout rather than
     * staged, so it is visible on the layout as soon as this call returns.
     */
    private void fillOffsetX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setOffsetXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the OffsetXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setOffsetXDataType(paramValue);
        }
    }

    /**
     * Y offset pair with the same parsing rule and the same silent handling of other positions.
     */
    private void fillOffsetY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setOffsetYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the OffsetYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setOffsetYDataType(paramValue);
        }
    }

    /**
     * Z offset pair. The datatype at position 2 is not checked against any list here.
     */
    private void fillOffsetZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setOffsetZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the OffsetZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setOffsetZDataType(paramValue);
        }
    }

    /**
     * Fourth-axis offset pair, same contract as the other offset setters.
     */
    private void fillOffset4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setOffset4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the Offset4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setOffset4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis offset pair. A null value at position 1 makes Integer.parseInt throw
     * NumberFormatException, which becomes A2LBuilderException like any other parse failure.
     */
    private void fillOffset5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setOffset5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the Offset5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setOffset5DataType(paramValue);
        }
    }

    /**
     * Distance operand for X as a position and datatype pair. Position 1 is an int, position 2 is
     * text, other positions are ignored.
     */
    private void fillDistOpX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setDistOpXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the DistOpXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setDistOpXDataType(paramValue);
        }
    }

    /**
     * Y distance operand, same pattern as fillDistOpX.
     */
    private void fillDistOpY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setDistOpYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the DistOpYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setDistOpYDataType(paramValue);
        }
    }

    /**
     * Z distance operand. A repeated position 1 simply calls the setter again with the new number.
     */
    private void fillDistOpZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setDistOpZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the DistOpZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setDistOpZDataType(paramValue);
        }
    }

    /**
     * Fourth-axis distance operand pair, parsed and stored like the other distance operands.
     */
    private void fillDistOp4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try  {
                recordLayout.setDistOp4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the DistOp4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setDistOp4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis distance operand pair. Only position 1 can throw; position 2 never fails here.
     */
    private void fillDistOp5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setDistOp5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the DistOp5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setDistOp5DataType(paramValue);
        }
    }

    /**
     * Alignment values take a single integer at position 1. As with the fixed counts, any other
     * position is logged as an error and does not throw, so a misplaced alignment entry never
     * stops the parse, while a non-numeric value does.
     */
    private void fillAlignmentByte(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentByte(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the AlignmentByte for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            logger.sendError("undefined position encountered for ALIGNMENT_BYTE",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Word alignment, same single-position rule: "2" stores 2, and any other position only
     * produces the error log below.
     */
    private void fillAlignmentWord(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentWord(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the AlignmentWord for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            // Only a message is produced; the word alignment on the layout stays at its previous
            // value.
            logger.sendError("undefined position encountered for ALIGNMENT_WORD",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Fixed number of axis points for X. Position 1 is parsed as an int, a parse failure throws
     * A2LBuilderException, and any other position is logged but not thrown.
     */
    private void fillFixNoAxisPtsX(final short position,
                                   final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setFixNoAxisPtsX(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the FixNoAxisPtsX for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {

            // As in the other fixed-count setters, this branch leaves the stored count unchanged.
            logger.sendError("Unrecognized position for FIX_NO_AXIS_X",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Long alignment, single integer at position 1. Other positions are reported as errors and
     * otherwise ignored.
     */
    private void fillAlignmentLong(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentLong(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the AlignmentLong for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {

            logger.sendError("undefined position encountered for ALIGNMENT_LONG",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Float32 alignment. The exception message is split over two literals only for line length;
     * the resulting text follows the same pattern as the other setters.
     */
    private void fillAlignmentFloat32(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentFLOAT32IEEE(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException("error while setting the "
                                + "AlignmentFLOAT32IEEE for RecordLayout : position "
                                + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {
            // A misplaced position is logged with the keyword-style name in the message, and no
            // value is stored.
            logger.sendError(
                    "undefined position encountered for ALIGNMENT_FLOAT32_IEEE",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Float64 alignment, same single-position rule as the other alignment setters.
     */
    private void fillAlignmentFloat64(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentFLOAT64IEEE(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the "
                                        + "AlignmentFLOAT64IEEE for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {

            logger.sendError(
                    "undefined position encountered for ALIGNMENT_FLOAT64_IEEE",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Int64 alignment. The value is still parsed with Integer.parseInt, so it must fit in a 32-bit
     * int; "4" is stored as 4.
     */
    private void fillAlignmentInt64(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setAlignmentINT64(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the AlignmentINT64 for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else {

            // Error logging for a misplaced position, matching the other alignment setters.
            logger.sendError("undefined position encountered for ALIGNMENT_INT64",
                    MESSAGETYPE.A2LEXTD_ERROR.name(),
                    RecordLayoutBuilder.class.getName(),
                    logUtil.getA2LInputFilePath(), 0);
        }
    }

    /**
     * Rescale-count slot for Z as a position and datatype pair, written directly on recordLayout.
     * Position 1 must parse as an int, position 2 is stored as text, and others are ignored
     * silently.
     */
    private void fillNoRescaleZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoRescaleZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoRescaleZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoRescaleZDataType(paramValue);
        }
    }

    /**
     * Fourth-axis rescale-count pair with the same two-position handling.
     */
    private void fillNoRescale4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoRescale4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoRescale4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoRescale4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis rescale-count pair. A second notification for the same position calls the setter
     * again with the new value.
     */
    private void fillNoRescale5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoRescale5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoRescale5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoRescale5DataType(paramValue);
        }

    }

    /**
     * Y rescale-count pair, same parsing and skip rules as the Z variant.
     */
    private void fillNoRescaleY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoRescaleYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoRescaleYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoRescaleYDataType(paramValue);
        }
    }

    /**
     * X rescale-count pair. For example "1" at position 1 stores 1, and text at position 2 becomes
     * the datatype.
     */
    private void fillNoRescaleX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoRescaleXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoRescaleXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoRescaleXDataType(paramValue);
        }
    }

    /**
     * Axis-point count slot for Z as a position and datatype pair. Only positions 1 and 2 are
     * used, and only position 1 can fail.
     */
    private void fillNoAxisPtsZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoAxisPtsZPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoAxisPtsZPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoAxisPtsZDataType(paramValue);
        }
    }

    /**
     * Fourth-axis axis-point count pair with the same contract.
     */
    private void fillNoAxisPts4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoAxisPts4Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoAxisPts4Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoAxisPts4DataType(paramValue);
        }
    }

    /**
     * Fifth-axis axis-point count pair. Non-numeric input at position 1 raises A2LBuilderException
     * carrying position and value.
     */
    private void fillNoAxisPts5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoAxisPts5Position(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoAxisPts5Position for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoAxisPts5DataType(paramValue);
        }
    }

    /**
     * Y axis-point count pair, handled exactly like the Z variant.
     */
    private void fillNoAxisPtsY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoAxisPtsYPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoAxisPtsYPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoAxisPtsYDataType(paramValue);
        }
    }

    /**
     * X axis-point count pair. This is the target of parameter code 61 in fillRecordLayout.
     */
    private void fillNoAxisPtsX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setNoAxisPtsXPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the NoAxisPtsXPosition for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setNoAxisPtsXDataType(paramValue);
        }
    }

    /**
     * Collects reserved entries. Unlike the axis parts, these are added to the layout one by one,
     * so a layout can end up with several reserved entries, each made from one position 1 value
     * followed by one position 2 value.
     */
    private void fillReserved(final short position, final String paramValue)
            throws A2LBuilderException {
        // The entry is created on demand. If position 2 arrives before any position 1, the entry
        // is still created and added, carrying whatever position a fresh ReservedImpl holds.
        if (reserved == null) {
            reserved = new ReservedImpl();
        }

        if (position == 1) {
            try {
                // Position 1 fills the pending entry only; nothing is added to the layout until
                // position 2 completes it.
                reserved.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the Reserved for RecordLayout : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            // Position 2 completes the pending entry, which is added immediately. Example: 3 then
            // data size text A give one entry, and a following 5 then B give a second, separate
            // entry.
            reserved.setDataSize(paramValue);

            try {
                recordLayout.addReserved(reserved);
            } catch (AOMException e) {
                // If addReserved fails, its AOMException is wrapped with its message and the
                // clearing step below is skipped, so the failed entry stays pending and the next
                // reserved notification writes into it again.
                throw new A2LBuilderException(e, e.getMessage());
            }

            // Clearing the field makes the next position 1 start a new ReservedImpl instead of
            // changing the entry just added.
            reserved = null;
        }

    }

    /**
     * Builds the Z rescale part over up to five positions: 1 and 3 are ints, and 2, 4 and 5 are
     * strings. The object is created on first use and kept in the field until notifyBlockEnd
     * attaches it, so repeated notifications within one block write into the same object.
     * Positions below 1 or above 5 still create the object but set nothing.
     */
    private void fillAxisRescaleZ(final short position,
                                  final String paramValue) throws A2LBuilderException {
        if (axisRescaleZ == null) {
            axisRescaleZ = new AxisRescaleXYZImpl();
        }

        if (position == 1) {
            try {
                axisRescaleZ.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for AxisRescaleZ : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisRescaleZ.setDataType(paramValue);
        } else if (position == 3) {
            try {
                // Example: "16" at position 3 stores a maximum of 16 rescale pairs. "-16" would
                // also parse and be stored, since no range check is made.
                axisRescaleZ.setMaxNumberOfRescalePairs(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the MaxNumberOfRescalePairs for AxisRescaleZ : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            axisRescaleZ.setIndexIncr(paramValue);
        } else if (position == 5) {
            axisRescaleZ.setAdressing(paramValue);
        }

    }

    /**
     * Fourth-axis rescale part, staged exactly like the Z variant and attached only at block end.
     */
    private void fillAxisRescale4(final short position,
                                  final String paramValue) throws A2LBuilderException {
        if (axisRescale4 == null) {
            axisRescale4 = new AxisRescaleXYZImpl();
        }
        if (position == 1) {
            try {
                axisRescale4.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for AxisRescale4 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisRescale4.setDataType(paramValue);
        } else if (position == 3) {
            try {
                // The maximum pair count must fit in an int; larger digit strings fail parsing and
                // raise A2LBuilderException.
                axisRescale4.setMaxNumberOfRescalePairs(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the MaxNumberOfRescalePairs for AxisRescale4 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            axisRescale4.setIndexIncr(paramValue);
        } else if (position == 5) {
            axisRescale4.setAdressing(paramValue);
        }

    }

    /**
     * Fifth-axis rescale part. As with the others, the first notification for this parameter
     * creates the staged object, even when its position is not handled.
     */
    private void fillAxisRescale5(final short position,
                                  final String paramValue) throws A2LBuilderException {
        if (axisRescale5 == null) {
            axisRescale5 = new AxisRescaleXYZImpl();
        }
        if (position == 1) {
            try {
                axisRescale5.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for AxisRescale5 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisRescale5.setDataType(paramValue);
        } else if (position == 3) {
            try {
                axisRescale5.setMaxNumberOfRescalePairs(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the MaxNumberOfRescalePairs for AxisRescale5 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            axisRescale5.setIndexIncr(paramValue);
        } else if (position == 5) {
            axisRescale5.setAdressing(paramValue);
        }
    }

    /**
     * Y rescale part. Integer positions are 1 and 3, and positions 2, 4 and 5 are text passed on
     * unchanged.
     */
    private void fillAxisRescaleY(final short position,
                                  final String paramValue) throws A2LBuilderException {
        if (axisRescaleY == null) {
            axisRescaleY = new AxisRescaleXYZImpl();
        }

        if (position == 1) {
            try {
                axisRescaleY.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for AxisRescaleY : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisRescaleY.setDataType(paramValue);
        } else if (position == 3) {
            try {
                axisRescaleY.setMaxNumberOfRescalePairs(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the maxNumberOfRescalePairs for AxisRescaleY : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            axisRescaleY.setIndexIncr(paramValue);
        } else if (position == 5) {
            axisRescaleY.setAdressing(paramValue);
        }
    }

    /**
     * X rescale part with the same five-position layout. The object stays in the field after
     * notifyBlockEnd and is cleared only by the next notifyBlockStart.
     */
    private void fillAxisRescaleX(final short position,
                                  final String paramValue) throws A2LBuilderException {
        if (axisRescaleX == null) {
            axisRescaleX = new AxisRescaleXYZImpl();
        }

        if (position == 1) {
            try {
                axisRescaleX.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisRescaleX : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisRescaleX.setDataType(paramValue);
        } else if (position == 3) {
            try {
                axisRescaleX.setMaxNumberOfRescalePairs(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the maxNumberOfRescale for axisRescaleX : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            axisRescaleX.setIndexIncr(paramValue);
        } else if (position == 5) {
            axisRescaleX.setAdressing(paramValue);
        }
    }

    /**
     * Builds the Z axis points part over four positions: position 1 is the only integer, and
     * positions 2, 3 and 4 are text passed to the part unchanged. Created lazily and attached in
     * notifyBlockEnd; if this parameter never appears, the layout receives null for Z.
     */
    private void fillAxisPtsZ(final short position, final String paramValue)
            throws A2LBuilderException {
        if (axisPointsZ == null) {
            axisPointsZ = new AxisPointsXYZImpl();
        }
        if (position == 1) {
            try {
                axisPointsZ.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisPtsZ : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisPointsZ.setDatatype(paramValue);
        } else if (position == 3) {
            axisPointsZ.setIndexIncr(paramValue);
        } else if (position == 4) {
            axisPointsZ.setAddressing(paramValue);
        }

    }

    /**
     * Fourth-axis axis points part, staged the same way as the Z variant.
     */
    private void fillAxisPts4(final short position, final String paramValue)
            throws A2LBuilderException {
        if (axisPoints4 == null) {
            axisPoints4 = new AxisPointsXYZImpl();
        }

        if (position == 1) {
            try {
                axisPoints4.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisPts4 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisPoints4.setDatatype(paramValue);
        } else if (position == 3) {
            axisPoints4.setIndexIncr(paramValue);
        } else if (position == 4) {
            axisPoints4.setAddressing(paramValue);
        }
    }

    /**
     * Fifth-axis axis points part. Only position 1 can throw A2LBuilderException; positions 2 to 4
     * are stored as text.
     */
    private void fillAxisPts5(final short position, final String paramValue)
            throws A2LBuilderException {
        if (axisPoints5 == null) {
            axisPoints5 = new AxisPointsXYZImpl();
        }

        if (position == 1) {
            try {
                axisPoints5.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisPts5 : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisPoints5.setDatatype(paramValue);
        } else if (position == 3) {
            axisPoints5.setIndexIncr(paramValue);
        } else if (position == 4) {
            axisPoints5.setAddressing(paramValue);
        }
    }

    /**
     * Y axis points part. Repeated notifications in one block update the same staged object.
     */
    private void fillAxisPtsY(final short position, final String paramValue)
            throws A2LBuilderException {
        if (axisPointsY == null) {
            axisPointsY = new AxisPointsXYZImpl();
        }
        if (position == 1) {
            try {
                axisPointsY.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisPtsY : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            axisPointsY.setDatatype(paramValue);
        } else if (position == 3) {
            axisPointsY.setIndexIncr(paramValue);
        } else if (position == 4) {
            axisPointsY.setAddressing(paramValue);
        }
    }

    /**
     * X axis points part, the target of parameter code 55. Positions beyond 4 create the object
     * but set nothing.
     */
    private void fillAxisPtsX(final short position, final String paramValue)
            throws A2LBuilderException {
        if (axisPointsX == null) {
            axisPointsX = new AxisPointsXYZImpl();
        }

        if (position == 1) {
            try {
                axisPointsX.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for axisPtsX : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            // Any NumberFormatException thrown by setDatatype is turned into A2LBuilderException
            // with a dataType message, so this branch reports failures the same way as the integer
            // positions.
            try {
                axisPointsX.setDatatype(paramValue);
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the dataType for axisPtsX : position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 3) {
            axisPointsX.setIndexIncr(paramValue);
        } else if (position == 4) {
            axisPointsX.setAddressing(paramValue);
        }

    }

    /**
     * Identification slot as a position and datatype pair, written straight to recordLayout.
     * Position 1 is parsed as an int, position 2 is kept as text, and any other position is
     * ignored.
     */
    private void fillIdentification(final short position,
                                    final String paramValue) throws A2LBuilderException {
        if (position == 1) {
            try {
                recordLayout.setIdentificationPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the identificationPosition for RecordLayout: position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            recordLayout.setIdentificationDataType(paramValue);
        }
    }

    /**
     * Builds the function values part: position 1 is an integer and positions 2 to 4 are text. It
     * is staged in funcValues and attached only in notifyBlockEnd, so the layout sees it only once
     * the block is closed.
     */
    private void fillFunctionValues(final short position,
                                    final String paramValue) throws A2LBuilderException {
        if (funcValues == null) {
            funcValues = new FunctionValuesImpl();
        }

        if (position == 1) {
            try {
                funcValues.setPosition(Integer.parseInt(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr =
                        new A2LBuilderException(
                                "error while setting the position for FuncValues: position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == 2) {
            funcValues.setDataType(paramValue);
        } else if (position == 3) {
            funcValues.setIndexMode(paramValue);
        } else if (position == 4) {
            funcValues.setAddressType(paramValue);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notifyBlockEnd(final short blockType) {
        // Block end of type 37 copies every staged part onto the layout. Parts whose parameter
        // never appeared are still null and are passed as null. The fields are not cleared here,
        // so the layout and the builder keep referring to the same part objects until the next
        // block start.
        if (blockType == 37) {
            recordLayout.setAxisPointsX(axisPointsX);
            recordLayout.setAxisPointsY(axisPointsY);
            recordLayout.setAxisPointsZ(axisPointsZ);
            recordLayout.setAxisPoints4(axisPoints4);
            recordLayout.setAxisPoints5(axisPoints5);
            recordLayout.setAxisRescaleX(axisRescaleX);
            recordLayout.setAxisRescaleY(axisRescaleY);
            recordLayout.setAxisRescaleZ(axisRescaleZ);
            recordLayout.setAxisRescale4(axisRescale4);
            recordLayout.setAxisRescale5(axisRescale5);
            // Reserved entries are not attached here, because fillReserved already added each
            // completed entry to recordLayout.
            recordLayout.setFunctionValues(funcValues);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void notifyBlockStart(final short blockType) {
        // recordLayout is replaced here and the staged part fields are cleared, so each block
        // starts without the parts of the previous one.
        if (blockType == 37) {
            recordLayout = new RecordLayoutImpl();
            funcValues = null;
            // Clearing reserved as well means an entry that got position 1 but never position 2 in
            // the previous block is not carried into the new one.
            reserved = null;
            axisPointsX = null;
            axisPointsY = null;
            axisPointsZ = null;
            axisPoints4 = null;
            axisPoints5 = null;
            axisRescaleX = null;
            axisRescaleY = null;
            axisRescaleZ = null;
            axisRescale4 = null;
            axisRescale5 = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final A2LComponent getA2LComponent() {
        // Returns the object this builder keeps writing to, not a copy. It is null before the
        // first block start of type 37, and after a block end it keeps returning that layout until
        // the next block start replaces it.
        return recordLayout;
    }

    /**
     * This element holds data of class LogUtil.
     */
    LogUtil logUtil = new LogUtil();

    /**
     * The logger object.
     */
    private static ILogger logger = A2LFactory.getLogger(RecordLayoutBuilder
            .class.getName());

    /**
     * Sets the static flags of the record layout for the matching keyword.
     */
    public final void notifyKeyword(final String keyword) {

        // A2LKeyword.getString maps code 104 to keyword text, and the incoming keyword must equal
        // that text exactly, since String.equals is case-sensitive. This method does not check the
        // block type, so recordLayout must already exist from a notifyBlockStart call.
        if (A2LKeyword.getString((short) 104).
                equals(keyword)) {
            // The flags are only ever set to true here. A new block starts from the values of a
            // fresh RecordLayoutImpl created in notifyBlockStart.
            recordLayout.setStaticRecordLayout(true);
        } else if (A2LKeyword.getString((short) 135).
                equals(keyword)) {
            // The keyword text for code 135 sets the static address offsets flag. Any keyword
            // matching neither code is ignored without a message.
            recordLayout.setStaticAddressOffsets(true);
        }
    }
}
