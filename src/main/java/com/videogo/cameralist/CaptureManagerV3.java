/*
 * Fetches, stores and shows cover pictures for cameras in a list. getCameraPic queues a capture on
 * a single background pool keyed by camera ID, asks the device API for a picture URL, downloads it
 * with Glide, saves it under a per-camera path and posts applyCaptureImage back to the main
 * thread, where the view's tag decides whether the image is still wanted. setCover, getCover and
 * getOffLinePic load covers that are offline or already saved, choosing between a local capture
 * file, the camera's cover URL and a fallback resource. File names depend on Config.IS_INTL: one
 * path per camera otherwise, or an "_1" (shown) and "_2" (freshly captured) pair that
 * deleOldCapture rotates. The task map and pool of the shared instance are guarded by its own
 * monitor and reset by shutDownExecutorService.
 */
package com.videogo.cameralist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.constant.Config;
import com.videogo.data.device.CameraRepository;
import com.videogo.device.R;
import com.videogo.exception.BaseException;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.CaptureInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.BitmapUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class CaptureManagerV3 {
    private static final String TAG = "CaptureManager";
    public static final int DEVICE_SUPPORT_CAPTURE = 1;

    /**
     * Root folder for capture files; every path from getCapturePath is built under it from the
     * LocalInfo.getFilePath() result.
     */
    public static final String CAPTURE_IMAGE_DIR = LocalInfo.getFilePath() + "/CaptureImage";

    /**
     * Created lazily by getInstance; being public, it can also be read or replaced directly.
     */
    public static CaptureManagerV3 instance = null;

    /**
     * Pending capture futures keyed by camera ID. getCameraPic returns an existing entry instead
     * of queuing a second capture, and each task removes its own entry in its finally block; reads
     * and writes happen inside synchronized(this).
     */
    public HashMap<String, Future<?>> mapTaskFetures = new HashMap<String, Future<?>>();
    public LocalInfo localInfo = null;
    /**
     * Bound to the main looper, so view updates and listener callbacks posted through it run on
     * the UI thread.
     */
    public Handler handler = null;
    /**
     * Created by the first addTask and dropped by shutDownExecutorService, after which the next
     * addTask creates a fresh single pool.
     */
    public ThreadManager.ThreadPoolProxy threadPoolProxy;

    public CaptureManagerV3() {
        localInfo = LocalInfo.getInstance();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized on the class, so concurrent first calls receive the same object.
     */
    public static synchronized CaptureManagerV3 getInstance() {
        if (null == instance) {
            instance = new CaptureManagerV3();
            instance.mapTaskFetures = new HashMap<String, Future<?>>();
        }
        return instance;
    }

    /**
     * Submits runnable to the single-thread pool and records its future under cameraId, replacing
     * any earlier entry for that ID. Returns null without queuing while the user is logged out.
     * Runs under the instance monitor, the same lock that getCameraPic and the task cleanup use
     * for the map.
     */
    public Future<?> addTask(final Runnable runnable, String cameraId) {

        synchronized (this) {
            if (localInfo.isLogout()) {
                return null;
            }

            if (null == this.threadPoolProxy) {
                this.threadPoolProxy = ThreadManager.getSinglePool("CaptureManager");
            }
            Future<?> future = this.threadPoolProxy.submit(runnable);
            LogUtil.infoLog("CaptureManager", "executorService.submit ret:" + future);
            this.mapTaskFetures.put(cameraId, future);
            return future;
        }


    }

    /**
     * Only stops the capture pool and forgets pending tasks; no files and no CaptureImageCache
     * entries are touched here.
     */
    public void clearImageCache() {
        shutDownExecutorService();
    }

    /**
     * Blocking call: execute() runs the HTTP request on the calling thread, so it is used from the
     * capture task on the background pool. Returns the picture URL, or null when the response has
     * no captureInfo.
     */
    final String capturePicture(DeviceInfo deviceInfo, CameraInfo cameraInfo) throws CASClientSDKException, VideoGoNetSDKException {
        DeviceApi api = RetrofitFactory.createV3().create(DeviceApi.class);
        try {
            CaptureInfoResp resp = api.capturePicture(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo()).execute();
            return resp.captureInfo != null ? resp.captureInfo.picUrl : null;
        } catch (VideoGoNetSDKException e) {
            // A device exception carrying a V3 response becomes a CAS error code: the
            // DEVICE_EXCEPTION detail from the response meta is added to 380000, so a detail of 12
            // gives 380012. When the sum is exactly 380000, the original exception is rethrown
            // unchanged.
            if (e.getErrorCode() == VideoGoNetSDKException.VIDEOGONETSDK_DEVICE_EXCEPTION && e.getObject() instanceof BaseRespV3) {
                int ret = ((BaseRespV3) e.getObject()).meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000;

                    if(ret != 380000){
                        throw new CASClientSDKException("capturePicture fail",ret);
                    }
                
                
            }
            throw e;
        }

    }

    /**
     * Fades from half to full opacity over 500 ms; used after the new picture has been swapped in.
     */
    public static Animation getAnimationIn() {
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Fades from full to half opacity over 500 ms. fillAfter keeps the view at half opacity after
     * the end until the next animation replaces it; displayBitmap swaps the images in the
     * listener.
     */
    public static Animation getAnimationOut(Animation.AnimationListener animationListener) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(500);
        animation.setAnimationListener(animationListener);
        animation.setFillBefore(false);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Base capture path: serial "ABC" on channel 3 gives CAPTURE_IMAGE_DIR + "/ABC_3".
     * Non-international builds store captures here, and international builds append "_1" or "_2",
     * as in "/ABC_3_2".
     */
    public static String getCapturePath(String deviceSerial, int channelNo) {
        return CAPTURE_IMAGE_DIR + "/" + deviceSerial + "_" + channelNo;
    }

    public static String getCapturePath(CameraInfo cameraInfo) {
        return getCapturePath(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo());
    }

    /**
     * Car recorders are stored under channel 1.
     */
    public static String getCarDvrCapturePath(CarDvrInfo carDvrInfo) {
        return getCapturePath(carDvrInfo.getDeviceSerial(), 1);
    }

    /**
     * A fresh international capture is saved here before deleOldCapture promotes it to the old
     * path.
     */
    public static String getNewCapturePath(CameraInfo cameraInfo) {
        return getCapturePath(cameraInfo) + "_2";
    }

    /**
     * A null or empty URL, or one containing either public device asset path, counts as no usable
     * cover and returns null, so callers fall back to the resource image.
     */
    public static String getOffLinePicUrl(String url) {
        if (url == null || url.length() <= 0
                || url.indexOf("/assets/imgs/public/homeDevice") != -1
                || url.indexOf("/assets/imgs/public/companyDevice") != -1) {
            return null;
        }
        return url;
    }

    public static String getOffLinePicUrl(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        return getOffLinePicUrl(cameraInfo.getCameraCover());
    }

    /**
     * Path of the picture currently used as cover in international builds; getCoverFilePath
     * prefers it over the new path.
     */
    public static String getOldCapturePath(CameraInfo cameraInfo) {
        return getCapturePath(cameraInfo) + "_1";
    }

    /**
     * A square bitmap is centred on a 16:9 canvas: 900x900 becomes 1600x900, with the image
     * shifted right by 900*7/18 = 350 px, which equals (1600 - 900) / 2 and leaves equal bars on
     * both sides. Other aspect ratios are set unchanged. Integer division truncates, so a width of
     * 100 gives 177.
     */
    public static void showCaptureImage(ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            if (bitmap.getHeight() == bitmap.getWidth()) {// pad a square image out to 16:9
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                width = width * 16 / 9;
                Bitmap outBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
                Canvas canvas = new Canvas(outBitmap);
                Paint paint = new Paint();
                // The bars come from this fill in the paint's default colour, black; setColor
                // below runs only after the fill.
                canvas.drawPaint(paint);
                paint.setColor(Color.BLACK);
                Matrix matrix = new Matrix();
                matrix.preTranslate(bitmap.getWidth() * 7 / 18, 0);
                canvas.drawBitmap(bitmap, matrix, paint);

                imageView.setImageBitmap(outBitmap);

            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Removes capture files for every camera of the device listed in the local repository; a null
     * list does nothing.
     */
    public void deleteCapureFile(String deviceSerial) {
        List<CameraInfo> cameraInfoList = CameraRepository.getCamera(deviceSerial).local();
        if (cameraInfoList != null) {
            for (int i = 0; i < cameraInfoList.size(); i++) {
                deleteCaptureFiles(cameraInfoList.get(i));
            }
        }
    }

    /**
     * Promotes the international "_2" capture to "_1": when the new file exists, the old one is
     * deleted and the new one is renamed over it. Returns false for a null cameraInfo, a missing
     * new file or a failed rename. It is called after a new picture is shown, so the next cover
     * read finds the picture at the old path.
     */
    public boolean deleOldCapture(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return false;
        }
        boolean ret = false;
        File newFile = new File(getNewCapturePath(cameraInfo));
        if (!newFile.exists()) {
            return false;
        }
        File oldFile = new File(getOldCapturePath(cameraInfo));
        // The behaviour of File.renameTo when the target exists depends on the platform, so the
        // old file is removed first.
        if (oldFile.exists() && !oldFile.delete()) {
            LogUtil.debugLog("CaptureManager", "oldFile.delete fail");
        }
        if (newFile.exists()) {
            ret = newFile.renameTo(new File(getOldCapturePath(cameraInfo)));
            if (ret && !newFile.delete()) {
                LogUtil.debugLog("CaptureManager", "newFile.delete fail");
            }
        }

        if (ret) {
            LogUtil.debugLog("CaptureManager", "删除老图，换新图成功.." + getOldCapturePath(cameraInfo));
        } else {
            LogUtil.debugLog("CaptureManager", "换新图失败..");
        }
        return ret;
    }

    /**
     * Non-international builds keep a single file, so only the base path is deleted; international
     * builds delete both "_1" and "_2". Returns true in both branches, whatever the deletions did.
     */
    public final boolean deleteCaptureFiles(CameraInfo cameraInfo) {
        if (!Config.IS_INTL) {
            File newFile = new File(getCapturePath(cameraInfo));
            if (newFile.exists()) {
                if (newFile.delete()) {
                    LogUtil.debugLog("CaptureManager", "删除新图文件成功.path = " + getCapturePath(cameraInfo));
                }
            }
            return true;
        }
        File oldFile = new File(getOldCapturePath(cameraInfo));
        if (oldFile.exists()) {
            if (oldFile.delete()) {
                LogUtil.debugLog("CaptureManager", "删除旧图文件成功.path = " + getOldCapturePath(cameraInfo));
            }
        }
        File newFile = new File(getNewCapturePath(cameraInfo));
        if (newFile.exists()) {
            if (newFile.delete()) {
                LogUtil.debugLog("CaptureManager", "删除新图文件成功.path = " + getNewCapturePath(cameraInfo));
            }
        }
        return true;
    }

    /**
     * Shows bitmap at once, then cross-fades to newBitmap. The out-animation runs to half opacity;
     * when it ends, the view gets newBitmap and fades back in if it is still tagged for this
     * camera. Nothing happens when imageView or newBitmap is null, while bitmap itself may be
     * null.
     */
    public void displayBitmap(final CameraInfo monitorCameraInfo, final ImageView imageView, final Bitmap bitmap, final Bitmap newBitmap) {
        if (imageView != null && newBitmap != null) {
            imageView.setImageBitmap(bitmap);
            // A running fade is cancelled first, so its listener cannot swap images over this
            // call's images.
            if (imageView.getAnimation() != null) {
                imageView.getAnimation().reset();
                imageView.clearAnimation();
            }
            // Passing null as deviceSerial means only a CameraInfo tag with the same camera ID
            // counts as current.
            if (!isBitmapOutdated(monitorCameraInfo, null, imageView)) {
                Animation out = getAnimationOut(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view may have been rebound to another camera during the 500 ms fade,
                        // so the tag is checked again before the swap.
                        if (isBitmapOutdated(monitorCameraInfo, null, imageView)) {
                            imageView.getAnimation().reset();
                            imageView.clearAnimation();
                        } else {
                            imageView.setImageBitmap(newBitmap);
                            imageView.startAnimation(getAnimationIn());
                        }
                        // Runs whether or not the swap happened, so the new capture file becomes
                        // the old one either way.
                        deleOldCapture(monitorCameraInfo);
                    }
                });
                imageView.startAnimation(out);
                imageView.setVisibility(View.VISIBLE);
                LogUtil.debugLog(TAG, "刷新图片成功");
            } else {
                LogUtil.debugLog(TAG, "图片已经过期无需再刷");
            }
        }
    }

    /**
     * Form without a listener, so a current bitmap is drawn on the view.
     */
    public final void applyCaptureImage(CameraInfo cameraInfo, String deviceSerial, ImageView imageView, Bitmap bitmap) {
        applyCaptureImage(cameraInfo, deviceSerial, imageView, bitmap, null);
    }

    /**
     * Delivers a finished picture on the main thread. If the view still belongs to this camera or
     * device serial, the bitmap goes to listener.onResult when a listener is given and onto the
     * view otherwise; then the "_2" file is promoted and the bitmap is cached under the CameraInfo
     * tag of the view. If the view has moved on, only onError fires. With no view or no bitmap,
     * the bitmap is cached under cameraInfo and onError fires.
     */
    public final void applyCaptureImage(CameraInfo cameraInfo, String deviceSerial, ImageView imageView, Bitmap bitmap, OnCameraCoverLoadListener listener) {
        if (imageView != null && bitmap != null) {
            if (!isBitmapOutdated(cameraInfo, deviceSerial, imageView)) {
                if (listener != null) {
                    listener.onResult(bitmap);
                } else {
                    showCaptureImage(imageView, bitmap);
                }
                deleOldCapture(cameraInfo);
                // Caching keys on the tag of the view, not on the cameraInfo argument; a String
                // tag set by getOffLinePic is not cached.
                if (imageView.getTag() != null && imageView.getTag() instanceof CameraInfo && bitmap != null) {
                    CameraInfo cameraInfoTag = (CameraInfo) imageView.getTag();
                    CaptureImageCache.INSTANCE.cacheCoverBitmap(cameraInfoTag, bitmap);
                }
                LogUtil.debugLog(TAG, "刷新图片成功");
            } else {
                if (listener != null) {
                    listener.onError();
                }
                LogUtil.debugLog(TAG, "图片已经过期无需再刷");
            }
        } else {
            LogUtil.debugLog(TAG, "只下载图 不刷新");
            CaptureImageCache.INSTANCE.cacheCoverBitmap(cameraInfo, bitmap);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * The view counts as current when its tag is a CameraInfo with the same camera ID as
     * cameraInfo, or a String equal to deviceSerial; any other tag, including null, is outdated.
     * imageView must not be null. The String case serves getOffLinePic, which tags the view with
     * the cover URL, and imageLoaderListener passes that URL as deviceSerial.
     */
    public final boolean isBitmapOutdated(CameraInfo cameraInfo, String deviceSerial, ImageView imageView) {
        final Object tag = imageView.getTag();
        if (cameraInfo != null && tag instanceof CameraInfo && cameraInfo.getCameraId().equals(((CameraInfo) tag).getCameraId())) {
            return false;
        }
        return !(tag instanceof String) || !tag.equals(deviceSerial);
    }

    /**
     * Returns null instead of letting OutOfMemoryError escape, so callers must accept a null
     * fallback.
     */
    public final Bitmap loadResourceBitmap(int resId) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(localInfo.getContext().getResources(), resId);
        } catch (OutOfMemoryError error) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Posts onError to the main thread so the listener is called on the UI thread; does nothing
     * without a handler or a listener.
     */
    public final void postCoverError(final OnCameraCoverLoadListener listener) {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * Decodes the file chosen by getCoverFilePath. Returns null for a null cameraInfo, a missing
     * file, or a decode that runs out of memory.
     */
    public Bitmap getCoverBitmap(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        Bitmap bmp;
        String path = getCoverFilePath(cameraInfo);
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            bmp = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError error) {
            bmp = null;
        }
        return bmp;
    }

    /**
     * Reads the base path whatever the build; a missing or undecodable file makes decodeFile
     * return null.
     */
    public Bitmap getLocalImage(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(getCapturePath(cameraInfo));
        } catch (OutOfMemoryError e) {
            bmp = null;
        }
        return bmp;
    }

    /**
     * International builds use the "_1" file when it exists and otherwise the "_2" path, which may
     * be missing too; other builds use the base path. Callers check that the file exists.
     */
    public final String getCoverFilePath(CameraInfo cameraInfo) {
        String path;
        if (Config.IS_INTL) {
            path = getOldCapturePath(cameraInfo);
            File file = new File(path);
            if (!file.exists()) {
                path = getNewCapturePath(cameraInfo);
            }
        } else {
            path = getCapturePath(cameraInfo);
        }
        return path;
    }

    /**
     * Resolves a bitmap for cameraInfo and hands it to listener.finish, from a Glide callback when
     * a load is started and synchronously otherwise. Cover mode 1 uses only the cover URL. Other
     * modes try the local capture file first, then the URL in non-international builds. Every
     * failure or missing source ends in the decoded resId bitmap, which can itself be null.
     * Nothing is called when cameraInfo or listener is null.
     */
    public void getCover(final CameraInfo cameraInfo, final OnCoverloadListener listener, final int resId) {
        if (cameraInfo == null || listener == null) {
            return;
        }
        String imageUrl;
        imageUrl = getOffLinePicUrl(cameraInfo);

        if (CameraInfoEx.getInstance(cameraInfo).getCoverMode() == 1) {
            if (!TextUtils.isEmpty(imageUrl)) {
                LogUtil.debugLog(TAG, "取封面url = " + imageUrl);
                // submit() without a target runs the load in the background; the result reaches
                // the caller only through this listener, and returning false leaves Glide's normal
                // completion in place.
                Glide.with(LocalInfo.getInstance().getContext()).asBitmap().
                        load(imageUrl).listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        listener.finish(loadResourceBitmap(resId));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        listener.finish(resource);
                        return false;
                    }

                }).submit();
            } else {
                listener.finish(loadResourceBitmap(resId));
            }
        } else {
            // In modes other than 1, a local capture takes priority over the remote cover.
            File file = new File(getCoverFilePath(cameraInfo));
            if (file.exists()) {
                Glide.with(LocalInfo.getInstance().getContext()).asBitmap().
                        load(file).listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        listener.finish(loadResourceBitmap(resId));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        listener.finish(resource);
                        return false;
                    }
                }).submit();
            } else {
                // International builds never fall back to the cover URL here and use the resource
                // image instead.
                if (!Config.IS_INTL && !TextUtils.isEmpty(imageUrl)) {
                    LogUtil.debugLog(TAG, "取封面url = " + imageUrl);
                    Glide.with(LocalInfo.getInstance().getContext()).asBitmap().
                            load(imageUrl).listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            listener.finish(loadResourceBitmap(resId));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            listener.finish(resource);
                            return false;
                        }
                    }).submit();
                } else {
                    listener.finish(loadResourceBitmap(resId));
                }
            }
        }
    }

    /**
     * Form without a listener; a fresh capture is drawn on imageView when it arrives.
     */
    public Future<?> getCameraPic(CameraInfo cameraInfo, DeviceInfo deviceInfo, final ImageView imageView, boolean isSmallImage) {
        return getCameraPic(cameraInfo, deviceInfo, imageView, isSmallImage, null);
    }

    /**
     * Queues a cloud capture for one camera and returns its future. It returns the already pending
     * future for the same camera ID instead, and null when an input is null or the user is logged
     * out. The view is tagged with cameraInfo first, so a later result for another camera counts
     * as outdated in applyCaptureImage. On the pool thread the task checks network and login, may
     * skip when a cover exists during a pre-connection, fetches the picture URL, downloads it at
     * 640x360, saves it and posts applyCaptureImage to the main thread.
     */
    public Future<?> getCameraPic(final CameraInfo cameraInfo, final DeviceInfo deviceInfo, final ImageView imageView, final boolean isSmallImage, final OnCameraCoverLoadListener listener) {
        if (cameraInfo == null || deviceInfo == null) {
            return null;
        }
        HikStat.onCoreEvent(6004, 0, System.currentTimeMillis(), 0);
        if (imageView != null) {
            // The tag is set even when an existing future is returned, so this view still accepts
            // the pending result for this camera.
            imageView.setTag(cameraInfo);
        }
        Future<?> future;
        // The lookup uses the same lock as addTask and the finally block.
        synchronized (this) {
            future = mapTaskFetures.get(cameraInfo.getCameraId());
        }
        if (future != null) {
            return future;
        }

        LogUtil.debugLog(TAG, "添加抓图任务:" + cameraInfo.getCameraName());
        return addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Early exits report onError through the main-thread handler, and the finally
                    // block still removes the map entry.
                    if (NetworkUtil.isNetworkUnavailable(localInfo.getContext())) {
                        postCoverError(listener);
                        return;
                    }
                    if (localInfo.isLogout()) {
                        LogUtil.infoLog(TAG, "抓图任务已取消:" + cameraInfo.getCameraName());
                        postCoverError(listener);
                        return;
                    }
                    // Full-size requests only: if a cover file already exists and the device is
                    // being pre-connected for playback, the capture is skipped. Errors from the
                    // router lookup are printed and the capture goes ahead.
                    if (!isSmallImage) {
                        try {
                            String coverPath = getCoverFilePath(cameraInfo);
                            File file = new File(coverPath);
                            boolean isConnect = XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().
                                    isPreConnecting(cameraInfo.getDeviceSerial());
                            if (file.exists() && isConnect) {
                                LogUtil.infoLog(TAG, "打洞取消抓图任务:" + cameraInfo.getCameraName());
                                postCoverError(listener);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // May throw CASClientSDKException or VideoGoNetSDKException, both caught below
                    // as BaseException.
                    final String pictureUrl = capturePicture(deviceInfo, cameraInfo);
                    // A null or empty URL ends the task without posting anything to the listener
                    // or the view.
                    if (!TextUtils.isEmpty(pictureUrl)) {
                        LogUtil.debugLog(TAG, "CAS抓图" + pictureUrl);

                        Bitmap bitmap = null;
                        try {
                            // submit().get() blocks this pool thread until Glide finishes, and the
                            // override asks for a 640x360 bitmap. Any failure leaves bitmap null.
                            bitmap = Glide.with(localInfo.getContext()).asBitmap().
                                    override(640, 360).load(pictureUrl).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bitmap = null;
                        }

                        if (bitmap != null) {
                            LogUtil.debugLog(TAG, "cameraid:" + cameraInfo.getDeviceSerial() + "," + "CAS非局域网取图"
                                    + "   with = " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
                        }


                        // International builds write to "_2", leaving the "_1" file on screen
                        // until applyCaptureImage promotes the new file; other builds overwrite
                        // the base file.
                        if (bitmap != null) {
                            CameraInfoEx.getInstance(cameraInfo).setCaptured(true);
                            BitmapUtil.saveBitmapToFile(bitmap, Config.IS_INTL ? getNewCapturePath(cameraInfo) : getCapturePath(cameraInfo));
                        }
                        // A null bitmap is still posted; applyCaptureImage then takes its
                        // no-bitmap branch and calls onError.
                        if (handler != null) {
                            final Bitmap finalBitmap = bitmap;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyCaptureImage(cameraInfo, null, imageView, finalBitmap, listener);
                                }
                            });
                        }

                    }
                } catch (BaseException e) {
                    postCoverError(listener);
                    e.printStackTrace();
                    LogUtil.errorLog("CaptureManager", e.toString() + "," + e.getErrorCode());
                } finally {
                    // Runs on every exit path, including the early returns, so the next
                    // getCameraPic for this camera can start a new capture.
                    synchronized (CaptureManagerV3.this) {
                        mapTaskFetures.remove(cameraInfo.getCameraId());
                    }
                    LogUtil.infoLog("CaptureManager", "完成抓图任务:" + cameraInfo.getCameraName());
                }
            }
        }, cameraInfo.getCameraId());
    }

    public void getOffLinePic(CameraInfo cameraInfo, ImageView imageView, int resId, boolean useSharedListener) {
        getOffLinePic(cameraInfo, imageView, resId, useSharedListener, null);
    }

    /**
     * Shared listener for the useSharedListener path of getOffLinePic. On success it hands the
     * bitmap to applyCaptureImage with the request model, the cover URL, in place of a device
     * serial, matching the URL tag that getOffLinePic set. Returning true keeps Glide from setting
     * the resource itself, so the view is updated only while it still carries that URL. Returning
     * false on failure keeps Glide's own error handling.
     */
    public RequestListener<Bitmap> imageLoaderListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (target != null){
                if(target instanceof ImageViewTarget) {
                    View imageView = ((ImageViewTarget) target).getView();
                    if (imageView != null && imageView instanceof ImageView) {
                        if(model instanceof String) {
                            applyCaptureImage(null, (String) model, (ImageView) imageView, resource);
                        }
                    }
                }
            }

            return true;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }

    };

    /**
     * Loads the camera's cover URL, or shows resId when there is none; the view is tagged with the
     * URL before the load. With the shared listener the bitmap goes through applyCaptureImage.
     * Otherwise a given listener receives onResult or onError and the view is left alone; without
     * one, the SimpleTarget sets the bitmap on the view.
     */
    public void getOffLinePic(final CameraInfo cameraInfo, final ImageView imageView, final int resId, boolean useSharedListener, final OnCameraCoverLoadListener listener) {
        if (cameraInfo == null || imageView == null) {
            return;
        }
        String imageUrl = getOffLinePicUrl(cameraInfo);
        LogUtil.debugLog(TAG, "取封面url = " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Replaces any CameraInfo tag, so a capture still pending for this view counts as
            // outdated when it arrives.
            imageView.setTag(imageUrl);
            if (useSharedListener) {
                Glide.with(imageView.getContext()).asBitmap().load(imageUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId)).listener(imageLoaderListener).into(imageView);
            } else {
                Glide.with(imageView.getContext()).asBitmap().load(imageUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true keeps Glide from passing the bitmap to the SimpleTarget
                        // below, so display is left to the listener.
                        if (null != listener) {
                            listener.onResult(resource);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (null != listener) {
                            listener.onError();
                            return true;
                        }
                        return false;
                    }


                }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // With a listener set, the request listener returns true and this target
                        // is not reached; the check keeps the view untouched all the same.
                        if(null == listener){
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            LogUtil.debugLog(TAG, "图片大小 w:" + imageView.getWidth() + ",h:" + imageView.getHeight());
            // resId is also the placeholder and error drawable given to the URL requests above.
            imageView.setImageResource(resId);
            if (null != listener){
                listener.onError();
            }
        }
    }

    /**
     * Uses the default cover resource and the shared listener.
     */
    public void getOffLinePic(CameraInfo cameraInfo, ImageView imageView) {
        getOffLinePic(cameraInfo, imageView, R.drawable.default_cover_01, true);
    }

    /**
     * Clears the captured flag on each entry, ignoring a null list; synchronized on the same
     * monitor as the task map.
     */
    public synchronized void resetCapture(List<CameraInfoEx> cameraInfoExList) {
        if (cameraInfoExList != null) {
            for (CameraInfoEx cameraInfoEx : cameraInfoExList) {
                cameraInfoEx.setCaptured(false);
            }
        }
    }

    public void setCover(CameraInfo cameraInfo, ImageView imageView, int resId) {
        setCover(cameraInfo, imageView, resId, null);
    }

    /**
     * Picks a cover source. Cover mode 1 goes straight to the URL through getOffLinePic; otherwise
     * an existing local capture file is loaded with Glide, and the URL path is used when there is
     * none. With a listener, results go to onResult or onError and the bitmap is not set on the
     * view; without one, the bitmap is set on the view.
     */
    public void setCover(CameraInfo cameraInfo, final ImageView imageView, int resId, final OnCameraCoverLoadListener listener) {
        if (cameraInfo == null || imageView == null) {
            return;
        }
        if (CameraInfoEx.getInstance(cameraInfo).getCoverMode() == 1) {
            getOffLinePic(cameraInfo, imageView, resId, false, listener);
            return;
        }
        // The path depends on the build; see getCoverFilePath.
        final File file = new File(getCoverFilePath(cameraInfo));
        if (file.exists()) {
            Glide.with(LocalInfo.getInstance().getContext()).asBitmap()
                    .load(file)
                    .apply(new RequestOptions().error(resId)).listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if (null != listener){
                        listener.onError();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (null != listener){
                        listener.onResult(resource);
                        return true;
                    }
                    return false;
                }

            }).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if(null == listener){
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        } else {
            getOffLinePic(cameraInfo, imageView, resId, false, listener);
        }
    }

    /**
     * Like the listener form, but a local file is loaded straight into the view as a drawable.
     * Without a local file, the URL is tried only when isOffline is true, and resId is shown
     * otherwise.
     */
    public void setCover(CameraInfo cameraInfo, ImageView imageView, int resId, boolean isOffline) {
        if (cameraInfo == null || imageView == null) {
            return;
        }
        if (CameraInfoEx.getInstance(cameraInfo).getCoverMode() == 1) {
            getOffLinePic(cameraInfo, imageView, resId, false);
            return;
        }
        File file = new File(getCoverFilePath(cameraInfo));
        if (file.exists()) {
            Glide.with(LocalInfo.getInstance().getContext()).asDrawable()
                    .load(file)
                    .apply(new RequestOptions().error(resId)).into(imageView);
        } else {
            if (isOffline) {
                getOffLinePic(cameraInfo, imageView, resId, false);
            } else {
                imageView.setImageResource(resId);
            }
        }
    }

    /**
     * Same as the five-argument form, with the extra mode flag and no listener.
     */
    public void getOffLinePic(CameraInfo cameraInfo, ImageView imageView, int resId, boolean useSharedListener, boolean mode) {
        getOffLinePic(cameraInfo, imageView, resId, useSharedListener, mode, null);
    }

    /**
     * Same flow as the other getOffLinePic, except when there is no cover URL and mode is true: a
     * bitmap that CaptureImageCache holds for this camera is used before falling back to resId.
     */
    public void getOffLinePic(final CameraInfo cameraInfo, final ImageView imageView, final int resId, boolean useSharedListener,
                       boolean mode, final OnCameraCoverLoadListener listener) {
        if (cameraInfo == null || imageView == null) {
            return;
        }
        String imageUrl = getOffLinePicUrl(cameraInfo);
        LogUtil.debugLog(TAG, "取封面url = " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setTag(imageUrl);
            if (useSharedListener) {
                Glide.with(imageView.getContext()).asBitmap().load(imageUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId)).listener(imageLoaderListener).into(imageView);
            } else {
                Glide.with(imageView.getContext()).asBitmap().load(imageUrl)
                        .apply(new RequestOptions().error(resId).placeholder(resId)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (null != listener){
                            listener.onResult(resource);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (null != listener){
                            listener.onError();
                            return true;
                        }
                        return false;
                    }


                }).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (null == listener){
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            LogUtil.debugLog(TAG, "图片大小 w:" + imageView.getWidth() + ",h:" + imageView.getHeight());
            // The cache is queried again for the result; a miss falls through to the resource
            // image and onError.
            if (mode && CaptureImageCache.INSTANCE.getCoverCache(cameraInfo) != null) {
                if (listener != null) {
                    listener.onResult(CaptureImageCache.INSTANCE.getCoverCache(cameraInfo));
                } else {
                    imageView.setImageBitmap(CaptureImageCache.INSTANCE.getCoverCache(cameraInfo));
                }
            } else {
                imageView.setImageResource(resId);
                if (null != listener) {
                    listener.onError();
                }
            }
        }
    }

    public void setCameraCoverLoadListener(final OnCameraCoverLoadListener onCameraCoverLoadListener) {
    }

    /**
     * Passing one of these sends a successful bitmap to onResult instead of onto the view, while
     * onError covers missing, outdated or failed loads. Calls made from background capture tasks
     * arrive through the main-thread handler.
     */
    public interface OnCameraCoverLoadListener {
        void onResult(final Bitmap bitmap);

        void onError();
    }

    /**
     * Used by getCover, which passes either the loaded bitmap or the decoded fallback resource,
     * possibly null.
     */
    public interface OnCoverloadListener {
        void finish(Bitmap bitmap);
    }

    /**
     * Stops the pool and clears the map of pending futures, so getCameraPic no longer returns old
     * futures and the next addTask builds a new pool.
     */
    public void shutDownExecutorService() {
        if (null != threadPoolProxy) {
            threadPoolProxy.stop();
            threadPoolProxy = null;
        }
        synchronized (this) {
            if (mapTaskFetures != null) {
                mapTaskFetures.clear();
            }
        }
    }

}
