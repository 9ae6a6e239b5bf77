package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;

/**
 * A2LBuilderException class Description: thrown by the builders while the
 * A2L components are built. It may wrap the exception that caused it.
 */

public class A2LBuilderException extends AOMException {

	private Exception err = null;
	/**
     * Constructs a <code>A2LBuilderException</code> with an empty detail
     * message.
     */
	 public A2LBuilderException()
	 {
	 	super("");
	 }

	 public A2LBuilderException(String msg){
	 	super(msg);
	 	this.err = new Exception(msg);
	 }

	 public A2LBuilderException(Exception aErr, String msg){
	 	super(msg);
	 	this.err = aErr;
	 }

	 /**
	  * The wrapped exception's message wins when one is held. Only the no-argument constructor
	  * leaves err null, and it falls back to the empty detail message.
	  */
	 @Override
     public final String getMessage(){
	 	if(err != null){
	 		return err.getMessage();
	 	}
	 	else{
	 		return super.getMessage();
	 	}
	 }
	 /**
	  * Holds the cause passed in, or a plain Exception carrying the message. It is null only for
	  * the no-argument constructor.
	  */
	 public final Exception getException(){
	 	return this.err;
	 }
}
