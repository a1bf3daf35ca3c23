/*
 * Gives typed access to the search resource screen: nine view fields plus two bindable variables,
 * a SearchResourcePresenter and a SearchResourceVM. Callers obtain an instance through the static
 * inflate or bind methods. These resolve the home_page_activity_search_resource layout and return
 * the concrete subclass, which implements the two abstract setters and fills the fields that the
 * getters read. The three header fields are bindings of included layouts rather than plain views.
 * The constructor ties them to this binding so they take part in its rebinds.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;

/**
 * The abstract base fixes the public shape (fields, getters, factories), while a subclass supplies
 * the setter logic that marks views dirty.
 */
public abstract class HomePageActivitySearchResourceBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  /**
   * This and the next two header fields hold child bindings for included layouts, so their own
   * views and variables are reached through them.
   */
  @NonNull
  public final LayoutHomePageHeadSearchBinding headerSearch;

  @NonNull
  public final LayoutHomePageHeadSearchHistoryBinding headerSearchHistory;

  @NonNull
  public final LayoutHomePageHeadSearchMoreBinding headerSearchMore;

  @NonNull
  public final TextView searchEmptyTv;

  @NonNull
  public final ImageView searchResourceBg;

  @NonNull
  public final LinearLayout searchResourceLayout;

  @NonNull
  public final RecyclerView searchResourceRecyclerView;

  @NonNull
  public final ScrollView searchResourceSv;

  /**
   * Holds whatever was last passed to setSearchResourcePresenter, or null before any call; the
   * getter returns it unchanged.
   */
  @Bindable
  public SearchResourcePresenter mSearchResourcePresenter;

  /**
   * Holds whatever was last passed to setSearchResourceVm, or null before any call; the getter
   * below returns it as is.
   */
  @Bindable
  public SearchResourceVM mSearchResourceVm;

  public HomePageActivitySearchResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, LayoutHomePageHeadSearchBinding headerSearch,
      LayoutHomePageHeadSearchHistoryBinding headerSearchHistory,
      LayoutHomePageHeadSearchMoreBinding headerSearchMore, TextView searchEmptyTv,
      ImageView searchResourceBg, LinearLayout searchResourceLayout,
      RecyclerView searchResourceRecyclerView, ScrollView searchResourceSv) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed objects
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.headerSearch = headerSearch;
    // setContainedBinding links each included binding to this parent so that parent-driven work
    // such as rebinds can reach the child.
    setContainedBinding(this.headerSearch);
    this.headerSearchHistory = headerSearchHistory;
    setContainedBinding(this.headerSearchHistory);
    this.headerSearchMore = headerSearchMore;
    setContainedBinding(this.headerSearchMore);
    this.searchEmptyTv = searchEmptyTv;
    this.searchResourceBg = searchResourceBg;
    this.searchResourceLayout = searchResourceLayout;
    this.searchResourceRecyclerView = searchResourceRecyclerView;
    this.searchResourceSv = searchResourceSv;
  }

  /**
   * Abstract: the concrete binding decides how storing the presenter schedules the views for
   * rebinding.
   */
  public abstract void setSearchResourcePresenter(
      @Nullable SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  public abstract void setSearchResourceVm(@Nullable SearchResourceVM searchResourceVm);

  @Nullable
  public SearchResourceVM getSearchResourceVm() {
    return mSearchResourceVm;
  }

  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and defers to the four-argument overload; with
    // attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for callers that attach the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attachment, so no container layout params are applied
    // during inflation.
    return ViewDataBinding.<HomePageActivitySearchResourceBinding>inflateInternal(inflater, R.layout.home_page_activity_search_resource, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySearchResourceBinding>inflateInternal(inflater, R.layout.home_page_activity_search_resource, root, attachToRoot, component);
  }

  public static HomePageActivitySearchResourceBinding bind(@NonNull View view) {
    // Maps an already inflated view tree onto this binding's fields using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivitySearchResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the cast
    // relies on the view coming from this layout.
    return (HomePageActivitySearchResourceBinding)bind(component, view, R.layout.home_page_activity_search_resource);
  }
}
