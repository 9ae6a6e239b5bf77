package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.SymbolLink;

/**
 * Implementation of interfaces SymbolLink and A2LModifier
 *
 */
public class SymbolLinkImpl implements SymbolLink, A2LModifier {

    private long offset;

    /**
     * The offset defaults to 0 until set. The status field below starts at 2 from its initialiser,
     * and nothing in this class changes it except setStatus.
     */
    public void setOffset(final long offset) {
        this.offset = offset;
    }

    // ------------------------------------------------------------------------
    // instance fields
    // ------------------------------------------------------------------------
    private short status = 2;

    private String name;


    /**
     * Sets the name.
     */
    public final void setName(final String name) {

        this.name = name;
    }

    /**
     * Retrieves the name.
     */
    public final String getName() {

        return this.name;
    }

    // -------------------------------------------------------------------------
    // Methods declared by interface A2LModifier.
    // -------------------------------------------------------------------------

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

    public long getOffset() {
        return this.offset;
    }


}
