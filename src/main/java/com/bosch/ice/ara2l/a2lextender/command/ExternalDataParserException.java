package com.bosch.ice.ara2l.a2lextender.command;

/**
 * Unchecked, so it passes through callers that declare only RecognitionException or
 * TokenStreamException.
 */
public class ExternalDataParserException extends RuntimeException
{
      private Exception err;

	    /**
	     * Exception with given parameters
	     *
	     * @param err		   Exception Object			
	     * @param message    detail message
	     */
	    public ExternalDataParserException(Exception err, String message)
	    {
	        super(message);
	        this.err = err;
	    }

	    /**
	     * Exception with given details
	     *
	     * @param message    detail message
	     */
	    public ExternalDataParserException(String message)
	    {
	        super(message);
	        // Wraps the message so getException is not null for this constructor.
	        this.err = new Exception(message);
	    }

	    public ExternalDataParserException()
	    {
	        super("");
	        err = null;
	    }

	    public String getMessage()
	    {
	        // The wrapped exception's message takes precedence over the one given to super.
	        if (err != null)
	            return err.getMessage();

	        return super.getMessage();

	    }

	    public Exception getException()
	    {
	        return err;
	    }
}
