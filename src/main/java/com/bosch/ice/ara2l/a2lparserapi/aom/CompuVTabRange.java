package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * Its like <i>CompuVTab</i> but a triple of values defined two lower range values and out value.
 *
 */
//#######################################################################################
public interface CompuVTabRange extends A2LComponent {

    /**
     * Returns compu vtab name
     *
     * @return compu vtab name
     */
    @Override
    String getName();

    /**
     * Returns identifier for verb range keyword
     *
     * @return  identifier for verb range keyword
     */
    String getLongIdentifier();

    /**
     * Returns conversion type, code is defined in <i>ConversionTypesConstants</i> interface
     *
     * @return conversion type, code is defined in <i>ConversionTypesConstants</i> interface
     */
    String getConversionType();

    /**
     * Returns number of table triples
     *
     * @return number of table entrys (in A2L <i>NumberValuePairs</i>)
     */
    int getNumberValueTriples();

    /**
     * Returns the interpolation table as Map. The array of Objects
     *
     * @return an array with interpolation table points
     */
    Collection getValueTriples();

    /**
     * Returns default value
     *
     * @return default value
     */
    String getDefaultValue();

}
