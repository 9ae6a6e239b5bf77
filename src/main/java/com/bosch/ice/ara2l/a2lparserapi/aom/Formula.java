package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * The class <i>Formula</i> contains the conversion function defined in the A2L-<i>FORMULA</i>-statement.
 *
 *
 */
//#######################################################################################
public interface Formula {

    /**
     * returns the formula
     *
     * @return the formula
     */
    String getFormula();


    /**
     * Returns the inverse formula if its available or <br>
     * if not only the formula
     *
     * @return inverse formula or formula
     */
    String getFormulaInverse();

}
