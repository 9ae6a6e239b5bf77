package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>AxisDescr</i>
 *
 */
//#######################################################################################
public interface AxisDescrModifier extends A2LModifier {

    /**
     * Changes Limits of the AxisDescription
     *
     * @param lowerLimit
     *                new lower Limit
     * @param upperLimit
     *                new upper Limit
     *
     * @throws AAMException
     *                  if lower Limits is greater than upper Limit
     */
    void changeLimits(double lowerLimit, double upperLimit) throws AAMException;

    /**
     * Changes ExtLimits og the AxisDescription
     *
     * @param lowerExtLimit - Lower Ext Limit of Axis Descr
     * @param upperExtLimit - Upper Ext Limit of Axis Descr
     *
     * @throws AAMException
     *                  if lower Limits is greater than upper Limit
     */
    void changeExtLimits(double lowerExtLimit, double upperExtLimit)
            throws AAMException;

    /**
     * Changes Format abd number of digits behind the point of value
     *
     * @param format new format
     *
     * @throws AAMException
     *                  if number of digits is negative
     */
    void changeFormat(int format) throws AAMException;

}
