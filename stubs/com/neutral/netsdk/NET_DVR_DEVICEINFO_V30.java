/*
 * Stand-in for the device network SDK's login answer (com.neutral.netsdk; native-only, not
 * served): the device's serial number (NUL padded) and its channel layout.
 */
package com.neutral.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte[] sSerialNumber = new byte[48];
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
}
