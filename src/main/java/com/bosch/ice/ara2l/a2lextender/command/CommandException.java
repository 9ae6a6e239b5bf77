package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;

/**
 * This class is used to handle Command specific  exceptions
 *
 */
public class CommandException extends A2LXException
{
    /**
     * Represents the context of the Command specific exceptions.
     *
     * @param err Exception to be wrapped.
     * @param message Details about the exception
     */
    public CommandException(Exception err, String message)
   {
       // Both constructors pass straight to A2LXException, so CommandException can be caught as
       // A2LXException.
       super(err, message);
   }

    /**
     * Represents the context of the Command specific exceptions.
     *
     * @param message Details about the exception
     */
    public CommandException(String message)
   {
       super(message);
   }
 
}
