/*
 * Lists MusicFile beans from the data array once paserCode has accepted the reply; the entity is
 * parsed twice, once for the result code and once here for the array.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.MusicFile;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying a list of MusicFile (data).
 */
public class GetMusicFileListResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            return optList(new JSONObject(entity), KEY, MusicFile.class);
        }
        return null;
    }
}
