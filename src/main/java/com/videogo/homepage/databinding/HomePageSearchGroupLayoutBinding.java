/*
 * Declares the binding type for home_page_search_group_layout. It exposes the empty-state
 * LinearLayout and the RecyclerView as final fields and holds one SearchGroupVM variable. Its
 * abstract setter is implemented by HomePageSearchGroupLayoutBindingImpl, which watches the view
 * model and writes its properties into these views. The bind and inflate factories follow the same
 * pattern as the other bindings, the short forms adding the default binding component.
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

import com.videogo.home.vewModel.SearchGroupVM;
import com.videogo.homepage.R;

public abstract class HomePageSearchGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchGroupEmptyLayout;

  @NonNull
  public final RecyclerView searchGroupRecyclerView;

  /**
   * Set through setSearchGroupVm, which also registers a change listener; writing this public
   * field directly skips that registration and any rebind.
   */
  @Bindable
  public SearchGroupVM mSearchGroupVm;

  /**
   * Both views are located and cast by the subclass constructor before being passed here.
   */
  public HomePageSearchGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout searchGroupEmptyLayout, RecyclerView searchGroupRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchGroupEmptyLayout = searchGroupEmptyLayout;
    this.searchGroupRecyclerView = searchGroupRecyclerView;
  }

  public abstract void setSearchGroupVm(@Nullable SearchGroupVM searchGroupVm);

  @Nullable
  public SearchGroupVM getSearchGroupVm() {
    return mSearchGroupVm;
  }

  public static HomePageSearchGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageSearchGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageSearchGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageSearchGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageSearchGroupLayoutBinding)ViewDataBinding.bind(component, view, R.layout.home_page_search_group_layout);
  }

  @Deprecated
  @NonNull
  public static HomePageSearchGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts whatever ViewDataBinding builds for this layout id; with attachToRoot true the
    // inflated views are added to root.
    return (HomePageSearchGroupLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_search_group_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageSearchGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomePageSearchGroupLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_search_group_layout, null, false, component);
  }
}
