/*
 * Reads single frames from video sources, makes rounded-corner or circular copies of bitmaps, and
 * downloads a list of pictures through Glide into an array ordered by picture index. Frame
 * extraction goes through getVideoFrame, which the two getCurrentVideoBitmap overloads wrap. The
 * download overloads sort the caller's list, build one deferred Glide load per picture, run them
 * together with Observable.merge, and rebuild the order from each result's stored position. The
 * shape helpers share one drawing method: a BitmapShader paints the source onto a new transparent
 * ARGB_8888 bitmap of the same size.
 */
package com.videogo.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.panoramic.PicInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BitmapUtils extends BitmapUtil {

    /**
     * 方法作用说明：根据文件路径获取媒体第几帧
     *
     * @param url    文件路径
     * @param afd    afd
     * @param nPoint 秒
     */
    public static Bitmap getVideoFrame(String url, AssetFileDescriptor afd, int nPoint) throws IOException {
        // Stays null when any step below fails, so callers get null instead of an exception for
        // unreadable sources.
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // A non-empty url wins over afd; if both are missing, no source is set.
            if (!TextUtils.isEmpty(url)) {
                media.setDataSource(url);
            } else if (afd != null) {
                // The offset and length limit reading to the asset's slice of a shared file
                // descriptor.
                media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // getFrameAtTime takes microseconds, e.g. nPoint 3 gives 3,000,000. The 1000L literals
            // make this long arithmetic, so large second counts do not overflow int.
            bitmap = media.getFrameAtTime(nPoint * 1000L * 1000L);
        } catch (RuntimeException exception) {
        } finally {
            // Release runs on every path to free the retriever's native resources; its own
            // RuntimeException is swallowed so it cannot hide the result.
            try {
                media.release();
            } catch (RuntimeException r) {
            }
        }
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    /**
     * 方法作用说明：获取当前第几秒的bitmap
     *
     * @param url 文件路径
     */
    public static Bitmap getCurrentVideoBitmap(String url, int nPoint) throws IOException {
        // Null afd makes getVideoFrame read from url only.
        return getVideoFrame(url, null, nPoint);
    }

    /**
     * 获取当前第几秒的bitmap
     * @param afd afd
     * @param nPoint 秒
     */
    public static Bitmap getCurrentVideoBitmap(AssetFileDescriptor afd, int nPoint) throws IOException {
        // Null url makes getVideoFrame fall through to the afd branch.
        return getVideoFrame(null, afd, nPoint);
    }

    /**
     * Returns null for null input, and the unchanged input if drawing throws. Otherwise it returns
     * a new bitmap, and the caller owns both the new bitmap and the input.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outerRadius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap finalBitmap;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht = 1, scaleHeight = 1;
            // A scale of 1 leaves the shader's local matrix as identity, so the source is drawn at
            // its own size and position.
            matrix.setScale(scaleWidht, scaleHeight);
            // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded corners stay
            // transparent.
            finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP only matters outside the source bounds; the drawn shape never leaves them
            // because the output has the same size.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            RectF rectF = new RectF(0, 0, width, height);
            // The same outerRadius is used on both axes, giving circular corner arcs.
            canvas.drawRoundRect(rectF, outerRadius, outerRadius, paint);
        } catch (Throwable t) {
            t.printStackTrace();
            return bitmap;
        }

        return finalBitmap;
    }

    public static Bitmap getCircleBitmapByShader(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap finalBitmap;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht = 1, scaleHeight = 1;
            matrix.setScale(scaleWidht, scaleHeight);
            finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int radius;
            // The radius is half the shorter side, so the circle fits inside the image. For
            // example, a 200x100 bitmap gives radius 50, centred at (100, 50); the left and right
            // strips stay transparent.
            if (height > width) {
                radius = width / 2;
            } else {
                radius = height / 2;
            }
            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            canvas.drawCircle((float) width / 2, (float) height / 2, radius, paint);
        } catch (Throwable t) {
            t.printStackTrace();
            return bitmap;
        }
        return finalBitmap;
    }


    /**
     * 下载图片
     *
     * @param context
     * @param info
     * @param picInfos
     * @return bitmap数组，按排序后的顺序
     */
    public static Single<Bitmap[]> download(Context context, DeviceInfo info, List<PicInfo> picInfos) {
        // Sorts the caller's list in place by getIndex, so the caller sees the new order after the
        // call. Array slots follow this sorted order.
        Collections.sort(picInfos, new Comparator<PicInfo>() {
            @Override
            public int compare(PicInfo pi1, PicInfo pi2) {
                return pi1.getIndex() - pi2.getIndex();
            }
        });
        // One decryption descriptor built from the device serial is shared by every load in this
        // batch and passed to Glide as a request option.
        final DecryptFileInfo decryptFileInfo = new DecryptFileInfo(info.getDeviceSerial(), "");
        List<Observable<BitmapData>> observables = new ArrayList<>();
        for (int i = 0; i < picInfos.size(); i++) {
            final BitmapData bitmapData = new BitmapData();
            // position is the picture's slot in the sorted list. It is needed because merge
            // delivers results in completion order, not list order.
            bitmapData.position = i;
            bitmapData.url = picInfos.get(i).getPicUrl();
            LogUtil.errorLog("排序顺序：", picInfos.get(i).getIndex()+"");
            // Observable.create is deferred, so no Glide load starts until the returned Single is
            // subscribed.
            Observable<BitmapData> observable = Observable.create(new ObservableOnSubscribe<BitmapData>() {
                @Override
                public void subscribe(final ObservableEmitter<BitmapData> emitter) {
                    if (!emitter.isDisposed()) {
                        Glide.with(context)
                                .asBitmap()
                                .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                                .load(bitmapData.url)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Any single failed load errors the merged stream, so the
                                        // whole Single fails and no partial array is emitted.
                                        emitter.onError(e);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide go on to deliver the resource
                                        // to the target below.
                                        return false;
                                    }
                                }).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                                // The target, not the listener, supplies the bitmap. Each picture
                                // emits exactly one item and then completes.
                                bitmapData.bitmap = resource;
                                emitter.onNext(bitmapData);
                                emitter.onComplete();
                            }
                        });
                    }
                }
            });
            observables.add(observable);
        }
        // merge subscribes to all loads together. toList waits until every one has completed, so
        // on success the list has one entry per picture.
        return Observable.merge(Observable.fromIterable(observables))
                .toList()
                .map(new Function<List<BitmapData>, Bitmap[]>() {
                    @Override
                    public Bitmap[] apply(List<BitmapData> list) throws Exception {
                        // On success the list size equals the picture count, so each position has
                        // a slot. An empty input gives an empty array.
                        Bitmap[] bitmaps = new Bitmap[list.size()];
                        for (BitmapData data : list) {
                            bitmaps[data.position] = data.bitmap;//按position放回排序后的位置
                        }
                        return bitmaps;
                    }
                });
    }

    /**
     * 下载图片
     *
     * @param context
     * @param deviceSerial
     * @param picInfos
     * @return bitmap数组，按排序后的顺序
     */
    public static Single<Bitmap[]> download(final Context context, final String deviceSerial, List<PicInfo> picInfos) {
        // Same flow as the DeviceInfo overload, but the serial is passed in directly. The list is
        // still sorted in place.
        Collections.sort(picInfos, new Comparator<PicInfo>() {
            @Override
            public int compare(PicInfo pi1, PicInfo pi2) {
                return pi1.getIndex() - pi2.getIndex();
            }
        });
        final DecryptFileInfo decryptFileInfo = new DecryptFileInfo(deviceSerial, "");
        List<Observable<BitmapData>> observables = new ArrayList<>();
        for (int i = 0; i < picInfos.size(); i++) {
            final BitmapData bitmapData = new BitmapData();
            bitmapData.position = i;
            bitmapData.url = picInfos.get(i).getPicUrl();
            LogUtil.errorLog("排序顺序：", picInfos.get(i).getIndex()+"");
            // Deferred like the other overload: loads begin only on subscription, all at once
            // through merge.
            Observable<BitmapData> observable = Observable.create(new ObservableOnSubscribe<BitmapData>() {
                @Override
                public void subscribe(final ObservableEmitter<BitmapData> emitter) {
                    if (!emitter.isDisposed()) {
                        Glide.with(context)
                                .asBitmap()
                                .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                                .load(bitmapData.url)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // One failure fails the combined Single.
                                        emitter.onError(e);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                                // Stores the bitmap with its sorted position so the map step can
                                // place it.
                                bitmapData.bitmap = resource;
                                emitter.onNext(bitmapData);
                                emitter.onComplete();
                            }
                        });
                    }
                }
            });
            observables.add(observable);
        }
        return Observable.merge(Observable.fromIterable(observables))
                .toList()
                .map(new Function<List<BitmapData>, Bitmap[]>() {
                    @Override
                    public Bitmap[] apply(List<BitmapData> list) throws Exception {
                        // Positions 0 to size-1 each occur once, so every slot is filled when all
                        // loads succeed.
                        Bitmap[] bitmaps = new Bitmap[list.size()];
                        for (BitmapData data : list) {
                            bitmaps[data.position] = data.bitmap;//按position放回排序后的位置
                        }
                        return bitmaps;
                    }
                });
    }

    /**
     * Carries one download's result through the stream. position links it back to its slot in the
     * sorted list.
     */
    public static final class BitmapData {
        public String url;//url
        public Bitmap bitmap;
        public int position;//位置信息，排序后的顺序
    }
}
