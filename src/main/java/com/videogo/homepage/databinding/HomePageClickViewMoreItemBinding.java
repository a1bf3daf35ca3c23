/*
 * Declares the binding for a layout with a single view-more button. It holds that button and two
 * bindable variables: a click presenter and a view-more view model. Callers get an instance
 * through the static inflate or bind methods, which all resolve to the same layout resource. They
 * then supply the variables through the abstract setters, which a concrete subclass implements to
 * store the values and schedule view updates.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.homepage.R;

public abstract class HomePageClickViewMoreItemBinding extends ViewDataBinding {
  /**
   * Button looked up from the inflated layout and handed in by the subclass constructor; being
   * final, it stays the same for the whole life of this binding.
   */
  @NonNull
  public final Button viewMoreBtn;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public ClickViewMoreVM mClickViewMoreVm;

  public HomePageClickViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreBtn = viewMoreBtn;
  }

  /**
   * Implementations store the presenter and request a rebind; the getter below only returns the
   * stored field, so it reflects whatever the setter last assigned, or null before any call.
   */
  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setClickViewMoreVm(@Nullable ClickViewMoreVM clickViewMoreVm);

  @Nullable
  public ClickViewMoreVM getClickViewMoreVm() {
    return mClickViewMoreVm;
  }

  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one, then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageClickViewMoreItemBinding>inflateInternal(inflater, R.layout.home_page_click_view_more_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<HomePageClickViewMoreItemBinding>inflateInternal(inflater, R.layout.home_page_click_view_more_item, null, false, component);
  }

  public static HomePageClickViewMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageClickViewMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping this view to this binding type, so the view must be
    // the root of home_page_click_view_more_item.
    return (HomePageClickViewMoreItemBinding)bind(component, view, R.layout.home_page_click_view_more_item);
  }
}
