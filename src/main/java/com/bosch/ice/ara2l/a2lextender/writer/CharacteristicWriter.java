package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.format.AnnotationFormatter;
import com.bosch.ice.ara2l.a2lextender.format.DependentCharacteristicFormatter;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.IfDataUtility;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * The class CharacteristicWriter copies a Characteristic Block from the input
 * stream and modifies its content if necessary, according to the data stored in
 * the A2LObjectModule (AOM)
 */

public class CharacteristicWriter implements A2LWriterDelegate {

	private static ILogger logger = A2LFactory
			.getLogger(CharacteristicWriter.class.getName());
	private Module module;

	private Characteristic charac;

	private AxisDescr axisDescr;

	private int axisDescrCounter;
	/**
	 * This is cache that stores the characterisic information. while writing
	 * this data will be collected into a properly formatted string passed to
	 * the writer. This buffer is reused for writing normal characteristc and
	 * modified characteristic.
	 */
	private final StringBuilder characBuffer = new StringBuilder();

	/**
	 * This is the writer associated with CharacteristicWriter
	 */
	private Writer writer;

	char[] whiteSpacesOfCharacteristicBlock;

	public void setWhiteSpacesOfCharacteristicBlock(
			char[] whiteSpacesOfCharacteristicBlock) {
		this.whiteSpacesOfCharacteristicBlock = whiteSpacesOfCharacteristicBlock;
	}

	/**
	 * A boolean variable which helps to distinguish between the first
	 * <CHARACTERISTIC> block and the rest of the <CHARACTERISTIC> blocks.
	 */
	private boolean firstCharacteristicBlock = true;

	public boolean isFirstCharacteristicBlock() {
		return firstCharacteristicBlock;
	}

	public void setFirstCharacteristicBlock(boolean firstCharacteristicBlock) {
		this.firstCharacteristicBlock = firstCharacteristicBlock;
	}

	/**
	 * This is a utility class used for reading and writing the ifData block.
	 */
	IfDataUtility utility = new IfDataUtility();

	/**
	 * Characteristic that needs to be removed from file is indicated by this
	 * flag.
	 */
	private boolean isCharacRemoved = false;

	/**
	 * This is a string buffer which is used to build the ifData block of a
	 * module.
	 */
	private final StringBuilder ifDataBuilder = new StringBuilder();;

	/**
	 * Flag for checking whether characteristic is modified or not
	 */
	private boolean isCharacModified = false;

	/**
	 * Contains the reference to instance of {@link A2LModuleWriter}
	 */
	private A2LModuleWriter a2lModuleWriter;

	public A2LModuleWriter getA2lModuleWriter() {
		return a2lModuleWriter;
	}

	public void setA2lModuleWriter(A2LModuleWriter moduleWriter) {
		this.a2lModuleWriter = moduleWriter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notify(short block_type, short position, String param_value)
			throws A2LWriterException {
		String stringToWrite = param_value;
		// 8: CHARACTERISTIC block
		if (block_type == 8) {
			if (position == 1) {
				// Check in aom whether this characteristic is modified or not.
				CheckInAOM(stringToWrite);

			} else if (position == 2) {
				if (isCharacModified) {
					stringToWrite = Utilities
							.addDoubleQuotesForLongID(this.charac
									.getLongIdentifier());
				}

			} else if (position == 6) {
				if (isCharacModified) {
					try {
						// Raw bit patterns are compared so the original text is kept whenever the
						// value is unchanged. For example, "1.0E2" stays as written when the model
						// holds 100.0f, and 0.0 versus -0.0 counts as a change.
						if (Float.floatToRawIntBits(Float
								.parseFloat(stringToWrite)) != Float
								.floatToRawIntBits(this.charac.getMaxDiff())) {
							Float maxdiffVal = this.charac.getMaxDiff();
							// Float.toString renders the model value, e.g. 0.5f becomes "0.5".
							stringToWrite = maxdiffVal.toString();
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}

			} else if (position == 7) {
				// Only replace the conversion when one is associated.
				if (isCharacModified && this.charac.getConversion() != null) {
					stringToWrite = this.charac.getConversion().getName();
				}

			} else if (position == 8) {
				if (isCharacModified) {
					try {
						// The lower limit is rewritten only when its bits differ from the parsed
						// input. It is then rendered with the characteristic's own format.
						if (Double.doubleToRawLongBits(Double
								.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(this.charac
										.getLowerLimit())) {
							stringToWrite = Utilities
									.double2string(this.charac.getFormat(),
											this.charac.getLowerLimit());
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}

			} else if (position == 9) {
				if (isCharacModified) {
					try {
						if (Double.doubleToRawLongBits(Double
								.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(this.charac
										.getUpperLimit())) {
							stringToWrite = Utilities
									.double2string(this.charac.getFormat(),
											this.charac.getUpperLimit());
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}
			}
		// 3: AXIS_DESCR block
		} else if (block_type == 3) {
			if (isCharacModified) {
				if (position == 2) {
					// The input quantity is replaced only when the model has one; otherwise the
					// original token is kept.
					if (this.axisDescr.getInputQuantity() != null)
						stringToWrite = this.axisDescr.getInputQuantity()
								.getName();
				}

				if (position == 3) {
					if (this.axisDescr.getConversion() != null)
						stringToWrite = this.axisDescr.getConversion()
								.getName();
				}

				if (position == 5) {
					try {
						// Axis limits are rendered with the axis format, not the characteristic
						// format.
						if (Double.doubleToRawLongBits(Double
								.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(this.axisDescr
										.getLowerLimit())) {
							stringToWrite = Utilities.double2string(
									this.axisDescr.getFormat(),
									this.axisDescr.getLowerLimit());
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				} else if (position == 6) {
					try {
						if (Double.doubleToRawLongBits(Double
								.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(this.axisDescr
										.getUpperLimit())) {
							stringToWrite = Utilities.double2string(
									this.axisDescr.getFormat(),
									this.axisDescr.getUpperLimit());
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}
			}
		}
		// For a removed characteristic, every token is dropped so that the whole block disappears
		// from the output.
		if (!isCharacRemoved)
			this.characBuffer.append(stringToWrite);
	}

	/**
	 * Check in AOM the characteristic name whether it is Modified or not.
	 * 
	 * @param characName
	 */
	private void CheckInAOM(String characName) {
		// A characteristic that is no longer found in the module is treated as removed. Status 1
		// marks it modified; any other status copies the block unchanged.
		this.charac = this.module.getCharacteristic(characName);
		if (this.charac == null)
			this.isCharacRemoved = true;
		else if (((A2LModifier) this.charac).getStatus() == 1)
			// status 1: modified
			isCharacModified = true;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notify(short block_type, short parameter, short position,
			String param_value) throws A2LWriterException {
		String stringToWrite = param_value;
		if (block_type == 8) {
			if (isCharacModified) {
				// 2: extended limits, 3: format, 4: display identifier
				if (parameter == 2) {
					if (position == 1) {
						try {
							if (Double.doubleToRawLongBits(Double
									.parseDouble(stringToWrite)) != Double
									.doubleToRawLongBits(this.charac
											.getExtLowerLimit())) {
								stringToWrite = Utilities.double2string(
										this.charac.getFormat(),
										this.charac.getExtLowerLimit());
							}
						} catch (NumberFormatException errNF) {
							throw new A2LWriterException(errNF,
									errNF.getMessage());
						}
					} else {
						try {
							if (position == 2
									&& (Double.doubleToRawLongBits(Double
											.parseDouble(stringToWrite)) != Double
											.doubleToRawLongBits(this.charac
													.getExtUpperLimit()))) {
								stringToWrite = Utilities.double2string(
										this.charac.getFormat(),
										this.charac.getExtUpperLimit());
							}
						} catch (NumberFormatException errNF) {
							throw new A2LWriterException(errNF,
									errNF.getMessage());
						}
					}

				} else if (parameter == 3) {
					if (position == 1) {
						stringToWrite = Utilities.addDoubleQuotes(this.charac
								.getFormat());
					}
				} else if (parameter == 4) {
					if (position == 1
							&& this.charac.getDisplayIdentifier() != null) {
						// An existing DISPLAY_IDENTIFIER value is replaced here when the model
						// has one; writeDisplayId adds the line only when the keyword is absent.
						stringToWrite = this.charac.getDisplayIdentifier();
					}
				}
			}
		} else if (block_type == 3) {
			if (isCharacModified) {
				if (parameter == 2) {
					if (position == 1) {
						try {
							if (Double.doubleToRawLongBits(Double
									.parseDouble(stringToWrite)) != Double
									.doubleToRawLongBits(this.axisDescr
											.getLowerExtLimit())) {
								stringToWrite = Utilities.double2string(
										this.axisDescr.getFormat(),
										this.axisDescr.getLowerExtLimit());
							}
						} catch (NumberFormatException errNF) {
							throw new A2LWriterException(errNF,
									errNF.getMessage());
						}
					} else {
						try {
							if (position == 2) {
								if (Double.doubleToRawLongBits(Double
										.parseDouble(stringToWrite)) != Double
										.doubleToRawLongBits(this.axisDescr
												.getUpperExtLimit())) {
									stringToWrite = Utilities.double2string(
											this.axisDescr.getFormat(),
											this.axisDescr.getUpperExtLimit());
								}
							}
						} catch (NumberFormatException errNF) {
							throw new A2LWriterException(errNF,
									errNF.getMessage());
						}
					}

				}
				else if (parameter == 3) {
					if (position == 1) {
						stringToWrite = Utilities.addDoubleQuotes(this.axisDescr
								.getFormat());
					}
				}
			}
		}
		if (!isCharacRemoved)
			this.characBuffer.append(stringToWrite);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyBlockEnd(short block_type) throws A2LWriterException {

		if (block_type == 8) {
			// This runs before the removal check, so it also happens for removed characteristics.
			this.a2lModuleWriter.setWriteToBuffer(false);
			if (!isCharacRemoved) {
				try {
					String NewAnnot = this.writeNewAnnotation();

					// Find the index of "end" for writing the sub blocks
					int index = this.characBuffer.lastIndexOf("/end");
					if (index == -1) {
						throw new A2LWriterException("end of block not found");
					}

					// If annotation descriptor is not blank
					if (!"".equals(NewAnnot)) {
						// add separator after that
						this.characBuffer.insert(index,
								System.getProperty("line.separator"));
						// insert start of annotation descriprtion
						this.characBuffer.insert(index, NewAnnot);
					}

					// Every insert goes at the same index, so the last one inserted ends up first.
					// The final order before "/end" is display id, read-only, dependent
					// characteristic, separator, annotation, separator.
					String NewDepChar = this.writeDepCharacteristics();

					if (index == -1) {
						throw new A2LWriterException("end of block not found");
					}

					// If Dep. Char. descriptor is not blank
					if (!"".equals(NewDepChar)) {
						this.characBuffer.insert(index,
								System.getProperty("line.separator"));
						// insert start of Dep. Char. description
						this.characBuffer.insert(index, NewDepChar);
					}

					String ReadOnly = this.writeReadOnly();
					this.characBuffer.insert(index, ReadOnly);

					String DisplayId = this.writeDisplayId();
					this.characBuffer.insert(index, DisplayId);

					// The separating whitespace is written only before non-first blocks. A removed
					// block writes nothing, not even this whitespace.
					if (!this.isFirstCharacteristicBlock())
						this.writer
								.write(this.whiteSpacesOfCharacteristicBlock);

					this.writer.write(this.characBuffer.toString());

					// For DD specific characteristics, write a copy of the
					// block for every DD specific name
					if (this.charac.isDDSpecific()) {
						List ddSpecificNames = this.charac.getDDSpecificNames();
						for (Iterator iter = ddSpecificNames.iterator(); iter
								.hasNext();) {
							String ddName = (String) iter.next();
							// Pattern.quote and quoteReplacement make the name and the replacement
							// literal, so characters such as '.' or '$' are not read as regex
							// syntax. Only the first whole-token occurrence, the block's name, is
							// replaced.
							StringBuilder sb1 = new StringBuilder(
									this.characBuffer.toString().replaceFirst(
											"(?<!\\S)" + Pattern.quote(this.charac.getName()) + "(?!\\S)",
											Matcher.quoteReplacement(ddName)));
							// Each copy is preceded by two line separators, which leaves a blank
							// line between copies.
							this.writer.write(System
									.getProperty("line.separator"));
							this.writer.write(System
									.getProperty("line.separator"));
							this.writer.write(sb1.toString());
						}
						return;
					}

				} catch (IOException errIO) {
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			}
		}
	}

	/**
	 * Write the Dependent Charac Block for modified characteristics
	 */
	private String writeDepCharacteristics() {

		String depCharBlock = "";
		DependentCharacteristic depChar = charac.getDependentCharacteristic();
		if (depChar != null) {
			// The dependent characteristic is emitted only for modified characteristics (status
			// 1); otherwise an empty string is returned and nothing is inserted.
			if (((CharacteristicImpl) this.charac).getStatus() == 1) {
				depCharBlock = DependentCharacteristicFormatter.format(depChar);
			}
		}
		return depCharBlock;
	}

	/**
	 * Write the DisplayID Attr for modified characteristics
	 * 
	 * @return the DISPLAY_IDENTIFIER line, or an empty string
	 * @throws A2LWriterException
	 */
	private String writeDisplayId() throws A2LWriterException {

		final StringBuilder displayBuffer = new StringBuilder();
		if (isCharacModified && this.charac.getDisplayIdentifier() != null) {
			int index = -1;
			// The line is added only when the keyword is not already in the buffered block, so it
			// is never duplicated.
			index = this.characBuffer
					.indexOf(A2LKeyword.getString((short) 4));

			if (index == -1) {
				displayBuffer.append(System.getProperty("line.separator"));
				// New attribute lines are indented with four spaces.
				displayBuffer.append("    ");
				displayBuffer
						.append(A2LKeyword
								.getString((short) 4));
				displayBuffer.append(" ");
				displayBuffer.append(this.charac.getDisplayIdentifier());
				displayBuffer.append(System.getProperty("line.separator"));
			}
		}
		return displayBuffer.toString();

	}

	/**
	 * Write the readOnly Attribute for modified characteristics
	 * 
	 * @return the READ_ONLY line, or an empty string
	 * @throws A2LWriterException
	 */
	private String writeReadOnly() throws A2LWriterException {

		final StringBuilder displayBuffer = new StringBuilder();
		if (isCharacModified && this.charac.isReadOnly()) {
			int index = -1;
			// READ_ONLY is appended only when the model says read-only and the keyword is not
			// already present. A keyword that is already present is left as it is.
			index = this.characBuffer
					.indexOf(A2LKeyword.getString((short) 7));

			if (index == -1) {
				displayBuffer.append(System.getProperty("line.separator"));
				displayBuffer.append("    ");
				displayBuffer.append(A2LKeyword.getString((short) 7));
				displayBuffer.append(System.getProperty("line.separator"));
			}
		}
		return displayBuffer.toString();

	}

	/**
	 * Write the Annotation Block for newly added annotations
	 */
	private String writeNewAnnotation() {

		// Contains the annotation block
		StringBuilder annotBlock = new StringBuilder();

		Collection annotations = charac.getAnnotations();
		for (Iterator iter = annotations.iterator(); iter.hasNext();) {

			// Only annotations with status 0 (added) are emitted; existing ones were already
			// copied from the input.
			AnnotationImpl annot = (AnnotationImpl) iter.next();
			// status 0: added
			if (annot.getStatus() == 0)
				annotBlock.append(AnnotationFormatter.format(annot));
		}
		return annotBlock.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyBlockStart(short block_type) throws A2LWriterException {
		// The nth AXIS_DESCR in the input maps to the nth axis description in the model, counted
		// from 1. Having fewer in the model is an error.
		if (!isCharacRemoved) {
			if (block_type == 3) {
				// Increments Axis Descr counter
				this.axisDescrCounter++;
				// Get the axis descr at that level.
				this.axisDescr = getAxisDescrAt(this.axisDescrCounter);
				if (this.axisDescr == null) {
					throw new A2LWriterException(
							"Axis Descripiton has been removed for Characteristic "
									+ charac.getName() + " in AOM !!!");
				}
			}
		}
	}

	/**
	 * Get the AxisDescription Object at the level
	 * 
	 * @param level
	 *            1-based position of the axis description
	 * @return the axis description, or null if there is none at that level
	 */
	private AxisDescr getAxisDescrAt(int level) {
		AxisDescr aDescr = null;
		// The counter is incremented before the comparison, so positions are 1-based. A level of 0
		// or less, or one beyond the number of axes, returns null.
		int counter = 0;
		for (Iterator iter = this.charac.getAxisDescrs().iterator(); iter
				.hasNext();) {
			counter++;
			if (counter == level) {
				aDescr = (AxisDescr) iter.next();
				break;
			}
			iter.next();
		}
		return aDescr;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyWhiteSpace(short block_type, char[] whiteSpace)
			throws A2LWriterException {
		/**
		 * If the block is currently reading an IF_DATA block and the white
		 * spaces are currently being read put it in the if_DATA buffer.
		 */
		if (this.utility.getCurrentSubBlockConst() == 24)
			this.utility.getIfDataBuffer().append(whiteSpace);
		else if (!isCharacRemoved)
			this.characBuffer.append(whiteSpace);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyComment(short block_type, String comment) {

		/**
		 * If the current sub block is in the IfData section and the comment are
		 * being found put it in the ifData buffer.
		 */
		if (this.utility.isCurrentSubBlockComments()) {
			this.utility.getIfDataBuffer().append(comment);
		} else if (!isCharacRemoved)
			this.characBuffer.append(comment);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyKeyword(short block_type, String keyword) {
		if (!isCharacRemoved)
			this.characBuffer.append(keyword);
	}

	/**
	 * Set the writer
	 * 
	 * @param writer
	 */
	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	/**
	 * Get the writer
	 * 
	 * @return the writer
	 */
	public Writer getWriter() {
		return writer;
	}

	/**
	 * Associate the modified module with this delegate
	 * 
	 * @param module
	 */
	public void setModule(Module module) {
		this.module = module;
	}

	/**
	 * Appends already read data to the characteristic buffer.
	 * 
	 * @param data
	 */
	public void setBufferedData(String data) {
		// This appends even when the characteristic is marked removed.
		characBuffer.append(data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifySkippedToken(short block_type, String skipped_token)
			throws A2LWriterException {
		if (!isCharacRemoved) {
			// Tokens of blocks listed in the module's IF_DATA tree are rebuilt by the utility.
			// Only its begin token goes to the buffer here.
			if (this.module.getIfDataTree().containsKey(block_type)) {
				this.utility.buildIfDataBlock(block_type, skipped_token,
						this.module);
				if (this.utility.getBeginToken().length() > 0) {
					this.characBuffer.append(this.utility.getBeginToken());
					// The begin token is cleared after it is appended, so it is never written
					// twice.
					this.utility.getBeginToken().setLength(0);
				}
			} else
				this.characBuffer.append(skipped_token);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifySkippedBlock(short block_type, String skipped_block) {

		if (!isCharacRemoved)
			this.characBuffer.append(skipped_block);
	}

}
