/*
 * Lists the command kinds and provides each one's printable name.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * Enum type of Allowed-Commands.
 * 
 *
 */

public enum AllowedCommandList
{
    ADD,
    DELETE
    , ADDSTR2LONGID,
    CHGUNIT,
    CHK_MISSING_LONGID,
    CHGLABELUNIT,
    CHGINPUTQTY,
    UPDATE,
    CHGFORMULAE;

    /**
     * Ignores this constant and uses the argument instead. CHK_MISSING_LONGID yields
     * "CHK-MISSING-LONGID"; other constants yield their enum name.
     */
    public String getName(AllowedCommandList p_cmdEnum)
    {
        if (p_cmdEnum.equals(CHK_MISSING_LONGID))
            return "CHK-MISSING-LONGID";
        else
            return p_cmdEnum.name();
    }
}
