/*
 * Exposes cloud-video reads, deletes and saves as DataRequest objects, each built by a static
 * factory as an anonymous BaseDataRequest that decides in what order a local store
 * (CloudRealmDataSource) and a remote source (CloudRemoteDataSource) are consulted. Callers either
 * use get(), localRemote() or remoteLocal() synchronously, or use asyncGet/asyncRemote, which run
 * the work as a task on mExecutor and post results (tagged From.LOCAL or From.REMOTE) and errors
 * back through runOnUiThread. Every raw call builds a fresh data source around the lazily created
 * singleton from getInstance(), which also holds the listeners added through the static register
 * helpers. Reads mostly try the local store first, deletes mostly go remote then local, and the
 * save and expiry factories override only rawLocal.
 */
package com.videogo.data.cloud;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cloud.impl.CloudRealmDataSource;
import com.videogo.data.cloud.impl.CloudRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;

import java.util.List;
import java.util.Map;

/**
 * 云相关类仓库
 */
public class CloudRepository extends BaseRepository {

    /**
     * Shared instance, set on the first getInstance() call. It is volatile so that the unlocked
     * read in getInstance() sees a fully constructed object. Being public and non-final, it can
     * also be reassigned from outside this class.
     */
    public static volatile CloudRepository mInstance = null;

    /**
     * Lazily creates the repository with double-checked locking. The first null check keeps later
     * calls lock-free. The second check, inside the class lock, stops two threads that both saw
     * null from each creating their own instance.
     */
    public static CloudRepository getInstance() {
        if (mInstance == null) {
            synchronized (CloudRepository.class) {
                if (mInstance == null) {
                    mInstance = new CloudRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds the listener to the singleton's registry under the given class key. A null listener is
     * ignored rather than passed to addListener, and calling this also forces the singleton into
     * existence.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    /**
     * Counterpart of registerListener: removes the listener from the singleton under the same
     * class key and does nothing for null, so register and unregister calls must use the same
     * class to match up.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * 获取活动信息
     * <p>
     * 优先本地，本地无，则请求网络
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @return getter
     */
    public static DataRequest<CloudActivityInfo, VideoGoNetSDKException> getCloudActivity(final String deviceSerial, final int channelNo) {
        // Local-first request for one device channel's activity. Any non-null stored object counts
        // as a hit, because only a null result sends the request on to the network.
        return new BaseDataRequest<CloudActivityInfo, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<CloudActivityInfo, VideoGoNetSDKException> listener) {
                // The whole lookup runs as a task on mExecutor, so asyncGet returns before either
                // source is read. The listener is called later, each time through runOnUiThread.
                mExecutor.execute(() -> {
                    try {
                        CloudActivityInfo localData = rawLocal(null);
                        // 优先本地
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            // Returning here skips the remote call entirely, so asyncGet never
                            // refreshes a stored activity. asyncRemote or the flow variant must be
                            // used to reach the network once something is cached.
                            return;
                        }
                        // Reached only when the local store returned null. The remote result is
                        // reported tagged From.REMOTE even if it is null too.
                        CloudActivityInfo remoteData = rawRemote(null);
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

            // Skips the cache check and passes the value of remote() to the listener as is,
            // without the wrap() call that the other paths apply.
            @Override
            public final void asyncRemote(final AsyncListener<CloudActivityInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        CloudActivityInfo data = remote();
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

            // Flow variant that reports both sources in turn. onLocal fires with whatever rawLocal
            // returned, null included, and then the network is queried regardless, so a listener
            // normally gets two callbacks. If rawRemote throws, onLocal has already been posted
            // and onError follows it.
            @Override
            public final void asyncGet(final AsyncFlowListener<CloudActivityInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        CloudActivityInfo localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        // rawRemote gets null here rather than the local value. The rawRemote of
                        // this request ignores its argument, so the result would be the same
                        // either way.
                        CloudActivityInfo remoteData = rawRemote(null);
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

            // Builds a new CloudRemoteDataSource bound to the singleton on every call. The total
            // parameter is unused, so the remote query depends only on deviceSerial and channelNo.
            @Override
            public final CloudActivityInfo rawRemote(CloudActivityInfo total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerial, channelNo);
            }

            // Same per-call construction for the local store. This method declares no checked
            // exception, which is why local reads never end up in the VideoGoNetSDKException
            // handlers.
            @Override
            public final CloudActivityInfo rawLocal(CloudActivityInfo total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerial, channelNo);
            }

            // Overridden only to mark it final. Its behaviour is that of the inherited remote().
            @Override
            public final CloudActivityInfo remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Synchronous form of the local-first asyncGet. A non-null local value is returned
            // wrapped. Otherwise the remote value is wrapped and returned whether or not it is
            // null, so the last two returns give the same result.
            @Override
            public final CloudActivityInfo localRemote() throws VideoGoNetSDKException {
                CloudActivityInfo localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                CloudActivityInfo remoteData = rawRemote(localData);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // Network-first order. A non-null remote value wins; otherwise the local value is
            // returned wrapped, even when null. A VideoGoNetSDKException from rawRemote propagates
            // before the local store is ever read.
            @Override
            public final CloudActivityInfo remoteLocal() throws VideoGoNetSDKException {
                CloudActivityInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                CloudActivityInfo localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            // The default synchronous entry point delegates to localRemote, so get() prefers the
            // cached activity over the network.
            @Override
            public final CloudActivityInfo get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 获取云视频片段封面信息
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param searchDate   查询日期
     * @return getter
     */
    public static DataRequest<List<CloudFace>, VideoGoNetSDKException> getCloudFaceInfo(final String deviceSerial, final int channelNo, final String searchDate) {
        // Local-first request for one date's cover data. Unlike the single activity lookup, a list
        // counts as a local hit only when it is non-null and holds at least one element.
        return new BaseDataRequest<List<CloudFace>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFace>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Example: a stored list of size 0 fails the hit test below and falls
                        // through to the network, while a list holding one CloudFace is reported
                        // as From.LOCAL with no remote call.
                        List<CloudFace> localData = rawLocal(null);
                        // 优先本地
                        if (localData != null && localData.size() > 0) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // The remote list is forwarded as is, even if null or empty. Nothing in
                        // this method writes it into the local store.
                        List<CloudFace> remoteData = rawRemote(null);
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

            // Bypasses the non-empty cache test and reports the remote() value with From.REMOTE.
            // Any VideoGoNetSDKException from it goes to onError instead.
            @Override
            public final void asyncRemote(final AsyncListener<List<CloudFace>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFace> data = remote();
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

            // Flow variant for covers: onLocal and then onRemote are posted in that order, even
            // when the local list is null or empty.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFace>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFace> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        List<CloudFace> remoteData = rawRemote(null);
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

            // searchDate is passed straight through as a String. This request neither parses nor
            // checks its format before either source sees it.
            @Override
            public final List<CloudFace> rawRemote(List<CloudFace> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudFaceInfo(deviceSerial, channelNo, searchDate);
            }

            @Override
            public final List<CloudFace> rawLocal(List<CloudFace> total) {
                // Each local read builds a new CloudRealmDataSource bound to the singleton.
                // Nothing is cached between calls in this request object.
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudFaceInfo(deviceSerial, channelNo, searchDate);
            }

            @Override
            public final List<CloudFace> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Same emptiness rule as asyncGet. For example, a local list of size 0 leads to
            // rawRemote(localData), where the empty list is handed over but ignored.
            @Override
            public final List<CloudFace> localRemote() throws VideoGoNetSDKException {
                List<CloudFace> localData = rawLocal(null);
                if (localData != null && localData.size() > 0) {
                    return wrap(localData);
                }
                List<CloudFace> remoteData = rawRemote(localData);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // Network-first with the same non-empty test. An empty remote list falls back to the
            // local store, and a null or empty local list is still returned wrapped as the final
            // result.
            @Override
            public final List<CloudFace> remoteLocal() throws VideoGoNetSDKException {
                List<CloudFace> remoteData = rawRemote(null);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                List<CloudFace> localData = rawLocal(null);
                if (localData != null && localData.size() > 0) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final List<CloudFace> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 获取云视频标签信息
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param searchDay    查询日期
     * @param videoType    视频类型
     * @return getter
     */
    public static DataRequest<List<CloudLabel>, VideoGoNetSDKException> getCloudLabelInfo(final String deviceSerial, final int channelNo, final String searchDay, final int videoType) {
        // Label lookup for a day and a video type. It follows the same local-first, non-empty rule
        // as the cover request, and all four arguments go to both sources unchanged.
        return new BaseDataRequest<List<CloudLabel>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudLabel>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // A non-empty local list ends the task just below without any network
                        // call. A null or empty one falls through to rawRemote.
                        List<CloudLabel> localData = rawLocal(null);
                        // 优先本地
                        if (localData != null && localData.size() > 0) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // Fallback remote read, used only when the cache was missing or empty. Its
                        // result is posted even when it too is empty.
                        List<CloudLabel> remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(remoteData), From.REMOTE));
                        }
                    } catch (VideoGoNetSDKException e) {
                        // A network failure is reported through onError. No stale local value is
                        // substituted for it, because the local list was already found empty or
                        // null.
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The path for callers that need fresh labels, since asyncGet never reaches the
            // network once the cache holds at least one label.
            @Override
            public final void asyncRemote(final AsyncListener<List<CloudLabel>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudLabel> data = remote();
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

            // Two-phase delivery: the cached labels are posted first, then the remote ones. A
            // failure in the second phase still leaves the first callback delivered before
            // onError.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudLabel>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudLabel> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        List<CloudLabel> remoteData = rawRemote(null);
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

            // videoType and searchDay reach the remote source exactly as received. The total
            // argument plays no part.
            @Override
            public final List<CloudLabel> rawRemote(List<CloudLabel> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudLabelInfo(deviceSerial, channelNo, searchDay, videoType);
            }

            @Override
            public final List<CloudLabel> rawLocal(List<CloudLabel> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // The local store receives the same four arguments as the remote source, so both
                // answer the same query.
                return dataSource.getCloudLabelInfo(deviceSerial, channelNo, searchDay, videoType);
            }

            @Override
            public final List<CloudLabel> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Local-first with the non-empty test. When the local list is empty, the remote list
            // is returned wrapped even if it is empty as well.
            @Override
            public final List<CloudLabel> localRemote() throws VideoGoNetSDKException {
                List<CloudLabel> localData = rawLocal(null);
                if (localData != null && localData.size() > 0) {
                    return wrap(localData);
                }
                List<CloudLabel> remoteData = rawRemote(localData);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // Network-first counterpart. An exception from rawRemote propagates, so the local
            // fallback is used only for a remote list that is null or empty, not for a failed
            // call.
            @Override
            public final List<CloudLabel> remoteLocal() throws VideoGoNetSDKException {
                List<CloudLabel> remoteData = rawRemote(null);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                List<CloudLabel> localData = rawLocal(null);
                if (localData != null && localData.size() > 0) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final List<CloudLabel> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 指定标签类型，获取云视频文件列表
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param videoType    云视频文件类型
     * @param searchDate   查询日期
     * @param sourceType   来源类型
     * @return getter
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudLabelVideoList(final String deviceSerial, final int channelNo, final int videoType, final String searchDate, final int sourceType) {
        // Unlike the earlier reads, this request chains the sources: the local list is passed into
        // the remote call as its total argument, and asyncGet and get() return what the remote
        // side produces.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // rawLocal gets no prior list. Its output, null or not, becomes the input
                        // of rawRemote, and no local-hit shortcut exists here, so the network is
                        // always called.
                        List<CloudFile> localData = rawLocal(null);
                        List<CloudFile> remoteData = rawRemote(localData);
                        if (listener != null) {
                            // Reported as From.REMOTE even though the local data was fed into the
                            // call that produced it.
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
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // remote() is inherited, so whether the local list takes part in this path
                        // depends on the base class, not on anything here.
                        List<CloudFile> data = remote();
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

            // Flow variant: posts the local list first, then the remote list computed with it as
            // input, so the listener sees the stored files before the remote result.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        // The same localData object that was just posted through onLocal is handed
                        // to the remote source, so both refer to one list instance.
                        List<CloudFile> remoteData = rawRemote(localData);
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

            // Both data sources receive total as their first argument. That argument is the only
            // channel by which one source's output reaches the other.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudLabelVideoList(total, deviceSerial, channelNo, videoType, searchDate, sourceType);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudLabelVideoList(total, deviceSerial, channelNo, videoType, searchDate, sourceType);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Chain example: rawLocal(null) returns list L, rawRemote(L) returns list R, and R is
            // wrapped and returned. An exception from rawRemote discards L.
            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                return wrap(rawRemote(rawLocal(null)));
            }

            // Reverse chain: the remote list is computed from null and passed to rawLocal, whose
            // return value is the result. A remote exception stops it before the local store is
            // touched.
            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                return wrap(rawLocal(rawRemote(null)));
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 删除指定日期的云视频文件
     *
     * @param searchDate   查询日期
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteCloudFile(final String searchDate, final String deviceSerial, final int channelNo) {
        // Deletes one day's files. Both sources are asked to delete, remote first, and the list
        // returned by the local delete is what the caller receives.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote delete runs first and its return value is discarded. If it
                        // throws, the catch below fires and the local delete is never attempted,
                        // so the local copy stays untouched.
                        rawRemote(null);
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            // Tagged From.LOCAL because the value comes from the local delete,
                            // even though a remote delete ran first.
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Runs the inherited remote(). No code in this path calls the local
                        // delete, so whether local files are removed depends on that
                        // implementation.
                        List<CloudFile> data = remote();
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

            // The flow variant keeps the remote-then-local order. onRemote carries the remote
            // delete's return value and onLocal the local one, and a remote failure means onLocal
            // is never posted.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The arguments go in searchDate, deviceSerial, channelNo order, unlike the
            // serial-first order of the other calls. The total parameter is ignored.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.deleteCloudFile(searchDate, deviceSerial, channelNo);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // The local delete takes the same three arguments and ignores total, so it does
                // not depend on the remote outcome.
                return dataSource.deleteCloudFile(searchDate, deviceSerial, channelNo);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // The opposite order to get(): the local delete runs first and stays done even if the
            // remote delete then throws, and only the remote return value is returned.
            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                rawLocal(null);
                return wrap(rawRemote(null));
            }

            // Mirrors asyncGet: remote delete, then the local delete whose list is returned. A
            // remote exception leaves local data as it was.
            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return wrap(rawLocal(null));
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return remoteLocal();
            }
        };
    }

    /**
     * 删除设备通道下的所有云视频文件
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteAllCloudFile(final String deviceSerial, final int channelNo) {
        // Same remote-then-local delete scheme as the by-date delete, but covering every file of
        // the device channel with no date filter.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote result is discarded. An exception here skips the local delete
                        // and goes straight to onError.
                        rawRemote(null);
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            // The listener gets whatever the local store's deleteAllCloudFile
                            // returned, tagged From.LOCAL.
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Only the inherited remote() runs here. The local delete is not invoked
                        // by any code on this path.
                        List<CloudFile> data = remote();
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

            // The flow variant posts onRemote, then runs and posts the local delete. The two
            // callbacks arrive in that order because each is posted after its own step finishes.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // Only deviceSerial and channelNo reach the remote delete. The total parameter is not
            // used.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.deleteAllCloudFile(deviceSerial, channelNo);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // The local delete builds its own data source and also ignores total.
                return dataSource.deleteAllCloudFile(deviceSerial, channelNo);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // The local delete runs before the remote one and is not rolled back if the remote
            // call throws. The remote value is the result.
            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                rawLocal(null);
                return wrap(rawRemote(null));
            }

            // Remote first. A thrown exception prevents the local delete, and otherwise the local
            // return value is wrapped and returned.
            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return wrap(rawLocal(null));
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return remoteLocal();
            }
        };
    }

    /**
     * 获取所有视频信息
     *
     * @param deviceSerial 云视频文件的设备序列号
     * @param channelNo    云视频文件的通道号
     * @param videoType    视频类型
     * @param searchDate   查询日期
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideo(final String deviceSerial, final int channelNo, final int videoType, final String searchDate) {
        // Read of all videos for a date and type, using the same chained scheme as
        // getCloudLabelVideoList: the local output feeds rawRemote, and the remote value is what
        // asyncGet and get() return.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> localData = rawLocal(null);
                        // The network is always called, even when the local list is non-empty,
                        // because this request has no local-hit shortcut.
                        List<CloudFile> remoteData = rawRemote(localData);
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
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The value of the inherited remote() is passed on unwrapped, tagged
                        // From.REMOTE.
                        List<CloudFile> data = remote();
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

            // Posts the stored videos through onLocal before the remote call starts, then posts
            // the remote list computed from them.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        List<CloudFile> remoteData = rawRemote(localData);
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

            // The remote data source receives whatever the local read returned as total, with
            // videoType and searchDate passed unchanged.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudVideo(total, deviceSerial, channelNo, videoType, searchDate);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // The local read also accepts a total list. On the chained paths it is given null
                // by localRemote or the remote list by remoteLocal.
                return dataSource.getCloudVideo(total, deviceSerial, channelNo, videoType, searchDate);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                // Local-into-remote chain. For example, a null local result reaches rawRemote as
                // null, and the remote list is still what is returned.
                return wrap(rawRemote(rawLocal(null)));
            }

            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                // Remote-into-local chain. The local store's return value is the result, and a
                // remote exception means the local store is never read.
                return wrap(rawLocal(rawRemote(null)));
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 获取云视频详情
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param seqIds       请求的云视频文件
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideoDetail(final String deviceSerial, final int channelNo, final List<CloudFile> seqIds) {
        // Detail lookup for the given CloudFile list, chained local to remote like the other
        // CloudFile reads. The same seqIds reference is handed to both data sources on every call.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> localData = rawLocal(null);
                        // The local details become the total argument of the remote call, and only
                        // the remote result is reported to the listener.
                        List<CloudFile> remoteData = rawRemote(localData);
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
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The inherited remote() produces this value. seqIds takes part only if
                        // that implementation calls rawRemote.
                        List<CloudFile> data = remote();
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

            // Two-phase delivery of details: local first through onLocal, then the remote list
            // computed from it through onRemote.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        List<CloudFile> remoteData = rawRemote(localData);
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

            // seqIds is captured when the factory is called. Later changes to that list before the
            // task runs are seen by both sources.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudVideoDetail(total, deviceSerial, channelNo, seqIds);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // Local details are looked up with the same seqIds, with total as the list passed
                // in by the chained caller.
                return dataSource.getCloudVideoDetail(total, deviceSerial, channelNo, seqIds);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                // Chain: rawLocal(null) feeds rawRemote, whose wrapped result is returned.
                return wrap(rawRemote(rawLocal(null)));
            }

            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                // Reverse chain: the remote details feed rawLocal, whose wrapped result is
                // returned.
                return wrap(rawLocal(rawRemote(null)));
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 获取云视频列表
     *
     * @param deviceSerial 云视频文件的设备序列号
     * @param channelNo    云视频文件的通道号
     * @param pageSize     查询的条数
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> getCloudVideoList(final String deviceSerial, final int channelNo, final int pageSize) {
        // Network-only listing. There is no rawLocal override, so every path below calls
        // rawRemote, and pageSize reaches only the remote source.
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // No local lookup comes before this call, unlike the other read requests.
                        List<CloudFile> remoteData = rawRemote(null);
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
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Reports the inherited remote() value directly, without wrap().
                        List<CloudFile> data = remote();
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

            // The flow variant posts only onRemote. onLocal is never called for this request.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> remoteData = rawRemote(null);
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

            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                // pageSize is passed through unchanged. The total argument is unused.
                return dataSource.getCloudVideoList(deviceSerial, channelNo, pageSize);
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Despite its name, this returns the wrapped remote list in both branches, whether it
            // is populated, empty or null.
            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                List<CloudFile> remoteData = rawRemote(null);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // The same body as localRemote, so both orderings make a single remote call.
            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                List<CloudFile> remoteData = rawRemote(null);
                if (remoteData != null && remoteData.size() > 0) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 保存云活动
     *
     * @param cloudActivityInfo model
     */
    public static DataRequest<Boolean, Exception> saveCloudActivity(final CloudActivityInfo cloudActivityInfo) {
        // Local-only save. rawLocal writes the activity to the store and returns true. rawRemote
        // is not overridden here, so any network step comes from the base class.
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The Boolean from rawLocal is ignored. Success is reported as a literal
                        // true with From.LOCAL once the write returns without throwing.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The value of remote() is discarded. The listener receives null as the
                        // result, tagged From.REMOTE.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The flow variant posts only onLocal(true). onRemote is never invoked.
            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(true));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean remote() throws Exception {
                return super.remote();
            }

            // Writes through a fresh CloudRealmDataSource. The total argument is unused and the
            // return is always true, so failure shows up only as an exception.
            @Override
            public final Boolean rawLocal(Boolean total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                dataSource.saveCloudActivity(cloudActivityInfo);
                return true;
            }

            // Both ordering methods do the same single local write, so get(), localRemote() and
            // remoteLocal() behave identically here.
            @Override
            public final Boolean localRemote() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean get() throws Exception {
                return remoteLocal();
            }
        };
    }

    /**
     * 保存云活动列表
     *
     * @param cloudActivityInfos models
     */
    public static DataRequest<Boolean, Exception> saveCloudActivity(final List<CloudActivityInfo> cloudActivityInfos) {
        // List overload of the local-only activity save. The whole list is handed to the store in
        // one call and captured by reference, so changes made to it before the task runs are what
        // get written.
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // A single store call saves every element. An exception from it means
                        // onError, not a partial true.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // As with the single-object save, the remote() value is dropped and the
                        // listener receives null.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow variant posts onLocal(true) after the write, with no remote
                        // phase.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(true));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean remote() throws Exception {
                return super.remote();
            }

            // Passes the list unchanged to the store's list overload of saveCloudActivity and
            // always returns true.
            @Override
            public final Boolean rawLocal(Boolean total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                dataSource.saveCloudActivity(cloudActivityInfos);
                return true;
            }

            // Identical to remoteLocal: one local write, then true.
            @Override
            public final Boolean localRemote() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean get() throws Exception {
                return remoteLocal();
            }
        };
    }

    /**
     * 保存云视频文件
     *
     * @param cloudFiles 云视频文件
     */
    public static DataRequest<Boolean, Exception> saveCloudFile(final List<CloudFile> cloudFiles) {
        // Stores a list of CloudFile objects locally, using the same local-only scheme as the
        // activity saves.
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The write happens on the executor task. true is posted only after
                        // saveCloudFile returns.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote() value is discarded and null is reported.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow variant reports only the local write.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(true));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean remote() throws Exception {
                return super.remote();
            }

            // cloudFiles is passed through exactly as given, including null or empty. How those
            // are handled is left to CloudRealmDataSource.saveCloudFile.
            @Override
            public final Boolean rawLocal(Boolean total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                dataSource.saveCloudFile(cloudFiles);
                return true;
            }

            // Both orderings perform the one local write and return true.
            @Override
            public final Boolean localRemote() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean get() throws Exception {
                return remoteLocal();
            }
        };
    }

    /**
     * 获取所有活动信息
     * <p>
     * 优先本地，本地无，则请求网络
     *
     * @param deviceSerial 设备序列号
     * @return getter
     */
    public static DataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException> getCloudActivity(final String deviceSerial) {
        // Activity map for one device, keyed by String. It is local-first, and any non-null map,
        // including an empty one, counts as a hit.
        return new BaseDataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Example: an empty map from the store is non-null, so it is reported as
                        // From.LOCAL and the network is never queried.
                        Map<String, CloudActivityInfo> localData = rawLocal(null);
                        // 优先本地
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // Reached only for a null local map. The remote map is reported even if it
                        // is null.
                        Map<String, CloudActivityInfo> remoteData = rawRemote(null);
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
            public final void asyncRemote(final AsyncListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The inherited remote() supplies the map, passed on unwrapped.
                        Map<String, CloudActivityInfo> data = remote();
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

            // Posts the local map, possibly null, then queries the network regardless and posts
            // the remote map.
            @Override
            public final void asyncGet(final AsyncFlowListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        Map<String, CloudActivityInfo> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        Map<String, CloudActivityInfo> remoteData = rawRemote(null);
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

            // Only deviceSerial reaches the remote source. There is no channel parameter for this
            // map request.
            @Override
            public final Map<String, CloudActivityInfo> rawRemote(Map<String, CloudActivityInfo> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerial);
            }

            @Override
            public final Map<String, CloudActivityInfo> rawLocal(Map<String, CloudActivityInfo> total) {
                // Local map lookup for the same serial, with total ignored.
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerial);
            }

            @Override
            public final Map<String, CloudActivityInfo> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // A non-null local map, empty or not, is returned. Otherwise the remote map is wrapped
            // and returned, null included.
            @Override
            public final Map<String, CloudActivityInfo> localRemote() throws VideoGoNetSDKException {
                Map<String, CloudActivityInfo> localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                Map<String, CloudActivityInfo> remoteData = rawRemote(localData);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // Remote first. A null remote map falls back to the local one, and a thrown exception
            // skips the fallback.
            @Override
            public final Map<String, CloudActivityInfo> remoteLocal() throws VideoGoNetSDKException {
                Map<String, CloudActivityInfo> remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                Map<String, CloudActivityInfo> localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final Map<String, CloudActivityInfo> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 获取所有活动信息
     * <p>
     * 优先本地，本地无，则请求网络
     *
     * @param deviceSerials 设备序列号列表
     * @return getter
     */
    public static DataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException> getCloudActivity(final List<String> deviceSerials) {
        // Batch form taking a list of serials. It follows the same local-first, non-null rule as
        // the single-serial map request, with the list passed by reference to whichever source is
        // read.
        return new BaseDataRequest<Map<String, CloudActivityInfo>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // A non-null local map ends the task below even if it lacks entries for
                        // some of the requested serials.
                        Map<String, CloudActivityInfo> localData = rawLocal(null);
                        // 优先本地
                        if (localData != null) {
                            if (listener != null) {
                                runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                            }
                            return;
                        }
                        // The remote map is requested for the whole serial list when the local
                        // store returned null.
                        Map<String, CloudActivityInfo> remoteData = rawRemote(null);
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
            public final void asyncRemote(final AsyncListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The inherited remote() supplies the value, passed on unwrapped.
                        Map<String, CloudActivityInfo> data = remote();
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

            // Two callbacks in order, onLocal then onRemote, each possibly carrying null.
            @Override
            public final void asyncGet(final AsyncFlowListener<Map<String, CloudActivityInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        Map<String, CloudActivityInfo> localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                        Map<String, CloudActivityInfo> remoteData = rawRemote(null);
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

            // deviceSerials goes to the remote source as one list.
            @Override
            public final Map<String, CloudActivityInfo> rawRemote(Map<String, CloudActivityInfo> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerials);
            }

            @Override
            public final Map<String, CloudActivityInfo> rawLocal(Map<String, CloudActivityInfo> total) {
                // The local store receives the same list and ignores total.
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudActivity(deviceSerials);
            }

            @Override
            public final Map<String, CloudActivityInfo> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Local-first: a non-null local map wins. Otherwise the remote map is wrapped and
            // returned whether or not it is null.
            @Override
            public final Map<String, CloudActivityInfo> localRemote() throws VideoGoNetSDKException {
                Map<String, CloudActivityInfo> localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                Map<String, CloudActivityInfo> remoteData = rawRemote(localData);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            // Network-first with a null-only fallback to the local map.
            @Override
            public final Map<String, CloudActivityInfo> remoteLocal() throws VideoGoNetSDKException {
                Map<String, CloudActivityInfo> remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                Map<String, CloudActivityInfo> localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final Map<String, CloudActivityInfo> get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }

    /**
     * 保存云视频录像
     */
    public static DataRequest<Boolean, Exception> saveCloudVideoRecord(final CloudVideoRecord cloudVideoRecord) {
        // Local-only save of one CloudVideoRecord, using the same scheme as the other saves: a
        // write to the store, then a literal true.
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // Any exception from the store write reaches onError through the catch of
                        // Exception.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote() value is discarded, and the listener receives null tagged
                        // From.REMOTE.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow variant posts only onLocal(true).
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(true));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean remote() throws Exception {
                return super.remote();
            }

            // The record goes unchanged to saveCloudVideoRecord. The result is always true, and
            // total is unused.
            @Override
            public final Boolean rawLocal(Boolean total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                dataSource.saveCloudVideoRecord(cloudVideoRecord);
                return true;
            }

            // Both orderings do the one local write.
            @Override
            public final Boolean localRemote() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean get() throws Exception {
                return remoteLocal();
            }
        };
    }

    /**
     * Deletes the given files for a device channel, remote first. The remote source's returned
     * list is passed as total into the local delete, and the local return is what get() and
     * asyncGet report.
     */
    public static DataRequest<List<CloudFile>, VideoGoNetSDKException> deleteCloudFile(final List<CloudFile> cloudFiles, final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<CloudFile>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // rawRemote receives null as total. Its result becomes rawLocal's first
                        // argument, so the local delete runs only after the remote delete returns.
                        List<CloudFile> remoteData = rawRemote(null);
                        List<CloudFile> localData = rawLocal(remoteData);
                        if (listener != null) {
                            // Tagged From.LOCAL because the value comes from the local delete that
                            // took the remote list as input.
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The inherited remote() supplies the value. No code on this path runs the
                        // local delete.
                        List<CloudFile> data = remote();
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

            // The flow variant posts the remote delete's result, then feeds that same list into
            // the local delete and posts its result.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<CloudFile>, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        List<CloudFile> remoteData = rawRemote(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onRemote(wrap(remoteData)));
                        }
                        List<CloudFile> localData = rawLocal(remoteData);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (VideoGoNetSDKException e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final List<CloudFile> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // The chained total list and the files to delete both go to the remote source, in that
            // order, along with the serial and channel.
            @Override
            public final List<CloudFile> rawRemote(List<CloudFile> total) throws VideoGoNetSDKException {
                CloudRemoteDataSource remoteDataSource = new CloudRemoteDataSource(getInstance());
                return remoteDataSource.deleteCloudFile(total, cloudFiles, deviceSerial, channelNo);
            }

            @Override
            public final List<CloudFile> rawLocal(List<CloudFile> total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                // The local delete receives the remote list as total on the get() and asyncGet
                // paths.
                return dataSource.deleteCloudFile(total, cloudFiles, deviceSerial, channelNo);
            }

            // Reverse chain: the local delete runs first with null total, and its return is passed
            // to the remote delete. The remote return is the result, and the local delete is not
            // undone if the remote one throws.
            @Override
            public final List<CloudFile> localRemote() throws VideoGoNetSDKException {
                List<CloudFile> localData = rawLocal(null);
                List<CloudFile> remoteData = rawRemote(localData);
                return wrap(remoteData);
            }

            // Remote delete first, then the local delete given its list. A remote exception leaves
            // the local store untouched.
            @Override
            public final List<CloudFile> remoteLocal() throws VideoGoNetSDKException {
                List<CloudFile> remoteData = rawRemote(null);
                List<CloudFile> localData = rawLocal(remoteData);
                return wrap(localData);
            }

            @Override
            public final List<CloudFile> get() throws VideoGoNetSDKException {
                return remoteLocal();
            }
        };
    }

    /**
     * Local-only removal of files for the listed dates. Like the saves, it overrides no rawRemote
     * and returns true once the store call returns.
     */
    public static DataRequest<Boolean, Exception> deleteExpiredCloudFile(final String deviceSerial, final int channelNo, final List<String> searchDates) {
        return new BaseDataRequest<Boolean, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The whole date list is handled by one store call. true is posted only if
                        // that call does not throw.
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(true, From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(final AsyncListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote() value is dropped and null is reported.
                        remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(null, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The flow variant posts only onLocal(true).
                        rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(true));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final Boolean remote() throws Exception {
                return super.remote();
            }

            // searchDates may hold several days and goes to the store in one call. The return is
            // always true, and total is unused.
            @Override
            public final Boolean rawLocal(Boolean total) {
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                dataSource.deleteExpiredCloudFile(deviceSerial, channelNo, searchDates);
                return true;
            }

            // Both orderings perform the single local delete and return true.
            @Override
            public final Boolean localRemote() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean remoteLocal() throws Exception {
                rawLocal(null);
                return true;
            }

            @Override
            public final Boolean get() throws Exception {
                return remoteLocal();
            }
        };
    }

    /**
     * 获取云视频文件录像时间戳和视频标签
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param searchDate   查询日期
     * @return getter
     */
    public static DataRequest<CloudVideoRecord, Exception> getCloudVideoRecord(final String deviceSerial, final int channelNo, final String searchDate) {
        // Local-only read of a stored CloudVideoRecord for a date. There is no rawRemote override,
        // and asyncGet and the flow variant post only the local value, null included.
        return new BaseDataRequest<CloudVideoRecord, Exception>() {
            @Override
            public final void asyncGet(final AsyncListener<CloudVideoRecord, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        // A missing record is still delivered as wrap(null) tagged From.LOCAL, not
                        // as an error.
                        CloudVideoRecord localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(wrap(localData), From.LOCAL));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The one path here that can leave the local store, and it depends entirely on the
            // inherited remote().
            @Override
            public final void asyncRemote(final AsyncListener<CloudVideoRecord, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        CloudVideoRecord data = remote();
                        if (listener != null) {
                            runOnUiThread(() -> listener.onResult(data, From.REMOTE));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            // The flow variant posts onLocal only. onRemote is never called.
            @Override
            public final void asyncGet(final AsyncFlowListener<CloudVideoRecord, Exception> listener) {
                mExecutor.execute(() -> {
                    try {
                        CloudVideoRecord localData = rawLocal(null);
                        if (listener != null) {
                            runOnUiThread(() -> listener.onLocal(wrap(localData)));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            runOnUiThread(() -> listener.onError(e));
                        }
                    }
                });
            }

            @Override
            public final CloudVideoRecord rawLocal(CloudVideoRecord total) {
                // Each read builds a fresh local data source and ignores total.
                CloudRealmDataSource dataSource = new CloudRealmDataSource(getInstance());
                return dataSource.getCloudVideoRecord(deviceSerial, channelNo, searchDate);
            }

            @Override
            public final CloudVideoRecord remote() throws Exception {
                return super.remote();
            }

            // Returns the wrapped local record in both branches. localRemote and remoteLocal are
            // identical here and never call a remote source.
            @Override
            public final CloudVideoRecord localRemote() throws Exception {
                CloudVideoRecord localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final CloudVideoRecord remoteLocal() throws Exception {
                CloudVideoRecord localData = rawLocal(null);
                if (localData != null) {
                    return wrap(localData);
                }
                return wrap(localData);
            }

            @Override
            public final CloudVideoRecord get() throws Exception {
                return localRemote();
            }
        };
    }

    /**
     * 激活云活动
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param activityId   活动ID
     * @param serviceJson  服务信息
     */
    public static DataRequest<CloudActivateInfo, VideoGoNetSDKException> getCloudActivityActivate(final String deviceSerial, final int channelNo, final int activityId, final String serviceJson) {
        // Network-only activation call for an activity on a channel. serviceJson is passed as a
        // String to the remote source, and no local store is read or written by this request.
        return new BaseDataRequest<CloudActivateInfo, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<CloudActivateInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The remote activation runs on the executor, and its wrapped result is
                        // posted even when it is null.
                        CloudActivateInfo remoteData = rawRemote(null);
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
            public final void asyncRemote(final AsyncListener<CloudActivateInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        // The inherited remote() supplies the value, passed on unwrapped.
                        CloudActivateInfo data = remote();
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

            // The flow variant posts only onRemote. There is no local phase.
            @Override
            public final void asyncGet(final AsyncFlowListener<CloudActivateInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(() -> {
                    try {
                        CloudActivateInfo remoteData = rawRemote(null);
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

            @Override
            public final CloudActivateInfo rawRemote(CloudActivateInfo total) throws VideoGoNetSDKException {
                // Each call builds a fresh remote data source and passes all four arguments. The
                // total argument is unused.
                CloudRemoteDataSource dataSource = new CloudRemoteDataSource(getInstance());
                return dataSource.getCloudActivityActivate(deviceSerial, channelNo, activityId, serviceJson);
            }

            @Override
            public final CloudActivateInfo remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Both branches return the wrapped remote value, null included, so localRemote,
            // remoteLocal and get() each reduce to one call of the remote activation method.
            @Override
            public final CloudActivateInfo localRemote() throws VideoGoNetSDKException {
                CloudActivateInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final CloudActivateInfo remoteLocal() throws VideoGoNetSDKException {
                CloudActivateInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                }
                return wrap(remoteData);
            }

            @Override
            public final CloudActivateInfo get() throws VideoGoNetSDKException {
                return localRemote();
            }
        };
    }
}
