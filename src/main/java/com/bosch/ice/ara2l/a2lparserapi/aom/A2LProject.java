package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * <i>A2LProject</i> is the root interface of A2L-Object-Model. A2LProject is the
 * Object which is generated when the A2L-File is parsed.<br>
 * The A2LProject defines the label in the A2L-File with the <i>PROJECT</i>
 * statement. With <i>A2LProject.getName()</i>-method the label
 * can be read.<br>
 * In the A2LProject object are the following objects
 * included:
 * <ul>
 * <li>Global A2L-Objects ->
 * <i>Headder,UnitList,ASAP1VerList,CompumethodList,PhysicalUnitList</i> and
 * <i>IfdataList</i>
 * <li>A2LCModules with all their Objects.
 * </ul>
 * The A2L-Elements described above can be read with methods <i>get...description
 * ()</i>.
 *
 */
//#######################################################################################
public interface A2LProject extends A2LComponent {

    /**
     * Returns projects label.
     */
    @Override
    String getName();

    /**
     * Returns longidentifier of project. This information is needed by the
     * loadervariablen creator, because the labels of Axispoints and Ressacle is
     * difined in the longidenitfier.
     *
     * @return longidentifier of project
     */
    String getLongIdentifier();

    /**
     * returns projects <i>Header</i> object.
     *
     * @return Header object
     */
    Header getHeader();

    /**
     * Returns all modules of the project.
     *
     * @return Collection with <i>Module</i> objects
     */
    Collection getModules();

    /**
     * Returns projects <i>Module</i> with <i>Module.getName()==
     * moduleName</i>.
     *
     * @param moduleName name of the module
     *
     * @return Module with name <i>moduleName</i> if module exists or <br>
     *         <i>null</i> if the module not exists
     */
    Module getModule(String moduleName);

    /**
     * returns projects <i>Module</i>
     *
     * @return Module object
     * @throws com.bosch.ice.ara2l.a2lparserapi.aom.AOMException
     *             - an error occured
     */
    Module getModule() throws AOMException;

}
