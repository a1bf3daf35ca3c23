/*
 * Binds the cloud-video error layout so that tapping the retry text asks the click presenter to
 * retry fetching cloud video info for the current camera card. Setters store the model and
 * presenter, set dirty bits and request a rebind, but executeBindings only attaches the retry
 * listener, and only on a full invalidation. The view model is observed for changes, yet no view
 * shows its data; it is only handed to the presenter when retry is tapped.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageCloudVideoErrorBindingImpl extends LayoutHomePageCloudVideoErrorBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and description views are found by id into slots 2 and 3, so tags are cleared
        // below only for the root and retry views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_iv, 2);
        sViewsWithIds.put(R.id.error_desc_tv, 3);
    }
    /**
     * Its source id is 1. It is the only click source, so _internalCallbackOnClick ignores the id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public LayoutHomePageCloudVideoErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageCloudVideoErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slot 1 is the retry text. The 1 is one observed
        // field: the card model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cloudVideoErrorLl.setTag(null);
        this.errorRetryTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // This narrows the all-ones initial dirtyFlags to 0x4, so the first pass attaches the
        // retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        else if (BR.cameraCardVm == variableId) {
            setCameraCardVm((com.videogo.home.vewModel.DeviceListCameraCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // No bind step tests 0x2, because the retry callback reads mClickPresenter at tap
            // time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCameraCardVm(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm) {
        // Registering the model in slot 0 routes its property changes to onFieldChange.
        updateRegistration(0, CameraCardVm);
        this.mCameraCardVm = CameraCardVm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cameraCardVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraCardVm((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCameraCardVm(com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm, int fieldId) {
        // Only a whole-model change sets 0x1. Specific properties return false and cause no
        // rebind, since no view reads them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the full-rebind bit 0x4 is acted on; the model and presenter bits are cleared
            // without changing any view.
            this.errorRetryTv.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // cameraCardVm
        com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;



        // The presenter and model are copied to locals so one tap sees a consistent pair. A null
        // presenter makes the tap do nothing, and a null model is passed on as it is.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {


            clickPresenter.onRetryGetCameraCloudVideoInfo(cameraCardVm);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraCardVm
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
