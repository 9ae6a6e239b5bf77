package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * The class <i>CompuMethod</i> defines the methods to get all parameter of a
 * <i>COMPU_METHOD</i> item of the A2L document.
 *
 */
//#######################################################################################
public interface CompuMethod extends A2LComponent {

    /**
     * Returns name of compu method
     *
     * @return compu method name
     */
    @Override
    String getName();

    /**
     * Returns longidentfier of compu method
     *
     * @return longidentfier
     */
    String getLongIdentifier();

    /**
     * Returns conversion type
     *
     * @return conversion type
     */
    String getConversionType();

    /**
     * Returns format
     *
     * @return format
     */
    String getFormat();

    /**
     * Returns unit
     *
     * @return unit
     */
    String getUnit();

    /**
     * Returns parameters for <i>Formula</i> statement of A2L document.
     *
     * @return formula
     */
    Formula getFormula();

    /**
     * Returns parameters for <i>Coeff</i> statements of A2L document.
     *
     * @return coefficient of conversion
     */
    Coeff getCoeff();

    /**
     * Returns parameters for <i>Table</i> statements of A2L document.
     *
     * @return compu tab object
     */
    A2LComponent getCompuTabRef();

    /**
     * Returns parameters for <i>StatusString</i> statements of A2L
     * document.
     *
     * @return status string reference
     */
    A2LComponent getStatusStringRef();

    /**
     * Returns phys unit
     *
     * @return phys unit
     */
    Unit getRefUnit();
}
