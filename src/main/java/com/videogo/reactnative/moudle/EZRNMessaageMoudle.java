/*
 * Bridges JavaScript message-center screens to native data, navigation and image handling. JS
 * calls come in as bridge methods that read or update message and device records in local
 * repositories and answer once through a Callback, mostly with JSON strings or small maps. Others
 * open native pages or post EventBus events. The image half takes an encrypted picture URL, serves
 * it from a disk cache or loads and decrypts it (single pictures through Glide, animated ones
 * frame by frame through AlertImageLoader), saves the result to a local file, and answers with an
 * errorCode map. Pending image requests live in one static map shared by all instances, so a
 * repeated or evicted request is cancelled and answered before its replacement is registered. Work
 * that touches UI, dialogs or callbacks after background loading is posted to a main-looper
 * Handler.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.BaseMessageInfo;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.MsgSubType;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.MsgRepository;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.FactRectTransformation;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.message.AlertImageLoader;
import com.videogo.message.gif.GifUtil;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.RNMsgSelectEvent;
import com.videogo.reactnative.eventbus.RNMsgSelectEventWithIntelligent;
import com.videogo.reactnative.eventbus.RNMsgUpdateEvent;
import com.videogo.reactnative.eventbus.RNSystemMsgSelectEvent;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.ImageUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.AlertImageView;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Native module registered with React Native and also an activity listener, although both activity
 * callbacks are empty; one instance exists per React application context.
 */
public class EZRNMessaageMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Also returned by getName, so it is the name under which JavaScript finds this module;
     * changing it changes the JS-side lookup.
     */
    final static String TAG = "EZRNMessaageMoudle";
    private static EZRNMessaageMoudle INSTANCE = null;
    /**
     * Keyed by React context so that a reloaded context gets its own module; an entry is removed
     * when that context's catalyst instance is destroyed.
     */
    private static Map<ReactApplicationContext, EZRNMessaageMoudle> INSTANCES = new HashMap<>();
    /**
     * Bound to the main looper, so every post runs on the UI thread whichever thread created the
     * module or posts the work.
     */
    private Handler mHandler;
    /**
     * Pending image requests, keyed by URL (for animated images, the derived frame URL). An entry
     * being present means its JS callback has not been answered yet. Every completion and cancel
     * path removes the entry before invoking the callback, and does nothing if the entry is
     * already gone, because a React Native callback may only be invoked once. The map is static,
     * so all module instances share it, and concurrent, as loads complete on worker and main
     * threads while JS calls come on the module thread.
     */
    private static ConcurrentHashMap<String, ImageFutureTarget> imageFutureTargetMap = new ConcurrentHashMap<>();
    /**
     * Enforced in putLoadImageFuture: when 15 requests are pending, one is evicted before the new
     * one is put.
     */
    private static final int IMAGE_FUTURE_MAX_LIMIT = 15;
    /**
     * Pairs a Glide future with the JS callback that must answer it; futureTarget stays null for
     * frame loads and is filled only after submit returns for single pictures.
     */
    public class ImageFutureTarget {
        public FutureTarget futureTarget;
        public Callback callback;
        public ImageFutureTarget(FutureTarget target, Callback callback) {
            futureTarget = target;
            this.callback = callback;
        }
    }

    /**
     * Looks the module up by context and, when absent, creates and registers it under the class
     * lock; the static INSTANCE is overwritten on each call, so it holds whichever context's
     * module was asked for last.
     */
    public static EZRNMessaageMoudle getInstance(ReactApplicationContext context) {
        INSTANCE = INSTANCES.get(context);
        if (INSTANCE == null) {
            synchronized (EZRNMessaageMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNMessaageMoudle(context);
                    INSTANCES.put(context, INSTANCE);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNMessaageMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Private so modules come only from getInstance; the listener added here is removed in
     * onCatalystInstanceDestroy.
     */
    private EZRNMessaageMoudle(ReactApplicationContext context) {
        super(context);
        //将当前Activity页面添加至生命周期回调集合
        context.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * openBabyQA, openMicroChat and startWatchMessageCenter open the same leave-message activity
     * for the serial, differing only in the last argument (2, 1 and 0).
     */
    @ReactMethod
    public void openBabyQA(String deviceSerial) {
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 2);
    }

    @ReactMethod
    public void openMicroChat(String deviceSerial) {
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 1);
    }

    /**
     * 打开设备留言界面
     *
     * @param deviceSerial
     */
    @ReactMethod
    public void startWatchMessageCenter(String deviceSerial) {
        XRouter.getRouter().create(MessageNavigator.class).toDeviceLeaveMessageActivity(deviceSerial, 1, 0);
    }

    @ReactMethod
    public void openMessageDetail(ReadableMap message) {

    }

    /**
     * Parses the JSON message; unparsable input, or JSON that yields null, returns silently,
     * otherwise the message is saved locally and an update event is posted through
     * sendRNMsgUpdateEvent.
     */
    @ReactMethod
    public void updateMsgInfoMap(String extra) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(extra, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == msgInfo) {
            return;
        }
        sendRNMsgUpdateEvent(msgInfo);
    }

    /**
     * Marks one message as read on the server; the subtype must be known locally, because its type
     * selects both the message key and the repository call, and an unknown subtype returns
     * silently.
     */
    @ReactMethod
    public void readMsgInfoMap(String extra) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(extra, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == msgInfo) {
            return;
        }
        MsgSubTypeInfo subTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(msgInfo.getSubType()).local();
        if (null == subTypeInfo) {
            return;
        }
        final List<MsgInfo> infoList = new ArrayList<>();
        // The key is derived from the subtype's type, so it must be generated before the list is
        // sent.
        msgInfo.generateKey(subTypeInfo.getType());
        msgInfo.getExtStr();
        infoList.add(msgInfo);
        // The update event is posted whenever onResult is called, whatever Boolean value it
        // carries.
        MsgRepository.readMsgInfos(subTypeInfo.getType(), infoList).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                MsgInfo originTemp = infoList.get(0);
                // The in-memory copy is set to state 1 so that EventBus subscribers see the
                // changed state without reloading it.
                originTemp.setState(1);
                EventBus.getDefault().post(new RNMsgUpdateEvent(originTemp));
            }
        });
    }

    /**
     * 向原生侧转发RN侧智能告警消息的选中事件
     */
    @ReactMethod
    public void sendMsgSelectEventWithIntelligent(String deviceSerial, String msgId, String extra) {
        LogUtil.d(TAG, "RNMsgSelectEventWithIntelligent:" + msgId);
        RNMsgSelectEventWithIntelligent event = new RNMsgSelectEventWithIntelligent(deviceSerial, msgId, extra);
        EventBus.getDefault().post(event);
    }

    /**
     * 向原生侧转发RN侧系统消息的选中事件
     */
    @ReactMethod
    public void sendMsgSelectEventWithSystem(String deviceSerial, String msgId, String extra) {
        LogUtil.d(TAG, "RNSystemMsgSelectEvent:" + msgId);
        RNSystemMsgSelectEvent event = new RNSystemMsgSelectEvent(deviceSerial, msgId, extra);
        EventBus.getDefault().post(event);
    }

    /**
     * The resource key passed on is resourceId immediately followed by deviceSerial, e.g. "R1" and
     * "ABC" give "R1ABC".
     */
    @ReactMethod
    public void startAiGatherPage(String deviceSerial,String resourceId,String subType){
        HomePageNavigator homePageNavigator = XRouter.getRouter().create(HomePageNavigator.class);
        homePageNavigator.toAiResourceGatherActivity(resourceId+deviceSerial,subType);
    }

    /**
     * Answers with a JSON array string of locally cached devices that can take alarm no-disturb:
     * those supporting defence that are not detectors, or those supporting PIR detection with
     * human detection switched on. An exception is logged and the devices collected so far are
     * returned, so JS always receives a string, "[]" when nothing matched.
     */
    @ReactMethod
    public void getAllNodisturbDeviceInfos(Callback callback) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            List<DeviceInfo> deviceInfos = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
            for (DeviceInfo deviceInfo : deviceInfos) {
                if ((deviceInfo.getSupports().getSupportDefence() == 1 && !(deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Detector))
                        || (deviceInfo.getSupports().getSupportPirDetect() == 1 && deviceInfo.getHumanIntelligentDetection() == 1 )) {
                    jsonObject = new JSONObject();
                    // A device without a no-disturb record reports 0.
                    jsonObject.put("enable", null == deviceInfo.getAlarmNoDisturb() ? 0 : deviceInfo.getAlarmNoDisturb().getEnable());
                    jsonObject.put("deviceSerial", deviceInfo.getDeviceSerial());
                    jsonObject.put("deviceName", deviceInfo.getName());
                    // Here channelNo is 1 when the device has any camera and 0 otherwise, not an
                    // actual channel number.
                    jsonObject.put("channelNo", deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 0 ? 1 : 0);
                    // The picture URL is the device's picture prefix with "1.png" appended.
                    jsonObject.put("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                    jsonArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
        callback.invoke(jsonArray.toString());
    }

    /**
     * Same output shape as getAllNodisturbDeviceInfos, but only doorbell-talk devices are listed
     * and enable comes from the calling flag, which is the flag updateDeviceDisturbInfo sets when
     * type is 1.
     */
    @ReactMethod
    public void getAllDoorBellDeviceInfos(Callback callback) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            List<DeviceInfo> deviceInfos = DeviceRepository.getAllDevice(DeviceDataSource.DeviceFilter.NODISTURB_2).local();
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (deviceInfo.getSupports().getSupportDoorbellTalk() == 1) {
                    jsonObject = new JSONObject();
                    jsonObject.put("enable", null == deviceInfo.getAlarmNoDisturb() ? 0 : deviceInfo.getAlarmNoDisturb().getCallingEnable());
                    jsonObject.put("deviceSerial", deviceInfo.getDeviceSerial());
                    jsonObject.put("deviceName", deviceInfo.getName());
                    jsonObject.put("channelNo", deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 0 ? 1 : 0);
                    jsonObject.put("devicePicUrl", deviceInfo.getDevicePicPrefix() + "1.png");
                    jsonArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
        callback.invoke(jsonArray.toString());
    }

    /**
     * Walks every camera group and emits one entry per device serial for resources that are not
     * concealed; a device seen in several groups keeps the name of the first group visited.
     * Devices with more than one camera become parent entries with channelNo 0 and a cameras list,
     * and others carry the resource's own channel. An exception stops the walk and returns what
     * was built so far.
     */
    @ReactMethod
    public void getDeviceSelectInfos(Callback callback) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        try {
            Map<String, JSONObject> deviceList = new HashMap<String, JSONObject>();
            Map<String, JSONObject> resourceList = new HashMap<String, JSONObject>();
            for (CameraGroupWrapper cameraGroupWrapper : CameraGroupHelper.INSTANCE.getAllCameraGroupList()) {
                List<ResourceInfo> infoList = DeviceRepository.getResources(cameraGroupWrapper.getId()).local();
                for (ResourceInfo info : infoList) {
                    // deviceList skips repeated serials and resourceList skips repeated resource
                    // ids; both are filled together with each new entry.
                    if (info.getConceal() == 0 && !deviceList.containsKey(info.getDeviceSerial())) {

                        if (resourceList.containsKey(info.getResourceId())) {
                            continue;
                        }
                        // The device is read with no filters; when it is not cached the resource's
                        // own name is used instead.
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), new DeviceDataSource.DeviceFilter[]{}).local();
                        jsonObject = new JSONObject();
                        jsonObject.put("deviceSerial", info.getDeviceSerial());
                        jsonObject.put("deviceName", deviceInfo != null ? deviceInfo.getName() : info.getName());
                        jsonObject.put("isSelect", 0);
                        jsonObject.put("groupName", cameraGroupWrapper.getName());
                        jsonObject.put("unfold", 0);
                        // Only a cached device with more than one camera gets children; e.g.
                        // cameras on channels 0, 1 and 2 yield a parent with channelNo 0 and two
                        // children, for channels 1 and 2.
                        if (!(deviceInfo == null || deviceInfo.getCameraInfos() == null || deviceInfo.getCameraInfos().size() <= 1)) {
                            jsonObject.put("channelNo", 0);
                            JSONArray cameraArray = new JSONArray();
                            JSONObject cameraObject = null;
                            for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                                if (cameraInfo.getChannelNo() == 0) {
                                    continue;
                                }
                                cameraObject = new JSONObject();
                                cameraObject.put("deviceSerial", cameraInfo.getDeviceSerial());
                                cameraObject.put("deviceName", cameraInfo.getCameraName());
                                cameraObject.put("isSelect", 0);
                                cameraObject.put("channelNo", cameraInfo.getChannelNo());
                                cameraArray.put(cameraObject);
                            }
                            jsonObject.put("cameras", cameraArray);
                        } else {
                            jsonObject.put("channelNo", info.getChannelNo());
                        }
                        jsonArray.put(jsonObject);
                        deviceList.put(info.getDeviceSerial(), jsonObject);
                        resourceList.put(info.getResourceId(), jsonObject);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.invoke(jsonArray.toString());
    }

    @ReactMethod
    public void updateResourceExtInfoWith(String resourceId, String extInfo) {
        ResourceInfo resourceInfo = DeviceRepository.getResourceById(resourceId).local();
    }

    /**
     * Type 1 changes the calling flag read by getAllDoorBellDeviceInfos, and any other type
     * changes the general flag read by getAllNodisturbDeviceInfos. Only a locally cached device
     * that has a no-disturb record is changed, and the save is local only.
     */
    @ReactMethod
    public void updateDeviceDisturbInfo(String deviceSerial, int enable, int type) {
        DeviceInfo deviceInfoTest = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (null != deviceInfoTest && null != deviceInfoTest.getAlarmNoDisturb()) {
            if (type == 1) {
                deviceInfoTest.getAlarmNoDisturb().setCallingEnable(enable);
            } else {
                deviceInfoTest.getAlarmNoDisturb().setEnable(enable);
            }

            DeviceRepository.saveDevice(deviceInfoTest, DeviceDataSource.DeviceFilter.NODISTURB_2).local();
        }
    }

    /**
     * Fetches a page of messages; index arrives as a double because JS numbers do and is truncated
     * to long, e.g. 12.9 becomes 12. On error "msgInfos" is an empty string rather than a JSON
     * array, so JS has to handle both forms.
     */
    @ReactMethod
    public void getMsgInfos(final int filterType, String regionId, String position, String code, double index, int size, final Callback callback) {
        MsgRepository.getMsgInfos(filterType, regionId, position, code, (long) index, size).asyncGet(new AsyncListener<List<MsgInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putString("msgInfos", "");
                callback.invoke(writableMap);
            }

            @Override
            public void onResult(List<MsgInfo> result, From from) {
                WritableMap writableMap = new WritableNativeMap();
                for (MsgInfo msgInfo : result) {
                    if (msgInfo != null) {
                        // The result of getTags is discarded; the call is made only on the object
                        // itself, before the list is serialized.
                        msgInfo.getTags();
                    }
                }
                String json = JsonUtils.toJson(result);
                writableMap.putString("msgInfos", json);
                callback.invoke(writableMap);
            }
        });
    }

    /**
     * Tries the regular local message first and falls back to the selected-message record; when
     * neither exists JS receives "msgInfo" as an empty string.
     */
    @ReactMethod
    public void getMsgInfo(int requestType, String msgId, final Callback callback) {
        MsgInfo msgInfo = MsgRepository.getMsgInfo(requestType, msgId).local();
        if (msgInfo == null)
            msgInfo = MsgRepository.getSelectMsgInfo(requestType, msgId).local();
        if (msgInfo != null) {
            msgInfo.getTags();
        }
        WritableMap writableMap = new WritableNativeMap();
        String jsonStr = "";
        if (null != msgInfo) {
            jsonStr = JsonUtils.toJson(msgInfo);
        }
        writableMap.putString("msgInfo", jsonStr);
        callback.invoke(writableMap);
    }

    /**
     * Picks an avatar URL: the extension's avatar when set, otherwise the picture URL with
     * "&avatar=1" for device-side face detection or for a message whose face rect has positive
     * width and height. The avatar is then served as a file URL from the disk cache, or from an
     * in-memory bitmap that is first written to that cache. Every path invokes the callback
     * exactly once, with "" when there is no activity, no message, no URL or no bitmap.
     */
    @ReactMethod
    public void getMsgAvtarUrl(String msgInfoJson, final Callback callback) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == getCurrentActivity() || null == msgInfo) {
            callback.invoke("");
            return;
        }

        String avtarUrl = null;
        if (msgInfo.getExtInfo() != null && !TextUtils.isEmpty(msgInfo.getExtInfo().getAvatar())) {
            avtarUrl = msgInfo.getExtInfo().getAvatar();
        } else {
            // Device-side face detection skips the rect check; for other subtypes a rect of width
            // 0.2 and height 0 counts as absent, so no avatar URL is built.
            FaceRect faceRect = msgInfo.getSubType() == MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType() ? null : (msgInfo.getExtInfo() != null && msgInfo.getExtInfo().getAnalysisData() != null && msgInfo.getExtInfo().getAnalysisData().getFaceRect() != null && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getHeight() > 0.0D && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getWidth() > 0.0D ? msgInfo.getExtInfo().getAnalysisData().getFaceRect() : null);
            if (faceRect != null || msgInfo.getSubType() == MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType()) {
                avtarUrl = msgInfo.getPic() + "&avatar=1";
            }
        }

        if (avtarUrl != null) {
            // Uses the same naming as parseCollectionEncryptSource, the MD5 of the URL plus ".jpg"
            // under ImageDiskCache, so a file saved by either method is reused by the other.
            String path = LocalInfo.getFilePath() + "/ImageDiskCache/" + MD5Util.getMD5String(avtarUrl) + ".jpg";
            if (FileUtil.isFileExists(path)) {
                callback.invoke("file://" + path);
            } else {
                Bitmap bitmap = AlertImageLoader.getINSTANCE().getCacheBitmap(avtarUrl);
                if (bitmap != null) {
                    boolean isSave = BitmapUtil.saveBitmapToFile(bitmap, path);
                    if (isSave) {
                        callback.invoke("file://" + path);
                        return;
                    }
                }
                callback.invoke("");
            }
        } else {
            callback.invoke("");
        }
    }

    @ReactMethod
    public void openMsgImagePage(String alertimageurl, int subType) {
        XRouter.getRouter().create(MessageNavigator.class).toMsgImageActivity(alertimageurl, subType);
    }

    @ReactMethod
    public void checkShareImageWithShareType(int shareType, int shareVideo, String msgInfoJson) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == getCurrentActivity() || null == msgInfo)
            return;
        getCurrentActivity();
    }

    /**
     * overridePendingTransition has to follow the start of the new activity to apply to it, so the
     * order of these two calls matters.
     */
    @ReactMethod
    public void doRealPlay(String msgInfoJson) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == getCurrentActivity() || null == msgInfo)
            return;
        ActivityUtil.goToLivePlayerActivity(msgInfo.getDeviceSerial(), msgInfo.getChannel(), false);
        getCurrentActivity().overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
    }

    /**
     * Playback starts preTime seconds before the alarm, converted to milliseconds; e.g. alarm
     * start 1,000,000 ms with preTime 5 gives 995,000 ms. Messages without extension info return
     * silently.
     */
    @ReactMethod
    public void pushMessagePlaybackPageWithMessageInfo(String msgInfoJson) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == getCurrentActivity() || null == msgInfo || null == msgInfo.getExtInfo())
            return;
        ActivityUtil.goToPlaybackActivity(msgInfo.getDeviceSerial(), msgInfo.getChannel(), msgInfo.getAlarmStartTime() - msgInfo.getExtInfo().getPreTime() * 1000);
        getCurrentActivity().overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
    }

    /**
     * For an online cached device, a detector whose hub is cached locally opens the hub page while
     * an activity exists, a non-A1 alarm opens the detector-to-camera binding page, and an A1
     * alarm opens the no-video device page. An offline or uncached device shows a toast instead.
     */
    @ReactMethod
    public void goToRelationIpcPage(String msgInfoJson) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == msgInfo) {
            return;
        }
        DeviceDataSource.DeviceFilter[] filters = DeviceDataSource.ALL_FILTER;
        DeviceInfo deviceInfo = DeviceRepository.getDevice(msgInfo.getDeviceSerial(), filters).local();
        if (deviceInfo != null && deviceInfo.isOnline()) {
            // 探测器序列号中"-"前的部分为所属网关的序列号
            String hubSerial = !TextUtils.isEmpty(deviceInfo.getDeviceSerial()) && deviceInfo.getDeviceSerial().contains("-")
                    ? deviceInfo.getDeviceSerial().split("-")[0] : "";
            DeviceInfo hubDeviceInfo = DeviceRepository.getDevice(hubSerial, filters).local();
            if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Detector && hubDeviceInfo != null
                    && getCurrentActivity() != null) {
                RNDeviceNavigator.startRnDeviceHUB(getCurrentActivity(), hubSerial, true, hubDeviceInfo.getOfflineTime(),
                        hubDeviceInfo.getName(), hubDeviceInfo.getDeviceType());
            } else if (!msgInfo.getEnumAlarmType().isA1Alarm()) {
                XRouter.getRouter().create(DeviceSettingNavigator.class).toDetectorBindCameraActivity(deviceInfo.getDeviceSerial(), null);
            } else {
                XRouter.getRouter().create(DeviceSettingNavigator.class).toNoVideoDeviceInfoActivity(deviceInfo.getDeviceSerial());
            }
        } else {
            CommonUtils.showToast(getCurrentActivity(), R.string.react_native_intelligent_linkage_offline);
        }
    }

    /**
     * subTypeForRn 1 saves an animated picture as a GIF built from the cached frames; any other
     * value saves the cached still picture, the main picture or the default one when the main URL
     * is empty. When no frames are cached nothing happens and no toast is shown.
     */
    @ReactMethod
    public void savePhoto(String msgInfoJson, int subTypeForRn) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity activity = getCurrentActivity();
        if (null == activity || null == msgInfo)
            return;
        if (subTypeForRn == 1) {
            Map<String, Bitmap> bitmapMap = AlertImageLoader.getINSTANCE().getCacheBitmaps(msgInfo.getVideoImageUrl());

            if (bitmapMap != null) {
                createGifImage(activity, bitmapMap, new OnCreateGifListener() {
                    @Override
                    public void onCreateGifSuccess(String path) {
                        File fileGif = new File(path);
                        // The album entry is named with the current milliseconds followed by
                        // "_temp_gif.gif".
                        ImageUtil.saveImageToAlbum(fileGif, System.currentTimeMillis() + "_" + "temp_gif" + ".gif", true);
                        CommonUtils.showToast(activity, R.string.save_image_to_album);

                    }
                });
            }
        } else {
            Bitmap bitmap = AlertImageLoader.getINSTANCE().getCacheBitmap(!TextUtils.isEmpty(msgInfo.getPic()) ? msgInfo.getPic() : msgInfo.getDefaultPic());
            if (bitmap == null) {
                CommonUtils.showToast(activity, R.string.rn_save_failure);
                return;
            }

            DeviceInfo deviceInfo = DeviceRepository.getDevice(msgInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            // An uncached device passes an empty resolution to the path generator.
            String supportResolution = deviceInfo == null ? "" : deviceInfo.getSupports().getSupportResolution();
            String finalPreviewUrl = GenerateFilePath.generateFilePath(LocalInfo.getFilePath(), "", msgInfo.getDeviceSerial(), supportResolution);

            if (null != finalPreviewUrl) {
                // Only the file name of the generated path is used, so the album entry gets the
                // generator's name with a .jpg extension.
                String finalFilePathThumb = finalPreviewUrl + ".jpg";
                File file = new File(finalFilePathThumb);
                String fileName = file.getName();
                if (ImageUtil.saveImageToAlbum(bitmap, fileName) == ImageUtil.SAVE_SUCCESS) {
                    CommonUtils.showToast(activity, R.string.save_image_to_album);
                } else {
                    CommonUtils.showToast(activity, R.string.rn_save_failure);
                }
            }
        }
    }

    /**
     * Called on the main thread, and only with a non-empty GIF path.
     */
    public static interface OnCreateGifListener {
        void onCreateGifSuccess(String gifPath);
    }

    /**
     * Shows a wait dialog on the main thread, builds the GIF on the long pool and handles the
     * result on the main thread, where onNext and onError both dismiss the dialog. Keys are
     * 1-based frame numbers, so keys "1", "2" and "3" fill array slots 0, 1 and 2.
     */
    private void createGifImage(final Context context, final Map<String, Bitmap> map, final OnCreateGifListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showWaitDialog(context, context.getString(R.string.creating_gif_wating));
                Observable.defer(new Callable<Observable<String>>() {
                    @Override
                    public Observable<String> call() {
                        Bitmap[] bitmaps = new Bitmap[map.size()];
                        int width = 0, height = 0;
                        try {
                            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                                Map.Entry item = (Map.Entry) it.next();
                                // A non-numeric key, or a number outside 1..size, throws here; the
                                // resulting null from defer reaches onError, which shows the
                                // failure toast.
                                bitmaps[Integer.valueOf((String) item.getKey()).intValue() - 1] = map.get(item.getKey());
                                // Width and height come from the first entry visited and are only
                                // logged.
                                if (height <= 0 || width <= 0) {
                                    height = map.get(item.getKey()).getHeight();
                                    width = map.get(item.getKey()).getWidth();
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, e.getMessage());
                            return null;
                        }

                        LogUtil.debugLog(TAG, "bitmap w:" + width + ",bitmap h:" + height);
                        return Observable.just(GifUtil.createGif("temp_gif", bitmaps));

                    }
                }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                    @Override
                    public void onError(Throwable e) {
                        Utils.dismissWaitDialog();
                        CommonUtils.showToast(context, R.string.create_gif_failed);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String value) {
                        Utils.dismissWaitDialog();
                        // An empty path from GifUtil is treated as a failure, the same as onError.
                        if (TextUtils.isEmpty(value)) {
                            CommonUtils.showToast(context, R.string.create_gif_failed);
                        } else {
                            if (listener != null) {
                                listener.onCreateGifSuccess(value);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Static so native code can call it without a module; the message is saved under its subtype's
     * type only when that subtype is known locally, but the update event is posted in every case.
     */
    public static void sendRNMsgUpdateEvent(MsgInfo msgInfo) {
        MsgSubTypeInfo subTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(msgInfo.getSubType()).local();
        if (subTypeInfo != null) {
            MsgRepository.saveMsgInfo(subTypeInfo.getType(), msgInfo).local();
        }

        RNMsgUpdateEvent event = new RNMsgUpdateEvent(msgInfo);
        EventBus.getDefault().post(event);
    }

    /**
     * Cancels the pending entry stored under exactly this path: the Glide request is cleared and
     * its callback receives the cancel error (code 1). With subType 1 the AlertImageLoader state
     * for the path is cleared as well.
     */
    @ReactMethod
    public void clearCollectionEncryptSource(String path, int subType) {
        if (getCurrentActivity() == null || path == null) {
            return;
        }
        LogUtil.d(TAG, path + " clearCollectionEncryptSource isVideo:" + subType);
        ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(path);
        clearImageFutureTarget(getCurrentActivity(), path, oldImageFutureTarget);
        if (subType == 1) {
            AlertImageLoader.getINSTANCE().clear(null, path);
        }
        LogUtil.d(TAG, path + " clearCollectionEncryptSource 任务:" + imageFutureTargetMap.size());
    }

    /**
     * 接口入参应该为加密图片或视频URL，对应参数名encryptURL
     */
    @ReactMethod
    public void parseCollectionEncryptSource(final String encryptURL, final String checkSum, final String deviceSerial, final int channelNo, final int encryptType, final int subType, final Callback callback) {
        // The callback receives exactly one map: errorCode 0 with data holding a file URL, or for
        // animated pictures a JSON list of file URLs; errorCode 1 with a message for bad input,
        // download, decrypt or save failure, or cancellation; errorCode 2 when the picture is
        // encrypted and no usable password exists.
        LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource checkSum:" + checkSum
                + ", deviceSerial:" + deviceSerial
                + ", channelNo:" + channelNo
                + ", encryptType:" + encryptType
                + ", isVideo:" + subType);
        // Answered at once with no map entry, so nothing later can answer this callback again.
        if (getCurrentActivity() == null || TextUtils.isEmpty(encryptURL)) {
            final WritableMap errorMap = new WritableNativeMap();
            errorMap.putInt("errorCode", 1);
            errorMap.putString("message", "下载失败");
            callback.invoke(errorMap);
            LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 下载失败");
            return;
        }
        // An earlier request for the same URL is cancelled first, so its callback is answered
        // before this one is registered.
        clearCollectionEncryptSource(encryptURL, subType);
        // 1.动图需要顺序加载图像
        final Activity activity = getCurrentActivity();
        if (subType == 1) {
            // The pending entry for an animated picture is stored under this derived frame URL,
            // not under encryptURL.
            String videoImageUrl = BaseMessageInfo.getVideoImageUrl(encryptURL);
            displayVideoImage(activity, videoImageUrl, checkSum, deviceSerial, channelNo, encryptType, callback);
            return;
        }
        // 静态图片使用glide直接显示
        //判断本地缓存是否存在，若存在直接返回，不存在执行下载图片操作
        final String imgPath = LocalInfo.getFilePath() + "/ImageDiskCache/" + MD5Util.getMD5String(encryptURL) + ".jpg";
        // A cache hit answers synchronously and skips the password check and the network.
        if (FileUtil.isFileExists(imgPath)) {
            final WritableMap errorMap = new WritableNativeMap();
            errorMap.putInt("errorCode", 0);
            errorMap.putString("data", "file://" + imgPath);
            callback.invoke(errorMap);
            LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 图片 " + imgPath);
        } else {
            //先检查解密密码是否存在，不存在不用去下载图片了
            if (!DecryptFileOpener.checkSafePassword(deviceSerial, checkSum, encryptType)) {
                WritableMap errorMap = new WritableNativeMap();
                errorMap.putInt("errorCode", 2);
                errorMap.putString("message", "图片已经加密");
                callback.invoke(errorMap);
                LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 图片已经加密");
                return;
            }
            Object decryptFileInfo;
            // encryptType 2 builds password-based decrypt info from the checksum; any other type
            // builds file-based info that also carries the serial and the type.
            if (encryptType == 2) {
                decryptFileInfo = new DecryptPasswordInfo(checkSum, encryptURL, encryptURL);
            } else {
                decryptFileInfo = new DecryptFileInfo(deviceSerial, checkSum, encryptURL, encryptType, encryptURL);
            }
            Uri uri = null;
            // For URLs containing "fileType=1" the decrypt password travels as a decodekey query
            // parameter on a Uri that holds nothing else, handed to MessageImageUrl.
            if (encryptURL.contains("fileType=1")) {
                uri = new Uri.Builder().appendQueryParameter("decodekey", DecryptFileOpener.getDecryptPassword(deviceSerial, checkSum)).build();
            }
            // Registered before the load starts, so that a load finishing at once still finds its
            // callback, and so that a later call for the same URL, or an eviction, can cancel this
            // request and answer its callback.
            final ImageFutureTarget imageFutureTarget = new ImageFutureTarget(null, callback);
            putLoadImageFuture(activity, encryptURL, imageFutureTarget);
            // The future is stored only after submit returns; a cancel that comes before that
            // finds null and only answers the callback, leaving the Glide request running.
            imageFutureTarget.futureTarget = Glide.with(activity)
                    .asBitmap()
                    .apply(((RequestOptions) new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                            .transform(new FactRectTransformation(activity, encryptURL)))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean isLoadedBitmap) {
                            // Removing the entry before answering keeps a cancel and a completion
                            // from both invoking the callback; returning true tells Glide the
                            // failure is handled and keeps it from notifying the target.
                            final ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(encryptURL);
                            if (oldImageFutureTarget == null) {
                                return true;
                            }
                            // Read before posting, while the exception is still in hand.
                            final boolean isEncryptError = GlideExtraException.hasExtraError(e);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    WritableMap errorMap = new WritableNativeMap();
                                    // Type 2 always reports a decrypt failure with code 1;
                                    // otherwise an extra decrypt error gives code 2 and anything
                                    // else gives download failure with code 1.
                                    if (encryptType == 2) {
                                        errorMap.putInt("errorCode", 1);
                                        errorMap.putString("message", "图片解密失败");
                                        LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 图片解密失败");
                                    } else if (isEncryptError) {
                                        errorMap.putInt("errorCode", 2);
                                        errorMap.putString("message", "图片已经加密");
                                        LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 图片已经加密");
                                    } else {
                                        errorMap.putInt("errorCode", 1);
                                        errorMap.putString("message", "下载失败");
                                        LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 下载失败");
                                    }
                                    oldImageFutureTarget.callback.invoke(errorMap);

                                }
                            });
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            final ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(encryptURL);
                            if (oldImageFutureTarget == null) {
                                return true;
                            }
                            // Writing the file runs on the download pool rather than Glide's
                            // callback thread, and the answer is posted back to the main thread.
                            ThreadManager.getDownloadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isSaveSuccess = bitmap != null && BitmapUtil.saveBitmapToFile(bitmap, imgPath);
                                    if (isSaveSuccess) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                WritableMap errorMap = new WritableNativeMap();
                                                errorMap.putInt("errorCode", 0);
                                                errorMap.putString("data", "file://" + imgPath);
                                                oldImageFutureTarget.callback.invoke(errorMap);
                                                LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 图片 " + imgPath);
                                            }
                                        });
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                WritableMap errorMap = new WritableNativeMap();
                                                errorMap.putInt("errorCode", 1);
                                                errorMap.putString("message", "保存失败");
                                                oldImageFutureTarget.callback.invoke(errorMap);
                                                LogUtil.d(TAG, encryptURL + " parseCollectionEncryptSource 保存失败");
                                            }
                                        });
                                    }

                                }
                            });
                            // Returning false lets Glide deliver the bitmap to the future as well.
                            return false;
                        }
                    })
                    .load(TextUtils.isEmpty(encryptURL) ? "" : (Object) new MessageImageUrl(encryptURL, uri))
                    .submit();
        }
    }

    /**
     * 动图按帧加载，帧图片保存到本地后回调文件路径列表
     */
    private void displayVideoImage(final Activity activity, final String videoImageUrl, String checkSum, String deviceSerial, int channelNo, int encryptType, Callback callback) {
        // Each listener method first removes the entry under videoImageUrl and returns if it is
        // gone, so a cancelled request stays silent. Decrypt and load failures invoke the callback
        // directly rather than through mHandler, while success saves the frames on the download
        // pool and answers on the main thread.
        AlertImageLoader.AlertImageLoaderListener listener = new AlertImageLoader.AlertImageLoaderListener() {
            @Override
            public void onDecryptFail(AlertImageView alertImageView, String imageUrl, String message) {
                ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(videoImageUrl);
                if (oldImageFutureTarget == null) {
                    return;
                }
                WritableMap errorMap = new WritableNativeMap();
                errorMap.putInt("errorCode", 2);
                errorMap.putString("message", "图片已经加密");
                oldImageFutureTarget.callback.invoke(errorMap);
                LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource displayVideoImage 图片已经加密");
            }

            @Override
            public void onLoadFail(AlertImageView alertImageView, String imageUrl) {
                ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(videoImageUrl);
                if (oldImageFutureTarget == null) {
                    return;
                }
                WritableMap errorMap = new WritableNativeMap();
                errorMap.putInt("errorCode", 1);
                errorMap.putString("message", "下载失败");
                oldImageFutureTarget.callback.invoke(errorMap);
                LogUtil.d(TAG, imageUrl + " parseCollectionEncryptSource displayVideoImage 下载失败");
            }

            @Override
            public void onLoadSuccess(AlertImageView alertImageView, final String imageUrl, final Map<String, Bitmap> bitmapMap) {
                final ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(videoImageUrl);
                if (oldImageFutureTarget == null) {
                    return;
                }
                ThreadManager.getDownloadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> imagePaths = new ArrayList<>();
                        // Frame files are named from the MD5 of the image URL plus the zero-based
                        // frame index; key "3" gives the suffix "_2.jpg".
                        String pathPrefix = LocalInfo.getFilePath() + "/ImageDiskCache/" + MD5Util.getMD5String(imageUrl);
                        for (Map.Entry<String, Bitmap> item : bitmapMap.entrySet()) {
                            int frameIndex = Integer.valueOf(item.getKey()).intValue() - 1;
                            String framePath = pathPrefix + "_" + frameIndex + ".jpg";
                            // A frame already on disk is reused without rewriting; a frame that
                            // fails to save is skipped, and only when every frame fails does JS
                            // get code 1.
                            if (FileUtil.isFileExists(framePath) || BitmapUtil.saveBitmapToFile(bitmapMap.get(item.getKey()), framePath)) {
                                imagePaths.add("file://" + framePath);
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WritableMap resultMap = new WritableNativeMap();
                                if (!imagePaths.isEmpty()) {
                                    resultMap.putInt("errorCode", 0);
                                    resultMap.putString("data", JsonUtils.toJson(imagePaths));
                                    oldImageFutureTarget.callback.invoke(resultMap);
                                    LogUtil.d(TAG, videoImageUrl + " parseCollectionEncryptSource displayVideoImage " + JsonUtils.toJson(imagePaths));
                                } else {
                                    resultMap.putInt("errorCode", 1);
                                    resultMap.putString("message", "保存失败");
                                    oldImageFutureTarget.callback.invoke(resultMap);
                                    LogUtil.d(TAG, videoImageUrl + " parseCollectionEncryptSource displayVideoImage 保存失败");
                                }
                            }
                        });
                    }
                });
            }
        };
        // Frame loads have no Glide future, so cancelling this entry only answers the callback.
        // Stopping the load itself depends on AlertImageLoader.clear. Registered before the load
        // starts, so that frames delivered at once still find the callback.
        putLoadImageFuture(activity, videoImageUrl, new ImageFutureTarget(null, callback));
        // A positive encryptType loads through the encrypted path using the serial and checksum;
        // zero or a negative type loads plainly.
        if (encryptType > 0) {
            AlertImageLoader.getINSTANCE().loadEncryptImage(null, videoImageUrl, deviceSerial, checkSum, encryptType, listener, null);
        } else {
            AlertImageLoader.getINSTANCE().loadImage(null, videoImageUrl, listener, null);
        }
    }

    /**
     * Callers must not touch the entry for path between their own cancel and this call; the entry
     * put last is the one completions will answer.
     */
    private void putLoadImageFuture(final Activity activity, final String path, final ImageFutureTarget futureTarget) {
        // 取消同一路径的旧请求，任务数达到上限时淘汰一个已有请求
        ImageFutureTarget oldImageFutureTarget = imageFutureTargetMap.remove(path);
        clearImageFutureTarget(activity, path, oldImageFutureTarget);
        // The evicted entry is whichever one the map iterates first, which is arbitrary rather
        // than the oldest. It is also cleared from AlertImageLoader whatever its kind, and its
        // callback receives the cancel error unless its load answered it meanwhile. After the put,
        // the map holds at most IMAGE_FUTURE_MAX_LIMIT entries.
        if (imageFutureTargetMap.size() >= IMAGE_FUTURE_MAX_LIMIT) {
            Map.Entry<String, ImageFutureTarget> iterator = imageFutureTargetMap.entrySet().iterator().next();
            String oldPath = iterator.getKey();
            ImageFutureTarget oldTarget = imageFutureTargetMap.remove(oldPath);
            AlertImageLoader.getINSTANCE().clear(null, oldPath);
            clearImageFutureTarget(activity, path, oldTarget);
        }
        imageFutureTargetMap.put(path, futureTarget);
        LogUtil.d(TAG, path + " parseCollectionEncryptSource 任务:" + imageFutureTargetMap.size());
    }

    /**
     * Accepts null and does nothing then. Callers remove the entry from the map before calling, so
     * a completion that arrives later finds nothing and the callback is answered only with this
     * cancel error (code 1).
     */
    private void clearImageFutureTarget(final Activity activity, final String path, final ImageFutureTarget oldImageFutureTarget) {
        if (oldImageFutureTarget != null) {
            if (oldImageFutureTarget.futureTarget != null) {
                Glide.with(activity).clear(oldImageFutureTarget.futureTarget);
            }
            if (oldImageFutureTarget.callback != null) {
                final WritableMap errorMap = new WritableNativeMap();
                errorMap.putInt("errorCode", 1);
                errorMap.putString("message", "图片取消下载");
                oldImageFutureTarget.callback.invoke(errorMap);
                LogUtil.d(TAG, path + " parseCollectionEncryptSource 图片取消下载");
            }
        }
    }

    @ReactMethod
    public void sendMsgSelectEvent(int msgSubType, String msgId, String extra) {
        RNMsgSelectEvent event = new RNMsgSelectEvent(msgSubType, msgId, extra);
        EventBus.getDefault().post(event);
    }

    /**
     * Blocking and static: Glide's FutureTarget.get may not be called on the main thread, so this
     * has to run in the background. The first record's member id and face token are written into
     * index 0 of the two caller-supplied arrays, which must have length at least 1. Each record's
     * face is cropped and saved to a temporary folder on external storage; an IOException skips
     * that record, while repository and future errors are thrown to the caller.
     */
    public static void getFaceDetectRecordsForAlarm(Context context, String deviceSerial, int deviceChannelNo, String msgId, String[] memberIdBack, String[] faceTokenButton) throws VideoGoNetSDKException, ExecutionException, InterruptedException {
        int isShare = -1;

        List<DetectionRecordInfo> recordInfos = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, deviceSerial, deviceChannelNo, msgId, isShare).remote();
        if (recordInfos != null && recordInfos.size() > 0) {
            memberIdBack[0] = recordInfos.get(0).getMemberData().getMemberId();
            faceTokenButton[0] = recordInfos.get(0).getFaceToken();
            final WritableArray urls = Arguments.createArray();
            final WritableArray faceTokens = Arguments.createArray();
            for (DetectionRecordInfo info : recordInfos) {
                // Crypt 2 decrypts with the checksum alone; other values also use the serial and
                // the crypt value.
                Object decryptFileInfo = info.getCrypt() == 2 ? new DecryptPasswordInfo(info.getCheckSum()) : new DecryptFileInfo(deviceSerial, info.getCheckSum(), info.getCrypt());

                FutureTarget<Bitmap> target = Glide.with(context)
                        .asBitmap()
                        .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                        .load(info.getFaceUrl())
                        .submit();

                Bitmap bitmap = target.get();
                if (bitmap != null) {
                    try {
                        Rect rect = new Rect();
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();

                        double left = info.getFaceRect().getWidth() * w;

                        double top = info.getFaceRect().getHeight() * h;

                        double right = info.getFaceRect().getX() * w;

                        double bottom = info.getFaceRect().getY() * h;

                        // The rect spans from the scaled X and Y to those plus the scaled width
                        // and height; e.g. a 1000×800 bitmap with x 0.1, y 0.25, width 0.2 and
                        // height 0.5 gives (100, 200, 300, 600).
                        rect.set((int) right, (int) bottom, (int) (left + right), (int) (top + bottom));

                        Bitmap facebitmap = BitmapUtil.getRectBitmap(bitmap, rect);

                        if (facebitmap != null) {
                            String facefile = FileUtil.saveFileToSDCard(facebitmap, Environment.getExternalStorageDirectory().getPath() + LocalInfo.getFolderName() + File.separator + "temprn", System.currentTimeMillis() + ".jpg");
                            LogUtil.debugLog("pserondetectactivity", "file://" + facefile);
                            urls.pushString("file://" + facefile);
                            faceTokens.pushString(info.getFaceToken());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 根据告警消息查询人脸识别记录，裁剪人脸图片后打开“这是谁”页面
     * */
    private void getRecordInfosForRn(final Activity activity, final MsgInfo msgInfo) {

        // The share status is read and the dialog shown on the main thread; the network query and
        // the blocking Glide loads then run on the long pool, with channel fixed at 1. Each
        // outcome handled here ends in onGetRecordInfosForRnSuccess or
        // onGetRecordInfosForRnFailed, and both post back to the main thread and dismiss the
        // dialog.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The share status goes into the record query, so it is read before the background
                // work starts.
                final int isShare = getShareStatus(msgInfo.getDeviceSerial());

                Utils.showWaitDialog(activity);
                final String[] memberIds = new String[1];
                final String[] faceTokens = new String[1];
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<DetectionRecordInfo> recordInfos = CatEyeRepository.faceDetectRecordsForAlarm(5, 0, msgInfo.getDeviceSerial(), 1, msgInfo.getMsgId(), isShare).remote();
                            if (recordInfos == null || recordInfos.size() <= 0) {
                                onGetRecordInfosForRnFailed();
                                return;
                            }
                            memberIds[0] = recordInfos.get(0).getMemberData().getMemberId();
                            faceTokens[0] = recordInfos.get(0).getFaceToken();
                            WritableArray imageUris = Arguments.createArray();
                            WritableArray faceTokenArray = Arguments.createArray();

                            for (DetectionRecordInfo info : recordInfos) {
                                Object decryptFileInfo = info.getCrypt() == 2 ? new DecryptPasswordInfo(info.getCheckSum()) : new DecryptFileInfo(msgInfo.getDeviceSerial(), info.getCheckSum(), info.getCrypt());

                                Bitmap bitmap = Glide.with(activity)
                                        .asBitmap()
                                        .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                                        .load(info.getFaceUrl())
                                        .submit()
                                        .get();

                                if (bitmap == null) {
                                    continue;
                                }
                                try {
                                    Rect rect = new Rect();
                                    int w = bitmap.getWidth();
                                    int h = bitmap.getHeight();

                                    double faceWidth = info.getFaceRect().getWidth() * w;

                                    double faceHeight = info.getFaceRect().getHeight() * h;

                                    double left = info.getFaceRect().getX() * w;

                                    double top = info.getFaceRect().getY() * h;

                                    // Same geometry as getFaceDetectRecordsForAlarm: a 1000×800
                                    // bitmap with x 0.1, y 0.25, width 0.2 and height 0.5 is
                                    // cropped to (100, 200, 300, 600).
                                    rect.set((int) left, (int) top, (int) (left + faceWidth), (int) (top + faceHeight));

                                    Bitmap facebitmap = BitmapUtil.getRectBitmap(bitmap, rect);

                                    String facefile = FileUtil.saveFileToSDCard(facebitmap, Environment.getExternalStorageDirectory().getPath() + LocalInfo.getFolderName() + File.separator + "temprn", System.currentTimeMillis() + ".jpg");
                                    LogUtil.debugLog("messageimage", "file://" + facefile);
                                    imageUris.pushString("file://" + facefile);
                                    faceTokenArray.pushString(info.getFaceToken());

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Both arrays grow together, one entry per saved face, so either one
                            // being empty means no face was saved.
                            if (imageUris.size() > 0 && faceTokenArray.size() > 0) {
                                onGetRecordInfosForRnSuccess(imageUris, msgInfo.getDeviceSerial(), 1, faceTokenArray, faceTokens[0], memberIds[0]);
                            } else {
                                onGetRecordInfosForRnFailed();
                            }
                        } catch (VideoGoNetSDKException | InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                            onGetRecordInfosForRnFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * 1:分享的设备，-1:非分享设备
     * */
    final int getShareStatus(String deviceSerial) {
        // A device that is not cached counts as not shared and gives -1.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        int isShare = -1;
        if (deviceInfo != null && deviceInfo.isShare()) {
            isShare = 1;
        }
        return isShare;
    }

    /**
     * Builds share text as prefix, title, alarm text and time in parentheses; with prefix P, title
     * T, alarm text A and time X it gives "P T A(X)". Doorbell alarms and types without a text
     * resource omit the alarm text, giving "P T (X)". A null message returns null.
     */
    private String getShareText(Context context, MsgInfo msgInfo) {
        if (msgInfo == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(context.getText(R.string.weibo_shipin7_text));
        builder.append(' ');
        builder.append(msgInfo.getTitle());
        builder.append(' ');
        AlarmType alarmType = msgInfo.getEnumAlarmType();
        if (alarmType != AlarmType.DOORBELL_ALARM && alarmType.getTextResId() != 0) {
            builder.append(context.getText(alarmType.getTextResId()));
        }
        return builder.append('(').append(msgInfo.getTime()).append(')').toString();
    }

    /**
     * Dismisses the dialog on the main thread and opens the page only if an activity is still
     * current, so a user who has left meanwhile is not taken to it.
     */
    final void onGetRecordInfosForRnSuccess(final WritableArray imageUris, final String deviceSerial, final int depviceChannelNo, final WritableArray faceTokenArray, final String faceTokenButton, final String memberIdBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.dismissWaitDialog();
                if (getCurrentActivity() != null) {
                    RNDeviceCatEyeNavigator.startRnWhoIsThis(getCurrentActivity(), deviceSerial, depviceChannelNo, imageUris, faceTokenArray, faceTokenButton, memberIdBack);
                }
            }
        });
    }

    /**
     * Shows the toast before dismissing; it may run with no current activity.
     */
    final void onGetRecordInfosForRnFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(getCurrentActivity(), R.string.operational_fail);
                Utils.dismissWaitDialog();
            }
        });
    }

    /**
     * Emits an event with empty parameters through the current React context's
     * RCTNativeAppEventEmitter, and does nothing when no context is loaded.
     */
    private static void postNotiToReactNative(String notiName) {
        WritableMap params = Arguments.createMap();
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (null != context) {
            context.getJSModule(RCTNativeAppEventEmitter.class).emit(notiName, params);
        }
    }

    /**
     * recordType 2 opens the cloud space page; recordType 1 opens the cloud service index, only
     * when both device and camera are cached locally. Any other value does nothing.
     */
    @ReactMethod
    public void goCollectPage(String msgInfoJson, int recordType) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getCurrentActivity() == null || null == msgInfo) {
            return;
        }
        Activity activity = getCurrentActivity();
        if (recordType == 2) {
            XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(activity);
        } else if (recordType == 1) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(msgInfo.getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
            CameraInfo cameraInfo = CameraRepository.getCamera(msgInfo.getDeviceSerial(), msgInfo.getChannel()).local();
            if (deviceInfo != null && cameraInfo != null) {
                RNServiceCloudNavigator.startServiceCloudIndex(activity, deviceInfo, cameraInfo, 10, 2011);
            }
        }
    }

    /**
     * 判断能否回放
     * */
    @ReactMethod
    public void enabledPlaybackButton(String msgInfoJson, Callback callback) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A message without extension info can never play back, so 0 is returned without checking
        // the device.
        if (null == msgInfo || null == msgInfo.getExtInfo()) {
            WritableMap promise1 = new WritableNativeMap();
            promise1.putInt("playbackEnabled", 0);
            callback.invoke(promise1);
            return;
        }
        final WritableMap promise = new WritableNativeMap();
        AlarmType alarmType = msgInfo.getEnumAlarmType();
        // These alarm types never offer playback; every other type goes through setButtonEnable,
        // which invokes the callback itself.
        if (alarmType == null || alarmType == AlarmType.IPC_UNLINKED || alarmType == AlarmType.UNDER_VOLTAGE_ALARM || alarmType == AlarmType.UNMANNED_ALARM) {
            promise.putInt("playbackEnabled", 0);
            callback.invoke(promise);
        } else {
            setButtonEnable(msgInfo, callback);
        }

    }

    /**
     * The do/while(false) block is a breakable sequence: a break keeps the current flag, and
     * reaching the end sets it to false.
     */
    private void setButtonEnable(final MsgInfo mMsgInfo, final Callback callback) {
        final WritableMap promise = new WritableNativeMap();
        final int[] result = new int[1];
        boolean flag = false;
        do {
            if (mMsgInfo == null)
                break;
            String deviceSerial = mMsgInfo.getDeviceSerial();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, mMsgInfo.getChannel()).local();
            // A device or camera that is not cached locally leaves playback enabled (1).
            if (deviceInfo == null || cameraInfo == null) {
                flag = true;
                break;
            }
            DeviceInfo hubDeviceInfo = null;
            if (deviceInfo.getStatusInfo() != null)
                hubDeviceInfo = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
            // Playback starts enabled if the device is online, supports cloud, or has an online
            // hub; the hub is looked up only when status info exists.
            flag = (deviceInfo.isOnline() || deviceInfo.getSupports().getSupportCloud() == 1 || (hubDeviceInfo != null && hubDeviceInfo.isOnline()));
            // With no active cloud (missing, or status 0 or less) and no hub, a bad SD card
            // together with recState 0 disables playback.
            if ((cameraInfo.getCloudInfo() == null || cameraInfo.getCloudInfo().getStatus() <= 0) &&
                    hubDeviceInfo == null)
                if (!isSdcardOk(deviceInfo) && mMsgInfo.getExtInfo().getRecState() == 0)
                    flag = false;
            // Playback is disabled for a shared camera with remote-play permission 0, and for a
            // shared camera with permission 1, recState 4 and a bad SD card. E.g. shared,
            // permission 1, recState 4, disk state "11": isSdcardOk is false, so the result is 0.
            if (!(cameraInfo.isSharedCamera() && cameraInfo.getRemotePlayPermission() == 0) &&
                    (!cameraInfo.isSharedCamera() || cameraInfo.getRemotePlayPermission() != 1 || mMsgInfo.getExtInfo().getRecState() != 4 || isSdcardOk(deviceInfo)))
                break;
            flag = false;
        } while (false);
        result[0] = flag ? 1 : 0;
        promise.putInt("playbackEnabled", result[0]);
        callback.invoke(promise);
    }

    private boolean isSdcardOk(DeviceInfo deviceInfo) {
        // True when the disk state string holds a '0' anywhere; "10" passes, while "11" and an
        // empty state fail.
        return (deviceInfo.getStatusInfo() != null && !TextUtils.isEmpty(deviceInfo.getStatusInfo().getDiskState()) && deviceInfo.getStatusInfo().getDiskState().indexOf("0") >= 0);
    }

    /**
     * Starts the face-record flow only when the JSON parses and an activity is current; otherwise
     * the call is ignored.
     */
    @ReactMethod
    public void clickWhoIsthis(String msgInfoJson) {
        MsgInfo msgInfo = null;
        try {
            msgInfo = JsonUtils.fromJson(msgInfoJson, MsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getCurrentActivity() != null && null != msgInfo)
            getRecordInfosForRn(getCurrentActivity(), msgInfo);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
