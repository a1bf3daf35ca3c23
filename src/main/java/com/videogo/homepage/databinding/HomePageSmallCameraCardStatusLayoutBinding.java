/*
 * Binding base class for the small camera card status layout. It holds that layout's status icon
 * and status text views along with a bindable card view model. Static factories either inflate the
 * layout or attach to an already inflated view. The concrete subclass implements setSmallCamera,
 * which stores the model and schedules the views to refresh. Every overload without a component
 * argument passes DataBindingUtil's default component to the overload that takes one.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;

public abstract class HomePageSmallCameraCardStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView smallVideoStatusIcn;

  @NonNull
  public final TextView smallVideoStatusTv;

  /**
   * Written only through setSmallCamera. getSmallCamera reads it directly, so reading it never
   * triggers a rebind.
   */
  @Bindable
  public DeviceListSmallCameraCardVM mSmallCamera;

  public HomePageSmallCameraCardStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView smallVideoStatusIcn, TextView smallVideoStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smallVideoStatusIcn = smallVideoStatusIcn;
    this.smallVideoStatusTv = smallVideoStatusTv;
  }

  /**
   * Implemented by the subclass. A null model is allowed; the bound icon and text then fall back
   * to empty values.
   */
  public abstract void setSmallCamera(@Nullable DeviceListSmallCameraCardVM smallCamera);

  @Nullable
  public DeviceListSmallCameraCardVM getSmallCamera() {
    return mSmallCamera;
  }

  @NonNull
  public static HomePageSmallCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so custom binding adapters come from that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageSmallCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed status layout resource under the given parent and returns
    // the binding created for it. When attachToRoot is false, the parent only supplies layout
    // params.
    return ViewDataBinding.<HomePageSmallCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_small_camera_card_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageSmallCameraCardStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageSmallCameraCardStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root view gets no layout params from a container. The caller must attach
    // it and supply params itself.
    return ViewDataBinding.<HomePageSmallCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_small_camera_card_status_layout, null, false, component);
  }

  public static HomePageSmallCameraCardStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageSmallCameraCardStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the view's root came from this same layout resource. A view from
    // any other layout yields a different binding class.
    return (HomePageSmallCameraCardStatusLayoutBinding)bind(component, view, R.layout.home_page_small_camera_card_status_layout);
  }
}
