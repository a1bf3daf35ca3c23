/*
 * Declares the device record queries of the playback component: a newer V3 search and an older
 * search over a start/end time window, and a filtered V3 search that also takes a size and a
 * filter string. It also declares a lookup of a user-defined configuration value, returned as a
 * String. The V3 and filtered searches additionally take a lastUpdateTime.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playbackcomponent.http.data.impl.PlaybackDeviceRecordReamlDataSource;
import com.videogo.playbackcomponent.http.data.impl.PlaybackDeviceRecordRemoteDataSource;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info;

/**
 * Both implementing classes are referenced by class literal, so moving or renaming either one has
 * to be reflected here.
 */
@DataSource(local = PlaybackDeviceRecordReamlDataSource.class, remote = PlaybackDeviceRecordRemoteDataSource.class)
public interface PlaybackDeviceRecordDataSource {

    /**
     * 获取设备回放录像文件(新)
     */
    @Method
    DeviceRecordsV3Info searchDeviceRecordsV3(String deviceSerial, int channelNo,
                                               String startTime, String endTime, long lastUpdateTime) throws Exception;

    /**
     * 获取设备回放录像文件（旧）
     */
    @Method
    DeviceRecordsInfo searchDeviceRecords(String deviceSerial,
                                           int channelNo,
                                           String starttime,
                                           String endtime) throws Exception;

    /**
     * 过滤拿到录像片段
     */
    @Method
    DeviceRecordsV3Info searchDeviceRecordsByFilter(String deviceSerial,
                                                     int channelNo,
                                                     String starttime,
                                                     String endtime,
                                                     int size,
                                                     String filter,
                                                     long lastUpdateTime) throws Exception;

    /**
     * 获取用户定义数据
     *
     * @param clientType 终端类型
     * @param configKey  配置项标识
     */
    @Method
    String getDeviceFilter(int clientType, String configKey) throws Exception;
}
