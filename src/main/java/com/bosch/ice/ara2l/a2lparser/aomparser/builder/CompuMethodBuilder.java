/*
 * Collects one compu method from parser callbacks into a CompuMethodImpl, with a FormulaImpl and a
 * CoeffImpl attached to it. notifyBlockStart creates the method for block type 10 and the formula
 * for block type 18, so it must come before any notify for that block. The two notify overloads
 * then fill fields by position or by parameter id, and notifyBlockEnd attaches the formula or the
 * coefficients. Names of referenced components are not resolved here; they go to the
 * ReferenceResolver together with the method, so the resolver must be set first.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CoeffImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FormulaImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

import org.apache.logging.log4j.Level;

/**
 * The Class CompuMethodBuilder builds the CompuMethod.
 * 
 */
public class CompuMethodBuilder implements A2LComponentBuilder {
	/** The logger. */
	private static ILogger logger = A2LFactory
			.getLogger(CompuMethodBuilder.class.getName());

	/** The compu method. */
	private CompuMethodImpl compuMethodImpl;

	/** The formula. */
	private FormulaImpl formula;

	/** The coeffs. */
	private CoeffImpl coeffs;

	/** The ref resolver. */
	private ReferenceResolver refResolver;

	/**
	 * Instantiates a new compu method builder.
	 */
	public CompuMethodBuilder() {
		logger.setLevel(Level.INFO);
		if (logger.isDebugEnabled())
			logger.sendDebug("new instance created",
					MESSAGETYPE.A2LEXTD_DEBUG.name(),
					CompuMethodBuilder.class.getName(), "");
	}

	/**
	 * Under block type 10, positions 1 to 5 set the name, long identifier, conversion type, format
	 * and unit, and other positions are ignored. Under block type 18 the whole value becomes the
	 * formula text.
	 */
	@Override
	public final void notify(final short blockType, final short position,
			final String paramValue) {
		if (blockType == 10) {
			if (position == 1) {
				this.compuMethodImpl.setName(paramValue);
			} else if (position == 2) {
				this.compuMethodImpl.setLongIdentifier(paramValue);
			} else if (position == 3) {
				this.compuMethodImpl.setConversionType(paramValue);
			} else if (position == 4) {
				this.compuMethodImpl.setFormat(paramValue);
			} else if (position == 5) {
				this.compuMethodImpl.setUnit(paramValue);
			}
		} else if (blockType == 18) {
			if (blockType == 18) {
				this.formula.setFormula(paramValue);
			}
		} else {
			if (logger.isDebugEnabled())
				logger.sendDebug(
						"trying to fill the mandatory field in CompuMethod builder, but the blockType is different",
						MESSAGETYPE.A2LEXTD_DEBUG.name(),
						CompuMethodBuilder.class.getName(), "");
		}
	}

	@Override
	public A2LComponent getA2LComponent() {
		// Returns null until a block of type 10 has started.
		return this.compuMethodImpl;
	}

	@Override
	public final void notify(final short blockType, final short parameter,
			final short position, final String paramValue) {
		if (logger.isDebugEnabled()) {
			logger.sendDebug("CompuMethodBuilder notified with 4 arguments",
					MESSAGETYPE.A2LEXTD_DEBUG.name(),
					CompuMethodBuilder.class.getName(), "");
		}

		// The inverse formula arrives as parameter 25 inside block type 18 and is stored on the
		// formula object that notifyBlockStart created.
		if (blockType == 18
				&& parameter == 25) {
			this.formula.setFormulaInverse(paramValue);
		}
		if (blockType == 10) {
			// Parameters 27, 28 and 107 carry the name of another component. That name and this
			// compu method go to the resolver under keys 11, 45 and 56.
			if (parameter == 27) {
				this.refResolver.addA2LComponent(
						(short) 11, paramValue, this.compuMethodImpl);
			} else if (parameter == 28) {
				this.refResolver.addA2LComponent(
						(short) 45, paramValue, this.compuMethodImpl);
			} else if (parameter == 107) {
				this.refResolver.addA2LComponent(
						(short) 56, paramValue,
						this.compuMethodImpl);
			} else if (parameter == 26) {
				// The coefficient object is created when the first coefficient arrives. A block
				// with no parameter 26 or 106 leaves coeffs null, and notifyBlockEnd then attaches
				// null.
				if (this.coeffs == null) {
					this.coeffs = new CoeffImpl();
				}
				// Positions 1 to 6 set coefficients A to F, so position 3 with "0.5" sets C to
				// 0.5; other positions are dropped. A value that is not a number makes
				// Double.parseDouble throw an unchecked NumberFormatException out of notify.
				switch (position) {
				case 1:
					this.coeffs.setA(Double.parseDouble(paramValue));
					break;
				case 2:
					this.coeffs.setB(Double.parseDouble(paramValue));
					break;
				case 3:
					this.coeffs.setC(Double.parseDouble(paramValue));
					break;
				case 4:
					this.coeffs.setD(Double.parseDouble(paramValue));
					break;
				case 5:
					this.coeffs.setE(Double.parseDouble(paramValue));
					break;
				case 6:
					this.coeffs.setF(Double.parseDouble(paramValue));
					break;
				default:
					break;
				}
			} else if (parameter == 106) {
				if (this.coeffs == null) {
					this.coeffs = new CoeffImpl();
				}
				// Parameter 106 holds only two values: position 1 for the linear A and position 2
				// for the linear B.
				switch (position) {
				case 1:
					this.coeffs.setLinearA(Double.parseDouble(paramValue));
					break;
				case 2:
					this.coeffs.setLinearB(Double.parseDouble(paramValue));
					break;
				default:
					break;
				}
			}
		}

	}

	@Override
	public final void notifyBlockEnd(final short blockType) {
		// The formula is attached when its block 18 ends, and the coefficients when the enclosing
		// block 10 ends.
		if (blockType == 18) {
			this.compuMethodImpl.setFormula(this.formula);
		}
		if (blockType == 10) {
			this.compuMethodImpl.setCoeff(this.coeffs);
		}
	}

	@Override
	public final void notifyBlockStart(final short blockType) {
		if (blockType == 18) {
			this.formula = new FormulaImpl();
		} else if (blockType == 10) {
			this.compuMethodImpl = new CompuMethodImpl();
		}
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
