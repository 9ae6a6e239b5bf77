package com.bosch.ice.ara2l.a2lparserapi.aam;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>Function</i>
 *
 *
 */
//#######################################################################################
public interface FunctionModifier extends A2LModifier {

    /**
     * removes DefCharacteristic of Function will be removed by name
     *
     * @param      removeChar name of DefCharacteristic
     *
     * @throws AAMException - an error occured
     */
    void removeDefCharacteristic(String removeChar) throws AAMException;

    /**
     * remove RefCharacteristic of <i>Function</i> by name
     *
     * @param      removeChar Characteristic to remove
     * @throws AAMException - an error occued
     */
    void removeRefCharacteristic(String removeChar) throws AAMException;

    /**
     * removes SubFunction of <i>Function</i> by name
     *
     * @param      removeFunc SubFunction to remove
     * @throws AAMException - an error occued
     */
    void removeSubFunction(String removeFunc) throws AAMException;

    /**
     * removes InMeasurement of <i>Function</i> by name
     *
     * @param      inMeas InMeasurement to remove
     * @throws AAMException - an error occued
     */
    void removeInMeasurement(String inMeas) throws AAMException;

    /**
     * removes OutMeasurement of <i>Function</i> by name
     *
     * @param      outMeas Out measurement to remove
     * @throws AAMException - an error occured
     */
    void removeOutMeasurement(String outMeas) throws AAMException;

    /**
     * adds to the Long Identifier of the Function at beginn or end of existing
     * string.
     *
     * @param section     String which whould be added to long Identifier
     * @param position PositionConstants.BEKGIN or PositionConstants.END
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
     * Gets true if a DefChar was added
     * @return boolean value
     */
    boolean isDefCharacteristicModified();

    /**
     * Sets the def. Characteristics
     * @param aCharacteristic - characteristic to add
     */
    void addDefCharacteristic(A2LComponent aCharacteristic);

    /**
     * Return true, if DefCharacteristics was already set
     *
     * @return <b>true</b> if DefCharacteristics already set,  <b>false</b> otherwise
     */
    boolean isDefCharacteristicAdded();

    /**
     * Return true, if RefCharacteristic was already set
     *
     * @return <b>true</b> if RefCharacteristic already set,  <b>false</b> otherwise
     */
    boolean isRefCharAdded();

    /**
     * Return true, if InMeasurements was already set
     *
     * @return <b>true</b> if InMeasurements already set,  <b>false</b> otherwise
     */
    boolean isInMeasAdded();

    /**
     * Return true, if OutMeasurements was already set
     *
     * @return <b>true</b> if OutMeasurements already set,  <b>false</b> otherwise
     */
    boolean isOutMeasAdded();

    /**
     * Return true, if LocalMeasurements was already set
     *
     * @return <b>true</b> if LocalMeasurements already set,  <b>false</b> otherwise
     */
    boolean isLocMeasAdded();

    /**
     * Return true, if SubFunction was already set
     *
     * @return <b>true</b> if SubFunction already set,  <b>false</b> otherwise
     */
    boolean isSubFuncAdded();

    /**
     * Return true, if FunctionVersion was already set
     *
     * @return <b>true</b> if FunctionVersion already set,  <b>false</b> otherwise
     */
    boolean isFuncVersionAdded();
}
