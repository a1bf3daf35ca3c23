package com.videogo.ysmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.service.YsmpSdkService;

import java.util.List;

/**
 * Router entry of the mini programs: a page named by biz and entry opens in the app's page host
 * for biz pages.
 */
@Route(path = "/ysmp/YsmpSdkService", name = "YsmpSdkService", extras = 9)
public class YsmpSdkServiceImpl implements YsmpSdkService {

    private static final String TAG = "YsmpSdkService";

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void navigateTo(Bundle apiBundle) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtras(apiBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The config packages are fetched by the mini-program runtime, which is not part of this app:
     * the versions are only logged.
     */
    @Override
    public void resolveMiniProgramConfigs(List<Model> models) {
        for (Model model : models) {
            LogUtil.d(TAG, "mini program config " + model.productId + " " + model.version + " " + model.type + " " + model.md5);
        }
    }
}
