package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;

/**
 * Buffers one RECORD_LAYOUT block and writes it at the block end, unless the AOM no longer holds
 * it. A removed block leaves nothing in the output, not even its leading separator.
 */
public class RecordLayoutWriter implements A2LWriterDelegate {

	private Module module;

	private StringBuilder recordLayoutBuffer;

	private Writer writer;

	private A2LModuleWriter a2lModuleWriter;

	/**
	 * Set when the RECORD_LAYOUT no longer exists in the AOM, so that it is dropped from the
	 * output.
	 */
	private boolean isRecordLayoutRemoved = false;

	/**
	 * Separator written before the block unless it is the first A2L block of the module.
	 */
	private char[] whiteSpacesOfRecordLayout;

	private boolean firstRecordLayout = true;

	public RecordLayoutWriter() {
		this.recordLayoutBuffer = new StringBuilder();
	}

	@Override
	public void notify(short blockType, short position, String paramValue) {
		// 37: RECORD_LAYOUT block; position 1 is the name
		if ((blockType == 37) && (position == 1)) {
			if (this.module.getRecordLayout(paramValue) == null) {
				this.isRecordLayoutRemoved = true;
			}
		}
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(paramValue);
		}
	}

	@Override
	public void notify(short blockType, short parameter, short position, String paramValue) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(paramValue);
		}
	}

	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		if (blockType == 37) {
			this.a2lModuleWriter.setWriteToBuffer(false);
			if (!this.isRecordLayoutRemoved) {
				try {
					if (!this.firstRecordLayout) {
						this.writer.write(this.whiteSpacesOfRecordLayout);
					}
					this.writer.write(this.recordLayoutBuffer.toString());
					this.recordLayoutBuffer = null;
				} catch (IOException errIO) {
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			}
		}
	}

	@Override
	public void notifyBlockStart(short blockType) {
	}

	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(whiteSpace);
		}
	}

	@Override
	public void notifyComment(short blockType, String comment) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(comment);
		}
	}

	@Override
	public void notifyKeyword(short blockType, String keyword) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(keyword);
		}
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(skippedToken);
		}
	}

	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock) {
		if (!this.isRecordLayoutRemoved) {
			this.recordLayoutBuffer.append(skippedBlock);
		}
	}

	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	public void setBufferedData(String data) {
		this.recordLayoutBuffer.append(data);
	}

	public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
		this.a2lModuleWriter = a2lModuleWriter;
	}

	/**
	 * Named as in CompuMethodWriter; A2LModuleWriter passes the module white space through it.
	 */
	public void setWhiteSpacesOfCompuMethod(char[] whiteSpaces) {
		this.whiteSpacesOfRecordLayout = whiteSpaces;
	}

	public void setFirstRecordLayout(boolean firstRecordLayoutBlock) {
		this.firstRecordLayout = firstRecordLayoutBlock;
	}
}
