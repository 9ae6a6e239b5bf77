package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AxisRescaleXYZ;

/**
 * This class holds the information related only to the AXIS_RESCALE_X or AXIS_RESCALE_Y or AXIS_RESCALE_Z tag of
 * FUNCTION fragment.
 * 
 * @a2l.definition <code><pre>
 * /begin AXIS_RESCALE_X 
 *   position 
 *   datatype 
 *   [max_number_of_rescale_pairs] 
 *   [indexIncr] 
 *   [addressing] 
 * /end AXIS_RESCALE_X 
 * </pre></code>
 */
public class AxisRescaleXYZImpl implements AxisRescaleXYZ {
    /**
     * Holds the position entry and reads 0 until setPosition is called.
     */
    private int position;

    private String dataType;

    /**
     * Backs the optional max_number_of_rescale_pairs entry. It reads 0 when the setter was never
     * called.
     */
    private int rescalePairs;

    /**
     * indexIncr and addressing are optional and stay null unless their setters are called.
     */
    private String indexIncr;

    private String addressing;

    /**
     * Default Constructor.
     */
    public AxisRescaleXYZImpl() {

    }

    /**
     * {@inheritDoc}
     */
    public int getPosition() {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * {@inheritDoc}
     */
    public int getMaxNumberOfRescalePairs() {
        return rescalePairs;
    }

    /**
     * {@inheritDoc}
     */
    public String getIndexIncr() {
        return indexIncr;
    }

    /**
     * {@inheritDoc}
     */
    public String getAdressing() {
        // Returns the addressing field under the getter name getAdressing.
        return addressing;
    }

    /**
     * Sets the position.
     * 
     * @param position
     *            the position to set
     */
    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Sets the dataType.
     * 
     * @param dataType
     *            the dataType to set
     */
    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    /**
     * Sets the maxNumberOfRescalePair.
     * 
     * @param maxNumberOfRescalePair
     *            the maxNumberOfRescalePair to set
     */
    public void setMaxNumberOfRescalePairs(final int maxNumberOfRescalePair) {
        this.rescalePairs = maxNumberOfRescalePair;
    }

    /**
     * Sets the indexIncr.
     * 
     * @param indexIncr
     *            the indexIncr to set
     */
    public void setIndexIncr(final String indexIncr) {
        this.indexIncr = indexIncr;
    }

    /**
     * Sets the adressing.
     * 
     * @param adressing
     *            the adressing to set
     */
    public void setAdressing(final String adressing) {
        this.addressing = adressing;
    }
}
