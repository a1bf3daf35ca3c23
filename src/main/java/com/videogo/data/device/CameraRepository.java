/*
 * Singleton repository that reads and writes CameraInfo records through the generic
 * RealmDataSource, using Query filters on deviceSerial, channelNo, groupId and cameraId, so it
 * needs no camera-specific local source. Only the single-camera lookup also has a server step,
 * which fetches the whole device through DeviceRepository and picks out the matching channel.
 * getTicketInfo is server only and stores nothing.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.TicketInfo;

import java.util.Collections;
import java.util.List;

/**
 * Cameras (device channels) stored with their devices, and the play ticket of a camera.
 */
public class CameraRepository extends BaseRepository {

    /**
     * Volatile, so the unlocked null check in getInstance never sees a partly built repository.
     */
    public static volatile CameraRepository mInstance;

    /**
     * Creates the repository lazily; the check repeated inside the lock keeps it to one instance
     * when threads race.
     */
    public static CameraRepository getInstance() {
        if (mInstance == null) {
            synchronized (CameraRepository.class) {
                if (mInstance == null) {
                    mInstance = new CameraRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<CameraInfo, Exception> getCamera(final String deviceSerial, final int channelNo) {
        // No MethodType is passed for the reads in this file, while the save and delete requests
        // pass WRITE.
        return new BaseDataRequest<CameraInfo, Exception>() {
            @Override
            public CameraInfo rawLocal(CameraInfo total) {
                // A serial plus a channel number names one camera, for example serial A1 with
                // channel 2.
                return new RealmDataSource(getInstance()).selectOne(CameraInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo));
            }

            /** The camera from the device as the server lists it, the channel-0 entry of a multi-screen device included. */
            @Override
            public CameraInfo rawRemote(CameraInfo total) throws Exception {
                // Fetches the device from the server with ALL_FILTER and scans its camera list. If
                // no camera has channelNo, the result is null. This step does not store the camera
                // it finds.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).remote();
                for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                    if (cameraInfo.getChannelNo() == channelNo) {
                        return cameraInfo;
                    }
                }
                return null;
            }
        };
    }

    public static DataRequest<List<CameraInfo>, Exception> getCamera(final String deviceSerial) {
        return new BaseDataRequest<List<CameraInfo>, Exception>() {
            @Override
            public List<CameraInfo> rawLocal(List<CameraInfo> total) {
                // Every stored camera of the device, sorted on channelNo.
                return new RealmDataSource(getInstance()).select(CameraInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).sort("channelNo", true));
            }
        };
    }

    /**
     * The cameras of the device that are in the group.
     */
    public static DataRequest<List<CameraInfo>, Exception> getCamera(final int groupId, final String deviceSerial) {
        return new BaseDataRequest<List<CameraInfo>, Exception>() {
            @Override
            public List<CameraInfo> rawLocal(List<CameraInfo> total) {
                // groupId is added to the filter, so a device whose channels are spread over
                // several groups yields only the channels in this group.
                return new RealmDataSource(getInstance()).select(CameraInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("groupId", groupId).sort("channelNo", true));
            }
        };
    }

    public static DataRequest<CameraInfo, Exception> getCameraById(final String cameraId) {
        return new BaseDataRequest<CameraInfo, Exception>() {
            @Override
            public CameraInfo rawLocal(CameraInfo total) {
                // cameraId alone identifies the camera, with no device serial needed.
                return new RealmDataSource(getInstance()).selectOne(CameraInfo.class,
                        new Query().equalTo("cameraId", cameraId));
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveCamera(final CameraInfo cameraInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // The single camera is wrapped in a singleton list because save takes a list; it
                // is written in one transaction.
                new RealmDataSource(getInstance()).save(CameraInfo.class, Collections.singletonList(cameraInfo));
                return true;
            }
        };
    }

    public static DataRequest<Boolean, Exception> deleteCamera(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // Removes every stored camera that matches both the serial and the channel, inside
                // the one transaction that RealmDataSource.delete opens.
                new RealmDataSource(getInstance()).delete(CameraInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo));
                return true;
            }
        };
    }

    /**
     * The ticket that lets the camera be played back from the server.
     */
    public static DataRequest<TicketInfo, VideoGoNetSDKException> getTicketInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<TicketInfo, VideoGoNetSDKException>() {
            @Override
            public TicketInfo rawRemote(TicketInfo total) throws VideoGoNetSDKException {
                // Returns only the ticketInfo field of the response; with no local step, nothing
                // is cached.
                return RetrofitFactory.createV3().create(DeviceApi.class).getTicketInfo(deviceSerial, channelNo).execute().ticketInfo;
            }
        };
    }
}
