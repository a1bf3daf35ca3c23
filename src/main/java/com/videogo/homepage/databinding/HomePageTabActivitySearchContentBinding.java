/*
 * Binding base class for the search content screen. It holds an included search bar binding, a
 * title row of five tab labels, a ViewPager, and two bindable variables: a search resource view
 * model and a presenter. The concrete subclass implements the two setters and forwards both values
 * into the included search bar binding. Static inflate and bind overloads resolve to the fixed
 * layout resource, using DataBindingUtil's default component when none is given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;

public abstract class HomePageTabActivitySearchContentBinding extends ViewDataBinding {
  /**
   * Child binding for the included search bar layout. It receives this binding's view model and
   * presenter during each binding pass.
   */
  @NonNull
  public final LayoutHomePageTabSearchBinding tabSearch;

  @NonNull
  public final LinearLayout tabTitle;

  @NonNull
  public final TextView tabTv1;

  @NonNull
  public final TextView tabTv2;

  @NonNull
  public final TextView tabTv3;

  @NonNull
  public final TextView tabTv4;

  @NonNull
  public final TextView tabTv5;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stored by the subclass setter and read back by the getter without triggering a rebind. The
   * subclass watches this object for change notifications.
   */
  @Bindable
  public SearchResourceVM mSearchResourceVm;

  /**
   * Stored like the view model, but nothing watches this object for changes. Only calling the
   * setter again refreshes what the search bar receives.
   */
  @Bindable
  public SearchResourcePresenter mSearchResourcePresenter;

  public HomePageTabActivitySearchContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutHomePageTabSearchBinding tabSearch, LinearLayout tabTitle,
      TextView tabTv1, TextView tabTv2, TextView tabTv3, TextView tabTv4, TextView tabTv5,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabSearch = tabSearch;
    // Registers the child as contained in this binding. Rebind requests from the child then go
    // through this binding instead of being scheduled separately.
    setContainedBinding(this.tabSearch);
    this.tabTitle = tabTitle;
    this.tabTv1 = tabTv1;
    this.tabTv2 = tabTv2;
    this.tabTv3 = tabTv3;
    this.tabTv4 = tabTv4;
    this.tabTv5 = tabTv5;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a pass that hands it to
   * tabSearch.
   */
  public abstract void setSearchResourceVm(@Nullable SearchResourceVM searchResourceVm);

  @Nullable
  public SearchResourceVM getSearchResourceVm() {
    return mSearchResourceVm;
  }

  /**
   * Implemented by the subclass; the value reaches tabSearch on the next binding pass.
   */
  public abstract void setSearchResourcePresenter(
      @Nullable SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed search content layout under the given parent, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<HomePageTabActivitySearchContentBinding>inflateInternal(inflater, R.layout.home_page_tab_activity_search_content, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a container.
    return ViewDataBinding.<HomePageTabActivitySearchContentBinding>inflateInternal(inflater, R.layout.home_page_tab_activity_search_content, null, false, component);
  }

  public static HomePageTabActivitySearchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageTabActivitySearchContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the search content layout.
    return (HomePageTabActivitySearchContentBinding)bind(component, view, R.layout.home_page_tab_activity_search_content);
  }
}
