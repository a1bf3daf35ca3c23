/*
 * Binds the home page error or empty layout. The root ConstraintLayout and four child views with
 * ids are placed into a bindings array, cast by slot and handed to the base binding. The click
 * presenter is stored, but no bound expression reads it, so a binding pass only clears the dirty
 * flags.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageErrorLayoutBindingImpl extends HomePageErrorLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id is mapped to the slot where mapBindings stores that view; the constructor
        // casts bindings[1] to bindings[4] by these same indexes, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_or_empty_iv, 1);
        sViewsWithIds.put(R.id.error_or_empty_desc_ll, 2);
        sViewsWithIds.put(R.id.error_or_empty_tv, 3);
        sViewsWithIds.put(R.id.error_or_empty_try_tv, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public HomePageErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers slot 0 for the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout; clearing its plain tag and then calling setRootTag
        // attaches this binding to the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's only flag bit. setClickPresenter sets no bit and does not
                // request a rebind, so changing the presenter alone leaves nothing pending.
                mDirtyFlags = 0x2L;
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((HomePageClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones value is assigned once the super constructor returns, and the constructor's
     * invalidateAll then replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
