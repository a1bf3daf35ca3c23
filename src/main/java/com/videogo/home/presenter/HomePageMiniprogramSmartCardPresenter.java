/*
 * Singleton presenter for smart card taps; its action-button handler briefly locks the tapped view
 * so that a quick double tap is not taken as a second press.
 */
package com.videogo.home.presenter;

import android.view.View;

import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;

/**
 * <pre>
 *     自定义智能卡片的 Presenter。
 * </pre>
 */
public class HomePageMiniprogramSmartCardPresenter {

    public static final HomePageMiniprogramSmartCardPresenter INSTANCE = new HomePageMiniprogramSmartCardPresenter();

    public void onMiniprogramCardClick(DeviceListSmartDeviceCardVM cardVM) {
    }

    /**
     * 智能卡片的开关，点击后短暂禁止再次点击
     */
    public void onActionBtnClick(View actionView, final DeviceListSmartDeviceCardVM vm) {
        actionView.setClickable(false);
        // The view is made clickable again from its own message queue, so a tap at t=0 blocks
        // further taps until about t=250 ms.
        actionView.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionView.setClickable(true);
            }
        }, 250);
    }


}
