/*
 * Binding type for the line layout. It has one bindable LineVM and no named child views.
 * Subclasses implement setLineVM, and getLineVM returns the value last set. Every inflate and bind
 * overload resolves with R.layout.home_page_item_line, and the overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.LineVM;
import com.videogo.homepage.R;

public abstract class HomePageItemLineBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by the subclass setter; it is null until setLineVM runs.
     */
    @Bindable
    public LineVM mLineVM;

    /**
     * The constructor takes no view arguments because this layout exposes no named children.
     */
    public HomePageItemLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLineVM(@Nullable com.videogo.home.vewModel.LineVM LineVM);

    @Nullable
    public com.videogo.home.vewModel.LineVM getLineVM() {
        return mLineVM;
    }

    @NonNull
    public static com.videogo.homepage.databinding.HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.videogo.homepage.databinding.HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return value is cast to this type, so the layout id must be the one mapped to this
        // binding.
        return (com.videogo.homepage.databinding.HomePageItemLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_item_line, root, attachToRoot, component);
    }
    @NonNull
    public static com.videogo.homepage.databinding.HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.videogo.homepage.databinding.HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the caller must attach the returned
        // root view itself.
        return (com.videogo.homepage.databinding.HomePageItemLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_item_line, null, false, component);
    }
    public static com.videogo.homepage.databinding.HomePageItemLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.videogo.homepage.databinding.HomePageItemLineBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (com.videogo.homepage.databinding.HomePageItemLineBinding)ViewDataBinding.bind(component, view, R.layout.home_page_item_line);
    }
}
