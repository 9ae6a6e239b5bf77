package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Coeff;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;

/**
 * 
 * The class CompuMethodWriter copies a CompuMethod Block from the input stream
 * and modifies its content if necessary, according to the data stored in the
 * A2LObjectModule (AOM)
 */

public class CompuMethodWriter implements A2LWriterDelegate {

	private static ILogger logger = A2LFactory
			.getLogger(CompuMethodWriter.class.getName());

	private Module module;

	private CompuMethod compuMethod;

	/**
	 * This is cache that stores the CompuMethod information. while writing
	 * this data will be collected into a properly formatted string passed to
	 * the writer.
	 */
	private StringBuilder compuBuffer;

	/**
	 * This is the writer associated with CompuMethodWriter
	 */
	private Writer writer;

	/**
	 * Flag for checking whether CompuMethod is modified or not
	 */
	private boolean isCompuModified = false;

	/**
	 * Long Name of the CompuMethod is added
	 */
	private boolean isLongNameAdded = false;

	/**
	 * Contains the reference to instance of {@link A2LModuleWriter}
	 */
	private A2LModuleWriter a2lModuleWriter;

	public A2LModuleWriter getA2lModuleWriter() {
		return a2lModuleWriter;
	}

	public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
		this.a2lModuleWriter = a2lModuleWriter;
	}

	public CompuMethodWriter() {
		compuBuffer = new StringBuilder();
	}

	/**
	 * Set when the CompuMethod no longer exists in the AOM, so that it is
	 * dropped from the output.
	 */
	private boolean isCompuMethodRemoved = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notify(short block_type, short position, String param_value)
			throws A2LWriterException {
		String stringToWrite = param_value;

		// 10: COMPU_METHOD block
		if (block_type == 10) {
			if (position == 1) {
				// Check in aom whether the Compu Method is Modified in aom
				CheckInAOM(stringToWrite);
			} else if (position == 2) {
				// The long identifier is rewritten when the method is modified or a long name was
				// added; it is quoted unless quotes are already present.
				if (isCompuModified || isLongNameAdded) {

					// Add quotes and if quotes are already present, keep them
					// as they are.
					stringToWrite = Utilities
							.addDoubleQuotesForLongID(this.compuMethod
									.getLongIdentifier());
				}

			} else if (position == 4) {
				// Format and unit are always replaced from the model when modified, without
				// comparing them to the input text.
				if (isCompuModified) {
					stringToWrite = Utilities.addDoubleQuotes(this.compuMethod
							.getFormat());
				}

			} else if (position == 5) {
				if (isCompuModified) {
					stringToWrite = Utilities.addDoubleQuotes(this.compuMethod
							.getUnit());
				}
			}
		}
		// A removed CompuMethod contributes no tokens, so its block vanishes from the output.
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(stringToWrite);

	}

	/**
	 * Looks up the CompuMethod in the AOM and records whether it was removed,
	 * modified or got a long name added.
	 * 
	 * @param compuMethodName
	 * @throws A2LWriterException
	 */
	private void CheckInAOM(String compuMethodName) throws A2LWriterException {

		// A null lookup means the CompuMethod was removed from the model. The flags are only ever
		// set to true here.
		this.compuMethod = this.module.getCompuMethod(compuMethodName);

		if (this.compuMethod == null) {
			this.isCompuMethodRemoved = true;
		} else {

			/**
			 * Check if CompuMethod is modified or not (status 1: modified).
			 */
			if (((A2LModifier) this.compuMethod).getStatus() == 1) {
				isCompuModified = true;
			}

			/**
			 * Check if Long Name was added or not.
			 */
			if (((CompuMethodImpl) this.compuMethod).isLongNameAdded()) {
				isLongNameAdded = true;
			}

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notify(short block_type, short parameter, short position,
			String param_value) {
		String stringToWrite = param_value;
		// 26: COEFFS parameter
		if ((block_type == 10) && (parameter == 26)) {
			if (isCompuModified) {
				Coeff coeff = this.compuMethod.getCoeff();
				if (position == 1) {

					// COEFFS positions 1 to 6 map to a to f. They are always rewritten from the
					// model when modified, unlike the characteristic limits, which are kept when
					// their value is equal.
					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getA());

				} else if (position == 2) {

					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getB());
				} else if (position == 3) {
					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getC());
				} else if (position == 4) {
					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getD());
				} else if (position == 5) {
					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getE());
				} else if (position == 6) {
					stringToWrite = Utilities.double2stringForCoeffs(coeff
							.getF());
				}

			}
		}
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(stringToWrite);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyBlockEnd(short block_type) throws A2LWriterException {
		if (block_type == 10) {
			// This runs even when the CompuMethod was removed.
			this.a2lModuleWriter.setWriteToBuffer(false);
			try {

				if (!isCompuMethodRemoved) {

					// The separating whitespace precedes every block except the first; a removed
					// block writes none.
					if (!this.isFirstCompuMethod())
						this.writer.write(this.whiteSpacesOfCompuMethod);

					this.writer.write(this.compuBuffer.toString());
					// After this the buffer is null, so this instance must not receive further
					// notifications for another block.
					this.compuBuffer = null;
				}
			} catch (IOException errIO) {

				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyBlockStart(short block_type) {

	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void notifyWhiteSpace(short block_type, char[] whiteSpace) {
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(whiteSpace);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void notifyComment(short block_type, String comment) {
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(comment);
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void notifyKeyword(short block_type, String keyword) {
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(keyword);
	}

	/**
	 * Set the writer
	 * 
	 * @param _writer
	 */

	public void setWriter(Writer _writer) {
		this.writer = _writer;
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
	 * Appends already read data to the CompuMethod buffer.
	 * 
	 * @param content
	 */
	public void setBufferedData(String content) {
		this.compuBuffer.append(content);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifySkippedToken(short block_type, String skipped_token) {
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(skipped_token);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifySkippedBlock(short block_type, String skipped_block) {
		if (!isCompuMethodRemoved)
			this.compuBuffer.append(skipped_block);
	}

	char[] whiteSpacesOfCompuMethod;

	public char[] getWhiteSpacesOfCompuMethod() {
		return whiteSpacesOfCompuMethod;
	}

	public void setWhiteSpacesOfCompuMethod(char[] whiteSpacesOfCompuMethod) {
		this.whiteSpacesOfCompuMethod = whiteSpacesOfCompuMethod;
	}

	/**
	 * A boolean variable which helps to distinguish between the first
	 * <COMPU_METHOD> block and the rest of the <COMPU_METHOD> blocks.
	 */
	private boolean firstCompuMethod = true;

	public boolean isFirstCompuMethod() {
		return firstCompuMethod;
	}

	public void setFirstCompuMethod(boolean firstCompuMethodBlock) {
		this.firstCompuMethod = firstCompuMethodBlock;
	}

}
