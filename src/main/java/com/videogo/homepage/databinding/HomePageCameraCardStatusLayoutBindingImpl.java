/*
 * Binds the camera card status layout to a DeviceListCameraCardVM. The model's CameraStatus
 * supplies the icon, two texts and the button label, and the button's click is routed to the
 * presenter. Dirty bits are 0x1 for a new or fully changed model, 0x2 for the presenter, 0x4 for
 * cameraStatus and 0x8 for a full invalidation. Setters and onChangeCamera raise these bits, and
 * executeBindings takes and clears them under the lock before writing the views. The button
 * listener is attached only in the first bind after invalidateAll and chooses the presenter method
 * at click time.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageCameraCardStatusLayoutBindingImpl extends HomePageCameraCardStatusLayoutBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all five slots are found from the views' binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback26;
    /**
     * Begins with every bit set and is replaced by 0x8 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public HomePageCameraCardStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, and slots 1 to 4 are the icon, title, sub-title and
        // button, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageCameraCardStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoStatusBtn.setTag(null);
        this.videoStatusIcn.setTag(null);
        this.videoStatusSubTv.setTag(null);
        this.videoStatusTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xd mask and the listener check, so one pass after
                // invalidation rewrites all four views and attaches the listener.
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.camera == variableId) {
            setCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        // Bit 0x2 lies outside both masks, so a new presenter redraws nothing; the click handler
        // reads it when the button is pressed.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM Camera) {
        // Registers the model as local field 0 so its notifications reach onFieldChange, and bit
        // 0x1 refreshes all four views.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only _all and cameraStatus count. Any other property id returns false, so changes to other
     * fields of the model do not redraw this layout.
     */
    public final boolean onChangeCamera(com.videogo.home.vewModel.DeviceListCameraCardVM Camera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusDrawableInt = 0;
        java.lang.String cameraCameraStatusStatusBtnDesc = null;
        java.lang.String cameraCameraStatusStatusDesc = null;
        com.videogo.home.data.CameraStatus cameraCameraStatus = null;
        java.lang.String cameraCameraStatusStatusSubDesc = null;
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;

        // All four views depend on the one CameraStatus object, so the single mask 0xd, which is
        // 0x8, 0x4 and 0x1 together, covers every read. Nothing here observes CameraStatus itself,
        // so a field changed inside the same object shows only after cameraStatus is announced
        // again or the model is set again.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (camera != null) {
                        // read camera.cameraStatus
                        cameraCameraStatus = camera.getCameraStatus();
                    }


                // A null model or null status leaves all three texts null and the drawable value
                // at 0, and that 0 is still passed to setVideoCardStatusIcn.
                if (cameraCameraStatus != null) {
                    // read camera.cameraStatus.statusDrawable
                    statusDrawableInt = cameraCameraStatus.statusDrawable;
                    // read camera.cameraStatus.statusBtnDesc
                    cameraCameraStatusStatusBtnDesc = cameraCameraStatus.statusBtnDesc;
                    // read camera.cameraStatus.statusDesc
                    cameraCameraStatusStatusDesc = cameraCameraStatus.statusDesc;
                    // read camera.cameraStatus.statusSubDesc
                    cameraCameraStatusStatusSubDesc = cameraCameraStatus.statusSubDesc;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoStatusBtn, cameraCameraStatusStatusBtnDesc);
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setVideoCardStatusIcn(this.videoStatusIcn, statusDrawableInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoStatusSubTv, cameraCameraStatusStatusSubDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoStatusTv, cameraCameraStatusStatusDesc);
        }
        // Attached once per full invalidation; the handler reads both fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.videoStatusBtn.setOnClickListener(mCallback26);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                    // A null model or a null status ends the click with no call, and a null
                    // presenter drops it too. For example, status 7 calls onCustomerServiceClick,
                    // while status 3 calls onOffLineHelpClick.
                    com.videogo.home.presenter.HomePageClickPresenter ClickPresenter = mClickPresenter;
                    com.videogo.home.vewModel.DeviceListCameraCardVM Camera = mCamera;

                    if ((Camera) != (null)) {
                        com.videogo.home.data.CameraStatus CameraCameraStatus = Camera.getCameraStatus();
                        if ((CameraCameraStatus) != (null)) {
                            // status 7 goes to customer service, any other status to the offline help
                            if (CameraCameraStatus.status == 7) {
                                //fire the mClickPresenter's onCustomerServiceClick event
                                if ((ClickPresenter) != (null)) {
                                    ClickPresenter.onCustomerServiceClick(callbackArg_0, Camera);
                                }
                            }
                            else {
                                //fire the mClickPresenter's onOffLineHelpClick event
                                if ((ClickPresenter) != (null)) {
                                    ClickPresenter.onOffLineHelpClick(callbackArg_0, Camera);
                                }
                            }
                        }
                    }
                break;
            }
        }
    }
}
