/*
 * Stand-in for Huawei HMS Push / AppGallery Connect (vendor AARs the registry does not serve). The push service is not rebuilt: there is never a token.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The push token for appId; null, since no HMS Core service issues one here. */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }
}
