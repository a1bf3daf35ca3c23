/*
 * Shows toasts from any thread. show first turns the duration into LENGTH_SHORT or LENGTH_LONG,
 * then either shows the toast at once on the main thread or posts it to a Handler bound to the
 * main Looper. The short and long shortcuts take their Context from LocalInfo and do nothing when
 * it is unavailable. Every variant skips a null context and empty text.
 */
package com.videogo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具：可在任意线程调用，在主线程显示
 */
public class ToastUtils {

    /**
     * Bound to the main Looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG，或毫秒数（3500 及以上按长显示）
     */
    public static void show(final Context context, final CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // For example, 2000 becomes LENGTH_SHORT and 5000 becomes LENGTH_LONG. The values 0 and 1
        // equal the two constants and are kept as they are.
        final int length = duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG ? duration
                : (duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context is used so that a toast shown later does not hold on to an
            // Activity.
            Toast.makeText(context.getApplicationContext(), text, length).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the main thread, so the toast appears after the calling method
                    // has returned.
                    Toast.makeText(context.getApplicationContext(), text, length).show();
                }
            });
        }
    }

    public static void show(Context context, int resId, int duration) {
        if (context != null) {
            // The resource string is resolved on the calling thread before any posting to the main
            // thread.
            show(context, context.getString(resId), duration);
        }
    }

    public static void showShort(CharSequence text) {
        show(getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(getContext(), resId, Toast.LENGTH_LONG);
    }

    private static Context getContext() {
        // Null when LocalInfo has no instance; show then returns without doing anything.
        return LocalInfo.getInstance() != null ? LocalInfo.getInstance().getContext() : null;
    }
}
