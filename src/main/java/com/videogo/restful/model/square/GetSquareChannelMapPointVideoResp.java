package com.videogo.restful.model.square;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying a list of SquareVideoInfo (data).
 */
public class GetSquareChannelMapPointVideoResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            return optList(new JSONObject(entity), KEY, SquareVideoInfo.class);
        }
        return null;
    }
}
