/*
 * Stand-in for the native stream SDK's InitParam (com.ez.stream; native-only, not served):
 * what a stream is opened with. iStreamSource 0 is live, 2 the device's (SD card) records,
 * 3 cloud records, 6 talk; iStreamType 1 is the main stream, 2 the sub stream. The low bits of
 * iStreamInhibit forbid a way of connecting: 1 LAN direct, 2 WAN direct, 4 P2P, 8 reverse
 * direct (all four leave only the private stream server). iNetSDKUserId >= 0 plays through a
 * LAN login of the device SDK.
 */
package com.ez.stream;

public class InitParam {
    public int iStreamSource;
    public int iStreamType;
    public int iStreamTimeOut;
    public int iStreamInhibit;
    public int iPreOpWhileStream;
    public int iP2PSPS;
    public int iP2PVersion;
    public int iChannelNumber;
    public int iVoiceChannelNumber;
    public int iChannelCount;
    public int iClnType;
    public int iNetSDKUserId = -1;
    public int iNetSDKChannelNumber;
    public int iDevCmdPort;
    public int iDevCmdLocalPort;
    public int iDevStreamPort;
    public int iDevStreamLocalPort;
    public int iDevSupportAsyn;
    public int iSupportPlayBackEndFlag;
    public int iCasServerPort;
    public int iCloudServerPort;
    public int iCheckInterval;
    public int iIPV6;
    public int iInternetType;
    public int iLinkEncryptV2;
    public int iNeedProxy;
    public int iShared;
    public int iSmallStream;
    public int iSupportNAT34;
    public int iQosTalkVersion;
    public int iQosTakPort;
    public int iStunPort;
    public int iTtsPort;
    public int iVtmPort;
    public int iVtduPortCache;
    public int iPlaybackSpeed;
    public int iStorageVersion;
    public int iVideoType;
    public int usP2PKeyVer;
    public int vtduServerKeyVersion;
    public boolean support_new_talk;
    public String szDevSerial;
    public String szChnlSerial;
    public String szDevIP;
    public String szDevLocalIP;
    public String szClientSession;
    public String szPermanetkey;
    public String szHardwareCode;
    public String szCasServerIP;
    public String szCloudServerIP;
    public String szTicketToken;
    public String szLid;
    public String szUserID;
    public String szStunIP;
    public String szTtsIP;
    public String szVtmIP;
    public String szVtduIpCache;
    public String szQosTaklIP;
    public String szExtensionParas;
    public String szFileID;
    public String szStartTime;
    public String szStopTime;
    public byte[] szP2PLinkKey = new byte[32];
    public byte[] vtduServerPublicKey = new byte[91];
    public EZP2PServerInfo[] p2pServerList;
}
