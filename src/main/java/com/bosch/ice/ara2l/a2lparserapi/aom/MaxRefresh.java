package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################

/**
 * Interface for <i>MAX_REFRESH</i> statement of Measurement
 *
 */
//#######################################################################################
public interface MaxRefresh {

    /**
     *
     * @return scaling unit
     */
    int getScalingUnit();

    /**
     *
     * @return rate
     */
    long getRate();
}
