/*
 * Declares the binding for the home_page_camera_card_func layout: five floating action buttons,
 * their menu, two image views, and a bindable camera view model and click presenter. Subclasses
 * implement the two setters, while the getters return the stored fields. The static inflate and
 * bind methods hand layout R.layout.home_page_camera_card_func to ViewDataBinding, using the
 * default binding component when none is given.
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

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.floatingactionbutton.FloatingActionButton;
import com.videogo.widget.floatingactionbutton.FloatingActionsMenu;

public abstract class HomePageCameraCardFuncBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton action1;
  @NonNull
  public final FloatingActionButton action2;
  @NonNull
  public final FloatingActionButton action3;
  @NonNull
  public final FloatingActionButton action4;
  @NonNull
  public final FloatingActionButton action5;
  @NonNull
  public final FloatingActionsMenu cameraCardFuncs;
  @NonNull
  public final ImageView packUpFuncIv;
  @NonNull
  public final ImageView singleFuncIv;

  @Bindable
  public DeviceListCameraCardVM mCamera;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  /**
   * Views come from the caller's mapped array in parameter order, and _localFieldCount is passed
   * on for observed variables.
   */
  public HomePageCameraCardFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton action1, FloatingActionButton action2, FloatingActionButton action3,
      FloatingActionButton action4, FloatingActionButton action5,
      FloatingActionsMenu cameraCardFuncs, ImageView packUpFuncIv, ImageView singleFuncIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.action4 = action4;
    this.action5 = action5;
    this.cameraCardFuncs = cameraCardFuncs;
    this.packUpFuncIv = packUpFuncIv;
    this.singleFuncIv = singleFuncIv;
  }

  public abstract void setCamera(@Nullable DeviceListCameraCardVM camera);

  @Nullable
  public DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageCameraCardFuncBinding>inflateInternal(inflater, R.layout.home_page_camera_card_func, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageCameraCardFuncBinding>inflateInternal(inflater, R.layout.home_page_camera_card_func, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout using the default component rather than
   * inflating new views.
   */
  public static HomePageCameraCardFuncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageCameraCardFuncBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageCameraCardFuncBinding)bind(component, view, R.layout.home_page_camera_card_func);
  }
}
