/*
 * Writes the project-level part of an A2L file to a shared Writer as parse events arrive. Events
 * for block types 35 and 23 are written directly. A start of block type 31 creates a new
 * A2LModuleWriter, bound to the project's module and the same Writer. Every other event goes to
 * that module writer, so setWriter and setA2LProject must be called first, and a block-31 start
 * must come before any event for another block type, since the module writer field is null until
 * then. Three-argument parameter values may be swapped for the replacement contents held by
 * CmdUpdate.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.command.CmdUpdate;
import com.bosch.ice.ara2l.a2lextender.command.CommandException;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.StackTraceUtil;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class A2LProjectWriter implements A2LWriterDelegate {
	private static ILogger logger = A2LFactory.getLogger(A2LProjectWriter.class.getName());
	
	A2LProject a2lProject;
	Writer writer;
	private A2LModuleWriter a2lModuleWriter;
	
	@Override
	public void notify(short blockType, short position, String paramValue)
			throws A2LWriterException {
		// Starting with false means a value that matches no configured file is written unchanged.
		boolean found = false;
		
		// block types 35, 23 and 31 are handled here, all others by the module writer
		if(blockType==35){
			notify(paramValue, found, this.writer);
		}else if(blockType==23){
			notify(paramValue, found, this.writer);
		}else if(blockType==31){
			notify(paramValue, found, this.writer);
		}
		else {
			this.a2lModuleWriter.notify(blockType, position, paramValue);
		}
		
	}
   
	/**
	 * Writes the replacement contents for every configured file whose name occurs in the value,
	 * or the value itself if none matches.
	 */
	public void notify(String paramValue, boolean found, Writer projWriter) throws A2LWriterException {
		try{
			Map<String,String> contents = CmdUpdate.getContents();
			Set<String> keySet = contents.keySet();
			Iterator<String> iterator = keySet.iterator();
			while(iterator.hasNext()){
				String fullPath = (String)iterator.next();
				int index = fullPath.lastIndexOf('\\');
				final String fileName = fullPath.substring(index+1);
				if(paramValue.contains(fileName)){
					final String value = (String)contents.get(fullPath);
					projWriter.write(value);
					found=true;
					
				}
			}
			if(!found){
				projWriter.write(paramValue);
			}
		} catch (IOException errIO) {
			throw new A2LWriterException(errIO, errIO.getMessage());
		}
	}
   
	
	
	/**
	 * Unlike the three-argument notify, this form writes block 35 and 23 values verbatim with no
	 * content replacement, and block type 31 values go to the module writer.
	 */
	@Override
	public void notify(short blockType, short parameter, short position,
			String paramValue) throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(paramValue);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}else if(blockType==23){
			try {
				this.writer.write(paramValue);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notify(blockType, parameter, position, paramValue);
		}
		
	}

	/**
	 * Ends of blocks 35 and 23 produce no output, while the end of block 31 and of any other type
	 * is passed to the module writer.
	 */
	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		if(blockType==35){
			//ignore
		}else if(blockType==23){
			//ignore
		}
		else {
			this.a2lModuleWriter.notifyBlockEnd(blockType);
		}
	}

	@Override
	public void notifyBlockStart(short blockType) throws A2LWriterException {
		if(blockType==35){
			//ignore
		}else if(blockType==23){
			//ignore
		}
		else {
			if(blockType==31){
				// Each block-31 start replaces any earlier module writer, so module state does not
				// carry over between modules.
				this.a2lModuleWriter = new A2LModuleWriter();
				
				try {
					// A failure to fetch the module surfaces as an A2LWriterException carrying the
					// AOMException.
					this.a2lModuleWriter.setA2LModule(this.a2lProject.getModule());
				} catch (AOMException errAOM) {
					throw new A2LWriterException(errAOM, errAOM.getMessage());
				}
				this.a2lModuleWriter.setWriter(this.writer);
			}
			// The block-31 start itself is forwarded as well, so the module writer also sees the
			// opening of its own block.
			this.a2lModuleWriter.notifyBlockStart(blockType);
		}
	}

	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace)
			throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(whiteSpace);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}else if(blockType==23){
			try {
				this.writer.write(whiteSpace);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notifyWhiteSpace(blockType, whiteSpace);
		}
	}

	@Override
	public void notifyComment(short blockType, String comment)
			throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(comment);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}else if(blockType==23){
			try {
				this.writer.write(comment);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notifyComment(blockType, comment);
		}
	}

	@Override
	public void notifyKeyword(short blockType, String keyword)
			throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(keyword);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}else if(blockType==23){
			try {
				this.writer.write(keyword);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notifyKeyword(blockType, keyword);
		}
	}


	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public Writer getWriter() {
		return writer;
	}

	public void setA2LProject(A2LProject project) {
		this.a2lProject = project;
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken)
			throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(skippedToken);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}else if(blockType==23){
			try {
				this.writer.write(skippedToken);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notifySkippedToken(blockType, skippedToken);
		}
	}

	/**
	 * Skipped blocks inside 35 and 23 are written as they are, while other block types go to the
	 * module writer's skipped-token handler.
	 */
	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock)
			throws A2LWriterException {
		if(blockType==35){
			try {
				this.writer.write(skippedBlock);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}else if(blockType==23){
			try {
				this.writer.write(skippedBlock);
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			} 
		}
		else {
			this.a2lModuleWriter.notifySkippedToken(blockType, skippedBlock);
		}
	}

	/**
	 * This form is not part of A2LWriterDelegate and never delegates, whatever the block type.
	 * When replacement contents exist and the keyword is "/include" in any case, and
	 * CmdUpdate.validate accepts the value, nothing is written. Otherwise the keyword plus one
	 * space is written, but never the value. A CommandException is printed to standard output and
	 * the keyword is still written.
	 */
	public void notifyKeyword(short blockType, String keyword, String paramValue) throws A2LWriterException {
		boolean writeContent = true;
		if(CmdUpdate.getContents()!=null){
			try {
				// a validated /include keyword is left out of the output
				if("/include".equalsIgnoreCase(keyword) && (CmdUpdate.validate(CmdUpdate.getContents(),paramValue))){
					writeContent = false;
				}
			} catch (CommandException e) {
				System.out.println(StackTraceUtil.getStackTraceAsString(e));
			}
		}
		if(writeContent) {
			try {
				this.writer.write(keyword+" ");
			} catch (IOException errIO) {
				throw new A2LWriterException(errIO, errIO.getMessage());
			}
		}
	}


}
