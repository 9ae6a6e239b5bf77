package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#####################################################################################################

/**
 * The class <i>CalibrationMethod</i>
 *
 */
//#####################################################################################################
public interface CalibrationMethod extends A2LComponent {

    /**
     * Returns Method
     *
     * @return method
     */

    String getMethod();

    /**
     * Returns Version
     *
     * @return version
     */

    long getVersion();



    /**
     *
     * @return Collection with <i>CalibrationHandle</i> objects.
     */
    Collection getCalibrationHandles();
}
