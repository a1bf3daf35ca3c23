/*
 * Builds request objects that fetch cloud playback data for one device channel: the list of days
 * with video, or the common filter rule. Each static factory returns an anonymous BaseDataRequest
 * that captures its arguments. The get, localRemote and remoteLocal methods call rawRemote
 * directly on the caller's thread. The asyncGet and asyncRemote overloads run the same work on
 * mExecutor and post either the result or the caught exception to the listener through
 * runOnUiThread. One lazily created repository instance is shared: it is handed to every remote
 * data source and keeps the listeners added through registerListener.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.playbackcomponent.http.data.impl.PlaybackCloudRemoteDataSource;
import com.videogo.playbackcomponent.http.model.CloudRuleInfo;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.List;

/**
 * Extends BaseRepository so the shared instance can be passed to PlaybackCloudRemoteDataSource and
 * can keep listeners through addListener and removeListener.
 */
public class PlaybackCloudRepository extends BaseRepository {
    /**
     * Volatile, so the double-checked initialisation in getInstance publishes a fully constructed
     * object to other threads. It stays null until the first getInstance call.
     */
    public static volatile PlaybackCloudRepository mInstance;

    public static PlaybackCloudRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (PlaybackCloudRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlaybackCloudRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * The returned request captures deviceSerial and channelNo. The fetch itself is done by
     * rawRemote, which the get and async methods below reach.
     */
    public static DataRequest<List<ItemVideoDay>, Exception> hasVideoDays(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<ItemVideoDay>, Exception>() {

            @Override
            public void asyncGet(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
                // The remote call runs on mExecutor, off the calling thread, and each listener
                // callback is posted through runOnUiThread. A null listener still causes the fetch
                // to run but receives no callback.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // local is passed as null because this request reads no local data
                            // before calling the remote source.
                            final List<ItemVideoDay> remoteData = rawRemote(null);
                            // A non-empty list is delivered and the method returns early. An empty
                            // or null list falls through and is delivered the same way, also
                            // tagged From.REMOTE, so the listener has to check for an empty result
                            // itself.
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
                        } catch (final Exception e) {
                            // Any exception from the fetch, including one thrown by the remote
                            // data source, goes to onError on the UI thread instead of a result.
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

            // Unlike asyncGet, this reads through remote(), which defers to the base class, and
            // hands that value to onResult without passing it through wrap.
            @Override
            public void asyncRemote(final AsyncListener<List<ItemVideoDay>, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<ItemVideoDay> data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final Exception e) {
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

            // Flow variant: delivers the wrapped remote result once through onRemote with no empty
            // check, or delivers the exception through onError.
            @Override
            public void asyncGet(final AsyncFlowListener<List<ItemVideoDay>, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<ItemVideoDay> remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final Exception e) {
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

            // Synchronous: blocks the calling thread for as long as rawRemote takes, and lets its
            // exception propagate.
            @Override
            public List<ItemVideoDay> get() throws Exception {
                return localRemote();
            }

            @Override
            public List<ItemVideoDay> localRemote() throws Exception {
                List<ItemVideoDay> list = rawRemote(null);
                // Both branches return wrap(list), so an empty or null list is passed to wrap as
                // well.
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public List<ItemVideoDay> rawRemote(List<ItemVideoDay> local) throws Exception {
                // A new remote data source is built on every call and given the shared repository.
                // The local argument is not used.
                PlaybackCloudRemoteDataSource playbackCloudRemoteDataSource = new PlaybackCloudRemoteDataSource(PlaybackCloudRepository.getInstance());
                return playbackCloudRemoteDataSource.hasVideoDays(deviceSerial, channelNo);
            }

            // Delegates to the base implementation. asyncRemote reaches the data through this
            // method.
            @Override
            public List<ItemVideoDay> remote() throws Exception {
                return super.remote();
            }

            // Gives the same result as localRemote, since both read only the remote source.
            @Override
            public List<ItemVideoDay> remoteLocal() throws Exception {
                List<ItemVideoDay> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }

    /**
     * Same structure as hasVideoDays, but for a single CloudRuleInfo. ruleType is passed as the
     * third argument of the data source's getFilterRule.
     */
    public static DataRequest<CloudRuleInfo, Exception> getFilterRule(final String deviceSerial, final int channelNo, final int ruleType) {
        return new BaseDataRequest<CloudRuleInfo, Exception>() {

            @Override
            public void asyncGet(final AsyncListener<CloudRuleInfo, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final CloudRuleInfo remoteData = rawRemote(null);
                            // Only null is checked here because the result is a single object. A
                            // null result still reaches onResult through the fall-through below.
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
                        } catch (final Exception e) {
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

            // As in hasVideoDays, this uses remote() and passes its value to onResult without
            // wrap.
            @Override
            public void asyncRemote(final AsyncListener<CloudRuleInfo, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final CloudRuleInfo data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final Exception e) {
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

            // Delivers the wrapped rule through onRemote whether or not it is null, or delivers
            // the exception through onError.
            @Override
            public void asyncGet(final AsyncFlowListener<CloudRuleInfo, Exception> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final CloudRuleInfo remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final Exception e) {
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
            public CloudRuleInfo get() throws Exception {
                return localRemote();
            }

            @Override
            public CloudRuleInfo localRemote() throws Exception {
                CloudRuleInfo info = rawRemote(null);
                // A null rule is passed to wrap just like a non-null one.
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }

            @Override
            public CloudRuleInfo rawRemote(CloudRuleInfo local) throws Exception {
                PlaybackCloudRemoteDataSource playbackCloudRemoteDataSource = new PlaybackCloudRemoteDataSource(PlaybackCloudRepository.getInstance());
                // Any exception thrown here propagates to get, or to onError in the async methods.
                return playbackCloudRemoteDataSource.getFilterRule(deviceSerial, channelNo, ruleType);
            }

            @Override
            public CloudRuleInfo remote() throws Exception {
                return super.remote();
            }

            @Override
            public CloudRuleInfo remoteLocal() throws Exception {
                CloudRuleInfo info = rawRemote(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }
        };
    }

    /**
     * A null listener is ignored. Any other listener is added to the shared instance under type,
     * and the instance is created on first use if needed.
     */
    public static <T> void registerListener(Class<T> type, T listener) {
        if (listener != null) {
            getInstance().addListener(type, listener);
        }
    }

    /**
     * Mirror of registerListener: a null listener is ignored, and removal goes to the same shared
     * instance.
     */
    public static <T> void unregisterListener(Class<T> type, T listener) {
        if (listener != null) {
            getInstance().removeListener(type, listener);
        }
    }
}
