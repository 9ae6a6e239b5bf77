package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;

/**
 * Exception for an unrecognized command-line argument. It extends ArgumentException class.
 * 
 */
public class UnrecognizedArgumentException extends ArgumentException{

	/**
	 * Handlers that catch ArgumentException also receive this type.
	 */
	public UnrecognizedArgumentException(String message) {
		super(message);
		
	}

}
