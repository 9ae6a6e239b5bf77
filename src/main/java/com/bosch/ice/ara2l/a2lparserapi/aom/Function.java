package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;
import java.util.Map;

//#######################################################################################
/**
 * <i>Function</i> defines all information for one A2L function-section. The structure
 * of a A2L function-section is defined as in A2L spec.
 *
 */
//#######################################################################################
public interface Function extends A2LComponent {

    /**
     * Returns function name
     *
     * @return function name
     */
    @Override
    String getName();

    /**
     * Returns the meaning of the function
     *
     * @return meaning of the function
     */
    String getLongIdentifier();

    /**
     * Returns <i>ANNOTATIONS</i>
     *
     * @return Annotaions
     */
    Collection getAnnotation();

    /**
     * Returns the referenced Characteristic<i>s</i> to this function
     *
     * @return hash set with names of referenced characteristics
     */
    Map<String, A2LComponent> getDefCharacteristics();

    /**
     * Returns the referenced Characteristic<i>s</i> to this function
     *
     * @return hash set with names of referenced characteristics
     */
    Map<String, A2LComponent> getRefCharacteristics();

    /**
     * Returns the referenced <i>IN_MEASUREMENT</i><i>s</i> to this function
     *
     * @return hash set with names of  referenced input measurements
     */
    Map<String, A2LComponent> getInMeasurement();

    /**
     * Returns the referenced <i>OUT_MEASUREMENT</i><i>s</i> to this function
     *
     * @return hash set with names of  referenced output measurements
     */
    Map<String, A2LComponent> getOutMeasurement();

    /**
     * Returns the referenced <i>LOC_MEASUREMENT</i>s to this function
     *
     * @return hash set with names of  referenced local measurements
     */
    Map<String, A2LComponent> getLocMeasurement();

    /**
     * Returns the referenced <i>SUB_FUNCTIONS</i><i>s</i> to this function
     *
     * @return hash set with names of  referenced sub functions
     */
    Map<String, A2LComponent> getSubFunction();

    /**
     * Returns Function version
     *
     * @return function version as String
     */
    String getFunctionVersion();

    /**
     * Returns ifDatas of A2L file
     *
     * @return ArrayList with <i>Ifdata</i> objects
     */
    Collection getIfdatas();

}
