/*
 * Provider contract for third-party authorization, sharing and payment, whose results arrive
 * through the nested listener interfaces instead of return values.
 */
package com.videogo.xrouter.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;

public interface OpenService extends IProvider {

	/**
	 * 微信分享
	 * **/
	String SHARE_TYPE_WECHAT_FRIEND = "weixin";
	/**
	 * Share targets are named by these strings. The int codes below have the same type that
	 * setShareType takes and getShareType returns.
	 */
	String SHARE_TYPE_WECHAT_TIMELINE = "weixin_c";
	String SHARE_TYPE_SINA_WEIBO = "weibo";
	String SHARE_TYPE_QQ = "qq";
	String SHARE_TYPE_QZONE = "qzone";
	int TYPE_SHARE_WECHAT = 2;
	int TYPE_SHARE_WECHAT_FRIEND = 3;

	/**
	 * Takes the three values of an activity result.
	 */
	void loadOnActivityResult(int requestCode, int resultCode, Intent data);

	void setContext(Context mContext);

	void setShareType(int shareType);

	int getShareType();


	interface OnWxInfoListener {
		void onWxInfoListener(String code);
	}

	/**
	 * 设置页面listener
	 **/
	void setListener(OnWxInfoListener listener);

	/**
	 * Completion arrives as an OpenAccessInfo through OnAuthListener.onComplete.
	 */
	void authorize(OnAuthListener listener);

	OAuthType getOAuthType();

	void unauthorize();

	void pay(String payInfo, OnPayListener mOnPayListener);

	interface OnPayListener {

		/**
		 * Reports success, a message and a numeric code in a single callback.
		 */
		void onComplete(boolean succeed, String msg, int code);

	}

	interface OnAuthListener {
		void onComplete(OpenAccessInfo openAccessInfo);
	}
}
