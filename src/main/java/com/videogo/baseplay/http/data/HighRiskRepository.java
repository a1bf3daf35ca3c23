/*
 * Singleton repository whose factory HighRiskPermission builds a request asking a remote data
 * source whether a device serial has high-risk permission, as a Boolean. get, localRemote and
 * remoteLocal all end in rawRemote, which creates a HighRiskRemoteDataSource bound to this
 * singleton and queries it for the captured serial. The async variants run that fetch on
 * mExecutor, then post either the result or a VideoGoNetSDKException back through runOnUiThread.
 * Listeners register through static helpers on the same instance.
 */
package com.videogo.baseplay.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.baseplay.http.data.impl.HighRiskRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

public class HighRiskRepository extends BaseRepository {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile HighRiskRepository mInstance;

    /**
     * Double-checked lazy creation: the unlocked null check skips the lock once the instance
     * exists, and the locked check stops two threads from each creating one.
     */
    public static HighRiskRepository getInstance() {
        if (mInstance == null) {
            synchronized (HighRiskRepository.class) {
                if (mInstance == null) {
                    mInstance = new HighRiskRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is silently ignored rather than passed to addListener.
     */
    public static <T> void registerListener(Class<T> type, T listener) {
        if (listener == null) {
            return;
        }
        getInstance().addListener(type, listener);
    }

    /**
     * Mirrors registerListener; a null listener is a no-op.
     */
    public static <T> void unregisterListener(Class<T> type, T listener) {
        if (listener == null) {
            return;
        }
        getInstance().removeListener(type, listener);
    }


    /**
     * The serial is captured by the anonymous request, so each call yields a request bound to one
     * device.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> HighRiskPermission(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            // Fetches off the caller's thread, then delivers exactly one of onResult or onError
            // through runOnUiThread; a null listener still triggers the fetch but hears nothing.
            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // rawRemote ignores its argument, so null is passed here.
                            final boolean remoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
                                    }
                                };
                                runOnUiThread(callback);
                            }
                            return;
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(callback);
                            }
                            return;
                        }
                    }
                });
            }

            // Same threading as asyncGet, but it goes through remote(), which defers to the base
            // class, and it reports the value without wrap.
            @Override
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final boolean data = remote();
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(callback);
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(callback);
                            }
                        }
                    }
                });
            }

            // Flow-listener variant: success is reported through onRemote only, with no local or
            // cached step.
            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final boolean remoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                };
                                runOnUiThread(callback);
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                Runnable callback = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(callback);
                            }
                        }
                    }
                });
            }

            // Plain synchronous get is the same as localRemote, which here is just a remote call.
            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                // Unboxes the remote Boolean and passes it back through wrap, like the async paths
                // do.
                return wrap(rawRemote(null).booleanValue());
            }

            // Builds a new HighRiskRemoteDataSource on every call, passing the singleton
            // repository; the data argument is not used.
            @Override
            public final Boolean rawRemote(Boolean data) throws VideoGoNetSDKException {
                return new HighRiskRemoteDataSource(HighRiskRepository.getInstance()).HighRiskPermission(deviceSerial);
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Same body as localRemote: the remote-then-local order has no local step here.
            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                return wrap(rawRemote(null).booleanValue());
            }
        };
    }

}
