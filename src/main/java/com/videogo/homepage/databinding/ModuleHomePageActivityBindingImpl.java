/*
 * Binds the home page container to a HomePageVM and shows or hides two included sub-layouts, a
 * loading view and an error view, from the VM's isShowLoading and isShowError observable booleans.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits, recomputes only the visibilities whose bits
 * are set, and then runs the pending bindings of both included layouts. Every read and write of
 * mDirtyFlags is done while synchronized on this instance.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.watchover.WatchOverServiceView;
import com.videogo.home.widget.PullToRefreshCoordinatorLayout;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class ModuleHomePageActivityBindingImpl extends ModuleHomePageActivityBinding {

    /**
     * There are seven binding slots. Slot 0 is the root FrameLayout, slots 1 and 2 hold the
     * included loading and error layouts, and slots 3 to 6 hold the views found by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Registers both includes under the root (index 0), so mapBindings inflates them into
        // slots 1 and 2 from the given layout resources.
        sIncludes.setIncludes(0, 
            new String[] {"home_page_loading_layout", "home_page_error_layout"},
            new int[] {1, 2},
            new int[] {R.layout.home_page_loading_layout,
                R.layout.home_page_error_layout});
        // Maps view ids to binding-array slots; these numbers must match the indices the
        // three-argument constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_page_bg, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_view, 4);
        sViewsWithIds.put(R.id.watch_over_expanded_bg, 5);
        sViewsWithIds.put(R.id.watch_over_service_view, 6);
    }

    public ModuleHomePageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a seven-element array, which the next constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[3]
            , (HomePageErrorLayoutBinding) bindings[2]
            , (FrameLayout) bindings[0]
            , (HomePageLoadingLayoutBinding) bindings[1]
            , (PullToRefreshCoordinatorLayout) bindings[4]
            , (View) bindings[5]
            , (WatchOverServiceView) bindings[6]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.homePageFl.setTag(null);
        setRootTag(root);
        // Starts the first binding pass with a full refresh, so both visibilities are computed
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x40 is inside both the 0x52 and 0x54 masks, so
                // this one bit drives every update path in executeBindings.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated separately.
        homePageLoadingLayout.invalidateAll();
        homePageErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included layouts are checked after this binding's own bits, because their pending work
        // runs from this binding's executeBindings.
        if (homePageLoadingLayout.hasPendingBindings()) {
            return true;
        }
        if (homePageErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homepageVm == variableId) {
            setHomepageVm((HomePageVM) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((HomePagePresenter) variable);
        }
        else {
            // An unknown id returns false, which tells the caller that the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomepageVm(@Nullable HomePageVM Homepage_vm) {
        this.mHomepageVm = Homepage_vm;
        synchronized(this) {
            // Bit 0x10 lies in both 0x52 and 0x54, so a new VM recomputes both visibilities and
            // re-registers both observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.homepageVm);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable HomePagePresenter Presenter) {
        // The presenter is only stored. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner as the parent.
        homePageLoadingLayout.setLifecycleOwner(lifecycleOwner);
        homePageErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; executeBindings registers slots 1
        // and 2. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onHomePageLoadingLayoutChanged((HomePageLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onShowErrorChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onShowLoadingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onHomePageErrorLayoutChanged((HomePageErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onHomePageLoadingLayoutChanged(HomePageLoadingLayoutBinding HomePageLoadingLayout, int fieldId) {
        // Only BR._all marks the bit. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside every mask tested in executeBindings, so it changes no
                    // visibility here, though hasPendingBindings reports it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowErrorChanged(ObservableBoolean ShowError, int fieldId) {
        // ObservableBoolean reports a change as BR._all, so this branch runs each time isShowError
        // gets a new value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowLoadingChanged(ObservableBoolean ShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHomePageErrorLayoutChanged(HomePageErrorLayoutBinding HomePageErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8, like 0x1, is not tested by any mask in executeBindings.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives during the pass then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int homepageVmIsShowErrorViewVISIBLEViewGONE = 0;
        ObservableBoolean homepageVmIsShowError = null;
        boolean homepageVmIsShowErrorGet = false;
        int homepageVmIsShowLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean homepageVmIsShowLoading = null;
        boolean homepageVmIsShowLoadingGet = false;
        HomePageVM homepageVm = mHomepageVm;

        // 0x56 is 0x40 | 0x10 | 0x4 | 0x2: a full refresh, a new VM, or a change in either
        // observable.
        if ((dirtyFlags & 0x56L) != 0) {

                // 0x52 covers a full refresh, a new VM, or an isShowError change. For example, if
                // only isShowError changed the bits are 0x2: 0x2 & 0x52 = 0x2 runs this branch,
                // while 0x2 & 0x54 = 0 skips the loading branch.
                if ((dirtyFlags & 0x52L) != 0) {
                    if (homepageVm != null) {
                        // read homepageVm.isShowError
                        homepageVmIsShowError = homepageVm.isShowError;
                    }
                    // Replaces the listener in slot 1, so later set() calls on this observable
                    // come back through onShowErrorChanged. After the VM is replaced, the old VM's
                    // observable is no longer watched.
                    updateRegistration(1, homepageVmIsShowError);

                    // A null VM or a null field leaves the value false, which hides the error
                    // layout.
                    if (homepageVmIsShowError != null) {
                        // read homepageVm.isShowError.get()
                        homepageVmIsShowErrorGet = homepageVmIsShowError.get();
                    }
                    if (homepageVmIsShowErrorGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    homepageVmIsShowErrorViewVISIBLEViewGONE = homepageVmIsShowErrorGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    if (homepageVm != null) {
                        // read homepageVm.isShowLoading
                        homepageVmIsShowLoading = homepageVm.isShowLoading;
                    }
                    // Same as the error path, on slot 2; changes come back through
                    // onShowLoadingChanged.
                    updateRegistration(2, homepageVmIsShowLoading);

                    if (homepageVmIsShowLoading != null) {
                        // read homepageVm.isShowLoading.get()
                        homepageVmIsShowLoadingGet = homepageVmIsShowLoading.get();
                    }
                    if (homepageVmIsShowLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    homepageVmIsShowLoadingViewVISIBLEViewGONE = homepageVmIsShowLoadingGet ? View.VISIBLE : View.GONE;
                }
        }
        // Uses the same mask as the computation, so the view is set only when a fresh value
        // exists. Without it the local's initial 0, which is View.VISIBLE, would be applied.
        if ((dirtyFlags & 0x52L) != 0) {
            this.homePageErrorLayout.getRoot().setVisibility(homepageVmIsShowErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.homePageLoadingLayout.getRoot().setVisibility(homepageVmIsShowLoadingViewVISIBLEViewGONE);
        }
        // The included layouts bind after the parent has set their root visibility.
        executeBindingsOn(homePageLoadingLayout);
        executeBindingsOn(homePageErrorLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homePageLoadingLayout
        flag 1 (0x2L): homepageVm.isShowError
        flag 2 (0x4L): homepageVm.isShowLoading
        flag 3 (0x8L): homePageErrorLayout
        flag 4 (0x10L): homepageVm
        flag 6 (0x40L): null
        flag 7 (0x80L): homepageVm.isShowError.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): homepageVm.isShowError.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): homepageVm.isShowLoading.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): homepageVm.isShowLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
