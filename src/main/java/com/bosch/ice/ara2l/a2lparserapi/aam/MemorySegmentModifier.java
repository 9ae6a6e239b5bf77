package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Interface which define methods which modify an A2L-<i>MemorySegment</i>
 *
 */
//#######################################################################################
public interface MemorySegmentModifier extends A2LModifier {

    /**
     * adds to the Long Identifier of the MemorySegment at beginn or end of existing
     * string.
     *
     * @param section     String which whould be added to long Identifier
     * @param position PositionConstants.BEKGIN or PositionConstants.END
     * (@link PositionConstants)
     *
     * @throws AAMException - an error occured
     */
    void str2LongId(String section, short position) throws AAMException;

}
