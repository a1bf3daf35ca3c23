/*
 * Database-side counterpart of the device recording queries in which every method, newSession
 * included, returns null. No session is opened, and the device filter, the plain record search,
 * the filtered search and the V3 search each give the caller null.
 */
package com.videogo.playbackcomponent.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRecordDataSource;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info;

/**
 * <p>
 * 设备录像查询 数据源 数据库实现
 *
 */
public class PlaybackDeviceRecordReamlDataSource extends DbDataSource implements PlaybackDeviceRecordDataSource {

    public PlaybackDeviceRecordReamlDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        return null;
    }

    /**
     * Takes the channel number before the serial, the same order the remote implementation passes
     * to its API.
     */
    @Override
    @Unimplemented
    public String getDeviceFilter(int channelNo, String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public DeviceRecordsInfo searchDeviceRecords(String deviceSerial, int channelNo, String startTime, String endTime) {
        return null;
    }

    /**
     * This version names its first argument deviceSerial while the remote version names it
     * operatorTag; both receive the same positional value from callers of the interface.
     */
    @Override
    @Unimplemented
    public DeviceRecordsV3Info searchDeviceRecordsByFilter(String deviceSerial, int channelNo, String startTime, String endTime, int filter, String operatorTag, long ownerKey) throws Exception {
        return null;
    }

    @Override
    @Unimplemented
    public DeviceRecordsV3Info searchDeviceRecordsV3(String operatorTag, int logicChannel, String begin, String end, long ownerKey) throws Exception {
        return null;
    }
}
