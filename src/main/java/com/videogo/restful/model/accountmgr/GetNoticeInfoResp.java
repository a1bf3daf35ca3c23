/*
 * Reads a reply's data array as NoticeInfo beans once paserCode has accepted resultCode 0; a
 * malformed entity fails with JSONException inside paserCode before any list is built.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.alarm.NoticeInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface carrying a list of NoticeInfo (data).
 */
public class GetNoticeInfoResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            return optList(new JSONObject(entity), KEY, NoticeInfo.class);
        }
        return null;
    }
}
