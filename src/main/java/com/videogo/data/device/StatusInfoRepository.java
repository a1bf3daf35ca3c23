/*
 * Fetches device status from the server in batches and keeps it in the store as one record per
 * device. Local reads go by serial. Writes accept one record or a list, and the single-record save
 * wraps its record in a one-element list and uses the list save.
 */
package com.videogo.data.device;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceStatusInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Status of devices: fetched with the STATUS filter, stored per device. Saving a status tells the
 * DeviceStatusChangeListeners of DeviceRepository.
 */
public class StatusInfoRepository extends BaseRepository {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile StatusInfoRepository mInstance;

    public static StatusInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (StatusInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new StatusInfoRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<Map<String, DeviceStatusInfo>, VideoGoNetSDKException> getStatusInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceStatusInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceStatusInfo> rawRemote(Map<String, DeviceStatusInfo> total) throws VideoGoNetSDKException {
                // Comma-joined serials go out in one request. The statusInfos map is returned
                // without being stored, so a caller that wants it kept passes the values to
                // saveStatusInfo.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.STATUS.name()).execute().statusInfos;
            }
        };
    }

    /**
     * Only rawLocal is overridden here, so the result is whatever was last saved for the serial,
     * or selectOne's no-match result.
     */
    public static DataRequest<DeviceStatusInfo, Exception> getStatusInfo(final String deviceSerial) {
        return new BaseDataRequest<DeviceStatusInfo, Exception>() {
            @Override
            public DeviceStatusInfo rawLocal(DeviceStatusInfo total) {
                return new RealmDataSource(getInstance()).selectOne(DeviceStatusInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial));
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveStatusInfo(final DeviceStatusInfo statusInfo) {
        return saveStatusInfo(Collections.singletonList(statusInfo));
    }

    public static DataRequest<Boolean, Exception> saveStatusInfo(final List<DeviceStatusInfo> statusInfos) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // The whole list goes to one save call, and true is returned without checking it.
                new RealmDataSource(getInstance()).save(DeviceStatusInfo.class, statusInfos);
                return true;
            }
        };
    }
}
