/*
 * Declares the binding for the layout home_page_group_info_list_add_item, holding its groupAddIm
 * image view and two bindable variables, a click presenter and an add-item view model. A subclass
 * implements the setters for those variables. Every static inflate and bind overload ends up
 * calling ViewDataBinding's inflateInternal or bind with that layout id, filling in the default
 * binding component when none is given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.homepage.R;

public abstract class HomePageGroupInfoListAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView groupAddIm;

  @Bindable
  public GroupInfoListClickPresenter mClickPresenter;

  @Bindable
  public GroupInfoListAddItemVM mGroupInfoListAddItem;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks; the view is supplied
   * already found in the inflated layout.
   */
  public HomePageGroupInfoListAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView groupAddIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAddIm = groupAddIm;
  }

  public abstract void setClickPresenter(@Nullable GroupInfoListClickPresenter ClickPresenter);

  @Nullable
  public GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupInfoListAddItem(@Nullable GroupInfoListAddItemVM GroupInfoListAddItem);

  @Nullable
  public GroupInfoListAddItemVM getGroupInfoListAddItem() {
    return mGroupInfoListAddItem;
  }

  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component and forward to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the inflated view is returned without
    // being added to any parent.
    return ViewDataBinding.<HomePageGroupInfoListAddItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_add_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageGroupInfoListAddItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageGroupInfoListAddItemBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageGroupInfoListAddItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view; the result is
    // cast to this type.
    return (HomePageGroupInfoListAddItemBinding)bind(component, view, R.layout.home_page_group_info_list_add_item);
  }
}
