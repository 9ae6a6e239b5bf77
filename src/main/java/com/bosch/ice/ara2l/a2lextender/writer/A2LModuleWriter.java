package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.command.CmdUpdate;
import com.bosch.ice.ara2l.a2lextender.format.CharacteristicFormatter;
import com.bosch.ice.ara2l.a2lextender.format.CompuMethodFormatter;
import com.bosch.ice.ara2l.a2lextender.format.FunctionFormatter;
import com.bosch.ice.ara2l.a2lextender.format.GroupFormatter;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.CompuMethodModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.FunctionModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.GroupModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A2LModuleWriter class is responsible to write the A2L file into the file
 * system. A2LModuleWriter writes all the data passed to it except the blocks
 * it delegates to specialised writers. While writing the data to the file
 * system, it writes the data accordingly after getting the block start and
 * block end notification. For Characteristic, Function, Group and Compu Method
 * blocks whose status is "New" it writes these blocks before the first
 * occurrence of the respective block type.
 */

public class A2LModuleWriter implements A2LWriterDelegate {
	/**
	 * This Logger for displaying the exceptions 
	 * 
	 */
	private static ILogger logger = A2LFactory
			.getLogger(A2LModuleWriter.class.getName());
	/**
	 * Module class for getting all the Modifing blocks Characteristic,
	 * CompuMethod, Function,Group blocks from this module
	 */
	private Module module;
	/**
	 * Writer object for writing the data to file system
	 */
	private Writer writer;
	/*
	 * string buffer i.e received blocks after /begin of block will buffer and
	 * until we get end of block
	 */
	private StringBuilder a2lBlockBuffer;
	/**
	 * White spaces used between the blocks of the module
	 */
	char[] modulesWhiteSpace;
	/**
	 * Boolean variable for indicating the status of the first occurrence of A2L
	 * block
	 */
	private boolean firstA2LBlock = true;

	/**
	 * True from the first "/begin" of block type 31 onward. It is reset only through
	 * setWriteToBuffer.
	 */
	private boolean writeToBuffer;
	/**
	 * Writer Delegate that currently receives the notifications of a block
	 */
	private A2LWriterDelegate activeWriter;
	/**
	 * ModParWriter for writing the mod_par blocks
	 */
	private ModParWriter modParWriter;
	/**
	 * CharacteristicWriter for writing the Characteristic blocks
	 */
	private CharacteristicWriter characWriter;
	/**
	 * For checking whether coming A2L block is first occurrence of
	 * Characteristic block or not
	 */
	private boolean isFirstCharac = true;
	/**
	 * For checking whether coming A2L block is first occurrence of Function
	 * block or not
	 */
	private boolean isFirstFunc = true;
	/**
	 * For checking whether coming A2L block is first occurrence of Group block
	 * or not
	 */
	private boolean isFirstGroup = true;
	/**
	 * For checking whether coming A2L block is first occurrence of CompuMethod
	 * block or not
	 */
	private boolean isFirstCompuMethod = true;

	/**
	 * Holds "/include" while the following token is awaited, and is empty otherwise.
	 */
	private String previousToken = "";

	private AxisPtsWriter axisPtsWriter;

	private MeasurementWriter measureWriter;

	private CompuMethodWriter compuMethodWriter;

	private CompuTabWriter compuTabWriter;

	private CompuVTabWriter compuVtabWriter;

	private CompuVTabRangeWriter compuVtabRWriter;
    /**
     * For Function block
     */
	private FunctionWriter funcWriter;
    /**
     * For Group block
     */
	private GroupWriter groupWriter;
    /**
     * For Record Layout block
     */
	private RecordLayoutWriter recWriter;
    /**
     * Default writer for the blocks that have no dedicated writer
     */
	private DefaultWriter defaultWriter;

	@Override
	/**
	 * For all the keywords and data will get the notification
	 * Writers should verify that data notified to it. Otherwise ignore the data
	 * 
	 * @param blockType, position, paramValue
     *
	 */
	public void notify(short blockType, short position, String paramValue)
			throws A2LWriterException {
		// While a block writer is active it receives every notification until the block end.
		// Otherwise the value is written unchanged and blockType and position are ignored.
		if (activeWriter != null) {
			activeWriter.notify(blockType, position, paramValue);
		} else {
			// IO failures are rethrown as A2LWriterException with the original exception as cause.
			// The same wrapping is used throughout this class.
			try {
				this.writer.write(paramValue);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}

	}

	@Override
	public void notify(short blockType, short parameter, short position,
			String paramValue) throws A2LWriterException {

		if (activeWriter != null) {
			activeWriter.notify(blockType, parameter, position, paramValue);
		} else {
			try {
				this.writer.write(paramValue);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}
	}

	@Override
	/**
	 * Block End Handler
	 * 
	 * @param blockType
	 *            of block
	 * 
	 * 
	 */
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		if (activeWriter != null) {
			activeWriter.notifyBlockEnd(blockType);
		}
		// The active writer has already seen the end notification above. Clearing it returns all
		// further notifications to this class.
		if ((blockType == 8)
				|| (blockType == 20)
				|| (blockType == 24)
				|| (blockType == 22)
				|| (blockType == 28)
				|| (blockType == 33)
				|| (blockType == 32)
				|| (blockType == 4)
				|| (blockType == 12)
				|| (blockType == 11)
				|| (blockType == 13)
				|| (blockType == 37)
				|| (blockType == 47)
				|| (blockType == 19)
				|| (blockType == 46)
				|| (blockType == 45)
				|| (blockType == 10)) {

			/* For the blocks not mentioned here A2LModuleWriter is responsible */

			this.activeWriter = null;
		}

	}

	@Override
	/**
	 * Block Start Handler. It creates the writer for the started block, passes
	 * the buffered data to it and makes it the active writer, which receives
	 * the remaining notifications of the block.
	 * 
	 * @param blockType
	 *            of block
	 * 
	 * 
	 */
	public void notifyBlockStart(short blockType) throws A2LWriterException {
		// Only these block types get the separator from this class. The writers for types 8, 10,
		// 12, 28 and 37 receive modulesWhiteSpace and the first-block flag and handle the spacing
		// themselves.
		if ((blockType == 20)
				|| (blockType == 24)
				|| (blockType == 22)
				|| (blockType == 33)
				|| (blockType == 32)
				|| (blockType == 4)
				|| (blockType == 11)
				|| (blockType == 13)
				|| (blockType == 47)
				|| (blockType == 19)
				|| (blockType == 46)
				|| (blockType == 45)) {

			/*
			 * Write the module white spaces before the block unless it is the
			 * first A2L block.
			 */
			setEmptySpaces();

		}

		// Each case replaces activeWriter with a new writer. For types not listed, activeWriter is
		// left as it is.
		switch (blockType) {
		case 4:
			axisPtsBlockStart();
			break;
		case 28:
			measureBlockStart();
			break;
		case 10:
			compuMethodBlockStart();
			break;
		case 11:
			compuTabBlockStart();
			break;
		case 12:
			compuVTabBlockStart();
			break;
		case 13:
			compuTabVTabRBlockStart();
			break;
		case 37:
			recBlockStart();
			break;
		case 19:
		case 24:
		case 32:
		case 45:
		case 46:
		case 47:
			restBlockStart();
			break;
		case 33:
			modParBlockStart();
			break;
		case 8:
			characBlockStart();
			break;
		case 20:
			funcBlockStart();
			break;
		case 22:
			groupBlockStart();
			break;
		default:
			break;
		}

		// The block start is forwarded only after the new writer has been fully set up and made
		// active.
		if (this.activeWriter != null) {
			this.activeWriter.notifyBlockStart(blockType);
		}
	}

	/**
	 * Method to write white spaces
	 * 
	 * @throws A2LWriterException
	 */

	public void setEmptySpaces() throws A2LWriterException {
		try {
			// Requires modulesWhiteSpace to be set once firstA2LBlock is false, since
			// Writer.write(char[]) does not accept null.
			if (!this.firstA2LBlock) {
				this.writer.write(this.modulesWhiteSpace);
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}

	}

	/**
	 * It will allocate the memory for the newly created
	 * CharacteristicWriter,set neccessary information and pass the other data
	 * to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void characBlockStart() throws A2LWriterException {
		// New characteristics go before the first existing one, and only once. The order matters:
		// they are written before the writer for the existing block receives its buffered data.
		if (this.isFirstCharac) {
			writeNewCharacs();
			this.isFirstCharac = false;
		}
		this.characWriter = new CharacteristicWriter();
		this.characWriter.setWhiteSpacesOfCharacteristicBlock(this.modulesWhiteSpace);
		// The writer is told whether it is first before the flag is cleared below. Only the
		// characteristic, compu method, compu vtab, record layout and measurement starts clear
		// firstA2LBlock.
		this.characWriter.setFirstCharacteristicBlock(this.firstA2LBlock);
		this.characWriter.setWriter(this.writer);
		this.characWriter.setModule(this.module);
		// The buffer is taken as a String snapshot. a2lBlockBuffer is created only on the "/begin"
		// of block type 31, so every block start must follow it.
		this.characWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.characWriter.setA2lModuleWriter(this);
		this.activeWriter = this.characWriter;
		if (this.firstA2LBlock) {
			this.firstA2LBlock = false;
		}
	}

	/**
	 * It will allocate the memory for the newly created DefaultWriter and pass
	 * the other data to write the file system
	 * 
	 * 
	 */

	private void restBlockStart() {
		this.defaultWriter = new DefaultWriter();
		this.defaultWriter.setWriter(this.writer);
		this.defaultWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.defaultWriter.setA2lModuleWriter(this);
		this.activeWriter = this.defaultWriter;

	}

	/**
	 * It will allocate the memory for the newly created ModParWriter and pass
	 * the other data to write the file system
	 * 
	 * 
	 */

	private void modParBlockStart() {
		this.modParWriter = new ModParWriter();
		this.modParWriter.setWriter(this.writer);
		this.modParWriter.setModule(this.module);
		this.modParWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.modParWriter.setA2lModuleWriter(this);
		this.activeWriter = this.modParWriter;

	}

	/**
	 * It will allocate the memory for the newly created AxisPtsWriter and pass
	 * the other data to write the file system
	 * 
	 * 
	 */

	private void axisPtsBlockStart() {
		this.axisPtsWriter = new AxisPtsWriter();
		this.axisPtsWriter.setWriter(this.writer);
		this.axisPtsWriter.setModule(this.module);
		this.axisPtsWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.axisPtsWriter.setA2lModuleWriter(this);
		this.activeWriter = this.axisPtsWriter;

	}

	/**
	 * It will allocate the memory for the newly created CompuMethodWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void compuMethodBlockStart() throws A2LWriterException {
		if (this.isFirstCompuMethod) {
			writeNewCompuMethod();
			this.isFirstCompuMethod = false;
		}
		this.compuMethodWriter = new CompuMethodWriter();
		this.compuMethodWriter.setWhiteSpacesOfCompuMethod(this.modulesWhiteSpace);
		this.compuMethodWriter.setFirstCompuMethod(this.firstA2LBlock);
		this.compuMethodWriter.setWriter(this.writer);
		this.compuMethodWriter.setModule(this.module);
		this.compuMethodWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.compuMethodWriter.setA2lModuleWriter(this);
		this.activeWriter = this.compuMethodWriter;
		if (this.firstA2LBlock) {
			this.firstA2LBlock = false;
		}
	}

	/**
	 * It will allocate the memory for the newly created CompuVTabWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void compuVTabBlockStart() throws A2LWriterException {
		this.compuVtabWriter = new CompuVTabWriter();
		this.compuVtabWriter.setWhiteSpacesOfCompuVtab(this.modulesWhiteSpace);
		this.compuVtabWriter.setFirstCompuVtab(this.firstA2LBlock);
		this.compuVtabWriter.setWriter(this.writer);
		this.compuVtabWriter.setModule(this.module);
		this.compuVtabWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.compuVtabWriter.setA2lModuleWriter(this);
		this.activeWriter = this.compuVtabWriter;
		if (this.firstA2LBlock) {
			this.firstA2LBlock = false;
		}
	}

	/**
	 * It will allocate the memory for the newly created CompuTabWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void compuTabBlockStart() throws A2LWriterException {
		this.compuTabWriter = new CompuTabWriter();
		this.compuTabWriter.setWriter(this.writer);
		this.compuTabWriter.setModule(this.module);
		this.compuTabWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.compuTabWriter.setA2lModuleWriter(this);
		this.activeWriter = this.compuTabWriter;
	}

	/**
	 * It will allocate the memory for the newly created
	 * CompuVTabRangeWriter,set neccessary information and pass the other data
	 * to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void compuTabVTabRBlockStart() throws A2LWriterException {
		this.compuVtabRWriter = new CompuVTabRangeWriter();
		this.compuVtabRWriter.setWriter(this.writer);
		this.compuVtabRWriter.setModule(this.module);
		this.compuVtabRWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.compuVtabRWriter.setA2lModuleWriter(this);
		this.activeWriter = this.compuVtabRWriter;
	}

	/**
	 * It will allocate the memory for the newly created RecordLayoutWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void recBlockStart() throws A2LWriterException {
		this.recWriter = new RecordLayoutWriter();
		this.recWriter.setWhiteSpacesOfCompuMethod(this.modulesWhiteSpace);
		this.recWriter.setFirstRecordLayout(this.firstA2LBlock);
		this.recWriter.setWriter(this.writer);
		this.recWriter.setModule(this.module);
		this.recWriter.setA2lModuleWriter(this);
		this.recWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.activeWriter = this.recWriter;
		if (this.firstA2LBlock) {
			this.firstA2LBlock = false;
		}
	}

	/**
	 * It will allocate the memory for the newly created FunctionWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void funcBlockStart() throws A2LWriterException {
		if (this.isFirstFunc) {
			writeNewFunction();
			this.isFirstFunc = false;
		}
		this.funcWriter = new FunctionWriter();
		this.funcWriter.setWriter(this.writer);
		this.funcWriter.setModule(this.module);
		this.funcWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.funcWriter.setA2lModuleWriter(this);
		this.activeWriter = this.funcWriter;
	}

	/**
	 * It will allocate the memory for the newly created GroupWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void groupBlockStart() throws A2LWriterException {
		if (this.isFirstGroup) {
			writeNewGroups();
			this.isFirstGroup = false;
		}
		this.groupWriter = new GroupWriter();
		this.groupWriter.setWriter(this.writer);
		this.groupWriter.setModule(this.module);
		this.groupWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.groupWriter.setA2lModuleWriter(this);
		this.activeWriter = this.groupWriter;
	}

	/**
	 * It will allocate the memory for the newly created MeasurementWriter,set
	 * neccessary information and pass the other data to write the file system
	 * 
	 * @throws A2LWriterException
	 * 
	 */
	private void measureBlockStart() throws A2LWriterException {
		this.measureWriter = new MeasurementWriter();
		this.measureWriter.setWhiteSpacesOfMeasurementBlock(this.modulesWhiteSpace);
		this.measureWriter.setFirstMeasurementBlock(this.firstA2LBlock);
		this.measureWriter.setWriter(this.writer);
		this.measureWriter.setModule(this.module);
		this.measureWriter.setBufferedData(this.a2lBlockBuffer.toString());
		this.measureWriter.setA2lModuleWriter(this);
		this.activeWriter = this.measureWriter;
		if (this.firstA2LBlock) {
			this.firstA2LBlock = false;
		}
	}

	/**
	 * It Will write all the new characteristic status type in the module to
	 * file system
	 * 
	 * @throws A2LWriterException
	 */
	private void writeNewCharacs() throws A2LWriterException {
		Collection<com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic> characCollection = this.module
				.getCharacteristics();
		Iterator<com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic> characIter = characCollection
				.iterator();
		CharacteristicModifier characModifier;
		boolean newCharsExists = false;
		try {
			while (characIter.hasNext()) {
				// Every element of the collection must be a CharacteristicModifier, otherwise the
				// cast throws ClassCastException.
				characModifier = (CharacteristicModifier) characIter.next();
				// Only entries with status 0 are written. A single line separator follows them,
				// and only if at least one was written.
				if (characModifier.getStatus() == 0) {
					this.writer.write(
							CharacteristicFormatter.format((Characteristic) characModifier));
					newCharsExists = true;
				}
			}
			if (newCharsExists) {
				this.writer.write(System.getProperty("line.separator"));
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}
	}

	/**
	 * It Will write all the new CompuMethods status type in the module to file
	 * system
	 * 
	 * @throws A2LWriterException
	 */
	private void writeNewCompuMethod() throws A2LWriterException {
		Collection<com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod> compuMethodCollection = this.module
				.getCompuMethods();
		Iterator<com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod> compuIter = compuMethodCollection
				.iterator();
		CompuMethodModifier compuModifier;
		boolean newCompusExists = false;
		try {
			while (compuIter.hasNext()) {
				compuModifier = (CompuMethodModifier) compuIter.next();
				if ((compuModifier.getStatus() == 0)) {
					// Here the separator comes before the first status 0 compu method, not after
					// the last one.
					if (!newCompusExists) {
						this.writer.write(System.getProperty("line.separator"));
					}
					this.writer.write(CompuMethodFormatter.format((CompuMethod) compuModifier));
					newCompusExists = true;
				}
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}
	}

	/**
	 * It Will write all the new Function status type in the module to file
	 * system
	 * 
	 * @throws A2LWriterException
	 */
	private void writeNewFunction() throws A2LWriterException {
		Collection<com.bosch.ice.ara2l.a2lparserapi.aom.Function> funCollection = this.module
				.getFunctions();
		Iterator<com.bosch.ice.ara2l.a2lparserapi.aom.Function> funcIter = funCollection
				.iterator();
		FunctionModifier functionModifier;
		boolean newFunctionsExists = false;
		try {
			while (funcIter.hasNext()) {
				functionModifier = (FunctionModifier) funcIter.next();
				if (functionModifier.getStatus() == 0) {
					this.writer.write(FunctionFormatter.format((Function) functionModifier));
					newFunctionsExists = true;
				}
			}
			if (newFunctionsExists) {
				this.writer.write(System.getProperty("line.separator"));
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}
	}

	/**
	 * It Will write all the new Groups status type in the module to file system
	 * 
	 * @throws A2LWriterException
	 */
	private void writeNewGroups() throws A2LWriterException {
		Collection<com.bosch.ice.ara2l.a2lparserapi.aom.Group> groupCollection = this.module
				.getGroups();
		Iterator<com.bosch.ice.ara2l.a2lparserapi.aom.Group> groupIter = groupCollection
				.iterator();
		GroupModifier groupModifier;
		boolean newGroupsExists = false;
		try {
			while (groupIter.hasNext()) {
				groupModifier = (GroupModifier) groupIter.next();
				if (groupModifier.getStatus() == 0) {
					this.writer.write(GroupFormatter.format((Group) groupModifier));
					newGroupsExists = true;
				}
			}
			if (newGroupsExists) {
				this.writer.write(System.getProperty("line.separator"));
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}

	}

	/**
	 * If there is an active writer the white spaces are passed to it.
	 * Otherwise they are appended to the buffer while buffering, or stored as
	 * the module white spaces and written directly before the first A2L block.
	 * 
	 * @param blockType
	 *            type of the block the white spaces belong to
	 * @param whiteSpace
	 *            the white spaces
	 */
	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace)
			throws A2LWriterException {
		if (this.activeWriter == null) {
			if (!this.writeToBuffer) {
				// The latest white space seen outside a block becomes the separator reused before
				// later blocks. It is written immediately only until the first A2L block, and
				// afterwards by setEmptySpaces and the block writers, so it is not written twice.
				this.modulesWhiteSpace = whiteSpace;
				if (this.firstA2LBlock) {
					try {
						this.writer.write(whiteSpace);
					} catch (IOException errIO) {
						throw new A2LWriterException(errIO, errIO.getMessage());
					}
				}
			}else {
				this.a2lBlockBuffer.append(whiteSpace);
			}
		} else {
			this.activeWriter.notifyWhiteSpace(blockType, whiteSpace);
		}

	}

	/*
	 * If there is an active writer the comment is passed to it. Otherwise it
	 * is appended to the buffer while buffering, or written to the file.
	 * 
	 * @param blockType type of the block the comment belongs to
	 * @param comment the comment
	 */
	@Override
	public void notifyComment(short blockType, String comment)
			throws A2LWriterException {
		if (this.activeWriter == null) {
			try {
				if (!this.writeToBuffer) {
					// After the first A2L block, comments get the module white space in front,
					// just like blocks do.
					if (!firstA2LBlock) {
	                    this.writer.write(this.modulesWhiteSpace);
					}
					this.writer.write(comment);
				} else {
					this.a2lBlockBuffer.append(comment);
				}
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		} else {
			this.activeWriter.notifyComment(blockType, comment);
		}
	}

	/**
	 * If there is an active writer the keyword is passed to it. Otherwise it
	 * is appended to the buffer while buffering, or written to the file.
	 * 
	 * @param blockType
	 *            type of the block the keyword belongs to
	 * @param keyword
	 *            the keyword
	 */
	@Override
	public void notifyKeyword(short blockType, String keyword)
			throws A2LWriterException {
		// The first "/begin" of block type 31 starts buffering. From here on, text with no active
		// writer is collected in a2lBlockBuffer and handed to the next block writer as its
		// buffered data.
		if(!this.writeToBuffer && (blockType == 31) && ("/begin".equalsIgnoreCase(keyword))) {
			this.a2lBlockBuffer = new StringBuilder();
			this.writeToBuffer = true;
		} 
		// At the "/end" of block type 31, status 0 characteristics, groups and functions that had
		// no existing block to precede are written now. The flags are not cleared here.
		if (blockType == 31 && ("/end".equalsIgnoreCase(keyword))) {
			if (this.isFirstCharac) {
				writeNewCharacs();
			}
			// write new groups, if no group block has been written yet
			if (this.isFirstGroup) {
				writeNewGroups();
			}
			// write new functions, if no function block has been written yet
			if (this.isFirstFunc) {
				writeNewFunction();
			}
		}
		if (this.activeWriter == null) {
			try {
				if (!writeToBuffer) {
					// modulesWhiteSpace may still be null if no white space has been notified yet.
					// Before the first A2L block the white space has already been written by
					// notifyWhiteSpace.
					if ((this.modulesWhiteSpace != null) && (blockType == 31)
							&& (!firstA2LBlock)) {
						this.writer.write(this.modulesWhiteSpace);
					}
					this.writer.write(keyword);
				}
				else {
					this.a2lBlockBuffer.append(keyword);
				}
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		} else {
			this.activeWriter.notifyKeyword(blockType, keyword);
		}
	}

	/**
	 * Setter method for initializing the Writer instance for which the
	 * changes are reflected
	 * 
	 * @param writer
	 */
	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	/**
	 * Getter method for the initialized Writer instance
	 * 
	 * @return Writer object
	 */
	public Writer getWriter() {
		return this.writer;
	}

	/**
	 * Setter method for initializing the Module instance
	 * 
	 * @param module
	 */
	public void setA2LModule(Module module) {
		this.module = module;
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken)
			throws A2LWriterException {
		if (this.activeWriter == null) {
			// The quoted and identifier forms inside a single token are tried first. Only if that
			// leaves the token unchanged is the two-token form tried, where "/include" and the
			// file name arrive as separate skipped tokens.
			String updatedSkippedToken = identifyIncludeBlockAndReplaceForA2MLBlock(skippedToken);
			if (skippedToken.equals(updatedSkippedToken)) {
				updatedSkippedToken = identifyIncludeBlockAndReplaceForIFDataBlock(skippedToken);
			}
			// The bare "/include" keyword is never written. It is either replaced, together with
			// the following token, by the file contents or re-added by
			// identifyIncludeBlockAndReplaceForIFDataBlock.
			if(!"/include".equals(skippedToken)) {
				try {
					if (!this.writeToBuffer) {
						// After the first A2L block, skipped tokens get the module white space in
						// front, just like comments and blocks do.
						if (!firstA2LBlock) {
							this.writer.write(this.modulesWhiteSpace);
						}
					    this.writer.write(updatedSkippedToken);
					}
					else {
						this.a2lBlockBuffer.append(updatedSkippedToken);
					}
				} catch (IOException errIO) {
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			}
		}  else {
			// With an active writer the token is passed on unchanged, so include replacement only
			// applies to text this class writes itself.
			this.activeWriter.notifySkippedToken(blockType,
					skippedToken);
		}
	}

	/**
	 * 
	 * Replaces the token following an /include keyword by the contents of the
	 * matching file; without a match the /include keyword is put back in
	 * front of the token
	 */
	private String identifyIncludeBlockAndReplaceForIFDataBlock(String skippedToken) {
		String updatedSkippedToken = skippedToken;
		// The "/include" token is only remembered here and returned unchanged. Its caller never
		// writes it, and the decision is taken when the next token arrives.
		if("/include".equals(skippedToken)) {
			this.previousToken = skippedToken;
		} else if("/include".equals(previousToken)) {
			// Keys of CmdUpdate.getContents() are file paths and values are the text that replaces
			// the include.
			Map<String, String> contents = CmdUpdate.getContents();
			Set<String> keySet = contents.keySet();
			for (String fullPath:keySet) {
				// The file name is the part after the last backslash or, if there is none (or it
				// is at index 0), after the last slash. For "dir/a.aml": lastIndexOf("\\") is -1,
				// lastIndexOf("/") is 3, so fileName is "a.aml". With no separator at all the
				// index stays -1 and substring(0) keeps the whole path.
				int index = fullPath.lastIndexOf("\\");
				if(index <= 0) {
					index = fullPath.lastIndexOf("/");
				}
				String fileName = fullPath.substring(index+1);
				// The match is by containment, not equality, so a token such as "\"abc.aml\""
				// matches a key ending in "abc.aml". If several keys match, the one iterated last
				// decides the replacement.
				if(skippedToken.contains(fileName)){
			    	String value = contents.get(fullPath);
				    updatedSkippedToken = value;
				}
			}
			// No file matched. The "/include" keyword itself was never written (see
			// notifySkippedToken), so it is put back in front of the token here.
			if(updatedSkippedToken.equals(skippedToken)) {
	    		updatedSkippedToken = new StringBuilder("/include ").append(updatedSkippedToken).toString();
		    }
			// Resetting previousToken limits the replacement to the single token that directly
			// follows "/include".
			this.previousToken = "";
			return updatedSkippedToken;
		}
		return updatedSkippedToken;
	}
	

	private String identifyIncludeBlockAndReplaceForA2MLBlock(String skippedToken) throws A2LWriterException {
		String updatedSkippedToken = skippedToken;
		String alphabets = "[a-z]|[A-Z]";
		String partialString = new StringBuilder("(")
				.append(alphabets).append("|[0-9]|_|$)*('['(")
				.append(alphabets).append("|[0-9]|_|$)*']')*")
				.toString();
		// ident accepts a letter, '_' or '$' first, then letters, digits, '_' or '$', with further
		// parts joined by '.'.
		String ident = new StringBuilder("(").append(alphabets)
				.append("|_|$)")
				.append(partialString).append("('.'(")
				.append(alphabets).append("|[0-9]|_|$)")
				.append(partialString).append(")*)").toString();
		// Matches "/include", whitespace and a double-quoted string. ".*" is greedy and does not
		// cross line ends, so the match runs to the last quote on that line.
		String includeStringLiteral = "/include\\s+(\".*\")";
		Pattern includeStringLiteralPattern = Pattern.compile(includeStringLiteral);
		Matcher includeStringLiteralMatcher = includeStringLiteralPattern.matcher(updatedSkippedToken);
		Map<String, String> contents = CmdUpdate.getContents();
		Set<String> keySet = contents.keySet();
		int start;
		int end;
		String includeStatement = "";
		while(includeStringLiteralMatcher.find()) {
			start = includeStringLiteralMatcher.start(0);
			end = includeStringLiteralMatcher.end(0);
			includeStatement = updatedSkippedToken.substring(start,end);
			if(includeStatement.startsWith("\"")) {
				includeStatement = includeStatement.replaceFirst("\"","");
			}
			if(includeStatement.endsWith("\"")) {
				includeStatement = includeStatement.substring(0,includeStatement.lastIndexOf("\""));
			}
			for (String fullPath:keySet) {
				int index = fullPath.lastIndexOf("\\");
				if(index <= 0) {
					index = fullPath.lastIndexOf("/");
				}
				String fileName = fullPath.substring(index+1);
				if(includeStatement.contains(fileName)){
			    	String value = contents.get(fullPath);
					// The file contents are quoted for Matcher.replaceAll, so '$' and '\'
					// in them are copied literally.
					updatedSkippedToken = includeStringLiteralMatcher.replaceAll(Matcher.quoteReplacement(value));
				}
			}
		}
			String includeIdentLiteral = new StringBuilder("/include(\\s+").append(ident).toString();
			Pattern includeStringIdentLiteral = Pattern.compile(includeIdentLiteral);
			// The identifier form is searched in the result of the quoted-string replacement
			// above.
			Matcher includeIdentLiteralMatcher = includeStringIdentLiteral.matcher(updatedSkippedToken);
			includeStatement = "";
			while(includeIdentLiteralMatcher.find()) {
				start = includeIdentLiteralMatcher.start(0);
				end = includeIdentLiteralMatcher.end(0);
				includeStatement = includeIdentLiteralMatcher.group(0);
				for (String fullPath:keySet) {
					int index = fullPath.lastIndexOf("\\");
					if(index <= 0) {
						index = fullPath.lastIndexOf("/");
					}
					String fileName = fullPath.substring(index+1);
					if(includeStatement.contains(fileName)){
				    	String value = contents.get(fullPath);
				    	updatedSkippedToken = includeIdentLiteralMatcher.replaceAll(Matcher.quoteReplacement(value));
				    }
				}
			}
		return updatedSkippedToken;
	}
	
	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock)
			throws A2LWriterException {
		if (this.activeWriter == null) {
			try {
				if (!this.writeToBuffer) {
					this.writer.write(skippedBlock);
				} else {
					this.a2lBlockBuffer.append(skippedBlock);
				}
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		} else {
			// Delegates receive skipped blocks through notifySkippedToken.
			this.activeWriter.notifySkippedToken(blockType, skippedBlock);
		}

	}

	
	
	public void setWriteToBuffer(boolean writeToBuffer) {
		this.writeToBuffer = writeToBuffer;
	}

}
