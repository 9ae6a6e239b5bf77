package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.List;

//#####################################################################################################

/**
 * The class <i>CalibrationHandle</i>
 *
 */
//#####################################################################################################
public interface CalibrationHandle extends A2LComponent {

    /**
     *
     * @return Calibration Handle text
     */
    String getCalibrationHandleText();


    /**
     * get Handles (List with Strids of CalibrationHandle)
     *
     * @return List with Strids of CalibrationHandle (Integer value)
     */
    List getHandles();
}
