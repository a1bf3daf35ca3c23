/*
 * Runs a background job on the long thread pool and hands its outcome to the main thread. execute
 * allows only one run and calls onPreExecute on the caller's thread. It then wraps doInBackground
 * in a FutureTask whose done hook posts the result through the main handler. cancel sets a shared
 * flag that the callable, publishProgress and the posted callbacks all check, so once the flag is
 * set onCancelled runs instead of onPostExecute.
 */
package com.videogo.common;

import android.os.Handler;
import android.os.Looper;

import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 异步任务：onPreExecute 在调用线程，doInBackground 在 ThreadManager 的长任务线程池，
 * onProgressUpdate / onPostExecute / onCancelled 在主线程。与系统 AsyncTask 不同，任务之间并行执行。
 * 每个实例只能执行一次。
 */
public abstract class HikAsyncTask<Params, Progress, Result> {

    public static final String TAG = "HikAsyncTask";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Null until execute sets it; a cancel before execute only sets the flag and returns true.
     */
    private volatile FutureTask<Result> future;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final HikAsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                // A cancel that lands before the pool starts the job skips doInBackground, and the
                // result is null.
                return cancelled.get() ? null : doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    // After FutureTask.cancel, get would throw, so the result stays null; an
                    // exception from doInBackground is logged and also gives null.
                    if (!isCancelled()) {
                        result = get();
                    }
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }
                // done runs on the pool thread or on the thread that cancelled, so the result is
                // always posted to the main thread.
                postResult(result);
            }
        };
        ThreadManager.getLongPool().execute(future);
        return this;
    }

    private void postResult(final Result result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the message runs, so a cancel made after the result was
                // posted still leads to onCancelled.
                if (cancelled.get()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            }
        });
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        if (cancelled.get()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked again on the main thread to drop updates that were queued
                // before a cancel.
                if (!cancelled.get()) {
                    onProgressUpdate(values);
                }
            }
        });
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * 取消：之后不再回调 onPostExecute，改为 onCancelled
     *
     * @param mayInterruptIfRunning 是否中断正在执行的 doInBackground
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        FutureTask<Result> task = future;
        return task == null || task.cancel(mayInterruptIfRunning);
    }
}
