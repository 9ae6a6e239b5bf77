/*
 * Adds REF_MEASUREMENT entries to one named GROUP in a parsed A2L module. Only type code 22 is
 * handled, and any other code ends in the not-found exception. Callers set the group name with
 * setA2lBlockName and queue measurement names with addMeasureName before execute. execute checks
 * the document, project, module and group name in that order, then resolves each name as a
 * MEASUREMENT, adds the ones not yet referenced and flags the group as modified. Unresolved names
 * are reported together after the loop.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A2LExtender Command to Add reference Measurement to GROUP Block.
 */
public class CmdAddRefMeasurement extends Command {

    private static ILogger logger = A2LFactory.getLogger(CmdAddRefMeasurement.class.getName());

    private String a2lBlockName;

    private final List measureList;

    /** Program File */
    private String filepath;

    /** File type of the external File */
    private short fileType;

    /**
     * CmdAddRefMeasurement constructor.
     * 
     */
    public CmdAddRefMeasurement() {
        measureList = new ArrayList();
    }

    /**
     * Execute method
     * 
     * @param a2lDoc
     *             the A2LDocument
     * @throws A2LXException
     *             the a2l x exception
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        Module modA2L = null;
        GroupImpl group = null;

        // Each level of the document is null-checked with its own message, so the missing level
        // can be told apart from the exception text.
        if (a2lDoc == null) {
            throw new A2LXException(
                    "Error occured while executing the  the ADD group method, A2LDocument is null");
        }
        A2LProject prjA2L = a2lDoc.getA2LProject();
        if (prjA2L == null) {
            throw new A2LXException(
                    "Error occured while executing the  the ADD group method, A2LProject is null");
        }
        try {
            modA2L = prjA2L.getModule();
        } catch (AOMException e) {
            throw new A2LXException(e, "cannot find the reference of module");
        }
        if (modA2L == null) {
            throw new A2LXException(
                    "Error occured while executing the  the ADD group method, Module is null");
        }
        if (getA2lBlockName() == null) {
            throw new A2LXException(
                    "identifier of the block " + A2LBlockConstants.getString(getA2LObject())
                            + " is not set for Add Ref_Measurement command");
        }

        // 22 = GROUP
        if (getA2LObject() == 22) {
            // The result is cast to GroupImpl, whose status and modified-flag setters are used in
            // the loop.
            group = (GroupImpl)modA2L.getGroup(getA2lBlockName());
        }

        // Also reached when the type code is not 22, because then no lookup runs and group stays
        // null.
        if (group == null) {
            throw new A2LXException("A2LDocument do not contain the reference of "
                    + A2LBlockConstants.getString(getA2LObject()) + " with name " + getA2lBlockName());
        }
        Iterator measureNameItr = measureList.iterator();
        String label;
        Measurement measurement;
        boolean errOccured = false;
        List labelsWithNoMeasure = new ArrayList();
        while (measureNameItr.hasNext()) {
            label = (String)measureNameItr.next();
            measurement = modA2L.getMeasurement(label);
            if (measurement == null) {
                labelsWithNoMeasure.add(label);
                // errOccured is never reset, so after the first unknown name no later measurement
                // is added, while every unknown name is still collected for the report.
                errOccured = true;
            }
            if (getA2LObject() == 22 && (!errOccured)) {
                // An AOMException here is swallowed, so that measurement is not added and the loop
                // continues.
                try {
                    // Names already referenced by the group are skipped, so repeats do not create
                    // duplicate references.
                    if (!(group.getRefMeasurements().containsKey(label))) {

                        group.addRefMeasurement(measurement);
                        group.setStatus((short) 1);
                        group.setRefMeasurementModified(true);

                    }
                } catch (AOMException e) {

                }
            }

        }
        // The exception comes after the loop, and measurements added before the first unknown name
        // stay on the group.
        if (errOccured) {
            String nonMeasureLabels = Utilities.fiveWordsInLine(labelsWithNoMeasure);
            logger.sendError(getCommandErrString() + "Cannot find MEASUREMENT(s) " + nonMeasureLabels,
                    MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddRefMeasurement.class.getName(),
                    Session.getInstance().getInputA2LPath(), 0);
            throw new A2LXException(
                    getCommandErrString() + "Cannot find MEASUREMENT(s): " + nonMeasureLabels);
        } else {
            // measureList.size() counts every queued name, including ones skipped as already
            // referenced.
            logger.sendInfo("Command to add " + measureList.size()
                    + " REF_MEASUREMENT/s to GROUP: " + a2lBlockName + " executed successfully!!",
                    MESSAGETYPE.A2LEXTD_INFO.name(), CmdAddRefMeasurement.class.getName(), "");
        }
    }

    public void addMeasureName(String measureName) {
        measureList.add(measureName);
    }

    public List getMeasureNames() {
        return measureList;
    }

    public String getA2lBlockName() {
        return a2lBlockName;
    }

    public void setA2lBlockName(String blockName) {
        a2lBlockName = blockName;
    }

    public short getExtFileType() {
        return fileType;
    }

    public void setExtFileType(short fileType) {
        this.fileType = fileType;
    }

    public String getExtFilePath() {
        return filepath;
    }

    public void setExtFilePath(String filepath) {
        this.filepath = filepath;
    }

    private String getCommandErrString() {
        return "Command to add REF-MEASUREMENT to " + A2LBlockConstants.getString(getA2LObject())
                + " failed.\n" + "Reason(s)\n";
    }

    /**
     * Starts false and changes only through setValid.
     */
    boolean valid = false;

    @Override
    public boolean valid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
