package com.bosch.ice.ara2l.a2lextender.logger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Logger forwarding messages to the text, ULF and Log4j2 loggers
 */
public class Logger implements ILogger
{

	//using ULF as main Logger
	private ULFLogger m_logULF = null;

	private TextLogger m_logText = null;
	private static ConsoleLogger m_logConsole = null; 
	
	private org.apache.logging.log4j.Logger logger = null;
	
	private static Logger m_logger=null;
    
    /**
     * Builds a new Logger on every call and overwrites m_logger, so files set on an earlier
     * instance stay with that instance.
     */
    public static ILogger getInstance(String className){
     	
    	m_logger = new Logger(className);
    	return m_logger;
    }
    
	/**
	 * Constructor
	 */
	protected Logger(String className)
	{		
		// m_logConsole is static, so the banner is printed only by the first Logger created.
		if(m_logConsole == null)
			m_logConsole = new ConsoleLogger();
		
		if (logger==null) {
			//Log4j2 logging as default setting
			logger = LogManager.getContext().getLogger(className);
		}
		
	}

	/**
	 * @param prjRoot project root
	 * @param p_strFile log file
	 */
	public void setULFLog(String prjRoot, String p_strFile) throws ArgumentException
	{
			m_logULF = new ULFLogger(prjRoot, p_strFile);
	}

	/**
	 * @param p_strFile log file
	 */
	public void setTextLog(String p_strFile)
	{
			m_logText = new TextLogger(p_strFile);
	}

	/**
	 * Closes the logger
	 */
	public void close()
	{
		//close steam to ULF logger 
		if(m_logULF != null) {
			m_logULF.close();
			m_logULF=null;
		}
	}	
	
	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line number
	 */
	public void sendError(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine, int line)
	{
		// Log into the text File
		if(m_logText != null)
			m_logText.sendError(p_strMsg, p_strMsgID, p_strFile, p_strLine, 0);
				
		//Log in to ULF File
		if(m_logULF != null){
			// A null or empty value reaches the ULF logger as ".", which ULFLogger then records as
			// the incident URL.
			String strFile = p_strLine;
			if(!LoggerUtil.isNotEmptyString(strFile))
				strFile = ".";
			m_logULF.sendError(p_strMsg, p_strMsgID, strFile, p_strLine, 0);
		}
		
		//add change to give log message to Console
		if(logger != null)
			logger.error(p_strMsg);
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line number
	 */
	public void sendWarning(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
		if(m_logText != null)
			m_logText.sendWarning(p_strMsg, p_strMsgID, p_strFile, p_strLine);
       
		if(m_logULF != null){
			String strFile = p_strLine;
			if(!LoggerUtil.isNotEmptyString(strFile))
				strFile = ".";
			m_logULF.sendWarning(p_strMsg, p_strMsgID, strFile, p_strLine);
		}
		
		if(logger != null)
			logger.warn(p_strMsg);
	}

	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line number
	 */
	public void sendInfo(String p_strMsg, String p_strMsgID, String p_strFile, String p_strLine)
	{
		if(m_logText != null)
			m_logText.sendInfo(p_strMsg, p_strMsgID, p_strFile, p_strLine);
           
		if(m_logULF != null){
			String strFile = p_strLine;
			if(!LoggerUtil.isNotEmptyString(strFile))
				strFile = ".";
			m_logULF.sendInfo(p_strMsg, p_strMsgID, strFile, p_strLine);
		}
		
	    if(logger != null)
	        logger.info(p_strMsg);

	}
	
	/**
	 * @param p_strMsg Message
	 * @param p_strMsgID Message ID
	 * @param p_strFile File
	 * @param p_strLine Line number
	 */
	public void sendSystemMessage(String p_strMsg, String p_strMsgID, String string, String p_strLine, String p_pverDb3Name, String completionStatus)
	{
           
	        //Log in to ULF File
		    if(m_logULF != null){
		    	// System entries always carry "." as their file.
		    	String strFile = ".";
		    	m_logULF.sendSystemMessage(p_strMsg, p_strMsgID, strFile, p_pverDb3Name, completionStatus);
		    }
			
			if(logger != null)
		        logger.info(p_strMsg);

	}
	
		public void sendFatal(String p_strMsg, String p_strMsgID, String p_strFile,
				String p_strLine) {
			
			//Log to text File
			if(m_logText != null)
				m_logText.sendFatal(p_strMsg, p_strMsgID, p_strFile, p_strLine);

			if(m_logULF != null){
				String strFile = p_strLine;
				if(!LoggerUtil.isNotEmptyString(p_strLine))
					strFile = ".";
				m_logULF.sendFatal(p_strMsg, p_strMsgID, strFile, p_strLine);
			}
		
			if(logger != null)
				logger.fatal(p_strMsg);
		
		}
		
		public boolean isDebugEnabled()
		{
			// Reflects the Log4j2 configuration only. The text and ULF loggers are not consulted.
			if (logger.isDebugEnabled())
				return true;
			return false;
		}

		public void sendDebug(String p_strMsg, String p_strMsgID, String p_strFile,
				String p_strLine) {
			
			//Log to text File
			if(m_logText != null)
				m_logText.sendDebug(p_strMsg, p_strMsgID, p_strFile, p_strLine);

			if(m_logULF != null){
				String strFile = p_strLine;
				if(!LoggerUtil.isNotEmptyString(strFile))
					strFile = ".";
				m_logULF.sendDebug(p_strMsg, p_strMsgID, strFile, p_strLine);
			}
			
			if(logger!=null)
				logger.debug(p_strMsg);
			
		}

		public void setLevel(Level info) {
			((org.apache.logging.log4j.core.Logger) logger).setLevel(info);
			
		}
	
}
