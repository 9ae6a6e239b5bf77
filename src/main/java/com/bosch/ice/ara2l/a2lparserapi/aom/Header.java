package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################

/**
 * Contains the information of an A2L HEADER section.
 *
 */
//#######################################################################################
public interface Header extends A2LComponent {

    /**
     * Returns <i>A2LComponent.Name</i>
     * @Return  comment (real name of<i>A2LComponent.Name</i>)
     */
    String getComment();

    /**
     * Gets version of ASAP
     * @return version of ASAP
     */
    String getVersion();

    /**
     * Gets project no
     * @return project no
     */
    String getProjectNo();
}
