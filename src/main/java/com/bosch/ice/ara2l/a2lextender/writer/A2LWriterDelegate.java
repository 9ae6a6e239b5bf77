/*
 * Callbacks a writer gets for each parse event, each tagged with the type of the block it occurs
 * in. Implementations either write the text to their output or pass the event on to a nested
 * writer for inner blocks.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

public interface A2LWriterDelegate {	
	public void notifyBlockStart(short blockType) throws A2LWriterException;
	
	public void notifyBlockEnd(short blockType) throws A2LWriterException;
	
	public void notifyWhiteSpace(short blockType, char[] whiteSpace) throws A2LWriterException;
	
	public void notifyComment(short blockType, String comment) throws A2LWriterException;
	
	public void notifySkippedToken(short blockType, String skippedToken) throws A2LWriterException;
	
	public void notifySkippedBlock(short blockType, String block) throws A2LWriterException;
   
	public void notify(short blockType, short position, String paramValue) throws A2LWriterException;
   
   /**
    * Differs from the three-argument notify only by the extra parameter index.
    */
   public void notify(short blockType, short parameter, short position, String paramValue) throws A2LWriterException;
   
   public void notifyKeyword(short blockType, String keyword) throws A2LWriterException;
}
