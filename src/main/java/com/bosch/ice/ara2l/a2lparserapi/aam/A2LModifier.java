package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * Baseinterface for A2LModifier. A2LModifier define methods which change
 * predefined A2L-Object
 *
 */
//#######################################################################################
public interface A2LModifier {

    /**
     * Returns created flag.<br>
     * returns <i>StatusConstants.NEW</i> if modifier had been created <br>
     * <i>StatusConstants.MODIFIED</i> created but one method was executed <br>
     * <i>StatusConstants.DEFAULT</i> not created<br>
     * @return status
     */
    short getStatus();

}
