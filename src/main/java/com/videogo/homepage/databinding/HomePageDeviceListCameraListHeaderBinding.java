/*
 * Abstract data binding for the device-list header layout: it holds five id'd views and three
 * bindable variables (header model, click presenter, status model) and provides static factories
 * to inflate or bind the layout. The variable setters are abstract, so a concrete subclass stores
 * the values and schedules rebinding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(); the deprecated ones take the component explicitly.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.R;

/**
 * header 容器
 *
 */
public abstract class HomePageDeviceListCameraListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout camerasNumberBtn;

    @NonNull
    public final LinearLayout changeDeviceListModeBtn;

    @NonNull
    public final TextView deviceListTitleTv;

    @NonNull
    public final LinearLayout headerCl;

    @NonNull
    public final LinearLayout llTip;

    /**
     * Bindable variables stay null until their setters are called; the getters return them
     * unchanged.
     */
    @Bindable
    public DeviceListCameraListHeaderVM mCameraListHeader;

    @Bindable
    public HomePageClickPresenter mPresenter;

    @Bindable
    public HomePageDevieListStatusVM mStatus;

    /**
     * _localFieldCount is passed to ViewDataBinding to size the slots used for observing
     * variables; the view arguments come from the subclass's bindings array.
     */
    public HomePageDeviceListCameraListHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout camerasNumberBtn, LinearLayout changeDeviceListModeBtn,
        TextView deviceListTitleTv, LinearLayout headerCl, LinearLayout llTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camerasNumberBtn = camerasNumberBtn;
        this.changeDeviceListModeBtn = changeDeviceListModeBtn;
        this.deviceListTitleTv = deviceListTitleTv;
        this.headerCl = headerCl;
        this.llTip = llTip;
    }

    @Nullable
    public DeviceListCameraListHeaderVM getCameraListHeader() {
        return mCameraListHeader;
    }

    public abstract void setCameraListHeader(@Nullable DeviceListCameraListHeaderVM cameraListHeader);

    @Nullable
    public HomePageClickPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable HomePageClickPresenter presenter);

    @Nullable
    public HomePageDevieListStatusVM getStatus() {
        return mStatus;
    }

    public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<HomePageDeviceListCameraListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_list_header, root, attachToRoot, component);
    }

    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a container itself.
        return ViewDataBinding.<HomePageDeviceListCameraListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_list_header, null, false, component);
    }

    public static HomePageDeviceListCameraListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePageDeviceListCameraListHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view is the root of the header
        // layout named by the layout id.
        return (HomePageDeviceListCameraListHeaderBinding)bind(component, view, R.layout.home_page_device_list_camera_list_header);
    }
}
