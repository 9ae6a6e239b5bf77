package com.bosch.ice.ara2l.a2lextender.command;

/**
 * This class is used to hold the constants related to Action that should
 * be performed.  
 * 
 * 
 *
 */
public final class ActionConstants
{
	/**
	 * Each action is identified by a distinct short code, starting at zero.
	 */
	public static final short ADD = 0;
	public static final short DELETE = 1;
	public static final short ADDSTR2LONGID = 2;
	public static final short CHGUNIT = 3;

}
