/*
 * Holds typed references to the views of the custom_main_activity layout and to the two variables
 * it binds, a HomePageVM and a HomePagePresenter. The static inflate and bind methods create or
 * attach a binding for that layout and return it typed as this class. The views reach the
 * constructor already resolved from the inflated hierarchy. Setters are abstract so the concrete
 * subclass decides whether a change marks the binding dirty and schedules a rebind, while the
 * getters return the public m-fields as stored.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.homepage.R;
import com.videogo.widget.ExImageView;

public abstract class CustomMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ExImageView accountAvatar;

  @NonNull
  public final TextView accountNick;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final HomePageErrorLayoutBinding homePageErrorLayout;

  @NonNull
  public final HomePageLoadingLayoutBinding homePageLoadingLayout;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final FrameLayout rowsContainer;

  @Bindable
  public HomePageVM mHomepageVm;

  @Bindable
  public HomePagePresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register; every
   * view argument is stored exactly as given.
   */
  public CustomMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExImageView accountAvatar, TextView accountNick, FrameLayout headerContainer,
      HomePageErrorLayoutBinding homePageErrorLayout,
      HomePageLoadingLayoutBinding homePageLoadingLayout, ImageView logoIv,
      FrameLayout rowsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatar = accountAvatar;
    this.accountNick = accountNick;
    this.headerContainer = headerContainer;
    this.homePageErrorLayout = homePageErrorLayout;
    // Marks the included error layout's binding as contained by this one; the subclass then drives
    // it through invalidateAll, hasPendingBindings and executeBindingsOn, and the loading layout
    // below is handled the same way.
    setContainedBinding(this.homePageErrorLayout);
    this.homePageLoadingLayout = homePageLoadingLayout;
    setContainedBinding(this.homePageLoadingLayout);
    this.logoIv = logoIv;
    this.rowsContainer = rowsContainer;
  }

  public abstract void setHomepageVm(@Nullable HomePageVM homepageVm);

  @Nullable
  public HomePageVM getHomepageVm() {
    return mHomepageVm;
  }

  public abstract void setPresenter(@Nullable HomePagePresenter presenter);

  @Nullable
  public HomePagePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CustomMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, so this overload behaves like the four-argument
    // one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; see the two-argument overload for how the hierarchy is returned.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the new hierarchy is returned detached from any
    // container.
    return ViewDataBinding.<CustomMainActivityBinding>inflateInternal(inflater, R.layout.custom_main_activity, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CustomMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root before the binding is
    // returned.
    return ViewDataBinding.<CustomMainActivityBinding>inflateInternal(inflater, R.layout.custom_main_activity, root, attachToRoot, bindingComponent);
  }

  public static CustomMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomMainActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from custom_main_activity, the layout id handed to the library lookup.
    return (CustomMainActivityBinding)bind(bindingComponent, view, R.layout.custom_main_activity);
  }
}
