package com.bosch.ice.ara2l.a2lextender.logger;

/**
 * TOOLVER is computed when the class loads, so the bundle must be available by then. TOOLID is the
 * tool id written into every ULF entry.
 */
public class ToolInfo {

	/**
	 * Id of the tool to be displayed in text Log
	 */
	final public static String TOOLID = "A2L EXTENDER";

	/**
	 * version of the tool to be displayed in text Log
	 */
	final public static String TOOLVER = "V" +  Version.getToolVersion();

	private ToolInfo() {
		// Do not initialize
	}

}
