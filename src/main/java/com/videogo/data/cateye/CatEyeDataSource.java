/*
 * Declares the cat-eye device operations as one interface, and the DataSource annotation names a
 * Realm-backed local implementation class and a remote one. Each method carries a Method
 * annotation, with two of them marked WRITE. Every method except saveEnableFaceservice declares
 * VideoGoNetSDKException. Some parameters also carry Retrofit Field and Query names.
 */
package com.videogo.data.cateye;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.cateye.impl.CatEyeRealmDataSource;
import com.videogo.data.cateye.impl.CatEyeRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.Query;

@DataSource(local = CatEyeRealmDataSource.class, remote = CatEyeRemoteDataSource.class)
public interface CatEyeDataSource {

    @Method(MethodType.WRITE)
    void saveEnableFaceservice(
            String deviceSerial,
            int channelNo);

    @Method(MethodType.WRITE)
    void callingNoDisturb(
            String deviceSerial,
            int channelNo) throws VideoGoNetSDKException;

    /**
     * Longitude and latitude are passed as strings alongside the address parts, so callers format
     * the coordinates themselves before the call.
     */
    @Method
    void saveDeviceAddress(
            String deviceSerial,
            String country,
            String province,
            String city,
            String district,
            String street,
            String longitude,
            String latitude) throws VideoGoNetSDKException;

    @Method
    boolean checkFreeopen(
            String deviceSerial,
            int channelNo) throws VideoGoNetSDKException;

    @Method
    FaceServiceInfo enableFaceservice(
            String deviceSerial,
            int channelNo,
            int type) throws VideoGoNetSDKException;

    @Method
    void enableDeviceCloudService(
            String deviceSerial,
            int channelNo) throws VideoGoNetSDKException;

    @Method
    AnalysisData correctMemberErrorDetection(
            @Field("faceToken") String faceToken) throws VideoGoNetSDKException;


    /**
     * Pages through records, with limit as the page size and offset as the number of records to
     * skip; for example, limit 20 and offset 40 asks for the third page of 20.
     */
    @Method
    List<DetectionRecordInfo> faceDetectRecordsForAlarm(
            @Query("limit") int limit, @Query("offset") int offset,
            @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
            @Query("requestBussId") String requestBussId, @Query("shareStatus") int shareStatu) throws VideoGoNetSDKException;

    /**
     * Takes groupId as a string between the serial and channelNo, while the other methods that
     * take both put channelNo straight after the serial.
     */
    @Method
    HomeCatEyeInfoResp getHomeCatEyeInfos(
            String deviceSerial, String groupId, int channelNo) throws VideoGoNetSDKException;
}
