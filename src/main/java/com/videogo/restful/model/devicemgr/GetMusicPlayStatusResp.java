/*
 * Builds a MusicPlayStatus from the data object of a reply whose resultCode is 0; paserCode also
 * stores resultCode and resultDes on this object, so the getters can read them afterwards.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.MusicPlayStatus;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying one MusicPlayStatus (data).
 */
public class GetMusicPlayStatusResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            return optObject(new JSONObject(entity), KEY, MusicPlayStatus.class);
        }
        return null;
    }
}
