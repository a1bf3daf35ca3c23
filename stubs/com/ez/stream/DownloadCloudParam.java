/*
 * Stand-in for the native stream SDK's DownloadCloudParam (com.ez.stream; native-only, not
 * served): which cloud record (or stored voice message, by szFileID) to fetch, and from where.
 */
package com.ez.stream;

public class DownloadCloudParam {
    public String szServerIP;
    public int iServerPort;
    public String szCamera;
    public int iChannelNumber;
    public String szFileID;
    public int iFileType;
    public int iStreamType;
    public int iPlayType;
    public int iFrontType;
    public int iVideoType;
    public int iStorageVersion;
    public String szBeginTime;
    public String szEndTime;
    public String szAuthorization;
    public String szClientSession;
    public String szTicketToken;
}
