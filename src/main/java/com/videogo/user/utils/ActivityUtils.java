/*
 * Static helpers for the user module, also registered with the router as its UserService
 * implementation. They clear cached data, launch the login screen with a set of extras and a fade
 * transition, turn a failed verification-code request into a toast, and show a blocking dialog
 * when the login device limit is reached. The UserService methods delegate to these helpers or
 * return fixed drawable ids.
 */
package com.videogo.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.db.DbManager;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.AppManager;
import com.videogo.main.RootActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ValidateUtil;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.service.UserService;

@Route(path = "/user/UserService", name = "UserService", extras = 9)
public class ActivityUtils extends ActivityUtil implements UserService {

    @Override
    public void init(Context context) {

    }

    /**
     * Clears the database, stream-server, image-folder, adding-device, camera and device caches in
     * that order; web cookies are cleared only when clearCookie is true.
     */
    public static void clearCacheData(boolean clearCookie) {
        DbManager.clearCache();
        AppManager.getInstance().clearAllStreamServer();

        LogUtil.debugLog(ActivityUtils.class.getSimpleName(), "clearFolder");
        ImageUtil.clearFolder();
        // 清除设备添加过程中得缓存
        LocalInfo.getInstance().clearAddingDevice();
        CameraInfoEx.clearCache();
        DeviceInfoEx.clearCache();
        if (clearCookie) {
            WebUtil.clearCookie();
        }
    }

    /**
     * Core launcher behind every shorter goToLogin overload here. A clearStackFlag of 0 leaves the
     * intent flags untouched, while any other value replaces them. EXTRA_AUTO_LOGIN is true
     * exactly when pwd is non-empty, so both "" and null give false.
     */
    public static void goToLogin(Activity context, boolean keepCurrentPage,
                                  boolean alreadyOpenedFigureUnlock, int clearStackFlag, String pwd) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (clearStackFlag != 0) {
            intent.setFlags(clearStackFlag);
        }
        intent.putExtra("com.telnetix.EXTRA_AUTO_LOGIN",
                !TextUtils.isEmpty(pwd));
        intent.putExtra("com.telnetix.EXTRA_KEEP_PAGE", keepCurrentPage);
        intent.putExtra("com.telnetix.EXTRA_FLAG",
                alreadyOpenedFigureUnlock);
        intent.putExtra("com.telnetix.EXTRA_USER_PWD", pwd);
        context.startActivity(intent);
        // When this activity is embedded in a parent, the transition is set on the parent instead
        // of on itself.
        if (context.getParent() != null) {
            context.getParent().overridePendingTransition(R.anim.fade_up,
                    R.anim.alpha_fake_fade);
        } else {
            context.overridePendingTransition(R.anim.fade_up,
                    R.anim.alpha_fake_fade);
        }
    }

    /**
     * The overloads fill in defaults: no fingerprint-unlock flag, FLAG_ACTIVITY_CLEAR_TOP unless a
     * flag is passed, and an empty password, and so no auto login, unless one is given.
     */
    public static void goToLogin(Activity context, boolean keepCurrentPage, String pwd) {
        goToLogin(context, keepCurrentPage, false, Intent.FLAG_ACTIVITY_CLEAR_TOP, pwd);
    }

    /**
     * 进入登录模块
     *
     * @param context 当前页面
     */
    public static void goToLogin(Activity context, String pwd) {
        goToLogin(context, false, false, Intent.FLAG_ACTIVITY_CLEAR_TOP, pwd);
    }

    public static void goToLogin(Activity context, int clearStackFlag) {
        goToLogin(context, false, false, clearStackFlag, "");
    }

    public static void goToLogin(Activity context) {
        goToLogin(context, false, false, Intent.FLAG_ACTIVITY_CLEAR_TOP, "");
    }

    /**
     * Builds the same intent as goToLogin, plus a "from" extra set to finger_print_login.
     */
    public static void goToLoginForFingerPrintLogin(Activity context,
                                                     boolean keepCurrentPage, boolean alreadyOpenedFigureUnlock,
                                                     int clearStackFlag, String pwd) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (clearStackFlag != 0) {
            intent.setFlags(clearStackFlag);
        }
        intent.putExtra("com.telnetix.EXTRA_AUTO_LOGIN",
                !TextUtils.isEmpty(pwd));
        intent.putExtra("com.telnetix.EXTRA_KEEP_PAGE", keepCurrentPage);
        intent.putExtra("com.telnetix.EXTRA_FLAG",
                alreadyOpenedFigureUnlock);
        intent.putExtra("com.telnetix.EXTRA_USER_PWD", pwd);
        intent.putExtra("from", "finger_print_login");
        context.startActivity(intent);
        if (context.getParent() != null) {
            context.getParent().overridePendingTransition(R.anim.fade_up,
                    R.anim.alpha_fake_fade);
        } else {
            context.overridePendingTransition(R.anim.fade_up,
                    R.anim.alpha_fake_fade);
        }
    }

    public static void goToLoginForFingerPrint(Activity context) {
        goToLoginForFingerPrintLogin(context, false, false, Intent.FLAG_ACTIVITY_CLEAR_TOP, "");
    }

    /**
     * Maps the error code to a message resource and shows it through showToast together with the
     * server description and the code. The invalid-code and too-many-attempts codes share one
     * message, and unknown codes fall back to a generic failure text with an extra true argument.
     */
    public static void handSendVerifyCodeFail(RootActivity rootActivity,
                                              VideoGoNetSDKException e, String account) {
        int errorCode = e.getErrorCode();
        String errorDes = e.getResultDes();
        switch (errorCode) {
            case VideoGoNetSDKException.VIDEOGONETSDK_USER_TYPE_ERROR:
                rootActivity.showToast(errorDes, errorCode, R.string.user_name_is_subaccount);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_ILLEGAL:
                rootActivity.showToast(errorDes, errorCode, R.string.register_phone_illeagel);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR:
                rootActivity.showToast(errorDes, errorCode, R.string.verify_code_incorret);

                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_INVALID:
            case VideoGoNetSDKException.VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT:
                rootActivity.showToast(errorDes, errorCode, R.string.verifytime_limited);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_GET_VERIFYCODE_FAIL:
                rootActivity.showToast(errorDes, errorCode, R.string.obtain_verify_code_fail);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_REPEAT_REGISTER:
                rootActivity.showToast(errorDes, errorCode, R.string.register_user_name_exist);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_USERNAME_NOT_EXIST:
                if (account.contains("@")) {
                    rootActivity.showToast(errorDes, errorCode, R.string.user_sub_not_exist);
                } else if (ValidateUtil.isAllDigit(account)) {
                    rootActivity.showToast(errorDes, errorCode, R.string.user_phone_not_exist);
                } else {
                    rootActivity.showToast(errorDes, errorCode, R.string.user_name_not_exist);
                }
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONENUM_NOT_MATCH:
                rootActivity.showToast(errorDes, errorCode,
                        R.string.phone_number_not_match_user_name);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                rootActivity.showToast(errorDes, errorCode, R.string.retrive_password_check_network);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION:
                rootActivity.showToast(errorDes, errorCode, R.string.register_para_exception);
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_PHONE_REPEAT_REGISTER:
                rootActivity.showToast(errorDes, errorCode, R.string.register_get_only_once);
                break;
            default:
                rootActivity.showToast(errorDes, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    /**
     * Shorthand that passes no password on to the terminal screen.
     */
    public static void handleLoginTerminalSuperLimit(final Activity activity, final boolean toLogin) {
        handleLoginTerminalSuperLimit(activity, toLogin, null);
    }

    /**
     * Shows a modal dialog when the login device limit is reached. Confirm opens the terminal
     * management screen with 1 and the password, then finishes the activity; cancel goes to login
     * and finishes only when toLogin is true, otherwise it just closes the dialog.
     */
    public static void handleLoginTerminalSuperLimit(final Activity activity, final boolean toLogin, String password) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(R.string.login_terminal_super_limit)
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(activity, HikAction.ACTION_user_terminal_limit_confirm);
                        XRouter.getRouter().create(TerminalMagNavigator.class)
                                .toUserTerminalActivity(1, password);
                        activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        activity.finish();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(activity, HikAction.ACTION_user_terminal_limit_cancel);
                        if (toLogin) {
                            ActivityUtil.goToLogin(activity);
                            activity.finish();
                        }
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 不让这个dialog响应按键
                        return true;
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Nothing is shown on a finishing activity, and any exception from show is caught and
        // printed so the caller keeps running.
        if (!activity.isFinishing()) {
            try {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getUserDoubleLogo(int from) {
        return 0;
    }

    @Override
    public void clearUserData(boolean isClearWeb) {
        ActivityUtils.clearCacheData(isClearWeb);
    }

    @Override
    public int getUserMicroportalLogo(int widthdip) {
        return R.drawable.loding_logo;
    }

    @Override
    public int getUserMicroportalLogoFromAboutPage(int widthdip) {
        return R.drawable.login_logo_yingshi;
    }
}
