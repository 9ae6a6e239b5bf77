package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * Represents the Ascii HYTypes unit. Also inherit from the A2LNamedComponent interface.
 */
public interface Unit extends A2LNamedComponent {

    /**
     * gets name for the unit.
     *
     * @return name.
     */
    String getName();

    /**
     * gets long identifier for unit.
     *
     * @return Id.
     */
    String getLongIdentifier();

    /**
     * gets display.
     *
     * @return display.
     */
    String getDisplay();

    /**
     * gets type.
     *
     * @return type.
     */
    String getType();

    /**
     * Gets the SI Exponent
     *
     * @return The SI Exponent.
     */
    SIExponent getSIExponent();

    /**
     * gets the reference units
     *
     * @return The Referenced units.
     */
    String getRefUnit();

    /**
     * gets the Gradient for a conversion factor.
     *
     * @return The gradient.
     */
    float getUnitConvGradiant();

    /**
     * gets the offset for the conversion factor.
     *
     * @return the offset.
     */
    float getUnitConvOffset();

    /**
     * the display of the unit
     *
     * @param display
     */
    void setDisplay(String display);

    /**
     * the type of the unit
     *
     * @param typeName
     */
    void setType(UnitType typeName);

    /**
     * Get the length exponent
     *
     * @return
     */
    int getLengthExp();

    /**
     * Set the length exponent
     * @param lengthExp
     */
    void setLengthExp(int lengthExp);

    /**
     * Get the mass exponent
     *
     * @return
     */
    int getMassExp();

    /**
     * Set the mass exponent
     *
     * @param massExp
     */
    void setMassExp(int massExp);

    /**
     * Get the time exponent
     * @return
     */
    int getTimeExp();

    /**
     * Set the time exponent
     * @param timeExp
     */
    void setTimeExp(int timeExp);

    /**
     * Get the electrical current exponent
     * @return
     */
    int getElectricalCurrentExp();

    /**
     * Set the electrical current exponent
     * @param electricalCurrentExp
     */
    void setElectricalCurrentExp(int electricalCurrentExp);

    /**
     * Get the temperature exponent
     * @return
     */
    int getTempExp();

    /**
     * Set the temperature exponent
     * @param tempExp
     */
    void setTempExp(int tempExp);

    /**
     * Get the amount of substance exonent
     * @return
     */
    int getAmountOfSubstanceExp();

    /**
     * set the amount of substance exponent
     * @param amountOfSubstanceExp
     */
    void setAmountOfSubstanceExp(int amountOfSubstanceExp);

    /**
     * Get the luminous intensity exponent
     * @return
     */
    int getLuminousIntensityExp();

    /**
     * Set the luminous intensity exponent
     * @param luminousIntensityExp
     */
    void setLuminousIntensityExp(int luminousIntensityExp);

    /**
     * Get the unit gradient
     * @return
     */
    double getGradient();

    /**
     * Set the unit gradient
     * @param gradient
     */
    void setGradient(double gradient);

    /**
     * Get the unit offset
     * @return
     */
    double getOffset();

    /**
     * Set the unit offset
     * @param offset
     */
    void setOffset(double offset);
}
