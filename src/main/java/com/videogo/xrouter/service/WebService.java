/*
 * Provider contract, also returned by WebNavigator.getWebService, with one call that opens a URL
 * in a common web screen.
 */
package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WebService extends IProvider {

    void openUrlByCommonWebActivity(Context context,String url);

}
