/*
 * Fills one FunctionImpl, created together with the builder, from parser callbacks. Values under
 * block type 20 set its name, long identifier and version. Values under other block types are
 * names of related components, which go to the ReferenceResolver together with the function. There
 * is no per-block state, so notifyBlockStart and notifyBlockEnd do nothing, and
 * setReferenceResolver must be called before any referencing value arrives.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

import org.apache.logging.log4j.Level;

/**
 * The Class FunctionBuilder.
 * 
 */
public class FunctionBuilder implements A2LComponentBuilder {
	/** The function. */
	private final FunctionImpl function;

	/** The ref resolver. */
	private ReferenceResolver refResolver;
	/** The logger. */
	private static ILogger logger = A2LFactory.getLogger(FunctionBuilder.class
			.getName());

	/**
	 * Instantiates a new function builder.
	 */
	public FunctionBuilder() {
		// The function exists from construction, so each builder yields exactly one function and
		// getA2LComponent never returns null.
		this.function = new FunctionImpl();
		logger.setLevel(Level.INFO);
	}

	@Override
	public final void notify(final short blockType, final short position,
			final String paramValue) {
		if (blockType == 20) {
			if (position == 1) {
				this.function.setName(paramValue);
			} else if (position == 2) {
				this.function.setLongIdentifier(paramValue);
			}
		} else if (blockType == 14) {
			// Block types 14, 38, 25, 34 and 26 register the value under a key equal to the block
			// type.
			this.refResolver.addA2LComponent(
					(short) 14, paramValue,
					this.function);
		} else if (blockType == 38) {
			this.refResolver.addA2LComponent((short) 38,
					paramValue, this.function);
		} else if (blockType == 25) {
			this.refResolver.addA2LComponent((short) 25,
					paramValue, this.function);
		} else if (blockType == 34) {
			this.refResolver.addA2LComponent((short) 34,
					paramValue, this.function);
		} else if (blockType == 26) {
			this.refResolver.addA2LComponent((short) 26,
					paramValue, this.function);
		} else if (blockType == 43) {
			// Block type 43 is the one case with a different key: its names are registered under
			// 20, the block type this builder fills itself.
			this.refResolver.addA2LComponent((short) 20,
					paramValue, this.function);
		}
	}

	@Override
	public final void notify(final short blockType, final short parameter,
			final short position, final String paramValue) {
		if (blockType == 20) {
			// Only parameter 31 of block type 20 is used, as the function version; other optional
			// values are ignored.
			if (parameter == 31) {
				this.function.setFunctionVersion(paramValue);
			}
		}
	}

	@Override
	public final void notifyBlockEnd(final short blockType) {
		// nothing to do
	}

	@Override
	public final void notifyBlockStart(final short blockType) {
		// nothing to do
	}

	@Override
	public final A2LComponent getA2LComponent() {
		return this.function;
	}

	/**
	 * Sets the ref resolver.
	 * 
	 * @param refResolver
	 *            the new ref resolver
	 */
	public final void setReferenceResolver(final ReferenceResolver refResolver) {
		this.refResolver = refResolver;

	}

}
