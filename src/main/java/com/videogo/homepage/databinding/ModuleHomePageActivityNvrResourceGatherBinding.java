/*
 * Declares the binding for the NVR resource gather layout. It holds final references to its eight
 * views and a single bindable NvrResourceGatherVM. Static inflate and bind methods resolve the
 * module_home_page_activity_nvr_resource_gather layout through ViewDataBinding and cast the result
 * to this type. A subclass implements setNvrResourceGatherVM, so that assigning the VM updates the
 * views.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.NvrResourceGatherVM;
import com.videogo.homepage.R;

public abstract class ModuleHomePageActivityNvrResourceGatherBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the mapped view tree, and the
     * annotation states it is never null.
     */
    @NonNull
    public final ImageView closeBg;

    /**
     * A FrameLayout that other code can fill; this class only holds the reference.
     */
    @NonNull
    public final FrameLayout deviceListFl;

    @NonNull
    public final ImageView gatherBg;

    @NonNull
    public final ImageView ivNvrCollectHint;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvNvr;

    @NonNull
    public final TextView tvNvrAllChannel;

    @NonNull
    public final TextView tvNvrPageClose;

    /**
     * Assigned only through the abstract setter, so that the subclass can mark the binding dirty
     * and schedule a rebind.
     */
    @Bindable
    public NvrResourceGatherVM mNvrResourceGatherVM;

    public ModuleHomePageActivityNvrResourceGatherBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView closeBg, FrameLayout deviceListFl, ImageView gatherBg,
        ImageView ivNvrCollectHint, TextView titleTv, TextView tvNvr, TextView tvNvrAllChannel,
        TextView tvNvrPageClose) {
        // _localFieldCount sizes the base class's observable slots used by updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBg = closeBg;
        this.deviceListFl = deviceListFl;
        this.gatherBg = gatherBg;
        this.ivNvrCollectHint = ivNvrCollectHint;
        this.titleTv = titleTv;
        this.tvNvr = tvNvr;
        this.tvNvrAllChannel = tvNvrAllChannel;
        this.tvNvrPageClose = tvNvrPageClose;
    }

    @Nullable
    public NvrResourceGatherVM getNvrResourceGatherVM() {
        return mNvrResourceGatherVM;
    }

    /**
     * The implementation decides which views respond to the VM.
     */
    public abstract void setNvrResourceGatherVM(@Nullable NvrResourceGatherVM nvrResourceGatherVM);

    @NonNull
    public static ModuleHomePageActivityNvrResourceGatherBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleHomePageActivityNvrResourceGatherBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModuleHomePageActivityNvrResourceGatherBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // ViewDataBinding.inflateInternal inflates the layout and builds its binding. The cast
        // holds only while the layout maps to this type.
        return (ModuleHomePageActivityNvrResourceGatherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_home_page_activity_nvr_resource_gather, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ModuleHomePageActivityNvrResourceGatherBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ModuleHomePageActivityNvrResourceGatherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_home_page_activity_nvr_resource_gather, root, attachToRoot, component);
    }

    public static ModuleHomePageActivityNvrResourceGatherBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleHomePageActivityNvrResourceGatherBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Throws if the view was not inflated from this layout; the cast relies on that check.
        return (ModuleHomePageActivityNvrResourceGatherBinding)ViewDataBinding.bind(component, view, R.layout.module_home_page_activity_nvr_resource_gather);
    }
}
