/*
 * Marks one axis points, characteristic or measurement block as DD-specific and attaches the list
 * of new names to it, with the block type chosen by getA2LObject code 4, 8 or 28. For a
 * measurement with addReference set, it also walks every group and every function of the module.
 * Where one of these refers to the measurement by name, it adds the new names as further
 * references and flags that block as modified with status 1. Callers set the target name and the
 * new names before calling execute.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CmdAddDDSpecificLabels extends Command {
    private static ILogger logger = A2LFactory
            .getLogger(CmdAddDDSpecificLabels.class.getName());
    /**
     * The single target block; setA2lBlockNames, setA2lBlockName and addA2lBlockName all overwrite
     * it, so the last call wins.
     */
    private String a2lBlockName;
    private boolean addReference = false;
    private final Map<String, String> a2lBlockNames = new HashMap<>();

    public Map<String, String> getA2lBlockNames() {
        return a2lBlockNames;
    }

    public boolean isAddReference() {
        return addReference;
    }

    public void setAddReference(boolean addReference) {
        this.addReference = addReference;
    }

    /**
     * New names for the target block; execute does nothing at all when this list is empty.
     */
    private List a2lBlockNamesNew;

    public CmdAddDDSpecificLabels() {
        a2lBlockNamesNew = new ArrayList();

    }

    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        // With no new names, not even a missing target name raises an error.
        if (!a2lBlockNamesNew.isEmpty()) {
            addNamesToA2lBlockObjsSpecified(a2lDoc);
        }

    }

    private void addNamesToA2lBlockObjsSpecified(A2LDocument a2lDoc)
            throws A2LXException {

        A2LProject prjA2L;
        Module modA2L;
        try {
            prjA2L = a2lDoc.getA2LProject();
            modA2L = prjA2L.getModule();
            // Reached only when new names exist, so a null target name is reported only in that
            // case.
            if (a2lBlockName != null) {
                String name = a2lBlockName;
                // Any code other than 4, 28 or 8 matches no case and leaves the module unchanged
                // without an error.
                switch (getA2LObject()) {
                    case 4: // axis points
                        // The module's result is cast to AxisPtsImpl; a null result means the name
                        // is absent and raises an A2LXException.
                        AxisPtsImpl axisPtsImpl = (AxisPtsImpl) modA2L.getAxisPts(name);

                        if (axisPtsImpl != null) {
                            axisPtsImpl.setDDSpecific(true);
                            axisPtsImpl.setDDSpecificNames(getA2lBlockNamesNew());
                        } else {
                            throw (new A2LXException("AxisPoint " + name + " is not present in the A2l file  "));
                        }
                        break;
                    case 28: // measurement
                        // The new names are set on the measurement first, then references are
                        // updated so that groups and functions receive the same names.
                        MeasurementImpl measurementImpl = ((MeasurementImpl) modA2L.getMeasurement(name));

                        if (measurementImpl != null) {
                            measurementImpl.setDDSpecific(true);
                            measurementImpl.setDDSpecificNames(getA2lBlockNamesNew());
                            // Groups are updated before functions; both steps are skipped unless
                            // addReference is true.
                            if (isAddReference()) {
                                updateReferenceMeasurementsInGroups(modA2L, measurementImpl);
                                updateReferenceMeasurementsInFunctions(modA2L, measurementImpl);
                            }
                        } else {
                            throw new A2LXException("Measurement " + name + " is not present in the A2l file  ");
                        }
                        break;
                    case 8: // characteristic
                        CharacteristicImpl characteristicImpl = (CharacteristicImpl) modA2L.getCharacteristic(name);
                        if (characteristicImpl != null) {
                            characteristicImpl.setDDSpecific(true);
                            characteristicImpl.setDDSpecificNames(getA2lBlockNamesNew());
                        } else {
                            throw new A2LXException("Characteristic " + name + " is not present in the A2l file  ");
                        }
                        break;
                }
            } else {
                throw new A2LXException("No labels are specified for DD-SPECIFIC-LABLELS COMMAND");
            }
        } catch (AOMException aomExp) {
            // Keeps the AOMException as the cause while reusing its message.
            throw new A2LXException(aomExp, aomExp.getMessage());
        }

    }

    /**
     * Each function's in, out and loc measurement maps are handled separately, with codes 25, 34
     * and 26; a null or empty map is skipped.
     */
    private void updateReferenceMeasurementsInFunctions(Module modA2L,
            MeasurementImpl measurementImpl) throws AOMException {
        // Uses the module's full function collection, so every function is checked against the one
        // measurement.
        Collection functions = modA2L.getFunctions();
        Iterator functionItr = functions.iterator();

        while (functionItr.hasNext()) {
            // Each element is cast to Function here and later to FunctionImpl by
            // updateReferenceMeasurements.
            Function funcBlock = (Function) functionItr.next();
            Map<String, A2LComponent> inMeasurement = funcBlock.getInMeasurement();
            Map<String, A2LComponent> outMeasurement = funcBlock.getOutMeasurement();
            Map<String, A2LComponent> locMeasurement = funcBlock.getLocMeasurement();
            if (inMeasurement != null && !inMeasurement.isEmpty()) {
                updateReferenceMeasurements(measurementImpl, funcBlock, inMeasurement, (short) 25);
            }
            if (outMeasurement != null && !outMeasurement.isEmpty()) {
                updateReferenceMeasurements(measurementImpl, funcBlock, outMeasurement, (short) 34);
            }
            if (locMeasurement != null && !locMeasurement.isEmpty()) {
                updateReferenceMeasurements(measurementImpl, funcBlock, locMeasurement, (short) 26);
            }
        }
    }

    /**
     * Keeps only the entry whose key equals the measurement's name, so at most one entry survives
     * because map keys are unique; a null name keeps nothing. MeasurementVar picks which
     * FunctionImpl flag and which update method are used.
     */
    private void updateReferenceMeasurements(MeasurementImpl measurementImpl,
            Function funcBlock, Map<String, A2LComponent> refMeasurement, short MeasurementVar)
            throws AOMException {
        List<Map<String, Measurement>> refMeasList = new ArrayList<>();
        Map<String, Measurement> refMapping = new HashMap<String, Measurement>();
        Measurement measurement = null;
        Map<String, A2LComponent> filteredRefMeasurement = refMeasurement.entrySet().stream()
                .filter(entry -> (measurementImpl.getName() != null) && measurementImpl.getName().equals(entry.getKey()))
                .collect(Collectors.toMap(entry -> entry.getKey(), entry -> entry.getValue()));


        if (!filteredRefMeasurement.isEmpty()) {
            // measurement is the object stored in the function's map under that name, and it is
            // the one given status 1 below.
            measurement = (Measurement) filteredRefMeasurement.get(measurementImpl.getName());
            // The same refMapping map is added once per name, so for names A and B refMeasList
            // holds two references to one map containing both A and B.
            for (Object newMeasurementName : a2lBlockNamesNew) {
                switch (MeasurementVar) {
                    case 25: // in-measurement
                        refMapping.put((String) newMeasurementName, measurementImpl);
                        refMeasList.add(refMapping);
                        ((FunctionImpl) funcBlock).setInMeasAdded(true);
                        break;
                    case 34: // out-measurement
                        refMapping.put((String) newMeasurementName, measurementImpl);
                        refMeasList.add(refMapping);
                        ((FunctionImpl) funcBlock).setOutMeasAdded(true);
                        break;
                    case 26: // loc-measurement
                        refMapping.put((String) newMeasurementName, measurementImpl);
                        refMeasList.add(refMapping);
                        ((FunctionImpl) funcBlock).setLocMeasAdded(true);
                        break;
                }
            }
        }
        // Empty when the function does not refer to the measurement, so the update methods run
        // only for functions that do.
        if (!refMeasList.isEmpty()) {
            switch (MeasurementVar) {
                case 25:
                    ((FunctionImpl) funcBlock).updateInMeasurement(refMeasList);
                    break;
                case 34:
                    ((FunctionImpl) funcBlock).updateOutMeasurement(refMeasList);
                    break;
                case 26:
                    ((FunctionImpl) funcBlock).updateLocMeasurement(refMeasList);
                    break;
            }
        }
        // status 1 marks the block as modified
        if (measurement != null) {
            ((MeasurementImpl) measurement).setStatus((short) 1);
        }
        // Only a function that references the measurement is marked modified and flagged for a
        // reference update.
        if (!filteredRefMeasurement.isEmpty() && ((FunctionImpl) funcBlock).getStatus() != 1) {
            ((FunctionImpl) funcBlock).setStatus((short) 1);
            ((FunctionImpl) funcBlock).setUpdateReferences(true);
        }

    }


    /**
     * For each group whose referenced measurements contain the measurement's name, every new name
     * is added through updateRefMeasurement and the group is flagged as modified; groups without
     * the name are untouched.
     */
    private void updateReferenceMeasurementsInGroups(Module modA2L,
            MeasurementImpl measurementImpl) throws AOMException {
        Collection groups = modA2L.getGroups();
        Iterator groupItr = groups.iterator();

        while (groupItr.hasNext()) {
            Group groupBlock = (Group) groupItr.next();
            Map<String, Measurement> refMeasurements = groupBlock.getRefMeasurements();
            Map<String, Measurement> collect = refMeasurements.entrySet().stream()
                    .filter(entry -> (measurementImpl.getName() != null) && measurementImpl.getName().equals(entry.getKey()))
                    .collect(Collectors.toMap(entry -> entry.getKey(), entry -> entry.getValue()));

            if (!collect.isEmpty()) {
                // The GroupImpl is fetched again from the module by name rather than cast from the
                // iterated group.
                GroupImpl group = (GroupImpl) modA2L.getGroup(groupBlock.getName());
                for (Object newA2lBlockName : a2lBlockNamesNew) {
                    group.updateRefMeasurement((String) newA2lBlockName, measurementImpl);
                    // Status and flag are set inside the loop, so a group is marked only when at
                    // least one new name exists.
                    group.setStatus((short) 1);
                    group.setRefMeasurementModified(true);
                }
            }
        }
    }

    /**
     * 
     * @return a2lBlockName
     */
    public String getA2lBlockName() {
        return a2lBlockName;
    }

    /**
     * Returns the list itself, so the caller can change its contents.
     */
    public List getA2lBlockNamesNew() {
        return a2lBlockNamesNew;
    }

    public void setA2lBlockNames(String blockName) {
        this.a2lBlockName = blockName;
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not reach this command.
     */
    public void setA2lBlockNamesNew(List blockNamesNew) {
        List temp = new ArrayList();
        temp.addAll(blockNamesNew);

        this.a2lBlockNamesNew = temp;
    }

    private String extFilePath;

    public String getExtFilePath() {
        return this.extFilePath;
    }

    public void setExtFilePath(String extFilePath) {
        this.extFilePath = extFilePath;
    }

    private short extFileType;

    public short getExtFileType() {
        return extFileType;
    }

    public void setExtFileType(short extFileType) {
        this.extFileType = extFileType;
    }

    public void addA2lBlockName(String a2lBlockName) {
        this.a2lBlockName = a2lBlockName;
    }

    /**
     * Appends to the new names; a duplicate is kept.
     */
    public boolean addA2lBlockNameNew(String a2lBlockNameNew) {

        return a2lBlockNamesNew.add(a2lBlockNameNew);
    }

    public void setA2lBlockName(String blockName) {
        this.a2lBlockName = blockName;

    }

    

	/**
	 * Starts false and changes only through setValid.
	 */
	boolean valid = false;
	public boolean valid() { return valid; }

	public void setValid(boolean valid){this.valid=valid;}



}
