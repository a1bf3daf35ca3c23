package com.videogo.restful.model.social;

import com.videogo.restful.model.BaseRequest;

/**
 * Form parameters of an older (/api) request: the public parameters and the fields of its bean.
 */
public class AddViewdCountReq extends BaseRequest {
}
