/*
 * Holds home-page state and derives what each camera card shows from device and camera models. A
 * lazily created singleton keeps per-process UI state: a list-scroll flag, a cached main-thread
 * Handler, the second-floor ad and the shared capture manager. Static helpers build on each other:
 * isPowerCharging feeds isBatteryOperated, which feeds isLowPowerWarning and isBatteryLow, and
 * those drive getCameraStatus, getSingleVideoFunc and getVideoFuncs; getCloudInfo and
 * isShowCameraCardVideo feed getHomePageCameraCloudVideoInfo. The static firstGroupCount, loaded
 * lazily from CommonVariable, decides whether the "commonly used" group exists and so shifts the
 * group indices. setMainTabBlurryBg takes a screenshot with shotActivity, blurs it with bitmapBlur
 * on a background pool and sets the result on the main thread.
 */
package com.videogo.home.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.FragmentActivity;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraImageLoader;
import com.videogo.cameralist.CameraUtil;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.cameralist.DeviceExtraInfoManager;
import com.videogo.cameralist.FastOperationInfo;
import com.videogo.common.ActivityStack;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.home.data.BitMapBlurConfig;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.data.CameraCloudStatus;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.pictureabnormal.CameraPictureAbnormalInfo;
import com.videogo.home.watchover.CameraWatchOverServiceInfo;
import com.videogo.homepage.R;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.ResourceStreamStatusInfo;
import com.videogo.model.v3.device.ResourceTrusteeStatusInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageUtils {

    /**
     * Set once, by the first getInstance call; every later call returns the same object.
     */
    public static HomePageUtils instance;
    //首页那个activity
    public static FragmentActivity homePageActivity;
    public static final String TAG = "HomePageUtils";
    /**
     * The value -1 means the count has not been loaded yet, and hasFirstGroup then reads it from
     * CommonVariable.FITST_GROUP_COUNT. Any value above 0 means the "commonly used" group exists
     * and takes position 0 in the group list.
     */
    public static int firstGroupCount = -1;//常用分组下面的设备数

    /**
     * Only stored and returned through getDeviceListScroll and setDeviceListScroll; no method in
     * this class reads it.
     */
    public boolean deviceListScroll = false;
    // 全局mHandler
    public Handler mHandler;
    // 首页第二楼
    public Advertisement secondFloorAd;

    /**
     * The CaptureManagerV3 singleton that setCameraBg uses to request live captures and offline
     * covers.
     */
    public final CaptureManagerV3 captureManager = CaptureManagerV3.getInstance();

    /**
     * Double-checked creation: the unlocked null test skips the lock once an instance exists, and
     * the second test inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static HomePageUtils getInstance() {
        if (null == instance) {
            synchronized (HomePageUtils.class) {
                if (null == instance) {
                    instance = new HomePageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 更换 list 两个参数的 position 的 Item 的位置
     *
     * @param list  list
     * @param from  从什么位置
     * @param to    到什么位置
     */
    public static void itemMoved(List list, int from, int to) {
        // The remove runs first and shifts the later elements left, so "to" counts positions in
        // the shortened list. Example: [A,B,C,D] with from 0 and to 2 removes A to give [B,C,D],
        // then inserts A at 2 to give [B,C,A,D]. An index outside the list makes the List call
        // throw IndexOutOfBoundsException.
        list.add(to, list.remove(from));
    }

    /**
     * 动态设置 ImageView 的 Enable 和 Unable 的资源
     *
     * @param imageView imageView
     */
    public static void setImageViewGray(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // A disabled view gets saturation 0, which draws it in grayscale, and an enabled view gets
        // saturation 50. The new filter replaces any color filter already on the view.
        matrix.setSaturation(imageView.isEnabled() ? 50 : 0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    public boolean getDeviceListScroll() {
        return deviceListScroll;
    }

    public void setDeviceListScroll(boolean deviceListScroll) {
        this.deviceListScroll = deviceListScroll;
    }

    public Advertisement getSecondFloorAd() {
        return secondFloorAd;
    }

    public void setSecondFloorAd(Advertisement secondFloorAd) {
        this.secondFloorAd = secondFloorAd;
    }

    /**
     * Builds a Handler on the main Looper on first use and keeps it in mHandler, so later calls
     * return the same Handler.
     */
    public Handler getMainHandler() {
        Handler handler;
        if (null != mHandler) {
            handler = mHandler;
        } else {
            handler = new Handler(Looper.getMainLooper());
            mHandler = handler;
        }
        return handler;
    }

    /**
     * 获取摄像头的封面
     *
     * @param cameraInfoEx cameraInfoEx
     * @param deviceInfoEx 封面对应的设备Ex类
     * @param defaultDrawable 默认封面
     * @param imageView pic
     * @param onCameraCoverLoadListener 回调
     */
    public void setCameraBg(final ImageView imageView, CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx, final int defaultDrawable, CaptureManagerV3.OnCameraCoverLoadListener onCameraCoverLoadListener) {
        // When either model is missing, only the default cover is shown and no load is started.
        if (cameraInfoEx == null || deviceInfoEx == null) {
            if (imageView != null) {
                imageView.setImageResource(defaultDrawable);
            }
            return;
        }

        // The R.id.myContent tag holds the CameraInfoEx last bound to this view, because list rows
        // reuse views. When the camera ID changes, the view falls back to the default image,
        // records the new camera and clears its pending CameraImageLoader request, so a late
        // result for the old camera cannot paint over the new one.
        String newDeviceCover = cameraInfoEx.getCameraID();
        String oldDeviceCover = "";
        if (imageView.getTag(R.id.myContent) != null) {
            oldDeviceCover = ((CameraInfoEx) imageView.getTag(R.id.myContent)).getCameraID();
        }
        if (!newDeviceCover.equals(oldDeviceCover)) {
            imageView.setImageResource(defaultDrawable);
            imageView.setTag(R.id.myContent, cameraInfoEx);
            CameraImageLoader.INSTANCE.clear(imageView);
        }
        // 存一下cameraInfo
        imageView.setTag(cameraInfoEx.getCameraInfo());
        // Cover mode 1 goes straight to the offline picture and never asks the device for a
        // capture.
        if (cameraInfoEx.getCoverMode() == 1) { // 默认封面
            captureManager.getOffLinePic(cameraInfoEx.getCameraInfo(), imageView, defaultDrawable, false, false, onCameraCoverLoadListener);
        } else {
            // The saved capture file is shown again only when the view has been rebound to another
            // camera or a live-play capture marked a new frame. The flag is cleared here, so the
            // next bind of the same camera does not reload the file.
            if (!newDeviceCover.equals(oldDeviceCover) || cameraInfoEx.isRealPlayCaptured()) {
                cameraInfoEx.setRealPlayCaptured(false);

                File file = new File(CaptureManagerV3.getCapturePath(cameraInfoEx.getCameraInfo()));
                if (file.exists() && file.isFile()) { // 有本地资源，先显示本地的

                    CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView, CaptureManagerV3.getCapturePath(cameraInfoEx.getCameraInfo()), defaultDrawable, onCameraCoverLoadListener);
                }

            }
            // A live capture is requested only when the device is online, this camera has not been
            // captured yet, CameraUtil accepts the device for capture and the device reports
            // support flag 1. Otherwise the code falls back to the saved capture file, and then to
            // the offline picture with its fifth argument true, where the cover-mode branch passes
            // false.
            if (deviceInfoEx.isOnline() && !cameraInfoEx.isCaptured() && CameraUtil.isSupportCapture(deviceInfoEx) && deviceInfoEx.getSupportCapture() == 1) {
                captureManager.getCameraPic(cameraInfoEx.getCameraInfo(), deviceInfoEx.getDeviceInfo(), imageView, false, onCameraCoverLoadListener);
            } else {
                File file = new File(CaptureManagerV3.getCapturePath(cameraInfoEx.getCameraInfo()));
                if (file.exists() && file.isFile()) { // 有本地资源，先显示本地的
                    CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView, CaptureManagerV3.getCapturePath(cameraInfoEx.getCameraInfo()), defaultDrawable, onCameraCoverLoadListener);
                } else {
                    captureManager.getOffLinePic(cameraInfoEx.getCameraInfo(), imageView, defaultDrawable, false, true, onCameraCoverLoadListener);
                }
            }
        }
    }

    /**
     * 返回关联摄像头封面缓存名称
     * @return
     */
    public static String getCameraCoverShareName(CameraInfoEx cameraInfoEx) {
        // The key is the device ID with the channel number appended, so device "ABC" on channel 1
        // gives "ABC1". A null camera gives an empty string.
        String cameraCoverShareName = "";
        if (cameraInfoEx != null) {
            cameraCoverShareName = cameraInfoEx.getDeviceID() + cameraInfoEx.getChannelNo();
        }
        return cameraCoverShareName;
    }

    /**
     * 获取常用的分组index position
     *
     * @param index index
     * @return  position
     */
    public static int getGroupPosition(int index) {
        // When the common group exists it takes slot 0 in the combined list, so any index above 0
        // moves down by one: index 3 becomes 2. Index 0 and negative indices come back unchanged.
        if (hasFirstGroup() && index > 0) {
            index = index - 1;
        }
        return index;
    }

    /**
     * 获取底部栏高度
     *
     * @param context context
     * @return 底部栏高度
     */
    public static int getBottomStatusHeight(Context context) {
        // Full physical height minus the height the app may use; for example 2340 real minus 2210
        // usable gives 130. When getDpi fails it returns 0, and the result is then negative.
        int totalHeight = getDpi(context);
        int contentHeight = getScreenHeight(context);
        return totalHeight - contentHeight;
    }

    /**
     * 获得屏幕高度
     *
     * @param context context
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // getMetrics on the default display gives the size available to the app, which can leave
        // out system bars. That difference is what getBottomStatusHeight measures.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获得手机物理分辨率
     *
     * @param context context
     * @return 物理分辨率
     */
    public static int getDpi(Context context) {
        // Despite its name, the method returns the display's real height in pixels, which it gets
        // by calling Display.getRealMetrics through reflection. Any exception is printed and 0 is
        // returned.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    /**
     * 缩放动画
     *
     * @param view     view
     * @param scaleX   scaleX
     * @param scaleY   scaleY
     * @param duration duration
     * @param listener listener
     */
    public static void focusScale(View view, float scaleX, float scaleY, long duration,
                                  ViewPropertyAnimatorListener listener) {
        // From Lollipop on, the animation also raises translationZ to 1, so the scaled view draws
        // above its siblings. Older versions have no Z axis, so the parent is asked to lay out and
        // redraw instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.animate(view).scaleX(scaleX).scaleY(scaleY).setDuration(duration).translationZ(1.0f)
                    .setListener(listener).start();
        } else {
            ViewCompat.animate(view).scaleX(scaleX).scaleY(scaleY).setDuration(duration).setListener(listener)
                    .start();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.requestLayout();
                parent.invalidate();
            }
        }
    }

    /**
     * 按比例改变 view 的布局宽高
     *
     * @param view        view
     * @param width       width
     * @param height      height
     * @param targetScale 起始比例
     * @param scaleX      结束比例
     * @param duration    duration
     * @param listener    listener
     */
    public static void focusLayoutScale(final View view, final int width, final int height, float targetScale,
                                        float scaleX, long duration, Animator.AnimatorListener listener) {
        // Animates a factor from targetScale to scaleX. On each frame the layout size is set to
        // the base width and height times the factor, truncated to an int: width 200 at factor
        // 1.15 gives 230. Each frame triggers a layout pass, and the view must already have
        // LayoutParams.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(targetScale, scaleX).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) (height * value);
                layoutParams.width = (int) (width * value);
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(listener);
        valueAnimator.start();
    }

    /**
     * 是首页哪一个activity
     * @return
     */
    public static FragmentActivity getHomePageActivity(){
        return homePageActivity;
    }

    /**
     * 设置所属
     * @param activity
     */
    public static void setHomePageActivity(FragmentActivity activity){
        // The activity is kept in a static field until another call replaces it.
        homePageActivity = activity;
    }

    public static String getFirstGroupName() {
        // Reads the group name through LocalInfo's application context, so no activity is needed.
        return LocalInfo.getInstance().getContext().getString(R.string.commonly_used);
    }

    /**
     * 获取常用分组使用的背景色
     */
    public static int getFirstGroupBg() {
        return R.drawable.bg_home_base_map_2x;
    }

    /**
     * The inverse of getGroupPosition. It returns 0 while the common group is selected; otherwise
     * it adds 1 to CameraGroupHelper's index when the common group exists, so helper index 2
     * becomes 3.
     */
    public static int getCurrentIndex() {
        if (isFirstGroupSelected()) {
            return 0;
        }
        return (hasFirstGroup() ? 1 : 0) + CameraGroupHelper.INSTANCE.getCurrentIndex();
    }

    public static boolean isFirstGroupSelected() {
        // A selection flag left over from earlier is ignored when the common group no longer
        // exists.
        if (!hasFirstGroup()) {
            return false;
        }
        return CommonVariable.FITST_GROUP_SELECTED.get();
    }

    /**
     * 计算两个矩形的覆盖面积
     *
     * @param r1
     * @param r2
     * @return
     */
    public static int getOverRectArea(Rect r1, Rect r2) {
        // Intersects the two rectangles by taking the larger left and top edges and the smaller
        // right and bottom edges. Example: (0,0,10,10) and (5,5,20,20) give the edges 5, 10, 5, 10
        // and an area of 25. Rectangles that are apart or only share an edge give 0.
        int area = 0;
        int lf1 = r1.left;
        int bt1 = r1.bottom;
        int rt1 = r1.right;
        int tp1 = r1.top;

        int lf2 = r2.left;
        int bt2 = r2.bottom;
        int rt2 = r2.right;
        int tp2 = r2.top;

        int left = Math.max(lf1, lf2);
        int right = Math.min(rt1, rt2);
        int top = Math.max(tp1, tp2);
        int bottom = Math.min(bt1, bt2);

        int width = right - left;
        int height = bottom - top;
        if (width > 0 && height > 0) {
            area = width * height;
        }
        return area;
    }

    /**
     * 设置常用分组设备数
     *
     * @param count count
     */
    public static void setHasFirstGroup(int count) {
        // Takes the device count, not a boolean; a count of 0 makes hasFirstGroup false from then
        // on, without another CommonVariable read.
        firstGroupCount = count;
        LogUtil.d(TAG, "sFirstGroupCount " + firstGroupCount);
    }

    /**
     * 是否有常用分组
     *
     * @return true 有常用分组
     */
    public static boolean hasFirstGroup() {
        // Lazily fills the static count on the first call after startup, and again whenever it is
        // still -1, so setHasFirstGroup takes priority once it has been called.
        if (firstGroupCount == -1) {
            //未初始化时重新获取一遍
            firstGroupCount = CommonVariable.FITST_GROUP_COUNT.get();
        }
        return firstGroupCount > 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) //ScriptIntrinsicBlur 需要 API 17
    public static Bitmap bitmapBlur(BitMapBlurConfig bitMapBlurConfig) {
        // All inputs come from the config object. A null bitmap gives null, and a missing context
        // returns the input without blurring it.
        Bitmap input = bitMapBlurConfig.getResource();
        Context context = bitMapBlurConfig.getContext();
        int rad = bitMapBlurConfig.getRadius();
        float scale = bitMapBlurConfig.getScale();

        if (input == null) {
            return null;
        } else if (context == null) {
            return input;
        }
        // Blurring a smaller copy costs less, and the same radius covers more of the picture. With
        // scale 0.125, a 1080x1920 image becomes 135x240. Each scaled side must round to at least
        // 1 pixel, or createScaledBitmap throws IllegalArgumentException.
        final Bitmap scaleBitmap = Bitmap.createScaledBitmap(input, // 缩小图像
                Math.round(input.getWidth() * scale),
                Math.round(input.getHeight() * scale), false);
        if (scaleBitmap == null) {
            return input;
        }
        //模糊结果直接写回缩小后的bitmap
        Bitmap blurBitmap = scaleBitmap;

        // Initialize RenderScript
        RenderScript rs = RenderScript.create(context);
        LogUtil.d("bitmapBlur", "scale size:" + scaleBitmap.getWidth() + "*" + scaleBitmap.getHeight());

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The input and output Allocations have the same type, taken from the scaled bitmap, which
        // lets copyTo write the output straight back into that bitmap.
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaleBitmap);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        // ScriptIntrinsicBlur accepts only radius values greater than 0 and up to 25, and
        // setRadius throws outside that range.
        theIntrinsic.setRadius(rad);              //设置模糊度(注意！！！取值范围0.0f < radius <= 25.0f)
        theIntrinsic.setInput(tmpIn);             //将输入数据填充到Allocation中
        theIntrinsic.forEach(tmpOut);             //'ScriptIntrinsicBlur'执行模糊操作
        tmpOut.copyTo(blurBitmap);                //将输出数据保存到bitmap中
        // Destroy everything to free memory
        rs.destroy();
        // The returned bitmap is the reduced-size copy, not the original size, so the view that
        // shows it must scale it up. The RenderScript context is destroyed before returning, and
        // its allocations go with it.
        return blurBitmap;
    }

    /**
     * 作用于首页第二楼对标视频背景模糊处理
     */
    public static void setMainTabBlurryBg(final ImageView imageView) {
        // defer runs the screenshot and blur only at subscription time, on the long thread pool,
        // and the result is handed over on the main thread. When no main-tab activity is
        // registered, or the blur yields null, nothing is emitted. The empty onError means a
        // failure leaves the ImageView as it was.
        Observable.defer(new Callable<ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> call() throws Exception {
                // Looks up the main tab activity in ActivityStack's map of single activities,
                // keyed by the class name from ActivityUtil.
                Activity mainTabACT = (Activity) ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
                if (mainTabACT != null) {
                    Bitmap screenBitmap = shotActivity(mainTabACT);
                    // At scale 0.125 and radius 5, a 1080x1920 screenshot is blurred at 135x240. A
                    // null screenshot makes bitmapBlur return null, and nothing is emitted.
                    Bitmap resultBitmap = bitmapBlur(new BitMapBlurConfig.Builder()
                            .with(mainTabACT)
                            .bitmap(screenBitmap)
                            .scale(0.125f)
                            .radius(5).build());
                    if (resultBitmap != null) {
                        return Observable.just(resultBitmap);
                    }
                }
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap resultBitmap) {
                        // The small blurred bitmap goes to the view as it is, and the ImageView's
                        // scale type stretches it.
                        if (imageView != null && resultBitmap != null) {
                            imageView.setImageBitmap(resultBitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static Bitmap shotActivity(Activity mainTabACT) {
        try {
            Bitmap bitmap = null;
            // Captures the window's decor view through its drawing cache and crops it to the
            // visible display frame, which starts at rect.top. Any Throwable, such as a null cache
            // or a bad crop box, is swallowed and null is returned.
            View view = mainTabACT.getWindow().getDecorView();
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            view.setDrawingCacheEnabled(true);
            // Dropping the old cache makes getDrawingCache below render a fresh one rather than
            // return a stale frame.
            view.destroyDrawingCache();
            // This starts as the visible frame height and becomes the crop height. It is clamped
            // so top plus height fits the view: with view height 1920, top 72 and frame height
            // 1900, it becomes 1848.
            int cropHeight = rect.height();
            int mViewHeight = view.getHeight();
            if (mViewHeight > 0
                    && rect.top + cropHeight > view.getHeight()) {
                cropHeight = mViewHeight - rect.top;
            }
            // The crop starts at x 0 and y rect.top and is rect.width() wide. The drawing cache
            // stays enabled on the decor view after this returns.
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0,
                    rect.top, rect.width(), cropHeight);
            return bitmap;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 是否低功耗预警
     * @param deviceInfo
     * @return
     */
    public static boolean isLowPowerWarning(DeviceInfo deviceInfo) {
        // True only for battery-powered devices whose battery is between 21 and 30 inclusive. For
        // a VideoLock, any multiPower entry whose "Remaining" falls in that range also counts:
        // [{"Remaining":25},{"Remaining":80}] gives true. An entry without "Remaining" reads as 0
        // and does not match. Bad JSON is printed and skipped, and the main battery check still
        // applies.
        YSDeviceCategory deviceCategory = deviceInfo.getYsDeviceCategory();
        boolean isVideoCamera = isBatteryOperated(deviceInfo);
        boolean isMoreLowPower = false;
        if (deviceCategory == YSDeviceCategory.VideoLock && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getOptionals() != null) {
            String multiPower = deviceInfo.getStatusInfo().getOptionals().getMultiPower();
            if (!TextUtils.isEmpty(multiPower)) {
                try {
                    JSONArray jsonArray = new JSONArray(multiPower);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int remaining = jsonObject.optInt("Remaining");
                        if (remaining <= 30 && remaining > 20) {
                            isMoreLowPower = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return (isVideoCamera
                && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getBatteryStatus() <= 30
                && deviceInfo.getStatusInfo().getBatteryStatus() > 20) || (isMoreLowPower && isVideoCamera);
    }

    /**
     * 获取设备离线的时间
     * @param deviceInfo
     * @return
     */
    public static String getOfflineTime(DeviceInfo deviceInfo) {
        // Only a 19-character value is cut to its first 16 characters, which for a yyyy-MM-dd
        // HH:mm:ss layout drops the ":ss" seconds. Values of any other length, including null and
        // empty, come back unchanged.
        String time = deviceInfo.getOfflineTime();
        if (!TextUtils.isEmpty(time)) {
            try {
                if (time.length() == 19) {
                    time = time.substring(0, 16);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return time;
    }

    /**
     * 多路供电中是否有电量不高于 power 的
     * @param deviceInfo
     * @return
     */
    public static boolean hasLowMultiPower(DeviceInfo deviceInfo, int power) {
        // Applies only to VideoLock devices and returns true at the first multiPower entry whose
        // "Remaining" is at or below power. optInt turns a missing "Remaining" into 0, so such an
        // entry counts as low for any power of 0 or more. Bad JSON is printed and gives false.
        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getOptionals() != null) {
            String multiPower = deviceInfo.getStatusInfo().getOptionals().getMultiPower();
            if (!TextUtils.isEmpty(multiPower)) {
                try {
                    JSONArray jsonArray = new JSONArray(multiPower);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int remaining = jsonObject.optInt("Remaining");
                        if (remaining <= power) {
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * A battery-powered device is low at 20 or below, on its main battery or on any multiPower
     * entry. This range meets isLowPowerWarning's 21 to 30 band without overlap for the main
     * battery, but two multiPower entries can make both true at once.
     */
    public static boolean isBatteryLow(DeviceInfo deviceInfo) {
        boolean isVideoCamera = isBatteryOperated(deviceInfo);
        boolean isMoreLowPower = hasLowMultiPower(deviceInfo, 20) && isVideoCamera;
        return (isVideoCamera
                && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getBatteryStatus() <= 20) || isMoreLowPower;
    }

    /**
     * 是否为电池模式
     * @param deviceInfo
     * @return
     */
    public static boolean isBatteryOperated(DeviceInfo deviceInfo) {
        // Status 5, which getCameraStatus treats as battery mode, always counts. DoorBell,
        // DoorLock, AirDetector and Watch always count. CatEye, ChildRobot, BatteryCamera and
        // VideoLock count only while isPowerCharging is false.
        YSDeviceCategory deviceCategory = deviceInfo.getYsDeviceCategory();
        boolean isCharging = isPowerCharging(deviceInfo);
        return deviceInfo.getStatus() == 5
                || deviceCategory == YSDeviceCategory.DoorBell
                || (!isCharging && deviceCategory == YSDeviceCategory.CatEye)
                || deviceCategory == YSDeviceCategory.DoorLock
                || deviceCategory == YSDeviceCategory.AirDetector
                || deviceCategory == YSDeviceCategory.Watch
                || (!isCharging && deviceCategory == YSDeviceCategory.ChildRobot)
                || (!isCharging && deviceCategory == YSDeviceCategory.BatteryCamera)
                || (!isCharging && deviceCategory == YSDeviceCategory.VideoLock);
    }

    /**
     * Only the four chargeable categories, with status optionals present, can report charging.
     * Power status 0 or 2 counts as charging, and elsewhere status 2 picks the solar icon.
     */
    public static boolean isPowerCharging(DeviceInfo deviceInfo) {
        YSDeviceCategory deviceCategory = deviceInfo.getYsDeviceCategory();
        if ((deviceCategory == YSDeviceCategory.ChildRobot
                || deviceCategory == YSDeviceCategory.BatteryCamera
                || deviceCategory == YSDeviceCategory.VideoLock
                || deviceCategory == YSDeviceCategory.CatEye)
                && deviceInfo.getStatusInfo() != null
                && deviceInfo.getStatusInfo().getOptionals() != null) {
            int powerStatus = deviceInfo.getStatusInfo().getOptionals().getPowerStatus();
            if (powerStatus == 0 || powerStatus == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up a drawable in the app's own package by resource name. An empty name, or a name with
     * no matching drawable, gives 0.
     */
    public static int getDrableId(Context context, String picName) {
        if (TextUtils.isEmpty(picName)) {
            return 0;
        }
        return context.getResources().getIdentifier(picName, "drawable", context.getPackageName());
    }

    /**
     * 通过设备和分类获取快捷运维可显示图片
     * @param deviceInfoEx
     * @return
     */
    public static List<FastOperationInfo> getFastOperationInfoList(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        // Uses the padded form, so the result size is a multiple of 3.
        return getFastOperationInfoList(deviceInfoEx, cameraInfoEx, true);
    }

    public static List<FastOperationInfo> getFastOperationInfoList(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, boolean isNeedPadding) {
        // Items are added in a fixed order: 0, 1, 2, 6, 10, 8, and always 4 last, each guarded by
        // its own condition. A null device gives an empty list, with no padding.
        List<FastOperationInfo> resultList = new ArrayList<FastOperationInfo>();
        if (deviceInfoEx == null) {
            return resultList;
        }

        DeviceInfo deviceInfo = deviceInfoEx.getDeviceInfo();
        // 侦测
        if (deviceInfo.getSupports().getSupportDefence() != 0 && deviceInfo.getSupports().getSupportProtectionMode() == 0
                && (cameraInfoEx == null || !cameraInfoEx.isSharedCamera() || (cameraInfoEx.getDetectionRemindPermission() == 1))) {
            FastOperationInfo item = new FastOperationInfo(0, null);
            resultList.add(item);
        }

        // 抓拍
        if (deviceInfoEx.getSupportCapture() == 1) {
            FastOperationInfo item = new FastOperationInfo(1, null);
            resultList.add(item);
        }

        // 分享设备不加
        if (cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) {
            FastOperationInfo item = new FastOperationInfo(2, null);
            resultList.add(item);
        }

        // 云存储
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) && deviceInfoEx.getSupportCloud() == 1) {
            FastOperationInfo item = new FastOperationInfo(6, null);
            resultList.add(item);
        }

        YSDeviceCategory category = deviceInfo.getYsDeviceCategory();
        // Counts DVR, NVR and DVRWifi as recorders, and also an unknown category that has at least
        // one channel.
        boolean isNvr = (category == YSDeviceCategory.DVR || category == YSDeviceCategory.NVR || category == YSDeviceCategory.DVRWifi
                || (category == YSDeviceCategory.UnKnown && deviceInfo.getChannelNumber() > 0));
        boolean isUnupgradedIPC = deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC && !deviceInfo.hasUpgrade();
        // Item 10 goes only to non-shared cameras that are recorders or IPCs without a pending
        // upgrade, and only when the device reports defence support 1.
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) && (isNvr || isUnupgradedIPC)
        && deviceInfoEx.getSupportDefence() == 1 && deviceInfoEx.getSupportDefence() == 1) {
            FastOperationInfo item = new FastOperationInfo(10, null);
            resultList.add(item);
        }

        // 远程升级
        if ((cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) && deviceInfoEx.hasUpgrade()) {
            FastOperationInfo item = new FastOperationInfo(8, null);
            resultList.add(item);
        }

        FastOperationInfo item = new FastOperationInfo(4, null);
        resultList.add(item);

        if (!isNeedPadding) {
            return resultList;
        }
        // 补齐为3的倍数
        if (resultList.size() % 3 != 0) {
            int notEnoughCount = 3 - resultList.size() % 3;
            for (int i = 0; i < notEnoughCount; ++ i) {
                resultList.add(new FastOperationInfo(100, null));
            }
        }
        return resultList;
    }

    public static void setTextSize(final TextView textView, String text, final float scale) {
        // Passes scale 1.4 as the device flag; the four-argument form sets text and size either
        // way.
        setTextSize(textView, text, scale, scale == 1.4f);
    }

    public static void setTextSize(final TextView textView, String text, final float scale, boolean isDevice) {
        // Text longer than 5 characters keeps its first 5 and gains "...", so a 7-character name
        // becomes 8 characters. The size is 16 times scale in the TextView's default sp unit:
        // scale 1.4 gives 22.4.
        if (!TextUtils.isEmpty(text) && text.length() > 5) {
            text = text.substring(0, 5)+"...";
        }
        LogUtil.d("setTextSize", "text:" + text + " ,scale:" + scale);
        textView.setText(text);
        textView.setTextSize(16 * scale);
    }

    /*
     * 获取设备或通道编辑是否显示小红点
     */
    public static boolean isShowMoreOperationRed(final DeviceInfo deviceInfo, final CameraInfo cameraInfo) {
        // Cloud info is fetched only for an owned camera whose device supports cloud and a cloud
        // version. The camera's own cloud info is preferred, and DeviceExtraInfoManager's cache,
        // keyed by camera ID, is the fallback.
        boolean isShowMoreOperationRed = false;
        final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        final CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        DeviceCloudInfo deviceCloudInfo = null;

        if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera()
                && deviceInfoEx.getSupportCloud() != 0
                && deviceInfoEx.getSupportCloudVersion() != 0) {
            deviceCloudInfo = cameraInfo.getCloudInfo();
            if (deviceCloudInfo == null) {
                deviceCloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
            }
        }

        // An offline device or a shared camera never shows the dot, whatever flags are set.
        if (deviceInfoEx == null || !deviceInfoEx.isOnline() || (cameraInfoEx != null && cameraInfoEx.isSharedCamera())) {
            return false;
        }

        // The disk counts as abnormal when diskState contains neither '0' nor '9': "11" is
        // abnormal, "10" is not.
        boolean showDiskAbnormal = deviceInfo.getStatusInfo() != null && !deviceInfo.getStatusInfo().getDiskState().contains("0") && !deviceInfo.getStatusInfo().getDiskState().contains("9");
        // The brand-info dot needs device type "other", an unread flag for this serial and
        // channel, and a creation time more than 86,400,000 ms (one day) in the past.
        boolean showNVRBrandInfo = cameraInfo != null && TextUtils.equals("other", cameraInfo.getDevType())
                && !LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo())
                && System.currentTimeMillis() > cameraInfo.getCreateTime() + (1000 * 60 * 60 * 24);

        // Any one condition is enough for the dot. The cloud-renewal condition needs LocalInfo's
        // per-device flag, cloud support 1 and cloud status 2.
        if (deviceInfo.getAutoClicked() || deviceInfoEx.hasUpgrade() || showDiskAbnormal
                || (LocalInfo.getInstance().isCloudServiceShow(deviceInfoEx.getDeviceID())	// 云存储续费小红点
                && deviceInfoEx.getSupportCloud() == 1
                && deviceCloudInfo != null
                && deviceCloudInfo.getStatus() == 2)
                || deviceInfo.getProlongServiceShow()
                || showNVRBrandInfo
        )
            isShowMoreOperationRed = true;
        return isShowMoreOperationRed;
    }

    public static boolean isShowCameraCardVideo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // Returns true only when the local CLOUD_SERVICE_B gray switch is nonzero and the camera
        // is owned, has cloud info and a status other than -1, and is not expired by 30 days or
        // more. Example: status 2 with validDays -45 gives false, and with -10 gives true.
        final GrayConfigInfo grayConfigInfo = GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
        if (grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() != 0) {
            if (cameraInfo == null || deviceInfo == null) {
                return false;
            }
            if(cameraInfo.isSharedCamera()){
                return false;
            }
            DeviceCloudInfo cloudInfo = getDeviceCloudInfo(cameraInfo,deviceInfo);
            if(cloudInfo == null || cloudInfo.getStatus() == -1){
                return false;
            }
            if(cloudInfo.getStatus() == 2 && cloudInfo.getValidDays() <= - 30) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Nullable
    public static DeviceCloudInfo getDeviceCloudInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        final CameraInfoEx cameraInfoEx = CameraInfoEx.getCameraInfoEx(cameraInfo);
        DeviceCloudInfo cloudInfo = null;
        if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera()
                && deviceInfoEx.getSupportCloud() != 0
                && deviceInfoEx.getSupportCloudVersion() != 0) {
            cloudInfo = cameraInfo.getCloudInfo();
            if (cloudInfo == null) {
                cloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
            }
        }
        return cloudInfo;
    }

    public static CameraCloudStatus getCloudInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // Both models missing gives a default status object. Otherwise cloud info is fetched the
        // same way as in getDeviceCloudInfo, and isDeviceSupportCloud records whether that lookup
        // ran.
        final CameraCloudStatus cloudStatus = new CameraCloudStatus();
        if (cameraInfo == null || deviceInfo == null) {
            return cloudStatus;
        }
        final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        final CameraInfoEx cameraInfoEx = CameraInfoEx.getCameraInfoEx(cameraInfo);
        DeviceCloudInfo cloudInfo = null;
        boolean isDeviceSupportCloud = false;
        if (cameraInfoEx != null && deviceInfoEx != null && !cameraInfoEx.isSharedCamera()
                && deviceInfoEx.getSupportCloud() != 0
                && deviceInfoEx.getSupportCloudVersion() != 0) {
            cloudInfo = cameraInfo.getCloudInfo();
            isDeviceSupportCloud = true;
            if (cloudInfo == null) {
                cloudInfo = DeviceExtraInfoManager.INSTANCE.getDeviceCloudInfo(cameraInfoEx.getCameraID());
            }
        }
        if (isDeviceSupportCloud) {
            if (cloudInfo != null) {
                cloudStatus.isShow = true;
                cloudStatus.cloudInfo = cloudInfo;
                cloudInfo.getValidDays();
                // Maps the cloud status to a card code and text: -1 to 6 "not opened", 1 to 1 "in
                // use", 0 to 2 "paused", 2 to 3 "expired", 3 to 3 with the remaining days
                // (validDays 5 gives "剩5天"). Any other value keeps isShow true but leaves the
                // status fields at their defaults.
                switch (cloudInfo.getStatus()) {
                    case -1://未开通
                        cloudStatus.status = 6;
                        cloudStatus.statusDesc = "未开通";
                        cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                        break;
                    case 1://使用中
                        cloudStatus.status = 1;
                        cloudStatus.statusDesc = "使用中";
                        cloudStatus.statusIcn = R.drawable.home_video_cloud_nor;
                        break;
                    case 0:   //暂停
                        cloudStatus.status = 2;
                        cloudStatus.statusDesc = "已暂停";
                        cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                        break;
                    case 2: //过期
                        cloudStatus.status = 3;
                        cloudStatus.statusDesc = "已过期";
                        cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                        break;
                    case 3: //剩余天数
                        cloudStatus.status = 3;
                        cloudStatus.statusDesc = "剩"+cloudInfo.getValidDays() + "天";
                        cloudStatus.statusIcn = R.drawable.home_video_cloud_error;
                        break;
                    default:
                        break;
                }
            } else {
                cloudStatus.isShow = false;
            }
        } else {
            cloudStatus.isShow = false;
        }
        final GrayConfigInfo grayConfigInfo = GrayConfigRepository
                .getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
        // Switch value 1 hides the cloud label. The block below runs afterward, so an expiry of 30
        // or more days, or a not-opened status, shows the label again despite the switch.
        if (grayConfigInfo != null) {
            final int switchStatus = grayConfigInfo.getSwitchStatusInt();
            if (switchStatus == 1) {
                cloudStatus.isShow = false;
            }
        }
        if (cloudInfo != null) {
            final int validDays = cloudInfo.getValidDays();
            final int cloudStatus1 = cloudInfo.getStatus();
            if(cloudStatus1 == 2 && validDays <= - 30) {
                cloudStatus.isShow = true;
            }
            if (cloudStatus1 == -1) {
                cloudStatus.isShow = true;
            }
        }
        return cloudStatus;
    }

    public static CameraCardCloudVideoInfo getHomePageCameraCloudVideoInfo(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // Both models missing gives an empty info object. Otherwise the cloud text is prefixed
        // with "云存储", the normal icon is swapped for its "norb" variant, and whether to show the
        // loading state comes from isShowCameraCardVideo.
        final CameraCardCloudVideoInfo cardCloudVideoInfo = new CameraCardCloudVideoInfo();
        if(cameraInfo == null || deviceInfo == null){
            return cardCloudVideoInfo;
        }
        final CameraCloudStatus cloudStatus = HomePageUtils.getCloudInfo(cameraInfo,deviceInfo);
        cardCloudVideoInfo.cloudStatusDesc = "云存储"+cloudStatus.statusDesc;
        cardCloudVideoInfo.cloudStatusIcon = cloudStatus.statusIcn;
        if(cardCloudVideoInfo.cloudStatusIcon == R.drawable.home_video_cloud_nor){
            cardCloudVideoInfo.cloudStatusIcon = R.drawable.home_video_cloud_norb;
        }
        cardCloudVideoInfo.cloudInfo = cloudStatus.cloudInfo;
        cardCloudVideoInfo.isShowLoading = HomePageUtils.isShowCameraCardVideo(cameraInfo,deviceInfo);
        return cardCloudVideoInfo;
    }

    public static CameraStatus getCameraStatus(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // Passes true for isSoftWifi; the result is the same either way.
        return getCameraStatus(cameraInfo, deviceInfo, true);
    }


    public static CameraStatus getCameraStatus(CameraInfo cameraInfo, DeviceInfo deviceInfo, boolean isSoftWifi) {
        // A null device gives a default status without the isShared flag. Offline devices are
        // classed by status code: 5 means battery mode, 4 means blacklisted, and anything else is
        // plain offline.
        final CameraStatus cameraStatus = new CameraStatus();
        if (deviceInfo == null) {
            return cameraStatus;
        }
        if (!deviceInfo.isOnline()) {
            if (deviceInfo.getStatus() == 5) {//电池模式离线
                cameraStatus.status = 5;
                cameraStatus.statusDesc = "电池模式";
                cameraStatus.statusDrawable = R.drawable.icn_offline_2x;
            } else if (deviceInfo.getStatus() == 4) {
                cameraStatus.status = 7;
                cameraStatus.statusDesc = "已列入黑名单";
                cameraStatus.statusDrawable = R.drawable.home_video_error_blacklist;
            } else {
                cameraStatus.status = 1;
                cameraStatus.statusDesc = "设备离线了~";
                cameraStatus.statusDrawable = R.drawable.icn_offline_2x;
            }
        } else {
            final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            // For online devices the checks run in priority order, and only the first match
            // applies: expired share (not owner, isShared 3), outside the share time window,
            // privacy mask, sleep, encryption, low battery, battery mode.
            if (cameraInfo != null && cameraInfo.getShareInfo() != null && !cameraInfo.getShareInfo().isOwner() && cameraInfo.getIsShared() == 3) {
                //分享已过期
                cameraStatus.status = 6;
                cameraStatus.statusDesc = "分享已过期";
                cameraStatus.statusDrawable = R.drawable.icn_expired_2x;
            } else if (cameraInfo != null && cameraInfo.getShareInfo() != null
                    && !cameraInfo.getShareInfo().isOwner() && cameraInfo.getShareInfo().getShareExt() != null && !cameraInfo.getShareInfo().getShareExt().getInRange()) {
                //还没到分享的时间段
                cameraStatus.status = 6;
                cameraStatus.statusDesc = "还没到分享的时间段";
                cameraStatus.statusDrawable = R.drawable.icn_before_the_time_2x;
            } else if (deviceInfo.getPrivacyStatus() == 1) {
                //隐私遮蔽中
                cameraStatus.status = 3;
                cameraStatus.statusDesc = "隐私遮蔽中";
                cameraStatus.statusDrawable = R.drawable.icn_privacy_masking_2x;
            } else if (deviceInfo.getDeviceSleepStatus() == 1) {
                cameraStatus.status = 2;
                cameraStatus.statusDesc = "设备已休眠";
                cameraStatus.statusDrawable = R.drawable.icn_dormancy_2x;
            } else if ((deviceInfoEx != null && (cameraInfo == null || !cameraInfo.isSharedCamera()))
                    && deviceInfoEx.getIsEncrypt() == 1) {
                // The encrypted state is set only when a stored encrypted password exists and
                // differs from the double MD5 of the local password. An empty or matching value
                // leaves the status unset. The else-if chain still ends here, so the battery
                // checks are skipped for such devices.
                String password = deviceInfoEx.getPassword();
                String encryptPassword = deviceInfoEx.getEncryptPwd();
                if (TextUtils.isEmpty(encryptPassword)) {
                } else if (TextUtils.equals(encryptPassword, MD5Util.getTwiceMD5String(password))) {
                } else {
                    cameraStatus.status = 4;
                    cameraStatus.statusDesc = "视频已加密";
                    cameraStatus.statusDrawable = R.drawable.icn_encryption_2x;
                }
            } else if (HomePageUtils.isBatteryLow(deviceInfo)) {
                cameraStatus.status = 8;
                cameraStatus.statusDesc = "视频电池电量低";
                cameraStatus.statusDrawable = R.drawable.icn_low_power_2x;
            } else if (deviceInfo.getStatus() == 5) {//电池模式,无法预览
                cameraStatus.status = 5;
                cameraStatus.statusDesc = "电池模式无法预览";
                cameraStatus.statusDrawable =  R.drawable.icn_battery_2x;
            }
        }
        cameraStatus.isShared = cameraInfo != null && cameraInfo.isSharedCamera();
        return cameraStatus;
    }

    /**
     *
     * @param deviceInfo
     * @return
     */
    public static boolean isFisheyeMode(DeviceInfo deviceInfo) {
        // True only when the device wrapper reports fisheye-mode support 1; a null device gives
        // false.
        if (deviceInfo != null) {
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (deviceInfoEx != null && deviceInfoEx.getSupportFisheyeMode() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单台设备视频上方情景模式
     * @param deviceInfo
     * @param cameraInfo
     * @return
     */
    public static int getSingleVideoFunc(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // Picks one icon by priority: temperature alarm, charging (solar when power status is 2),
        // the 21 to 30 warning, low battery, then wireless signal at 70 or below. 0 means no icon.
        // Here charging comes before low battery, unlike in getVideoFuncs.
        if (deviceInfo == null ||  cameraInfo == null) {
            return 0;
        }
        if(deviceInfo.getSupports().getSupportHighTemperatureAlarm() == 1 && deviceInfo.getTemperatureAlarmStatus() == 1){
            return R.drawable.home_video_sigh_unfold_wendu;
        }
        if (isPowerCharging(deviceInfo)) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                    && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                return R.drawable.home_video_sigh_unfold_solarenergy;
            }
            return R.drawable.home_video_sigh_unfold_charging;
        }
        if (isLowPowerWarning(deviceInfo)) {
            return R.drawable.home_video_sigh_unfold_30;
        }
        if (HomePageUtils.isBatteryLow(deviceInfo)) {
            return R.drawable.home_video_sigh_unfold_lowpower;
        }
        DeviceWifiInfo deviceWifiInfo = deviceInfo.getWifiInfo();
        if (deviceInfo.isOnline() && deviceWifiInfo != null
                && ("wireless").equals(deviceWifiInfo.getNetType())
                && deviceWifiInfo.getSignal() <= 70) {  /*WIFI环境模式为无线且信号强度小于等于70*/
            return R.drawable.home_video_sigh_unfold_lowsignal;
        }
        return 0;
    }

    /**
     * 获取设备视频层上方情景模式
     * @param deviceInfo
     * @return
     */
    public static ArrayList<Integer> getVideoFuncs(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        // Returns five slots in a fixed order: temperature, power, signal, detection, share. An
        // inactive slot holds 0, and totalNormal counts the active ones.
        ArrayList<Integer> resList = new ArrayList<>();
        if (deviceInfo == null || cameraInfo == null) {
            return resList;
        }

        final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        int tempNormal = 0;
        int lowPowerNormal = 0;
        int lowSiginNormal = 0;
        int moveCheckNormal = 0;
        int shareNormal = 0;
        int totalNormal = 0;

        //高温预警
        if(deviceInfo.getSupports().getSupportHighTemperatureAlarm() == 1 && deviceInfo.getTemperatureAlarmStatus() == 1){
            tempNormal = R.drawable.home_video_sigh_unfold_wendu;
            totalNormal++;
        }
        //低功耗预警或低电预警
        if (isBatteryLow(deviceInfo)) {//图标显示顺序为：低电量->低功耗预警->充电->太阳能->
            lowPowerNormal = R.drawable.home_video_sigh_unfold_lowpower;
            totalNormal++;
        } else if (isLowPowerWarning(deviceInfo)) {
            lowPowerNormal = R.drawable.home_video_sigh_unfold_30;
            totalNormal++;
        } else if (isPowerCharging(deviceInfo)) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                    && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                lowPowerNormal = R.drawable.home_video_sigh_unfold_solarenergy;
            } else {
                lowPowerNormal = R.drawable.home_video_sigh_unfold_charging;
            }
            totalNormal++;
        }

        DeviceWifiInfo deviceWifiInfo = deviceInfo.getWifiInfo();
        if (deviceInfo.isOnline()&& deviceWifiInfo != null
                && ("wireless").equals(deviceWifiInfo.getNetType())
                && deviceWifiInfo.getSignal() <= 70) {  /*WIFI环境模式为无线且信号强度小于等于70*/
            lowSiginNormal = R.drawable.home_video_sigh_unfold_lowsignal;
            totalNormal++;
        }

        // Detection shows when defence is supported and on, protection mode is not supported and
        // the device is not shared.
        if (deviceInfoEx.getSupportDefence() != 0 && deviceInfoEx.isDefenceOn()
                && deviceInfoEx.getSupportProtectionMode() == 0 && !deviceInfoEx.isShared()) { /*侦测已开*/
            moveCheckNormal = R.drawable.home_video_sigh_unfold_motiondetection;
            totalNormal++;
        }
        CameraShareInfo cameraShareInfo = cameraInfo.getShareInfo();
        if (cameraShareInfo != null) {
            int shareFriendCount = cameraShareInfo.getShareFriendCount();
            if(shareFriendCount > 0){
                shareNormal = R.drawable.home_video_sigh_unfold_share;
                totalNormal++;
            }
        }

        resList.add(tempNormal);
        resList.add(lowPowerNormal);
        resList.add(lowSiginNormal);
        resList.add(moveCheckNormal);
        resList.add(shareNormal);

        // With more than one active slot, a compact icon for the first active one among
        // temperature, power, signal and detection is inserted at index 0, giving six entries.
        // Example: low battery plus share gives [sigh_lowpower, 0, unfold_lowpower, 0, 0,
        // unfold_share]. Share never gets a compact icon.
        if (totalNormal > 1) {
            if(tempNormal != 0){
                resList.add(0,R.drawable.home_video_sigh_wendu);
            } else if (lowPowerNormal != 0) {
                if (lowPowerNormal == R.drawable.home_video_sigh_unfold_lowpower) {
                    resList.add(0,R.drawable.home_video_sigh_lowpower);
                } else if (lowPowerNormal == R.drawable.home_video_sigh_unfold_30) {
                    resList.add(0,R.drawable.home_video_sigh_30);
                } else if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                        && deviceInfo.getStatusInfo().getOptionals().getPowerStatus() == 2) {
                    resList.add(0,R.drawable.home_video_sigh_solarenergy);
                } else {
                    resList.add(0,R.drawable.home_video_sigh_charging);
                }
            } else if (lowSiginNormal != 0) {
                resList.add(0,R.drawable.home_video_sigh_lowsignal);
            } else if (moveCheckNormal != 0){
                resList.add(0, R.drawable.home_video_sigh_motiondetection);
            }
        }

        return resList;
    }

    public static CameraWatchOverServiceInfo getCameraWatchOverServiceInfo(CameraResourceInfo cameraResourceInfo) {
        CameraWatchOverServiceInfo watchOverServiceInfo = new CameraWatchOverServiceInfo();
        // A trustee status of 1 gives card status 3 with the error icon, 2 gives status 2 with the
        // normal icon, and any other value hides the label. The description is copied in every
        // case where trustee info exists. Missing info returns a hidden default.
        if (cameraResourceInfo != null && cameraResourceInfo.getResourceTrusteeStatusInfo() != null) {
            ResourceTrusteeStatusInfo resourceTrusteeStatusInfo = cameraResourceInfo.getResourceTrusteeStatusInfo();
            watchOverServiceInfo.isShow = true;
            switch (resourceTrusteeStatusInfo.getStatus()){
                case 1:
                    watchOverServiceInfo.status = 3;
                    watchOverServiceInfo.statusIcn = R.drawable.home_video_dianpuzhishou_error;
                    break;
                case 2:
                    watchOverServiceInfo.status = 2;
                    watchOverServiceInfo.statusIcn = R.drawable.home_video_dianpuzhishou_nor;
                    break;
                default:
                    watchOverServiceInfo.isShow = false;
                    break;
            }
            watchOverServiceInfo.statusDesc = resourceTrusteeStatusInfo.getDescription();
            return watchOverServiceInfo;
        }else{
            watchOverServiceInfo.isShow = false;
        }
        return watchOverServiceInfo;
    }

    public static CameraPictureAbnormalInfo getCameraPictureAbnormalInfo(CameraResourceInfo cameraResourceInfo){
        CameraPictureAbnormalInfo abnormalInfo = new CameraPictureAbnormalInfo();
        if(cameraResourceInfo != null && cameraResourceInfo.getResourceStreamStatusInfo() != null){
            ResourceStreamStatusInfo resourceStreamStatusInfo = cameraResourceInfo.getResourceStreamStatusInfo();
            abnormalInfo.resourceStreamStatusInfo = resourceStreamStatusInfo;
            abnormalInfo.statusIcn = R.drawable.home_label_unusual_2x;
            // Visibility compares the new object's exposureNum with the stream info's limit.
            // Stream type 1 maps to status 2, type 2 to status 1 and type 3 to status 3, and any
            // other type hides the label. Without stream info the default object comes back
            // unchanged.
            abnormalInfo.isShow = abnormalInfo.exposureNum < resourceStreamStatusInfo.getLimitNum();
            switch (resourceStreamStatusInfo.getType()) {
                case 1:
                    abnormalInfo.status = 2;
                    break;
                case 2:
                    abnormalInfo.status = 1;
                    break;
                case 3:
                    abnormalInfo.status = 3;
                    break;
                default:
                    abnormalInfo.isShow = false;
                    break;
            }
            abnormalInfo.statusDesc = resourceStreamStatusInfo.getStatus();
        }
        return abnormalInfo;
    }
}
