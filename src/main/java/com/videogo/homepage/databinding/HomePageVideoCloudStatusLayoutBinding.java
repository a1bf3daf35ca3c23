/*
 * Declares the binding for the home_page_video_cloud_status_layout layout: eight view fields for
 * the video status row, picture-abnormal, cloud and watch-over parts, plus the camera and click
 * presenter variables the layout binds. Static inflate and bind methods create or attach an
 * instance through ViewDataBinding and DataBindingUtil, and a concrete subclass supplies the two
 * abstract setters that store the variables and schedule the view updates.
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

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;

public abstract class HomePageVideoCloudStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVideoStatus;

  @NonNull
  public final ImageView pictureAbnormalIv;

  @NonNull
  public final LinearLayout pictureAbnormalLayout;

  @NonNull
  public final TextView pictureAbnormalTv;

  @NonNull
  public final ImageView videoCloudIv;

  @NonNull
  public final TextView videoCloudTv;

  @NonNull
  public final ImageView videoWatchOverIv;

  @NonNull
  public final TextView videoWatchOverTv;

  /**
   * Read by the getters; the subclass's setCamera and setClickPresenter are expected to assign
   * these fields before requesting a rebind.
   */
  @Bindable
  public DeviceListCameraCardVM mCamera;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  /**
   * Receives views already located by the concrete subclass and passes the observed local field
   * count up to ViewDataBinding.
   */
  public HomePageVideoCloudStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llVideoStatus, ImageView pictureAbnormalIv,
      LinearLayout pictureAbnormalLayout, TextView pictureAbnormalTv, ImageView videoCloudIv,
      TextView videoCloudTv, ImageView videoWatchOverIv, TextView videoWatchOverTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVideoStatus = llVideoStatus;
    this.pictureAbnormalIv = pictureAbnormalIv;
    this.pictureAbnormalLayout = pictureAbnormalLayout;
    this.pictureAbnormalTv = pictureAbnormalTv;
    this.videoCloudIv = videoCloudIv;
    this.videoCloudTv = videoCloudTv;
    this.videoWatchOverIv = videoWatchOverIv;
    this.videoWatchOverTv = videoWatchOverTv;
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

  /**
   * The shorter overloads fill in DataBindingUtil's default component and delegate to the
   * component-taking versions, which all use the same layout resource.
   */
  @NonNull
  public static HomePageVideoCloudStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageVideoCloudStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageVideoCloudStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageVideoCloudStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_video_cloud_status_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomePageVideoCloudStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<HomePageVideoCloudStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_video_cloud_status_layout, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one; the cast assumes
   * the view comes from home_page_video_cloud_status_layout.
   */
  public static HomePageVideoCloudStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageVideoCloudStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageVideoCloudStatusLayoutBinding)bind(component, view, R.layout.home_page_video_cloud_status_layout);
  }
}
