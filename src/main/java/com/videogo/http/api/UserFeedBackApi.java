package com.videogo.http.api;

import com.videogo.http.bean.user.UserIsNeedReviewResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * User feedback interfaces of the older (/api) server.
 */
public interface UserFeedBackApi {

    /**
     * Whether the user should be asked to review the app.
     */
    @FormUrlEncoded
    @POST("api/user/review/check")
    Observable<UserIsNeedReviewResp> isNeedReview(@Field("type") int type);
}
