/*
 * Gives typed access to the home page margin layout, which has no bound variables or named views,
 * so only the root from getRoot() is of use. The inflate and bind overloads differ only in parent,
 * attachment and component. Those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class HomePageMarginVhBinding extends ViewDataBinding {

    public HomePageMarginVhBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No view fields are stored, as the layout exposes none.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null; the view is attached to it only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomePageMarginVhBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_margin_vh, root, attachToRoot, component);
    }
    @NonNull
    public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the view without a parent, so its layout params come from the caller.
        return (HomePageMarginVhBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_margin_vh, null, false, component);
    }
    public static HomePageMarginVhBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageMarginVhBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of this layout.
        return (HomePageMarginVhBinding)ViewDataBinding.bind(component, view, R.layout.home_page_margin_vh);
    }
}
