/*
 * Declares the binding for the text-title item layout, holding one @Bindable TextTitleVM with a
 * plain getter and an abstract setter. The static inflate overloads build the view from
 * R.layout.home_page_item_text_title. The bind overloads return the binding for a view already
 * inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.homepage.R;

public abstract class HomePageItemTextTitleBinding extends ViewDataBinding {
  /**
   * Stays null until setTextTitle is called; getTextTitle returns it as is.
   */
  @Bindable
  public TextTitleVM mTextTitle;

  /**
   * No view fields are passed in; _localFieldCount tells the base class how many observed objects
   * to track.
   */
  public HomePageItemTextTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextTitle(@Nullable TextTitleVM textTitle);

  @Nullable
  public TextTitleVM getTextTitle() {
    return mTextTitle;
  }

  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemTextTitleBinding>inflateInternal(inflater, R.layout.home_page_item_text_title, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root view has no parent and must be
   * added by the caller.
   */
  @Deprecated
  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageItemTextTitleBinding>inflateInternal(inflater, R.layout.home_page_item_text_title, null, false, component);
  }

  public static HomePageItemTextTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemTextTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageItemTextTitleBinding)bind(component, view, R.layout.home_page_item_text_title);
  }
}
