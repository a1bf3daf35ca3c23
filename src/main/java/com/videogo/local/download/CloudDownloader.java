/*
 * Downloads one cloud-stored recording through a stream client created by StreamClientManager.
 * startDownload parses the host:port stream URL and builds a DownloadCloudParam from the task's
 * DownLoadFileInfo. It then starts the cloud download and blocks, polling every 200 ms, while the
 * downloader is alive and the task state is 1. Header, data, end and error events arrive through
 * streamCallback and are forwarded to the Downloader base-class handlers. stopDownload stops and
 * destroys the client and clears the field, so calling it again does nothing.
 */
package com.videogo.local.download;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamCallback;
import com.ez.stream.EZStreamClient;
import com.videogo.exception.EZStreamClientException;
import com.videogo.player.StreamClientManager;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

import java.io.IOException;
import java.util.Calendar;

/**
 * 通过 CAS 客户端从云存储下载录像文件
 */

public class CloudDownloader extends Downloader {

    /** 云存储下载客户端 */
    public EZStreamClient streamClient = null;


    /**
     * Routes client events to the base class. Each handler drops the event unless the task state
     * is 1, so callbacks that arrive after a stop or failure have no effect.
     */
    public EZStreamCallback streamCallback = new EZStreamCallback() {
        
        @Override
        public void onDataCallBack(int ivType, byte[] baDataBuf, int iDataLen) {
            if(bean.getState() != 1){return;}
            // Type 1 goes to receiveHead, 2 to receiveData and 100 to receiveEnd; any other type
            // is dropped.
            if (1 == ivType) {
                receiveHead(baDataBuf, iDataLen);
            } else if (2 == ivType) {
                receiveData(baDataBuf, iDataLen);
            }
            else if(ivType == 100){
                receiveEnd();
            }
        }
        
        @Override
        public void onMessageCallBack(int iLocallowType, int iErrorCode) {
            if(bean.getState() != 1){return;}
            // Only message type 1 counts as an error, and its code is converted before being
            // passed to receiveError.
            if (iLocallowType == 1) {
                receiveError(EZStreamClientException.convertErrorCode(iErrorCode));
            }
        }

        
        @Override
        public void onStatisticsCallBack(int iCurCache, String szCameraNameCache) {

        }
    };



    public CloudDownloader(int size) {
        super(size);
    }

    public CloudDownloader() {
        super();
    }


    
    /**
     * Blocks for the whole transfer. It sets errorCode and throws IOException if the client cannot
     * be created, no server IP is found, or setting the callback or starting the download fails.
     * Otherwise it returns once isAlive turns false or the state leaves 1, after asking the client
     * to stop.
     */
    @Override
    public void startDownload(String path) throws IOException {

        LogUtil.infoLog("CloudDownloader", bean.getCloudFile().getSeqId() + " startDownload:" + path);
        streamClient = StreamClientManager.getInstance().getEZStreamClientManager().createCASClient();
        if (streamClient == null) {
            errorCode = 400001;
            throw new IOException("EZStreamClientManager().createCASClient() 失败..." + errorCode);
        }

        DownloadCloudParam param = new DownloadCloudParam();
        String str = bean.getCloudFile().getStreamUrl();
        if (str != null && !str.equals("")) {
            // The URL must split on ':' into exactly two parts. Any other shape, such as one with
            // several colons, leaves the server IP null and leads to the throw below. A host name
            // in the first part is resolved through ConnectionDetector.
            String[] ip_port = str.split(":");
            if (ip_port.length == 2) {
                if (!CommonUtils.isIp(ip_port[0])) {
                    param.szServerIP = ConnectionDetector
                            .getInetAddress(ip_port[0]);
                } else {
                    param.szServerIP = ip_port[0];
                }

                // A non-numeric port leaves iServerPort unset; only a missing IP aborts the
                // download.
                if (CommonUtils.isNumeric(ip_port[1])) {
                    param.iServerPort = Integer.parseInt(ip_port[1]);
                }
            }
        }
        if (null == param.szServerIP) {
            errorCode = 389996;
            throw new IOException("cas 服务器信息为空" + errorCode);
        }

        LogUtil.debugLog("CloudDownloader", param.szServerIP + ":" + param.iServerPort);

        // This result is checked later: a non-zero value skips startDownloadFromCloud and is
        // reported as the start failure.
        int iResult = streamClient.setCallback(streamCallback);
        // The stored start and stop times are turned into Calendars and then formatted by
        // RemoteListUtil.converTime for the request.
        Calendar beginTime = DateTimeUtil.timestampCalendar(bean.getCloudFile().getStartTime());

        Calendar endTime = DateTimeUtil.timestampCalendar(bean.getCloudFile().getStopTime());
        param.iFileType = 1;
        param.iStreamType = 0;
        param.iPlayType = 2;
        param.szAuthorization = "";
        param.szFileID = String.valueOf(bean.getCloudFile().getSeqId());
        param.iFrontType = 2;
        param.iVideoType = -1;
        param.iStorageVersion = bean.getCloudFile().getStorageVersion();//存储版本
        param.szBeginTime = RemoteListUtil.converTime(beginTime);
        param.szEndTime = RemoteListUtil.converTime(endTime);
        param.szCamera = bean.getCloudFile().getDeviceSerial();
        param.szClientSession = "hik$shipin7#1#USK#"
                + VideoGoNetSDK.getInstance().getSessionID();
        param.szTicketToken = "";
        param.iChannelNumber = bean.getChannelNo();
        LogUtil.debugLog("CloudDownloader", param.szBeginTime + "  " + param.szEndTime + "  "
                + param.szCamera + "   " + param.szClientSession);
        // If the task was stopped or its state changed during setup, nothing is started and the
        // method returns normally.
        if (isAlive && bean.getState() == 1) {
            LogUtil.infoLog("CloudDownloader", bean.getCloudFile().getSeqId() + " startDownloadFromCloud");

            if (iResult == 0) {
                iResult = streamClient.startDownloadFromCloud(param);
            }

            if (iResult != 0) {
                errorCode = EZStreamClientException.convertErrorCode(iResult);
                LogUtil.infoLog("CloudDownloader", bean.getCloudFile().getSeqId() + " startDownloadFromCloud fail:" + errorCode);
                throw new IOException("启动云存储下载失败..." + errorCode);
            }
            // An interrupt is only logged; it does not end the loop, which exits only through
            // isAlive or the task state.
            while (true) {
                if (!isAlive || bean.getState() != 1) {
                    break;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    LogUtil.errorLog("CloudDownloader", e.toString());
                }
            }
            LogUtil.infoLog("CloudDownloader", bean.getCloudFile().getSeqId() + " stopDownloadFromCloud ");
            // A failing stop only records errorCode and is not thrown. The client is not destroyed
            // here; stopDownload does that.
            iResult = streamClient.stopDownloadFromCloud();
            if (iResult != 0) {
                errorCode = EZStreamClientException.convertErrorCode(iResult);
                LogUtil.infoLog("CloudDownloader", bean.getCloudFile().getSeqId() + " stopDownloadFromCloud fail:" + errorCode);
            }
        }
    }

    
    /**
     * Stops any running transfer and hands the client back to the manager to be destroyed.
     * Clearing the field makes a repeat call return at once.
     */
    @Override
    public void stopDownload() {
        if (streamClient == null) {
            return;
        }
        streamClient.stopDownloadFromCloud();
        StreamClientManager.getInstance().getEZStreamClientManager()
                .destroyClient(streamClient);
        streamClient = null;
    }

}
