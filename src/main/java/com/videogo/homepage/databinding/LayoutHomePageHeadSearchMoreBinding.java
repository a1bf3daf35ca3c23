/*
 * Declares the binding type for the search-more layout, which has three icon and layout pairs and
 * two variables: a presenter and a search view model. Static factories inflate or bind the layout.
 * The constructor stores the six views once, and the two variables are assigned through abstract
 * setters. The concrete binding implements those setters, uses the model's input text and routes
 * clicks to the presenter.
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

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;

public abstract class LayoutHomePageHeadSearchMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchInfoIv;

  @NonNull
  public final LinearLayout searchInfoLayout;

  @NonNull
  public final ImageView searchMallIv;

  @NonNull
  public final LinearLayout searchMallLayout;

  @NonNull
  public final ImageView searchVideoIv;

  @NonNull
  public final LinearLayout searchVideoLayout;

  /**
   * Set only through the implementation's setter; the getter returns it as stored, null until set.
   */
  @Bindable
  public SearchResourcePresenter mSearchResourcePresenter;

  /**
   * The implementation observes this model through observable slot 0; its input text feeds three
   * text views.
   */
  @Bindable
  public SearchResourceVM mSearchResourceVm;

  public LayoutHomePageHeadSearchMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchInfoIv, LinearLayout searchInfoLayout,
      ImageView searchMallIv, LinearLayout searchMallLayout, ImageView searchVideoIv,
      LinearLayout searchVideoLayout) {
    // The implementation passes 1 as the local field count, for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInfoIv = searchInfoIv;
    this.searchInfoLayout = searchInfoLayout;
    this.searchMallIv = searchMallIv;
    this.searchMallLayout = searchMallLayout;
    this.searchVideoIv = searchVideoIv;
    this.searchVideoLayout = searchVideoLayout;
  }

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
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id; attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<LayoutHomePageHeadSearchMoreBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return ViewDataBinding.<LayoutHomePageHeadSearchMoreBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_more, null, false, component);
  }

  public static LayoutHomePageHeadSearchMoreBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHeadSearchMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view tree that already holds this layout.
    return (LayoutHomePageHeadSearchMoreBinding)bind(component, view, R.layout.layout_home_page_head_search_more);
  }
}
