/*
 * Holds only an observable Activity reference for the advertisement list item, which bindings can
 * observe.
 */
package com.videogo.home.vewModel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

public class DeviceListAdvertisementVM extends HomePageViewModel {
    public ObservableField<Activity> activityObservableField = new ObservableField<>();
}
