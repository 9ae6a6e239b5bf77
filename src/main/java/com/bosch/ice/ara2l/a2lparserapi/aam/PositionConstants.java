package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################

/**
 * class with Constants to define the Position of a String in the
 * A2L-Attributes <i>Longidentifier</i> or <i>StringAnnotation</i>. The
 * Constants are predefined in the class <i>PositionContants.class</i>
 * (length of <i>longidentifier</i> is not limited). These Constants
 * defintions should be used to add text to the field <i>longidentifier</i>
 * method <i>public void str2LongId(String section, short position)</i>.<br>
 * <br>
 * <i>BEGIN</i> - short value to set String at beginn.<br>
 * <i>END</i> - short value to set String at end of long Identifier.
 *
 *
 */
//#######################################################################################

public final class PositionConstants {
    /**
     * Position constants
     */
    public static final short BEGIN = 0;
    /**
     * Only BEGIN (0) and END (1) are defined. The modifier interfaces document an AAMException for
     * any other position passed to str2LongId.
     */
    public static final short END = 1;
}
