/*
 * Relays image download progress to the views that asked for it, keyed by the image cache key.
 * Targets go through setOnProgressListener, which derives the key with FilterGlideUrl.getCacheKey
 * and then calls addProgressListener or removeProgressListener. Reports enter through LISTENER or
 * dispatchProgress and reach handleProgress, which posts each live listener's callback to the main
 * thread. Each list in the map holds weak view/listener pairs, which are pruned whenever a list is
 * scanned, and a key is dropped once its list empties. Every method that touches the shared map is
 * static synchronized, so these steps never interleave.
 */
package com.videogo.glide.progress;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.videogo.glide.url.FilterGlideUrl;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgressManager {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread reports
     * progress.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps a cache key to its pairs; addProgressListener keeps at most one pair per view under a
     * key.
     */
    public static HashMap<String, List<ProgressParam>> mProgressListenerMap = new HashMap<>();

    /**
     * Forwards every report to dispatchProgress and ignores the view argument; any exception is
     * printed rather than thrown.
     */
    public static final OnProgressListener LISTENER = new OnProgressListener() {
        @Override
        public void onProgress(String key, long bytesRead, long expectedLength, boolean isDone, View view) {
            try {
                ProgressManager.dispatchProgress(key, bytesRead, expectedLength, isDone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void dispatchProgress(String key, long bytesRead, long expectedLength, boolean isDone) {
        ProgressManager.handleProgress(key, bytesRead, expectedLength, isDone);
    }

    // 分发进度；监听已失效或已完成时移除对应的监听
    public static synchronized void handleProgress(String url, long bytesRead, long totalBytes, boolean isDone) {

        // Normalizes the url to the key used at registration so the lookup matches; listeners are
        // later called with this key, not the raw url.
        String key = FilterGlideUrl.getCacheKey(url);

        List<ProgressParam> progressParams = mProgressListenerMap.get(key);
        if (progressParams == null) {
            return;
        }

        for (int i = 0; i < progressParams.size(); i++) {

            ProgressParam progressParam;
            try {
                progressParam = progressParams.get(i);
            } catch (Exception e) {
                LogUtil.d("ProgressManager", "handleProgress Exception:" + e.getMessage());
                continue;
            }

            View view = progressParam.view.get();
            OnProgressListener listener = progressParam.onProgressListener.get();

            LogUtil.d("ProgressManager", "handleProgress totalBytes:" + totalBytes
                    + ", isDone:" + isDone);

            if (view != null && listener != null && totalBytes > 0) {
                callListenerOnMainThread(listener, key, bytesRead, totalBytes, isDone, view);
            }
            // Checked after the post above, so a finished download still queues its last callback
            // before the pair is dropped; the queued Runnable holds the listener strongly.
            if (view == null || listener == null || isDone) {
                progressParams.remove(progressParam);
                // Stepping back keeps the next pair: with [dead A, B], A is removed at i=0, i
                // becomes -1, the loop raises it to 0, and B, now at index 0, is still visited.
                i--;
                LogUtil.d("ProgressManager", "handleProgress progressParams:"
                        + progressParams.size());
                if (progressParams.isEmpty()) {
                    mProgressListenerMap.remove(key);
                    LogUtil.d("ProgressManager", "handleProgress progressListenerMap:"
                            + mProgressListenerMap.size());
                }
            }
        }
    }

    /**
     * Returns the live pair whose view is the same object as view (identity, not equals), or null,
     * and removes dead pairs as it scans, using the same step-back as handleProgress. It never
     * removes the map key, so an emptied list is left for the caller or for
     * clearProgressListeners.
     */
    public static synchronized ProgressParam findProgressParam(List<ProgressParam> progressParams, View view) {

        for (int i = 0; i < progressParams.size(); i++) {

            ProgressParam progressParam;
            try {
                progressParam = progressParams.get(i);
            } catch (Exception e) {
                LogUtil.d("ProgressManager", "findProgressParam Exception:" + e.getMessage());
                continue;
            }


            View view1 = progressParam.view.get();
            OnProgressListener listener = progressParam.onProgressListener.get();
            if (view1 == null || listener == null) {
                progressParams.remove(progressParam);
                i--;
                LogUtil.d("ProgressManager", "findProgressParam progressParams:"
                        + progressParams.size());
            } else {
                if (view1 == view) {
                    return progressParam;
                }
            }
        }
        return null;
    }

    /**
     * An empty url or a null view changes nothing; a null listener unregisters the view under the
     * url's key, and any other listener registers or replaces it. Exceptions are printed and
     * swallowed.
     */
    public static void setOnProgressListener(final String url, final View view, final OnProgressListener onProgressListener) {
        if (TextUtils.isEmpty(url) || view == null) return;

        try {
            String key = FilterGlideUrl.getCacheKey(url);
            if (onProgressListener == null) {
                removeProgressListener(key, view);
            } else {
                addProgressListener(key, view, onProgressListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the call is posted, onProgress runs on the main thread after this method returns;
     * the Runnable checks totalBytes again before it divides by it.
     */
    public static void callListenerOnMainThread(final OnProgressListener listener, final String url,
                                                final long bytesRead, final long totalBytes,
                                                final boolean isDone, final View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && totalBytes > 0) {
                    listener.onProgress(url, bytesRead, totalBytes, isDone, view);
                    // Uses long integer division, for example 512 of 2048 bytes logs 51200 / 2048
                    // = 25%.
                    LogUtil.d("ProgressManager", "mainThreadCallback:"
                            + bytesRead * 100 / totalBytes + "%");
                }
            }
        });
    }

    /**
     * Both references are weak, so registering never keeps a view or listener alive; once either
     * is collected, the pair is pruned on the next scan.
     */
    public static ProgressParam createProgressParam(View view, OnProgressListener onProgressListener) {
        ProgressParam progressParam = new ProgressParam();
        progressParam.view = new WeakReference<>(view);
        progressParam.onProgressListener = new WeakReference<>(onProgressListener);
        return progressParam;
    }

    /**
     * The first pair for a key creates its list. Otherwise the existing pair for the same view
     * only gets the new listener, so repeated loads into one view leave a single pair.
     */
    public static synchronized void addProgressListener(String key, View view, OnProgressListener onProgressListener) {

        List<ProgressParam> progressParams = mProgressListenerMap.get(key);
        if (progressParams == null) {
            progressParams = new ArrayList<>();
            mProgressListenerMap.put(key, progressParams);
            progressParams.add(createProgressParam(view, onProgressListener));
        } else {
            ProgressParam progressParam = findProgressParam(progressParams,view);
            if (progressParam != null) {
                progressParam.onProgressListener = new WeakReference<>(onProgressListener);
            } else {
                progressParams.add(createProgressParam(view,onProgressListener));
            }
        }
        LogUtil.d("ProgressManager", "addProgressListener progressParams:"
                + progressParams.size());
    }

    /**
     * Removes only this view's pair and drops the key if its list empties, then sweeps all keys
     * for dead pairs; a failure during the sweep is only printed.
     */
    public static synchronized void removeProgressListener(String key, View view) {
        List<ProgressParam> progressParams = mProgressListenerMap.get(key);
        if (progressParams != null) {
            ProgressParam progressParam = findProgressParam(progressParams,view);
            if (progressParam != null) {
                progressParams.remove(progressParam);
                LogUtil.d("ProgressManager", "removeProgressListener progressParams:"
                        + progressParams.size());

                if (progressParams.isEmpty()) {
                    mProgressListenerMap.remove(key);
                    LogUtil.d("ProgressManager", "removeProgressListener progressListenerMap:"
                            + mProgressListenerMap.size());
                }
            }
        }

        // 清理多余的
        try {
            clearProgressListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void clearProgressListeners() {

        List<String> cacheKeys = new ArrayList<>();
        // Iterating a copy lets mProgressListenerMap.remove run inside the loop without touching
        // the live key set, which HashMap would reject with ConcurrentModificationException.
        cacheKeys.addAll(mProgressListenerMap.keySet());

        for (int i = 0; i < cacheKeys.size(); i++) {

            String key = cacheKeys.get(i);
            List<ProgressParam> progressParams = mProgressListenerMap.get(key);
            if (progressParams != null) {

                for (int j = 0; j < progressParams.size(); j++) {

                    ProgressParam progressParam = progressParams.get(j);
                    View view = progressParam.view.get();
                    OnProgressListener listener = progressParam.onProgressListener.get();

                    if (view == null || listener == null) {
                        progressParams.remove(progressParam);
                        j--;
                        LogUtil.d("ProgressManager", "clearProgressListener progressParams:"
                                + progressParams.size());
                    }
                }

                if (progressParams.isEmpty()) {
                    mProgressListenerMap.remove(key);
                    LogUtil.d("ProgressManager", "clearProgressListener progressListenerMap:"
                            + mProgressListenerMap.size());
                }
            }
        }
    }

    /**
     * The private constructor means only createProgressParam makes these; the fields stay mutable
     * because addProgressListener swaps the listener in place.
     */
    public static class ProgressParam {
        public WeakReference<View> view;
        public WeakReference<OnProgressListener>  onProgressListener;

        private ProgressParam() {}
    }

}
