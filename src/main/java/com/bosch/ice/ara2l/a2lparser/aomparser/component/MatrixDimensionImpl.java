/*
 * Holds the three sizes of a matrix dimension as int fields, each written and read on its own
 * through the MatrixDimension interface; the only link between setters and getters is the shared
 * fields.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;

/**
 * Object representing A2L MATRIX_DIM.
 *
 */
public class MatrixDimensionImpl implements MatrixDimension {

    private int xDim;

    private int yDim;

    /**
     * All three fields start at 0 and stay 0 until their setter runs, so an unset dimension reads
     * back as 0 rather than as missing.
     */
    private int zDim;

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#setXDimension(int)
     */
    public void setXDimension(final int xDimValue) {
        // The value is stored as given with no range check, so zero or a negative number is kept
        // and returned unchanged.
        this.xDim = xDimValue;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#setYDimension(int)
     */
    public void setYDimension(final int yDimValue) {
        this.yDim = yDimValue;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#setZDimension(int)
     */
    public void setZDimension(final int zDimValue) {
        this.zDim = zDimValue;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#getXDimension()
     */
    public int getXDimension() {
        return this.xDim;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#getYDimension()
     */
    public int getYDimension() {
        return this.yDim;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension#getZDimension()
     */
    public int getZDimension() {
        return this.zDim;
    }

}
