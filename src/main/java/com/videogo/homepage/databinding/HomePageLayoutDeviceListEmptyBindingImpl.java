/*
 * Shows or hides the root ObservableScrollView according to the status model's isShowEmpty flag.
 * setStatus observes the model in slot 0 and marks bit 0 dirty, and an isShowEmpty notification
 * marks bit 2. executeBindings takes those bits and sets the scroll view to VISIBLE or GONE. The
 * click presenter is only stored, so setting it never causes a rebind.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.widget.ObservableScrollView;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageLayoutDeviceListEmptyBindingImpl extends HomePageLayoutDeviceListEmptyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only empty_ll and empty_tv have ids, at indices 1 and 2; the root scroll view is index
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_ll, 1);
        sViewsWithIds.put(R.id.empty_tv, 2);
    }

    public HomePageLayoutDeviceListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array: root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HomePageLayoutDeviceListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the status model; the casts follow the indices set in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (ObservableScrollView) bindings[0]
            , (TextView) bindings[2]
            );
        // Only the scroll view is the target of a binding expression, so only its tag is cleared.
        this.emptySv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside the mask 0xd, so the first pass sets
                // the visibility.
                mDirtyFlags = 0x8L;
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
        // The two known ids are routed to their setters; any other id returns false.
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // No registration, dirty bit or rebind: no expression in executeBindings reads the
        // presenter.
        this.mClickPresenter = ClickPresenter;
    }
    @Override
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Observes the new model in slot 0 so its isShowEmpty notifications reach
        // onStatusFieldChanged.
        updateRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusFieldChanged((com.videogo.home.vewModel.HomePageDevieListStatusVM) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusFieldChanged(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        // BR._all is treated like a new model and sets bit 0; the true result makes the base class
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other status properties do not affect this layout, so false is returned and no rebind
        // happens.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes during the pass set fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;

        boolean statusIsShowEmpty = false;
        int statusIsShowEmptyViewVISIBLEViewGONE = 0;

        // 0xd is bits 0, 2 and 3: new model, isShowEmpty change or full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


            // A null status leaves statusIsShowEmpty false, so the scroll view becomes GONE.
            if (status != null) {
                // read status.isShowEmpty
                statusIsShowEmpty = status.getIsShowEmpty();
            }
            // Records the chosen branch as bit 5 (true) or bit 4 (false) in the local copy only;
            // nothing after this reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(statusIsShowEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read status.isShowEmpty ? View.VISIBLE : View.GONE
            statusIsShowEmptyViewVISIBLEViewGONE = ((statusIsShowEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isShowEmpty true gives VISIBLE; false or a null status gives GONE, so the
            // view takes no space.
            this.emptySv.setVisibility(statusIsShowEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 2 (0x4L): status.isShowEmpty
        flag 3 (0x8L): null
        flag 4 (0x10L): status.isShowEmpty ? View.VISIBLE : View.GONE
        flag 5 (0x20L): status.isShowEmpty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
