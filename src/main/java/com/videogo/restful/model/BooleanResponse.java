package com.videogo.restful.model;

import com.videogo.exception.VideoGoNetSDKException;
import org.json.JSONException;

/**
 * Reply that only tells success: true, or the error thrown.
 */
public class BooleanResponse extends BaseResponse {
    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        return paserCode(entity);
    }
}
