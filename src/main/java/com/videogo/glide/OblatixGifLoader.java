/*
 * Plays a GIF in an ImageView through Glide, always starting from the first frame, optionally
 * revealing the view only after a delay, and reporting start and completion to a GifListener.
 * loadGif clears any earlier request on the view and loads with RESOURCE disk caching. The
 * RequestListener handles visibility, the start callback and, when a loop count is given, a timer
 * set to the total play time. A custom ImageViewTarget keeps the drawable and restarts it whenever
 * the target starts. Posted runnables compare the view's current drawable with the loaded one, so
 * a later load into the same view makes stale callbacks return early.
 */
package com.videogo.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OblatixGifLoader {
    /**
     * delay is in milliseconds for postDelayed; loopCount above zero, together with a non-null
     * listener, sets the drawable's loop count and schedules onPlayComplete.
     */
    public static void loadGif(final Context context, Object object, final ImageView imageView, final int loopCount, final int delay, final GifListener listener) {
        if (delay > 0) {
            // Hidden while loading so nothing shows before the delay passes; the failure branch
            // makes it visible again.
            imageView.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).clear(imageView);
        Glide.with(context).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(object).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                if (delay > 0) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Returning false lets Glide still notify the target, so its normal error handling
                // runs.
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // Stop then restart so playback begins at frame zero even if the drawable was
                    // already running.
                    resource.stop();
                    resource.startFromFirstFrame();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (delay > 0) {
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If another load replaced the drawable during the delay, neither
                            // visibility nor onPlayStart is applied for this one.
                            if (imageView.getDrawable() != resource) {
                                return;
                            }
                            try {
                                imageView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onPlayStart((ImageView) imageView, resource);
                            }
                        }
                    }, delay);

                } else {
                    if (listener != null) {
                        listener.onPlayStart(imageView, resource);
                    }
                }
                // Frame delays come from the decoder reached by reflection. If any lookup throws,
                // the loop count is still applied and no completion timer is scheduled.
                if (listener != null && loopCount > 0) {
                    // Sum of every frame's delay in milliseconds, that is the length of one loop.
                    int allDelay = 0;
                    try {
                        //用反射获取GifState对应的变量名
                        Field fieldDrawableState = GifDrawable.class.getDeclaredField("state");
                        fieldDrawableState.setAccessible(true);
                        Field fieldFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                        fieldFrameLoader.setAccessible(true);
                        Field fieldGif = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                        fieldGif.setAccessible(true);
                        @SuppressLint("PrivateApi") Class clazzDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                        Object object = fieldDrawableState.get(resource);
                        Object ooo = fieldFrameLoader.get(object);
                        Object oooo = fieldGif.get(ooo);
                        Method method = clazzDecoder.getDeclaredMethod("getDelay", int.class);
                        method.setAccessible(true);
                        resource.setLoopCount(loopCount);
                        for (int i = 0; i < resource.getFrameCount(); i++) {
                            int delay = (int) method.invoke(oooo, i);
                            allDelay += delay;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resource.setLoopCount(loopCount);
                        return false;
                    }

                    // Example: 10 frames of 100 ms give allDelay 1000, and loopCount 3 gives 3000
                    // ms; the product is computed in int before widening to long.
                    final long finalAllDelay = allDelay * loopCount;
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView.getDrawable() != resource) {
                                return;
                            }
                            // Stops the drawable explicitly at the computed time, then reports
                            // completion with that duration.
                            resource.stop();
                            listener.onPlayComplete(imageView, resource, finalAllDelay);
                        }
                    }, finalAllDelay);
                }
                return false;
            }
        }).into((new ImageViewTarget<GifDrawable>(imageView) {

            // Last drawable set on this target, kept so onStart can restart it.
            private GifDrawable resource;

            @Override
            public void onStart() {
                // Glide calls onStart when the request or its lifecycle starts, so a returning
                // screen replays the GIF from the first frame instead of resuming mid-animation.
                if (resource != null) {
                    try {
                        resource.stop();
                        resource.startFromFirstFrame();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onStart();
            }

            @Override
            public void setResource(@Nullable GifDrawable resource) {
                // null clears both the view's image and the stored reference.
                imageView.setImageDrawable(resource);
                this.resource = resource;
            }
        }));
    }

    /**
     * onPlayComplete fires only when loopCount is positive, every frame delay could be read and
     * the same drawable is still shown; durationMs is the computed total.
     */
    public interface GifListener {
        void onPlayStart(ImageView imageView, GifDrawable resource);

        void onPlayComplete(ImageView imageView, GifDrawable resource, long durationMs);
    }
}
