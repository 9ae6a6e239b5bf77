package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Models the ASAP2 Module. Also inherit from the A2LComponent interface.
 */
@SuppressWarnings("PMD.TooManyMethods")
public interface Module extends A2LComponent {

    /**
     * gets the name of the module.
     *
     * @return name
     */
    String getName();

    /**
     * gets long identifier of the module.
     *
     * @return Id.
     */
    String getLongIdentifier();

    /**
     * gets ModPar object for the module.
     *
     * @return modPar.
     */
    ModPar getModPar();

    /**
     * gets ModCommon object for the module.
     *
     * @return modCommon.
     */
    ModCommon getModCommon();

    /**
     * gets a collection of characteristic for the module.
     *
     * @return characteristic collection.
     */
    Collection getCharacteristics();

    /**
     * gets a collection of axis pts collection for the module.
     *
     * @return axis pts.
     */
    Collection getAxisPoints();

    /**
     * gets a collection of measurement for the module.
     *
     * @return measurements.
     */
    Map<String, Measurement> getMeasurements();

    /**
     * gets a collection of compu method.
     *
     * @return compu method.
     */
    Collection getCompuMethods();

    /**
     * gets a collection of compu tab for the module.
     *
     * @return compu tab.
     */
    Collection getCompuTabs();

    /**
     * gets a collection of compu vertical tab for the module.
     *
     * @return compu v tab.
     */
    Collection getCompuVTabs();

    /**
     * gets a collection of compu tab ranges.
     *
     * @return compu v tab ranges.
     */
    Collection getCompuVTabRanges();

    /**
     * gets a collection of functions.
     *
     * @return functions.
     */
    Collection getFunctions();

    /**
     * gets a collection of groups.
     *
     * @return groups.
     */
    Collection getGroups();

    /**
     * gets a collection of record layouts.
     *
     * @return record layout.
     */
    Collection getRecordLayouts();

    /**
     * gets variant coding for the module.
     *
     * @return variantCoding.
     */
    VariantCoding getVariantCoding();

    /**
     * gets frame for the module.
     *
     * @return frame.
     */
    Frame getFrame();

    /**
     * gets a collection of User rights.
     *
     * @return userRights.
     */
    Collection getUserRights();

    /**
     * gets a collection of units.
     *
     * @return units.
     */
    Collection getUnits();

    //-----------------------------------
    // methods to get individual elements.
    //-----------------------------------

    /**
     * gets characteristic for the module.
     *
     * @param name of the characteristic.
     * @return characteristic
     */
    Characteristic getCharacteristic(String name);

    /**
     * gets AxisPts for the module.
     *
     * @param name of the AxisPts.
     * @return AxisPts
     */
    AxisPts getAxisPts(String name);

    /**
     * gets Measurement for the module.
     *
     * @param name of the Measurement.
     * @return Measurement
     */
    Measurement getMeasurement(String name);

    /**
     * gets CompuMethod for the module.
     *
     * @param name of the CompuMethod.
     * @return CompuMethod.
     */
    CompuMethod getCompuMethod(String name);

    /**
     * gets CompuTab for the module.
     *
     * @param name of the CompuTab.
     * @return CompuTab.
     */
    CompuTab getCompuTab(String name);

    /**
     * gets CompuVTab for the module.
     *
     * @param name of the CompuVTab.
     * @return CompuVTab.
     */
    CompuVTab getCompuVTab(String name);

    /**
     * gets CompuVTabRange for the module.
     *
     * @param name of the CompuVTabRange.
     * @return CompuVTabRange.
     */
    CompuVTabRange getCompuVTabRange(String name);

    /**
     * Gets the Function defined in the module by name.
     *
     * @param name the name
     * @return the Function
     */
    Function getFunction(String name);

    /**
     * Gets the Group defined in the module by name.
     *
     * @param name the name
     * @return the Group
     */
    Group getGroup(String name);

    /**
     * gets RecordLayout for the module.
     *
     * @param name of the RecordLayout.
     * @return RecordLayout
     */
    RecordLayout getRecordLayout(String name);

    /**
     * gets a UserRights for the module.
     *
     * @param name of the UserRight.
     * @return UserRights
     */
    UserRights getUserRights(String name);

    /**
     * gets a Unit for the module.
     *
     * @param name of the Unit.
     * @return Unit.
     */
    Unit getUnit(String name);

    /**
     * Puts IfData to the Module at the root level.
     *
     * @param pluginClass the plugin class
     * @param value       the value
     */
    void setIfDataTree(short pluginClass, String value);

    /**
     * Gets the RootTrees from the IfDataTree of the Module.
     *
     * @return the IfDataTree
     */
    Map getIfDataTree();

    /**
     * Gets a set of values corresponding to a particular context.
     *
     * @param pluginClass the plugin class
     * @return set of values
     */
    Set<String> getValues(Short pluginClass);
}
