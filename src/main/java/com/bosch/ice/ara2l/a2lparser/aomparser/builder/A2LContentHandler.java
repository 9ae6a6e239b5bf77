package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.sap.DefaultHandler;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPParseException;

import java.util.ArrayDeque;

/**
 * A2LContentHandler class Description: This class has an implementation of
 * DefaultHandler and ContentHandler..
 */
public class A2LContentHandler extends DefaultHandler
{

	private A2LDocumentBuilder documentBuilder;
	private A2LDocument a2lDoc;
	private static ILogger logger = A2LFactory.getLogger(A2LContentHandler.class
			.getName());

	/**
	 * Holds the type codes of the open blocks, innermost on top. The top tells each parameter and
	 * keyword callback which block the value belongs to.
	 */
	private final ArrayDeque blockStack;

	private final short errStatus = 0;

	public A2LContentHandler() {
		this.blockStack = new ArrayDeque();
	}

	/**
	 * @return represents the document part(tree) of A2L.
	 */
	public A2LDocument getA2LDocument() {
		return a2lDoc;
	}

	/**
	 * Receive notification of the beginning of a document.
	 */
	@Override
	public void startDocument() {
		// Pushes the -1 sentinel once. Top-level parameters then find a value to peek at, and
		// A2LDocumentBuilder sends blockType -1 values to the document itself.
		for (short i = 0; i < 1; i++) {
			this.blockStack.push(Short.valueOf((short) -1));
		}
		// A new builder is made for each document, so state from an earlier parse is not carried
		// over.
		documentBuilder = new A2LDocumentBuilder();
	}

	/**
	 * Receive notification of the end of a document.
	 */
	@Override
	public void endDocument() {
		// The document is read out before the builder is released. getA2LDocument returns null
		// until endDocument has run.
		a2lDoc = documentBuilder.getA2LDocument();
		documentBuilder = null;
	}

	/**
	 * Receive notification of A2l block start.
	 *
	 * @param blockType
	 *            type of A2L block
	 */
	@Override
	public void startBlock(final short blockType)
			throws SAPException {
		// Pushed before the builder hears of the block, so the block is already the current one
		// for the parameters that follow.
		this.blockStack.push(Short.valueOf(blockType));
		try {
			documentBuilder.notifyBlockStart(blockType);
		}
		catch (final A2LBuilderException errAB) {
			// Builder failures are passed to the parser as SAPException, with the original kept as
			// the cause and its message reused.
			throw new SAPException(errAB, errAB.getMessage());
		}
	}

	/**
	 * Receive notification of A2L block end.
	 *
	 * @param blockType
	 *            type of A2L block
	 */
	@Override
	public void endBlock(final short blockType)
			throws SAPException {

		try {
			this.documentBuilder.notifyBlockEnd(blockType);
			// Popped only after the builder has accepted the end. If the builder throws, the block
			// stays on the stack.
			this.blockStack.pop();
		}
		catch (final A2LBuilderException errAB) {
			throw new SAPException(errAB, errAB.getMessage());
		}
	}

	/**
	 * Receive notification of a mandatory parameter in blocks.
	 *
	 * @param position
	 *            position of parameter
	 * @param paramValue
	 *            value of parameter
	 */

	@Override
	public void parameter(final short position, final String paramValue)
			throws SAPException {
		try {
			// Mandatory values are tagged with the innermost open block, or with -1 at document
			// level.
			this.documentBuilder.notify(
				((Short) this.blockStack.peek()).shortValue(), position,
				paramValue);
		}
		catch (final A2LBuilderException errAB) {
			throw new SAPException(errAB, errAB.getMessage());
		}
	}

	/**
	 * Receive notification of an optional parameter fields.
	 *
	 * @param parameter
	 *            mnemonic of parameter
	 * @param position
	 *            position of the value in the parameter line
	 * @param paramValue
	 *            value of parameter
	 */
	@Override
	public void parameter(final short parameter, final short position,
		final String paramValue) throws SAPException {

		try {
			this.documentBuilder.notify(
				((Short) this.blockStack.peek()).shortValue(), parameter,
				position, paramValue);
		}
		catch (final A2LBuilderException errAB) {
			throw new SAPException(errAB, errAB.getMessage());
		}
	}

	/**
	 * Receive notification of an optional keyword line.
	 *
	 * @param keyword
	 *            mnemonic of parameter
	 */
	@Override
	public void keyword(final String keyword)
			throws SAPException {
		try {
			this.documentBuilder
					.notifyKeyword(((Short) this.blockStack.peek()).shortValue(),
						keyword);
		}
		catch (final A2LBuilderException errAB) {
			throw new SAPException(errAB, errAB.getMessage());
		}

	}

	/**
	 * Builds a text describing the line and column of a parse error.
	 *
	 * @param err
	 * @return
	 */
	private String getErrorLocation(final SAPParseException err) {
		final String location = new StringBuilder("Line no: ").
				append(err.getLineNo()).
				append(" Column No: ").append(err.getColumnNo()).
				append(" ").toString();
		return location;
	}

}
