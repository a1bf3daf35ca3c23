/*
 * Concrete binding for the search history layout, which has no expressions to evaluate. The
 * constructor finds the views by tag and by id and stores them. The presenter is only kept in a
 * field, and a rebind merely clears the dirty bit.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageHeadSearchHistoryBindingImpl extends LayoutHomePageHeadSearchHistoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views have no binding tags and are located by id into slots 1 to 3; slot 0 is the
        // root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_history_hint, 1);
        sViewsWithIds.put(R.id.clear_all_records, 2);
        sViewsWithIds.put(R.id.fl_search_records, 3);
    }

    public LayoutHomePageHeadSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageHeadSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.videogo.widget.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.searchHistoryContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit this binding uses, and it marks the full pass.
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
        if (BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((SearchResourcePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourcePresenter(@Nullable SearchResourcePresenter SearchResourcePresenter) {
        // Only stores the value and sets no dirty bit, because executeBindings reads nothing from
        // the presenter.
        this.mSearchResourcePresenter = SearchResourcePresenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Clearing the bits is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
