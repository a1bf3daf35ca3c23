/*
 * Fills this response object from the whole reply when paserCode accepts it, and returns it; a
 * rejected reply gives null.
 */
package com.videogo.restful.model.social;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an older (/api) interface, read into its own fields.
 */
public class SquareShareResp extends BaseResponse {
    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            // The whole parsed reply goes to ReflectionUtils.convJSONToObject together with this
            // instance, rather than a single "data" member.
            ReflectionUtils.convJSONToObject(new JSONObject(entity), this);
            // The same instance is returned, so the caller reads the result from this object
            // itself.
            return this;
        }
        return null;
    }
}
