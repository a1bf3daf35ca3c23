/*
 * Singleton repository for camera groups whose static methods each build a BaseDataRequest around
 * one group operation. Move, update, add, delete and the full group-list read define both rawLocal
 * and rawRemote. Each of these steps creates a new CameraGroupRealmDataSource or
 * CameraGroupRemoteDataSource bound to the shared instance. The lookups by camera id and by group
 * id, and both saves, define only a local step. Update and add pass their total argument on to
 * both data sources.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.device.impl.CameraGroupRealmDataSource;
import com.videogo.data.device.impl.CameraGroupRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * Repository of CameraGroupDataSource: one DataRequest per method, run against CameraGroupRealmDataSource and
 * CameraGroupRemoteDataSource.
 */
public class CameraGroupRepository extends BaseRepository {

    /**
     * Volatile, so a non-null value read without the lock always refers to a fully constructed
     * repository.
     */
    public static volatile CameraGroupRepository mInstance;

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating a repository.
     */
    public static CameraGroupRepository getInstance() {
        if (mInstance == null) {
            synchronized (CameraGroupRepository.class) {
                if (mInstance == null) {
                    mInstance = new CameraGroupRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null listeners are skipped rather than registered.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * Both sides receive the same id, camera list and device list, and each step returns true once
     * its move call returns without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> moveCameraGroup(final int id, final List<CameraInfo> groupCameras, final List<DeviceInfo> groupDevices) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new CameraGroupRealmDataSource(getInstance()).moveCameraGroup(id, groupCameras, groupDevices);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new CameraGroupRemoteDataSource(getInstance()).moveCameraGroup(id, groupCameras, groupDevices);
                return true;
            }
        };
    }

    /**
     * Unlike the Boolean writes, both steps return the CameraGroup that the data source builds
     * from total, the new name and the default flag, so the caller receives the updated group.
     */
    public static DataRequest<CameraGroup, VideoGoNetSDKException> updateCameraGroup(final int id, final String name, final boolean isDefault) {
        return new BaseDataRequest<CameraGroup, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public CameraGroup rawLocal(CameraGroup total) {
                return new CameraGroupRealmDataSource(getInstance()).updateCameraGroup(total, id, name, isDefault);
            }

            @Override
            public CameraGroup rawRemote(CameraGroup total) throws VideoGoNetSDKException {
                return new CameraGroupRemoteDataSource(getInstance()).updateCameraGroup(total, id, name, isDefault);
            }
        };
    }

    /**
     * No id is taken here; the group each step returns comes from its data source, given total,
     * the name, the member cameras and devices, and the default flag.
     */
    public static DataRequest<CameraGroup, VideoGoNetSDKException> addCameraGroup(final String name, final List<CameraInfo> groupCameras, final List<DeviceInfo> groupDevices, final boolean isDefault) {
        return new BaseDataRequest<CameraGroup, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public CameraGroup rawLocal(CameraGroup total) {
                return new CameraGroupRealmDataSource(getInstance()).addCameraGroup(total, name, groupCameras, groupDevices, isDefault);
            }

            @Override
            public CameraGroup rawRemote(CameraGroup total) throws VideoGoNetSDKException {
                return new CameraGroupRemoteDataSource(getInstance()).addCameraGroup(total, name, groupCameras, groupDevices, isDefault);
            }
        };
    }

    /**
     * Deletes by id on both sides, and each step reports true once its delete call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteCameraGroup(final int id) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new CameraGroupRealmDataSource(getInstance()).deleteCameraGroup(id);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new CameraGroupRemoteDataSource(getInstance()).deleteCameraGroup(id);
                return true;
            }
        };
    }

    /**
     * Local-only lookup of the group a camera belongs to, by camera id; the Integer comes directly
     * from CameraGroupRealmDataSource.
     */
    public static DataRequest<Integer, Exception> getCameraGroupId(final String cameraId) {
        return new BaseDataRequest<Integer, Exception>(MethodType.READ) {
            @Override
            public Integer rawLocal(Integer total) {
                return new CameraGroupRealmDataSource(getInstance()).getCameraGroupId(cameraId);
            }
        };
    }

    /**
     * The full group list has both a stored step and a server step, whereas getCameraGroup(int)
     * below is local only.
     */
    public static DataRequest<List<CameraGroup>, VideoGoNetSDKException> getCameraGroup() {
        return new BaseDataRequest<List<CameraGroup>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<CameraGroup> rawLocal(List<CameraGroup> total) {
                return new CameraGroupRealmDataSource(getInstance()).getCameraGroup();
            }

            @Override
            public List<CameraGroup> rawRemote(List<CameraGroup> total) throws VideoGoNetSDKException {
                return new CameraGroupRemoteDataSource(getInstance()).getCameraGroup();
            }
        };
    }

    public static DataRequest<CameraGroup, Exception> getCameraGroup(final int groupId) {
        return new BaseDataRequest<CameraGroup, Exception>(MethodType.READ) {
            @Override
            public CameraGroup rawLocal(CameraGroup total) {
                return new CameraGroupRealmDataSource(getInstance()).getCameraGroup(groupId);
            }
        };
    }

    /**
     * Stores one group locally with no server call.
     */
    public static DataRequest<Boolean, Exception> saveCameraGroup(final CameraGroup group) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new CameraGroupRealmDataSource(getInstance()).saveCameraGroup(group);
                return true;
            }
        };
    }

    /**
     * Saves a list of groups locally and passes the isDefault flag through to the realm source
     * unchanged.
     */
    public static DataRequest<Boolean, Exception> saveCameraGroup(final List<CameraGroup> groupList, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new CameraGroupRealmDataSource(getInstance()).saveCameraGroup(groupList, isDefault);
                return true;
            }
        };
    }
}

