/*
 * Declares, for Retrofit, the v3 device and camera group endpoints. Each method turns its
 * arguments into one request: @Path values fill the URL placeholders, @Query values form the query
 * string and @Field values form a URL-encoded body. It returns an OblatixCall typed by the reply
 * it expects. The nested classes at the end are reply shapes that add a single payload field to
 * BaseRespV3. The interface keeps no state, and each call stands alone.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.BabyMachineInfoResp;
import com.videogo.http.bean.v3.device.BroadCastInfoResp;
import com.videogo.http.bean.v3.device.CanLinkedCameraResp;
import com.videogo.http.bean.v3.device.CaptureInfoResp;
import com.videogo.http.bean.v3.device.DeviceBatchStatusListResp;
import com.videogo.http.bean.v3.device.DeviceConfigurationResp;
import com.videogo.http.bean.v3.device.DeviceListResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.EncryptKeyResp;
import com.videogo.http.bean.v3.device.LinkedCameraResp;
import com.videogo.http.bean.v3.device.SearchDeviceResp;
import com.videogo.http.bean.v3.device.SearchMonthRecordsResp;
import com.videogo.http.bean.v3.device.StoryUnreadCountResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.UpgradePackageInfoResp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.alarm.AlarmTrusteeShip;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.model.v3.device.TicketInfo;
import com.videogo.model.v3.device.VTMInfo;

import java.io.File;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The v3 device interfaces: device lists and their filters (the filter parameter names the
 * DeviceFilter constants whose data the reply carries, comma separated), camera groups, device
 * settings and controls.
 */
public interface DeviceApi {

    /**
     * One page of the devices of a group (offset and limit in devices); page.hasNext tells
     * whether more follow.
     */
    @GET("v3/devices/list")
    OblatixCall<DeviceListResp> getDeviceInfoList(@Query("groupId") int groupId,
                                                  @Query("limit") int limit,
                                                  @Query("offset") int offset,
                                                  @Query("filter") String filter);

    /**
     * The devices of the serials, comma separated.
     */
    @GET("v3/devices/info")
    OblatixCall<DeviceListResp> getDeviceInfo(@Query("deviceSerials") String deviceSerials,
                                              @Query("filter") String filter);

    /**
     * Takes no device identifier, only the filter; a null filter is dropped from the query by
     * Retrofit.
     */
    @GET("v3/devices/experience")
    OblatixCall<DeviceListResp> getExperienceDevice(@Query("filter") String filter);

    /**
     * The parent serial is a path segment, so a null serial makes Retrofit fail while building the
     * request instead of sending it.
     */
    @GET("v3/devices/{deviceSerial}/slaves")
    OblatixCall<DeviceListResp> getSlaveDeviceList(@Path("deviceSerial") String deviceSerial,
                                                   @Query("filter") String filter);

    @GET("v3/devices/subdevices")
    OblatixCall<SubDeviceListRsp> getSubdeviceListInfos(@Query("deviceSerials") List<String> deviceSerials,
                                                        @Query("category") String category);

    /**
     * Same list expansion as getSubdeviceListInfos. lastModifyTime is a primitive long and so is
     * always sent, even as 0.
     */
    @GET("v3/devices/status/batch")
    OblatixCall<DeviceBatchStatusListResp> getDeviceBatchStatus(@Query("deviceSerials") List<String> deviceSerials,
                                                                @Query("lastModifyTime") long lastModifyTime);

    /**
     * Both values are form fields; one passed as null is omitted from the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("v3/devices/add")
    OblatixCall<BaseRespV3> addDevice(@Field("deviceSerial") String deviceSerial,
                                      @Field("validateCode") String validateCode);

    /**
     * adToken is optional in effect: Retrofit leaves a null query value out.
     */
    @GET("v3/devices/search")
    OblatixCall<SearchDeviceResp> searchDevice(@Query("deviceSerial") String deviceSerial,
                                               @Query("adToken") String adToken);

    @GET("v3/devices/names/recommend")
    OblatixCall<DeviceNamesResp> getRecommendDeviceNames(@Query("deviceSerial") String deviceSerial);

    /**
     * defence is an int form field, sent on every call.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/defence")
    OblatixCall<BaseRespV3> setDeviceDefence(@Path("deviceSerial") String deviceSerial,
                                             @Field("defence") int defence);

    /**
     * enable and type are both primitives, so both are always in the body; a caller cannot change
     * one without supplying the other.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/switch")
    OblatixCall<BaseRespV3> switchStatus(@Path("deviceSerial") String deviceSerial,
                                         @Path("channelNo") int channelNo,
                                         @Field("enable") int enable,
                                         @Field("type") int type);

    /**
     * key and value are sent as free strings. Retrofit URL-encodes them in the form body, so
     * reserved characters need no escaping by the caller.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/keyvalue")
    OblatixCall<BaseRespV3> setDeviceKeyValue(@Path("deviceSerial") String deviceSerial,
                                              @Path("channelNo") int channelNo,
                                              @Field("key") String key,
                                              @Field("value") String value);

    /**
     * key selects which configuration is asked for; a null key is dropped from the query.
     */
    @GET("v3/devices/{deviceSerial}/configuration")
    OblatixCall<DeviceConfigurationResp> devicesConfiguration(@Path("deviceSerial") String deviceSerial,
                                                              @Query("key") String key);

    /**
     * type is a primitive int and always sent.
     */
    @GET("v3/devices/{deviceSerial}/encryptkey")
    OblatixCall<EncryptKeyResp> encryptKey(@Path("deviceSerial") String deviceSerial,
                                           @Query("type") int type);

    /**
     * version is the query value; a null version is omitted from the URL.
     */
    @GET("v3/devices/{deviceSerial}/upgrade/package")
    OblatixCall<UpgradePackageInfoResp> getUpgradePackageInfo(@Path("deviceSerial") String deviceSerial,
                                                              @Query("version") String version);

    /**
     * The reply is ProcessResp, which adds the int fields process and status to BaseRespV3.
     */
    @GET("v3/devices/{deviceSerial}/upgrade/process")
    OblatixCall<ProcessResp> updateProcess(@Path("deviceSerial") String deviceSerial);

    @POST("v3/devices/{deviceSerial}/whitelist")
    OblatixCall<BaseRespV3> deviceWhitelist(@Path("deviceSerial") String deviceSerial);

    /**
     * Read-only lookup keyed by the serial in the path.
     */
    @GET("v3/devices/{deviceSerial}/broadcast")
    OblatixCall<BroadCastInfoResp> getDeviceBroadcast(@Path("deviceSerial") String deviceSerial);

    /**
     * type is always sent; listType is left out when null.
     */
    @GET("v3/devices/{deviceSerial}/valueadd")
    OblatixCall<ValueAddInfoResp> getDeviceValueAddInfo(@Path("deviceSerial") String deviceSerial,
                                                        @Query("type") int type,
                                                        @Query("listType") String listType);

    /**
     * Like deviceWhitelist, a body-less POST; the device and channel ride in the path.
     */
    @POST("v3/devices/{deviceSerial}/{channelNo}/capture")
    OblatixCall<CaptureInfoResp> capturePicture(@Path("deviceSerial") String deviceSerial,
                                                @Path("channelNo") int channelNo);

    /**
     * The only method here under v3/streaming rather than v3/devices. year and month are
     * primitives and always sent. shareUrl and recordType are dropped when null, so a query for an
     * owned device can pass null for shareUrl.
     */
    @GET("v3/streaming/records/month")
    OblatixCall<SearchMonthRecordsResp> searchMonthRecords(@Query("deviceSerial") String deviceSerial,
                                                           @Query("channelNo") int channelNo,
                                                           @Query("shareUrl") String shareUrl,
                                                           @Query("year") int year,
                                                           @Query("month") int month,
                                                           @Query("recordType") String recordType);

    /**
     * accessToken travels in the form body next to the motion command, not in a header.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/ptz")
    OblatixCall<BaseRespV3> ptzControl(@Path("deviceSerial") String deviceSerial,
                                       @Path("channelNo") int channelNo,
                                       @Field("command") String command,
                                       @Field("action") String action,
                                       @Field("speed") int speed,
                                       @Field("accessToken") String accessToken);

    /**
     * Shares the command, action, speed and accessToken fields of ptzControl, and adds cameraNo
     * and roomId.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/baby/control")
    OblatixCall<BaseRespV3> babyControl(@Path("deviceSerial") String deviceSerial,
                                        @Path("channelNo") int channelNo,
                                        @Field("cameraNo") int cameraNo,
                                        @Field("command") String command,
                                        @Field("action") String action,
                                        @Field("speed") int speed,
                                        @Field("roomId") String roomId,
                                        @Field("accessToken") String accessToken);

    /**
     * All three settings are primitives and go in every request; there is no way to send only one
     * of them.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/microscope")
    OblatixCall<BaseRespV3> setMicroscope(@Path("deviceSerial") String deviceSerial,
                                          @Path("channelNo") int channelNo,
                                          @Field("ledBrightness") int ledBrightness,
                                          @Field("ledMode") int ledMode,
                                          @Field("autoFocusMode") int autoFocusMode);

    /**
     * mode and duration are both always sent as ints.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/audition")
    OblatixCall<BaseRespV3> auditionReq(@Path("deviceSerial") String deviceSerial,
                                        @Path("channelNo") int channelNo,
                                        @Field("mode") int mode,
                                        @Field("duration") int duration);

    /**
     * Channel-level call; type and alarmSound are both mandatory ints.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/alarmsound")
    OblatixCall<BaseRespV3> configAlarmSound(@Path("deviceSerial") String deviceSerial,
                                             @Path("channelNo") int channelNo,
                                             @Field("type") int type,
                                             @Field("alarmSound") int alarmSound);

    /**
     * Curtain type is set per device, with no channel segment.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/curtain/type")
    OblatixCall<BaseRespV3> configCurtainType(@Path("deviceSerial") String deviceSerial,
                                              @Field("type") int type);

    @PUT("v3/devices/{deviceSerial}/curtain/track")
    OblatixCall<BaseRespV3> correctCurtainTrack(@Path("deviceSerial") String deviceSerial);

    /**
     * Same shape as correctCurtainTrack: a body-less PUT keyed by serial.
     */
    @PUT("v3/devices/{deviceSerial}/curtain/reversal")
    OblatixCall<BaseRespV3> reversalCurtainDirection(@Path("deviceSerial") String deviceSerial);

    /**
     * Lists cameras that can be linked, keyed by the device serial.
     */
    @GET("v3/devices/{deviceSerial}/linkable/cameras")
    OblatixCall<CanLinkedCameraResp> canLinkedCameras(@Path("deviceSerial") String deviceSerial);

    /**
     * The placeholder is named detectorSerial, but it fills the same v3/devices/{...} segment as
     * deviceSerial elsewhere; productId is optional in the query.
     */
    @GET("v3/devices/{detectorSerial}/linked/cameras")
    OblatixCall<LinkedCameraResp> linkedCameras(@Path("detectorSerial") String detectorSerial,
                                                @Query("productId") String productId);

    /**
     * channelNo is a String form field here, not an int path segment as in the other channel
     * methods; a null channelNo is omitted.
     */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/detectors/link")
    OblatixCall<BaseRespV3> hubLinkNormalDetector(@Path("deviceSerial") String deviceSerial,
                                                  @Field("channelNo") String channelNo,
                                                  @Field("detectorSerial") String detectorSerial,
                                                  @Field("productId") String productId,
                                                  @Field("msgType") String msgType);

    /**
     * The placeholder ipcSerial fills the device segment. defence is always sent, while the string
     * fields are dropped when null.
     */
    @FormUrlEncoded
    @POST("v3/devices/{ipcSerial}/bind")
    OblatixCall<BaseRespV3> ipcBind(@Path("ipcSerial") String ipcSerial,
                                    @Field("ipcUser") String ipcUser,
                                    @Field("cmdToken") String cmdToken,
                                    @Field("osd") String osd,
                                    @Field("defence") int defence);

    /**
     * Renames a child device through the name form field.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/subname")
    OblatixCall<BaseRespV3> updateHubChildDevName(@Path("deviceSerial") String deviceSerial,
                                                  @Field("name") String name);

    /**
     * Read side of the baby machine profile; updateBabyMachineInfo is the matching write.
     */
    @GET("v3/devices/{deviceSerial}/baby")
    OblatixCall<BabyMachineInfoResp> getBabyMachineInfo(@Path("deviceSerial") String deviceSerial);

    /**
     * age is sent as a String like the other profile fields, so any formatting is up to the
     * caller; null fields are skipped.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/baby")
    OblatixCall<BaseRespV3> updateBabyMachineInfo(@Path("deviceSerial") String deviceSerial,
                                                  @Field("babyName") String babyName,
                                                  @Field("age") String age,
                                                  @Field("gender") String gender,
                                                  @Field("avatar") String avatar);

    /**
     * The part name closes the quoted name early. Retrofit writes `form-data; name="` + name +
     * `"`, which yields `form-data; name="avatar"; filename="avatar.jpg"`, so the upload carries a
     * fixed file name whatever the File is called.
     */
    @Multipart
    @POST("v3/devices/{deviceSerial}/baby/avatar")
    OblatixCall<BaseRespV3> uploadBabyMachineAvatar(@Path("deviceSerial") String deviceSerial,
                                                    @Part("avatar\"; filename=\"avatar.jpg") File avatar);

    /**
     * volume is a primitive int, always in the body.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/baby/songvol")
    OblatixCall<BaseRespV3> setBabyMachineSongVol(@Path("deviceSerial") String deviceSerial,
                                                  @Field("volume") int volume);

    /**
     * level is a primitive int, always in the body.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/story/light")
    OblatixCall<BaseRespV3> setStoryMachineLight(@Path("deviceSerial") String deviceSerial,
                                                 @Field("level") int level);

    /**
     * Per-channel GET; StoryUnreadCountResp carries the count.
     */
    @GET("v3/devices/{deviceSerial}/{channelNo}/story/unread")
    OblatixCall<StoryUnreadCountResp> getStoryUnReadCount(@Path("deviceSerial") String deviceSerial,
                                                          @Path("channelNo") int channelNo);

    /**
     * guid, data and pwd are form fields, each omitted from the body when null.
     */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/lexin")
    OblatixCall<BaseRespV3> uploadLeXinData(@Path("deviceSerial") String deviceSerial,
                                            @Field("guid") String guid,
                                            @Field("data") String data,
                                            @Field("pwd") String pwd);

    /**
     * Per-channel lookup; the reply wraps one TicketInfo.
     */
    @GET("v3/devices/{deviceSerial}/{channelNo}/ticket")
    OblatixCall<TicketInfoResp> getTicketInfo(@Path("deviceSerial") String deviceSerial,
                                              @Path("channelNo") int channelNo);

    /**
     * Per-channel lookup; the reply wraps one VTMInfo.
     */
    @GET("v3/devices/{deviceSerial}/{channelNo}/vtm")
    OblatixCall<VtmInfoResp> getVTMInfo(@Path("deviceSerial") String deviceSerial,
                                        @Path("channelNo") int channelNo);

    /**
     * Unlike the two lookups above, the reply holds a list of SensitivityInfo.
     */
    @GET("v3/devices/{deviceSerial}/{channelNo}/sensitivity")
    OblatixCall<SensitivityInfoResp> getSensitivityInfo(@Path("deviceSerial") String deviceSerial,
                                                        @Path("channelNo") int channelNo);

    /**
     * enable is an int toggle sent in the body.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/offline/notify")
    OblatixCall<BaseRespV3> switchOfflineNotify(@Path("deviceSerial") String deviceSerial,
                                                @Field("enable") int enable);

    /**
     * Same toggle shape as switchOfflineNotify, on a different path.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/encrypt")
    OblatixCall<BaseRespV3> switchDeviceEncrypt(@Path("deviceSerial") String deviceSerial,
                                                @Field("enable") int enable);

    /**
     * type is the only body field; it is always sent.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/sleep/delay")
    OblatixCall<BaseRespV3> sendDelaySleep(@Path("deviceSerial") String deviceSerial,
                                           @Path("channelNo") int channelNo,
                                           @Field("type") int type);

    /**
     * Same shape as sendDelaySleep, posted to the alarm path.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/alarm")
    OblatixCall<BaseRespV3> sendDeviceAlarm(@Path("deviceSerial") String deviceSerial,
                                            @Path("channelNo") int channelNo,
                                            @Field("type") int type);

    /**
     * The reply wraps one AlarmMotionDetectAreaInfo in MotionDetectResp.
     */
    @GET("v3/devices/{deviceSerial}/{channelNo}/motiondetect")
    OblatixCall<MotionDetectResp> getAlarmMotionDetectInfo(@Path("deviceSerial") String deviceSerial,
                                                           @Path("channelNo") int channelNo);

    /**
     * Takes no parameters; the user comes from the session, not from any argument here.
     */
    @GET("v3/devices/trusteeship")
    OblatixCall<TrusteeShipResp> getAlarmTrusteeShip();

    /**
     * Like getAlarmTrusteeShip, this has no parameters and returns one status object.
     */
    @GET("v3/devices/watchover/status")
    OblatixCall<WatchOverStatusResp> getUserWatchOverStatus();

    /**
     * Lists the detectors attached to the device in the path.
     */
    @GET("v3/devices/{deviceSerial}/detectors")
    OblatixCall<DetectorListResp> getDetectors(@Path("deviceSerial") String deviceSerial);

    /**
     * Returns the groups list of CameraGroupResp.
     */
    @GET("v3/groups")
    OblatixCall<CameraGroupResp> getCameraGroup();

    /**
     * resources is one string field; a null value for it is omitted from the body.
     */
    @FormUrlEncoded
    @POST("v3/groups")
    OblatixCall<CameraGroupResp> addCameraGroup(@Field("name") String name,
                                                @Field("resources") String resources);

    /**
     * The group id is an int path segment, so any int, 0 included, forms a valid URL.
     */
    @FormUrlEncoded
    @PUT("v3/groups/{groupId}")
    OblatixCall<CameraGroupResp> updateCameraGroup(@Path("groupId") int groupId,
                                                   @Field("name") String name);

    /**
     * Replaces the group's resources with the string given and replies with only the BaseRespV3
     * fields.
     */
    @FormUrlEncoded
    @PUT("v3/groups/{groupId}/resources")
    OblatixCall<BaseRespV3> moveCameraGroup(@Path("groupId") int groupId,
                                            @Field("resources") String resources);

    /**
     * DELETE with the id only in the path; no body is sent.
     */
    @DELETE("v3/groups/{groupId}")
    OblatixCall<BaseRespV3> deleteCameraGroup(@Path("groupId") int groupId);

    /**
     * Each of these reply classes adds one payload field to the meta, page, httpCode and body of
     * BaseRespV3.
     */
    class DetectorListResp extends BaseRespV3 {
        public List<DetectorInfo> detectorInfos;
    }

    class TicketInfoResp extends BaseRespV3 {
        public TicketInfo ticketInfo;
    }

    class VtmInfoResp extends BaseRespV3 {
        public VTMInfo vtmInfo;
    }

    class SensitivityInfoResp extends BaseRespV3 {
        public List<SensitivityInfo> sensitivityInfos;
    }

    class MotionDetectResp extends BaseRespV3 {
        public AlarmMotionDetectAreaInfo motionDetectAreaInfo;
    }

    class TrusteeShipResp extends BaseRespV3 {
        public List<AlarmTrusteeShip> trusteeShips;
    }

    class WatchOverStatusResp extends BaseRespV3 {
        public TrusteeDeviceStatus watchOverStatus;
    }

    /**
     * The groups of the user; the add and update replies carry the one group in group.
     */
    class CameraGroupResp extends BaseRespV3 {
        public List<CameraGroup> groups;
        public CameraGroup group;
    }
}
