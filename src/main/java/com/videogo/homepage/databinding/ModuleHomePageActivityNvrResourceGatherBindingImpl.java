/*
 * Keeps the title and background of the NVR resource gather screen in step with a
 * NvrResourceGatherVM. setNvrResourceGatherVM, or setVariable with BR.nvrResourceGatherVM,
 * registers the model as observed field 0. Its property changes then arrive in onFieldChange and
 * set dirty bits, and invalidateAll sets a separate bit. executeBindings later takes and clears
 * these bits under the lock, reads gatherName and nvrResourceCount, and passes them to
 * HomePageBindingAdapter.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class ModuleHomePageActivityNvrResourceGatherBindingImpl extends ModuleHomePageActivityNvrResourceGatherBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 3 to 8 of the bindings array.
        // Slots 0 to 2 (root, background and title) are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_bg, 3);
        sViewsWithIds.put(R.id.device_list_fl, 4);
        sViewsWithIds.put(R.id.iv_nvr_collect_hint, 5);
        sViewsWithIds.put(R.id.tv_nvr, 6);
        sViewsWithIds.put(R.id.tv_nvr_all_channel, 7);
        sViewsWithIds.put(R.id.tv_nvr_page_close, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ModuleHomePageActivityNvrResourceGatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the three tagged views plus the six entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityNvrResourceGatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the view model, is used.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The tags used to locate the bound views are reset to null once the views are found.
        this.gatherBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 3 only. executeBindings tests the
                // mask 0xf for the title, so this single bit re-runs both the background and the
                // title bindings.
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
        boolean variableSet = true;
        // Only BR.nvrResourceGatherVM is accepted. Any other id returns false and changes nothing,
        // and a value of another type fails the cast.
        if (BR.nvrResourceGatherVM == variableId) {
            setNvrResourceGatherVM((com.videogo.home.vewModel.NvrResourceGatherVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNvrResourceGatherVM(@Nullable com.videogo.home.vewModel.NvrResourceGatherVM NvrResourceGatherVM) {
        // Registration comes before the field is assigned. With a null model, executeBindings
        // passes a null name and a count of 0 to the title adapter.
        updateRegistration(0, NvrResourceGatherVM);
        this.mNvrResourceGatherVM = NvrResourceGatherVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nvrResourceGatherVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNvrResourceGatherVM((com.videogo.home.vewModel.NvrResourceGatherVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNvrResourceGatherVM(com.videogo.home.vewModel.NvrResourceGatherVM NvrResourceGatherVM, int fieldId) {
        // BR._all means every property changed and sets bit 0, while gatherName and
        // nvrResourceCount set bits 1 and 2. Other property ids return false and leave the bits
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gatherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nvrResourceCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nvrResourceGatherVMGatherName = null;
        com.videogo.home.vewModel.NvrResourceGatherVM nvrResourceGatherVM = mNvrResourceGatherVM;
        int nvrResourceGatherVMNvrResourceCount = 0;

        // Any of bits 0 to 3 leads to reading both properties. With a null model the defaults,
        // null and 0, stay.
        if ((dirtyFlags & 0xfL) != 0) {

                if (nvrResourceGatherVM != null) {
                    // read nvrResourceGatherVM.gatherName
                    nvrResourceGatherVMGatherName = nvrResourceGatherVM.getGatherName();
                    // read nvrResourceGatherVM.nvrResourceCount
                    nvrResourceGatherVMNvrResourceCount = nvrResourceGatherVM.getNvrResourceCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
        }
        // The background call above runs only for bit 3, that is after invalidateAll, while the
        // title is set on any change. A model change alone never redraws the background.
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherListTitle(this.titleTv, nvrResourceGatherVMGatherName, nvrResourceGatherVMNvrResourceCount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nvrResourceGatherVM
        flag 1 (0x2L): nvrResourceGatherVM.gatherName
        flag 2 (0x4L): nvrResourceGatherVM.nvrResourceCount
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
