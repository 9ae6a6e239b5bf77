package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * The class <i>AxisDescr</i> defines the description of curve or map axis.
 *
 */
//#######################################################################################
public interface AxisDescr extends A2LComponent {

    /**
     * Returns Axis Descrs type
     *
     * @return String with axisdescr type
     */
    String getAttribute();

    /**
     * Returns inputquantity
     *
     * @return measurement (Inputquantity)
     */
    Measurement getInputQuantity();

    /**
     * Returns compu method
     *
     * @return compu method
     */
    CompuMethod getConversion();

    /**
     * Returns maximal number of axis points
     *
     * @return max number of axis points
     */
    int getMaxAxisPoints();

    /**
     * min. input value allowed
     *
     * @return min. input value
     */
    double getLowerLimit();

    /**
     * max. input value allowed
     *
     * @return max. input value
     */
    double getUpperLimit();

    /**
     * Returns readOnly
     *
     * @return readOnly
     */
    boolean isReadOnly();

    /**
     * Returns format
     *
     * @return format
     */
    String getFormat();

    /**
     * Returns annotation
     *
     * @return annotation
     */
    Collection getAnnotation();

    /**
     * Returns axis pts reference
     *
     * @return axis pts reference
     */
    AxisPts getAxisPtsRef();

    /**
     * Returns maximal gradient
     *
     * @return maximal gradient
     */
    float getMaxGradient();

    /**
     * Returns monotony
     *
     * @return monotony
     */
    String getMonotony();

    /**
     * Returns byte order
     *
     * @return byte order
     */
    String getByteOrder();

    /**
     * min. permissible axis point value.
     *
     * @return min. permissible axis point value.
     */
    double getLowerExtLimit();

    /**
     * Returns extended upper limit
     *
     * @return  extended upper limit
     */
    double getUpperExtLimit();

    /**
     * Returns start offset
     *
     * @return start offset
     */
    int getFixAxisParOffset();

    /**
     * Returns shift value
     *
     * @return shift value
     */
    int getFixAxisParShift();

    /**
     * Returns number of equidistant axis point
     *
     * @return number of equidistant axis point
     */
    int getFixAxisParNumberApo();

    /**
     * Returns Distance offset
     *
     * @return distance offset
     */
    int getFixAxisParDistOffset();

    /**
     * Returns distance
     *
     * @return distance
     */
    int getFixAxisParDistDistance();

    /**
     * Returns number of axis points
     *
     * @return number of axis points
     */
    int getFixAxisParDistNumberApo();

    /**
     * Returns fix values
     *
     * @return fix values
     */
    float[] getFixAxisParList();

    /**
     * Returns deposit
     *
     * @return deposit
     */
    String getDeposit();

    /**
     * Returns curve axis reference
     *
     * @return curve axis reference
     */
    String getCurveAxisRef();

    /**
     * Returns step size
     *
     * @return step size
     */
    double getStepSize();

    /**
     * get pysical unit of axis descr
     *
     * @return pysical unit of axis descr
     */
    String getPhysUnit();

}
