package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * The class <i>AxisPointsXYZ</i> defines the ASAM-MC2 definition of a list of axis
 * points in case data is one dimensional.
 *
 */
//#######################################################################################
public interface AxisPointsXYZ {

    /**
     *  Returns xyz position of axis points in case axis points structure is one dimensional.
     *
     * @return X, Y, Z position
     */
    int getPosition();

    /**
     * Returns data type of axis points (either signed, unsigned or fix point)
     *
     * @return data type
     */
    String getDatatype();

    /**
     * Returns index incremental of axis point.
     *
     * @return index incremental
     */
    String getIndexIncr();

    /**
     * Returns addressing of axis point (either direct (abs address) packetwise,
     * (indexed) or difference (Current value is displacement to last axis points and
     * the difference for elements below has to be computed by summing recursively))
     *
     * @return addressing of axis point.
     */
    String getAddressing();
}
