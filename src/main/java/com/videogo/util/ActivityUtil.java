/*
 * Static helpers that move the user between screens of the app and open system screens such as the
 * dialer, camera, gallery, image cropper and SMS composer. Most in-app jumps create a navigator
 * interface through XRouter and call one of its methods, so the target screens are reached through
 * the router rather than named here. Jumps that need a runtime permission go through
 * PermissionHelper and act only in the granted callback, and the other callbacks do nothing. The
 * class also keeps shared state: class names of key screens, stored in static fields and in shared
 * preferences so other processes can read them, a weak reference to the main tab screen, a launch
 * referrer and flag, and launcher alias switching through PackageManager.
 */
package com.videogo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.main.ActivityLifecycleListener;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.push.EzPushUtils;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.CloudNavigatorEx;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.LivePlayNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.MultiplayNavigator;
import com.videogo.xrouter.navigator.PreviewBackNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 界面跳转工具类
 */
public class ActivityUtil {
    /**
     * Log tag, used by handleSessionException when it writes its error line.
     */
    public static final String   TAG                  = "ActivityUtil";
    /**
     * Class names of key screens. Each one is written by its setter together with a shared
     * preferences key, and read back by a getter that picks the field or the stored copy depending
     * on the running process.
     */
    public static       String   loadingActivityClassName;
    public static       String   mainTabActivityClassName;
    public static       String   userLoginActivityLocalClassName;
    //指纹注册界面
    public static       String   fingerprintLoginActivityClassName;
    /**
     * Held weakly so this static does not keep the main tab screen in memory after it is
     * destroyed; getMainTabActivity returns null once it has been collected.
     */
    public static WeakReference<Activity> sMainTabActivity;
    /**
     * Request codes for startActivityForResult; each has its own value from 4002 to 4008, so
     * onActivityResult can tell which screen returned.
     */
    public static final int REQUEST_CODE_ACCOUNT_CHECK_SHARE = 4002;
    public static final int REQUEST_CODE_MODIFY_DEVICE_NAME  = 4003;
    public static final int REQUEST_CUSTOM_VOICE             = 4004;
    public static final int REQUEST_CODE_SCAN_QRCODE         = 4005;
    public static final int REQUEST_CODE_FOLLOW_ACTIVITY     = 4006;

    //跳转修改云存储保护密码的界面
    public static final int REQUEST_CODE_CLOUD_PWD = 4007;

    /**
     * 定制管理
     */
    public static final int REQUEST_CODE_CUSTOM_PLAN = 4008;
    /**
     * Starts as an empty string and launchFlag starts at 0, until setLaunchReferrer and
     * setLaunchFlag are called; both live only in this process's memory and are never persisted.
     */
    public static String launchReferrer = "";
    public static int launchFlag;

    /**
     * 跳转到萤视频文章资讯
     * @param context
     */
    public static void YSPaiNewsBusiness(Context context) {
        // When Utils reports the external client as available, its launcher intent is built with
        // "message" and started; otherwise WebUtil opens that client's download page instead.
        if (Utils.isYSPaiClientAvailable(context)) {
            context.startActivity(Utils.getYSPaiLauncherIntent("message"));
        } else {
            WebUtil.openYSPaiDownLoadPage(context);
        }
    }

    /**
     * Forwards the three strings unchanged to SquareNavigator; the two gotoSquareRealPlayActivity
     * overloads decide which slot the caller's value goes into.
     */
    public static void goToSquarePlayActivity(Context context, String appType, String param,
            String jumpTo) {
        XRouter.getRouter().create(SquareNavigator.class).toSquarePlayActivity(appType, param, jumpTo);
    }

    /**
     * Public so that ActivityUtils, which extends this class, can be constructed.
     */
    public ActivityUtil() {
    }

    // 节日activity管理，根据时间自动切换
    public static void changeLuncher618(Context context){
        // Picks the direction of the alias switch from whether the current time falls inside the
        // fixed window. Because enableComponent reports no change when the target alias is already
        // enabled, repeated calls on the same side of the window neither change components nor end
        // any processes.
        if(DateTimeUtil.isTimeInNow("2020-06-16 00:00:00","2020-06-20 23:59:59")) {
            //时间到了，要切换到618
            switchLauncherAlias(context,com.videogo.constant.Constant.LAUNCHER_ALIAS_DEFAULT,
                    com.videogo.constant.Constant.LAUNCHER_ALIAS_618);
        }else{
            //时间已经结束了，要切换回来
            switchLauncherAlias(context,com.videogo.constant.Constant.LAUNCHER_ALIAS_618,
                    com.videogo.constant.Constant.LAUNCHER_ALIAS_DEFAULT);
        }

    }

    /**
     * Returns true only when it actually wrote a new state. COMPONENT_ENABLED_STATE_DEFAULT does
     * not count as enabled, so a component still on its manifest default is set to enabled
     * explicitly and the call returns true.
     */
    public static boolean enableComponent(PackageManager packageManager,ComponentName componetName){
        if(packageManager.getComponentEnabledSetting(componetName)== PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
            return false;
        }else{
            // DONT_KILL_APP keeps the app's own process running after the change.
            packageManager.setComponentEnabledSetting(
                    componetName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        }
    }

    /**
     * Mirror of enableComponent: returns false if the component is already explicitly disabled,
     * otherwise writes the disabled state and returns true, including when it was on the default
     * state.
     */
    public static boolean disableComponent(PackageManager packageManager,ComponentName componentName){
        if(packageManager.getComponentEnabledSetting(componentName)== PackageManager.COMPONENT_ENABLED_STATE_DISABLED){
            return false;
        }else{
            packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        }
    }

    /**
     * 修改启动页
     * @param context
     * @param aliasDo
     * @param aliasEn
     */
    public static void switchLauncherAlias(Context context, String aliasDo, String aliasEn) {
         // Disables aliasDo first and then enables aliasEn. Only the result of the enable step
         // decides whether processes are ended, so nothing is ended when aliasEn was already
         // enabled. Any exception, for example an alias name that does not exist, is caught and
         // printed, and the method then returns.
         try {
             PackageManager packageManager = context.getPackageManager();
             ComponentName componentNameDo = new ComponentName(context,aliasDo);
             boolean res = disableComponent(packageManager,componentNameDo);
             ComponentName componentNameEn = new ComponentName(context,aliasEn);
             boolean resEn = enableComponent(packageManager,componentNameEn);
             if(resEn){//kill
                 Intent intentLauncher = new Intent(Intent.ACTION_MAIN);
                 intentLauncher.addCategory(Intent.CATEGORY_HOME);
                 intentLauncher.addCategory(Intent.CATEGORY_DEFAULT);
                 // Lists every activity that answers the home intent, meaning the installed
                 // home-screen apps; entries without activityInfo are skipped because they have no
                 // package name to pass on.
                 List<ResolveInfo> resolves = packageManager.queryIntentActivities(intentLauncher,0);
                 for (ResolveInfo res1 : resolves) {
                     if(res1.activityInfo == null){
                         continue;
                     }
                     ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                     // Asks the system to end the background processes of each home-screen package
                     // found.
                     am.killBackgroundProcesses(res1.activityInfo.packageName);
                 }
                 // Ends this app's own process as the last step, so nothing after the loop runs.
                 android.os.Process.killProcess(android.os.Process.myPid());
             }
         }catch (Exception e){
             e.printStackTrace();
         }
    }


    /**
     * 剪裁图片方法实现
     */
    public static void cropPicture(Activity activity, int requestCode, String picName,
                                   String cropPicName, int outputX, int outputY) {
        //检查创建存储卡目录
        ImageUtil.createSDCardFileDir();
        // Both the source picture and the crop result sit under ImageUtil.PATH_IMAGE.
        // createSDCardFileDir runs first so that folder exists before the crop screen writes the
        // result file.
        File picFile = new File(ImageUtil.PATH_IMAGE, picName);
        File cropPic = new File(ImageUtil.PATH_IMAGE, cropPicName);
        try {
            // Requests a 1:1 aspect ratio scaled to outputX by outputY. Failures, such as no app
            // being able to handle the crop intent, are caught and printed, and then no result
            // comes back for requestCode.
            activity.startActivityForResult(ImageUtil.cropPicture(ImageUtil.getImageContentUri(activity, picFile), 1, 1, outputX, outputY, cropPic), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

      /**
       * Same as the name-based overload, except the source picture is passed in as a File and can
       * sit anywhere; only the crop result is placed under ImageUtil.PATH_IMAGE.
       */
      public static void cropPicture(Activity activity, int requestCode, File picFile , String cropPicName,
                                     int outputX, int outputY) {
        //检查创建存储卡目录
        ImageUtil.createSDCardFileDir();
        File cropPic = new File(ImageUtil.PATH_IMAGE, cropPicName);

        try {
            activity.startActivityForResult(ImageUtil.cropPicture(ImageUtil.getImageContentUri(activity, picFile), 1, 1, outputX, outputY, cropPic), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取指纹注册Activity类名
     *
     * @return
     */
    public static String getFingerprintLoginActivityClassName() {
        LocalInfo localInfo = LocalInfo.getInstance();
        // Static fields are not shared between processes. The "com.telnetix" process reads the
        // in-memory value, and other processes read the copy saved by the setter. An empty string
        // means the setter has not run yet.
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.telnetix")) {
            return fingerprintLoginActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("FINGERPRINT_LOGIN_ACTIVITY", "");
        }
    }

    /**
     * 获取主页启动标志
     *
     * @return
     */
    public static int getLaunchFlag() {
        // Returns 0 until setLaunchFlag has run in this process.
        return launchFlag;
    }

    /**
     * 获取主页启动参照
     *
     * @return
     */
    public static String getLaunchReferrer() {
        return launchReferrer;
    }

    /**
     * Loading页面类名
     *
     * @return
     */
    public static String getLoadingActivityClassName() {
        // Follows the same process split as the fingerprint getter, reading the LOADING_ACTIVITY
        // key outside the main process; the result is an empty string there until
        // setLoadingActivityClassName has run in some process.
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.telnetix")) {
            return loadingActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("LOADING_ACTIVITY", "");
        }
    }

    public static Activity getMainTabActivity() {
        // Null both before setMainTabActivity is first called and after the referenced screen has
        // been garbage collected.
        return sMainTabActivity != null ? sMainTabActivity.get() : null;
    }

    /**
     * 主页面类名
     *
     * @return
     */
    public static String getMainTabActivityClassName() {
        // Follows the same process split and reads the MAIN_TAB_ACTIVITY key. goToMainTab treats a
        // non-empty result as a sign that a main tab screen has been registered.
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.telnetix")) {
            return mainTabActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("MAIN_TAB_ACTIVITY", "");
        }
    }

    public static String getNumberOfDaysFromToday(Context context, long millis) {
        // Returns an empty string when there is no timestamp to show, that is when millis is zero
        // or negative.
        if (millis <= 0) {
            return "";
        }

        Date date;
        String finalDate;
        date = new Date(millis);

        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        // On the same calendar day it shows the time only, e.g. a timestamp from 09:05 today gives
        // "09:05". Otherwise DateTimeUtil.differentDays decides: a result of 1 gives the yesterday
        // string, and a result of 3 is passed as the number into the days-ago format string.
        if (DateTimeUtil.isSameDate(today, selectDate)) {
            finalDate = DateTimeUtil.formatDateToString(date, "HH:mm");
        } else {
            int numberOfDays = DateTimeUtil.differentDays(selectDate, today);
            if (numberOfDays == 1) {
                finalDate = context.getResources().getString(R.string.yesterday);
            } else {
                finalDate = String.format(context.getResources().getString(R.string.string_number_of_days_from_today),
                        numberOfDays);
            }
        }

        return finalDate;
    }

    /**
     * 递归获取RootActivity
     */
    public static Activity getRootActivity(Activity activity) {
        // Walks up the getParent chain until it reaches an activity with no parent; an activity
        // that is not embedded in another one is returned as is.
        if (activity.getParent() != null) {
            return getRootActivity(activity.getParent());
        } else {
            return activity;
        }
    }

    public static String getUserLoginActivityLocalClassName() {
        // Follows the same process split and reads the USER_LOGIN_ACTIVITY key outside the main
        // process.
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.telnetix")) {
            return userLoginActivityLocalClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("USER_LOGIN_ACTIVITY", "");
        }
    }


    /**
     * 跳转到云视频列表界面
     *
     * @param deviceSerial
     * @param cameraNo
     */
    public static void goToCalendarVideoListActivity(String deviceSerial, int cameraNo) {
        // Passes the serial and camera number straight to the cloud video list screen through
        // CloudNavigatorEx.
        XRouter.getRouter().create(CloudNavigatorEx.class).toCloudVideoListActivity(deviceSerial, cameraNo);
    }

    /**
     * 跳转到Call界面拨号
     *
     * @param activity
     * @param phoneNumUri
     */
    public static void goToCallPage(Activity activity, Uri phoneNumUri) {
        // The call is placed only from the granted callback, and phoneNumUri is handed straight to
        // ACTION_CALL, so it should already be a tel: URI.
        PermissionHelper.requestCallPhone(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int requestCode) {
                // Runtime permissions exist from API 23, so the check is repeated only there. If
                // CALL_PHONE is still not granted the callback returns without dialing, because
                // ACTION_CALL needs that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE");
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, phoneNumUri);
                activity.startActivity(phoneIntent);
            }

            @Override
            public void permissionDenied(int requestCode) {

            }

            @Override
            public void permissionCancel(int requestCode) {

            }

            @Override
            public void permissionRationale(int requestCode) {

            }

            @Override
            public void permissionSetting(int requestCode) {

            }
        });


    }

    public static void goToCaptureActivity(Activity activity, int requestCode,
            boolean isInitDevice) {
        // Forwards to startCaptureActivity with no QR code payload, so the camera permission is
        // requested before the scan screen opens.
        startCaptureActivity(activity, requestCode, isInitDevice, null);
    }

    /**
     * 跳转到实况扩展能力界面（选通道）
     *
     * @param channelNo
     * @param deviceSerial
     */
    public static void goToDvrPlayerActivity(int channelNo, String deviceSerial) {
        try {
            // Uses the activity at the top of ActivityStack as the launch context, and passes -1
            // as the default channel because this overload has none. Any exception from the router
            // or the service is caught and printed.
            XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(
                    ActivityStack.getInstance().getCurrentActivity(), channelNo, deviceSerial, -1, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goToDvrPlayerActivity(int channelNo, String deviceSerial, int defChannelNo) {
        try {
            // Same as the two-argument overload, but the caller's defChannelNo replaces -1.
            XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(
                    ActivityStack.getInstance().getCurrentActivity(), channelNo, deviceSerial, defChannelNo, false,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 美景Eye实况体验界面
     *
     * @param deviceSerial
     * @param cameraNo
     */
    public static void goToExperiencePlayerActivity(String deviceSerial, int cameraNo) {
        // Opens the experience live player through LivePlayNavigator with the given serial and
        // camera number.
        XRouter.getRouter().create(LivePlayNavigator.class).toExperiencePlayerActivity(deviceSerial, cameraNo);
    }

    /**
     * 跳转到指纹解锁界面
     *
     * @param activity
     */
    public static void goToFingerprintLogin(Context activity, boolean quickLogin) {
        // The context parameter is not used; only quickLogin is passed to the router.
        XRouter.getRouter().create(UserNavigator.class).toFingerprintLoginActivity(quickLogin);
    }

    /**
     * 跳转到预览回放界面
     */
    public static void goToLivePlayerActivity(String deviceSerial, int cameraNo, boolean isEncrypt,
            int defaultVideoLevel) {
        // Opens the preview-back screen with the caller's encryption flag and 0 as the final
        // argument, whatever defaultVideoLevel holds.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo,
                isEncrypt, 0);
    }

    /**
     * 跳转到实况界面，手表设备进入手表实况界面
     */
    public static void goToLivePlayerActivity(String deviceSerial, int cameraNo, boolean isLive) {
        // When isLive is true the live player opens directly without a device lookup. Otherwise
        // the device record is read through local(); a Watch device gets the watch player, and any
        // other device, including one with no local record, gets the preview-back screen.
        if (!isLive) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                    new DeviceDataSource.DeviceFilter[0]).local();
            if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                XRouter.getRouter().create(LivePlayNavigator.class).toWatchPlayerActivity(deviceSerial, cameraNo);
                return;
            }
            XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo,
                    false, 0);
        } else {
            XRouter.getRouter().create(LivePlayNavigator.class).toLivePlayerActivity(deviceSerial, cameraNo, true, 0);
        }
    }

    /**
     * 跳转到loading界面
     */
    public static void goToLoadingActivity() {
        // Opens the loading screen through MainNavigator.
        XRouter.getRouter().create(MainNavigator.class).toLoadingActivity();
    }

    /**
     * 跳转到本地回放界面
     */
    public static void goToLocalPlayback(String deviceSerial, int cameraNo, long startTime) {
        // All three playback entry points go through toPlaybackActivity; they differ only in the
        // three trailing flags, which here are all true.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false,
                startTime, true, true, true);
    }

    /**
     * 跳转到登陆界面(非线程安全 , 线程安全调用activity.runOnuUIThread)
     */
    public static void goToLogin(Activity activity, boolean callLogout, String msg) {
        if (!TextUtils.isEmpty(msg)) {
        }

        // The router opens the no-main-tab screen; callLogout and msg do not change what happens
        // here.
        UserNavigator navigator = XRouter.getRouter().create(UserNavigator.class);
        XRouter.getRouter().create(MainNavigator.class).toNoMainTabActivity();

        // The slide-up transition is applied to the parent when the activity is embedded in one,
        // otherwise to the activity itself; a null activity opens the screen with no custom
        // transition.
        if (activity != null) {
            if (activity.getParent() != null) {
                activity.getParent()
                        .overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            } else {
                activity.overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            }
        }
    }

    public static void goToLogin(Activity activity, boolean callLogout, String msg, boolean quickLogin) {
        // Follows the same steps as the three-argument overload; quickLogin, callLogout and msg do
        // not change the outcome.
        UserNavigator navigator = XRouter.getRouter().create(UserNavigator.class);
        XRouter.getRouter().create(MainNavigator.class).toNoMainTabActivity();

        if (activity != null) {
            if (activity.getParent() != null) {
                activity.getParent()
                        .overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            } else {
                activity.overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            }
        }
    }

    public static void goToLogin(Activity activity, String msg) {
        // Shorthand for goToLogin with callLogout set to false.
        goToLogin(activity, false, msg);
    }

    public static void goToMainTab(Context context) {
        // Defaults to forceRefesh false, so the empty screen opens instead when a main tab class
        // name is already recorded.
        goToMainTab(context, false);
    }

    /**
     * 跳转到文章资讯
     */
    public static void goToNewsActivity() {
        // Opens the news screen through MessageNavigator.
        XRouter.getRouter().create(MessageNavigator.class).toNewsActivity();
    }

    /**
     * 跳转到回放界面
     */
    public static void goToPlaybackActivity(String deviceSerial, int cameraNo, long startTime) {
        // Differs from goToPlaybackActivityQuick only in the last argument, which is false here
        // and true there.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, false, true,
                        startTime, false);
    }

    public static void goToPlaybackActivityQuick(String deviceSerial, int cameraNo, long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, false, true,
                        startTime, true);
    }

    /**
     * 跳转到单个版本 -> 云版
     */
    public static void goToSingleCloudPlayback(String deviceSerial, int cameraNo, long startTime) {
        // Trailing flags true, false, false; goToSingleLocalPlayback below uses false, true,
        // false.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false, startTime, true, false, false);
    }

    /**
     * 跳转到单个版本 -> 本地版
     */
    public static void goToSingleLocalPlayback(String deviceSerial, int cameraNo, long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false, startTime, false, true, false);
    }

    /**
     * 跳转到单个回放界面
     */
    public static void goToSinglePlaybackActivity(String deviceSerial, int cameraNo, long startTime) {
        // Uses the dedicated single-playback route rather than toPlaybackActivity, passing two
        // true flags with the start time.
        XRouter.getRouter().create(PreviewBackNavigator.class).toSinglePlaybackActivity(deviceSerial, cameraNo, true,
                true, startTime);
    }

    /**
     * 跳转到手表实况界面
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     */
    public static void goToWatchPlayerActivity(String deviceSerial, int cameraNo) {
        // Opens the watch live player without looking up the device category, unlike the
        // goToLivePlayerActivity overloads.
        XRouter.getRouter().create(LivePlayNavigator.class).toWatchPlayerActivity(deviceSerial, cameraNo);

    }

    /**
     * 跳转到图库
     */
    public static void gotoPhoneFile(Activity activity, int requestCode) {
        // Returns without any feedback when the SD card is not usable; the gallery picker is then
        // never opened and no result arrives for requestCode.
        if (!SDCardUtil.isSDCardUseable()) {
            return;
        }
        try {
            activity.startActivityForResult(ImageUtil.pickPicture(), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 跳转到图片拍摄界面
     */
    public static void gotoPhotograph(Activity activity, int requestCode, String picName) {
        // Has the same SD card guard as gotoPhoneFile, then hands off to pictureFromCamera, which
        // asks for the camera permission.
        if (!SDCardUtil.isSDCardUseable()) {
            return;
        }

        ActivityUtil.pictureFromCamera(activity, requestCode, picName);
    }

    /**
     * 跳转到视频录制界面
     */
    public static void gotoRecordVideo(final Activity activity, final int requestCode, final String fileName) {
        // The recording screen starts only once the camera permission is granted. Unlike the photo
        // helpers, this call is not wrapped in a try block, so an error from
        // startActivityForResult is not caught here.
        PermissionHelper.requestCamera(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int permissionRequestCode) {
                activity.startActivityForResult(ImageUtil.recordVideo(fileName), requestCode);
            }

            @Override
            public void permissionDenied(int permissionRequestCode) {

            }

            @Override
            public void permissionCancel(int permissionRequestCode) {

            }

            @Override
            public void permissionRationale(int permissionRequestCode) {

            }

            @Override
            public void permissionSetting(int permissionRequestCode) {

            }
        });


    }

    /**
     * 圈子实况入口
     */
    public static void gotoSquareRealPlayActivity(Context context, String param) {
        // The caller's value goes into the appType slot, while the overload below passes it as
        // param together with jumpTo.
        goToSquarePlayActivity(context, param, null, null);
    }

    public static void gotoSquareRealPlayActivity(Context context, String param, String jumpTo) {
        goToSquarePlayActivity(context, null, param, jumpTo);
    }

    /**
     * 跳转到硬件特征码校验界面
     */
    public static void handleHardwareError(Context context) {
        // Passes null email, telephone and device serial, so context must still be an Activity for
        // the transition step in the full overload.
        handleHardwareError(context, null, null, null);
    }

    public static void goToLogin(Activity activity) {
        // Calls the three-argument overload with callLogout false and an empty message.
        goToLogin(activity, false, "");

    }

    /**
     * When not forced and a main tab class name is recorded, only the empty screen is opened. For
     * example, after setMainTabActivity(null) the name is "", so the main tab screen itself is
     * started. Router exceptions are caught and printed.
     */
    public static void goToMainTab(Context context, boolean forceRefesh) {
        try {
            MainNavigator navigator = XRouter.getRouter().create(MainNavigator.class);
            if (!forceRefesh) {
                if (!TextUtils.isEmpty(getMainTabActivityClassName())) {
                    navigator.toEmptyActivity();
                    return;
                }
            }
            navigator.toMainTabActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理会话异常，跳转到登录界面
     *
     * @param activity
     */
    public static void handleSessionException(Activity activity) {
        // Returns early when LocalInfo exists but has no user name. When LocalInfo itself is null,
        // the code goes on to the login screen.
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.isEmpty(localInfo.getUserName())) {
            return;
        }
        goToLogin(activity);

        // The log entry is written after the login jump, and uses an empty string in place of the
        // class name when activity is null.
        LogUtil.e(TAG, "handleSessionException:" + (activity == null ? "" : activity.getLocalClassName()));
    }

    /**
     * Returns false as soon as the current or the previous activity in ActivityStack is a
     * different ActivityLifecycleListener that reports itself as resumed. Activities that do not
     * implement that interface are ignored, so the answer is true when neither of them qualifies.
     */
    public static boolean isHostResumed(Activity activity) {
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (currentActivity != activity && currentActivity instanceof ActivityLifecycleListener) {
            if (((ActivityLifecycleListener) currentActivity).isOnResumed()) {
                return false;
            }
        }
        Activity lastActivity = ActivityStack.getInstance().getLastActivity();
        if (lastActivity != activity && lastActivity instanceof ActivityLifecycleListener) {
            if (((ActivityLifecycleListener) lastActivity).isOnResumed()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Unlike gotoPhoneFile it does not check the SD card, but it creates the image folder first;
     * exceptions from the picker launch are caught and printed.
     */
    public static void pictureFromAlbum(Activity activity, int requestCode) {
        try {
            ImageUtil.createSDCardFileDir();
            activity.startActivityForResult(ImageUtil.pickPicture(), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The image folder is created and the capture intent is built only after the camera permission
     * is granted, so nothing happens on denial. The full-size photo is written to the path that
     * ImageUtil.getPicturePath builds from picName.
     */
    public static void pictureFromCamera(final Activity activity, final int requestCode, final String picName) {
        PermissionHelper.requestCamera(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int mrequestCode) {
                ImageUtil.createSDCardFileDir();
                Intent intent = ImageUtil.takeBigPicture(ImageUtil.getPicturePath(picName));
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(int requestCode) {

            }

            @Override
            public void permissionCancel(int requestCode) {

            }

            @Override
            public void permissionRationale(int requestCode) {

            }

            @Override
            public void permissionSetting(int requestCode) {

            }
        });

    }

    /**
     * 发短信
     *
     * @param activity
     * @param phone
     * @param msg
     * @param requestCode
     */
    public static void sendSMS(final Activity activity, String phone, String msg, final int requestCode) {
        // The recipient goes into the smsto: URI and the text into sms_body. The intent is built
        // before the permission request and launched only from the granted callback.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", msg);
        intent.putExtra("exit_on_sent", true); // 发送完短信后退出

        final Intent finalIntent = intent;
        PermissionHelper.requestSendSms(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int permissionRequestCode) {
                try {
                    activity.startActivityForResult(finalIntent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(int permissionRequestCode) {

            }

            @Override
            public void permissionCancel(int permissionRequestCode) {

            }

            @Override
            public void permissionRationale(int permissionRequestCode) {

            }

            @Override
            public void permissionSetting(int permissionRequestCode) {

            }
        });


    }

    /**
     * Writes the in-memory field and the FINGERPRINT_LOGIN_ACTIVITY preference together, so the
     * getter returns the same value in the main process and in other processes.
     */
    public static void setFingerprintLoginActivityClassName(String fingerprintLoginActivityClassName) {
        ActivityUtil.fingerprintLoginActivityClassName = fingerprintLoginActivityClassName;
        GlobalVariable.getSharedPreferences().putString("FINGERPRINT_LOGIN_ACTIVITY", fingerprintLoginActivityClassName);
    }

    /**
     * Stored only in memory, so another process, or a new process after a restart, reads 0.
     */
    public static void setLaunchFlag(int flag) {
        launchFlag = flag;
    }

    /**
     * 判断何种方式启为主页
     *
     * @param referrer
     */
    public static void setLaunchReferrer(String referrer) {
        launchReferrer = referrer;
    }

    /**
     * Same pairing of field and preference as the other class name setters, under the
     * LOADING_ACTIVITY key.
     */
    public static void setLoadingActivityClassName(String loadingActivityClassName) {
        ActivityUtil.loadingActivityClassName = loadingActivityClassName;
        GlobalVariable.getSharedPreferences().putString("LOADING_ACTIVITY", loadingActivityClassName);
    }

    /**
     * A non-null activity is stored weakly and its full class name is recorded. Null clears both,
     * and the recorded name becomes an empty string, which goToMainTab reads as no main tab
     * registered.
     */
    public static void setMainTabActivity(Activity activity) {
        if (activity != null) {
            sMainTabActivity = new WeakReference<>(activity);
            setMainTabActivityClassName(activity.getClass().getName());
        } else {
            sMainTabActivity = null;
            setMainTabActivityClassName("");
        }
    }

    /**
     * Updates the field and the MAIN_TAB_ACTIVITY preference together, so all processes see the
     * same value.
     */
    public static void setMainTabActivityClassName(String mainTabActivityClassName) {
        ActivityUtil.mainTabActivityClassName = mainTabActivityClassName;
        GlobalVariable.getSharedPreferences().putString("MAIN_TAB_ACTIVITY", mainTabActivityClassName);
    }

    /**
     * Same pairing under the USER_LOGIN_ACTIVITY key.
     */
    public static void setUserLoginActivityLocalClassName(String userLoginActivityClassName) {
        ActivityUtil.userLoginActivityLocalClassName = userLoginActivityClassName;
        GlobalVariable.getSharedPreferences().putString("USER_LOGIN_ACTIVITY", userLoginActivityClassName);
    }

    public static void startPushServer(final Context context) {
        // Runs on the long-task pool, in this order: unregister the push account, clear
        // notifications, wait two seconds, then start the push service. The unregister step is in
        // its own try block, so a failure there still lets the later steps run.
        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    EzPushUtils.unregisterPushAccount(context);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonUtils.clearAllNotification(context);
                try {
                    // If the wait is interrupted, the stack trace is printed and the push service
                    // is still started.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                EzPushUtils.startPushServer(context);


            }
        });

    }

    public static void startphotoZoom(Activity activity, int requestCode, String picName,
            int aspectX, int aspectY, int outputX, int outputY) {
        // Resolves the picture under ImageUtil.PATH_IMAGE to a Uri through
        // FileProvider7.getUriForFile, then delegates to the Uri overload.
        startphotoZoom(activity, requestCode,
                FileProvider7.getUriForFile(new File(ImageUtil.PATH_IMAGE, picName)), aspectX, aspectY, outputX,
                outputY);
    }

    public static void stopPushServer(final Context context) {
        // Does the first half of startPushServer only, unregistering and clearing notifications on
        // the long-task pool, with no restart.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EzPushUtils.unregisterPushAccount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonUtils.clearAllNotification(context);
            }
        });

    }

    public static void toNvrCollectPage(CameraResourceInfo resource) {
        // Opens the NVR resource gather screen through HomePageNavigator, passing the resource
        // object unchanged.
        XRouter.getRouter().create(HomePageNavigator.class).toNvrResourceGatherActivity(resource);
    }

    public static void handleHardwareError(Context context, String email, String telephone,
            String deviceSerial) {
        // The context is cast to Activity for the fade-up transition, so callers must pass an
        // Activity.
        XRouter.getRouter().create(TerminalMagNavigator.class)
                .toAccountCheckHardwareSignatresActivity(email, telephone, deviceSerial);
        ((Activity) context).overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    public static void startphotoZoom(Activity activity, int requestCode, Uri photoUri, int aspectX, int aspectY, int outputX, int outputY) {
        try {

            // Unlike cropPicture, the caller chooses the aspect ratio and the crop result location
            // is left to ImageUtil; launch exceptions are caught and printed.
            activity.startActivityForResult(ImageUtil.cropPicture(photoUri, aspectX, aspectY, outputX, outputY), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void goToCaptureActivity(Activity activity, int requestCode) {
        // Uses the caller's request code with isInitDevice false and no QR code.
        ActivityUtil.startCaptureActivity(activity, requestCode, false, null);
    }

    public static void goToCaptureActivity(Activity activity) {
        // Uses request code 0 and no QR code.
        ActivityUtil.startCaptureActivity(activity, 0, false, null);
    }

    public static void goToCaptureActivity(Activity activity, String scanQrcode) {
        // Passes the scanned code on to the capture screen with request code 0.
        ActivityUtil.startCaptureActivity(activity, 0, false, scanQrcode);
    }

    /**
     * 选通道进入到实况界面
     *
     * @param activity
     * @param btnIcon_ptz_out
     */
    public static void goToLivePlayerActivity(Activity activity, View btnIcon_ptz_out, String deviceSerial,
            int cameraNo, String ptzUrl) {
        // The device record comes from local() as in the other live overload. Watch devices go to
        // the watch player and return before any bitmap is captured.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                new DeviceDataSource.DeviceFilter[0]).local();
        if (deviceInfo != null
                && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            XRouter.getRouter().create(LivePlayNavigator.class)
                    .toWatchPlayerActivity(deviceSerial, cameraNo);
            return;
        } else {
            // The view is snapshotted into the static LocalInfo.cameraCoverBitmap before the
            // preview-back service starts, and the same view is also passed to the service.
            LocalInfo.cameraCoverBitmap = Utils.view2Bitmap(btnIcon_ptz_out);
            try {
                XRouter.getRouter().create(PreviewBackNavigator.class).getPreviewBackService().startPreviewBack(
                        activity, deviceSerial, cameraNo, btnIcon_ptz_out, ptzUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void startCaptureActivity(Activity activity, int requestCode,
            boolean isInitDevice, String scanQrCode) {
        // The activity is used only for the permission request. Once the camera permission is
        // granted, the router opens the capture screen with requestCode, isInitDevice and
        // scanQrCode unchanged.
        PermissionHelper.requestCamera(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int permissionRequestCode) {
                XRouter.getRouter().create(AddDeviceNavigator.class)
                        .toCaptureActivity(requestCode, isInitDevice, scanQrCode);
            }

            @Override
            public void permissionDenied(int permissionRequestCode) {

            }

            @Override
            public void permissionCancel(int permissionRequestCode) {

            }

            @Override
            public void permissionRationale(int permissionRequestCode) {

            }

            @Override
            public void permissionSetting(int permissionRequestCode) {

            }
        });

    }
}
