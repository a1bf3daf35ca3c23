/*
 * Binds a camera card view tree to a DeviceListCameraCardVM and a HomePageClickPresenter, using a
 * bitmask of dirty flags so that only the views whose inputs changed get rebound. Setters and
 * field-change callbacks OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and clears the mask, reads the needed model values, and pushes
 * visibility, text and the cover image to the views. It also forwards camera and presenter to the
 * included status layout binding and runs that child's bindings. A click on the root view reaches
 * _internalCallbackOnClick through the generated callback, which hands the view and current camera
 * to the presenter.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

/**
 * Implementing the generated Listener lets the OnClickListener built in the constructor route
 * clicks back into _internalCallbackOnClick with its source id.
 */
public class HomePageDeviceListCameraCardBindingImpl extends HomePageDeviceListCameraCardBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Describes the include tag: 14 binding slots in total, with the status layout included inside
     * the view at slot 4 and its binding stored in slot 8.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 9 to 13 so mapBindings can
     * place them in the bindings array for the superclass constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4, 
            new String[] {"home_page_camera_card_status_layout"},
            new int[] {8},
            new int[] {R.layout.home_page_camera_card_status_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_card_layout, 9);
        sViewsWithIds.put(R.id.camera_card, 10);
        sViewsWithIds.put(R.id.camera_pic_below_line, 11);
        sViewsWithIds.put(R.id.camera_pic_above_line, 12);
        sViewsWithIds.put(R.id.camera_name_tv_below_line, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.RelativeLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback33;

    /**
     * mapBindings walks the inflated root and fills a 14-slot array using sIncludes and
     * sViewsWithIds; the second constructor then casts each slot by index.
     */
    public HomePageDeviceListCameraCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListCameraCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 observes the camera model and slot 1 the included
        // status layout, matching the cases in onFieldChange. The casts by index must agree with
        // the slot numbers in the static tables.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.videogo.widget.loading.LoadingView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (com.videogo.widget.common.RoundImageView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.videogo.homepage.databinding.HomePageCameraCardStatusLayoutBinding) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views, so the views carry no binding
        // markers after mapping.
        this.cameraCardRefreshCoverLayout.setTag(null);
        this.cameraNameTv.setTag(null);
        this.cameraPic.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x400 is part of every mask tested in executeBindings, so this single bit
                // forces a full pass, including attaching the click listener. Assignment rather
                // than OR is enough because any pending bit is covered by that full pass.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        videoStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this mask has any bit set or the included status layout still
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell that
        // the variable was not applied.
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
        // The presenter is not observed; bit 0x4 only drives passing it on to the status layout,
        // and the click handler reads mClickPresenter when the click happens.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM Camera) {
        // Registers the model as observable in local field 0 so its property changes arrive
        // through onFieldChange case 0; a new model replaces the earlier registration in that
        // slot.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returning true marks the binding dirty and schedules a rebind; an unknown localFieldId
     * returns false and triggers nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
            case 1 :
                return onChangeVideoStatusLayout((com.videogo.homepage.databinding.HomePageCameraCardStatusLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to its own bit so only the views that depend on it are refreshed.
     * BR._all sets 0x1, which every camera-related mask contains, so all camera views rebind.
     */
    public final boolean onChangeCamera(com.videogo.home.vewModel.DeviceListCameraCardVM Camera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isNvrCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cameraInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isRefreshCoverComplete) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.isShowRefreshCover) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.nvrCamNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the included binding is reported as handled.
     */
    public final boolean onChangeVideoStatusLayout(com.videogo.homepage.databinding.HomePageCameraCardStatusLayoutBinding VideoStatusLayout, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change made while binding sets fresh
        // bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int videoStatusLayoutVisibility = 0;
        int mboundView7Visibility = 0;
        int nvrCoverIconVisibility = 0;
        boolean isRefreshCoverComplete = false;
        java.lang.String deviceName = null;
        boolean isNvrCover = false;
        int cameraCardRefreshCoverLayoutVisibility = 0;
        com.videogo.model.v3.device.CameraInfo cameraInfo = null;
        int cameraStatusStatus = 0;
        boolean cameraStatusStatusInt0 = false;
        boolean isShowRefreshCover = false;
        com.videogo.model.v3.device.DeviceInfo deviceInfo = null;
        java.lang.String nvrCamNum = null;
        com.videogo.home.data.CameraStatus cameraStatus = null;

        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;

        // 0x7f9 covers the camera, its properties and the full-pass bit, but not the presenter
        // (0x4). For example, setClickPresenter alone gives 0x4, and 0x4 & 0x7f9 = 0, so no model
        // values are read and only the 0x404 step below runs.
        if ((dirtyFlags & 0x7f9L) != 0) {


            // 0x4e1 collects the inputs of loadCameraCover: camera, cameraInfo, cameraStatus,
            // isRefreshCoverComplete and the full-pass bit. deviceInfo has no bit of its own, so
            // it is re-read only when one of these is set.
            if ((dirtyFlags & 0x4e1L) != 0) {
                if (camera != null) {
                    // read camera.cameraInfo
                    cameraInfo = camera.cameraInfo;
                    // read camera.isRefreshCoverComplete
                    isRefreshCoverComplete = camera.getIsRefreshCoverComplete();
                    // read camera.cameraStatus
                    cameraStatus = camera.getCameraStatus();
                    // read camera.deviceInfo
                    deviceInfo = camera.deviceInfo;
                }


                // A null camera or null cameraStatus leaves the status at 0, which hides the
                // status layout below.
                if (cameraStatus != null) {
                    // read camera.cameraStatus.status
                    cameraStatusStatus = cameraStatus.status;
                }


                // Runs on camera, cameraStatus or full pass. Example: status 2 gives true and
                // VISIBLE; status 0 gives false and GONE.
                if ((dirtyFlags & 0x441L) != 0) {
                        // read camera.cameraStatus.status != 0
                        cameraStatusStatusInt0 = (cameraStatusStatus) != (0);
                    if((dirtyFlags & 0x441L) != 0) {
                        if(cameraStatusStatusInt0) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read camera.cameraStatus.status != 0 ? View.VISIBLE : View.GONE
                        videoStatusLayoutVisibility = ((cameraStatusStatusInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    if (camera != null) {
                        // read camera.deviceName
                        deviceName = camera.getDeviceName();
                    }
            }
            // One boolean drives two visibilities. If it is false, the count text is GONE,
            // removing its space, while the icons are INVISIBLE and keep their layout space.
            if ((dirtyFlags & 0x409L) != 0) {
                    if (camera != null) {
                        // read camera.isNvrCover
                        isNvrCover = camera.getIsNvrCover();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    if(isNvrCover) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                        // read camera.isNvrCover ? View.VISIBLE : View.GONE
                        mboundView7Visibility = ((isNvrCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read camera.isNvrCover ? View.VISIBLE : View.INVISIBLE
                        nvrCoverIconVisibility = ((isNvrCover) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x601: nvrCamNum changed, camera replaced, or full pass.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (camera != null) {
                        // read camera.nvrCamNum
                        nvrCamNum = camera.getNvrCamNum();
                    }
            }
            // 0x501: isShowRefreshCover changed, camera replaced, or full pass; false or a null
            // camera hides the refresh cover with GONE.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (camera != null) {
                        // read camera.isShowRefreshCover
                        isShowRefreshCover = camera.getIsShowRefreshCover();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(isShowRefreshCover) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                        // read camera.isShowRefreshCover ? View.VISIBLE : View.GONE
                        cameraCardRefreshCoverLayoutVisibility = ((isShowRefreshCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its mask matches. With a null camera the defaults are
        // written: refresh cover GONE, null name text, NVR icons INVISIBLE and status layout GONE.
        if ((dirtyFlags & 0x501L) != 0) {
            this.cameraCardRefreshCoverLayout.setVisibility(cameraCardRefreshCoverLayoutVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraNameTv, deviceName);
        }
        if ((dirtyFlags & 0x4e1L) != 0) {
            // Receives the raw status int together with the camera model and its info objects, so
            // the cover is reloaded whenever any of the 0x4e1 inputs changes.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadCameraCover(this.cameraPic, cameraStatusStatus, cameraInfo, deviceInfo, camera, isRefreshCoverComplete, null);
        }
        // The listener depends on no variable, so it is attached only on a full pass.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Both icon views always share the same visibility value.
            this.mboundView1.setVisibility(nvrCoverIconVisibility);
            this.mboundView2.setVisibility(nvrCoverIconVisibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, nvrCamNum);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.videoStatusLayout.getRoot().setVisibility(videoStatusLayoutVisibility);
        }
        // The child gets the camera only when the model object is replaced or on a full pass;
        // property changes alone do not re-set it, because the child observes the model itself.
        if ((dirtyFlags & 0x401L) != 0) {
            this.videoStatusLayout.setCamera(camera);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.videoStatusLayout.setClickPresenter(clickPresenter);
        }
        // Runs the child's pending bindings in this same pass, after its camera and presenter have
        // been set above.
        executeBindingsOn(videoStatusLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // camera
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;



        // With no presenter set, the click is ignored; the camera is passed as is and may be null.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onVideoCoverClick(callbackArg_0, camera);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): camera
        flag 1 (0x2L): videoStatusLayout
        flag 2 (0x4L): clickPresenter
        flag 3 (0x8L): camera.isNvrCover
        flag 4 (0x10L): camera.deviceName
        flag 5 (0x20L): camera.cameraInfo
        flag 6 (0x40L): camera.cameraStatus
        flag 7 (0x80L): camera.isRefreshCoverComplete
        flag 8 (0x100L): camera.isShowRefreshCover
        flag 9 (0x200L): camera.nvrCamNum
        flag 10 (0x400L): null
        flag 11 (0x800L): camera.isShowRefreshCover ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): camera.isShowRefreshCover ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): camera.cameraStatus.status != 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): camera.cameraStatus.status != 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): camera.isNvrCover ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): camera.isNvrCover ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): camera.isNvrCover ? View.VISIBLE : View.INVISIBLE
        flag 18 (0x40000L): camera.isNvrCover ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
