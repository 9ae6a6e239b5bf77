/*
 * Parses command-line arguments as option/value pairs. readArgs checks each option name against
 * the accepted list. It then stores each value in the shared Session singleton according to the
 * option that precedes it. Once all pairs are read, readArgs calls checkMissingArgs to test the
 * stored paths. Because the state lives in Session, values stay set for the rest of the run,
 * including any stored before an exception stops parsing.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lextender.logger.ArgumentException;
import com.bosch.ice.ara2l.a2lparser.aomparser.logger.LogUtil;

/**
 * This class is used to handle application arguments.
 * 
 * 
 */

public class ArgumentHandler
{
    /**
     * This static field is shared by every handler instance. It holds the same object that other
     * code gets from Session.getInstance(), so whatever readArgs stores is visible tool-wide.
     */
    private static Session session = Session.getInstance();
    

    public ArgumentHandler()
    {
    }

    /**
     * To read command line arguments
     * 
     * @param p_strArgs
     *            String[] which is command line arguments
     * @throws UnrecognizedArgumentException
     *             , ArgumentException, MissingArgumentException
     */

    public void readArgs(String[] p_strArgs) throws UnrecognizedArgumentException,
	    ArgumentException, MissingArgumentException
    {
        // A new LogUtil is created on each call. Only the input A2L path is passed to it.
        LogUtil logUtil = new LogUtil();
        for (int i = 0; i < p_strArgs.length; i++)
        {
            String argsval = null;

            // Even positions hold option names and odd positions hold their values. For
            // {"--a2l","x.a2l","--out","o.a2l"}, positions 0 and 2 are validated, and 1 and 3 are
            // routed by the option just before them. With an odd count, the last option gets no
            // value and the loop simply ends.
            if (i % 2 == 0)
            {
                if (p_strArgs[i].startsWith("--")
                        && isAllowedOption(p_strArgs[i]))
                {
                    // option accepted, its value follows
                } 
                else
                {
                    // An unaccepted option stops parsing at once. Values already stored in the
                    // session stay there, and checkMissingArgs is not reached.
                    throw new UnrecognizedArgumentException(
                            "Unrecognized Option " + p_strArgs[i]);
                }
            }
            else
            {
                // Path values are trimmed and passed through Utilities.replaceSeparator. The
                // --debug and --keepEmptyFuncsGroups branches read the raw trimmed argument
                // instead. Accepted options with no branch here, such as --ver or --prj_root, have
                // their value skipped silently.
                argsval = p_strArgs[i].trim();
                argsval = Utilities.replaceSeparator(argsval);
                if ("--a2l".equals(p_strArgs[i - 1]))
                {
                    session.setInputA2LPath(argsval);
                    logUtil.setA2LInputFilePath(argsval);
                }
                else if ("--cmd".equals(p_strArgs[i - 1]))
                {
                    session.setCommandFilePath(argsval);
                }
                else if ("--out".equals(p_strArgs[i - 1]))
                {
                    // This validates the project root already held by the session, not argsval.
                    // The same call guards --log, --ulf and --allowedcommands.
                    Utilities.validateArgFolder(session.getPrjRootPath());
                    session.setOutputFilePath(argsval);
                }
                else if ("--log".equals(p_strArgs[i - 1]))
                {
                    Utilities.validateArgFolder(session.getPrjRootPath());
                    session.setLogFile(argsval);
                }
                else if ("--ulf".equals(p_strArgs[i - 1])) 
                {
                	Utilities.validateArgFolder(session.getPrjRootPath());
                    session.setUlfLogFile(argsval);
                }
                else if ("--allowedcommands".equals(p_strArgs[i - 1])) 
                {
                	Utilities.validateArgFolder(session.getPrjRootPath());
                	session.setAllowedCommandsFilePath(argsval);
                }
                else if("--debug".equals(p_strArgs[i - 1]))
                {
                    session.setDebug(p_strArgs[i].trim());
                }
                else if("--keepEmptyFuncsGroups".equals(p_strArgs[i - 1]))
                {
                    // Only "y", in any case, sets the flag to true. Any other value leaves the
                    // session's current setting unchanged.
                    if("y".equalsIgnoreCase(p_strArgs[i].trim()))
                    {
                        session.setKeepEmptyFuncsGroups(true);
                    }
                }
                else if ("--callstring".equalsIgnoreCase(p_strArgs[i - 1]))
                {
                    session.setCallString(argsval);
                }
                else if ("--pver_name_db3".equalsIgnoreCase(p_strArgs[i - 1]))
                {
                    session.setPverNamedb3(argsval);
                }
            }
        }       
        // Runs only after every pair has been stored, so it sees the final session values.
        checkMissingArgs();
    }

    /**
     * To verify required command line arguments
     * 
     * @throws MissingArgumentException
     */

    private void checkMissingArgs() throws MissingArgumentException
    {
        // check for non existence of required
        if ((session.getInputA2LPath() != null) && ("".equals(session.getInputA2LPath())))
        {
            // A path is reported as missing only when the session holds an empty string for it. A
            // null path passes every check here.
            throw new MissingArgumentException("Missing --a2l argument");
        }
        if ((session.getCommandFilePath() != null) && ("".equals(session.getCommandFilePath())))
        {
            throw new MissingArgumentException("Missing --cmd argument");
        }
        if ((session.getOutputFilePath() != null) && ("".equals(session.getOutputFilePath())))
        {
            throw new MissingArgumentException("Missing --out argument");
        }
        if ((session.getLogFile() != null) && ("".equals(session.getLogFile())))
        {
            throw new MissingArgumentException("Missing --log argument");
        }
        if ((session.getUlfLogFile() != null) && ("".equals(session.getUlfLogFile())))
        {
            throw new MissingArgumentException("Missing --ulf argument");
        }
    }

    /**
     * To verify command line argument is allowed option or not
     * @param option
     * @return true if allowed option
     */
    private boolean isAllowedOption(String option)
    {
        // Matching is exact and case-sensitive against fourteen option names. An option passing
        // here can still be ignored by readArgs if it has no branch there.
        if ("--a2l".equals(option) || "--cmd".equals(option)
                || "--out".equals(option) || "--log".equals(option)
                || "--ulf".equals(option) || "--ver".equals(option)
                || "--hlp".equals(option)
                || "--debug".equals(option) || "--keepEmptyFuncsGroups".equals(option)
                || "--prj_root".equals(option) || "--enabletimestampinlogs".equals(option) 
                || "--allowedcommands".equals(option)
                || "--callstring".equals(option) || "--pver_name_db3".equals(option)
            )
        {
            return true;
        }

        return false;
    }

}
