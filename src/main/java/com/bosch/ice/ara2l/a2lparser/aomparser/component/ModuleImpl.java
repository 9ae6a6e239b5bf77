package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.AnnotationAdder;
import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparser.aomparser.logger.LogUtil;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModparModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Coeff;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Frame;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModPar;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;
import com.bosch.ice.ara2l.a2lparserapi.aom.UserRights;
import com.bosch.ice.ara2l.a2lparserapi.aom.VariantCoding;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.Level;

/**
 * Holds all objects of one A2L MODULE, each kind in its own name-keyed map. It also applies the
 * modifier operations, and each successful change sets the module status to 1.
 */
public class ModuleImpl implements Module, ModuleModifier {

  /**
   * Name of the module
   */
  private String name;

  /**
   * Information about the module
   */
  private String longIdentifier;

  /**
   * Master reference to the details of the target description
   */
  private ModPar modPar;

  /**
   * Contains the defaults specified for all the objects in the module
   */
  private ModCommon modCommon;

  /**
   * Variant coding dependencies between measurements, characteristics, axis, functions, maps, and groups
   */
  private VariantCoding variantCoding;

  /**
   * Container for grouped characteristics and measurements
   */
  private Frame frame;

  /**
   * Tree for Characteristics.
   * <p/>
   * key : Name
   * value : Characteristic
   */
  private final Map charTree;

  /**
   * Tree for Axis pts
   * <p/>
   * key : Name
   * value : axisPts
   */
  private final Map axisPtTree;

  /**
   * Tree for Measurement.
   * key : Name
   * value : Measurement
   */
  private final Map measureTree;

  /**
   * Tree for CompuMethod
   * <p/>
   * key : Name
   * value : CompuMethod
   */
  private final Map compuMethodTree;

  /**
   * Tree for CompuTab
   * <p/>
   * key : Name
   * value : CompuTab
   */
  private final Map compuTabTree;

  /**
   * Tree for CompuVTab
   * <p/>
   * key : Name
   * value : CompuVTab
   */
  private final Map compuVTabTree;

  /**
   * Tree for CompuVTabRange
   * <p/>
   * key : Name
   * value : CompuVTabRange
   */
  private final Map compuVTabRangeTree;

  /**
   * Tree for function
   * <p/>
   * key : Name
   * value : Function
   */
  private final Map functionTree;

  /**
   * Tree for Group
   * <p/>
   * key : Name
   * value : Group
   */
  private final Map groupTree;

  /**
   * Tree for RecordLayout
   * <p/>
   * key : Name
   * value : RecordLayout
   */
  private final Map recordLayoutTree;

  /**
   * Tree for user rights
   * <p/>
   * key : Name
   * value : UserRights
   */
  private final Map userRightTree;

  /**
   * Tree for Units
   * <p/>
   * key : Name
   * value : Unit
   */
  private final Map unitTree;

  /**
   * Status of the Module 0 - Unmodified 1 - Modified 2 - Parser was freshly initialized.
   */
  private short status;

  private final Map ifDataTree;
  /**
   * boolean value for Group and Function to keep the empty Group and Functions
   */
  private boolean keepEmptyFuncsGroups;
  // LogUtil providing the A2L input file path for error messages
  LogUtil logUtil = new LogUtil();
  private static ILogger logger = A2LFactory.getLogger(ModuleImpl.class.getName());

  /**
   * Default constructor for ModuleImpl Adds TreeMaps of all module objects to store the respective component.
   */
  public ModuleImpl() {
    // TreeMaps keep each kind of object sorted by name, so the getters iterate in name order. Keys
    // must be non-null Strings, because natural ordering throws NullPointerException on a null
    // key.
    charTree = new TreeMap();
    axisPtTree = new TreeMap();
    measureTree = new TreeMap();
    compuMethodTree = new TreeMap();
    compuTabTree = new TreeMap();
    compuVTabTree = new TreeMap();
    compuVTabRangeTree = new TreeMap();
    functionTree = new TreeMap();
    groupTree = new TreeMap();
    recordLayoutTree = new TreeMap();
    userRightTree = new TreeMap();
    unitTree = new TreeMap();
    // IF_DATA is keyed by size, not by name, and kept in a HashMap, so its iteration order is
    // unspecified.
    ifDataTree = new HashMap();
    // The logger is static, so every new module resets the shared level to INFO.
    logger.setLevel(Level.INFO); /*used to set the Debug level INFO/OFF/Warn etc.,*/
    // A new module starts at 2 (freshly initialized) until something changes it.
    status = 2;
  }

  /**
   * Sets the name of the module
   *
   * @param nam name of the module
   */
  public final void setName(final String nam) {
    name = nam;
  }

  /**
   * Sets the description of the module
   *
   * @param longId description of the Module
   */
  public final void setLongIdentifier(final String longId) {
    longIdentifier = longId;
  }

  /**
   * Sets the Modpar to ModuleImpl object
   *
   * @param modPar 'modPar' associated with the Module
   */
  public final void setModPar(final ModPar modPar) {
    this.modPar = modPar;
  }

  /**
   * This gives the reference of ModCommon to the Module.
   *
   * @param modCommon defaults specification common to all objects in the module
   */
  public final void setModCommon(final ModCommon modCommon) {
    this.modCommon = modCommon;
  }

  /**
   * This gives the reference of VariantCoding to the Module.
   *
   * @param variantCoding Defines the dependency between specific measurements, characteristics, axes, functions, maps and groups
   */
  public final void setVariantCoding(final VariantCoding variantCoding) {
    this.variantCoding = variantCoding;
  }

  /**
   * Stores the FRAME Object of the Module
   *
   * @param frame 'Frame' Entity to the module
   */
  public final void setFrame(final Frame frame) {
    this.frame = frame;
  }

  /**
   * Adds the Characteristic Object into a tree structure.
   *
   * @param characteristic 'Characteristic' to be added
   * @param name           Whose value represents the key.
   * @throws AOMException If error occurs while adding Characteristic object into the Module.
   */
  public final void addCharacteristic(final Characteristic characteristic,
                                      final String name) throws AOMException {
    charTree.put(name, characteristic);
  }

  /**
   * Gets the AxisPts and stores into a treeMap structure.
   *
   * @param axisPts axisPoints for the axis, to be added.
   * @param name    name value represents the Key for the 'axisPts' map entry for the axisPts
   * @throws AOMException If error occurs while adding axisPts object into the Module.
   */
  public final void addAxisPts(final AxisPts axisPts,
                               final String name) throws AOMException {
    axisPtTree.put(name, axisPts);
  }

  /**
   * Adds the measurement to treeMap structure.
   *
   * @param measurement 'measurement' to be added.
   * @param name        value represents the Key for the 'measureTree' map entry for the measurement
   * @throws AOMException If error occurs while adding measurement object into the Module.
   */
  public final void addMeasurement(final Measurement measurement,
                                   final String name) throws AOMException {
    measureTree.put(name, measurement);
  }

  /**
   * Adds the compMethod entity to this Module.
   *
   * @param compuMethod 'compuMethod' entity to be added
   * @param name        name value represents the Key for the 'compuMethodTree' map entry for the compuMethod
   * @throws AOMException If error occurs while adding compuMethod object into the Module.
   */
  public final void addCompuMethod(final CompuMethod compuMethod, final String name) throws AOMException {
    compuMethodTree.put(name, compuMethod);
  }

  /**
   * Adds the CompuTab entity to this Module.
   *
   * @param compuTab 'compuTab' entity to be added
   * @param name     name value represents the Key for the 'compuTabTree' map entry for the compuTab
   * @throws AOMException If error occurs while adding compuTab object into the Module.
   */
  public final void addCompuTab(final CompuTab compuTab,
                                final String name) throws AOMException {
    compuTabTree.put(name, compuTab);
  }

  /**
   * Adds the compuVTab entity to this Module.
   *
   * @param compuVTab 'compuTab' entity to be added
   * @param name      name value represents the Key for the 'compuVTabTree' map entry for the compuVTab
   * @throws AOMException If error occurs while adding compuVTab object into the Module.
   */
  public final void addCompuVTab(final CompuVTab compuVTab,
                                 final String name) throws AOMException {
    compuVTabTree.put(name, compuVTab);
  }

  /**
   * Adds the compuVTabRange entity to this Module.
   *
   * @param compuVTabRange 'CompuVTabRange' entity to be added
   * @param name           name value represents the Key for the 'compuVTabRangeTree' map entry for the compuVTabRange
   * @throws AOMException If error occurs while adding CompuVTabRange object into the Module.
   */
  public final void addCompuVTabRange(final CompuVTabRange compuVTabRange,
                                      final String name) throws AOMException {
    compuVTabRangeTree.put(name, compuVTabRange);
  }

  /**
   * Adds the Function entity to this Module.
   *
   * @param function 'Function' Entity to be added
   * @param name     value represents the Key for the 'functionTree' map entry for the Function object
   * @throws AOMException If error occurs while adding Function object into the Module.
   */
  public void addFunction(final Function function, final String name) throws AOMException {
    functionTree.put(name, function);
  }

  /**
   * Adds the Group entity to this Module.
   *
   * @param group 'Group' Entity to be added
   * @param name  value represents the Key for the 'groupTree' map entry for the group Object
   * @throws AOMException If error occurs while adding Group object into the Module.
   */
  public void addGroup(final Group group, final String name) throws AOMException {
    groupTree.put(name, group);
  }

  /**
   * Adds the RecordLayout entity to this Module.
   *
   * @param recordLayout 'RecordLayout' Entity to be added
   * @param name         value represents the Key for the 'recordLayoutTree' map entry for the RecordLayout Object
   * @throws AOMException If error occurs while adding RecordLayout object into the Module.
   */
  public void addRecordLayout(final RecordLayout recordLayout,
                              final String name) throws AOMException {
    recordLayoutTree.put(name, recordLayout);
  }

  /**
   * Adds the UserRights entity to this Module.
   *
   * @param userRights 'UserRights' Entity to be added
   * @param name       value represents the Key for the 'UserRights' map entry for the UserRights Object
   * @throws AOMException If error occurs while adding UserRights object into the Module.
   */
  public void addUserRights(final UserRights userRights,
                            final String name) throws AOMException {
    userRightTree.put(name, userRights);
  }

  /**
   * Adds the Unit entity to this Module.
   *
   * @param unit 'Unit' Entity to be added
   * @param name value represents the Key for the Unit Object
   * @throws AOMException If error occurs while adding Unit object into the Module.
   */
  public void addUnit(final Unit unit, final String name) throws AOMException {
    unitTree.put(name, unit);
  }

  /**
   * Method to fetch Name of the Module object.
   *
   * @return name Name of the Module
   */
  @Override
  public final String getName() {
    return name;
  }

  /**
   * Method to fetch the Longidentifier (description) of the Module.
   *
   * @return text Local description about the Module object.
   */
  public final String getLongIdentifier() {
    return longIdentifier;
  }

  /**
   * Method to fetch the ModPar associated with the Module.
   *
   * @return ModPar with target description details.
   */
  @Override
  public final ModPar getModPar() {
    return modPar;
  }

  /**
   * Method to fetch the Module's modCommon Object.
   *
   * @return ModCommon object defined in <_EXTENDED_TYPES>, see DATA_FORMAT.
   */
  public final ModCommon getModCommon() {
    return modCommon;
  }

  /**
   * This method fetches the Characteristics specified to the Module.
   *
   * @return characteristics of the ECU.
   */
  @Override
  public final Collection getCharacteristics() {
    // The returned collection is a live view of the map. Removing through it removes the entry
    // from the module.
    return charTree.values();
  }

  /**
   * This method fetches the AxisPoints for the Module.
   *
   * @return axisPts of the ECU.
   */
  @Override
  public final Collection getAxisPoints() {
    return axisPtTree.values();
  }

  /**
   * This method fetches Measurements for the Module.
   *
   * @return measurements the ECU parameter.
   */
  @Override
  public final Map getMeasurements() {
    // Returns the map itself, not a copy or a values view.
    return measureTree;
  }

  /**
   * This returns compuMethod entity for the Module.
   *
   * @return compuMethod with scaling information
   */
  public final Collection getCompuMethods() {
    return compuMethodTree.values();
  }

  /**
   * This returns compuTab entity for the Module.
   *
   * @return compuTab with Assignment information.
   */
  public final Collection getCompuTabs() {
    return compuTabTree.values();
  }

  /**
   * This returns compuVTab entity for the Module.
   *
   * @return compuVTab with Assignment of values
   */
  public final Collection getCompuVTabs() {
    return compuVTabTree.values();
  }

  /**
   * This returns compuVTabRange entity for the Module.
   *
   * @return compuVTabRange Assignment of 'RawValueRanges' to corresponding 'PhysicValue'
   */
  public final Collection getCompuVTabRanges() {
    return compuVTabRangeTree.values();
  }

  /**
   * This returns funtion entities specified for the Module.
   *
   * @return functions the function entity for the Module.
   */
  public final Collection getFunctions() {
    return functionTree.values();
  }

  /**
   * This returns group entities specified for the Module.
   *
   * @return group a group of functions or characteristics.
   */
  public final Collection getGroups() {
    return groupTree.values();
  }

  /**
   * This returns recordLayouts entity specified for the Module.
   *
   * @return recordLayouts layout of the values / variables in the lower layer.
   */
  public final Collection getRecordLayouts() {
    return recordLayoutTree.values();
  }

  /**
   * This method fetches the VariantCoding Entity of the module, specified in <_LAYER>.
   *
   * @return <code>VariantCoding</code> Entity with the Variant Condition details.
   */
  public final VariantCoding getVariantCoding() {
    return variantCoding;
  }

  /**
   * Method to retrive the Frame description.
   *
   * @return the Frame Object of the Module.
   */
  public final Frame getFrame() {
    return frame;
  }

  /**
   * This returns userRights entity specified for the Module.
   *
   * @return UserRights the allocation of user-defined user rights and user levels
   */
  public final Collection getUserRights() {
    return userRightTree.values();
  }

  /**
   * This returns unit entity for the Module.
   *
   * @return Unit Definition and Usage of Units
   */
  public final Collection getUnits() {
    return unitTree.values();
  }

  /**
   * This method returns the 'Characteristic' specified with 'name', which is of module.
   *
   * @param name the name of the ECU parameter record in the hex file
   * @return characteristic of the ECU with new values.
   */
  @Override
  public final Characteristic getCharacteristic(final String name) {
    Characteristic characteristic = null;
    try {
      // Null means either no entry or an entry of another type. The raw map lets any object be
      // stored, and a wrong type is logged here instead of thrown.
      characteristic = (Characteristic) charTree.get(name);
    } catch (ClassCastException e) {
      logger.sendError(e.getMessage(), MESSAGETYPE.A2LEXTD_ERROR.name(),
                       ModuleImpl.class.getName(), logUtil.getA2LInputFilePath(), 0);
    }
    return characteristic;
  }

  /**
   * This method gets the 'axisPts' based on name.
   *
   * @param name the name of ECU axis parameter record in the hex file, indicating X-direction
   * @return axisPts with new AxisPoints
   */
  @Override
  public final AxisPts getAxisPts(final String name) {
    final AxisPts axisPts = ((AxisPts) axisPtTree.get(name));
    return axisPts;
  }

  /**
   * This method returns the 'measurement' specified by name from the module
   *
   * @param name the name of the ECU variable in the hex file
   * @return measurement with new values which is fetched by name
   */
  @Override
  public final Measurement getMeasurement(final String name) {
    final Measurement measurement = ((Measurement) measureTree.get(name));
    return measurement;
  }

  /**
   * This method returns compuMethod specified by name
   *
   * @param name the name of the ECU Scaling parameter in the hex file to convert physical to internal values
   * @return compuMethod specific to the name in the Module
   */
  @Override
  public final CompuMethod getCompuMethod(final String name) {
    final CompuMethod compuMethod = ((CompuMethod) compuMethodTree.get(name));
    return compuMethod;
  }

  /**
   * This method returns compuTab specified by name
   *
   * @param name the name of the ECU assignment table to convert between the internal values and physical values according to table entries.
   * @return compuTab for given name.
   */
  @Override
  public final CompuTab getCompuTab(final String name) {
    final CompuTab compuTab = ((CompuTab) compuTabTree.get(name));
    return compuTab;
  }

  /**
   * This method returns compuVTab specified by name
   *
   * @param name the name of the ECU assignment table to convert between the internal values and textual values.
   * @return compuVTab for given name.
   */
  @Override
  public final CompuVTab getCompuVTab(final String name) {
    final CompuVTab compuVTab = ((CompuVTab) compuVTabTree.get(name));
    return compuVTab;
  }

  /**
   * This method returns getCompuVTabRange specified by name
   *
   * @param name The Name of the CompuVTabRange
   * @return compuVTabRange Assignment of 'RawValueRanges' to corresponding 'PhysicValue' responding to given name
   */
  @Override
  public final CompuVTabRange getCompuVTabRange(final String name) {
    final CompuVTabRange compuVTabRange = ((CompuVTabRange) compuVTabRangeTree.get(name));
    return compuVTabRange;
  }

  /**
   * This method returns the Function Entity responding to the name.
   *
   * @param name the name of the function.
   * @return function which is specified by name
   */
  @Override
  public final Function getFunction(final String name) {
    final Function function = ((Function) functionTree.get(name));
    return function;
  }

  /**
   * Method to retrieve Group which is specified by the 'name'.
   *
   * @param name The name of the group
   * @return group of functions or characteristics specific to the given name.
   */
  @Override
  public final Group getGroup(final String name) {
    Group group = null;
    try {
      // A non-Group stored under this key is logged and reported as null.
      group = (Group) groupTree.get(name);
    } catch (ClassCastException e) {
      logger.sendError("error while trying to get an instance of Group for the key: " + name,
                       MESSAGETYPE.A2LEXTD_ERROR.name(), ModuleImpl.class.getName(),
                       logUtil.getA2LInputFilePath(), 0);
    }
    return group;
  }

  /**
   * Method to get the RecordLayout entity which is specified by name.
   *
   * @param name name of the record layout.
   * @return recordLayout with given name.
   */
  @Override
  public RecordLayout getRecordLayout(final String name) {
    RecordLayout recordLayout = null;
    try {
      // A non-RecordLayout stored under this key is logged and reported as null.
      recordLayout = (RecordLayout) recordLayoutTree.get(name);
    } catch (ClassCastException e) {
      logger.sendError(
          "error while trying to get an instance of RecordLayout for the key: " + name,
          MESSAGETYPE.A2LEXTD_ERROR.name(), ModuleImpl.class.getName(), logUtil.getA2LInputFilePath(),
          0);
    }
    return recordLayout;
  }

  /**
   * Method to fetch the list of User Rights which are specified by name.
   *
   * @param name the name of the user rights.
   * @return UserRights which is matching for UserRights name which requested
   */
  public UserRights getUserRights(final String name) {
    final UserRights userRights = ((UserRights) userRightTree.get(name));
    return userRights;
  }

  /**
   * Method to get UNIT entity specified by name.
   *
   * @param name the name of the Unit
   * @return UNIT entity with the given name
   */
  @Override
  public Unit getUnit(final String name) {
    final Unit unit = ((Unit) unitTree.get(name));
    return unit;
  }

  /**
   * Method to add a characteristic entity to the module
   *
   * @param characteristic 'characteristic' entity to be added
   * @throws AAMException is thrown for any application error such as resource not found.
   */
  public void add(final Characteristic characteristic) throws AAMException {

    String strVar = "\" already exists";
    // A new characteristic's name must not already be used by a characteristic, an AXIS_PTS or a
    // MEASUREMENT.
    if (getCharacteristic(characteristic.getName()) != null) {
      throw new AAMException("A CHARACTERISTIC with name" + " \""
                                 + characteristic.getName() + strVar);
    }
    if (getAxisPts(characteristic.getName()) != null) {
      throw new AAMException("An AXIS_PTS with name" + " \""
                                 + characteristic.getName() + strVar);
    }
    if (getMeasurement(characteristic.getName()) != null) {
      throw new AAMException("A MEASUREMENT with name" + " \""
                                 + characteristic.getName() + strVar);
    }
    ((CharacteristicImpl) characteristic).setStatus((short) 0);
    charTree.put(characteristic.getName(), characteristic);
    setStatus((short) 1);
    logger.sendInfo("The Modifier has added the Characteristic object"
                        + characteristic.getName()
                        + " into Module", MESSAGETYPE.A2LEXTD_INFO.name(),
                    ModuleImpl.class.getName(), "");
  }

  /**
   * Method to add a CompuMethod entity to the Module
   *
   * @param compuMethod 'compuMethod' entity to be added to the module
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  public void add(final CompuMethod compuMethod) throws AAMException {
    if (getCompuMethod(compuMethod.getName()) != null) {
      throw new AAMException("A compu method with name" + " \""
                                 + compuMethod.getName() + "\" already exists");
    }
    ((CompuMethodImpl) compuMethod).setStatus((short) 0);
    compuMethodTree.put(compuMethod.getName(), compuMethod);
    setStatus((short) 1);
    logger.sendInfo("The Modifier has added the compu method object"
                        + compuMethod.getName() + " into Module",
                    MESSAGETYPE.A2LEXTD_INFO.name(), ModuleImpl.class.getName(), "");
  }

  /**
   * Method to remove characteristic entity specified from the module.
   *
   * @param name Name of the Characteristic responding to the characteristic
   * @throws AAMException for errors like resource not found(characteristic).
   */
  public void removeCharacteristic(final String name) throws AAMException {
    if (logger.isDebugEnabled()) {
      logger.sendDebug("remove the Characterisitc object with name: " + name
                           + " from Module.", MESSAGETYPE.A2LEXTD_DEBUG.name(),
                       ModuleImpl.class.getName(), "");
    }
    // The lookup uses the trimmed name, and the entry is removed by the stored name. Function and
    // group cleanup below receives name exactly as passed.
    final Characteristic charac = getCharacteristic(name.trim());

    if (charac == null) {
      throw new AAMException("Cannot find a Characteristic Obj"
                                 + " for the name: " + name);
    }
    charTree.remove(charac.getName());
    removeCharInFunc(name);
    removeCharFromGroup(name);

    setStatus((short) 1);
    if (logger.isDebugEnabled()) {
      logger.sendDebug("The Characteristic object for \"" + name
                           + "\" removed successfully", MESSAGETYPE.A2LEXTD_DEBUG.name(),
                       ModuleImpl.class.getName(), "");
    }
  }

  /**
   * Method to remove the characteristic.
   *
   * @param name Name of the Characteristic responding to the characteristic
   * @throws AAMException for error like resource not found.
   */
  public void removeCharInFunc(final String name) throws AAMException {

    Iterator funcIterator = getFunctions().iterator();

    while (funcIterator.hasNext()) {
      FunctionImpl f = (FunctionImpl) funcIterator.next();
      f.removeRefCharacteristic(name);
      f.removeDefCharacteristic(name);

      // An emptied function is first detached from every parent function. The recursion may empty
      // parents in turn. The entries themselves are deleted only in the second pass.
      if (f.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          try {
            removeSubFuncRecursively(f.getName());
          } catch (AAMException e) {
            throw new AAMException(e, e.getMessage());
          }
        }
      }
    }

    // This is a second pass because the first loop, and removeSubFuncRecursively inside it,
    // iterate over the same functionTree values. Removing entries during those loops would break
    // the iterators. Removing through the values-view iterator deletes the map entry.
    funcIterator = getFunctions().iterator();
    while (funcIterator.hasNext()) {
      FunctionImpl f = (FunctionImpl) funcIterator.next();

      if (f.isEmpty() && (!keepEmptyFuncsGroups)) {
        // remove this Function
        removeFuncFromGroup(f.getName());
        funcIterator.remove();
      }
    } // while
  }

  // removes the given function as sub function from all other functions, cascading into emptied ones
  private void removeSubFuncRecursively(String funcName) throws AAMException {
    Iterator funcIter = getFunctions().iterator();
    while (funcIter.hasNext()) {
      FunctionImpl func = (FunctionImpl) funcIter.next();
      if (funcName.equals(func.getName())) {
        continue;
      }
      try {
        if (!func.isEmpty()) {
          func.removeSubFunction(funcName);
          if (func.isEmpty()) {
            removeSubFuncRecursively(func.getName());
          }
        }
      } catch (AAMException e) {
        throw new AAMException(e, e.getMessage());
      }
    } // while
  }

  /**
   * This method removes the characteristic from the Group.
   *
   * @param name The Name of the Characteristic
   * @throws AAMException for any application error like resource not found.
   */
  public void removeCharFromGroup(final String name) throws AAMException {
    Collection groups = getGroups();
    Iterator groupIterator = groups.iterator();
    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();
      g.removeRefCharacteristic(name);
      if (g.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          removeSubGroupRecursively(g.getName());
        }
      }
    }

    // Second pass, for the same reason as in removeCharInFunc: emptied groups are deleted only
    // after the reference-stripping loop and its nested iterations are done.
    groupIterator = getGroups().iterator();
    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();
      if (g.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          // remove this Group
          groupIterator.remove();
        }
      }
    } // while
  }

  /**
   * Detaches grpName as a sub group from every other non-empty group. A parent emptied by this is
   * detached in turn; each group can empty at most once, so the recursion ends. No entry is
   * removed from groupTree here.
   */
  private void removeSubGroupRecursively(String grpName) throws AAMException {
    Iterator grpIter = getGroups().iterator();
    while (grpIter.hasNext()) {
      GroupImpl grp = (GroupImpl) grpIter.next();
      if (grpName.equals(grp.getName())) {
        continue;
      }
      try {
        if (!grp.isEmpty()) {
          grp.removeSubGroup(grpName);
          if (grp.isEmpty()) {
            removeSubGroupRecursively(grp.getName());
          }
        }
      } catch (AAMException e) {
        throw new AAMException(e, " err while removing Group: " + grpName + e.getMessage());
      }
    } // while
  }

  /**
   * Removing the function included in Group.
   *
   * @param name The Name of the function
   * @throws AAMException
   */
  private void removeFuncFromGroup(final String name) throws AAMException {
    Collection groups = getGroups();
    Iterator groupIterator = groups.iterator();
    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();
      g.removeFunction(name);
      if (g.isEmpty()) {
        removeSubGroupRecursively(g.getName());
      }
    }

    groupIterator = getGroups().iterator();
    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();
      if (g.isEmpty()) {
        // remove this Group
        groupIterator.remove();
      }
    } // while
  }

  /**
   * Method for adding Measurement entity to the module
   *
   * @param measurement 'measurement' entity to be added to the Module
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  public void add(final Measurement measurement) throws AAMException {
    if (getMeasurement(measurement.getName()) == null) {
      ((MeasurementImpl) measurement).setStatus((short) 0);
      measureTree.put(measurement.getName(), measurement);
      setStatus((short) 1);
      logger.sendInfo("The Modifier has added the measurement object "
                          + measurement.getName() + " into Module",
                      MESSAGETYPE.A2LEXTD_INFO.name(), ModuleImpl.class.getName(), "");
    } else {
      throw new AAMException(
          "measurement " + measurement.getName() + " already exists in AOM");
    }
  }

  /**
   * Method for removing the Measurement entity from the module
   *
   * @param name name of the measurement to be removed
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  public void removeMeasurement(final String name) throws AAMException {
    if (logger.isDebugEnabled()) {
      logger.sendDebug("remove the Measurement object with name: "
                           + name + " from Module.",
                       MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleImpl.class.getName(), "");
    }
    // The lookup uses the trimmed name, and the entry is removed by the stored name. Function and
    // group cleanup below receives name exactly as passed.
    final Measurement measure = getMeasurement(name.trim());

    if (measure == null) {
      throw new AAMException("Cannot find a Measurement Obj"
                                 + " for the name: " + name);
    }
    measureTree.remove(measure.getName());
    removeMeasurInFunc(name);
    removeMeasureFromGroup(name);

    setStatus((short) 1);
    if (logger.isDebugEnabled()) {
      logger.sendDebug("The Measurement object for \"" + name
                           + "\" removed successfully",
                       MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleImpl.class.getName(), "");
    }
  }

  /**
   * Method for removing the measurement entity from Group
   *
   * @param name name of the measurement
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  private void removeMeasureFromGroup(final String name) throws AAMException {
    Collection groups = getGroups();
    Iterator groupIterator = groups.iterator();

    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();

      try {
        g.removeRefMeasurement(name);
      } catch (AAMException e) {
        throw new AAMException(e, " error while removing RefChar from Group");
      }

      if (g.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          try {
            removeSubGroupRecursively(g.getName());
          } catch (AAMException e) {
            throw new AAMException(e, " error while removing RefChar from Group");
          }
        }
      }
    }
    groupIterator = getGroups().iterator();
    while (groupIterator.hasNext()) {
      GroupImpl g = (GroupImpl) groupIterator.next();
      if (g.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          // remove this Group
          groupIterator.remove();
        }
      }
    } // while
  }

  /**
   * Removing the Measurement entity from the Function
   *
   * @param name name of the measurement
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  private void removeMeasurInFunc(final String name) throws AAMException {
    Iterator funcIterator = getFunctions().iterator();

    while (funcIterator.hasNext()) {
      FunctionImpl f = (FunctionImpl) funcIterator.next();
      try {
        f.removeInMeasurement(name);
      } catch (AAMException e) {
        throw new AAMException(e, " error while removing inMeasure from Function");
      }
      try {
        f.removeOutMeasurement(name);
      } catch (AAMException e) {
        throw new AAMException(e, " error while removing outMeasure from Function");
      }
      f.removeLocMeasurement(name);
      if (f.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          try {
            removeSubFuncRecursively(f.getName());
          } catch (AAMException e) {
            throw new AAMException(e, " error while removing subFunc");
          }
        }
      }
    }

    // Deleting an emptied function also strips it from the groups. That can in turn delete groups
    // that became empty.
    funcIterator = getFunctions().iterator();
    while (funcIterator.hasNext()) {
      FunctionImpl f = (FunctionImpl) funcIterator.next();
      if (f.isEmpty()) {
        if (!keepEmptyFuncsGroups) {
          // remove this Function
          removeFuncFromGroup(f.getName());
          funcIterator.remove();
        }
      }
    } // while
  }

  /**
   * Adds the Measurement to the Function
   *
   * @param measurementName Name of the measurement
   * @param a2lComponent    a2lComponent
   * @throws AOMException is thrown for any application errors such as resource not found
   */
  public void addMeasurInFunc(final String measurementName,
                              final Measurement a2lComponent) throws AOMException {
    Iterator funcIterator = getFunctions().iterator();

    while (funcIterator.hasNext()) {
      FunctionImpl f = (FunctionImpl) funcIterator.next();
      // Only functions that already list this name are touched. The entry under the name is
      // replaced by the given object and the matching flag is set.
      if (f.getInMeasurement().containsKey(measurementName)) {
        f.addInMeasurement(a2lComponent);
        f.setInMeasAdded(true);
      }
      if (f.getOutMeasurement().containsKey(measurementName)) {
        f.addOutMeasurement(a2lComponent);
        f.setOutMeasAdded(true);
      }
      if (f.getLocMeasurement().containsKey(measurementName)) {
        f.addLocMeasurement(a2lComponent);
        f.setLocMeasAdded(true);
      }
    }
  }

  /**
   * Method to add measurement to the reference measurements of the groups.
   *
   * @param measurementName  Name of the measurement
   * @param a2lComponent the Measurement to be added
   * @throws AOMException
   */
  public void addMeasurRefInGrps(final String measurementName,
                                 final Measurement a2lComponent) throws AOMException {
    Iterator grpIterator = getGroups().iterator();

    while (grpIterator.hasNext()) {
      GroupImpl group = (GroupImpl) grpIterator.next();
      // Only groups that already reference this name get the given object under that name, and are
      // flagged as modified.
      if (group.getRefMeasurements().containsKey(measurementName)) {
        group.addRefMeasurement(a2lComponent);
        group.setRefMeasurementModified(true);
      }
    }
  }

  /**
   * Method used for changing the physical unit of the compu method based on the parameters.
   *
   * @param nam         'name' of the COMPU_METHOD
   * @param oldUnit     old 'unit' name for the characteristic
   * @param newUnit     new 'unit' name for the characteristic
   * @param factor      'factor' by which conversion takes places
   * @param offset      'offset' value
   * @param formatShift for changing certain number of digits or unspecified value.
   * @throws AAMException for errors such as resource not found
   */
  public final void changePhysicalUnit(final String nam,
                                       final String oldUnit,
                                       final String newUnit,
                                       final double factor,
                                       final double offset,
                                       final int formatShift)
      throws AAMException {
    // Lookup is by exact name, without trimming.
    final CompuMethodImpl cm =
        (CompuMethodImpl) compuMethodTree.get(nam);

    if (cm == null) {
      throw new AAMException("Cannot find the COMPU_METHOD with name "
                                 + nam);
    }

    // Unit and coefficients change first, then the limits of every user of the compu method, and
    // last the compu method's own format. There is no rollback: an exception part-way leaves the
    // earlier steps applied.
    extracted(oldUnit, newUnit, factor, offset, cm);

    // A null list means every characteristic, and also every AXIS_DESCR whose conversion has this
    // name.
    changeLimitsChar(nam, factor, offset, formatShift, null);

    changeLimitsMeasure(cm, factor, offset, formatShift, null);

    changeLimitsAxisPts(cm, factor, offset, formatShift, null);

    cm.changeFormat(formatShift);

    setStatus((short) 1);
  }

  /**
   * Extracted out from Change physical Unit , repeated code
   *
   * @param oldUnit
   * @param newUnit
   * @param factor
   * @param offset
   * @param cm
   * @throws AAMException
   */
  private void extracted(final String oldUnit,
                         final String newUnit,
                         final double factor,
                         final double offset,
                         final CompuMethodImpl cm) throws AAMException {
    // The unit check runs before anything is changed, so a wrong oldUnit leaves the compu method
    // untouched. A null oldUnit throws NullPointerException here.
    if (!oldUnit.equals(cm.getUnit())) {
      throw new AAMException(" The oldUnit is " + cm.getUnit()
                                 + " and not " + oldUnit);
    }

    cm.setUnit(newUnit);

    final Coeff oldCoeff = cm.getCoeff();

    // A COMPU_METHOD without COEFFS only gets its unit renamed. The callers still rescale the
    // limits of the objects that use it.
    if (oldCoeff != null) {
      final double a = oldCoeff.getA();
      final double b = oldCoeff.getB();
      final double c = oldCoeff.getC();
      final double d = oldCoeff.getD();
      final double e = oldCoeff.getE();
      final double f = oldCoeff.getF();
      CoeffImpl coeff = null;
      // Double arithmetic never throws ArithmeticException, so a factor of 0 is not caught here.
      // It produces infinite or NaN coefficients, and those are stored.
      try {
        coeff = new CoeffImpl();
        // Rewrites the coefficients for a new physical value y = factor * x + offset, where x is
        // the old physical value. They are read in the rational-function form (a*x^2 + b*x + c) /
        // (d*x^2 + e*x + f). In the linear case (a = d = 0) this is the plain substitution x = (y
        // - offset) / factor. Example: b, c, e, f = 1, 0, 0, 1 with factor 10 and offset 5 become
        // 0.1, -0.5, 0, 1, so a new value of 15 (old value 1) still gives 1.
        final double aNew = a / (factor * factor);
        final double bNew = (b - 2 * a * offset / factor) / factor;
        final double cNew =
            c + a * ((offset / factor) * (offset / factor))
                - b * offset / factor;

        final double dNew = d / (factor * factor);
        final double eNew = (e - 2 * d * offset / factor) / factor;
        final double fNew =
            f + d * ((offset / factor) * (offset / factor))
                - e * offset / factor;

        coeff.setA(aNew);
        coeff.setB(bNew);
        coeff.setC(cNew);
        coeff.setD(dNew);
        coeff.setE(eNew);
        coeff.setF(fNew);
        cm.setCoeff(coeff);
      } catch (ArithmeticException e1) {
        throw new AAMException("error occurred while calculating the coeff");
      }
    }
  }

  /**
   * Method used for changing the physical unit of the characteristic based on the parameters.
   *
   * @param compuMethod 'compuMethod' entity holding the conversion information
   * @param oldUnit     'oldUnit' of the characteristic
   * @param newUnit     'newUnit' of the characteristic
   * @param factor      'factor' by which conversion takes places
   * @param offset      'offset' value
   * @param formatShift for chanig certain number of digits or unspecified value.
   * @param a2lBlockNames Contains all the objects Characteristic, Measurement or AxisPts
   * @throws AAMException for errors such as resource not found
   */
  public final void changePhysicalUnit(final CompuMethod compuMethod,
                                       final String oldUnit,
                                       final String newUnit,
                                       final double factor,
                                       final double offset,
                                       final int formatShift,
                                       final List a2lBlockNames)
      throws AAMException {

    final CompuMethodImpl cm = (CompuMethodImpl) compuMethod;
    extracted(oldUnit, newUnit, factor, offset, cm);


    // The list must be non-empty. Its first element alone decides whether characteristics,
    // measurements or axis points are rescaled, and every element is then cast to that type. An
    // empty list throws after the unit and coefficients were already changed.
    if (a2lBlockNames.get(0) instanceof Characteristic) {
      changeLimitsChar(cm.getName(), factor, offset, formatShift, a2lBlockNames);

    } else if (a2lBlockNames.get(0) instanceof Measurement) {
      changeLimitsMeasure(cm, factor, offset, formatShift, a2lBlockNames);

    } else if (a2lBlockNames.get(0) instanceof AxisPts) {
      changeLimitsAxisPts(cm, factor, offset, formatShift, a2lBlockNames);
    }
    cm.changeFormat(formatShift);

    setStatus((short) 1);
  }

  /**
   * Changes the Limits for AxisPoints if you change the compuMethod
   * @param compuMethod
   * @param factor
   * @param offset
   * @param formatShift
   * @throws AAMException
   * @param axisPts
   */
  private void changeLimitsAxisPts(final CompuMethodImpl compuMethod,
                                   final double factor,
                                   final double offset,
                                   final int formatShift,
                                   final Collection axisPts) throws AAMException {
    final Collection axPts = axisPts != null ? axisPts : axisPtTree.values();
    Iterator axPtIter = axPts.iterator();
    while (axPtIter.hasNext()) {
      final AxisPtsImpl axisPt = (AxisPtsImpl) axPtIter.next();
      final CompuMethod cm = axisPt.getConversion();
      // The conversion must not be null. One without a name is skipped.
      if (cm.getName() != null
          && cm.getName().equals(compuMethod.getName())) {
        try {
          axisPt.changeFormat(formatShift);
          axisPt.changeExtLimits(factor, offset);
          axisPt.changeLimits(factor, offset);

        } catch (AAMException e) {
          throw new AAMException(e, e.getMessage());
        }
      }
    }
  }


  /**
   * Private method which changes the Limits and Format of the measurement
   * @param compuMethod
   * @param factor
   * @param offset
   * @param formatShift
   * @param measureList Contains all the measurements which whose conversion get changed
   * @throws AAMException
   */
  private void changeLimitsMeasure(final CompuMethod compuMethod,
                                   final double factor,
                                   final double offset,
                                   final int formatShift,
                                   final Collection measureList) throws AAMException {
    // Only an explicit list also retargets AXIS_DESCRs whose input quantity is one of these
    // measurements. That happens whether or not the measurement itself used this compu method.
    // With the full tree, axis descriptions are handled by changeLimitsChar by conversion name.
    final boolean checkAxisDescr = measureList != null;
    final Collection measures = measureList != null ? measureList : measureTree.values();
    Iterator measureIter = measures.iterator();
    while (measureIter.hasNext()) {
      final MeasurementImpl measure = (MeasurementImpl) measureIter.next();

      final CompuMethod cm = measure.getConversion();
      // The conversion must not be null. One without a name is skipped.
      if (cm.getName() != null
          && cm.getName().equals(compuMethod.getName())) {
        try {
          measure.changeFormat(formatShift);
          measure.changeLimits(factor, offset);

        } catch (AAMException e) {
          throw new AAMException(e, e.getMessage());
        }
      }
      if (checkAxisDescr) {
        changeAxisDescr(compuMethod, measure, factor, offset, formatShift);
      }
    }
  }

  /**
   * Change the Compuname of the AxisDescription where measurement was assigned
   * @param compuMethod
   * @param measure
   * @param factor
   * @param offset
   * @param formatShift
   * @throws AAMException
   */
  private void changeAxisDescr(final CompuMethod compuMethod,
                               final MeasurementImpl measure,
                               final double factor,
                               final double offset,
                               final int formatShift) throws AAMException{
    final Collection characs = charTree.values();
    Iterator charIter = characs.iterator();
    while (charIter.hasNext()) {
      final CharacteristicImpl charac =
          (CharacteristicImpl) charIter.next();
      final Collection axisDescrs = charac.getAxisDescrs();
      Iterator axisIter = axisDescrs.iterator();
      while (axisIter.hasNext()) {
        final AxisDescrImpl axisDescr =
            (AxisDescrImpl) axisIter.next();
        final Measurement input = axisDescr.getInputQuantity();
        // Matches by name, so an axis description holding a different Measurement object with the
        // same name is still updated.
        if (input != null && input.getName().equals(measure.getName())) {
          //            Change the conversion of AxisDescription
          axisDescr.setConversion(compuMethod);
          changeLimitAxisDescr(charac, axisDescr, factor, offset, formatShift);
        }
      }
    }
  }

  /**
   * Changes the limits and Format of the Characteristic
   * @param compuName
   * @param factor
   * @param offset
   * @param formatShift
   * @param chars
   * @throws AAMException
   */
  private void changeLimitsChar(final String compuName,
                                final double factor,
                                final double offset,
                                final int formatShift,
                                final Collection chars) throws AAMException {
    final Collection characs = chars != null ?  chars  : charTree.values();
    Iterator charIter = characs.iterator();
    while (charIter.hasNext()) {
      final CharacteristicImpl charac = (CharacteristicImpl) charIter.next();

      final CompuMethod cm = charac.getConversion();
      // Every characteristic in the collection needs a non-null conversion with a non-null name;
      // otherwise this throws NullPointerException.
      if (cm.getName().equals(compuName)) {
        /** to change formatshift of characteristics */
        charac.changeFormat(formatShift);
        charac.changeExtLimits(factor, offset);
        charac.changeLimits(factor, offset);
      }

      try {
        // With an explicit list, AXIS_DESCRs are not rescaled here. With the full tree, they are
        // rescaled wherever their own conversion matches, even when the characteristic's
        // conversion does not.
        if (chars == null) {
          changeLimitAxisDescr(charac, compuName, factor, offset, formatShift);
        }
      } catch (AAMException e) {
        throw new AAMException(e, e.getMessage());
      }
    }
  }

  /**
   * Changes the AxisDescription tag under CHARACTERISTICs
   * @param charac
   * @param compuName
   * @param factor
   * @param offset
   * @param formatShift
   * @throws AAMException
   */
  private void changeLimitAxisDescr(final CharacteristicImpl charac,
                                    final String compuName,
                                    final double factor,
                                    final double offset,
                                    final int formatShift) throws AAMException{

    final Collection axisDescrs = charac.getAxisDescrs();
    Iterator axisIter = axisDescrs.iterator();
    while (axisIter.hasNext()) {
      final AxisDescrImpl axisDescr =
          (AxisDescrImpl) axisIter.next();
      final CompuMethod cm = axisDescr.getConversion();

      // Axis descriptions without a conversion are skipped.
      if (cm != null && cm.getName().equals(compuName)) {
        try {
          axisDescr.changeFormat(formatShift);
          axisDescr.changeExtLimits(factor, offset);
          axisDescr.changeLimits(factor, offset);
          // A characteristic still at status 0 keeps 0. Any other status is marked 1 (modified).
          if (charac.getStatus() != 0) {
            charac.setStatus((short) 1);
          }
        } catch (AAMException e) {
          throw new AAMException(e, e.getMessage());
        }
        // doubleToRawLongBits is 0 only for +0.0, not for -0.0. So only two exact positive zeros
        // count as "unset" and skip the warnings.
        if (Double.doubleToRawLongBits(axisDescr.getLowerExtLimit()) == 0 && Double.doubleToRawLongBits(axisDescr.getUpperExtLimit()) == 0) {
          // no extended limits set, nothing to check
        } else {
          final double extllt = axisDescr.getLowerExtLimit();
          final double extult = axisDescr.getUpperExtLimit();
          final double llt = axisDescr.getLowerLimit();
          final double ult = axisDescr.getUpperLimit();
          // These are warnings only; the rescaled limits stay as computed. The three rules are:
          // lower ext limit <= upper ext limit, lower limit >= lower ext limit, and upper limit <=
          // upper ext limit.
          if (extllt > extult) {
            logger.sendWarning("Please change the Ext.limits of Axis_Descr"
                                   + " for the characteristic:"
                                   + charac.getName(),
                               MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(), "");
          }
          if (llt < extllt) {
            logger.sendWarning(
                "Please change the lower limits of Axis_Descr"
                    + " for the characteristic:"
                    + charac.getName(), MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(),
                "");

          }
          if (ult > extult) {
            logger.sendWarning(
                "Please change the upper limits of Axis_Descr"
                    + " for the characteristic:"
                    + charac.getName(), MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(),
                "");
          }
        }
      }
    }
  }

  /**
   * Changes the AxisDescription tag under CHARACTERISTICs
   * @param charac
   * @param axisDescr
   * @param factor
   * @param offset
   * @param formatShift
   * @throws AAMException
   */
  private void changeLimitAxisDescr(final CharacteristicImpl charac,
                                    final AxisDescrImpl axisDescr,
                                    final double factor,
                                    final double offset,
                                    final int formatShift) throws AAMException{

    axisDescr.changeFormat(formatShift);
    axisDescr.changeExtLimits(factor, offset);
    axisDescr.changeLimits(factor, offset);
    // Status 0 is left as it is; any other status becomes 1.
    if (charac.getStatus() != 0) {
      charac.setStatus((short) 1);
    }
    // Extended limits count as unset only when both are exactly +0.0 (raw bits 0). A -0.0 limit
    // still runs the checks below.
    if (!(Double.doubleToRawLongBits(axisDescr.getLowerExtLimit()) == 0
        && Double.doubleToRawLongBits(axisDescr.getUpperExtLimit()) == 0)) {
      final double extllt = axisDescr.getLowerExtLimit();
      final double extult = axisDescr.getUpperExtLimit();
      final double llt = axisDescr.getLowerLimit();
      final double ult = axisDescr.getUpperLimit();
      // Same three warning-only rules as the name-based overload: ext limits ordered, and the
      // limits inside the ext limits.
      if (extllt > extult) {
        logger.sendWarning("Please change the Ext.limits of Axis_Descr"
                               + " for the characteristic:"
                               + charac.getName(),
                           MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(), "");
      }
      if (llt < extllt) {
        logger.sendWarning(
            "Please change the lower limits of Axis_Descr"
                + " for the characteristic:"
                + charac.getName(), MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(),
            "");

      }
      if (ult > extult) {
        logger.sendWarning(
            "Please change the upper limits of Axis_Descr"
                + " for the characteristic:"
                + charac.getName(), MESSAGETYPE.A2LEXTD_WARN.name(), ModuleImpl.class.getName(),
            "");
      }
    }
  }

  /**
   * Method for adding Group entity to the module
   *
   * @param group 'Group' entity such as functions and characteristics
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  public void add(final Group group) throws AAMException {
    if (getGroup(group.getName()) == null) {
      ((GroupImpl) group).setStatus((short) 0);
      groupTree.put(group.getName(), group);
      setStatus((short) 1);
      logger.sendInfo("The Modifier has added the Group object" + group.getName()
                          + " into Module", MESSAGETYPE.A2LEXTD_INFO.name(), ModuleImpl.class.getName(),
                      "");
    } else {
      throw new AAMException(
          "Group " + group.getName() + " already exists in AOM");
    }
  }

  /**
   * Method for adding the Function entity to the module
   *
   * @param function 'function' entity to be added to the Module
   * @throws AAMException is thrown for any application errors such as resource not found
   */
  public void add(final Function function) throws AAMException {
    if (getFunction(function.getName()) == null) {
      ((FunctionImpl) function).setStatus((short) 0);
      functionTree.put(function.getName(), function);
      setStatus((short) 1);
      logger.sendInfo("The Modifier has added the Function object" + function.getName()
                          + " into Module", MESSAGETYPE.A2LEXTD_INFO.name(), ModuleImpl.class.getName(),
                      "");
    } else {
      throw new AAMException(
          "Function " + function.getName() + " already exists in AOM");
    }
  }

  /**
   * This method adds the SystemConstent to the ModPar
   *
   * @param nam name of the SystemConstent to be added
   * @param value value for the SystemConstent
   * @throws AAMException for any application error such as resource not found
   */
  public void addSystemConstant(final String nam, final String value) throws AAMException {
    // The ModPar must implement ModparModifier. Without a ModPar no constant is added and an
    // AAMException is thrown.
    final ModparModifier mp = (ModparModifier) getModPar();
    if (modPar != null) {
      mp.addSystemConstant(nam, value);
      setStatus((short) 1);
      logger.sendInfo("SystemConstant was added succcessfully", MESSAGETYPE.A2LEXTD_INFO.name(),
                      ModuleImpl.class.getName(), "");
    } else {
      throw new AAMException(
          "ModPar does not exists within AOM, so cannot" + "add systemConstant ");
    }
  }

  /**
   * This method changes the longIdentifier for a given longIdentifier.
   * <p/>
   *
   * @param blockType blockType to be converted
   * @param name name of the Block Object
   * @param str2add New longIdentifier to be changed
   * @param position Position where the Object (Block) is to be added.
   * @throws AAMException
   */
  public final void str2LongId(final short blockType,
                               final String name,
                               final String str2add,
                               final short position) throws AAMException {
    // Status becomes 1 only when the change returns normally; if it throws, the status stays as it
    // was.
    ChangeLongId.change(this, blockType, name, str2add, position);
    setStatus((short) 1);
  }

  /**
   * This method add the annotation to Objects under the Module.
   *
   * @param blockType blockType to be converted
   * @param nam Name of the object
   * @param annotation The Annotation obj to be added to the Object
   * @throws AAMException If error occur's while adding annotaion to the module
   */
  public final void add(final short blockType,
                        final String nam, final Annotation annotation) throws AAMException {
    try {
      // The module status is not set here, and AOMException is rethrown as AAMException with the
      // same message.
      AnnotationAdder.add(this, blockType, nam, annotation);
    } catch (AOMException e) {
      throw new AAMException(e, e.getMessage());
    }
  }

  /**
   * Sets status of the module.
   * <p/>
   * 0 - Unmodified 1 - Modified 2 - Parser was freshly Initialised.
   *
   * @param state status of the module.
   */
  public final void setStatus(final short state) {
    status = state;
  }

  /**
   * Gets status of the module.
   * <p/>
   * 0 - Unmodified 1 - Modified 2 - Parser was freshly Initialised
   *
   * @return short status of the module.
   */
  public short getStatus() {
    return status;
  }

  /**
   * This method removes the functions or groups after removing the refCharac or
   * refMeasur from characteristic or measurement if it was the only Characteristic or measurement
   * respectively.
   *
   * @param keepEmptyFuncsGroups if true empty functions and groups are not deleted.
   */
  public void setKeepEmptyFuncsGroups(boolean keepEmptyFuncsGroups) {
    // False (the default) deletes functions and groups left empty after a characteristic or
    // measurement is removed. True keeps them.
    this.keepEmptyFuncsGroups = keepEmptyFuncsGroups;
  }

  /**
   * This method is used for adding the datapairs to the map. The key is the size of the
   * IF_DATA block and the value is the set of tag names.
   * @param size The Size of the IF_DATA
   * @param tagname Name of the tag where the IF_DATA present.
   */
  public void setIfDataTree(short size , String tagname){
      // The short is boxed to Short for the key. Tag names for one size collect in a HashSet, so a
      // repeated tag name is kept once.
      if(ifDataTree.containsKey(size)){
          Set<String> values = (HashSet<String>) ifDataTree.get(size);
          values.add(tagname);
      } else{
          Set<String> values = new HashSet<String>();
          values.add(tagname);
          ifDataTree.put(size,values);
      }
  }

    /**
     * This method is use for getting the map of size and set of tagnames.
     *
     * @return The Map which has the list of ifData with their size and tagnames.
     */
  public Map<Short, Set<String>> getIfDataTree() {
    return ifDataTree;
  }

    /**
     * This method is used for getting the tagnames based on the size.
     * @param size The size of the IFDATA block.
     * @return The Set of tagnames,
     */
  public Set<String> getValues(Short size){
      // Returns null for a size that was never recorded. The caller gets the stored set, not a
      // copy.
      return (Set<String>) ifDataTree.get(size);
    }
}
