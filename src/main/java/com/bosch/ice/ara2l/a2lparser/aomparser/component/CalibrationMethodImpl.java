package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.CalibrationHandle;
import com.bosch.ice.ara2l.a2lparserapi.aom.CalibrationMethod;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Real Implementation of a CalibrationMethod.
 * 
 * @a2l.definition <code><pre>
 * /begin CALIBRATION_METHOD Method Version
 *   /begin CALIBRATION_HANDLE
 *     calibration-handle-number
 *     { calibration-handle-text }
 *   /end CALIBRATION_HANDLE
 * /end CALIBRATION_METHOD
 * </pre></code>
 */
public class CalibrationMethodImpl implements CalibrationMethod {

    /**
     * Collection calibrationHandles.
     */
    private final Collection calibrationHandles = new ArrayList();

    /**
     * long version.
     */
    private long version;

    /**
     * String method.
     */
    private String method;

    /**
     * This method returns method.
     * 
     * @return method
     */
    public String getMethod() {
        return this.method;
    }

    /**
     * This method returns version.
     * 
     * @return version
     */
    public long getVersion() {
        // Zero until setVersion is called.
        return this.version;
    }

    /**
     * This method returns the collection.
     * 
     * @return calibrationHandles Collection of CalibrationHandles.
     */
    public Collection getCalibrationHandles() {
        // Returns the live collection, so handles added later through addCalibrationHandles appear
        // in it.
        return this.calibrationHandles;
    }

    /**
     * Set for method.
     * 
     * @param method
     *            : method
     */
    public void setMethod(final String method) {
        this.method = method;
    }

    /**
     * Set for version.
     * 
     * @param version
     *            : version
     */
    public void setVersion(final long version) {
        this.version = version;
    }

    /**
     * {@inheritDoc}
     */
    public void addCalibrationHandles(final CalibrationHandle calibrationHandle) throws AOMException {
        // Appends in call order with no null or duplicate check. This body never throws
        // AOMException itself, despite the declaration.
        this.calibrationHandles.add(calibrationHandle);
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        // Always returns null; the method string is available through getMethod instead.
        return null;
    }
}
