/*
 * Assembles a MOD_PAR component from parse events pushed in by the caller: block starts, mandatory
 * fields by position, optional fields by parameter code, and block ends. notifyBlockStart creates
 * the object for a block, the two notify methods fill it, and notifyBlockEnd attaches each
 * finished memory layout, memory segment or calibration method to the current ModParImpl.
 * Calibration method blocks and their sub blocks are handed to a CalibrationMethodBuilder that is
 * recreated at each calibration method start. All state lives in instance fields, so the MOD_PAR
 * start must come before any of its fields or sub blocks, and each sub block's start must come
 * before its fields and its end.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CalibrationMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MemoryLayoutImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MemorySegmentImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModParImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SystemConstantImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;

/**
 *  Builder for the MOD_PAR component and its sub blocks.
 */
public class ModParBuilder implements A2LComponentBuilder {

    /**
     * The component under construction. It is created at the MOD_PAR block start, and every other
     * handler dereferences it without a null check.
     */
    private ModParImpl modPar;
    /**
     * Delegate for the current calibration method. A fresh instance is made at each
     * CALIBRATION_METHOD start and is reused for its type 6 sub blocks until the next start.
     */
    private CalibrationMethodBuilder calibrationMethodBuilder;
    private MemoryLayoutImpl memoryLayout;
    /**
     * Offsets from position 4 of the current MEMORY_LAYOUT, kept in arrival order. The list is
     * created at the block start and set to null once it is handed to the layout at the block end.
     */
    private List memLayoutOffset;
    private MemorySegmentImpl memorySegment;
    /**
     * Offsets from position 8 of the current MEMORY_SEGMENT, with the same lifecycle as
     * memLayoutOffset.
     */
    private List memSegmentOffset;
    /**
     * Pending system constant between its name (position 1) and its value (position 2). It is null
     * when no pair is in progress.
     */
    private SystemConstantImpl systemConstant;

    //    Creating the Logger and set the restriction.
    private static ILogger logger = A2LFactory.getLogger(ModParBuilder.class.getName());

    /**
     * The level is set on the static logger that all instances share, so each construction applies
     * INFO to every builder of this class.
     */
    public ModParBuilder() {
        logger.setLevel(Level.INFO);
    }

    /**
     * Interface method. It notifies the builder that a mandatory field
     * has been found and passes its value.
     *
     * @param blockType A2L mapped block type.
     * @param position  Position of the mandatory field.
     * @param paramValue   Value of the read parameter.
     * @throws A2LBuilderException If field is wrong.
     */
    @Override
    public void notify(short blockType,
                       short position,
                       String paramValue) throws A2LBuilderException {
        // The guard skips building the concatenated message when debug output is off.
        if (logger.isDebugEnabled()) {
            logger.sendDebug(" notified of Mandatory field for BlockType: "
                              + A2LBlockConstants.getString(blockType) + " position: " + position
                              + " paramValue: " + paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
        }

        // Mandatory fields are routed by block type: MOD_PAR keeps only its comment at position 1,
        // calibration method fields go to the delegate, and layout and segment fields go to the
        // fill helpers. Any other block type is ignored.
        if (blockType == 33) {
            /*
             * Setting Mandatory Parameter for the component MOD_PAR .
             */

            if (position == 1) {
                // A null value leaves any earlier comment unchanged.
                if (paramValue != null) {
                    modPar.setComment(paramValue);
                }
            }
        } else if (blockType == 7) {

            /*
             * Setting Mandatory Parameter for the component CALIBRATION_METHOD .
             */
            try {
                // The delegate's exception is rewrapped, so the caller receives a new
                // A2LBuilderException that has the same message and the original as its cause.
                calibrationMethodBuilder.notify(blockType, position, paramValue);
            } catch (A2LBuilderException e) {
                throw new A2LBuilderException(e, e.getMessage());
            }

        } else if (blockType == 29) {
            /*
             * Setting Mandatory Parameter for the component MEMORY_LAYOUT .
             */
            try {
                // Either way, a failure in the helper reaches the caller as an
                // A2LBuilderException: it is either wrapped here from an AOMException or thrown
                // directly by the helper.
                fillMemoryLayout(blockType, position, paramValue);
            } catch (AOMException e) {
                throw new A2LBuilderException(e, e.getMessage());
            }

        } else if (blockType == 30) {
            /*
             * Setting Mandatory Parameter for the component MEMORY_SEGMENT .
             */
            try {
                fillMemorySegment(blockType, position, paramValue);
            } catch (AOMException e) {
                throw new A2LBuilderException(e, e.getMessage());
            }

        }

    }

    /**
     * This method is used to fill all informations concerning with MEMORY Layout.
     */
    private void fillMemoryLayout(final short blockType, final short position, final String paramValue) throws AOMException {


        // Positions 1 to 4 map to program type, address, size and offset. Each call at position 4
        // appends one more offset, and any other position is ignored.
        if (position == 1) {
            memoryLayout.setProgramType(paramValue);
        } else if (position == 2) {
            try {
                // Long.decode accepts decimal, 0x/0X/# hex and leading-zero octal, so "0x8000"
                // sets 32768 and "010" sets 8. A malformed value becomes an A2LBuilderException
                // that names the position and the value.
                memoryLayout.setAddress(Long.decode(paramValue).longValue());
            } catch (NumberFormatException e) {
                A2LBuilderException omErr
                = new A2LBuilderException("error while setting the address for "
                                  + "ModParBuilder: position "
                                  + position + " paramValue: " + paramValue);
                throw omErr;
            }

        } else if (position == 3) {
            try {
                memoryLayout.setSize(Long.decode(paramValue).longValue());
            } catch (NumberFormatException e) {
                A2LBuilderException omErr
                = new A2LBuilderException("error while setting the size for "
                                   + "ModParBuilder: position " + position + " paramValue: "
                                   + paramValue);
                throw omErr;
            }
        } else if (position == 4) {
            try {
                // The offset is stored boxed in the list. Offsets appear in the final list in the
                // order they arrive.
                Long offset = Long.decode(paramValue);
                memLayoutOffset.add(offset);
            } catch (NumberFormatException e) {
                A2LBuilderException omErr
                = new A2LBuilderException("error while setting "
                              + "the offset for ModParBuilder: position "
                              + position + " paramValue: " + paramValue);
                throw omErr;
            }
        }
    }

    /**
     * This method is used to fill all informations concerning with MEMORY Segment.
     */
    private void fillMemorySegment(final short blockType, final short position, final String paramValue) throws AOMException {
        // Positions 1 to 4 are stored as text. Positions 5 to 8 carry the attribute, the decoded
        // address, the decoded size and repeatable offsets.
        if (position == 1) {
        if (logger.isDebugEnabled()) {
            logger.sendDebug("set the name for Memory_Segment at Pos: " + position + " Value : " + paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
        }
            memorySegment.setName(paramValue);
        } else if (position == 2) {
                memorySegment.setLongIdentifier(paramValue);

        } else if (position == 3) {
            memorySegment.setPrgType(paramValue);
        } else if (position == 4) {
                  memorySegment.setMemoryType(paramValue);
        } else if (position == 5) {
            try {
                // A NumberFormatException from setAttribute is rewrapped and keeps its message and
                // cause.
                memorySegment.setAttribute(paramValue);
            } catch (NumberFormatException e) {
                throw new A2LBuilderException(e, e.getMessage());
            }

        } else if (position == 6) {
            try {
                memorySegment.setAddress(Long.decode(paramValue).longValue());
            } catch (NumberFormatException e) {
                A2LBuilderException omErr = new A2LBuilderException("error while setting the"
                                    +  " address for memorySegment in ModParBuilder: position "
                                    + position + " paramValue: " + paramValue);
                throw omErr;
            }

        } else if (position == 7) {
            try {
                memorySegment.setSize(Long.decode(paramValue).longValue());
            } catch (NumberFormatException e) {
                A2LBuilderException omErr = new A2LBuilderException("error while setting the size for"
                                        + " memorySegment in ModParBuilder: position "
                                        + position + " paramValue: " + paramValue);
                throw omErr;
            }

        } else if (position == 8) {
            try {
                // Each position 8 call appends one decoded offset; for example, "#10" adds 16.
                memSegmentOffset.add(Long.decode(paramValue));
            } catch (NumberFormatException e) {
                A2LBuilderException omErr = new A2LBuilderException("error while adding the offset for "
                              + "memorySegment in ModParBuilder: position "
                              + position + " paramValue: " + paramValue);
                throw omErr;
            }
        }
    }

    /**
     * Interface method. It notifies the builder that starting with this
     * position, all following fields are optional. Possible fields are known by
     * passed parameters.
     *
     * @param blockType
     *      A2L mapped block type.
     * @param parameter
     *      Code of the parameter.
     * @param position
     *      Position of the mandatory field.
     * @param paramValue
     *      Value of the read parameter.
     * @exception A2LBuilderException On mismatch of original.a2ml content.
     */
    @Override
    public void notify(short blockType,
                       short parameter,
                       short position,
                       String paramValue) throws A2LBuilderException {
        if (logger.isDebugEnabled()) {
            logger.sendDebug("notify with Optional field BlockType "
                        + A2LBlockConstants.getString(blockType) + "parameter: "
                        + A2LKeyword.getString(parameter) + " position: " + position
                        + " paramValue: " + paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
        }
        // Optional fields are applied to MOD_PAR by parameter code, or forwarded unchanged for
        // calibration method sub blocks (type 6). Any other combination is dropped.
        if (blockType == 33) {

            if (parameter == 33) {
                modPar.setVersion(paramValue);

            } else if (parameter == 43) {

                try {
                    // Each call appends one EPK address. A rejected add and an undecodable value
                    // both become an A2LBuilderException that carries the cause.
                    modPar.addAddrEPK(Long.decode(paramValue));
                } catch (AOMException e) {
                    throw new A2LBuilderException(e, e.getMessage());
                } catch (NumberFormatException e) {
                    throw new A2LBuilderException(e, e.getMessage());
                }

            } else if (parameter == 44) {

                modPar.setEPK(paramValue);

            } else if (parameter == 45) {

                modPar.setSupplier(paramValue);

            } else if (parameter == 47) {

                modPar.setCustomerNo(paramValue);

            } else if (parameter == 48) {

                modPar.setUser(paramValue);

            } else if (parameter == 49) {

                modPar.setPhoneNo(paramValue);

            } else if (parameter == 50) {

                modPar.setECU(paramValue);

            } else if (parameter == 51) {

                modPar.setCPUType(paramValue);

            } else if (parameter == 52) {

                try {
                    // Unlike the Long.decode fields, this count is parsed with Integer.parseInt,
                    // which takes decimal only: "3" works, but "0x3" raises an
                    // A2LBuilderException.
                    modPar.setNoofInterfaces(Integer.parseInt(paramValue));
                } catch (NumberFormatException e) {
                    A2LBuilderException omErr = new A2LBuilderException("error while adding the"
                                                                    + " address for memorySegment in ModParBuilder: position "
                                                                                                  + position + " paramValue: "
                                                                                                  + paramValue);
                    throw omErr;
                }

            } else if (parameter == 53) {

                try {
                    // The offset is decoded like the addresses, so "0x100" sets 256.
                    modPar.setECUCalibrationOffset(Long.decode(paramValue).longValue());
                } catch (NumberFormatException e) {
                    A2LBuilderException omErr
                    = new A2LBuilderException("error while setting the ECUCalibrationOffset"
                                      + " for modPar in ModParBuilder: position "
                                                                     + position + " paramValue: "
                                                                     + paramValue);
                    throw omErr;
                }

            } else if (parameter == 54) {
                /*
                 * Setting System_Constant for the sub component of MOD_PAR .
                 */
                if (systemConstant == null) {
                    systemConstant = new SystemConstantImpl();
                }

                // System constants arrive under parameter 54 as a name followed by a value. The
                // value completes the pair and adds it to modPar, and the field is cleared so the
                // next name starts a new object. A value with no preceding name adds a fresh
                // object whose name was never set.
                if (position == 1) {
                    systemConstant.setName(paramValue);
                } else if (position == 2) {
                    systemConstant.setValue(paramValue);
                    try {
                        modPar.addSystemConstant(systemConstant);
                    } catch (AOMException e) {
                        throw new A2LBuilderException(e, e.getMessage());
                    }
                    systemConstant = null;
                }


            }

        } else if (blockType == 6) {
            /*
             * Setting Optional Parameter for the sub block of CALIBRATION_METHOD .
             */

            calibrationMethodBuilder.notify(blockType, parameter, position, paramValue);
        }

    }

    /**
     * Interface method. It notifies the builder for the end of the block passed
     * as parameter.
     *
     * @param blockType
     *      Value of the Blocktype parameter.
     * @exception A2LBuilderException
     *      On mismatch of original.a2ml content.
     */
    @Override
    public void notifyBlockEnd(final short blockType) throws A2LBuilderException {

        if (blockType == 7) {

            // At the calibration method end, the delegate's component is cast and attached. The
            // delegate is not cleared, so later type 6 events still reach it until the next start.
            // A rejected add is logged as a warning instead of stopping the parse.
            CalibrationMethodImpl cm =  (CalibrationMethodImpl) calibrationMethodBuilder.getA2LComponent();
            try {
                modPar.addCalibrationMethods(cm);
            } catch (AOMException e) {
                logger.sendWarning(e.getMessage(), MESSAGETYPE.A2LEXTD_WARN.name(), ModParBuilder.class.getName(), "");
            }

        } else if (blockType == 6) {
            calibrationMethodBuilder.notifyBlockEnd(blockType);

        } else if (blockType == 33) {

            if (logger.isDebugEnabled()) {
                logger.sendDebug("End of Block:  MOD_PAR", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }

        } else if (blockType == 29) {

            // The collected offsets are attached and the field is cleared, so fields for another
            // layout need a new block start first. As with calibration methods, a rejected add
            // only produces a warning.
            memoryLayout.setOffset(memLayoutOffset);
            memLayoutOffset = null;
            try {
                modPar.addMemoryLayout(memoryLayout);
            } catch (AOMException e) {
                logger.sendWarning(e.getMessage(), MESSAGETYPE.A2LEXTD_WARN.name(), ModParBuilder.class.getName(), "");
            }

            if (logger.isDebugEnabled()) {
                logger.sendDebug("End of Block: MEMORY_LAYOUT", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }

        } else if (blockType == 30) {

            memorySegment.setOffset(memSegmentOffset);
            memSegmentOffset = null;
            try {
                // Segments are keyed by the name from position 1, so the name should be set before
                // the block ends. A rejected add is logged as a warning and is not retried.
                String key = memorySegment.getName();
                modPar.addMemorySegment(key, memorySegment);
            } catch (AOMException e) {
                logger.sendWarning(e.getMessage(), MESSAGETYPE.A2LEXTD_WARN.name(), ModParBuilder.class.getName(), "");
            }

            if (logger.isDebugEnabled()) {
                logger.sendDebug("End of Block:  MEMORY_SEGMENT", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }

        }

    }

    /**
     * Interface method. It notifies the builder for the start of the
     * block passed as a parameter.
     *
     * @param blockType
     *      Value of the Blocktype parameter.
     */
    @Override
    public void notifyBlockStart(final short blockType) {

        // Each block start allocates fresh objects, which discards any unfinished object of the
        // same type. Type 6 reuses the current delegate, so it needs an earlier calibration method
        // start.
        if (blockType == 7) {
            calibrationMethodBuilder = new CalibrationMethodBuilder();
            calibrationMethodBuilder.notifyBlockStart(blockType);
        } else if (blockType == 6) {
            calibrationMethodBuilder.notifyBlockStart(blockType);
        } else if (blockType == 33) {
            /*
             * Initializing for the component MOD_PAR .
             */

            if (logger.isDebugEnabled()) {
                logger.sendDebug("Start of Block: MOD_PAR", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }
            // A new MOD_PAR start replaces the previous component, so the result must be read from
            // getA2LComponent before the next MOD_PAR begins.
            modPar = new ModParImpl();

        } else if (blockType == 29) {

            /*
             * Initializing for the component MEMORY_LAYOUT .
             */
            memoryLayout = new MemoryLayoutImpl();
            // The new list lets this layout's position 4 offsets accumulate apart from those of
            // earlier layouts.
            memLayoutOffset = new ArrayList();
            if (logger.isDebugEnabled()) {
                logger.sendDebug("Start of Block: MEMORY_LAYOUT", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }

        } else if (blockType == 30) {

            /*
             * Initializing for the component MEMORY_SEGMENT .
             */
            memorySegment = new MemorySegmentImpl();
            memSegmentOffset = new ArrayList();
            if (logger.isDebugEnabled()) {
                logger.sendDebug("Start of Block: MEMORY_SEGMENT", MESSAGETYPE.A2LEXTD_DEBUG.name(), ModParBuilder.class.getName(), "");
            }

        }

    }

    @Override
    public A2LComponent getA2LComponent() {
        // Returns null until a MOD_PAR block has started; after that it returns the live instance,
        // which later events keep updating.
        return modPar;
    }

}
