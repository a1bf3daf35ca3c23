/*
 * Binds a camera card's function buttons (a floating action menu with five action buttons, a
 * pack-up icon and a single-function icon) to a DeviceListCameraCardVM and routes their clicks to
 * a HomePageClickPresenter. Setting the camera or the presenter, or a property change reported by
 * the camera, sets bits in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, reads only the camera properties whose bits are set, and pushes visibility and icons
 * to the views. Each button's listener is attached once and, on click, reads the current presenter
 * and camera so the right function id is passed.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.generated.callback.OnClickListener;
import com.videogo.widget.floatingactionbutton.FloatingActionButton;
import com.videogo.widget.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;

/**
 * Each action button n (1 to 5) shows funcs[n] as its icon and is visible only when that index
 * exists and holds a non-zero id; index 0 of funcs drives no action button.
 */
public class HomePageCameraCardFuncBindingImpl extends HomePageCameraCardFuncBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 camera, 0x2 presenter, 0x4 showMoreFunc, 0x8 funcs, 0x10 isShowPackUpFunc, 0x20
     * firstFunc, 0x40 showSingleFunc, 0x80 singleFunc, 0x100 full refresh; starts at -1 so a
     * binding is pending before the constructor finishes.
     */
    public long dirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Click listeners carry ids 1 to 6 that _internalCallbackOnClick switches on: 1 to 5 belong to
     * action1 to action5 and 6 to singleFuncIv, whatever the field names suggest.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings collects the layout's 9 views into an array whose index order the second
     * constructor depends on.
     */
    public HomePageCameraCardFuncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root FrameLayout, 1 the menu, 2 to 6 the action buttons, 7 the pack-up icon
     * and 8 the single-function icon; the 1 passed up is the number of observed local fields, used
     * by setCamera as field 0.
     */
    public HomePageCameraCardFuncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[4]
            , (FloatingActionButton) bindings[5]
            , (FloatingActionButton) bindings[6]
            , (FloatingActionsMenu) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        // Clears the tags mapBindings used to find each view, so the tags no longer hold binding
        // markers.
        this.action1.setTag(null);
        this.action2.setTag(null);
        this.action3.setTag(null);
        this.action4.setTag(null);
        this.action5.setTag(null);
        this.cameraCardFuncs.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packUpFuncIv.setTag(null);
        this.singleFuncIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        // Runs after the listeners exist, because the full refresh it schedules is what attaches
        // them to the views.
        invalidateAll();
    }

    /**
     * 0x100 is contained in every mask tested in executeBindings, so the next pass reads every
     * camera property, updates every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including a presenter-only change, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than clickPresenter and camera, so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((HomePageClickPresenter) variable);
        }
        else if (BR.camera == variableId) {
            setCamera((DeviceListCameraCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable HomePageClickPresenter ClickPresenter) {
        // Only bit 0x2 is set, and no view-update mask tests it; the listeners read
        // mClickPresenter at click time, so a new presenter needs no view work.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setCamera(@Nullable DeviceListCameraCardVM Camera) {
        // Registers the camera as observed local field 0, which is how its later property changes
        // arrive in onFieldChange; passing null drops the previous registration.
        updateRegistration(0, Camera);
        this.mCamera = Camera;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    /**
     * Only local field 0 (the camera) is observed; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCamera((DeviceListCameraCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed camera property to its dirty bit and returns true so a rebind follows;
     * BR._all marks the whole camera as changed with 0x1, which every read mask contains.
     */
    public final boolean onChangeCamera(DeviceListCameraCardVM Camera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showMoreFunc) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.funcs) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isShowPackUpFunc) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.firstFunc) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showSingleFunc) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.singleFunc) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the shared bits under the lock, so changes arriving during this pass
        // set fresh bits and cause another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceListCameraCardVM camera = mCamera;
        int cameraShowSingleFuncVisibility = 0;
        int cameraIsShowPackUpFuncVisibility = 0;
        int cameraCardFuncsVisibility = 0;
        ArrayList<Integer> cameraFuncs = null;
        Integer cameraFuncsGet1 = null;
        Integer cameraFuncsGet2 = null;
        Integer cameraFuncsGet3 = null;
        Integer cameraFuncsGet4 = null;
        Integer cameraFuncsGet5 = null;
        boolean cameraFuncsSizeGreaterThan1 = false;
        boolean cameraFuncsSizeGreaterThan2 = false;
        boolean cameraFuncsSizeGreaterThan3 = false;
        boolean cameraFuncsSizeGreaterThan4 = false;
        boolean cameraFuncsSizeGreaterThan5 = false;
        boolean cameraFuncsGet4NotZero = false;
        boolean cameraFuncsGet5NotZero = false;
        int action1Visibility = 0;
        int action2Visibility = 0;
        int action3Visibility = 0;
        int action4Visibility = 0;
        int action5Visibility = 0;
        int action1Icon = 0;
        int action2Icon = 0;
        int action3Icon = 0;
        int action4Icon = 0;
        int action5Icon = 0;
        int cameraFirstFunc = 0;
        int cameraSingleFunc = 0;

        // 0x1fd is every bit except 0x2, so a presenter-only change skips all camera reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x141 is full refresh, camera replaced or showSingleFunc changed; with no camera the
            // icon is hidden (GONE).
            if ((dirtyFlags & 0x141L) != 0) {
                        boolean cameraShowSingleFunc = false;
                        if (camera != null) {
                            // read camera.showSingleFunc
                            cameraShowSingleFunc = camera.isShowSingleFunc();
                        }
                        // The bits set here and in the similar blocks below only mark, in the
                        // local copy, which branch was taken; the field already cleared is not
                        // touched.
                        if((dirtyFlags & 0x141L) != 0) {
                            if(cameraShowSingleFunc) {
                            dirtyFlags |= 0x100000L;
                            }
                            else {
                            dirtyFlags |= 0x80000L;
                            }
                        }
                    // read camera.showSingleFunc ? View.VISIBLE : View.GONE
                    cameraShowSingleFuncVisibility = ((cameraShowSingleFunc) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {
                        boolean cameraIsShowPackUpFunc = false;
                        if (camera != null) {
                            // read camera.isShowPackUpFunc
                            cameraIsShowPackUpFunc = camera.getIsShowPackUpFunc();
                        }
                        if((dirtyFlags & 0x111L) != 0) {
                            if(cameraIsShowPackUpFunc) {
                            dirtyFlags |= 0x4000000000L;
                            }
                            else {
                            dirtyFlags |= 0x2000000000L;
                            }
                        }
                    // read camera.isShowPackUpFunc ? View.VISIBLE : View.GONE
                    cameraIsShowPackUpFuncVisibility = ((cameraIsShowPackUpFunc) ? (View.VISIBLE) : (View.GONE));
            }
            // Funcs are re-read when the full refresh, camera or funcs bit is set (0x109); indices
            // 1 to 3 are fetched only when the list is long enough, so a short or null list leaves
            // them null.
            if ((dirtyFlags & 0x109L) != 0) {
                    if (camera != null) {
                        // read camera.funcs
                        cameraFuncs = camera.getFuncs();
                    }
                    int cameraFuncsSize = 0;
                    if (cameraFuncs != null) {
                        cameraFuncsSize = cameraFuncs.size();
                        if (cameraFuncsSize > 3) {
                            cameraFuncsGet3 = cameraFuncs.get(3);
                        }
                        if (cameraFuncsSize > 1) {
                            cameraFuncsGet1 = cameraFuncs.get(1);
                        }
                        if (cameraFuncsSize > 2) {
                            cameraFuncsGet2 = cameraFuncs.get(2);
                        }
                    }
                    // safeUnbox turns a missing (null) entry into 0, so an absent index reads as
                    // function id 0 and hides its button.
                    int safeUnboxCameraFuncsGet3 = ViewDataBinding.safeUnbox(cameraFuncsGet3);
                    int safeUnboxCameraFuncsGet1 = ViewDataBinding.safeUnbox(cameraFuncsGet1);
                    int safeUnboxCameraFuncsGet2 = ViewDataBinding.safeUnbox(cameraFuncsGet2);
                    cameraFuncsSizeGreaterThan2 = cameraFuncsSize > 2;
                    cameraFuncsSizeGreaterThan3 = cameraFuncsSize > 3;
                    cameraFuncsSizeGreaterThan4 = cameraFuncsSize > 4;
                    cameraFuncsSizeGreaterThan5 = cameraFuncsSize > 5;
                    cameraFuncsSizeGreaterThan1 = cameraFuncsSize > 1;
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsSizeGreaterThan2) {
                            dirtyFlags |= 0x100000000L;
                            }
                            else {
                            dirtyFlags |= 0x80000000L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsSizeGreaterThan3) {
                            dirtyFlags |= 0x1000L;
                            }
                            else {
                            dirtyFlags |= 0x800L;
                            }
                        }
                        // Records size > 4 as 0x4000|0x40000 and size > 5 as 0x1000000|0x4000000;
                        // the later blocks test these bits before calling get(4) and get(5),
                        // keeping those reads inside the list.
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsSizeGreaterThan4) {
                            dirtyFlags |= 0x4000L | 0x40000L;
                            }
                            else {
                            dirtyFlags |= 0x2000L | 0x20000L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsSizeGreaterThan5) {
                            dirtyFlags |= 0x1000000L | 0x4000000L;
                            }
                            else {
                            dirtyFlags |= 0x800000L | 0x2000000L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsSizeGreaterThan1) {
                            dirtyFlags |= 0x10000000L;
                            }
                            else {
                            dirtyFlags |= 0x8000000L;
                            }
                        }
                    // Example: funcs [7, 3, 0, 9] (size 4) gives ids 3, 0 and 9 at indices 1, 2
                    // and 3, so action1 and action3 show and action2 is GONE.
                    boolean cameraFuncsGet3NotZero = safeUnboxCameraFuncsGet3 != 0;
                    boolean cameraFuncsGet1NotZero = safeUnboxCameraFuncsGet1 != 0;
                    boolean cameraFuncsGet2NotZero = safeUnboxCameraFuncsGet2 != 0;
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsGet3NotZero) {
                            dirtyFlags |= 0x400L;
                            }
                            else {
                            dirtyFlags |= 0x200L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsGet1NotZero) {
                            dirtyFlags |= 0x400000000L;
                            }
                            else {
                            dirtyFlags |= 0x200000000L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsGet2NotZero) {
                            dirtyFlags |= 0x10000L;
                            }
                            else {
                            dirtyFlags |= 0x8000L;
                            }
                        }
                    // a button is shown only when its function id is not 0
                    action3Visibility = ((cameraFuncsGet3NotZero) ? (View.VISIBLE) : (View.GONE));
                    action1Visibility = ((cameraFuncsGet1NotZero) ? (View.VISIBLE) : (View.GONE));
                    action2Visibility = ((cameraFuncsGet2NotZero) ? (View.VISIBLE) : (View.GONE));
            }
            // With no camera, firstFunc and singleFunc stay 0 and that 0 is still passed to
            // setFabIcon.
            if ((dirtyFlags & 0x121L) != 0 && camera != null) {
                    // read camera.firstFunc
                    cameraFirstFunc = camera.getFirstFunc();
            }
            if ((dirtyFlags & 0x181L) != 0 && camera != null) {
                    // read camera.singleFunc
                    cameraSingleFunc = camera.getSingleFunc();
            }
            // The whole menu uses INVISIBLE rather than GONE when showMoreFunc is false, so it
            // keeps its space in the card.
            if ((dirtyFlags & 0x105L) != 0) {
                    boolean cameraShowMoreFunc = false;
                    if (camera != null) {
                        // read camera.showMoreFunc
                        cameraShowMoreFunc = camera.isShowMoreFunc();
                    }
                        if((dirtyFlags & 0x105L) != 0) {
                            if(cameraShowMoreFunc) {
                            dirtyFlags |= 0x400000L;
                            }
                            else {
                            dirtyFlags |= 0x200000L;
                            }
                        }
                    // read camera.showMoreFunc ? View.VISIBLE : View.INVISIBLE
                    cameraCardFuncsVisibility = ((cameraShowMoreFunc) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // An index at or past the list end gets icon 0; with funcs [7, 3] only action1 gets a real
        // icon (3).
        if ((dirtyFlags & 0x109L) != 0) {
            action3Icon = ((cameraFuncsSizeGreaterThan3) ? (cameraFuncsGet3.intValue()) : (0));
            action1Icon = ((cameraFuncsSizeGreaterThan1) ? (cameraFuncsGet1.intValue()) : (0));
            action2Icon = ((cameraFuncsSizeGreaterThan2) ? (cameraFuncsGet2.intValue()) : (0));
        }
        // Entered only when the size > 4 bits were set above, so get(4) runs only on a list of at
        // least five entries.
        if ((dirtyFlags & 0x44000L) != 0) {
                    if (cameraFuncs != null) {
                        // read camera.funcs.get(4)
                        cameraFuncsGet4 = cameraFuncs.get(4);
                    }
                    // 0x4000 is the size > 4 bit, so a short list or a null or 0 entry yields
                    // false.
                    cameraFuncsGet4NotZero = (dirtyFlags & 0x4000L) != 0 && ViewDataBinding.safeUnbox(cameraFuncsGet4) != 0;
        }
        // Same rule for index 5, gated by the size > 5 bits 0x1000000|0x4000000.
        if ((dirtyFlags & 0x5000000L) != 0) {
                    if (cameraFuncs != null) {
                        // read camera.funcs.get(5)
                        cameraFuncsGet5 = cameraFuncs.get(5);
                    }
                    cameraFuncsGet5NotZero = (dirtyFlags & 0x1000000L) != 0 && ViewDataBinding.safeUnbox(cameraFuncsGet5) != 0;
        }
        // Forcing the flags false when the list is too short hides action4 and action5 even if no
        // get was made; example: size 5 shows action4 when funcs[4] is non-zero and always hides
        // action5.
        if ((dirtyFlags & 0x109L) != 0) {
            if (!cameraFuncsSizeGreaterThan4) {
                cameraFuncsGet4NotZero = false;
            }
            action4Icon = ((cameraFuncsSizeGreaterThan4) ? (cameraFuncsGet4.intValue()) : (0));
            if (!cameraFuncsSizeGreaterThan5) {
                cameraFuncsGet5NotZero = false;
            }
            action5Icon = ((cameraFuncsSizeGreaterThan5) ? (cameraFuncsGet5.intValue()) : (0));
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsGet4NotZero) {
                            dirtyFlags |= 0x1000000000L;
                            }
                            else {
                            dirtyFlags |= 0x800000000L;
                            }
                        }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(cameraFuncsGet5NotZero) {
                            dirtyFlags |= 0x40000000L;
                            }
                            else {
                            dirtyFlags |= 0x20000000L;
                            }
                        }
            action4Visibility = ((cameraFuncsGet4NotZero) ? (View.VISIBLE) : (View.GONE));
            action5Visibility = ((cameraFuncsGet5NotZero) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh, which invalidateAll schedules from the
        // constructor; later camera or presenter changes reuse them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.action1.setOnClickListener(mCallback17);
            this.action2.setOnClickListener(mCallback18);
            this.action3.setOnClickListener(mCallback19);
            this.action4.setOnClickListener(mCallback20);
            this.action5.setOnClickListener(mCallback21);
            this.singleFuncIv.setOnClickListener(mCallback22);
        }
        // Each action button receives both visibility and icon together, so a hidden button also
        // has its icon reset to the value computed above (0 when the index is missing).
        if ((dirtyFlags & 0x109L) != 0) {
            this.action1.setVisibility(action1Visibility);
            HomePageBindingAdapter.setFabIcon(this.action1, action1Icon);
            this.action2.setVisibility(action2Visibility);
            HomePageBindingAdapter.setFabIcon(this.action2, action2Icon);
            this.action3.setVisibility(action3Visibility);
            HomePageBindingAdapter.setFabIcon(this.action3, action3Icon);
            this.action4.setVisibility(action4Visibility);
            HomePageBindingAdapter.setFabIcon(this.action4, action4Icon);
            this.action5.setVisibility(action5Visibility);
            HomePageBindingAdapter.setFabIcon(this.action5, action5Icon);
        }
        // The remaining views update only when their own property bit, the camera bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0x105L) != 0) {
            this.cameraCardFuncs.setVisibility(cameraCardFuncsVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.packUpFuncIv.setVisibility(cameraIsShowPackUpFuncVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            HomePageBindingAdapter.setFabIcon(this.packUpFuncIv, cameraFirstFunc);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.singleFuncIv.setVisibility(cameraShowSingleFuncVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            HomePageBindingAdapter.setFabIcon(this.singleFuncIv, cameraSingleFunc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies the presenter and camera into locals before use, so a setter running
        // mid-click cannot swap one between the null check and the call; no call is made when
        // either is null.
        switch(sourceId) {
            // Action1 passes funcs[1], action2 funcs[2], action3 funcs[3]; these cases read the
            // entry without checking the list size.
            case 1: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.funcs
                    ArrayList<Integer> cameraFuncs = camera.getFuncs();
                    if (cameraFuncs != null) {
                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncs.get(1).intValue());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.funcs
                    ArrayList<Integer> cameraFuncs = camera.getFuncs();
                    if (cameraFuncs != null) {
                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncs.get(3).intValue());
                    }
                }
                break;
            }
            // Action5 passes funcs[5] when the list has more than five entries and 0 otherwise;
            // the inner break skips the 0 call.
            case 5: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.funcs
                    ArrayList<Integer> cameraFuncs = camera.getFuncs();
                    if (cameraFuncs != null) {
                        if (cameraFuncs.size() > 5) {
                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncs.get(5).intValue());
                            break;
                        }
                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, 0);
                    }
                }
                break;
            }
            // Action4 follows the same rule with index 4: funcs[4] when present, else 0.
            case 4: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.funcs
                    ArrayList<Integer> cameraFuncs = camera.getFuncs();
                    if (cameraFuncs != null) {
                        if (cameraFuncs.size() > 4) {
                            clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncs.get(4).intValue());
                            break;
                        }
                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, 0);
                    }
                }
                break;
            }
            // The single-function icon passes camera.getSingleFunc() directly, the same value that
            // set its icon.
            case 6: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.singleFunc
                    clickPresenter.onVideoFuncClick(callbackArg_0, camera, camera.getSingleFunc());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                HomePageClickPresenter clickPresenter = mClickPresenter;
                DeviceListCameraCardVM camera = mCamera;
                if (clickPresenter != null && camera != null) {
                    // read camera.funcs
                    ArrayList<Integer> cameraFuncs = camera.getFuncs();
                    if (cameraFuncs != null) {
                        clickPresenter.onVideoFuncClick(callbackArg_0, camera, cameraFuncs.get(2).intValue());
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
