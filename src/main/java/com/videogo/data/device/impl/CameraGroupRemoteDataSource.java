/*
 * Sends camera group changes to the server through one DeviceApi created in the constructor.
 * Writes return the server's group, or nothing, and store nothing themselves. Reading the group
 * list is the one call that also writes locally, passing the list to CameraGroupRepository's
 * whole-list save. Methods marked @Unimplemented return fixed values: -1, null or nothing.
 */
package com.videogo.data.device.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.CameraGroupDataSource;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera groups on the server. The group list it fetches replaces the stored one.
 */
public class CameraGroupRemoteDataSource extends BaseDataSource implements CameraGroupDataSource {

    /**
     * Created once per data source and reused by every call.
     */
    public DeviceApi mDeviceApi;

    public CameraGroupRemoteDataSource(BaseRepository repository) {
        super(repository);
        mDeviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
    }

    @Override
    public void moveCameraGroup(int id, List<CameraInfo> groupCameras, List<DeviceInfo> groupDevices) throws VideoGoNetSDKException {
        // Serials go through the same merge as the local move, deduplicated and comma-joined, e.g.
        // cameras [A] and devices [A,B] send "A,B".
        mDeviceApi.moveCameraGroup(id, TextUtils.join(",", CameraGroupRealmDataSource.serials(groupCameras, groupDevices))).execute();
    }

    @Override
    public CameraGroup updateCameraGroup(CameraGroup group, int id, String name, boolean isDefault) throws VideoGoNetSDKException {
        // Only the id and name are sent, and the returned group may be null; the local update then
        // falls back to the stored group.
        return mDeviceApi.updateCameraGroup(id, name).execute().group;
    }

    @Override
    public CameraGroup addCameraGroup(CameraGroup group, String name, List<CameraInfo> groupCameras,
                                      List<DeviceInfo> groupDevices, boolean isDefault) throws VideoGoNetSDKException {
        return mDeviceApi.addCameraGroup(name,
                TextUtils.join(",", CameraGroupRealmDataSource.serials(groupCameras, groupDevices))).execute().group;
    }

    @Override
    public void deleteCameraGroup(int id) throws VideoGoNetSDKException {
        mDeviceApi.deleteCameraGroup(id).execute();
    }

    @Unimplemented
    @Override
    public int getCameraGroupId(String cameraId) {
        return -1;
    }

    @Override
    public List<CameraGroup> getCameraGroup() throws VideoGoNetSDKException {
        List<CameraGroup> groups = mDeviceApi.getCameraGroup().execute().groups;
        // A null list becomes an empty one, so both the save below and the caller always get a
        // list.
        if (groups == null) {
            groups = new ArrayList<>();
        }
        // Saved before returning, so the stored group list follows each server fetch.
        CameraGroupRepository.saveCameraGroup(groups, true).local();
        return groups;
    }

    @Unimplemented
    @Override
    public CameraGroup getCameraGroup(int groupId) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCameraGroup(CameraGroup group) {
    }

    @Unimplemented
    @Override
    public void saveCameraGroup(List<CameraGroup> groupList, boolean isDefault) {
    }
}
