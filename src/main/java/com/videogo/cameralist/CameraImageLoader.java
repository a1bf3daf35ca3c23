/*
 * Loads device-related images off the main thread and hands them back to ImageViews through one
 * main-looper Handler. Each async entry point first clears the view's tags and stamps it with the
 * key it now wants (a file path or a device object). It then runs a task on the short thread pool
 * that fills an ImagePack and posts it as a message. The handler drops the result if the view has
 * been collected or its tag no longer matches, so a recycled view never shows a stale image. Cover
 * bitmaps decoded from disk go through CaptureImageCache, face images are fetched with Glide and
 * merged with RxJava, and synchronous cover loading is offered for worker threads.
 */
package com.videogo.cameralist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.device.DeviceInfo;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DevicePicManager;
import com.videogo.device.R;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.cateye.FaceImageInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.util.BitmapUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.widget.MaoImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * 设备相关图片加载器
 */
public enum  CameraImageLoader {

    /**
     * The single enum constant makes the loader a process-wide singleton, so every task shares the
     * same handler and thread pool.
     */
    INSTANCE;

    /**
     * Posted by LoadFileTask; the handler checks it against the view's path tag.
     */
    public static final int MSG_GET_FILE = 1;
    /**
     * Posted by LoadDrawableTask; it is handled together with MSG_GET_CAR_DVR_DRAWABLE by
     * comparing the device tag.
     */
    public static final int MSG_GET_DRAWABLE = 2;
    public static final int MSG_GET_CAR_DVR_DRAWABLE = 3;


    /**
     * Bound to the main looper so that all view updates run on the UI thread; every message
     * carries an ImagePack in obj.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ImagePack pack = (ImagePack) msg.obj;
            switch (msg.what) {
                case MSG_GET_FILE: {
                    // The view is held weakly; if it has been garbage collected there is nothing
                    // to update.
                    if (pack == null || pack.imageAware.get() == null) {
                        break;
                    }
                    ImageView imageView = pack.imageAware.get();
                    // Stale-result check: displayDiskImageAsync sets the path tag before queuing,
                    // and a later call or clear() replaces it, so a result for an older path is
                    // dropped here.
                    if (imageView.getTag(R.id.tag_key_path) == null
                            || !imageView.getTag(R.id.tag_key_path).equals(pack.path)) {
                        break;
                    }
                    // A null bitmap means the file was missing or could not be decoded, so the
                    // placeholder is shown and the listener, if any, is told of the failure.
                    if (pack.bitmap == null) {
                        imageView.setImageResource(pack.placeholderResId);
                        if (pack.listener != null) {
                            pack.listener.onError();
                        }
                    } else {
                        // With a listener the caller decides how to show the bitmap; without one
                        // the default capture display is used.
                        if (pack.listener != null) {
                            pack.listener.onResult(pack.bitmap);
                        } else {
                            CaptureManagerV3.showCaptureImage(imageView, pack.bitmap);
                        }
                    }
                    break;
                }
                case MSG_GET_CAR_DVR_DRAWABLE:
                case MSG_GET_DRAWABLE: {
                    if (pack == null || pack.imageAware.get() == null) {
                        break;
                    }
                    ImageView imageView = pack.imageAware.get();
                    // Device results are matched by identity: the tag must be the very
                    // DeviceInfoEx or CarDvrInfo instance the pack was built with. Both message
                    // codes share this branch because each pack holds only one of the two objects.
                    if (imageView.getTag(R.id.tag_key_device) == null) {
                        break;
                    } else if (imageView.getTag(R.id.tag_key_device) != pack.deviceInfo && imageView.getTag(R.id.tag_key_device) != pack.carDvrInfo) {
                        break;
                    }
                    // A null drawable (no device info, or no picture found) falls back to the
                    // placeholder.
                    if (pack.drawable != null) {
                        imageView.setImageDrawable(pack.drawable);
                    } else {
                        imageView.setImageResource(pack.placeholderResId);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shared pool that runs every LoadFileTask, LoadDrawableTask and LoadCarDvrDrawableTask.
     */
    public ThreadManager.ThreadPoolProxy threadPoolProxy;

    /**
     * Runs once, when INSTANCE is first accessed.
     */
    CameraImageLoader() {
        threadPoolProxy = ThreadManager.getShortPool();
    }

    /**
     * 加载人脸
     */
    public void loadFaceImageAsync(final Context context, final String deviceSerial, final List<FaceImageInfo> list, MaoImageView aware) {

        // 检测是否是同一数据源
        if (aware.getTag(R.id.tag_key_value) == list) {
            return;
        }
        // The list is stored as the view's value tag before any loading, so the subscriber can
        // later tell whether the view has been rebound to another list.
        aware.setTag(R.id.tag_key_value, list);

        // A null or empty list still replaces the tag first, so any load still running for a
        // previous list is discarded when it finishes.
        if (list == null || list.size() == 0 || aware == null) {
            return;
        }

        // Weak reference so that the pending Rx pipeline does not keep the view alive.
        final WeakReference<MaoImageView> reference = new WeakReference<>(aware);
        List<Observable<Bitmap>> images = new ArrayList<>();
        for (final FaceImageInfo faceImage : list) {
            // defer runs each face's blocking Glide submit().get() only on subscription, which
            // happens on the io scheduler.
            Observable<Bitmap> observable = Observable.defer(new Callable<ObservableSource<? extends Bitmap>>() {
                @Override
                public ObservableSource<? extends Bitmap> call() throws Exception {
                    Bitmap bitmap;
                    Object field = null;
                    // Crypt 1 passes the device serial and checksum as DecryptFileInfo, crypt 2
                    // passes only the checksum as DecryptPasswordInfo, and any other value loads
                    // without decryption; the object reaches OblatixFileLoader through the EXTRA
                    // request option.
                    switch (faceImage.getCrypt()) {
                        case 1:
                            field = new DecryptFileInfo(deviceSerial, faceImage.getChecksum());
                            break;
                        case 2:
                            field = new DecryptPasswordInfo(faceImage.getChecksum());
                            break;
                    }
                    RequestBuilder<Bitmap> builder;
                    if (field != null) {
                        builder = Glide.with(context).asBitmap().apply(new RequestOptions().set(OblatixFileLoader.EXTRA, field));
                    } else {
                        builder = Glide.with(context).asBitmap();
                    }
                    String url = faceImage.getAvatar();
                    // When an avatar URL exists it is returned as loaded, without cropping; a
                    // Glide failure leaves the bitmap null.
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            bitmap = builder.load(url).submit().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            bitmap = null;
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            bitmap = null;
                        }
                        return Observable.just(bitmap);
                    }
                    // Reached only when the avatar is empty, so the full picture URL is loaded and
                    // the face is then cut out of it.
                    url = TextUtils.isEmpty(url) ? faceImage.getUrl() : url;
                    try {
                        bitmap = builder.load(url).submit().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        bitmap = null;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }

                    // The face bounds are multiplied by the bitmap size, so they act as fractions:
                    // a 1000x800 bitmap with x 0.2, y 0.1, width 0.3 and height 0.5 gives the rect
                    // (200, 80, 500, 480). The int casts truncate.
                    if (bitmap != null) {
                        Rect rect = new Rect();
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        float originalWidth = faceImage.getWidth();
                        float width = bitmapWidth * originalWidth;
                        float originalHeight = faceImage.getHeight();
                        float height = bitmapHeight * originalHeight;
                        float originalX = faceImage.getX();
                        float x = bitmapWidth * originalX;
                        float originalY = faceImage.getY();
                        float y = bitmapHeight * originalY;
                        rect.set((int) x, (int) y, (int) (width + x), (int) (height + y));
                        bitmap = BitmapUtil.getRectBitmap(bitmap, rect);
                    }

                    return Observable.just(bitmap);
                }
            });
            images.add(observable);
        }

        // Filled on the main thread in the order downloads finish, not list order; null bitmaps
        // are skipped in onNext.
        final List<Bitmap> bitmaps = new ArrayList<>();
        // mergeDelayError lets the other downloads finish when one source fails; the error arrives
        // only after all complete, and onError then shows whatever was collected, as onComplete
        // does.
        Observable.mergeDelayError(images).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Skip the update if the view is gone or has been bound to a different list since
                // this load started.
                if (null == reference.get()) {
                    return;
                } else if (reference.get().getTag(R.id.tag_key_value) != list) {
                    return;
                }
                if (bitmaps != null || bitmaps.size() > 0) {
                    reference.get().setImageBitmaps(bitmaps);
                }
            }

            @Override
            public void onComplete() {
                if (null == reference.get()) {
                    return;
                } else if (reference.get().getTag(R.id.tag_key_value) != list) {
                    return;
                }
                if (bitmaps != null || bitmaps.size() > 0) {
                    reference.get().setImageBitmaps(bitmaps);
                }
            }
        });
    }

    /**
     * Resetting both tags makes any result still in flight for this view fail the handler's check
     * and be ignored.
     */
    public void clear(ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(R.id.tag_key_device, null);
            imageView.setTag(R.id.tag_key_path, null);
        }
    }


    /**
     * Overload without a listener; the bitmap is shown with the default capture display.
     */
    public void displayDiskImageAsync(ImageView view, String camera, int placeholderId) {
        displayDiskImageAsync(view, camera, placeholderId, null);
    }

    public void displayDiskImageAsync(ImageView view, String path, int placeholderId, CaptureManagerV3.OnCameraCoverLoadListener listener) {
        // The path tag must be set before the cache lookup and before queuing, so that the handler
        // accepts only this path's result.
        clear(view);
        view.setTag(R.id.tag_key_path, path);

        // A cache hit is delivered at once on the caller's thread, without using the pool.
        Bitmap cached = CaptureImageCache.INSTANCE.getCoverCache(path);
        if (cached != null) {
            if (listener != null) {
                listener.onResult(cached);
            } else {
                CaptureManagerV3.showCaptureImage(view, cached);
            }
        } else {
            //从本地抓拍图生成Bitmap
            threadPoolProxy.execute(new LoadFileTask(new ImagePack(view, path, placeholderId, listener)));
        }
    }

    /**
     * Derives the capture path from the camera; a null view or camera does nothing.
     */
    public void displayDiskImageAsync(ImageView view, CameraInfo camera, int placeholderId) {
        if (view != null && camera != null) {
            File file = new File(CaptureManagerV3.getCapturePath(camera));
            // Only an existing regular file is loaded. Otherwise the view's tags are cleared and
            // the placeholder is set directly.
            if(file.exists() && file.isFile()) {
                String path = CaptureManagerV3.getCapturePath(camera);
                clear(view);
                view.setTag(R.id.tag_key_path, path);

                Bitmap cached = CaptureImageCache.INSTANCE.getCoverCache(path);
                if (cached != null) {
                    CaptureManagerV3.showCaptureImage(view, cached);
                } else {
                    //从本地抓拍图生成Bitmap
                    threadPoolProxy.execute(new LoadFileTask(new ImagePack(view, path, placeholderId)));
                }
            } else {
                // Clearing the tags also stops a pending load from overwriting this placeholder.
                clear(view);
                view.setImageResource(placeholderId);
            }
        }
    }

    /**
     * 异步加载设备图片
     */
    public void loadDeviceModelDrawableAsync(ImageView view, DeviceInfoEx deviceInfoEx, int placeholderId) {
        // The tag is the device object itself and the handler compares by reference, so a new
        // DeviceInfoEx instance for the same device counts as a new request.
        clear(view);
        view.setTag(R.id.tag_key_device, deviceInfoEx);
        threadPoolProxy.execute(new LoadDrawableTask(new ImagePack(view, deviceInfoEx, placeholderId)));
    }


    public void loadCarDvrModelDrawableAsync(ImageView view, CarDvrInfo carDvrInfo, int placeholderId) {
        clear(view);
        view.setTag(R.id.tag_key_device, carDvrInfo);
        // Uses the same device tag key as device pictures, so either request on a view supersedes
        // the other.
        threadPoolProxy.execute(new LoadCarDvrDrawableTask(new ImagePack(view, carDvrInfo, placeholderId)));
    }

    /**
     * Null yields null; otherwise the cover mode decides the source.
     */
    @WorkerThread
    public Bitmap loadCameraCoverSync(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        return loadCameraCoverSync(cameraInfo, false);
    }

    @WorkerThread
    public Bitmap loadCameraCoverSync(@NonNull CameraInfo cameraInfo, boolean forceCaptureCache) {
        Bitmap bitmap = null;
        // Unless forced, cover mode 1 for this serial and channel downloads the camera's cover URL
        // through Glide, blocking the thread; otherwise the local capture file is read.
        if (!forceCaptureCache && DevPwdUtil.getCoverMode(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo()) == 1) {
            String path = cameraInfo.getCameraCover();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                bitmap = Glide.with(LocalInfo.getInstance().getContext()).asBitmap().load(path).submit().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            String path = CaptureManagerV3.getCapturePath(cameraInfo);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            // Local source: the memory cache is tried first, then the file is decoded and cached.
            bitmap = CaptureImageCache.INSTANCE.getCoverCache(path);
            if (bitmap == null) {
                File file = new File(path);
                try {
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the size; inSampleSize is then outWidth /
                        // screenWidth with integer division, so a 2560-pixel-wide capture on a
                        // 1080-pixel screen gives 2.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        int screenWidth = LocalInfo.getInstance().getScreenWidth();
                        if (options.outWidth > screenWidth) {
                            options.inSampleSize = options.outWidth / screenWidth;
                        }
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(path, options);
                        CaptureImageCache.INSTANCE.cacheCoverBitmap(cameraInfo, bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    //其他异常，解析图片异常
                    throwable.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes the file at pack.path scaled to the view's width, caches it by path, and posts
     * MSG_GET_FILE even when the file is missing or decoding fails, so the handler can show the
     * placeholder.
     */
    public class LoadFileTask implements Runnable {
        public ImagePack pack;

        public LoadFileTask(ImagePack pack) {
            this.pack = pack;
        }

        @Override
        public void run() {
            File file = new File(pack.path);
            // obtainMessage takes a pooled Message already targeted at mHandler, which
            // sendToTarget relies on.
            Message msg = mHandler.obtainMessage();

            if (file.exists() && file.isFile()) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(pack.path, options);
                    // Target width is the view's measured width, falling back to the screen width
                    // when the view is gone or not yet measured (0), which also keeps the division
                    // below from dividing by zero; a 1920-wide image for a 480-wide view gives
                    // inSampleSize 4.
                    int width = pack.imageAware.get() != null ? pack.imageAware.get().getMeasuredWidth() : LocalInfo.getInstance().getScreenWidth();
                    if (width == 0) {
                        width = LocalInfo.getInstance().getScreenWidth();
                    }
                    if (options.outWidth > width) {
                        options.inSampleSize = options.outWidth / width;
                    }
                    options.inJustDecodeBounds = false;
                    pack.bitmap = BitmapFactory.decodeFile(pack.path, options);

                    CaptureImageCache.INSTANCE.cacheCoverBitmap(pack.path, pack.bitmap);
                }catch (Exception e) {
                    e.printStackTrace();
                }catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            // The pack carries the result; its bitmap stays null on failure.
            msg.obj = pack;
            msg.what = MSG_GET_FILE;
            msg.sendToTarget();
        }
    }

    /**
     * 加载设备图片线程
     */
    public class LoadDrawableTask implements Runnable {
        public ImagePack pack;

        public LoadDrawableTask(ImagePack pack) {
            this.pack = pack;
        }

        @Override
        public void run() {
            // Looks up the model picture using the device's pre-URL; a null device leaves drawable
            // null, which the handler turns into the placeholder.
            DeviceInfo info = pack.deviceInfo;
            Message msg = mHandler.obtainMessage();
            if (info != null) {
                pack.drawable = DevicePicManager.getInstance().getDevicePicDrawable(
                        info.getModel(), 3,info.getDevicePreUrl());
            }
            msg.obj = pack;
            msg.what = MSG_GET_DRAWABLE;
            msg.sendToTarget();
        }
    }

    /**
     * 加载车载DVR设备图片线程
     */
    public class LoadCarDvrDrawableTask implements Runnable {
        public ImagePack pack;

        public LoadCarDvrDrawableTask(ImagePack pack) {
            this.pack = pack;
        }

        @Override
        public void run() {
            // Same as LoadDrawableTask, but the lookup uses the car DVR's picture prefix.
            CarDvrInfo info = pack.carDvrInfo;
            Message msg = mHandler.obtainMessage();
            if (info != null) {
                pack.drawable = DevicePicManager.getInstance().getDevicePicDrawable(
                        info.getModel(), 3,info.getDevicePicPrefix());
            }
            msg.obj = pack;
            msg.what = MSG_GET_CAR_DVR_DRAWABLE;
            msg.sendToTarget();
        }
    }


    /**
     * Carrier between a task and the handler: the constructor fixes the request (view, key,
     * placeholder) and the task fills in bitmap or drawable. Each constructor sets only one of
     * path, deviceInfo and carDvrInfo.
     */
    public class ImagePack {
        public String path;
        public DeviceInfoEx deviceInfo;
        public CarDvrInfo carDvrInfo;
        public Drawable drawable;
        public Bitmap bitmap;
        public int placeholderResId;
        /**
         * Weak so that a queued task does not keep a discarded view in memory.
         */
        public WeakReference<ImageView> imageAware;
        public CaptureManagerV3.OnCameraCoverLoadListener listener;

        public ImagePack(ImageView imageAware, String path, int placeholderResId) {
            this.imageAware = new WeakReference<>(imageAware);
            this.path = path;
            this.placeholderResId = placeholderResId;
        }

        public ImagePack(ImageView imageAware, String path, int placeholderResId, CaptureManagerV3.OnCameraCoverLoadListener listener) {
            this.imageAware = new WeakReference<>(imageAware);
            this.path = path;
            this.placeholderResId = placeholderResId;
            this.listener = listener;
        }

        public ImagePack(ImageView imageAware, DeviceInfoEx deviceInfo, int placeholderResId) {
            this.imageAware = new WeakReference<>(imageAware);
            this.deviceInfo = deviceInfo;
            this.placeholderResId = placeholderResId;
        }

        public ImagePack(ImageView imageAware, CarDvrInfo carDvrInfo, int placeholderResId) {
            this.imageAware = new WeakReference<>(imageAware);
            this.carDvrInfo = carDvrInfo;
            this.placeholderResId = placeholderResId;
        }
    }

}
