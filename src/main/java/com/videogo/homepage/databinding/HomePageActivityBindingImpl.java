/*
 * Wires two click targets of the home page activity layout to a HomePageClickPresenter and keeps a
 * slot for the header view model. Whenever the full-rebind flag 0x4 is set, executeBindings
 * attaches two click listeners, each built with this binding and a source id.
 * _internalCallbackOnClick routes ids 1 and 2 to the presenter as it stands at click time. Setting
 * the presenter flags the binding and requests a rebind, while the header view model setter only
 * stores the value.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageActivityBindingImpl extends HomePageActivityBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and there are eleven slots: 0 is the root coordinator
        // layout, 1 and 2 are the clickable views, and 3 to 10 are the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.app_bar_layout, 3);
        sViewsWithIds.put(com.videogo.homepage.R.id.home_page_header, 4);
        sViewsWithIds.put(com.videogo.homepage.R.id.weather_message_ll, 5);
        sViewsWithIds.put(com.videogo.homepage.R.id.weather_rn_view, 6);
        sViewsWithIds.put(com.videogo.homepage.R.id.message_rn_view, 7);
        sViewsWithIds.put(com.videogo.homepage.R.id.tab_ll, 8);
        sViewsWithIds.put(com.videogo.homepage.R.id.home_page_group_tab_scroll_view, 9);
        sViewsWithIds.put(com.videogo.homepage.R.id.view_pager, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;

    public HomePageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array indexed as in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public HomePageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the header view model, handled by onFieldChange case 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.videogo.home.widget.HomePageGroupTabScrollView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        // The three views that take bindings (the root and slots 1 and 2) have their tags cleared,
        // and the root then carries this binding through setRootTag.
        this.coordinatorLayout.setTag(null);
        this.homeTabAdd.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings acts on, so only a full invalidate
                // re-attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than homePageHeaderVm and clickPresenter, and a value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.homePageHeaderVm == variableId) {
            setHomePageHeaderVm((com.videogo.home.promptarea.HomePageHeaderVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomePageHeaderVm(@Nullable com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm) {
        // Only stores the value: no flag is set, no rebind is requested, and executeBindings does
        // not read it.
        this.mHomePageHeaderVm = HomePageHeaderVm;
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // Flag 0x2 alone makes executeBindings do nothing, and the listeners read
            // mClickPresenter on every click, so the new presenter takes effect without being
            // re-attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHomePageHeaderVmChange((com.videogo.home.promptarea.HomePageHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onHomePageHeaderVmChange(com.videogo.home.promptarea.HomePageHeaderVM HomePageHeaderVm, int fieldId) {
        // Only BR._all marks flag 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any bits set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClickPresenter alone the snapshot is 0x2, and 0x2 & 0x4 = 0, so the
        // listeners already in place stay as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.homeTabAdd.setOnClickListener(mCallback16);
            this.mboundView1.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read when the click happens, so a null presenter makes either click do
        // nothing, and unknown source ids fall through with no effect.
        switch(sourceId) {
            case 1: {
                // group click
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                if (clickPresenter != null) {
                    clickPresenter.onGroupClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // add button click
                com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
                if (clickPresenter != null) {
                    clickPresenter.onHomeAddBtnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HomePageHeaderVm
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
