package com.videogo.restful.model.social;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;

/**
 * Reply of an older (/api) interface that only tells success.
 */
public class AddSquareLikeResp extends BaseResponse {
    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        return paserCode(entity);
    }
}
