package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Map;

//#######################################################################################
/**
 * The class <i>CompuTab</i> defines the methods to get all parameter of a
 * <i>COMPU_TAB</i> item of the A2L document.
 *
 */
//#######################################################################################
public interface CompuTab extends A2LComponent {

    /**
     * Returns name of compu tab
     *
     * @return tab name
     */
    @Override
    String getName();

    /**
     * Returns Longidentifier of compu tab
     *
     * @return Longidentifier of compu tab
     */
    String getLongIdentifier();

    /**
     * Returns conversion type
     *
     * @return conversion type code
     */
    String getConversionType();

    /**
     * Returns number of table entrys (in A2L <i>NumberValuePairs</i>)
     *
     * @return number of table entrys
     */
    int getNumberValuePairs();

    /**
     * Returns the interpolation table as Map. Int and Double values are
     * converted to the <i>Integer</i> or <i>Double</i> values of java.
     *
     * @return an array with interpolation table points
     */
    Map getValuePairs();

    /**
     * Returns default value
     *
     * @return default value
     */
    String getDefaultValue();

    /**
     * Returns default value Numeric
     *
     * @return default value Numeric
     */
    double getDefaultValueNumeric();
}
