/*
 * Sends device requests for activity checks and for backing up recordings over the V3 Retrofit
 * API, with each call run synchronously on the calling thread. activityCheck packs the device's
 * descriptive fields into an ActivityCheckDeviceInfo, serializes it to a JSON string with Gson and
 * returns the activity list from the reply. The three backup methods build a BackupInfo, send it
 * and return the response's meta code. devBackup also fills in the time range and puts the client
 * token in the checksum field, while the active and pause calls send only serial and channel.
 */
package com.videogo.playbackcomponent.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.google.gson.Gson;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playbackcomponent.http.api.v3.PlaybackDeviceApi;
import com.videogo.playbackcomponent.http.bean.ActivityCheckResp;
import com.videogo.playbackcomponent.http.bean.DeviceBackupResp;
import com.videogo.playbackcomponent.http.data.PlaybackDeviceDataSource;
import com.videogo.playbackcomponent.http.model.ActivityCheckDeviceInfo;
import com.videogo.playbackcomponent.http.model.ActivityInfo;
import com.videogo.playbackcomponent.ui.backup.BackupInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 设备数据源 远程实现
 *
 */
public class PlaybackDeviceRemoteDataSource extends BaseDataSource implements PlaybackDeviceDataSource {
    /**
     * Shared by all four methods; built from the V3 Retrofit factory.
     */
    public PlaybackDeviceApi mDeviceApi = RetrofitFactory.createV3().create(PlaybackDeviceApi.class);

    public PlaybackDeviceRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Nullable
    @Override
    public List<ActivityInfo> activityCheck(String operatorTag, String operatorKey, @NotNull String deviceSerial,
                                            int supportChannelCount, int channelNo, String category, String subCategory,
                                            String model, String customType, String version) {
        ActivityCheckDeviceInfo activityCheckDeviceInfo = new ActivityCheckDeviceInfo();
        activityCheckDeviceInfo.setDeviceSerial(deviceSerial);
        activityCheckDeviceInfo.setSupportChannelCount(supportChannelCount);
        activityCheckDeviceInfo.setChannelNo(channelNo);
        activityCheckDeviceInfo.setCategory(category);
        activityCheckDeviceInfo.setSubCategory(subCategory);
        activityCheckDeviceInfo.setModel(model);
        activityCheckDeviceInfo.setCustomType(customType);
        activityCheckDeviceInfo.setDeviceVersion(version);
        Gson gson = new Gson();
        // The whole device description travels as one JSON string argument next to operatorTag and
        // operatorKey.
        String json = gson.toJson(activityCheckDeviceInfo);
        try {
            ActivityCheckResp activityCheckResp = mDeviceApi.activityCheck(operatorTag, operatorKey, json).execute();
            // A null response returns null, as does a VideoGoNetSDKException, which is printed and
            // swallowed; other exceptions are not caught here.
            if (activityCheckResp == null) return null;
            return activityCheckResp.getActivityInfo();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            return null;
        }
    }

	@Override
    public int devBackup(@NotNull String deviceSerial, int channelNo, long beginTime, long endTime, String clientToken)
            throws VideoGoNetSDKException {
        // Times arrive as epoch milliseconds and are formatted as wall-clock strings in the
        // default time zone, to the second, so sub-second parts are dropped.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.setTimeInMillis(beginTime);
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(endTime);

        BackupInfo backupInfo = new BackupInfo();
        backupInfo.setDeviceSerial(deviceSerial);
        backupInfo.setChannelNo(channelNo);
        backupInfo.setBeginTime(dateParser.format(beginCalendar.getTimeInMillis()));
        backupInfo.setEndTime(dateParser.format(endTimeCalendar.getTimeInMillis()));
        backupInfo.setChecksum(clientToken);

        DeviceBackupResp response = mDeviceApi.devBackup(backupInfo).execute();
        // The reply's meta code is returned as it is; a VideoGoNetSDKException from the request
        // propagates to the caller.
        return response.meta.code;
    }


    @Override
    public int devBackupActive(@NotNull String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        BackupInfo backupInfo = new BackupInfo();
        backupInfo.setDeviceSerial(deviceSerial);
        backupInfo.setChannelNo(channelNo);

        // Only serial and channel are set, so the time range and checksum fields keep BackupInfo's
        // defaults.
        DeviceBackupResp response = mDeviceApi.devBackupActive(backupInfo).execute();
        return response.meta.code;
    }

    @Override
    public int devBackupPause(@NotNull String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        BackupInfo backupInfo = new BackupInfo();
        backupInfo.setDeviceSerial(deviceSerial);
        backupInfo.setChannelNo(channelNo);
        // Same request shape as devBackupActive, sent to the pause endpoint; the meta code is
        // returned.
        DeviceBackupResp response = mDeviceApi.devBackupPause(backupInfo).execute();
        return response.meta.code;
    }
}
