/*
 * Turns device and camera data into list rows for adapters. Each update method clears its output
 * list and rebuilds it device by device. A device's channel 0, when present, becomes its own row
 * first, and the remaining cameras are split into rows of two when there are more than two;
 * otherwise they share a single row. The first two methods also record in the wrapper's
 * bigModeRealPosition which row each device starts at. The channel-0 row comes from sorting the
 * device's own camera list and removing its first element, so the caller's data is changed.
 */
package com.videogo.cameralist;

import android.util.SparseArray;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * 功能: CameraAdapterItem封装工具类
 */
public class CameraAdapterItemPackUtil {

    /**
     * A null list yields false; the loop stops at the first camera with channel number 0.
     */
    public static boolean hasChannel0(List<CameraInfoEx> camerainfoex) {
        boolean res = false;
        if (camerainfoex != null) {
            for (CameraInfoEx e : camerainfoex) {
                if (e.getChannelNo()==0) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Same test as hasChannel0, for the CameraInfo model type.
     */
    public static boolean listHasChannel0(List<CameraInfo> camerainfo) {
        boolean res = false;
        if (camerainfo != null) {
            for (CameraInfo e : camerainfo) {
                if (e.getChannelNo()==0) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 更新展示界面的设备camera列表数据
     */
    public static void updateDeviceCameraShowData(CameraGroupWrapper cameraGroupWrapper, List<DeviceCameraAdapterItemInfo> showData, List<DeviceInfo> deviceInfoList) {
        // 清空
        SparseArray<Integer> bigModeRealPosition = cameraGroupWrapper.getBigModeRealPosition();
        // Both outputs are rebuilt from scratch, since stale positions would point at old rows.
        bigModeRealPosition.clear();
        showData.clear();

        for ( int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            // 记录真实下标
            bigModeRealPosition.put(i, showData.size());
            List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
            if(listHasChannel0(cameraInfos)) {
                // 将主通道插入第一个
                Collections.sort(cameraInfos, new Comparator<CameraInfo>() {
                    @Override
                    public int compare(CameraInfo o1, CameraInfo o2) {
                        // Orders cameras of the same device by ascending channel number, so
                        // channel 0 comes first; pairs from different devices or with equal
                        // channels compare as equal.
                        if (o1.getDeviceSerial().equals(o2.getDeviceSerial()) && o1.getChannelNo() != o2.getChannelNo()) {
                            return o1.getChannelNo() > o2.getChannelNo() ? 1 : -1;
                        }
                        return 0;
                    }
                });
                List<CameraInfo> cameralist = new ArrayList<>();
                cameralist.add(cameraInfos.get(0));
                DeviceCameraAdapterItemInfo deviceCameraAdapterItemInfo = new DeviceCameraAdapterItemInfo(deviceInfo, cameralist);
                showData.add(deviceCameraAdapterItemInfo);
                // Removes channel 0 from the device's own list so that it isn't repeated in the
                // rows below; this changes deviceInfo's camera list.
                cameraInfos.remove(0);
            }
            List<CameraInfo> cameraInfoList = null;
            // Pairing example: five remaining cameras give rows [c0,c1], [c2,c3] and [c4]. The
            // last row is closed by the end-of-list check, because j=4 is even.
            if (cameraInfos != null && cameraInfos.size() > 2) {// 大于2的需要拆分
                for (int j = 0; j < cameraInfos.size(); j++) {
                    if (j % 2 == 0) {
                        cameraInfoList = new ArrayList<>();
                        cameraInfoList.add(cameraInfos.get(j));
                    } else {
                        cameraInfoList.add(cameraInfos.get(j));
                    }

                    // 装满两条或者到最后一个
                    if (((j + 1) % 2 == 0) || (j == cameraInfos.size() - 1)) {
                        DeviceCameraAdapterItemInfo deviceCameraAdapterItemInfo = new DeviceCameraAdapterItemInfo(deviceInfo, cameraInfoList);
                        showData.add(deviceCameraAdapterItemInfo);
                    }

                }
            } else {
                // Two or fewer cameras share one row holding the device's list itself, which may
                // be empty or null.
                DeviceCameraAdapterItemInfo deviceCameraAdapterItemInfo = new DeviceCameraAdapterItemInfo(deviceInfo, cameraInfos);
                showData.add(deviceCameraAdapterItemInfo);
            }

        }
    }


    /**
     * 更新展示界面（设备或camera列表）数据
     */
    public static void updateDeviceShowData(CameraGroupWrapper cameraGroupWrapper, List<CameraAdapterItemInfo> showData, List<DeviceInfoEx> deviceInfoExList) {
        // 清空
        SparseArray<Integer> bigModeRealPosition = cameraGroupWrapper.getBigModeRealPosition();
        bigModeRealPosition.clear();
        showData.clear();

        for ( int i = 0; i < deviceInfoExList.size(); i++) {
            DeviceInfoEx deviceInfoEx = deviceInfoExList.get(i);
            // Order value from CameraUtil; only the value 2 is tested below.
            int showStatus = CameraUtil.getOrder(deviceInfoEx);

            // 记录真实下标
            bigModeRealPosition.put(i, showData.size());
            List<CameraInfoEx> cameraInfoExList = cameraGroupWrapper.getCameraListByDeviceId(deviceInfoEx.getDeviceID());
            // Channel 0 is left out of the count because it gets its own row.
            int cameraCount;
            if (cameraInfoExList == null) {
                cameraCount = 0;
            } else if (hasChannel0(cameraInfoExList)){
                cameraCount = cameraInfoExList.size() - 1;
            }
            else {
                cameraCount = cameraInfoExList.size();
            }

            // The OR includes cameraCount >= 2, and the inner test needs cameraCount > 1. So a
            // device-only row is added exactly for devices without channel 0 that have at least
            // two cameras; showStatus and related-device support don't change the outcome.
            if ((showStatus == 2 || deviceInfoEx.getSupportRelatedDevice() == 4 || cameraCount >= 2) && !hasChannel0(cameraInfoExList)) {
                if (cameraCount>1) {
                    List<CameraInfoEx> cameralist = new ArrayList<>();
                    CameraAdapterItemInfo cameraAdapterItemInfo = new CameraAdapterItemInfo(null, deviceInfoEx);
                    showData.add(cameraAdapterItemInfo);
                }
            }
            // Same channel-0-first sort and removal as in updateDeviceCameraShowData, applied to
            // the list returned by getCameraListByDeviceId.
            if(hasChannel0(cameraInfoExList)) {
                // 将主通道插入第一个
                Collections.sort(cameraInfoExList, new Comparator<CameraInfoEx>() {
                    @Override
                    public int compare(CameraInfoEx o1, CameraInfoEx o2) {
                        if (o1.getDeviceID().equals(o2.getDeviceID()) && o1.getChannelNo() != o2.getChannelNo()) {
                            return o1.getChannelNo() > o2.getChannelNo() ? 1 : -1;
                        }
                        return 0;
                    }
                });
                List<CameraInfoEx> cameralist = new ArrayList<>();
                cameralist.add(cameraInfoExList.get(0));
                CameraAdapterItemInfo cameraAdapterItemInfo = new CameraAdapterItemInfo(cameralist, deviceInfoEx);
                showData.add(cameraAdapterItemInfo);
                cameraInfoExList.remove(0);
            }
            List<CameraInfoEx> cameraInfos = null;
            // Unlike the method above, splitting also requires the device to be online, so an
            // offline device with many cameras gets one row holding them all.
            if (cameraInfoExList != null && cameraInfoExList.size() > 2 && deviceInfoEx.isOnline()) {// 大于2的需要拆分
                for (int j = 0; j < cameraInfoExList.size(); j++) {
                    if (j % 2 == 0) {
                        cameraInfos = new ArrayList<>();
                        cameraInfos.add(cameraInfoExList.get(j));
                    } else {
                        cameraInfos.add(cameraInfoExList.get(j));
                    }

                    // 装满两条或者到最后一个
                    if (((j + 1) % 2 == 0) || (j == cameraInfoExList.size() - 1)) {
                        CameraAdapterItemInfo cameraAdapterItemInfo = new CameraAdapterItemInfo(cameraInfos, deviceInfoEx);
                        showData.add(cameraAdapterItemInfo);
                    }

                }
            } else {
                CameraAdapterItemInfo cameraAdapterItemInfo = new CameraAdapterItemInfo(cameraInfoExList, deviceInfoEx);
                showData.add(cameraAdapterItemInfo);
            }
            if (deviceInfoEx.getDeviceID().equals("A00000008")) {
                LogUtil.d("CameraAdapterItemPackUtil", "data size: " + showData.size());
            }
        }
    }

    /**
     * 更新体验版展示界面数据
     */
    public static void updateExperienceShowData(CameraGroupWrapper cameraGroupWrapper, List<DeviceCameraAdapterItemInfo> showData) {

        // Returns leaving showData untouched when the wrapper has no devices. No
        // bigModeRealPosition is kept here, and channel 0 gets no row of its own.
        List<DeviceInfo> deviceInfoList = cameraGroupWrapper.getDeviceInfoList();
        if (deviceInfoList == null) return;
        if (showData != null) {
            showData.clear();
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            List<CameraInfo> cameraInfoList = deviceInfo.getCameraInfos();
            if (cameraInfoList != null && cameraInfoList.size() > 2 && cameraInfoList.size() != 0) {
                List<CameraInfo> cameraInfos = null;
                for (int j = 0; j < cameraInfoList.size(); j++) {
                    if (j % 2 == 0) {
                        cameraInfos = new ArrayList<>(2);
                        cameraInfos.add(cameraInfoList.get(j));
                    } else {
                        cameraInfos.add(cameraInfoList.get(j));
                    }

                    // 装满两条或者到最后一个
                    if (((j + 1) % 2 == 0) || (j == cameraInfoList.size() - 1)) {
                        DeviceCameraAdapterItemInfo deviceCameraAdapterItemInfo = new DeviceCameraAdapterItemInfo(deviceInfo, cameraInfos);
                        showData.add(deviceCameraAdapterItemInfo);
                        // With more than two cameras, the first row is emitted at j=1 and gets the
                        // first flag; the last row gets the last flag. For example, three cameras
                        // give [c0,c1] marked first and [c2] marked last.
                        if (j == 0 || j == 1) {
                            deviceCameraAdapterItemInfo.setFirst(true);
                        }

                        if (j == cameraInfoList.size() - 1) {
                            deviceCameraAdapterItemInfo.setLast(true);
                        }
                    }

                }
            } else {
                DeviceCameraAdapterItemInfo deviceCameraAdapterItemInfo = new DeviceCameraAdapterItemInfo(deviceInfo, cameraInfoList);
                showData.add(deviceCameraAdapterItemInfo);
                // A device shown in a single row is both first and last.
                deviceCameraAdapterItemInfo.setFirst(true);
                deviceCameraAdapterItemInfo.setLast(true);
            }


        }
    }

}
