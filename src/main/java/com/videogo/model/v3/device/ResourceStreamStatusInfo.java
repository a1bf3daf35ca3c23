/*
 * Holds stream status values for a resource, with reportUrl serving two uses: getRNJSONObject
 * parses it as JSON text, while getReportUrl returns it with UrlManager parameters appended.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.videogo.constant.UrlManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * 流量状态信息
 */
@Parcel(Parcel.Serialization.BEAN)
public class ResourceStreamStatusInfo implements Serializable {
    /**
     * 限量值
     */
    public int limitNum;
    public String linkType;
    public String reportUrl;
    /**
     * 类型
     */
    public int type;
    public String status;

    public int getLimitNum() {
        return limitNum;
    }

    public String getLinkType() {
        return linkType;
    }


    /**
     * Parses reportUrl afresh on every call. It returns null for empty text, and also null, after
     * printing the stack trace, when the text is not valid JSON.
     */
    public JSONObject getRNJSONObject() {
        if (TextUtils.isEmpty(reportUrl)) {
            return null;
        }

        try {
            JSONObject mSearchDeviceObj = new JSONObject(reportUrl);
            return mSearchDeviceObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For example, "a?b=1" becomes "a?b=1" followed by PARAM_F and PARAM_FROM, while "a" becomes
     * "a?" followed by PARAM_F without its first character, then PARAM_FROM. Null or empty text
     * comes back unchanged.
     */
    public String getReportUrl() {
        if (!TextUtils.isEmpty(reportUrl)) {
            if (reportUrl.contains("?")) {
                return reportUrl + UrlManager.PARAM_F + UrlManager.PARAM_FROM;
            } else {
                return reportUrl + "?" + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;
            }
        }
        return reportUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }


    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
