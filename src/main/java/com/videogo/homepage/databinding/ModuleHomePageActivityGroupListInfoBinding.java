/*
 * Declares the binding for the group list info layout. It holds final references to its five views
 * and two bindable variables: a click presenter and a GroupListInfoVM. Static inflate and bind
 * methods resolve the module_home_page_activity_group_list_info layout through ViewDataBinding and
 * cast the result to this type. The concrete subclass implements the setters so that assigning a
 * variable schedules a rebind.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.homepage.R;

public abstract class ModuleHomePageActivityGroupListInfoBinding extends ViewDataBinding {

    /**
     * The view fields are assigned once in the constructor, from the slots the subclass reads out
     * of the mapped view tree.
     */
    @NonNull
    public final ImageView gatherBg;

    @NonNull
    public final ImageView groupListCloseBg;

    @NonNull
    public final Button groupListCloseIv;

    @NonNull
    public final RecyclerView groupListRv;

    @NonNull
    public final TextView titleTv;

    /**
     * Kept in a field so the getter can read it, but assigned only through the abstract setter,
     * which also marks the binding dirty.
     */
    @Bindable
    public GroupInfoListClickPresenter mClickPresenter;

    @Bindable
    public GroupListInfoVM mGroupListInfo;

    public ModuleHomePageActivityGroupListInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView gatherBg, ImageView groupListCloseBg, Button groupListCloseIv,
        RecyclerView groupListRv, TextView titleTv) {
        // _localFieldCount tells the base class how many observable slots to allocate for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.gatherBg = gatherBg;
        this.groupListCloseBg = groupListCloseBg;
        this.groupListCloseIv = groupListCloseIv;
        this.groupListRv = groupListRv;
        this.titleTv = titleTv;
    }

    @Nullable
    public GroupInfoListClickPresenter getClickPresenter() {
        return mClickPresenter;
    }

    /**
     * The implementation must record the change and request a rebind, not just store the value.
     */
    public abstract void setClickPresenter(@Nullable GroupInfoListClickPresenter clickPresenter);

    @Nullable
    public GroupListInfoVM getGroupListInfo() {
        return mGroupListInfo;
    }

    public abstract void setGroupListInfo(@Nullable GroupListInfoVM groupListInfo);

    @NonNull
    public static ModuleHomePageActivityGroupListInfoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent. With attachToRoot false, root only provides
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleHomePageActivityGroupListInfoBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the returned root has no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModuleHomePageActivityGroupListInfoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // ViewDataBinding.inflateInternal inflates the layout and builds the matching binding. The
        // cast depends on that layout mapping to this type.
        return (ModuleHomePageActivityGroupListInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_home_page_activity_group_list_info, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ModuleHomePageActivityGroupListInfoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ModuleHomePageActivityGroupListInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_home_page_activity_group_list_info, root, attachToRoot, component);
    }

    /**
     * Works on a view already inflated from this layout; ViewDataBinding.bind rejects views from
     * other layouts.
     */
    public static ModuleHomePageActivityGroupListInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleHomePageActivityGroupListInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ModuleHomePageActivityGroupListInfoBinding)ViewDataBinding.bind(component, view, R.layout.module_home_page_activity_group_list_info);
    }
}
