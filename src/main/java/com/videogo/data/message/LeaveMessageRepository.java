/*
 * Wraps the v3 leave-message endpoints as DataRequest objects: fetch one message or a list, save,
 * delete, mark read and get an upload ticket. Each request has only a remote step, which builds
 * the service through api() and runs the call synchronously. List fetches pass their result
 * through orEmpty, so callers get an empty list instead of null. The three writes carry
 * MethodType.WRITE and return true once execute returns without throwing, so a failure shows up
 * only as the VideoGoNetSDKException.
 */
package com.videogo.data.message;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Leave (voice and text) messages between the user and devices, on the server. groupId is the
 * device serial for watches and story machines, empty otherwise.
 */
public class LeaveMessageRepository extends BaseRepository {

    public interface LeaveMessageApi {
        @GET("v3/leavemessages/{messageId}")
        OblatixCall<LeaveMessageResp> getLeaveMessage(@Path("messageId") String messageId,
                                                      @Query("groupId") String groupId);

        /**
         * Both list overloads share this endpoint, each passing null for the parameters it does
         * not use (messageId, deviceSerial, messageIds). Retrofit leaves null query values out of
         * the URL, but the int parameters channelNo, from and to are always sent.
         */
        @GET("v3/leavemessages")
        OblatixCall<LeaveMessageListResp> getLeaveMessages(@Query("messageId") String messageId,
                                                           @Query("deviceSerial") String deviceSerial,
                                                           @Query("channelNo") int channelNo,
                                                           @Query("groupId") String groupId,
                                                           @Query("from") int from,
                                                           @Query("to") int to,
                                                           @Query("messageIds") String messageIds);

        @POST("v3/leavemessages")
        OblatixCall<BaseRespV3> saveLeaveMessage(@Body LeaveMessage leaveMessage);

        @DELETE("v3/leavemessages")
        OblatixCall<BaseRespV3> deleteLeaveMessage(@Query("messageIds") String messageIds,
                                                   @Query("groupId") String groupId);

        /**
         * Form-encoded PUT, so groupId travels in the request body rather than in the URL as in
         * the other calls.
         */
        @FormUrlEncoded
        @PUT("v3/leavemessages/{messageId}/read")
        OblatixCall<BaseRespV3> setLeaveMessageRead(@Path("messageId") String messageId,
                                                    @Field("groupId") String groupId);

        @GET("v3/leavemessages/ticket")
        OblatixCall<TicketResp> getUpLoadTicket(@Query("deviceSerial") String deviceSerial,
                                                @Query("channelNo") int channelNo);
    }

    public static class LeaveMessageResp extends BaseRespV3 {
        public LeaveMessage leaveMessage;
    }

    public static class LeaveMessageListResp extends BaseRespV3 {
        public List<LeaveMessage> leaveMessages;
    }

    public static class TicketResp extends BaseRespV3 {
        public String ticket;
    }

    /**
     * Each request asks RetrofitFactory.createV3 for a client and creates the service from it, and
     * no service object is kept in the class.
     */
    private static LeaveMessageApi api() {
        return RetrofitFactory.createV3().create(LeaveMessageApi.class);
    }

    /**
     * Turns a missing list in the response into an empty mutable ArrayList, so callers can iterate
     * or add without a null check.
     */
    private static List<LeaveMessage> orEmpty(List<LeaveMessage> list) {
        return list != null ? list : new ArrayList<LeaveMessage>();
    }

    /**
     * Single message by id; the result is the leaveMessage field of the response as sent, and may
     * be null.
     */
    public static DataRequest<LeaveMessage, VideoGoNetSDKException> getLeaveMessage(final String messageId, final String groupId) {
        return new BaseDataRequest<LeaveMessage, VideoGoNetSDKException>() {
            @Override
            public LeaveMessage rawRemote(LeaveMessage total) throws VideoGoNetSDKException {
                return api().getLeaveMessage(messageId, groupId).execute().leaveMessage;
            }
        };
    }

    /**
     * The messages after messageId (from is the offset).
     */
    public static DataRequest<List<LeaveMessage>, VideoGoNetSDKException> getLeaveMessage(final String messageId, final int channelNo,
                                                                                        final int from, final String groupId) {
        return new BaseDataRequest<List<LeaveMessage>, VideoGoNetSDKException>() {
            @Override
            public List<LeaveMessage> rawRemote(List<LeaveMessage> total) throws VideoGoNetSDKException {
                // deviceSerial and messageIds are left out and to is sent as 0. For example
                // messageId "m1", channelNo 1, from 20 and a null groupId give the query
                // messageId=m1&channelNo=1&from=20&to=0.
                return orEmpty(api().getLeaveMessages(messageId, null, channelNo, groupId, from, 0, null).execute().leaveMessages);
            }
        };
    }

    /**
     * The messages of a device between from and to, or the ones named in messagesIds.
     */
    public static DataRequest<List<LeaveMessage>, VideoGoNetSDKException> getLeaveMessage(final String deviceSerial, final int channelNo,
                                                                                        final String groupId, final int from,
                                                                                        final int to, final String messagesIds) {
        return new BaseDataRequest<List<LeaveMessage>, VideoGoNetSDKException>() {
            @Override
            public List<LeaveMessage> rawRemote(List<LeaveMessage> total) throws VideoGoNetSDKException {
                // messageId is null, so it drops out of the query. messagesIds must arrive already
                // comma-joined, unlike deleteLeaveMessage, which joins a list itself.
                return orEmpty(api().getLeaveMessages(null, deviceSerial, channelNo, groupId, from, to, messagesIds)
                        .execute().leaveMessages);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> saveLeaveMessage(final LeaveMessage leaveMessage) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The whole LeaveMessage is serialized as the request body, and the response body
                // is not read.
                api().saveLeaveMessage(leaveMessage).execute();
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> deleteLeaveMessage(final List<String> messageIds, final String groupId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // TextUtils.join builds one comma-separated string, e.g. ["a","b","c"] becomes
                // "a,b,c", and an empty list becomes an empty string.
                api().deleteLeaveMessage(TextUtils.join(",", messageIds), groupId).execute();
                return true;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setLeaveMessageRead(final String messageId, final String groupId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                api().setLeaveMessageRead(messageId, groupId).execute();
                return true;
            }
        };
    }

    /**
     * The ticket that lets a voice message be uploaded to the cloud.
     */
    public static DataRequest<String, VideoGoNetSDKException> getUpLoadTicket(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                // The ticket is returned as the server sent it and may be null.
                return api().getUpLoadTicket(deviceSerial, channelNo).execute().ticket;
            }
        };
    }
}
