/*
 * The synchronous getters run rawLocal and rawRemote on the caller's thread and pass the chosen
 * result through wrap. The async variants run the same steps on one shared pool of daemon threads
 * and post each result, or each checked error, to the main looper through a Handler built on first
 * use. The rx variants wrap get, local and remote in Observables that emit a value only when it is
 * non-null, then complete.
 */
package com.oblatix.ezdatasource;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oblatix.ezdatasource.compiler.annotations.MethodType;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Base of every request a repository hands out. A repository method overrides rawLocal and/or
 * rawRemote (a side it leaves alone gives null); this class runs them in the order of the method
 * type. READ: the local result, or the remote one when the local one is null or empty. WRITE: the
 * remote source first, then the local one, which receives the remote result.
 */
public abstract class BaseDataRequest<T, E extends Exception> implements DataRequest<T, E> {
    public static final String TAG = "BaseDataRequest";

    /**
     * Runs the asynchronous variants.
     */
    public static final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        // Shared by every thread the pool makes, so the names run ezdatasource-1, ezdatasource-2
        // and so on without repeats.
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ezdatasource-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Null until getMainHandler first runs; volatile so the double-checked lock hands other
     * threads a fully built Handler.
     */
    public static volatile Handler mMainHandler;

    public final MethodType mMethodType;

    public BaseDataRequest() {
        this(MethodType.READ);
    }

    public BaseDataRequest(MethodType methodType) {
        mMethodType = methodType;
    }

    public static Handler getMainHandler() {
        // The outer check skips the lock once the handler exists; the inner one stops two threads
        // that both saw null from building two.
        if (mMainHandler == null) {
            synchronized (BaseDataRequest.class) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mMainHandler;
    }

    public void runOnUiThread(Runnable runnable) {
        // post queues the runnable on the main looper even from the main thread, so callbacks run
        // after the current message finishes.
        getMainHandler().post(runnable);
    }

    /**
     * Hook for what a result goes through before it is handed out.
     */
    public T wrap(T data) {
        return data;
    }

    /**
     * Null, an empty Collection or an empty Map counts as empty; any other object, arrays
     * included, counts as data, so a READ stops at it.
     */
    public static boolean isEmpty(Object data) {
        if (data == null) {
            return true;
        }
        if (data instanceof Collection) {
            return ((Collection<?>) data).isEmpty();
        }
        if (data instanceof Map) {
            return ((Map<?, ?>) data).isEmpty();
        }
        return false;
    }

    /**
     * total is the other side's result when this side runs second, null when it runs first; a null
     * here makes a READ fall through to rawRemote.
     */
    @Override
    public T rawLocal(T total) {
        return null;
    }

    @Override
    public T rawRemote(T total) throws E {
        return null;
    }

    @Override
    public T get() throws E {
        EZDataSource.log(getClass().getName() + " get " + mMethodType);
        // Only WRITE takes the remote-first path; any other method type goes local first.
        return mMethodType == MethodType.WRITE ? remoteLocal() : localRemote();
    }

    @Override
    public T local() {
        return wrap(rawLocal(null));
    }

    @Override
    public T remote() throws E {
        return wrap(rawRemote(null));
    }

    @Override
    public T localRemote() throws E {
        // WRITE started locally: rawRemote receives the local result and its own wins unless null,
        // e.g. local A and remote null return A.
        if (mMethodType == MethodType.WRITE) {
            T localData = rawLocal(null);
            T remoteData = rawRemote(localData);
            return wrap(remoteData != null ? remoteData : localData);
        }
        T localData = rawLocal(null);
        // READ: a non-empty local result ends the request; given an empty list, rawRemote runs
        // with that list and its answer is returned even if empty.
        if (!isEmpty(localData)) {
            return wrap(localData);
        }
        return wrap(rawRemote(localData));
    }

    @Override
    public T remoteLocal() throws E {
        T remoteData = rawRemote(null);
        if (mMethodType == MethodType.WRITE) {
            T localData = rawLocal(remoteData);
            // Here the local result wins unless null, the reverse of localRemote's WRITE branch.
            return wrap(localData != null ? localData : remoteData);
        }
        if (!isEmpty(remoteData)) {
            return wrap(remoteData);
        }
        return wrap(rawLocal(remoteData));
    }

    @Override
    public void asyncGet(final AsyncListener<T, E> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMethodType == MethodType.WRITE) {
                        // remoteLocal may return the local side's result, yet it is still tagged
                        // REMOTE.
                        deliver(listener, remoteLocal(), From.REMOTE);
                        return;
                    }
                    // READ repeats localRemote inline so the listener learns which side supplied
                    // the value.
                    T localData = rawLocal(null);
                    if (!isEmpty(localData)) {
                        deliver(listener, wrap(localData), From.LOCAL);
                        return;
                    }
                    deliver(listener, wrap(rawRemote(localData)), From.REMOTE);
                } catch (Exception e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    @Override
    public void asyncGet(final AsyncFlowListener<T, E> listener) {
        // Unlike get, both sides always run and both callbacks fire, each with its own wrapped
        // result even when null or empty.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMethodType == MethodType.WRITE) {
                        final T remoteData = wrap(rawRemote(null));
                        postFlow(listener, remoteData, false);
                        // Both posts queue on the one main looper, so onRemote runs before
                        // onLocal.
                        postFlow(listener, wrap(rawLocal(remoteData)), true);
                    } else {
                        final T localData = wrap(rawLocal(null));
                        // onLocal is posted before rawRemote begins, so the UI can show local data
                        // while the remote call is still running.
                        postFlow(listener, localData, true);
                        postFlow(listener, wrap(rawRemote(localData)), false);
                    }
                } catch (final Exception e) {
                    // A checked failure in rawRemote may follow an onLocal already posted; a
                    // runtime failure, or any failure with no listener, is only logged.
                    if (!(e instanceof RuntimeException) && listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                // rawRemote is the only step here that declares a checked
                                // exception, and it declares E, so the cast holds.
                                listener.onError((E) e);
                            }
                        });
                    } else {
                        Log.e(TAG, "request failed", e);
                    }
                }
            }
        });
    }

    @Override
    public void asyncLocal(final AsyncListener<T, E> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // local declares no checked exception, so a failure here is normally a runtime
                    // one, which deliverError logs rather than delivers.
                    deliver(listener, local(), From.LOCAL);
                } catch (Exception e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    @Override
    public void asyncRemote(final AsyncListener<T, E> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(listener, remote(), From.REMOTE);
                } catch (Exception e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    @Override
    public Observable<T> rxGet() {
        // Nothing runs until subscription, and each subscription runs the request again on the
        // subscribing thread unless subscribeOn moves it.
        return Observable.<T>create(emitter -> {
            T data = get();
            if (data != null) {
                emitter.onNext(data);
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<T> rxLocal() {
        return Observable.<T>create(emitter -> {
            T data = local();
            if (data != null) {
                emitter.onNext(data);
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<T> rxRemote() {
        return Observable.<T>create(emitter -> {
            // An E thrown inside create reaches the subscriber's onError.
            T data = remote();
            if (data != null) {
                emitter.onNext(data);
            }
            emitter.onComplete();
        });
    }

    private void postFlow(final AsyncFlowListener<T, E> listener, final T data, final boolean local) {
        if (listener == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (local) {
                    listener.onLocal(data);
                } else {
                    listener.onRemote(data);
                }
            }
        });
    }

    private void deliver(final AsyncListener<T, E> listener, final T data, final From from) {
        if (listener == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(data, from);
            }
        });
    }

    /**
     * Only the checked exception of the request reaches onError; a runtime failure is logged.
     */
    private void deliverError(final AsyncListener<T, E> listener, final Exception e) {
        // A null listener also lands in the log branch, so a checked error with nobody to receive
        // it is still logged.
        if (e instanceof RuntimeException || listener == null) {
            Log.e(TAG, "request failed", e);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                listener.onError((E) e);
            }
        });
    }
}
