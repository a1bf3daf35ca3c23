/*
 * Records a token fetch as an "app_tokens_set" event with result, cost, count and client type
 * under short JSON keys; the constructor always sets clientType to Constant.ANDROID_TYPE.
 */
package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.constant.Constant;

public class TokenGetEvent extends CommonEvent {

    @SerializedName("r")
    public int result;

    @SerializedName("t1")
    public long cost;

    @SerializedName("c")
    public int count;

    @SerializedName("ct")
    public int clientType;

    public TokenGetEvent() {
        super("app_tokens_set");
        this.clientType = Constant.ANDROID_TYPE;
    }
}
