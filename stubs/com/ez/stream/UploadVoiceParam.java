/*
 * Stand-in for the native stream SDK's UploadVoiceParam (com.ez.stream; native-only, not
 * served): where a voice message goes. It is kept under (szCamera, szFileID), where a
 * DownloadCloudParam with the same camera and file id finds it again.
 */
package com.ez.stream;

public class UploadVoiceParam {
    public String szServerIP;
    public int iServerPort;
    public String szCamera;
    public int iChannelNumber;
    public String szFileID;
    public String szClientSession;
    public String szTicketToken;
}
