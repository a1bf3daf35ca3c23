/*
 * Binds a SearchDeviceVM to the device search layout: a root FrameLayout, a RecyclerView of
 * results, an empty-state LinearLayout and a TextView. Setting the view model, or a change to any
 * of its observed properties, raises a bit in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears the bits, reads only the properties whose bits are set and pushes them
 * to the matching views. Bits 0x1 (model replaced or all properties changed) and 0x20
 * (invalidateAll) refresh every view, while 0x2, 0x4, 0x8 and 0x10 each refresh one target.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.homepage.BR;

public class HomePageSearchDeviceLayoutBindingImpl extends HomePageSearchDeviceLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public HomePageSearchDeviceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: index 0 is the root FrameLayout, 1 the RecyclerView, 2 the empty
        // layout and 3 the TextView; the casts below rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HomePageSearchDeviceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchDeviceEmptyLayout.setTag(null);
        this.searchDeviceRecyclerView.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x20 set, so the first pass writes all four targets even before any
        // view model is set.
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
        if (BR.searchDeviceVm == variableId) {
            setSearchDeviceVm((SearchDeviceVM) variable);
        }
        else {
            // Any other id is rejected with false and leaves the binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchDeviceVm(@Nullable SearchDeviceVM SearchDeviceVm) {
        // Moves the change listener in slot 0 from the previous view model to this one, so later
        // property events arrive in onFieldChange; passing null just drops the old listener.
        updateRegistration(0, SearchDeviceVm);
        this.mSearchDeviceVm = SearchDeviceVm;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchDeviceVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchDeviceVm((SearchDeviceVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the view model fires to its own dirty bit and returns true so a rebind
     * is requested; any other id returns false and triggers nothing.
     */
    public final boolean onChangeSearchDeviceVm(SearchDeviceVM SearchDeviceVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchDeviceList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDeviceList) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDeviceEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.inputDeviceContent) {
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
            // Reading and clearing the flags under the lock means a change made while the views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchDeviceVmIsShowDeviceEmpty = false;
        int searchDeviceVmIsShowDeviceListViewVISIBLEViewGONE = 0;
        java.lang.String searchDeviceVmInputDeviceContent = null;
        boolean searchDeviceVmIsShowDeviceList = false;
        com.videogo.home.vewModel.SearchDeviceVM searchDeviceVm = mSearchDeviceVm;
        java.util.List<com.videogo.home.base.baseviewmodel.ItemViewType> searchDeviceVmSearchDeviceList = null;
        int searchDeviceVmIsShowDeviceEmptyViewVISIBLEViewGONE = 0;

        // 0x3f covers every bit that invalidateAll, the setter and onChangeSearchDeviceVm can
        // raise; if none of them is set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 combines invalidateAll, a new view model and isShowDeviceList; for example, a
            // change to only isShowDeviceEmpty (0x8) gives 0x8 & 0x25 = 0 and skips this read.
            if ((dirtyFlags & 0x25L) != 0) {
                    // With a null view model the boolean stays false, so the list resolves to GONE
                    // rather than keeping the int's default of 0 (VISIBLE).
                    if (searchDeviceVm != null) {
                        // read searchDeviceVm.isShowDeviceList
                        searchDeviceVmIsShowDeviceList = searchDeviceVm.getIsShowDeviceList();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(searchDeviceVmIsShowDeviceList) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read searchDeviceVm.isShowDeviceList ? View.VISIBLE : View.GONE
                    searchDeviceVmIsShowDeviceListViewVISIBLEViewGONE = ((searchDeviceVmIsShowDeviceList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (searchDeviceVm != null) {
                        // read searchDeviceVm.inputDeviceContent
                        searchDeviceVmInputDeviceContent = searchDeviceVm.getInputDeviceContent();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (searchDeviceVm != null) {
                        // read searchDeviceVm.searchDeviceList
                        searchDeviceVmSearchDeviceList = searchDeviceVm.getSearchDeviceList();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (searchDeviceVm != null) {
                        // read searchDeviceVm.isShowDeviceEmpty
                        searchDeviceVmIsShowDeviceEmpty = searchDeviceVm.getIsShowDeviceEmpty();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(searchDeviceVmIsShowDeviceEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read searchDeviceVm.isShowDeviceEmpty ? View.VISIBLE : View.GONE
                    searchDeviceVmIsShowDeviceEmptyViewVISIBLEViewGONE = ((searchDeviceVmIsShowDeviceEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its own
        // property, the view model or invalidateAll is dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter receives null text when no view model is set.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchTabContent(this.mboundView3, searchDeviceVmInputDeviceContent);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.searchDeviceEmptyLayout.setVisibility(searchDeviceVmIsShowDeviceEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The adapter receives a null list when no view model is set.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.loadSearchDeviceList(this.searchDeviceRecyclerView, searchDeviceVmSearchDeviceList);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.searchDeviceRecyclerView.setVisibility(searchDeviceVmIsShowDeviceListViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
