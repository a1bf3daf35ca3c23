/*
 * Declares the binding type for the search history layout. It holds the hint text, the clear-all
 * icon, the tag flow of records and their container, plus a presenter variable, and offers static
 * factories that inflate or bind that layout. The constructor sets the views once as final fields,
 * and the presenter arrives through the abstract setter that a concrete binding implements.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.homepage.R;
import com.videogo.widget.flowlayout.TagFlowLayout;

public abstract class LayoutHomePageHeadSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearAllRecords;

  @NonNull
  public final TagFlowLayout flSearchRecords;

  @NonNull
  public final LinearLayout searchHistoryContent;

  @NonNull
  public final TextView tvHistoryHint;

  @Bindable
  public SearchResourcePresenter mSearchResourcePresenter;

  public LayoutHomePageHeadSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearAllRecords, TagFlowLayout flSearchRecords,
      LinearLayout searchHistoryContent, TextView tvHistoryHint) {
    // _localFieldCount is the number of observable slots the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAllRecords = clearAllRecords;
    this.flSearchRecords = flSearchRecords;
    this.searchHistoryContent = searchHistoryContent;
    this.tvHistoryHint = tvHistoryHint;
  }

  public abstract void setSearchResourcePresenter(
      @Nullable SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument form does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<LayoutHomePageHeadSearchHistoryBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomePageHeadSearchHistoryBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_history, null, false, component);
  }

  /**
   * Uses the default component for a view tree that already holds this layout.
   */
  public static LayoutHomePageHeadSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHeadSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (LayoutHomePageHeadSearchHistoryBinding)bind(component, view, R.layout.layout_home_page_head_search_history);
  }
}
