package com.videogo.restful.bean.req.vod;

import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class TerminalBindReq extends BaseInfo {
}
