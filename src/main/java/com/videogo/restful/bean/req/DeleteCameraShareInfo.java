package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class DeleteCameraShareInfo extends BaseInfo {
}
