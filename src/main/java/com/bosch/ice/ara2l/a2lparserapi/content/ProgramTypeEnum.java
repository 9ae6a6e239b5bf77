/*
 * Holds eight program type codes, 0 to 7, as short constants, and getString turns a code back into
 * the matching constant name.
 */
package com.bosch.ice.ara2l.a2lparserapi.content;

public final class ProgramTypeEnum {
	public static final short CODE = 0;
	public static final short DATA = 1;
	public static final short OFFLINE_DATA = 2;
	public static final short VARIABLES = 3;
	public static final short SERAM = 4;
	public static final short RESERVED = 5;
	public static final short CALIBRATION_VARIABLES = 6;
	public static final short EXCLUDE_FROM_FLASH = 7;
	
	/**
	 * Private, so the class cannot be instantiated from outside and is used through its static
	 * members.
	 */
	private ProgramTypeEnum(){}

	public static String getString(short enumshort){
    	switch(enumshort){
    	case 0: return "CODE";
    	case 1: return "DATA";
    	case 2: return "OFFLINE_DATA";
    	case 3: return "VARIABLES";
    	case 4: return "SERAM";
    	case 5: return "RESERVED";
    	case 6: return "CALIBRATION_VARIABLES";
    	case 7: return "EXCLUDE_FROM_FLASH";
    	}
    	// Codes outside 0 to 7, such as -1 or 8, give null.
    	return null;
	}
}
