/*
 * Declares the binding for the cloud-video error layout: four views found at inflation, plus two
 * bindable variables (a camera card model and a click presenter) whose setters a subclass
 * supplies. The static inflate and bind methods all resolve to layout_home_page_cloud_video_error
 * and cast the result to this type.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomePageCloudVideoErrorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cloudVideoErrorLl;
    @NonNull
    public final android.widget.TextView errorDescTv;
    @NonNull
    public final android.widget.ImageView errorIv;
    @NonNull
    public final android.widget.TextView errorRetryTv;
    /**
     * The getters below return these fields directly; the abstract setters are where a subclass
     * stores them.
     */
    @Bindable
    public com.videogo.home.vewModel.DeviceListCameraCardVM mCameraCardVm;
    @Bindable
    public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

    /**
     * _localFieldCount is the number of observed model slots the base class tracks for property
     * changes.
     */
    public LayoutHomePageCloudVideoErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cloudVideoErrorLl
        , android.widget.TextView errorDescTv
        , android.widget.ImageView errorIv
        , android.widget.TextView errorRetryTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudVideoErrorLl = cloudVideoErrorLl;
        this.errorDescTv = errorDescTv;
        this.errorIv = errorIv;
        this.errorRetryTv = errorRetryTv;
    }
    public abstract void setCameraCardVm(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm);
    @Nullable
    public com.videogo.home.vewModel.DeviceListCameraCardVM getCameraCardVm() {
        return mCameraCardVm;
    }
    public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter);
    @Nullable
    public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
        return mClickPresenter;
    }
    @NonNull
    public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component; attachToRoot has
        // the same meaning as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take an explicit binding component, which is passed to
        // inflateInternal together with the layout id.
        return (LayoutHomePageCloudVideoErrorBinding) ViewDataBinding.inflateInternal(inflater, com.videogo.homepage.R.layout.layout_home_page_cloud_video_error, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and without attaching, so the caller adds the root view
        // itself.
        return (LayoutHomePageCloudVideoErrorBinding) ViewDataBinding.inflateInternal(inflater, com.videogo.homepage.R.layout.layout_home_page_cloud_video_error, null, false, component);
    }
    public static LayoutHomePageCloudVideoErrorBinding bind(@NonNull android.view.View view) {
        // bind wraps a view already inflated from this layout; the cast assumes the view came from
        // it.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHomePageCloudVideoErrorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutHomePageCloudVideoErrorBinding)bind(component, view, com.videogo.homepage.R.layout.layout_home_page_cloud_video_error);
    }
}
