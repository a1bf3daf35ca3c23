/*
 * Builds on-demand requests for getAlarmsFrequentDevices, a List<String> from
 * UserMessageRemoteDataSource. Every method except remote() and asyncRemote reaches rawRemote.
 * rawRemote builds a new remote data source around the shared singleton and returns its list
 * unchanged; the sync methods and both asyncGet variants then pass it through wrap. Async calls
 * run on mExecutor and post onResult, onRemote or onError through runOnUiThread. The singleton is
 * created lazily by getInstance and also keeps the listeners added by registerListener.
 */
package com.videogo.user.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.impl.UserMessageRemoteDataSource;

import java.util.List;

/**
 * 用户消息仓库
 */

public class UserMessageRepository extends BaseRepository {

    /**
     * Volatile for the double-checked getInstance below, which reads the field before taking the
     * lock.
     */
    public static volatile UserMessageRepository mInstance;

    /**
     * Captures nothing, so each run of the returned request repeats the fetch. Nothing is sent
     * until one of its methods runs.
     */
    public static DataRequest<List<String>, VideoGoNetSDKException> getAlarmsFrequentDevices() {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {

            // Runs on mExecutor. With a null listener the fetch still happens and its result is
            // dropped.
            @Override
            public final void asyncGet(final AsyncListener<List<String>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<String> remoteData = rawRemote(null);
                            // Both branches end in onResult with wrap(remoteData) and From.REMOTE,
                            // so a null or empty list is delivered as a result, not as an error.
                            // The && puts the null test first, so size() is never called on null.
                            if (remoteData != null && remoteData.size() > 0) {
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
                            // Only VideoGoNetSDKException is caught. An unchecked exception from
                            // the data source ends the runnable with no callback.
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

            // Uses the base-class remote() path and delivers its value unwrapped, unlike asyncGet.
            @Override
            public final void asyncRemote(final AsyncListener<List<String>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<String> remoteData = remote();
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

            // Flow variant that makes one onRemote call with the wrapped list, null and empty
            // lists included, and runs no local step.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<String>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<String> remoteData = rawRemote(null);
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

            // Synchronous: runs the remote fetch on the calling thread via localRemote.
            @Override
            public final List<String> get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final List<String> localRemote() throws VideoGoNetSDKException {
                List<String> remoteData = rawRemote(null);
                // Same rule as asyncGet: an empty list and a null both end in wrap(remoteData),
                // exactly like a list of two entries.
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final List<String> rawRemote(List<String> previousRemoteDate) throws VideoGoNetSDKException {
                // A new remote data source is built on each run and given the singleton
                // repository. The list comes back as the source returned it, and callers in this
                // class always pass null.
                UserMessageDataSource dataSource = new UserMessageRemoteDataSource(UserMessageRepository.getInstance());
                return dataSource.getAlarmsFrequentDevices();
            }

            // Defers to BaseDataRequest.remote() instead of calling rawRemote.
            @Override
            public final List<String> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final List<String> remoteLocal() throws VideoGoNetSDKException {
                // Same single fetch and wrap as localRemote.
                List<String> remoteData = rawRemote(null);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }
        };
    }

    /**
     * Double-checked locking: after the first creation the lock is skipped, and the repeated null
     * test inside it stops two first callers from each creating an instance.
     */
    public static UserMessageRepository getInstance(){

        if (mInstance == null) {
            synchronized (UserMessageRepository.class) {
                if (mInstance == null) {
                    mInstance = new UserMessageRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored. Otherwise it is added under cls on the singleton, which this
     * call creates if absent.
     */
    public static <T> void registerListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().addListener(cls, listener);
        }
    }

    /**
     * Mirrors registerListener, including the silent no-op for null.
     */
    public static <T> void unregisterListener(Class<T> cls, T listener) {
        if (listener != null) {
            getInstance().removeListener(cls, listener);
        }
    }
}
