/*
 * Lazily created singleton for the second-floor home page advertisement; getSecondAd checks
 * whether HomePageUtils currently holds such an ad.
 */
package com.videogo.home.presenter;

import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.ui.BasePresenter;

/**
 * <pre>
 *     二楼广告
 * </pre>
 */
public class HomePageSecondAdPresenter extends BasePresenter {

    private static HomePageSecondAdPresenter instance;

    /**
     * Double-checked lazy creation guarded by a class-level lock.
     */
    public static HomePageSecondAdPresenter getInstance() {
        if (instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if (instance == null) {
                    instance = new HomePageSecondAdPresenter();
                }
            }
        }
        return instance;
    }

    public void getSecondAd(HomePageVM vm) {
        if (HomePageUtils.getInstance().getSecondFloorAd() != null) {
        }
    }
}
