/*
 * Gives typed access to the views of the cloud-video part of a camera card, plus three bindable
 * variables: a click presenter, a camera card view model and cloud video info. Instances come only
 * from the static inflate or bind factories. Each factory routes through ViewDataBinding with the
 * same layout resource and casts the result to this type. The setters are abstract, so a subclass
 * decides how a set value reaches the views; the getters just return the stored field.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.UnscrollableGridView;

public abstract class HomePageCameraCardCloudVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cloudServiceDescTv;

  @NonNull
  public final ImageView cloudVideoAdIm;

  @NonNull
  public final View cloudVideoEmptyViewStub;

  /**
   * Error section held as its own nested binding rather than a plain view, so its views are
   * reached through that binding's fields.
   */
  @NonNull
  public final LayoutHomePageCloudVideoErrorBinding cloudVideoErrorViewStub;

  @NonNull
  public final UnscrollableGridView cloudVideoGv;

  @NonNull
  public final View cloudVideoLoadingViewStub;

  @NonNull
  public final ImageView cloudVideoStatusIv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout videoCloudDescLayout;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Null until the matching setter runs; callers set the variables after inflating and before
   * expecting the views to show data.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public DeviceListCameraCardVM mCameraCardVm;

  @Bindable
  public CameraCardCloudVideoInfo mCloudVideoInfo;

  public HomePageCameraCardCloudVideoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cloudServiceDescTv, ImageView cloudVideoAdIm,
      View cloudVideoEmptyViewStub, LayoutHomePageCloudVideoErrorBinding cloudVideoErrorViewStub,
      UnscrollableGridView cloudVideoGv, View cloudVideoLoadingViewStub, ImageView cloudVideoStatusIv,
      View line, LinearLayout videoCloudDescLayout, TextView viewAllTv) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudServiceDescTv = cloudServiceDescTv;
    this.cloudVideoAdIm = cloudVideoAdIm;
    this.cloudVideoEmptyViewStub = cloudVideoEmptyViewStub;
    this.cloudVideoErrorViewStub = cloudVideoErrorViewStub;
    // Registers the nested error binding with this one, so it is handled as part of this binding
    // and not as a separate root.
    setContainedBinding(this.cloudVideoErrorViewStub);
    this.cloudVideoGv = cloudVideoGv;
    this.cloudVideoLoadingViewStub = cloudVideoLoadingViewStub;
    this.cloudVideoStatusIv = cloudVideoStatusIv;
    this.line = line;
    this.videoCloudDescLayout = videoCloudDescLayout;
    this.viewAllTv = viewAllTv;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setCameraCardVm(@Nullable DeviceListCameraCardVM cameraCardVm);

  @Nullable
  public DeviceListCameraCardVM getCameraCardVm() {
    return mCameraCardVm;
  }

  public abstract void setCloudVideoInfo(@Nullable CameraCardCloudVideoInfo cloudVideoInfo);

  @Nullable
  public CameraCardCloudVideoInfo getCloudVideoInfo() {
    return mCloudVideoInfo;
  }

  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Fills in the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view stays detached; the caller must add
    // it to a container itself.
    return (HomePageCameraCardCloudVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_camera_card_cloud_video_layout, null, false, component);
  }

  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same defaulting as above, but the caller chooses the parent and whether the view is attached
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageCameraCardCloudVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_camera_card_cloud_video_layout, root, attachToRoot, component);
  }

  public static HomePageCameraCardCloudVideoLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; that view must come from this same layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageCameraCardCloudVideoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds through the base class by layout id and casts the result to this type.
    return (HomePageCameraCardCloudVideoLayoutBinding)bind(component, view, R.layout.home_page_camera_card_cloud_video_layout);
  }
}
