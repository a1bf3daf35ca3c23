/*
 * Declares the typed binding for the device list fragment layout: a recycler view, four
 * included-layout bindings (empty, error, header and loading) and three bindable variables. Their
 * setters are abstract, so the concrete subclass decides how each value is stored and marks itself
 * dirty. The static inflate and bind factories resolve the layout by its resource id through
 * ViewDataBinding. They use the default DataBindingComponent unless one is passed in.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.widget.TvRecyclerView;
import com.videogo.homepage.R;

public abstract class HomePageFragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TvRecyclerView deviceListRecyclerView;

  @NonNull
  public final HomePageLayoutDeviceListEmptyBinding emptyLayout;

  @NonNull
  public final HomePageLayoutDeviceListErrorBinding errorLayout;

  @NonNull
  public final HomePageDeviceListCameraListHeaderBinding headerLayout;

  @NonNull
  public final HomePageDeviceListLoadingLayoutBinding loadingLayout;

  /**
   * Set through the subclass setter; the getter returns the last value set, or null before any
   * set.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public HomePageDevieListStatusVM mStatus;

  @Bindable
  public DeviceListCameraListHeaderVM mCameraListHeader;

  public HomePageFragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvRecyclerView deviceListRecyclerView, HomePageLayoutDeviceListEmptyBinding emptyLayout,
      HomePageLayoutDeviceListErrorBinding errorLayout,
      HomePageDeviceListCameraListHeaderBinding headerLayout,
      HomePageDeviceListLoadingLayoutBinding loadingLayout) {
    // The local field count is passed to the base class, which sizes its observer registrations by
    // it; the subclass passes 6.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.emptyLayout = emptyLayout;
    // Each included binding is registered as contained by this one, so a rebind the child requests
    // is routed through this parent binding.
    setContainedBinding(this.emptyLayout);
    this.errorLayout = errorLayout;
    setContainedBinding(this.errorLayout);
    this.headerLayout = headerLayout;
    setContainedBinding(this.headerLayout);
    this.loadingLayout = loadingLayout;
    setContainedBinding(this.loadingLayout);
  }

  /**
   * The subclass implementation forwards this value to the empty, error and header child bindings
   * on the next binding pass.
   */
  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

  @Nullable
  public HomePageDevieListStatusVM getStatus() {
    return mStatus;
  }

  public abstract void setCameraListHeader(@Nullable DeviceListCameraListHeaderVM cameraListHeader);

  @Nullable
  public DeviceListCameraListHeaderVM getCameraListHeader() {
    return mCameraListHeader;
  }

  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add binding.getRoot() to
    // a view hierarchy itself.
    return ViewDataBinding.<HomePageFragmentDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_device_list, null, false, component);
  }

  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated layout to that root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageFragmentDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_device_list, root, attachToRoot, component);
  }

  public static HomePageFragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout; otherwise the binding created for it
    // cannot be cast to this type.
    return (HomePageFragmentDeviceListBinding)bind(component, view, R.layout.home_page_fragment_device_list);
  }
}
