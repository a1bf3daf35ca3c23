/*
 * Declares the typed binding for home_page_layout_device_list_empty: final references to its
 * scroll view, linear layout and text view, plus two bindable variables, a click presenter and a
 * device-list status model. The setters are abstract and left to the implementing class, while the
 * getters return the stored fields. The static inflate and bind helpers create or attach the
 * binding. Each short form passes DataBindingUtil's default component on to the deprecated form
 * that takes one explicitly.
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
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.widget.ObservableScrollView;
import com.videogo.homepage.R;

public abstract class HomePageLayoutDeviceListEmptyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyLl;

    @NonNull
    public final ObservableScrollView emptySv;

    @NonNull
    public final TextView emptyTv;

    /**
     * Filled in only by the subclass setter; the getter below returns whatever was last set,
     * possibly null.
     */
    @Bindable
    public HomePageClickPresenter mClickPresenter;

    @Bindable
    public HomePageDevieListStatusVM mStatus;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the views arrive
     * already cast from the mapped view array.
     */
    public HomePageLayoutDeviceListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyLl, ObservableScrollView emptySv, TextView emptyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLl = emptyLl;
        this.emptySv = emptySv;
        this.emptyTv = emptyTv;
    }

    public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

    @Nullable
    public HomePageClickPresenter getClickPresenter() {
        return mClickPresenter;
    }

    public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

    @Nullable
    public HomePageDevieListStatusVM getStatus() {
        return mStatus;
    }

    /**
     * root supplies layout params for the inflated view, and attachToRoot decides whether the view
     * is also added to root.
     */
    @NonNull
    public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding;
        // component provides the binding adapters used when binding.
        return ViewDataBinding.<HomePageLayoutDeviceListEmptyBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_empty, root, attachToRoot, component);
    }

    @NonNull
    public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached and gets no
        // parent layout params.
        return ViewDataBinding.<HomePageLayoutDeviceListEmptyBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_empty, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static HomePageLayoutDeviceListEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePageLayoutDeviceListEmptyBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HomePageLayoutDeviceListEmptyBinding)bind(component, view, R.layout.home_page_layout_device_list_empty);
    }
}
