/*
 * Declares the typed handle for the search-resource list item layout: seven non-null view
 * references, two @Bindable variables (a SearchResourcePresenter and a SearchResourceListItemVM)
 * with plain getters, and abstract setters that a subclass must implement. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with
 * R.layout.home_page_item_search_resource_list. The bind overloads instead return the binding for
 * a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RoundImageView;

public abstract class HomePageItemSearchResourceListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout searchCoverFl;

  @NonNull
  public final LinearLayout searchCoverFlRn;

  @NonNull
  public final RoundImageView searchResourceIcn;

  @NonNull
  public final RoundImageView searchResourceIcnBg;

  @NonNull
  public final TextView searchResourceName;

  @NonNull
  public final TextView searchResourceOffline;

  @NonNull
  public final TextView searchResourceSubName;

  /**
   * The click handler in the implementing class reads this field at click time, so a new presenter
   * takes effect on the next click without any view being rebound.
   */
  @Bindable
  public SearchResourcePresenter mPresenter;

  /**
   * Stays null until setSearchResourceItem is called; getSearchResourceItem returns it as is.
   */
  @Bindable
  public SearchResourceListItemVM mSearchResourceItem;

  /**
   * _localFieldCount tells the base class how many observed objects to track; the views arrive
   * already resolved, so this constructor only stores them.
   */
  public HomePageItemSearchResourceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout searchCoverFl, LinearLayout searchCoverFlRn,
      RoundImageView searchResourceIcn, RoundImageView searchResourceIcnBg,
      TextView searchResourceName, TextView searchResourceOffline, TextView searchResourceSubName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCoverFl = searchCoverFl;
    this.searchCoverFlRn = searchCoverFlRn;
    this.searchResourceIcn = searchResourceIcn;
    this.searchResourceIcnBg = searchResourceIcnBg;
    this.searchResourceName = searchResourceName;
    this.searchResourceOffline = searchResourceOffline;
    this.searchResourceSubName = searchResourceSubName;
  }

  /**
   * Implementations store the presenter and mark the binding dirty; this class only declares the
   * method.
   */
  public abstract void setPresenter(@Nullable SearchResourcePresenter presenter);

  @Nullable
  public SearchResourcePresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setSearchResourceItem(@Nullable SearchResourceListItemVM searchResourceItem);

  @Nullable
  public SearchResourceListItemVM getSearchResourceItem() {
    return mSearchResourceItem;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; with false a non-null root
   * still lets the inflater use it for layout params.
   */
  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemSearchResourceListBinding>inflateInternal(inflater, R.layout.home_page_item_search_resource_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageItemSearchResourceListBinding>inflateInternal(inflater, R.layout.home_page_item_search_resource_list, null, false, component);
  }

  /**
   * Returns the binding for a view that was already inflated from this layout rather than
   * inflating a new one.
   */
  public static HomePageItemSearchResourceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemSearchResourceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageItemSearchResourceListBinding)bind(component, view, R.layout.home_page_item_search_resource_list);
  }
}
