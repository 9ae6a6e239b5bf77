package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.GroupModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Object representing A2L Group construct.
 */
public class GroupImpl implements Group, GroupModifier {

    /**
     * The maps are keyed by getName() in insertion order. A second entry with the same name
     * replaces the first and keeps the first one's position.
     */
    private final Map<String, Group> subGroups;

    private final Map<String, Function> functions;

    private final Map<String, Measurement> refMeasurements;

    private final Map<String, A2LComponent> refCharacteristics;

    private boolean isRefCharModified;

    private boolean isRefMeasureModified;

    private boolean isFunctionListModified;

    private boolean isSubGroupModified;

    /**
     * Defaults to false. A root group is never reported as empty by isEmpty.
     */
    private boolean isRoot;

    private final Collection<Annotation> annotations;

    private String longIdentifier;

    private String name;

    /**
     * Status of this component.
     */
    private short status = 2;

    private final Collection<String> ifdatas;

    /**
     * Initialize group and various collections.
     */
    public GroupImpl() {
        // Status is not set here. It starts at 2 from its field initialiser.
        isRefCharModified = false;
        isRefMeasureModified = false;
        isFunctionListModified = false;
        isSubGroupModified = false;
        isRoot = false;
        subGroups = new LinkedHashMap<String, Group>();
        functions = new LinkedHashMap<String, Function>();
        refMeasurements = new LinkedHashMap<String, Measurement>();
        refCharacteristics = new LinkedHashMap<String, A2LComponent>();
        annotations = new ArrayList<Annotation>();
        ifdatas = new ArrayList<String>();
    }

    /**
     * set Name.
     *
     * @param n
     *            Group Name.
     */
    public void setName(final String n) {
        name = n;
    }

    /**
     * set Long Identifier.
     *
     * @param longId
     *            Group Long Identifier.
     */
    public void setLongIdentifier(final String longId) {
        longIdentifier = longId;
    }

    /**
     * add Annotation.
     *
     * @param anno
     *            annotation for Group.
     * @throws AOMException
     *             AOM Exception
     */
    public void addAnnotation(final Annotation anno) throws AOMException {
        // Unlike FunctionImpl.addAnnotation, null is rejected here.
        if (anno != null) {
            annotations.add(anno);
        } else {
            throw new AOMException("null annotation object cannot be added to list");
        }
    }

    /**
     * set ROOT tag.
     *
     * @param root
     *            boolean true or false.
     */
    public void isRoot(final boolean root) {
        // This setter overloads the getter isRoot(); the argument is what distinguishes a set from
        // a read.
        isRoot = root;
    }

    /**
     * add Ref Characteristic collection.
     *
     * @param refChar
     *            Characteristic or AxisPts to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addRefCharacteristic(final A2LComponent refChar) throws AOMException {
        // The null check comes first so that null gets its own message. instanceof alone would
        // also reject null, but with the type message.
        if (refChar != null) {
            if (refChar instanceof Characteristic || refChar instanceof AxisPts) {
                refCharacteristics.put(refChar.getName(), refChar);
            } else {
                throw new AOMException("adding A2LComponent other than Characteristic or AxisPts not allowed");
            }
        } else {
            throw new AOMException("null Characteristic or AxisPts object cannot be added to RefCharacteristiclist");
        }
    }

    /**
     * add Ref Measurements collection.
     *
     * @param refMeas
     *            Measurement to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addRefMeasurement(final Measurement refMeas) throws AOMException {
        if (refMeas != null) {
            refMeasurements.put(refMeas.getName(), refMeas);
        } else {
            throw new AOMException("null measurement object cannot be added to RefMeasurementlist");
        }
    }

    /**
     * add Function collection.
     *
     * @param function
     *            Function to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addFunction(final Function function) throws AOMException {
        if (function != null) {
            functions.put(function.getName(), function);
        } else {
            throw new AOMException("null function object cannot be added to Functionlist");
        }
    }

    /**
     * add Sub Groups collection.
     *
     * @param subGroup
     *            SubGroup to be added.
     * @throws AOMException
     *             AOM Exception
     */
    public void addSubGroups(final Group subGroup) throws AOMException {
        if (subGroup != null) {
            // A sub group whose getName() returns null is stored under a null key.
            subGroups.put(subGroup.getName(), subGroup);
        } else {
            throw new AOMException("null subGroup object cannot be added to SubGroupslist");
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return longIdentifier;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getAnnotations()
     */
    public Collection<Annotation> getAnnotations() {
        // The live collection is returned, so outside additions skip the null check in
        // addAnnotation.
        return this.annotations;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#isRoot()
     */
    public boolean isRoot() {
        return this.isRoot;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getRefCharacteristics()
     */
    public Map<String, A2LComponent> getRefCharacteristics() {
        return this.refCharacteristics;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getRefMeasurements()
     */
    public Map<String, Measurement> getRefMeasurements() {
        return this.refMeasurements;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getFunctionList()
     */
    public Map<String, Function> getFunctionList() {
        return this.functions;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getSubGroups()
     */
    public Map<String, Group> getSubGroups() {
        return this.subGroups;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Group#getIfdatas()
     */
    public Collection getIfdatas() {
        // The type is a raw Collection. Its elements are the Strings added through addIfdata.
        return this.ifdatas;
    }

    /**
     * remove RefCharacteristic with a given RefCharacteristic name.
     *
     * @param refCharacteristic
     *            refCharacteristic name.
     */
    public void removeRefCharacteristic(final String refCharacteristic) {
        A2LComponent removeObject;
        // removing refCharacteristic from refCharacteristics
        removeObject = refCharacteristics.remove(refCharacteristic);
        // The flag is raised only when something was actually removed. A status of 0 stays 0; any
        // other value becomes 1.
        if (removeObject != null) {
            setRefCharacteristicModified(true);
            if (status != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * remove RefMeasurement with a given RefMeasurement name.
     *
     * @param measurement
     *            refMeasurement name.
     * @throws AAMException
     *             AOM Exception
     */
    public void removeRefMeasurement(final String measurement) throws AAMException {
        A2LComponent removeObject;
        // removing refMeasurement from refMeasurements
        removeObject = refMeasurements.remove(measurement);
        // This follows the same rule as removeRefCharacteristic: only a real removal raises the
        // flag and moves a non-zero status to 1.
        if (removeObject != null) {
            setRefMeasurementModified(true);
            if (status != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * remove SubGroup name.
     *
     * @param subGroup
     *            SubGroup name.
     * @throws AAMException
     *             AOM Exception
     */
    public void removeSubGroup(final String subGroup) throws AAMException {
        Group removeObject;
        // removing subgroup from subgroups
        removeObject = subGroups.remove(subGroup);
        // This follows the same rule as removeRefCharacteristic: only a real removal raises the
        // flag and moves a non-zero status to 1.
        if (removeObject != null) {
            setSubGroupModified(true);
            if (status != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * remove Function name.
     *
     * @param function
     *            Function name.
     * @throws AAMException
     *             AOM Exception
     */
    public void removeFunction(final String function) throws AAMException {
        Function removeObject;
        // removing function from functions
        removeObject = functions.remove(function);
        // This follows the same rule as removeRefCharacteristic: only a real removal raises the
        // flag and moves a non-zero status to 1.
        if (removeObject != null) {
            setFunctionListModified(true);
            if (status != 0) {
                setStatus((short) 1);
            }
        }
    }

    /**
     * check if group has no content and is not root.
     *
     * @return booolean
     */
    public boolean isEmpty() {
        // ifdatas, the name and the long identifier are ignored. A group flagged as root is never
        // empty, even with no content.
        if (subGroups.isEmpty() && functions.isEmpty() && refMeasurements.isEmpty() && refCharacteristics.isEmpty()
                && annotations.isEmpty() && isRoot == false) {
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
        // The current long identifier is passed in as it stands, and the result replaces it. A
        // status of 0 is kept.
        newLongId = ChangeLongId.getNewLongId(longIdentifier, str2LongId, position);
        // setting the newlongid
        setLongIdentifier(newLongId);
        // keeping track of getStatus()
        if (status != 0) {
            setStatus((short) 1);
        }
    }

    /**
     * check reference characteristic modified.
     *
     * @return booolean
     */
    public boolean isRefCharacteristicModified() {
        return isRefCharModified;
    }

    /**
     * check reference measurement modified.
     *
     * @return boolean
     */
    public boolean isRefMeasurementModified() {
        return isRefMeasureModified;
    }

    /**
     * check function modified.
     *
     * @return booolean
     */
    public boolean isFunctionListModified() {
        return isFunctionListModified;
    }

    /**
     * check sub group modified.
     *
     * @return booolean
     */
    public boolean isSubGroupModified() {
        return isSubGroupModified;
    }

    /**
     * set reference characteristic modified.
     *
     * @param isReCharModified
     *            boolean.
     */
    public void setRefCharacteristicModified(final boolean isReCharModified) {
        // The modified flags are never cleared inside this class; only these setters change them.
        this.isRefCharModified = isReCharModified;

    }

    /**
     * set measurement modified.
     *
     * @param isMeasure
     *            boolean.
     */
    public void setRefMeasurementModified(final boolean isMeasure) {
        this.isRefMeasureModified = isMeasure;
    }

    /**
     * set function modified.
     *
     * @param isFunctionList
     *            boolean.
     */
    public void setFunctionListModified(final boolean isFunctionList) {
        this.isFunctionListModified = isFunctionList;

    }

    /**
     * set subGroup modified.
     *
     * @param isSubGroup
     *            boolean.
     */
    public void setSubGroupModified(final boolean isSubGroup) {
        this.isSubGroupModified = isSubGroup;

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
        ifdatas.add(data);
    }

    /**
     * Update AOMDelta for Measurements.
     *
     * @param newMeasurementName
     *            String
     * @param refMeas
     *            Measurement object.
     * @throws AOMException
     *             AOM Exception
     */
    public void updateRefMeasurement(final String newMeasurementName, final Measurement refMeas) throws AOMException {
        if (refMeas != null) {
            // The key is newMeasurementName, not refMeas.getName(), so the entry can sit under a
            // name that differs from the measurement's own. Any entry under that key is replaced,
            // and an entry under the old key is left in place. No flag or status changes.
            refMeasurements.put(newMeasurementName, refMeas);
        } else {
            throw new AOMException("null measurement object cannot be added to RefMeasurementlist");
        }
    }

}
