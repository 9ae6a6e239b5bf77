package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.SystemConstant;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

/**
 * Buffers the MOD_PAR block, including its nested blocks, and writes it at the block end. When the
 * MOD_PAR of the AOM is modified (status 1), its new SYSTEM_CONSTANTs (status 0) are inserted
 * before the closing /end.
 */
public class ModParWriter implements A2LWriterDelegate {

	private Module module;

	private StringBuilder modParBuffer;

	private Writer writer;

	private A2LModuleWriter a2lModuleWriter;

	/**
	 * Indentation of the last MOD_PAR keyword that started a line; null while there was none.
	 */
	private String indentation;

	public ModParWriter() {
		this.modParBuffer = new StringBuilder();
	}

	@Override
	public void notify(short blockType, short position, String paramValue) {
		this.modParBuffer.append(paramValue);
	}

	@Override
	public void notify(short blockType, short parameter, short position, String paramValue) {
		this.modParBuffer.append(paramValue);
	}

	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		// 33: MOD_PAR; the ends of nested blocks stay in the buffer
		if (blockType == 33) {
			this.a2lModuleWriter.setWriteToBuffer(false);
			try {
				if (((A2LModifier) this.module.getModPar()).getStatus() == 1) {
					int index = this.modParBuffer.lastIndexOf("/end");
					if (index == -1) {
						throw new A2LWriterException("end of block not found");
					}
					// The new lines go in front of the white space before /end, so the closing
					// line keeps its own line break and indentation.
					while ((index > 0) && Character.isWhitespace(this.modParBuffer.charAt(index - 1))) {
						index--;
					}
					this.modParBuffer.insert(index, writeNewSystemConstants());
				}
				this.writer.write(this.modParBuffer.toString());
				this.modParBuffer = null;
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}
	}

	/**
	 * Returns one line per SYSTEM_CONSTANT with status 0, each preceded by a line separator, with
	 * name and value quoted.
	 */
	private String writeNewSystemConstants() {
		StringBuilder constBuffer = new StringBuilder();
		Iterator iter = this.module.getModPar().getSystemConstants().iterator();
		while (iter.hasNext()) {
			SystemConstant sysConst = (SystemConstant) iter.next();
			if (((A2LModifier) sysConst).getStatus() == 0) {
				constBuffer.append(System.getProperty("line.separator"));
				constBuffer.append((this.indentation == null) ? "    " : this.indentation);
				constBuffer.append("SYSTEM_CONSTANT ");
				constBuffer.append(Utilities.addDoubleQuotes(sysConst.getName()));
				constBuffer.append(" ");
				constBuffer.append(Utilities.addDoubleQuotes(sysConst.getValue()));
			}
		}
		return constBuffer.toString();
	}

	/**
	 * Called twice for the MOD_PAR start by A2LModuleWriter, and for each nested block; nothing to
	 * do.
	 */
	@Override
	public void notifyBlockStart(short blockType) {
	}

	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
		this.modParBuffer.append(whiteSpace);
	}

	@Override
	public void notifyComment(short blockType, String comment) {
		this.modParBuffer.append(comment);
	}

	@Override
	public void notifyKeyword(short blockType, String keyword) {
		// A MOD_PAR keyword with only white space before it on its line gives the indentation for
		// new lines. The closing /end does not count.
		if ((blockType == 33) && !"/end".equals(keyword)) {
			String lineStart = this.modParBuffer.substring(this.modParBuffer.lastIndexOf("\n") + 1);
			if (lineStart.isBlank()) {
				this.indentation = lineStart;
			}
		}
		this.modParBuffer.append(keyword);
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken) {
		this.modParBuffer.append(skippedToken);
	}

	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock) {
		this.modParBuffer.append(skippedBlock);
	}

	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	public void setBufferedData(String data) {
		this.modParBuffer.append(data);
	}

	public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
		this.a2lModuleWriter = a2lModuleWriter;
	}
}
