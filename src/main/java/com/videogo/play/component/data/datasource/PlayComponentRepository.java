/*
 * Builds DataRequest objects for three device operations, each keyed by device serial and channel
 * number: fetching a ShareNoticeInfo, and setting ROI and talk-mode values. Each request is an
 * anonymous BaseDataRequest whose rawRemote creates a PlayComponentRemoteDataSource on the shared
 * singleton and makes the call; get, localRemote and remoteLocal reach it directly. The
 * asynchronous variants run the work on mExecutor and pass the result or the
 * VideoGoNetSDKException to the listener through runOnUiThread. No local source is consulted: the
 * cachedData argument is never read, and every onResult call is tagged From.REMOTE.
 */
package com.videogo.play.component.data.datasource;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.play.component.data.model.ShareNoticeInfo;

public class PlayComponentRepository extends BaseRepository {

    /**
     * Volatile, so a thread that reads a non-null mInstance outside the lock also sees the fully
     * constructed object assigned in getInstance.
     */
    public static volatile PlayComponentRepository mInstance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from creating two repositories.
     */
    public static PlayComponentRepository getInstance() {
        if (mInstance == null) {
            synchronized (PlayComponentRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlayComponentRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored. Otherwise the listener is added to the singleton's listeners
     * under clazz; remove it with unregisterListener using the same class and object.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * deviceSerial and channelNo are captured by the returned request, and nothing is fetched
     * until one of its methods is called.
     */
    public static DataRequest<ShareNoticeInfo, VideoGoNetSDKException> getDeviceShareNotice(
            final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<ShareNoticeInfo, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<ShareNoticeInfo, VideoGoNetSDKException> listener) {
                // Runs the network call off the calling thread and invokes the listener later on
                // the UI thread. If listener is null, the call still happens but its outcome is
                // dropped.
                mExecutor.execute(() -> {
                    try {
                        final ShareNoticeInfo remoteData = rawRemote(null);
                        // Both branches deliver wrap(remoteData) tagged REMOTE, so a null result
                        // reaches the listener through onResult just as a non-null one does; only
                        // an exception takes the onError path.
                        if (remoteData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                            }
                            return;
                        }
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<ShareNoticeInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Goes through remote(), which defers to BaseDataRequest.remote(), and
                        // hands the value to the listener without wrap, unlike asyncGet.
                        final ShareNoticeInfo data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<ShareNoticeInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Flow listeners get a single onRemote call; no local value is emitted
                        // first.
                        final ShareNoticeInfo remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final ShareNoticeInfo get() throws VideoGoNetSDKException {
                // get, localRemote and remoteLocal all end in rawRemote followed by wrap, so the
                // three return the same kind of result.
                return localRemote();
            }

            @Override
            public final ShareNoticeInfo localRemote() throws VideoGoNetSDKException {
                ShareNoticeInfo info = rawRemote(null);
                // Either branch returns wrap(info), so a null response is passed to wrap as well.
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }

            @Override
            public final ShareNoticeInfo rawRemote(ShareNoticeInfo cachedData)
                    throws VideoGoNetSDKException {
                // A new PlayComponentRemoteDataSource is built around the singleton on every call,
                // and cachedData is not read.
                return new PlayComponentRemoteDataSource(getInstance())
                        .getDeviceShareNotice(deviceSerial, channelNo);
            }

            @Override
            public final ShareNoticeInfo remote() throws VideoGoNetSDKException {
                // Defers to BaseDataRequest; asyncRemote is its caller in this class.
                return super.remote();
            }

            @Override
            public final ShareNoticeInfo remoteLocal() throws VideoGoNetSDKException {
                ShareNoticeInfo info = rawRemote(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceRoiInfo(
            final String deviceSerial, final int channelNo, final float x, final float y, final float width,
            final float height) {
        // x, y, width and height are passed to the data source unchanged, with no range check
        // here.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        remote();
                        if (listener != null) {
                            // This path reports null instead of the true that asyncGet reports, so
                            // a listener must treat the onResult call itself as success.
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(true));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                // Any failure surfaces as a VideoGoNetSDKException from rawRemote, so reaching the
                // return means the call succeeded; this method never returns false.
                rawRemote(null);
                return true;
            }

            @Override
            public final Boolean rawRemote(Boolean cachedData) throws VideoGoNetSDKException {
                // Whatever configDeviceRoiInfo on the data source returns is not used; true is
                // returned once it completes without an exception.
                new PlayComponentRemoteDataSource(getInstance()).configDeviceRoiInfo(deviceSerial, channelNo, x, y,
                        width, height);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }
        };
    }

    /**
     * Built like configDeviceRoiInfo: duplex is passed to the data source unchanged. On success,
     * get, localRemote, remoteLocal and both asyncGet overloads yield true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceTalkMode(
            final String deviceSerial, final int channelNo, final boolean duplex) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        remote();
                        if (listener != null) {
                            // As in configDeviceRoiInfo, asyncRemote reports null on success
                            // instead of true.
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(true));
                        }
                    } catch (final VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            @Override
            public final Boolean rawRemote(Boolean cachedData) throws VideoGoNetSDKException {
                // Whatever configDeviceTalkMode returns is not used; true means only that no
                // exception was thrown.
                new PlayComponentRemoteDataSource(getInstance()).configDeviceTalkMode(deviceSerial, channelNo, duplex);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }
        };
    }
}
