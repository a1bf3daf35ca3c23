/*
 * Declares the binding for the device-list header layout: a single title TextView plus a bindable
 * header view model. Static inflate and bind entry points pass this layout's id to
 * ViewDataBinding, while the concrete subclass supplies setSmartDeviceListHeader and the rebind
 * logic.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM;
import com.videogo.homepage.R;

public abstract class HomePageDeviceListSmartDeviceListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceListTitleTv;

  /**
   * Returned by getSmartDeviceListHeader; the subclass setter assigns it and also registers it for
   * change tracking.
   */
  @Bindable
  public DeviceListSmartDeviceListHeaderVM mSmartDeviceListHeader;

  /**
   * Receives the TextView already located by the subclass; _localFieldCount passes unchanged to
   * ViewDataBinding.
   */
  public HomePageDeviceListSmartDeviceListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceListTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceListTitleTv = deviceListTitleTv;
  }

  public abstract void setSmartDeviceListHeader(@Nullable DeviceListSmartDeviceListHeaderVM smartDeviceListHeader);

  @Nullable
  public DeviceListSmartDeviceListHeaderVM getSmartDeviceListHeader() {
    return mSmartDeviceListHeader;
  }

  /**
   * The overloads without a component use DataBindingUtil's default component; attachToRoot
   * follows LayoutInflater and adds the inflated view to root when true.
   */
  @NonNull
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this header layout and returns its binding typed as this class.
    return ViewDataBinding.<HomePageDeviceListSmartDeviceListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_list_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<HomePageDeviceListSmartDeviceListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_list_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListSmartDeviceListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast assumes the view
    // came from this layout.
    return (HomePageDeviceListSmartDeviceListHeaderBinding)bind(component, view, R.layout.home_page_device_list_smart_device_list_header);
  }
}
