package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>Group</i>
 *
 */
//#######################################################################################
public interface GroupModifier extends A2LModifier {

    /**
     * removes Characteristic of <i>Group</i>
     *
     * @param      removeChar Characteristic to remove
     * @throws AAMException - an error occued
     */
    void removeRefCharacteristic(String removeChar) throws AAMException;

    /**
     * removes Measurement of <i>Group</i>
     *
     * @param      removeMeas measurement to remove
     * @throws AAMException - an error occued
     */
    void removeRefMeasurement(String removeMeas) throws AAMException;

    /**
     * removes SubGroup of <i>Group</i>
     *
     * @param      removeGrp SubFunction to remove
     * @throws AAMException - an error occued
     */
    void removeSubGroup(String removeGrp) throws AAMException;

    /**
     * removes Function of <i>Group</i>
     *
     * @param      removeFunc function to remove
     * @throws AAMException - an error occued
     */
    void removeFunction(String removeFunc) throws AAMException;

    /**
     * adds to the Long Identifier of the Group at beginn or end of existing
     * string.
     *
     * @param section     String which whould be added to long Identifier
     * @param position    PositionConstants.BEKGIN or PositionConstants.END
     * (@link PositionConstants)
     *
     * @throws AAMException
     */
    void str2LongId(String section, short position) throws AAMException;

    /**
     * Gets true if a RefCharacteristic was added
     * @return boolean value
     */
    boolean isRefCharacteristicModified();

    /**
     * Gets true if a RefMeasurement was added
     * @return boolean value
     */
    boolean isRefMeasurementModified();

    /**
     * Gets true if a FunctionList was added
     * @return boolean value
     */
    boolean isFunctionListModified();

    /**
     * Gets true if a SubGroup was added
     * @return boolean value
     */
    boolean isSubGroupModified();
}
