package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;

//#######################################################################################
/**
 * <i>Measurement</i> defines the methods to read the Measurement parameter from the
 * A2L-Object model. All A2L-Measurement-statements are collected in a
 * single instance of <i>Measurement</i> class, when the A2L file is parsed.<br>
 * The <i>Measurement</i> objects can be read by get<i>Parametername()</i>
 * methods or get A2L-Object methods.
 *
 */
//#######################################################################################
public interface Measurement extends A2LComponent {

    /**
     * Returns Measurements name
     *
     * @return name for Measurement
     */
    @Override
    String getName();

    /**
     * Returns longidentifier
     *
     * @return measurement label
     */
    String getLongIdentifier();

    /**
     * Returns datatyoe
     *
     * @return datatype
     */
    String getDatatype();

    /**
     * Returns compu method
     *
     * @return compu method
     */
    CompuMethod getConversion();

    /**
     * Returns resolution
     *
     * @return resolution
     */
    int getResolution();

    /**
     * Returns accuracy
     *
     * @return accuracy
     */
    float getAccuracy();

    /**
     * @return accuracy as string
     */
    String getAccuracyStr();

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
     * Returns upper limit
     *
     * @return upper limit as string
     */
    String getUpperLimitStr();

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
     * Returns writable flag (Characteristic must have <i>NumberApo</i>)
     *
     * @return true if <i>NumberApo is set</i>
     */
    boolean isWritable();

    /**
     * Returns size of Array
     *
     * @return size of Array
     */
    int getArraySize();

    /**
     * Returns bitMask
     *
     * @return bitMask
     */
    BigInteger getBitMask();

    /**
     * Returns <i>BitOperation</i>
     *
     * @return <i>BitOperation</i> object
     */
    BitOperation getBitOperation();

    /**
     * Returns byte order
     *
     * @return byte order
     */
    String getByteOrder();

    /**
     * Returns max refresh definition
     *
     * @return MaxRefresh object
     */
    MaxRefresh getMaxRefresh();

    /**
     * Returns Virtual
     *
     * @return <i>Measurement</i>
     */
    Collection getVirtual();

    /**
     * Returns error mask
     *
     * @return error mask
     */
    String getErrorMask();

    /**
     * Returns ECU Address
     *
     * @return ECU Address
     */
    long getECUAddress();

    /**
     * Returns Ref memory seg
     *
     * @return Ref memory seg
     */
    MemorySegment getRefMemorySegment();

    /**
     * Returns annotations
     *
     * @return ArrayList with <i>Annotations</i> objects
     */
    Collection getAnnotations();

    /**
     * Returns Matrix dimension
     *
     * @return Matrix dimension
     */
    MatrixDimension getMatrixDim();

    /**
     * Returns ECU Address extension
     *
     * @return ECU Address extension
     */
    long getECUAddressExtension();

    /**
     * Returns DDSpecificNames
     *
     * @return DDSpecificNames
     */
    List getDDSpecificNames();

    /**
     * set new DDSpecificNames List (measurements from description data set)
     *
     * @param list new list of DDSpecificNames
     */
    void setDDSpecificNames(List list);

    /**
     * @Returns true, if measurement specific the description data set otherwise false
     * @return true, if measurement specific the description data set otherwise false
     *
     */
    boolean isDDSpecific();

    /**
     * Returns Expand Measurements Array Blocks
     *
     * @return Expand Measurements Array Blocks
     */
    List getExpandMeasArrayBlocks();

    /**
     * set Expand Measurements Array Block
     *
     * @param list new list of Expand Measurements Array Block
     */
    void setExpandMeasArrayBlocks(List list);

    /**
     * @return true, if <i>EXPAND_MEAS_ARRAY</i> is set otherwise false
     * @return true, if <i>EXPAND_MEAS_ARRAY</i> is set otherwise false
     */
    boolean isExpandMeasArray();

    /**
     * Return get the Block-number and the EcuAddressName of the <i>EXPAND_MEAS_ARRAY</i> Block
     *
     * @return get the Block-number and the EcuAddressName of the <i>EXPAND_MEAS_ARRAY</i> Block
     */
    Map getMeasNameEcuaddressMap();

    /**
     * set the Block-number and the EcuAddressName of an <i>EXPAND_MEAS_ARRAY</i> Block
     *
     * @param blockNumber Block-number
     * @param ecuAddressName EcuAddressName
     */
    void setMeasNameEcuaddressMap(String blockNumber, String ecuAddressName);

    /**
     * flag for discrete
     *
     * @return flag for discrete
     */
    boolean isDiscrete();

    /**
     * Returns Layout
     *
     * @return Layout
     */
    String getLayout();

    /**
     * set flag ddSpecific
     *
     * @param value flag ddSpecific
     */
    void setDDSpecific(boolean value);

    /**
     * get SymbolLink of TOOL_OUT_VALUE
     *
     * @return new SymbolLink or <i>null</i> if symbol name not exists
     */

    SymbolLink getSymbolLink();

    /**
     * get physical unit  of TOOL_OUT_VALUE
     *
     * @return physical unit
     */
    String getPhysUnit();

    /**
     * Returns lower limit
     *
     * @return lower limit as string
     */
    String getLowerLimitStr();


    /**
     * Returns ECU Address extension
     *
     * @return ECU Address extension as string
     */
    String getECUAddressExtensionStr();


}
