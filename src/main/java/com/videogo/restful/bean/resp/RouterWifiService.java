package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class RouterWifiService {
    /**
     * An advertising picture uploaded to the router's Wi-Fi service.
     */
    public static class PicData {
        @Serializable(name = "picId")
        public String picId;

        @Serializable(name = "picUrl")
        public String picUrl;
    }

}
