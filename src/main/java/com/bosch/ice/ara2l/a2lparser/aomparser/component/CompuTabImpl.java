/*
 * Holds a numeric conversion table: pairs of Float inputs and outputs kept in a TreeMap, plus a
 * name, identifiers, a conversion type and a default given both as text and as a number.
 * addValuePairs is the only method here that writes the map, and getValuePairs returns that same
 * map sorted by input. The declared pair count is stored on its own and is never compared with the
 * map's size.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;

import java.util.Map;
import java.util.TreeMap;

public class CompuTabImpl implements CompuTab {
    /**
     * class CompuTabImpl
     */
    public CompuTabImpl() {
        // A TreeMap orders entries by the natural order of the Float keys, so iteration runs from
        // the smallest input upward whatever order the pairs were added in.
        this.valuePairs = new TreeMap();
    }

    /**
     * defaultValue
     */
    private String defaultValue;
    /**
     * defaultValueNumeric
     */
    private double defaultValueNumeric;

    private String name;
    private String longIdentifier;
    private String conversionType;
    private Map valuePairs;
    /**
     * Holds whatever setNumberValuePairs was given, and adding pairs does not update it. After
     * three addValuePairs calls where two share a key, the map holds two entries while this may
     * still say three.
     */
    private int numberValuePairs;
    /**
     * Starts at 2 and changes only through setStatus; no other method in this class updates it.
     */
    private short status = 2;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getConversionType()
     */
    public String getConversionType() {
        return conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getNumberValuePairs()
     */
    public int getNumberValuePairs() {
        return numberValuePairs;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getValuePairs()
     */
    public Map getValuePairs() {
        // Returns the live map, not a copy, so entries put through it are kept here too.
        return valuePairs;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setName(java.lang.String)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setLongIdentifier(java.lang.String)
     */
    public void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setConversionType(java.lang.String)
     */
    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setNumberValuePairs(int)
     */
    public void setNumberValuePairs(int numberValuePairs) {
        this.numberValuePairs = numberValuePairs;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#addValuePairs(java.lang.Float, java.lang.Float)
     */
    public void addValuePairs(Float inVal, Float outVal) {
        // A key already present has its output replaced, so one input never maps to two outputs. A
        // null key makes TreeMap throw NullPointerException.
        valuePairs.put(inVal, outVal);
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setDefaultValue(java.lang.String)
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setDefaultValueNumeric(double)
     */

    public void setDefaultValueNumeric(double defaultValueNumeric) {
        // Stored independently of the text default, and neither setter sets or parses the other,
        // so the two can disagree.
        this.defaultValueNumeric = defaultValueNumeric;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuTabModifier#setStatus(short)
     */
    public final void setStatus(short state) {
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getStatus()
     */
    public final short getStatus() {
        return status;
    }


    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab#getDefaultValueNumeric()
     */
    public double getDefaultValueNumeric() {
        return defaultValueNumeric;
    }

}
