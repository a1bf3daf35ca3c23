/*
 * Declares the camera group operations, with @DataSource naming a Realm-backed local class and a
 * remote class as its implementations. Moving, updating, adding, deleting and saving groups are
 * tagged MethodType.WRITE, while the lookups use a bare @Method. The update and add calls take a
 * CameraGroup marked @PreResult next to the new name and isDefault values, and return a
 * CameraGroup.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.CameraGroupRealmDataSource;
import com.videogo.data.device.impl.CameraGroupRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

@DataSource(local = CameraGroupRealmDataSource.class, remote = CameraGroupRemoteDataSource.class)
public interface CameraGroupDataSource {

    @Method(MethodType.WRITE)
    void moveCameraGroup(int id, List<CameraInfo> groupCameras, List<DeviceInfo> groupDevices) throws VideoGoNetSDKException;


    @Method(MethodType.WRITE)
    CameraGroup updateCameraGroup(@PreResult CameraGroup group, int id, String name, boolean isDefault) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    CameraGroup addCameraGroup(@PreResult CameraGroup group, String name, List<CameraInfo> groupCameras, List<DeviceInfo> groupDevices, boolean isDefault) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void deleteCameraGroup(int id) throws VideoGoNetSDKException;

    /**
     * Returns a plain int and declares no checked exception.
     */
    @Method
    int getCameraGroupId(String cameraId);

    /**
     * The no-argument overload returns every group and may throw VideoGoNetSDKException; the int
     * overload returns one group and declares no checked exception.
     */
    @Method
    List<CameraGroup> getCameraGroup() throws VideoGoNetSDKException;

    @Method
    CameraGroup getCameraGroup(int groupId);

    @Method(MethodType.WRITE)
    void saveCameraGroup(CameraGroup group);

    /**
     * The list overload takes an isDefault flag that the single-group overload lacks.
     */
    @Method(MethodType.WRITE)
    void saveCameraGroup(List<CameraGroup> groupList, boolean isDefault);
}
