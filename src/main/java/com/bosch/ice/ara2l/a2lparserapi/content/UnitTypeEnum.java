/*
 * Names the two unit type codes: getString gives EXTENDED_SI for 0, DERIVED for 1 and null for any
 * other value.
 */
package com.bosch.ice.ara2l.a2lparserapi.content;

public final class UnitTypeEnum {
	public static final short EXTENDED_SI = 0;
	public static final short DERIVED = 1;
	
	private UnitTypeEnum(){}

	public static String getString(short enumshort){
		switch(enumshort){
		case 0: return "EXTENDED_SI";
		case 1: return "DERIVED";
		}
		return null;
	}

}
