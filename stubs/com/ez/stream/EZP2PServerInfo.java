/*
 * Stand-in for the native stream SDK's EZP2PServerInfo (com.ez.stream; native-only, not
 * served): one P2P server address handed to a stream.
 */
package com.ez.stream;

public class EZP2PServerInfo {
    public String szP2PServerIp;
    public int iP2PServerPort;
}
