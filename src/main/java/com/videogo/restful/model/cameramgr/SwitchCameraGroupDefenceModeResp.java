/*
 * Copies each entry of the reply's data object into a map of names to integers after paserCode
 * accepts resultCode 0; a missing data object gives an empty map rather than null.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reply of an older (/api) interface carrying a map of numbers (data).
 */
public class SwitchCameraGroupDefenceModeResp extends BaseResponse {
    public static final String KEY = "data";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            Map<String, Integer> map = new HashMap<>();
            JSONObject object = new JSONObject(entity).optJSONObject(KEY);
            if (object != null) {
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getInt throws JSONException for a value it cannot read as a number, so one
                    // bad entry fails the whole reply; data {"a":1,"b":2} becomes {a=1, b=2}.
                    map.put(key, object.getInt(key));
                }
            }
            return map;
        }
        return null;
    }
}
