/*
 * Returns a new Logger for the given class name on every call.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

public class A2LFactory {

	public static ILogger getLogger(String className) {
		return Logger.getInstance(className);		
	}
}
