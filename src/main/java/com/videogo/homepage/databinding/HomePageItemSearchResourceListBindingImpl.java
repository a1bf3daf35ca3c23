/*
 * Binds a SearchResourceListItemVM and a SearchResourcePresenter to the views of the
 * search-resource list item. Setters and property-change callbacks only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings then snapshots and clears those bits, reads
 * only the model properties whose bits are set, and pushes the results to the matching views. The
 * root view's click listener is attached on a full refresh and forwards each click to whichever
 * presenter is current at click time. Bit layout: 0x1 model replaced, 0x2 presenter, 0x4
 * searchResourceType, 0x8 showIconBg, 0x10 offlineDesc, 0x20 isOffline, 0x40 subName, 0x80 full
 * refresh.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageItemSearchResourceListBindingImpl extends HomePageItemSearchResourceListBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null: this layout has no included layouts and no views mapped by id
     * alone, so mapBindings relies on the views' own tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback25;

    /**
     * mapBindings walks the root's tagged views and fills an array of 8 slots, which the second
     * constructor then casts to their view types.
     */
    public HomePageItemSearchResourceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public HomePageItemSearchResourceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; slot 0 is the one setSearchResourceItem fills
        // through updateRegistration. Array indices follow the layout's tag numbering, for example
        // searchCoverFl at index 1 and searchCoverFlRn at index 7, with the root RelativeLayout at
        // index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.videogo.widget.common.RoundImageView) bindings[3]
            , (com.videogo.widget.common.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used for mapping are cleared on every bound view, and setRootTag then ties this
        // binding instance to the root view.
        this.mboundView0.setTag(null);
        this.searchCoverFl.setTag(null);
        this.searchCoverFlRn.setTag(null);
        this.searchResourceIcn.setTag(null);
        this.searchResourceIcnBg.setTag(null);
        this.searchResourceName.setTag(null);
        this.searchResourceOffline.setTag(null);
        this.searchResourceSubName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // The click callback is created before invalidateAll so that the first executeBindings,
        // which sees bit 0x80, has a listener to attach; it is built with source id 1, which comes
        // back as sourceId in _internalCallbackOnClick.
        invalidateAll();
    }

    /**
     * Assigns 0x80 rather than ORing it, dropping earlier bits; that is enough because every mask
     * tested in executeBindings includes 0x80, so a full refresh reruns each read and each view
     * update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit, whether set by a setter, a property change or
     * invalidateAll, has not yet been cleared by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id to the typed setter and returns false, with no state
     * changed, for any other id; a value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else if (BR.searchResourceItem == variableId) {
            setSearchResourceItem((com.videogo.home.vewModel.SearchResourceListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, but every mask in executeBindings leaves that bit out (0xfd has it clear), so
     * no view is rewritten; the new presenter is picked up by the click handler, which reads
     * mPresenter on each click.
     */
    @Override
    public void setPresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setSearchResourceItem(@Nullable com.videogo.home.vewModel.SearchResourceListItemVM SearchResourceItem) {
        // Moves observation slot 0 from the previous model to the new one, so property changes of
        // a replaced model no longer reach onFieldChange.
        updateRegistration(0, SearchResourceItem);
        this.mSearchResourceItem = SearchResourceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceItem);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable, so any other localFieldId returns false and is
     * ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceItem((com.videogo.home.vewModel.SearchResourceListItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property to its own dirty bit so executeBindings rereads only that
     * property; BR._all sets 0x1 like a full model swap. Returning true tells the base class to
     * schedule a rebind, while an unknown property id returns false and changes nothing.
     */
    public final boolean onChangeSearchResourceItem(com.videogo.home.vewModel.SearchResourceListItemVM SearchResourceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchResourceType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showIconBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.offlineDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isOffline) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the same lock the setters use, so a change
            // arriving while views are being updated sets fresh bits and is handled on the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchResourceTypeAsTwosearchCoverFlAndroidVisibilityInvisibleSearchCoverFlAndroidVisibilityVisible = 0;
        int showIconBgAndroidVisibilityVisibleNumberValue2NumberValue1 = 0;
        java.lang.String subName = null;
        java.lang.String offlineDesc = null;
        boolean isOffline = false;
        int searchResourceTypeAsTwosearchCoverFlRnAndroidVisibilityVisibleSearchCoverFlRnAndroidVisibilityInvisible = 0;
        // Read once into a local so every branch below works on the same model reference during
        // this pass.
        com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem = mSearchResourceItem;
        int isOfflineAndroidVisibilityVisibleAndroidVisibilityGone = 0;
        int searchResourceType = 0;
        boolean searchResourceTypeAsTwo = false;
        boolean showIconBg = false;

        // 0xfd is every bit except the presenter's 0x2, so a presenter-only change skips all model
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            if ((dirtyFlags & 0x85L) != 0) {
                    // With a null model the defaults declared above stand: type 0, not offline, no
                    // icon background, null texts.
                    if (searchResourceItem != null) {
                        // read searchResourceItem.searchResourceType
                        searchResourceType = searchResourceItem.getSearchResourceType();
                    }


                    // read searchResourceItem.searchResourceType == 2
                    searchResourceTypeAsTwo = (searchResourceType) == (2);
                // Worked case: type 2 gives searchCoverFl INVISIBLE and searchCoverFlRn VISIBLE;
                // any other type, including the 0 used for a null model, gives the reverse, so
                // exactly one of the two cover views shows while both keep their space in the
                // layout.
                if((dirtyFlags & 0x85L) != 0) {
                    if(searchResourceTypeAsTwo) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read searchResourceItem.searchResourceType == 2 ? View.INVISIBLE : View.VISIBLE
                searchResourceTypeAsTwosearchCoverFlAndroidVisibilityInvisibleSearchCoverFlAndroidVisibilityVisible = ((searchResourceTypeAsTwo) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read searchResourceItem.searchResourceType == 2 ? View.VISIBLE : View.INVISIBLE
                searchResourceTypeAsTwosearchCoverFlRnAndroidVisibilityVisibleSearchCoverFlRnAndroidVisibilityInvisible = ((searchResourceTypeAsTwo) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Mask 0xa1 fires for a model swap, an isOffline change or a full refresh; the offline
            // label becomes VISIBLE only when isOffline is true and GONE otherwise, so it takes no
            // space while online.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (searchResourceItem != null) {
                        // read searchResourceItem.offline
                        isOffline = searchResourceItem.getIsOffline();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(isOffline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read searchResourceItem.offline ? View.VISIBLE : View.GONE
                isOfflineAndroidVisibilityVisibleAndroidVisibilityGone = ((isOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xc1 covers the subName bit; the string is passed on unchanged, null included.
            if ((dirtyFlags & 0xc1L) != 0) {



                    if (searchResourceItem != null) {
                        // read searchResourceItem.subName
                        subName = searchResourceItem.getSubName();
                    }
            }
            // showIconBg true makes searchResourceIcnBg VISIBLE and false makes it GONE.
            if ((dirtyFlags & 0x89L) != 0) {



                    if (searchResourceItem != null) {
                        // read searchResourceItem.showIconBg
                        showIconBg = searchResourceItem.isShowIconBg();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(showIconBg) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read searchResourceItem.showIconBg ? View.VISIBLE : View.GONE
                showIconBgAndroidVisibilityVisibleNumberValue2NumberValue1 = ((showIconBg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x91L) != 0) {



                    if (searchResourceItem != null) {
                        // read searchResourceItem.offlineDesc
                        offlineDesc = searchResourceItem.getOfflineDesc();
                    }
            }
        }
        // Only a full refresh attaches the listener; the same listener object serves for the
        // binding's lifetime because it looks up the current presenter on each click.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.searchCoverFl.setVisibility(searchResourceTypeAsTwosearchCoverFlAndroidVisibilityInvisibleSearchCoverFlAndroidVisibilityVisible);
            this.searchCoverFlRn.setVisibility(searchResourceTypeAsTwosearchCoverFlRnAndroidVisibilityVisibleSearchCoverFlRnAndroidVisibilityInvisible);
        }
        // Mask 0x81 holds no property bit, so the icon and both name adapters rerun only on a
        // model swap or a full refresh, not on a single property change such as subName; false is
        // passed for the main name view and true for the sub-name view.
        if ((dirtyFlags & 0x81L) != 0) {

            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchResourceIcn(this.searchResourceIcn, searchResourceItem);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchName(this.searchResourceName, searchResourceItem, false);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.setSearchName(this.searchResourceSubName, searchResourceItem, true);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.searchResourceIcnBg.setVisibility(showIconBgAndroidVisibilityVisibleNumberValue2NumberValue1);
        }
        // The offline text (0x91) and its visibility (0xa1) have separate masks, so an offlineDesc
        // change does not recompute visibility, and vice versa.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchResourceOffline, offlineDesc);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.searchResourceOffline.setVisibility(isOfflineAndroidVisibilityVisibleAndroidVisibilityGone);
        }
        // This write comes after the setSearchName call on the same view, so when both fire in one
        // pass the subName value set here is written last.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchResourceSubName, subName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.videogo.home.presenter.SearchResourcePresenter presenter = mPresenter;
        // searchResourceItem
        com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem = mSearchResourceItem;



        // sourceId is not checked because only one callback, id 1, exists; with no presenter the
        // click is dropped, while a null model is still passed to onItemClick.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, searchResourceItem);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
