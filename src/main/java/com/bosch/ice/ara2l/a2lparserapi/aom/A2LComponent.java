package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * <i>A2LComponent</i> is the super interface of all A2LObjects and define the
 * methods to get attribute names and clone A2Lobjects.
 *
 */
//#######################################################################################
public interface A2LComponent extends Cloneable {
    /**
     * Returns name
     * @return name for A2LComponent
     */
    String getName();
}
