/*
 * Unchecked Error carrying a message plus the exception behind a factory setup failure, which
 * getException returns.
 */
package com.bosch.ice.ara2l.a2lparserapi.parsers;

public class FactoryConfigurationError extends Error {

	private final Exception error;
	
	public FactoryConfigurationError(Exception err, String msg) {
		super(msg);
		error = err;
	}

	public final Exception getException() {
		return error;
	}
}
