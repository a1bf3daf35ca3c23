/*
 * Stand-in for the native stream SDK's EZTimeoutParam (com.ez.stream; native-only, not served):
 * connect timeouts in ms per way of connecting, read from the server's JSON setting. A value
 * of 0 keeps the stream's own iStreamTimeOut.
 */
package com.ez.stream;

public class EZTimeoutParam {
    public int iDirectTimeout;
    public int iP2PTimeout;
    public int iVtduTimeout;
}
