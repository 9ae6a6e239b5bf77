/*
 * Checked exception carrying only a message, raised when the ULF log file cannot be created.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

/**
 * ArgumentException
 */
public class ArgumentException extends Exception {

	/**
	 * Constructor
	 */
	public ArgumentException(String p_strMsg){
		
	    super(p_strMsg);
	}
}
