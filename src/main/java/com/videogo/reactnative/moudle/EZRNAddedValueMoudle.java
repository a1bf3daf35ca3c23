/*
 * Bridges React Native calls to native cloud-storage and value-added service features. It reads
 * cached camera and device records from local repositories, refreshes or edits device records and
 * saves them back, opens cloud-service and phone-service screens, and reports device and network
 * details for ads. getInstance keeps one module per ReactApplicationContext in a static map, and
 * onCatalystInstanceDestroy removes it. startServiceCloudRN and startServiceTelRN post their
 * screen launches to a main-looper Handler; the other methods do their work on the thread that
 * delivers the bridge call. Results go back through one-shot Callbacks or an EventBus post.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.DismissCloudServiceTipDialogEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.AppManager;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EZRNAddedValueMoudle extends ReactContextBaseJavaModule implements ActivityEventListener{

    private final static String TAG = EZRNAddedValueMoudle.class.getSimpleName();
    /**
     * INSTANCE holds the module most recently returned by getInstance. INSTANCES maps each React
     * context to its own module, so a new context gets a fresh module instead of reusing an old
     * one.
     */
    private static EZRNAddedValueMoudle INSTANCE;
    private static Map<ReactApplicationContext, EZRNAddedValueMoudle> INSTANCES = new HashMap<ReactApplicationContext, EZRNAddedValueMoudle>();

    /**
     * The constructor is private, so modules are only created through getInstance. It registers
     * the module as an activity event listener on the context and builds the main-looper Handler
     * used by the screen-launch methods.
     */
    private EZRNAddedValueMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached module for this context, or creates and caches one. The null check is
     * repeated under the class lock before anything is created.
     */
    public static EZRNAddedValueMoudle getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null ) {
            synchronized(EZRNAddedValueMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNAddedValueMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public String getName() {
        return TAG;
    }

    private Handler mHandler;

    @ReactMethod
    public void loadIpcCloudInfo(String deviceSerial,int channelNo,Callback callback) {
        // Only the local cache is read; no network request is made.
        CameraInfo camera = CameraRepository.getCamera(deviceSerial, channelNo).local();
        // The callback is invoked only when both the camera and its cloud info exist locally. If
        // either is missing, the JS side gets no reply at all.
        if(camera !=null && camera.getCloudInfo() != null){
            WritableMap IpcCloudInfo = new WritableNativeMap();
            IpcCloudInfo.putString("cameraId", camera.getCloudInfo().getCameraId());
            IpcCloudInfo.putString("deviceSerial", camera.getCloudInfo().getDeviceSerial());
            IpcCloudInfo.putInt("channelNo", camera.getCloudInfo().getChannelNo());
            IpcCloudInfo.putInt("status", camera.getCloudInfo().getStatus());
            IpcCloudInfo.putInt("validDays", camera.getCloudInfo().getValidDays());
            IpcCloudInfo.putInt("totalDays", camera.getCloudInfo().getTotalDays());
            IpcCloudInfo.putString("promotionLogo", camera.getCloudInfo().getPromotionLogo());
            IpcCloudInfo.putString("timerLogo", camera.getCloudInfo().getTimerLogo());
            IpcCloudInfo.putString("expiredLogo", camera.getCloudInfo().getExpiredLogo());
            IpcCloudInfo.putString("cloudClickUrl", camera.getCloudInfo().getCloudClickUrl());
            callback.invoke(IpcCloudInfo);
        }
    }

    @ReactMethod
    public void deviceUpdateDeviceInfo(final ReadableMap reactMap){
        final String deviceSerial = reactMap.getString("deviceSerial");
        // The device is fetched asynchronously from the remote source. The listener saves the
        // result locally only when the returned serial equals the requested one, so a null result
        // or a result for another device leaves the cache unchanged.
        DeviceRepository.getDevice(deviceSerial,DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(DeviceInfo datas, From from) {
                if(datas!=null && datas.getDeviceSerial().equals(deviceSerial)){
                    DeviceRepository.saveDevice(datas,DeviceDataSource.ALL_FILTER).local();
                }
            }

        });
    }

    @ReactMethod
    public void deviceAssociatePrivateCloud(Boolean isAssociate, String deviceSerial ,String prelSerial,String prelChannelNo,String prelStatus) {
        DeviceDataSource.DeviceFilter[] filters = DeviceDataSource.ALL_FILTER;
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, filters).local();
        // Nothing is saved when the device or its status info is missing from the local cache.
        if (device != null) {
            if(null == device.getStatusInfo())return;
            // When isAssociate is false, all three private-cloud fields are set to "" whatever
            // strings were passed. When it is true, the passed values are stored as given.
            device.getStatusInfo().getOptionals().setPRelSerial(isAssociate ? prelSerial : "");
            device.getStatusInfo().getOptionals().setPRelChannelNo(isAssociate ? prelChannelNo : "");
            device.getStatusInfo().getOptionals().setPRelStatus(isAssociate ? prelStatus : "");
            DeviceRepository.saveDevice(device, filters).local();
        }
    }

    @ReactMethod
    public void showCloudService(final String deviceSerial, final int channelNo) {
        /* 公有云 */
        HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_cloud);
        // The device is looked up with an empty filter array, whereas the other lookups in this
        // module use ALL_FILTER.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
        // A channel number of 0 or below is treated as 1; for example, channelNo -1 looks up
        // channel 1. The screen opens only when both the device and the camera records exist
        // locally.
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial,channelNo<=0?1:channelNo).local();
        if(null != deviceInfo && null != cameraInfo){
            RNServiceCloudNavigator.startServiceCloudIndex(getCurrentActivity(),deviceInfo,cameraInfo,3,2003);
        }
    }

    @ReactMethod
    public void startServiceCloudRN(final String serial, final int channelNo, final int expired, final int promotion) {
        // Bridge methods run off the UI thread, so the launch is posted to the main looper.
        // getCurrentActivity is read when the runnable runs, not when the call arrives.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RNServiceCloudNavigator.startRnServiceCloudIndex(getCurrentActivity(),serial,channelNo,expired,promotion);
            }
        });
    }

    /**
     * 获取App广告信息
     * @param callback
     */
    @ReactMethod
    public void getAdsInfo(Callback callback){
        WritableMap adsInfo = Arguments.createMap();
        int carrier = 5;//0：移动,1：电信,2：联通,3：教育网（教育网、视频网、新视通）,4：铁通,5：未知
        int connectionType = 0;//0：未知,1：WIFI,2：2G,3：3G
        // ISP types 0 to 4 pass through unchanged, and any other value becomes 5, the unknown
        // code. For example, ISP type 7 gives carrier 5.
        switch(AppManager.getInstance().getISPType()){
            case 0://移动
                carrier = 0;
                break;
            case 1://电信
                carrier = 1;
                break;
            case 2:
                carrier = 2;
                break;
            case 3:
                carrier = 3;
                break;
            case 4:
                carrier = 4;
                break;
            default:
                carrier = 5;//未知
                break;
        }
        // Net modes 10, 11 and 12 map to 1, 2 and 3; 13 and every other value map to 0. For
        // example, net mode 12 gives connectionType 3.
        switch(AppManager.getInstance().getNetMode()){
            case 10:
                connectionType = 1;
                break;
            case 11:
                connectionType = 2;
                break;
            case 12:
                connectionType = 3;
                break;
            case 13:
                connectionType = 0;
                break;
            default :
                connectionType = 0;
                break;
        }
        adsInfo.putInt("deviceType",1);
        // IDFA and appName are always sent empty. IMEI and featureCode both carry the hardware
        // code, and model and brand both carry the hardware name.
        adsInfo.putString("IDFA", "");
        adsInfo.putString("IMEI", LocalInfo.getInstance().getHardwareCode());
        adsInfo.putString("androidId", Settings.Secure.getString(LocalInfo.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        adsInfo.putString("mac", Utils.getWifiMac());
        adsInfo.putString("language", Utils.getCurrentLangName());
        adsInfo.putString("osVersion", Build.VERSION.RELEASE);
        adsInfo.putInt("osType",4);
        adsInfo.putString("featureCode", LocalInfo.getInstance().getHardwareCode());
        adsInfo.putString("model", LocalInfo.getInstance().getHardwareName());
        adsInfo.putString("brand", LocalInfo.getInstance().getHardwareName());
        adsInfo.putInt("screenWidth", LocalInfo.getInstance().getScreenWidth());
        adsInfo.putInt("screenHeight", LocalInfo.getInstance().getScreenHeight());
        adsInfo.putInt("connectionType", connectionType);
        adsInfo.putInt("carrier", carrier);
        adsInfo.putString("appName","");
        adsInfo.putString("packageName",
                LocalInfo.getInstance().getApplication()==null?"com.telnetix":LocalInfo.getInstance().getApplication().getPackageName());
        adsInfo.putString("appVersion", CommonUtils.getVersionName(LocalInfo.getInstance().getContext()));
        callback.invoke(adsInfo);
    }

    @ReactMethod
    public void dismissCloudServiceTipDialog(){
        // Posts an event so subscribers can close the cloud-service tip dialog. Nothing is
        // returned to JS.
        EventBus.getDefault().post(new DismissCloudServiceTipDialogEvent());
    }

    @ReactMethod
    public void startServiceTelRN(final int showTip) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RNServiceTelNavigator.startRnServiceTel(getCurrentActivity(), showTip);
            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNAddedValueMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Both activity callbacks are empty; they exist only to satisfy ActivityEventListener.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }

}
