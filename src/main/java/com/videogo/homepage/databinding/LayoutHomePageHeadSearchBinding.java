/*
 * Declares the view fields and bindable state for the layout_home_page_head_search layout, along
 * with the static factories that inflate it or attach it to an existing view. The inflate
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those call inflateInternal with this layout's id, and bind does the same for a view
 * that is already inflated. Subclasses implement the three abstract setters, and the getters
 * return the @Bindable fields as they are stored.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;

/**
 * Abstract: instances come from the static inflate and bind methods, which build the concrete
 * binding registered for this layout id.
 */
public abstract class LayoutHomePageHeadSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView searchDelete;
    @NonNull
    public final EditText searchResourceEt;
    @NonNull
    public final LinearLayout searchResourceHeader;
    /**
     * A boxed Boolean, so it stays null, a third state, until it is set.
     */
    @Bindable
    public Boolean mIsShowEditText;
    @Bindable
    public SearchResourcePresenter mSearchResourcePresenter;
    @Bindable
    public SearchResourceVM mSearchResourceVm;
    /**
     * _localFieldCount is passed to ViewDataBinding unchanged, and the three views are stored as
     * given.
     */
    public LayoutHomePageHeadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView searchDelete
        , EditText searchResourceEt
        , LinearLayout searchResourceHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchDelete = searchDelete;
        this.searchResourceEt = searchResourceEt;
        this.searchResourceHeader = searchResourceHeader;
    }
    public abstract void setIsShowEditText(@Nullable Boolean IsShowEditText);
    public abstract void setSearchResourcePresenter(@Nullable SearchResourcePresenter SearchResourcePresenter);
    public abstract void setSearchResourceVm(@Nullable SearchResourceVM SearchResourceVm);
    @Nullable
    public Boolean getIsShowEditText()  {
        return mIsShowEditText;
    }
    @Nullable
    public SearchResourcePresenter getSearchResourcePresenter()  {
        return mSearchResourcePresenter;
    }
    @Nullable
    public SearchResourceVM getSearchResourceVm()  {
        return mSearchResourceVm;
    }
    @NonNull
    public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<LayoutHomePageHeadSearchBinding>inflateInternal(inflater, com.videogo.homepage.R.layout.layout_home_page_head_search, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<LayoutHomePageHeadSearchBinding>inflateInternal(inflater, com.videogo.homepage.R.layout.layout_home_page_head_search, null, false, component);
    }
    public static LayoutHomePageHeadSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHomePageHeadSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding mapper which binding class to build for view.
        return (LayoutHomePageHeadSearchBinding)bind(component, view, com.videogo.homepage.R.layout.layout_home_page_head_search);
    }
}
