/*
 * Declares the binding for the home page's error or empty-state layout: four views kept as final
 * fields plus a bindable click presenter. Static inflate and bind entry points pass this layout's
 * id to ViewDataBinding.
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

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.homepage.R;

public abstract class HomePageErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorOrEmptyDescLl;

  @NonNull
  public final ImageView errorOrEmptyIv;

  @NonNull
  public final TextView errorOrEmptyTryTv;

  @NonNull
  public final TextView errorOrEmptyTv;

  /**
   * Assigned by an implementation of setClickPresenter; this class only reads it in
   * getClickPresenter.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  /**
   * Receives the four views already located by the concrete binding and keeps them as final
   * fields; _localFieldCount passes unchanged to ViewDataBinding.
   */
  public HomePageErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorOrEmptyDescLl, ImageView errorOrEmptyIv, TextView errorOrEmptyTryTv,
      TextView errorOrEmptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorOrEmptyDescLl = errorOrEmptyDescLl;
    this.errorOrEmptyIv = errorOrEmptyIv;
    this.errorOrEmptyTryTv = errorOrEmptyTryTv;
    this.errorOrEmptyTv = errorOrEmptyTv;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  /**
   * The overloads without a component delegate with DataBindingUtil's default component; with
   * attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageErrorLayoutBinding>inflateInternal(inflater, R.layout.home_page_error_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<HomePageErrorLayoutBinding>inflateInternal(inflater, R.layout.home_page_error_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomePageErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // came from that layout.
    return (HomePageErrorLayoutBinding)bind(component, view, R.layout.home_page_error_layout);
  }
}
