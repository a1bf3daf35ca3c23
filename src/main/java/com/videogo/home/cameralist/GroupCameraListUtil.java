/*
 * Static helpers that refresh the in-memory camera-group data behind the home camera list from the
 * device, group and detector repositories. reloadCameraGroup() loads all groups from local storage
 * into HomePageDataUtils' memory cache and turns off each group's loading page.
 * reloadCameraGroup(int) refreshes one group's device list, then runs loadSubDeviceInfo() over all
 * common devices and loadGroupDetectors for that group. The sub-device loaders fetch parent links
 * remotely and copy them onto devices held by CameraGroupHelper. They also store per-camera
 * sub-device records and per-device detector lists in DeviceExtraInfoManager. The remaining
 * methods build serial lists or delegate to GroupListSortHelper.
 */
package com.videogo.home.cameralist;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.DeviceExtraInfoManager;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.GroupListSortHelper;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupCameraListUtil {

  public static final String TAG = "GroupCameraListUtil";

  /**
   * 加载此分组下智能检测器的列表
   *
   * @param groupId 分组id
   */
  public static void loadGroupDetectors(int groupId) {

    // A missing group, or a group without a device list, leaves DeviceExtraInfoManager untouched.
    CameraGroupWrapper cameraGroupWrapper =
        CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);

    List<DeviceInfo> deviceInfoList = null;

    if (cameraGroupWrapper != null) {
      deviceInfoList = cameraGroupWrapper.getDeviceInfoList();
    }

    if (deviceInfoList == null) {
      return;
    }

    for (DeviceInfo deviceInfo : deviceInfoList) {

      //分享设备和体验设备不需要调接口获取数据
      if (deviceInfo.isShare() || (deviceInfo.isExperience())) continue;

      // Only devices whose supportAddDelDetector is 1 are read, and a null supports object counts
      // as unsupported.
      if (deviceInfo.getSupports() == null
          || deviceInfo.getSupports().getSupportAddDelDetector() != 1) {
        continue;
      }

      // Reads local storage only; a null result keeps any list cached earlier for that serial,
      // while an empty list replaces it.
      List<DetectorInfo> detectorList =
          (DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local());

      if (detectorList != null) {
        DeviceExtraInfoManager.INSTANCE.setDetectorList(deviceInfo.getDeviceSerial(),
            detectorList);
      }
    }
  }

  /**
   * Collects the serials of non-shared, locally stored devices whose supportCloud is 1, and
   * returns an empty list rather than null when there are none.
   */
  public static List<String> getAllDeviceSerialList() {
    List<String> list = new ArrayList<>();
    List<DeviceInfo> deviceInfoList = DeviceRepository
        .getAllDevice(DeviceDataSource.ALL_FILTER).local();

    if (deviceInfoList == null || deviceInfoList.size() <= 0) {
      return list;
    }

    for (DeviceInfo deviceInfo : deviceInfoList) {
      if (deviceInfo.isShare() || deviceInfo.getSupports() == null
          || deviceInfo.getSupports().getSupportCloud() != 1) {
        continue;
      }
      list.add(deviceInfo.getDeviceSerial());
    }

    return list;

  }


  /**
   * Joins the serials of non-shared common devices with commas: devices A and B give "A,B,"
   * trimmed to "A,B", and no such device gives an empty string.
   */
  public static String getAllDeviceSerials() {
    List<DeviceInfo> deviceInfoList = CameraGroupHelper.INSTANCE.getAllCommonDevice();
    StringBuilder sb = new StringBuilder("");
    if (deviceInfoList != null && deviceInfoList.size() > 0) {
      for (DeviceInfo deviceInfo : deviceInfoList) {
        if (deviceInfo.isShare()) {
          continue;
        }
        sb.append(deviceInfo.getDeviceSerial()).append(",");
      }
    }

    String result = sb.toString();

    if (TextUtils.isEmpty(result)) {
      return result;
    }

    // Reached only when at least one serial was appended, so the last character is always the
    // trailing comma.
    result = result.substring(0, result.length() - 1);

    return result;
  }

  /**
   * 完善分组下设备的父子节点状态
   *
   * @param groupId 分组ID
   */
  public static void loadSubDeviceInfo(int groupId) {

    CameraGroupWrapper cameraGroupWrapper =
        CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);

    List<DeviceInfo> deviceInfoList = null;

    if (cameraGroupWrapper != null) {
      deviceInfoList = cameraGroupWrapper.getDeviceInfoList();
    }

    if (deviceInfoList == null) {
      return;
    }

    for (DeviceInfo deviceInfo : deviceInfoList) {

      // Devices without supportRelatedStorage 1 are skipped entirely, including their per-camera
      // lookups below.
      if (deviceInfo.getSupports() == null
          || deviceInfo.getSupports().getSupportRelatedStorage() != 1) {
        //不是支持子通道的不需要请求下面的接口
        continue;
      }

      // The check above already requires supportRelatedStorage 1, so every device that gets here
      // enters this branch.
      if (deviceInfo.isShare()
          || DeviceModel.isSupportRelatedStorage(deviceInfo.getEnumModel())
          || deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
        //如果支持子通道,拉取主通道的下挂信息
        try {
          // Each remotely returned device carries its parent serial and channel, which are copied
          // onto the matching device held by CameraGroupHelper; devices not found there are
          // ignored.
          List<DeviceInfo> superList = DeviceRepository
              .getSubDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).remote();
          if (superList != null && superList.size() > 0) {
            for (DeviceInfo superDevice : superList) {
              DeviceInfo subDevice =
                  CameraGroupHelper.INSTANCE.getDeviceInfo(superDevice.getDeviceSerial());
              if (subDevice != null) {
                subDevice.getStatusInfo().setSuperDeviceSerial(superDevice.getStatusInfo()
                    .getSuperDeviceSerial());
                subDevice.getStatusInfo().setSuperDeviceChannelNo(superDevice.getStatusInfo()
                    .getSuperDeviceChannelNo());
              }
            }
          }
        } catch (VideoGoNetSDKException e) {
          // A network error is only printed, and the method carries on with the local per-camera
          // lookups.
          e.printStackTrace();
        }
      }

      // 获取子通道信息
      List<CameraInfo> oneInfoList = (deviceInfo.getCameraInfos());
      if (oneInfoList != null) {
        for (CameraInfo cameraInfo : oneInfoList) {
          // Local lookup by serial and channel; the result is stored under the camera id even when
          // it is null.
          DeviceInfo subDeviceInfo =
              (DeviceRepository.getSubDevice(cameraInfo.getDeviceSerial(),
                  cameraInfo.getChannelNo(), DeviceDataSource.ALL_FILTER).local());
          DeviceExtraInfoManager.INSTANCE.setSubDeviceInfo(cameraInfo.getCameraId(),
              subDeviceInfo);
        }
      }
    }
  }

  /**
   * Reads groups from local storage; a null result changes nothing.
   */
  @WorkerThread
  public static void reloadCameraGroup() {

    List<CameraGroup> cameraGroupList = (CameraGroupRepository.getCameraGroup().local());
    if (cameraGroupList != null) {
      LogUtil.d(TAG, "reloadCameraGroup setCameraGroupToMemoryCache");
      // The full list is cached before wrappers are looked up by id, and groups without a wrapper
      // are skipped.
      HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(cameraGroupList);
      //加载过分组后，分组页面变为不显示loading页面
      for (CameraGroup cameraGroup : cameraGroupList) {
        // 缓存设置
        CameraGroupWrapper cameraGroupWrapper =
            CameraGroupHelper.INSTANCE.getCameraGroupById(cameraGroup.getId());
        if (cameraGroupWrapper != null) {
          cameraGroupWrapper.setShowLoadingPage(false);

          // 写入内存缓存
          HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(cameraGroup.getId(), true, false);
        }
      }
    }
  }

  /**
   * Delegates storing of the group list to GroupListSortHelper.
   */
  public static void saveGroupInfoList(List<CameraGroupWrapper> cameraGroupList) {
    GroupListSortHelper.getInstance().saveGroupInfoList(cameraGroupList);
  }

  public static void sortCameraGroupList(List<CameraGroup> cameraGroupWrapperList){
    GroupListSortHelper.getInstance().sortGroupInfoList(cameraGroupWrapperList);
  }

  /**
   * Refreshes this group's devices from local storage only if the group still exists. Sub-device
   * links are then rebuilt for all common devices, not only this group's, and the group's
   * detectors are reloaded; both run even when the group is gone.
   */
  public static void reloadCameraGroup(int groupId) {

    // 缓存设置，分组可能已被删除
    CameraGroupWrapper cameraGroupWrapper =
        CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
    if (cameraGroupWrapper != null) {

      // 设置到缓存
      cameraGroupWrapper
          .setDeviceInfoList(DeviceRepository.getDevice(groupId, DeviceDataSource.ALL_FILTER)
              .local());

      cameraGroupWrapper.setShowLoadingPage(false);
    }

    GroupCameraListUtil.loadSubDeviceInfo();
    GroupCameraListUtil.loadGroupDetectors(groupId);
  }

  /**
   * Same steps as loadSubDeviceInfo(int), applied to every common device from CameraGroupHelper
   * instead of one group's list.
   */
  public static void loadSubDeviceInfo() {

    List<DeviceInfo> deviceInfoList = CameraGroupHelper.INSTANCE.getAllCommonDevice();

    if (deviceInfoList == null) {
      return;
    }

    for (DeviceInfo deviceInfo : deviceInfoList) {

      if (deviceInfo.getSupports() == null
          || deviceInfo.getSupports().getSupportRelatedStorage() != 1) {
        //不是支持子通道的不需要请求下面的接口
        continue;
      }

      if (deviceInfo.isShare()
          || DeviceModel.isSupportRelatedStorage(deviceInfo.getEnumModel())
          || deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
        //如果支持子通道,拉取主通道的下挂信息
        try {
          List<DeviceInfo> superList = DeviceRepository
              .getSubDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).remote();
          if (superList != null && superList.size() > 0) {
            for (DeviceInfo superDevice : superList) {
              DeviceInfo subDevice =
                  CameraGroupHelper.INSTANCE.getDeviceInfo(superDevice.getDeviceSerial());
              if (subDevice != null) {
                subDevice.getStatusInfo().setSuperDeviceSerial(superDevice.getStatusInfo()
                    .getSuperDeviceSerial());
                subDevice.getStatusInfo().setSuperDeviceChannelNo(superDevice.getStatusInfo()
                    .getSuperDeviceChannelNo());
              }
            }
          }
        } catch (VideoGoNetSDKException e) {
          e.printStackTrace();
        }
      }

      // 获取子通道信息
      List<CameraInfo> oneInfoList = (deviceInfo.getCameraInfos());
      if (oneInfoList != null) {
        for (CameraInfo cameraInfo : oneInfoList) {
          DeviceInfo subDeviceInfo =
              (DeviceRepository.getSubDevice(cameraInfo.getDeviceSerial(),
                  cameraInfo.getChannelNo(), DeviceDataSource.ALL_FILTER).local());
          DeviceExtraInfoManager.INSTANCE.setSubDeviceInfo(cameraInfo.getCameraId(),
              subDeviceInfo);
        }
      }
    }
  }
}
