package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

/**
 * Both methods return untyped values; getCharacteristic gives a raw Collection.
 */
public interface VirtualCharacteristic extends A2LComponent {


    /**
     * The formula of the virtual characteristic
     *
     * @return
     */
    public String getFormula();

    /**
     * The characteristic's that need to be monitored.
     *
     * @return
     */
    public Collection getCharacteristic();
}
