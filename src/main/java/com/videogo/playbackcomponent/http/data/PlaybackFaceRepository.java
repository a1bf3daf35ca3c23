/*
 * Hands out requests for face data whose work is deferred. getInstance builds one shared
 * repository with double-checked locking. Each static method captures its arguments in an
 * anonymous BaseDataRequest. That request's rawLocal builds a PlaybackFaceRealmDataSource and its
 * rawRemote builds a PlaybackFaceRemoteDataSource, both over the shared repository. Nothing is
 * read when the request is created, only when one of these hooks is invoked, and each hook call
 * creates a new data source object.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo;
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp;
import com.videogo.playbackcomponent.http.data.impl.PlaybackFaceRealmDataSource;
import com.videogo.playbackcomponent.http.data.impl.PlaybackFaceRemoteDataSource;

import java.util.List;

/**
 * Repository for the face data of playback filtering (PlaybackFaceDataSource). Each static method
 * returns a request that reads the local source and the remote source of the data source pair.
 */
public class PlaybackFaceRepository extends BaseRepository {
    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    public static volatile PlaybackFaceRepository mInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PlaybackFaceRepository getInstance() {
        if (mInstance == null) {
            synchronized (PlaybackFaceRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlaybackFaceRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从云端获取动态图片列表（全部分页）
     */
    public static DataRequest<List<FaceDynamicInfo>, Exception> getCloudFaceDetectAll(final String subSerial, final int channel) {
        return new BaseDataRequest<List<FaceDynamicInfo>, Exception>() {
            // The total argument is ignored. The result comes only from the local source for the
            // captured subSerial and channel.
            @Override
            public List<FaceDynamicInfo> rawLocal(List<FaceDynamicInfo> total) {
                return new PlaybackFaceRealmDataSource(getInstance()).getCloudFaceDetectAll(subSerial, channel);
            }

            // This hook does not catch, so any exception from the remote source reaches the caller
            // unchanged.
            @Override
            public List<FaceDynamicInfo> rawRemote(List<FaceDynamicInfo> total) throws Exception {
                return new PlaybackFaceRemoteDataSource(getInstance()).getCloudFaceDetectAll(subSerial, channel);
            }
        };
    }

    /**
     * 从设备端获取Group信息
     */
    public static DataRequest<DeviceFaceInfoResp, Exception> getDeviceFaceInfo(final String subSerial, final int channel,
                                                                              final int shareStatus) {
        // shareStatus is passed unchanged to both sources, together with subSerial and channel.
        return new BaseDataRequest<DeviceFaceInfoResp, Exception>() {
            @Override
            public DeviceFaceInfoResp rawLocal(DeviceFaceInfoResp total) {
                return new PlaybackFaceRealmDataSource(getInstance()).getDeviceFaceInfo(subSerial, channel, shareStatus);
            }

            @Override
            public DeviceFaceInfoResp rawRemote(DeviceFaceInfoResp total) throws Exception {
                return new PlaybackFaceRemoteDataSource(getInstance()).getDeviceFaceInfo(subSerial, channel, shareStatus);
            }
        };
    }
}
