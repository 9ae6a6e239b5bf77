package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;
import java.util.Map;

//#######################################################################################
/**
 * <i>Group</i> contains the information of an A2L GROUP section.
 *
 */
//#######################################################################################
public interface Group extends A2LComponent {

    /**
     * Returns meaning of group
     *
     * @return meaning of group
     */
    String getLongIdentifier();

    /**
     * Returns Annotations
     *
     * @return Annotaions
     */
    Collection<Annotation> getAnnotations();

    /**
     * Returns root group flag
     *
     * @return root group flag
     */
    boolean isRoot();

    /**
     * Returns the referenced Characteristic<i>s</i> (in A2L "REF_CHARACTERISTIC") to this group
     *
     * @return hash set with names of referenced characteristics
     */
    Map<String, A2LComponent> getRefCharacteristics();

    /**
     * Returns the referenced element<i>s</i> (in A2L "REF_MEASUREMENT") to this group
     *
     * @return hash set with names of referenced measurements
     */
    Map<String, Measurement> getRefMeasurements();

    /**
     * Returns the referenced funct<i>s</i> (in A2L SUB_GROUP) to this group
     *
     * @return hash set with names of referenced function
     */
    Map<String, Function> getFunctionList();

    /**
     * Returns the referenced subgroup<i>s</i> (in A2L SUB_GROUP) to this group
     *
     * @return hash set with names of sub groups
     */
    Map<String, Group> getSubGroups();

    /**
     * Returns ifDatas of A2L file
     *
     * @return ArrayList with <i>Ifdata</i> objects
     */
    Collection getIfdatas();

}
