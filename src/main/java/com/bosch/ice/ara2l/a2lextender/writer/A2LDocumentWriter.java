package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.IOException;
import java.io.Writer;

/**
 * Top of the writer chain. Events of the document level (block type -1) are written directly;
 * everything else goes to the project writer created when the PROJECT block (35) starts.
 */
public class A2LDocumentWriter implements A2LWriterDelegate {

	private A2LDocument a2lDocument;
	private Writer writer;
	private A2LProjectWriter a2lProjectWriter;

	@Override
	public void notifyBlockStart(short blockType) throws A2LWriterException {
		if (blockType == 35) {
			this.a2lProjectWriter = new A2LProjectWriter();
			this.a2lProjectWriter.setWriter(this.writer);
			this.a2lProjectWriter.setA2LProject(this.a2lDocument.getA2LProject());
		}
		this.a2lProjectWriter.notifyBlockStart(blockType);
	}

	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		this.a2lProjectWriter.notifyBlockEnd(blockType);
	}

	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace) throws A2LWriterException {
		if (blockType == -1) {
			write(new String(whiteSpace));
		} else {
			this.a2lProjectWriter.notifyWhiteSpace(blockType, whiteSpace);
		}
	}

	@Override
	public void notifyComment(short blockType, String comment) throws A2LWriterException {
		if (blockType == -1) {
			write(comment);
		} else {
			this.a2lProjectWriter.notifyComment(blockType, comment);
		}
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken) throws A2LWriterException {
		if (blockType == -1) {
			write(skippedToken);
		} else {
			this.a2lProjectWriter.notifySkippedToken(blockType, skippedToken);
		}
	}

	@Override
	public void notifySkippedBlock(short blockType, String block) throws A2LWriterException {
		if (blockType == -1) {
			write(block);
		} else {
			this.a2lProjectWriter.notifySkippedBlock(blockType, block);
		}
	}

	@Override
	public void notify(short blockType, short position, String paramValue) throws A2LWriterException {
		if (blockType == -1) {
			write(paramValue);
		} else {
			this.a2lProjectWriter.notify(blockType, position, paramValue);
		}
	}

	@Override
	public void notify(short blockType, short parameter, short position, String paramValue)
			throws A2LWriterException {
		if (blockType == -1) {
			write(paramValue);
		} else {
			this.a2lProjectWriter.notify(blockType, parameter, position, paramValue);
		}
	}

	@Override
	public void notifyKeyword(short blockType, String keyword) throws A2LWriterException {
		if (blockType == -1) {
			write(keyword);
		} else {
			this.a2lProjectWriter.notifyKeyword(blockType, keyword);
		}
	}

	/**
	 * A keyword with its operand (/include). At document level there is no project writer yet, so
	 * the keyword is written as the project writer writes it, followed by a space; the operand
	 * arrives next as a parameter.
	 */
	public void notifyKeyword(short blockType, String keyword, String paramValue) throws A2LWriterException {
		if (blockType == -1) {
			write(keyword + " ");
		} else {
			this.a2lProjectWriter.notifyKeyword(blockType, keyword, paramValue);
		}
	}

	private void write(String text) throws A2LWriterException {
		try {
			this.writer.write(text);
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}
	}

	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public void setA2LDocument(A2LDocument a2lDocument) {
		this.a2lDocument = a2lDocument;
	}
}
