/*
 * Declares the logging contract that Logger implements. Severity-specific send methods pass a
 * message to an optional text file, an optional ULF file and Log4j2. The set methods attach those
 * files and close releases the ULF writer. The files must be attached before sending, otherwise
 * only Log4j2 receives the message.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

import org.apache.logging.log4j.Level;

/**
 * LoggerInterface
 */
public interface ILogger{

	
		public abstract void sendError(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine, int lineNo);
		
		public abstract void sendWarning(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine);
		
		public abstract void sendInfo(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine);
		
		/**
		 * Throws if the ULF file does not exist and cannot be created.
		 */
		public abstract void setULFLog(String prjRoot, String p_strFile) throws ArgumentException;
		
		public abstract void setTextLog(String p_strFile);
		
		public abstract void close();
		
		public abstract void sendFatal(String p_strMsg, String p_strMsgID, String p_strMsgLine, String p_strFile);
	
		public abstract boolean isDebugEnabled();
		
		public abstract void sendDebug(String p_strMsg, String p_strMsgID, String p_strMsgLine, String p_strFile);
		
		public abstract void setLevel(Level info);
		
		public abstract void sendSystemMessage(String p_strMsg, String p_strMsgID, String string, String p_strLine, String p_pverDb3Name, String completionStatus);
	
}
