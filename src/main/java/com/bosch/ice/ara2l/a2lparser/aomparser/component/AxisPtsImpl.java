package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparser.FormatString;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.AxisPtsModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.SymbolLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Real Implementation of AxisPts.
 * 
 */

public class AxisPtsImpl implements AxisPts, AxisPtsModifier {
    /**
     * isDDSpecific.
     */
    boolean isDDSpecific;
    /**
     * List ddSpecificNames.
     */
    List ddSpecificNames;
    /**
     * Logger Object.
     */
    private static ILogger logger = A2LFactory.getLogger(AxisPtsImpl.class.getName());
    /**
     * String name.
     */
    private String name;
    /**
     * String longIdentifier.
     */
    private String longIdentifier;
    /**
     * long Address.
     */
    private long address;
    /**
     * Measurement inputQuantity.
     */
    private Measurement inputQuantity;
    /**
     * RecordLayout deposit.
     */
    private RecordLayout deposit;
    /**
     * float maxDiff.
     */
    private float maxDiff;
    /**
     * CompuMethod conversion.
     */
    private CompuMethod conversion;
    /**
     * int maxAxisPoints.
     */
    private int maxAxisPoints;
    /**
     * double lowerLimit.
     */
    private double lowerLimit;
    /**
     * double upperLimit.
     */
    private double upperLimit;
    /**
     * String displayIdentifier.
     */
    private String displayIdentifier;
    /**
     * boolean isReadOnly.
     */
    private boolean isReadOnly;
    /**
     * String format.
     */
    private String format;
    /**
     * String depositMode.
     */
    private String depositMode;
    /**
     * String byteOrder.
     */
    private String byteOrder;
    /**
     * MemorySegment memorySegment.
     */
    private MemorySegment memorySegment;
    /**
     * boolean isGuardRails.
     */
    private boolean isGuardRails;
    /**
     * double extLowerLimit.
     */
    private double extLowerLimit;
    /**
     * double extUpperLimit.
     */
    private double extUpperLimit;

    /**
     * Collection annotations.
     */
    private final Collection annotations = new ArrayList();

    /**
     * String calibrationAccess.
     */
    private String calibrationAccess;

    /**
     * int ecuAddressExtension.
     */
    private int ecuAddressExtension;

    /**
     * short status.
     */
    private short status = 2;

    /**
     * double stepSize.
     */
    private double stepSize;

    /**
     * symbolLink.
     */
    private SymbolLink symbolLink;

    /**
     * String physUnit.
     */
    private String physUnit;

    /**
     * String monotony.
     */
    private String monotony;

    /**
     * sets symbolLink.
     * 
     * @param symbolLink
     *            SymbolLink
     */
    public void setSymbolLink(final SymbolLink symbolLink) {
        this.symbolLink = symbolLink;
    }

    /**
     * sets physUnit.
     * 
     * @param physUnit
     *            String.
     */
    public void setPhysUnit(final String physUnit) {
        this.physUnit = physUnit;
    }

    /**
     * returns monotony.
     * 
     * @return monotony.
     */
    public String getMonotony() {
        return monotony;
    }

    /**
     * sets monotony.
     * 
     * @param monotony
     *            monotony.
     */
    public void setMonotony(final String monotony) {
        this.monotony = monotony;
    }

    /**
     * Set for address.
     * 
     * @param address
     *            : address
     */
    public final void setAddress(final long address) {
        this.address = address;
    }

    /**
     * Adds the Annotations to the collection.
     * 
     * @param annotation
     *            : annotation
     */
    public final void addAnnotation(final Annotation annotation) {
        // Annotations are appended in call order with no null or duplicate check, since the
        // backing collection is a plain ArrayList.
        this.annotations.add(annotation);

    }

    /**
     * Set for byteOrder.
     * 
     * @param byteOrder
     *            : byteOrder
     */
    public final void setByteOrder(final String byteOrder) {
        this.byteOrder = byteOrder;
    }

    /**
     * Set for calibrationAccess.
     * 
     * @param calibrationAccess
     *            : calibrationAccess
     */

    public final void setCalibrationAccess(final String calibrationAccess) {
        this.calibrationAccess = calibrationAccess;
    }

    /**
     * Set for conversion.
     * 
     * @param conversion
     *            : conversion
     */
    public final void setConversion(final CompuMethod conversion) {
        this.conversion = conversion;
    }

    /**
     * Set for deposit.
     * 
     * @param deposit
     *            : deposit
     */
    public final void setDeposit(final RecordLayout deposit) {
        this.deposit = deposit;

    }

    /**
     * Set for depositMode.
     * 
     * @param depositMode
     *            : depositMode
     */
    public final void setDepositMode(final String depositMode) {
        this.depositMode = depositMode;

    }

    /**
     * Set for displayIdentifier.
     * 
     * @param displayIdentifier
     *            : displayIdentifier
     */
    public final void setDisplayIdentifier(final String displayIdentifier) {
        this.displayIdentifier = displayIdentifier;

    }

    /**
     * Set for ecuAddressExtension.
     * 
     * @param ecuAddressExtension
     *            : ecuAddressExtension
     */
    public final void setEcuAddressExtension(final int ecuAddressExtension) {
        this.ecuAddressExtension = ecuAddressExtension;

    }

    /**
     * Set for extLowerLimit.
     * 
     * @param extLowerLimit
     *            : extLowerLimit
     */
    public final void setExtLowerLimit(final double extLowerLimit) {
        this.extLowerLimit = extLowerLimit;

    }

    /**
     * Set for extUpperLimit.
     * 
     * @param extUpperLimit
     *            : extUpperLimit
     */
    public final void setExtUpperLimit(final double extUpperLimit) {
        this.extUpperLimit = extUpperLimit;

    }

    /**
     * Set for format.
     * 
     * @param format
     *            : format
     */
    public final void setFormat(final String format) {
        this.format = format;

    }

    /**
     * Set for inputQuantity.
     * 
     * @param inputQuantity
     *            : inputQuantity
     */
    public final void setInputQuantity(final Measurement inputQuantity) {
        this.inputQuantity = inputQuantity;

    }

    /**
     * Set for isGuardRails.
     * 
     * @param isGuardRails
     *            : isGuardRails
     */
    public final void setGuardRails(final boolean isGuardRails) {
        this.isGuardRails = isGuardRails;

    }

    /**
     * Set for isReadOnly.
     * 
     * @param isReadOnly
     *            : isReadOnly
     */
    public final void setReadOnly(final boolean isReadOnly) {
        this.isReadOnly = isReadOnly;

    }

    /**
     * Set for longIdentifier.
     * 
     * @param longIdentifier
     *            : longIdentifier
     */
    public final void setLongIdentifier(final String longIdentifier) {
        this.longIdentifier = longIdentifier;

    }

    /**
     * Set for lowerLimit.
     * 
     * @param lowerLimit
     *            : lowerLimit
     */
    public final void setLowerLimit(final double lowerLimit) {
        this.lowerLimit = lowerLimit;

    }

    /**
     * Set for maxAxisPoints.
     * 
     * @param maxAxisPoints
     *            : maxAxisPoints
     */
    public final void setMaxAxisPoints(final int maxAxisPoints) {
        this.maxAxisPoints = maxAxisPoints;

    }

    /**
     * Set for maxDiff.
     * 
     * @param maxDiff
     *            : maxDiff
     */
    public final void setMaxDiff(final float maxDiff) {
        this.maxDiff = maxDiff;

    }

    /**
     * Set for memorySegment.
     * 
     * @param memorySegment
     *            : memorySegment
     */
    public final void setMemorySegment(final MemorySegment memorySegment) {
        this.memorySegment = memorySegment;

    }

    /**
     * Set for name.
     * 
     * @param name
     *            : name
     */
    public final void setName(final String name) {
        this.name = name;

    }

    /**
     * Set for upperLimit.
     * 
     * @param upperLimit
     *            : upperLimit
     */
    public final void setUpperLimit(final double upperLimit) {
        this.upperLimit = upperLimit;

    }

    /**
     * This method returns name.
     * 
     * @return name
     */
    public final String getName() {

        return this.name;
    }

    /**
     * This method returns longIdentifier.
     * 
     * @return longIdentifier
     */
    public final String getLongIdentifier() {

        return this.longIdentifier;
    }

    /**
     * This method returns address.
     * 
     * @return address
     */
    public final long getAddress() {

        return this.address;
    }

    /**
     * This method returns inputQuantity.
     * 
     * @return inputQuantity
     */
    public final Measurement getInputQuantity() {

        return this.inputQuantity;
    }

    /**
     * This method returns deposit.
     * 
     * @return deposit
     */
    public final RecordLayout getDeposit() {

        return this.deposit;
    }

    /**
     * This method returns maxDiff.
     * 
     * @return maxDiff
     */
    public final float getMaxDiff() {

        return this.maxDiff;
    }

    /**
     * This method returns conversion.
     * 
     * @return conversion
     */
    public final CompuMethod getConversion() {

        return this.conversion;
    }

    /**
     * This method returns maxAxisPoints.
     * 
     * @return maxAxisPoints
     */
    public final int getMaxAxisPoints() {

        return this.maxAxisPoints;
    }

    /**
     * This method returns lowerLimit.
     * 
     * @return lowerLimit
     */
    public final double getLowerLimit() {

        return this.lowerLimit;
    }

    /**
     * This method returns upperLimit.
     * 
     * @return upperLimit
     */
    public final double getUpperLimit() {

        return this.upperLimit;
    }

    /**
     * This method returns displayIdentifier.
     * 
     * @return displayIdentifier.
     */
    public final String getDisplayIdentifier() {

        return this.displayIdentifier;

    }

    /**
     * This method returns isReadOnly.
     * 
     * @return isReadOnly.
     */
    public final boolean isReadOnly() {
        return this.isReadOnly;
    }

    /**
     * This method returns format.
     * 
     * @return format.
     */
    public final String getFormat() {

        return this.format;
    }

    /**
     * This method returns deposit mode.
     * 
     * @return deposit mode.
     */
    public final String getDepositMode() {
        return this.depositMode;
    }

    /**
     * This method returns byte order.
     * 
     * @return byte order.
     */
    public final String getByteOrder() {
        return this.byteOrder;
    }

    /**
     * This method returns memory segment.
     * 
     * @return memory segment.
     */
    public final MemorySegment getMemorySegment() {
        return this.memorySegment;
    }

    /**
     * This method returns isGuardRails.
     * 
     * @return isGuardRails.
     */
    public final boolean isGuardRailsSet() {
        return this.isGuardRails;
    }

    /**
     * This method returns extended lower limit.
     * 
     * @return extended lower limit.
     */
    public final double getExtLowerLimit() {
        return this.extLowerLimit;
    }

    /**
     * This method returns extended upper limit.
     * 
     * @return extended upper limit.
     */
    public final double getExtUpperLimit() {
        return this.extUpperLimit;
    }

    /**
     * This method returns annotations.
     * 
     * @return Annotation Collection
     */
    public final Collection getAnnotations() {
        // Returns the backing list itself, not a copy, so changes made by the caller alter this
        // AxisPts.
        return this.annotations;
    }

    /**
     * This method returns calibration access.
     * 
     * @return calibrationAccess calibration access
     */
    public final String getCalibrationAccess() {
        return calibrationAccess;
    }

    /**
     * This method returns ECU address extension.
     * 
     * @return ECU address extension.
     */
    public final int getEcuAddressExtension() {
        return ecuAddressExtension;
    }

    /**
     * This method sets the given status.
     * 
     * @param state
     *            status of the AxisPts.
     */
    public final void setStatus(final short state) {
        // Any short is stored unchanged. The field starts at 2, and the modifier methods below
        // only ever write 1.
        this.status = state;
    }

    /**
     * This method changes the lower and Upper limits based on given values.
     * 
     * @param factor
     *            value used to change the upper and the lower limits.
     * @param offset
     *            value used to offset the scale of the limits.
     * @throws AAMException
     *             If modification is not allowed.
     */
    public final void changeLimits(final double factor, final double offset) throws AAMException {
        // The limits are scaled linearly. For example, lower 0 and upper 100 with factor 2 and
        // offset 10 become 10 and 210.
        double llt = getLowerLimit() * factor + offset;
        double ult = getUpperLimit() * factor + offset;
        // Equal limits are accepted. The check runs before either setter, so a rejected call
        // leaves both limits and the status untouched.
        if (llt <= ult) {
            setLowerLimit(llt);
            setUpperLimit(ult);
            // A status of 0 is kept. Any other value, including the initial 2, becomes 1 after a
            // successful change.
            if (this.getStatus() != 0) {
                setStatus((short) 1);
            }

            // Extended limits count as unset only when both hold the exact bit pattern of +0.0. A
            // value of -0.0 or NaN counts as set, and then the checks below run.
            if (Double.doubleToRawLongBits(getExtLowerLimit()) != 0
                    || Double.doubleToRawLongBits(getExtUpperLimit()) != 0) {
                double extllt = getExtLowerLimit();
                double extult = getExtUpperLimit();

                // The extended limits are only read here, not scaled, so they must be rescaled
                // separately with changeExtLimits. Going past them only logs a warning, and the
                // new limits stay applied. A NaN makes the comparison false, so no warning is
                // logged.
                if (llt < extllt) {
                    logger.sendWarning("The lower limit: "
                            + llt + " is less than "
                            + "Extended Lower Limit : "
                            + extllt + " for the AxisPts label: "
                            + this.getName(),
                            MESSAGETYPE.A2LEXTD_WARN.name(),
                            AxisPtsImpl.class.getName(),
                            "");

                }

                if (ult > extult) {
                    logger.sendWarning("The upper limit: "
                            + ult + " is greater than "
                            + "Extended Upper Limit : "
                            + extult + " for the AxisPts label: "
                            + this.getName(),
                            MESSAGETYPE.A2LEXTD_WARN.name(),
                            AxisPtsImpl.class.getName(),
                            "");
                }
            }
        } else {
            // A negative factor can reach this branch. For example, 0 and 100 scaled by -1 give a
            // lower limit of -0.0 above an upper limit of -100.
            throw new AAMException("the lower limit: "
                    + llt + " cannot be greater than "
                    + "upper Limit : "
                    + ult + " for AxisPts label "
                    + this.getName());
        }
    }

    /**
     * This method changes the Ext lower and Ext Upper limits based on given values.
     * 
     * @param factor
     *            value used to change the upper and the lower limits.
     * @param offset
     *            value used to offset the scale of the limits.
     * @throws AAMException
     *             If modification is not allowed.
     */
    public final void changeExtLimits(final double factor, final double offset) throws AAMException {

        // All work is skipped, including the status update, when both extended limits are exactly
        // +0.0. A value of -0.0 or NaN counts as set.
        if (Double.doubleToRawLongBits(getExtLowerLimit()) != 0
                || Double.doubleToRawLongBits(getExtUpperLimit()) != 0) {

            // For example, -10 and 200 with factor 0.5 and offset 5 become 0 and 105.
            double extllt = getExtLowerLimit() * factor + offset;
            double extult  = getExtUpperLimit() * factor + offset;

            // Unlike changeLimits, an inverted result is only warned about and is still stored.
            if (extllt > extult) {

                logger.sendWarning("The Ext lower limit: "
                        + extllt + " cannot be greater than"
                        + "Ext upper Limit : "
                        + extult + " for the Axis_pts label:"
                        + this.getName(),
                        MESSAGETYPE.A2LEXTD_WARN.name(),
                        AxisPtsImpl.class.getName(),
                        "");
            }
            setExtLowerLimit(extllt);
            setExtUpperLimit(extult);

            // Same status rule as changeLimits: 0 is kept, and anything else becomes 1.
            if (this.getStatus() != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * This method modifies the format string by shifting the decimal point by number of places given.
     * 
     * @param formatShift
     *            the number specifying the no. of places by which the decimal point is shifted.
     * @throws AAMException
     *             If modification is not allowed.
     */
    public final void changeFormat(final int formatShift) throws AAMException {
        // Whatever FormatString.shiftDecimal returns is stored without further checks. If it
        // throws, the format and status stay unchanged.
        String oldformat = getFormat();
        String newFormat = FormatString.shiftDecimal(oldformat, formatShift);
        setFormat(newFormat);
        // Same status rule as changeLimits: 0 is kept, and anything else becomes 1.
        if (this.getStatus() != 0) {
            setStatus((short) 1);
        }
    }

    /**
     * This method returns the status of the AxisPts.
     * 
     * @return Status of the AxisPts.
     */
    public final short getStatus() {
        return this.status;
    }

    /**
     * This method modifies the Long Identifier as specified.
     * 
     * @param text
     *            the text that is to be either suffixed or prefixed.
     * @param flag
     *            specifies if the String is to be prefixed or suffixed.
     * @throws AAMException
     *             If modification is not allowed.
     */
    public final void str2LongId(final String text, final short flag) throws AAMException {
        // The current long identifier is passed as is and may still be null if it was never set.
        // The flag is interpreted by ChangeLongId.
        String newStr = ChangeLongId.getNewLongId(this.longIdentifier, text, flag);
        setLongIdentifier(newStr);
        // Unlike the other modifiers, this sets the status to 1 even when it was 0.
        setStatus((short) 1);
    }

    /**
     * This method returns isDDSpecific.
     * 
     * @return boolean isDDSpecific.
     */
    public boolean isDDSpecific() {
        return isDDSpecific;
    }

    /**
     * This method sets isDDSpecific.
     * 
     * @param isDD
     *            i.e set isDDSpecific to the isDD value.
     */
    public void setDDSpecific(final boolean isDD) {
        this.isDDSpecific = isDD;
    }

    /**
     * This method returns DDSpecificNames.
     * 
     * @return DDSpecificNames.
     */
    public List getDDSpecificNames() {
        // Null until setDDSpecificNames is called.
        return ddSpecificNames;
    }

    /**
     * This method sets DDSpecificNames.
     * 
     * @param characteristicsNew
     *            i.e set DDSpecificNames to the List characteristicsNew.
     */
    public void setDDSpecificNames(final List characteristicsNew) {
        // Keeps the caller's list reference, not a copy, so later changes to that list show
        // through here.
        this.ddSpecificNames = characteristicsNew;
    }

    /**
     * This method returns the stepSize.
     * 
     * @return stepSize.
     */
    public double getStepSize() {
        return stepSize;
    }

    /**
     * This method sets stepSize.
     * 
     * @param ss
     *            i.e set stepSize to the double value.
     */
    public void setStepSize(final double ss) {
        this.stepSize = ss;
    }

    /**
     * This method returns symbolLink.
     * 
     * @return SymbolLink.
     */
    public SymbolLink getSymbolLink() {
        return symbolLink;
    }

    /**
     * This method returns physUnit.
     * 
     * @return physUnit.
     */
    public String getPhysUnit() {
        return physUnit;
    }

}
