/*
 * Builds one DataRequest per cat eye operation. Each is a BaseDataRequest tagged READ or WRITE.
 * Requests that override rawRemote create a new CatEyeRemoteDataSource bound to the singleton
 * repository and call the matching method, ignoring the total argument. Void server calls are
 * turned into true, and a VideoGoNetSDKException from the remote side propagates out of rawRemote.
 * Listeners are added to and removed from the singleton through the static helpers.
 */
package com.videogo.data.cateye;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.cateye.impl.CatEyeRealmDataSource;
import com.videogo.data.cateye.impl.CatEyeRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;

import java.util.List;

/**
 * Repository of CatEyeDataSource: one DataRequest per method, run against CatEyeRealmDataSource and
 * CatEyeRemoteDataSource.
 */
public class CatEyeRepository extends BaseRepository {

    /**
     * volatile makes the double-checked getInstance publish a fully built repository to other
     * threads.
     */
    public static volatile CatEyeRepository mInstance;

    /**
     * Created lazily on first use. The lock is only taken while the instance is still null.
     */
    public static CatEyeRepository getInstance() {
        if (mInstance == null) {
            synchronized (CatEyeRepository.class) {
                if (mInstance == null) {
                    mInstance = new CatEyeRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null listener is ignored, so callers need not check before registering.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    /**
     * Mirrors registerListener; a null listener is ignored here too.
     */
    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    public static DataRequest<Boolean, Exception> saveEnableFaceservice(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
        };
    }

    /**
     * A WRITE request that returns true once the remote call completes without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> callingNoDisturb(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // A fresh remote source is built on every run, so each call gets its API proxy
                // from RetrofitFactory at that moment.
                new CatEyeRemoteDataSource(getInstance()).callingNoDisturb(deviceSerial, channelNo);
                return true;
            }
        };
    }

    /**
     * The address fields are forwarded unchanged. The result is true when the server call does not
     * throw.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDeviceAddress(final String deviceSerial, final String country, final String province, final String city, final String district, final String street, final String longitude, final String latitude) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new CatEyeRemoteDataSource(getInstance()).saveDeviceAddress(deviceSerial, country, province, city, district, street, longitude, latitude);
                return true;
            }
        };
    }

    /**
     * The Boolean comes straight from the server's freeOpen flag.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> checkFreeopen(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                return new CatEyeRemoteDataSource(getInstance()).checkFreeopen(deviceSerial, channelNo);
            }
        };
    }

    /**
     * type is passed through to the server, and the service info it returns becomes the result.
     */
    public static DataRequest<FaceServiceInfo, VideoGoNetSDKException> enableFaceservice(final String deviceSerial, final int channelNo, final int type) {
        return new BaseDataRequest<FaceServiceInfo, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public FaceServiceInfo rawRemote(FaceServiceInfo total) throws VideoGoNetSDKException {
                return new CatEyeRemoteDataSource(getInstance()).enableFaceservice(deviceSerial, channelNo, type);
            }
        };
    }

    /**
     * The server's reply carries nothing used here, so success is reported as true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> enableDeviceCloudService(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                new CatEyeRemoteDataSource(getInstance()).enableDeviceCloudService(deviceSerial, channelNo);
                return true;
            }
        };
    }

    /**
     * Corrects a member's detection for the given face token and returns the analysis data from
     * the server's response.
     */
    public static DataRequest<AnalysisData, VideoGoNetSDKException> correctMemberErrorDetection(final String faceToken) {
        return new BaseDataRequest<AnalysisData, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public AnalysisData rawRemote(AnalysisData total) throws VideoGoNetSDKException {
                return new CatEyeRemoteDataSource(getInstance()).correctMemberErrorDetection(faceToken);
            }
        };
    }

    /**
     * Paged by limit and offset; the list is whatever the server returns for that page.
     */
    public static DataRequest<List<DetectionRecordInfo>, VideoGoNetSDKException> faceDetectRecordsForAlarm(final int limit, final int offset, final String deviceSerial, final int channelNo, final String requestBussId, final int shareStatu) {
        return new BaseDataRequest<List<DetectionRecordInfo>, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public List<DetectionRecordInfo> rawRemote(List<DetectionRecordInfo> total) throws VideoGoNetSDKException {
                return new CatEyeRemoteDataSource(getInstance()).faceDetectRecordsForAlarm(limit, offset, deviceSerial, channelNo, requestBussId, shareStatu);
            }
        };
    }

    /**
     * Unlike the other requests, the whole response object is the result, not one field of it.
     */
    public static DataRequest<HomeCatEyeInfoResp, VideoGoNetSDKException> getHomeCatEyeInfos(final String deviceSerial, final String groupId, final int channelNo) {
        return new BaseDataRequest<HomeCatEyeInfoResp, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public HomeCatEyeInfoResp rawRemote(HomeCatEyeInfoResp total) throws VideoGoNetSDKException {
                return new CatEyeRemoteDataSource(getInstance()).getHomeCatEyeInfos(deviceSerial, groupId, channelNo);
            }
        };
    }
}

