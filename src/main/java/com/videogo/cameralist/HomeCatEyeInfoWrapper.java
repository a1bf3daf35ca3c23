/*
 * Holds one cat-eye response and a boolean flag exposed as isGet/setGet; they start as null and
 * false until set.
 */
package com.videogo.cameralist;

import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;

public class HomeCatEyeInfoWrapper {
    public boolean get;
    public HomeCatEyeInfoResp homeCatEyeInfoResp;

    public HomeCatEyeInfoResp getHomeCatEyeInfoResp() {
        return homeCatEyeInfoResp;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }

    public void setHomeCatEyeInfoResp(HomeCatEyeInfoResp homeCatEyeInfoResp) {
        this.homeCatEyeInfoResp = homeCatEyeInfoResp;
    }
}
