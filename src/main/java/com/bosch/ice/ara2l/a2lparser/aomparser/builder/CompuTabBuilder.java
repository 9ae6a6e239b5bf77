/*
 * Builds one of three table components (CompuTabImpl, CompuVTabImpl or CompuVTabRangeImpl) from
 * parser callbacks for block types 11, 12 and 13. notifyBlockStart creates the object for the
 * block type. The three-argument notify sends positional values to the matching fill method, and
 * the four-argument notify sets default values. Table rows arrive as a run of positional values,
 * so pending input values are kept in fields between calls and a row is committed only when its
 * last value arrives. A positional value that fails number parsing surfaces as
 * A2LBuilderException.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabRangeImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;

/**
 * The Class CompuTabBuilder builds the Compu tabs (CompuTab, CompuVTab,
 * CompuVTabRange).
 * 
 */
public class CompuTabBuilder implements A2LComponentBuilder {

	/** The logger. */
	private static ILogger logger = A2LFactory
			.getLogger(CompuTabBuilder.class.getName());

	/** The compu tab. */
	private CompuTabImpl compuTab;

	/** The compu v tab. */
	private CompuVTabImpl compuVTab;

	/** The compu v tab range. */
	private CompuVTabRangeImpl compuVTabRange;

	/** The triples. */
	private List triples = null;

	/** The in val. */
	private Float inVal = null;

	/** The in val min. */
	private Float inValMin = null;

	/** The in val max. */
	private Float inValMax = null;

	/** The out val. */
	private String outVal = null;

	/**
	 * Instantiates a new CompuTab builder.
	 */
	public CompuTabBuilder() {
		logger.setLevel(Level.INFO);
	}

	@Override
	public final void notify(final short blockType, final short position,
			final String paramValue) throws A2LBuilderException {
		if (logger.isDebugEnabled()) {
			logger.sendDebug(
					"notify " + " with Mandatory field " + "BlockType "
							+ A2LBlockConstants.getString(blockType) + "\n\t\t"
							+ " position: " + position + " paramValue: "
							+ paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(),
					CompuTabBuilder.class.getName(), "");
		}
		// Other block types are ignored without any message.
		if (blockType == 11) {
			this.fillCompuTab(position, paramValue);
		} else if (blockType == 12) {
			try {
				this.fillCompuVTAb(position, paramValue);
			} catch (A2LBuilderException e) {
				// Wraps the exception from fillCompuVTAb in a new one whose message names the
				// compuVTab.
				throw new A2LBuilderException(e,
						"error while building compuVTab");

			}
		} else if (blockType == 13) {
			this.fillCompuVTAbRange(position, paramValue);
		}
	}

	/**
	 * Fill compu tab.
	 * 
	 * @param position
	 *            the position
	 * @param paramValue
	 *            the param value
	 * 
	 * @throws A2LBuilderException
	 *             the a2l builder exception
	 */
	private void fillCompuTab(final short position, final String paramValue)
			throws A2LBuilderException {
		if (position == 1) {
			this.compuTab.setName(paramValue);
		} else if (position == 2) {
			this.compuTab.setLongIdentifier(paramValue);
		} else if (position == 3) {
			this.compuTab.setConversionType(paramValue);
		} else if (position == 4) {
			// The number of value pairs must be an integer. A value such as "3.0" fails
			// Integer.parseInt and is reported as A2LBuilderException.
			try {
				this.compuTab.setNumberValuePairs(Integer.parseInt(paramValue));
			} catch (NumberFormatException e) {
				A2LBuilderException omErr = new A2LBuilderException(
						"error while setting the NumberValuePairs in CompuTabBuilder: position "
								+ position + " paramValue: " + paramValue);
				throw omErr;
			}
		} else if (position == 5) {
			try {
				// Positions 5 and 6 alternate for each row. Position 5 parks the input in inVal,
				// and position 6 pairs it with the parsed output, so "0" followed by "1.5" stores
				// the pair 0.0 to 1.5.
				this.inVal = Float.parseFloat(paramValue);
			} catch (NumberFormatException e) {
				A2LBuilderException omErr = new A2LBuilderException(
						"error while parsing for inVal in CompuTabBuilder: position "
								+ position + " paramValue: " + paramValue);
				throw omErr;
			}
		} else if (position == 6) {
			try {
				this.compuTab.addValuePairs(this.inVal, Float
						.parseFloat(paramValue));
				// Clearing inVal after each stored pair keeps one row's input from being reused by
				// the next row.
				this.inVal = null;
			} catch (NumberFormatException e) {
				A2LBuilderException omErr = new A2LBuilderException(
						"error while parsing Float value in CompuTabBuilder: position "
								+ position + " paramValue: " + paramValue);
				throw omErr;
			}
		}
	}

	/**
	 * Fill compu v t ab.
	 * 
	 * @param position
	 *            the position
	 * @param paramValue
	 *            the param value
	 * 
	 * @throws A2LBuilderException
	 *             the a2l builder exception
	 */
	private void fillCompuVTAb(final short position, final String paramValue)
			throws A2LBuilderException {
		if (position == 1) {
			this.compuVTab.setName(paramValue);
		} else if (position == 2) {
			this.compuVTab.setLongIdentifier(paramValue);
		} else if (position == 3) {
			this.compuVTab.setConversionType(paramValue);
		} else if (position == 4) {
			try {
				this.compuVTab.setNumberValuePairs(Integer
						.parseInt(paramValue));
			} catch (NumberFormatException e) {
				A2LBuilderException omErr = new A2LBuilderException(
						"error while parsing for inVal in CompuTabBuilder: position "
								+ position + " paramValue: " + paramValue);
				throw omErr;
			}
		} else if (position == 5) {

			try {
				// "12.5" parses directly as a float. "0x1F" fails here, and Long.decode then reads
				// it as 31, which is stored as 31.0.
				this.inVal = Float.parseFloat(paramValue);
			} catch (NumberFormatException e) {
				// fall back to decimal, hex or octal integer notation
				try {
					this.inVal = Long.decode(paramValue).floatValue();
				} catch (NumberFormatException e1) {
					A2LBuilderException omErr = new A2LBuilderException(
							"error while setting the inVal in CompuVTab: position "
									+ position + " paramValue: " + paramValue);
					throw omErr;
				}
			}
		} else if (position == 6) {
			// Unlike the plain table, the output is kept as text and paired with the input value
			// parsed at position 5.
			this.compuVTab.addValuePairs(this.inVal, paramValue);
			this.inVal = null;
		}
	}

	/**
	 * Fill compu v t ab range.
	 * 
	 * @param position
	 *            the position
	 * @param paramValue
	 *            the param value
	 * 
	 * @throws A2LBuilderException
	 *             the a2l builder exception
	 */
	private void fillCompuVTAbRange(final short position,
			final String paramValue) throws A2LBuilderException {
		// Any NumberFormatException from the integer or float parses below becomes an
		// A2LBuilderException with the same message.
		try {
			if (position == 1) {
				this.compuVTabRange.setName(paramValue);
			} else if (position == 2) {
				this.compuVTabRange.setLongIdentifier(paramValue);
			} else if (position == 3) {
				this.compuVTabRange.setNumberValueTriples(Integer
						.parseInt(paramValue));
			} else if (position == 4) {
				// Each row starts at position 4 with a new list, so the list already passed to
				// addValueTriples for the previous row is not appended to.
				this.triples = new ArrayList();
				this.inValMin = Float.parseFloat(paramValue);
				// add the InValMin to the triples list.
				this.triples.add(this.inValMin);
			} else if (position == 5) {
				this.inValMax = Float.parseFloat(paramValue);
				// add the InValMax to the triples list.
				this.triples.add(this.inValMax);
			} else if (position == 6) {
				this.outVal = paramValue;
				// add the OutVal to the triples list.
				this.triples.add(this.outVal);
				try {
					// The row is now complete: "0", "10", "LOW" gives [0.0, 10.0, "LOW"]. An
					// AOMException from adding it is rethrown as A2LBuilderException.
					this.compuVTabRange.addValueTriples(this.triples);
				} catch (AOMException e) {
					throw new A2LBuilderException(e, e.getMessage());
				}
				// Resetting the pending values after the commit leaves no part of this row behind
				// for the next one.
				this.inValMin = null;
				this.inValMax = null;
				this.outVal = null;
			}
		} catch (NumberFormatException numFrmtExp) {
			throw new A2LBuilderException(numFrmtExp, numFrmtExp.getMessage());
		}
	}

	@Override
	public final void notify(final short blockType, final short parameter,
			final short position, final String paramValue) {
		if (logger.isDebugEnabled()) {
			logger.sendDebug("notify acitveBuilder" + " with Optional field "
					+ "BlockType " + A2LBlockConstants.getString(blockType)
					+ "\n\t\t" + " parameter: " + A2LKeyword.getString(parameter)
					+ " position: " + position + " paramValue: " + paramValue,
					MESSAGETYPE.A2LEXTD_DEBUG.name(),
					CompuTabBuilder.class.getName(), "");
		}
		// Parameter 29 carries a text default for all three table types, and parameter 108 a
		// numeric default for block type 11 only. Double.parseDouble is not wrapped here, so a bad
		// numeric default escapes as NumberFormatException.
		if (blockType == 11) {
			if (parameter == 29) {
				this.compuTab.setDefaultValue(paramValue);
			} else if (parameter == 108) {
				this.compuTab.setDefaultValueNumeric(Double
						.parseDouble(paramValue));
			}
		} else if (blockType == 12) {
			if (parameter == 29) {
				this.compuVTab.setDefaultValue(paramValue);
			}
		} else if (blockType == 13) {
			if (parameter == 29) {
				this.compuVTabRange.setDefaultValue(paramValue);
			}
		}
	}

	/**
	 * Block end only logs. The built object stays in its field for getA2LComponent.
	 */
	@Override
	public final void notifyBlockEnd(final short blockType) {
		if (blockType == 11) {
			if (logger.isDebugEnabled()) {
				logger.sendDebug("End of Block: COMPU_TAB",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		} else if (blockType == 12) {
			if (logger.isDebugEnabled()) {
				logger.sendDebug("End of Block: COMPU_VTAB",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		} else if (blockType == 13) {
			if (logger.isDebugEnabled()) {
				logger.sendDebug("End of Block: COMPU_VTAB_RANGE",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		}
	}

	@Override
	public final void notifyBlockStart(final short blockType) {
		// Each block start replaces the object for that block type only; the fields of the other
		// two types keep what they held.
		if (blockType == 11) {
			this.compuTab = new CompuTabImpl();
			if (logger.isDebugEnabled()) {
				logger.sendDebug("start of Block: COMPU_TAB",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		} else if (blockType == 12) {
			this.compuVTab = new CompuVTabImpl();
			if (logger.isDebugEnabled()) {
				logger.sendDebug("start of Block: COMPU_VTAB",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		} else if (blockType == 13) {
			this.compuVTabRange = new CompuVTabRangeImpl();
			if (logger.isDebugEnabled()) {
				logger.sendDebug("start of Block: COMPU_VTAB_RANGE",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuTabBuilder.class.getName(), "");
			}
		}
	}

	@Override
	public final A2LComponent getA2LComponent() {
		// Checks the fields in the fixed order plain table, value table, range table and returns
		// the first non-null one. On a builder that has seen more than one block type, the
		// earliest in that order wins; if no block has started, the result is null.
		if (this.compuTab != null) {
			return this.compuTab;
		}
		if (this.compuVTab != null) {
			return this.compuVTab;
		}
		if (this.compuVTabRange != null) {
			return this.compuVTabRange;
		}
		return null;
	}

}
