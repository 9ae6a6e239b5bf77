/*
 * Maps the four monotony codes 0 to 3 to their constant names; getString returns null for any
 * other short, for example 4.
 */
package com.bosch.ice.ara2l.a2lparserapi.content;

public final class MonotonyEnum {
	public static final short MON_INCREASE = 0;
	public static final short MON_DECREASE = 1;
	public static final short STRICT_INCREASE = 2;
	public static final short STRICT_DECREASE = 3;
	
	public static String getString(short enumshort){
    	switch(enumshort){
    	case 0: return "MON_INCREASE";
    	case 1: return "MON_DECREASE";
    	case 2: return "STRICT_INCREASE";
    	case 3: return "STRICT_DECREASE";
    	}
    	return null;
	}
}
