/*
 * Builds a CharacteristicImpl from parser events: notifyBlockStart(8) creates it, notify calls
 * fill it, and block 21 is skipped in the three-argument notify and in both block hooks.
 * Sub-blocks 27, 15, 53, 1 and 3 each get a fresh helper object at their block start, receive
 * values through notify, and are attached to the characteristic at their block end. Axis
 * description blocks (3) are passed on whole to a nested AxisDescrBuilder that exists only between
 * that block's start and end. Reference-valued fields go to the ReferenceResolver with the
 * characteristic as owner, so setReferenceResolver and the block 8 start must come before any
 * value events.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.DependentCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MapListImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MatrixDimensionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MaxRefreshImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SymbolLinkImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.VirtualCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.Level;

/**
 * This class is used for instantiating and building various instances of A2L
 * Components, which makes up Characteristic. This class is part of the Chain of 
 * Responsibility design pattern.
 */

public class CharacteristicBuilder implements A2LComponentBuilder {

    /** Characteristic Component*/
    private CharacteristicImpl characteristic;
    
    /** Characteristic->MapList Component*/
    private MapListImpl mapList;
    
    /** Characteristic->MaxRefresh Component*/
    private MaxRefreshImpl maxRefresh;
    
    /** Characteristic->DependentCharacteristic Component*/
    private DependentCharacteristicImpl dependChar;
    
    /** Characteristic->VirtualCharacteristic Component*/
    private VirtualCharacteristicImpl virtualChar;
    
    /** Characteristic->Annotation Component*/
    private AnnotationImpl annotation;
    
    /** Characteristic->AxisDescr Component */
    private AxisDescrImpl axisDescr;
    
    /** Characteristic->MatrixDimension Component*/
    private final MatrixDimensionImpl matrixDim;
    
    /**List of axisDescrImpl objects */
    private final Collection axisDescrs = new ArrayList();
    
    /** Collection of Annotation object ref*/
    private final Collection annotations = new ArrayList();
    
    /** AxisDescr builder */
    private AxisDescrBuilder axisDescrBuilder;
    
    /** Basic Class object required for storing the various IDs */
    private ReferenceResolver refResolver;
    
    /** Logger instance */
    private static ILogger logger = A2LFactory.getLogger(
            CharacteristicBuilder.class.getName());
    
    /** A2L Component builder for SymbolLink */
    private SymbolLinkImpl symbolLink;
    
    /** Integer value representing Name */
    private static final int NAME = 1;
    
    /** Integer value representing long identifier added */
    private static final int LONGIDENTIFIER = 2;
    
    /** Integer value representing type added */
    private static final int TYPE = 3;
    
    /** Integer value representing address added */
    private static final int ADDRESS = 4;
    
    /** Integer value representing deposit added */
    private static final int DEPOSIT = 5;    
    
    /** Integer value representing max Diff added */
    private static final int MAXDIFF = 6; 
    
    /** Integer value representing conversion mode added */
    private static final int CONVERSION = 7;
    
    /** Integer value representing LowerLimit added */
    private static final int LOWERLIMIT = 8;
    
    /** Integer value representing UpperLimit added */
    private static final int UPPERLIMIT = 9;
    
    /** 
     *  Constructor 
     */ 
    public CharacteristicBuilder() {
        // This changes the level of the static logger shared by all instances, so each
        // construction sets it back to INFO.
        logger.setLevel(Level.INFO);
        // Created once per builder, so every characteristic this builder fills through parameter
        // 13 is given this same MatrixDimensionImpl instance.
        matrixDim = new MatrixDimensionImpl();
    }

    /**
     * @param refResolver
     *            The ReferenceResolver to set.
     */
    public void setReferenceResolver(final ReferenceResolver refResolver) {
        // Also handed to each nested AxisDescrBuilder when a block 3 starts, so it must be set
        // before that block begins.
        this.refResolver = refResolver;
    }

    /**
     * @see A2LComponentBuilder#notify(short,short,String)
     */
    @Override
    public void notify(final short blockType, final short position,
            final String paramValue) throws A2LBuilderException {

        // Everything inside an axis description block goes to the nested builder; it is non-null
        // only between notifyBlockStart(3) and notifyBlockEnd(3).
        if (blockType == 3) {
            axisDescrBuilder.notify(blockType, position, paramValue);

        } else if (blockType == 8) {
            // Block 8 values are the fixed positional fields of the characteristic itself, decoded
            // in fillCharacteristic.
            fillCharacteristic(position, paramValue);

        } else if (blockType != 21) {
            // Each sub-block writes to the helper object created in notifyBlockStart, so a value
            // event arriving before its block start hits a null field.
            if (blockType == 27) {
                // Every value appends another name, so the map list keeps names in the order they
                // arrive, duplicates included.
                mapList.addName(paramValue);
            } else if (blockType == 15) {
                fillDependentCharacteristic(position, paramValue);
            } else if (blockType == 53) {
                fillVirtualCharacteristic(position, paramValue);
            } else if (blockType == 2) {
                try {
                    // AOMException from adding text is rethrown as A2LBuilderException here, while
                    // the same exception on block end is only logged.
                    annotation.addAnnotationText(paramValue);
                } catch (AOMException e) {
                    throw new A2LBuilderException(e, e.getMessage());
                }
            }
        }

    }

    /**
     * Dispatches on the positional constants NAME to UPPERLIMIT; unknown positions are ignored,
     * and numeric parse failures become A2LBuilderExceptions that name the position and value.
     */
    private void fillCharacteristic(final short position,
            String paramValue) throws A2LBuilderException {
        if (position == NAME) {
            // Only the name is trimmed, so "  MAP1 " is stored as "MAP1" while the other string
            // fields keep their surrounding whitespace.
            paramValue = paramValue.trim();
            characteristic.setName(paramValue); /*name added */
        } else if (position == LONGIDENTIFIER) {
            characteristic.setLongIdentifier(paramValue); /*long identifier added */
        } else if (position == TYPE) {
            characteristic.setType(paramValue); /*type added */
        } else if (position == ADDRESS) {
            try {
                // Long.decode also accepts hex, so "0x80001000" is stored as 2147487744.
                characteristic.setAddress(Long.decode(paramValue)); /*address added*/
            } catch (NumberFormatException e) {
                final A2LBuilderException omErr = new A2LBuilderException(
                        "error while setting the address in "
                                + "Characteristic: " + "position " + position
                                + " paramValue: " + paramValue);
                throw omErr;
            }
        }else if (position == DEPOSIT) {
            /*deposit added */
            refResolver.addA2LComponent((short) 37,
                    paramValue, characteristic);
            
        } else if (position == MAXDIFF) {
            try {
                characteristic.setMaxDiff(Float.parseFloat(paramValue));                    
            } catch (NumberFormatException e) {
                final A2LBuilderException omErr = new A2LBuilderException(
                        "error while setting the " + "XDimension in MatrixDim: "
                                + "position " + position + " paramValue: " + paramValue);
                throw omErr;
            }
        }else if (position == CONVERSION) {
            /* conversion added */
            refResolver.addA2LComponent((short) 10,
                    paramValue, characteristic);
        } else if (position == LOWERLIMIT) {
            try {
                // Double.parseDouble accepts forms such as "1e3" (1000.0) and "-Infinity";
                // anything it rejects is reported as a LowerLimit error.
                characteristic.setLowerLimit(Double.parseDouble(paramValue));
            } catch (final NumberFormatException e) {
                final A2LBuilderException omErr = new A2LBuilderException(
                        "error while setting the " + "LowerLimit in "
                                + "Characteristic: " + "position " + position
                                + " paramValue: " + paramValue);
                throw omErr;
            }
        } else if (position == UPPERLIMIT) {
            try {
                // Same parsing as the lower limit; the two limits are not compared with each other
                // here.
                characteristic.setUpperLimit(Double.parseDouble(paramValue));
            } catch (final NumberFormatException e) {
                final A2LBuilderException omErr = new A2LBuilderException(
                        "error while setting the " + "upperLimit in "
                                + "Characteristic: " + "position " + position
                                + " paramValue: " + paramValue);
                throw omErr;
            }
        }        
    }


    private void fillMaxRefresh(final short position,
            final String paramValue) throws A2LBuilderException {
        try {
            if (position == 1) {
                try {
                    maxRefresh.setScalingUnit(Integer.parseInt(paramValue));
                } catch (NumberFormatException e) {
                    final A2LBuilderException omErr = new A2LBuilderException(
                            "error while setting the "
                                    + "ScalingUnit in MaxRefresh: " + position
                                    + " paramValue: " + paramValue);
                    throw omErr;
                }
            } else if (position == 2) {
                maxRefresh.setRate(Long.parseLong(paramValue));
            }
        } catch (NumberFormatException ne) {
            throw new A2LBuilderException(ne, ne.getMessage());
        }
    }

    /**
     * Position 1 holds the formula; position 2 is passed to the resolver under type code 15 with
     * the characteristic, not dependChar, as owner.
     */
    private void fillDependentCharacteristic(final short position,
            final String paramValue) throws A2LBuilderException {
        
        // Relies on dependChar having been created by notifyBlockStart(15).
        if (position == 1) {
            /* formula */
            dependChar.setFormula(paramValue);
        } else if (position == 2) {
            refResolver.addA2LComponent((short) 15, paramValue,
                    characteristic);
        }
    }

    /**
     * This method populates the Virtual Charcteristic block for XCP Feature
     * @param position The attribute position
     * @param paramValue The attribute value 
     */
    private void fillVirtualCharacteristic(final short position,
            final String paramValue) throws A2LBuilderException {
    	
    	// Like the dependent case, but block 53 stores the formula on virtualChar and passes
    	// position 2 under type code 53 with the characteristic as owner.
    	if (position == 1) {
            virtualChar.setFormula(paramValue);
        } else if (position == 2) {
            refResolver.addA2LComponent((short) 53, paramValue,
                    characteristic);
        }
    }


    /**
     * Parameter 18 sets the label and 19 the origin; other parameter codes leave the current
     * annotation untouched.
     */
    private void fillAnnotation(final short parameter, final short position,
            final String paramValue) {
        if (parameter == 18) {
            annotation.setAnnotationLabel(paramValue);           
        } else if (parameter == 19) {
            annotation.setAnnotationOrigin(paramValue);
        }        
    }

    /**
     * @see A2LComponentBuilder#notify(short,short,short,String)
     */
    @Override
    public void notify(final short blockType, final short parameter,
            final short position, final String paramValue) 
                throws A2LBuilderException {

        // Outside an axis description, the parameter code alone selects the field, whatever the
        // block type, except annotations, which need block type 1 and are reached only when no
        // earlier parameter branch matches.
        if (blockType == 3) {
            axisDescrBuilder.notify(blockType, parameter, position, paramValue);
        } else {
            if (parameter == 11) {
                // Created on first use and kept across calls, so the scaling unit (position 1) and
                // the rate (position 2) land on the same object.
                if (maxRefresh == null) {
                    maxRefresh = new MaxRefreshImpl();
                }
                if (position == 1) {
                    try {
                        maxRefresh.setScalingUnit(Integer.parseInt(paramValue));
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the "
                                        + "ScalingUnit in MaxRefresh: "
                                        + position + " paramValue: "
                                        + paramValue);
                        throw omErr;
                    }
                } else if (position == 2) {
                    try {
                        maxRefresh.setRate(Long.parseLong(paramValue));
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the rate in "
                                        + "MaxRefresh: " + "position "
                                        + position + " paramValue: "
                                        + paramValue);
                        throw omErr;
                    }
                }
            } else if (parameter == 13) {
                // Attached before parsing, so the characteristic holds matrixDim even when the
                // dimension value then fails to parse.
                characteristic.setMatrixDim(matrixDim);
                if (position == 1) {
                    /* x dimension */
                    try {
                        // Positions 1, 2 and 3 fill X, Y and Z separately; a dimension that is
                        // never sent keeps whatever value matrixDim already holds.
                        matrixDim.setXDimension(Integer.parseInt(paramValue));
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the "
                                        + "XDimension in MatrixDim: "
                                        + "position " + position + " paramValue: "
                                        + paramValue);
                        throw omErr;
                    }
                } else if (position == 2) {
                    /* y dimension */
                    try {
                        matrixDim.setYDimension(Integer.parseInt(paramValue));
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the "
                                        + "YDimension in MatrixDim: "
                                        + "position " + position + " paramValue: "
                                        + paramValue);
                        throw omErr;
                    }
                } else if (position == 3) {
                    /* z dimension */
                    try {
                        matrixDim.setZDimension(Integer.parseInt(paramValue));
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the "
                                        + "ZDimension in MatrixDim: "
                                        + "position " + position + " paramValue: "
                                        + paramValue);
                        throw omErr;
                    }
                }
                
            } else if (parameter == 4) {
                characteristic.setDisplayIdentifier(paramValue);
            } else if (parameter == 3) {
                /* format */
                characteristic.setFormat(paramValue);
            } else if (parameter == 5) {
                /* byte order */
                characteristic.setByteOrder(paramValue);
            } else if (parameter == 137) {
                /* encoding type */
        		if( !paramValue.equals("UTF8")
        				&&
        			!paramValue.equals("UTF16")    
        				&&
        			!paramValue.equals("UTF32")){
        			 // The check is exact and case-sensitive, so "utf8" or "UTF-8" is rejected
        			 // before anything is stored.
        			 final A2LBuilderException omErr = new A2LBuilderException(
                             "Error while setting ENCODING value : "
                                 + paramValue
                                 + ", "
                                 + "Valid ENCODING values are UTF8, UTF16 and UTF32 "
                                );
        			 throw omErr;
        		 }
        		// Reached only for one of the three accepted encodings.
        		characteristic.setEncodingType(paramValue);

            } else if (parameter == 6) {
                /* bitmask */
                characteristic.setBitMask(paramValue);
            } else if (parameter == 14) {
                try {
                    // Integer.parseInt takes only plain decimal, so "0x10" is rejected here even
                    // though addresses accept hex.
                    characteristic.setNumber(Integer.parseInt(paramValue)); /* number */
                } catch (NumberFormatException e) {
                    final A2LBuilderException omErr = new A2LBuilderException(
                    "error while setting the " + "number in "
                    + "characteristic: " + "position " + position
                    + " paramValue: " + paramValue);
                    throw omErr;
                    }
            } else if (parameter == 2) {
                // Position 1 is the extended lower and position 2 the extended upper limit; other
                // positions are ignored.
                if (position == 1) {
                    try {
                        characteristic.setExtLowerLimit(Double.parseDouble(paramValue));
                    } catch (final NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the " +
                                	"ExtLowerLimit in Characteristic: " +  "position " 
                                	+ position + " paramValue: " + paramValue);
                        throw omErr;
                    }
                } else if (position == 2) {
                    try {
                        characteristic.setExtUpperLimit(Double.parseDouble(paramValue));
                    } catch (final NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the " +
                                	"ExtUpperLimit in Characteristic: " +  "position " 
                                	+ position + " paramValue: " + paramValue);
                        throw omErr;
                    }
                } 
            } else if (parameter == 7) {
                // Flag keywords (7, 8, 109) set true and ignore paramValue.
                characteristic.setReadOnly(true);
            } else if (parameter == 8) {
                /* guard rails */
                characteristic.setGuardRails(true);
            } else if (parameter == 109) {
                characteristic.setDiscrete(true);
            } else if (parameter == 111) {
                // There is no try around this parse, so a bad step size leaves as an unchecked
                // NumberFormatException rather than an A2LBuilderException.
                characteristic.setStepSize(Double.parseDouble(paramValue));
            } else if (parameter == 112) {
                // Same two-call pattern as in the axis builder: position 1 names the link,
                // position 2 sets the offset, attaches it and clears the field.
                if (symbolLink == null) {
                    symbolLink = new SymbolLinkImpl();
                }
                if (position == 1) {
                    symbolLink.setName(paramValue);
                } else if (position == 2) {
                    // Long.parseLong is decimal-only and not wrapped, so an offset like "0x4"
                    // escapes as NumberFormatException.
                    symbolLink.setOffset(Long.parseLong(paramValue));
                    characteristic.setSymbolLink(symbolLink);
                    symbolLink = null;
                }
            } else if (parameter == 12) {
                characteristic.setCalibrationAccess(paramValue);
            } else if (parameter == 113) {
                characteristic.setPhysUnit(paramValue);
            } else if (parameter == 101) {
                try {
                    // Both forms are kept: "0x02" stores the number 2 and also the original text
                    // "0x02".
                    int intValue = Short.decode(paramValue).intValue();
                    characteristic.setECUAddressExtension(intValue);
                    characteristic.setEcuAddrExtStr(paramValue);
                } catch (NumberFormatException e) {
                    final A2LBuilderException omErr = new A2LBuilderException(
                            "error while setting the "
                                    + "ECUAddressExtn in Characteristic: "
                                    + "position " + position + " paramValue: "
                                    + paramValue);
                    throw omErr;
                }

            } else if (parameter == 9) {
                // Parameter 9 is passed to the resolver under type code 30 with the characteristic
                // as owner.
                refResolver.addA2LComponent((short) 30, paramValue,
                        characteristic);
            } else if (blockType == 1) {
                // Only reached for block type 1 when the parameter code matched none of the
                // branches above.
                fillAnnotation(parameter, position, paramValue);
            } 
        }
    }

    /**
     * @see A2LComponentBuilder#getA2LComponent()
     */
    @Override
    public A2LComponent getA2LComponent() {
        // Returns null until notifyBlockStart(8) has created a characteristic.
        return characteristic;
    }

    /**
     * @see A2LComponentBuilder#notifyBlockEnd
     */
    @Override
    public void notifyBlockEnd(final short blockType) {
        // Attaches each finished sub-object to the characteristic; this needs both the
        // characteristic and the sub-object created by their block starts.
        if(blockType != 21){
                if (blockType == 27) {
                characteristic.setMapList(mapList);
                } else if (blockType == 15) {
                characteristic.setDependentCharacteristic(dependChar);
            } else if (blockType == 53) {
                characteristic.setVirtualCharacteristic(virtualChar);
            } else if (blockType == 1) {
                try {
                    // Here an AOMException is only logged as a warning and building goes on,
                    // unlike the three-argument notify, which throws.
                    characteristic.addAnnotations(annotation);
                } catch (AOMException e) {
                    logger.sendWarning(e.getMessage(), MESSAGETYPE.A2LEXTD_WARN.name(),
                        CharacteristicBuilder.class.getName(), "");
                } 
            } else if (blockType == 3) {
                // The nested builder gets its own end event before its component is read, so it
                // can finish the axis description first.
                axisDescrBuilder.notifyBlockEnd(blockType);
                characteristic
                        .addAxisDescrs((AxisDescr)axisDescrBuilder
                                .getA2LComponent());
                
                // Cleared so the next block 3 starts a new nested builder; axis events after this
                // and before another block 3 start find it null.
                axisDescrBuilder = null;
            }
        }
    }

    /**
     * @see A2LComponentBuilder#notifyBlockStart
     */
    @Override
    public void notifyBlockStart(final short blockType) {
        if (blockType == 8) {
            // A new block 8 replaces the characteristic, but helper objects such as maxRefresh and
            // matrixDim are not reset here.
            characteristic = new CharacteristicImpl();
        } else if (blockType != 21) {
            if (blockType == 27) {
                mapList = new MapListImpl();
            } else if (blockType == 15) {
                dependChar = new DependentCharacteristicImpl();
            } else if (blockType == 53) {
                virtualChar = new VirtualCharacteristicImpl();
            } else if (blockType == 1) {
                annotation = new AnnotationImpl();            
            } else if (blockType == 3) {
                // The nested builder receives the resolver in its constructor and again through
                // the setter, and its own block start is forwarded so it can set up its state.
                axisDescrBuilder = new AxisDescrBuilder(refResolver);
                axisDescrBuilder.notifyBlockStart(blockType);
                axisDescrBuilder.setReferenceResolver(refResolver);
            }
        }
    }
}
