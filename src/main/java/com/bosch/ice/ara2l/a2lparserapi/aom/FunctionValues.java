package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################

/**
 * Information about IN_MEASMUREMENT, OUT_MEARUMENT  etc. of characteristic and measurement
 *
 */

//#######################################################################################
public interface FunctionValues {

    /**
     * Returns position of characteristic in funcion data structure.
     *
     * @return position of characteristic
     */
    int getPosition();

    /**
     * Returns Datatype of characteristic in funcion data structure
     *
     * @return datatype of characteristic
     */
    String getDataType();

    /**
     * Returns index mode of characteristic in funcion data structure
     * @return  index mode
     */
    String getIndexMode();

    /**
     * Returns address type of characteristic in funcion data structure
     * @return address type
     */
    String getAddressType();



}
