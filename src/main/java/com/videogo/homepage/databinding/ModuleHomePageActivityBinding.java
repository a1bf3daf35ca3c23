/*
 * Declares the view holder for module_home_page_activity. It holds the background image, a frame
 * container, a PullToRefreshCoordinatorLayout, the watch-over service view with its expanded
 * background, and two nested bindings for included error and loading layouts. The bindable
 * presenter and view model fields are set through abstract setters in a subclass and read back
 * through the getters. The static inflate and bind methods produce instances through
 * ViewDataBinding, with the non-deprecated overloads supplying DataBindingUtil's default
 * component.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.watchover.WatchOverServiceView;
import com.videogo.home.widget.PullToRefreshCoordinatorLayout;
import com.videogo.homepage.R;

public abstract class ModuleHomePageActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homePageBg;
    /**
     * This is a binding, not a view: the included error layout has its own binding object, and its
     * views are reached through this field.
     */
    @NonNull
    public final HomePageErrorLayoutBinding homePageErrorLayout;
    @NonNull
    public final FrameLayout homePageFl;
    @NonNull
    public final HomePageLoadingLayoutBinding homePageLoadingLayout;
    @NonNull
    public final PullToRefreshCoordinatorLayout pullToRefreshView;
    @NonNull
    public final View watchOverExpandedBg;
    @NonNull
    public final WatchOverServiceView watchOverServiceView;
    /**
     * Set through the subclass's setPresenter and returned by getPresenter; null until set.
     */
    @Bindable
    public HomePagePresenter mPresenter;
    @Bindable
    public HomePageVM mHomepageVm;
    public ModuleHomePageActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView homePageBg, HomePageErrorLayoutBinding homePageErrorLayout,
            FrameLayout homePageFl, HomePageLoadingLayoutBinding homePageLoadingLayout,
            PullToRefreshCoordinatorLayout pullToRefreshView, View watchOverExpandedBg,
            WatchOverServiceView watchOverServiceView) {
        // Each nested binding is passed to setContainedBinding right after its field is assigned,
        // which links both included layouts' bindings to this parent binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.homePageBg = homePageBg;
        this.homePageErrorLayout = homePageErrorLayout;
        setContainedBinding(this.homePageErrorLayout);
        this.homePageFl = homePageFl;
        this.homePageLoadingLayout = homePageLoadingLayout;
        setContainedBinding(this.homePageLoadingLayout);
        this.pullToRefreshView = pullToRefreshView;
        this.watchOverExpandedBg = watchOverExpandedBg;
        this.watchOverServiceView = watchOverServiceView;
    }

    @NonNull
    @Deprecated
    public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through the library. With attachToRoot false, root only supplies layout
        // parameters and the caller must add the result.
        return ViewDataBinding.<ModuleHomePageActivityBinding>inflateInternal(inflater, R.layout.module_home_page_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ModuleHomePageActivityBinding>inflateInternal(inflater, R.layout.module_home_page_activity, null, false, component);
    }

    /**
     * Binds an existing view of this layout using the default component.
     */
    public static ModuleHomePageActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleHomePageActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ModuleHomePageActivityBinding)bind(component, view, R.layout.module_home_page_activity);
    }

    @NonNull
    public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(@Nullable HomePagePresenter presenter);

    @Nullable
    public HomePagePresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setHomepageVm(@Nullable HomePageVM homepageVm);

    @Nullable
    public HomePageVM getHomepageVm() {
        return mHomepageVm;
    }
}
