package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This command removes all COMPU_METHOD blocks that are no longer
 * referenced by any Characteristic (including its Axis_descr blocks),
 * Measurement or Axis_pts.
 * 
 * 
 */
public class CmdImplicitDelCompuMethods extends Command {

    private static ILogger logger = A2LFactory.getLogger(CmdImplicitDelCompuMethods.class.getName());
    boolean valid = false;

    @Override
    public boolean valid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * This Method executes Implicit_Del_Compu_Methods command.
     * 
     * @param a2lDoc
     * @throws A2LXException
     * 
     * 
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        Module modA2L;
        try {
            modA2L = a2lDoc.getA2LProject().getModule();
            // Collecting before removing keeps the module's COMPU_METHOD collection from being
            // changed while it is iterated.
            List compuMethodsNotReferred = new ArrayList();
            getCompuMethodsNotReferredByAnyA2LBlocks(modA2L,
                    compuMethodsNotReferred);
            removeCompuMethods(compuMethodsNotReferred, modA2L);
        } catch (AOMException aomEx) {
            throw new A2LXException(aomEx, aomEx.getMessage());
        }
    }

    /**
     * This method removes compuMethods specified in the compuMethodsNotReferred
     * list from modA2L object properties
     * 
     * @param compuMethodsNotReferred
     *            list of Compu_Methods Ojects to be deleted
     * @param modA2L
     */
    public void removeCompuMethods(List compuMethodsNotReferred, Module modA2L) {
        Iterator iter = compuMethodsNotReferred.iterator();
        while (iter.hasNext()) {
            CompuMethod compuMethod = (CompuMethod) iter.next();
            // Only the COMPU_METHOD itself is removed. COMPU_VTAB blocks it referred to stay until
            // the Compu_Vtab command runs.
            modA2L.getCompuMethods().remove(compuMethod);
            logger.sendWarning("Unreferenced Compu_Method: "
                    + compuMethod.getName() + " is deleted", MESSAGETYPE.A2LEXTD_WARN.name(), CmdImplicitDelCompuMethods.class
                    .getName(), "");
        }
    }

    /**
     * This method collects all compu_Methods object that are not referenced by
     * any Characteristic (including its Axis_descr blocks), Measurement or
     * Axis_pts
     * 
     * @param modA2L
     *            module object of input a2l file
     * @param unReferredCompuMethods
     *            list of compuMethods not referenced by any A2L Objects
     */
    @SuppressWarnings("rawtypes")
    public void getCompuMethodsNotReferredByAnyA2LBlocks(Module modA2L,
            List unReferredCompuMethods) {
        Collection compuMethods = modA2L.getCompuMethods();
        Collection characteristics = modA2L.getCharacteristics();
        Map<String, Measurement> measurements = modA2L.getMeasurements();
        Collection axisPoints = modA2L.getAxisPoints();
        Iterator iter_compuMethods = compuMethods.iterator();
        while (iter_compuMethods.hasNext()) {
            CompuMethod compuMethod = (CompuMethod) iter_compuMethods.next();
            // A method is deleted only when none of the three checks finds a reference. The checks
            // short-circuit in this order, so later ones run only when earlier ones find nothing.
            if ((!isreferredInCharacteristic(compuMethod, characteristics))
                    && (!isreferredInMeasurement(compuMethod, measurements))
                    && (!isreferredInAxisPts(compuMethod, axisPoints))) {
                unReferredCompuMethods.add(compuMethod);
            }
        }
    }

    /**
     * This method checks if compumethods object specified are referenced by any
     * Axis_pt from axisPoints list.
     * 
     * @param compuMethod
     *            CompuMethod object
     * @param axisPoints
     *            list of AxisPtsObjects
     * @return true only if the compumethods object specified are referenced by
     *          any Axis_pt from axisPoints list
     */

    private boolean isreferredInAxisPts(CompuMethod compuMethod,
            Collection axisPoints) {
        boolean isreferred = false;
        CompuMethod compMethod = compuMethod;
        Iterator iter_chars = axisPoints.iterator();
        while (iter_chars.hasNext()) {
            AxisPts axisPts = (AxisPts) iter_chars.next();
            CompuMethod refCompuMethod = axisPts.getConversion();

            // Every AXIS_PTS must have a non-null conversion, since equals is called on it.
            if (refCompuMethod.equals(compMethod)) {
                isreferred = true;
                break;
            }
        }
        return isreferred;
    }

    /**
     * This method checks if compumethods object specified are referenced by any
     * measurements from measurements map.
     * 
     * @param compuMethod
     *            CompuMethod object
     * @param measurements
     *            map of Measurement objects by name
     * @return true only if the compumethods object specified are referenced by
     *          any measurements from measurements map
     */

    public boolean isreferredInMeasurement(CompuMethod compuMethod,
            Map<String, Measurement> measurements) {
        boolean isreferred = false;
        CompuMethod compMethod = compuMethod;

        // Only the map values are checked; the names used as keys play no part.
        for (Map.Entry<String, Measurement> measurementEntry : measurements.entrySet()) {
            Measurement measurement = measurementEntry.getValue();
            CompuMethod refCompuMethod = measurement
                    .getConversion();
            // Every measurement must have a non-null conversion, since equals is called on it.
            if (refCompuMethod.equals(compMethod)) {
                isreferred = true;
                break;
            }
        }
        return isreferred;
    }

    /**
     * This method checks if compumethods object specified are referenced by any
     * Characteristics from characteristics list.
     * 
     * @param compuMethod
     *            CompuMethod object
     * @param characteristics
     *            list of Characteristic Objects
     * @return true only if the compumethods object specified are referenced by
     *          any Characteristic from characteristics list
     */

    public boolean isreferredInCharacteristic(CompuMethod compuMethod,
            Collection characteristics) {
        boolean isreferred = false;
        CompuMethod compMethod = compuMethod;
        Iterator iter_chars = characteristics.iterator();
        while ((iter_chars.hasNext()) && (!isreferred)) {
            Characteristic characteristic = (Characteristic) iter_chars.next();
            CompuMethod refCompuMethod = characteristic
                    .getConversion();
            // A match in any AXIS_DESCR sets the flag, and the loop condition then ends the search
            // even if the characteristic's own conversion differs.
            isreferred = isRefferedInAxisDesc(characteristic, compMethod);
            if (refCompuMethod.equals(compMethod)) {
                isreferred = true;
                break;
            }
        }
        return isreferred;
    }

    private boolean isRefferedInAxisDesc(Characteristic charac,
            CompuMethod compMethod) {
        boolean isreferredInAxisDesc = false;
        Collection axisDescrs = charac.getAxisDescrs();
        Iterator iter_axisDesc = axisDescrs.iterator();
        while (iter_axisDesc.hasNext()) {
            AxisDescr axisDesc = (AxisDescr) iter_axisDesc.next();
            CompuMethod refCompuMethodinAxisDesc = axisDesc
                    .getConversion();
            // Every AXIS_DESCR must have a non-null conversion, since equals is called on it.
            if (refCompuMethodinAxisDesc.equals(compMethod)) {
                isreferredInAxisDesc = true;
                break;
            }
        }
        return isreferredInAxisDesc;
    }

}
