/*
 * Holds a range-based verbal conversion table. Each list passed to addValueTriples is stored as
 * one element of an ArrayList, beside a name, identifiers, a conversion type and a text default.
 * getValueTriples hands out a fresh outer list, so callers can add or remove entries without
 * touching the stored ones, while the inner lists stay shared. The declared triple count is a
 * separate number, not derived from the entries.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompuVTabRangeImpl implements CompuVTabRange {
    /**
     * class CompuVTabRangeImpl
     */
    public CompuVTabRangeImpl() {
        // The ArrayList keeps triples in the order added, duplicates included; the field is final,
        // so this is the only collection the object ever uses.
        this.valueTriples = new ArrayList();
    }

    /**
     * defaultValue
     */
    private String defaultValue;

    private String name;
    private String longIdentifier;
    private String conversionType;
    private final Collection valueTriples;
    /**
     * Set only by setNumberValueTriples and not updated when triples are added.
     */
    private int numberValueTriples;
    private short status = 2;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getName()
     */
    public String getName() {
        return this.name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return this.longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getConversionType()
     */
    public String getConversionType() {
        return this.conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getNumberValueTriples()
     */
    public int getNumberValueTriples() {
        return this.numberValueTriples;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getValueTriples()
     */
    public Collection getValueTriples() {
        // Copies only the outer collection. For two stored triples the result is a new list of
        // size 2 whose elements are the same List objects, so editing one of them changes the
        // stored triple.
        List dest = new ArrayList();
        dest.addAll(valueTriples);
        return dest;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setName(java.lang.String)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setLongIdentifier(java.lang.String)
     */
    public void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setConversionType(java.lang.String)
     */
    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setNumberValueTriples(int)
     */
    public void setNumberValueTriples(int numberValueTriples) {
        this.numberValueTriples = numberValueTriples;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#addValueTriples(java.util.List)
     */
    public void addValueTriples(List triples) throws AOMException {
        // Adds the given list as a single element rather than its items, so a three-item list
        // grows the collection by one; a null argument is stored as a null element.
        this.valueTriples.add(triples);
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setDefaultValue(java.lang.String)
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabRangeModifier#setStatus(short)
     */
    public final void setStatus(short state) {
        // Overwrites the status, which starts at 2, with any value.
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange#getStatus()
     */
    public final short getStatus() {
        return this.status;
    }


}
