/*
 * Builds one FriendInfo from the "data" member of a reply string, only after paserCode accepts it;
 * otherwise the result is null.
 */
package com.videogo.restful.model.friend;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying one FriendInfo (data).
 */
public class GetFriendInfoResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            // A new JSONObject is built from the raw entity here, which throws JSONException if
            // the text is not a JSON object.
            return optObject(new JSONObject(entity), KEY, FriendInfo.class);
        }
        return null;
    }
}
