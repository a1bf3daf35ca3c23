/*
 * Collects the reply's data array into a list of strings in array order once paserCode has
 * accepted the reply; without a data array the list is empty rather than null.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of an older (/api) interface carrying a list of texts (data).
 */
public class SearchCloudHasDateTimeResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            List<String> list = new ArrayList<>();
            JSONArray array = new JSONObject(entity).optJSONArray(KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Elements are taken by index, so ["a","b"] yields [a, b]; getString throws
                    // JSONException for an element it cannot give as text, which ends the whole
                    // parse.
                    list.add(array.getString(i));
                }
            }
            return list;
        }
        return null;
    }
}
