/*
 * Implements the search header binding. The constructor maps the inflated views into a six-slot
 * array, creates one click callback for the cancel text and schedules a full rebind. Setters and
 * view model notifications only set bits in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the lock and applies only the view updates whose bits
 * are set. The delete icon's visibility follows the view model's isShowDelete, and cancel clicks
 * are forwarded to the presenter when one is set.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageTabSearchBindingImpl extends LayoutHomePageTabSearchBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. sViewsWithIds gives array slots 3 to 5 to views found by id
     * rather than by binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchReturnIv, 3);
        sViewsWithIds.put(R.id.searchResourceHeader, 4);
        sViewsWithIds.put(R.id.searchResourceEt, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback22;

    public LayoutHomePageTabSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array. Slots 3 to 5 come from sViewsWithIds and the rest
        // from the layout's tagged views, with slot 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageTabSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, which updateRegistration(0, ...) uses for the
        // view model. The casts fix which slot becomes which field: for example, slot 2 is cancel
        // and slot 1 is the delete icon.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then ties this binding to the root view.
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Runs after the callback is created. It replaces the all-ones initial value of
        // mDirtyFlags with just the full-rebind bit 0x8, so the first executeBindings attaches
        // mCallback22 to cancel and computes the icon visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind
                // bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM SearchResourceVm) {
        // Moves observation in slot 0 to the new view model, so its property notifications arrive
        // in onFieldChange.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        // The presenter is not observed. Bit 0x2 is set, but no mask in executeBindings tests it,
        // because the presenter is read only when a click arrives.
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // BR._all marks the whole view model dirty. An isShowDelete change sets 0x4, which the 0xd
        // mask covers, so only the icon visibility is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDelete) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids are ignored and return false, so they trigger no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made while bindings run sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        int searchResourceVmIsShowDeleteViewVISIBLEViewGONE = 0;
        boolean searchResourceVmIsShowDelete = false;

        // 0xd covers view model replaced, isShowDelete changed, or full rebind. Example: after
        // invalidateAll the copy is 0x8; with a null view model the flag stays false, giving
        // View.GONE.
        if ((dirtyFlags & 0xdL) != 0) {



                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowDelete
                    searchResourceVmIsShowDelete = searchResourceVm.getIsShowDelete();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(searchResourceVmIsShowDelete) {
                        // These bits only record in the local copy which branch was taken,
                        // following the flag map below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read searchResourceVm.isShowDelete ? View.VISIBLE : View.GONE
                searchResourceVmIsShowDeleteViewVISIBLEViewGONE = ((searchResourceVmIsShowDelete) ? (View.VISIBLE) : (View.GONE));
        }
        // The listener is set only on a full rebind, since mCallback22 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cancel.setOnClickListener(mCallback22);
        }
        // Uses the same mask as the read above. For example, a copy of 0x4 updates the icon's
        // visibility but leaves the listener alone.
        if ((dirtyFlags & 0xdL) != 0) {

            this.searchDelete.setVisibility(searchResourceVmIsShowDeleteViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked because this binding creates a single callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchResourcePresenter
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        // searchResourcePresenter != null
        boolean searchResourcePresenterJavaLangObjectNull = false;



        // The presenter is copied to a local first, so a setter clearing the field between the
        // check and the call cannot cause a NullPointerException. With no presenter, the click is
        // dropped.
        searchResourcePresenterJavaLangObjectNull = (searchResourcePresenter) != (null);
        if (searchResourcePresenterJavaLangObjectNull) {


            searchResourcePresenter.onMoreCancelClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResourceVm
        flag 1 (0x2L): searchResourcePresenter
        flag 2 (0x4L): searchResourceVm.isShowDelete
        flag 3 (0x8L): full rebind
        flag 4 (0x10L): isShowDelete ? View.VISIBLE : View.GONE == View.GONE
        flag 5 (0x20L): isShowDelete ? View.VISIBLE : View.GONE == View.VISIBLE
    flag mapping end*/
}
