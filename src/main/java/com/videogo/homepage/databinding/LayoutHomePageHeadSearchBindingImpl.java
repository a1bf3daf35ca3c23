/*
 * Binds the search header layout, which holds an edit text, a text view shown in its place and a
 * delete icon. Their visibility comes from a Boolean variable and from the observed isShowDelete
 * property of a search view model. Setters and property-change callbacks record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. The bits are 0x1 view model
 * replaced, 0x2 Boolean replaced, 0x8 isShowDelete changed and 0x10 full refresh from
 * invalidateAll.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class LayoutHomePageHeadSearchBindingImpl extends LayoutHomePageHeadSearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView2;

    public LayoutHomePageHeadSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: the root header at 0, then the edit text, text view and delete icon
        // at 1 to 3. sViewsWithIds is null, so no slot is filled by id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageHeadSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setSearchResourceVm uses for the view model;
        // slots 3, 1 and 0 fill the icon, edit text and header fields of the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The binding markers in the tags are cleared once the views are mapped, so those view
        // tags carry nothing from the layout afterwards.
        this.mboundView2.setTag(null);
        this.searchDelete.setTag(null);
        this.searchResourceEt.setTag(null);
        this.searchResourceHeader.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the rebind it schedules touches all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value, so a full
                // refresh is marked by bit 0x10 alone. Both masks in executeBindings include 0x10,
                // so every view is updated.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (BR.isShowEditText == variableId) {
            setIsShowEditText((java.lang.Boolean) variable);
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
        // Moves the observable slot 0 registration to the new model, so its later property
        // notifications reach onFieldChange.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setIsShowEditText(@Nullable java.lang.Boolean IsShowEditText) {
        this.mIsShowEditText = IsShowEditText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowEditText);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        this.mSearchResourcePresenter = SearchResourcePresenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change reported for any other slot is not treated
        // as relevant.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new model (0x1),
        // and isShowDelete is read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowDelete) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the model do not affect this layout; returning false reports the
        // change as irrelevant here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. Anything flagged while the views
            // are being updated lands in fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        boolean searchResourceVmIsShowDelete = false;
        java.lang.Boolean isShowEditText = mIsShowEditText;
        int isShowEditTextMboundView2AndroidViewViewVISIBLEViewGONE = 0;
        int searchResourceVmIsShowDeleteViewVISIBLEViewGONE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxIsShowEditText = false;
        int isShowEditTextSearchResourceEtAndroidViewViewVISIBLEViewGONE = 0;

        // 0x19 covers model replaced, isShowDelete changed and full refresh. With a null model
        // isShowDelete stays false, so the delete icon becomes GONE.
        if ((dirtyFlags & 0x19L) != 0) {


                if (searchResourceVm != null) {
                    // read searchResourceVm.isShowDelete
                    searchResourceVmIsShowDelete = searchResourceVm.getIsShowDelete();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(searchResourceVmIsShowDelete) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read searchResourceVm.isShowDelete ? View.VISIBLE : View.GONE
                searchResourceVmIsShowDeleteViewVISIBLEViewGONE = ((searchResourceVmIsShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 covers Boolean replaced and full refresh, and safeUnbox turns null into false. For
        // example, true gives the edit text VISIBLE and the text view GONE, while null or false
        // gives the reverse, so exactly one of the two is shown.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowEditText)
                androidDatabindingViewDataBindingSafeUnboxIsShowEditText = androidx.databinding.ViewDataBinding.safeUnbox(isShowEditText);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxIsShowEditText) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read isShowEditText ? View.VISIBLE : View.GONE
                isShowEditTextSearchResourceEtAndroidViewViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxIsShowEditText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isShowEditText ? View.GONE : View.VISIBLE
                isShowEditTextMboundView2AndroidViewViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxIsShowEditText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Applied only when 0x2 or 0x10 is set; a pass with only 0x8 leaves these two views
        // untouched.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setVisibility(isShowEditTextMboundView2AndroidViewViewVISIBLEViewGONE);
            this.searchResourceEt.setVisibility(isShowEditTextSearchResourceEtAndroidViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.searchDelete.setVisibility(searchResourceVmIsShowDeleteViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
