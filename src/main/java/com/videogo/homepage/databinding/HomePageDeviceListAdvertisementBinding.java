/*
 * Holds the inflated advertisement layout of the device list and exposes its one FrameLayout
 * container as adViewGroup. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so the object these calls return is a subclass instance.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class HomePageDeviceListAdvertisementBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adViewGroup;

    /**
     * The container is fixed at construction and final, so adViewGroup keeps referring to the view
     * found then.
     */
    public HomePageDeviceListAdvertisementBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adViewGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewGroup = adViewGroup;
    }

    @NonNull
    public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout attaches to root only when attachToRoot is true. Root may be null, and then
        // the inflated view gets no layout params from a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomePageDeviceListAdvertisementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_device_list_advertisement, root, attachToRoot, component);
    }
    @NonNull
    public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (HomePageDeviceListAdvertisementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_device_list_advertisement, null, false, component);
    }
    public static HomePageDeviceListAdvertisementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageDeviceListAdvertisementBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of this layout. The component may be null.
        return (HomePageDeviceListAdvertisementBinding)ViewDataBinding.bind(component, view, R.layout.home_page_device_list_advertisement);
    }
}
