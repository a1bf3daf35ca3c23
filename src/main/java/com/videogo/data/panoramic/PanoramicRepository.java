/*
 * Wraps the v3 panoramic endpoints of a device as DataRequest objects: read the panoramic info,
 * ask for a new picture to be collected, upload a picture file, turn the camera to an x, y point
 * and mark a detector on the picture. Each request has only a remote step, which gets a service
 * from api() and runs the call synchronously. The write requests carry MethodType.WRITE, and those
 * whose response has no payload return true once execute returns without throwing.
 */
package com.videogo.data.panoramic;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.panoramic.PanoramicInfo;
import com.videogo.model.v3.panoramic.PicInfo;

import java.io.File;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The panoramic picture of a PTZ camera: collecting it (with its progress), uploading it, turning
 * the camera to a point of it and marking detectors on it.
 */
public class PanoramicRepository extends BaseRepository {

    public interface PanoramicApi {
        @GET("v3/devices/{deviceSerial}/panoramic")
        OblatixCall<PanoramicResp> getPanoramicInfo(@Path("deviceSerial") String deviceSerial);

        @POST("v3/devices/{deviceSerial}/panoramic/collect")
        OblatixCall<BaseRespV3> collectPanoramicPic(@Path("deviceSerial") String deviceSerial);

        /**
         * Multipart upload. The part name embeds a filename directive, so the file goes out as
         * field pic named panoramic.jpg whatever the local file is called. How the File becomes a
         * request body depends on the converters RetrofitFactory sets up.
         */
        @Multipart
        @POST("v3/devices/{deviceSerial}/panoramic/pic")
        OblatixCall<PicResp> uploadPanoramicPic(@Path("deviceSerial") String deviceSerial,
                                                @Part("pic\"; filename=\"panoramic.jpg") File pic);

        /**
         * x and y are posted as form strings exactly as given, so the caller decides their format.
         */
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/panoramic/position")
        OblatixCall<BaseRespV3> operatePanoramic(@Path("deviceSerial") String deviceSerial,
                                                 @Field("x") String x,
                                                 @Field("y") String y);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/panoramic/detector")
        OblatixCall<BaseRespV3> markCoordinate(@Path("deviceSerial") String deviceSerial,
                                               @Field("detectorSerial") String detectorSerial,
                                               @Field("x") String x,
                                               @Field("y") String y,
                                               @Field("operate") int operate);
    }

    public static class PanoramicResp extends BaseRespV3 {
        public PanoramicInfo panoramicInfo;
    }

    public static class PicResp extends BaseRespV3 {
        public PicInfo picInfo;
    }

    /**
     * Each request asks RetrofitFactory.createV3 for a client and creates the service from it on
     * demand.
     */
    private static PanoramicApi api() {
        return RetrofitFactory.createV3().create(PanoramicApi.class);
    }

    public static DataRequest<PanoramicInfo, VideoGoNetSDKException> getPanoramicInfo(final String deviceSerial) {
        return new BaseDataRequest<PanoramicInfo, VideoGoNetSDKException>() {
            @Override
            public PanoramicInfo rawRemote(PanoramicInfo total) throws VideoGoNetSDKException {
                // Returns the panoramicInfo field as sent, which may be null when absent.
                return api().getPanoramicInfo(deviceSerial).execute().panoramicInfo;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> collectPanoramicPic(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // This call only asks for collection, and its response carries no picture.
                api().collectPanoramicPic(deviceSerial).execute();
                return true;
            }
        };
    }

    public static DataRequest<PicInfo, VideoGoNetSDKException> uploadPanoramicPic(final String deviceSerial, final File pic) {
        return new BaseDataRequest<PicInfo, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public PicInfo rawRemote(PicInfo total) throws VideoGoNetSDKException {
                // Returns the PicInfo describing the uploaded picture, or null when the response
                // omits it.
                return api().uploadPanoramicPic(deviceSerial, pic).execute().picInfo;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> operatePanoramic(final String deviceSerial, final String x, final String y) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                api().operatePanoramic(deviceSerial, x, y).execute();
                return true;
            }
        };
    }

    /**
     * detectorSerial, x, y and operate are posted together in one form-encoded PUT, and the
     * request returns true once the server accepts it.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> markCoordinate(final String deviceSerial, final String detectorSerial,
                                                                             final String x, final String y, final int operate) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                api().markCoordinate(deviceSerial, detectorSerial, x, y, operate).execute();
                return true;
            }
        };
    }
}
