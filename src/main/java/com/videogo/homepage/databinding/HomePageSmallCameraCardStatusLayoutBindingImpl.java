/*
 * Concrete binding that copies the camera status drawable and description from the card view model
 * onto the icon and text views. Replacing the model, a change notification from it, or a full
 * invalidation each sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * snapshots and clears those bits under the lock, reads cameraStatus null-safely, and pushes both
 * values to the views. The flag mapping at the end names the bits: 0x1 model replaced, 0x2
 * cameraStatus changed, 0x4 full invalidation.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.BR;

public class HomePageSmallCameraCardStatusLayoutBindingImpl extends HomePageSmallCameraCardStatusLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no id-only views, so mapBindings finds only the
        // three binding-tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HomePageSmallCameraCardStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root LinearLayout at index 0, the icon at 1 and the text at 2,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HomePageSmallCameraCardStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which setSmallCamera uses
        // to listen to the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags used to locate the views during mapping are cleared, so each view's tag
        // is free afterwards.
        this.mboundView0.setTag(null);
        this.smallVideoStatusIcn.setTag(null);
        this.smallVideoStatusTv.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass writes the views even before any model
        // is set. That first pass shows drawable 0 and null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding any earlier bits. 0x4 lies inside the 0x7
                // mask, so this alone forces both views to be rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-invalidation bit set at
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.smallCamera == variableId) {
            setSmallCamera((DeviceListSmallCameraCardVM) variable);
        }
        else {
            // An unknown variable id leaves everything unchanged and returns false, so the caller
            // can tell the id was not used by this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmallCamera(@Nullable DeviceListSmallCameraCardVM SmallCamera) {
        // Moves the observer in slot 0 from the previous model to the new one. Later notifications
        // from the new model arrive in onFieldChange case 0.
        updateRegistration(0, SmallCamera);
        this.mSmallCamera = SmallCamera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the smallCamera variable itself changed. This is
        // separate from the view refresh requested next.
        notifyPropertyChanged(BR.smallCamera);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSmallCameraChanged((DeviceListSmallCameraCardVM) object, fieldId);
        }
        return false;
    }
    public final boolean onSmallCameraChanged(DeviceListSmallCameraCardVM SmallCamera, int fieldId) {
        // A change to all properties is treated like replacing the model, and a cameraStatus
        // change sets its own bit. Any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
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
        synchronized(this) {
            // The flags are snapshotted and cleared inside the lock. A change that arrives while
            // the views are being written sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int SmallCameraCameraStatusStatusDrawable = 0;
        com.videogo.home.data.CameraStatus smallCameraCameraStatus = null;
        com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
        java.lang.String smallCameraCameraStatusStatusDesc = null;

        // The mask 0x7 covers all three bits. Any one of them, for example only 0x2 after a
        // cameraStatus change, re-reads both the drawable and the description.
        if ((dirtyFlags & 0x7L) != 0) {



                if (smallCamera != null) {
                    // read smallCamera.cameraStatus
                    smallCameraCameraStatus = smallCamera.getCameraStatus();
                }


                // If either the model or its cameraStatus is null, the drawable stays 0 and the
                // description stays null. For example, setSmallCamera(null) sends 0 to the icon
                // adapter and null text to the label.
                if (smallCameraCameraStatus != null) {
                    // read smallCamera.cameraStatus.statusDrawable
                    SmallCameraCameraStatusStatusDrawable = smallCameraCameraStatus.statusDrawable;
                    // read smallCamera.cameraStatus.statusDesc
                    smallCameraCameraStatusStatusDesc = smallCameraCameraStatus.statusDesc;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setVideoCardStatusIcn(this.smallVideoStatusIcn, SmallCameraCameraStatusStatusDrawable);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smallVideoStatusTv, smallCameraCameraStatusStatusDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): smallCamera
        flag 1 (0x2L): smallCamera.cameraStatus
        flag 2 (0x4L): null
    flag mapping end*/
}
