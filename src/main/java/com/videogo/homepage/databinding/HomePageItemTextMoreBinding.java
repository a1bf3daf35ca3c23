/*
 * Declares the binding for the text-more item layout: two @Bindable variables, a
 * SearchResourcePresenter and a TextMoreVM, with plain getters and abstract setters, and no public
 * view fields. Every static inflate and bind overload resolves to
 * R.layout.home_page_item_text_more. Overloads without a component pass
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

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.homepage.R;

public abstract class HomePageItemTextMoreBinding extends ViewDataBinding {
  @Bindable
  public SearchResourcePresenter mPresenter;

  @Bindable
  public TextMoreVM mTextMore;

  /**
   * Takes no view arguments; any views the layout binds are held by the implementing subclass.
   */
  public HomePageItemTextMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable SearchResourcePresenter presenter);

  @Nullable
  public SearchResourcePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Implementations register the model for change notifications and mark the binding dirty; this
   * class only declares the method.
   */
  public abstract void setTextMore(@Nullable TextMoreVM textMore);

  @Nullable
  public TextMoreVM getTextMore() {
    return mTextMore;
  }

  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, the inflater can still use root to build layout
   * params without adding the view.
   */
  @Deprecated
  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemTextMoreBinding>inflateInternal(inflater, R.layout.home_page_item_text_more, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageItemTextMoreBinding>inflateInternal(inflater, R.layout.home_page_item_text_more, null, false, component);
  }

  public static HomePageItemTextMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for a view that was already inflated from this layout.
   */
  @Deprecated
  public static HomePageItemTextMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageItemTextMoreBinding)bind(component, view, R.layout.home_page_item_text_more);
  }
}
