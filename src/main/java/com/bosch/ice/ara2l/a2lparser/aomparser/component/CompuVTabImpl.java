/*
 * Holds a verbal conversion table that maps Float input values to String outputs in a TreeMap,
 * beside a name, identifiers, a conversion type and a text default. Pairs come in through
 * addValuePairs and are read back through getValuePairs, which returns the same sorted map. The
 * pair count is a separate stored number, not derived from the map.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;

import java.util.Map;
import java.util.TreeMap;

public class CompuVTabImpl implements CompuVTab {
    /**
     * class CompuVTabImpl
     */
    public CompuVTabImpl() {
        // The TreeMap keeps the Float keys in ascending natural order, independent of insertion
        // order.
        this.valuePairs = new TreeMap();
    }

    /**
     * defaultValue
     */
    private String defaultValue;

    private String name;
    private String longIdentifier;
    private String conversionType;
    private Map valuePairs;
    /**
     * Set only by setNumberValuePairs; addValuePairs does not change it, so it can differ from the
     * map's size.
     */
    private int numberValuePairs;
    /**
     * Starts at 2 and changes only through setStatus.
     */
    private short status = 2;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getConversionType()
     */
    public String getConversionType() {
        return conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getNumberValuePairs()
     */
    public int getNumberValuePairs() {
        return numberValuePairs;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getValuePairs()
     */
    public Map getValuePairs() {
        // Hands out the internal map itself, so callers can change the stored pairs through it.
        return valuePairs;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setName(java.lang.String)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setLongIdentifier(java.lang.String)
     */
    public void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setConversionType(java.lang.String)
     */
    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setNumberValuePairs(int)
     */
    public void setNumberValuePairs(int numberValuePairs) {
        this.numberValuePairs = numberValuePairs;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#addValuePairs(java.lang.Float, java.lang.String)
     */
    public void addValuePairs(Float inVal, String outVal) {
        // Putting an input already present replaces its text instead of adding a second entry; a
        // null input makes TreeMap throw NullPointerException.
        valuePairs.put(inVal, outVal);
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setDefaultValue(java.lang.String)
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuVTabModifier#setStatus(short)
     */
    public final void setStatus(short state) {
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab#getStatus()
     */
    public final short getStatus() {
        return status;
    }


}
