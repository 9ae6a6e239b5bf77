package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.FunctionModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Object representing A2L FUNCTION construct.
 */
public class FunctionImpl implements Function, FunctionModifier {

    /**
     * Set to true only by removeRefCharacteristic, and only when a name was actually removed. This
     * class never clears it; only setRefCharacteristicModified can.
     */
    private boolean isRefCharModified;

    private boolean isDefCharModified;

    /**
     * All six reference maps are keyed by the component's getName(). Adding a component under a
     * name that is already present replaces the old entry and keeps the old position in the order.
     */
    private final Map<String, A2LComponent> subFunctions;

    private final Map<String, A2LComponent> locMeasurements;

    private final Map<String, A2LComponent> outMeasurements;

    private final Map<String, A2LComponent> inMeasurements;

    private final Map<String, A2LComponent> refChars;

    private final Map<String, A2LComponent> defChars;

    private String functionVersion;

    private final Collection<Annotation> annotations;

    private String longIdentifier;

    private String name;

    /**
     * isDefCharAdded is set only by addDefCharacteristic, and only while status is not 0. The
     * other "added" flags change only through their setters.
     */
    private boolean isDefCharAdded;

    private boolean isRefCharAdded;

    private boolean isInMeasAdded;

    private boolean isOutMeasAdded;

    private boolean isLocMeasAdded;

    private boolean isSubFuncAdded;

    private boolean isFuncVersionAdded;

    /**
     * This flag is only stored and returned; nothing in this class reads it.
     */
    private boolean isUpdateReferences;

    /**
     * <p>Flag for AOM Delta Model.</p>
     *
     * @return isUpdateReferences
     */
    public boolean isUpdateReferences() {
        return isUpdateReferences;
    }
    /**
     * <p>Flag for AOM Delta Model.</p>
     *
     * @param isUpdateReferences isUpdateReferences
     */
    public void setUpdateReferences(final boolean isUpdateReferences) {
        this.isUpdateReferences = isUpdateReferences;
    }

    /**
     * Status of this component.
     */
    private short status = 2;

    private final Collection<String> ifdatas;

    /**
     * Instantiate Function and various collection.
     */
    public FunctionImpl() {
        // Status is not set here. It starts at 2 from its field initialiser, and the removals and
        // str2LongId move it to 1.
        isRefCharModified = false;
        isDefCharModified = false;
        isDefCharAdded = false;
        isRefCharAdded = false;
        isInMeasAdded = false;
        isOutMeasAdded = false;
        isLocMeasAdded = false;
        isSubFuncAdded = false;
        isFuncVersionAdded = false;
        isUpdateReferences = false;
        // LinkedHashMap keeps insertion order, so iterating these maps returns entries in the
        // order they were added.
        subFunctions = new LinkedHashMap<String, A2LComponent>();
        locMeasurements = new LinkedHashMap<String, A2LComponent>();
        outMeasurements = new LinkedHashMap<String, A2LComponent>();
        inMeasurements = new LinkedHashMap<String, A2LComponent>();
        refChars = new LinkedHashMap<String, A2LComponent>();
        defChars = new LinkedHashMap<String, A2LComponent>();
        annotations = new ArrayList<Annotation>();
        ifdatas = new ArrayList<String>();
    }

    /**
     * get Function Name.
     *
     * @return Name.
     */
    public String getName() {
        return name;
    }

    /**
     * get Long Identifier.
     *
     * @return Long Identifier.
     */
    public String getLongIdentifier() {
        return longIdentifier;
    }

    /**
     * get Annotation information.
     *
     * @return The list of Annotation data.
     */
    public Collection<Annotation> getAnnotation() {
        // The field itself is returned, not a copy. Anything added through it skips addAnnotation.
        return this.annotations;
    }

    /**
     * Get map of DefChars.
     *
     * @return Map of DefChars.
     */
    public Map<String, A2LComponent> getDefCharacteristics() {
        // The live map is returned. Removing through it skips the modified flag and the status
        // update that removeDefCharacteristic performs.
        return this.defChars;
    }

    /**
     * Get map of RefChars.
     *
     * @return Map of RefChars.
     */
    public Map<String, A2LComponent> getRefCharacteristics() {
        return this.refChars;
    }

    /**
     * Get map of InMeasurements.
     *
     * @return Map of InMeasurements.
     */
    public Map<String, A2LComponent> getInMeasurement() {
        return this.inMeasurements;
    }

    /**
     * Get map of OutMeasurements.
     *
     * @return Map of OutMeasurements.
     */
    public Map<String, A2LComponent> getOutMeasurement() {
        return this.outMeasurements;
    }

    /**
     * Get map of LocMeasurements.
     *
     * @return Map of LocMeasurements.
     */
    public Map<String, A2LComponent> getLocMeasurement() {
        return this.locMeasurements;
    }

    /**
     * Get map of SubFunctions.
     *
     * @return Map of SubFunctions.
     */
    public Map<String, A2LComponent> getSubFunction() {
        return this.subFunctions;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Function#getIfdatas()
     */
    public Collection<String> getIfdatas() {
        return this.ifdatas;
    }

    /**
     * Get Function Version.
     *
     * @return function version.
     */
    public String getFunctionVersion() {
        return functionVersion;
    }

    /**
     * Set Name.
     *
     * @param n
     *            Function Name.
     */
    public void setName(final String n) {
        name = n;
    }

    /**
     * Set Long identifier.
     *
     * @param longId
     *            correct long identifier type.
     */
    public void setLongIdentifier(final String longId) {
        longIdentifier = longId;
    }

    /**
     * Add Annotation.
     *
     * @param anno
     *            Annotation to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addAnnotation(final Annotation anno) throws AOMException {
        // There is no null check here, so a null annotation is appended to the list.
        annotations.add(anno);
    }

    /**
     * Add A2LComponent object to DefChars MAP.
     *
     * @param defChar
     *            A2LComponent to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public final void addDefCharacteristics(final A2LComponent defChar) throws AOMException {
        // instanceof is false for null, so null is rejected with the same AOMException as any
        // other component type.
        if (defChar instanceof Characteristic || defChar instanceof AxisPts) {
            defChars.put(defChar.getName(), defChar);
        } else {
            throw new AOMException("adding A2LComponent other than Characteristic or AxisPts not allowed");
        }
    }

    /**
     * Add A2LComponent object to RefChars MAP.
     *
     * @param refChar
     *            A2LComponent to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public final void addRefCharacteristics(final A2LComponent refChar) throws AOMException {
        if (refChar instanceof Characteristic || refChar instanceof AxisPts) {
            refChars.put(refChar.getName(), refChar);
        } else {
            throw new AOMException("adding A2LComponent other than Characteristic or AxisPts not allowed");
        }
    }

    /**
     * Add Measurement object to InMeasurements MAP.
     *
     * @param inMeasuremnt
     *            Measurement to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addInMeasurement(final Measurement inMeasuremnt) throws AOMException {
        // Null is rejected. A measurement whose getName() returns null is still stored, under a
        // null key.
        if (inMeasuremnt != null) {
            inMeasurements.put(inMeasuremnt.getName(), inMeasuremnt);
        } else {
            throw new AOMException("null measurement object cannot be added to InMeasurementlist");
        }
    }

    /**
     * Add Measurement object to OutMeasurements MAP.
     *
     * @param outMeasuremnt
     *            Measurement to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addOutMeasurement(final Measurement outMeasuremnt) throws AOMException {
        if (outMeasuremnt != null) {
            outMeasurements.put(outMeasuremnt.getName(), outMeasuremnt);
        } else {
            throw new AOMException("null measurement object cannot be added to OutMeasurementlist");
        }

    }

    /**
     * Add Measurement object to LocMeasurements MAP.
     *
     * @param locMeasuremnt
     *            Measurement to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addLocMeasurement(final Measurement locMeasuremnt) throws AOMException {
        if (locMeasuremnt != null) {
            locMeasurements.put(locMeasuremnt.getName(), locMeasuremnt);
        } else {
            throw new AOMException("null measurement object cannot be added to LocalMeasurementlist");
        }
    }

    /**
     * Add Function object to SubFunction MAP.
     *
     * @param subFuncName
     *            Function to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addSubFunction(final Function subFuncName) throws AOMException {
        // There is no null check. A null argument fails in getName() with a NullPointerException,
        // not an AOMException.
        subFunctions.put(subFuncName.getName(), subFuncName);
    }

    /**
     * Set Function Version.
     *
     * @param funcVer
     *            function version.
     */
    public void setFunctionVersion(final String funcVer) {
        // isFuncVersionAdded is not changed here; only setFuncVersionAdded changes it.
        functionVersion = funcVer;
    }

    /**
     * remove DefCharacteristic.
     *
     * @param defCharName
     *            A2LObject Name.
     * @throws AAMException
     *             AOM Exception.
     */
    public void removeDefCharacteristic(final String defCharName) throws AAMException {
        A2LComponent removeCompName;
        removeCompName = defChars.remove(defCharName);
        // remove returns null for an unknown name, so nothing changes in that case. On a hit,
        // status becomes 1 whatever its previous value.
        if (removeCompName != null) {
            setDefCharacteristicModified(true);
            setStatus((short) 1);
        }
    }

    /**
     * remove RefCharacteristic.
     *
     * @param refCharName
     *            A2LObject Name.
     * @throws AAMException
     *             AOM Exception.
     */
    public void removeRefCharacteristic(final String refCharName) throws AAMException {
        A2LComponent removeCompName;
        removeCompName = refChars.remove(refCharName);
        if (removeCompName != null) {
            setRefCharacteristicModified(true);
            setStatus((short) 1);
        }
    }

    /**
     * remove SubFunction name if exists.
     *
     * @param subFunction
     *            name.
     * @throws AAMException
     *             AOM Exception.
     */
    public void removeSubFunction(final String subFunction) throws AAMException {
        A2LComponent rmCompName;
        // removing function from subFunctions
        rmCompName = subFunctions.remove(subFunction);
        // Sub functions have no modified flag, so only the status records this removal.
        if (rmCompName != null) {
            setStatus((short) 1);
        }
    }

    /**
     * remove InMeasurements name if exists.
     *
     * @param inMeasurement
     *            name.
     * @throws AAMException
     *             AOM Exception.
     */
    public void removeInMeasurement(final String inMeasurement) throws AAMException {
        A2LComponent rmMeasName;
        // removing inMeasurement from inMeasurements
        rmMeasName = inMeasurements.remove(inMeasurement);
        if (rmMeasName != null) {
            setStatus((short) 1);
        }
    }

    /**
     * remove OutMeasurement name if exists.
     *
     * @param outMeasurement
     *            name.
     * @throws AAMException
     *             AOM Exception.
     */
    public void removeOutMeasurement(final String outMeasurement) throws AAMException {
        A2LComponent rmMeasureName;
        // removing outMeasurement from OutMeasurements
        rmMeasureName = outMeasurements.remove(outMeasurement);
        if (rmMeasureName != null) {
            setStatus((short) 1);
        }
    }

    /**
     * remove LocMeasurement name if exists.
     *
     * @param locMeasurement
     *            name.
     */
    public void removeLocMeasurement(final String locMeasurement) {
        A2LComponent rmMeasureName;
        // removing locMeasurement from LocMeasurements
        rmMeasureName = locMeasurements.remove(locMeasurement);
        if (rmMeasureName != null) {
            setStatus((short) 1);
        }
    }

    /**
     * Check if empty FUNCTION.
     *
     * @return boolean.
     */
    public boolean isEmpty() {
        // ifdatas, the version, the name and the long identifier are not checked. A function
        // holding only ifdata entries counts as empty.
        if (subFunctions.isEmpty() && locMeasurements.isEmpty() && outMeasurements.isEmpty() && inMeasurements.isEmpty()
                && refChars.isEmpty() && defChars.isEmpty() && annotations.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.A2LObject#setStatus(short)
     */
    public void setStatus(final short a2lStatus) {
        status = a2lStatus;

    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.A2LObject#getStatus()
     */
    public short getStatus() {
        return status;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.A2LObject#str2LongId(java.lang.String, short)
     */
    public void str2LongId(final String str2LongId, final short position) throws AAMException {
        // get altered long id;
        String newLongId = null;
        // The current long identifier is passed in as it stands, possibly still unset, and the
        // result replaces it.
        newLongId = ChangeLongId.getNewLongId(longIdentifier, str2LongId, position);
        // setting the newlongid
        setLongIdentifier(newLongId);
        // keeping track of getStatus()
        if (status != 0) {
            setStatus((short) 1);
        }
    }

    /**
     * Set the ref characteristic modification status.
     *
     * @param isRefCharModifiedStatus
     *            true or false.
     */
    public void setRefCharacteristicModified(final boolean isRefCharModifiedStatus) {
        isRefCharModified = isRefCharModifiedStatus;
    }

    /**
     * Set the def characteristic modification status.
     *
     * @param isDefCharModifiedStatus
     *            true or false.
     */
    public void setDefCharacteristicModified(final boolean isDefCharModifiedStatus) {
        isDefCharModified = isDefCharModifiedStatus;
    }

    /**
     * Check if ref characteristic modified.
     *
     * @return boolean.
     */
    public boolean isRefCharacteristicModified() {
        return isRefCharModified;
    }

    /**
     * Add the definition characteristic into the collection.
     *
     * @param component
     *            the collection using definition characteristic.
     */
    public void addDefCharacteristic(final A2LComponent component) {
        // Unlike addDefCharacteristics, this silently ignores null and non-Characteristic/AxisPts
        // components instead of throwing. The added flag is raised only while status is not 0.
        if (component instanceof Characteristic || component instanceof AxisPts) {
            defChars.put(component.getName(), component);
            if (getStatus() != 0) {
                isDefCharAdded = true;
            }
        }
    }

    /**
     * Check if def characteristic modified.
     *
     * @return boolean.
     */
    public boolean isDefCharacteristicModified() {
        return isDefCharModified;
    }

    /**
     * Check if def characteristic added.
     *
     * @return boolean.
     */
    public boolean isDefCharacteristicAdded() {
        return isDefCharAdded;
    }

    /**
     * Add the ifdata to the collection.
     *
     * @param data
     *            the collection using ifdata.
     * @throws AOMException
     *             AOM Exception
     */
    public void addIfdata(final String data) throws AOMException {
        // The entry is appended with no null check and no duplicate check.
        ifdatas.add(data);
    }

    /**
     * Check if ref characteristic added.
     *
     * @return boolean.
     */
    public boolean isRefCharAdded() {
        return isRefCharAdded;
    }

    /**
     * Set the ref characteristic added status.
     *
     * @param isRefCharAddedStatus
     *            true or false.
     */
    public void setRefCharAdded(final boolean isRefCharAddedStatus) {
        this.isRefCharAdded = isRefCharAddedStatus;
    }

    /**
     * Check if in measurement added.
     *
     * @return boolean.
     */
    public boolean isInMeasAdded() {
        return isInMeasAdded;
    }

    /**
     * Set in measurement added status.
     *
     * @param isInMeasAddedStatus
     *            true or false.
     */
    public void setInMeasAdded(final boolean isInMeasAddedStatus) {
        this.isInMeasAdded = isInMeasAddedStatus;
    }

    /**
     * Check if out measurement added.
     *
     * @return boolean
     */
    public boolean isOutMeasAdded() {
        return isOutMeasAdded;
    }

    /**
     * Set out measurement added status.
     *
     * @param isOutMeasAddedStatus
     *            true or false.
     */
    public void setOutMeasAdded(final boolean isOutMeasAddedStatus) {
        this.isOutMeasAdded = isOutMeasAddedStatus;
    }

    /**
     * Check if loc measurement added.
     *
     * @return boolean
     */
    public boolean isLocMeasAdded() {
        return isLocMeasAdded;
    }

    /**
     * Set loc measurement added status.
     *
     * @param isLocMeasAddedStatus
     *            true or false.
     */
    public void setLocMeasAdded(final boolean isLocMeasAddedStatus) {
        this.isLocMeasAdded = isLocMeasAddedStatus;
    }

    /**
     * Check if sub function added.
     *
     * @return boolean
     */
    public boolean isSubFuncAdded() {
        return isSubFuncAdded;
    }

    /**
     * Set sub function added status.
     *
     * @param isSubFuncAddedStatus
     *            true or false.
     */
    public void setSubFuncAdded(final boolean isSubFuncAddedStatus) {
        this.isSubFuncAdded = isSubFuncAddedStatus;
    }

    /**
     * Check if Function version added.
     *
     * @return boolean
     */
    public boolean isFuncVersionAdded() {
        return isFuncVersionAdded;
    }

    /**
     * Set Function version added status.
     *
     * @param isFuncVersionAddedStatus
     *            true or false.
     */
    public void setFuncVersionAdded(final boolean isFuncVersionAddedStatus) {
        this.isFuncVersionAdded = isFuncVersionAddedStatus;
    }

    /**
     * Update AOMDelta for In Measurement.
     *
     * @param refMeas
     *            list of Map<String, Measurement> instances.
     * @throws AOMException
     *             AOM Exception
     */
    public void updateInMeasurement(final List<Map<String, Measurement>> refMeas) throws AOMException {
        // The maps are copied in list order. Later maps overwrite equal keys from earlier ones and
        // from existing entries. Keys come from the maps, not from getName(), and a null map
        // inside the list makes putAll throw NullPointerException. No status or flag is updated.
        if (refMeas != null) {
            for (Map<String, Measurement> updateInMeasurement : refMeas) {
                inMeasurements.putAll(updateInMeasurement);
            }
        } else {
            throw new AOMException("null measurement object cannot be added to InMeasurementlist");
        }
    }

    /**
     * Update AOMDelta for Out Measurement.
     *
     * @param refMeas
     *            list of Map<String, Measurement> instances.
     * @throws AOMException
     *             AOM Exception
     */
    public void updateOutMeasurement(final List<Map<String, Measurement>> refMeas) throws AOMException {
        // This follows the same rules as updateInMeasurement: list order wins, keys come from the
        // maps, and no status or flag changes.
        if (refMeas != null) {
            for (Map<String, Measurement> updateOutMeasurement : refMeas) {
                outMeasurements.putAll(updateOutMeasurement);
            }
        } else {
            throw new AOMException("null measurement object cannot be added to OutMeasurementlist");
        }
    }

    /**
     * Update AOMDelta for Local Measurement.
     *
     * @param refMeas
     *            list of Map<String, Measurement> instances.
     * @throws AOMException
     *             AOM Exception
     */
    public void updateLocMeasurement(final List<Map<String, Measurement>> refMeas) throws AOMException {
        // This follows the same rules as updateInMeasurement: list order wins, keys come from the
        // maps, and no status or flag changes.
        if (refMeas != null) {
            for (Map<String, Measurement> updateLocMeasurement : refMeas) {
                locMeasurements.putAll(updateLocMeasurement);
            }
        } else {
            throw new AOMException("null measurement object cannot be added to LocMeasurementlist");
        }
    }

}
