package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.SystemConstant;

/**
 * Implementation of interfaces SystemConstant and A2LModifier
 *
 */
public class SystemConstantImpl implements SystemConstant,
        A2LModifier {

    // ------------------------------------------------------------------------
    // instance fields
    // ------------------------------------------------------------------------
    private short status = 2;

    /**
     * The status field above starts at 2 from its initialiser. Constants created by
     * ModParImpl.addSystemConstant(String, String) have it set to 0 instead.
     */
    private String name;

    private String value;


    /**
     * Sets the name.
     */
    public final void setName(final String name) {

        this.name = name;
    }

    /**
     * Sets the value.
     */
    public final void setValue(final String value) {

        // The value is stored as the given text; nothing here parses or checks it.
        this.value = value;
    }

    // -------------------------------------------------------------------------
    // Methods declared by interface SystemConstant
    // -------------------------------------------------------------------------
    /**
     * Retrieves the name.
     */
    public final String getName() {

        return this.name;
    }

    /**
     * Retrieves the value.
     */
    public final String getValue() {

        return this.value;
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

}
