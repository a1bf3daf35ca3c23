/*
 * Animator listener that restyles a smart card during its switch-off animation. The start shows
 * the background view and sets dark grey name, light grey status and dark switch colors, and the
 * end hides the background again.
 */
package com.videogo.home.presenter;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;

public class HomePageMiniprogramSmartCardSwitchOffListener implements Animator.AnimatorListener {
    /**
     * Must be set before the animation starts, since every callback that does work reads it.
     */
    public DeviceListSmartDeviceCardVM cardVm;

    @Override
    public void onAnimationStart(Animator animation) {
        cardVm.setBgViewVisibility(View.VISIBLE);
        cardVm.setCardNameColor(Color.parseColor("#333333"));
        cardVm.setCardStatusColor(Color.parseColor("#999999"));
        cardVm.setSwitchTint(Color.parseColor("#444444"));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cardVm.setBgViewVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
