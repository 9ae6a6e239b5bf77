/*
 * Holds one memory layout: a program type, an address, a size and a list of offsets, each with its
 * own getter and setter. Unset fields keep Java defaults of null or 0, and getName returns null.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.MemoryLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of interface MemoryLayout
 */
public class MemoryLayoutImpl implements MemoryLayout {

    private List offset;

    private long size;

    private long address;

    private String programType;

    public String getProgramType() {
        return this.programType;
    }

    public long getAddress() {
        return this.address;
    }

    public long getSize() {
        return this.size;
    }

    public List getOffset() {
        // Returns the stored list itself, so a caller's edits reach this object. It is null until
        // setOffset runs.
        return this.offset;
    }

    public void setProgramType(final String programType) {
        this.programType = programType;
    }

    public void setAddress(final long address) {
        this.address = address;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public void setOffset(final List offset) {
        // Copies the argument, so later changes to the caller's list are not seen. A null argument
        // throws NullPointerException.
        final List dest = new ArrayList();

        dest.addAll(offset);

        this.offset = dest;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MemoryLayout#getName()
     */
    public String getName() {
        return null;
    }
}
