/*
 * Animator listener for the switch-on animation. The start shows the card's background view, and
 * the card is marked as switched on only at the end, so the on state appears after the animation
 * finishes.
 */
package com.videogo.home.presenter;

import android.animation.Animator;
import android.view.View;

import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;

public class HomePageMiniprogramSmartCardSwitchOnListener implements Animator.AnimatorListener {
    public DeviceListSmartDeviceCardVM cardVm;

    @Override
    public void onAnimationStart(Animator animation) {
        cardVm.setBgViewVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cardVm.setSwitchOn(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
