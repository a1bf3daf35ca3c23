/*
 * Binds a camera card's cloud-video section to a CameraCardCloudVideoInfo, a
 * DeviceListCameraCardVM and a HomePageClickPresenter. Each setter stores its variable, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, turns
 * the info's show flags into View.VISIBLE or View.GONE values, pushes text, icon, file list and
 * visibility onto the views, then passes the view model and presenter to the included error
 * binding. Four click listeners, numbered 1 to 4, call back into _internalCallbackOnClick, which
 * routes each click to a presenter method. Bits: 0x1 view model, 0x2 error binding, 0x4 presenter,
 * 0x8 info, 0x10 full invalidation.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.generated.callback.OnClickListener;

public class HomePageCameraCardCloudVideoLayoutBindingImpl extends HomePageCameraCardCloudVideoLayoutBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: the error layout nested in the view at slot 1 whose
     * binding lands in slot 10 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to their bindings slots (8, 9, 11), so
     * mapBindings can still place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 is the size of the bindings array, matching the 12 passed to mapBindings, with slots
        // 0 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The error layout sits under the FrameLayout at slot 1 and its binding goes into slot 10,
        // which the constructor casts to LayoutHomePageCloudVideoErrorBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_page_cloud_video_error"},
            new int[] {10},
            new int[] {com.videogo.homepage.R.layout.layout_home_page_cloud_video_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.cloud_video_empty_view_stub, 8);
        sViewsWithIds.put(com.videogo.homepage.R.id.cloud_video_loading_view_stub, 9);
        sViewsWithIds.put(com.videogo.homepage.R.id.line, 11);
    }
    /**
     * Starts with every bit set and is replaced by exactly 0x10 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Each callback hands its number to _internalCallbackOnClick: 1 is the status icon, 2 the
     * service text, 3 the view-all text and 4 the ad image, as attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Finds the layout's views and fills a 12-slot array, then hands it to the array constructor
     * below.
     */
    public HomePageCameraCardCloudVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the count of observed local fields: slot 0 for the view model and slot 1 for the
     * error binding, matching the cases in onFieldChange. The casts must follow the parent
     * constructor's parameter order.
     */
    public HomePageCameraCardCloudVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding) bindings[10]
            , (com.videogo.widget.UnscrollableGridView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags the layout used to mark bound views once mapBindings has found them.
        this.cloudServiceDescTv.setTag(null);
        this.cloudVideoAdIm.setTag(null);
        this.cloudVideoGv.setTag(null);
        this.cloudVideoStatusIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.videoCloudDescLayout.setTag(null);
        this.viewAllTv.setTag(null);
        // Stores this binding on the root view so the root can later be traced back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and writes
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is set only here, and it satisfies each mask in executeBindings (0x18, 0x10, 0x11,
        // 0x14), so a full pass runs.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding has its own flags, so it is invalidated as well.
        cloudVideoErrorViewStub.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported when this binding or the included error binding has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cloudVideoErrorViewStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.cloudVideoInfo == variableId) {
            setCloudVideoInfo((com.videogo.home.data.CameraCardCloudVideoInfo) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCloudVideoInfo(@Nullable com.videogo.home.data.CameraCardCloudVideoInfo CloudVideoInfo) {
        this.mCloudVideoInfo = CloudVideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cloudVideoInfo);
        super.requestRebind();
    }
    @Override
    public void setCameraCardVm(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm) {
        // Registers the view model at local field 0 so its change notifications reach
        // onChangeCameraCardVm; this comes before storing the field.
        updateRegistration(0, CameraCardVm);
        this.mCameraCardVm = CameraCardVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cameraCardVm);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cloudVideoErrorViewStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraCardVm((com.videogo.home.vewModel.DeviceListCameraCardVM) object, fieldId);
            case 1 :
                return onChangeCloudVideoErrorBinding((com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCameraCardVm(com.videogo.home.vewModel.DeviceListCameraCardVM CameraCardVm, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; a notification for a single property
        // returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCloudVideoErrorBinding(com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding CloudVideoErrorBinding, int fieldId) {
        // A whole-object change in the included error binding sets 0x2 and reports true; any other
        // field id returns false.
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
        // Takes the bits and clears them under the lock, so a setter running during this pass sets
        // bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so the whole pass uses one consistent set of values.
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        com.videogo.home.data.CameraCardCloudVideoInfo cloudVideoInfo = mCloudVideoInfo;
        com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;
        java.lang.String cloudVideoInfoCloudStatusDesc = null;
        java.util.List<com.videogo.model.v3.cloud.CloudFile> cloudVideoInfoCloudFileList = null;
        boolean cloudVideoInfoIsShowEmpty = false;
        int cloudVideoInfoCloudStatusIcon = 0;
        boolean cloudVideoInfoIsShowLoading = false;
        boolean cloudVideoInfoIsShowCloudAd = false;
        boolean cloudVideoInfoIsShowCloudList = false;
        boolean cloudVideoInfoIsShowError = false;
        boolean cloudVideoInfoIsShowViewAll = false;
        int cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE = 0;
        boolean cloudVideoInfoIsShowCloudAdNOT = false;
        int cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowErrorViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE = 0;
        int cloudVideoInfoIsShowCloudAdNOTViewVISIBLEViewGONE = 0;
        boolean cloudVideoInfoIsShowCloudListOrIsShowEmpty = false;
        boolean cloudVideoInfoIsShowCloudListOrIsShowEmptyOrIsShowError = false;
        boolean cloudVideoInfoIsShowAnyContent = false;
        int cloudVideoInfoIsShowAnyContentViewVISIBLEViewGONE = 0;

        // 0x18 means the info changed (0x8) or a full invalidation (0x10).
        if ((dirtyFlags & 0x18L) != 0) {


                // With a null info every flag stays false, the description is null and the icon is
                // 0. Most views then go GONE, but videoCloudDescLayout becomes VISIBLE because it
                // follows the negated ad flag.
                if (cloudVideoInfo != null) {
                    // read cloudVideoInfo.cloudFileList
                    cloudVideoInfoCloudFileList = cloudVideoInfo.cloudFileList;
                    // read cloudVideoInfo.isShowEmpty
                    cloudVideoInfoIsShowEmpty = cloudVideoInfo.isShowEmpty;
                    // read cloudVideoInfo.cloudStatusDesc
                    cloudVideoInfoCloudStatusDesc = cloudVideoInfo.cloudStatusDesc;
                    // read cloudVideoInfo.cloudStatusIcon
                    cloudVideoInfoCloudStatusIcon = cloudVideoInfo.cloudStatusIcon;
                    // read cloudVideoInfo.isShowLoading
                    cloudVideoInfoIsShowLoading = cloudVideoInfo.isShowLoading;
                    // read cloudVideoInfo.isShowCloudAd
                    cloudVideoInfoIsShowCloudAd = cloudVideoInfo.isShowCloudAd;
                    // read cloudVideoInfo.isShowCloudList
                    cloudVideoInfoIsShowCloudList = cloudVideoInfo.isShowCloudList;
                    // read cloudVideoInfo.isShowError
                    cloudVideoInfoIsShowError = cloudVideoInfo.isShowError;
                    // read cloudVideoInfo.isShowViewAll
                    cloudVideoInfoIsShowViewAll = cloudVideoInfo.isShowViewAll;
                }
            // The branch taken is recorded only in the local dirtyFlags (0x400000 for true,
            // 0x200000 for false). mDirtyFlags is not touched, and the views take their state from
            // the visibility ints computed below.
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudAd) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudList) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowError) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowViewAll) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read cloudVideoInfo.isShowEmpty ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE = ((cloudVideoInfoIsShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowLoading ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE = ((cloudVideoInfoIsShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowCloudAd ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE = ((cloudVideoInfoIsShowCloudAd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !cloudVideoInfo.isShowCloudAd
                cloudVideoInfoIsShowCloudAdNOT = !cloudVideoInfoIsShowCloudAd;
                // read cloudVideoInfo.isShowCloudList ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE = ((cloudVideoInfoIsShowCloudList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowError ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowErrorViewVISIBLEViewGONE = ((cloudVideoInfoIsShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read cloudVideoInfo.isShowViewAll ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE = ((cloudVideoInfoIsShowViewAll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The ad image and the description layout are never visible together: isShowCloudAd
            // true gives ad VISIBLE and layout GONE; false gives the reverse.
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudAdNOT) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                // read !cloudVideoInfo.isShowCloudAd ? View.VISIBLE : View.GONE
                cloudVideoInfoIsShowCloudAdNOTViewVISIBLEViewGONE = ((cloudVideoInfoIsShowCloudAdNOT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Combines the list and empty flags as the first step of the container's visibility.
        if ((dirtyFlags & 0x18L) != 0) {
                // read cloudVideoInfo.isShowCloudList || cloudVideoInfo.isShowEmpty
                cloudVideoInfoIsShowCloudListOrIsShowEmpty = cloudVideoInfoIsShowCloudList || cloudVideoInfoIsShowEmpty;
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudListOrIsShowEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        // Adds the error flag to the combined list-or-empty value.
        if ((dirtyFlags & 0x18L) != 0) {
                // read (cloudVideoInfo.isShowCloudList || cloudVideoInfo.isShowEmpty) || cloudVideoInfo.isShowError
                cloudVideoInfoIsShowCloudListOrIsShowEmptyOrIsShowError = cloudVideoInfoIsShowCloudListOrIsShowEmpty || cloudVideoInfoIsShowError;
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowCloudListOrIsShowEmptyOrIsShowError) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
                // the container is shown while the list, the empty view, the error view or the loading view is shown
                if(cloudVideoInfoIsShowCloudListOrIsShowEmptyOrIsShowError) {
                        cloudVideoInfoIsShowAnyContent = true;
                }
                else {
                        // Example: list, empty and error all false with loading true gives VISIBLE
                        // for the container at slot 1; with loading false too, it is GONE.
                        cloudVideoInfoIsShowAnyContent = cloudVideoInfoIsShowLoading;
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(cloudVideoInfoIsShowAnyContent) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                cloudVideoInfoIsShowAnyContentViewVISIBLEViewGONE = ((cloudVideoInfoIsShowAnyContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Writes every info-derived value in one block whenever the info changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cloudServiceDescTv, cloudVideoInfoCloudStatusDesc);
            this.cloudVideoAdIm.setVisibility(cloudVideoInfoIsShowCloudAdViewVISIBLEViewGONE);
            this.cloudVideoEmptyViewStub.setVisibility(cloudVideoInfoIsShowEmptyViewVISIBLEViewGONE);
            // The error view is an included binding, so its root view's visibility is set rather
            // than a plain view's.
            this.cloudVideoErrorViewStub.getRoot().setVisibility(cloudVideoInfoIsShowErrorViewVISIBLEViewGONE);
            this.cloudVideoGv.setVisibility(cloudVideoInfoIsShowCloudListViewVISIBLEViewGONE);
            // Hands the file list, which is null when the info is null, to the grid adapter
            // method.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadCameraCardCloudVideoGridView(this.cloudVideoGv, cloudVideoInfoCloudFileList);
            this.cloudVideoLoadingViewStub.setVisibility(cloudVideoInfoIsShowLoadingViewVISIBLEViewGONE);
            // The status icon value is 0 when the info is null.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setFabIcon(this.cloudVideoStatusIv, cloudVideoInfoCloudStatusIcon);
            this.mboundView1.setVisibility(cloudVideoInfoIsShowAnyContentViewVISIBLEViewGONE);
            this.videoCloudDescLayout.setVisibility(cloudVideoInfoIsShowCloudAdNOTViewVISIBLEViewGONE);
            this.viewAllTv.setVisibility(cloudVideoInfoIsShowViewAllViewVISIBLEViewGONE);
        }
            // Listeners are attached only on a full invalidation. They read mClickPresenter and
            // mCameraCardVm when clicked, so a later setter needs no reattachment.
            if ((dirtyFlags & 0x10L) != 0) {
                this.cloudServiceDescTv.setOnClickListener(mCallback2);
                this.cloudVideoAdIm.setOnClickListener(mCallback4);
                this.cloudVideoStatusIv.setOnClickListener(mCallback1);
                this.viewAllTv.setOnClickListener(mCallback3);
            }
        // 0x11 means the view model changed or a full invalidation, and only then is it passed on
        // to the error binding.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read cameraCardVm
                    this.cloudVideoErrorViewStub.setCameraCardVm(cameraCardVm);
        }
        // 0x14 means the presenter changed or a full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read clickPresenter
                    this.cloudVideoErrorViewStub.setClickPresenter(clickPresenter);
        }
        // Runs the included binding's own pending work after its variables have been set above.
        executeBindingsOn(cloudVideoErrorViewStub);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // cameraCardVm
        com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm = mCameraCardVm;



        switch(sourceId) {
            case 1: {
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {
                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
            case 2: {

                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {



                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
            case 3: {

                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {



                    clickPresenter.onVideoCloudViewAllClick(cameraCardVm);
                }
                break;
            }
            case 4: {
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {
                    clickPresenter.onVideoCloudStatusClick(callbackArg_0, cameraCardVm);
                }
                break;
            }
        }
    }
}
