/*
 * Builds one AxisPtsImpl, created with the builder, from parser events whose block type is 4; any
 * other block type is ignored. The three-argument notify fills the fixed positional fields, and
 * the four-argument notify fills optional keyword fields selected by the parameter code. Input
 * quantity, record layout, compu method and parameter 9 are not stored on the object but passed to
 * the ReferenceResolver together with axisPts as owner. Block start and end do nothing, so one
 * builder instance yields exactly one component, and setReferenceResolver must be called before
 * any of those reference positions arrive.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SymbolLinkImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

/**
 * This class is used for instantiating and building various instances of A2L
 * Components, which makes up AxisPts. This class is part of the Chain of
 * Responsibility design pattern.
 */

public final class AxisPtsBuilder implements A2LComponentBuilder {

    /** Local Class */
    private final AxisPtsImpl axisPts = new AxisPtsImpl();

    /** Basic Class object required for storing the various IDs */
    private ReferenceResolver refResolver;

    /** Logger instance */
    private static ILogger logger = A2LFactory.getLogger(AxisPtsBuilder.class
            .getName());

    /** A2L Component builder for Symbol link */
    private SymbolLinkImpl symbolLink;

    /**
     * @see A2LComponentBuilder#notify(short,short,String)
     */
    @Override
    public void notify(final short blockType, final short position,
            final String paramValue) throws A2LBuilderException {

        // Every NumberFormatException from the parse calls below is caught once here and rethrown
        // as an A2LBuilderException that carries the original exception and its message.
        try {

            // Events for any other block type, and positions above 10, fall through silently
            // without changing axisPts.
            if (blockType == 4) {
                if (position == 1) {
                    axisPts.setName(paramValue); /* Name */
                } else if (position == 2) {
                    axisPts.setLongIdentifier(paramValue); /* LongIdeantifier */
                } else if (position == 3) {
                    // Long.decode accepts decimal, 0x/# hex and leading-zero octal, so "0x8000"
                    // becomes 32768 and "010" becomes 8.
                    axisPts.setAddress(Long.decode(paramValue)); /* Address */
                } else if (position == 4) {
                    // Only the name and the type code 28 are recorded, with axisPts as owner; the
                    // field on axisPts is not set here.
                    refResolver.addA2LComponent(
                            (short) 28, paramValue,
                            axisPts); /* InputQuantity */
                } else if (position == 5) {
                    refResolver.addA2LComponent(
                            (short) 37, paramValue,
                            axisPts); /* Record Layout */
                } else if (position == 6) {
                    // MaxDiff is parsed as a float, so a value such as "0.1" is kept only to float
                    // precision.
                    axisPts.setMaxDiff(Float.parseFloat(paramValue)); /* MaxDiff */
                } else if (position == 7) {
                    refResolver
                            .addA2LComponent((short) 10,
                                    paramValue, axisPts); /* CompuMethod */
                } else if (position == 8) {
                    axisPts.setMaxAxisPoints(Integer.parseInt(paramValue)); /* MaxAxisPoints */
                } else if (position == 9) {
                    axisPts.setLowerLimit(Double.parseDouble(paramValue)); /* LowerLimit */
                } else if (position == 10) {
                    axisPts.setUpperLimit(Double.parseDouble(paramValue)); /* UpperLimit */
                }
            }

        } catch (final NumberFormatException numFrmtExp) {
            // The wrapped exception has no field context, so the message is only the parse error
            // text, for example For input string: "abc".
            throw new A2LBuilderException(numFrmtExp, numFrmtExp.getMessage());
        }
    }

    /**
     * @see A2LComponentBuilder#notify(short,short,short,String)
     */
    @Override
    public void notify(final short blockType, final short parameter,
            final short position, final String paramValue)
            throws A2LBuilderException {

        // Parse failures from parameters 111 and 2 end up in this outer catch; parameter 101 has
        // its own inner catch with a more specific message.
        try {

            if (blockType == 4) {

                if (parameter == 4) {
                    axisPts.setDisplayIdentifier(paramValue);
                } else if (parameter == 7) {
                    // Flag keywords set true whatever paramValue holds; there is no path that sets
                    // these back to false.
                    axisPts.setReadOnly(true);
                } else if (parameter == 3) {
                    axisPts.setFormat(paramValue);
                } else if (parameter == 23) {
                    axisPts.setDepositMode(paramValue);
                } else if (parameter == 5) {
                    axisPts.setByteOrder(paramValue);
                } else if (parameter == 9) {
                    // Parameter 9 is passed to the resolver under type code 30 with axisPts as
                    // owner instead of being stored directly.
                    refResolver.addA2LComponent(
                            (short) 30, paramValue, axisPts);
                } else if (parameter == 8) {
                    axisPts.setGuardRails(true);
                } else if (parameter == 111) {
                    axisPts.setStepSize(Double.parseDouble(paramValue));
                } else if (parameter == 112) {
                    // The symbol link spans two calls: the first call creates it, position 1 names
                    // it, and position 2 sets the offset, attaches it and clears the field, so the
                    // next link starts fresh.
                    if (symbolLink == null) {
                        symbolLink = new SymbolLinkImpl();
                    }
                    if (position == 1) {
                        symbolLink.setName(paramValue);
                    } else if (position == 2) {
                        symbolLink.setOffset(Long.parseLong(paramValue));
                        axisPts.setSymbolLink(symbolLink);
                        // Clearing after attaching stops a later link from overwriting the one
                        // already stored on axisPts.
                        symbolLink = null;
                    }
                } else if (parameter == 2) {
                    // Position 1 is the lower and position 2 the upper extended limit; other
                    // positions for this parameter are ignored.
                    if (position == 1) {
                        axisPts.setExtLowerLimit(Double
                                .parseDouble(paramValue));
                    } else if (position == 2) {
                        axisPts.setExtUpperLimit(Double
                                .parseDouble(paramValue));
                    }
                } else if (parameter == 113) {
                    axisPts.setPhysUnit(paramValue);
                } else if (parameter == 12) {
                    axisPts.setCalibrationAccess(paramValue);
                } else if (parameter == 101) {
                    try {
                        // Short.decode limits the extension to -32768..32767; "0x10" gives 16,
                        // while "40000" throws and is reported with its position and value.
                        int intValue = Short.decode(paramValue).intValue();
                        axisPts.setEcuAddressExtension(intValue);
                    } catch (NumberFormatException e) {
                        final A2LBuilderException omErr = new A2LBuilderException(
                                "error while setting the "
                                        + "ECUAddressExtn in AxisPts: "
                                        + "position " + position
                                        + " paramValue: " + paramValue);
                        throw omErr;
                    }

                } else if (parameter == 97) {
                    axisPts.setMonotony(paramValue);
                }
            }

        } catch (final NumberFormatException numFrmtExp) {
            throw new A2LBuilderException(numFrmtExp, numFrmtExp.getMessage());
        }

    }

    /**
     * @see A2LComponentBuilder#notifyBlockEnd
     */
    @Override
    public void notifyBlockEnd(final short blockType) {
        // Nothing to be done here, So Leaving this empty.
    }

    /**
     * @see A2LComponentBuilder#notifyBlockStart
     */
    @Override
    public void notifyBlockStart(final short blockType) {
        // Nothing to be done here, So Leaving this empty.
    }

    /**
     * @see A2LComponentBuilder#getA2LComponent()
     */
    @Override
    public A2LComponent getA2LComponent() {
        // Returns the same object the notify calls keep filling, so a caller that takes it early
        // sees later updates.
        return (A2LComponent) axisPts;
    }

    /**
     * @param refResolvr The ReferenceResolver to set.
     */
    public void setReferenceResolver(final ReferenceResolver refResolvr) {
        // Must be called before positions 4, 5, 7 or parameter 9 are notified, because those
        // branches call refResolver directly.
        refResolver = refResolvr;
    }
}
