package com.videogo.restful.model;

import com.videogo.exception.ErrorCode;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.ReflectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply of an older (/api) interface: {"resultCode": 0, "resultDes": "...", ...}. resultCode 0
 * is success; paser reads what the reply carries.
 */
public abstract class BaseResponse {
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_DES = "resultDes";

    /**
     * -100 until a reply has been read.
     */
    public int resultCode = -100;
    public String resultDes;

    /**
     * What the reply carries, or null.
     */
    public abstract Object paser(String entity) throws VideoGoNetSDKException, JSONException;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    /**
     * The description of an error code, the server's when it gave one.
     */
    public static String getResultDes(int errorCode, String resultDes) {
        if (resultDes != null && resultDes.length() > 0) {
            return resultDes;
        }
        return "Server Exception (" + errorCode + ")";
    }

    /**
     * Reads the result code; a code other than 0 is thrown.
     */
    public boolean paserCode(String entity) throws VideoGoNetSDKException, JSONException {
        JSONObject json = new JSONObject(entity);
        resultCode = json.optInt(RESULT_CODE, -1);
        resultDes = json.optString(RESULT_DES, "");
        if (resultCode == 0) {
            return true;
        }
        int errorCode = ErrorCode.convertWebErrorCode(resultCode);
        throw new VideoGoNetSDKException("Server Exception", errorCode, getResultDes(errorCode, resultDes));
    }

    /**
     * A new bean of the class read from the object under the key, or null.
     */
    public static <T> T optObject(JSONObject json, String key, Class<T> cls) throws JSONException {
        JSONObject object = json.optJSONObject(key);
        if (object == null) {
            return null;
        }
        try {
            T bean = cls.getDeclaredConstructor().newInstance();
            ReflectionUtils.convJSONToObject(object, bean);
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * The beans read from the array under the key; empty when there is none.
     */
    public static <T> List<T> optList(JSONObject json, String key, Class<T> cls) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        return ReflectionUtils.convJSONArrayToList(array, cls);
    }
}
