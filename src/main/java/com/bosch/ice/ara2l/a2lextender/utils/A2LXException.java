package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * Exception class for the A2LExtender tool related issues.
 * This must be used while throwing or handling exceptions 
 * pertaining to this tool.
 * 
 * 
 */
public class A2LXException extends Exception
{
    /**
     * This is the wrapped exception, null unless the two-argument constructor is used. It is not
     * passed to the superclass, so read it through getException.
     */
    private Exception err;

    public A2LXException(Exception err, String message)
    {
        super(message);
        this.err = err;
    }
    
    public A2LXException(String message)
    {
        super(message);
    }

    public A2LXException()
    {
        super("");
        err = null;
    }

    @Override
    public String getMessage()
    {
        return super.getMessage();
    }

    public Exception getException()
    {
        return err;
    }
}
