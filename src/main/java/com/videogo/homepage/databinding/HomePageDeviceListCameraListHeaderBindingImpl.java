/*
 * Binds the camera-list header row of the device list to two observable models and a click
 * presenter. Setters and property-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then writes only the views
 * whose masks match. The status model drives the header container's visibility. The header model
 * drives the title, count text, long-click flag, button and tip visibility, and the layout-mode
 * icon. Both buttons forward taps to the presenter together with the current header model.
 */
package com.videogo.homepage.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

/**
 * Implements the callback listener interface, so both button listeners route back into
 * _internalCallbackOnClick, each carrying its own source id.
 */
public class HomePageDeviceListCameraListHeaderBindingImpl extends HomePageDeviceListCameraListHeaderBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views found only by id, so mapBindings locates all nine
     * views through their layout tags.
     */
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
    public final android.widget.LinearLayout mboundView0;
    /**
     * Count text, filled from the header model's cameraNumDesc.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    /**
     * Layout-mode icon, switched between two drawables by cameraListSchema.
     */
    @NonNull
    public final android.widget.ImageView mboundView6;
    /**
     * Spacer, shown and hidden together with changeDeviceListModeBtn.
     */
    @NonNull
    public final android.widget.Space mboundView8;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback23;
    /**
     * Click listeners for the count button (source id 1) and the mode button (source id 2). They
     * are created once in the constructor and attached only on a full refresh.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback24;
    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    /**
     * Collects the nine layout views into an array by their tags and passes it to the array
     * constructor.
     */
    public HomePageDeviceListCameraListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    public HomePageDeviceListCameraListHeaderBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Array slots: 0 root, 1 headerCl, 2 title, 3 camerasNumberBtn, 4 count text, 5 mode
        // button, 6 icon, 7 llTip, 8 spacer. The 2 reserves two observed local fields: status as 0
        // and the header model as 1.
        super(component, view, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.camerasNumberBtn.setTag(null);
        this.changeDeviceListModeBtn.setTag(null);
        this.deviceListTitleTv.setTag(null);
        this.headerCl.setTag(null);
        this.llTip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.Space) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // listeners
        mCallback23 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first binding pass fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so this bit alone forces all views and both listeners to be set again.
                mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id. An id this layout does not declare returns false, and the
        // value is not used.
        if (BR.status == variableId) {
            setStatus((com.videogo.home.vewModel.HomePageDevieListStatusVM) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.cameraListHeader == variableId) {
            setCameraListHeader((com.videogo.home.vewModel.DeviceListCameraListHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.videogo.home.vewModel.HomePageDevieListStatusVM Status) {
        // Moves the property listener onto the new status object as local field 0, so later
        // isShowList changes reach onFieldChange.
        updateRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            // 0x1 means the whole status object was replaced; it re-evaluates the header
            // container's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter Presenter) {
        // The presenter is not observed, and no mask in executeBindings includes its 0x4 bit. The
        // click handlers read mPresenter at tap time, so a new presenter takes effect on the next
        // click.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setCameraListHeader(@Nullable com.videogo.home.vewModel.DeviceListCameraListHeaderVM CameraListHeader) {
        // Registers the header model as local field 1; this id must match the case in
        // onFieldChange.
        updateRegistration(1, CameraListHeader);
        this.mCameraListHeader = CameraListHeader;
        synchronized(this) {
            // 0x2 means the whole header model was replaced. Every header-related mask includes
            // it, so all header-driven views are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cameraListHeader);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes property events by the local field id given to updateRegistration. Returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onStatusChange((com.videogo.home.vewModel.HomePageDevieListStatusVM) object, fieldId);
            case 1 :
                return onCameraListHeaderChange((com.videogo.home.vewModel.DeviceListCameraListHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChange(com.videogo.home.vewModel.HomePageDevieListStatusVM Status, int fieldId) {
        // A BR._all event sets the same bit as replacing the object, and isShowList sets 0x8. Any
        // other property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShowList) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCameraListHeaderChange(com.videogo.home.vewModel.DeviceListCameraListHeaderVM CameraListHeader, int fieldId) {
        // Gives each observed header property its own bit, from 0x10 for isLongClickAble up to
        // 0x400 for showTip. Example: a cameraNumDesc change sets 0x80, which matches only the
        // 0x882 mask, so only the count text is written again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isLongClickAble) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cameraNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cameraNumDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.cameraVMNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.cameraListSchema) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showTip) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A setter that runs during the pass
        // sets fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both models once into locals, so the whole pass works on the same objects even if
        // a setter runs meanwhile.
        HomePageDevieListStatusVM status = mStatus;
        DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
        int statusIsShowListViewVISIBLEViewGONE = 0;
        boolean cameraListHeaderIsLongClickAble = false;
        String cameraListHeaderTitle = null;
        String cameraListHeaderCameraNumDesc = null;
        boolean cameraListHeaderCameraNumInt1 = false;
        int cameraListHeaderCameraNumInt1ViewVISIBLEViewGONE = 0;
        int cameraListHeaderCameraVMNumInt1ViewVISIBLEViewGONE = 0;
        Drawable cameraListSchemaDrawable = null;
        boolean cameraListHeaderShowTip = false;
        int llTipViewVISIBLEViewGONE = 0;

        // 0x809 combines full refresh, status replaced and isShowList changed. A null status
        // counts as not showing, so the header container goes GONE.
        if ((dirtyFlags & 0x809L) != 0) {
            boolean statusIsShowList = false;
            if (status != null) {
                // read status.isShowList
                statusIsShowList = status.getIsShowList();
            }
            // Bits at 0x1000 and above are set only on this local copy to record which branch was
            // taken; they are never written back to mDirtyFlags.
            if (statusIsShowList) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
            // read status.isShowList ? View.VISIBLE : View.GONE
            statusIsShowListViewVISIBLEViewGONE = statusIsShowList ? View.VISIBLE : View.GONE;
        }
        // 0xff2 is the union of every header mask, so this block is skipped when only status or
        // presenter bits are set. With a null header model each value keeps its default: false,
        // null or 0.
        if ((dirtyFlags & 0xff2L) != 0) {
            if ((dirtyFlags & 0x812L) != 0 && cameraListHeader != null) {
                // read cameraListHeader.isLongClickAble
                cameraListHeaderIsLongClickAble = cameraListHeader.getIsLongClickAble();
            }
            if ((dirtyFlags & 0x822L) != 0 && cameraListHeader != null) {
                // read cameraListHeader.title
                cameraListHeaderTitle = cameraListHeader.getTitle();
            }
            if ((dirtyFlags & 0x882L) != 0 && cameraListHeader != null) {
                // read cameraListHeader.cameraNumDesc
                cameraListHeaderCameraNumDesc = cameraListHeader.getCameraNumDesc();
            }
            // 0xc42 covers both cameraNum and showTip, because the tip's visibility depends on
            // both of them.
            if ((dirtyFlags & 0xc42L) != 0) {
                int cameraListHeaderCameraNum = 0;
                if (cameraListHeader != null) {
                    // read cameraListHeader.cameraNum
                    cameraListHeaderCameraNum = cameraListHeader.getCameraNum();
                }
                // read cameraListHeader.cameraNum > 1
                cameraListHeaderCameraNumInt1 = cameraListHeaderCameraNum > 1;
                if ((dirtyFlags & 0x842L) != 0) {
                    if (cameraListHeaderCameraNumInt1) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc42L) != 0) {
                    // 0x800000 records that the count exceeds one. It is the only thing that lets
                    // showTip be read further down.
                    if (cameraListHeaderCameraNumInt1) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Example: cameraNum 3 makes camerasNumberBtn VISIBLE, while 0 or 1 makes it GONE.
                if ((dirtyFlags & 0x842L) != 0) {
                    // read cameraListHeader.cameraNum > 1 ? View.VISIBLE : View.GONE
                    cameraListHeaderCameraNumInt1ViewVISIBLEViewGONE = cameraListHeaderCameraNumInt1 ? View.VISIBLE : View.GONE;
                }
            }
            // A cameraVMNum above one shows both the mode button and the spacer. Example: 2 shows
            // them, and 1 or a null model hides them.
            if ((dirtyFlags & 0x902L) != 0) {
                int cameraListHeaderCameraVMNum = 0;
                if (cameraListHeader != null) {
                    // read cameraListHeader.cameraVMNum
                    cameraListHeaderCameraVMNum = cameraListHeader.getCameraVMNum();
                }
                boolean cameraListHeaderCameraVMNumInt1 = cameraListHeaderCameraVMNum > 1;
                if (cameraListHeaderCameraVMNumInt1) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
                // read cameraListHeader.cameraVMNum > 1 ? View.VISIBLE : View.GONE
                cameraListHeaderCameraVMNumInt1ViewVISIBLEViewGONE = cameraListHeaderCameraVMNumInt1 ? View.VISIBLE : View.GONE;
            }
            // Schema 1 selects icn_big_picture. Any other value, including 0 from a null model,
            // selects icn_small_picture.
            if ((dirtyFlags & 0xa02L) != 0) {
                int cameraListHeaderCameraListSchema = 0;
                if (cameraListHeader != null) {
                    // read cameraListHeader.cameraListSchema
                    cameraListHeaderCameraListSchema = cameraListHeader.getCameraListSchema();
                }
                // read cameraListHeader.cameraListSchema == 1
                boolean cameraListHeaderCameraListSchemaInt1 = cameraListHeaderCameraListSchema == 1;
                if (cameraListHeaderCameraListSchemaInt1) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                // read cameraListHeader.cameraListSchema == 1 ? @drawable/icn_big_picture : @drawable/icn_small_picture
                cameraListSchemaDrawable = ViewDataBinding.getDrawableFromResource(mboundView6,
                        cameraListHeaderCameraListSchemaInt1 ? R.drawable.icn_big_picture : R.drawable.icn_small_picture);
            }
        }
        // showTip is asked of the model only when the count exceeded one in this pass. Otherwise
        // it stays false without being read.
        if ((dirtyFlags & 0x800000L) != 0 && cameraListHeader != null) {
            // read cameraListHeader.showTip
            cameraListHeaderShowTip = cameraListHeader.isShowTip();
        }
        // Example: cameraNum 2 with showTip true shows llTip, while cameraNum 1 hides it whatever
        // showTip holds.
        if ((dirtyFlags & 0xc42L) != 0) {
            // read cameraListHeader.cameraNum > 1 ? cameraListHeader.showTip : false
            boolean cameraListHeaderCameraNumInt1ShowTip = cameraListHeaderCameraNumInt1 ? cameraListHeaderShowTip : false;
            if (cameraListHeaderCameraNumInt1ShowTip) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
            llTipViewVISIBLEViewGONE = cameraListHeaderCameraNumInt1ShowTip ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full refresh, because the two callback objects never
        // change after construction.
        if ((dirtyFlags & 0x800L) != 0) {
            this.camerasNumberBtn.setOnClickListener(mCallback23);
            this.changeDeviceListModeBtn.setOnClickListener(mCallback24);
        }
        // From here on, each view is written only when a bit in its own mask is set, using the
        // values computed above.
        if ((dirtyFlags & 0x842L) != 0) {
            this.camerasNumberBtn.setVisibility(cameraListHeaderCameraNumInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.changeDeviceListModeBtn.setVisibility(cameraListHeaderCameraVMNumInt1ViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(cameraListHeaderCameraVMNumInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            TextViewBindingAdapter.setText(this.deviceListTitleTv, cameraListHeaderTitle);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            // Only the long-click flag is bound here; no long-click listener is set in this
            // binding.
            this.headerCl.setLongClickable(cameraListHeaderIsLongClickAble);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.headerCl.setVisibility(statusIsShowListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc42L) != 0) {
            this.llTip.setVisibility(llTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, cameraListHeaderCameraNumDesc);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, cameraListSchemaDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each callback was created: 1 for the count button, 2 for
        // the mode button. Nothing happens when no presenter is set. The header model passed on
        // may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                HomePageClickPresenter presenter = mPresenter;
                DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
                if (presenter != null) {
                    presenter.onMultiVideoClick(cameraListHeader);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                HomePageClickPresenter presenter = mPresenter;
                DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;
                if (presenter != null) {
                    presenter.onHomeVideoModelClick(cameraListHeader);
                }
                break;
            }
        }
    }
}
