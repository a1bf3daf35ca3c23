/*
 * Constant strings for the app's custom permission names, so code can refer to them instead of
 * repeating the literal text; each value starts with the "com.telnetix" prefix.
 */
package com.telnetix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telnetix.permission.C2D_MESSAGE";
    public static final String LogService = "com.telnetix.log.LogService";
    public static final String MESSAGE = "com.telnetix.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.telnetix.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.telnetix.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.telnetix.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.telnetix.permission.PUSH_WRITE_PROVIDER";
  }
}
