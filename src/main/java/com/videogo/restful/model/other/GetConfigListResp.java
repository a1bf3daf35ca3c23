/*
 * Turns a config-list response into ConfigInfo objects, keeping only entries whose client type
 * equals Constant.ANDROID_TYPE. paser returns null when paserCode reports failure; otherwise it
 * reads the configInfo array and hands it to optConfigInfoList, which does the filtering.
 */
package com.videogo.restful.model.other;

import com.videogo.constant.Constant;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigListResp extends BaseResponse {
    public static final String CONFIGINFO = "configInfo";

    @Override
    public Object paser(String entity) throws VideoGoNetSDKException, JSONException {
        if (paserCode(entity)) {
            JSONObject jsonObject = new JSONObject(entity);
            // getJSONArray throws JSONException when configInfo is missing or not an array, so a
            // bad body fails here rather than giving an empty list.
            List<ConfigInfo> info = optConfigInfoList(jsonObject.getJSONArray(CONFIGINFO));
            return info;
        }
        return null;
    }

    public static List<ConfigInfo> optConfigInfoList(JSONArray jsonArray) throws JSONException {
        List<ConfigInfo> configInfoList = new ArrayList<ConfigInfo>();
        ConfigInfo configInfo;
        // A null array gives an empty list, never null.
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                configInfo = new ConfigInfo();
                ReflectionUtils.convJSONToObject(jsonArray.getJSONObject(i), configInfo);

                // Every element is filled by reflection before this filter, so entries for other
                // client types are parsed and then dropped; three elements whose types are
                // Android, another type and Android give a two-item list.
                if (configInfo.getClientType() == Constant.ANDROID_TYPE) {
                    configInfoList.add(configInfo);
                }
            }
        }
        return configInfoList;
    }
}
