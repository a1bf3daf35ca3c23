/*
 * A router-registered web service that opens a URL in the common web activity by delegating to
 * WebUtil; its init does nothing.
 */
package com.videogo.hybrid;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.service.WebService;

@Route(path = "/web/WebService", extras = 9)
public class WebServiceImpl implements WebService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void openUrlByCommonWebActivity(Context context, String url) {
        WebUtil.openUrlByCommonWebActivity(context, url);
    }
}
