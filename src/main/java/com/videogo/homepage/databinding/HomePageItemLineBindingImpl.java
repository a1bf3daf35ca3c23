/*
 * Colors the background of the line layout's FrameLayout root from a LineVM. setLineVM registers
 * the view model in observation slot 0, and onChangeLineVM marks 0x1 for BR._all and 0x2 for
 * BR.color. executeBindings converts the color int with Converters.convertColorToDrawable and sets
 * it through ViewBindingAdapter.setBackground whenever any of the three bits is set. The
 * constructor's invalidateAll sets 0x4 so that the background is applied once even before a LineVM
 * is set.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;

public class HomePageItemLineBindingImpl extends HomePageItemLineBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public HomePageItemLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 means the bindings array holds only the FrameLayout root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HomePageItemLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of ORing drops earlier bits without loss, since the single
                // 0x7 mask covers every bit.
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
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.lineVM == variableId) {
            setLineVM((com.videogo.home.vewModel.LineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineVM(@Nullable com.videogo.home.vewModel.LineVM LineVM) {
        // Registering in slot 0 routes the LineVM's property changes to onChangeLineVM.
        updateRegistration(0, LineVM);
        this.mLineVM = LineVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lineVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLineVM((com.videogo.home.vewModel.LineVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and BR.color sets 0x2. Both lead to the same update, because
     * executeBindings has only one mask.
     */
    public final boolean onChangeLineVM(com.videogo.home.vewModel.LineVM LineVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.color) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to any other property return false and schedule no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock leaves changes made during this pass for the next one.
            mDirtyFlags = 0;
        }
        int lineVMColor = 0;
        com.videogo.home.vewModel.LineVM lineVM = mLineVM;

        // 0x7 is 0x1 | 0x2 | 0x4, so a new LineVM, a color change and a full invalidation all
        // re-apply the background.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null LineVM, lineVMColor stays 0, an ARGB value whose alpha is zero.
                if (lineVM != null) {
                    // read lineVM.color
                    lineVMColor = lineVM.getColor();
                }
        }
        // This uses the same 0x7 mask as the read above, so the color applied here was always read
        // in this same pass.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(lineVMColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): lineVM
        flag 1 (0x2L): lineVM.color
        flag 2 (0x4L): null
    flag mapping end*/
}
