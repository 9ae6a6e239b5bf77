/*
 * Copies an input A2L file to an output file by parsing it and passing every parse event to an
 * A2LDocumentWriter that writes the text back out. A stack of open block types tags each
 * token-level event with its innermost enclosing block. Failures from the document writer are
 * wrapped as SAPException so they pass out through the parser, and write unwraps parser,
 * configuration and I/O errors back into A2LWriterException. write is the entry point: it needs
 * the reference document, creates the output file, opens an ISO-8859-1 writer and then parses.
 * startDocument must run before any other event, since it builds the stack and the document
 * writer.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.parsers.ParserConfigurationException;
import com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParser;
import com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParserFactory;
import com.bosch.ice.ara2l.a2lparserapi.sap.DefaultHandler;
import com.bosch.ice.ara2l.a2lparserapi.sap.Locator;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lparser.sapparser.SAPParserFactoryImpl;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.FileUtils;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;

public class A2LWriter extends DefaultHandler {
	private static ILogger logger = A2LFactory.getLogger(A2LWriter.class.getName()) ;
    /**
     * Holds Short values, and its bottom entry is -1 for the document level.
     */
    private ArrayDeque blockTypeStack;
    private String inA2LFilePath;
	private String outA2LFilePath;
    private BufferedWriter writer;
	private A2LDocument a2lDoc;
	private A2LDocumentWriter docWriter;
	
	public A2LWriter() {
	    super();
	}
	
	public A2LWriter(String inA2L, String outA2L, A2LDocument a2lDoc){
		super();
		this.inA2LFilePath = inA2L;
		this.outA2LFilePath = outA2L;
		this.a2lDoc = a2lDoc;
	}
	
	public void write() throws A2LWriterException, IOException{
		
		// Without a reference document the output file is never created or opened.
		if(null==this.a2lDoc) {
			throw new A2LWriterException ("Reference A2L Document is required for Writing modified A2L file") ;
		}
		
		try {
			final File outA2LFile = new File (this.outA2LFilePath) ;
			if (false==outA2LFile.exists()) {
				// The file is created only when absent; an existing file is left for
				// FileOutputStream to truncate.
				boolean newFileCreated = outA2LFile.createNewFile() ;
				if (false==newFileCreated) {
					throw new IOException ("Unable to create output a2l file: '" + newFileCreated + "'") ;
				}
			}
		} catch (IOException errIO) {
			throw new A2LWriterException (errIO, "Cannot create output A2L file: " + FileUtils.findRelativePathFromProjectRoot(this.outA2LFilePath) + " " + errIO.getMessage()) ;
		}
		
	    // System.setProperty is JVM-wide, so this factory setting stays in place after write
	    // returns.
	    System.setProperty("com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParserFactory", "com.bosch.ice.ara2l.a2lparser.sapparser.SAPParserFactoryImpl");
		SAPParserFactory sapFactory = new SAPParserFactoryImpl();
		try {
			SAPParser parser = sapFactory.newSAPParser();
			// The writer has to exist before parsing, because startDocument passes this same field
			// to the document writer.
			this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.outA2LFilePath), "ISO-8859-1"));
			parser.parse(new File(this.inA2LFilePath), this);
		} catch (ParserConfigurationException errPC) {
			throw new A2LWriterException(errPC, errPC.getMessage());
		} catch (SAPException errSAP) {
			throw new A2LWriterException(errSAP, errSAP.getMessage());
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		} finally {
			// Closing flushes the buffered output; an IOException from close leaves write
			// unwrapped, as its throws clause allows.
			if(this.writer!=null){
				this.writer.close();
			}
		}

	}
	
	public void startDocument() {
		this.blockTypeStack = new ArrayDeque();
		// the document level has block type -1
		blockTypeStack.push(new Short((short) -1));
		this.docWriter = new A2LDocumentWriter();
		this.docWriter.setWriter(this.writer);
		this.docWriter.setA2LDocument(this.a2lDoc);
	}
	
	public void endDocument() {
	}
	
	public void startBlock(short blockType) throws SAPException {
		// The type is pushed before notifying, so events inside the block are tagged with it.
		this.blockTypeStack.push(new Short(blockType));
		
		try {
			this.docWriter.notifyBlockStart(blockType);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void endBlock(short blockType) throws SAPException {
		// The pop comes first, so later events are tagged with the enclosing block, while the
		// document writer still gets the ending type from the argument.
		this.blockTypeStack.pop();
		
		try {
			this.docWriter.notifyBlockEnd(blockType);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}		
	}
	
	public void ignorableWhiteSpace(char[] whiteSpace) throws SAPException {
		try {
			this.docWriter.notifyWhiteSpace(((Short)this.blockTypeStack.peek()).shortValue(), whiteSpace);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void comment(String comment) throws SAPException {
		try {
			this.docWriter.notifyComment(((Short)this.blockTypeStack.peek()).shortValue(), comment);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}		
	}
	
	public void skippedToken(String skippedToken) throws SAPException {
		try {
			this.docWriter.notifySkippedToken(((Short)this.blockTypeStack.peek()).shortValue(), skippedToken);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}				
	}
	
	public void skippedBlock(short blockType, String block) throws SAPException {
		try {
			// The enclosing block type from the stack is passed, not the blockType argument of the
			// skipped block.
			this.docWriter.notifySkippedBlock(((Short)this.blockTypeStack.peek()).shortValue(), block);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void setDocumentLocator(Locator location) {
	}
	
	public void parameter(short position, String paramValue) throws SAPException {
		try {
			this.docWriter.notify(((Short)this.blockTypeStack.peek()).shortValue(), position, paramValue);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void parameter(short parameter, short position, String paramValue) throws SAPException {
		try {
			this.docWriter.notify(((Short)this.blockTypeStack.peek()).shortValue(), parameter, position, paramValue);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void keyword(String keyword) throws SAPException {
		try {
			this.docWriter.notifyKeyword(((Short)this.blockTypeStack.peek()).shortValue(), keyword);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}			
	}

	public void keyword(String keyword, String value) throws SAPException {
		try {
			// A keyword that has a value goes to the three-argument notifyKeyword, which is where
			// "/include" handling can drop it.
			this.docWriter.notifyKeyword(((Short)this.blockTypeStack.peek()).shortValue(), keyword, value);
		} catch (A2LWriterException errAW) {
			throw new SAPException(errAW, errAW.getMessage());
		}
	}
	
	public void setA2lDoc(A2LDocument doc) {
		this.a2lDoc = doc;
	}

	public String getInA2LFilePath() {
		return this.inA2LFilePath;
	}

	public void setInA2LFilePath(String a2lfile) {
		this.inA2LFilePath = a2lfile;
	}

	public String getOutA2LFilePath() {
		return this.outA2LFilePath;
	}

	public void setOutA2LFilePath(String a2lFile) {
		this.outA2LFilePath = a2lFile;
	}
	
	
}
