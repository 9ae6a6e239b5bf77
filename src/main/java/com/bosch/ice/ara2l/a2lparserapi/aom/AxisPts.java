package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;
import java.util.List;

//#######################################################################################
/**
 * <i>AxisPts</i> defines the methods to read the AxisPts parameter from the
 * A2L-Object model. All A2L-AxisPts-statements are collected in a single
 * instance of <i>AxisPts</i> class, when the A2L file is parsed.<br>
 * <i>AxisPtss</i> are included in:
 * <ul>
 * <li><i>CURVE</i>
 * <li><i>MAP</i>
 * <li><i>CUBOID</i>
 * <li><i>CUBERODS</i>
 * </ul>
 * The <i>AxisPtss</i> objects can be read by get<i>Parametername()</i> methods or get A2L-Object methods.
 *
 */
//#######################################################################################
public interface AxisPts extends A2LComponent {

    /**
     * Returns AxisPoints name
     *
     * @return axis pts name
     */
    @Override
    String getName();

    /**
     * Returns pts label
     *
     * @return pts label
     */
    String getLongIdentifier();

    /**
     * Returns pts adress
     *
     * @return pts adress
     */
    long getAddress();

    /**
     * Returns pts input quantity
     *
     * @return pts input quantity
     */
    Measurement getInputQuantity();

    /**
     * Returns pts <i>RecordLayout</i>
     *
     * @return pts <i>RecordLayout</i>
     */
    RecordLayout getDeposit();

    /**
     * Returns maximal difference
     *
     * @return maximal allowable difference in number of axis steps
     */
    float getMaxDiff();

    /**
     * Returns pts phys->int conversion
     *
     * @return pts conversion
     */
    CompuMethod getConversion();

    /**
     * Returns number of pts
     *
     * @return number of pts
     */
    int getMaxAxisPoints();

    /**
     * Returns min. input value
     *
     * @return min. input value
     */
    double getLowerLimit();

    /**
     * Returns max input value
     *
     * @return max input value
     */
    double getUpperLimit();

    /**
     * Returns display name
     *
     * @return display name
     */
    String getDisplayIdentifier();

    /**
     * Returns readOnly flag if Axis pts address is writable <code>true</code>
     * Axis pts address is not writable <code>false</code>
     *
     * @return readOnly flag
     */
    boolean isReadOnly();

    /**
     * Returns pts format
     *
     * @return pts format
     */
    String getFormat();

    /**
     * Returns pts deposit mode
     *
     * @return pts deposit mode
     */
    String getDepositMode();

    /**
     * Returns pts byte order
     *
     * @return pts byte order
     */
    String getByteOrder();

    /**
     * Returns memory segment
     *
     * @return memory segment
     */
    MemorySegment getMemorySegment();

    /**
     * Returns guard rails flag
     *
     * @return guard rails flag
     */
    boolean isGuardRailsSet();

    /**
     * min. permissible axis point value.
     *
     * @return min. permissible axis point value.
     */
    double getExtLowerLimit();

    /**
     * Returns extended upper limit
     *
     * @return  extended upper limit
     */
    double getExtUpperLimit();

    /**
     * Returns annotations
     *
     * @return ArrayList with <i>Annotations</i> objects
     */
    Collection getAnnotations();

    /**
     * Returns calibration access
     *
     * @return calibartion access
     */
    String getCalibrationAccess();

    /**
     * Returns ECU Address extension
     *
     * @return ecu Address extension
     */
    int getEcuAddressExtension();

    /**
     * Returns names of all measurements in a description data set to be addressed
     *
     * @return names of all measurements in a description data set to be addressed
     */
    List getDDSpecificNames();

    /**
     * set the DDSpecific names (measurements from description date set)
     *
     * @param list List
     */
    void setDDSpecificNames(List list);

    /**
     * Returns flag to indicate characteristic is part of description data set.
     *
     * @return flag to indicate characteristic is part of description data set.
     */
    boolean isDDSpecific();

    /**
     * set flag ddSpecific
     *
     * @param value flag to indicate characteristic is part of description data set.
     */
    void setDDSpecific(boolean value);

    /**
     * Returns step size
     *
     * @return step size
     */
    double getStepSize();

    /**
     * get SymbolLink of Axis_Pts
     *
     * @return new SymbolLink or <i>null</i> if symbol name not exists
     */
    SymbolLink getSymbolLink();

    /**
     * get physical unit of the AXIS_PTS
     *
     * @return physical unit
     */
    String getPhysUnit();

    /**
     * get monotony of the AXIS_PTS
     *
     * @return monotony of the AXIS_PTS
     */
    String getMonotony();
}
