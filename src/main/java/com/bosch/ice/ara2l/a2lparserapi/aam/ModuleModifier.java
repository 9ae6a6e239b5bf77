package com.bosch.ice.ara2l.a2lparserapi.aam;

import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

import java.util.List;

//#######################################################################################

/**
 * Interface to define methods which modify an A2L-<i>Module</i>
 *
 *
 */
//#######################################################################################
public interface ModuleModifier extends A2LModifier {

	/**
	 * insert Characteristic to module (will not checked if the Characteristic
	 * is already in or not) to insert an old Characteristic use method <i>
	 * public Set Module.getFunctionList()</i>
	 *
	 * @param insElm
	 *                   Characteristic which will be inserted in the module
	 * @throws AAMException - an error occured
	 */
	void add(Characteristic insElm) throws AAMException;

	/**
	 * insert Measurement to module (will not checked if the Measurement is
	 * already in or not) to insert an old Measurement use method <i>
	 * public Map Module.getMeasurements()</i>
	 *
	 * @param insElm
	 *                   Measurement which will be inserted in the module
	 * @throws AAMException - an error occured
	 */
	void add(Measurement insElm) throws AAMException;

	/**
	 * insert Group to module (will not checked if the Group is already in or
	 * not) to insert an old Group use method <i> public Map
	 * Module.getGroups()</i>
	 *
	 * @param insElm
	 *                   Group which will be inserted in the module
	 * @throws AAMException - an error occured
	 */
	void add(Group insElm) throws AAMException;

	/**
	 * insert Function to module (will not checked if the Function is already in
	 * or not) to insert an old Function use method <i> public Map
	 * Module.getFunctions()</i>
	 *
	 * @param insElm
	 *                   Function which will be inserted in the module
	 * @throws AAMException - an error occured
	 */
	void add(Function insElm) throws AAMException;

	/**
	 *
	 * @param name
	 *                   name of system constrant will be added
	 * @param value
	 *                   value of given System Constant will be added
     * @throws AAMException - an error occured
	 *
	 */
	void addSystemConstant(String name, String value) throws AAMException;

	/**
	 * add Annotation to the Module
	 *
	 * @param position
	 *                   PositionConstants.BEGIN or PositionConstants.END
	 * @param origin
	 *                   Origin of the Annotation
	 * @param lines
	 *                   Lines if the Annotation
	 * @throws AAMException - an error occured
	 *
	 */
	void add(short position, String origin, Annotation lines) throws AAMException;

	/**
	 * Add String to the Field <i>longidentifier</i> of an element of the Module
	 *
	 * @param insElm
	 *                   Characteristic or Measurement, Group or Function
	 * @param name
	 *                   name of the element
	 * @param section
	 *                   String which will be added to long identifier
	 * @param position
	 *                   PositionConstants.END or PositionConstants.BEGIN
	 * @throws AAMException - an error occued
	 *
	 */
	void str2LongId(short insElm, String name, String section, short position) throws
			AAMException;

	/**
	 * Removes Characteristic from Module. All empty Groups or Functions will be
	 * deleted
	 *
	 * @param removeChar
	 *                   Characteristic to remove from Module
	 * @throws AAMException - an error occued
	 *
	 */
	void removeCharacteristic(String removeChar) throws AAMException;

	/**
	 * Removes Measurement from Module. All empty Groups or Functions will be
	 * deleted
	 *
	 * @param removeMeas - Measurement to remove from Module
	 * @throws AAMException - an error occued
	 *
	 */
	void removeMeasurement(String removeMeas) throws AAMException;

	/**
	 * convert a physical unit of a Characteristic or a Measurement or a
	 * Compumethode , which is referenced to this Characteristic/Measurement.
	 *
	 * @param name - name of Element
	 * @param oldUnit - old unit
	 * @param newUnit - new unit
	 * @param newLowerLimit - new lower limit
	 * @param newUpperLimit - new uuper limit
	 * @param newFormat - number of digit behind point
	 * @throws AAMException - an error occued
	 */
	void changePhysicalUnit(String name, String oldUnit, String newUnit,
							double newLowerLimit, double newUpperLimit, int newFormat) throws
			AAMException;

	/**
	 * convert a physical unit whch is referenced to this Characteristic.
	 *
	 * @param compu - Compumethode for compute physical units
	 * @param oldUnit - old unit
	 * @param newUnit - new unit
	 * @param newLowerLimit - new lower limit
	 * @param newUpperLimit - new upper Limit
	 * @param newFormat - number of digits behind point
	 * @param limitElements
	 *     List with elements
	 * @throws AAMException - an error occued
	 *
	 */
	void changePhysicalUnit(CompuMethod compu, String oldUnit,
			  String newUnit, double newLowerLimit, double newUpperLimit,
			  int newFormat, List limitElements) throws AAMException;

	/**
	 * Remove Characteristics from Groups are not DIRECT included in this module
	 *
	 * @param removeChar
	 *                   Characteristic to remove from group
	 * @throws AAMException - an error occued
	 *
	 */
	void removeCharFromGroup(String removeChar) throws AAMException;

	/**
	 * Remove Characteristics from Function
	 *
     * @param removeChar
     *                   Characteristic to remove from Function
	 * @throws AAMException - an error occued
	 *
	 */
	void removeCharInFunc(String removeChar) throws AAMException;


	/**
	 * Decides, if empty Groups and Functions will be deleted
	 *
	 * @param keepEmpty <code>true</code>, if empty groups and functions will not be deleted,
	 *   <code>false</code> otherwise
	 */
	void setKeepEmptyFuncsGroups(boolean keepEmpty);
}
