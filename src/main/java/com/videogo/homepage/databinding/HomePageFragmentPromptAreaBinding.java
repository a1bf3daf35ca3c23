/*
 * Declares the typed binding for the home page prompt area layout. It holds nine view references:
 * user-info row and close icon, friend invite and network error texts, message layout and icon, a
 * number text, and a weather row. It also declares two bindable variables, a click handler and a
 * header view model, whose abstract setters are implemented by a subclass. The static inflate and
 * bind factories load or attach the layout by resource id, using the default DataBindingComponent
 * unless one is given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.promptarea.PromptAreaClick;
import com.videogo.homepage.R;

public abstract class HomePageFragmentPromptAreaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceUserInfoCloseIv;

  @NonNull
  public final TextView deviceUserInfoDescTv;

  @NonNull
  public final LinearLayout deviceUserInfoLl;

  @NonNull
  public final TextView friendInviteTv;

  @NonNull
  public final RelativeLayout msgFollowLayout;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final TextView netErrorTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final LinearLayout weatherRn;

  /**
   * Holds the last handler given to setClickPresenter, or null before any call; the getter returns
   * this field as is.
   */
  @Bindable
  public PromptAreaClick mClickPresenter;

  /**
   * Holds the last view model given to setHomePageHeaderVm, or null before any call.
   */
  @Bindable
  public HomePageHeaderVM mHomePageHeaderVm;

  public HomePageFragmentPromptAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceUserInfoCloseIv, TextView deviceUserInfoDescTv,
      LinearLayout deviceUserInfoLl, TextView friendInviteTv, RelativeLayout msgFollowLayout,
      ImageView msgIv, TextView netErrorTv, TextView numTv, LinearLayout weatherRn) {
    // No setContainedBinding calls follow, because none of these references are included-layout
    // bindings; each one is a plain view stored as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceUserInfoCloseIv = deviceUserInfoCloseIv;
    this.deviceUserInfoDescTv = deviceUserInfoDescTv;
    this.deviceUserInfoLl = deviceUserInfoLl;
    this.friendInviteTv = friendInviteTv;
    this.msgFollowLayout = msgFollowLayout;
    this.msgIv = msgIv;
    this.netErrorTv = netErrorTv;
    this.numTv = numTv;
    this.weatherRn = weatherRn;
  }

  /**
   * Abstract, so a subclass decides how storing a new handler marks the binding dirty and triggers
   * a rebind.
   */
  public abstract void setClickPresenter(@Nullable PromptAreaClick clickPresenter);

  @Nullable
  public PromptAreaClick getClickPresenter() {
    return mClickPresenter;
  }

  /**
   * Abstract, like setClickPresenter, leaving the subclass to record and react to a new header
   * view model.
   */
  public abstract void setHomePageHeaderVm(@Nullable HomePageHeaderVM homePageHeaderVm);

  @Nullable
  public HomePageHeaderVM getHomePageHeaderVm() {
    return mHomePageHeaderVm;
  }

  @NonNull
  public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<HomePageFragmentPromptAreaBinding>inflateInternal(inflater, R.layout.home_page_fragment_prompt_area, null, false, component);
  }

  @NonNull
  public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated prompt area is added to that root
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageFragmentPromptAreaBinding>inflateInternal(inflater, R.layout.home_page_fragment_prompt_area, root, attachToRoot, component);
  }

  public static HomePageFragmentPromptAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentPromptAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout, or the binding created for it cannot be
    // cast to this type.
    return (HomePageFragmentPromptAreaBinding)bind(component, view, R.layout.home_page_fragment_prompt_area);
  }
}
