package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.VirtualCharacteristic;

import java.util.ArrayList;
import java.util.Collection;

public class VirtualCharacteristicImpl implements VirtualCharacteristic {

    private String          formula;
    /**
     * Keeps insertion order and accepts duplicates and nulls. getCharacteristic hands out this
     * same list, so changes made by callers show up here.
     */
    private final Collection chars = new ArrayList<>();

    /**
     * Set the formula of the VirtualCharacteristic.
     *
     * @param formula the formula of the VirtualCharacteristic
     */
    public void setFormula(final String formula) {
        this.formula = formula;
    }

    /**
     * Add a characteristic to the VirtualCharacteristic
     *
     * @param characteristic the characteristic to be added
     */
    public void addCharacteristic(final Characteristic characteristic) {
        // No duplicate or null check is made. Adding the same characteristic twice stores it
        // twice.
        chars.add(characteristic);
    }

    public String getName() {
        return null;
    }

    /**
     * Get the formula of the VirtualCharacteristic.
     *
     * @return the formula
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Get the characteristics added to the VirtualCharacteristic.
     *
     * @return the characteristics
     */
    public Collection getCharacteristic() {
        return chars;
    }

}
