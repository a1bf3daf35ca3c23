/*
 * Binds the fragment_common_load_fail layout to a CommonLoadFailVm view model through Android data
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in the base bind call; each casts the concrete binding it gets back to
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The three view fields are fixed in the constructor, while the view model lives in mVm and is
 * written only through the abstract setVm.
 */
package com.videogo.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.user.R;
import com.videogo.user.commonloadfail.CommonLoadFailVm;

/**
 * Base type for the fragment_common_load_fail layout.
 */
public abstract class FragmentCommonLoadFailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ImageView loadFailIv;

  @NonNull
  public final TextView subActionBtn;

  @Bindable
  public CommonLoadFailVm mVm;

  public FragmentCommonLoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionBtn, ImageView loadFailIv, TextView subActionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.loadFailIv = loadFailIv;
    this.subActionBtn = subActionBtn;
  }

  public abstract void setVm(@Nullable CommonLoadFailVm vm);

  @Nullable
  public CommonLoadFailVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCommonLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller picks the parent and whether to attach to it; the default binding component fills
    // the missing argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attach set to false, so no parent layout params are applied
    // to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentCommonLoadFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_load_fail, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentCommonLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentCommonLoadFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_load_fail, root, attachToRoot, bindingComponent);
  }

  public static FragmentCommonLoadFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonLoadFailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentCommonLoadFailBinding)bind(bindingComponent, view, R.layout.fragment_common_load_fail);
  }
}
