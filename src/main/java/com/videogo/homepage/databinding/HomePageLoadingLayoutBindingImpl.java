/*
 * Binds the loading layout, a root LinearLayout holding the ImageView loadingGifIv, with no
 * variables and no observed fields. The only work is one call to
 * HomePageBindingAdapter.loadLoadingGif with the loading drawable. That call runs when bit 0 is
 * set, which invalidateAll does at construction and whenever it is called again.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public class HomePageLoadingLayoutBindingImpl extends HomePageLoadingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HomePageLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the view array: the root at index 0 and the image view at index 1, both
        // found without ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Both views are mapped for binding, so the tags on both are cleared.
        this.loadingGifIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes the next pass reload the image.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no notification can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a later invalidateAll schedules
            // another load instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The drawable is resolved through the image view's context on every pass where bit 0
            // was set.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadLoadingGif(this.loadingGifIv, ViewDataBinding.getDrawableFromResource(this.loadingGifIv, R.drawable.loading));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
