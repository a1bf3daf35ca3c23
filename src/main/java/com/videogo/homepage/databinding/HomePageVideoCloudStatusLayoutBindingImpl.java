/*
 * Drives three status rows of a camera card (video cloud, watch-over service and picture-abnormal)
 * from a DeviceListCameraCardVM, and routes taps on them to a HomePageClickPresenter. Setters and
 * property-change callbacks set bits in the shared dirtyFlags field under a lock and request a
 * rebind. executeBindings later takes and clears those bits, reads only the model parts they
 * cover, and writes each row's icon, text and visibility. A row is shown only when the camera
 * status is 0 and that row's isShow is true. Each row's tap goes through its own OnClickListener,
 * which calls back into _internalCallbackOnClick with an id from 1 to 3.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageVideoCloudStatusLayoutBindingImpl extends HomePageVideoCloudStatusLayoutBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds every view through its layout tag rather than by
        // view id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * These are created once in the constructor with source ids 1 to 3 and are attached only on a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public HomePageVideoCloudStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array with one slot per bound view, which the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageVideoCloudStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the camera model, in slot 0, is
        // watched for property changes. Slots 1 and 4 are the two row containers kept here as
        // mboundView1 and mboundView4.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared after mapBindings has used them to locate each view; setRootTag then
        // ties the root back to this binding.
        this.llVideoStatus.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.pictureAbnormalIv.setTag(null);
        this.pictureAbnormalLayout.setTag(null);
        this.pictureAbnormalTv.setTag(null);
        this.videoCloudIv.setTag(null);
        this.videoCloudTv.setTag(null);
        this.videoWatchOverIv.setTag(null);
        this.videoWatchOverTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback33 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // This runs after the field initializer has set dirtyFlags to all ones, and narrows it to
        // 0x40 so the first executeBindings writes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x7d, 0x49, 0x4d, 0x51, 0x55,
                // 0x61, 0x65 and 0x40 itself), so a full invalidation refreshes all rows.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit set by a setter, a field change or invalidateAll still
            // waits for executeBindings.
            if (dirtyFlags != 0) {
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
            // An unknown id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The click callbacks read mClickPresenter when
            // a tap happens, so a new presenter takes effect without touching any view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM Camera) {
        // The model is registered in observed slot 0 before it is stored, so its later property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field. Returning true makes the base class schedule
                // a rebind; returning false ignores the change.
                return onChangeCamera((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCamera(com.videogo.home.vewModel.DeviceListCameraCardVM Camera, int fieldId) {
        // _all means every property may have changed, so this sets the whole-camera bit 0x1, which
        // every row mask includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cameraStatus) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cameraCloudStatus) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cameraWatchOverServiceInfo) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cameraPictureAbnormalInfo) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other properties of the model touch no view here, so they set no bit and request no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock, so a change that arrives during
        // binding sets fresh bits and causes another pass instead of being lost. The local copy
        // then also collects derived bits above 0x40.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the model or a sub-object is null: icons 0, texts null, isShow
        // false and status 0.
        int cameraStatusStatus = 0;
        int cameraCloudStatusStatusIcn = 0;
        java.lang.String cameraCloudStatusStatusDesc = null;
        boolean cameraCloudStatusIsShow = false;
        int cameraWatchOverServiceInfoStatusIcn = 0;
        java.lang.String cameraWatchOverServiceInfoStatusDesc = null;
        boolean cameraWatchOverServiceInfoIsShow = false;
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;
        com.videogo.home.data.CameraStatus cameraStatus = null;
        java.lang.String cameraPictureAbnormalInfoStatusDesc = null;
        boolean cameraPictureAbnormalInfoIsShow = false;
        com.videogo.home.watchover.CameraWatchOverServiceInfo cameraWatchOverServiceInfo = null;
        boolean isStatusIsZero = false;
        com.videogo.home.pictureabnormal.CameraPictureAbnormalInfo cameraPictureAbnormalInfo = null;
        int cameraPictureAbnormalInfoStatusIcn = 0;
        com.videogo.home.data.CameraCloudStatus cameraCloudStatus = null;
        boolean showVideoCloud = false;
        boolean showVideoWatchOver = false;
        boolean showPictureAbnormal = false;
        int videoCloudVisibility = 0;
        int videoWatchOverVisibility = 0;
        int pictureAbnormalVisibility = 0;

        // 0x7d is every input bit except clickPresenter (0x2), since no displayed value depends on
        // the presenter.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x51 covers a full rebind (0x40), the whole camera (0x1) and watch-over (0x10). The
            // icon and text read here are written back under the same mask.
            if ((dirtyFlags & 0x51L) != 0) {


                if (camera != null) {
                    // read camera.cameraWatchOverServiceInfo
                    cameraWatchOverServiceInfo = camera.getCameraWatchOverServiceInfo();
                }


                if (cameraWatchOverServiceInfo != null) {
                    // read camera.cameraWatchOverServiceInfo.statusIcn
                    cameraWatchOverServiceInfoStatusIcn = cameraWatchOverServiceInfo.statusIcn;
                    // read camera.cameraWatchOverServiceInfo.statusDesc
                    cameraWatchOverServiceInfoStatusDesc = cameraWatchOverServiceInfo.statusDesc;
                }
            }
            // 0x61 covers a full rebind, the whole camera and picture-abnormal (0x20).
            if ((dirtyFlags & 0x61L) != 0) {


                if (camera != null) {
                    // read camera.cameraPictureAbnormalInfo
                    cameraPictureAbnormalInfo = camera.getCameraPictureAbnormalInfo();
                }


                if (cameraPictureAbnormalInfo != null) {
                    // read camera.cameraPictureAbnormalInfo.statusDesc
                    cameraPictureAbnormalInfoStatusDesc = cameraPictureAbnormalInfo.statusDesc;
                    // read camera.cameraPictureAbnormalInfo.statusIcn
                    cameraPictureAbnormalInfoStatusIcn = cameraPictureAbnormalInfo.statusIcn;
                }
            }
            // 0x49 covers a full rebind, the whole camera and cloud status (0x8).
            if ((dirtyFlags & 0x49L) != 0) {


                if (camera != null) {
                    // read camera.cameraCloudStatus
                    cameraCloudStatus = camera.getCameraCloudStatus();
                }


                if (cameraCloudStatus != null) {
                    // read camera.cameraCloudStatus.statusDesc
                    cameraCloudStatusStatusDesc = cameraCloudStatus.statusDesc;
                    // read camera.cameraCloudStatus.statusIcn
                    cameraCloudStatusStatusIcn = cameraCloudStatus.statusIcn;
                }
            }


                // The status is read whenever any input other than the presenter is dirty, since
                // all three visibilities depend on it. A null camera or null status leaves the
                // value at 0, so isStatusIsZero is then true and the rows fall back to their
                // isShow values, which stay false for a null camera.
                if (camera != null) {
                    // read camera.cameraStatus
                    cameraStatus = camera.getCameraStatus();
                }


                if (cameraStatus != null) {
                    // read camera.cameraStatus.status
                    cameraStatusStatus = cameraStatus.status;
                }


                // read camera.cameraStatus.status == 0
                isStatusIsZero = cameraStatusStatus == 0;
            // For each row whose visibility inputs are dirty, one of two bits records which side
            // of status == 0 it takes: cloud uses 0x1000/0x800, watch-over uses 0x4000/0x2000 and
            // picture-abnormal uses 0x10000/0x8000. Only the status-zero bit leads to reading
            // isShow below.
            if ((dirtyFlags & 0x4dL) != 0) {
                if (isStatusIsZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x55L) != 0) {
                if (isStatusIsZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x65L) != 0) {
                if (isStatusIsZero) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // the isShow values are only read while camera.cameraStatus.status == 0
        if ((dirtyFlags & 0x4000L) != 0) {

                // The sub-object is fetched again because the earlier fetch runs under 0x51, which
                // misses a status-only change. For example, status moving from 3 to 0 sets only
                // 0x4, so this block alone supplies the object.
                if (camera != null) {
                    // read camera.cameraWatchOverServiceInfo
                    cameraWatchOverServiceInfo = camera.getCameraWatchOverServiceInfo();
                }

                if (cameraWatchOverServiceInfo != null) {
                    // read camera.cameraWatchOverServiceInfo.isShow
                    cameraWatchOverServiceInfoIsShow = cameraWatchOverServiceInfo.isShow;
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                if (camera != null) {
                    // read camera.cameraPictureAbnormalInfo
                    cameraPictureAbnormalInfo = camera.getCameraPictureAbnormalInfo();
                }

                if (cameraPictureAbnormalInfo != null) {
                    // read camera.cameraPictureAbnormalInfo.isShow
                    cameraPictureAbnormalInfoIsShow = cameraPictureAbnormalInfo.isShow;
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (camera != null) {
                    // read camera.cameraCloudStatus
                    cameraCloudStatus = camera.getCameraCloudStatus();
                }

                if (cameraCloudStatus != null) {
                    // read camera.cameraCloudStatus.isShow
                    cameraCloudStatusIsShow = cameraCloudStatus.isShow;
                }
        }

        // Example: a cloud-status change sets 0x8. With status 0 and isShow true this yields
        // VISIBLE, and only mboundView1's visibility, icon and text are rewritten; masks 0x51,
        // 0x55, 0x61 and 0x65 all miss 0x8, so the other rows stay untouched. With a non-zero
        // status the result is false and the row goes GONE.
        if ((dirtyFlags & 0x4dL) != 0) {

                showVideoCloud = isStatusIsZero ? cameraCloudStatusIsShow : false;
            if ((dirtyFlags & 0x4dL) != 0) {
                if (showVideoCloud) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                videoCloudVisibility = showVideoCloud ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The same rule applies to the watch-over row, gated by 0x55 (full rebind, camera, status,
        // watch-over).
        if ((dirtyFlags & 0x55L) != 0) {

                showVideoWatchOver = isStatusIsZero ? cameraWatchOverServiceInfoIsShow : false;
            if ((dirtyFlags & 0x55L) != 0) {
                if (showVideoWatchOver) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                videoWatchOverVisibility = showVideoWatchOver ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The same rule applies to the picture-abnormal row, gated by 0x65.
        if ((dirtyFlags & 0x65L) != 0) {

                showPictureAbnormal = isStatusIsZero ? cameraPictureAbnormalInfoIsShow : false;
            if ((dirtyFlags & 0x65L) != 0) {
                if (showPictureAbnormal) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                pictureAbnormalVisibility = showPictureAbnormal ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x4d) != 0) {

            // Visibility is written under the same masks that computed it, so a skipped
            // computation never writes the default GONE over a shown row.
            this.mboundView1.setVisibility(videoCloudVisibility);
        }
        if ((dirtyFlags & 0x55) != 0) {

            this.mboundView4.setVisibility(videoWatchOverVisibility);
        }
        // Listeners are attached only on a full rebind. They never need replacing because each one
        // reads the current presenter and camera at tap time.
        if ((dirtyFlags & 0x40) != 0) {

            this.mboundView1.setOnClickListener(mCallback33);
            this.mboundView4.setOnClickListener(mCallback34);
            this.pictureAbnormalLayout.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x61) != 0) {

            // The picture-abnormal icon and text are rewritten when the whole camera or that
            // sub-object changes, regardless of status.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.pictureAbnormalIv, cameraPictureAbnormalInfoStatusIcn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pictureAbnormalTv, cameraPictureAbnormalInfoStatusDesc);
        }
        if ((dirtyFlags & 0x65) != 0) {

            this.pictureAbnormalLayout.setVisibility(pictureAbnormalVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.videoCloudIv, cameraCloudStatusStatusIcn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoCloudTv, cameraCloudStatusStatusDesc);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.videoWatchOverIv, cameraWatchOverServiceInfoStatusIcn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoWatchOverTv, cameraWatchOverServiceInfoStatusDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // camera
        com.videogo.home.vewModel.DeviceListCameraCardVM camera = mCamera;



        // Fields are copied into locals first so that one tap uses a single presenter and camera.
        // With no presenter the tap is ignored, while a null camera is passed through as it is.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        // Source ids 1, 2 and 3 match the listeners on mboundView1 (cloud), mboundView4
        // (watch-over) and pictureAbnormalLayout.
        switch(sourceId) {
            case 1: {
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, camera);
                }
                break;
            }
            case 2: {
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onVideoWatchOverServiceStatusClick(callbackArg_0, camera);
                }
                break;
            }
            case 3: {
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onVideoPictureAbnormalStatusClick(callbackArg_0, camera);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): camera
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): cameraStatus
        flag 3 (0x8L): cameraCloudStatus
        flag 4 (0x10L): cameraWatchOverServiceInfo
        flag 5 (0x20L): cameraPictureAbnormalInfo
        flag 6 (0x40L): null
    flag mapping end*/
}
