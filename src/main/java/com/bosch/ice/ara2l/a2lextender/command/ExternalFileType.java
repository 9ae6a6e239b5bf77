package com.bosch.ice.ara2l.a2lextender.command;

/**
 * Only TEXT (0) is defined. getString returns null for any other code.
 */
public final class ExternalFileType
{
    /**
     * Constant specifying the External file Type as "TEXT"
     */
    public static final short TEXT  = 0x00;


    /**
     * Returns the External file type in String form
     *
     * @param type External file Type
     *
     * @return External file Type in String.
     */
    public static String getString(short type)
    {
        String result = null;

        switch(type)
        {
            case TEXT  : result = "TEXT"; break;

            // Unknown codes map to null, so callers must check the result before using it.
            default: result = null;
        }

        return result;
    }
}
