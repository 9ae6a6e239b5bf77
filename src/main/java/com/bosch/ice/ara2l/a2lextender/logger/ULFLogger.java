package com.bosch.ice.ara2l.a2lextender.logger;

import com.bosch.blueworx.ulc.ILogEntry;
import com.bosch.blueworx.ulc.ILogWriter;
import com.bosch.blueworx.ulc.LogFactory;
import com.bosch.blueworx.ulc.LogLevel;

import java.io.File;
import java.io.IOException;

public class ULFLogger {
	
	private ILogWriter m_logWriter = null;
	
	
	
    /**
     * Stays false when the file already existed.
     */
    private boolean newFileCreated;
    


	public boolean isNewFileCreated() {
		return newFileCreated;
	}



	public void setNewFileCreated(boolean newFileCreated) {
		this.newFileCreated = newFileCreated;
	}

	public ULFLogger(String prjroot, String p_strFile) throws ArgumentException {

		try {
			final File ulfFile = new File(p_strFile);
			//Create the ULF file if it doesn't exist
			if (!ulfFile.exists()) {
				// createNewFile returning false is turned into an IOException, which the catch
				// below wraps as an ArgumentException.
				setNewFileCreated(ulfFile.createNewFile());
				if(!isNewFileCreated()){
					throw new IOException("Unable to create ULF log file: '" + p_strFile + "'");
				}
			}
			m_logWriter = LogFactory.createLogWriter(p_strFile);

		} catch (IOException ex) {
			// The path is reported relative to the project root when it lies under it.
			throw new ArgumentException("Cannot create ULF file: " +LoggerUtil.findRelativePathFromProjectRoot(prjroot, p_strFile) +" "+ ex.getMessage());
		}

	}
	
	
	/**
	 * sendError
	 */
	public void sendError(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine, int line)
	{

		LogLevel logLevel=LogLevel.ERROR;
		// p_strLine is ignored here and the int is used. Logger passes 0, which messageLogger
		// treats as no line number.
		messageLogger(p_strMsg, p_strMsgID, p_strFile, Integer.toString(line), logLevel);

	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile Message File
	 * @param p_strLine Message Line
	 */
	public void sendWarning(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
		LogLevel logLevel=LogLevel.WARN;

		messageLogger(p_strMsg, p_strMsgID, p_strFile, p_strLine, logLevel);
        
	}


	private void messageLogger(String p_strMsg, String p_strMsgID,
			String p_strFile, String p_strLine, LogLevel logLevel) {
		//add ULF log entry in log file
		if (m_logWriter != null)
		{
			//Create a log entry

			ILogEntry logEntry = LogFactory.createLogEntry();
			logEntry.setMessageID(p_strMsgID);
			logEntry.setMessage(p_strMsg);
			logEntry.setLogLevel(logLevel);
			logEntry.setToolID(ToolInfo.TOOLID);
			logEntry.setToolVersion(Version.getToolVersion());
			if (p_strFile!= null && !p_strFile.isEmpty()) {
				logEntry.setIncidentURL(p_strFile);
			}
			// getHelpURL can return null, in which case the entry gets a null help URL.
			logEntry.setHelpURL(LoggerUtil.getHelpURL());

			// "0" means no line number, so none is set on the entry.
			if(p_strLine != null && !p_strLine.isEmpty() && !p_strLine.equals("0")){
				logEntry.setLineNumberStart(p_strLine);
			}


			m_logWriter.write(logEntry);			


		}
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile Message File
	 * @param p_strLine Message Line
	 */
	public void sendInfo(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{

		// messageLogger repeats this null check, so the outcome is the same without it.
		if (m_logWriter != null)
		{

			// Set Priority and the Message Severity
			LogLevel logLevel=LogLevel.INFO;

			messageLogger(p_strMsg, p_strMsgID, p_strFile, p_strLine, logLevel);
			
		}

	}
	
	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile Message File
	 * @param p_strLine Message Line
	 */
	public void sendFatal(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine){
		if (m_logWriter != null)
		{

			LogLevel logLevel=LogLevel.FATAL;

			messageLogger(p_strMsg, p_strMsgID, p_strFile, p_strLine, logLevel);

		}
		
	}
	
	/**
	 * Debug messages are not written to the ULF file.
	 */
	public void sendDebug(String p_strMsg, String p_strMsgID, String p_strFile,
			String p_strLine) {
		
	}
	
	
	public void close() {
		if (m_logWriter != null)
		{
			m_logWriter.close();

		}
		

	}
	
	/**
	 * @param p_strMsg
	 * @param p_strMsgID
	 * @param p_strFile
	 * @param p_pverDb3Name
	 * @param completionStatus
	 */
	public void sendSystemMessage(String p_strMsg, String p_strMsgID, String p_strFile, String p_pverDb3Name,
			String completionStatus) {
		//add ULF log entry in log file
		if (m_logWriter != null)
		{
			//Create a log entry

			ILogEntry logEntry = LogFactory.createLogEntry();
			// Set Priority and the Message Severity
			LogLevel logLevel=LogLevel.SYSTEM;

			logEntry.setMessageID(p_strMsgID);
			logEntry.setMessage(p_strMsg);
			logEntry.setLogLevel(logLevel);
			logEntry.setToolID(ToolInfo.TOOLID);
			logEntry.setToolVersion(Version.getToolVersion());

			if (p_strFile!= null && !p_strFile.isEmpty()) {
				logEntry.setIncidentURL(p_strFile);
			}

			logEntry.setProperty("ULF","ULF-ARCH-COMP", p_pverDb3Name);
			logEntry.setProperty("ULF","ULF-TOOL-EXEC", completionStatus);

			m_logWriter.write(logEntry);


		}
		
	}
	
}
