package com.videogo.restful.parser;

import android.text.TextUtils;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.RestfulUtils;
import com.videogo.restful.model.BaseResponse;
import org.json.JSONException;

/**
 * Hands a reply text to its response. An empty reply gives null for the responses that may have
 * none (RestfulUtils.couldNull) and 99995 otherwise; text that is not the expected JSON gives
 * 99993.
 */
public class PaserProxy {
    public static Object paser(String text, BaseResponse response) throws VideoGoNetSDKException {
        text = RestfulUtils.JSONTokener(text);
        if (TextUtils.isEmpty(text)) {
            for (Class<?> cls : RestfulUtils.couldNull) {
                if (cls == response.getClass()) {
                    return null;
                }
            }
            throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR, ""));
        }
        try {
            return response.paser(text);
        } catch (JSONException e) {
            throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_PARSE_DATA_ERROR, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_PARSE_DATA_ERROR, ""));
        }
    }
}
