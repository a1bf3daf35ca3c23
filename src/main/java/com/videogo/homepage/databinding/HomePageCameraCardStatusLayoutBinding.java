/*
 * Declares the four views of the home_page_camera_card_status_layout layout and its two bindable
 * inputs, a click presenter and a DeviceListCameraCardVM. The abstract setters are where an
 * implementation marks views for rebinding. The static inflate and bind methods create or attach a
 * binding for that layout, using the default DataBindingComponent unless one is passed.
 */
package com.videogo.homepage.databinding;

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

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;

public abstract class HomePageCameraCardStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button videoStatusBtn;

  @NonNull
  public final ImageView videoStatusIcn;

  @NonNull
  public final TextView videoStatusSubTv;

  @NonNull
  public final TextView videoStatusTv;

  /**
   * The getters read these fields, and an implementation stores into them in its setters.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public DeviceListCameraCardVM mCamera;

  public HomePageCameraCardStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button videoStatusBtn, ImageView videoStatusIcn,
      TextView videoStatusSubTv, TextView videoStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoStatusBtn = videoStatusBtn;
    this.videoStatusIcn = videoStatusIcn;
    this.videoStatusSubTv = videoStatusSubTv;
    this.videoStatusTv = videoStatusTv;
  }

  /**
   * An implementation stores the value and requests a rebind; the matching getter only returns the
   * stored field.
   */
  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setCamera(@Nullable DeviceListCameraCardVM camera);

  @Nullable
  public DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static HomePageCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<HomePageCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_camera_card_status_layout, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<HomePageCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_camera_card_status_layout, root, attachToRoot, _bindingComponent);
  }

  /**
   * Attaches to a view already inflated from this layout; the cast in the two-argument bind
   * depends on that.
   */
  public static HomePageCameraCardStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageCameraCardStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (HomePageCameraCardStatusLayoutBinding)bind(_bindingComponent, view, R.layout.home_page_camera_card_status_layout);
  }
}
