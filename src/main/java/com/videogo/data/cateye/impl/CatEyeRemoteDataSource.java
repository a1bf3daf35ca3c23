/*
 * Implements CatEyeDataSource against the server through a CatEyeApi proxy that is created once
 * per instance from RetrofitFactory.createV3(). Each method builds a call and runs it with
 * execute(), which returns the response object on the caller's thread. Where one is needed, the
 * method then unwraps a single field of that response. Failures reach the caller as the declared
 * VideoGoNetSDKException. saveEnableFaceservice makes no call at all.
 */
package com.videogo.data.cateye.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.cateye.CatEyeDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CatEyeApi;
import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;

import java.util.List;

/**
 * Cat eye interfaces on the server.
 */
public class CatEyeRemoteDataSource extends BaseDataSource implements CatEyeDataSource {

    /**
     * Built in the constructor. Because the repository creates a new source for each request, each
     * request also gets a new proxy.
     */
    public CatEyeApi mCatEyeApi;

    public CatEyeRemoteDataSource(BaseRepository repository) {
        super(repository);
        mCatEyeApi = RetrofitFactory.createV3().create(CatEyeApi.class);
    }

    @Unimplemented
    @Override
    public void saveEnableFaceservice(String deviceSerial, int channelNo) {
    }

    @Override
    public void callingNoDisturb(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The third argument is always 1 here; callers cannot choose it.
        mCatEyeApi.callingNoDisturb(deviceSerial, channelNo, 1).execute();
    }

    @Override
    public void saveDeviceAddress(String deviceSerial, String country, String province, String city, String district,
                                  String street, String longitude, String latitude) throws VideoGoNetSDKException {
        // Location values are sent as strings, exactly as given.
        mCatEyeApi.saveDeviceAddress(deviceSerial, country, province, city, district, street, longitude, latitude).execute();
    }

    @Override
    public boolean checkFreeopen(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Only the freeOpen flag of the response is kept.
        return mCatEyeApi.checkFreeopen(deviceSerial, channelNo).execute().freeOpen;
    }

    @Override
    public FaceServiceInfo enableFaceservice(String deviceSerial, int channelNo, int type) throws VideoGoNetSDKException {
        // The response is unwrapped to its faceServiceInfo field.
        return mCatEyeApi.enableFaceservice(deviceSerial, channelNo, type).execute().faceServiceInfo;
    }

    @Override
    public void enableDeviceCloudService(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The response is read for success only; nothing from it is returned.
        mCatEyeApi.enableDeviceCloudService(deviceSerial, channelNo).execute();
    }

    @Override
    public AnalysisData correctMemberErrorDetection(String faceToken) throws VideoGoNetSDKException {
        return mCatEyeApi.correctMemberErrorDetection(faceToken).execute().analysisData;
    }

    @Override
    public List<DetectionRecordInfo> faceDetectRecordsForAlarm(int limit, int offset, String deviceSerial, int channelNo,
                                                               String requestBussId, int shareStatu) throws VideoGoNetSDKException {
        // The paging and filter values are passed through unchanged; only the detectionRecords
        // list is kept from the response.
        return mCatEyeApi.faceDetectRecordsForAlarm(limit, offset, deviceSerial, channelNo, requestBussId, shareStatu)
                .execute().detectionRecords;
    }

    @Override
    public HomeCatEyeInfoResp getHomeCatEyeInfos(String deviceSerial, String groupId, int channelNo) throws VideoGoNetSDKException {
        // The response object is returned whole.
        return mCatEyeApi.getHomeCatEyeInfos(deviceSerial, groupId, channelNo).execute();
    }
}
