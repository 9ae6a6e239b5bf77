package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Map;

//#######################################################################################
/**
 * The class <i>CompuVTab</i> defines the methods to get all parameter of a
 * <i>COMPU_VTAB</i> item of the A2L document.
 *
 */
//#######################################################################################
public interface CompuVTab extends A2LComponent {

    /**
     * Returns name
     *
     * @return compu vtab name
     */
    @Override
    String getName();

    /**
     * Returns Longidentifier
     *
     * @return longidentifier as string
     */
    String getLongIdentifier();

    /**
     * Returns conversion type, code is defined in <i>ConversionTypesConstants</i> interface
     *
     * @return conversion type, code is defined in <i>ConversionTypesConstants</i> interface
     */
    String getConversionType();

    /**
     * Returns number of table entrys (in A2L <i>NumberValuePairs</i>)
     *
     * @return number of table entrys (in A2L <i>NumberValuePairs</i>)
     */
    int getNumberValuePairs();

    /**
     * Returns the interpolation table as Map. The array contains an <i>in_val</i>
     * value with equals elementnumber in <i>out_val</i>. Int and Double values
     * are converted to the <i>Integer</i> or <i>Double</i> values of java.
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
}
