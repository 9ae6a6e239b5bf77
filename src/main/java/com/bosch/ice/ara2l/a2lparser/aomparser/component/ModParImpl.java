/*
 * Collects module-level parameters: text fields for version, supplier, customer, ECU and CPU, plus
 * lists of EPK addresses, calibration methods, memory layouts and system constants, and memory
 * segments keyed by a string. The add methods append to these containers and turn an
 * UnsupportedOperationException into an AOMException. Most getters return the live containers,
 * while memory segments come back as an unmodifiable view in key order. A status short starts at
 * 2, and adding a system constant by name and value sets it to 1.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModparModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.CalibrationMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemoryLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModPar;
import com.bosch.ice.ara2l.a2lparserapi.aom.SystemConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * This is the implementation of interface ModPar interface and ModParModifier interface
 */

public class ModParImpl implements ModPar, ModparModifier {

    private String comment;

    private String version;

    /**
     * Final list of EPK addresses in insertion order; null and duplicate entries are both
     * accepted.
     */
    private final Collection addrEPKs;

    private String epk;

    private String supplier;

    private String customer;

    private String customerNo;

    private String user;

    private String phoneNo;

    private String ecu;

    private String cpuType;

    private int noOfInterfaces;

    private long ecuCalibrationOffset;

    private final Collection calibrationMethods;

    private final Collection memoryLayouts;

    /**
     * A TreeMap, so segments are held in ascending key order. A null key throws
     * NullPointerException from put, which addMemorySegment does not catch.
     */
    private final Map memorySegments;

    private final Collection systemConstants;

    private short status;

    public ModParImpl() {

        this.addrEPKs = new ArrayList();
        this.systemConstants = new ArrayList();
        this.memoryLayouts = new ArrayList();
        this.memorySegments = new TreeMap();
        this.calibrationMethods = new ArrayList();
        // Starts at 2. Only setStatus and addSystemConstant(String, String) change it.
        this.status = 2;
    }

    // ------------------------------------------------------------------------
    // Implementation of ModPar interface
    // ------------------------------------------------------------------------

    public String getName() {
        // Name and comment share one field, so setComment changes what both getName and getComment
        // return.
        return this.comment;
    }

    public String getVersion() {
        return this.version;
    }

    public Collection getAddrEPK() {
        // Returns the live list, so anything a caller adds or removes changes this object
        // directly. The calibration method, memory layout and system constant getters behave the
        // same way.
        return this.addrEPKs;
    }

    public String getEPK() {
        return this.epk;
    }

    public String getSupplier() {
        return this.supplier;
    }

    public String getCustomer() {
        return this.customer;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }

    public String getUser() {
        return this.user;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getECU() {
        return this.ecu;
    }

    public String getCPUType() {
        return this.cpuType;
    }

    public int getNoofInterfaces() {
        return this.noOfInterfaces;
    }

    public long getECUCalibrationOffset() {
        return this.ecuCalibrationOffset;
    }

    public Collection getCalibrationMethods() {
        return this.calibrationMethods;
    }

    public Collection getMemoryLayouts() {
        return this.memoryLayouts;
    }

    public Collection getMemorySegments() {
        // A read-only view backed by the map. It reflects later additions, but callers cannot
        // change the map through it.
        return Collections.unmodifiableCollection(this.memorySegments.values());
    }

    public MemorySegment getMemorySegment(final String key) {
        // Returns null for an unknown key.
        return (MemorySegment) this.memorySegments.get(key);
    }

    public Collection getSystemConstants() {
        return this.systemConstants;
    }

    // ------------------------------------------------------------------------
    // Methods declared by interface ModparModifier
    // ------------------------------------------------------------------------

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void addAddrEPK(final Long addrEPK) throws AOMException {

        try {
            // Only UnsupportedOperationException is translated. Other runtime exceptions from add
            // pass through unchanged.
            this.addrEPKs.add(addrEPK);
        } catch (final UnsupportedOperationException e) {

            final AOMException err = new AOMException("Error while adding to Collection");
            throw err;
        }
    }

    public void setEPK(final String epk) {
        this.epk = epk;
    }

    public void setSupplier(final String supplier) {
        this.supplier = supplier;
    }

    public void setCustomer(final String customer) {
        this.customer = customer;
    }

    public void setCustomerNo(final String customerNo) {
        this.customerNo = customerNo;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setPhoneNo(final String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setECU(final String ecu) {
        this.ecu = ecu;
    }

    public void setCPUType(final String cpuType) {
        this.cpuType = cpuType;
    }

    public void setNoofInterfaces(final int noOfInterfaces) {
        this.noOfInterfaces = noOfInterfaces;
    }

    public void setECUCalibrationOffset(final long ecuCalibrationOffset) {
        this.ecuCalibrationOffset = ecuCalibrationOffset;
    }

    public void addCalibrationMethods(final CalibrationMethod calibrationMethod)
            throws AOMException {

        try {
            this.calibrationMethods.add(calibrationMethod);
        } catch (final UnsupportedOperationException e) {

            final AOMException err = new AOMException("Error while adding to Collection");
            throw err;
        }
    }

    public void addMemoryLayout(final MemoryLayout memoryLayout) throws AOMException {

        try {
            this.memoryLayouts.add(memoryLayout);
        } catch (final UnsupportedOperationException e) {

            final AOMException err = new AOMException("Error while adding to Collection");
            throw err;
        }
    }

    public void addMemorySegment(final String key, final MemorySegment memorySegment)
            throws AOMException {

        try {
            // An existing key is overwritten, and the earlier segment is dropped.
            this.memorySegments.put(key, memorySegment);
        } catch (final UnsupportedOperationException e) {

            final AOMException err = new AOMException(
                    "Error while adding to Map, value " + "of Key is: " + key);
            throw err;
        }
    }

    public void addSystemConstant(final SystemConstant systemConstant)
            throws AOMException {

        try {
            // Adding a ready-made constant leaves this object's status unchanged, unlike the
            // name-and-value overload.
            this.systemConstants.add(systemConstant);
        } catch (final UnsupportedOperationException e) {

            final AOMException err = new AOMException("Error while adding to Collection");
            throw err;
        }
    }

    public void addSystemConstant(final String name, final String value) throws AAMException {

        // Builds the constant with status 0, appends it and then sets this object's status to 1
        // whatever it was before. The same name may be added more than once.
        final SystemConstantImpl sysConst = new SystemConstantImpl();
        sysConst.setName(name);
        sysConst.setValue(value);
        sysConst.setStatus((short) 0);
        this.systemConstants.add(sysConst);
        setStatus((short) 1);
    }

    public void setStatus(final short status) {
        this.status = status;
    }

    public short getStatus() {
        return this.status;
    }

    public String getComment() {

        return this.comment;
    }
}
