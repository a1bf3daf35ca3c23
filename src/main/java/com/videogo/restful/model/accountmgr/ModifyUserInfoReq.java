package com.videogo.restful.model.accountmgr;

import com.videogo.restful.model.BaseRequest;

/**
 * Form parameters of an older (/api) request: the public parameters and the fields of its bean.
 */
public class ModifyUserInfoReq extends BaseRequest {
}
