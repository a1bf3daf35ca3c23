/*
 * Wraps a Retrofit Call so that callers get the body type directly and enqueue callbacks run on
 * the Android main thread. Both enqueue and execute pass results through OblatixResponseCallBack,
 * which turns HTTP and server-side error codes into VideoGoNetSDKException. enqueue delivers that
 * exception through onFailure, while execute throws it.
 */
package com.videogo.http.core.adapter.call;

import android.os.Handler;
import android.os.Looper;

import com.videogo.exception.VideoGoNetSDKException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调
 */
public class OblatixCall<T> {

    /**
     * Shared by every instance; posting through it moves both enqueue callbacks onto the main
     * looper.
     */
    public static Handler     mainHandler = new Handler(Looper.getMainLooper());
    public static Handler getMainHandler() {
        return mainHandler;
    }
    public        Call<T> call;

    public OblatixCall(Call<T> call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    public void enqueue(final OblatixCallback<T> callback) {
        if(callback != null) {
            // onPrepare runs synchronously on the calling thread, before the request is queued.
            callback.onPrepare(OblatixCall.this);
        }
        // OblatixResponseCallBack turns non-2xx and server-side error codes into onFailure. Only
        // accepted bodies reach onResponse.
        rawEnqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, final Throwable throwable) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null) {
                            callback.onFailure(OblatixCall.this, throwable);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null) {
                            // Only the body is handed over, so callers never see headers or the
                            // status code.
                            callback.onResponse(OblatixCall.this, response != null && response.isSuccessful() ? response.body() : null);
                        }
                    }
                });
            }
        });
    }

    public T execute() throws VideoGoNetSDKException{
        Response<T> response = rawExecute();
        // Non-2xx statuses and server error codes throw inside rawExecute, so a body returned here
        // has passed those checks.
        return response != null && response.isSuccessful() ? response.body() : null;
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    /**
     * Callers of this method get the error checks but no main-thread posting; their callback
     * receives errors already converted to VideoGoNetSDKException.
     */
    public void rawEnqueue(Callback<T> callback){
        //使用Retrofit的方式加入队列
        call.enqueue(new OblatixResponseCallBack<T>(callback, null));
    }

    /**
     * With no callback or observer, OblatixResponseCallBack throws on failure. The catch sends that
     * exception back through onFailure, which rethrows it unchanged. Network errors are converted
     * the same way.
     */
    public Response<T> rawExecute() throws VideoGoNetSDKException {
        OblatixResponseCallBack<T> callback = new OblatixResponseCallBack<>();
        Response<T> response = null;
        try {
            response = call.execute();
            // Runs the same status and result-code checks as the async path, on the calling
            // thread.
            callback.onResponse(response);
            return response;
        } catch (Throwable throwable) {
            callback.onFailure(throwable);
        }
        return null;
    }

    public Request request() {
        return call.request();
    }

}
