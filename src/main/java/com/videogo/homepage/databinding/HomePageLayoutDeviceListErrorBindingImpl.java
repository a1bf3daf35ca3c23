/*
 * Drives the error state from the status model's isShowError flag. Each pass hands the flag to
 * HomePageBindingAdapter.loadEmptyOrErrorView for the error image and sets the root
 * ObservableScrollView to VISIBLE or GONE. setStatus observes the model in slot 0 and sets bit 0,
 * and an isShowError notification sets bit 2. executeBindings takes those bits under the lock and
 * updates both views together. The click presenter is only stored and never triggers a rebind.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.widget.ObservableScrollView;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageLayoutDeviceListErrorBindingImpl extends HomePageLayoutDeviceListErrorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // error_ll, error_desc_ll and error_tv sit at indices 2 to 4. The root scroll view (0) and
        // the image view (1) have no ids in this map and are reached by their indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_ll, 2);
        sViewsWithIds.put(R.id.error_desc_ll, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
    }

    public HomePageLayoutDeviceListErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: root, image and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageLayoutDeviceListErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the status model; each cast matches the index recorded for that
        // view.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ObservableScrollView) bindings[0]
            , (TextView) bindings[4]
            );
        // The image and the scroll view are the two targets of binding expressions, so their tags
        // are cleared.
        this.errorIv.setTag(null);
        this.errorSv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit inside the mask 0xd, so the first pass sets both the
                // image and the visibility.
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
        if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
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
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Observes the new model in slot 0 so its isShowError notifications reach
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
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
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
        else if (fieldId == BR.isShowError) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.HomePageDevieListStatusVM status = mStatus;

        boolean statusIsShowError = false;
        int statusIsShowErrorViewVISIBLEViewGONE = 0;

        // 0xd is bits 0, 2 and 3: new model, isShowError change or full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


            // A null status leaves statusIsShowError false, so the scroll view becomes GONE.
            if (status != null) {
                // read status.isShowError
                statusIsShowError = status.getIsShowError();
            }
            // Records the chosen branch as bit 5 (true) or bit 4 (false) in the local copy only;
            // nothing after this reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(statusIsShowError) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read status.isShowError ? View.VISIBLE : View.GONE
            statusIsShowErrorViewVISIBLEViewGONE = ((statusIsShowError) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives a constant false and the current isShowError value; both calls share one
            // mask, so the image and the visibility always change together.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadEmptyOrErrorView(this.errorIv, false, statusIsShowError);
            this.errorSv.setVisibility(statusIsShowErrorViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 2 (0x4L): status.isShowError
        flag 3 (0x8L): null
        flag 4 (0x10L): status.isShowError ? View.VISIBLE : View.GONE
        flag 5 (0x20L): status.isShowError ? View.VISIBLE : View.GONE
    flag mapping end*/
}
