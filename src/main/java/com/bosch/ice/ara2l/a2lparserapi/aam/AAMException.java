package com.bosch.ice.ara2l.a2lparserapi.aam;

//#######################################################################################
/**
 * Exception for PVS2AAM-API.
 *
 */
//#######################################################################################
public class AAMException extends Exception {
    /**
     * Exception which is the cause of this exception.
     */
    //++++++++++++++++++++++++++++
    private Exception err;


    // ++++++++++++++++++++++++++++

    /**
     * set Exception - message with deatiled informations
     * @param exception Exception which occured
     * @param message Explasnation of exception
     */
    public AAMException(Exception exception, String message) {
        // The wrapped exception is kept in err, not handed to super, so getCause() stays null and
        // callers must read it through getException().
        super(message);
        err = exception;
    }

    /**
     * set Exception - message with deatiled informations
     * @param message Explasnation of exception
     */
    public AAMException(String message) {
        super(message);
        err = null;
    }

    /**
     * Exception
     */
    public AAMException() {
        // An empty message rather than null, so getMessage() never returns null for this
        // constructor.
        super("");
        err = null;
    }

    /**
     * get message
     * @return message with information about error
     */
    @Override
    public String getMessage() {
        // Returns exactly the message given to the constructor, or "" from the no-argument one.
        return super.getMessage();
    }

    /**
     * get Exception which is the cause of AAMException
     * @return null if it is not set, Exception otherwise
     */
    public Exception getException() {
        return err;
    }
}
