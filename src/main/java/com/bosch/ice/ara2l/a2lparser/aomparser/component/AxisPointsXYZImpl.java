package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPointsXYZ;

/**
 * This class holds the information related only to the AXIS_PTS_X, AXIS_PTS_Y, AXIS_PTS_Z,
 * AXIS_PTS_4 or AXIS_PTS_5 tag of a RECORD_LAYOUT.
 * 
 * @a2l.definition <code><pre>
 * AXIS_PTS_X 
 *   position 
 *   datatype 
 *   indexIncr 
 *   addressing 
 * </pre></code>
 */
public class AxisPointsXYZImpl implements AxisPointsXYZ {
    /**
     * Holds the position entry and reads 0 until setPosition is called.
     */
    private int position;

    /**
     * The string entries stay null unless their setters are called.
     */
    private String datatype;

    private String indexIncr;

    private String addressing;

    /**
     * {@inheritDoc}
     */
    public int getPosition() {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    public String getDatatype() {
        return datatype;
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
    public String getAddressing() {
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
     * Sets the datatype.
     * 
     * @param datatype
     *            the datatype to set
     */
    public void setDatatype(final String datatype) {
        this.datatype = datatype;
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
     * Sets the addressing.
     * 
     * @param addressing
     *            the addressing to set
     */
    public void setAddressing(final String addressing) {
        this.addressing = addressing;
    }
}
