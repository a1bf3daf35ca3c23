/*
 * Wraps the loadUserSynchroData call in an on-demand request whose result is a Boolean. Every
 * method except remote() and asyncRemote funnels into rawRemote. rawRemote calls
 * loadUserSynchroData on a new UserLoadSynchroRemoteDataSource built around the shared singleton,
 * discards whatever that call returns, and returns true. Failure is signalled only by
 * VideoGoNetSDKException, so in the rawRemote paths a caller sees true or an error, never false.
 * The async methods run on mExecutor and answer through runOnUiThread.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.impl.UserLoadSynchroRemoteDataSource;

/**
 * 加载同步数据仓库
 */

public class UserLoadSynchroRepository extends BaseRepository {

    /**
     * Volatile so the double-checked getInstance publishes a fully built instance to threads that
     * skip the lock.
     */
    public static volatile UserLoadSynchroRepository mInstance;

    /**
     * The second null test inside the lock keeps two racing first callers from creating two
     * repositories.
     */
    public static UserLoadSynchroRepository getInstance(){
        if (mInstance == null) {
            synchronized (UserLoadSynchroRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserLoadSynchroRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * No arguments are captured, so every run of the returned request repeats the same load call.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> loadUserSynchroData() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            // Reports true only after rawRemote returns normally; a VideoGoNetSDKException goes to
            // onError instead. With a null listener the load still runs.
            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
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

            // Like asyncGet, success here is reported as true, and the value from
            // remote() is discarded.
            @Override
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // remote() is the base-class path, not rawRemote.
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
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

            // Flow variant that makes a single onRemote(true) call once the load completes, with
            // no local step first.
            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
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

            // Blocks the calling thread for the whole remote load, via localRemote.
            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                // The rawRemote result is ignored and true is returned. Reaching the return means
                // no exception was thrown.
                rawRemote(null);
                return true;
            }

            @Override
            public final Boolean rawRemote(Boolean previousRemoteDate) throws VideoGoNetSDKException {
                // A fresh remote data source is built on each run, holding the singleton. Callers
                // in this class always pass null as previousRemoteDate.
                UserLoadSynchroDataSource dataSource = new UserLoadSynchroRemoteDataSource(UserLoadSynchroRepository.getInstance());
                dataSource.loadUserSynchroData();
                return true;
            }

            // Defers to BaseDataRequest.remote() rather than rawRemote.
            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                // Identical to localRemote: one load, then true.
                rawRemote(null);
                return true;
            }
        };
    }

    /**
     * Ignores a null listener. Otherwise it adds the listener under cls on the singleton, creating
     * the instance on first use.
     */
    public static <T> void registerListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().addListener(cls, listener);
        }
    }

    /**
     * A null listener is a no-op, matching registerListener.
     */
    public static <T> void unregisterListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().removeListener(cls, listener);
        }
    }
}
