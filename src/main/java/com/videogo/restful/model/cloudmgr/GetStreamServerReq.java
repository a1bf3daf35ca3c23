package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.model.BaseRequest;

/**
 * Form parameters of an older (/api) request: the public parameters and the fields of its bean.
 */
public class GetStreamServerReq extends BaseRequest {
}
