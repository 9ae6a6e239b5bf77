/*
 * Builds one measurement object model from a stream of parser callbacks keyed by numeric block and
 * parameter codes. The parser is expected to call notifyBlockStart for block 28 (measurement), 5
 * (bit operation) or 1 (annotation) to create a fresh object, then the two notify overloads to
 * fill it, then notifyBlockEnd to attach finished sub-objects to the measurement. Named references
 * are not linked here; they are handed to the ReferenceResolver, which must be set before any
 * notify call. getA2LComponent returns whatever measurement the last block 28 start created.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.BitOperationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MatrixDimensionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MaxRefreshImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SymbolLinkImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;

import java.math.BigInteger;

/**
 * Class to create an instance of <code>Measurement</code> from A2L.
 */
public class MeasurementBuilder implements A2LComponentBuilder {
	/**
	 * Component which is build by the <code>MeasurementBuilder</code>
	 */
	private MeasurementImpl measurement;

	/**
	 * Sub components of <code>Measurement</code>
	 */
	private BitOperationImpl bitOperation;
	/**
	 * Created lazily on the first max-refresh parameter and attached to the measurement only when
	 * block 28 ends.
	 */
	private MaxRefreshImpl maxRefresh;
	/**
	 * Created lazily on the first matrix-dimension parameter and attached together with maxRefresh
	 * at the end of block 28.
	 */
	private MatrixDimensionImpl matrixDim;
	/**
	 * Replaced on each annotation block start and set to null after the annotation block ends, so
	 * annotation parameters are only valid between those two events.
	 */
	AnnotationImpl annotation;
	/**
	 * Holds a symbol link while its name is known but its offset is not; the offset parameter
	 * completes it.
	 */
	private SymbolLinkImpl symbolLink;

	/**
	 * Reference resolver to assign a components children of <code>Measurement</code>
	 */
	private ReferenceResolver refResolver;

	/**
	 * Logger of <code>MeasurementBuilder</code>
	 */
	private static ILogger logger = A2LFactory.getLogger(MeasurementBuilder.class.getName());

	/**
	 * Method to set the parameter values for Measurement.
	 * 
	 * @param blockType
	 *            the type of the block the parameter belongs to
	 * @param paramType
	 *            indicates the position of paramValue
	 * @param paramValue
	 *            the value of the parameter
	 */
	public final void notify(final short blockType, final short paramType, final String paramValue)
			throws A2LBuilderException {
		// 28: measurement block
		if (blockType == 28) {
			// Positions 1 to 8 map to fixed measurement fields; any other position is silently
			// ignored. Requires notifyBlockStart(28) to have created the measurement, or the
			// setters hit a null field.
			switch (paramType) {
			case 1:
				measurement.setName(paramValue);
				break;
			case 2:
				measurement.setLongIdentifier(paramValue);
				break;
			case 3:
				measurement.setDatatype(paramValue);
				break;
			case 4:
				// The value is a name to look up later, so only the name, the numeric kind code 10
				// and the owning measurement are registered with the resolver.
				refResolver.addA2LComponent((short) 10, paramValue, measurement);
				break;
			case 5:
				try {
					// Parsing happens before the setter, so a malformed value such as "8.5" throws
					// before the measurement changes and is reported as an A2LBuilderException
					// naming the position and raw text.
					measurement.setResolution(Integer.parseInt(paramValue));
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the resolution for measurement: " + "position "
							+ paramType + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 6:
				try {
					// Both the parsed float and the raw text are stored; the string keeps the
					// exact source spelling (for example "0.10"), which the float alone would
					// lose. A parse failure leaves both unset.
					measurement.setAccuracy(Float.parseFloat(paramValue));
					measurement.setAccuracyStr(paramValue);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the accuracy for measurement: " + "position "
							+ paramType + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 7:
				try {
					// As with accuracy, the double and its original text are kept side by side,
					// and a bad value changes neither.
					measurement.setLowerLimit(Double.parseDouble(paramValue));
					measurement.setLowerLimitStr(paramValue);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the lowerLimit for measurement: " + "position "
							+ paramType + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 8:
				try {
					measurement.setUpperLimit(Double.parseDouble(paramValue));
					measurement.setUpperLimitStr(paramValue);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the upperLimit for measurement: " + "position "
							+ paramType + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			default:
				break;
			}
		} else if (blockType == 21) {
			// Values of block 21 are registered for later resolution against this measurement
			// under kind code 20.
			refResolver.addA2LComponent((short) 20, paramValue, measurement);
		} else if (blockType == 2) {
			try{
				// Appends text to the annotation created by the last block 1 start; an
				// AOMException is rewrapped so callers only see A2LBuilderException, with the
				// original as cause.
				annotation.addAnnotationText(paramValue);
			}catch(AOMException e){
				throw new A2LBuilderException(e, e.getMessage());
			}
		} else if (blockType == 52) {
			// Values of block 52 are registered for later resolution under kind code 28.
			refResolver.addA2LComponent((short) 28, paramValue, measurement);
		}
	}

	/**
	 * Method to set the parameter values for sub components in Measurement like Array_size,symbollink, maxRefresh.
	 * 
	 * @param blockType
	 *            indicates the blockType of sub component of Measurement like symbollink
	 * @param paramType
	 *            indicates which parameter of the block is set
	 * @param paramNo
	 *            indicates the position of paramValue
	 * @param paramValue
	 *            the value of the parameter
	 * @throws A2LBuilderException 
	 */
	public final void notify(final short blockType, final short paramType, final short paramNo,
			final String paramValue) throws A2LBuilderException {
		// 28: measurement block
		if (blockType == 28) {
			// Here paramType selects the keyword and paramNo the argument within it; unknown
			// keywords are ignored.
			switch (paramType) {
			case 4:
				measurement.setDisplayIdentifier(paramValue);
				break;
			case 34:
				// A presence flag: the value text is ignored and seeing the keyword at all sets
				// writable.
				measurement.setWritable(true);
				break;
			case 3:
				measurement.setFormat(paramValue);
				break;
			case 35:
				try {
					// Decimal only, via Integer.parseInt; "0x10" is rejected and reported with its
					// position.
					measurement.setArraySize(Integer.parseInt(paramValue));
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the ArraySize for measurement: " + "position "
							+ paramNo + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 6:
				try {
					BigInteger bitMask;
					// The mask is always read as hexadecimal: "0xFF", "0XFF" and "FF" all give
					// 255, and "10" gives 16, never ten. BigInteger avoids overflow for masks
					// wider than 64 bits.
					if((paramValue.startsWith("0x"))|| (paramValue.startsWith("0X"))){
						bitMask = new BigInteger(paramValue.substring(2), 16);
					}else{
						bitMask = new BigInteger(paramValue, 16);
					}
					measurement.setBitMask(bitMask);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while bitMask the resolution for measurement: " + "position "
							+ paramNo + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 5:
				measurement.setByteOrder(paramValue);
				break;
			case 11:
				// paramNo 1 is the scaling unit and 2 the rate; other argument numbers create the
				// object but set nothing.
				if (maxRefresh == null) {
					maxRefresh = new MaxRefreshImpl();
				}

				if (paramNo == 1) {
					try {
						maxRefresh.setScalingUnit(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the ScalingUnit for MaxRefresh: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				} else if (paramNo == 2) {
					try {
						maxRefresh.setRate(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the rate for MaxRefresh: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				}
				break;
			case 36:
				try {
					// Long.decode accepts decimal, "0x"/"0X"/"#" hexadecimal and leading-zero
					// octal, so "0x100" gives 256 and "010" gives 8.
					measurement.setECUAddress(Long.decode(paramValue));
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the ECUAddress for Measurement: " + "position "
							+ paramNo + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 37:
				try {
					measurement.setErrorMask(paramValue);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the ErrorMask for Measurement: " + "position "
							+ paramNo + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			case 9:
				// The value is a name resolved later under kind code 30.
				refResolver.addA2LComponent((short) 30, paramValue, measurement);
				break;
			case 109:
				// Like writable, a flag whose value text is ignored.
				measurement.setDiscrete(true);
				break;
			case 112:
				// The link is attached to the measurement and the field cleared only when argument
				// 2 (the offset) arrives, so the next link starts from a new object.
				if (symbolLink == null) {
					symbolLink = new SymbolLinkImpl();
				}
				if (paramNo == 1) {
					symbolLink.setName(paramValue);
				} else if (paramNo == 2) {
					symbolLink.setOffset(Long.parseLong(paramValue));
					measurement.setSymbolLink(symbolLink);
					symbolLink = null;
				}
				break;
			case 110:
				measurement.setLayout(paramValue);
				break;
			case 113:
				measurement.setPhysUnit(paramValue);
				break;
			case 13:
				// Arguments 1, 2 and 3 set X, Y and Z; a missing argument leaves that dimension at
				// whatever MatrixDimensionImpl starts with.
				if (matrixDim == null) {
					matrixDim = new MatrixDimensionImpl();
				}

				if (paramNo == 1) {
					try {
						matrixDim.setXDimension(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the XDimension for MatrixDim: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				} else if (paramNo == 2) {
					try {
						matrixDim.setYDimension(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the YDimension for MatrixDim: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				} else if (paramNo == 3) {
					try {
						matrixDim.setZDimension(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the ZDimension for MatrixDim: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				}
				break;
			case 101:
				try {
					// Short.decode limits the extension to -32768..32767; "0x8000" is out of range
					// and becomes an A2LBuilderException. The result widens to int, and the raw
					// text is stored as well.
					final int ECUExtn = Short.decode(paramValue);
					measurement.setECUAddressExtension(ECUExtn);
					measurement.setEcuAddressExtnStr(paramValue);
				} catch (NumberFormatException e) {
					final A2LBuilderException omErr = new A2LBuilderException("error while setting the ECUAddressExtn for Measurement: "
							+ "position " + paramNo + " paramValue: " + paramValue);
					throw omErr;
				}
				break;
			default:
				break;
			}
		}

		// 5: bit operation block
		if (blockType == 5) {
			// Requires notifyBlockStart(5) to have created bitOperation; the object is attached to
			// the measurement only at block 5 end.
			switch (paramType) {
			case 15:
				// The shift direction is set on every call for this keyword, but the position
				// count is only read from argument 1.
				bitOperation.setLeftShift(true);
				if (paramNo == 1) {
					try {
						bitOperation.setNoOfPositionLeft(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the NoOfPositon for BitOperation: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				}
				break;
			case 16:
				bitOperation.setRightShift(true);
				if (paramNo == 1) {
					try {
						bitOperation.setNoOfPositionRight(Integer.parseInt(paramValue));
					} catch (NumberFormatException e) {
						final A2LBuilderException omErr = new A2LBuilderException("error while setting the NoOfPositon for BitOperation: " + "position "
								+ paramNo + " paramValue: " + paramValue);
						throw omErr;
					}
				}
				break;
			case 17:
				bitOperation.setSignExtend(true);
				break;
			default:
				break;
			}
		}
		
		// 1: annotation block
		if (blockType == 1) {
			// Label and origin are independent checks on the current annotation; other parameter
			// codes in block 1 are ignored.
			if (paramType == 18) {
				annotation.setAnnotationLabel(paramValue);
			}
			if(paramType== 19){
				annotation.setAnnotationOrigin(paramValue);
			}
		}
	}

	/**
	 * Method for attaching the sub components built since a previous
	 * <code>BLOCK_START</code>event.
	 * 
	 * @param blockType
	 *            the type of the currently finished block
	 */
	public final void notifyBlockEnd(final short blockType) {

		// Attaches the lazily built sub-objects; either may be null if its keyword never appeared.
		if (blockType == 28) {
			measurement.setMatrixDim(matrixDim);
			measurement.setMaxRefresh(maxRefresh);
		} else if (blockType == 5) {
			measurement.setBitOperation(bitOperation);
		} else if(blockType == 1){
			try {
				// A failure to add the annotation is logged as a warning instead of thrown, so
				// parsing continues with the measurement lacking that annotation.
				measurement.addAnnotations(annotation);
			} catch (AOMException e) {
				logger.sendWarning(e.getMessage(),MESSAGETYPE.A2LEXTD_WARN.name(), MeasurementBuilder.class.getName(),"");
			}
			// Cleared after attaching so block 2 text cannot be appended to an annotation that is
			// already stored.
			this.annotation=null;
		}
	}

	/**
	 * Method for creating a <code>A2LComponent</code> insatnce.
	 * 
	 * @param blockType
	 *            the type of the recently found block
	 */
	public final void notifyBlockStart(final short blockType) {
		// Each block start replaces the previous object in its field, so getA2LComponent must be
		// called before the next measurement begins.
		if (blockType == 28) {
			measurement = new MeasurementImpl();
		} else if (blockType == 5) {
			bitOperation = new BitOperationImpl();
		} else if (blockType == 1){
			annotation = new AnnotationImpl();
		}
	}

	/**
	 * Method to get the built instance of <code>A2LComponent</code>.
	 * 
	 * @return <code>A2LComponent</code>
	 */
	public final A2LComponent getA2LComponent() {
		// Null until the first block 28 start; otherwise the measurement currently being or last
		// built.
		return measurement;
	}

	/**
	 * Must be called before any notify that registers a reference, since those calls use this
	 * resolver directly.
	 */
	public final void setReferenceResolver(final ReferenceResolver refResolvr) {
		this.refResolver = refResolvr;
	}
}
