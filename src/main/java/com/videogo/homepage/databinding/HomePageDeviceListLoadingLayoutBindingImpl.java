/*
 * Concrete binding for the loading layout. The status setter and isShowLoading changes each set a
 * bit and request a rebind. executeBindings turns those bits into the scroll view's visibility.
 * The loading drawable is passed to HomePageBindingAdapter.loadLoadingGif only on a full refresh,
 * so status changes leave the image untouched.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageDeviceListLoadingLayoutBindingImpl extends HomePageDeviceListLoadingLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // loading_ly has an id but no binding expression, so mapBindings puts it in slot 2 by that
        // id. The other two views are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_ly, 2);
    }
    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public HomePageDeviceListLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Three slots: 0 is the root scroll view, 1 the image view, 2 the loading container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public HomePageDeviceListLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // One observed local field is reserved for the status model.
        super(component, view, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.videogo.home.widget.ObservableScrollView) bindings[0]
            );
        this.loadingGifIv.setTag(null);
        this.loadingSv.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. 0x1 means status was replaced, and 0x2 means
                // isShowLoading changed.
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than status.
        if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Moves the listener onto the new status as local field 0, so isShowLoading changes arrive
        // through onFieldChange.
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
                return onStatusChange((com.videogo.home.vewModel.HomePageDevieListStatusVM) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChange(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        // Whole-object events set 0x1 and isShowLoading sets 0x2; any other property returns false
        // and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change made during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusIsShowLoadingViewVISIBLEViewGONE = 0;
        HomePageDevieListStatusVM status = mStatus;

        // 0x7 covers full refresh, status replaced and isShowLoading changed. Example: a status
        // with isShowLoading true yields VISIBLE, while a null status or false yields GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean statusIsShowLoading = false;
            if (status != null) {
                // read status.isShowLoading
                statusIsShowLoading = status.getIsShowLoading();
            }
            // 0x10 and 0x8 only record the branch taken, on this local copy.
            if(statusIsShowLoading) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }


                // read status.isShowLoading ? View.VISIBLE : View.GONE
                statusIsShowLoadingViewVISIBLEViewGONE = ((statusIsShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only when the full-refresh bit is set, that is after construction or invalidateAll.
        // The drawable is therefore loaded once per full refresh, not on every status change.
        if ((dirtyFlags & 0x4L) != 0) {
            HomePageBindingAdapter.loadLoadingGif(this.loadingGifIv,
                    ViewDataBinding.getDrawableFromResource(this.loadingGifIv, R.drawable.loading));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loadingSv.setVisibility(statusIsShowLoadingViewVISIBLEViewGONE);
        }
    }
}
