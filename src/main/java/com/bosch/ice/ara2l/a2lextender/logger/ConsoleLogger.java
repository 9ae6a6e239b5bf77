/*
 * Prints a framed tool banner to standard output when constructed. Logger keeps a single static
 * instance, so the banner appears once per loaded class.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

public class ConsoleLogger
{	
	/**
	 * @param p_strMsg info message
	 */
	private void print(String p_strMsg){
	    System.out.println(p_strMsg);
	}

	/**
	 * Constructor
	 */
	public ConsoleLogger(){
	    print("\n+++++++++++++++++++++++++++++++++++++++++++++++++++++++");
	    print("\n\t\tA2L EXTENDER");		
	    print("\n+++++++++++++++++++++++++++++++++++++++++++++++++++++++\n");
	}
}
