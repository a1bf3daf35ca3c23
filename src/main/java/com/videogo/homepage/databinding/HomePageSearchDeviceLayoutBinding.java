/*
 * Declares the binding type for home_page_search_device_layout. It exposes the empty-state
 * LinearLayout and the RecyclerView as final fields and holds one SearchDeviceVM variable. The
 * setter is abstract and is implemented by HomePageSearchDeviceLayoutBindingImpl, which observes
 * the view model and copies its properties into these views. The static bind and inflate factories
 * mirror the card binding, with the short forms adding the default binding component.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.homepage.R;

public abstract class HomePageSearchDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchDeviceEmptyLayout;

  @NonNull
  public final RecyclerView searchDeviceRecyclerView;

  /**
   * Set through setSearchDeviceVm, which also registers for the model's change events; assigning
   * this public field directly skips that registration and any rebind.
   */
  @Bindable
  public SearchDeviceVM mSearchDeviceVm;

  /**
   * Both views arrive already located and cast by the subclass constructor from its bindings
   * array.
   */
  public HomePageSearchDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchDeviceEmptyLayout, RecyclerView searchDeviceRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDeviceEmptyLayout = searchDeviceEmptyLayout;
    this.searchDeviceRecyclerView = searchDeviceRecyclerView;
  }

  public abstract void setSearchDeviceVm(@Nullable SearchDeviceVM searchDeviceVm);

  @Nullable
  public SearchDeviceVM getSearchDeviceVm() {
    return mSearchDeviceVm;
  }

  public static HomePageSearchDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageSearchDeviceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageSearchDeviceLayoutBinding)ViewDataBinding.bind(component, view, R.layout.home_page_search_device_layout);
  }

  @Deprecated
  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts whatever ViewDataBinding builds for this layout id; with attachToRoot true the
    // inflated views are added to root.
    return (HomePageSearchDeviceLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_search_device_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomePageSearchDeviceLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_search_device_layout, null, false, component);
  }
}
