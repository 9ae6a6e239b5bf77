/*
 * Checked exception that keeps a message ID and a message text in its own fields, read back
 * through getMsgID and getMsg.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

public class EncodingFormatException extends Exception {
  private final String msgID;
  private final String msg;
  private static final long serialVersionUID = 1L;

  public EncodingFormatException(String strMsgID, String strMsg) {
    msgID = strMsgID;
    msg = strMsg;
  }

  public String getMsgID() {
    return msgID;
  }

  public String getMsg() {
    return msg;
  }
}
