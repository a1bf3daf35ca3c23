/*
 * Declares the view holder for module_home_page_activity_airesource_gather. It exposes eight final
 * view references, including a DragSortGridView, a close Button, title and return-home TextViews,
 * and a plain View named toHomeTvVirtual. It also holds two bindable variables: a click presenter
 * and a view model. The static inflate and bind methods create or attach an instance; the
 * deprecated overloads take an explicit component, while the others pass DataBindingUtil's
 * default. A subclass implements the two abstract setters and decides which variable changes
 * refresh the views.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.AiResourceGatherVM;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.R;

public abstract class ModuleHomePageActivityAiresourceGatherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBg;
    @NonNull
    public final ImageView gatherBg;
    @NonNull
    public final FrameLayout smartDeviceDragBg;
    @NonNull
    public final Button smartDeviceGatherCloseIv;
    @NonNull
    public final DragSortGridView smartDeviceGatherDsg;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView toHomeTv;
    @NonNull
    public final View toHomeTvVirtual;
    /**
     * Read back through getClickPresenter. The subclass setter stores it without scheduling a
     * rebind.
     */
    @Bindable
    public HomePageClickPresenter mClickPresenter;
    /**
     * Observed by the subclass. Its name, count and loading values decide the title text and
     * whether the close controls are shown.
     */
    @Bindable
    public AiResourceGatherVM mAiResourceGatherVM;
    public ModuleHomePageActivityAiresourceGatherBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView closeBg, ImageView gatherBg, FrameLayout smartDeviceDragBg,
            Button smartDeviceGatherCloseIv, DragSortGridView smartDeviceGatherDsg, TextView titleTv,
            TextView toHomeTv, View toHomeTvVirtual) {
        // Fields are assigned after the super call. Because they are final, each view of the
        // layout listed here must be supplied at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBg = closeBg;
        this.gatherBg = gatherBg;
        this.smartDeviceDragBg = smartDeviceDragBg;
        this.smartDeviceGatherCloseIv = smartDeviceGatherCloseIv;
        this.smartDeviceGatherDsg = smartDeviceGatherDsg;
        this.titleTv = titleTv;
        this.toHomeTv = toHomeTv;
        this.toHomeTvVirtual = toHomeTvVirtual;
    }

    @NonNull
    @Deprecated
    public static ModuleHomePageActivityAiresourceGatherBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout resource through the library. With attachToRoot false, root only
        // supplies layout parameters and the caller must add the view itself.
        return ViewDataBinding.<ModuleHomePageActivityAiresourceGatherBinding>inflateInternal(inflater, R.layout.module_home_page_activity_airesource_gather, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ModuleHomePageActivityAiresourceGatherBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ModuleHomePageActivityAiresourceGatherBinding>inflateInternal(inflater, R.layout.module_home_page_activity_airesource_gather, null, false, component);
    }

    /**
     * Uses the default component and passes this layout's id, so the library builds the binding
     * for the matching layout.
     */
    public static ModuleHomePageActivityAiresourceGatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleHomePageActivityAiresourceGatherBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ModuleHomePageActivityAiresourceGatherBinding)bind(component, view, R.layout.module_home_page_activity_airesource_gather);
    }

    @NonNull
    public static ModuleHomePageActivityAiresourceGatherBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleHomePageActivityAiresourceGatherBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

    @Nullable
    public HomePageClickPresenter getClickPresenter() {
        return mClickPresenter;
    }

    public abstract void setAiResourceGatherVM(@Nullable AiResourceGatherVM aiResourceGatherVM);

    @Nullable
    public AiResourceGatherVM getAiResourceGatherVM() {
        return mAiResourceGatherVM;
    }
}
