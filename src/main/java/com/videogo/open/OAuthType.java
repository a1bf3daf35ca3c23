/*
 * Lists the third-party account types. Each constant carries a string key, an integer bind type
 * and Android resource IDs for its label and logo, and 0 means no resource. getOAuthType turns a
 * stored key back into a constant by searching values() in order.
 */
package com.videogo.open;

import android.text.TextUtils;

import com.videogo.common.R;

public enum OAuthType
{
    /**
     * WEIBO and ALIPAY pass 0 for both resource IDs, and TENCENT passes 0 for its drawable;
     * ALIPAY's bind type is also 0.
     */
    WECHAT("WeChat", 4, R.string.wechat_account, R.drawable.login_logo_login_weixin), WEIBO("WB", 2, 0, 0), TENCENT(
            "QQ", 1, R.string.tencent_account, 0), TAOBAO("Taobao", 64, R.string.taobao_account,
            R.drawable.login_logo_login_taobao), ALIPAY("Alipay", 0, 0, 0);
    public int bindDrawableResId;

    public int bindType;

    public String key;

    public int textResId;

    public int unboundPromptResId;

    /**
     * All five constants use this constructor, which passes unboundPromptResId = 0, so
     * getUnboundPromptResId returns 0 for every type.
     */
    private OAuthType(String key, int bindType, int textResId,
                      int bindDrawableResId)
    {
        this(key, bindType, textResId, bindDrawableResId, 0);
    }

    /**
     * The match on key is case-sensitive: "WeChat" finds WECHAT, but "wechat" returns null, as do
     * null and empty input.
     */
    public static OAuthType getOAuthType(String key)
    {
        if (TextUtils.isEmpty(key))
            return null;
        for (OAuthType type : values()){
            if (key.equals(type.key))
                return type;
        }
        return null;
    }

    public int getBindDrawableResId()
    {
        return this.bindDrawableResId;
    }

    public int getBindType()
    {
        return this.bindType;
    }

    public String getKey()
    {
        return this.key;
    }

    public int getTextResId()
    {
        return this.textResId;
    }

    public int getUnboundPromptResId()
    {
        return this.unboundPromptResId;
    }

    private boolean isBoundUser()
    {
        return false;
    }

    private OAuthType(String key, int bindType, int textResId,
                      int bindDrawableResId, int unboundPromptResId)
    {
        this.key = key;
        this.bindType = bindType;
        this.textResId = textResId;
        this.bindDrawableResId = bindDrawableResId;
        this.unboundPromptResId = unboundPromptResId;
    }
}
