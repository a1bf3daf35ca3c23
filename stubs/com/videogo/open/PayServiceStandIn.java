/*
 * Stand-in for the app's WeChat and Alipay services (/open/WXService, /open/AlipayService): the
 * vendor pay and sign-in SDKs are not served, and billing and sign-in are not rebuilt. Every
 * payment is answered at once as not paid; a sign-in is never granted (no answer comes).
 */
package com.videogo.open;

import android.content.Context;
import android.content.Intent;

import com.videogo.xrouter.service.OpenService;

public class PayServiceStandIn implements OpenService {

    public static class WeChat extends PayServiceStandIn {
        public WeChat() {
            super(OAuthType.WECHAT);
        }
    }

    public static class Alipay extends PayServiceStandIn {
        public Alipay() {
            super(OAuthType.ALIPAY);
        }
    }

    private final OAuthType type;
    private int shareType;

    PayServiceStandIn(OAuthType type) {
        this.type = type;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(String payInfo, OnPayListener listener) {
        listener.onComplete(false, "unpaid", 0);
    }

    @Override
    public void authorize(OnAuthListener listener) {
    }

    @Override
    public OAuthType getOAuthType() {
        return type;
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public void setListener(OnWxInfoListener listener) {
    }

    @Override
    public void loadOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void unauthorize() {
    }
}
