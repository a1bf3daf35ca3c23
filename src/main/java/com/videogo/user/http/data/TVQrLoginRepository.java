/*
 * Builds on-demand requests for the TV QR-code login flow. getTVLoginQrCodeInfo fetches a
 * TVQrCodeDataResp for a bizAction, and qrLogin submits a qrcode with bizAction, push registration
 * JSON and cuName to get a TVLoginResp. Each static method returns a fresh BaseDataRequest whose
 * methods reach rawRemote, except remote() and asyncRemote, which defer to the base class;
 * rawRemote builds a TVQrLoginRemoteDataSource around the shared singleton. Async variants run the
 * call on mExecutor and post the result or a VideoGoNetSDKException to the listener through
 * runOnUiThread. The singleton also keeps the listeners added through registerListener.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;
import com.videogo.user.http.data.impl.TVQrLoginRemoteDataSource;

/**
 * 电视二维码仓库
 */

public class TVQrLoginRepository extends BaseRepository {

    /**
     * Lazily created shared instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees a fully constructed repository.
     */
    public static volatile TVQrLoginRepository mInstance;

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, repeated under the class lock, stops two threads that both saw null from each
     * building a repository. Every rawRemote and listener call goes through here, so whichever
     * comes first creates the instance.
     */
    public static TVQrLoginRepository getInstance() {
        if (mInstance == null) {
            synchronized (TVQrLoginRepository.class) {
                if (mInstance == null) {
                    mInstance = new TVQrLoginRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only bizAction is captured. No request is sent until a method of the returned object runs,
     * and each such run calls the data source again with the same bizAction, so reusing one
     * request object repeats the call.
     */
    public static DataRequest<TVQrCodeDataResp, VideoGoNetSDKException> getTVLoginQrCodeInfo(String bizAction) {
        return new BaseDataRequest<TVQrCodeDataResp, VideoGoNetSDKException>() {

            // Runs rawRemote on mExecutor and reports through runOnUiThread. A non-null and a null
            // response take the same route, onResult with wrap(remoteData) and From.REMOTE. A null
            // response is therefore still handed to wrap and delivered as a result, not as an
            // error.
            @Override
            public final void asyncGet(final AsyncListener<TVQrCodeDataResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TVQrCodeDataResp remoteData = rawRemote(null);
                            if (remoteData != null) {
                                // With a null listener the remote call still runs; its result is
                                // dropped.
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            // Only VideoGoNetSDKException is caught. An unchecked exception thrown
                            // by the data source ends the runnable without any callback.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Goes through remote(), the base-class path, rather than rawRemote. Its value is
            // passed to onResult without wrap, unlike asyncGet.
            @Override
            public final void asyncRemote(final AsyncListener<TVQrCodeDataResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TVQrCodeDataResp remoteData = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(remoteData, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Flow variant that reports the single remote result through onRemote, wrapped and
            // with no null check, so a null response also arrives there. No local step runs before
            // it.
            @Override
            public final void asyncGet(final AsyncFlowListener<TVQrCodeDataResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TVQrCodeDataResp remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Synchronous: it reaches rawRemote through localRemote and runs on whatever thread
            // calls it, unlike the async methods.
            @Override
            public final TVQrCodeDataResp get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final TVQrCodeDataResp localRemote() throws VideoGoNetSDKException {
                // Reads only the remote source: rawRemote(null) is the sole fetch. Both branches
                // return wrap(remoteData), so a null response is wrapped as well.
                TVQrCodeDataResp remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final TVQrCodeDataResp rawRemote(TVQrCodeDataResp previousRemoteDate) throws VideoGoNetSDKException {
                // A new TVQrLoginRemoteDataSource is built on every call and handed the singleton
                // repository. The method returns only once getTVLoginQrCodeInfo returns or throws.
                // Callers in this class always pass null as previousRemoteDate.
                TVQrLoginDataSource dataSource = new TVQrLoginRemoteDataSource(TVQrLoginRepository.getInstance());
                return dataSource.getTVLoginQrCodeInfo(bizAction);
            }

            // Unlike the other fetch methods, this defers to BaseDataRequest.remote() instead of
            // calling rawRemote directly.
            @Override
            public final TVQrCodeDataResp remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final TVQrCodeDataResp remoteLocal() throws VideoGoNetSDKException {
                // Same sequence as localRemote: one remote fetch, then wrap, with no second source
                // consulted.
                TVQrCodeDataResp remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }
        };
    }

    /**
     * Captures qrcode, bizAction, pushRegisterJson and cuName and forwards them, in that order, to
     * the data source's qrLogin each time the request runs. qrcode and bizAction share their names
     * with fields of the TVQrCodeBean returned by getTVLoginQrCodeInfo.
     */
    public static DataRequest<TVLoginResp, VideoGoNetSDKException> qrLogin(String qrcode, String bizAction, String pushRegisterJson, String cuName) {
        return new BaseDataRequest<TVLoginResp, VideoGoNetSDKException>() {

            // Same dispatch as the QR-code request: null and non-null responses both reach
            // onResult wrapped, and only VideoGoNetSDKException reaches onError.
            @Override
            public final void asyncGet(final AsyncListener<TVLoginResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TVLoginResp remoteData = rawRemote(null);
                            if (remoteData != null) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<TVLoginResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unwrapped value from the base-class remote path.
                            final TVLoginResp remoteData = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(remoteData, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Single onRemote callback with the wrapped login response, null included.
            @Override
            public final void asyncGet(final AsyncFlowListener<TVLoginResp, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TVLoginResp remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final TVLoginResp get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final TVLoginResp localRemote() throws VideoGoNetSDKException {
                TVLoginResp remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final TVLoginResp rawRemote(TVLoginResp previousRemoteDate) throws VideoGoNetSDKException {
                // Each run constructs a fresh remote data source and repeats the login call with
                // the captured arguments, so running the same request twice submits the login
                // twice.
                TVQrLoginDataSource dataSource = new TVQrLoginRemoteDataSource(TVQrLoginRepository.getInstance());
                return dataSource.qrLogin(qrcode, bizAction, pushRegisterJson, cuName);
            }

            @Override
            public final TVLoginResp remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final TVLoginResp remoteLocal() throws VideoGoNetSDKException {
                TVLoginResp remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }
        };
    }

    /**
     * A null listener is ignored rather than registered. Otherwise the listener is added under cls
     * on the singleton, which is created if needed. Pair each call with unregisterListener using
     * the same cls and listener.
     */
    public static <T> void registerListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().addListener(cls, listener);
        }
    }

    /**
     * Mirrors registerListener: a null listener is a no-op, and removal goes through the same
     * shared instance.
     */
    public static <T> void unregisterListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().removeListener(cls, listener);
        }
    }
}
