/*
 * Static helpers used across the app: byte and number formatting, version comparison, screen and
 * window changes, one global wait dialog, network checks that call NetworkUtil, a check for
 * another app and an intent to launch it, and an RxJava scheduler transformer. Most methods stand
 * alone. The exceptions are showWaitDialog and dismissWaitDialog, which share the static
 * waitDialog field, and showLog, which shows its text through ToastUtils. The reflection-based
 * helpers log failures and carry on instead of throwing.
 */
package com.videogo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.videogo.constant.Config;
import com.videogo.widget.WaitDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 杂项工具
 */
public class Utils {

    public static final String TAG = "Utils";

    /** 萤拍客户端包名 */
    public static final String YSPAI_PACKAGE_NAME = "com.hikretail.app";

    /** 支付页传回的会话和支付单号 */
    public static String session_id = "";
    /**
     * Plain static fields with no synchronisation, so any class on any thread can overwrite them
     * and the last write wins.
     */
    public static String payment_id = "";

    /**
     * Holds at most one dialog; showWaitDialog dismisses the previous one before replacing it.
     */
    private static WaitDialog waitDialog;

    // ---------------- 字节 / 数值 ----------------

    /**
     * 小端字节序的 len（1~4）个字节转 int
     */
    public static int byteArrayToInt(byte[] bytes, int offset, int len) {
        int value = 0;
        // Walks from the last byte down to the first, so bytes[offset] ends up as the lowest byte.
        // For example, {0x01, 0x02} with len 2 gives 0x0201 = 513. The & 0xff mask stops negative
        // bytes from sign-extending.
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xff);
        }
        return value;
    }

    /**
     * 百分比文字，如 45%；total 为 0 时 0%
     */
    public static String calcPercent(long done, long total) {
        // The multiplication is done in long before dividing. For example, done 45 and total 90
        // give 50%, and a done value larger than total is capped at 100%.
        int percent = total <= 0 ? 0 : (int) Math.min(100, done * 100 / total);
        return percent + "%";
    }

    public static String bytes2MB(long bytes) {
        // Divides by 1024 twice, so 1572864 gives "1.50MB". Locale.US keeps the decimal separator
        // a dot.
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    /**
     * 比较点分版本号，v1 大返回 1，相等 0，小 -1；不是数字的段按 0 算
     */
    public static int compareVersion(String v1, String v2) {
        // The dot is escaped because split takes a regex. Missing segments count as 0, so "1.0"
        // equals "1". For example, "1.10" against "1.9" compares 10 with 9 and returns 1.
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            // Surrounding spaces are allowed, but any other non-digit makes the whole segment 0,
            // so "1.2-beta" compares like "1.0".
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 毫秒转 mm:ss，满一小时为 HH:mm:ss
     */
    public static String converLongTimeToStr(long time) {
        // Negative input is treated as 0. For example, 3725000 ms is 3725 s, giving 01:02:05, and
        // 125000 ms gives 02:05.
        long seconds = Math.max(time, 0) / 1000;
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * url 中 start 之后、其后第一个 end 之前的部分；无 end 时取到结尾，无 start 返回 null
     */
    public static String getUrlValue(String url, String start, String end) {
        if (url == null) {
            return null;
        }
        int s = url.indexOf(start);
        if (s < 0) {
            return null;
        }
        // The search for end starts after start, so an earlier end is skipped. For example, url
        // "a?id=5&x=1" with start "id=" and end "&" gives "5".
        s += start.length();
        int e = url.indexOf(end, s);
        return e < 0 ? url.substring(s) : url.substring(s, e);
    }

    // ---------------- 屏幕 / 界面 ----------------

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getNotifiHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isDarkMode(Configuration configuration) {
        // Only the night bits are compared, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 字体不随系统缩放
     */
    @SuppressWarnings("deprecation")
    public static void setFontScale(Resources resources, DisplayMetrics metrics) {
        Configuration configuration = resources.getConfiguration();
        // Skipped when the scale is already 1. Otherwise scaledDensity becomes equal to density,
        // so sp and dp sizes match.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            resources.updateConfiguration(configuration, metrics);
        }
    }

    /**
     * 窗口禁止截屏
     */
    public static void setWindowSecure(Window window) {
        if (window != null) {
            // FLAG_SECURE also blanks the window in screenshots of the recent-apps list.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 主题是透明或浮动窗口
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            // Indexes follow the order of the attribute array: 0 is windowIsTranslucent, 1 is
            // windowIsFloating.
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if getBoolean throws.
            ta.recycle();
        }
    }

    /**
     * Android 8.0 透明界面不能固定方向，把界面的方向改回不指定；成功返回 true
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads the private ActivityInfo field by reflection. Any reflection failure returns
            // false and leaves the orientation unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            // Changes the ActivityInfo object the Activity itself holds, so the change applies to
            // this Activity instance.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 打开 ViewGroup 的自定义子 View 绘制顺序
     */
    public static void setChildrenDrawingOrderEnabled(ViewGroup viewGroup, boolean enabled) {
        try {
            // The method is protected, so it is reached by reflection; any failure is logged and
            // ignored.
            Method method = ViewGroup.class.getDeclaredMethod("setChildrenDrawingOrderEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(viewGroup, enabled);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
    }

    public static Bitmap view2Bitmap(View view) {
        // Views with no size return null, because createBitmap rejects a width or height of 0. A
        // view that has not been laid out yet reports 0.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view's current state, including its background, into the bitmap.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void showWaitDialog(Activity activity) {
        showWaitDialog(activity, null);
    }

    /**
     * 显示全局等待框（同一时间只有一个）
     */
    public static void showWaitDialog(Context context, String text) {
        // A finishing Activity is skipped because its window is being torn down and showing a
        // dialog there would fail.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The old dialog is dismissed first so that the static field never loses track of a dialog
        // that is still showing.
        dismissWaitDialog();
        waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, so the back key does not close the dialog; only dismissWaitDialog does.
        waitDialog.setCancelable(false);
        if (text != null) {
            waitDialog.setWaitText(text);
        }
        waitDialog.show();
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            try {
                // dismiss can throw if the dialog's window is already gone. The field is cleared
                // either way.
                waitDialog.dismiss();
            } catch (Exception e) {
                LogUtil.errorLog(TAG, e.getMessage());
            }
            waitDialog = null;
        }
    }

    /**
     * 日志开关打开时把信息也用 Toast 显示
     */
    public static void showLog(Context context, String msg) {
        LogUtil.debugLog(TAG, msg);
        // The message always goes to the debug log; it is also toasted only when Config.LOGGING is
        // on.
        if (Config.LOGGING) {
            ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
        }
    }

    // ---------------- 网络 ----------------

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        // Same check as NetworkUtil.isWifi but for TYPE_MOBILE.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 本机 Wi-Fi 网卡 MAC，取不到返回空串
     */
    public static String getWifiMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                // Only the interface named wlan0 is read. If no such interface exists, the result
                // is "".
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    // A null hardware address returns "" at once, without looking at other
                    // interfaces.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Formatter treats a negative Byte as unsigned, so -1 prints as FF and the
                    // result looks like "AA:BB:CC:DD:EE:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * 当前语言，如 zh-CN
     */
    public static String getCurrentLangName() {
        // toLanguageTag joins the parts with a hyphen, so the result is zh-CN or en-US, not zh_CN.
        return Locale.getDefault().toLanguageTag();
    }

    // ---------------- 其它应用 ----------------

    public static boolean isYSPaiClientAvailable(Context context) {
        try {
            // Succeeds only when the package manager can see the package; NameNotFoundException is
            // the only failure handled.
            context.getPackageManager().getPackageInfo(YSPAI_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开萤拍客户端的指定页面
     */
    public static Intent getYSPaiLauncherIntent(String page) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(YSPAI_PACKAGE_NAME);
        // The page value travels as the string extra "page"; the launched app decides what it
        // means.
        intent.putExtra("page", page);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // ---------------- RxJava ----------------

    /**
     * 在 io 线程订阅、主线程回调
     */
    public static <T> ObservableTransformer<T, T> ioToMainThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs the upstream work on the io scheduler, and observeOn delivers
                // results downstream on the main thread. Apply it with compose.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
