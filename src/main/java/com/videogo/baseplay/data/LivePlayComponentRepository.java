/*
 * Hands out one lazily created shared repository and three static factories, each building a new
 * anonymous BaseDataRequest: one for a PreviewVipWindowInfoBean, one for an RqCodeResultInfo keyed
 * by bizType and taskId, and one for a String RqCode id keyed by bizType. Every request reads only
 * through rawLocal and rawRemote, each of which builds a fresh local or remote data source around
 * the shared instance. The other methods only choose the order of those two reads and how results
 * reach the caller. Asynchronous variants do their reads on mExecutor and post callbacks through
 * runOnUiThread. Synchronous ones run on the caller's thread and let VideoGoNetSDKException
 * propagate.
 */
package com.videogo.baseplay.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.baseplay.data.model.PreviewVipWindowInfoBean;
import com.videogo.baseplay.data.model.RqCodeResultInfo;
import com.videogo.exception.VideoGoNetSDKException;

public class LivePlayComponentRepository extends BaseRepository {

    /**
     * Volatile is what lets the unlocked null check in getInstance see a fully constructed object
     * written by another thread; the field is public, so code outside getInstance can also read or
     * replace it.
     */
    public static volatile LivePlayComponentRepository mInstance;

    public LivePlayComponentRepository() {
    }

    /**
     * Double-checked locking: the common path after first use is a single volatile read with no
     * lock; the lock is taken only while the field is still null.
     */
    public static LivePlayComponentRepository getInstance() {
        if (mInstance == null) {
            synchronized (LivePlayComponentRepository.class) {
                // Re-checked under the lock because two threads can both pass the outer check;
                // without it each would create its own repository and one would overwrite the
                // other.
                if (mInstance == null) {
                    mInstance = new LivePlayComponentRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored rather than passed to addListener, so callers can register an
     * optional listener without a null check of their own.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, (listener));
        }
    }

    /**
     * Mirrors registerListener: null is ignored, and the same class key must be used for removal
     * as was used for adding.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * Each call returns a new request object; nothing is cached in the repository itself, so
     * repeated calls repeat the reads.
     */
    public static DataRequest<PreviewVipWindowInfoBean, VideoGoNetSDKException> getPreviewVipWindowCount() {
        return new BaseDataRequest<PreviewVipWindowInfoBean, VideoGoNetSDKException>() {
            // Local data first, remote as fallback; results are delivered on the UI thread.
            @Override
            public final void asyncGet(AsyncListener<PreviewVipWindowInfoBean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        PreviewVipWindowInfoBean localData = rawLocal(null);
                        // A non-null local value ends the task here; rawRemote is never called and
                        // the listener gets exactly one onResult marked LOCAL.
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // Reached only when the local value is null. Whatever the remote read
                        // returns, even null, is reported as REMOTE. For example, local null and
                        // remote returning a bean gives onResult(wrap(bean), REMOTE).
                        PreviewVipWindowInfoBean remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        // Only VideoGoNetSDKException is caught; any unchecked exception from the
                        // reads escapes on the executor thread and the listener hears nothing.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Unlike the other async paths, the value from remote() goes to the listener as is,
            // without a wrap call.
            @Override
            public final void asyncRemote(AsyncListener<PreviewVipWindowInfoBean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        PreviewVipWindowInfoBean data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Reports the local result, then the remote one.
            @Override
            public final void asyncGet(AsyncFlowListener<PreviewVipWindowInfoBean, VideoGoNetSDKException> listener) {
                // Both sources are always read, and a null local value is still delivered to
                // onLocal.
                mExecutor.execute(() -> {
                    try {
                        PreviewVipWindowInfoBean localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        // If this remote read throws, onLocal has already been posted, so the
                        // listener sees onLocal followed by onError and never onRemote.
                        PreviewVipWindowInfoBean remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The plain synchronous read means local first, remote as fallback.
            @Override
            public final PreviewVipWindowInfoBean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            // Local wins whenever it is non-null; only a null local triggers a network read. For
            // example, a cached bean returns immediately and rawRemote is skipped.
            @Override
            public final PreviewVipWindowInfoBean localRemote() throws VideoGoNetSDKException {
                PreviewVipWindowInfoBean localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(rawRemote(null));
            }

            // The domain argument is ignored here; every caller in this request passes null.
            @Override
            public final PreviewVipWindowInfoBean rawLocal(PreviewVipWindowInfoBean domain) {
                // A new data source per read, built around the shared singleton rather than this
                // request.
                LivePlayComponentLocalDataSource localDataSource = new LivePlayComponentLocalDataSource(getInstance());
                return localDataSource.getPreviewVipWindowCount();
            }

            @Override
            public final PreviewVipWindowInfoBean rawRemote(PreviewVipWindowInfoBean domain) throws VideoGoNetSDKException {
                LivePlayComponentRemoteDataSource remoteDataSource = new LivePlayComponentRemoteDataSource(getInstance());
                return remoteDataSource.getPreviewVipWindowCount();
            }

            // Delegates straight to the base class; only asyncRemote uses this path.
            @Override
            public final PreviewVipWindowInfoBean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Reverse of localRemote: the remote read comes first, and local is consulted only
            // when remote returns null. An exception from rawRemote propagates without any local
            // fallback.
            @Override
            public final PreviewVipWindowInfoBean remoteLocal() throws VideoGoNetSDKException {
                PreviewVipWindowInfoBean remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(rawLocal(null));
            }
        };
    }

    /**
     * bizType and taskId are captured by the anonymous request and used in every read it makes, so
     * one request always targets the same pair.
     */
    public static DataRequest<RqCodeResultInfo, VideoGoNetSDKException> getRqCodeUploadDataInfo(String bizType, String taskId){
        return new BaseDataRequest<RqCodeResultInfo, VideoGoNetSDKException>() {
            // Local data first, remote as fallback; results are delivered on the UI thread.
            @Override
            public final void asyncGet(AsyncListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        RqCodeResultInfo localData = rawLocal(null);
                        // Same short-circuit as the preview request: a non-null local result
                        // suppresses the remote read entirely.
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        RqCodeResultInfo remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        RqCodeResultInfo data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Reports the local result, then the remote one.
            @Override
            public final void asyncGet(AsyncFlowListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // As in the preview flow, local is read and reported before the remote
                        // read starts, even when it is null.
                        RqCodeResultInfo localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        RqCodeResultInfo remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Resolves local first, then remote, on the calling thread.
            @Override
            public final RqCodeResultInfo get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final RqCodeResultInfo localRemote() throws VideoGoNetSDKException {
                // For example, a null local result with remote returning info gives wrap(info); if
                // remote also returns null, wrap receives null.
                RqCodeResultInfo localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(rawRemote(null));
            }

            @Override
            public final RqCodeResultInfo rawLocal(RqCodeResultInfo domain) {
                LivePlayComponentLocalDataSource localDataSource = new LivePlayComponentLocalDataSource(getInstance());
                // The lookup key comes only from the captured factory arguments, not from the
                // ignored domain parameter.
                return localDataSource.getRqCodeUploadDataInfo(bizType, taskId);
            }

            @Override
            public final RqCodeResultInfo rawRemote(RqCodeResultInfo domain) throws VideoGoNetSDKException {
                LivePlayComponentRemoteDataSource remoteDataSource = new LivePlayComponentRemoteDataSource(getInstance());
                // Both data sources are given the same bizType and taskId, so local and remote
                // results describe the same task.
                return remoteDataSource.getRqCodeUploadDataInfo(bizType, taskId);
            }

            @Override
            public final RqCodeResultInfo remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Remote is preferred here; local is only a fallback when the remote read yields null.
            @Override
            public final RqCodeResultInfo remoteLocal() throws VideoGoNetSDKException {
                RqCodeResultInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(rawLocal(null));
            }
        };
    }

    /**
     * Only bizType keys this request; there is no taskId at the factory level.
     */
    public static DataRequest<String, VideoGoNetSDKException> getRqCodeId(String bizType) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            // Local data first, remote as fallback; results are delivered on the UI thread.
            @Override
            public final void asyncGet(AsyncListener<String, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // A non-null local String ends the task with a single LOCAL result; the
                        // remote source is not contacted.
                        String localData = rawLocal(null);
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        String remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<String, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The id from remote() is posted to the listener without passing through
                        // wrap.
                        String data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Reports the local result, then the remote one.
            @Override
            public final void asyncGet(AsyncFlowListener<String, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The local id is reported first, even when null, and the remote read
                        // always follows.
                        String localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        String remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Synchronous read in local-then-remote order, on the caller's thread.
            @Override
            public final String get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final String localRemote() throws VideoGoNetSDKException {
                String localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(rawRemote(null));
            }

            // The parameter named taskId is ignored and always null here; the id is looked up by
            // the captured bizType alone.
            @Override
            public final String rawLocal(String taskId) {
                LivePlayComponentLocalDataSource localDataSource = new LivePlayComponentLocalDataSource(getInstance());
                return localDataSource.getRqCodeId(bizType);
            }

            // As in rawLocal, the taskId parameter plays no part; the remote source is queried
            // with bizType only.
            @Override
            public final String rawRemote(String taskId) throws VideoGoNetSDKException {
                LivePlayComponentRemoteDataSource remoteDataSource = new LivePlayComponentRemoteDataSource(getInstance());
                return remoteDataSource.getRqCodeId(bizType);
            }

            @Override
            public final String remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Remote first; a null remote id falls back to the local one, while a thrown
            // VideoGoNetSDKException skips the local read and propagates.
            @Override
            public final String remoteLocal() throws VideoGoNetSDKException {
                String remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                // The local fallback cannot throw the checked exception, because rawLocal declares
                // none.
                return wrap(rawLocal(null));
            }
        };
    }
}
