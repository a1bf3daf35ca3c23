/*
 * Concrete binding for the small camera card: it maps the inflated views into fields, then keeps
 * them in step with the card view model through a bit mask of pending changes. Setters and
 * property callbacks from the observed view model only set bits and request a rebind;
 * executeBindings later takes and clears the mask under the lock, reads only the view model
 * properties whose bits are set and updates just the views that depend on them. The included
 * status layout binding is invalidated, given the view model and executed within the same pass,
 * and the card's click listener forwards to the presenter.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Implements the generated click listener's callback interface so the card's listener can route
 * clicks back to this binding.
 */
public class HomePageDeviceListSmallCameraCardBindingImpl extends HomePageDeviceListSmallCameraCardBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten view slots in total; the include sits inside slot 1, the RelativeLayout, and its
        // binding takes slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1
            , new String[] {"home_page_small_camera_card_status_layout"}
            , new int[] {5}
            , new int[] {com.videogo.homepage.R.layout.home_page_small_camera_card_status_layout});
        // Views that carry an id but no binding expression are found by id and given slots 6 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_card, 6);
        sViewsWithIds.put(R.id.camera_pic_below_line, 7);
        sViewsWithIds.put(R.id.camera_pic_above_line, 8);
        sViewsWithIds.put(R.id.camera_name_tv, 9);
    }
    /**
     * Views with binding expressions but no id, reachable only through their slots: slot 1 hosts
     * the status include and slot 3 shows the NVR camera count.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView3;
    /**
     * Single click listener for the card layout; it calls back into _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public HomePageDeviceListSmallCameraCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a ten-element array indexed by the slots
        // above; the second constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListSmallCameraCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for
        // the included status binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.videogo.widget.loading.LoadingView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.videogo.widget.common.RoundImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding) bindings[5]
            );
        // Clears the tags the mapping step used to locate these views.
        this.cameraCardLayout.setTag(null); 
        this.cameraCardRefreshCoverLayout.setTag(null); 
        this.cameraPic.setTag(null); 
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null); 
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null); 
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        mCallback4 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer, so the mask starts as the full-invalidate bit 0x100
        // rather than all ones, and the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask executeBindings tests, so this one bit forces every
                // view update, including the click listener that is attached only on a full pass.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own mask and must be invalidated separately.
        smallVideoStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding's mask or the included binding counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smallVideoStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller setting
        // variables generically can tell which were accepted.
        boolean variableSet = true;
        if (BR.smallCamera == variableId) {
            setSmallCamera((com.videogo.home.vewModel.DeviceListSmallCameraCardVM) variable);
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
    public void setSmallCamera(@Nullable com.videogo.home.vewModel.DeviceListSmallCameraCardVM SmallCamera) {
        // Moves observation in slot 0 to the new view model, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, SmallCamera);
        this.mSmallCamera = SmallCamera;
        synchronized(this) {
            // Bit 0x1 means the whole view model changed; every view model mask in executeBindings
            // contains it, so each dependent view refreshes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smallCamera);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x4: no view reads the presenter, because the click
            // callback reads mClickPresenter when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included status binding observes with the same lifecycle.
        smallVideoStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the local field count of 2 given to the super constructor; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSmallCamera((com.videogo.home.vewModel.DeviceListSmallCameraCardVM) object, fieldId);
            case 1 :
                return onChangeSmallVideoStatusLayout((com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSmallCamera(com.videogo.home.vewModel.DeviceListSmallCameraCardVM SmallCamera, int fieldId) {
        // Each property maps to its own bit so one change refreshes only the views that read it;
        // for example a change to isNvrCover sets 0x40, which only the 0x141 mask tests, so just
        // the count label's visibility updates. Returning true asks the runtime for a rebind; an
        // unknown property id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isRefreshCoverComplete) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.nvrCamNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isNvrCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isShowRefreshCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSmallVideoStatusLayout(com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBinding SmallVideoStatusLayout, int fieldId) {
        // Only a full change notification of the included binding is recorded, as bit 0x2; any
        // other field id returns false.
        if (fieldId == BR._all) {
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
        // Takes and clears the mask as one step under the lock, so a change arriving during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; with a null view model every derived value keeps its default
        // below, so the cover overlay, count label and status layout are GONE, status is 0 and the
        // label text is null.
        DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
        int smallCameraIsShowRefreshCoverViewVisibleGone = 0;
        int smallCameraIsNvrCoverViewVisibleGone = 0;
        int smallCameraCameraStatusStatusGt0ViewVisibleGone = 0;
        int smallCameraCameraStatusStatus = 0;
        boolean smallCameraIsRefreshCoverComplete = false;
        boolean smallCameraIsNvrCover = false;
        boolean smallCameraIsShowRefreshCover = false;
        boolean smallCameraCameraStatusStatusGt0 = false;
        CameraStatus smallCameraCameraStatus = null;
        CameraInfo smallCameraCameraInfo = null;
        DeviceInfo smallCameraDeviceInfo = null;
        String smallCameraNvrCamNum = null;

        // Bits: 0x1 whole view model, 0x8 cameraStatus, 0x10 isRefreshCoverComplete, 0x20
        // nvrCamNum, 0x40 isNvrCover, 0x80 isShowRefreshCover, 0x100 full invalidate; 0x1f9 is
        // their union, so view model properties are read only when at least one of them is set.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                if (smallCamera != null) {
                    smallCameraIsNvrCover = smallCamera.getIsNvrCover();
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (smallCameraIsNvrCover) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The NVR camera count label is visible only when the view model reports
                // isNvrCover.
                smallCameraIsNvrCoverViewVisibleGone = smallCameraIsNvrCover ? View.VISIBLE : View.GONE;
            }
            // The cover image depends on status, the refresh-complete flag, both info objects and
            // the view model itself, so any of 0x1, 0x8, 0x10 or 0x100 reloads it.
            if ((dirtyFlags & 0x119L) != 0) {
                if (smallCamera != null) {
                    smallCameraIsRefreshCoverComplete = smallCamera.getIsRefreshCoverComplete();
                    smallCameraDeviceInfo = smallCamera.deviceInfo;
                    smallCameraCameraStatus = smallCamera.getCameraStatus();
                    smallCameraCameraInfo = smallCamera.cameraInfo;
                }
                // A null CameraStatus leaves status at 0, which hides the status layout.
                if (smallCameraCameraStatus != null) {
                    smallCameraCameraStatusStatus = smallCameraCameraStatus.status;
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    // Only a positive status shows the included status layout: status 0 gives
                    // GONE, status 2 gives VISIBLE.
                    smallCameraCameraStatusStatusGt0 = smallCameraCameraStatusStatus > 0;
                    if ((dirtyFlags & 0x109L) != 0) {
                        if (smallCameraCameraStatusStatusGt0) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    smallCameraCameraStatusStatusGt0ViewVisibleGone = smallCameraCameraStatusStatusGt0 ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (smallCamera != null) {
                    smallCameraIsShowRefreshCover = smallCamera.getIsShowRefreshCover();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (smallCameraIsShowRefreshCover) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The refresh cover overlay is visible only while isShowRefreshCover is true.
                smallCameraIsShowRefreshCoverViewVisibleGone = smallCameraIsShowRefreshCover ? View.VISIBLE : View.GONE;
            }
            // The count text is read only for 0x20, 0x1 or 0x100; with a null view model it stays
            // null.
            if ((dirtyFlags & 0x121L) != 0 && smallCamera != null) {
                smallCameraNvrCamNum = smallCamera.getNvrCamNum();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The listener never changes, so it is attached only on a full invalidate, such as the
            // one the constructor triggers.
            this.cameraCardLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.cameraCardRefreshCoverLayout.setVisibility(smallCameraIsShowRefreshCoverViewVisibleGone);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            // The cover loader receives the status number, both info objects, the refresh-complete
            // flag and the view model itself, with null in the fifth position.
            HomePageBindingAdapter.loadCameraCover(this.cameraPic, smallCameraCameraStatusStatus, smallCameraCameraInfo, smallCameraDeviceInfo, null, smallCameraIsRefreshCoverComplete, smallCamera);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, smallCameraNvrCamNum);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView3.setVisibility(smallCameraIsNvrCoverViewVisibleGone);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.smallVideoStatusLayout.getRoot().setVisibility(smallCameraCameraStatusStatusGt0ViewVisibleGone);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The included binding gets the view model only when the whole view model changed or
            // on a full invalidate (0x1 or 0x100).
            this.smallVideoStatusLayout.setSmallCamera(smallCamera);
        }
        // Runs the included binding's pending updates within this pass, after it has received the
        // view model.
        executeBindingsOn(smallVideoStatusLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time, so the latest presenter and view model are used;
        // with no presenter the click does nothing, while a null view model is passed on as is.
        com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera = mSmallCamera;
        boolean clickPresenterJavaLangObjectNull = false;
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;

        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {
            clickPresenter.onVideoCoverClick(callbackArg_0, smallCamera);
        }
    }
    // Bit mask of bindings that still need to be executed
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
