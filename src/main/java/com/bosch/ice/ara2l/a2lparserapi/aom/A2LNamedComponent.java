package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * Sub-Interface of A2LComponent. Define all A2LComponents
 * with the name <i>longidentifier</i>.
 *
 */
//#######################################################################################
public interface A2LNamedComponent extends A2LComponent {

    /**
     * Returns name of A2LComponent
     * @return name of component
     */
    @Override
    String getName();
    /**
     * Each attribute has a set, unset and isSet method. The isSet method tells whether a value is
     * present.
     */
    void setName(String name);
    void unsetName();
    boolean isSetName();
    /**
     * get long Identifier of object
     *
     * @return string if longidentifier exists<br>
     * <i>null</i> of not exists
     */
    String getLongidentifier();
    /**
     * getLongidentifier is documented to return null when no long identifier exists.
     */
    void setLongidentifier(String value);
    void unsetLongidentifier();
    boolean isSetLongidentifier();
}
