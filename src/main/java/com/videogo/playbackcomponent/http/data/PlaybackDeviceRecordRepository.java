/*
 * Builds lazy request objects for device playback records: plain records, a V3 form, a filtered V3
 * form, and a device filter string. Each static factory captures its arguments in an anonymous
 * BaseDataRequest, and nothing is fetched until a caller invokes one of its read methods. Every
 * fetch goes through rawRemote, which makes a new PlaybackDeviceRecordRemoteDataSource bound to
 * the shared singleton repository and calls the matching remote method. The async variants run
 * that fetch on the request's mExecutor and post results or exceptions to the listener through
 * runOnUiThread. Listeners registered on the singleton live in state that every request shares.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.playbackcomponent.http.data.impl.PlaybackDeviceRecordRemoteDataSource;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info;

/**
 * Singleton repository; the static factories and listener helpers all go through getInstance, so
 * every data source built here receives this same object.
 */
public class PlaybackDeviceRecordRepository extends BaseRepository {

    public PlaybackDeviceRecordRepository() {
    }

    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees a fully
     * constructed repository; the double-checked locking in getInstance depends on this.
     */
    public static volatile PlaybackDeviceRecordRepository mInstance;

    /**
     * Lazily creates the single instance. Example: two threads call this at once while mInstance
     * is null; both pass the outer check, one enters the lock and creates the object, and the
     * other then finds it non-null at the inner check and returns it.
     */
    public static PlaybackDeviceRecordRepository getInstance() {
        // Fast path without locking once the instance exists, which is the usual case after the
        // first call.
        if (mInstance == null) {
            synchronized (PlaybackDeviceRecordRepository.class) {
                // Second check inside the lock, because another thread may have created the
                // instance between the outer check and acquiring the lock.
                if (mInstance == null) {
                    mInstance = new PlaybackDeviceRecordRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds a listener of type clz to the shared repository's listener set; a null listener is
     * silently ignored instead of being passed to addListener.
     */
    public static <T> void registerListener(Class<T> clz, T v) {
        if (v != null) {
            getInstance().addListener(clz, v);
        }
    }

    /**
     * Counterpart of registerListener; a null listener is skipped, so unregistering null does
     * nothing and raises no error.
     */
    public static <T> void unregisterListener(Class<T> clz, T v) {
        if (v != null) {
            getInstance().removeListener(clz, v);
        }
    }

    /**
     * Returns a request for the plain device record list of one device channel between startTime
     * and stopTime. The four arguments are captured as final fields of the anonymous request, so
     * the same request object can be run more than once and re-fetches each time.
     */
    public static DataRequest<DeviceRecordsInfo, Exception> searchDeviceRecords(final String deviceSerial, final int channelNo, final String startTime, final String stopTime) {
        // Each method below replaces the base behaviour; none of them reads a local cache, so
        // every read path reaches rawRemote or super.remote.
        return new BaseDataRequest<DeviceRecordsInfo, Exception>() {
            @Override
            public final DeviceRecordsInfo remote() throws Exception {
                // Defers entirely to the base class implementation; the async asyncRemote below
                // uses this method, unlike the other read paths, which call rawRemote directly.
                return super.remote();
            }

            @Override
            public final DeviceRecordsInfo remoteLocal() throws Exception {
                // Fetches from the remote source; both branches return wrap(dest), so a null
                // result from the data source is also handed to wrap rather than returned
                // directly.
                DeviceRecordsInfo dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final DeviceRecordsInfo get() throws Exception {
                return localRemote();
            }

            @Override
            public final DeviceRecordsInfo localRemote() throws Exception {
                // Same sequence as remoteLocal: fetch through rawRemote, then pass the result,
                // null or not, through wrap.
                DeviceRecordsInfo dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final void asyncGet(final AsyncListener<DeviceRecordsInfo, Exception> listener) {
                // The fetch runs on the request's executor, so asyncGet returns before any network
                // work starts; the listener hears back later through runOnUiThread.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result is not treated as an error; both branches below report
                            // it to onResult with From.REMOTE, so the listener must handle a
                            // wrapped null.
                            DeviceRecordsInfo finalRemoteData = rawRemote(null);
                            if (finalRemoteData != null) {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Wrapping happens inside the posted Runnable, so wrap
                                            // runs on whatever thread runOnUiThread uses rather
                                            // than on the executor thread.
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    // When the listener is null the fetch still runs, but no
                                    // Runnable is posted and the result is dropped.
                                    runOnUiThread(r);
                                }
                            } else {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            }
                        } catch (final Exception e) {
                            // Any Exception from rawRemote, including one from the data source
                            // constructor, ends up here and is forwarded to onError; a null
                            // listener means the exception is discarded.
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<DeviceRecordsInfo, Exception> listener) {
                // Unlike asyncGet, this path calls remote(), which uses the base class behaviour,
                // and hands its result to onResult without calling wrap.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The result must be final to be captured by the posted Runnable
                            // below.
                            final DeviceRecordsInfo data = remote();
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Errors from remote() are reported the same way as in
                                        // asyncGet: on the runOnUiThread side, and only if a
                                        // listener was supplied.
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final DeviceRecordsInfo rawRemote(DeviceRecordsInfo deviceRecordsInfo) throws Exception {
                // A new data source is created for every call, so no per-request connection state
                // survives between fetches; it receives the singleton repository, not this
                // request.
                PlaybackDeviceRecordRemoteDataSource remoteDataSource = new PlaybackDeviceRecordRemoteDataSource(getInstance());
                // The parameter passed to rawRemote is not used; the query is built only from the
                // arguments captured when searchDeviceRecords was called.
                return remoteDataSource.searchDeviceRecords(deviceSerial, channelNo, startTime, stopTime);
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<DeviceRecordsInfo, Exception> listener) {
                // Flow variant of asyncGet: a successful fetch is reported through onRemote only,
                // with no From tag and no local step, and failures through onError.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DeviceRecordsInfo finalRemoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike the AsyncListener variant there is no null check
                                        // here; a null result is passed straight to wrap and then
                                        // to onRemote.
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Same request shape as searchDeviceRecords but yields DeviceRecordsV3Info and also captures
     * key, which is passed through unchanged to the data source on every fetch.
     */
    public static DataRequest<DeviceRecordsV3Info, Exception> searchDeviceRecordsV3(final String deviceSerial, final int channelNo, final String startTime, final String stopTime, final long key) {
        return new BaseDataRequest<DeviceRecordsV3Info, Exception>() {
            @Override
            public final DeviceRecordsV3Info remote() throws Exception {
                return super.remote();
            }

            @Override
            public final DeviceRecordsV3Info remoteLocal() throws Exception {
                // Fetch then wrap, with a null result wrapped as well, matching the plain record
                // request.
                DeviceRecordsV3Info dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final DeviceRecordsV3Info get() throws Exception {
                // Synchronous read; delegates to localRemote, which here performs a remote fetch
                // only.
                return localRemote();
            }

            @Override
            public final DeviceRecordsV3Info localRemote() throws Exception {
                DeviceRecordsV3Info dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final void asyncGet(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
                // Background fetch on mExecutor; success, including a null result, goes to
                // onResult tagged From.REMOTE, and exceptions go to onError, all posted via
                // runOnUiThread.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DeviceRecordsV3Info finalRemoteData = rawRemote(null);
                            if (finalRemoteData != null) {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    // Posting is skipped when no listener was given, although the
                                    // fetch above has already run.
                                    runOnUiThread(r);
                                }
                            } else {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
                // Goes through remote(), the base class path, and posts the unwrapped result to
                // the listener.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DeviceRecordsV3Info data = remote();
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final DeviceRecordsV3Info rawRemote(DeviceRecordsV3Info deviceRecordsInfo) throws Exception {
                // Fresh data source per fetch, bound to the shared singleton repository.
                PlaybackDeviceRecordRemoteDataSource remoteDataSource = new PlaybackDeviceRecordRemoteDataSource(getInstance());
                // Example: a request made with serial S, channel 1, a time range and key 7 issues
                // searchDeviceRecordsV3(S, 1, start, stop, 7) each time any read method runs; the
                // rawRemote argument plays no part.
                return remoteDataSource.searchDeviceRecordsV3(deviceSerial, channelNo, startTime, stopTime, key);
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<DeviceRecordsV3Info, Exception> listener) {
                // Flow listener variant; its success callback is onRemote and it has no separate
                // branch for a null result.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DeviceRecordsV3Info finalRemoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Filtered V3 search: besides the device, channel and time range, it captures version, filter
     * and key, all forwarded unchanged to searchDeviceRecordsByFilter. A filter string such as the
     * one produced by getDeviceFilter can be supplied here, although this class does not connect
     * the two.
     */
    public static DataRequest<DeviceRecordsV3Info, Exception> searchDeviceRecordsByFilter(final String deviceSerial, final int channelNo, final String startTime,
                                                                                 final String stopTime, final int version, final String filter, final long key) {
        return new BaseDataRequest<DeviceRecordsV3Info, Exception>() {
            @Override
            public final DeviceRecordsV3Info remote() throws Exception {
                return super.remote();
            }

            @Override
            public final DeviceRecordsV3Info remoteLocal() throws Exception {
                // Fetch and wrap, with null results also wrapped, as in the other requests.
                DeviceRecordsV3Info dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final DeviceRecordsV3Info get() throws Exception {
                // Synchronous read via localRemote, which performs a remote fetch only.
                return localRemote();
            }

            @Override
            public final DeviceRecordsV3Info localRemote() throws Exception {
                DeviceRecordsV3Info dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final void asyncGet(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
                // Background fetch; both the null and non-null outcomes end in onResult with
                // From.REMOTE, so callers cannot tell them apart by callback.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DeviceRecordsV3Info finalRemoteData = rawRemote(null);
                            if (finalRemoteData != null) {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            } else {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            }
                        } catch (final Exception e) {
                            // Exceptions thrown while fetching are caught here and delivered to
                            // onError through runOnUiThread, if a listener exists.
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<DeviceRecordsV3Info, Exception> listener) {
                // Uses remote() and reports the raw, unwrapped value, so this path and asyncGet
                // can deliver differently processed results for the same query.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DeviceRecordsV3Info data = remote();
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final DeviceRecordsV3Info rawRemote(DeviceRecordsV3Info deviceRecordsInfo) throws Exception {
                // New data source for this fetch, constructed with the singleton repository.
                PlaybackDeviceRecordRemoteDataSource remoteDataSource = new PlaybackDeviceRecordRemoteDataSource(getInstance());
                // All seven captured arguments go to the data source in their declared order; the
                // rawRemote parameter is not read.
                return remoteDataSource.searchDeviceRecordsByFilter(deviceSerial, channelNo, startTime, stopTime, version, filter, key);
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<DeviceRecordsV3Info, Exception> listener) {
                // Flow variant: onRemote on success and onError on failure, each posted through
                // runOnUiThread.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final DeviceRecordsV3Info finalRemoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns a request for a String filter determined by clientType and deviceType; the pattern
     * matches the record requests except that the payload is a plain String.
     */
    public static DataRequest<String, Exception> getDeviceFilter(final int clientType, final String deviceType) {

        // Every read path reaches the remote source; there is no cached or local value for the
        // filter string.
        return new BaseDataRequest<String, Exception>() {
            @Override
            public final String remote() throws Exception {
                return super.remote();
            }

            @Override
            public final String remoteLocal() throws Exception {
                // Fetches the filter string and returns it through wrap, including when the data
                // source returns null.
                String dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final String get() throws Exception {
                // Synchronous read that forwards to localRemote, which fetches remotely.
                return localRemote();
            }

            @Override
            public final String localRemote() throws Exception {
                String dest = rawRemote(null);
                if (dest != null) {
                    return wrap(dest);
                }
                return wrap(dest);
            }

            @Override
            public final void asyncGet(final AsyncListener<String, Exception> listener) {
                // Background fetch of the filter; both branches deliver wrap of the value to
                // onResult with From.REMOTE, so a null string reaches the listener as a normal
                // result.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String finalRemoteData = rawRemote(null);
                            if (finalRemoteData != null) {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            } else {
                                if (listener != null) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(finalRemoteData), From.REMOTE);
                                        }
                                    };
                                    runOnUiThread(r);
                                }
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed fetch is reported here rather than through
                                        // onResult.
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<String, Exception> listener) {
                // Fetches through remote(), the base class path, and delivers the value without
                // wrap.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Captured as final so the posted Runnable can read it after the
                            // executor thread moves on.
                            final String data = remote();
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }

            @Override
            public final String rawRemote(String deviceRecordsInfo) throws Exception {
                // A new data source for each filter lookup, bound to the singleton repository.
                PlaybackDeviceRecordRemoteDataSource remoteDataSource = new PlaybackDeviceRecordRemoteDataSource(getInstance());
                // Only clientType and deviceType shape the query; the argument named
                // deviceRecordsInfo is ignored.
                return remoteDataSource.getDeviceFilter(clientType, deviceType);
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<String, Exception> listener) {
                // Flow listener variant for the filter string: onRemote receives the wrapped value
                // and onError any exception.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String finalRemoteData = rawRemote(null);
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        // No null check before wrap, so a null filter string is
                                        // wrapped and passed to onRemote.
                                        listener.onRemote(wrap(finalRemoteData));
                                    }
                                };
                                runOnUiThread(r);
                            }
                        } catch (final Exception e) {
                            if (listener != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                };
                                // The error callback is posted through runOnUiThread only when a
                                // listener was supplied; otherwise the exception is dropped after
                                // the catch.
                                runOnUiThread(r);
                            }
                        }
                    }
                });
            }
        };
    }

}
