/*
 * Holds one public boolean constant, fixed at true, for other code to read.
 */
package com.bosch.ice.ara2l.a2lextender.command;

public class CmdModifyRecordLayout
{
  public static final boolean addReservedForNo_Of_Axis_Pts_X_Y_Z = true ;



}
