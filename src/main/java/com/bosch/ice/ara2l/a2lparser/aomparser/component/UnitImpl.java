package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LNamedComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.SIExponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;
import com.bosch.ice.ara2l.a2lparserapi.aom.UnitType;

/**
 * Every attribute pairs a value field with a flag recording whether it was set. The unset methods
 * restore the default and clear the flag, so the isSet methods can tell an explicit value that
 * equals the default apart from no value at all.
 */
public class UnitImpl implements Unit, A2LNamedComponent {

    private String name;
    /**
     * The default is null, so getDisplay returns null both before any setDisplay call and after
     * unsetDisplay.
     */
    protected static final String DISPLAY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDisplay() <em>Display</em>}' attribute.
     *
     * @see #getDisplay()
     */
    protected String display = DISPLAY_EDEFAULT;

    /**
     * This is true if the Display attribute has been set.
     */
    protected boolean displayESet;

    /**
     * The default value of the '{@link #setType(UnitType) <em>Type</em>}' attribute.
     *
     * @see #setType(UnitType)
     */
    protected static final UnitType TYPE_EDEFAULT = UnitType.EXTENDED_SI;

    /**
     * The cached value of the '{@link #setType(UnitType) <em>Type</em>}' attribute.
     *
     * @see #setType(UnitType)
     */
    protected UnitType type = TYPE_EDEFAULT;

    /**
     * This is true if the Type attribute has been set.
     */
    protected boolean typeESet;

    /**
     * The default value of the '{@link #getLengthExp() <em>Length Exp</em>}' attribute.
     *
     * @see #getLengthExp()
     */
    protected static final int LENGTH_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getLengthExp() <em>Length Exp</em>}' attribute.
     *
     * @see #getLengthExp()
     */
    protected int lengthExp = LENGTH_EXP_EDEFAULT;

    /**
     * This is true if the Length Exp attribute has been set.
     */
    protected boolean lengthExpESet;

    /**
     * The default value of the '{@link #getMassExp() <em>Mass Exp</em>}' attribute.
     *
     * @see #getMassExp()
     */
    protected static final int MASS_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getMassExp() <em>Mass Exp</em>}' attribute.
     *
     * @see #getMassExp()
     */
    protected int massExp = MASS_EXP_EDEFAULT;

    /**
     * This is true if the Mass Exp attribute has been set.
     */
    protected boolean massExpESet;

    /**
     * The default value of the '{@link #getTimeExp() <em>Time Exp</em>}' attribute.
     *
     * @see #getTimeExp()
     */
    protected static final int TIME_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getTimeExp() <em>Time Exp</em>}' attribute.
     *
     * @see #getTimeExp()
     */
    protected int timeExp = TIME_EXP_EDEFAULT;

    /**
     * This is true if the Time Exp attribute has been set.
     */
    protected boolean timeExpESet;

    /**
     * The default value of the '{@link #getElectricalCurrentExp() <em>Electrical Current Exp</em>}'
     * attribute.
     *
     * @see #getElectricalCurrentExp()
     */
    protected static final int ELECTRICAL_CURRENT_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getElectricalCurrentExp() <em>Electrical Current Exp</em>}'
     * attribute.
     *
     * @see #getElectricalCurrentExp()
     */
    protected int electricalCurrentExp = ELECTRICAL_CURRENT_EXP_EDEFAULT;

    /**
     * This is true if the Electrical Current Exp attribute has been set.
     */
    protected boolean electricalCurrentExpESet;

    /**
     * The default value of the '{@link #getTempExp() <em>Temp Exp</em>}' attribute.
     *
     * @see #getTempExp()
     */
    protected static final int TEMP_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getTempExp() <em>Temp Exp</em>}' attribute.
     *
     * @see #getTempExp()
     */
    protected int tempExp = TEMP_EXP_EDEFAULT;

    /**
     * This is true if the Temp Exp attribute has been set.
     */
    protected boolean tempExpESet;

    /**
     * The default value of the '{@link #getAmountOfSubstanceExp() <em>Amount Of Substance Exp</em>}'
     * attribute.
     *
     * @see #getAmountOfSubstanceExp()
     */
    protected static final int AMOUNT_OF_SUBSTANCE_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getAmountOfSubstanceExp() <em>Amount Of Substance Exp</em>}'
     * attribute.
     *
     * @see #getAmountOfSubstanceExp()
     */
    protected int amountOfSubstanceExp = AMOUNT_OF_SUBSTANCE_EXP_EDEFAULT;

    /**
     * This is true if the Amount Of Substance Exp attribute has been set.
     */
    protected boolean amountOfSubstanceExpESet;

    /**
     * The default value of the '{@link #getLuminousIntensityExp() <em>Luminous Intensity Exp</em>}'
     * attribute.
     *
     * @see #getLuminousIntensityExp()
     */
    protected static final int LUMINOUS_INTENSITY_EXP_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getLuminousIntensityExp() <em>Luminous Intensity Exp</em>}'
     * attribute.
     *
     * @see #getLuminousIntensityExp()
     */
    protected int luminousIntensityExp = LUMINOUS_INTENSITY_EXP_EDEFAULT;

    /**
     * This is true if the Luminous Intensity Exp attribute has been set.
     */
    protected boolean luminousIntensityExpESet;

    /**
     * The default value of the '{@link #getGradient() <em>Gradient</em>}' attribute.
     *
     * @see #getGradient()
     */
    protected static final double GRADIENT_EDEFAULT = 0.0;

    /**
     * The cached value of the '{@link #getGradient() <em>Gradient</em>}' attribute.
     *
     * @see #getGradient()
     */
    protected double gradient = GRADIENT_EDEFAULT;

    /**
     * This is true if the Gradient attribute has been set.
     */
    protected boolean gradientESet;

    /**
     * The default value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     *
     * @see #getOffset()
     */
    protected static final double OFFSET_EDEFAULT = 0.0;

    /**
     * The cached value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     *
     * @see #getOffset()
     */
    protected double offset = OFFSET_EDEFAULT;

    /**
     * This is true if the Offset attribute has been set.
     */
    protected boolean offsetESet;

    /**
     * The cached value of the '{@link #basicGetRefUnit() <em>Ref Unit</em>}' reference.
     *
     * @see #basicGetRefUnit()
     */
    protected Unit refUnit;

    /**
     * This is true if the Ref Unit reference has been set.
     */
    protected boolean refUnitESet;

    public String getDisplay() {
        return display;
    }

    @Override
    public void setDisplay(String newDisplay) {
        display = newDisplay;
        // Passing null still marks the attribute as set. isSetDisplay is then true while
        // getDisplay returns null, the same value it returns when unset.
        displayESet = true;
    }

    public void unsetDisplay() {
        display = DISPLAY_EDEFAULT;
        displayESet = false;
    }

    public boolean isSetDisplay() {
        return displayESet;
    }

    @Override
    public void setType(UnitType newType) {
        // A null type is replaced by EXTENDED_SI, yet the flag still becomes true. isSetType
        // therefore reports true even though the stored value matches the unset default.
        type = newType == null ? TYPE_EDEFAULT : newType;
        typeESet = true;
    }

    /**
     * The type goes back to EXTENDED_SI, not null, so reading the field never yields null through
     * these setters.
     */
    public void unsetType() {
        type = TYPE_EDEFAULT;
        typeESet = false;
    }

    public boolean isSetType() {
        return typeESet;
    }

    /**
     * Every exponent defaults to 0, so an unset exponent and an explicit 0 read the same here. Use
     * isSetLengthExp and its siblings to tell them apart.
     */
    public int getLengthExp() {
        return lengthExp;
    }

    @Override
    public void setLengthExp(int newLengthExp) {
        // Any int is accepted, including negative exponents; no range is checked.
        lengthExp = newLengthExp;
        lengthExpESet = true;
    }

    public void unsetLengthExp() {
        lengthExp = LENGTH_EXP_EDEFAULT;
        lengthExpESet = false;
    }

    public boolean isSetLengthExp() {
        return lengthExpESet;
    }

    public int getMassExp() {
        return massExp;
    }

    @Override
    public void setMassExp(int newMassExp) {
        massExp = newMassExp;
        massExpESet = true;
    }

    public void unsetMassExp() {
        massExp = MASS_EXP_EDEFAULT;
        massExpESet = false;
    }

    public boolean isSetMassExp() {
        return massExpESet;
    }

    public int getTimeExp() {
        return timeExp;
    }

    @Override
    public void setTimeExp(int newTimeExp) {
        timeExp = newTimeExp;
        timeExpESet = true;
    }

    public void unsetTimeExp() {
        timeExp = TIME_EXP_EDEFAULT;
        timeExpESet = false;
    }

    public boolean isSetTimeExp() {
        return timeExpESet;
    }

    public int getElectricalCurrentExp() {
        return electricalCurrentExp;
    }

    @Override
    public void setElectricalCurrentExp(int newElectricalCurrentExp) {
        electricalCurrentExp = newElectricalCurrentExp;
        electricalCurrentExpESet = true;
    }

    public void unsetElectricalCurrentExp() {
        electricalCurrentExp = ELECTRICAL_CURRENT_EXP_EDEFAULT;
        electricalCurrentExpESet = false;
    }

    public boolean isSetElectricalCurrentExp() {
        return electricalCurrentExpESet;
    }

    public int getTempExp() {
        return tempExp;
    }

    @Override
    public void setTempExp(int newTempExp) {
        tempExp = newTempExp;
        tempExpESet = true;
    }

    public void unsetTempExp() {
        tempExp = TEMP_EXP_EDEFAULT;
        tempExpESet = false;
    }

    public boolean isSetTempExp() {
        return tempExpESet;
    }

    public int getAmountOfSubstanceExp() {
        return amountOfSubstanceExp;
    }

    @Override
    public void setAmountOfSubstanceExp(int newAmountOfSubstanceExp) {
        amountOfSubstanceExp = newAmountOfSubstanceExp;
        amountOfSubstanceExpESet = true;
    }

    public void unsetAmountOfSubstanceExp() {
        amountOfSubstanceExp = AMOUNT_OF_SUBSTANCE_EXP_EDEFAULT;
        amountOfSubstanceExpESet = false;
    }

    public boolean isSetAmountOfSubstanceExp() {
        return amountOfSubstanceExpESet;
    }

    public int getLuminousIntensityExp() {
        return luminousIntensityExp;
    }

    @Override
    public void setLuminousIntensityExp(int newLuminousIntensityExp) {
        luminousIntensityExp = newLuminousIntensityExp;
        luminousIntensityExpESet = true;
    }

    public void unsetLuminousIntensityExp() {
        luminousIntensityExp = LUMINOUS_INTENSITY_EXP_EDEFAULT;
        luminousIntensityExpESet = false;
    }

    public boolean isSetLuminousIntensityExp() {
        return luminousIntensityExpESet;
    }

    /**
     * The default is 0.0, so an unset gradient reads as 0.0. Check isSetGradient before treating
     * 0.0 as an explicit value.
     */
    public double getGradient() {
        return gradient;
    }

    @Override
    public void setGradient(double newGradient) {
        gradient = newGradient;
        gradientESet = true;
    }

    public void unsetGradient() {
        gradient = GRADIENT_EDEFAULT;
        gradientESet = false;
    }

    public boolean isSetGradient() {
        return gradientESet;
    }

    /**
     * The default is 0.0, the same as an explicit zero offset. Only isSetOffset distinguishes the
     * two.
     */
    public double getOffset() {
        return offset;
    }

    @Override
    public void setOffset(double newOffset) {
        offset = newOffset;
        offsetESet = true;
    }

    public void unsetOffset() {
        offset = OFFSET_EDEFAULT;
        offsetESet = false;
    }

    public boolean isSetOffset() {
        return offsetESet;
    }

    /**
     * Returns the stored reference as is. It is null after unsetRefUnit and before any setRefUnit
     * call.
     */
    public Unit basicGetRefUnit() {
        return refUnit;
    }

    /**
     * A null argument is stored and still counts as set, unlike setType, which substitutes a
     * default.
     */
    public void setRefUnit(Unit newRefUnit) {
        refUnit = newRefUnit;
        refUnitESet = true;
    }

    /**
     * Ref unit has no default constant, so unsetting always returns it to null.
     */
    public void unsetRefUnit() {
        refUnit = null;
        refUnitESet = false;
    }

    public boolean isSetRefUnit() {
        return refUnitESet;
    }


    public String getLongIdentifier() {
        return null;
    }

    public SIExponent getSIExponent() {
        return null;
    }

    public String getRefUnit() {
        return null;
    }

    public float getUnitConvGradiant() {
        return 0;
    }

    public float getUnitConvOffset() {
        return 0;
    }

    public String getType() {
        return null;
    }

    @Override
    public void setName(String name) {
        // This is the only place the name field is written. getName returns null until it is
        // called.
        this.name = name;
    }

    public void unsetName() {

    }

    public boolean isSetName() {
        return false;
    }

    public String getLongidentifier() {
        return null;
    }

    @Override
    public void setLongidentifier(String value) {

    }

    public void unsetLongidentifier() {

    }

    public boolean isSetLongidentifier() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }
}
