package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.CalibrationHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Real Implementation of a CalibrationHandle.
 * 
 * @a2l.definition <code><pre>
 *             /begin CALIBRATION_HANDLE calibration-handle-number [calibration-handle-text]
 *             </pre></code>
 */
public class CalibrationHandleImpl implements CalibrationHandle {

    /**
     * list handles.
     */
    private List handles = new ArrayList();

    /**
     * String calibrationHandleText.
     */
    private String calibrationHandleText;

    /**
     * {@inheritDoc}
     */
    public final List getHandles() {
        // Returns the internal list, not a copy, so changes made by the caller alter this handle.
        return this.handles;
    }

    /**
     * Set for handles.
     * 
     * @param handles
     *            : handles
     */
    public void setHandles(final List handles) {

        // Copies the given list so later changes by the caller do not reach this object. A null
        // argument makes addAll throw before the field is replaced.
        List dest = new ArrayList();

        dest.addAll(handles);
        this.handles = dest;
    }

    /**
     * This method returns calibration handle text.
     * 
     * @return calibrationHandleText
     */
    public String getCalibrationHandleText() {
        return this.calibrationHandleText;
    }

    /**
     * Set for calibrationHandleText.
     * 
     * @param calibrationHandleText
     *            : calibrationHandleText
     */
    public void setCalibrationHandleText(final String calibrationHandleText) {
        this.calibrationHandleText = calibrationHandleText;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        // Always returns null; this class stores no name.
        return null;
    }
}
