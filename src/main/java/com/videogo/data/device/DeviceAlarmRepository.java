/*
 * Wraps four device-alarm server calls as DataRequests that each have only a remote step. Three
 * are reads that return a single field of the parsed response. The fourth triggers the device
 * alarm and reports true. Each step gets a DeviceApi from RetrofitFactory.createV3 and calls
 * execute inside rawRemote, so failures surface as VideoGoNetSDKException and nothing is cached
 * locally.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.alarm.AlarmTrusteeShip;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

import java.util.List;

/**
 * Alarms of devices: the alarm trusteeship of the user's devices, the watch-over service, the
 * motion detection area and the alarm (siren) of a device.
 */
public class DeviceAlarmRepository extends BaseRepository {

    /**
     * Remote-only request for the trusteeship list. It uses the no-argument BaseDataRequest
     * constructor, unlike sendDeviceAlarm, and returns the response's trusteeShips field as
     * received.
     */
    public static DataRequest<List<AlarmTrusteeShip>, VideoGoNetSDKException> getAlarmTrusteeShip() {
        return new BaseDataRequest<List<AlarmTrusteeShip>, VideoGoNetSDKException>() {
            @Override
            public List<AlarmTrusteeShip> rawRemote(List<AlarmTrusteeShip> total) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(DeviceApi.class).getAlarmTrusteeShip().execute().trusteeShips;
            }
        };
    }

    /**
     * Remote-only. It takes no device or channel argument and returns the watchOverStatus field of
     * the response unchanged.
     */
    public static DataRequest<TrusteeDeviceStatus, VideoGoNetSDKException> getUserWatchOverStatus() {
        return new BaseDataRequest<TrusteeDeviceStatus, VideoGoNetSDKException>() {
            @Override
            public TrusteeDeviceStatus rawRemote(TrusteeDeviceStatus total) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(DeviceApi.class).getUserWatchOverStatus().execute().watchOverStatus;
            }
        };
    }

    /**
     * Device serial and channel number go straight to the API. The result is the
     * motionDetectAreaInfo field of the response, with no local fallback.
     */
    public static DataRequest<AlarmMotionDetectAreaInfo, VideoGoNetSDKException> getAlarmMotionDetectInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<AlarmMotionDetectAreaInfo, VideoGoNetSDKException>() {
            @Override
            public AlarmMotionDetectAreaInfo rawRemote(AlarmMotionDetectAreaInfo total) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getAlarmMotionDetectInfo(deviceSerial, channelNo).execute().motionDetectAreaInfo;
            }
        };
    }

    /**
     * Sets the alarm of the device (type 2 on, 1 off).
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendDeviceAlarm(final String deviceSerial, final int channelNo, final int type) {
        // The only request in this class built with MethodType.WRITE; the other three use the
        // default constructor.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The response is discarded. Reaching the next line means execute returned without
                // throwing, which is the only success signal. The request therefore always yields
                // true, and any failure arrives as VideoGoNetSDKException.
                RetrofitFactory.createV3().create(DeviceApi.class).sendDeviceAlarm(deviceSerial, channelNo, type).execute();
                return true;
            }
        };
    }
}
