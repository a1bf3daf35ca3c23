/*
 * Keeps the header's title text and its long-clickable state in step with the header view model.
 * setSmartDeviceListHeader registers the model in observed slot 0, and
 * onChangeSmartDeviceListHeader turns its property changes into bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, then re-reads and applies only the properties
 * they select.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageDeviceListSmartDeviceListHeaderBindingImpl extends HomePageDeviceListSmartDeviceListHeaderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public HomePageDeviceListSmartDeviceListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view itself is the TextView at index 0, so the layout has no wrapper
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListSmartDeviceListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        // Clears the view's tag once it is mapped; setRootTag lets the binding be found from the
        // root, and invalidateAll queues the first full bind.
        this.deviceListTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit and is in both update masks (0xb and 0xd), so it
                // re-reads the title and the long-clickable state together.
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
        // Any other id returns false and is left unapplied; a non-null value of the wrong type
        // fails the cast.
        if (BR.smartDeviceListHeader == variableId) {
            setSmartDeviceListHeader((com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSmartDeviceListHeader(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM SmartDeviceListHeader) {
        // Registering slot 0 routes the model's change notifications to onFieldChange. Bit 0x1 is
        // in both masks, so a new or null model refreshes both properties.
        updateRegistration(0, SmartDeviceListHeader);
        this.mSmartDeviceListHeader = SmartDeviceListHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smartDeviceListHeader);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmartDeviceListHeader((com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and re-reads both properties; title sets 0x2 and isLongClickAble sets 0x4.
     * Returning true tells the caller a rebind is needed, while other ids return false.
     */
    public final boolean onChangeSmartDeviceListHeader(com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM SmartDeviceListHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        else if (fieldId == BR.isLongClickAble) {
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
            // Zeroing under the lock means a change during the pass sets fresh bits for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String smartDeviceListHeaderTitle = null;
        boolean smartDeviceListHeaderIsLongClickAble = false;
        com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM smartDeviceListHeader = mSmartDeviceListHeader;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1 and 0xb is 0x8 | 0x2 | 0x1. For example, a title change alone
            // gives flags 0x2: 0x2 & 0xd is 0, so isLongClickAble is neither read nor applied,
            // while 0x2 & 0xb is nonzero, so only the text is set.
            if (((dirtyFlags & 0xdL) != 0)) {

                    // With a null model, the title stays null and long-click is turned off.
                    if (smartDeviceListHeader != null) {
                        // read smartDeviceListHeader.isLongClickAble
                        smartDeviceListHeaderIsLongClickAble = smartDeviceListHeader.getIsLongClickAble();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (smartDeviceListHeader != null) {
                        // read smartDeviceListHeader.title
                        smartDeviceListHeaderTitle = smartDeviceListHeader.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceListTitleTv, smartDeviceListHeaderTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.deviceListTitleTv.setLongClickable(smartDeviceListHeaderIsLongClickAble);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
