package com.videogo.restful.model.square;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying a list of SquareMessage (data).
 */
public class GetSquareMessageListResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            return optList(new JSONObject(entity), KEY, SquareMessage.class);
        }
        return null;
    }
}
