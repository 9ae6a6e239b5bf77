package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparser.FormatString;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.AxisDescrModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mutable model of one AXIS_DESCR of a characteristic. The change methods below rescale or
 * rewrite values in place and then mark the object as changed by setting status to 1, unless
 * status is 0.
 */
public class AxisDescrImpl implements AxisDescr, AxisDescrModifier {
    private String attribute;
    private Measurement inputQuantity;
    private CompuMethod conversion;
    private int maxAxisPoints;
    private double lowerLimit;
    private double upperLimit;
    private boolean isReadOnly = false;
    private String format;
    private AxisPts axisPtsRef;
    private float maxGradient;
    private String monotony;
    private String byteOrder;
    /**
     * The extended limits count as absent when both hold positive zero; changeLimits and
     * changeExtLimits then skip them.
     */
    private double lowerExtLimit;
    private double upperExtLimit;
    private int fixAxisParOffset;
    private int fixAxisParShift;
    private int fixAxisParNumberApo;
    private int fixAxisParDistOffset;
    private int fixAxisParDistDistance;
    private int fixAxisParDistNumberApo;
    /**
     * Stays null until addFixAxisParList is called, so getFixAxisParList can return null.
     */
    private float[] fixAxisParList;
    private String deposit;
    private String curveAxisRef;
    private double stepSize;
    private String physUnit;

    /**
     * Nothing adds to this collection; getAnnotation hands out the collection itself.
     */
    private final Collection annotations = new ArrayList();

    /**
     * Starts at 2. Every change method sets it to 1 unless it is 0; otherwise only setStatus
     * changes it.
     */
    private short status = 2;

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setInputQuantity(Measurement inputQuantity) {
        this.inputQuantity = inputQuantity;
    }

    public void setConversion(CompuMethod conversion) {
        this.conversion = conversion;
    }

    public void setMaxAxisPoints(int maxAxisPoints) {
        this.maxAxisPoints = maxAxisPoints;
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setAxisPtsRef(AxisPts axisPtsRef) {
        this.axisPtsRef = axisPtsRef;
    }

    public void setMaxGradient(float maxGradient) {
        this.maxGradient = maxGradient;
    }

    public void setMonotony(String monotony) {
        this.monotony = monotony;
    }

    public void setStepSize(double stepSize) {
        this.stepSize = stepSize;
    }

    public void setPhysUnit(String physUnit) {
        this.physUnit = physUnit;
    }

    public void setByteOrder(String byteOrder) {
        this.byteOrder = byteOrder;
    }

    public void setLowerExtLimit(double lowerExtLimit) {
        this.lowerExtLimit = lowerExtLimit;
    }

    public void setUpperExtLimit(double upperExtLimit) {
        this.upperExtLimit = upperExtLimit;
    }

    public void setFixAxisParOffset(int fixAxisParOffset) {
        this.fixAxisParOffset = fixAxisParOffset;
    }

    public void setFixAxisParShift(int fixAxisParShift) {
        this.fixAxisParShift = fixAxisParShift;
    }

    public void setFixAxisParNumberApo(int fixAxisParNumberApo) {
        this.fixAxisParNumberApo = fixAxisParNumberApo;
    }

    public void setFixAxisParDistOffset(int fixAxisParDistOffset) {
        this.fixAxisParDistOffset = fixAxisParDistOffset;
    }

    public void setFixAxisParDistDistance(int fixAxisParDistDistance) {
        this.fixAxisParDistDistance = fixAxisParDistDistance;
    }

    public void setFixAxisParDistNumberApo(int fixAxisParDistNumberApo) {
        this.fixAxisParDistNumberApo = fixAxisParDistNumberApo;
    }

    /**
     * Stores the given array itself, replacing any earlier list.
     */
    public void addFixAxisParList(float[] fixAxisParList) {
        this.fixAxisParList = fixAxisParList;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setCurveAxisRef(String curveAxisRef) {
        this.curveAxisRef = curveAxisRef;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getAttribute()
     */
    public String getAttribute() {
        return this.attribute;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getInputQuantity()
     */
    public Measurement getInputQuantity() {
        return this.inputQuantity;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getConversion()
     */
    public CompuMethod getConversion() {
        return this.conversion;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getMaxAxisPoints()
     */
    public int getMaxAxisPoints() {
        return this.maxAxisPoints;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getLowerLimit()
     */
    public double getLowerLimit() {
        return this.lowerLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getUpperLimit()
     */
    public double getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#isReadOnly()
     */
    public boolean isReadOnly() {
        return this.isReadOnly;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFormat()
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getAnnotation()
     */
    public Collection getAnnotation() {
        return this.annotations;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getAxisPtsRef()
     */
    public AxisPts getAxisPtsRef() {
        return this.axisPtsRef;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getMaxGradient()
     */
    public float getMaxGradient() {
        return this.maxGradient;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getMonotony()
     */
    public String getMonotony() {
        return this.monotony;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getByteOrder()
     */
    public String getByteOrder() {
        return this.byteOrder;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getLowerExtLimit()
     */
    public double getLowerExtLimit() {
        return this.lowerExtLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getUpperExtLimit()
     */
    public double getUpperExtLimit() {
        return this.upperExtLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParOffset()
     */
    public int getFixAxisParOffset() {
        return this.fixAxisParOffset;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParShift()
     */
    public int getFixAxisParShift() {
        return this.fixAxisParShift;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParNumberApo()
     */
    public int getFixAxisParNumberApo() {
        return this.fixAxisParNumberApo;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParDistOffset()
     */
    public int getFixAxisParDistOffset() {
        return this.fixAxisParDistOffset;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParDistDistance()
     */
    public int getFixAxisParDistDistance() {
        return this.fixAxisParDistDistance;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParDistNumberApo()
     */
    public int getFixAxisParDistNumberApo() {
        return this.fixAxisParDistNumberApo;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getFixAxisParList()
     */
    public float[] getFixAxisParList() {
        return this.fixAxisParList;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getDeposit()
     */
    public String getDeposit() {
        return this.deposit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getCurveAxisRef()
     */
    public String getCurveAxisRef() {
        return this.curveAxisRef;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getStepSize()
     */
    public double getStepSize() {
        return this.stepSize;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr#getPhysUnit()
     */
    public String getPhysUnit() {
        return this.physUnit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // AXIS_DESCR carries no name, so this always returns null; messages use the attribute.
        return null;
    }

    public void setStatus(short state) {
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier#getStatus()
     */
    public short getStatus() {
        return this.status;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.AxisDescrModifier#changeLimits(double, double)
     */
    public void changeLimits(double factor, double offset) throws AAMException {
        // Applies value = offset + factor * value to both limits. The caller (ModuleImpl) warns
        // about limits outside the extended limits.
        double llt = offset + factor * (getLowerLimit());
        double ult = offset + factor * (getUpperLimit());
        // Less or equal, as for CHARACTERISTIC: a lower result above the upper one or NaN
        // throws, and nothing is stored before this check.
        if (llt <= ult) {
            setLowerLimit(llt);
            setUpperLimit(ult);
            if (getStatus() != 0) {
                setStatus((short) 1);
            }
        } else {
            throw new AAMException(
                    new StringBuilder("the lower limit: ")
                        .append(llt)
                        .append(" cannot be greater than upper Limit : ")
                        .append(ult)
                        .append(" for AxisDescr ")
                        .append(getAttribute())
                        .toString());
        }
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.AxisDescrModifier#changeExtLimits(double, double)
     */
    public void changeExtLimits(double factor, double offset) throws AAMException {
        // When both extended limits are positive zero, they are unset and stay so.
        if (Double.doubleToRawLongBits(getLowerExtLimit()) != 0 ||
                Double.doubleToRawLongBits(getUpperExtLimit()) != 0) {
            setLowerExtLimit(offset + factor * (getLowerExtLimit()));
            setUpperExtLimit(offset + factor * (getUpperExtLimit()));
            if (getStatus() != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * Modifies the format string according to the formatShift
     *
     * @param formatShift Change the decimal format not the format string.
     */
    public void changeFormat(int formatShift) throws AAMException {
        String oldformat = this.getFormat();
        String newFormat = FormatString.shiftDecimal(oldformat, formatShift);
        this.setFormat(newFormat);
        if (getStatus() != 0) {
            setStatus((short) 1);
        }

    }
}
