/*
 * Fetches extended device status in batches and sets two per-device switches on the server. Each
 * switch request calls the server first, and only if that call returns without throwing does it
 * patch the matching stored record. The offline notice switch patches DeviceStatusExtInfo, while
 * the encryption switch patches DeviceStatusInfo, the record StatusInfoRepository saves. A device
 * with no stored record is left without one, and the request still returns true.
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
import com.videogo.model.v3.device.DeviceStatusExtInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Extended status of devices (STATUS_EXT filter), the offline notice switch and the video
 * encryption switch. A switch set on the server is then set in the stored record too.
 */
public class StatusExtInfoRepository extends BaseRepository {

    /**
     * Volatile for the double-checked locking in getInstance; the instance is passed to
     * RealmDataSource for the local patch.
     */
    public static volatile StatusExtInfoRepository mInstance;

    public static StatusExtInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (StatusExtInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new StatusExtInfoRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<Map<String, DeviceStatusExtInfo>, VideoGoNetSDKException> getStatusExtInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceStatusExtInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceStatusExtInfo> rawRemote(Map<String, DeviceStatusExtInfo> total) throws VideoGoNetSDKException {
                // Serials are joined by commas into one request. The response's statusExtInfos map
                // is returned without being stored and may be null.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.STATUS_EXT.name()).execute().statusExtInfos;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> switchOfflineNotify(final String deviceSerial, final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The response body is not read. If this call throws, the exception leaves the
                // method before the local record is touched.
                RetrofitFactory.createV3().create(DeviceApi.class).switchOfflineNotify(deviceSerial, enable).execute();
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                DeviceStatusExtInfo info = dataSource.selectOne(DeviceStatusExtInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial));
                // Only an existing record is updated; no record is created for a serial that was
                // never stored.
                if (info != null) {
                    info.setOfflineNotify(enable);
                    dataSource.save(DeviceStatusExtInfo.class, Collections.singletonList(info));
                }
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> switchDeviceEncrypt(final String deviceSerial, final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // Same order as the offline switch: the server call comes first, then the stored
                // DeviceStatusInfo.
                RetrofitFactory.createV3().create(DeviceApi.class).switchDeviceEncrypt(deviceSerial, enable).execute();
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                DeviceStatusInfo info = dataSource.selectOne(DeviceStatusInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial));
                if (info != null) {
                    // The int is stored exactly as passed, with no mapping to a boolean.
                    info.setIsEncrypt(enable);
                    dataSource.save(DeviceStatusInfo.class, Collections.singletonList(info));
                }
                return true;
            }
        };
    }
}
