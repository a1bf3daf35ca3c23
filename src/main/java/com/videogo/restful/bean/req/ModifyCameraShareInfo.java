package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class ModifyCameraShareInfo extends BaseInfo {
}
