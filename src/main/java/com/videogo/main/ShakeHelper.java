/*
 * Detects a shake from accelerometer readings. When a shake is detected, it captures the current
 * screen as a reduced PNG and routes to the shake screen with those bytes. One static instance
 * comes from getInstance, resume registers it as a sensor listener, and pause removes it.
 * onSensorChanged carries timing and last-reading state in fields from one event to the next.
 * Screen capture reads the window manager's internal list of root views by reflection, caching the
 * Field objects in LocalInfo. It then draws one of those views into a bitmap, scales it and
 * compresses it.
 */
package com.videogo.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.MainNavigator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 摇一摇帮助类
 */
public class ShakeHelper implements SensorEventListener {
    public static ShakeHelper instance = null;
    public SensorManager sensorManager;
    /**
     * All three times start at 0, so the first sample's elapsed time is the whole epoch in
     * milliseconds and its computed speed is close to zero.
     */
    public long lastEventTime, lastShakeTime, lastSampleTime;
    /**
     * Starting at -1 makes the first comparison against a sum of -3. That sample is never counted
     * because of the huge first time gap.
     */
    public float lastX = -1, lastY = -1, lastZ = -1;
    public int shakeCount = 0;
    /**
     * This static flag gates openShakeActivity. It starts true, and nothing in this class changes
     * it.
     */
    public static boolean isShakeActivityDestory = true;
    public Context context;
    public int screenWidth, screenHeight;

    public ShakeHelper(Context context) {
        this.context = context;
    }

    /**
     * Uses double-checked locking. The first caller's context decides the stored application
     * context, and later arguments are ignored.
     */
    public static ShakeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShakeHelper.class) {
                if (instance == null) {
                    instance = new ShakeHelper(context.getApplicationContext());
                }
            }

        }
        return instance;
    }

    /**
     * 摇一摇传感器初始化
     */
    public void resume() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (null != sensorManager) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            boolean result = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            // If registration fails, for example because the device has no accelerometer, the
            // listener is removed so it is not left half-registered.
            if (!result) {
                sensorManager.unregisterListener(this);
            }
        } else {
            throw new UnsupportedOperationException("Sensors not supported");
        }

    }

    /**
     * 摇一摇反注册
     */
    public void pause() {
        if (null != sensorManager) {
            // Nulling the manager makes a second pause do nothing and makes resume fetch it again.
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogUtil.infoLog("ShakeHelper", "accuracy:" + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取sensor实例化摇一摇事件
        Sensor sensor = event.sensor;
        // 判断是否是运动传感器
        if (sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // 获取当前时间
        long nowTime = System.currentTimeMillis();
        // 如果两次摇动事件间隔时间大于500毫秒，那么就有可能是进行下一次摇动事件操作，上次摇一摇次数清空
        if (nowTime - lastEventTime > 500) {
            shakeCount = 0;
        }

        // A reading within 100 ms of the last processed sample is dropped entirely, and the
        // baseline values and lastSampleTime stay unchanged.
        long nowSampleDiffTime = nowTime - lastSampleTime;
        if (nowSampleDiffTime > 100) {
            // 传感器各个坐标方向值总和
            float allValue = event.values[0] + event.values[1] + event.values[2];
            // 坐标的总和除以采样时间则为当前的速度，乘以10000是为了放大速度数值
            float speed = Math.abs(allValue - lastX - lastY - lastZ) / nowSampleDiffTime * 10000;
            // Worked example: a reading summing to 25 after a previous sum of 10, 120 ms apart,
            // gives |25 - 10| / 120 * 10000 = 1250. That passes the 1000 threshold and counts one
            // event. The same change over 200 ms gives 750 and is ignored.
            if (speed > 1000) {
                shakeCount++;
                // 遍历的时刻大于最后的摇一摇时间阀值
                if (shakeCount >= 3 && nowTime - lastShakeTime > 1000) { /* 摇一摇成功了 */
                    // 更新最后一次摇一摇成功的时间
                    lastShakeTime = nowTime;
                    // 摇一摇次数归0
                    shakeCount = 0;
                    // 跳转摇一摇详情
                    openShakeActivity();
                }
                // Only counted events move lastEventTime, so the 500 ms reset fires after half a
                // second without a counted event. If the count reaches 3 within 1000 ms of the
                // previous trigger, it keeps growing and fires on the next counted event past that
                // second.
                lastEventTime = nowTime;
            }
            lastSampleTime = nowTime;
            lastX = event.values[0];
            lastY = event.values[1];
            lastZ = event.values[2];
        }
    }

    /**
     * The shake screen opens only when the user is logged in, the static flag is true and there is
     * a current activity. Any Exception from the capture or the routing is shown as a toast with
     * its message.
     */
    public final void openShakeActivity() {
        try {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (LocalInfo.getInstance().getIsLogin() && isShakeActivityDestory && null != activity) {
                byte[] activityBmp = screenshot(activity);
                if (activityBmp != null) {
                    XRouter.getRouter().create(MainNavigator.class).toShakeActivity(activityBmp);
                }
            }
        } catch (Exception e) {
            CommonUtils.showToast(context, e.getMessage());
        }
    }

    /**
     * 使用反射获取 decorView 集合（API 17 及以上）
     */
    private ArrayList<View> getWindowDecorViewsApiUp17() {
        // The Field cache is shared with getWindowDecorViewsApi16, so after the first successful
        // lookup the fields are reused.
        Field viewsField = LocalInfo.viewsField;
        Field instanceField = LocalInfo.instanceField;
        try {
            if (null == viewsField || null == instanceField) {
                Class clazz = Class.forName("android.view.WindowManagerGlobal");
                viewsField = clazz.getDeclaredField("mViews");
                instanceField = clazz.getDeclaredField("sDefaultWindowManager");
                LocalInfo.viewsField = viewsField;
                LocalInfo.instanceField = instanceField;
                LogUtil.infoLog("ShakeHelper", "17采用反射截屏");
            }
            viewsField.setAccessible(true);
            instanceField.setAccessible(true);
            // The static window-manager object is read with a null receiver, and then its view
            // list is read from it. Only the three checked reflection exceptions turn into null;
            // any other exception reaches the caller.
            ArrayList<View> views = (ArrayList<View>) viewsField.get(instanceField.get(null));
            return views;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用反射获取 decorView 集合（API 16）
     */
    private ArrayList<View> getWindowDecorViewsApi16() {
        // This follows the same scheme against WindowManagerImpl. Sharing the LocalInfo cache
        // works because the API level, and so the path chosen in screenshot, is fixed on a device.
        Field viewsField = LocalInfo.viewsField;
        Field instanceField = LocalInfo.instanceField;
        try {
            if (null == viewsField || null == instanceField) {
                Class clazz = Class.forName("android.view.WindowManagerImpl");
                viewsField = clazz.getDeclaredField("mViews");
                instanceField = clazz.getDeclaredField("sWindowManager");
                LocalInfo.viewsField = viewsField;
                LocalInfo.instanceField = instanceField;
                LogUtil.infoLog("ShakeHelper", "16采用反射截屏");
            }
            viewsField.setAccessible(true);
            instanceField.setAccessible(true);
            ArrayList<View> views = (ArrayList<View>) viewsField.get(instanceField.get(null));
            return views;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 截屏，返回缩小后的 PNG 数据
     *
     * @param activity
     * @return
     */
    public byte[] screenshot(Activity activity) {
        byte[] result = null;
        ArrayList<View> arrayList = null;
        // Below API 16 neither path runs, arrayList stays null and the method returns null.
        if (Build.VERSION.SDK_INT == 16) {
            arrayList = getWindowDecorViewsApi16();
        } else if (Build.VERSION.SDK_INT > 16) {
            arrayList = getWindowDecorViewsApiUp17();
        }
        try {
            WindowManager windowManager = activity.getWindowManager();
            // If reading the display fails, the previous sizes are kept, and these are 0 before
            // any capture.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = view2Bitmap(arrayList);
            if (bitmap != null) {
                // On a 1080 x 1920 display the copy becomes 540 x 960, and shrinkBitmap then
                // reduces it further to 50 KB or less.
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / 2, screenHeight / 2, true);
                bitmap = shrinkBitmap(bitmap, 2);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not reduce the size. An
                // OutOfMemoryError during the bitmap work leaves result null.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                try {
                    result = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Captures the same view as screenshot, but keeps the full display size and encodes JPEG at
     * quality 100 with no 50 KB reduction.
     */
    public byte[] screenCapture(Activity activity) {
        byte[] result = null;
        ArrayList<View> arrayList = null;
        if (Build.VERSION.SDK_INT == 16) {
            arrayList = getWindowDecorViewsApi16();
        } else if (Build.VERSION.SDK_INT > 16) {
            arrayList = getWindowDecorViewsApiUp17();
        }
        try {
            WindowManager windowManager = activity.getWindowManager();
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = view2Bitmap(arrayList);
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                try {
                    result = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Bitmap 大于50K时按 (count³-1)/count³ 的比例缩小
     *
     * @param bitmap
     * @param count  缩小比例的基数
     * @return
     */
    public final Bitmap shrinkBitmap(Bitmap bitmap, int count) {
        int size = bitmap.getByteCount();
        // Recursion stops once getByteCount() is 51,200 or less. Each round truncates to whole
        // pixels, so with count 2 a 540 x 960 bitmap becomes 472 x 840 (540 * 7 / 8 = 472.5). A
        // bitmap already under the limit is returned unchanged.
        if (size > 1024 * 50) {
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.getWidth() * (count * count * count - 1) / (count * count * count),
                    bitmap.getHeight() * (count * count * count - 1) / (count * count * count), true);
            bitmap = shrinkBitmap(bitmap, count);
        }
        return bitmap;
    }

    private Bitmap view2Bitmap(ArrayList<View> arrayList) {
        Bitmap bitmap = null;
        if (arrayList != null && arrayList.size() > 0) {
            View decorView = arrayList.get(arrayList.size() - 1);
            LogUtil.infoLog("ShakeHelper", screenWidth + ":" + decorView.getWidth());
            // The fallback needs at least two entries; a single entry is drawn whatever its size.
            // For example, on a 1080 x 1920 screen with a 900 x 600 view last, the entry before it
            // is drawn.
            if (arrayList.size() > 1 && (screenWidth > decorView.getWidth() || screenHeight > decorView.getHeight())) {
                // 最后一个 View 小于屏幕时，改取倒数第二个
                decorView = arrayList.get(arrayList.size() - 2);
            }
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Bitmap drawingCache = decorView.getDrawingCache();
            if (drawingCache != null) {
                // The cache is copied because destroyDrawingCache below frees it, and the copy is
                // what the caller scales and compresses.
                bitmap = Bitmap.createBitmap(drawingCache);
            }
            decorView.destroyDrawingCache();
        }

        return bitmap;
    }
}
