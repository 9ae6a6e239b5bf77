package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.Version;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

/**
 * Common helper methods of the A2LExtender tool.
 * 
 * 
 */
public final class A2LUtil
{
    // this would be called by methods that are expecting to operate on valid
    // A2L objects
    public static void checkNull(A2LDocument a2lDoc) throws A2LXException
    {
        // The document, project and module are checked in that order. The first one that is
        // missing throws A2LXException; the method returns normally only when all three exist.
        if (a2lDoc == null)
        {
            throw new A2LXException("Error occured while executing the  the ADD group method, A2LDocument is null");
        }

        // get ref to project in a2l doc
        A2LProject prjA2L = a2lDoc.getA2LProject();
        if (prjA2L == null)
        {
            throw new A2LXException("Error as the reference of A2LProject is null");
        }
        // get ref to module in project
        Module modA2L;
        try
        {
            modA2L = prjA2L.getModule();
        }
        catch (AOMException e)
        {
            // The AOMException is kept inside the new exception, so callers can reach it through
            // getException. The project name is added to the message.
            throw new A2LXException(e, "Error as the reference of Module is is not obtained for the project: "
					+ prjA2L.getName());
        }
        if (modA2L == null)
        {

            throw new A2LXException("Error as the reference of Module is null");
        }
    }

    /**
     * Returns the stacktrace of an exception in a string form and logs it as an error
     * 
     * @param p_ex
     *            An exception object
     * 
     * @return a string representation of the input <code>Exception p_ex</code>
     * 
     */
    public static String printStackTraceInLogger(Exception p_ex)
    {
        ILogger logger = A2LFactory.getLogger(A2LUtil.class.getName());

        // This mirrors the printStackTrace layout: the exception's toString, then one tab-indented
        // line per frame. Every line ends with '\n', whatever the platform.
        StackTraceElement[] stackTrace = p_ex.getStackTrace();

        StringBuilder temp_p_strMsg = new StringBuilder();
        temp_p_strMsg.append(p_ex).append('\n');

        for (StackTraceElement stackTraceElement : stackTrace)
        {
            temp_p_strMsg.append('\t').append(stackTraceElement);
            temp_p_strMsg.append('\n');
        }
        String p_strMsgID = "A2LEXTENDER-E-ERROR";
        String p_strMsg = temp_p_strMsg.toString();

        // The trace is logged as an error under a fixed message id and also returned, so the
        // caller can print the same text.
        logger.sendError(p_strMsg, p_strMsgID, A2LUtil.class.getName(), "", 0);

        return p_strMsg;
    }

    /**
     * Returns the Tool Name, Version and session information to print on the stdout at the start of application execution.
     * 
     * @return a string representation of the header containing the Tool Name, Version and session information
     * 
     */
    public static String printHeader()
    {
        StringBuilder usageBuffer = new StringBuilder();

        usageBuffer.append(Version.getToolName());
        usageBuffer.append("\t");

        usageBuffer.append(Version.getToolVersion());
        usageBuffer.append(System.getProperty("line.separator"));

        usageBuffer.append("Copyright (c) Example Tools GmbH. All rights reserved.");
        usageBuffer.append(System.getProperty("line.separator"));
        usageBuffer.append(Session.getInstance().formatString());
        return usageBuffer.toString();
    }
}
