/*
 * Wraps the home page loading layout and exposes its one ImageView as loadingGifIv. The inflate
 * and bind overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.home_page_loading_layout. The shorter forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class HomePageLoadingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loadingGifIv;

    public HomePageLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView loadingGifIv) {
        super(_bindingComponent, _root, _localFieldCount);
        // The ImageView is final, so it stays the one handed over at construction.
        this.loadingGifIv = loadingGifIv;
    }

    @NonNull
    public static HomePageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root. Otherwise root only supplies layout
        // params, or none if it is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomePageLoadingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_loading_layout, root, attachToRoot, component);
    }
    @NonNull
    public static HomePageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result has no parent, so the caller places the view.
        return (HomePageLoadingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_loading_layout, null, false, component);
    }
    public static HomePageLoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of this layout for the cast to hold.
        return (HomePageLoadingLayoutBinding)ViewDataBinding.bind(component, view, R.layout.home_page_loading_layout);
    }
}
