/*
 * Builds an SmsRespInfo from the "data" member of a reply string, gated by paserCode; when the
 * check fails, paser returns null.
 */
package com.videogo.restful.model.other;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying one SmsRespInfo (data).
 */
public class GetSmsCodeForBindResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            // A JSONException comes out of this line when the entity cannot be parsed as a JSON
            // object.
            return optObject(new JSONObject(entity), KEY, SmsRespInfo.class);
        }
        return null;
    }
}
