package com.videogo.http.core.adapter.call;

/**
 * Callback of OblatixCall.enqueue; onResponse and onFailure run on the main thread.
 */
public abstract class OblatixCallback<T> {

    /**
     * Runs on the calling thread before the request is queued.
     */
    public void onPrepare(OblatixCall<T> call) {
    }

    public abstract void onResponse(OblatixCall<T> call, T result);

    public abstract void onFailure(OblatixCall<T> call, Throwable throwable);
}
