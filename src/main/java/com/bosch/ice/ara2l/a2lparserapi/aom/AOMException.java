package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################

/**
 * Error exception for A2L-AOM-API.
 *
 */
//#######################################################################################
public class AOMException extends Exception {
    //++++++++++++++++++++++++++++
    private Exception err;


    //++++++++++++++++++++++++++++

    /**
     * AOMException
     * @param exception - Exception which occured
     * @param message - Information about Exception
     */
    public AOMException(Exception exception, String message) {
        // The cause is stored only in err. Throwable.getCause() therefore returns null, and
        // getException() is the only way to reach it.
        super(message);
        err = exception;
    }

    /**
     * AOMException
     * @param message - Information about Exception
     */
    public AOMException(String message) {
        super(message);
        err = null;
    }

    /**
     * Exception
     */
    public AOMException() {
        // Uses an empty message, not null, so getMessage() has a value.
        super("");
        err = null;
    }

    /**
     * get message
     * @return message with information about error
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * get Exception which is the cause of AOMException
     * @return null if it is not set, Exception otherwise
     */
    public Exception getException() {
        // This is null for the message-only and no-argument constructors.
        return err;
    }
}
