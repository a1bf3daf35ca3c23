/*
 * Reads the "data" member as a list of FriendInfo through optList after paserCode accepts the
 * reply, and yields null when it does not.
 */
package com.videogo.restful.model.friend;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying a list of FriendInfo (data).
 */
public class GetInviteFriendListResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            // Callers receive a list here, not a single FriendInfo; text that is not a JSON object
            // makes this line throw JSONException.
            return optList(new JSONObject(entity), KEY, FriendInfo.class);
        }
        return null;
    }
}
