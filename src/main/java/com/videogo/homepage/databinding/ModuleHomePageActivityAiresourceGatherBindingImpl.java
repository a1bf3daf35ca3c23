/*
 * Implements the gather layout binding with nine mapped views, one observed view model and dirty
 * bits grouped into three view updates. Setting the view model, or receiving its gatherName,
 * aiResourceCount or showLoading notifications, sets bits and requests a rebind. executeBindings
 * copies and clears those bits, then takes these steps: it sets the title from name and count. It
 * hides the close background, close button and title while loading and shows them otherwise. On a
 * full rebind only, it passes gatherBg to a background adapter. The click presenter is only stored
 * here.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class ModuleHomePageActivityAiresourceGatherBindingImpl extends ModuleHomePageActivityAiresourceGatherBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. sViewsWithIds gives slots 5 to 8 to views found by id, while
        // slots 0 to 4 come from the layout's tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.to_home_tv_virtual, 5);
        sViewsWithIds.put(R.id.smart_device_gather_dsg, 6);
        sViewsWithIds.put(R.id.to_home_tv, 7);
        sViewsWithIds.put(R.id.smart_device_drag_bg, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ModuleHomePageActivityAiresourceGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, with slot 0 being the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityAiresourceGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used for the view model. For example, slot 4 becomes the close
        // Button and slot 6 the DragSortGridView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (com.videogo.home.widget.DragSortGridView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Tags are cleared only on the views from tagged slots 0 to 4; the id-found views in slots
        // 5 to 8 are left untouched.
        this.closeBg.setTag(null);
        this.gatherBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smartDeviceGatherCloseIv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field default with 0x20, so the first pass runs every update,
        // including the one-time background call.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.aiResourceGatherVM == variableId) {
            setAiResourceGatherVM((com.videogo.home.vewModel.AiResourceGatherVM) variable);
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
    public void setAiResourceGatherVM(@Nullable com.videogo.home.vewModel.AiResourceGatherVM AiResourceGatherVM) {
        // Moves observation in slot 0 to the new view model, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, AiResourceGatherVM);
        this.mAiResourceGatherVM = AiResourceGatherVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.aiResourceGatherVM);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // Only stores the reference: no dirty bit is set and no rebind requested, since
        // executeBindings never reads this field.
        this.mClickPresenter = ClickPresenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAiResourceGatherVM((com.videogo.home.vewModel.AiResourceGatherVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAiResourceGatherVM(com.videogo.home.vewModel.AiResourceGatherVM AiResourceGatherVM, int fieldId) {
        // Each known property gets its own bit: gatherName 0x4, aiResourceCount 0x8 and
        // showLoading 0x10. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gatherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.aiResourceCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showLoading) {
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
        // Copying and clearing under the lock keeps updates that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aiResourceGatherVMGatherName = null;
        boolean aiResourceGatherVMShowLoading = false;
        com.videogo.home.vewModel.AiResourceGatherVM aiResourceGatherVM = mAiResourceGatherVM;
        int aiResourceGatherVMShowLoadingViewGONEViewVISIBLE = 0;
        int aiResourceGatherVMAiResourceCount = 0;

        // 0x3d is the union of every bit that needs a view model read. With a null view model the
        // defaults stand: the title adapter gets a null name and count 0, and loading counts as
        // false.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x2d covers view model replaced, gatherName, aiResourceCount or full rebind. Name
            // and count are read together because one adapter call takes both.
            if ((dirtyFlags & 0x2dL) != 0) {
                if (aiResourceGatherVM != null) {
                    // read aiResourceGatherVM.gatherName
                    aiResourceGatherVMGatherName = aiResourceGatherVM.getGatherName();
                    // read aiResourceGatherVM.aiResourceCount
                    aiResourceGatherVMAiResourceCount = aiResourceGatherVM.getAiResourceCount();
                }
            }
            // 0x31 covers view model replaced, showLoading or full rebind. Example: a showLoading
            // notification gives a copy of 0x10; if the value is true, it yields GONE and the
            // three views are hidden while the title text is left alone.
            if((dirtyFlags & 0x31L) != 0) {
                    if (aiResourceGatherVM != null) {
                        // read aiResourceGatherVM.showLoading
                        aiResourceGatherVMShowLoading = aiResourceGatherVM.isShowLoading();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(aiResourceGatherVMShowLoading) {
                            // Local-only marker of the chosen branch, per the flag map below.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read aiResourceGatherVM.showLoading ? View.GONE : View.VISIBLE
                    aiResourceGatherVMShowLoadingViewGONEViewVISIBLE = ((aiResourceGatherVMShowLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.closeBg.setVisibility(aiResourceGatherVMShowLoadingViewGONEViewVISIBLE);
            this.smartDeviceGatherCloseIv.setVisibility(aiResourceGatherVMShowLoadingViewGONEViewVISIBLE);
            this.titleTv.setVisibility(aiResourceGatherVMShowLoadingViewGONEViewVISIBLE);
        }
        // Runs only on a full rebind, so after invalidateAll the adapter receives gatherBg and 25
        // once rather than on every view model change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // The adapter takes both name and count for titleTv. The title's visibility is set
            // separately under the 0x31 mask.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherListTitle(this.titleTv, aiResourceGatherVMGatherName, aiResourceGatherVMAiResourceCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiResourceGatherVM
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): aiResourceGatherVM.gatherName
        flag 3 (0x8L): aiResourceGatherVM.aiResourceCount
        flag 4 (0x10L): aiResourceGatherVM.showLoading
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): showLoading ? View.GONE : View.VISIBLE == View.VISIBLE
        flag 7 (0x80L): showLoading ? View.GONE : View.VISIBLE == View.GONE
    flag mapping end*/
}
