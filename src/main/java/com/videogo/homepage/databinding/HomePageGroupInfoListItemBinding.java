/*
 * Declares the binding type for the group list item layout. It holds the four child views found
 * when the layout is inflated and two bindable variables: a GroupInfoListItemVM and a
 * GroupInfoListClickPresenter. Subclasses implement the setters, and the getters return the stored
 * fields. Every static inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.home_page_group_info_list_item. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.homepage.R;

public abstract class HomePageGroupInfoListItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView addGroupBg;
    @NonNull
    public final ImageView groupIcn;
    @NonNull
    public final Button groupMoreIv;
    @NonNull
    public final TextView groupName;

    /**
     * Only the subclass setters write this field, so getGroupInfo returns the value last set,
     * which is null until a setter runs.
     */
    @Bindable
    public GroupInfoListItemVM mGroupInfo;
    @Bindable
    public GroupInfoListClickPresenter mClickPresenter;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views arrive
     * already cast from the bindings array the subclass builds.
     */
    public HomePageGroupInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addGroupBg
        , android.widget.ImageView groupIcn
        , android.widget.Button groupMoreIv
        , android.widget.TextView groupName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroupBg = addGroupBg;
        this.groupIcn = groupIcn;
        this.groupMoreIv = groupMoreIv;
        this.groupName = groupName;
    }

    public abstract void setGroupInfo(@Nullable com.videogo.home.vewModel.GroupInfoListItemVM GroupInfo);

    @Nullable
    public com.videogo.home.vewModel.GroupInfoListItemVM getGroupInfo() {
        // The return is not read from the views, so it reflects only what was set, not any changes
        // made later through the UI.
        return mGroupInfo;
    }
    public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter);

    @Nullable
    public com.videogo.home.presenter.GroupInfoListClickPresenter getClickPresenter() {
        return mClickPresenter;
    }

    @NonNull
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast to this type, so the layout id passed here must be
        // the one mapped to this binding.
        return (com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_group_info_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // to anything and the caller must add it to a parent.
        return (com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_group_info_list_item, null, false, component);
    }
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that has already been inflated from this layout instead of inflating a new
        // one. The component decides which binding instance is created.
        return (com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding)ViewDataBinding.bind(component, view, R.layout.home_page_group_info_list_item);
    }
}
