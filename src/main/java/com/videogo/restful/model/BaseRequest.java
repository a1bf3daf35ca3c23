package com.videogo.restful.model;

import com.videogo.restful.NameValuePair;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the form parameters of an older (/api) request from its request bean: the public
 * parameters (session and client) and then the bean's own @HttpParam fields.
 */
public class BaseRequest {
    public List<NameValuePair> nvps = new ArrayList<>();

    /**
     * Adds the public parameters of the bean.
     */
    public void addPublicParams(BaseInfo info) {
        BaseInfo base = info != null ? info : new BaseInfo();
        nvps.add(new NameValuePair("sessionId", base.getSessionId()));
        nvps.add(new NameValuePair("clientType", base.getClientType()));
        nvps.add(new NameValuePair("osVersion", base.getOsVersion()));
        nvps.add(new NameValuePair("clientVersion", base.getClientVersion()));
        nvps.add(new NameValuePair("netType", base.getNetType()));
        nvps.add(new NameValuePair("clientNo", base.getClientNo()));
    }

    public List<NameValuePair> buidParams(BaseInfo info) {
        nvps.clear();
        nvps.addAll(ReflectionUtils.convObjectToNameValuePairs(info != null ? info : new BaseInfo()));
        return nvps;
    }
}
