/*
 * Bridges React Native screens to the native device, camera, group and resource repositories. Each
 * @ReactMethod reads or writes local repository data and reports back through a Callback or
 * Promise, usually as JSON text or bridge maps and arrays. Some methods start a remote fetch, and
 * some post EventBus events so native pages refresh. Many lookups are posted to a main-looper
 * Handler, so their callbacks fire later on the main thread rather than inside the bridge call.
 * One instance is kept per ReactApplicationContext, created through getInstance and dropped when
 * the catalyst instance is destroyed.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.reflect.TypeToken;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.eventbus.smartevent.SceneChangedEvent;
import com.videogo.eventbus.videogoevent.NoVideoDataRefreshEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.ChimeMusic;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.GroupInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.resources.GroupListSortHelper;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalVariable;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.MainNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此moudle中提供RN访问Native提供的方法，主要是Native与RN，RN与Native之间数据传递的方法
 * 提供的方法都需要用方法声明为@ReactMethod,否则RN访问不到
 **/
public class EZRNDeviceDataMoudle extends ReactContextBaseJavaModule
        implements ActivityEventListener {

    /**
     * Also returned by getName, so JS code reaches this module under this exact string; renaming
     * it changes the JS-side module name.
     */
    private static final String TAG = "EZRNDeviceDataMoudle";
    /**
     * Registry of modules keyed by React context, so each context gets one module; getInstance
     * fills it and onCatalystInstanceDestroy removes the entry.
     */
    private static Map<ReactApplicationContext, EZRNDeviceDataMoudle> INSTANCES = new HashMap<>();
    private ReactApplicationContext mReactContext;
    private Handler mHandler;


    /**
     * Private so that instances come only from getInstance, which also records them in INSTANCES.
     * The module registers itself as an activity event listener here and unregisters on destroy.
     */
    private EZRNDeviceDataMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        mReactContext.addActivityEventListener(this);
        // Bound to the main looper, so every runnable posted by the methods below runs on the UI
        // thread after the bridge call has returned.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // The listener removal and registry cleanup below undo what the constructor and
        // getInstance set up; without them the destroyed context and this module would stay
        // reachable from the static map.
        super.onCatalystInstanceDestroy();
        mReactContext.removeActivityEventListener(this);
        // The same class lock that getInstance takes, so INSTANCES and INSTANCE are not changed
        // here while getInstance is creating a module.
        synchronized (EZRNDeviceDataMoudle.class) {
            INSTANCES.remove(mReactContext);
            // INSTANCE is cleared only if it still points at this module, so a module belonging to
            // another live context is left in place.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Builds a picture URL from the SPECIAL_DEVICE object in the resource's ext-info JSON. It
     * returns "" for a null resource, a missing SPECIAL_DEVICE object or unparsable JSON, because
     * the JSONException is caught and printed.
     */
    private String getCarDvrDevicePic(AiResourceInfo aiResourceInfo) {
        String devicePicUrl = "";
        if (aiResourceInfo != null){
            String extJson = aiResourceInfo.getExtInfoJson();
            JSONObject extJsonObj= null;
            try {
                extJsonObj = new JSONObject(extJson);
                JSONObject specialDevice = extJsonObj.optJSONObject("SPECIAL_DEVICE");
                if (specialDevice!=null){
                    // optString yields "" when devicePicPrefix is absent, so a SPECIAL_DEVICE
                    // object without that key gives "1.png"; with prefix "p/x_" the result is
                    // "p/x_1.png".
                    devicePicUrl = specialDevice.optString("devicePicPrefix") + "1.png";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return devicePicUrl;
    }
    /**
     * The module handed out most recently by getInstance. onCatalystInstanceDestroy clears it when
     * it is the destroyed module.
     */
    private static EZRNDeviceDataMoudle INSTANCE = null;

    /**
     * Looks up the module for this context first, and only when none exists creates one under the
     * class lock and registers it. A context that already has a module always gets that same
     * object back.
     */
    public static EZRNDeviceDataMoudle getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null){
            synchronized (EZRNDeviceDataMoudle.class){
                if (INSTANCE == null){
                    INSTANCE = new EZRNDeviceDataMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取非分享的chime设备列表
     */
    @ReactMethod
    public void LoadChimeList(final Callback successBack) {

        DeviceDataSource.DeviceFilter[] allFilter = DeviceDataSource.ALL_FILTER;
        // Local-only query for devices whose deviceType contains the given text, ordered by status
        // and then by name; no network request is made.
        Query query = new Query()
                .contains("deviceType", "CS-CMT-CHIME")
                .sort("status", true)
                .sort("name", true);
        final List<DeviceInfo> deviceInfos = DeviceRepository.getDevice(query, allFilter).local();
        if (deviceInfos != null) {
            int length = deviceInfos.size();
            // Removes shared devices from the list in place. After each removal i and length are
            // both decremented, so the element that moved into slot i is checked next and the loop
            // stops at the new end. Example: [shared, own, shared] ends as [own].
            for (int i = 0; i < length; i++) {
                if (deviceInfos.get(i).isShare()) {
                    deviceInfos.remove(i);
                    length--;
                    i--;
                }
            }
        }
        // 参数为要传递的数据
        successBack.invoke(JsonUtils.toJson(deviceInfos));
    }

    @ReactMethod
    public void showCameraSettingWithDeviceSerial(String deviceSerial, int channelNo, ReadableMap param) {

    }


    /**
     * Neither argument is read; any call simply makes the group helper reload all groups.
     */
    @ReactMethod
    public void associateBackWithResult(boolean isSuccess, ReadableMap deviceInfoDic) {
        CameraGroupHelper.INSTANCE.refreshAllGroup();
    }

    @ReactMethod
    public void changeCameraNameByDeviceSerial(String deviceSerial, int channelNo, String newName) {

        // Only the local camera cache is renamed and saved. An unknown serial/channel pair returns
        // silently with no error sent back to JS.
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        if (cameraInfo == null) {
            return;
        }
        cameraInfo.setCameraName(newName);
        CameraRepository.saveCamera(cameraInfo).local();
        return;
    }

    @ReactMethod
    public void getAIResource(final String deviceSerial, int channelNo, final Callback successBack) {
        // Both lookups run before the callback null check, so they happen even when no callback
        // was passed.
        AiResourceInfo resourceInfo = DeviceRepository.getAiResource(deviceSerial, channelNo).local();
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (successBack == null) {
            return;
        }
        String result = "";
        // A null resource makes the first call in this block throw; the Throwable catch then
        // leaves result as "" and the callback still fires with an empty string.
        try {
            resourceInfo.setDeviceInfo(deviceInfo);
            // Copies the raw ext-info JSON into the string field so it appears in the serialized
            // output; updateAiResource copies it the other way before saving.
            resourceInfo.setExtInfosStr(resourceInfo.getExtInfoJson());
            result = JsonUtils.toJson(resourceInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        successBack.invoke(result != null ? result : "");
    }

    @ReactMethod
    public void getAllDevicePwd(final Callback successBack) {

        // Reads every stored device password and returns a map from serial to encrypted value.
        // Entries whose encryption throws are skipped, so the map may hold fewer keys than were
        // stored.
        Map<String, String> sDeviceDevicePwds = DevPwdUtil.getAllPwd(mReactContext);
        WritableMap map = new WritableNativeMap();
        for (Map.Entry<String, String> entry : sDeviceDevicePwds.entrySet()) {
            try {
                // Both cipher inputs come from the current user id: its raw bytes, and a SHA-256
                // digest of EncryptUtils.toByte applied to it. The ciphertext is sent to JS as
                // lowercase hex.
                byte[] encrypt = EncryptUtils.AES.encrypt((GlobalVariable.USER_ID.get()).getBytes(), EncryptUtils.SHA256.digest(EncryptUtils.toByte(GlobalVariable.USER_ID.get())), entry.getValue().getBytes());
                String pwd = EncryptUtils.toLowerHex(encrypt);

                map.putString(entry.getKey(), pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 参数为要传递的数据
        successBack.invoke(map);
    }


    @ReactMethod
    public void getCameraCoverMode(final String deviceSerial, final int chanalNo, final Callback successBack) {
        // Runs on the main thread; the callback receives the cover mode from the camera's
        // CameraInfoEx wrapper.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "getCameraCoverMode:" + deviceSerial + "," + deviceSerial + ",chanalNo:" + chanalNo);

                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, chanalNo).local();
                if (cameraInfo != null) {
                    successBack.invoke(CameraInfoEx.getInstance(cameraInfo).getCoverMode());
                } else {
                    // An unknown camera reports 0 instead of leaving the callback unanswered.
                    successBack.invoke(0);
                }


            }
        });

    }

    @ReactMethod
    public void getCameraResource(String deviceSerial, int channelNo, final Callback successBack) {
        // A missing resource yields "" instead of the JSON text; serialization errors are caught,
        // and the callback fires with "" too.
        CameraResourceInfo cameraResourceInfo = DeviceRepository.getCameraResources(deviceSerial, channelNo).local();
        if (successBack == null) {
            return;
        }
        String result = "";
        try {
            result = cameraResourceInfo == null ? "" : JsonUtils.toJson(cameraResourceInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        successBack.invoke(result != null ? result : "");
    }

    @ReactMethod
    public void getCurrentGroupList(final Callback successBack) {
        // Fetches groups from the server. The callback fires exactly once, on either the error or
        // the result path.
        CameraGroupRepository.getCameraGroup()
                .asyncRemote(new AsyncListener<List<CameraGroup>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        super.onError(error);
                        // On a network error the callback gets the groups the helper already
                        // holds, so JS still receives a list.
                        List<CameraGroup> result = CameraGroupHelper.INSTANCE.getAllCameraGroup();
                        // 参数为要传递的数据
                        successBack.invoke(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onResult(List<CameraGroup> result, From from) {
                        // Sorted before being stored in the helper, so the helper's list and the
                        // JSON sent to JS share one order.
                        GroupListSortHelper.getInstance().sortGroupInfoList(result);
                        CameraGroupHelper.INSTANCE.setCameraGroups(result);
                        // 将要传递的值传入，并调用
                        successBack.invoke(JsonUtils.toJson(result));
                        // Compared after the list is stored: when the helper's list size differs
                        // from the fetched size, a RefreshAllGroupEvent(true) is posted. This runs
                        // after the callback.
                        if (result != null && CameraGroupHelper.INSTANCE.getAllCameraGroup().size() != result.size()) {
                            EventBus.getDefault().post(new RefreshAllGroupEvent(true));
                        }
                    }
                });
    }

    @ReactMethod
    public void getDeviceInfoAndGroupName(final String deviceSerial, final int channelNo, final Callback callback) {
        // Resolves the group by falling back step by step: the resource for serial/channel first,
        // then the camera record when the channel is nonzero, then the device's first group
        // relation when the channel is 0.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                CameraGroup cameraGroup = null;
                if (deviceInfo != null) {
                    final ResourceInfo resourceInfo = DeviceRepository.getResource(deviceSerial, channelNo).local();
                    if (resourceInfo != null) {
                        cameraGroup = CameraGroupRepository.getCameraGroup(resourceInfo.getGroupId()).local();
                    } else if (channelNo != 0) {
                        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
                        if (cameraInfo != null) {
                            cameraGroup = CameraGroupRepository.getCameraGroup(cameraInfo.getGroupId()).local();
                        }
                    } else {


                        // Channel 0 with no resource row: the device-to-group relations are used,
                        // and only the first relation counts even if the device sits in several
                        // groups.
                        List<DeviceGroupRelation> deviceGroupRelations = DeviceRepository.getDeviceGroupRelations(deviceInfo.getDeviceSerial()).local();

                        if (deviceGroupRelations != null && !deviceGroupRelations.isEmpty()) {
                            DeviceGroupRelation relation = deviceGroupRelations.get(0);
                            cameraGroup = CameraGroupRepository.getCameraGroup(relation.getGroupId()).local();
                        }
                    }
                }

                // The device JSON is sent only together with a group name. A device that exists
                // but has no resolvable group still gets ("", ""), the same as an unknown device.
                if (cameraGroup != null) {
                    // 将要传递的值传入，并调用
                    callback.invoke(JsonUtils.toJson(deviceInfo), cameraGroup.getName());
                    return;
                }
                callback.invoke("", "");
            }
        });


    }


    @ReactMethod
    public void getDeviceInfoBySerial(final String deviceSerial, Callback callback) {

        // An unknown serial leaves the callback unanswered; getNewDeviceInfoBySerial answers "" in
        // that case instead.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo != null) {

                    // 参数为要传递的数据
                    callback.invoke(deviceInfo.toJson());
                }

            }
        });

    }


    @ReactMethod
    public void getDevicePwdBySerial(String deviceSerial, Callback callback) {
        // A known device chooses the password slot by its supportChangeSafePasswd value. Example:
        // a device reporting 1 reads only slot 1.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        String devicePwd = "";
        if (deviceInfo != null) {
            int supportChangePwd = deviceInfo.getSupports().getSupportChangeSafePasswd();
            devicePwd = DevPwdUtil.getPwd(mReactContext, deviceSerial, supportChangePwd);
        } else {
            // With no device record, slot 1 is tried first and slot 0 only when slot 1 is empty.
            devicePwd = DevPwdUtil.getPwd(mReactContext, deviceSerial, 1);
            if (TextUtils.isEmpty(devicePwd)) {
                devicePwd = DevPwdUtil.getPwd(mReactContext, deviceSerial, 0);
            }

        }
        // 将要传递的值传入，并调用
        if (TextUtils.isEmpty(devicePwd)) {
            // An empty password is sent as "" without encryption; encryption failures also end in
            // "".
            callback.invoke("");
            return;
        }
        try {
            // Uses the same user-id-derived cipher and lowercase hex output as getAllDevicePwd, so
            // both methods return values in one format.
            byte[] encrypt = EncryptUtils.AES.encrypt((GlobalVariable.USER_ID.get()).getBytes(), EncryptUtils.SHA256.digest(EncryptUtils.toByte(GlobalVariable.USER_ID.get())), devicePwd.getBytes());
            String pwd = EncryptUtils.toLowerHex(encrypt);
            callback.invoke(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke("");

        }

    }


    @ReactMethod
    public void getDeviceStatusBySerial(final String deviceSerial, int channelNo, ReadableMap param, final Callback callback) {
        // Builds a status line from labels joined by the separator "、". A missing device or param,
        // and no current activity, all answer "" because the labels are read from the activity's
        // resources.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null || param == null) {
            callback.invoke("");
            return;
        }
        if (getCurrentActivity() == null) {
            callback.invoke("");
            return;
        }
        //是否需要检查关联状态
        boolean isCheck = deviceInfo.getYsDeviceCategory() != YSDeviceCategory.DVR;
        // Each label is added with a leading separator, which is stripped once at the end.
        StringBuilder msg = new StringBuilder();
        //未连接时，检查关联状态
        if (!deviceInfo.isOnline()) {
            // Offline device: the unrelated label comes first, added only when the category is not
            // DVR and no sub-device exists for the channel; the offline label always follows.
            final DeviceInfo subInfo = DeviceRepository.getSubDevice(deviceSerial, channelNo).local();
            if (isCheck && subInfo == null) {
                msg.append("、").append(getCurrentActivity().getString(R.string.unrelated));
            }
            msg.append("、").append(getCurrentActivity().getString(R.string.offline));

        } else {
            // Online device: only the sub-device state matters, so an offline sub-device adds the
            // offline label and a missing one adds the unrelated label, except for DVR.
            final DeviceInfo subInfo = DeviceRepository.getSubDevice(deviceSerial, channelNo).local();
            LogUtil.d(TAG, (deviceSerial + " " + channelNo + " " + (subInfo == null)));
            if (subInfo != null) {
                if (!subInfo.isOnline()) {
                    msg.append("、").append(getCurrentActivity().getString(R.string.offline));
                }
            } else {
                if (isCheck) {
                    msg.append("、").append(getCurrentActivity().getString(R.string.unrelated));
                }
            }
        }
        // Reads "isShow" with getInt, so param must contain that key; 0 adds the hidden label.
        if (param.getInt("isShow") == 0) {
            msg.append("、").append(getCurrentActivity().getString(R.string.rn_camera_hide));
        }
        if (msg.length() > 0) {
            // substring(1) drops the first separator. Example: offline plus hidden builds
            // "、offline、hidden" and sends "offline、hidden" (the real labels come from string
            // resources).
            callback.invoke(msg.substring(1));
        } else {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void getDevicesByfilter(ReadableMap filter, Callback callback) {
        // With no filter or no "type" key the method returns without invoking the callback, so JS
        // receives no answer.
        if (filter == null || !filter.hasKey("type")) {
            return;
        }
        int type = filter.getInt("type");
        String value = filter.hasKey("value") ? filter.getString("value") : "";
        List<DeviceInfo> allDevice = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        List<DeviceInfo> retDeviceInfos = new ArrayList<>();
        // type 0 returns every device, type 1 matches the category resolved from value, and type 2
        // matches value against deviceType exactly; any other type gives an empty list.
        if (type == 0) {
            if (allDevice != null) {
                retDeviceInfos.addAll(allDevice);
            }
        } else {
            if (allDevice != null) {
                for (DeviceInfo deviceInfo : allDevice) {
                    if (type == 1 && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.getCategory(value)) {
                        retDeviceInfos.add(deviceInfo);
                    } else if (type == 2) {
                        if (value.equals(deviceInfo.getDeviceType())) {
                            retDeviceInfos.add(deviceInfo);
                        }
                    }
                }
            }
        }
        callback.invoke(JsonUtils.toJson(retDeviceInfos));
    }

    @ReactMethod
    public void getGroupInfoById(int groupId, Callback callback) {

        // Looks up the group in the helper's in-memory list and sends its name, or "" when the id
        // is unknown.
        CameraGroupWrapper ourCameraGroupById = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        callback.invoke(ourCameraGroupById == null ? "" : ourCameraGroupById.getName());
    }


    @ReactMethod
    public void getManageDeviceByGroupId(final int groupId, final Callback callback) {

        //已关联直连设备
        WritableArray devices = Arguments.createArray();

        // Builds the group's device picker list from local AI and camera resources. Null lists
        // become empty lists so the passes below need no null checks.
        List<AiResourceInfo> aiResourceInfoList = DeviceRepository.getAiResources(groupId).local();
        List<CameraResourceInfo> cameras = DeviceRepository.getCameraResources(groupId).local();
        if (aiResourceInfoList == null) {
            aiResourceInfoList = new ArrayList<>();
        }
        if (cameras == null) {
            cameras = new ArrayList<>();
        }
        // Drops any camera resource whose serial also appears among the AI resources, so a device
        // is listed once, as its AI entry. Example: cameras A, B with AI serial A leaves only B.
        // The loop walks backwards so removal does not shift unvisited items.
        for (AiResourceInfo info : aiResourceInfoList) {
            if (CollectionUtil.isEmpty(cameras)) {
                continue;
            }
            for (int i = cameras.size() - 1; i >= 0; i--) {
                final CameraResourceInfo cameraInfo = cameras.get(i);
                if (cameraInfo != null && TextUtils.equals(info.getDeviceSerial(), cameraInfo.getDeviceSerial())) {
                    cameras.remove(i);
                }
            }
        }
        // Keeps only AI resources whose isShared is 0, 1 or 3 and whose resourceType is 0, 40 or
        // 50; the loop runs backwards for safe removal.
        if (!CollectionUtil.isEmpty(aiResourceInfoList)) {
            for (int i = aiResourceInfoList.size() - 1; i >= 0; i--) {
                AiResourceInfo info = aiResourceInfoList.get(i);

                int shareType = info.getIsShared();
                int over = info.getResourceType();
                if (!(shareType == 0 || shareType == 1 || shareType == 3) || !(over == 0 || over == 40 || over == 50)) {
                    aiResourceInfoList.remove(i);
                }
            }
        }
        // Cameras pass the same share and resource type checks, and must also have device category
        // IPC, BatteryCamera or the literal "COMMON".
        if (!CollectionUtil.isEmpty(cameras)) {
            for (int i = cameras.size() - 1; i >= 0; i--) {
                CameraResourceInfo cameraInfo = cameras.get(i);
                int shareType = cameraInfo.getIsShared();
                int over = cameraInfo.getResourceType();
                String deviceCategory = cameraInfo.getDeviceCategory();
                if (!(shareType == 0 || shareType == 1 || shareType == 3) || !(over == 0 || over == 40 || over == 50) || !(TextUtils.equals(deviceCategory, YSDeviceCategory.IPC.name())
                        || TextUtils.equals(deviceCategory, YSDeviceCategory.BatteryCamera.name())
                        || TextUtils.equals(deviceCategory, "COMMON"))) {
                    cameras.remove(i);
                }


            }
        }

        // Concealed resources (conceal == 1) are skipped. The picture for CarDvr devices comes
        // from the ext-info JSON; every other device uses its prefix plus "1.png".
        for (AiResourceInfo resource : aiResourceInfoList) {
            if (resource.getConceal() == 1) {
                continue;
            }
            DeviceInfo deviceInfo = resource.getDeviceInfo();

            WritableMap map = Arguments.createMap();
            map.putInt("channelNo", resource.getChannelNo());
            map.putString("deviceSerial", resource.getDeviceSerial());
            map.putString("name", resource.getName());
            map.putString("resourceId", resource.getResourceId());
            map.putString("deviceCategory", resource.getDeviceCategory());
            map.putString("category", resource.getCategory());
            if (TextUtils.equals(resource.getDeviceCategory(), YSDeviceCategory.CarDvr.name())) {
                map.putString("devicePicUrl", getCarDvrDevicePic(resource));
            } else {
                map.putString("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
            }

            devices.pushMap(map);
        }

        // Tracks serials already handled, so a device with several camera resources produces at
        // most one entry.
        Set<String> setSubSerials = new HashSet<>();
        for (CameraResourceInfo resource : cameras) {
            if (resource.getConceal() == 1) {
                continue;
            }
            String deviceSerial = resource.getDeviceSerial();

            // The serial is recorded before the channel-count check, so later resources of a
            // skipped multi-channel device are skipped as well.
            if (setSubSerials.add(deviceSerial)) {
                DeviceInfo deviceInfo = resource.getDeviceInfo();

                int channelNumber = deviceInfo.getChannelNumber();
                // Devices with more than one channel are left out; only single-channel cameras are
                // offered.
                if (channelNumber > 1) {
                    continue;
                }

                WritableMap map = Arguments.createMap();
                List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
                // Reports the first camera's channel number, or 0 when the device has no camera
                // list or its first entry is null.
                int channelNo = (CollectionUtil.isEmpty(cameraInfos) || cameraInfos.get(0) == null) ? 0 : cameraInfos.get(0).getChannelNo();
                map.putInt("channelNo", channelNo);
                map.putString("deviceSerial", deviceSerial);
                map.putString("name", deviceInfo.getName());
                map.putString("deviceCategory", deviceInfo.getDeviceCategory());
                map.putString("resourceId", resource.getResourceId());
                map.putString("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                map.putString("category", deviceInfo.getCategory());

                devices.pushMap(map);

            }
        }
        // The array is sent as its toString text, not as a bridge array.
        callback.invoke(devices.toString());
    }

    @Override
    public String getName() {
        // React Native exposes the module to JS under this returned name.
        return TAG;
    }

    @ReactMethod
    public void getNewDeviceInfoBySerial(final String deviceSerial, Callback callback) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Same lookup as getDeviceInfoBySerial, but an unknown serial answers "" so the JS
                // side is never left waiting.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo != null) {
                    // 将要传递的值传入，并调用
                    callback.invoke(deviceInfo.toJson());

                } else {
                    // 参数为要传递的数据
                    callback.invoke("");
                }


            }
        });

    }

    @ReactMethod
    public void getResouceListForGroupSearch(Callback callback) {
        WritableArray result = Arguments.createArray();
        // For each locally cached group, builds one entry with a devices list and a groupInfo map.
        // Unlike getManageDeviceByGroupId, there is no share, type or duplicate filtering here,
        // only the conceal check.
        List<CameraGroup> data = CameraGroupRepository.getCameraGroup().local();

        for (CameraGroup group : data) {
            List<AiResourceInfo> resourceInfoList = DeviceRepository.getAiResources(group.getId()).local();
            List<CameraResourceInfo> cameras = DeviceRepository.getCameraResources(group.getId()).local();
            //智能设备列表
            WritableArray aiDevices = Arguments.createArray();

            // AI entries take deviceCategory from the linked device instead of the resource.
            // isSelect always starts at 0 for the JS selection UI.
            for (AiResourceInfo resource : resourceInfoList) {
                if (resource.getConceal() == 1) {
                    continue;
                }
                DeviceInfo deviceInfo = resource.getDeviceInfo();
                WritableMap map = Arguments.createMap();
                map.putInt("channelNo", resource.getChannelNo());
                map.putString("deviceSerial", resource.getDeviceSerial());
                map.putString("name", resource.getName());
                map.putString("deviceCategory", deviceInfo.getDeviceCategory());
                map.putString("resourceId", resource.getResourceId());
                map.putInt("isSelect", 0);
                if (TextUtils.equals(resource.getDeviceCategory(), YSDeviceCategory.CarDvr.name())) {
                    map.putString("devicePicUrl", getCarDvrDevicePic(resource));
                } else {
                    map.putString("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                }
                aiDevices.pushMap(map);
            }

            //视频列表
            WritableArray videoDevices = Arguments.createArray();
            // Each camera resource becomes one entry; a device with several resources appears
            // several times, each with the first camera's channel number.
            for (CameraResourceInfo resource : cameras) {

                if (resource.getConceal() == 1) {
                    continue;
                }

                String deviceSerial = resource.getDeviceSerial();
                DeviceInfo deviceInfo = resource.getDeviceInfo();
                List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
                int channelNo = (CollectionUtil.isEmpty(cameraInfos) || cameraInfos.get(0) == null) ? 0 : cameraInfos.get(0).getChannelNo();
                WritableMap map = Arguments.createMap();
                map.putInt("channelNo", channelNo);
                map.putString("deviceSerial", deviceSerial);
                map.putString("name", resource.getName());
                map.putString("deviceCategory", deviceInfo.getDeviceCategory());
                map.putString("resourceId", resource.getResourceId());
                map.putInt("isSelect", 0);
                map.putString("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                videoDevices.pushMap(map);
            }
            // Sections are added only when non-empty, with the video section ahead of the AI
            // section. A group with neither still appears, with an empty devices array.
            WritableArray devices = Arguments.createArray();
            if (videoDevices.size() > 0) {
                WritableMap map = Arguments.createMap();
                map.putString("key", "视频");
                map.putArray("data", videoDevices);
                devices.pushMap(map);
            }
            if (aiDevices.size() > 0) {
                WritableMap map = Arguments.createMap();
                map.putString("key", "智能设备");
                map.putArray("data", aiDevices);
                devices.pushMap(map);
            }
            WritableMap map = Arguments.createMap();
            map.putArray("devices", devices);

            WritableMap groupMap = Arguments.createMap();
            // The group id is sent as a string, while getManageDeviceByGroupId and other methods
            // take it as an int.
            groupMap.putString("groupId", String.valueOf(group.getId()));
            groupMap.putString("groupName", group.getName());

            map.putMap("groupInfo", groupMap);
            result.pushMap(map);
        }
        callback.invoke(result.toString());
    }

    @ReactMethod
    public void getResourceId(String deviceSerial, int channelNo, Callback callback) {
        // Sends the serialized resource for serial/channel; nothing guards against a missing
        // resource before serialization.
        ResourceInfo resourceInfo = DeviceRepository.getResource(deviceSerial, channelNo).local();
        callback.invoke(JsonUtils.toJson(resourceInfo));
    }

    //获取设备下关联的所有通道资源
    @ReactMethod
    public void getResourceListBySerial(final String deviceSerial, Callback callback) {
        // Returns all resources under the serial as one JSON array.
        List<ResourceInfo> resourceListBySerial = DeviceRepository.getResourceListBySerial(deviceSerial).local();
        callback.invoke(JsonUtils.toJson(resourceListBySerial));
    }

    @ReactMethod
    public void getResourcesByfilter(ReadableMap filter, Callback callback) {
        if (filter == null || !filter.hasKey("type")) {
            return;
        }
        // Same type rules as getDevicesByfilter, applied to resources; a missing type again leaves
        // the callback unanswered.
        int type = filter.getInt("type");
        String value = filter.hasKey("value") ? filter.getString("value") : "";
        List<ResourceInfo> resources = DeviceRepository.getAllResources().local();
        List<ResourceInfo> retResourceInfos = new ArrayList<>();
        if (type == 0) {
            if (resources != null) {
                retResourceInfos.addAll(resources);
            }
        } else {
            if (resources != null) {
                for (ResourceInfo resourceInfo : resources) {
                    if (type == 1 && resourceInfo.getYsDeviceCategory() == YSDeviceCategory.getCategory(value)) {
                        retResourceInfos.add(resourceInfo);
                    } else if (type == 2) {
                        // type 2 needs the device's deviceType, so each resource costs one extra
                        // device lookup; resources whose device is missing are skipped.
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(resourceInfo.getDeviceSerial()).local();
                        if (deviceInfo != null && TextUtils.equals(value, deviceInfo.getDeviceType())) {
                            retResourceInfos.add(resourceInfo);
                        }
                    }
                }
            }
        }
        callback.invoke(JsonUtils.toJson(retResourceInfos));
    }

    @ReactMethod
    public void getSlaveDevicesBySuperDevice(String superDeviceSerial, final Callback callback) {
        // Fetches the sub-devices remotely and saves them locally with every filter. JS receives
        // only true or false and must read the devices through other methods afterwards.
        DeviceRepository.getSubDevice(superDeviceSerial, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<DeviceInfo> result, From from) {
                DeviceRepository.saveDevice(result, DeviceDataSource.ALL_FILTER).local();
                callback.invoke(true);
            }

            @Override
            public void onError(VideoGoNetSDKException error) {
                callback.invoke(false);
            }
        });
    }

    @ReactMethod
    public void getSubDeviceResouceIDByDeviceSerial(String deviceSerial, Callback callback) {
        WritableNativeArray arrays = new WritableNativeArray();

        // Collects only resource ids; an empty or missing list yields an empty array.
        List<ResourceInfo> result = DeviceRepository.getResourceSubListBySerial(deviceSerial).local();

        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                ResourceInfo resourceInfo = result.get(i);
                arrays.pushString(resourceInfo.getResourceId());
            }
        }
        callback.invoke(arrays);
    }

    @ReactMethod
    public void getSwitchTempPatternPicInPic(String deviceSerial, Callback callback) {

        // Per-serial flags in a stored map: a serial with no entry and a serial stored as false
        // both report 0, true reports 1.
        Map<String, Boolean> switchTempPatternMap = GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get();
        if (switchTempPatternMap.containsKey(deviceSerial)) {
            boolean isHave = switchTempPatternMap.get(deviceSerial);
            if (isHave) {
                callback.invoke(1);
            } else {
                callback.invoke(0);
            }
        } else {
            callback.invoke(0);
        }
    }

    @ReactMethod
    public void getUserAllDeviceCount(Callback callback) {
        //返回当前设备数
        List<DeviceInfo> deviceInfoList = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        // With no local device list the callback is not invoked.
        if (deviceInfoList != null) {
            callback.invoke(deviceInfoList.size());
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void gotoCreateResourceGroup(int groupId) {
        // Navigation happens only for a known group; the page receives both the chosen group and
        // the full group list.
        CameraGroupWrapper cameraGroupById = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupById != null) {
            CameraGroup cameraGroup = cameraGroupById.getCameraGroup();
            List<CameraGroup> allCameraGroup = CameraGroupHelper.INSTANCE.getAllCameraGroup();
            RNGroupNavigator.startRnAddGroupPage(getCurrentActivity(), cameraGroup, allCameraGroup);
        }

    }

    @ReactMethod
    public void hasAirDetector(Promise promise) {
        List<DeviceInfo> deviceInfos = null;
        // Finds air detectors by deviceCategory text, drops shared ones with the same in-place
        // index adjustment as LoadChimeList, then resolves or rejects.
        Query query = new Query().contains("deviceCategory", "AirDetector").sort("status", true).sort("name", true);
        deviceInfos = DeviceRepository.getDevice(query, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfos != null) {
            int len = deviceInfos.size();
            for (int i = 0; i < len; i++) {
                DeviceInfo deviceInfo = deviceInfos.get(i);
                if (deviceInfo.isShare()) {
                    deviceInfos.remove(i);
                    len--;
                    i--;
                }
            }
            // len counts the devices left after removals. Zero remaining rejects with code "-1"
            // just as a null list does.
            if (len > 0) {
                promise.resolve(JsonUtils.toJson(deviceInfos));
            } else {
                promise.reject("-1", "no air detector");
            }
        } else {
            promise.reject("-1", "no air detector");
        }
    }

    @ReactMethod
    public void invokeNativeDeleteDevice(String strSerial) {

        // Order: capture files, the device record and its stored password go first, then the
        // resource rows, then group data, UI and navigation.
        CaptureManagerV3.getInstance().deleteCapureFile(strSerial);
        DeviceRepository.deleteDevice(strSerial).local();
        DevPwdUtil.delPwd(getCurrentActivity(), strSerial);


        // Resources are read by serial after the device row is deleted; these lookups use the
        // serial only.
        List<AiResourceInfo> aiResourceInfoList = DeviceRepository.getAiResources(strSerial).local();
        List<CameraResourceInfo> cameras = DeviceRepository.getCameraResources(strSerial).local();
        if (!CollectionUtil.isEmpty(cameras)) {
            DeviceRepository.deleteCameraResources(cameras).local();
        }

        // Group ids come only from the deleted AI resources, so only those groups get their AI
        // gather data rebuilt and are named in the refresh event.
        Set<Integer> groupIds = new HashSet<>();
        if (!CollectionUtil.isEmpty(aiResourceInfoList)) {
            DeviceRepository.deleteAiResources(aiResourceInfoList).local();
            for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                if (aiResourceInfo != null) {
                    groupIds.add(aiResourceInfo.getGroupId());
                }
            }
            if (!CollectionUtil.isEmpty(groupIds))
                for (Integer groupId : groupIds) {
                    if (groupId != null) {
                        // Rebuilds the stored AI gather data of each affected group after its AI
                        // resources are gone.
                        DeviceRepository.saveAiGahterInfos(groupId, false).local();
                    }
                }
        }


        CameraGroupHelper.INSTANCE.refreshAllGroup();

        // Closes the current activity before the refresh event and the jump to the main tab.
        getCurrentActivity().finish();

        //发送广播刷新group详情页设备数据列表
        EventBus.getDefault().post(new RefreshGroupListEvent(new ArrayList<>(groupIds), true));

        //返回主页
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
    }

    @ReactMethod
    public void loadAutomationRedPointFlag(final String deviceSerial, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // false when the device is unknown, otherwise the device's own flag.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                boolean flag = deviceInfo != null && deviceInfo.getAutoClicked();
                // 参数为要传递的数据
                callback.invoke(flag);
            }
        });

    }

    @ReactMethod
    public void loadChimeInfos(final String deviceSerial, Callback callback) {

        DeviceDataSource.DeviceFilter[] allFilter = DeviceDataSource.ALL_FILTER;
        // Builds {chimeInfoJsonObj: {chimeInfo, doorbells}} for a chime. An unknown serial leaves
        // the callback unanswered.
        DeviceInfo chime = DeviceRepository.getDevice(deviceSerial, allFilter).local();
        if (chime != null) {
            WritableMap chimeInfoJsonMap = new WritableNativeMap();
            WritableMap chimeInfoJsonObjMap = new WritableNativeMap();

            // chime的设备信息
            WritableMap chimeInfoMap = new WritableNativeMap();
            chimeInfoMap.putString("deviceId", chime.getDeviceSerial());
            chimeInfoMap.putBoolean("isOnLine", chime.isOnline());
            chimeInfoMap.putString("offLineTime", chime.getOfflineTime());
            // A missing WiFi info object reports signal 0 instead of failing.
            chimeInfoMap.putInt("networkStrength", chime.getWifiInfo() != null ? chime.getWifiInfo().getSignal() : 0);
            // chimeMusic is parsed from a JSON string in the status optionals; when that string is
            // missing or empty the key is set to null.
            if (chime.getStatusInfo() != null && chime.getStatusInfo().getOptionals() != null && !TextUtils.isEmpty(chime.getStatusInfo().getOptionals().getChimeMusic())) {
                WritableMap chimeMusicMap = new WritableNativeMap();
                ChimeMusic chimeMusic = JsonUtils.fromJson(chime.getStatusInfo().getOptionals().getChimeMusic(), ChimeMusic.class);
                chimeMusicMap.putInt("doorbell", chimeMusic.getDoorbell());
                chimeMusicMap.putInt("pir", chimeMusic.getPir());
                chimeMusicMap.putInt("volume", chimeMusic.getVolume());
                chimeInfoMap.putMap("chimeMusic", chimeMusicMap);

            } else {
                chimeInfoMap.putMap("chimeMusic", null);
            }

            // 下面的可门口机设备列表
            WritableArray doorbellsArray = new WritableNativeArray();
            // Lists doorbells whose deviceType contains "CS-DB2-" in status-then-name order.
            // Shared ones are skipped, and missing status or WiFi data report 0.
            Query query = new Query()
                    .contains("deviceType", "CS-DB2-")
                    .sort("status", true)
                    .sort("name", true);
            List<DeviceInfo> doorbells = DeviceRepository.getDevice(query, allFilter).local();
            if (doorbells != null) {
                for (DeviceInfo deviceInfo : doorbells) {

                    if (deviceInfo.isShare()) continue;
                    WritableMap doorbellMap = new WritableNativeMap();
                    doorbellMap.putString("deviceId", deviceInfo.getDeviceSerial());
                    doorbellMap.putString("doorbellName", deviceInfo.getName());
                    doorbellMap.putBoolean("isOnLine", deviceInfo.isOnline());
                    doorbellMap.putString("offLineTime", deviceInfo.getOfflineTime());
                    doorbellMap.putInt("voltameter", deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getBatteryStatus() : 0);
                    doorbellMap.putInt("networkStrength", deviceInfo.getWifiInfo() != null ? deviceInfo.getWifiInfo().getSignal() : 0);
                    doorbellsArray.pushMap(doorbellMap);
                }
            }

            chimeInfoJsonObjMap.putArray("doorbells", doorbellsArray);
            chimeInfoJsonObjMap.putMap("chimeInfo", chimeInfoMap);

            chimeInfoJsonMap.putMap("chimeInfoJsonObj", chimeInfoJsonObjMap);
            callback.invoke(chimeInfoJsonMap);
        }
    }

    @ReactMethod
    public void loadCoverMode(final String deviceSerial, final int channelNo, final Callback callback) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The reported value comes from DevPwdUtil.getCoverMode for the serial and
                // channel; the camera record fetched here does not feed the result.
                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
                callback.invoke(DevPwdUtil.getCoverMode(deviceSerial, channelNo));
            }


        });
    }

    @ReactMethod
    public void loadProlongServiceRedPointFlag(final String deviceSerial, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // false when the device is unknown, otherwise the device's prolong-service flag.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                boolean result = deviceInfo != null && deviceInfo.getProlongServiceShow();
                // 将要传递的值传入，并调用
                callback.invoke(result);
            }


        });

    }

    @ReactMethod
    public void reloadCameraInfo(int groupId, final String deviceSerial, final int chanalNo, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "reloadCameraInfo:" + groupId + "," + deviceSerial);

                // The callback fires only when device, camera and camera resource all exist;
                // otherwise JS gets no answer.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, chanalNo).local();
                CameraResourceInfo resourceInfo = DeviceRepository.getCameraResources(deviceSerial, chanalNo).local();
                if (deviceInfo != null && cameraInfo != null && resourceInfo != null) {

                    // The group comes from the resource's group id; the groupId argument is only
                    // written to the log.
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(resourceInfo.getGroupId());

                    WritableMap resultMap = new WritableNativeMap();
                    resultMap.putString("deviceInfoString", deviceInfo.toJson());
                    resultMap.putString("groupInfoString", JsonUtils.toJson(new GroupInfo(resourceInfo.getGroupId(), cameraGroupWrapper != null ? cameraGroupWrapper.getName() : "")));

                    WritableMap cameraInfoMap = RNActivityUtils.getCameraWritableMap(cameraInfo, deviceInfo, cameraGroupWrapper != null ? cameraGroupWrapper.getName() : "");
                    callback.invoke(resultMap, cameraInfoMap);
                }


            }
        });

    }

    @ReactMethod
    public void reloadDetectorInfo(final String deviceSerial, final String detectorId, final Callback callback) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "reloadDetectorInfo:" + deviceSerial + "," + deviceSerial + ",detectorSerial:" + detectorId);
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                DetectorInfo detectorInfo = DetectorRepository.getDetectorBySubSerial(detectorId).local();
                // The first argument falls back to "" for an unknown device; the detector map is
                // built even if the detector lookup returned null.
                callback.invoke(deviceInfo != null ? deviceInfo.toJson() : "", RNActivityUtils.getDetectorWritableMap(detectorInfo));

            }


        });

    }

    @ReactMethod
    public void reloadDeviceInfo(int groupId, final String deviceSerial, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "reloadDeviceInfo:" + groupId + "," + deviceSerial);
                // An unknown device ends the runnable without invoking the callback.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo == null) {
                    return;
                }

                CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                WritableMap resultMap = new WritableNativeMap();
                resultMap.putString("deviceInfoString", deviceInfo.toJson());
                // For a child device the master serial is the text before the first "-". Example:
                // "A123-2" looks up "A123". Serials without "-" add no master entry.
                if (deviceInfo.isChild()) {
                    String[] s = deviceInfo.getDeviceSerial().split("-");
                    if (s.length >= 2) {
                        String mainSerial = s[0];
                        DeviceInfo masterDeviceInfo = DeviceRepository.getDevice(mainSerial).local();
                        if (masterDeviceInfo != null) {
                            resultMap.putString("masterDeviceInfoString", masterDeviceInfo.toJson());
                        }
                    }
                }
                // Unlike reloadCameraInfo, the group here is the groupId passed in; an unknown id
                // gives an empty name.
                resultMap.putString("groupInfoString", JsonUtils.toJson(new GroupInfo(groupId, cameraGroupWrapper != null ? cameraGroupWrapper.getName() : "")));
                callback.invoke(resultMap);
            }


        });
    }

    @ReactMethod
    public void removeAutomationRedPoint(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; an unknown device is ignored. The flag change is made
                // through the device object's own setter.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo != null)
                    deviceInfo.setAutoClicked();

            }
        });
    }

    @ReactMethod
    public void removeProlongServiceRedPointFlag(final String deviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same pattern as removeAutomationRedPoint, for the prolong-service flag.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo != null)
                    deviceInfo.setProlongServicehide();
            }
        });
    }

    @ReactMethod
    public void routerX3LinkIPCViewControllerWith(String deviceId) {
        // Opens the add-IPC screen for the given device through the router.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toAddIpcActivity(deviceId);
    }

    @ReactMethod
    public void setSwitchTempPatternPicInPic(String deviceSerial, int isWork, Callback callback) {
        // Updates the stored map and writes it back with set, which keeps it where
        // getSwitchTempPatternPicInPic reads it. Any isWork above 0 stores true; the callback
        // always gets 1.
        HashMap<String, Boolean> switchTempPatternMap = GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get();
        switchTempPatternMap.put(deviceSerial, isWork > 0);
        GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.set(switchTempPatternMap);
        callback.invoke(1);
    }

    /**
     * 从RN的设备设置中同步摄像机的显示/隐藏状态
     * 参数： nvr设备的设备序列号
     * 参数： 通道号
     * 参数： 传0时摄像机设为显示，否则设为隐藏
     */
    @ReactMethod
    public void syncHideCamera(final String deviceSerial, final int channelNo, final int isShow) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {


                CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
                if (cameraInfo != null) {

                    // Inverts the JS value: isShow 0 stores 1 (shown), anything else stores 0
                    // (hidden), as the method comment describes.
                    cameraInfo.setIsShow(isShow == 0 ? 1 : 0);
                    CameraRepository.saveCamera(cameraInfo).local();
                    // After saving, groups are rebuilt and list pages told to refresh, so the
                    // changed visibility shows up on native screens.
                    CameraGroupHelper.INSTANCE.refreshAllGroup();
                    EventBus.getDefault().post(new NoVideoDataRefreshEvent());
                    EventBus.getDefault().post(new RefreshGroupListEvent(null, true));

                    // Only hiding posts the NVR collect-page event, carrying serial and channel.
                    if (cameraInfo.getIsShow() == 0) {
                        EventBus.getDefault().post(new NvrCollectPageEvent("key_nvr_camera_hide", deviceSerial, channelNo));
                    }
                }


            }
        });

    }


    @ReactMethod
    public void syncNativeDeviceInfoWithRN(String deviceJson) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Parses the JSON sent from JS into a full DeviceInfo; only the parts named below
                // are copied into native storage.
                DeviceInfo deviceInfo = JsonUtils.fromJson(deviceJson, DeviceInfo.class);

                if (deviceInfo.getStatusInfo() != null) {
                    // Keeps the face-marker switch per serial in a stored map, written back with
                    // set so the change persists.
                    LocalVariable faceFrameSwitchs = GlobalVariable.FACE_FRAME_SWITCHS;
                    HashMap faceStatusSwitchMap = (HashMap) faceFrameSwitchs.get();
                    faceStatusSwitchMap.put(deviceInfo.getDeviceSerial(), deviceInfo.getStatusInfo().getFaceMarkerEnableValue());
                    faceFrameSwitchs.set(faceStatusSwitchMap);
                }
                // Saves only the listed filter sections of the device, so data the listed filters
                // don't cover is not written by this call.
                DeviceRepository.saveDevice(deviceInfo,
                        DeviceDataSource.DeviceFilter.STATUS
                        , DeviceDataSource.DeviceFilter.DEFENCE_V2
                        , DeviceDataSource.DeviceFilter.SWITCH
                        , DeviceDataSource.DeviceFilter.STATUS_EXT
                        , DeviceDataSource.DeviceFilter.UN_REMIND
                        , DeviceDataSource.DeviceFilter.DORMANCY
                        , DeviceDataSource.DeviceFilter.NODISTURB_2
                        , DeviceDataSource.DeviceFilter.WIFI
                        , DeviceDataSource.DeviceFilter.SENSITIVITY).local();
            }
        });


    }

    @ReactMethod
    public void syncOSD(final String deviceSerial, final int channelNo, final String osdString) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Reads and saves with the STATUS filter only, so just the status section, holding
                // the new OSD text, is written back.
                DeviceDataSource.DeviceFilter deviceFilter = DeviceDataSource.DeviceFilter.STATUS;
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, deviceFilter).local();
                if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
                    deviceInfo.getStatusInfo().setOsd(osdString);
                    DeviceRepository.saveDevice(deviceInfo, deviceFilter).local();
                }
            }
        });

    }

    @ReactMethod
    public void updateAIResource(String resourcesJsonString) {
        // Parses the JSON; parse errors are caught and printed, so bad input returns quietly.
        try {
            ResourceInfo updateRe = JsonUtils.fromJson(resourcesJsonString, new TypeToken<ResourceInfo>() {
            }.getType());
            if (updateRe != null) {
                updateRe.getIsCamera();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @ReactMethod
    public void updateAiResource(String aiResourceJsonString) {
        if (TextUtils.isEmpty(aiResourceJsonString)) {
            return;
        }
        // Parses the AI resource and stores it with its device, then updates the group's AI gather
        // data. Empty text or a parse failure returns without any change.
        AiResourceInfo updateRe = null;
        try {
            updateRe = JsonUtils.fromJson(aiResourceJsonString, new TypeToken<AiResourceInfo>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (updateRe != null) {
            //device info
            DeviceInfo deviceInfo = updateRe.getDeviceInfo();
            if (deviceInfo != null) {
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
            }


            // The stored copy is read before the save below overwrites it, so the old group id is
            // still available for comparison.
            AiResourceInfo localAiResourceInfo = DeviceRepository.getAiResourceById(updateRe.getResourceId()).local();
            // Moves the string form back into the JSON field before saving, the reverse of what
            // getAIResource does when sending.
            updateRe.setExtInfoJson(updateRe.getExtInfosStr());
            DeviceRepository.saveAiResource(updateRe, false).local();
            int newGroupId = updateRe.getGroupId();
            // When the resource changed groups, gather data for both the old and the new group is
            // rebuilt.
            if (localAiResourceInfo != null && localAiResourceInfo.getGroupId() != newGroupId) {
                DeviceRepository.saveAiGahterInfos(localAiResourceInfo.getGroupId(), false).local();
                DeviceRepository.saveAiGahterInfos(newGroupId, false).local();
            }

            String resourceId = updateRe.getResourceId();
            String setTag = updateRe.getSetTag();

            //处理关联的ai设备
            //用resourceId查，查不到用setTag+groupId查
            AiGatherInfo aiGatherInfo = DeviceRepository.getAiGather(resourceId).local();
            // The gather is first looked up by resource id; a gather found that way is updated
            // only when it holds exactly one resource, which is then replaced.
            if (aiGatherInfo != null) {
                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                if (aiResourceInfoList != null && aiResourceInfoList.size() == 1) {
                    aiResourceInfoList.clear();
                    aiResourceInfoList.add(updateRe);
                    aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                }
            } else {
                // Fallback key is setTag followed by the new group id as text. Example: setTag "T"
                // and group 5 give "T5".
                aiGatherInfo = DeviceRepository.getAiGather(setTag + newGroupId).local();
                if (aiGatherInfo != null) {
                    List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                    // Replaces the member with the same resource id; the new copy goes to the end
                    // of the list. The loop breaks right after the change, before the iterator
                    // moves on.
                    for (AiResourceInfo info : aiResourceInfoList) {
                        if (TextUtils.equals(resourceId, info.getResourceId())) {
                            aiResourceInfoList.remove(info);
                            aiResourceInfoList.add(updateRe);
                            aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                            break;
                        }
                    }
                }
            }
            // Any gather that was found is saved even when no member was replaced, and a refresh
            // for its group is posted.
            if (aiGatherInfo != null) {
                DeviceRepository.saveAiGather(aiGatherInfo, false).local();
                //通知group详情页刷新列表
                List<Integer> groupIds = new ArrayList<>();
                groupIds.add(aiGatherInfo.getGroupId());
                EventBus.getDefault().post(new RefreshGroupListEvent(groupIds, false));
            }

        }
    }

    @ReactMethod
    public void updateCameraResource(String resourcesJsonString) {

        if (TextUtils.isEmpty(resourcesJsonString)) {
            return;
        }
        CameraResourceInfo resourceInfo = null;
        try {
            // Invalid JSON is caught and printed; the save and refresh below then don't run.
            resourceInfo = JsonUtils.fromJson(resourcesJsonString, CameraResourceInfo.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (resourceInfo != null) {
            DeviceRepository.saveCameraResource(resourceInfo).local();
            //通知group详情页刷新列表
            List<Integer> groupIds = new ArrayList<>();
            groupIds.add(resourceInfo.getGroupId());
            EventBus.getDefault().post(new RefreshGroupListEvent(groupIds, false));
        }
    }

    @ReactMethod
    public void updateIntelligentAutoSceneStatus(boolean switch_on) {
        // Posts a SceneChangedEvent with type 2 and the switch state;
        // updateIntelligentHandleSceneStatus posts type 1.
        EventBus.getDefault().post(new SceneChangedEvent(2, switch_on));
    }

    @ReactMethod
    public void updateIntelligentHandleSceneStatus(boolean switch_on) {
        EventBus.getDefault().post(new SceneChangedEvent(1, switch_on));
    }

    @ReactMethod
    public void writeParams(String jsonArrayString) {
        // Forwards the JSON array text unparsed; subscribers of WriteParamsEvent do the parsing.
        EventBus.getDefault().post(new WriteParamsEvent(jsonArrayString));
    }

}
