package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * Information about Matrix dimension
 *
 */
//#######################################################################################
public interface MatrixDimension {
   /**
    * Returns x dimension
    * @ return x dimension
    */
   int getXDimension();

   /**
    * get y dimension
    * @ return y dimension
    */
   int getYDimension();


    /**
     * get z dimension
     * @ return z dimension
     */
    int getZDimension();

}
