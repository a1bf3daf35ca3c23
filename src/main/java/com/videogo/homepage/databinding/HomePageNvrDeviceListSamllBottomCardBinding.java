/*
 * Declares the binding type for the home_page_nvr_device_list_samll_bottom_card layout, which
 * exposes no views and no variables. Callers either wrap an already inflated view with bind or
 * create the views with inflate. The one- and three-argument forms only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * call into ViewDataBinding with this layout id and cast the result to this type.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class HomePageNvrDeviceListSamllBottomCardBinding extends ViewDataBinding {
  /**
   * Forwards the binding component, the root view and the number of observed local fields to
   * ViewDataBinding unchanged.
   */
  public HomePageNvrDeviceListSamllBottomCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static HomePageNvrDeviceListSamllBottomCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageNvrDeviceListSamllBottomCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageNvrDeviceListSamllBottomCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageNvrDeviceListSamllBottomCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the given view.
    return (HomePageNvrDeviceListSamllBottomCardBinding)ViewDataBinding.bind(component, view, R.layout.home_page_nvr_device_list_samll_bottom_card);
  }

  @Deprecated
  @NonNull
  public static HomePageNvrDeviceListSamllBottomCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (HomePageNvrDeviceListSamllBottomCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_nvr_device_list_samll_bottom_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageNvrDeviceListSamllBottomCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns views that are not yet attached to any
    // hierarchy.
    return (HomePageNvrDeviceListSamllBottomCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_nvr_device_list_samll_bottom_card, null, false, component);
  }
}
