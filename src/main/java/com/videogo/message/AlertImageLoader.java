/*
 * Downloads an alarm picture on a worker thread, decrypts it when asked with a password looked up
 * by device serial and checksum, decodes it into a one-frame map and caches that map by URL. Every
 * result is posted to the main thread, where it is dropped if the URL was cleared or the view has
 * since been bound to another URL. The caches, the cancelled-URL set and the view-to-URL map are
 * shared across threads and touched only under the instance lock.
 */
package com.videogo.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.exception.GlideExtraException;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.ThreadManager;
import com.videogo.widget.AlertImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Loads the pictures of alarm messages, encrypted ones included, and keeps the loaded frames in
 * memory by URL. The frames of a picture are keyed "1", "2", ... in order.
 */
public class AlertImageLoader {

    /**
     * Result of one load, delivered on the main thread.
     */
    public abstract static class AlertImageLoaderListener {
        /**
         * Runs on the main thread after the view has been given the first frame; bitmapMap is the
         * very map held in the frame cache, so changing it changes later cache hits.
         */
        public abstract void onLoadSuccess(AlertImageView alertImageView, String imageUrl, Map<String, Bitmap> bitmapMap);

        /**
         * Runs for an empty URL, a network or HTTP error, or bytes that cannot be decoded, unless
         * the request was cancelled first.
         */
        public abstract void onLoadFail(AlertImageView alertImageView, String imageUrl);

        /**
         * The picture is encrypted and no saved password opens it.
         */
        public void onDecryptFail(AlertImageView alertImageView, String imageUrl, String message) {
        }
    }

    /**
     * Cap for each cache separately: at most 32 URLs apiece.
     */
    private static final int MAX_CACHED = 32;
    private static AlertImageLoader INSTANCE;

    /**
     * Access-ordered, so each get counts as a use; putting a 33rd URL evicts the least recently
     * used one. load never reads this map.
     */
    private final Map<String, Bitmap> bitmapCache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > MAX_CACHED;
        }
    };
    /**
     * Frame maps by URL, filled only after a successful decode; clear(view, url) removes one so
     * the next load downloads again.
     */
    private final Map<String, Map<String, Bitmap>> framesCache = new LinkedHashMap<String, Map<String, Bitmap>>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Map<String, Bitmap>> eldest) {
            return size() > MAX_CACHED;
        }
    };
    /**
     * URLs whose pending deliveries must be dropped; a new load of the URL takes it out again.
     */
    private final Set<String> cancelledUrls = new HashSet<>();
    /**
     * Last URL asked for each view; weak keys let a view be collected while it is still listed.
     */
    private final Map<AlertImageView, String> viewUrls = new WeakHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AlertImageLoader getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new AlertImageLoader();
        }
        return INSTANCE;
    }

    public synchronized Bitmap getCacheBitmap(String url) {
        return url == null ? null : bitmapCache.get(url);
    }

    public synchronized void setCacheBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            bitmapCache.put(url, bitmap);
        }
    }

    public synchronized Map<String, Bitmap> getCacheBitmaps(String url) {
        return url == null ? null : framesCache.get(url);
    }

    /**
     * The plain overloads pass no serial, no checksum and type 0, so load skips decryption.
     */
    public void loadImage(AlertImageView view, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> faceRectMap) {
        load(view, url, null, null, 0, listener);
    }

    public void loadImage(AlertImageView view, String url, AlertImageLoaderListener listener, Map<String, List<FaceRect>> faceRectMap, boolean noDecode) {
        load(view, url, null, null, 0, listener);
    }

    /**
     * Decrypts only when encryptType is above zero; 0 behaves like loadImage.
     */
    public void loadEncryptImage(AlertImageView view, String url, String deviceSerial, String checkSum, int encryptType,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> faceRectMap) {
        load(view, url, deviceSerial, checkSum, encryptType, listener);
    }

    public void loadEncryptImage(AlertImageView view, String url, String deviceSerial, String checkSum, int encryptType,
                                 AlertImageLoaderListener listener, Map<String, List<FaceRect>> faceRectMap, boolean noDecode) {
        load(view, url, deviceSerial, checkSum, encryptType, listener);
    }

    /**
     * Stops delivering the load running for the view.
     */
    public synchronized void clear(AlertImageView view) {
        // Cancels the URL only if no other listed view still wants it: with two views on one URL,
        // clearing one leaves the other's delivery intact.
        String url = viewUrls.remove(view);
        if (url != null && !viewUrls.containsValue(url)) {
            cancelledUrls.add(url);
        }
    }

    /**
     * Stops delivering the load of the URL and forgets its frames.
     */
    public synchronized void clear(AlertImageView view, String url) {
        if (view != null) {
            viewUrls.remove(view);
        }
        if (url != null) {
            cancelledUrls.add(url);
            framesCache.remove(url);
        }
    }

    private void load(final AlertImageView view, final String url, final String deviceSerial, final String checkSum,
                      final int encryptType, final AlertImageLoaderListener listener) {
        // Null or empty URL: binds the view to it and posts a failure without touching the caches
        // or the network.
        if (TextUtils.isEmpty(url)) {
            synchronized (this) {
                cancelledUrls.remove(url);
                if (view != null) {
                    viewUrls.put(view, url);
                }
            }
            deliverFail(view, url, listener);
            return;
        }
        synchronized (this) {
            // Reviving the URL here keeps an earlier clear from swallowing this request's result.
            cancelledUrls.remove(url);
            if (view != null) {
                // Binding before the async work lets isCancelled drop late results of any earlier
                // load for this view.
                viewUrls.put(view, url);
            }
            // A cache hit still goes through the handler, so the listener is never called from
            // within load itself.
            Map<String, Bitmap> cached = framesCache.get(url);
            if (cached != null) {
                deliverSuccess(view, url, cached, listener);
                return;
            }
        }
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                byte[] content;
                try {
                    content = download(url);
                } catch (IOException e) {
                    deliverFail(view, url, listener);
                    return;
                }
                // With encryptType 1, for example, the bytes are replaced by their decrypted form;
                // a missing password or a decryption error goes to onDecryptFail instead of
                // onLoadFail.
                if (encryptType > 0) {
                    String password = DecryptFileOpener.getDecryptPassword(deviceSerial, checkSum);
                    if (TextUtils.isEmpty(password)) {
                        deliverDecryptFail(view, url, listener);
                        return;
                    }
                    try {
                        content = DecryptFileOpener.getContentForDecrypt(content, password);
                    } catch (GlideExtraException e) {
                        deliverDecryptFail(view, url, listener);
                        return;
                    }
                }
                // decodeByteArray yields null for bytes it cannot decode, which is reported as a
                // load failure.
                Bitmap bitmap = content == null ? null : BitmapFactory.decodeByteArray(content, 0, content.length);
                if (bitmap == null) {
                    deliverFail(view, url, listener);
                    return;
                }
                // Insertion order keeps "1" first, which deliverSuccess relies on for the view's
                // image.
                Map<String, Bitmap> frames = new LinkedHashMap<>();
                frames.put("1", bitmap);
                synchronized (AlertImageLoader.this) {
                    framesCache.put(url, frames);
                }
                deliverSuccess(view, url, frames, listener);
            }
        });
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200, say 304 or 404, becomes an IOException that load reports through
            // onLoadFail.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on success and on error, so the connection is released either way.
            connection.disconnect();
        }
    }

    private synchronized boolean isCancelled(AlertImageView view, String url) {
        // A delivery is stale when its URL was cancelled or, for a non-null view, the view is now
        // bound to a different URL; a null view is checked by URL only.
        return cancelledUrls.contains(url) || (view != null && !TextUtils.equals(viewUrls.get(view), url));
    }

    private void deliverSuccess(final AlertImageView view, final String url, final Map<String, Bitmap> frames,
                                final AlertImageLoaderListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked at run time on the main thread, not when posted, so a clear made after
                // posting still suppresses the delivery.
                if (isCancelled(view, url)) {
                    return;
                }
                if (view != null) {
                    view.setImageBitmap(frames.values().iterator().next());
                }
                if (listener != null) {
                    listener.onLoadSuccess(view, url, frames);
                }
            }
        });
    }

    private void deliverFail(final AlertImageView view, final String url, final AlertImageLoaderListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isCancelled(view, url)) {
                    listener.onLoadFail(view, url);
                }
            }
        });
    }

    private void deliverDecryptFail(final AlertImageView view, final String url, final AlertImageLoaderListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isCancelled(view, url)) {
                    listener.onDecryptFail(view, url, "");
                }
            }
        });
    }
}
