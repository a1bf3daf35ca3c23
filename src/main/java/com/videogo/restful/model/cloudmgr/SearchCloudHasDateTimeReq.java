package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.model.BaseRequest;

/**
 * Form parameters of an older (/api) request: the public parameters and the fields of its bean.
 */
public class SearchCloudHasDateTimeReq extends BaseRequest {
    public static final String URL = "/api/cloud/searchHasDateTime";
}
