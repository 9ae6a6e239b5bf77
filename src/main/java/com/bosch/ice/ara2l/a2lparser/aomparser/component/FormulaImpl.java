/*
 * Stores a conversion formula and its inverse as two independent strings, each null until its
 * setter runs and returned unchanged by its getter.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Formula;

/**
 * Description: Contains the information of the formula.
 */

public class FormulaImpl implements Formula {
    private String formula;
    private String formulaInv;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.FormulaModifier#setFormula(String)
     */
    public void setFormula(String formula) {
        this.formula = formula;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.FormulaModifier#setFormulaInverse(String)
     */
    public void setFormulaInverse(String formulaInv) {
        // Nothing here parses the inverse or checks that it matches the formula.
        this.formulaInv = formulaInv;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Formula#getFormula()
     */
    public String getFormula() {
        return formula;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Formula#getFormulaInverse()
     */
    public String getFormulaInverse() {
        return formulaInv;
    }
}
