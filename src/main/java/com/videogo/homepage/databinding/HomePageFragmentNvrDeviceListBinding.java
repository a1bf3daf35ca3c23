/*
 * Declares the typed binding for the NVR device list fragment layout. The layout exposes a single
 * recycler view and has no bindable variables. The static inflate and bind factories load or
 * attach that layout by resource id, using the default DataBindingComponent unless one is given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.widget.TvRecyclerView;
import com.videogo.homepage.R;

public abstract class HomePageFragmentNvrDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TvRecyclerView deviceListRecyclerView;

  public HomePageFragmentNvrDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TvRecyclerView deviceListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // In the concrete subclass this reference is slot 0, the layout's root view.
    this.deviceListRecyclerView = deviceListRecyclerView;
  }

  @NonNull
  public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<HomePageFragmentNvrDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_nvr_device_list, null, false, component);
  }

  @NonNull
  public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to that root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageFragmentNvrDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_nvr_device_list, root, attachToRoot, component);
  }

  public static HomePageFragmentNvrDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentNvrDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The given view must come from this layout for the cast of the created binding to succeed.
    return (HomePageFragmentNvrDeviceListBinding)bind(component, view, R.layout.home_page_fragment_nvr_device_list);
  }
}
