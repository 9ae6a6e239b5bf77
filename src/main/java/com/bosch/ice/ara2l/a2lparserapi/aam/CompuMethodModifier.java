package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>CompuMehtode</i>
 *
 */
////#######################################################################################
public interface CompuMethodModifier extends A2LModifier {

    /**
     * Changes Format Abd number of digits behind the point of value
     *
     * @param format
     *                new format
     *
     * @throws AAMException
     *                  if number of digits is negative
     */
    void changeFormat(int format) throws AAMException;

    /**
     * adds to the Long Identifier of the CompuMehtode at beginn or end of
     * existing string.
     *
     * @param section     String which whould be added to long Identifier
     * @param position    PositionConstants.BEKGIN or PositionConstants.END
     * (@link PositionConstants)
     *
     * @throws AAMException
     *                  if <i>position</i> wrongly set
     */
    void str2LongId(String section, short position) throws AAMException;

}
