/*
 * Stores a refresh setting as a scaling unit and a rate, each written by its own setter and
 * returned unchanged by the matching getter.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh;

/**
 * Object representing A2L MAX_REFRESH.
 *
 */
public class MaxRefreshImpl implements MaxRefresh {

    private int scalingUnit;

    /**
     * The rate is a long and the unit an int; both default to 0, and neither setter checks its
     * range, so a negative value is kept.
     */
    private long rate;

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh#setScalingUnit(int)
     */
    public void setScalingUnit(final int unit) {
        scalingUnit = unit;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh#setRate(long)
     */
    public void setRate(final long value) {
        rate = value;

    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh#getScalingUnit()
     */
    public int getScalingUnit() {
        return scalingUnit;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh#getRate()
     */
    public long getRate() {
        return rate;
    }

}
