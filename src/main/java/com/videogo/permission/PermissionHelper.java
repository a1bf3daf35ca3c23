/*
 * Wraps the Permissions4M library so an activity or fragment can request Android runtime
 * permissions with one call. Each shortcut takes its permission, page type and request code from a
 * PermissionsRequest constant. It then goes through the requestPermissions overloads into
 * requestWithWrapper, which builds the library request. When the library hands back a
 * settings-page intent, handleIntentResult checks the permission again. It then either reports the
 * grant or shows an EZDialog that sends the user to the settings page. The static dialog field
 * lets only one such dialog be open at a time, and a dismiss listener clears it.
 */
package com.videogo.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.joker.api.Permissions4M;
import com.joker.api.support.PermissionsPageManager;
import com.joker.api.wrapper.AnnotationWrapper;
import com.joker.api.wrapper.ListenerWrapper;
import com.joker.api.wrapper.Wrapper;
import com.videogo.common.ActivityStack;
import com.videogo.common.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.RomUtils;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:
 * <br/>权限申请封装类
 */
public class PermissionHelper {

    /**
     * Each single-permission shortcut copies its permission, page type and request code from one
     * PermissionsRequest constant, so changing that constant changes what is requested and which
     * code comes back.
     */
    public static void requestCallPhone(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.CALL_PHONE.getPermission(),
                PermissionsRequest.CALL_PHONE.getPageType(), PermissionsRequest.CALL_PHONE.getRequestCode());
    }

    public static void requestAudio(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.RECORD_AUDIO.getPermission(),
                PermissionsRequest.RECORD_AUDIO.getPageType(), PermissionsRequest.RECORD_AUDIO.getRequestCode());
    }

    public static void requestInstall(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.REQUEST_INSTALL_PACKAGES.getPermission(),
                PermissionsRequest.REQUEST_INSTALL_PACKAGES.getPageType(), PermissionsRequest.REQUEST_INSTALL_PACKAGES.getRequestCode());
    }

    /**
     * Adds two callbacks to the library's listener. permissionSetting fires when the user is sent
     * to settings without a result being awaited. permissionCancel fires when the dialog is
     * cancelled or no PermissionsRequest matches the code.
     */
    public interface PermissionListener extends ListenerWrapper.PermissionRequestListener {
        /**
         * 用户再也不提示权限，点击设置后跳转该方法
         */
        void permissionSetting(int requestCode);

        /**
         * 用户取消授权操作
         */
        void permissionCancel(int requestCode);
    }
    /**
     * The interface hosts must implement: getPermissionWrapper, getActivityFrom and
     * getPermissionActivityListener only inspect objects that implement it. The settings dialog
     * calls setPermissionListener before startActivityForResult so the host can forward the result
     * later.
     */
    public interface PermissionActivityListener {

        void setPermissionListener(PermissionListener permissionListener);
    }
    /**
     * 申请位置权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestLocation(Activity activity, PermissionListener listener) {
        // The two-argument form passes nonShowRationale = true, which lets the settings-page
        // dialog appear after a permanent denial.
        requestLocation(activity, listener, true);
    }

    /**
     * 申请位置权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestLocation(Activity activity, PermissionListener listener, boolean nonShowRationale) {
        requestPermissions(activity, listener, PermissionsRequest.ACCESS_FINE_LOCATION.getPermission(), nonShowRationale,
                PermissionsRequest.ACCESS_FINE_LOCATION.getPageType(), PermissionsRequest.ACCESS_FINE_LOCATION.getRequestCode());
    }

    /**
     * 申请Wifi权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestWifi(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.ACCESS_WIFI_STATE.getPermission(),
                PermissionsRequest.ACCESS_WIFI_STATE.getPageType(), PermissionsRequest.ACCESS_WIFI_STATE.getRequestCode());
    }

    /**
     * 申请相机权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestCamera(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.CAMERA.getPermission(),
                PermissionsRequest.CAMERA.getPageType(), PermissionsRequest.CAMERA.getRequestCode());
    }

    /**
     * 申请读取联系人权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestReadContacts(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.READ_CONTACTS.getPermission(),
                PermissionsRequest.READ_CONTACTS.getPageType(), PermissionsRequest.READ_CONTACTS.getRequestCode());
    }

    /**
     * 申请写入联系人权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestWriteContacts(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.WRITE_CONTACTS.getPermission(),
                PermissionsRequest.WRITE_CONTACTS.getPageType(), PermissionsRequest.WRITE_CONTACTS.getRequestCode());
    }


    /**
     * 申请读取短信权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestReadSms(Activity activity, PermissionListener listener) {
        // Same default as requestLocation: nonShowRationale is true, so the settings-page flow
        // stays enabled.
        requestReadSms(activity, listener, true);
    }

    /**
     * 申请读取短信权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestReadSms(Activity activity, PermissionListener listener, boolean nonShowRationale) {
        requestPermissions(activity, listener, PermissionsRequest.READ_SMS.getPermission(), nonShowRationale,
                PermissionsRequest.READ_SMS.getPageType(), PermissionsRequest.READ_SMS.getRequestCode());
    }

    /**
     * 申请发送短信权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     */
    public static void requestSendSms(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.SEND_SMS.getPermission(),
                PermissionsRequest.SEND_SMS.getPageType(), PermissionsRequest.SEND_SMS.getRequestCode());
    }

    /**
     * 申请权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     * @param permission    待申请权限
     * @param pageType  申请权限说明页面类型
     * @param requestCodes  申请权限requestCode
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          String permission, int pageType, int... requestCodes) {
        // A single permission is wrapped in a one-element array; the overloads then fill in
        // nonShowRationale = true and isForce = false before reaching requestWithWrapper.
        requestPermissions(activity, listener, new String[]{permission}, pageType, requestCodes);
    }

    /**
     * 申请权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     * @param permission    待申请权限
     * @param nonShowRationale 不再提示是否提示权限
     * @param pageType  申请权限说明页面类型
     * @param requestCodes  申请权限requestCode
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          String permission, boolean nonShowRationale, int pageType, int... requestCodes) {
        requestPermissions(activity, listener, new String[]{permission}, nonShowRationale, pageType, requestCodes);
    }

    /**
     * 申请权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     * @param permissions    待申请权限组
     * @param pageType  申请权限说明页面类型
     * @param requestCodes  申请权限requestCode
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          String[] permissions, int pageType, int... requestCodes) {
        // Without an explicit nonShowRationale, true is used.
        requestPermissions(activity, listener, permissions, true, pageType, requestCodes);
    }

    /**
     * 申请权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     * @param permissions    待申请权限组
     * @param nonShowRationale 不再提示是否提示权限
     * @param pageType  申请权限说明页面类型
     * @param requestCodes  申请权限requestCode
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          final String[] permissions, boolean nonShowRationale, int pageType, int... requestCodes) {
        // Plain activity requests are never forced, so the follow-up dialog keeps its cancel
        // button and uses the per-permission hint.
        requestPermissions(activity, listener, permissions, false, nonShowRationale, pageType, requestCodes);
    }

    /**
     * 申请权限
     * @param activity  目标类
     * @param listener  权限申请结果监听回调
     * @param permissions    待申请权限组
     * @param isForce   是否强制提示申请
     * @param nonShowRationale 不再提示是否提示权限
     * @param pageType  申请权限说明页面类型
     * @param requestCodes  申请权限requestCode
     */
    public static void requestPermissions(Activity activity, PermissionListener listener,
                                          final String[] permissions, boolean isForce, boolean nonShowRationale, int pageType,
                                          int... requestCodes) {
        // Activity and both fragment kinds end in the same wrapper-based path; the object is kept
        // as Object so later steps can resolve the host activity again.
        requestWithWrapper(activity, listener, permissions, isForce, nonShowRationale, pageType, requestCodes);
    }

    public static void requestPermissions(Fragment fragment, PermissionListener listener,
                                          final String[] permissions, boolean isForce, boolean nonShowRationale, int PageType,
                                          int... requestCodes) {
        requestWithWrapper(fragment, listener, permissions, isForce, nonShowRationale, PageType, requestCodes);
    }

    public static void requestPermissions(android.app.Fragment fragment, PermissionListener listener,
                                          final String[] permissions, boolean isForce, boolean nonShowRationale, int PageType,
                                          int... requestCodes) {
        requestWithWrapper(fragment, listener, permissions, isForce, nonShowRationale, PageType, requestCodes);
    }

    /**
     * The request goes out only if a Wrapper can be found for the object. If none is found, the
     * call is logged and returned, and the listener gets no callback at all.
     */
    public static void requestWithWrapper(Object object, PermissionListener listener,
                                    final String[] permissions, boolean isForce, boolean nonShowRationale, int pageType,
                                    int... requestCodes) {
        final Wrapper wrapper = getPermissionWrapper(object);
        if (wrapper == null) {
            LogUtil.e("PermissionHelper", "only support activity implements PermissionActivityListener");
            return;
        }

        // Results arrive asynchronously through the library, which calls the listener's granted,
        // denied or rationale methods. Only the settings-page step is intercepted here.
        wrapper.requestUnderM(true)
                .requestPermissions(permissions)
                .requestCodes(requestCodes)
                .requestListener(listener)
                .requestPageType(pageType)
                .requestNonShowRationale(nonShowRationale)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int pageType, Intent intent) {
                        // When nonShowRationale is false, the library's page intent is dropped, so
                        // no settings dialog is shown.
                        if (nonShowRationale){
                            dispatchPageIntent(object, isForce, pageType, intent, listener);
                        }
                    }
                }).request();
    }

    /**
     * For an Activity that implements PermissionActivityListener, a parent that also implements it
     * wins, so a child activity's requests go through its container. Support and platform
     * fragments get their own wrappers. Anything else, or a null wrapper, falls back to the main
     * tab activity found by class name in ActivityStack. The result is null only if that activity
     * is not in the stack.
     */
    public static Wrapper getPermissionWrapper(Object object) {
        Wrapper wrapper = null;
        if(object instanceof PermissionActivityListener){
            if(object instanceof Activity) {
                Activity activity = (Activity) object;
                    Activity parent = activity.getParent();
                    if (parent instanceof PermissionActivityListener) {
                        wrapper = Permissions4M.get(parent);
                    } else {
                        wrapper = Permissions4M.get(activity);
                    }
            }else if(object instanceof Fragment){
                wrapper = Permissions4M.get((Fragment) object);
            }else if(object instanceof android.app.Fragment){
                wrapper = Permissions4M.get((android.app.Fragment) object);
            }
        }

        //无法从传入对象获取Wrapper时，使用主页Activity
        if (wrapper == null) {
            Activity activity = (Activity) ActivityStack.getInstance().getSingleActivities().get(
                    ActivityUtil.getMainTabActivityClassName());
            if (activity != null) {
                wrapper = Permissions4M.get(activity);
            }
        }
        return wrapper;
    }


    /**
     * Settings-page results from requestWithWrapper enter here with their isForce flag kept.
     */
    public static void dispatchPageIntent(final Object object, final boolean isForce,
                                    final int requestCode, final Intent intent,
                                    final PermissionListener listener) {
        handleIntentResult(object, isForce, requestCode, intent, listener);
    }


    /**
     * Entry for callers with no listener, such as a host's onActivityResult: isForce is false, and
     * a grant is delivered through the annotation proxy instead.
     */
    public static void handlePageIntent(Activity activity, int requestCode, Intent intent) {
        dispatchPageIntentResult(activity, requestCode, intent, null);
    }

    //处理权限设置页面跳转
    public static void handleIntentResult(final Object object, final boolean isForce,
                                           final int requestCode, final Intent intent, final PermissionListener listener) {
        // The host activity is needed both for the permission check and to show the dialog;
        // without it nothing is reported.
        final Activity activity = getActivityFrom(object);
        if(activity == null){
            LogUtil.e("PermissionHelper", "activity is null");
            return;
        }

        // In forced mode the code comes from the first missing force permission, not from the
        // argument. If none is missing, getForceRequestCodes returns [0]. No constant uses code 0
        // (codes run 1 to 13), so the lookup yields null and the caller gets permissionCancel.
        final PermissionsRequest permissionsRequest = PermissionsRequest
                .getPermissionsRequest(isForce ? getForceRequestCodes(activity)[0] : requestCode);
        if(permissionsRequest == null){
            if (listener != null) {
                listener.permissionCancel(requestCode);
            } else {
                LogUtil.d("PermissionHelper", "handlePageIntent cancel");
            }
            return;
        }

        // On this ROM the dialog is shown without checking the grant first. It uses the incoming
        // requestCode and always the non-forced layout.
        if (RomUtils.isSmartisanRom()) { //强制对 锤子手机处理, 并且不区分 isForce
            showPageIntentDialogSimple(object, permissionsRequest.getPageResId(), requestCode, intent, listener);
        } else {
            // The permission is checked again because the user may already have enabled it in
            // settings. A grant ends the flow without a dialog.
            boolean granted = hasPermission(activity, permissionsRequest.getPermission());
            if (granted) {
                if (listener != null) {
                    listener.permissionGranted(permissionsRequest.getRequestCode());
                } else {
                    try {
                        // With no listener, the grant reaches the host through the library's
                        // annotation proxy, looked up by the host class name. Any exception is
                        // only printed, so the host then receives nothing.
                        AnnotationWrapper wrapper = getPermissionWrapper(object);
                        PermissionHelper.PermissionActivityListener permissionListener = getPermissionActivityListener(object);
                        if (wrapper != null && permissionListener != null) {
                            //没有listener时，通过注解代理回调授权结果
                            wrapper.getProxy(permissionListener.getClass().getName()).granted(permissionListener, permissionsRequest.getRequestCode());
                        } else {
                            LogUtil.e("PermissionHelper", "only support activity implements PermissionActivityListener");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // The dialog uses the constant's own request code, which later becomes the
                // startActivityForResult code.
                showPageIntentDialog(object, permissionsRequest.getPageResId(), isForce, permissionsRequest.getRequestCode(), intent, listener);
            }
        }
    }

    /**
     * Same as dispatchPageIntent, but never forced.
     */
    public static void dispatchPageIntentResult(final Object object, final int requestCode, final Intent intent,
                                          final PermissionListener listener){
        handleIntentResult(object, false, requestCode, intent, listener);
    }

    public static void showPageIntentDialogSimple(Object object, int pageResId, int requestCode, Intent intent, PermissionListener listener){
        showPageIntentDialog(object, pageResId, false, requestCode, intent, listener);
    }

    /**
     * The static dialog field is shared by every caller. While one dialog is open, further calls
     * return silently without reporting anything to their listener.
     */
    public static void showPageIntentDialog(Object object, final int pageResId, final boolean isForce, final int requestCode, final Intent intent, final PermissionListener listener){
        //已有对话框显示时不再弹出
        if (dialog != null) {
            return;
        }

        final Activity activity = getActivityFrom(object);
        if(activity == null){
            LogUtil.e("PermissionHelper", "activity is null");
            return;
        }

        // Forced dialogs list every missing force permission; otherwise the hint names only the
        // pageResId text. The dialog cannot be cancelled with back or outside touches, so a button
        // press is the only way out.
        final EZDialog.Builder builder = new EZDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(isForce ? buildPermissionHint(activity, false) : activity.getString(R.string.permission_hint,
                        activity.getString(pageResId)))
                .setCancelable(false)
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hosts implementing PermissionActivityListener get the listener
                        // registered first, then the settings page is opened for a result with
                        // requestCode. Without such a host it is a fire-and-forget startActivity,
                        // and permissionSetting is reported at once.
                        PermissionActivityListener permissionListener = findPermissionListener(object);
                        if (permissionListener != null) {
                            if (listener != null) {
                                permissionListener.setPermissionListener(listener);
                            } else {
                                LogUtil.d("PermissionHelper", "showPageIntentDialog setting");
                            }
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivity(intent);

                            if (listener != null) {
                                listener.permissionSetting(requestCode);
                            } else {
                                LogUtil.d("PermissionHelper", "showPageIntentDialog setting");
                            }
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the shared field on dismiss is what allows the next dialog to
                        // appear; without it every later call would return early.
                        setDialog(null);
                    }
                });

        // Forced dialogs get no cancel button, leaving only the settings route.
        if (!isForce) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.permissionCancel(requestCode);
                    }
                }
            });
        }

        // show() returns the displayed dialog, which is stored so the guard above can see it.
        dialog = builder.show();
    }

    //ACTION_MANAGE_OVERLAY_PERMISSION
    public static void requestOverlaySettings(Context context) {
        try {
            // The action string is read by reflection, so when the field is missing the exception
            // is caught and no screen opens.
            Field actionManageOverlayPermission = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Intent intent = new Intent(actionManageOverlayPermission.get(null).toString());
            // NEW_TASK lets a non-activity Context start the settings screen; the package URI
            // makes it open this app's entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestFloatWindowPermission(Context context) {
        // On these ROMs the library's own permission page is used instead of the standard overlay
        // settings screen.
        if (RomUtils.isDomesticSpecialRom()) {
            context.startActivity(PermissionsPageManager.getIntent(context));
        } else {
            PermissionHelper.requestOverlaySettings(context);
        }
    }


    //--------------------------------检查权限--------------------------------//

    /**
     * 检测设备是否已获取指定的权限
     * @param context Context
     * @param permission 指定的权限值
     * @return true、false
     */
    public static boolean hasPermission(Context context, String permission) {
        // && binds tighter than ||. REQUEST_INSTALL_PACKAGES passes when canRequestPackageInstalls
        // is true. Below Android 6.0 permissions are granted at install time and count as held;
        // from 6.0 on every other permission needs a runtime grant.
        return TextUtils.equals(permission, "android.permission.REQUEST_INSTALL_PACKAGES") && canRequestPackageInstalls(context)
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 检测设备是否已获取指定的权限(针对Android 8.0)
     * @param context Context
     * @return true、false
     */
    public static boolean canRequestPackageInstalls(Context context) {
        // The check only runs when both the app's target SDK and the device are Android 8.0 or
        // higher. For example, on a 7.1 device it returns true without asking the PackageManager.
        try {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.getPackageManager().canRequestPackageInstalls();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Older targets or devices, and any exception, count as allowed.
        return true;
    }

    /**
     * Uses the same parent-first rule as getPermissionWrapper, but has no main-activity fallback.
     * It returns null for objects that don't implement the interface, and a fragment that
     * implements it is returned as itself.
     */
    public static PermissionActivityListener getPermissionActivityListener(Object object) {
        PermissionActivityListener permissionListener = null;
        if (object instanceof PermissionActivityListener) { //判断是否为 PermissionActivityListener
            permissionListener = (PermissionActivityListener) object;
            if (object instanceof Activity) {
                Activity activity = (Activity) object;
                Activity parent = activity.getParent();
                if (parent instanceof PermissionActivityListener) {
                    permissionListener = (PermissionActivityListener) parent;
                }
            }
        }
        return permissionListener;
    }

    /**
     * A fragment resolves to getActivity(), which may be null when it is detached. In that case,
     * and for objects that don't implement the interface, the main tab activity from ActivityStack
     * is used, and it can be null too.
     */
    public static Activity getActivityFrom(Object object){
        Activity activity = null;
        if (object instanceof PermissionActivityListener) { //判断是否为 PermissionActivityListener
            if (object instanceof Activity) {
                activity = (Activity) object;
                Activity parent = activity.getParent();
                if (parent instanceof PermissionActivityListener) {
                    activity = parent;
                }
            } else if (object instanceof Fragment) {
                activity = ((Fragment) object).getActivity();
            } else if (object instanceof android.app.Fragment){
                activity = ((android.app.Fragment) object).getActivity();
            }
        }

        if (activity == null) {
            activity = (Activity) ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
        }

        return activity;
    }

    public static PermissionActivityListener findPermissionListener(Object target){
       return getPermissionActivityListener(target);
    }

    /**
     * The currently shown settings dialog, shared across all callers. While it is non-null,
     * showPageIntentDialog does nothing; it is reset only by the dismiss listener through
     * setDialog(null).
     */
    public static EZDialog dialog;
    public static EZDialog setDialog(EZDialog dialog){
        PermissionHelper.dialog = dialog;
        return PermissionHelper.dialog;
    }

    /**
     * Returns its argument unchanged and leaves the dialog field as it is.
     */
    public static EZDialog passDialog(EZDialog dialog){
        return dialog;
    }

    /**
     * From Android 6.0 the public overlay check is used. On 4.4 to 5.x app ops are queried, and
     * below 4.4 the permission counts as held.
     */
    public static boolean checkFloatWindowPermission(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOps(context);
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkOps(Context context) {
        // checkOp(int, int, String) is called by reflection on the app-ops service.
        try {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null)
                return false;

            @SuppressWarnings("rawtypes")
            Class appOpsClass = appOpsManager.getClass();
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;

            Method method = appOpsClass.getMethod("checkOp", parameterTypes);
            if (method == null)
                return false;

            int op = 24; // OP_SYSTEM_ALERT_WINDOW
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(op);
            // Outside an incoming binder call, getCallingUid returns this process's own uid.
            args[1] = Integer.valueOf(Binder.getCallingUid());
            args[2] = context.getPackageName();

            int mode = ((Integer) method.invoke(appOpsManager, args)).intValue();

            // Any mode other than allowed is still treated as granted, except on the special ROMs.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true;
            } else {
                if (RomUtils.isDomesticSpecialRom()) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception ignore) {
            // A missing service method or an invoke failure reports the permission as not held.
            return false;
        }
    }


    /**
     * Collects, in enum order, the permission strings of force constants not yet held. The array
     * is empty when none are missing.
     */
    public static String[] getForcePermissions(Activity activity) {
        List<String> forceRequestCodes = new ArrayList<>();
        for (PermissionsRequest permissionRequest : PermissionsRequest.values()) {
            if (permissionRequest.isForce() && !hasPermission(activity, permissionRequest.getPermission())) {
                forceRequestCodes.addAll(Arrays.asList(permissionRequest.getPermission()));
            }
        }
        return forceRequestCodes.toArray(new String[forceRequestCodes.size()]);
    }

    /**
     * Same selection as getForcePermissions, but returns request codes. An empty result is padded
     * to [0], so handleIntentResult can read index 0 safely. Code 0 then matches no constant.
     */
    public static Integer[] getForceRequestCodes(Context context) {
        List<Integer> forceRequestCodes = new ArrayList<>();
        for (PermissionsRequest permissionRequest : PermissionsRequest.values()) {
            if (permissionRequest.isForce() && !hasPermission(context, permissionRequest.getPermission())) {
                forceRequestCodes.addAll(Arrays.asList(permissionRequest.getRequestCode()));
            }
        }
        if (forceRequestCodes.size() == 0) {
            forceRequestCodes.add(0);
        }
        return forceRequestCodes.toArray(new Integer[forceRequestCodes.size()]);
    }

    /**
     * The listener is called without a null check, so it must be non-null. All missing force
     * permissions go in one forced request with page type 0 and request code 0. If nothing is
     * missing, permissionGranted(0) is reported directly.
     */
    public static void requestForcePermissions(final Activity activity, final PermissionListener listener) {
        final String[] permissions = getForcePermissions(activity);
        if (permissions.length > 0) {
            requestPermissions(activity, new PermissionListener() {
                @Override
                public void permissionCancel(int requestCode) {
                    // Each callback is forwarded unchanged to the caller's listener.
                    listener.permissionCancel(requestCode);
                }

                @Override
                public void permissionGranted(int requestCode) {
                    listener.permissionGranted(requestCode);
                }

                @Override
                public void permissionDenied(int requestCode) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                        listener.permissionDenied(requestCode);
                    }else{
                        listener.permissionDenied(requestCode);
                    }
                }

                @Override
                public void permissionRationale(int requestCode) {
                    listener.permissionRationale(requestCode);
                }

                @Override
                public void permissionSetting(int requestCode) {
                    listener.permissionSetting(requestCode);
                }
            }, permissions, true, true, 0, 0);
        } else {
            //没有需要申请的强制权限，直接回调授权
            listener.permissionGranted(0);
        }
    }
    /**
     * 是否已经获取校验的强制权限
     * @param context Context
     * @return is all required permissions are granted
     */
    public static boolean isForcePermissionsGranted(Context context){
        // Returns true when every force constant's permission is held, and also when no constant
        // is marked force.
        for (PermissionsRequest permissionRequest : PermissionsRequest.values()) {
            if (permissionRequest.isForce() && !hasPermission(context, permissionRequest.getPermission())){
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the names of missing force permissions with "、" in enum order. For example, missing
     * CAMERA then RECORD_AUDIO gives the camera_permission text, 、, then the audio_permission
     * text.
     */
    public static String buildPermissionHint(Context context, boolean useCustomRationale){
        StringBuffer stringBuffer = new StringBuffer();
        for (PermissionsRequest permissionRequest : PermissionsRequest.values()) {
            if (permissionRequest.isForce() && !hasPermission(context, permissionRequest.getPermission())){
                if (stringBuffer.length() > 0) {
                    stringBuffer.append("、");
                }
                stringBuffer.append(context.getString(permissionRequest.getPageResId()));
            }
        }
        // The joined list is the only format argument. If nothing is missing, the hint is
        // formatted with an empty list.
        return context.getString(useCustomRationale ? R.string.permission_custom_ationale : R.string.permission_hint, stringBuffer);
    }

    public static void requestNotificationListenerPermission(Context context){
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        context.startActivity(intent);
    }

    /**
     * True only when this app's package is among the enabled notification listener packages.
     */
    public static boolean checkNotificationListenerPermission(Context context){
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

}
