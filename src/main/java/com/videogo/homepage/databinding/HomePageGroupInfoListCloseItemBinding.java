/*
 * Declares the binding for the layout home_page_group_info_list_close_item, which exposes no view
 * fields. It holds only two bindable variables, a click presenter and a close-item view model, and
 * a subclass implements their setters. The static inflate and bind overloads fill in the default
 * component when none is given, then pass the layout id to ViewDataBinding's inflateInternal or
 * bind.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListCloseItemVM;
import com.videogo.homepage.R;

public abstract class HomePageGroupInfoListCloseItemBinding extends ViewDataBinding {
  @Bindable
  public GroupInfoListClickPresenter mClickPresenter;

  @Bindable
  public GroupInfoListCloseItemVM mGroupInfoListCloseItem;

  /**
   * No views are passed in because this layout exposes none; _localFieldCount is the number of
   * objects the subclass observes.
   */
  public HomePageGroupInfoListCloseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickPresenter(@Nullable GroupInfoListClickPresenter ClickPresenter);

  @Nullable
  public GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupInfoListCloseItem(@Nullable GroupInfoListCloseItemVM GroupInfoListCloseItem);

  @Nullable
  public GroupInfoListCloseItemVM getGroupInfoListCloseItem() {
    return mGroupInfoListCloseItem;
  }

  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached to one.
    return ViewDataBinding.<HomePageGroupInfoListCloseItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_close_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<HomePageGroupInfoListCloseItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_close_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageGroupInfoListCloseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListCloseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is created for the view, and the result is cast to
    // this type.
    return (HomePageGroupInfoListCloseItemBinding)bind(component, view, R.layout.home_page_group_info_list_close_item);
  }
}
