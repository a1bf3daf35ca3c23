/*
 * Exposes device, resource, AI and camera-resource operations as static factories, each returning
 * a BaseDataRequest. A request's rawLocal step delegates to DeviceRealmDataSource, its rawRemote
 * step delegates to DeviceRemoteDataSource, and each factory overrides one or both steps. Every
 * step builds a fresh data source around the lazily created singleton from getInstance. The only
 * state the class keeps is therefore that instance and the listeners registered on it through
 * BaseRepository. Requests that only perform an action report true once the delegate returns, so
 * failure reaches the caller solely as an exception. No step reads the total argument it is given.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceDataSource.GroupDeviceException;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.data.device.impl.DeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.ValueAddInfo;

import java.io.File;
import java.util.List;

/**
 * Repository of DeviceDataSource: one DataRequest per method, run against DeviceRealmDataSource and
 * DeviceRemoteDataSource.
 */
public class DeviceRepository extends BaseRepository {

    /**
     * Holds the one shared repository. It is volatile so that a thread seeing it non-null in
     * getInstance's unlocked check also sees its fully constructed state.
     */
    public static volatile DeviceRepository mInstance;

    /**
     * Lazily creates the singleton with double-checked locking. The outer check skips the lock
     * once the instance exists. The inner check, made while holding the class lock, stops two
     * threads that both saw null from each creating an instance. Every data source built in this
     * class receives this same instance.
     */
    public static DeviceRepository getInstance() {
        if (mInstance == null) {
            synchronized (DeviceRepository.class) {
                if (mInstance == null) {
                    mInstance = new DeviceRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds a listener of the given type to the singleton, creating the singleton first if needed.
     * A null listener is ignored, so callers may pass a possibly-null reference without checking
     * it.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    /**
     * Mirror of registerListener that goes through the same singleton. A null listener is ignored
     * rather than passed to removeListener.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * Write request that deletes a device given as a DeviceInfo. The local step hands the object
     * to the local data source and the remote step hands it to the remote one. Each step returns
     * true as soon as its own call returns, and neither step inspects the other's outcome.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDevice(final DeviceInfo device) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // A new local data source is created per call, so no data-source state carries
                // over between requests.
                new DeviceRealmDataSource(getInstance()).deleteDevice(device);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).deleteDevice(device);
                return true;
            }
        };
    }

    /**
     * Same shape as the DeviceInfo overload but keyed by the device id string. Both the local and
     * the remote step receive only that id.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDevice(final String deviceId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).deleteDevice(deviceId);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).deleteDevice(deviceId);
                return true;
            }
        };
    }

    /**
     * Remote-only write. defenceEnable is forwarded unchanged as an int, and no local step is
     * defined, so the locally stored device record is not touched by this request.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setDeviceDefence(final String deviceId, final int defenceEnable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setDeviceDefence(deviceId, defenceEnable);
                return true;
            }
        };
    }

    /**
     * Local-only write that clears experience devices from the local store. No remote step is
     * defined, so the server is not called.
     */
    public static DataRequest<Boolean, Exception> clearExperienceDevice() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).clearExperienceDevice();
                return true;
            }
        };
    }

    /**
     * Local-only. The id is forwarded as the group whose devices and cameras the local data source
     * clears, and the request reports true once that call returns.
     */
    public static DataRequest<Boolean, Exception> clearDeviceAndCameraByGroupId(final int id) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).clearDeviceAndCameraByGroupId(id);
                return true;
            }
        };
    }

    /**
     * Local-only write. It returns true unconditionally after the local clean-up, so the caller
     * cannot tell from the result whether any record was removed.
     */
    public static DataRequest<Boolean, Exception> clearDirtyDevice() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).clearDirtyDevice();
                return true;
            }
        };
    }

    /**
     * Local-only write that clears the sub-devices of the given device id. The remote side is not
     * involved.
     */
    public static DataRequest<Boolean, Exception> clearSubDevice(final String deviceId) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).clearSubDevice(deviceId);
                return true;
            }
        };
    }

    /**
     * Remote-only. This three-argument overload filters by valueAddType and returns the whole
     * ValueAddInfoResp. The two-argument overload at the end of the class instead returns a
     * List<ValueAddInfo>.
     */
    public static DataRequest<ValueAddInfoResp, VideoGoNetSDKException> getDeviceValueAddInfo(final String deviceSerial, final int channelNo, final String valueAddType) {
        return new BaseDataRequest<ValueAddInfoResp, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public ValueAddInfoResp rawRemote(ValueAddInfoResp total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceValueAddInfo(deviceSerial, channelNo, valueAddType);
            }
        };
    }

    /**
     * Local-only query. The answer comes from stored devices and the server is never asked, so it
     * reflects whatever was last saved locally.
     */
    public static DataRequest<Boolean, Exception> hasAlarmDevice() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                return new DeviceRealmDataSource(getInstance()).hasAlarmDevice();
            }
        };
    }

    /**
     * Local-only query like hasAlarmDevice, answered entirely by the local data source.
     */
    public static DataRequest<Boolean, Exception> hasLeaveMessageDevice() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                return new DeviceRealmDataSource(getInstance()).hasLeaveMessageDevice();
            }
        };
    }

    /**
     * Local-only. The method name is kept as it stands to match the data-source method it calls,
     * and groupId and isDefault are forwarded unchanged.
     */
    public static DataRequest<Boolean, Exception> saveAiGahterInfos(final int groupId, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveAiGahterInfos(groupId, isDefault);
                return true;
            }
        };
    }

    /**
     * Local-only. It stores a single AiGatherInfo and forwards isDefault as given.
     */
    public static DataRequest<Boolean, Exception> saveAiGather(final AiGatherInfo aiGather, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveAiGather(aiGather, isDefault);
                return true;
            }
        };
    }

    /**
     * Local-only single-item counterpart of saveAiResources. It takes no group id, so any group
     * association must already be carried by the AiResourceInfo itself.
     */
    public static DataRequest<Boolean, Exception> saveAiResource(final AiResourceInfo aiResource, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveAiResource(aiResource, isDefault);
                return true;
            }
        };
    }

    /**
     * Local-only batch save of AI resources for one group. The list is passed through without null
     * or empty checks here.
     */
    public static DataRequest<Boolean, Exception> saveAiResources(final int groupId, final List<AiResourceInfo> resources, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveAiResources(groupId, resources, isDefault);
                return true;
            }
        };
    }

    /**
     * The only saveDevice overload with a remote step, marked as a write. Both steps receive
     * identical arguments: the devices, their resources, the group id, the group flag and the
     * exclude filters.
     */
    public static DataRequest<Boolean, Exception> saveDevice(final List<DeviceInfo> deviceList, final List<ResourceInfo> resources, final int groupId, final boolean isGroup, final DeviceFilter... exclude) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // When no exclude filters are given, Java passes exclude as an empty array rather
                // than null. The data source can therefore iterate it without a null check.
                new DeviceRealmDataSource(getInstance()).saveDevice(deviceList, resources, groupId, isGroup, exclude);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) {
                new DeviceRemoteDataSource(getInstance()).saveDevice(deviceList, resources, groupId, isGroup, exclude);
                return true;
            }
        };
    }

    /**
     * Local-only write with no resources list. Calling saveDevice(list, 3, true) resolves here,
     * while adding a resource list as the second argument selects the overload above that also
     * calls the remote source.
     */
    public static DataRequest<Boolean, Exception> saveDevice(final List<DeviceInfo> deviceList, final int groupId, final boolean isGroup, final DeviceFilter... exclude) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveDevice(deviceList, groupId, isGroup, exclude);
                return true;
            }
        };
    }

    /**
     * Local-only write with no group information. saveDevice(list) with no filters resolves here
     * with exclude as an empty array.
     */
    public static DataRequest<Boolean, Exception> saveDevice(final List<DeviceInfo> deviceList, final DeviceFilter... exclude) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveDevice(deviceList, exclude);
                return true;
            }
        };
    }

    /**
     * Local-only batch save of camera resources for a group. The argument shape is the same as
     * saveAiResources, but the data-source method is separate.
     */
    public static DataRequest<Boolean, Exception> saveCameraResources(final int groupId, final List<CameraResourceInfo> resources, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveCameraResources(groupId, resources, isDefault);
                return true;
            }
        };
    }

    /**
     * Local-only single camera-resource save. It takes no group id or isDefault flag, unlike the
     * batch version.
     */
    public static DataRequest<Boolean, Exception> saveCameraResource(final CameraResourceInfo resource) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveCameraResource(resource);
                return true;
            }
        };
    }

    /**
     * Local-only write for one DeviceInfo. saveDevice(device) selects this overload rather than
     * the list one because the first argument is not a List.
     */
    public static DataRequest<Boolean, Exception> saveDevice(final DeviceInfo deviceInfo, final DeviceFilter... exclude) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveDevice(deviceInfo, exclude);
                return true;
            }
        };
    }

    /**
     * Local-only write that stores an upgrade package record. It is read back by
     * getUpgradePackageInfo's local step.
     */
    public static DataRequest<Boolean, Exception> saveUpgradePackageInfo(final UpgradePackageInfo upgradePackageInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveUpgradePackageInfo(upgradePackageInfo);
                return true;
            }
        };
    }

    /**
     * Remote-only. The curtain type int is forwarded as given and no local record is updated.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configCurtainType(final String deviceSerial, final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).configCurtainType(deviceSerial, type);
                return true;
            }
        };
    }

    /**
     * Remote-only action taking only the device serial. It reports true when the remote call
     * returns without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> correctCurtainTrack(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).correctCurtainTrack(deviceSerial);
                return true;
            }
        };
    }

    /**
     * Remote-only write that binds an IPC serial to an IoT serial. All five values, including the
     * SMS code and verType, go unchanged to the remote data source.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> ipcBind(final String ipcSerial, final String iotSerial, final String cID, final String smsCode, final int verType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).ipcBind(ipcSerial, iotSerial, cID, smsCode, verType);
                return true;
            }
        };
    }

    /**
     * Remote-only. It forwards the hub serial, the related device serial and code, and the
     * detector serial and type in that order. Swapping the string arguments would not be caught by
     * the compiler, since all five are Strings.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> hubLinkNormalDetector(final String devSerial, final String relDeviceSerial, final String relDeviceCode, final String detectorSn, final String detectorType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).hubLinkNormalDetector(devSerial, relDeviceSerial, relDeviceCode, detectorSn, detectorType);
                return true;
            }
        };
    }

    /**
     * Both steps rename the sub-device with the same serial and name, so the local copy matches
     * what was sent to the server. If the remote step throws, this class does nothing to undo the
     * local rename.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateHubChildDevName(final String deviceSerial, final String subName) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).updateHubChildDevName(deviceSerial, subName);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).updateHubChildDevName(deviceSerial, subName);
                return true;
            }
        };
    }

    /**
     * Remote-only action keyed by the detector serial. It reports true once the remote call
     * returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> reversalCurtainDirection(final String detectorSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).reversalCurtainDirection(detectorSerial);
                return true;
            }
        };
    }

    /**
     * Local-only deletion of the given AI resources. The list is passed through as is.
     */
    public static DataRequest<Boolean, Exception> deleteAiResources(final List<AiResourceInfo> ais) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).deleteAiResources(ais);
                return true;
            }
        };
    }

    /**
     * Local-only write of a BabyMachineInfo. It pairs with getBabyMachineInfo's local step.
     */
    public static DataRequest<Boolean, Exception> saveBabyMachineInfo(final BabyMachineInfo babyMachineInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveBabyMachineInfo(babyMachineInfo);
                return true;
            }
        };
    }

    /**
     * Local-only list of resources in one group. getAllResources returns them across all groups.
     */
    public static DataRequest<List<ResourceInfo>, Exception> getResources(final int groupId) {
        return new BaseDataRequest<List<ResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getResources(groupId);
            }
        };
    }

    /**
     * Local-only lookup of one camera resource by IPC serial and gather serial. Because both
     * parameters are Strings, getCameraResources("a", "b") selects this overload.
     */
    public static DataRequest<CameraResourceInfo, Exception> getCameraResources(final String ipcSerial, final String gatherSerial) {
        return new BaseDataRequest<CameraResourceInfo, Exception>(MethodType.READ) {
            @Override
            public CameraResourceInfo rawLocal(CameraResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getCameraResources(ipcSerial, gatherSerial);
            }
        };
    }

    /**
     * Local-only lookup of one camera resource by IPC serial and category id.
     * getCameraResources("a", 2) selects this overload because the second argument is an int.
     */
    public static DataRequest<CameraResourceInfo, Exception> getCameraResources(final String ipcSerial, final int catId) {
        return new BaseDataRequest<CameraResourceInfo, Exception>(MethodType.READ) {
            @Override
            public CameraResourceInfo rawLocal(CameraResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getCameraResources(ipcSerial, catId);
            }
        };
    }

    /**
     * Local-only list of a group's camera resources. A single int argument selects this overload
     * and yields a List rather than one item.
     */
    public static DataRequest<List<CameraResourceInfo>, Exception> getCameraResources(final int groupId) {
        return new BaseDataRequest<List<CameraResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getCameraResources(groupId);
            }
        };
    }

    /**
     * Local-only list of every camera resource for one IPC serial. A single String argument
     * selects this overload.
     */
    public static DataRequest<List<CameraResourceInfo>, Exception> getCameraResources(final String ipcSerial) {
        return new BaseDataRequest<List<CameraResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getCameraResources(ipcSerial);
            }
        };
    }

    /**
     * Remote-only list of cameras linked to a sub-device, identified by the parent device serial
     * plus the sub serial.
     */
    public static DataRequest<List<LinkedCamera>, VideoGoNetSDKException> linkedCameras(final String deviceSerial, final String subSerial) {
        return new BaseDataRequest<List<LinkedCamera>, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public List<LinkedCamera> rawRemote(List<LinkedCamera> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).linkedCameras(deviceSerial, subSerial);
            }
        };
    }

    /**
     * Remote-only list of cameras that can be linked to the device. It complements linkedCameras,
     * which returns the ones already linked.
     */
    public static DataRequest<List<CanLinkedCamera>, VideoGoNetSDKException> canLinkedCameras(final String deviceSerial) {
        return new BaseDataRequest<List<CanLinkedCamera>, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public List<CanLinkedCamera> rawRemote(List<CanLinkedCamera> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).canLinkedCameras(deviceSerial);
            }
        };
    }

    /**
     * Local-only lookup of one AI resource by IPC serial and gather serial. It mirrors the
     * getCameraResources overload with the same parameters.
     */
    public static DataRequest<AiResourceInfo, Exception> getAiResource(final String ipcSerial, final String gatherSerial) {
        return new BaseDataRequest<AiResourceInfo, Exception>(MethodType.READ) {
            @Override
            public AiResourceInfo rawLocal(AiResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getAiResource(ipcSerial, gatherSerial);
            }
        };
    }

    /**
     * Local-only lookup of one AI resource by IPC serial and category id. An int second argument
     * selects this overload over the String one.
     */
    public static DataRequest<AiResourceInfo, Exception> getAiResource(final String ipcSerial, final int catId) {
        return new BaseDataRequest<AiResourceInfo, Exception>(MethodType.READ) {
            @Override
            public AiResourceInfo rawLocal(AiResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getAiResource(ipcSerial, catId);
            }
        };
    }

    /**
     * Local-only lookup of a single AI resource by its resource id.
     */
    public static DataRequest<AiResourceInfo, Exception> getAiResourceById(final String resourceId) {
        return new BaseDataRequest<AiResourceInfo, Exception>(MethodType.READ) {
            @Override
            public AiResourceInfo rawLocal(AiResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getAiResourceById(resourceId);
            }
        };
    }

    /**
     * Local-only list of an IPC's AI resources. A single String selects this overload, while a
     * single int selects the gather-id version further down.
     */
    public static DataRequest<List<AiResourceInfo>, Exception> getAiResources(final String ipcSerial) {
        return new BaseDataRequest<List<AiResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAiResources(ipcSerial);
            }
        };
    }

    /**
     * Local-only list of every stored AI resource, with no filtering in this layer.
     */
    public static DataRequest<List<AiResourceInfo>, Exception> getAllAiResources() {
        return new BaseDataRequest<List<AiResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAllAiResources();
            }
        };
    }

    /**
     * Local-only deletion of one AI gather record. The request returns true once the local call
     * completes.
     */
    public static DataRequest<Boolean, Exception> deleteAiGather(final AiGatherInfo aiGatherInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).deleteAiGather(aiGatherInfo);
                return true;
            }
        };
    }

    /**
     * Local-only list of AI resources in one gather, found by its int id. getAiResources(7) comes
     * here and getAiResources("7") goes to the IPC-serial overload.
     */
    public static DataRequest<List<AiResourceInfo>, Exception> getAiResources(final int gatherId) {
        return new BaseDataRequest<List<AiResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAiResources(gatherId);
            }
        };
    }

    /**
     * Local-only lookup of the single AI gather for an IPC serial. The int overload below returns
     * a list for a group instead.
     */
    public static DataRequest<AiGatherInfo, Exception> getAiGather(final String ipcSerial) {
        return new BaseDataRequest<AiGatherInfo, Exception>(MethodType.READ) {
            @Override
            public AiGatherInfo rawLocal(AiGatherInfo total) {
                return new DeviceRealmDataSource(getInstance()).getAiGather(ipcSerial);
            }
        };
    }

    /**
     * Write request with both steps, each forwarding the same serial, channel and detector type.
     * The local record and the server receive the same alarm-sound setting.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configAlarmSound(final String deviceSerial, final int channelNo, final int detectorType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).configAlarmSound(deviceSerial, channelNo, detectorType);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).configAlarmSound(deviceSerial, channelNo, detectorType);
                return true;
            }
        };
    }

    /**
     * Local-only list of AI gathers in a group. Passing an int rather than a String switches the
     * result from one item to a list.
     */
    public static DataRequest<List<AiGatherInfo>, Exception> getAiGather(final int groupId) {
        return new BaseDataRequest<List<AiGatherInfo>, Exception>(MethodType.READ) {
            @Override
            public List<AiGatherInfo> rawLocal(List<AiGatherInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAiGather(groupId);
            }
        };
    }

    /**
     * Remote-only fetch of sub-device lists for several devices with a sorting string. It returns
     * the raw SubDeviceListRsp rather than DeviceInfo objects.
     */
    public static DataRequest<SubDeviceListRsp, VideoGoNetSDKException> getSubdeviceListInfos(final List<String> devices, final String sorting) {
        return new BaseDataRequest<SubDeviceListRsp, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public SubDeviceListRsp rawRemote(SubDeviceListRsp total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubdeviceListInfos(devices, sorting);
            }
        };
    }

    /**
     * Local-only update of a resource gather record. The object is passed through unchanged.
     */
    public static DataRequest<Boolean, Exception> updateResourceGatherInfo(final ResourceGatherInfo resourceGatherInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).updateResourceGatherInfo(resourceGatherInfo);
                return true;
            }
        };
    }

    /**
     * Remote-only write that adds a device. It returns the DeviceInfo the remote source produces,
     * and nothing is saved locally by this request.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> addDevice(final String resultStr, final String deviceSerial) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>(MethodType.WRITE) {

            @Override
            public DeviceInfo rawRemote(DeviceInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).addDevice(resultStr, deviceSerial);
            }
        };
    }

    /**
     * Remote-only upload. The device serial, server URL, file type and local file path are
     * forwarded as strings, so the file itself is read by the remote data source.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadLeXinData(final String deviceSerial, final String serverUrl, final String fileType, final String filePath) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).uploadLeXinData(deviceSerial, serverUrl, fileType, filePath);
                return true;
            }
        };
    }

    /**
     * Local-only list of all stored resources across groups.
     */
    public static DataRequest<List<ResourceInfo>, Exception> getAllResources() {
        return new BaseDataRequest<List<ResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAllResources();
            }
        };
    }

    /**
     * Single device by id and channel, with both a local and a remote step. The ignore filters are
     * passed to both so they shape the result the same way on either side.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getDevice(final String deviceId, final int channelNo, final DeviceFilter... ignore) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public DeviceInfo rawLocal(DeviceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(deviceId, channelNo, ignore);
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceId, channelNo, ignore);
            }
        };
    }

    /**
     * Both steps return a ProcessResp for the device id, one built from local data and one from
     * the server.
     */
    public static DataRequest<ProcessResp, VideoGoNetSDKException> updateProcess(final String deviceId) {
        return new BaseDataRequest<ProcessResp, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public ProcessResp rawLocal(ProcessResp total) {
                return new DeviceRealmDataSource(getInstance()).updateProcess(deviceId);
            }

            @Override
            public ProcessResp rawRemote(ProcessResp total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).updateProcess(deviceId);
            }
        };
    }

    /**
     * Remote-only call for the device id. It reports true once the remote call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deviceWhitelist(final String deviceId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).deviceWhitelist(deviceId);
                return true;
            }
        };
    }

    /**
     * Local-only list of every stored device. The ignore filters are forwarded, and omitting them
     * passes an empty array.
     */
    public static DataRequest<List<DeviceInfo>, Exception> getAllDevice(final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAllDevice(ignore);
            }
        };
    }

    /**
     * Baby machine info by id, readable from either the local store or the server. Each step
     * returns whatever its data source yields.
     */
    public static DataRequest<BabyMachineInfo, VideoGoNetSDKException> getBabyMachineInfo(final String id) {
        return new BaseDataRequest<BabyMachineInfo, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public BabyMachineInfo rawLocal(BabyMachineInfo total) {
                return new DeviceRealmDataSource(getInstance()).getBabyMachineInfo(id);
            }

            @Override
            public BabyMachineInfo rawRemote(BabyMachineInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getBabyMachineInfo(id);
            }
        };
    }

    /**
     * Local-only resource lookup by id and channel number. getResource("x", 1) resolves here
     * because the second argument is an int.
     */
    public static DataRequest<ResourceInfo, Exception> getResource(final String id, final int channelNo) {
        return new BaseDataRequest<ResourceInfo, Exception>(MethodType.READ) {
            @Override
            public ResourceInfo rawLocal(ResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getResource(id, channelNo);
            }
        };
    }

    /**
     * Local-only resource lookup by id and gather serial. getResource("x", "g") resolves here.
     */
    public static DataRequest<ResourceInfo, Exception> getResource(final String id, final String gatherSerial) {
        return new BaseDataRequest<ResourceInfo, Exception>(MethodType.READ) {
            @Override
            public ResourceInfo rawLocal(ResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getResource(id, gatherSerial);
            }
        };
    }

    /**
     * Local-only list of devices selected by the local data source's download-upgrade query.
     */
    public static DataRequest<List<DeviceInfo>, Exception> getDownloadUpgradeDevice() {
        return new BaseDataRequest<List<DeviceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDownloadUpgradeDevice();
            }
        };
    }

    /**
     * Remote-only upload of a baby machine avatar. The File is passed as is, so its existence and
     * readability are left to the remote data source.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadBabyMachineAvatar(final String id, final File avatar) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).uploadBabyMachineAvatar(id, avatar);
                return true;
            }
        };
    }

    /**
     * Single sub-device by parent serial and channel, with both steps. The ignore filters are
     * forwarded to each.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getSubDevice(final String serial, final int channelNo, final DeviceFilter... ignore) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public DeviceInfo rawLocal(DeviceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getSubDevice(serial, channelNo, ignore);
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubDevice(serial, channelNo, ignore);
            }
        };
    }

    /**
     * All sub-devices of a parent serial, with both steps. Dropping the channel argument turns the
     * result from one DeviceInfo into a list.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getSubDevice(final String serial, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getSubDevice(serial, ignore);
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubDevice(serial, ignore);
            }
        };
    }

    /**
     * Upgrade package info by serial and upgrade type, with both steps. The local step reads what
     * saveUpgradePackageInfo stored.
     */
    public static DataRequest<UpgradePackageInfo, VideoGoNetSDKException> getUpgradePackageInfo(final String serial, final String upgradeType) {
        return new BaseDataRequest<UpgradePackageInfo, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public UpgradePackageInfo rawLocal(UpgradePackageInfo total) {
                return new DeviceRealmDataSource(getInstance()).getUpgradePackageInfo(serial, upgradeType);
            }

            @Override
            public UpgradePackageInfo rawRemote(UpgradePackageInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getUpgradePackageInfo(serial, upgradeType);
            }
        };
    }

    /**
     * Local-only list of every stored camera resource.
     */
    public static DataRequest<List<CameraResourceInfo>, Exception> getAllCameraResources() {
        return new BaseDataRequest<List<CameraResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getAllCameraResources();
            }
        };
    }

    /**
     * Remote-only count for an IPC serial and channel, returned as an Integer straight from the
     * remote source.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getStoryUnReadCount(final String ipcSerial, final int channelNo) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Integer rawRemote(Integer total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getStoryUnReadCount(ipcSerial, channelNo);
            }
        };
    }

    /**
     * Local-only deletion of the listed camera resources. It counterparts deleteAiResources for
     * camera entries.
     */
    public static DataRequest<Boolean, Exception> deleteCameraResources(final List<CameraResourceInfo> cameraResources) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).deleteCameraResources(cameraResources);
                return true;
            }
        };
    }

    /**
     * Remote-only update sending nickname, gender, icon URL and birthday as strings. Nothing is
     * written locally here, so any stored copy keeps its old values until it is saved or fetched
     * again.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateBabyMachineInfo(final String id, final String nickName, final String gender, final String iconUrl, final String birthday) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).updateBabyMachineInfo(id, nickName, gender, iconUrl, birthday);
                return true;
            }
        };
    }

    /**
     * Local-only batch save of resources for a group, with the same argument shape as
     * saveAiResources and saveCameraResources.
     */
    public static DataRequest<Boolean, Exception> saveResources(final int groupId, final List<ResourceInfo> resources, final boolean isDefault) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveResources(groupId, resources, isDefault);
                return true;
            }
        };
    }

    /**
     * Local-only lookup of one resource by its id.
     */
    public static DataRequest<ResourceInfo, Exception> getResourceById(final String resourceId) {
        return new BaseDataRequest<ResourceInfo, Exception>(MethodType.READ) {
            @Override
            public ResourceInfo rawLocal(ResourceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getResourceById(resourceId);
            }
        };
    }

    /**
     * Local-only list from the data source's sub-list query for a device serial.
     * getResourceListBySerial below calls a separate data-source query.
     */
    public static DataRequest<List<ResourceInfo>, Exception> getResourceSubListBySerial(final String deviceSerial) {
        return new BaseDataRequest<List<ResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getResourceSubListBySerial(deviceSerial);
            }
        };
    }

    /**
     * Local-only list of resources for a device serial, via the data source's full-list query.
     */
    public static DataRequest<List<ResourceInfo>, Exception> getResourceListBySerial(final String deviceSerial) {
        return new BaseDataRequest<List<ResourceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getResourceListBySerial(deviceSerial);
            }
        };
    }

    /**
     * Local-only save of channel statuses. Its output is what the local step of
     * getDeviceBatchStatus(String) reads.
     */
    public static DataRequest<Boolean, Exception> saveDeviceBatchStatus(final List<DeviceChannelStatus> deviceChannelStatuses) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).saveDeviceBatchStatus(deviceChannelStatuses);
                return true;
            }
        };
    }

    /**
     * Channel statuses of one device, with both steps. A single String selects this overload,
     * which returns DeviceChannelStatus items.
     */
    public static DataRequest<List<DeviceChannelStatus>, VideoGoNetSDKException> getDeviceBatchStatus(final String deviceSerial) {
        return new BaseDataRequest<List<DeviceChannelStatus>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceChannelStatus> rawLocal(List<DeviceChannelStatus> total) {
                return new DeviceRealmDataSource(getInstance()).getDeviceBatchStatus(deviceSerial);
            }

            @Override
            public List<DeviceChannelStatus> rawRemote(List<DeviceChannelStatus> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBatchStatus(deviceSerial);
            }
        };
    }

    /**
     * Remote-only fetch of broadcast info for the device id.
     */
    public static DataRequest<BroadCastInfo, VideoGoNetSDKException> getDeviceBroadcast(final String deviceId) {
        return new BaseDataRequest<BroadCastInfo, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public BroadCastInfo rawRemote(BroadCastInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBroadcast(deviceId);
            }
        };
    }

    /**
     * Local-only check of deviceId against the given array of device identifiers. The array is
     * forwarded unchanged.
     */
    public static DataRequest<Boolean, Exception> isNewDevice(final String deviceId, final String[] devices) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                return new DeviceRealmDataSource(getInstance()).isNewDevice(deviceId, devices);
            }
        };
    }

    /**
     * Remote-only fetch of recommended device names. The ts string is forwarded as the only
     * parameter.
     */
    public static DataRequest<DeviceNamesResp, VideoGoNetSDKException> getRecommendDeviceNames(final String ts) {
        return new BaseDataRequest<DeviceNamesResp, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public DeviceNamesResp rawRemote(DeviceNamesResp total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getRecommendDeviceNames(ts);
            }
        };
    }

    /**
     * Experience devices with both steps. The ignore filters are forwarded to each, and
     * clearExperienceDevice removes the local copies.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getExperienceDevice(final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getExperienceDevice(ignore);
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getExperienceDevice(ignore);
            }
        };
    }

    /**
     * Remote-only. It returns the key string produced by the remote source for the serial and
     * channel, and does not store it locally.
     */
    public static DataRequest<String, VideoGoNetSDKException> encryptKey(final String deviceSerial, final int channel) {
        return new BaseDataRequest<String, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).encryptKey(deviceSerial, channel);
            }
        };
    }

    /**
     * Remote-only device search using a result string and a serial. It returns a SearchDeviceInfo,
     * while addDevice with the same kind of arguments adds the device.
     */
    public static DataRequest<SearchDeviceInfo, VideoGoNetSDKException> searchDevice(final String resultStr, final String serial) {
        return new BaseDataRequest<SearchDeviceInfo, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public SearchDeviceInfo rawRemote(SearchDeviceInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).searchDevice(resultStr, serial);
            }
        };
    }

    /**
     * Local-only check over an array of device identifiers, the multi-device counterpart to
     * isNewDevice.
     */
    public static DataRequest<Boolean, Exception> hasNewDevice(final String[] devices) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                return new DeviceRealmDataSource(getInstance()).hasNewDevice(devices);
            }
        };
    }

    /**
     * Local-only query driven by a Query object. No remote step exists for this overload, so the
     * arbitrary query is never sent to the server.
     */
    public static DataRequest<List<DeviceInfo>, Exception> getDevice(final Query query, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(query, ignore);
            }
        };
    }

    /**
     * Devices for a list of serials on one channel, with both steps. The list and the channel
     * number go unchanged to each data source.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDevice(final List<String> serialList, final int channelNo, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(serialList, channelNo, ignore);
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(serialList, channelNo, ignore);
            }
        };
    }

    /**
     * Devices for a list of serials with no channel argument, with both steps. getDevice(list)
     * resolves here and getDevice(list, 1) resolves to the overload above.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDevice(final List<String> serialList, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(serialList, ignore);
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(serialList, ignore);
            }
        };
    }

    /**
     * Both steps apply the same volume for the serial and channel. The local step sets the stored
     * value and the remote step sends it to the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setCustomVoiceVolume(final String deviceSerial, final int channelNo, final int volume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).setCustomVoiceVolume(deviceSerial, channelNo, volume);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setCustomVoiceVolume(deviceSerial, channelNo, volume);
                return true;
            }
        };
    }

    /**
     * Group devices on one channel, with both steps. Its error type is GroupDeviceException rather
     * than VideoGoNetSDKException, so callers handle failures of group lookups separately.
     */
    public static DataRequest<List<DeviceInfo>, GroupDeviceException> getDevice(final int groupId, final int channelNo, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, GroupDeviceException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(groupId, channelNo, ignore);
            }

            // The remote step declares GroupDeviceException to match the request's error type
            // parameter.
            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws GroupDeviceException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(groupId, channelNo, ignore);
            }
        };
    }

    /**
     * Remote-only volume setting for a baby machine. No local step is defined, so any stored value
     * is left unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setBabyMachineSongVol(final String deviceSerial, final int volume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setBabyMachineSongVol(deviceSerial, volume);
                return true;
            }
        };
    }

    /**
     * Both steps forward the serial, channel and video mode. The local and remote copies receive
     * the same record mode.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setVideoRecordMode(final String deviceSerial, final int channelNo, final int videoMode) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).setVideoRecordMode(deviceSerial, channelNo, videoMode);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setVideoRecordMode(deviceSerial, channelNo, videoMode);
                return true;
            }
        };
    }

    /**
     * Both steps forward the serial, channel, cruise flag and volume unchanged. The local and
     * remote data sources each handle the audition request with identical values.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> auditionReq(final String deviceSerial, final int channelNo, final int cameraCruiseFlag, final int volume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).auditionReq(deviceSerial, channelNo, cameraCruiseFlag, volume);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).auditionReq(deviceSerial, channelNo, cameraCruiseFlag, volume);
                return true;
            }
        };
    }

    /**
     * Remote-only fetch of a device configuration for the given configType, returned as a
     * DeviceConfigInfo.
     */
    public static DataRequest<DeviceConfigInfo, VideoGoNetSDKException> devicesConfiguration(final String deviceSerial, final String configType) {
        return new BaseDataRequest<DeviceConfigInfo, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public DeviceConfigInfo rawRemote(DeviceConfigInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).devicesConfiguration(deviceSerial, configType);
            }
        };
    }

    /**
     * Both steps set the story video mode for the serial and channel, keeping the local record and
     * the server in step.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setStoryVideoMode(final String deviceSerial, final int channelNo, final int storyVideoMode) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DeviceRealmDataSource(getInstance()).setStoryVideoMode(deviceSerial, channelNo, storyVideoMode);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setStoryVideoMode(deviceSerial, channelNo, storyVideoMode);
                return true;
            }
        };
    }

    /**
     * Remote-only light-mode setting. It reports true once the remote call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setStoryMachineLight(final String deviceSerial, final int mode) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setStoryMachineLight(deviceSerial, mode);
                return true;
            }
        };
    }

    /**
     * All devices of a group, with both steps, again failing with GroupDeviceException.
     * getDevice(5) resolves here and returns a list rather than a single device.
     */
    public static DataRequest<List<DeviceInfo>, GroupDeviceException> getDevice(final int groupId, final DeviceFilter... ignore) {
        return new BaseDataRequest<List<DeviceInfo>, GroupDeviceException>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(groupId, ignore);
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> total) throws GroupDeviceException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(groupId, ignore);
            }
        };
    }

    /**
     * Single device by id, with both steps. getDevice("ABC") resolves here and returns one
     * DeviceInfo, while an int first argument selects the group overload.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getDevice(final String deviceId, final DeviceFilter... ignore) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public DeviceInfo rawLocal(DeviceInfo total) {
                return new DeviceRealmDataSource(getInstance()).getDevice(deviceId, ignore);
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceId, ignore);
            }
        };
    }

    /**
     * Local-only list from the data source's upgrade-device query. getDownloadUpgradeDevice is a
     * separate query.
     */
    public static DataRequest<List<DeviceInfo>, Exception> getUpgradeDevice() {
        return new BaseDataRequest<List<DeviceInfo>, Exception>(MethodType.READ) {
            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> total) {
                return new DeviceRealmDataSource(getInstance()).getUpgradeDevice();
            }
        };
    }

    /**
     * Local-only list of group relations for a device serial. The server is not queried.
     */
    public static DataRequest<List<DeviceGroupRelation>, Exception> getDeviceGroupRelations(final String deviceSerial) {
        return new BaseDataRequest<List<DeviceGroupRelation>, Exception>(MethodType.READ) {
            @Override
            public List<DeviceGroupRelation> rawLocal(List<DeviceGroupRelation> total) {
                return new DeviceRealmDataSource(getInstance()).getDeviceGroupRelations(deviceSerial);
            }
        };
    }

    /**
     * Batch status for several serials, with both steps. A List argument selects this overload,
     * which returns DeviceBatchStatus items rather than per-channel statuses.
     */
    public static DataRequest<List<DeviceBatchStatus>, VideoGoNetSDKException> getDeviceBatchStatus(final List<String> deviceSerials) {
        return new BaseDataRequest<List<DeviceBatchStatus>, VideoGoNetSDKException>(MethodType.READ) {
            @Override
            public List<DeviceBatchStatus> rawLocal(List<DeviceBatchStatus> total) {
                return new DeviceRealmDataSource(getInstance()).getDeviceBatchStatus(deviceSerials);
            }

            @Override
            public List<DeviceBatchStatus> rawRemote(List<DeviceBatchStatus> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBatchStatus(deviceSerials);
            }
        };
    }

    /**
     * Remote-only. Without the valueAddType argument the result is a list of ValueAddInfo rather
     * than the full ValueAddInfoResp returned by the three-argument overload.
     */
    public static DataRequest<List<ValueAddInfo>, VideoGoNetSDKException> getDeviceValueAddInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<ValueAddInfo>, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public List<ValueAddInfo> rawRemote(List<ValueAddInfo> total) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceValueAddInfo(deviceSerial, channelNo);
            }
        };
    }
}

