package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.BitOperation;

/**
 * This class holds the information (related to BIT_OPERATION or BIT_MASK
 * or BYTE_ORDER) for sub-type COMPU_TAB_REF or
 * VTAB or VTAB_RANGE of RECORD_LAYOUT element.
 * 
 * @a2l.definition <code><pre>
 * SUB-TYPE,COMPU_TAB_REF,(optional)*3,BIT_OPERATION,BIT_MASK,BYTE_ORDER
 * </pre></code>
 */
public class BitOperationImpl implements BitOperation {
    /**
     * isLeftShift.
     */
    private boolean leftShift = false;
    /**
     * noOfPositionLeft.
     */
    private int noOfPositionLeft;
    /**
     * noOfPositionRight.
     */
    private int noOfPositionRight;
    /**
     * isSignExtend.
     */
    private boolean isSignExtend = false;

    /**
     * This method returns leftShift.
     * 
     * @return leftShift.
     */
    public boolean isLeftShift() {
        return leftShift;
    }

    /**
     * This method returns rightShift.
     * 
     * @return rightShift.
     */
    public boolean isRightShift() {
        // There is no separate right-shift flag. Right shift is always the inverse of leftShift,
        // so a new object reports a right shift.
        if (leftShift) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This method returns noOfPosition.
     * 
     * @return noOfPosition.
     */
    public int getNoOfPositionLeft() {
        return noOfPositionLeft;
    }

    /**
     * This method returns noOfPosition.
     * 
     * @return noOfPosition.
     */
    public int getNoOfPositionRight() {
        return noOfPositionRight;
    }

    /**
     * This method returns isSignExtended.
     * 
     * @return isSignExtended.
     */
    public boolean isSignExtend() {
        return isSignExtend;
    }

    /**
     * This method sets leftShift.
     * 
     * @param isLeftShift
     *            the leftShift to set.
     */
    public void setLeftShift(final boolean isLeftShift) {
        // Setting the direction here also flips isRightShift. Whichever of setLeftShift and
        // setRightShift runs last decides the direction.
        this.leftShift = isLeftShift;
    }

    /**
     * This method sets right shift.
     * 
     * @param isRightShift
     *            the rightShift to set.
     */
    public void setRightShift(final boolean isRightShift) {
        // Stores the inverse into leftShift, so setRightShift(false) means a left shift.
        if (isRightShift) {
            this.leftShift = false;
        } else {
            this.leftShift = true;
        }
    }

    /**
     * This method sets noOfPosition.
     * 
     * @param noOfPosition
     *            the noOfPosition to set.
     */
    public void setNoOfPositionLeft(final int noOfPosition) {
        // The left and right position counts are kept separately. Changing the direction flag
        // never clears either of them.
        this.noOfPositionLeft = noOfPosition;
    }
    
    /**
     * This method sets noOfPosition.
     * 
     * @param noOfPosition
     *            the noOfPosition to set.
     */
    public void setNoOfPositionRight(final int noOfPosition) {
        this.noOfPositionRight = noOfPosition;
    }

    /**
     * This method sets isSignExtended.
     * 
     * @param signExt
     *            the signExt to set.
     */
    public void setSignExtend(final boolean signExt) {
        this.isSignExtend = signExt;
    }
}
