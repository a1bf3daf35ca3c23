/*
 * Keeps the home page's loading and error overlays in step with a HomePageVM by watching its
 * isShowLoading and isShowError observable booleans and setting each included layout's root to
 * VISIBLE or GONE. The setters and the onFieldChange handlers record changes as bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears those bits and
 * recomputes only what they cover. Local fields 0 to 3 are the loading layout, isShowError,
 * isShowLoading and the error layout, and the two included bindings are also invalidated, checked
 * and executed from here. Every change to mDirtyFlags outside its initializer is made under the
 * instance lock.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class CustomMainActivityBindingImpl extends CustomMainActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root, 1 and 2 are the included loading and error layouts,
        // and 3 to 7 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both includes sit under the root at index 0, and the tag names, slot indexes and layout
        // ids are matched position by position.
        sIncludes.setIncludes(0, 
            new String[] {"home_page_loading_layout", "home_page_error_layout"},
            new int[] {1, 2},
            new int[] {com.videogo.homepage.R.layout.home_page_loading_layout, com.videogo.homepage.R.layout.home_page_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.videogo.homepage.R.id.account_avatar, 3);
        sViewsWithIds.put(com.videogo.homepage.R.id.account_nick, 4);
        sViewsWithIds.put(com.videogo.homepage.R.id.logo_iv, 5);
        sViewsWithIds.put(com.videogo.homepage.R.id.header_container, 6);
        sViewsWithIds.put(com.videogo.homepage.R.id.rows_container, 7);
    }
    // views
    @NonNull
    public final com.videogo.home.ui.CustomFrameLayout mboundView0;

    public CustomMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an eight-element array from the include and id
        // tables, and the next constructor unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CustomMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the four cases in onFieldChange; for example, bindings[3] is
        // the account_avatar view and bindings[2] is the error layout's binding.
        super(bindingComponent, root, 4
            , (com.videogo.widget.ExImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.videogo.homepage.databinding.HomePageErrorLayoutBinding) bindings[2]
            , (com.videogo.homepage.databinding.HomePageLoadingLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (com.videogo.home.ui.CustomFrameLayout) bindings[0];
        // The root's tag is cleared here and then replaced by setRootTag, which stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass sets the visibility of both overlays.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and belongs to both masks 0x52 and 0x54 in
                // executeBindings, so both visibilities are recomputed; the assignment replaces
                // earlier bits rather than adding to them.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own flags, so they are invalidated separately before
        // the single rebind request.
        homePageLoadingLayout.invalidateAll();
        homePageErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, and the included bindings are asked only
            // when nothing is pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Returns false for ids other than homepageVm and presenter, so callers can tell that the
        // variable does not belong to this layout; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.homepageVm == variableId) {
            setHomepageVm((com.videogo.home.vewModel.HomePageVM) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.HomePagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomepageVm(@Nullable com.videogo.home.vewModel.HomePageVM Homepage_vm) {
        this.mHomepageVm = Homepage_vm;
        synchronized(this) {
            // 0x10 belongs to both masks 0x52 and 0x54, so a new view model makes the next pass
            // re-read and re-register both observables; with a null view model both overlays end
            // up GONE.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.homepageVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layouts share this binding's lifecycle owner.
        homePageLoadingLayout.setLifecycleOwner(lifecycleOwner);
        homePageErrorLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.HomePagePresenter presenter) {
        // Only stores the presenter: no flag is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mPresenter = presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 3 are the included bindings, and slots 1 and 2 are the view model's booleans
        // as registered in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onHomePageLoadingLayoutChange((com.videogo.homepage.databinding.HomePageLoadingLayoutBinding) object, fieldId);
            case 1 :
                return onShowErrorChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onShowLoadingChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onHomePageErrorLayoutChange((com.videogo.homepage.databinding.HomePageErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onHomePageLoadingLayoutChange(com.videogo.homepage.databinding.HomePageLoadingLayoutBinding HomePageLoadingLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1; any other field id is reported as
        // not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowErrorChange(androidx.databinding.ObservableBoolean ShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x2 falls only within mask 0x52, so a changed isShowError recomputes
                    // the error overlay and leaves the loading overlay alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowLoadingChange(androidx.databinding.ObservableBoolean ShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x4 falls only within mask 0x54; for example, a dirty value of 0x4
                    // gives 0x4 & 0x52 = 0 and 0x4 & 0x54 = 0x4, so only the loading overlay is
                    // updated.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHomePageErrorLayoutChange(com.videogo.homepage.databinding.HomePageErrorLayoutBinding HomePageErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxShowErrorAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = 0;
        com.videogo.home.vewModel.HomePageVM homepageVm = mHomepageVm;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowError = false;
        androidx.databinding.ObservableBoolean homepageVmShowError = null;
        androidx.databinding.ObservableBoolean homepageVmShowLoading = null;

        // 0x56 is the union of both masks below; when only 0x1 or 0x8 (the included layouts) is
        // set, nothing is read from the view model.
        if ((dirtyFlags & 0x56L) != 0) {


                if ((dirtyFlags & 0x52L) != 0) {

                        // A null view model leaves the observable null, which reads as false below
                        // and gives GONE.
                        if (homepageVm != null) {
                            // read homepageVm.isShowError
                            homepageVmShowError = homepageVm.isShowError;
                        }
                        // Points local field 1 at the current isShowError, so after a view model
                        // swap, changes to the new observable are routed through onFieldChange
                        // case 1.
                        updateRegistration(1, homepageVmShowError);

                        // read homepageVm.isShowError.get()
                        androidxDatabindingViewDataBindingSafeUnboxShowError = (homepageVmShowError != null) ? homepageVmShowError.get() : false;
                    if((dirtyFlags & 0x52L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxShowError) {
                                // Records in the local copy which branch applies: 0x100 for
                                // visible and 0x80 for gone.
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read homepageVm.isShowError.get() ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxShowErrorAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x54L) != 0) {

                        if (homepageVm != null) {
                            // read homepageVm.isShowLoading
                            homepageVmShowLoading = homepageVm.isShowLoading;
                        }
                        // Works like slot 1, but for isShowLoading, routing its changes through
                        // onFieldChange case 2.
                        updateRegistration(2, homepageVmShowLoading);

                        // read homepageVm.isShowLoading.get()
                        androidxDatabindingViewDataBindingSafeUnboxShowLoading = (homepageVmShowLoading != null) ? homepageVmShowLoading.get() : false;
                    if((dirtyFlags & 0x54L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxShowLoading) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read homepageVm.isShowLoading.get() ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        if ((dirtyFlags & 0x52L) != 0) {

            // Runs only when the error mask is set, so an overlay whose inputs did not change is
            // not touched.
            this.homePageErrorLayout.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowErrorAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.homePageLoadingLayout.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE);
        }
        // The included layouts run their own pending bindings after this binding has set the
        // overlay visibility.
        executeBindingsOn(homePageLoadingLayout);
        executeBindingsOn(homePageErrorLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homePageLoadingLayout
        flag 1 (0x2L): homepageVm.isShowError
        flag 2 (0x4L): homepageVm.isShowLoading
        flag 3 (0x8L): homePageErrorLayout
        flag 4 (0x10L): homepageVm
        flag 6 (0x40L): null
        flag 7 (0x80L): homepageVm.isShowError ? View.VISIBLE : View.GONE
        flag 8 (0x100L): homepageVm.isShowError ? View.VISIBLE : View.GONE
        flag 9 (0x200L): homepageVm.isShowLoading ? View.VISIBLE : View.GONE
        flag 10 (0x400L): homepageVm.isShowLoading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
