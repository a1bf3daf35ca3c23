/*
 * Keeps a status card layout in step with a WatchOverServiceVM and sends its clicks to a
 * WatchOverServiceClickPresenter. Setters and observable field changes on the view model each OR
 * one bit into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock, calls only the view model getters whose bits are set, and writes text,
 * icons and visibility to the views. Four click listeners are built once in the constructor and
 * attached on the first full pass. They call back into _internalCallbackOnClick with ids 1 to 4,
 * which forwards to whichever presenter is set at click time.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

/**
 * Implements OnClickListener.Listener so that each listener object, created with this binding and
 * a source id, can report its clicks back through _internalCallbackOnClick.
 */
public class HomePageViewWatchOverServiceInfoBindingImpl extends HomePageViewWatchOverServiceInfoBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // watch_over_middle_fl is the only view found by id rather than by tag. It is stored in
        // slot 14 of the 15-slot bindings array, which is why the constructor gives it no
        // setTag(null).
        sViewsWithIds.put(R.id.watch_over_middle_fl, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Bound views kept in this class rather than in the parent: slot 11 takes its visibility from
     * showMiddle, and slot 13 takes the status icon.
     */
    @NonNull
    public final android.widget.ImageView mboundView11;
    @NonNull
    public final android.widget.ImageView mboundView13;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    /**
     * The constructor pairs each listener with a source id: mCallback6 is 1, mCallback7 is 2,
     * mCallback8 is 3 and mCallback9 is 4. The ids, not the field suffixes, pick the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    /**
     * Inflation entry point: mapBindings walks root, fills a 15-element array (slots 0 to 14) with
     * the tagged views plus the id-mapped frame, and hands the array to the constructor below.
     */
    public HomePageViewWatchOverServiceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public HomePageViewWatchOverServiceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot, id 0, which holds the view
        // model. The order of the casts must follow the parent constructor's parameters, or views
        // land in the wrong fields or the casts fail.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to find the view, which leaves
        // View.setTag free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.progressBar.setTag(null);
        this.watchOverAdLeftTv.setTag(null);
        this.watchOverAdRightTv.setTag(null);
        this.watchOverLeftLl.setTag(null);
        this.watchOverRightLl.setTag(null);
        this.watchOverStatusDescLeftTv.setTag(null);
        this.watchOverStatusDescRightTv.setTag(null);
        this.watchOverStatusLeftLl.setTag(null);
        this.watchOverStatusLeftTv.setTag(null);
        this.watchOverStatusRightLl.setTag(null);
        this.watchOverStatusRightTv.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.videogo.homepage.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Must run after the listeners exist, because the first pass attaches them. It also
        // replaces the all-ones starting value of mDirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the full-rebind bit, and every view mask in executeBindings includes
                // it. Assigning rather than ORing drops any pending single-property bits, which
                // this bit already covers.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from a new click presenter, even though
            // no view write reads it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id to the typed setter; a matching id with a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.watchOverServiceWm == variableId) {
            setWatchOverServiceWm((com.videogo.home.watchover.WatchOverServiceVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.watchover.WatchOverServiceClickPresenter) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWatchOverServiceWm(@Nullable com.videogo.home.watchover.WatchOverServiceVM WatchOverServiceWm) {
        // Moves the observable registration at local id 0 to the new model, so its property
        // changes reach onFieldChange. Passing null only drops the registration.
        updateRegistration(0, WatchOverServiceWm);
        this.mWatchOverServiceWm = WatchOverServiceWm;
        synchronized(this) {
            // Bit 0x1 is in every view mask except the listener one, so swapping the model
            // refreshes all bound values. With a null model every getter is skipped and the
            // defaults apply: the root view becomes GONE, the side and middle views INVISIBLE, and
            // the texts null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.watchOverServiceWm);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.watchover.WatchOverServiceClickPresenter ClickPresenter) {
        // The presenter is not registered for observation. Its bit 0x2 triggers no view write,
        // because the click branches read mClickPresenter only when a click happens.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, by setWatchOverServiceWm; any other id returns
        // false, meaning nothing changed.
        switch (localFieldId) {
            case 0 :
                return onFieldDirty(
                (com.videogo.home.watchover.WatchOverServiceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onFieldDirty(
                com.videogo.home.watchover.WatchOverServiceVM object, int fieldId) {
        // BR._all means any property may have changed, so it gets bit 0x1, the same as a new
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == BR.show) {
            // Each named property has its own bit, from 0x4 up to 0x1000, ORed in under the lock.
            // executeBindings tests each bit together with 0x1 and 0x2000 to decide which getters
            // to call and which views to update.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == BR.showLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        else if (fieldId == BR.watchOverServiceStatusADDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == BR.showAd) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == BR.watchOverServiceStatusDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == BR.watchOverServiceStatusTimeDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                return true;
            }
        }
        else if (fieldId == BR.showRight) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                return true;
            }
        }
        else if (fieldId == BR.showMiddle) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                return true;
            }
        }
        else if (fieldId == BR.progressBarIcn) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                return true;
            }
        }
        else if (fieldId == BR.watchOverServiceStatusIcn) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        // A property id that this layout never reads causes no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being written sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter and null check in this pass uses the same model
        // even if mWatchOverServiceWm is replaced meanwhile.
        com.videogo.home.watchover.WatchOverServiceVM watchOverServiceWm = mWatchOverServiceWm;
        java.lang.String watchOverServiceStatusADDesc = null;
        boolean show = false;
        boolean showLeft = false;
        int watchOverServiceStatusIcn = 0;
        boolean showAd = false;
        boolean expanded = false;
        java.lang.String watchOverServiceStatusDesc = null;
        java.lang.String watchOverServiceStatusTimeDesc = null;
        boolean showRight = false;
        boolean showMiddle = false;
        int progressBarIcn = 0;
        // The visibility locals start at 0, which is View.VISIBLE. Each one is only passed to a
        // view under the same mask that assigns it.
        int showViewLeft = 0;
        int showViewRight = 0;
        int showView = 0;
        int showViewAd = 0;
        int showViewMiddle = 0;
        int showExpanded = 0;

        // 0x3ffd covers every input bit except 0x2, so a pass triggered only by a new click
        // presenter reads nothing from the model.
        if ((dirtyFlags & 0x3ffdL) != 0) {


            // Example: a change to watchOverServiceStatusADDesc sets 0x10. Since 0x10 & 0x2011 is
            // nonzero, this getter runs, and later both ad text views receive the same string.
            if ((dirtyFlags & 0x2011L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.watchOverServiceStatusADDesc
                        watchOverServiceStatusADDesc = watchOverServiceWm.getWatchOverServiceStatusADDesc();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.showLeft
                        showLeft = watchOverServiceWm.isShowLeft();
                    }
                // Bits 0x4000 and up record the branch taken, but only in the local copy;
                // mDirtyFlags is left unchanged.
                if((dirtyFlags & 0x2009L) != 0) {
                    if(showLeft) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read showLeft ? View.VISIBLE : View.INVISIBLE
                    showViewLeft = showLeft ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // 0x3001 is the status icon bit 0x1000 plus 0x1 and 0x2000.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.watchOverServiceStatusIcn
                        watchOverServiceStatusIcn = watchOverServiceWm.getWatchOverServiceStatusIcn();
                    }
            }
            // showAd alone sets no visibility here, because the ad texts also need expanded, and
            // the next block reads expanded only when 0x2041 matches.
            if ((dirtyFlags & 0x2061L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.showAd
                        showAd = watchOverServiceWm.isShowAd();
                    }
                if((dirtyFlags & 0x2061L) != 0) {
                    if(showAd) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // Reads expanded for the two status panels. When only showAd changed (bit 0x20), this
            // block is skipped and expanded is read again further down.
            if ((dirtyFlags & 0x2041L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.expanded
                        expanded = watchOverServiceWm.isExpanded();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read expanded ? View.VISIBLE : View.INVISIBLE
                    showExpanded = expanded ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.watchOverServiceStatusDesc
                        watchOverServiceStatusDesc = watchOverServiceWm.getWatchOverServiceStatusDesc();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.watchOverServiceStatusTimeDesc
                        watchOverServiceStatusTimeDesc = watchOverServiceWm.getWatchOverServiceStatusTimeDesc();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.showRight
                        showRight = watchOverServiceWm.isShowRight();
                    }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(showRight) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read showRight ? View.VISIBLE : View.INVISIBLE
                    showViewRight = showRight ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // Controls slot 11, the middle image.
            if ((dirtyFlags & 0x2401L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.showMiddle
                        showMiddle = watchOverServiceWm.isShowMiddle();
                    }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(showMiddle) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read showMiddle ? View.VISIBLE : View.INVISIBLE
                    showViewMiddle = showMiddle ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.progressBarIcn
                        progressBarIcn = watchOverServiceWm.getProgressBarIcn();
                    }
            }
            // The root uses GONE rather than INVISIBLE, so a hidden card takes no space, while the
            // left, right, middle and status views keep theirs.
            if ((dirtyFlags & 0x2005L) != 0) {
                    if (watchOverServiceWm != null) {
                        // read watchOverServiceWm.show
                        show = watchOverServiceWm.isShow();
                    }
                if((dirtyFlags & 0x2005L) != 0) {
                    if(show) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read show ? View.VISIBLE : View.GONE
                    showView = show ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // showAd is true, so expanded is needed for the ad texts
        if ((dirtyFlags & 0x20000L) != 0) {
            // Trace for a showAd-only change: dirty bit 0x20 gave showAd true and set local bit
            // 0x20000, so expanded is fetched here even though 0x2041 did not match.
            if(watchOverServiceWm!= null) {
                expanded = watchOverServiceWm.isExpanded();
            }
            // In that trace this inner check fails, so only the value of expanded is used below.
            if((dirtyFlags & 0x2041L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2061L) != 0) {
            // the ad texts are only shown while showAd and expanded are both true
            if (!showAd) {
                // expanded is not read again after this point, and showExpanded was already
                // computed, so overwriting it here does not affect the status panels.
                expanded = false;
            }
            if(expanded) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            showViewAd = expanded ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // Write phase: each guard repeats the mask that computed its value, so a view is
            // touched only when one of its inputs changed.
            this.mboundView0.setVisibility(showView);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.mboundView11.setVisibility(showViewMiddle);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The WatchOverServiceBindingAdapter method turns the value into the icon; 0 is passed
            // when no model is set.
            com.videogo.home.watchover.WatchOverServiceBindingAdapter.setWatchOverServiceStausIcon(this.mboundView13, watchOverServiceStatusIcn);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            com.videogo.home.watchover.WatchOverServiceBindingAdapter.setWatchOverServiceProgressIcon(this.progressBar, progressBarIcn);
        }
        // Only the full-rebind bit attaches listeners. The listeners are final, so later passes
        // skip this step.
        if ((dirtyFlags & 0x2000L) != 0) {
            // The ad texts (ids 1 and 4) lead to onInsuranceClick, and the status panels (ids 2
            // and 3) lead to onWatchOverServiceClick.
            this.watchOverAdLeftTv.setOnClickListener(mCallback6);
            this.watchOverAdRightTv.setOnClickListener(mCallback9);
            this.watchOverStatusLeftLl.setOnClickListener(mCallback7);
            this.watchOverStatusRightLl.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverAdLeftTv, watchOverServiceStatusADDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverAdRightTv, watchOverServiceStatusADDesc);
        }
        if ((dirtyFlags & 0x2061L) != 0) {
            this.watchOverAdLeftTv.setVisibility(showViewAd);
            this.watchOverAdRightTv.setVisibility(showViewAd);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.watchOverLeftLl.setVisibility(showViewLeft);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            this.watchOverRightLl.setVisibility(showViewRight);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverStatusDescLeftTv, watchOverServiceStatusTimeDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverStatusDescRightTv, watchOverServiceStatusTimeDesc);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.watchOverStatusLeftLl.setVisibility(showExpanded);
            this.watchOverStatusRightLl.setVisibility(showExpanded);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverStatusLeftTv, watchOverServiceStatusDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchOverStatusRightTv, watchOverServiceStatusDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // watchOverServiceWm
        com.videogo.home.watchover.WatchOverServiceVM watchOverServiceWm = mWatchOverServiceWm;
        // clickPresenter
        com.videogo.home.watchover.WatchOverServiceClickPresenter clickPresenter = mClickPresenter;



        // An id outside 1 to 4 does nothing. Each branch skips the call while no presenter is set,
        // so clicks before setClickPresenter are dropped. onInsuranceClick receives the model set
        // at click time, which may be null.
        switch(sourceId) {
            case 1: {
                // When true, if clickPresenter is not null, the process is executed
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onInsuranceClick(callbackArg_0, watchOverServiceWm);
                }
                break;
            }
            case 2: {
                // When true, if clickPresenter is not null, the process is executed
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onWatchOverServiceClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // When true, if clickPresenter is not null, the process is executed
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onWatchOverServiceClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // When true, if clickPresenter is not null, the process is executed
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {


                    clickPresenter.onInsuranceClick(callbackArg_0, watchOverServiceWm);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
