/*
 * Holds one memory segment's name, long identifier, program and memory types, attribute, address,
 * size and offsets, plus a status short that only str2LongId and setStatus change. A class-wide
 * logger is fetched once when the class loads and is reconfigured by every constructor call.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.MemorySegmentModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;

/**
 * Implementation of interfaces MemorySegment and MemorySegmentModifier
 */
public class MemorySegmentImpl implements MemorySegment, MemorySegmentModifier {

    private String name;

    private String longIdentifier;

    private String prgType;

    private String memoryType;

    private String attribute;

    private long address;

    private long size;

    private List offset;

    private static ILogger logger;

    /**
     * Has no initialiser, so it starts at 0, unlike MeasurementImpl, which starts at 2.
     */
    private short status;

    static {

        // Runs once when the class loads, so every instance uses this one logger.
        logger = A2LFactory.getLogger(MemorySegmentImpl.class.getName());
    }

    public MemorySegmentImpl() {

        // Every new instance sets the class-wide logger's level to INFO before checking
        // isDebugEnabled, so constructing a segment changes logging for the whole class.
        logger.setLevel(Level.INFO);
        if (logger.isDebugEnabled()) {

            logger.sendDebug("new instance created", MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    MemorySegmentImpl.class.getName(), "");
        }
    }

    public String getName() {
        return this.name;
    }

    public String getLongIdentifier() {
        return this.longIdentifier;
    }

    public String getPrgType() {
        return this.prgType;
    }

    public String getMemoryType() {
        return this.memoryType;
    }

    public String getAttribute() {
        return this.attribute;
    }

    public long getAddress() {
        return this.address;
    }

    public long getSize() {
        return this.size;
    }

    public List getOffset() {
        // Returns the stored list, not a copy, and it is null until setOffset runs.
        return this.offset;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setLongIdentifier(final String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    public void setPrgType(final String prgType) {
        this.prgType = prgType;
    }

    public void setMemoryType(final String memoryType) {
        this.memoryType = memoryType;
    }

    public final void setAttribute(final String attribute) {
        this.attribute = attribute;
    }

    public final void setAddress(final long address) {
        this.address = address;
    }

    public final void setSize(final long size) {
        this.size = size;
    }

    public final void setOffset(final List offsetValue) {
        // Copies the argument so later edits to the caller's list are not seen. A null argument
        // throws NullPointerException.
        final List dest = new ArrayList();
        dest.addAll(offsetValue);
        this.offset = dest;
    }

    public final void str2LongId(final String str, final short position) throws AAMException {

        // If getNewLongId throws, neither the identifier nor the status changes.
        final String newStr = ChangeLongId.getNewLongId(this.longIdentifier, str, position);

        setLongIdentifier(newStr);

        // Unlike MeasurementImpl, the status becomes 1 whatever its earlier value, including 0.
        setStatus((short) 1);

    }

    /**
     * Sets the status.
     */
    public final void setStatus(final short status) {

        this.status = status;
    }

    /**
     * returns the current status
     */
    public final short getStatus() {

        return this.status;
    }
}
