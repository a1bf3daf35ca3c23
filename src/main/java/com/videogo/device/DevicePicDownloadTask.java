/*
 * Downloads a device model's pictures through DevicePicManager on the running thread. It then
 * moves the model from the manager's executing list to its executed list and posts a
 * DevicePicEvent on the default EventBus. All three fields must be set before run; a null
 * devicePicPrefix throws before any download starts.
 */
package com.videogo.device;

import com.videogo.constant.UrlManager;
import com.videogo.eventbus.DevicePicEvent;
import com.videogo.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DevicePicDownloadTask implements Runnable {
    public String deviceModel;
    public String devicePicPrefix;
    public DevicePicManager manager;

    @Override
    public void run() {
        // A prefix starting with "http" is used as is. Otherwise it is appended to the statics
        // base URL plus "/device"; for example, "/x/" becomes base + "/device/x/".
        DevicePicManager.runDownloadDevicePics(manager, deviceModel, devicePicPrefix.startsWith("http") ? devicePicPrefix : (new StringBuilder()).append(UrlManager.getInstance().getUrl(UrlManager.URL_STATICS)).append("/device").append(devicePicPrefix).toString());
        // The list updates happen only after every picture type has been attempted, since the
        // download call blocks.
        DevicePicManager.getExecutingDeviceModelList(manager).remove(deviceModel);
        DevicePicManager.getExecutedDeviceModelList(manager).add(deviceModel);
        // Posted even when some picture types failed, because downloadDevicePics only logs
        // failures.
        EventBus.getDefault().post(new DevicePicEvent(deviceModel));
        LogUtil.infoLog("DevicePicManager", (new StringBuilder()).append("EventBus post DevicePicEvent deviceModel: ").append(deviceModel).toString());
    }
}
