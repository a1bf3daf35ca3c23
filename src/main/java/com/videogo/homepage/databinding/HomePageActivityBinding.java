/*
 * Holds typed references to the home_page_activity layout's app bar, collapsing header, tab strip,
 * pager and container views, plus two bound variables, a HomePageHeaderVM and a
 * HomePageClickPresenter. The static inflate and bind methods create or attach a binding for that
 * layout and return it typed as this class. The views reach the constructor already resolved.
 * Setters are abstract so the concrete subclass decides which of them mark the binding dirty,
 * while the getters return the public m-fields as stored.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.widget.HomePageGroupTabScrollView;
import com.videogo.homepage.R;

public abstract class HomePageActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HomePageGroupTabScrollView homePageGroupTabScrollView;

  @NonNull
  public final CollapsingToolbarLayout homePageHeader;

  @NonNull
  public final ImageView homeTabAdd;

  @NonNull
  public final FrameLayout messageRnView;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout weatherMessageLl;

  @NonNull
  public final FrameLayout weatherRnView;

  @Bindable
  public HomePageHeaderVM mHomePageHeaderVm;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register; each
   * view argument is stored as given, and none of them is checked for null here.
   */
  public HomePageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      HomePageGroupTabScrollView homePageGroupTabScrollView,
      CollapsingToolbarLayout homePageHeader, ImageView homeTabAdd, FrameLayout messageRnView,
      LinearLayout tabLl, ViewPager viewPager, LinearLayout weatherMessageLl,
      FrameLayout weatherRnView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.homePageGroupTabScrollView = homePageGroupTabScrollView;
    this.homePageHeader = homePageHeader;
    this.homeTabAdd = homeTabAdd;
    this.messageRnView = messageRnView;
    this.tabLl = tabLl;
    this.viewPager = viewPager;
    this.weatherMessageLl = weatherMessageLl;
    this.weatherRnView = weatherRnView;
  }

  public abstract void setHomePageHeaderVm(@Nullable HomePageHeaderVM homePageHeaderVm);

  @Nullable
  public HomePageHeaderVM getHomePageHeaderVm() {
    return mHomePageHeaderVm;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, so it behaves like the four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the new hierarchy is returned detached.
    return ViewDataBinding.<HomePageActivityBinding>inflateInternal(inflater, R.layout.home_page_activity, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root before the binding is
    // returned.
    return ViewDataBinding.<HomePageActivityBinding>inflateInternal(inflater, R.layout.home_page_activity, root, attachToRoot, bindingComponent);
  }

  public static HomePageActivityBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from home_page_activity, the layout id handed to the library lookup.
    return (HomePageActivityBinding)bind(bindingComponent, view, R.layout.home_page_activity);
  }
}
