/*
 * Local Realm store for devices, their cameras, AI and camera resources, device-group relations
 * and the many per-device side records keyed by deviceSerial. Reads load DeviceInfo rows and then
 * pass each one through processDeviceFilter, which attaches cameras and whichever side records the
 * DeviceFilter arguments name. Writes in the four-argument saveDevice do the reverse: they replace
 * only the side tables named by the filters and store cameras and DeviceInfo rows last. Group id
 * -2 is used throughout as "no group, look at the device itself" and -3 as "experience devices". A
 * static block registers database listeners once per class load, and the static listen methods
 * pass those events to listeners held by one shared repository, posting each call to its main
 * handler.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbListener;
import com.oblatix.ezdatasource.db.DbManager;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.common.R;
import com.videogo.constant.Config;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.device.DevicePicManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiGatherInfoDao;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.AlarmNoDisturbInfoDao;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BabyMachineInfoDao;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraInfoDao;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceChannelStatusDao;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceCloudInfoDao;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceConnectionInfo;
import com.videogo.model.v3.device.DeviceConnectionInfoDao;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2Dao;
import com.videogo.model.v3.device.DeviceDormancyInfo;
import com.videogo.model.v3.device.DeviceFaceInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceGroupRelationDao;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceInfoDao;
import com.videogo.model.v3.device.DeviceNoremindInfo;
import com.videogo.model.v3.device.DeviceP2PInfo;
import com.videogo.model.v3.device.DeviceSecretKeyInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfoDao;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceStatusInfoDao;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfoDao;
import com.videogo.model.v3.device.DeviceTtsInfo;
import com.videogo.model.v3.device.DeviceUpgradeExtInfo;
import com.videogo.model.v3.device.DeviceWeixinInfo;
import com.videogo.model.v3.device.DeviceWeixinInfoDao;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.DeviceWifiInfoDao;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.OfflinePlanInfo;
import com.videogo.model.v3.device.OfflinePlanInfoDao;
import com.videogo.model.v3.device.ProductInfo;
import com.videogo.model.v3.device.ProductInfoDao;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.model.v3.device.SensitivityInfoDao;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.UpgradePackageInfoDao;
import com.videogo.model.v3.device.ValueAddInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every database method wraps its work in a DbProcess and hands it to execute or
 * executeTransaction; the DbSession passed to process is the one every DAO built inside that call
 * shares, so rows read and written in one call see each other.
 */
public class DeviceRealmDataSource extends DbDataSource implements DeviceDataSource {

    /**
     * Shared by all instances. It is set by the first constructor call that passes a non-null
     * repository and later constructors do not replace it. The static listen methods and the
     * static DbManager listeners reach registered listeners only through this field; while it is
     * null they return without notifying anyone.
     */
    public static BaseRepository mRepository;

    public static final String TAG = "DeviceRealmDataSource";

    /**
     * The repository goes to the superclass for this instance in every case; it becomes the static
     * one only when none is held yet.
     */
    public DeviceRealmDataSource(BaseRepository repository) {
        super(repository);
        if (mRepository == null) {
            mRepository = repository;
        }
    }

    static {
        // Runs once when the class is loaded, before any instance may exist, so these DbManager
        // listeners are registered even while mRepository is still null; in that state the notify
        // calls return at once, but the picture downloads below still run.
        DbManager.addListener(DeviceInfo.class, new DbListener<DeviceInfo>() {
            @Override
            public void onChanged(List<DeviceInfo> datas) {
                // 下载图片
                for (DeviceInfo data : datas) {
                    // Queues a picture download for each changed device from its type and picture
                    // prefix, before change listeners are told, and whether or not any listener is
                    // registered.
                    DevicePicManager.getInstance().submitDownloadTask(data.getDeviceType(),data.getDevicePicPrefix());
                }
                listenDeviceChangeOnChanged(datas);
            }

            @Override
            public void onDeleted(List<DeviceInfo> datas) {
                listenDeviceChangeOnDeleted(datas);
            }
        });
        // Status rows only report changes; the empty onDeleted means removed DeviceStatusInfo rows
        // are not passed to DeviceStatusChangeListener.
        DbManager.addListener(DeviceStatusInfo.class, new DbListener<DeviceStatusInfo>() {
            @Override
            public void onChanged(List<DeviceStatusInfo> datas) {
                listenDeviceStatusChanged(datas);
            }

            @Override
            public void onDeleted(List<DeviceStatusInfo> datas) {

            }
        });
        // AI resource rows likewise only report changes; removals are not forwarded to
        // AiResourceStatusChangeListener.
        DbManager.addListener(AiResourceInfo.class, new DbListener<AiResourceInfo>() {
            @Override
            public void onChanged(List<AiResourceInfo> datas) {
                listenAiResourceStatusChanged(datas);
            }

            @Override
            public void onDeleted(List<AiResourceInfo> datas) {

            }
        });
    }

    public static void createHandler() {

    }

    /**
     * Receives the device list produced by getAllDevice, but only from the call that finds
     * mDeviceLoadStatus unset; see listenDeviceLoad.
     */
    public interface DeviceLoadListener {
        void onLoad(List<DeviceInfo> list);
    }

    /**
     * Fed from the DeviceInfo database listener: onChanged gets changed rows and onDeleted gets
     * removed rows, each call posted to the shared repository's main handler.
     */
    public interface DeviceChangeListener {
        void onChanged(List<DeviceInfo> list);

        void onDeleted(List<DeviceInfo> list);
    }

    /**
     * Fed from the DeviceStatusInfo database listener with the changed status rows.
     */
    public interface DeviceStatusChangeListener {
        void onChanged(List<DeviceStatusInfo> list);

    }

    /**
     * One-shot flag for listenDeviceLoad. Once true, later getAllDevice calls raise no
     * DeviceLoadListener event until something sets it back to false.
     */
    public static boolean mDeviceLoadStatus;

    /**
     * Fed from the AiResourceInfo database listener with the changed AI resource rows.
     */
    public interface AiResourceStatusChangeListener {
        void onChanged(List<AiResourceInfo> list);

    }

    /**
     * Removes a group's cameras and all its device-group relations through clearGroupDevice inside
     * one executeTransaction call. DeviceInfo rows stay; a device left with no relation in any
     * group is what clearDirtyDevice later deletes.
     */
    @Override
    public void clearDeviceAndCameraByGroupId(final int groupId) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                clearGroupDevice(session, groupId);
                return null;
            }
        });
    }

    /**
     * Must run inside the caller's session; it is shared by clearDeviceAndCameraByGroupId and by
     * saveDevice when isRemoveOld is set. It walks the group's ResourceInfo rows and, for each one
     * with isCamera == 1, finds the CameraInfo with the same deviceSerial and channelNo. Resources
     * with any other isCamera value, or with no matching camera, are skipped. Example: resources
     * (S1, channel 1, isCamera 1) and (S1, channel 0, isCamera 0) delete only the camera S1/1.
     */
    private void clearGroupDevice(DbSession session, int groupId) {
        List<ResourceInfo> resourceInfos = session.dao(ResourceInfo.class).select(new Query().equalTo("groupId", groupId));
        List<CameraInfo> cameraInfos = new ArrayList<>();
        for (ResourceInfo resourceInfo : resourceInfos) {
            if(resourceInfo.getIsCamera() == 1){
                CameraInfo cameraInfo = session.dao(CameraInfo.class).selectOne(new Query()
                        .equalTo("deviceSerial", resourceInfo.getDeviceSerial())
                        .equalTo("channelNo", resourceInfo.getChannelNo()));
                if(cameraInfo != null){
                    cameraInfos.add(cameraInfo);
                }
            }
        }
        // The delete is skipped when no camera matched, so an empty list is never handed to the
        // DAO.
        if(!CollectionUtil.isEmpty(cameraInfos)){
            session.dao(CameraInfo.class).delete(cameraInfos);
        }
        // Every relation for the group is removed, so the group has no member devices until
        // saveDevice writes new relations.
        List<DeviceGroupRelation> deviceGroupRelations =
                session.dao(DeviceGroupRelation.class).select(new Query().equalTo("groupId", groupId));
        session.dao(DeviceGroupRelation.class).delete(deviceGroupRelations);
    }

    /**
     * Deletes devices that are stored as related (isRelated 1) and are not experience devices but
     * are referenced by no DeviceGroupRelation at all, together with their cameras and side
     * records. A device still linked to at least one group is kept.
     */
    @Override
    public void clearDirtyDevice() {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                BaseDao<DeviceInfo, String> deviceInfoDao = new DeviceInfoDao(session);
                BaseDao<DeviceGroupRelation, String> deviceGroupRelationDao = new DeviceGroupRelationDao(session);
                List<DeviceInfo> deviceInfos = deviceInfoDao.select(new Query()
                        .equalTo("isExperience", false).equalTo("isRelated",1));

                BaseDao<CameraInfo, String> cameraInfoDao = new CameraInfoDao(session);
                BaseDao<DeviceDefenceScheduleV2, String> defenceScheduleV2Dao = new DeviceDefenceScheduleV2Dao(session);
                BaseDao<DeviceWeixinInfo, String> weixinInfoDao = new DeviceWeixinInfoDao(session);
                BaseDao<DeviceCloudInfo, String> cloudInfoDao = new DeviceCloudInfoDao(session);
                BaseDao<OfflinePlanInfo, String> offlinePlanInfoDao = new OfflinePlanInfoDao(session);
                BaseDao<DeviceConnectionInfo, String> connectionInfoDao = new DeviceConnectionInfoDao(session);
                BaseDao<DeviceSwitchStatusInfo, String> switchStatusInfoDao = new DeviceSwitchStatusInfoDao(session);
                BaseDao<DeviceStatusInfo, String> statusInfoDao = new DeviceStatusInfoDao(session);
                BaseDao<DeviceWifiInfo, String> wifiInfoDao = new DeviceWifiInfoDao(session);
                BaseDao<DeviceStatusExtInfo, String> statusExtInfoDao = new DeviceStatusExtInfoDao(session);
                BaseDao<AlarmNoDisturbInfo, String> alarmNoDisturbInfoDao = new AlarmNoDisturbInfoDao(session);
                for (DeviceInfo device : deviceInfos) {
                    // A count of zero means no group references the serial. Example: device S2
                    // related only to group 7 has count 1 and survives; after clearGroupDevice(7)
                    // its count is 0 and it is deleted on the next call.
                    long count = deviceGroupRelationDao.count(new Query().equalTo("deviceSerial", device.getDeviceSerial()));
                    if (count == 0) {
                        deviceInfoDao.delete(device);
                        // Each side table is cleared by selecting the rows with this serial and
                        // deleting that result; an empty selection leaves the table as it was.
                        cameraInfoDao.delete(cameraInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        defenceScheduleV2Dao.delete(defenceScheduleV2Dao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        weixinInfoDao.delete(weixinInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        cloudInfoDao.delete(cloudInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        offlinePlanInfoDao.delete(offlinePlanInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        connectionInfoDao.delete(connectionInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        switchStatusInfoDao.delete(switchStatusInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        statusInfoDao.delete(statusInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        wifiInfoDao.delete(wifiInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        statusExtInfoDao.delete(statusExtInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        alarmNoDisturbInfoDao.delete(alarmNoDisturbInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));

                        // These five kinds have no typed DAO built above, so the generic
                        // session.dao(Class) accessor reads and deletes them.
                        session.dao(CameraShareInfo.class).delete(session.dao(CameraShareInfo.class).select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        session.dao(DeviceFaceInfo.class).delete(session.dao(DeviceFaceInfo.class).select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        session.dao(DeviceP2PInfo.class).delete(session.dao(DeviceP2PInfo.class).select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        session.dao(DeviceNoremindInfo.class).delete(session.dao(DeviceNoremindInfo.class).select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                        session.dao(DeviceDormancyInfo.class).delete(session.dao(DeviceDormancyInfo.class).select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    }
                }
                return null;
            }
        });
    }

    /**
     * Deletes every device flagged isExperience together with its cameras and side records,
     * sensitivity rows included, using DAOs built once at the start of the call and shared by all
     * iterations.
     */
    @Override
    public void clearExperienceDevice() {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                BaseDao<DeviceInfo, String> deviceInfoDao = new DeviceInfoDao(session);
                BaseDao<CameraInfo, String> cameraInfoDao = new CameraInfoDao(session);
                BaseDao<DeviceDefenceScheduleV2, String> defenceScheduleV2Dao = new DeviceDefenceScheduleV2Dao(session);
                BaseDao<DeviceWeixinInfo, String> weixinInfoDao = new DeviceWeixinInfoDao(session);
                BaseDao<DeviceCloudInfo, String> cloudInfoDao = new DeviceCloudInfoDao(session);
                BaseDao<OfflinePlanInfo, String> offlinePlanInfoDao = new OfflinePlanInfoDao(session);
                BaseDao<DeviceConnectionInfo, String> connectionInfoDao = new DeviceConnectionInfoDao(session);
                BaseDao<DeviceSwitchStatusInfo, String> switchStatusInfoDao = new DeviceSwitchStatusInfoDao(session);
                BaseDao<DeviceStatusInfo, String> statusInfoDao = new DeviceStatusInfoDao(session);
                BaseDao<DeviceWifiInfo, String> wifiInfoDao = new DeviceWifiInfoDao(session);
                BaseDao<DeviceStatusExtInfo, String> statusExtInfoDao = new DeviceStatusExtInfoDao(session);
                BaseDao<SensitivityInfo, String> sensitivityInfoDao = new SensitivityInfoDao(session);
                BaseDao<AlarmNoDisturbInfo, String> alarmNoDisturbInfoDao = new AlarmNoDisturbInfoDao(session);

                List<DeviceInfo> deviceInfos = deviceInfoDao.select(new Query().equalTo("isExperience", true));
                for (DeviceInfo device : deviceInfos) {
                    deviceInfoDao.delete(device);
                    cameraInfoDao.delete(cameraInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    defenceScheduleV2Dao.delete(defenceScheduleV2Dao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    weixinInfoDao.delete(weixinInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    cloudInfoDao.delete(cloudInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    offlinePlanInfoDao.delete(offlinePlanInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    connectionInfoDao.delete(connectionInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    switchStatusInfoDao.delete(switchStatusInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    statusInfoDao.delete(statusInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    wifiInfoDao.delete(wifiInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    statusExtInfoDao.delete(statusExtInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    sensitivityInfoDao.delete(sensitivityInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                    alarmNoDisturbInfoDao.delete(alarmNoDisturbInfoDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())));
                }

                // Runs after the loop so that experience-flagged cameras are removed even when
                // their device row was not flagged isExperience or no device row exists for them.
                cameraInfoDao.delete(cameraInfoDao.select(new Query().equalTo("isExperience", true)));
                return null;
            }
        });
    }

    /**
     * Detaches every device whose status names deviceSerial as its parent: the parent serial is
     * cleared and the parent channel set to 0, so getSubDevice on that parent finds no children
     * afterwards. The rows are written back through StatusInfoRepository's local path rather than
     * through a DAO of this session, and the call uses execute rather than executeTransaction.
     */
    @Override
    public void clearSubDevice(final String deviceSerial) {
        execute(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                List<DeviceStatusInfo> statusInfos = new DeviceStatusInfoDao(session).select(new Query()
                        .equalTo("superDeviceSerial", deviceSerial));
                for (DeviceStatusInfo status : statusInfos) {
                    status.setSuperDeviceSerial(null);
                    status.setSuperDeviceChannelNo(0);
                }
                StatusInfoRepository.saveStatusInfo(statusInfos).local();
                return null;
            }
        });
    }

    /**
     * Updates voice id and alarm sound mode on the device's stored status row and saves it through
     * StatusInfoRepository's local path. The row is found by serial alone; when none exists
     * nothing is written.
     */
    @Override
    public void configAlarmSound(final String deviceSerial, final int voiceId, final int modeType) {
        execute(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                DeviceStatusInfo statusInfo = new DeviceStatusInfoDao(session).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial));
                if (statusInfo != null) {
                    statusInfo.setVoiceId(voiceId);
                    statusInfo.setAlarmSoundMode(modeType);
                    StatusInfoRepository.saveStatusInfo(statusInfo).local();
                }
                return null;
            }
        });
    }

    /**
     * Deletes the gathers that match both the gatherId and the groupId of the given object, so a
     * gather with the same id in another group stays. aiGatherInfo must be non-null, as its
     * getters are called inside the transaction.
     */
    @Override
    public void deleteAiGather(final AiGatherInfo aiGatherInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                List<AiGatherInfo> aiGatherInfos = session.dao(AiGatherInfo.class).select(new Query().equalTo("gatherId", aiGatherInfo.getGatherId())
                        .equalTo("groupId", aiGatherInfo.getGroupId()));
                new AiGatherInfoDao(session).delete(aiGatherInfos);
                return null;
            }
        });
    }

    /**
     * Removes the given AI resources and then the ResourceGatherInfo rows with the same resource
     * ids. Without a stored gather row, a later saveAiResources treats those ids as new and marks
     * them gathered again. A null or empty list changes nothing.
     */
    @Override
    public void deleteAiResources(final List<AiResourceInfo> aiResourceInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (!CollectionUtil.isEmpty(aiResourceInfos)) {
                    session.dao(AiResourceInfo.class).delete(aiResourceInfos);
                    // Query.in takes an array, so the ids are copied into one slot per resource in
                    // list order.
                    String[] resourceIds = new String[aiResourceInfos.size()];
                    for (int i = 0; i < aiResourceInfos.size(); i++) {
                        resourceIds[i] = aiResourceInfos.get(i).getResourceId();
                    }
                    List<ResourceGatherInfo> gatherInfos = session.dao(ResourceGatherInfo.class).select(new Query()
                            .in("resourceId", resourceIds));
                    session.dao(ResourceGatherInfo.class).delete(gatherInfos);
                }
                return null;
            }
        });
    }

    /**
     * Deletes exactly the given camera resource objects; null or empty input changes nothing.
     */
    @Override
    public void deleteCameraResources(final List<CameraResourceInfo> cameraResourceInfoList) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (!CollectionUtil.isEmpty(cameraResourceInfoList)) {
                    session.dao(CameraResourceInfo.class).delete(cameraResourceInfoList);
                }

                return null;
            }
        });
    }

    /**
     * Removes the device row and every side record keyed by its serial. Unlike the serial overload
     * it does not look for child devices. A null device returns before any session is opened.
     */
    @Override
    public void deleteDevice(final DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                BaseDao<CameraInfo, String> cameraInfoDao = new CameraInfoDao(session);
                BaseDao<DeviceDefenceScheduleV2, String> defenceScheduleV2Dao = new DeviceDefenceScheduleV2Dao(session);
                BaseDao<DeviceWeixinInfo, String> weixinInfoDao = new DeviceWeixinInfoDao(session);
                BaseDao<DeviceCloudInfo, String> cloudInfoDao = new DeviceCloudInfoDao(session);
                BaseDao<OfflinePlanInfo, String> offlinePlanInfoDao = new OfflinePlanInfoDao(session);
                BaseDao<DeviceConnectionInfo, String> connectionInfoDao = new DeviceConnectionInfoDao(session);
                BaseDao<DeviceSwitchStatusInfo, String> switchStatusInfoDao = new DeviceSwitchStatusInfoDao(session);
                BaseDao<DeviceStatusInfo, String> statusInfoDao = new DeviceStatusInfoDao(session);
                BaseDao<DeviceWifiInfo, String> wifiInfoDao = new DeviceWifiInfoDao(session);
                BaseDao<DeviceStatusExtInfo, String> statusExtInfoDao = new DeviceStatusExtInfoDao(session);
                BaseDao<AlarmNoDisturbInfo, String> alarmNoDisturbInfoDao = new AlarmNoDisturbInfoDao(session);
                new DeviceInfoDao(session).delete(deviceInfo);
                cameraInfoDao.delete(cameraInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                defenceScheduleV2Dao.delete(defenceScheduleV2Dao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                weixinInfoDao.delete(weixinInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                cloudInfoDao.delete(cloudInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                offlinePlanInfoDao.delete(offlinePlanInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                connectionInfoDao.delete(connectionInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                switchStatusInfoDao.delete(switchStatusInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                statusInfoDao.delete(statusInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                wifiInfoDao.delete(wifiInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                statusExtInfoDao.delete(statusExtInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                alarmNoDisturbInfoDao.delete(alarmNoDisturbInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));

                session.dao(CameraShareInfo.class).delete(session.dao(CameraShareInfo.class).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                session.dao(DeviceFaceInfo.class).delete(session.dao(DeviceFaceInfo.class).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                session.dao(DeviceP2PInfo.class).delete(session.dao(DeviceP2PInfo.class).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                session.dao(DeviceNoremindInfo.class).delete(session.dao(DeviceNoremindInfo.class).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                session.dao(DeviceDormancyInfo.class).delete(session.dao(DeviceDormancyInfo.class).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                return null;
            }
        });
    }

    /**
     * Deletes a device and, when it supports adding smart child devices, its children as well,
     * then clears each serial's rows from the same tables the DeviceInfo overload clears. The
     * parent is read through DeviceRepository's local path with ALL_FILTER, inside this
     * transaction.
     */
    @Override
    public void deleteDevice(final String deviceSerial) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                BaseDao<DeviceGroupRelation, String> deviceGroupRelationDao = new DeviceGroupRelationDao(session);
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                List<String> deviceSerials = new ArrayList<>();
                // 支持子设备的设备，连同其子设备一起删除
                if (deviceInfo != null && deviceInfo.getSupports().getSupportAddSmartChildDev() == 1) {
                    // Only the first relation found for the parent is used, so children are looked
                    // for in that single group.
                    DeviceGroupRelation relation = deviceGroupRelationDao.selectOne(new Query()
                            .equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                    if (relation != null) {
                        List<DeviceInfo> groupDevices = DeviceRepository.getDevice(relation.getGroupId(),
                                DeviceDataSource.ALL_FILTER).local();
                        // A child is a device in that group whose serial starts with the parent's
                        // serial and is not the parent. Example: parent P100 in a group holding
                        // P100, P1001 and Q2 adds only P1001 to the list.
                        for (DeviceInfo childDevice : groupDevices) {
                            if (childDevice.getDeviceSerial().startsWith(deviceInfo.getDeviceSerial())
                                    && !childDevice.getDeviceSerial().equals(deviceInfo.getDeviceSerial())) {
                                deviceSerials.add(childDevice.getDeviceSerial());
                            }
                        }
                    }
                }
                // The requested serial goes in last, after any children, and is used even when no
                // DeviceInfo row was found for it, so stale side records for an unknown serial are
                // still cleared.
                deviceSerials.add(deviceSerial);
                // The DAOs are rebuilt for each serial; each table is cleared by selecting that
                // serial's rows and deleting them, and a serial with no rows leaves the tables
                // unchanged.
                for (String serial : deviceSerials) {
                    BaseDao<DeviceInfo, String> deviceInfoDao = new DeviceInfoDao(session);
                    BaseDao<CameraInfo, String> cameraInfoDao = new CameraInfoDao(session);
                    BaseDao<DeviceDefenceScheduleV2, String> defenceScheduleV2Dao = new DeviceDefenceScheduleV2Dao(session);
                    BaseDao<DeviceWeixinInfo, String> weixinInfoDao = new DeviceWeixinInfoDao(session);
                    BaseDao<DeviceCloudInfo, String> cloudInfoDao = new DeviceCloudInfoDao(session);
                    BaseDao<OfflinePlanInfo, String> offlinePlanInfoDao = new OfflinePlanInfoDao(session);
                    BaseDao<DeviceConnectionInfo, String> connectionInfoDao = new DeviceConnectionInfoDao(session);
                    BaseDao<DeviceSwitchStatusInfo, String> switchStatusInfoDao = new DeviceSwitchStatusInfoDao(session);
                    BaseDao<DeviceStatusInfo, String> statusInfoDao = new DeviceStatusInfoDao(session);
                    BaseDao<DeviceWifiInfo, String> wifiInfoDao = new DeviceWifiInfoDao(session);
                    BaseDao<DeviceStatusExtInfo, String> statusExtInfoDao = new DeviceStatusExtInfoDao(session);
                    BaseDao<AlarmNoDisturbInfo, String> alarmNoDisturbInfoDao = new AlarmNoDisturbInfoDao(session);
                    deviceInfoDao.delete(deviceInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    cameraInfoDao.delete(cameraInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    defenceScheduleV2Dao.delete(defenceScheduleV2Dao.select(new Query().equalTo("deviceSerial", serial)));
                    weixinInfoDao.delete(weixinInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    cloudInfoDao.delete(cloudInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    offlinePlanInfoDao.delete(offlinePlanInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    connectionInfoDao.delete(connectionInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    switchStatusInfoDao.delete(switchStatusInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    statusInfoDao.delete(statusInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    wifiInfoDao.delete(wifiInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    statusExtInfoDao.delete(statusExtInfoDao.select(new Query().equalTo("deviceSerial", serial)));
                    alarmNoDisturbInfoDao.delete(alarmNoDisturbInfoDao.select(new Query().equalTo("deviceSerial", serial)));

                    session.dao(CameraShareInfo.class).delete(session.dao(CameraShareInfo.class).select(new Query().equalTo("deviceSerial", serial)));
                    session.dao(DeviceFaceInfo.class).delete(session.dao(DeviceFaceInfo.class).select(new Query().equalTo("deviceSerial", serial)));
                    session.dao(DeviceP2PInfo.class).delete(session.dao(DeviceP2PInfo.class).select(new Query().equalTo("deviceSerial", serial)));
                    session.dao(DeviceNoremindInfo.class).delete(session.dao(DeviceNoremindInfo.class).select(new Query().equalTo("deviceSerial", serial)));
                    session.dao(DeviceDormancyInfo.class).delete(session.dao(DeviceDormancyInfo.class).select(new Query().equalTo("deviceSerial", serial)));
                }
                return null;
            }
        });
    }

    /**
     * Returns the stored record for the serial, or null when none is stored.
     */
    @Override
    public BabyMachineInfo getBabyMachineInfo(final String deviceSerial) {
        return execute(new DbProcess<BabyMachineInfo>() {
            @Override
            public BabyMachineInfo process(@NotNull DbSession session) {
                return new BabyMachineInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Lists one group's gathers as last rebuilt by saveAiGahterInfos or written by saveAiGather.
     */
    @Override
    public List<AiGatherInfo> getAiGather(final int groupId) {
        return executeTransaction(new DbProcess<List<AiGatherInfo>>() {
            @Override
            public List<AiGatherInfo> process(@NotNull DbSession session) {
                return session.dao(AiGatherInfo.class).select(new Query().equalTo("groupId", groupId));
            }
        });
    }

    /**
     * Matches both serial and channel; selectOne gives a single row or null.
     */
    @Override
    public AiResourceInfo getAiResource(final String serial, final int channelNo) {
        return executeTransaction(new DbProcess<AiResourceInfo>() {
            @Override
            public AiResourceInfo process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class)
                        .selectOne(new Query().equalTo("deviceSerial", serial)
                                .equalTo("channelNo", channelNo));
            }
        });
    }

    /**
     * The argument is matched against resourceId, not deviceSerial.
     */
    @Override
    public AiResourceInfo getAiResourceById(final String serial) {
        return executeTransaction(new DbProcess<AiResourceInfo>() {
            @Override
            public AiResourceInfo process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class)
                        .selectOne(new Query().equalTo("resourceId", serial));
            }
        });
    }

    /**
     * Every AI resource stored for the group, in stored order.
     */
    @Override
    public List<AiResourceInfo> getAiResources(final int groupId) {
        return executeTransaction(new DbProcess<List<AiResourceInfo>>() {
            @Override
            public List<AiResourceInfo> process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class).select(new Query().equalTo("groupId", groupId));
            }
        });
    }

    /**
     * Every AI resource in the store, across all groups.
     */
    @Override
    public List<AiResourceInfo> getAllAiResources() {
        return executeTransaction(new DbProcess<List<AiResourceInfo>>() {
            @Override
            public List<AiResourceInfo> process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class).select();
            }
        });
    }

    /**
     * Every camera resource in the store, across all groups.
     */
    @Override
    public List<CameraResourceInfo> getAllCameraResources() {
        return executeTransaction(new DbProcess<List<CameraResourceInfo>>() {
            @Override
            public List<CameraResourceInfo> process(@NotNull DbSession session) {
                return session.dao(CameraResourceInfo.class).select();
            }
        });
    }

    /**
     * Loads only devices with isExperience false and isRelated 1, each filled through
     * processDeviceFilter with marker -2, so all of the device's cameras are attached and a
     * multi-screen entry may be added. The list then goes to listenDeviceLoad, which raises the
     * load event only while mDeviceLoadStatus is unset.
     */
    @Override
    public List<DeviceInfo> getAllDevice(final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceInfo> deviceInfos = new DeviceInfoDao(session).select(new Query()
                        .equalTo("isExperience",false).equalTo("isRelated",1));
                for (DeviceInfo deviceInfo : deviceInfos) {
                    processDeviceFilter(session, deviceInfo, -2, true, filters);
                }
                listenDeviceLoad(deviceInfos);
                return deviceInfos;
            }
        });
    }

    /**
     * Every general resource in the store, across all groups.
     */
    @Override
    public List<ResourceInfo> getAllResources() {
        return executeTransaction(new DbProcess<List<ResourceInfo>>() {
            @Override
            public List<ResourceInfo> process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).select();
            }
        });
    }

    /**
     * Sorted by status, then deviceSerial, then channelNo, with the direction flag given to each
     * sort call; deviceSerial takes the opposite flag from the other two.
     */
    @Override
    public List<CameraResourceInfo> getCameraResources(final int groupId) {
        return executeTransaction(new DbProcess<List<CameraResourceInfo>>() {
            @Override
            public List<CameraResourceInfo> process(@NotNull DbSession session) {
                return session.dao(CameraResourceInfo.class).select(new Query()
                        .equalTo("groupId", groupId)
                        .sort("status", true)
                        .sort("deviceSerial", false)
                        .sort("channelNo",true));
            }
        });
    }

    /**
     * Pages through a group: the group's relations are read, the first start of them skipped, and
     * the devices for the rest loaded and sorted by status then name. Example: five relations and
     * start 2 load the devices of relations three to five. The skip follows relation order while
     * the result is re-sorted, so the skipped devices are not necessarily the first ones in sorted
     * order.
     */
    @Override
    public List<DeviceInfo> getDevice(final int groupId, final int start, final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceGroupRelation> allDeviceGroups = new DeviceGroupRelationDao(session).select(new Query().equalTo("groupId", groupId));
                // start must lie between 0 and the relation count, as List.subList throws outside
                // that range; start equal to the count gives an empty sublist and an empty result.
                List<DeviceGroupRelation> deviceGroupRelations = allDeviceGroups.subList(start, allDeviceGroups.size());
                if (deviceGroupRelations.size() == 0) {
                    return new ArrayList<>();
                }
                String[] serials = new String[deviceGroupRelations.size()];
                for (int i = 0; i < deviceGroupRelations.size(); i++) {
                    serials[i] = deviceGroupRelations.get(i).getDeviceSerial();
                }
                List<DeviceInfo> deviceInfos = new DeviceInfoDao(session).select(new Query()
                        .in("deviceSerial", serials).sort("status",true).sort("name",true));
                for (DeviceInfo deviceInfo : deviceInfos) {
                    // Passing the real groupId makes processDeviceFilter attach only the cameras
                    // placed in this group.
                    processDeviceFilter(session, deviceInfo, groupId, true, filters);
                }
                return deviceInfos;
            }
        });
    }

    /**
     * Builds one DeviceBatchStatus per requested serial, in input order, each filled by the
     * single-serial overload in its own execute call; a serial with no stored channel rows still
     * gets an entry holding that query's result. deviceSerials must be non-null, as it is iterated
     * directly.
     */
    @Override
    public List<DeviceBatchStatus> getDeviceBatchStatus(final List<String> deviceSerials) {
        List<DeviceBatchStatus> deviceBatchStatusList = new ArrayList<>();
        for (String deviceSerial : deviceSerials) {
            DeviceBatchStatus deviceBatchStatus = new DeviceBatchStatus();
            deviceBatchStatus.channelNos = getDeviceBatchStatus(deviceSerial);
            deviceBatchStatus.deviceSerial = deviceSerial;
            deviceBatchStatusList.add(deviceBatchStatus);
        }
        return deviceBatchStatusList;
    }

    /**
     * Every group relation naming the serial, one per group the device belongs to.
     */
    @Override
    public List<DeviceGroupRelation> getDeviceGroupRelations(final String deviceSerial) {
        return execute(new DbProcess<List<DeviceGroupRelation>>() {
            @Override
            public List<DeviceGroupRelation> process(@NotNull DbSession session) {
                return new DeviceGroupRelationDao(session).select(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Picks owned (not shared) devices that support upgrade, are not V17, and whose status-ext
     * info reports upgradeAvailable above 0. A device without status-ext info is skipped. V17
     * devices are handled by getUpgradeDevice with stricter checks.
     */
    @Override
    public List<DeviceInfo> getDownloadUpgradeDevice() {
        List<DeviceInfo> upgradeDevices = new ArrayList<>();
        for (DeviceInfo deviceInfo : getAllDevice()) {
            if (!deviceInfo.isShare() && deviceInfo.getSupports().getSupportUpgrade() != 0) {
                if (!deviceInfo.isSupportV17() && deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0) {
                    upgradeDevices.add(deviceInfo);
                }
            }
        }
        return upgradeDevices;
    }

    /**
     * Marker -3 makes processDeviceFilter keep only experience cameras, and false prevents a
     * multi-screen entry.
     */
    @Override
    public List<DeviceInfo> getExperienceDevice(final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceInfo> deviceInfos = new DeviceInfoDao(session).select(new Query()
                        .equalTo("isExperience", true).sort("status",true).sort("name",true));
                for (DeviceInfo deviceInfo : deviceInfos) {
                    processDeviceFilter(session, deviceInfo, -3, false, filters);
                }
                return deviceInfos;
            }
        });
    }

    /**
     * Matches both serial and channel; null when no resource has that pair.
     */
    @Override
    public ResourceInfo getResource(final String deviceSerial, final int channelNo) {
        return executeTransaction(new DbProcess<ResourceInfo>() {
            @Override
            public ResourceInfo process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).selectOne(new Query()
                        .equalTo("channelNo", channelNo)
                        .equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Looks a resource up by its resourceId alone; null when none matches.
     */
    @Override
    public ResourceInfo getResourceById(final String resourceId) {
        return executeTransaction(new DbProcess<ResourceInfo>() {
            @Override
            public ResourceInfo process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).selectOne(new Query()
                        .equalTo("resourceId", resourceId));
            }
        });
    }

    /**
     * Exact serial match, unlike getResourceSubListBySerial.
     */
    @Override
    public List<ResourceInfo> getResourceListBySerial(final String deviceSerial) {
        return executeTransaction(new DbProcess<List<ResourceInfo>>() {
            @Override
            public List<ResourceInfo> process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).select(new Query()
                        .equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Matches by substring through contains, so every resource whose serial includes the given
     * text comes back, the device's own entries included. Example: AB12 matches AB12, AB12X and
     * ZAB12.
     */
    @Override
    public List<ResourceInfo> getResourceSubListBySerial(final String deviceSerial) {
        return executeTransaction(new DbProcess<List<ResourceInfo>>() {
            @Override
            public List<ResourceInfo> process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).select(new Query()
                        .contains("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * The group's resources ordered by channelNo with the given sort flag.
     */
    @Override
    public List<ResourceInfo> getResources(final int groupId) {
        return executeTransaction(new DbProcess<List<ResourceInfo>>() {
            @Override
            public List<ResourceInfo> process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).select(new Query()
                        .equalTo("groupId", groupId).sort("channelNo",true));
            }
        });
    }

    /**
     * Finds the child whose status names this parent serial and parent channel, then loads it
     * through getDevice(serial, filters), which opens its own execute call inside this one.
     * Returns null when no child is bound to that channel.
     */
    @Override
    public DeviceInfo getSubDevice(final String deviceSerial, final int channelNo, final DeviceFilter... filters) {
        return execute(new DbProcess<DeviceInfo>() {
            @Override
            public DeviceInfo process(@NotNull DbSession session) {
                DeviceStatusInfo statusInfo = new DeviceStatusInfoDao(session).selectOne(new Query()
                        .equalTo("superDeviceSerial", deviceSerial)
                        .equalTo("superDeviceChannelNo", channelNo));
                return statusInfo != null ? getDevice(statusInfo.getDeviceSerial(), filters) : null;
            }
        });
    }

    /**
     * Returns null, not an empty list, when no status names deviceSerial as its parent, so callers
     * must check for null. Otherwise the children are loaded through getDevice(list, filters) with
     * marker -2 and come back sorted by status then name.
     */
    @Override
    public List<DeviceInfo> getSubDevice(final String deviceSerial, final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceStatusInfo> statusInfos = new DeviceStatusInfoDao(session).select(new Query()
                        .equalTo("superDeviceSerial", deviceSerial));
                List<String> subDeviceSerials = new ArrayList<>();
                for (DeviceStatusInfo statusInfo : statusInfos) {
                    subDeviceSerials.add(statusInfo.getDeviceSerial());
                }
                return subDeviceSerials.size() > 0 ? getDevice(subDeviceSerials, filters) : null;
            }
        });
    }

    /**
     * Keeps owned V17 devices that support upgrade, are online, report upgradeAvailable above 0
     * and have an update status of exactly -1, 2 or 3; any other status value, or a missing status
     * or status-ext object, excludes the device rather than failing.
     */
    @Override
    public List<DeviceInfo> getUpgradeDevice() {
        List<DeviceInfo> upgradeDevices = new ArrayList<>();
        for (DeviceInfo deviceInfo : getAllDevice()) {
            if (!deviceInfo.isShare() && deviceInfo.getSupports().getSupportUpgrade() != 0) {
                if (deviceInfo.isSupportV17()) {
                    if (deviceInfo.isOnline() && deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0
                            && deviceInfo.getStatusInfo() != null
                            && (deviceInfo.getStatusInfo().getUpdateStatus() == -1
                            || deviceInfo.getStatusInfo().getUpdateStatus() == 2
                            || deviceInfo.getStatusInfo().getUpdateStatus() == 3)) {
                        upgradeDevices.add(deviceInfo);
                    }
                }
            }
        }
        return upgradeDevices;
    }

    /**
     * Returns the stored package whose firmwareCode equals the first argument, or null.
     */
    @Override
    public UpgradePackageInfo getUpgradePackageInfo(final String deviceSerial, final String deviceVersion) {
        return execute(new DbProcess<UpgradePackageInfo>() {
            @Override
            public UpgradePackageInfo process(@NotNull DbSession session) {
                return new UpgradePackageInfoDao(session).selectOne(new Query()
                        .equalTo("firmwareCode", deviceSerial));
            }
        });
    }

    /**
     * Writes the story video mode into the optionals of the device's stored status row and saves
     * it through StatusInfoRepository's local path. The row is found by serial alone; with no row
     * nothing is written.
     */
    @Override
    public void setStoryVideoMode(final String deviceSerial, final int channelNo, final int videoMode) {
        execute(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                DeviceStatusInfo statusInfo = new DeviceStatusInfoDao(session).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial));
                if (statusInfo != null) {
                    statusInfo.getOptionals().setStoryVideoMode(videoMode);
                    StatusInfoRepository.saveStatusInfo(statusInfo).local();
                }
                return null;
            }
        });
    }

    /**
     * Stops at the first device from getAllDevice whose supports report defence; an empty device
     * list gives false. Going through getAllDevice means this call may also raise the one-time
     * load event.
     */
    @Override
    public boolean hasAlarmDevice() {
        boolean hasAlarmDevice = false;
        for (DeviceInfo deviceInfo : getAllDevice()) {
            if (deviceInfo.getSupports().getSupportDefence() != 0) {
                hasAlarmDevice = true;
                break;
            }
        }
        return hasAlarmDevice;
    }

    /**
     * Same scan as hasAlarmDevice, testing the leave-message support flag instead.
     */
    @Override
    public boolean hasLeaveMessageDevice() {
        boolean hasLeaveMessageDevice = false;
        for (DeviceInfo deviceInfo : getAllDevice()) {
            if (deviceInfo.getSupports().getSupportMessage() != 0) {
                hasLeaveMessageDevice = true;
                break;
            }
        }
        return hasLeaveMessageDevice;
    }

    /**
     * True when any listed type occurs as a substring of any stored device's type. Null or empty
     * types return false without loading devices. Example: types {T1} and a device of type XT1B
     * give true.
     */
    @Override
    public boolean hasNewDevice(String[] types) {
        if (types != null && types.length > 0) {
            for (DeviceInfo deviceInfo : getAllDevice()) {
                for (String type : types) {
                    if (deviceInfo.getDeviceType().contains(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isNewDevice(String deviceSerial, String[] types) {
        // Same substring test for one device, read through DeviceRepository's local path with no
        // filters. A missing device gives false; types must be non-null here, as it is iterated
        // without a check.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceFilter[0]).local();
        if (deviceInfo != null) {
            for (String type : types) {
                if (deviceInfo.getDeviceType().contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every session this source opens is a RealmSession on the realm name from
     * RealmManager.getRealmName(false).
     */
    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * Inserts or replaces the package record; a null argument writes nothing.
     */
    @Override
    public void saveUpgradePackageInfo(final UpgradePackageInfo upgradePackageInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (upgradePackageInfo != null) {
                    new UpgradePackageInfoDao(session).insertOrUpdate(upgradePackageInfo);
                }
                return null;
            }
        });
    }

    /**
     * Rebuilds one group's gathers from its AI resources. The old gathers are deleted first, then
     * the set tags of the group's resources are collected, and for each tag the visible resources
     * (conceal 0) are split by isGather. Gathered ones form one combined gather when there are two
     * or more, else a single; each non-gathered resource gets its own single gather. Resources
     * with conceal other than 0 appear in no gather. When nothing results, the group is left with
     * no gathers.
     */
    @Override
    public void saveAiGahterInfos(final int groupId, boolean isHome) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                List<AiGatherInfo> gatherInfos = session.dao(AiGatherInfo.class)
                        .select(new Query().equalTo("groupId", groupId));
                session.dao(AiGatherInfo.class).delete(gatherInfos);

                List<AiResourceInfo> aiResourceInfos = session.dao(AiResourceInfo.class)
                        .select(new Query().equalTo("groupId", groupId));
                // A set, so each tag is processed once however many resources share it.
                Set<String> setTags = new HashSet<>();
                for (AiResourceInfo resourceInfo : aiResourceInfos) {
                    setTags.add(resourceInfo.getSetTag());
                    LogUtil.d(groupId + "", "aiResourceId : " + resourceInfo.getResourceId()
                            + "  isGather :  " + resourceInfo.isGather());
                }
                List<AiGatherInfo> aiGatherInfoList = new ArrayList<>();
                for (String setTag : setTags) {
                    List<AiResourceInfo> isGatherSetAi = session.dao(AiResourceInfo.class)
                            .select(new Query().equalTo("setTag", setTag)
                                    .equalTo("isGather", true)
                                    .equalTo("groupId", groupId)
                                    .equalTo("conceal", 0));

                    List<AiResourceInfo> isNotGatherSetAi = session.dao(AiResourceInfo.class)
                            .select(new Query().equalTo("setTag", setTag)
                                    .equalTo("isGather", false)
                                    .equalTo("groupId", groupId)
                                    .equalTo("conceal", 0));
                    if (!CollectionUtil.isEmpty(isGatherSetAi)) {
                        // Example: tag door in group 5 with three gathered resources gives one
                        // gather whose id is door5, holding all three resources.
                        if (isGatherSetAi.size() > 1) {
                            AiGatherInfo gatherInfo = new AiGatherInfo();
                            gatherInfo.setSetTag(setTag);
                            gatherInfo.setGroupId(groupId);
                            gatherInfo.setGatherId(setTag + groupId);
                            gatherInfo.setAiResourceInfoList(isGatherSetAi);
                            aiGatherInfoList.add(gatherInfo);
                        } else {
                            // A lone gathered resource is stored like a non-gathered one, keyed by
                            // its resourceId rather than by tag plus group id.
                            aiGatherInfoList.add(getSingleAiGatherInfo(groupId, setTag, isGatherSetAi.get(0)));
                        }
                    }
                    if (!CollectionUtil.isEmpty(isNotGatherSetAi)) {
                        for (AiResourceInfo resourceInfo : isNotGatherSetAi) {
                            aiGatherInfoList.add(getSingleAiGatherInfo(groupId, setTag, resourceInfo));
                        }

                    }
                }
                // The insert is skipped for an empty list; the delete above already emptied the
                // group.
                if (!aiGatherInfoList.isEmpty()) {
                    session.dao(AiGatherInfo.class).insertOrUpdate(aiGatherInfoList);
                }

                return null;
            }
        });
    }

    /**
     * Inserts or updates one gather exactly as given; saveAiGahterInfos rebuilds the whole group
     * from resources and overwrites such edits.
     */
    @Override
    public void saveAiGather(final AiGatherInfo aiGatherInfo, boolean isHome) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                new AiGatherInfoDao(session).insertOrUpdate(aiGatherInfo);
                return null;
            }
        });
    }

    /**
     * Stores the AI resource and, when a ResourceInfo has the same resourceId, copies the AI
     * resource into it with setResourceInfo and stores it again, so the general resource list
     * reflects the update.
     */
    @Override
    public void saveAiResource(final AiResourceInfo aiResourceInfo, boolean isHome) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                session.dao(AiResourceInfo.class).insertOrUpdate(aiResourceInfo);
                if(aiResourceInfo != null){
                    ResourceInfo resourceInfo =  session.dao(ResourceInfo.class).selectOne(new Query()
                            .equalTo("resourceId", aiResourceInfo.getResourceId()));
                    if (resourceInfo != null) {
                        resourceInfo.setResourceInfo(aiResourceInfo);
                        session.dao(ResourceInfo.class).insertOrUpdate(resourceInfo);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Sets each resource's isGather from its stored ResourceGatherInfo, defaulting to true and
     * recording that default when no row exists, so a resource seen for the first time is gathered
     * from then on. With isClear the group's stored AI resources are deleted before the list is
     * written, which drops any no longer in the list. The list must be non-null.
     */
    @Override
    public void saveAiResources(final int groupId, final List<AiResourceInfo> aiResourceInfoList, final boolean isClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                    // The default must be set before the lookup, because it is the value the new
                    // ResourceGatherInfo records when no row exists.
                    aiResourceInfo.setGather(true);
                    ResourceGatherInfo gatherInfo = session.dao(ResourceGatherInfo.class)
                            .selectOne(new Query().equalTo("resourceId", aiResourceInfo.getResourceId()));
                    if (gatherInfo != null) {
                        aiResourceInfo.setGather(gatherInfo.isGather());
                    } else {
                        ResourceGatherInfo resourceGatherInfo = new ResourceGatherInfo();
                        resourceGatherInfo.setResourceId(aiResourceInfo.getResourceId());
                        resourceGatherInfo.setGather(aiResourceInfo.isGather());
                        session.dao(ResourceGatherInfo.class).insertOrUpdate(resourceGatherInfo);
                    }

                }
                // Clearing touches only AiResourceInfo and runs after the gather lookups, so
                // gather preferences survive a full refresh of the group.
                if (isClear) {
                    List<AiResourceInfo> resourceInfos = session.dao(AiResourceInfo.class)
                            .select(new Query().equalTo("groupId", groupId));
                    session.dao(AiResourceInfo.class).delete(resourceInfos);
                }
                session.dao(AiResourceInfo.class).insertOrUpdate(aiResourceInfoList);
                return null;
            }
        });
    }

    /**
     * Inserts or replaces the record; a null argument writes nothing.
     */
    @Override
    public void saveBabyMachineInfo(final BabyMachineInfo babyMachineInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (babyMachineInfo != null) {
                    new BabyMachineInfoDao(session).insertOrUpdate(babyMachineInfo);
                }
                return null;
            }
        });
    }

    /**
     * Stores the camera resource, mirrors it into the ResourceInfo with the same resourceId
     * through toResourceInfo, and moves the CameraInfo at the same serial and channel to the
     * resource's groupId when they differ, so camera reads filtered by group follow the resource.
     */
    @Override
    public void saveCameraResource(final CameraResourceInfo cameraResourceInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                session.dao(CameraResourceInfo.class).insertOrUpdate(cameraResourceInfo);
                if(cameraResourceInfo != null ){
                    ResourceInfo resourceInfo =  session.dao(ResourceInfo.class).selectOne(new Query()
                            .equalTo("resourceId", cameraResourceInfo.getResourceId()));
                    if (resourceInfo != null) {
                        resourceInfo.toResourceInfo(cameraResourceInfo);
                        session.dao(ResourceInfo.class).insertOrUpdate(resourceInfo);
                    }

                    CameraInfo cameraInfo = session.dao(CameraInfo.class).selectOne(new Query()
                            .equalTo("deviceSerial", cameraResourceInfo.getDeviceSerial())
                            .equalTo("channelNo",cameraResourceInfo.getChannelNo()));
                    if(cameraInfo != null && cameraInfo.getGroupId() != cameraResourceInfo.getGroupId()){
                        cameraInfo.setGroupId(cameraResourceInfo.getGroupId());
                        session.dao(CameraInfo.class).insertOrUpdate(cameraInfo);
                    }
                }
                return null;
            }
        });
    }

    /**
     * With isClear the group's camera resources are replaced by the list; without it the list is
     * merged through insertOrUpdate and other stored entries stay.
     */
    @Override
    public void saveCameraResources(final int groupId, final List<CameraResourceInfo> cameraResourceInfoList,final boolean isClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {

                if (isClear) {
                    List<CameraResourceInfo> resourceInfos = session.dao(CameraResourceInfo.class)
                            .select(new Query().equalTo("groupId", groupId));
                    session.dao(CameraResourceInfo.class).delete(resourceInfos);
                }
                session.dao(CameraResourceInfo.class).insertOrUpdate(cameraResourceInfoList);
                return null;
            }
        });
    }

    /**
     * Wraps the device in a one-element list and saves with marker -2, so no group relation is
     * touched and isRemoveOld is false.
     */
    @Override
    public void saveDevice(final DeviceInfo deviceInfo, final DeviceFilter... filters) {
        saveDevice(Collections.singletonList(deviceInfo), -2, false, filters);
    }

    /**
     * Marker -2: devices and the requested side records are written, group relations are left
     * alone.
     */
    @Override
    public void saveDevice(final List<DeviceInfo> deviceInfos, final DeviceFilter... filters) {
        saveDevice(deviceInfos, -2, false, filters);
    }

    @Override
    @Unimplemented
    public DeviceInfo addDevice(String deviceSerial, String verifyCode) {
        return null;
    }

    /**
     * Inserts or replaces the channel status rows; a null list writes nothing.
     */
    @Override
    public void saveDeviceBatchStatus(final List<DeviceChannelStatus> deviceChannelStatusList) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (deviceChannelStatusList != null) {
                    new DeviceChannelStatusDao(session).insertOrUpdate(deviceChannelStatusList);
                }
                return null;
            }
        });
    }

    /**
     * With isClear the group's resources are replaced by the list; without it the list is merged
     * and other entries stay.
     */
    @Override
    public void saveResources(final int groupId, final List<ResourceInfo> resourceInfoList, final boolean isClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                if (isClear) {
                    List<ResourceInfo> resourceInfos = session.dao(ResourceInfo.class)
                            .select(new Query().equalTo("groupId", groupId));
                    session.dao(ResourceInfo.class).delete(resourceInfos);
                }
                session.dao(ResourceInfo.class).insertOrUpdate(resourceInfoList);
                return null;
            }
        });
    }

    /**
     * Stores the value through setIntCustomVoiceName on the optionals of the serial's status row
     * and saves it through StatusInfoRepository's local path; with no row nothing is written.
     */
    @Override
    public void setCustomVoiceVolume(final String deviceSerial, final int channelNo, final int value) {
        execute(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                DeviceStatusInfo statusInfo = new DeviceStatusInfoDao(session).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial));
                if (statusInfo != null) {
                    statusInfo.getOptionals().setIntCustomVoiceName(value);
                    StatusInfoRepository.saveStatusInfo(statusInfo).local();
                }
                return null;
            }
        });
    }

    /**
     * Stores the record mode on the optionals of the serial's status row and saves it the same
     * way; with no row nothing is written.
     */
    @Override
    public void setVideoRecordMode(final String deviceSerial, final int channelNo, final int mode) {
        execute(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                DeviceStatusInfo statusInfo = new DeviceStatusInfoDao(session).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial));
                if (statusInfo != null) {
                    statusInfo.getOptionals().setIntRecordMode(mode);
                    StatusInfoRepository.saveStatusInfo(statusInfo).local();
                }
                return null;
            }
        });
    }

    /**
     * Overwrites the gather preference that saveAiResources reads when it sets isGather.
     */
    @Override
    public void updateResourceGatherInfo(final ResourceGatherInfo resourceGatherInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                session.dao(ResourceGatherInfo.class).insertOrUpdate(resourceGatherInfo);
                return null;
            }
        });
    }

    @Override
    @Unimplemented
    public List<CanLinkedCamera> canLinkedCameras(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public void configCurtainType(String deviceSerial, int type) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void correctCurtainTrack(String deviceSerial) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void deviceWhitelist(String deviceSerial) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public DeviceConfigInfo devicesConfiguration(String deviceSerial, String configKey) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public String encryptKey(String deviceSerial, int hour) {
        return null;
    }

    @Override
    @Unimplemented
    public BroadCastInfo getDeviceBroadcast(String deviceSerial) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public ValueAddInfoResp getDeviceValueAddInfo(String deviceSerial, int channelNo, String serviceType) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public List<ValueAddInfo> getDeviceValueAddInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public DeviceNamesResp getRecommendDeviceNames(String deviceType) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public int getStoryUnReadCount(String deviceSerial, int type) throws VideoGoNetSDKException {
        return 0;
    }

    @Override
    @Unimplemented
    public SubDeviceListRsp getSubdeviceListInfos(List<String> deviceSerial, String deviceSerials) {
        return null;
    }

    @Override
    @Unimplemented
    public void hubLinkNormalDetector(String deviceType, String deviceSerial, String channelNo, String cameraId, String detectorSerial) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void ipcBind(String deviceType, String deviceSerial, String purpose, String cameraId, int channelNo) {

    }

    @Override
    @Unimplemented
    public List<LinkedCamera> linkedCameras(String deviceType, String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public void reversalCurtainDirection(String deviceSerial) throws VideoGoNetSDKException {

    }

    @Override
    public void saveDevice(List<DeviceInfo> deviceInfoList, List<ResourceInfo> resourceInfos, int groupId, boolean clearInGroup, DeviceFilter... filters) {

    }

    @Override
    @Unimplemented
    public SearchDeviceInfo searchDevice(String deviceSerial, String localIndex) {
        return null;
    }

    @Override
    @Unimplemented
    public void setBabyMachineSongVol(String deviceSerial, int volume) {

    }

    @Override
    @Unimplemented
    public void setDeviceDefence(String deviceSerial, int isOpen) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void setStoryMachineLight(String deviceSerial, int porch) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void updateBabyMachineInfo(String deviceSerial, String bigName, String familytitle, String smallName, String birthday) throws VideoGoNetSDKException {

    }

    @Override
    public void updateHubChildDevName(String deviceSerial, String newName) {

    }

    @Override
    public ProcessResp updateProcess(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public void uploadBabyMachineAvatar(String deviceSerial, File file) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void uploadLeXinData(String deviceSerial, String configType, String devicePlatformVal, String appPlatformVal) {

    }

    @Override
    public void auditionReq(final String deviceSerial, int camaraIndex, int noDisturbState, int recordState) {

    }

    /**
     * Every channel status row stored for the serial.
     */
    @Override
    public List<DeviceChannelStatus> getDeviceBatchStatus(final String deviceSerial) {
        return execute(new DbProcess<List<DeviceChannelStatus>>() {
            @Override
            public List<DeviceChannelStatus> process(@NotNull DbSession session) {
                return new DeviceChannelStatusDao(session).select(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Central write path. For a real group (any id but -2) it may first clear the group's cameras
     * and relations, then links each device to the group; with -2 no relation is touched. It then
     * saves all cameras, the side records of only the kinds named in filters, and finally the
     * DeviceInfo rows. A kind not named keeps its stored rows; a named kind is replaced per
     * device, so a device that brings no such record ends with none stored.
     */
    @Override
    public void saveDevice(final List<DeviceInfo> deviceInfos, final int groupId, final boolean isRemoveOld,
                           final DeviceFilter... filters) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NotNull DbSession session) {
                BaseDao<CameraInfo, String> cameraInfoDao = new CameraInfoDao(session);
                // 如果是分组列表，清除分组下所有关系
                if (groupId != -2) {
                    BaseDao<DeviceGroupRelation, String> deviceGroupRelationDao = new DeviceGroupRelationDao(session);
                    if (isRemoveOld) {
                        clearGroupDevice(session, groupId);
                    }
                    // For a group save an empty or null list returns right after the optional
                    // clear, so saveDevice(emptyList, g, true) just empties group g.
                    if (deviceInfos == null || deviceInfos.size() == 0) {
                        return null;
                    }
                    List<DeviceGroupRelation> deviceGroupRelations = new ArrayList<>();
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        deviceGroupRelations.add(new DeviceGroupRelation(groupId, deviceInfo.getDeviceSerial()));
                    }
                    deviceGroupRelationDao.insertOrUpdate(deviceGroupRelations);
                }

                // With -2 an empty or null list writes nothing at all.
                if(deviceInfos == null || deviceInfos.size() == 0){
                    return null;
                }

                // Each list stays null unless its filter is passed; null marks the kind as not
                // requested, and the loop and the final writes below skip it.
                List<CameraInfo> cameraList = new ArrayList<>();
                List<DeviceDefenceScheduleV2> defenceScheduleV2Info = null;
                List<DeviceWeixinInfo> weixinInfos = null;
                List<DeviceCloudInfo> cloudInfos = null;
                List<OfflinePlanInfo> offlinePlanInfos = null;
                List<DeviceConnectionInfo> deviceConnectionInfos = null;
                List<DeviceSwitchStatusInfo> deviceSwitchStatusInfos = null;
                List<DeviceStatusInfo> deviceStatusInfos = null;
                List<DeviceWifiInfo> deviceWifiInfos = null;
                List<DeviceStatusExtInfo> deviceStatusExtInfos = null;
                List<SensitivityInfo> sensitivityInfos = null;
                List<AlarmNoDisturbInfo> alarmNoDisturbInfos = null;
                List<CameraShareInfo> cameraShareInfos = null;
                List<DeviceFaceInfo> deviceFaceInfos = null;
                List<DeviceP2PInfo> deviceP2PInfos = null;
                List<DeviceSecretKeyInfo> deviceSecretKeyInfos = null;
                List<DeviceTtsInfo> deviceTtsInfos = null;
                List<DeviceNoremindInfo> deviceNoremindInfos = null;
                List<DeviceDormancyInfo> deviceDormancyInfos = null;
                List<DeviceUpgradeExtInfo> deviceUpgradeExtInfos = null;
                List<ProductInfo> productInfos = null;
                // A repeated filter only reallocates the same empty list before anything is
                // collected. CLOUD and SHARE drive per-camera records; filters not listed fall to
                // default and request nothing.
                if(filters != null){
                    for (DeviceFilter filter : filters) {
                        switch (filter) {
                            case CLOUD:
                                cloudInfos = new ArrayList<>();
                                break;
                            case DEFENCE_V2:
                                defenceScheduleV2Info = new ArrayList<>();
                                break;
                            case OFFLINE:
                                offlinePlanInfos = new ArrayList<>();
                                break;
                            case CONNECTION:
                                deviceConnectionInfos = new ArrayList<>();
                                break;
                            case SWITCH:
                                deviceSwitchStatusInfos = new ArrayList<>();
                                break;
                            case STATUS:
                                deviceStatusInfos = new ArrayList<>();
                                break;
                            case WIFI:
                                deviceWifiInfos = new ArrayList<>();
                                break;
                            case FACE:
                                deviceFaceInfos = new ArrayList<>();
                                break;
                            case P2P_V2:
                                deviceP2PInfos = new ArrayList<>();
                                break;
                            case SENSITIVITY:
                                sensitivityInfos = new ArrayList<>();
                                break;
                            case WEIXIN:
                                weixinInfos = new ArrayList<>();
                                break;
                            case SHARE:
                                cameraShareInfos = new ArrayList<>();
                                break;
                            case NODISTURB_2:
                                alarmNoDisturbInfos = new ArrayList<>();
                                break;
                            case STATUS_EXT:
                                deviceStatusExtInfos = new ArrayList<>();
                                break;
                            case SECRET_KEY:
                                deviceSecretKeyInfos = new ArrayList<>();
                                break;
                            case TTS:
                                deviceTtsInfos = new ArrayList<>();
                                break;
                            case UN_REMIND:
                                deviceNoremindInfos = new ArrayList<>();
                                break;
                            case DORMANCY:
                                deviceDormancyInfos = new ArrayList<>();
                                break;
                            case UPGRADE_EXT:
                                deviceUpgradeExtInfos = new ArrayList<>();
                                break;
                            case PRODUCTS_INFO:
                                productInfos = new ArrayList<>();
                                break;
                            default:
                                break;
                        }
                    }
                }
                BaseDao<DeviceDefenceScheduleV2, String> defenceScheduleV2Dao = new DeviceDefenceScheduleV2Dao(session);
                BaseDao<DeviceWeixinInfo, String> weixinInfoDao = new DeviceWeixinInfoDao(session);
                BaseDao<DeviceCloudInfo, String> cloudInfoDao = new DeviceCloudInfoDao(session);
                BaseDao<OfflinePlanInfo, String> offlinePlanInfoDao = new OfflinePlanInfoDao(session);
                BaseDao<DeviceConnectionInfo, String> connectionInfoDao = new DeviceConnectionInfoDao(session);
                BaseDao<DeviceSwitchStatusInfo, String> switchStatusInfoDao = new DeviceSwitchStatusInfoDao(session);
                BaseDao<DeviceStatusInfo, String> statusInfoDao = new DeviceStatusInfoDao(session);
                BaseDao<DeviceWifiInfo, String> wifiInfoDao = new DeviceWifiInfoDao(session);
                BaseDao<DeviceStatusExtInfo, String> statusExtInfoDao = new DeviceStatusExtInfoDao(session);
                BaseDao<SensitivityInfo, String> sensitivityInfoDao = new SensitivityInfoDao(session);
                BaseDao<AlarmNoDisturbInfo, String> alarmNoDisturbInfoDao = new AlarmNoDisturbInfoDao(session);
                for (DeviceInfo deviceInfo : deviceInfos) {
                    // 分组下, 删除所有摄像机关系
                    if (groupId != -2) {
                        // In a group save the device's cameras already stored under this group are
                        // deleted first, so a camera missing from the new data does not stay in
                        // the group.
                        List<CameraInfo> cameraInfos = cameraInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())
                                .equalTo("groupId", groupId));
                        if (cameraInfos != null && !cameraInfos.isEmpty()) {
                            cameraInfoDao.delete(cameraInfos);
                        }
                    }

                    // cameraList gathers cameras from all devices in this call and is written once
                    // after the loop.
                    if (deviceInfo.getCameraInfos() != null) {
                        cameraList.addAll(deviceInfo.getCameraInfos());
                        //保存摄像机前需设置其分组id
                        if (groupId == -2) {
                            // With -2 there is no group to assign, so each collected camera takes
                            // the groupId of a stored camera with the same cameraId, keeping its
                            // existing placement; a camera with no stored match keeps the groupId
                            // it arrived with. The inner loop walks every camera collected so far,
                            // not only this device's.
                            List<CameraInfo> cameraInfos = cameraInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                            for (CameraInfo cameraInfoA : cameraList) {
                                for (CameraInfo cameraInfoB : cameraInfos) {
                                    if (cameraInfoA.getCameraId().equals(cameraInfoB.getCameraId())) {
                                        cameraInfoA.setGroupId(cameraInfoB.getGroupId());
                                        break;
                                    }
                                }
                                // The VTM info gets the owning camera's id before it is saved with
                                // the camera.
                                if (cameraInfoA.getVtmInfo() != null) {
                                    cameraInfoA.getVtmInfo().setCameraId(cameraInfoA.getCameraId());
                                }
                            }
                        } else {
                            // In a group save a camera takes the groupId of its ResourceInfo with
                            // isCamera 1 when one exists, else this call's groupId. Example:
                            // saving group 4 where camera S1/2 has a camera resource in group 9
                            // stores the camera under group 9.
                            for (CameraInfo cameraInfoA : cameraList) {
                                ResourceInfo resourceInfo = session.dao(ResourceInfo.class).selectOne
                                        (new Query().equalTo("deviceSerial", cameraInfoA.getDeviceSerial())
                                                .equalTo("channelNo", cameraInfoA.getChannelNo())
                                                .equalTo("isCamera", 1));
                                if (resourceInfo != null) {
                                    cameraInfoA.setGroupId(resourceInfo.getGroupId());
                                } else {
                                    cameraInfoA.setGroupId(groupId);
                                }
                                if (cameraInfoA.getVtmInfo() != null) {
                                    cameraInfoA.getVtmInfo().setCameraId(cameraInfoA.getCameraId());
                                }
                            }
                        }
                    }

                    // Each requested kind follows one pattern: delete the device's stored rows,
                    // then queue the new record if the device carries one.
                    if (defenceScheduleV2Info != null) {
                        defenceScheduleV2Dao.delete(defenceScheduleV2Dao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getDefenceScheduleV2() != null) {
                            defenceScheduleV2Info.add(deviceInfo.getDefenceScheduleV2());
                        }
                    }
                    if (weixinInfos != null) {
                        weixinInfoDao.delete(weixinInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getWeixinInfo() != null) {
                            weixinInfos.add(deviceInfo.getWeixinInfo());
                        }
                    }
                    // Cloud records are kept per camera: old rows are matched by serial and
                    // channel, so a device with no camera infos keeps its cloud rows.
                    if (cloudInfos != null && deviceInfo.getCameraInfos() != null) {
                        for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                            cloudInfoDao.delete(cloudInfoDao.select(new Query().equalTo("deviceSerial", cameraInfo.getDeviceSerial())
                                    .equalTo("channelNo", cameraInfo.getChannelNo())));
                            if (cameraInfo.getCloudInfo() != null) {
                                cloudInfos.add(cameraInfo.getCloudInfo());
                            }
                        }
                    }
                    if (offlinePlanInfos != null) {
                        offlinePlanInfoDao.delete(offlinePlanInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getOfflinePlanInfo() != null) {
                            offlinePlanInfos.add(deviceInfo.getOfflinePlanInfo());
                        }
                    }
                    if (deviceConnectionInfos != null) {
                        connectionInfoDao.delete(connectionInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getConnectionInfo() != null) {
                            deviceConnectionInfos.add(deviceInfo.getConnectionInfo());
                        }
                    }
                    if (deviceSwitchStatusInfos != null) {
                        switchStatusInfoDao.delete(switchStatusInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getSwitchStatusInfos() != null) {
                            deviceSwitchStatusInfos.addAll(deviceInfo.getSwitchStatusInfos());
                        }
                    }
                    if (deviceStatusInfos != null) {
                        statusInfoDao.delete(statusInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getStatusInfo() != null) {
                            deviceStatusInfos.add(deviceInfo.getStatusInfo());
                        }
                    }
                    if (deviceWifiInfos != null) {
                        wifiInfoDao.delete(wifiInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getWifiInfo() != null) {
                            deviceWifiInfos.add(deviceInfo.getWifiInfo());
                        }
                    }
                    if (deviceStatusExtInfos != null) {
                        statusExtInfoDao.delete(statusExtInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getStatusExtInfo() != null) {
                            deviceStatusExtInfos.add(deviceInfo.getStatusExtInfo());
                        }
                    }
                    // Unlike the other kinds, stored sensitivity rows are deleted only when the
                    // device brings a non-empty list, so an empty or missing list leaves the old
                    // rows in place.
                    if (sensitivityInfos != null) {
                        if (deviceInfo.getSensitivityInfos() != null && deviceInfo.getSensitivityInfos().size() > 0) {
                            if (deviceInfo.getSensitivityInfos() != null) {
                                sensitivityInfoDao.delete(sensitivityInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                                sensitivityInfos.addAll(deviceInfo.getSensitivityInfos());
                            }
                        }
                    }
                    if (alarmNoDisturbInfos != null) {
                        alarmNoDisturbInfoDao.delete(alarmNoDisturbInfoDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getAlarmNoDisturb() != null) {
                            alarmNoDisturbInfos.add(deviceInfo.getAlarmNoDisturb());
                        }
                    }
                    // Share records are also per camera and replaced by serial and channel, like
                    // cloud records.
                    if (cameraShareInfos != null && deviceInfo.getCameraInfos() != null) {
                        for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                            session.dao(CameraShareInfo.class).delete(session.dao(CameraShareInfo.class).select(new Query()
                                    .equalTo("deviceSerial", cameraInfo.getDeviceSerial())
                                    .equalTo("channelNo", cameraInfo.getChannelNo())));
                            if (cameraInfo.getShareInfo() != null) {
                                cameraShareInfos.add(cameraInfo.getShareInfo());
                            }
                        }
                    }
                    if (deviceFaceInfos != null) {
                        session.dao(DeviceFaceInfo.class).delete(session.dao(DeviceFaceInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getFaceInfo() != null) {
                            deviceFaceInfos.add(deviceInfo.getFaceInfo());
                        }
                    }
                    if (deviceP2PInfos != null) {
                        session.dao(DeviceP2PInfo.class).delete(session.dao(DeviceP2PInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        // The device carries only the server infos, so they are wrapped in a new
                        // DeviceP2PInfo keyed by the device serial, which is how
                        // processDeviceFilter reads them back.
                        if (deviceInfo.getP2PServerInfo() != null) {
                            DeviceP2PInfo deviceP2PInfo = new DeviceP2PInfo();
                            deviceP2PInfo.setServerInfos(deviceInfo.getP2PServerInfo());
                            deviceP2PInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                            deviceP2PInfos.add(deviceP2PInfo);
                        }
                    }
                    if (deviceSecretKeyInfos != null) {
                        session.dao(DeviceSecretKeyInfo.class).delete(session.dao(DeviceSecretKeyInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getDeviceSecretKeyInfo() != null) {
                            // The key object is stamped with the device's serial before saving,
                            // because reads find it by serial.
                            DeviceSecretKeyInfo deviceSecretKeyInfo = deviceInfo.getDeviceSecretKeyInfo();
                            deviceSecretKeyInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                            deviceSecretKeyInfos.add(deviceSecretKeyInfo);
                        }
                    }
                    if (deviceTtsInfos != null) {
                        session.dao(DeviceTtsInfo.class).delete(session.dao(DeviceTtsInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getDeviceTtsInfo() != null) {
                            // The TTS object is stamped with the serial for the same reason.
                            DeviceTtsInfo deviceTtsInfo = deviceInfo.getDeviceTtsInfo();
                            deviceTtsInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                            deviceTtsInfos.add(deviceTtsInfo);
                        }
                    }
                    if (deviceNoremindInfos != null) {
                        session.dao(DeviceNoremindInfo.class).delete(session.dao(DeviceNoremindInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getUnRemindInfos() != null) {
                            deviceNoremindInfos.add(deviceInfo.getUnRemindInfos());
                        }
                    }
                    if (deviceDormancyInfos != null) {
                        session.dao(DeviceDormancyInfo.class).delete(session.dao(DeviceDormancyInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getDormancyInfos() != null) {
                            deviceDormancyInfos.add(deviceInfo.getDormancyInfos());
                        }
                    }
                    // The upgrade-ext infos are wrapped in a new DeviceUpgradeExtInfo keyed by
                    // serial, mirroring the P2P case.
                    if (deviceUpgradeExtInfos != null) {
                        session.dao(DeviceUpgradeExtInfo.class).delete(session.dao(DeviceUpgradeExtInfo.class).select(new Query()
                                .equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                        if (deviceInfo.getUpgradeExtInfos() != null) {
                            DeviceUpgradeExtInfo deviceUpgradeExtInfo = new DeviceUpgradeExtInfo();
                            deviceUpgradeExtInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                            deviceUpgradeExtInfo.setUpgradeExtInfos(deviceInfo.getUpgradeExtInfos());
                            deviceUpgradeExtInfos.add(deviceUpgradeExtInfo);
                        }
                    }

                    // Product infos are only added, with no delete before them, unlike the other
                    // kinds; processDeviceFilter reads them back by
                    // ProductInfo.getPrimaryKey(deviceInfo), not by serial.
                    if(productInfos != null){
                        if(deviceInfo.getProductInfo() != null){
                            productInfos.add(deviceInfo.getProductInfo());
                        }
                    }
                }
                // All inserts come after the loop, so the per-device deletes above never remove
                // rows written in this call, even when the list holds the same serial twice.
                if (cameraList.size() > 0) {
                    cameraInfoDao.insertOrUpdate(cameraList);
                }
                if (defenceScheduleV2Info != null && defenceScheduleV2Info.size() > 0) {
                    defenceScheduleV2Dao.insertOrUpdate(defenceScheduleV2Info);
                }
                if (weixinInfos != null && weixinInfos.size() > 0) {
                    weixinInfoDao.insertOrUpdate(weixinInfos);
                }
                if (cloudInfos != null && cloudInfos.size() > 0) {
                    cloudInfoDao.insertOrUpdate(cloudInfos);
                }
                if (offlinePlanInfos != null && offlinePlanInfos.size() > 0) {
                    offlinePlanInfoDao.insertOrUpdate(offlinePlanInfos);
                }
                if (deviceConnectionInfos != null && deviceConnectionInfos.size() > 0) {
                    connectionInfoDao.insertOrUpdate(deviceConnectionInfos);
                }
                if (deviceSwitchStatusInfos != null && deviceSwitchStatusInfos.size() > 0) {
                    switchStatusInfoDao.insertOrUpdate(deviceSwitchStatusInfos);
                }
                if (deviceStatusInfos != null && deviceStatusInfos.size() > 0) {
                    statusInfoDao.insertOrUpdate(deviceStatusInfos);
                }
                if (deviceWifiInfos != null && deviceWifiInfos.size() > 0) {
                    wifiInfoDao.insertOrUpdate(deviceWifiInfos);
                }
                if (deviceStatusExtInfos != null && deviceStatusExtInfos.size() > 0) {
                    statusExtInfoDao.insertOrUpdate(deviceStatusExtInfos);
                }
                if (sensitivityInfos != null && sensitivityInfos.size() > 0) {
                    sensitivityInfoDao.insertOrUpdate(sensitivityInfos);
                }
                if (alarmNoDisturbInfos != null && alarmNoDisturbInfos.size() > 0) {
                    alarmNoDisturbInfoDao.insertOrUpdate(alarmNoDisturbInfos);
                }
                if (cameraShareInfos != null && cameraShareInfos.size() > 0) {
                    session.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfos);
                }
                if (deviceFaceInfos != null && deviceFaceInfos.size() > 0) {
                    session.dao(DeviceFaceInfo.class).insertOrUpdate(deviceFaceInfos);
                }
                if (deviceP2PInfos != null && deviceP2PInfos.size() > 0) {
                    session.dao(DeviceP2PInfo.class).insertOrUpdate(deviceP2PInfos);
                }
                if (deviceSecretKeyInfos != null && deviceSecretKeyInfos.size() > 0) {
                    session.dao(DeviceSecretKeyInfo.class).insertOrUpdate(deviceSecretKeyInfos);
                }
                if (deviceTtsInfos != null && deviceTtsInfos.size() > 0) {
                    session.dao(DeviceTtsInfo.class).insertOrUpdate(deviceTtsInfos);
                }
                if (deviceNoremindInfos != null && deviceNoremindInfos.size() > 0) {
                    session.dao(DeviceNoremindInfo.class).insertOrUpdate(deviceNoremindInfos);
                }
                if (deviceDormancyInfos != null && deviceDormancyInfos.size() > 0) {
                    session.dao(DeviceDormancyInfo.class).insertOrUpdate(deviceDormancyInfos);
                }
                if (deviceUpgradeExtInfos != null && deviceUpgradeExtInfos.size() > 0) {
                    session.dao(DeviceUpgradeExtInfo.class).insertOrUpdate(deviceUpgradeExtInfos);
                }

                if(productInfos != null && productInfos.size() > 0){
                    session.dao(ProductInfo.class).insertOrUpdate(productInfos);
                }

                // The DeviceInfo rows are written last, after the relations, cameras and side
                // records.
                BaseDao<DeviceInfo, String> deviceInfoDao = new DeviceInfoDao(session);
                deviceInfoDao.insertOrUpdate(deviceInfos);
                return null;
            }
        });
    }

    /**
     * Finds a gather by id alone, across groups; a combined gather's id is set tag plus group id
     * and a single one's is its resourceId.
     */
    @Override
    public AiGatherInfo getAiGather(String gatherId) {
        return executeTransaction(new DbProcess<AiGatherInfo>() {
            @Override
            public AiGatherInfo process(@NotNull DbSession session) {
                return session.dao(AiGatherInfo.class).selectOne(new Query().equalTo("gatherId", gatherId));
            }
        });
    }

    /**
     * Builds an unsaved one-resource gather whose id is the resource's id; the caller adds it to
     * the list it inserts.
     */
    @NotNull
    private AiGatherInfo getSingleAiGatherInfo(int groupId, String setTag, AiResourceInfo aiResourceInfo) {
        AiGatherInfo gatherInfo = new AiGatherInfo();
        gatherInfo.setSetTag(setTag);
        gatherInfo.setGroupId(groupId);
        gatherInfo.setGatherId(aiResourceInfo.getResourceId());
        List<AiResourceInfo> single = new ArrayList<>();
        single.add(aiResourceInfo);
        gatherInfo.setAiResourceInfoList(single);
        return gatherInfo;
    }

    /**
     * Matches both localIndex and serial; null when none.
     */
    @Override
    public ResourceInfo getResource(String serial, String localIndex) {
        return executeTransaction(new DbProcess<ResourceInfo>() {
            @Override
            public ResourceInfo process(@NotNull DbSession session) {
                return session.dao(ResourceInfo.class).selectOne(new Query().equalTo("localIndex", localIndex).equalTo("deviceSerial", serial));
            }
        });
    }

    /**
     * Matches serial and localIndex; null when none.
     */
    @Override
    public AiResourceInfo getAiResource(String serial, String localIndex) {
        return executeTransaction(new DbProcess<AiResourceInfo>() {
            @Override
            public AiResourceInfo process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", serial).equalTo("localIndex", localIndex));
            }
        });
    }

    /**
     * Every AI resource stored for the serial, across groups.
     */
    @Override
    public List<AiResourceInfo> getAiResources(String serial) {
        return executeTransaction(new DbProcess<List<AiResourceInfo>>() {
            @Override
            public List<AiResourceInfo> process(@NotNull DbSession session) {
                return session.dao(AiResourceInfo.class).select(new Query().equalTo("deviceSerial",serial));
            }
        });
    }

    /**
     * Every camera resource stored for the serial, across groups.
     */
    @Override
    public List<CameraResourceInfo> getCameraResources(String serial) {
        return executeTransaction(new DbProcess<List<CameraResourceInfo>>() {
            @Override
            public List<CameraResourceInfo> process(@NotNull DbSession session) {
                return session.dao(CameraResourceInfo.class).select(new Query().equalTo("deviceSerial",serial));
            }
        });
    }

    /**
     * Matches serial and localIndex; null when none.
     */
    @Override
    public CameraResourceInfo getCameraResources(String serial, String localIndex) {
        return executeTransaction(new DbProcess<CameraResourceInfo>() {
            @Override
            public CameraResourceInfo process(@NotNull DbSession session) {
                return session.dao(CameraResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", serial).equalTo("localIndex", localIndex));
            }
        });
    }

    /**
     * Matches serial and channelNo; null when none.
     */
    @Override
    public CameraResourceInfo getCameraResources(String serial, int channelNo) {
        return executeTransaction(new DbProcess<CameraResourceInfo>() {
            @Override
            public CameraResourceInfo process(@NotNull DbSession session) {
                return session.dao(CameraResourceInfo.class).selectOne(new Query().equalTo("deviceSerial", serial).equalTo("channelNo", channelNo));
            }
        });
    }

    /**
     * Paging from 0, so every device in the group.
     */
    @Override
    public List<DeviceInfo> getDevice(int groupId, DeviceFilter... filters) {
        return getDevice(groupId, 0, filters);
    }

    /**
     * Marker -2 skips the group membership check.
     */
    @Override
    public DeviceInfo getDevice(String serial, DeviceFilter... filters) {
        return getDevice(serial, -2, filters);
    }

    /**
     * With -2 the device is read directly; with any other group id it is returned only when a
     * relation links it to that group, else null. Example: S1 linked only to group 3 comes back
     * for groupId 3 and is null for groupId 5. Cameras and filters are then attached with
     * multi-screen entries allowed.
     */
    @Override
    public DeviceInfo getDevice(String serial, int groupId, DeviceFilter... filters) {
        return execute(new DbProcess<DeviceInfo>() {
            @Override
            public DeviceInfo process(@NotNull DbSession session) {
                DeviceInfo deviceInfo = null;
                if (groupId == -2) {
                    deviceInfo = new DeviceInfoDao(session).selectOne(new Query().equalTo("deviceSerial", serial));
                } else if (new DeviceGroupRelationDao(session).selectOne(new Query().equalTo("groupId", groupId)
                        .equalTo("deviceSerial", serial)) != null) {
                    deviceInfo = new DeviceInfoDao(session).selectOne(new Query().equalTo("deviceSerial", serial));
                }
                if (deviceInfo != null) {
                    processDeviceFilter(session, deviceInfo, groupId, true, filters);
                }
                return deviceInfo;
            }
        });
    }

    /**
     * Fills a loaded DeviceInfo in place: it sets the camera list by group marker, may put a
     * multi-screen entry in front, then loads one side record per filter from the same session.
     * SWITCH and SENSITIVITY load lists; the other handled filters load a single row. Any filter
     * not handled in the switch, such as CLOUD or SHARE, adds nothing here.
     */
    private void processDeviceFilter(DbSession session, DeviceInfo deviceInfo, int groupId, boolean addMultiScreen,
                                     DeviceFilter... filters) {
        // -3 keeps only cameras flagged experience; -2 takes all of the device's cameras; any
        // other value asks CameraRepository for the device's cameras in that group.
        if (groupId == -3) {
            List<CameraInfo> cameraInfos = CameraRepository.getCamera(deviceInfo.getDeviceSerial()).local();
            // An explicit iterator is used because elements are removed while walking; removing
            // inside a for-each loop would throw ConcurrentModificationException.
            for (Iterator<CameraInfo> iterator = cameraInfos.iterator(); iterator.hasNext(); ) {
                CameraInfo cameraInfo = iterator.next();
                if (!cameraInfo.isExperience()) {
                    iterator.remove();
                }
            }
            deviceInfo.setCameraInfos(cameraInfos);
        } else if (groupId == -2) {
            deviceInfo.setCameraInfos(CameraRepository.getCamera(deviceInfo.getDeviceSerial()).local());
        } else {
            deviceInfo.setCameraInfos(CameraRepository.getCamera(groupId, deviceInfo.getDeviceSerial()).local());
        }
        // 添加多画面
        if (addMultiScreen && !Config.IS_INTL && deviceInfo.getSupports().getSupportMultiScreen() == 1 && !deviceInfo.isShare()) {
            // Applies only when multi-screen is allowed, Config.IS_INTL is false, the device
            // supports it and is not shared. The entry is added only when the first camera is not
            // already channel 0, so a list already starting with such an entry gets no second one.
            // Example: cameras on channels 1 to 4 become channel 0 then 1 to 4, the new one named
            // from the multi_screen string with the device name and sharing the first camera's VTM
            // info.
            if (deviceInfo.getCameraInfos().size() > 0 && deviceInfo.getCameraInfos().get(0).getChannelNo() != 0) {
                CameraInfo cameraInfo = new CameraInfo();
                cameraInfo.setCameraId(deviceInfo.getDeviceSerial());
                cameraInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                cameraInfo.setChannelNo(0);
                cameraInfo.setVideoLevel(0);
                cameraInfo.setCameraName(LocalInfo.getInstance().getApplication().getString(R.string.multi_screen, deviceInfo.getName()));
                cameraInfo.setGroupId(groupId);
                if (deviceInfo.getCameraInfos().size() > 0) {
                    cameraInfo.setVtmInfo(deviceInfo.getCameraInfos().get(0).getVtmInfo());
                }
                deviceInfo.getCameraInfos().add(0, cameraInfo);
            }
        }

        // A null filter array returns here; an empty one skips the loop the same way.
        if (filters == null) {
            return;
        }
        for (DeviceFilter filter : filters) {
            switch (filter) {
                // Most cases assign the query result even when it is null, which clears any value
                // the object already held.
                case DEFENCE_V2:
                    deviceInfo.setDefenceScheduleV2(new DeviceDefenceScheduleV2Dao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case OFFLINE:
                    deviceInfo.setOfflinePlanInfo(new OfflinePlanInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case CONNECTION:
                    deviceInfo.setConnectionInfo(new DeviceConnectionInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case SWITCH:
                    deviceInfo.setSwitchStatusInfos(new DeviceSwitchStatusInfoDao(session).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case STATUS:
                    deviceInfo.setStatusInfo(new DeviceStatusInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case WIFI:
                    deviceInfo.setWifiInfo(new DeviceWifiInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case STATUS_EXT:
                    deviceInfo.setStatusExtInfo(new DeviceStatusExtInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case SENSITIVITY:
                    deviceInfo.setSensitivityInfos(new SensitivityInfoDao(session).select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case NODISTURB_2:
                    deviceInfo.setAlarmNoDisturb(new AlarmNoDisturbInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case WEIXIN:
                    deviceInfo.setWeixinInfo(new DeviceWeixinInfoDao(session).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case FACE:
                    deviceInfo.setFaceInfo(session.dao(DeviceFaceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                // P2P, secret key, TTS and upgrade-ext values are assigned only when a row exists,
                // so a value already on the object survives a miss.
                case P2P_V2:
                    DeviceP2PInfo p2PInfo = session.dao(DeviceP2PInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                    if (p2PInfo != null) {
                        deviceInfo.setP2PServerInfo(p2PInfo.getServerInfos());
                    }
                    break;
                case SECRET_KEY:
                    DeviceSecretKeyInfo keyInfo = session.dao(DeviceSecretKeyInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                    if (keyInfo != null) {
                        deviceInfo.setDeviceSecretKeyInfo(keyInfo);
                    }
                    break;
                case TTS:
                    DeviceTtsInfo ttsInfo = session.dao(DeviceTtsInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                    if (ttsInfo != null) {
                        deviceInfo.setDeviceTtsInfo(ttsInfo);
                    }
                    break;
                case UN_REMIND:
                    deviceInfo.setUnRemindInfos(session.dao(DeviceNoremindInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case DORMANCY:
                    deviceInfo.setDormancyInfos(session.dao(DeviceDormancyInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())));
                    break;
                case UPGRADE_EXT:
                    DeviceUpgradeExtInfo upgradeExtInfo = session.dao(DeviceUpgradeExtInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial()));
                    if (upgradeExtInfo != null) {
                        deviceInfo.setUpgradeExtInfos(upgradeExtInfo.getUpgradeExtInfos());
                    }
                    break;
                // Product info is looked up by an id derived from the device through
                // ProductInfo.getPrimaryKey rather than by serial.
                case PRODUCTS_INFO:
                    String primaryKey = ProductInfo.getPrimaryKey(deviceInfo);
                    ProductInfo productInfo = new ProductInfoDao(session).selectOne(new Query().equalTo("id",primaryKey));
                    deviceInfo.setProductInfo(productInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marker -2: serials are loaded without checking group membership.
     */
    @Override
    public List<DeviceInfo> getDevice(List<String> deviceSerials, DeviceFilter... filters) {
        return getDevice(deviceSerials, -2, filters);
    }

    /**
     * With -2 the serials are loaded directly; otherwise they are first narrowed to those related
     * to the group, and an empty intersection returns an empty list. Example: serials S1, S2 and
     * S3 with only S2 in group 6 give just S2's device. Results are sorted by status then name,
     * not in input order; deviceSerials must be non-null.
     */
    @Override
    public List<DeviceInfo> getDevice(final List<String> deviceSerials, final int groupId, final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {

            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceInfo> deviceInfos;
                if (groupId == -2) {
                    deviceInfos = new DeviceInfoDao(session).select(new Query().in("deviceSerial",
                            deviceSerials.toArray(new String[deviceSerials.size()])).sort("status", true)
                            .sort("name", true));
                } else {
                    List<DeviceGroupRelation> relations = new DeviceGroupRelationDao(session).select(new Query()
                            .equalTo("groupId", groupId)
                            .in("deviceSerial", deviceSerials.toArray(new String[deviceSerials.size()])));
                    if (relations.size() == 0) {
                        return new ArrayList<>();
                    }
                    String[] serials = new String[relations.size()];
                    for (int i = 0; i < relations.size(); i++) {
                        serials[i] = relations.get(i).getDeviceSerial();
                    }
                    deviceInfos = new DeviceInfoDao(session).select(new Query().in("deviceSerial", serials)
                            .sort("status", true).sort("name", true));
                }
                for (DeviceInfo deviceInfo : deviceInfos) {
                    processDeviceFilter(session, deviceInfo, groupId, true, filters);
                }
                return deviceInfos;
            }
        });
    }

    /**
     * Runs the caller's query on DeviceInfo as given, then attaches each device's cameras (marker
     * -2) and the requested filters, without multi-screen entries.
     */
    @Override
    public List<DeviceInfo> getDevice(final Query query, final DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(@NotNull DbSession session) {
                List<DeviceInfo> deviceInfos = new DeviceInfoDao(session).select(query);
                for (DeviceInfo deviceInfo : deviceInfos) {
                    processDeviceFilter(session, deviceInfo, -2, false, filters);
                }
                return deviceInfos;
            }
        });
    }

    /**
     * Posts onChanged to each DeviceChangeListener through the shared repository's main handler,
     * so listeners run later on that handler's thread rather than inside the database callback.
     * Every listener receives the same list instance. Returns quietly when there is no repository
     * or no listener list.
     */
    public static void listenDeviceChangeOnChanged(final List<DeviceInfo> datas) {
        if (mRepository == null) {
            return;
        }
        List<DeviceChangeListener> listeners = mRepository.getListener(DeviceChangeListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final DeviceChangeListener listener = listeners.get(i);
            mRepository.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(datas);
                }
            });
        }
    }

    /**
     * Same fan-out as the changed path, calling onDeleted with the removed rows.
     */
    public static void listenDeviceChangeOnDeleted(final List<DeviceInfo> datas) {
        if (mRepository == null) {
            return;
        }
        List<DeviceChangeListener> listeners = mRepository.getListener(DeviceChangeListener.class);
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                final DeviceChangeListener listener = listeners.get(i);
                mRepository.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeleted(datas);
                    }
                });

            }
        }
    }


    /**
     * An instance method, so it uses this source's own repository and handler rather than the
     * static one. The flag is set before listeners are fetched, so when none are registered at the
     * first load, later calls raise no load event either.
     */
    private void listenDeviceLoad(final List<DeviceInfo> deviceInfos) {
        if (mDeviceLoadStatus) {
            return;
        }
        mDeviceLoadStatus = true;
        List<DeviceLoadListener> listeners = getRepository().getListener(DeviceLoadListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final DeviceLoadListener listener = listeners.get(i);
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoad(deviceInfos);
                }
            });
        }
    }

    /**
     * Posts the changed status rows to each DeviceStatusChangeListener on the shared repository's
     * main handler; returns quietly without a repository or listener list.
     */
    public static void listenDeviceStatusChanged(final List<DeviceStatusInfo> datas) {
        if (mRepository == null) {
            return;
        }
        List<DeviceStatusChangeListener> listeners = mRepository.getListener(DeviceStatusChangeListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final DeviceStatusChangeListener fListener = listeners.get(i);
            mRepository.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fListener.onChanged(datas);
                }
            });

        }
    }

    /**
     * Posts the changed AI resource rows to each AiResourceStatusChangeListener on the shared
     * repository's main handler, with the same early returns as the other static notifiers.
     */
    public static void listenAiResourceStatusChanged(final List<AiResourceInfo> datas) {
        if (mRepository == null) {
            return;
        }
        List<AiResourceStatusChangeListener> listeners = mRepository.getListener(AiResourceStatusChangeListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final AiResourceStatusChangeListener fListener = listeners.get(i);
            mRepository.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fListener.onChanged(datas);
                }
            });

        }
    }



}
