/*
 * Declares the binding for a camera card in the device list. It holds the card's views, among them
 * an included status layout, and two bindable variables: the camera view model and a click
 * presenter. The views are handed to the constructor once after inflation and kept in final
 * fields, and the included status layout binding is attached as a child of this one. A concrete
 * subclass implements the abstract setters to store the variables and schedule view updates. The
 * static inflate and bind methods all resolve to the home_page_device_list_camera_card layout.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RoundImageView;
import com.videogo.widget.loading.LoadingView;

public abstract class HomePageDeviceListCameraCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final LinearLayout cameraCardLayout;

  @NonNull
  public final LoadingView cameraCardRefreshCoverLayout;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final View cameraNameTvBelowLine;

  @NonNull
  public final RoundImageView cameraPic;

  @NonNull
  public final View cameraPicAboveLine;

  @NonNull
  public final View cameraPicBelowLine;

  /**
   * The included status layout is exposed as its own binding object rather than a plain view, so
   * its views and variables are reached through it.
   */
  @NonNull
  public final HomePageCameraCardStatusLayoutBinding videoStatusLayout;

  @Bindable
  public DeviceListCameraCardVM mCamera;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  public HomePageDeviceListCameraCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cameraCard, LinearLayout cameraCardLayout,
      LoadingView cameraCardRefreshCoverLayout, TextView cameraNameTv, View cameraNameTvBelowLine,
      RoundImageView cameraPic, View cameraPicAboveLine, View cameraPicBelowLine,
      HomePageCameraCardStatusLayoutBinding videoStatusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCard = cameraCard;
    this.cameraCardLayout = cameraCardLayout;
    this.cameraCardRefreshCoverLayout = cameraCardRefreshCoverLayout;
    this.cameraNameTv = cameraNameTv;
    this.cameraNameTvBelowLine = cameraNameTvBelowLine;
    this.cameraPic = cameraPic;
    this.cameraPicAboveLine = cameraPicAboveLine;
    this.cameraPicBelowLine = cameraPicBelowLine;
    this.videoStatusLayout = videoStatusLayout;
    // Registers the included binding as a child of this one, so its rebind requests are routed
    // through this card's binding rather than scheduled on their own.
    setContainedBinding(this.videoStatusLayout);
  }

  /**
   * The concrete subclass stores the view model in mCamera and schedules a rebind; getCamera
   * returns null until a camera is set.
   */
  public abstract void setCamera(@Nullable DeviceListCameraCardVM camera);

  @Nullable
  public DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  /**
   * The presenter is kept in mClickPresenter by the subclass; the getter below returns only what
   * the setter last stored.
   */
  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id; attachToRoot decides whether the new
    // root is added to root or root only supplies its layout parameters.
    return ViewDataBinding.<HomePageDeviceListCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and the caller must add it to a
    // container.
    return ViewDataBinding.<HomePageDeviceListCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_card, null, false, component);
  }

  public static HomePageDeviceListCameraCardBinding bind(@NonNull View view) {
    // Uses the default binding component, matching the inflate overloads, so a view inflated one
    // way can be bound the other.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListCameraCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this card layout; bind finds the binding type
    // through the layout id.
    return (HomePageDeviceListCameraCardBinding)bind(component, view, R.layout.home_page_device_list_camera_card);
  }
}
