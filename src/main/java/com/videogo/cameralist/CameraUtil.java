/*
 * Classifies devices and models for a device list and applies a per-device rate limit to privacy
 * operations. getOrder maps a device to one of the DEVICE_TYPE ranks, and the isSupport and
 * isRouter checks test a model against fixed sets or parse a model string. Other helpers compare
 * two timestamp strings, check an encrypted device's local password against its stored hash, and
 * count list entries for a group. The privacy rate limit uses one shared static map: callers check
 * with isOperatePrivicyTooFast, then call refreshOperatePrivicyLastTime when the operation goes
 * ahead.
 */
package com.videogo.cameralist;

import android.text.TextUtils;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.MD5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CameraUtil {

    /**
     * Ranks returned by getOrder, from 1 to 8; DEVICE_TYPE_UNKNOWN is both the fallback and the
     * result for a null device.
     */
    public static final int            DEVICE_TYPE_IPC      = 1;
    public static final int            DEVICE_TYPE_D        = 2;
    public static final int            DEVICE_TYPE_A_R      = 3;
    public static final int            DEVICE_TYPE_N        = 4;
    public static final int            DEVICE_TYPE_ROUTER   = 5;
    public static final int            DEVICE_TYPE_PLUG     = 6;
    public static final int            DEVICE_TYPE_DOOR_LOCK = 7;
    public static final int            DEVICE_TYPE_UNKNOWN  = 8;
    /**
     * Device id to the System.currentTimeMillis() value of its last recorded privacy operation;
     * only refreshOperatePrivicyLastTime writes to it, and being static it is shared by all
     * callers.
     */
    public static HashMap<String, Long> mapC6PrivacyOprate = new HashMap<>();
    /**
     * Minimum gap between privacy operations on one device: 10 * 1000 = 10,000 ms.
     */
    public static long privacyOperateInterval = 10 * 1000;


    /**
     * A 1-channel device gives false and a 4-channel device gives true; the argument and its
     * device info must not be null.
     */
    public static boolean isMultiDevice(DeviceInfoEx deviceInfoEx) {
        return deviceInfoEx.getDeviceInfo().getChannelNumber() > 1;
    }



    /**
     * The tests run in order and the first match wins. A camera model whose first key starts with
     * "CS-" is ranked as IPC before any category is checked. Then the IPC model is tried, then
     * each category in turn, and anything else falls to DEVICE_TYPE_UNKNOWN.
     */
    public static int getOrder(DeviceInfoEx deviceInfo) {
        if (deviceInfo == null) {
            return DEVICE_TYPE_UNKNOWN;
        }
        DeviceModel deviceModel = deviceInfo.getEnumModel();
        if (deviceModel.isCamera() && deviceModel.getKey()[0].startsWith("CS-")) {
            return DEVICE_TYPE_IPC;
        } else if (deviceModel == DeviceModel.IPC) {
            return DEVICE_TYPE_IPC;
        } else if (deviceModel.getCategory() == DeviceCategory.DIGITAL_VIDEO_RECORDER) {
            return DEVICE_TYPE_D;
        } else if (deviceModel.getCategory() == DeviceCategory.VIDEO_BOX || deviceModel.getCategory() == DeviceCategory.ALARM_BOX) {
            return DEVICE_TYPE_A_R;
        } else if (deviceModel.getCategory() == DeviceCategory.NETWORK_VIDEO_RECORDER) {
            return DEVICE_TYPE_N;
        } else if (deviceModel.getCategory() == DeviceCategory.ROUTER) {
            return DEVICE_TYPE_ROUTER;
        } else if (deviceModel.getCategory() == DeviceCategory.PLUG) {
            return DEVICE_TYPE_PLUG;
        } else if (deviceModel.getCategory() == DeviceCategory.DOORLOCK) {
            return DEVICE_TYPE_DOOR_LOCK;
        } else {
            return DEVICE_TYPE_UNKNOWN;
        }
    }

    /**
     * Whitelist: true only for the models listed. Every other model gives false, including null,
     * since null equals none of the constants.
     */
    public static boolean isSupportWifi(DeviceModel deviceModel) {
        if (deviceModel == DeviceModel.C1) {
            return true;
        } else if (deviceModel == DeviceModel.C2) {
            return true;
        } else if (deviceModel == DeviceModel.C2S) {
            return true;
        } else if (deviceModel == DeviceModel.C2_2) {
            return true;
        } else if (deviceModel == DeviceModel.C2_MINI) {
            return true;
        } else if (deviceModel == DeviceModel.C2C) {
            return true;
        } else if (deviceModel == DeviceModel.H2C) {
            return true;
        } else if (deviceModel == DeviceModel.C2S_BD) {
            return true;
        } else if (deviceModel == DeviceModel.C2W) {
            return true;
        } else if (deviceModel == DeviceModel.CO2) {
            return true;
        } else if (deviceModel == DeviceModel.H2S) {
            return true;
        } else if (deviceModel == DeviceModel.C6) {
            return true;
        } else if (deviceModel == DeviceModel.A1) {
            return true;
        } else if (deviceModel == DeviceModel.A1C) {
            return true;
        }else if (deviceModel == DeviceModel.F1) {
            return true;
        } else if (deviceModel == DeviceModel.C2_ALL) {
            return true;
        } else if (deviceModel == DeviceModel.C2C_ALL) {
            return true;
        } else if (deviceModel == DeviceModel.C3S_WIFI) {
            return true;
        } else if (deviceModel == DeviceModel.C3C) {
            return true;
        }else  if (deviceModel == DeviceModel.C3_WIFI) {
            return true;
        }else if (deviceModel == DeviceModel.C4S_WIFI) {
            return true;
        } else if (deviceModel == DeviceModel.C4_WIFI) {
            return true;
        }else if (deviceModel == DeviceModel.MINI) {
            return true;
        }else if (deviceModel == DeviceModel.C1S) {
            return true;
        }else if (deviceModel == DeviceModel.C6T) {
            return true;
        }else if (deviceModel == DeviceModel.T30) {
            return true;
        }else if (deviceModel == DeviceModel.DH1) {
            return true;
        }else if (deviceModel == DeviceModel.DL) {
            return true;
        }else if (deviceModel == DeviceModel.LT) {
            return true;
        }else if (deviceModel == DeviceModel.T50) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Blacklist, the reverse of the whitelist above: null and the listed models give false, and
     * every other model gives true.
     */
    public static boolean isSupportNetWork(DeviceModel deviceModel) {
        if (deviceModel == null)
        {
            return false;
        }

        if(deviceModel == DeviceModel.OTHER
                || deviceModel == DeviceModel.IPC
                || deviceModel == DeviceModel.DVR
                || deviceModel == DeviceModel.A1
                || deviceModel == DeviceModel.F1
                || deviceModel == DeviceModel.MINI
                || deviceModel == DeviceModel.C2_MINI
                || deviceModel == DeviceModel.A1C
                || deviceModel == DeviceModel.C2C
                || deviceModel == DeviceModel.H2C
                || deviceModel == DeviceModel.C2C_ALL
                || deviceModel == DeviceModel.DL
                || deviceModel == DeviceModel.LT
                || deviceModel == DeviceModel.T30
                || deviceModel == DeviceModel.T50
                || deviceModel == DeviceModel.DH1
                || deviceModel == DeviceModel.KW1S)
        {
            return false;
        }

        return true;
    }

    /**
     * If the enum lookup finds no whitelisted model, the third dash-separated segment decides.
     * "AA-BB-3W" splits into AA, BB, 3W and gives true, while "AA-BB" has only two segments and
     * gives false. The check for "W" is case sensitive.
     */
    public static boolean isSupportWifi(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }

        DeviceModel enumModel = DeviceModel.getDeviceModel(deviceModel);
        if (enumModel != null && isSupportWifi(enumModel)) {
            return true;
        }


        String split[] = deviceModel.split("-");
        if (split.length < 3) {
            return false;
        }

        String sr = split[2];
        if (sr.contains("W")) {
            return true;
        }
        return false;
    }

    /**
     * Only strings starting with "CS-" go on to the enum lookup. A string the lookup cannot map
     * becomes null, and the null check in the overload above then gives false.
     */
    public static boolean isSupportNetWork(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel))
        {
            return false;
        }

        if (!deviceModel.startsWith("CS-"))
        {
            return false;
        }

        return isSupportNetWork(DeviceModel.getDeviceModel(deviceModel));

    }

    /**
     * An unencrypted device always passes. An encrypted one (flag 1) needs a non-empty local
     * password whose double MD5 equals the device's stored encrypted password.
     */
    public static boolean isSupportCapture(DeviceInfoEx deviceInfo) {
        // 判断是否为加密设备
        if (deviceInfo.getIsEncrypt() == 1) {
            // 获取本地存储的密码
            String password = deviceInfo.getPassword();
            if (TextUtils.isEmpty(password))
            {
                return false;
            }
            // 判断密码是否一致
            if (!TextUtils.equals(deviceInfo.getEncryptPwd(), MD5Util.getTwiceMD5String(password))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 1 when the first time is earlier, -1 when it is later and 0 when they are equal. For
     * example, a first value one second before the second returns 1. It also returns 0 for an
     * empty string or a parse failure, so 0 alone does not mean equal.
     */
    public static int dateCompare(String ts_camera_bag, String ts_camera_bag1) {
        int res = 0;

        if (TextUtils.isEmpty(ts_camera_bag))
        {
            return res;
        }

        if (TextUtils.isEmpty(ts_camera_bag1))
        {
            return res;
        }
        // SimpleDateFormat is not thread-safe, so a new instance is built on each call rather than
        // shared.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());

        try {
            Date date = format.parse(ts_camera_bag);
            Date date1 = format.parse(ts_camera_bag1);
            if (date.getTime() == date1.getTime()) {
                res = 0;
            } else if (date.getTime() < date1.getTime()) {
                res = 1;
            } else {
                res = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean isRouter(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        return deviceModel.getCategory() == DeviceCategory.ROUTER;
    }


    /**
     * 节点c6最新隐私设置操作请求是否过于频繁
     */
    public static boolean isOperatePrivicyTooFast(String deviceId) {

        // The field is public and can be reassigned, so a null map is replaced before it is read.
        if (mapC6PrivacyOprate == null)
        {
            mapC6PrivacyOprate = new HashMap<>();
        }

        Long value = mapC6PrivacyOprate.get(deviceId);

        // A device never refreshed counts as last operated at time 0, so the interval is the whole
        // current time and the result is false.
        long lastClickTime = value == null ? 0 : value;
        long interval =  System.currentTimeMillis() - lastClickTime;
        // Example: a refresh at time T and a check at T + 4,000 ms gives 4,000 < 10,000, so the
        // operation is too fast; from T + 10,000 it is allowed. This method records nothing
        // itself.
        if (interval < privacyOperateInterval) {
            return true;
        }
        return false;
    }

    /**
     * {更新节点c6最新隐私设置操作时间}
     */
    public static void refreshOperatePrivicyLastTime(String deviceId) {
        // Overwrites any earlier time for the same id, so the next check measures from this
        // moment.
        mapC6PrivacyOprate.put(deviceId,System.currentTimeMillis());
    }


    /**
     * Counts one entry per device in the group. Each device with more than one channel also adds
     * one entry per camera whose channel number is not 0, so a 4-channel device with cameras on
     * channels 1 to 4 adds 1 + 4 = 5. A null group gives 0.
     */
    public static int getDeviceCount(CameraGroupWrapper groupWrapper) {
        if(groupWrapper == null) {
            return 0;
        }

        int resCount = 0;
        // Uses the local() result of the repository query for the group's id, passing an empty
        // filter array.
        List<DeviceInfo> deviceInfoList = DeviceRepository.getDevice(groupWrapper.getId(), new DeviceDataSource.DeviceFilter[0]).local();
        if(deviceInfoList != null) {
            for(DeviceInfo deviceInfo : deviceInfoList) {
                resCount++;
                if(deviceInfo.getChannelNumber() > 1) {
                    List<CameraInfo> cameraInfoList = deviceInfo.getCameraInfos();
                    if(cameraInfoList != null) {
                        for(CameraInfo cameraInfo : cameraInfoList) {
                            if(cameraInfo.getChannelNo() != 0) {
                                resCount++;
                            }
                        }
                    }
                }
            }
        }
        return resCount;
    }

}
