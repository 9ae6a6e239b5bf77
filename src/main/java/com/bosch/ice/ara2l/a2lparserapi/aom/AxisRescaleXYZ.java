package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * The class <i>AxisRescaleXYZ</i> defines the ASAM-MC2 attribute RESCALE_AXIS for XYZ
 * position of axis structure
 *
 */
//#######################################################################################
public interface AxisRescaleXYZ {

    /**
     *  Returns the XYZ position of axis when axis contains a rescale description
     * @return rescale axis position
     */
    int getPosition();

    /**
     *  Returns the axis pair data type (either signed, unsigned or floating point) of rescale axis
     * @return data type
     */
    String getDataType();

    /**
     * Returns the maximum number of rescale axis justification pairs
     * @return number of max. rescale axis
     */
    int getMaxNumberOfRescalePairs();

    /**
     * Returns the index incremental of rescale axis
     * @return index incremental
     */
    String getIndexIncr();

    /**
     * Returns the addressing of rescale  axis (either direct (abs address),
     * packetwise, (indexed) or difference (current value is displacement to last axis points and the
     * difference for elements below has to be computed by summing recursively))
     * @return addressing
     */
    String getAdressing();



}
