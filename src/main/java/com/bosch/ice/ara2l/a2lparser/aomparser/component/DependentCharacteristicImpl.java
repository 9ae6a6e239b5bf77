/*
 * Holds a dependent characteristic: one formula string and the characteristics it refers to, in
 * the order addCharacteristic adds them. getCharacteristic returns that live collection, and
 * getName returns null because no name is stored.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;

import java.util.ArrayList;
import java.util.Collection;

public class DependentCharacteristicImpl implements DependentCharacteristic {
    /**
     * formula
     */
    private String formula1;
    /**
     * characteristics
     */
    private final Collection chars = new ArrayList();

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.DependentCharacteristicModifier#setFormula(String)
     */
    public final void setFormula(String formula) {
        // Replaces any earlier formula; the text is stored as given, without parsing.
        formula1 = formula;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.DependentCharacteristicModifier#addCharacteristic(Characteristic)
     */
    public final void addCharacteristic(Characteristic characteristic) {
        // The backing ArrayList accepts duplicates and null, so both are kept as entries.
        chars.add(characteristic);
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic#getFormula()
     */
    public String getFormula() {
        return formula1;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic#getCharacteristic()
     */
    public Collection getCharacteristic() {
        return chars;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // Returns null for every instance; callers that look up or print by name must handle it.
        return null;
    }
}
