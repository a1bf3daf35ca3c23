/*
 * Declares the binding for the device-list loading layout. The layout is a scroll view root
 * holding a loading container and an image view, bound to the list-status model. Static inflate
 * and bind methods create or attach home_page_device_list_loading_layout. The subclass implements
 * setStatus and the binding pass that turns the status into visibility.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.widget.ObservableScrollView;
import com.videogo.homepage.R;

public abstract class HomePageDeviceListLoadingLayoutBinding extends ViewDataBinding {
  /**
   * Image that receives the loading drawable whenever a full refresh runs.
   */
  @NonNull
  public final ImageView loadingGifIv;

  /**
   * Container found through its view id rather than through a binding expression.
   */
  @NonNull
  public final LinearLayout loadingLy;

  /**
   * Root scroll view; its visibility follows the status model's loading flag.
   */
  @NonNull
  public final ObservableScrollView loadingSv;

  /**
   * Status model. Null is accepted and is treated as not loading.
   */
  @Bindable
  public HomePageDevieListStatusVM mStatus;

  public HomePageDeviceListLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView loadingGifIv, LinearLayout loadingLy,
      ObservableScrollView loadingSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGifIv = loadingGifIv;
    this.loadingLy = loadingLy;
    this.loadingSv = loadingSv;
  }

  public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

  @Nullable
  public HomePageDevieListStatusVM getStatus() {
    return mStatus;
  }

  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component variant of the inflate above.
    return ViewDataBinding.<HomePageDeviceListLoadingLayoutBinding>inflateInternal(inflater, R.layout.home_page_device_list_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListLoadingLayoutBinding>inflateInternal(inflater, R.layout.home_page_device_list_loading_layout, null, false, component);
  }

  public static HomePageDeviceListLoadingLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListLoadingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageDeviceListLoadingLayoutBinding)bind(component, view, R.layout.home_page_device_list_loading_layout);
  }
}
