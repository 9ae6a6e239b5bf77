package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;
import java.util.List;

//#######################################################################################
/**
 * <i>Characteristic</i> defines the methods to read the Characteristic parameter from the
 * A2L-Object model. All A2L-Characteristic-statements are collected in a
 * single instance of <i>Characteristic</i> class, when the A2L file is parsed.<br>
 * The <i>Characteristic</i> objects can be read by get<i>Parametername()</i>
 * methods or get A2L-Objekt methods.<br>
 * <br>
 * ASAP2 MODCHAR statement occurs within statements defined only for a Specific
 * ECU for the characterisitc object:
 * <ul>
 * <li>CHARACTERISTIC_ALIAS
 * <li>virtual function
 * <li>characteristic name in a function
 * </ul>
 *
 */
//#######################################################################################
public interface Characteristic extends A2LComponent {

    /**
     * Returns Characteristic name
     *
     * @return name for Characteristic
     */
    @Override
    String getName();

    /**
     * Returns longidentifier
     *
     * @return characteristic label
     */
    String getLongIdentifier();

    /**
     * Returns type definition
     *
     * @return type definition
     */
    String getType();

    /**
     * Returns address
     *
     * @return address
     */
    long getAddress();

    /**
     * Returns deposit of charcteristic
     *
     * @return RecordLayout object
     */
    RecordLayout getDeposit();

    /**
     * Returns maximal difference in characteristic unit
     *
     * @return maximal difference
     */
    float getMaxDiff();

    /**
     * Returns compu method
     *
     * @return compu method
     */
    CompuMethod getConversion();

    /**
     * Returns lower limit
     *
     * @return lower limit
     */
    double getLowerLimit();

    /**
     * Returns upper limit
     *
     * @return upper limit
     */
    double getUpperLimit();

    /**
     * Returns diaply identifier
     *
     * @return display identifier
     */
    String getDisplayIdentifier();

    /**
     * Returns Format definition
     *
     * @return format definition as String
     */
    String getFormat();

    /**
     * Returns byte order
     *
     * @return byte order
     */
    String getByteOrder();

    /**
     * Returns bit mask
     *
     * @return bit mask
     */
    String getBitMask();

    /**
     * Returns number of elements (arraysize)
     *
     * @return number of elements
     */
    int getNumber();

    /**
     * min. permissible characteristic value.
     *
     * @return min. permissible characteristic value.
     */
    double getExtLowerLimit();

    /**
     * Returns extended upper limit
     *
     * @return  extended upper limit
     */
    double getExtUpperLimit();

    /**
     * Returns RO flag
     *
     * @return RO flag
     */
    boolean isReadOnly();

    /**
     * Returns GUARDRAILS status
     *
     * @return guard rails flag
     */
    boolean hasGuardRails();

    /**
     * Returns discrete flag
     *
     * @return discrete flag
     */
    boolean isDiscrete();

    /**
     * Returns step size
     *
     * @return step size
     */
    double getStepSize();

    /**
     * Returns <i>MapList</i> definition
     *
     * @return <i>MapList</i> object
     */
    MapList getMapList();

    /**
     * Returns <i>MaxRefresh</i>
     *
     * @return <i>MaxRefresh</i> object
     */
    MaxRefresh getMaxRefresh();

    /**
     * Returns DependentCharacteristic
     *
     * @return DependentCharacteristic
     */
    DependentCharacteristic getDependentCharacteristic();

    /**
     * Returns VirtualCharacteristic: information about the referenced MAP to the MODULE
     * definition
     *
     * @return VirtualCharacteristic
     */
    VirtualCharacteristic getVirtualCharacteristic();

    /**
     * Returns MemorySegment
     *
     * @return MemorySegment
     */
    MemorySegment getRefMemorySegment();

    /**
     * Returns annotations
     *
     * @return ArrayList with <i>Annotations</i> objects
     */
    Collection getAnnotations();

    /**
     * Returns ifDatas of A2L file
     *
     * @return ArrayList with <i>Ifdata</i> objects
     */
    Collection getIfdatas();

    /**
     * Returns comparaison quantity
     *
     * @return comparaison quantity
     */
    String getComparisonQuantity();

    /**
     * Returns AxisDescr
     *
     * @return ArrayList with <i>AxisDescr</i> objects
     */
    Collection getAxisDescrs();

    /**
     * Returns calibration Access
     *
     * @return calibration Access
     */
    String getCalibrationAccess();

    /**
     * Returns matrix dimension
     *
     * @return matrix dimension
     */
    MatrixDimension getMatrixDim();

    /**
     * Returns ECU address extension
     *
     * @return ECU address extension
     */
    int getECUAddressExtension();

    /**
     * Returns names of all measurements in a description data set to be addressed
     *
     * @return names of all measurements in a description data set to be addressed
     */
    List getDDSpecificNames();

    /**
     * set DD-specific Names
     *
     * @param list list with names
     */
    void setDDSpecificNames(List list);

    /**
     * Returns flag to indicate characteristic is part of description data set.
     *
     * @return flag to indicate characteristic is part of description data set.
     */
    boolean isDDSpecific();

    /**
     * Sets new value to indicate characteristic is part of description data set.
     *
     * @param value Value for new
     */
    void setDDSpecific(boolean value);

    /**
     * get SymbolLink of Characteristic
     *
     * @return new SymbolLink or <i>null</i> if symbol name not exists
     */
    SymbolLink getSymbolLink();

    /**
     * Returns the physical unit
     *
     * @return the physical unit
     */
    String getPhysUnit();

    /**
     * get the ecu address extension as string
     *
     * @return the ecu address extension as string
     */
    String getECUAddressExtensionStr();

    /**
     * Returns the encoding type, i.e. the information whether <i>COUNT_RLE</i> is set
     *
     * @return encoding type
     */
    String getEncodingType();

}
