/*
 * Declares the typed view holder for layout_home_page_tab_search. It keeps final references to the
 * cancel text, the delete and return icons, the search input and the header row. It also holds two
 * bindable variables: a presenter and a view model. The static inflate and bind methods go through
 * ViewDataBinding to produce an instance. The abstract setters are left to a subclass that reacts
 * to the variables, while the getters here only return the stored fields.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.R;

public abstract class LayoutHomePageTabSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView searchDelete;
    @NonNull
    public final EditText searchResourceEt;
    @NonNull
    public final LinearLayout searchResourceHeader;
    @NonNull
    public final ImageView searchReturnIv;
    /**
     * Written only by the subclass's setSearchResourcePresenter and read back by
     * getSearchResourcePresenter; it stays null until that setter runs.
     */
    @Bindable
    public SearchResourcePresenter mSearchResourcePresenter;
    /**
     * Holds the view model whose isShowDelete value decides the delete icon's visibility; null
     * until setSearchResourceVm runs.
     */
    @Bindable
    public SearchResourceVM mSearchResourceVm;
    public LayoutHomePageTabSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel, ImageView searchDelete, EditText searchResourceEt, LinearLayout searchResourceHeader,
            ImageView searchReturnIv) {
        // The local field count passed up sizes the library's table of observed objects, which the
        // subclass fills through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.searchDelete = searchDelete;
        this.searchResourceEt = searchResourceEt;
        this.searchResourceHeader = searchResourceHeader;
        this.searchReturnIv = searchReturnIv;
    }

    /**
     * Deprecated overload taking an explicit binding component. inflateInternal inflates the
     * layout resource, and with attachToRoot false the new view is not added to root.
     */
    @NonNull
    @Deprecated
    public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutHomePageTabSearchBinding>inflateInternal(inflater, R.layout.layout_home_page_tab_search, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutHomePageTabSearchBinding>inflateInternal(inflater, R.layout.layout_home_page_tab_search, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component held by
     * DataBindingUtil, which may be null.
     */
    public static LayoutHomePageTabSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomePageTabSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutHomePageTabSearchBinding)bind(component, view, R.layout.layout_home_page_tab_search);
    }

    /**
     * Inflates with no parent, so the root element's layout parameters are not resolved against
     * any container.
     */
    @NonNull
    public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSearchResourcePresenter(@Nullable SearchResourcePresenter searchResourcePresenter);

    @Nullable
    public SearchResourcePresenter getSearchResourcePresenter() {
        return mSearchResourcePresenter;
    }

    public abstract void setSearchResourceVm(@Nullable SearchResourceVM searchResourceVm);

    @Nullable
    public SearchResourceVM getSearchResourceVm() {
        return mSearchResourceVm;
    }
}
