package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

/**
 * A2LFilter interface Description: filters the parameter values read from
 * the A2L file.
 */
public interface A2LFilter 
{
	/**
	 * Returns the value without its surrounding double quotes and with escaped quotes unescaped.
	 */
	public String stripQuotes(String paramValue);
}
