package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>Measurement</i>
 *
 */
//#######################################################################################
public interface MeasurementModifier extends A2LModifier {

    /**
     * Changes Limits of the Measurement
     *
     * @param lowerLimit new lower Limit
     * @param upperLimit new upper Limit
     *
     * @throws AAMException if low Limits is greater than upper Limit
     */
    void changeLimits(double lowerLimit, double upperLimit) throws AAMException;

    /**
     * Changes Format abd number of digits behind the point of value
     *
     * @param format new format
     *
     * @throws AAMException if number of digits is negative
     */
    void changeFormat(int format) throws AAMException;

    /**
     * adds to the Long Identifier of the Measurement at beginn or end of
     * existing string.
     *
     * @param section  String whiuld be added to long Identifier
     * @param position - position where string will be added (BEGIN or END)
     *
     * @throws AAMException if <i>position</i> wrongly set
     */
    void str2LongId(String section, short position) throws AAMException;

}
