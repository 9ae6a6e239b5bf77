/*
 * Unchecked exception that wraps another exception. getMessage gives the wrapped exception's
 * message when one is held, and otherwise its own.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

public class SAPWrapException extends RuntimeException {

  private Exception err;

  public SAPWrapException(Exception err, String message) {
    super(message);
    this.err = err;
  }

  public SAPWrapException(String message) {
    super(message);
    this.err = new Exception(message);
  }

  /**
   * Holds no wrapped exception, so getMessage falls back to the empty string passed to super.
   */
  public SAPWrapException() {
    super("");
    err = null;
  }

  @Override
  public String getMessage() {
    if (err != null) {
      return err.getMessage();
    } else {
      return super.getMessage();
    }
  }

  public Exception getException() {
    return err;
  }
}
