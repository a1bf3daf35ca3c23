package com.videogo.restful.bean.resp.friend;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class FriendInfo {
    @Serializable(name = "friendMobile")
    public String friendMobile;

    @Serializable(name = "showName")
    public String showName;

    public String getFriendMobile() {
        return friendMobile;
    }

    public String getShowName() {
        return showName;
    }
}
