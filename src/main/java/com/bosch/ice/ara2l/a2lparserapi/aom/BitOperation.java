package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * <i>BitOperation</i> is a option in <i>Measurement</i> to shift a value.
 *
 */
//#######################################################################################

public interface BitOperation {

    /**
     * Returns is the bit operation <i>Left shift</i>
     *
     * @return true if is <i>Left shift</i>, else false
     */
    boolean isLeftShift();

    /**
     * Returns is the bit operation <i>RIGHT shift</i>
     *
     * @return true if is <i>RIGHT shift</i>, else false
     */
    boolean isRightShift();


    /**
     * Returns number of Position how many elements was shifted in <i>Left shift</i>
     *
     * @return number of Position how many elements was shifted in <i>Left shift</i>
     */
    int getNoOfPositionLeft();

    /**
     * Returns number of Position how many elements was shifted in <i>Right shift</i>
     *
     * @return number of Position how many elements was shifted in <i>Right shift</i>
     */
    int getNoOfPositionRight();

    /**
     * Returns true if the <i>Right shift</i> shall with sign extended.
     *
     * @return true if the <i>Right shift</i> shall with sign extended.
     */
    boolean isSignExtend();
}
