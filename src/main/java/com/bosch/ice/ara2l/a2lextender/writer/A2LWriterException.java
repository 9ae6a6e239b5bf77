/*
 * Checked exception for writer failures. It keeps the causing exception in its own field, read
 * through getException, not as the Throwable cause. The no-argument form uses an empty message.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

public class A2LWriterException extends Exception {

	private Exception err ;

	public A2LWriterException(Exception errSrc, String message) {
		super(message) ;
		this.err = errSrc ;
	}

	public A2LWriterException(String message) {
		super(message) ;
		this.err = null ;
	}

	public A2LWriterException() {
		super("") ;
		this.err = null ;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return super.getMessage() ;
	}

	public Exception getException() {
		return this.err ;
	}

}
