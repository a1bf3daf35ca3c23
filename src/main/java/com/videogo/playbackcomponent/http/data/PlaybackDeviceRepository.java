/*
 * Holds one shared repository and builds DataRequest objects for four remote playback-device
 * calls: an activity check, devBackup with a channel, time range and checksum, and the per-channel
 * devBackupActive and devBackupPause. Each factory returns an anonymous BaseDataRequest that
 * captures its arguments. Its get, localRemote, remoteLocal and both asyncGet overloads all reach
 * rawRemote, which builds a new PlaybackDeviceRemoteDataSource around the singleton and forwards
 * those arguments. The async methods run on mExecutor and post each result or error back through
 * runOnUiThread, tagging results From.REMOTE. Listeners are added to or removed from the same
 * singleton through the static helpers.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.playbackcomponent.http.data.impl.PlaybackDeviceRemoteDataSource;
import com.videogo.playbackcomponent.http.model.ActivityInfo;

import java.util.List;

/**
 * 回放设备仓库
 *
 */
public class PlaybackDeviceRepository extends BaseRepository {

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed object rather than a reference to one still being built.
     */
    public static volatile PlaybackDeviceRepository mInstance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each creating a
     * repository.
     */
    public static PlaybackDeviceRepository getInstance() {
        if (mInstance == null) {
            synchronized (PlaybackDeviceRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlaybackDeviceRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored without error. Otherwise the listener and its class token go to
     * addListener on the singleton, which this call creates if it does not exist yet.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) getInstance().addListener(clazz, listener);
    }


    /**
     * Mirrors registerListener: a null listener is ignored, and otherwise the pair goes to
     * removeListener on the singleton.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) getInstance().removeListener(clazz, listener);
    }

    /**
     * Nothing is sent when this factory runs; all arguments are captured by the returned request.
     * Every later call that reaches rawRemote creates a new data source and repeats activityCheck,
     * because no result is kept between calls.
     */
    public static DataRequest<List<ActivityInfo>, Exception> activityCheck(String rnVersion, String activityIds, String deviceSerial, int supportChannelCount, int channelNo, String category, String subCategory, String model, String customType, String deviceVersion) {
        return new BaseDataRequest<List<ActivityInfo>, Exception>() {
            @Override
            public final void asyncGet(AsyncListener<List<ActivityInfo>, Exception> listener) {
                // The remote call runs on mExecutor rather than the caller's thread. The listener
                // is checked for null only inside the task, so a null listener still triggers the
                // remote call and only skips the callback.
                mExecutor.execute(() -> {
                    try {
                        List<ActivityInfo> finalRemoteData = rawRemote(null);
                        // Both branches post the same wrap(finalRemoteData) with From.REMOTE, so a
                        // null or empty list reaches onResult just as a non-empty one does; the
                        // early return changes nothing.
                        if (finalRemoteData != null && finalRemoteData.size() > 0) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                            }
                            return;
                        }
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (Exception error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<List<ActivityInfo>, Exception> listener) {
                // Unlike asyncGet, this goes through remote(), which defers to the base class, and
                // the value is delivered without being passed through wrap.
                mExecutor.execute(() -> {
                    try {
                        List<ActivityInfo> data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<List<ActivityInfo>, Exception> listener) {
                // The flow-listener variant reports through onRemote only. There is no local step,
                // so this single callback or onError is the only thing the listener hears.
                mExecutor.execute(() -> {
                    try {
                        List<ActivityInfo> finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (Exception error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final List<ActivityInfo> get() throws Exception {
                // Synchronous get runs localRemote on the caller's thread, so it performs the same
                // remote call as the async paths, just without the executor.
                return localRemote();
            }

            @Override
            public final List<ActivityInfo> localRemote() throws Exception {
                // As in asyncGet, the non-empty check leads to the same wrap(list) in both
                // branches, so a null or empty list is handled like any other. remoteLocal below
                // has the same body.
                List<ActivityInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public final List<ActivityInfo> rawRemote(List<ActivityInfo> lastRemote) {
                return new PlaybackDeviceRemoteDataSource(getInstance()).activityCheck(rnVersion, activityIds, deviceSerial, supportChannelCount, channelNo, category, subCategory, model, customType, deviceVersion);
            }

            @Override
            public final List<ActivityInfo> remote() throws Exception {
                // Defers to BaseDataRequest; asyncRemote depends on this.
                return super.remote();
            }

            @Override
            public final List<ActivityInfo> remoteLocal() throws Exception {
                List<ActivityInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }

    /**
     * Same request shape as activityCheck, but with Integer results and VideoGoNetSDKException as
     * the checked failure. chanelNo, beginTime, endTime and checksum are passed to the data source
     * unchanged.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> devBackup(String deviceSerial, int chanelNo, long beginTime,
            long endTime, String checksum) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Assigning to int unboxes the Integer from rawRemote. The catch below
                        // covers only VideoGoNetSDKException, so only that type is posted to
                        // onError.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // remote() returns an Integer that is unboxed here and reboxed when
                        // posted, so the listener receives the value without wrap.
                        int data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow listener receives the wrapped value through onRemote only, with
                        // no separate local callback.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final Integer get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Integer localRemote() throws VideoGoNetSDKException {
                // The result is unboxed with intValue and then reboxed through wrap, so a
                // successful call returns an Integer equal to the data source's value.
                return wrap(rawRemote(null).intValue());
            }

            @Override
            public final Integer rawRemote(Integer lastRemote) throws VideoGoNetSDKException {
                return new PlaybackDeviceRemoteDataSource(getInstance()).devBackup(deviceSerial, chanelNo, beginTime, endTime, checksum);
            }

            @Override
            public final Integer remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Integer remoteLocal() throws VideoGoNetSDKException {
                // Same body as localRemote: no local source exists, so both orderings reduce to
                // one remote call.
                return wrap(rawRemote(null).intValue());
            }
        };
    }

    /**
     * Takes only a serial and channel. The structure matches devBackup, with rawRemote calling
     * devBackupActive instead.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> devBackupActive(String deviceSerial, int chanelNo) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // As in devBackup, the unboxed int is reboxed by wrap before being posted,
                        // and only VideoGoNetSDKException reaches onError.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Goes through remote() and the base class rather than rawRemote directly,
                        // and posts the value without wrap.
                        int data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Single onRemote callback for flow listeners, fed by rawRemote on the
                        // executor thread.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final Integer get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Integer localRemote() throws VideoGoNetSDKException {
                // Unboxes the result with intValue, then reboxes it through wrap. remoteLocal
                // repeats this.
                return wrap(rawRemote(null).intValue());
            }

            @Override
            public final Integer rawRemote(Integer lastRemote) throws VideoGoNetSDKException {
                // Each call builds a new data source around the singleton and forwards the
                // captured serial and channel.
                return new PlaybackDeviceRemoteDataSource(getInstance()).devBackupActive(deviceSerial, chanelNo);
            }

            @Override
            public final Integer remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Integer remoteLocal() throws VideoGoNetSDKException {
                return wrap(rawRemote(null).intValue());
            }
        };
    }


    /**
     * Same shape as devBackupActive; only the data source method differs, with rawRemote calling
     * devBackupPause.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> devBackupPause(String deviceSerial, int chanelNo) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Runs on mExecutor, and the result is delivered on the UI thread after
                        // wrap.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(finalRemoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Uses remote(), so the result follows the base class path and is posted
                        // without wrap.
                        int data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<Integer, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Flow variant: the result goes through wrap and onRemote, and any
                        // VideoGoNetSDKException goes to onError.
                        int finalRemoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(finalRemoteData)));
                        }
                    } catch (VideoGoNetSDKException error) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(error));
                        }
                    }
                });
            }

            @Override
            public final Integer get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Integer localRemote() throws VideoGoNetSDKException {
                // Unboxes and reboxes through wrap, like the other Integer requests.
                return wrap(rawRemote(null).intValue());
            }

            @Override
            public final Integer rawRemote(Integer lastRemote) throws VideoGoNetSDKException {
                // Forwards the captured serial and channel to a new data source's devBackupPause.
                // lastRemote is not used.
                return new PlaybackDeviceRemoteDataSource(getInstance()).devBackupPause(deviceSerial, chanelNo);
            }

            @Override
            public final Integer remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Integer remoteLocal() throws VideoGoNetSDKException {
                // Matches localRemote, so remoteLocal and localRemote give the same result from
                // one remote call.
                return wrap(rawRemote(null).intValue());
            }
        };
    }

}
