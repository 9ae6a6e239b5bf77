/*
 * Option names for the command line, each a double-dash prefix followed by three letters, such as
 * --a2l and --out.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * Constants used for arguments processing.
 * 
 *
 */
public final class ArgumentConstants
{
    public static final String ARG_HELP = "--hlp";

    public static final String ARG_INI = "--ini";

    public static final String ARG_VERSION = "--ver";
    
    public static final String ARG_INA2L = "--a2l";
    
    public static final String ARG_COMMAND = "--cmd";
    
    public static final String ARG_OUTA2L = "--out";

    public static final String ARG_LOG = "--log";

}
