package com.videogo.http.bean.user;

import com.videogo.http.bean.BaseResp;

/**
 * Whether the user should be asked to review the app.
 */
public class UserIsNeedReviewResp extends BaseResp {
    public boolean needReview;
}
