package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * Information about virtual Characteristic, which are used in conversion formula.
 *
 */
//#######################################################################################
public interface DependentCharacteristic extends A2LComponent {

    /**
     * Returns formula for conversion
     * @return formula for conversion
     */
    String getFormula();

    /**
     * Returns collection with <i>DependentCharObject</i>s. <i>DependentCharObject</i>
     * contains only name of a Characteristic
     * @return collection with <i>DependentCharObject</i>s
     */
    Collection getCharacteristic();
}
