package com.bosch.ice.ara2l.a2lextender.logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Plain-text log. When the file cannot be opened, out stays null and every send call does nothing.
 */
public class TextLogger {

	private BufferedWriter out = null;
	private static final String A2LEXTDEFILEERROR = "A2LEXTD-E-FILE-ERROR";
	private static final String A2LEXTDEINPUTERROR = "A2LEXTD-E-INPUT-ERROR";
	private static final String ERRORMSG = "Error occured while processing. Please provide valid files and try again";
	private static final String ACCESSERRORMSG = "Access denied while creating file ";


	/**
	 * Constructor
	 */
	public TextLogger() {		
	}

	/**
	 * Constructor
	 */
	public TextLogger(String p_strFile) {
		
		try {			
			open(p_strFile);
			
		// The banner is written only when the file was opened. FileWriter replaces any earlier
		// content of the file.
		if(out!=null){
				out.write("\n+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
				out.write("\n\t\tA2L EXTENDER");
				
				out.write("\n+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++\n");
			}
		}
		catch(IOException e)
		{
			commonCatchBlock(A2LEXTDEINPUTERROR,ERRORMSG);
		}	

	}

	/**
	 * 
	 * @param strMsgID
	 * @param strMsg
	 */
	private void commonCatchBlock(String strMsgID, String strMsg) {
		// The new Logger has no text or ULF file attached, so this error reaches Log4j2 only and
		// cannot loop back into this class.
		ILogger logger = A2LFactory.getLogger(TextLogger.class.getName());
		logger.sendError(strMsg, strMsgID, "", "", 0);
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line
	 */
	public void sendError(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine, int line)
	{

		logMessage(p_strMsg, p_strMsgID, p_strFile, p_strLine);
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line
	 */
	public void sendWarning(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
		logMessage(p_strMsg, p_strMsgID, p_strFile, p_strLine);

	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line
	 */
	public void sendInfo(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
        logMessage(p_strMsg, p_strMsgID, p_strFile, p_strLine);
	}

	/**
	 * 
	 * @param p_strFile log file
	 */
	private void open(String p_strFile) throws IOException {
		
		try {
			out = new BufferedWriter(new FileWriter(p_strFile));
		}catch (IOException e)
		{
			// The error is reported here instead of thrown, so the constructor's own catch is not
			// reached for open failures.
			commonCatchBlock(A2LEXTDEFILEERROR,ACCESSERRORMSG);
		}
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line Number
	 */
	public void sendFatal(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
		logMessage(p_strMsg, p_strMsgID, p_strFile, p_strLine);
		
	}

	private void logMessage(String p_strMsg, String p_strMsgID, String p_strFile,
			String p_strLine) {
		try {

			if(out!=null)
			{				
				// Four newlines separate entries. p_strFile and p_strLine must not be null, since
				// isEmpty is called on them.
				String strMsg = "\n\n\n\n" + p_strMsgID + ": " + p_strMsg;

				if(!p_strFile.isEmpty())
					strMsg = strMsg + p_strFile;

				if(!p_strLine.isEmpty())

					strMsg = strMsg + " at line " + p_strLine;

				out.write(strMsg);
				// Flushed after every entry so the file is current even if the process stops
				// abruptly.
				out.flush();
			}
		}catch(IOException e)
		{

			commonCatchBlock(A2LEXTDEINPUTERROR,ERRORMSG);

		}
	}

	public void sendDebug(String p_strMsg, String p_strMsgID, String p_strFile,
			String p_strLine) {
		logMessage(p_strMsg, p_strMsgID, p_strFile, p_strLine);
		
	}
}
