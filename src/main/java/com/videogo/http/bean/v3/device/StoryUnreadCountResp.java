package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Number of unread stories of a story machine.
 */
public class StoryUnreadCountResp extends BaseRespV3 {
    public int count;
}
