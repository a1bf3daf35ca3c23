/*
 * Binds a SearchGroupVM to the group search layout: a root FrameLayout, a RecyclerView of results,
 * an empty-state LinearLayout and a TextView showing the typed text. The setter and
 * onChangeSearchGroupVm only raise bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, then reads and applies only what those bits cover. Bits 0x1
 * (model replaced or all properties changed) and 0x20 (invalidateAll) refresh every view, while
 * 0x2 (list), 0x4 (list visibility), 0x8 (empty visibility) and 0x10 (text) each refresh one
 * target.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.SearchGroupVM;
import com.videogo.homepage.BR;

public class HomePageSearchGroupLayoutBindingImpl extends HomePageSearchGroupLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public HomePageSearchGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: index 0 is the root FrameLayout, 1 the RecyclerView, 2 the empty
        // layout and 3 the TextView; the casts below depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HomePageSearchGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchGroupEmptyLayout.setTag(null);
        this.searchGroupRecyclerView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set, so the first pass writes all four targets even without a view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (BR.searchGroupVm == variableId) {
            setSearchGroupVm((SearchGroupVM) variable);
        }
        else {
            // Ids other than searchGroupVm return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchGroupVm(@Nullable SearchGroupVM SearchGroupVm) {
        // Moves the listener in slot 0 from the old view model to the new one, so its property
        // events reach onFieldChange; null only removes the old listener.
        updateRegistration(0, SearchGroupVm);
        this.mSearchGroupVm = SearchGroupVm;
        synchronized(this) {
            // Bit 0x1 appears in every mask of executeBindings, so replacing the model refreshes
            // all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchGroupVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchGroupVm((SearchGroupVM) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true for the five known ids causes a rebind; any other property id returns false
     * and is ignored.
     */
    public final boolean onChangeSearchGroupVm(SearchGroupVM SearchGroupVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchGroupList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isShowGroupList) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isShowGroupEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.inputGroupContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive during the view
            // writes set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchGroupVmIsShowGroupListViewVISIBLEViewGONE = 0;
        boolean searchGroupVmIsShowGroupEmpty = false;
        java.util.List<com.videogo.home.base.baseviewmodel.ItemViewType> searchGroupVmSearchGroupList = null;
        java.lang.String searchGroupVmInputGroupContent = null;
        boolean searchGroupVmIsShowGroupList = false;
        int searchGroupVmIsShowGroupEmptyViewVISIBLEViewGONE = 0;
        com.videogo.home.vewModel.SearchGroupVM searchGroupVm = mSearchGroupVm;

        // 0x3f is the union of every bit that can be raised; with none of them set, no property is
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 combines invalidateAll, a new view model and isShowGroupList; for example, a
            // text-only change (0x10) gives 0x10 & 0x25 = 0 and skips this read.
            if ((dirtyFlags & 0x25L) != 0) {
                    // When no view model is set the boolean stays false and the list becomes GONE.
                    if (searchGroupVm != null) {
                        // read searchGroupVm.isShowGroupList
                        searchGroupVmIsShowGroupList = searchGroupVm.getIsShowGroupList();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(searchGroupVmIsShowGroupList) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read searchGroupVm.isShowGroupList ? View.VISIBLE : View.GONE
                    searchGroupVmIsShowGroupListViewVISIBLEViewGONE = ((searchGroupVmIsShowGroupList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x31 = 0x20 | 0x10 | 0x1; a text change (0x10) passes here but gives 0 against 0x29
            // and 0x23, so only the TextView is refreshed.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (searchGroupVm != null) {
                        // read searchGroupVm.inputGroupContent
                        searchGroupVmInputGroupContent = searchGroupVm.getInputGroupContent();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (searchGroupVm != null) {
                        // read searchGroupVm.searchGroupList
                        searchGroupVmSearchGroupList = searchGroupVm.getSearchGroupList();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    // Without a view model the empty layout is also resolved to GONE.
                    if (searchGroupVm != null) {
                        // read searchGroupVm.isShowGroupEmpty
                        searchGroupVmIsShowGroupEmpty = searchGroupVm.getIsShowGroupEmpty();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(searchGroupVmIsShowGroupEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read searchGroupVm.isShowGroupEmpty ? View.VISIBLE : View.GONE
                    searchGroupVmIsShowGroupEmptyViewVISIBLEViewGONE = ((searchGroupVmIsShowGroupEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write reuses the mask of its read, so a view is updated only when its own property,
        // the model or invalidateAll is dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchTabContent(this.mboundView3, searchGroupVmInputGroupContent);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.searchGroupEmptyLayout.setVisibility(searchGroupVmIsShowGroupEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The adapter receives a null list when no view model is set.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.loadSearchGroupList(this.searchGroupRecyclerView, searchGroupVmSearchGroupList);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.searchGroupRecyclerView.setVisibility(searchGroupVmIsShowGroupListViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
