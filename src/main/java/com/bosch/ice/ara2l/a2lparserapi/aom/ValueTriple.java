package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * The input bounds are float, while the output value is kept as a String.
 */
public interface ValueTriple {

    /**
     * gets In value min.
     *
     * @return In value min
     */
    float getInValMin();

    /**
     * gets InValMax.
     *
     * @return InValMax.
     */
    float getInValMax();

    /**
     * gets output value for in min and in max.
     *
     * @return outVal
     */
    String getOutVal();


}
