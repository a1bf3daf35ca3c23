/*
 * Keeps one stored switch state per device and switch type. Batch reads come from the server and
 * single reads from the store. The plain save and the server switch both go through store(), which
 * deletes any record with the same serial and type before saving the new one. Listeners are held
 * by the singleton, so registering and unregistering both go through getInstance().
 */
package com.videogo.data.device;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.impl.SwitchStatusRealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Switch states of devices, one record per device and switch type. They come with the SWITCH
 * filter; a switch set on the server is then stored.
 */
public class SwitchStatusRepository extends BaseRepository {

    /**
     * Volatile for double-checked locking; the instance also holds the registered listeners.
     */
    public static volatile SwitchStatusRepository mInstance;

    public static SwitchStatusRepository getInstance() {
        if (mInstance == null) {
            synchronized (SwitchStatusRepository.class) {
                if (mInstance == null) {
                    mInstance = new SwitchStatusRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null listeners are dropped here, so addListener never receives one.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    /**
     * Ignores null the same way registerListener does, so a null unregister is a no-op.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    public static DataRequest<Map<String, List<DeviceSwitchStatusInfo>>, VideoGoNetSDKException> getSwitchStatus(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, List<DeviceSwitchStatusInfo>>, VideoGoNetSDKException>() {
            @Override
            public Map<String, List<DeviceSwitchStatusInfo>> rawRemote(Map<String, List<DeviceSwitchStatusInfo>> total) throws VideoGoNetSDKException {
                // Comma-joined serials go out in one request. The switchStatusInfos map, holding a
                // list per serial, is returned without being stored.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.SWITCH.name()).execute().switchStatusInfos;
            }
        };
    }

    public static DataRequest<DeviceSwitchStatusInfo, Exception> getSwitchStatus(final String deviceSerial, final int type) {
        return new BaseDataRequest<DeviceSwitchStatusInfo, Exception>() {
            @Override
            public DeviceSwitchStatusInfo rawLocal(DeviceSwitchStatusInfo total) {
                // Reads through SwitchStatusRealmDataSource, the same source store() writes to,
                // matching both serial and type.
                return new SwitchStatusRealmDataSource(getInstance()).selectOne(DeviceSwitchStatusInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("type", type));
            }
        };
    }

    /**
     * Replaces the stored state of the same device and type.
     */
    public static DataRequest<Boolean, Exception> saveSwitchStatus(final DeviceSwitchStatusInfo statusInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                store(statusInfo);
                return true;
            }
        };
    }

    /**
     * Sets the switch on the device (enable 1 on, 0 off), then stores the new state.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> switchStatus(final String deviceSerial, final int channelNo,
                                                                           final int enable, final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // If the server call throws, nothing is stored and the state the store already
                // holds is kept.
                RetrofitFactory.createV3().create(DeviceApi.class).switchStatus(deviceSerial, channelNo, enable, type).execute();
                // The stored record is built from the arguments, not read back from the server
                // response.
                DeviceSwitchStatusInfo statusInfo = new DeviceSwitchStatusInfo();
                statusInfo.setDeviceSerial(deviceSerial);
                statusInfo.setType(type);
                // Only 1 counts as on; 0 or any other value stores false, e.g. 2 becomes false.
                statusInfo.setEnable(enable == 1);
                store(statusInfo);
                return true;
            }
        };
    }

    /**
     * Deleting by serial and type first leaves the saved record as the only one for that pair,
     * whatever its other fields hold.
     */
    private static void store(DeviceSwitchStatusInfo statusInfo) {
        SwitchStatusRealmDataSource dataSource = new SwitchStatusRealmDataSource(getInstance());
        dataSource.delete(DeviceSwitchStatusInfo.class, new Query()
                .equalTo("deviceSerial", statusInfo.getDeviceSerial()).equalTo("type", statusInfo.getType()));
        dataSource.save(DeviceSwitchStatusInfo.class, Collections.singletonList(statusInfo));
    }
}
