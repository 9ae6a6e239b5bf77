package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

/**
 * A2LComponentBuilder interface Description: A interface which is implemented
 * by all the class which build the A2L component from A2L file. It consists
 * of notify calls from Parser and A2LComponentBuilder to build and return that
 * component. Different types of notify calls to this interface are
 * differentiated by their number of arguments. This interface
 * also provides start and end and return calls.
 */
public interface A2LComponentBuilder
{

	/**
	 * notify start of a configuration block
	 *
	 * @param blockType
	 *            type of configuration block
	 */
	public void notifyBlockStart(final short blockType)
			throws A2LBuilderException;

	/**
	 * notify end of configuration block
	 *
	 * @param blockType
	 *            type of configuration block
	 */
	public void notifyBlockEnd(final short blockType) throws A2LBuilderException;

	/**
	 * notify a mandatory token/value of a configuration block
	 *
	 * @param position
	 *            position of the token/value in the configuration block
	 * @param token
	 *            token/value
	 */
	public void notify(final short blockType, final short position,
		final String token) throws A2LBuilderException;

	/**
	 * notify a keyword and the value that belongs to this keyword
	 *
	 * @param ident
	 *            the parser's id for this keyword
	 * @param position
	 *            position of the value in the keyword line
	 * @param token
	 *            value that belongs to this keyword
	 */
	public void notify(final short blockType, final short ident,
		final short position, final String token) throws A2LBuilderException;

	/**
	 * return the built A2L component
	 */
	public A2LComponent getA2LComponent() throws A2LBuilderException;

}
