package com.videogo.leavemessage;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.UploadVoiceParam;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.restful.VideoGoNetSDK;

/**
 * A leave message as the app shows and plays it: the server's LeaveMessage plus the local state
 * (item status, play status, downloaded file).
 * <p>
 * Item status: 1 a message built here and not sent yet, 4 a message that cannot be played, 8 one
 * to fetch again before it plays. Play status: 1 starting, 2 playing, 3 paused.
 */
public class LeaveMessageItem {

    private LeaveMessage leaveMessage = new LeaveMessage();
    private int itemStatus;
    private int playStatus;
    private String localFilePath;
    private int channelNo = 1;

    public static LeaveMessageItem convertLeaveMessageItem(LeaveMessage leaveMessage) {
        LeaveMessageItem item = new LeaveMessageItem();
        if (leaveMessage != null) {
            item.leaveMessage = leaveMessage;
        }
        return item;
    }

    /**
     * Takes the server data of another item for the same message; the local file and play state
     * stay.
     */
    public void copy(LeaveMessageItem other) {
        if (other == null) {
            return;
        }
        leaveMessage = other.leaveMessage;
        itemStatus = other.itemStatus;
        channelNo = other.channelNo;
    }

    public LeaveMessage getLeaveMessage() {
        return leaveMessage;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getChannelNo() {
        return channelNo;
    }

    /**
     * Where the stream client fetches this message: the device's cloud (CAS) server, the device
     * serial as camera and the message id as file.
     */
    public DownloadCloudParam createDownloadCloudParam() {
        DownloadCloudParam param = new DownloadCloudParam();
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(leaveMessage.getDeviceSerial());
        if (device != null) {
            param.szServerIP = device.getCasIp();
            param.iServerPort = device.getCasPort();
        }
        param.szCamera = leaveMessage.getDeviceSerial();
        param.iChannelNumber = channelNo;
        param.szFileID = leaveMessage.getMessageId();
        param.szClientSession = clientSession();
        param.szTicketToken = leaveMessage.getTicket() == null ? "" : leaveMessage.getTicket();
        param.szAuthorization = "";
        return param;
    }

    /**
     * Where the stream client stores this message; the ticket is the upload ticket set on the
     * message before the upload.
     */
    public UploadVoiceParam createUploadVoiceParam() {
        UploadVoiceParam param = new UploadVoiceParam();
        DeviceInfoEx device = DeviceManager.getInstance().getDeviceInfoExById(leaveMessage.getDeviceSerial());
        if (device != null) {
            param.szServerIP = device.getCasIp();
            param.iServerPort = device.getCasPort();
        }
        param.szCamera = leaveMessage.getDeviceSerial();
        param.iChannelNumber = channelNo;
        param.szFileID = leaveMessage.getMessageId();
        param.szClientSession = clientSession();
        param.szTicketToken = leaveMessage.getTicket() == null ? "" : leaveMessage.getTicket();
        return param;
    }

    private static String clientSession() {
        return "hik$shipin7#1#USK#" + VideoGoNetSDK.getInstance().getSessionID();
    }
}
