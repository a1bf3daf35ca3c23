/*
 * Shows an advertisement card on the home page when there are no devices. loadNoDeviceAd asks
 * getNoDeviceAd for advertisements and, on a non-empty result, builds or refreshes one shared
 * React card view and moves it into the given container. removeNoDeviceAd detaches that card but
 * keeps it for reuse. isNoResource tells callers whether both the camera and the AI resource lists
 * are empty.
 */
package com.videogo.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.List;

/**
 * <pre>
 *     无设备广告
 * </pre>
 */
public class HomePageNoDeviceAdPresenter extends BasePresenter {
    private static final String TAG = HomePageNoDeviceAdPresenter.class.getSimpleName();
    /**
     * One card view, kept by the singleton and reused across loads on the same screen so the React
     * card is built only once per screen.
     */
    private EZReactCardView cardView;

    private static HomePageNoDeviceAdPresenter instance;

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static HomePageNoDeviceAdPresenter getInstance() {
        if (instance == null) {
            synchronized (HomePageNoDeviceAdPresenter.class) {
                if (instance == null) {
                    instance = new HomePageNoDeviceAdPresenter();
                }
            }
        }
        return instance;
    }

    public interface OnGetNoDeviceAdListener {
        void onResult(List<Advertisement> advertisements);
        void onError(java.lang.Throwable throwable);
    }

    public void getNoDeviceAd(OnGetNoDeviceAdListener listener) {
    }

    /**
     * True only when both lists are empty; a single camera or AI resource makes it false.
     */
    public boolean isNoResource() {
        List<CameraResourceInfo> cameraResourceInfos = CameraGroupHelper.INSTANCE.getAllCameraResourceInfos();
        List<AiResourceInfo> aiResourceInfos = CameraGroupHelper.INSTANCE.getAllAiResourceInfos();
        return CollectionUtil.isEmpty(cameraResourceInfos)
                && CollectionUtil.isEmpty(aiResourceInfos);
    }

    public void loadNoDeviceAd(FrameLayout frameLayout, final HomePageDevieListStatusVM vm) {
        final Context context = frameLayout.getContext();
        // When the view model flag is off, nothing is requested and any card already in the
        // container stays as it is.
        if (vm.isShowNoDeviceAd) {
            getInstance().getNoDeviceAd(new OnGetNoDeviceAdListener() {
                @Override
                public void onResult(List<Advertisement> advertisements) {
                    // An empty result leaves both the container and the card untouched.
                    if (!CollectionUtil.isEmpty(advertisements)) {
                        // The first result on a screen creates the card. Later results there reuse
                        // it through reloadDevice with the same biz, entry, advertisement and isAdv values.
                        if (cardView == null || cardView.getContext() != context) {
                            // 首次加载时创建 RN 卡片
                            RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
                            Bundle bundle = new Bundle();
                            bundle.putInt("isAdv", 1);
                            bundle.putString("advertisement", new Gson().toJson(advertisements));
                            EZReactCardBean cardBean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                                    "EzMallTreferralTraffic", "index", GlobalVariable.SESSION_ID.get(), null, null,
                                    restfulBaseInfo.getClientVersion(), restfulBaseInfo.getNetType(), bundle);
                            cardView = EZReactCardView.initCard(context, cardBean);
                        } else {
                            // 已有卡片时只刷新数据
                            WritableMap map = Arguments.createMap();
                            map.putString("biz", "EzMallTreferralTraffic");
                            map.putString("entry", "index");
                            map.putString("advertisement", new Gson().toJson(advertisements));
                            map.putInt("isAdv", 1);
                            map.putString("sessionId", GlobalVariable.SESSION_ID.get());
                            cardView.reloadDevice(map);
                        }
                        // The container is emptied first, then the card is detached from any other
                        // parent, because an Android view can have only one parent and addView
                        // throws if it still has one.
                        frameLayout.removeAllViews();
                        ViewParent parent = cardView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(cardView);
                        }
                        frameLayout.addView(cardView);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors are only logged, and any card already shown stays in place.
                    LogUtil.d(TAG, "onError : " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * The card is detached only when its parent is a FrameLayout. The reference is kept so that
     * the next load on the same screen can reuse the card.
     */
    public void removeNoDeviceAd() {
        if (cardView != null) {
            ViewParent parent = cardView.getParent();
            if (parent instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) parent;
                frameLayout.removeView(cardView);
            }
        }
    }
}
