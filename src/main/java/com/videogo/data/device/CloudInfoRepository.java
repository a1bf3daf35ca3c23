/*
 * Singleton repository that pairs a V3 query using the CLOUD filter with a local store of
 * DeviceCloudInfo records. The per-device read turns the server map into a list, stamps each
 * record with its map key as camera id and fills in a missing device serial. It then replaces all
 * stored records of that device with the list. The per-channel read reuses the per-device server
 * step and picks one channel, so it also refreshes every stored record of the device.
 * saveCloudInfo replaces a single channel's record by deleting before it saves.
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
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Cloud storage state of cameras, keyed by camera id. Fetched with the CLOUD filter; the state of
 * the cameras of one device is then stored, one record per device channel.
 */
public class CloudInfoRepository extends BaseRepository {

    /**
     * Volatile, so that the double-checked creation below publishes a fully built instance.
     */
    public static volatile CloudInfoRepository mInstance;

    /**
     * Takes the lock only on first use, and checks again inside it so racing threads still share
     * one repository.
     */
    public static CloudInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (CloudInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new CloudInfoRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the raw map for any number of devices and stores nothing. The serials are
     * comma-joined, so [A1, B2] is sent as "A1,B2".
     */
    public static DataRequest<Map<String, DeviceCloudInfo>, VideoGoNetSDKException> getCloudInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceCloudInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceCloudInfo> rawRemote(Map<String, DeviceCloudInfo> total) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.CLOUD.name()).execute().cloudInfos;
            }
        };
    }

    /**
     * Fetches and stores the state of every camera of the device.
     */
    public static DataRequest<List<DeviceCloudInfo>, VideoGoNetSDKException> getCloudInfo(final String deviceSerial) {
        return new BaseDataRequest<List<DeviceCloudInfo>, VideoGoNetSDKException>() {
            @Override
            public List<DeviceCloudInfo> rawLocal(List<DeviceCloudInfo> total) {
                // The local read filters only on deviceSerial, so it returns every stored channel
                // of the device.
                return new RealmDataSource(getInstance()).select(DeviceCloudInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial));
            }

            @Override
            public List<DeviceCloudInfo> rawRemote(List<DeviceCloudInfo> total) throws VideoGoNetSDKException {
                Map<String, DeviceCloudInfo> infos = getCloudInfo(Collections.singletonList(deviceSerial)).remote();
                List<DeviceCloudInfo> list = new ArrayList<>();
                // A null map gives an empty list, and that empty list still clears the device's
                // stored records below.
                if (infos != null) {
                    for (Map.Entry<String, DeviceCloudInfo> entry : infos.entrySet()) {
                        DeviceCloudInfo info = entry.getValue();
                        // Null entries are skipped and never stored.
                        if (info == null) {
                            continue;
                        }
                        // The map key becomes the record's camera id, so an entry keyed C1 yields
                        // a record whose cameraId is C1.
                        info.setCameraId(entry.getKey());
                        // An empty serial is filled with the requested one, so that the
                        // deviceSerial queries in this class find the record.
                        if (TextUtils.isEmpty(info.getDeviceSerial())) {
                            info.setDeviceSerial(deviceSerial);
                        }
                        list.add(info);
                    }
                }
                // Deleting first means channels absent from the new response do not remain in the
                // store. The delete and the save run as two separate transactions.
                new RealmDataSource(getInstance()).delete(DeviceCloudInfo.class, new Query().equalTo("deviceSerial", deviceSerial));
                new RealmDataSource(getInstance()).save(DeviceCloudInfo.class, list);
                return list;
            }
        };
    }

    public static DataRequest<DeviceCloudInfo, VideoGoNetSDKException> getCloudInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<DeviceCloudInfo, VideoGoNetSDKException>() {
            @Override
            public DeviceCloudInfo rawLocal(DeviceCloudInfo total) {
                return new RealmDataSource(getInstance()).selectOne(DeviceCloudInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo));
            }

            @Override
            public DeviceCloudInfo rawRemote(DeviceCloudInfo total) throws VideoGoNetSDKException {
                // Runs the per-device server step, so this also rewrites every stored record of
                // the device; it returns null when no record has channelNo.
                for (DeviceCloudInfo info : getCloudInfo(deviceSerial).remote()) {
                    if (info.getChannelNo() == channelNo) {
                        return info;
                    }
                }
                return null;
            }
        };
    }

    /**
     * Replaces the stored state of the same device channel.
     */
    public static DataRequest<Boolean, Exception> saveCloudInfo(final DeviceCloudInfo cloudInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // One data source serves both calls. Deleting by serial and channel first keeps a
                // single stored record per device channel.
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                dataSource.delete(DeviceCloudInfo.class, new Query().equalTo("deviceSerial", cloudInfo.getDeviceSerial())
                        .equalTo("channelNo", cloudInfo.getChannelNo()));
                dataSource.save(DeviceCloudInfo.class, Collections.singletonList(cloudInfo));
                return true;
            }
        };
    }
}
