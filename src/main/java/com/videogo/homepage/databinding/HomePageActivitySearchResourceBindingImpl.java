/*
 * Keeps the search resource screen in step with a SearchResourceVM and a SearchResourcePresenter
 * through dirty-flag bookkeeping. Setters and observed property changes OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and reads only the
 * view-model properties they cover. It then derives visibilities for the history header, the
 * results scroll view, the list and the empty hint, and passes both variables on to two of the
 * three included headers. The view model is registered for observation at local field 1, while the
 * presenter is only stored and is read again when cancel is clicked.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageActivitySearchResourceBindingImpl extends HomePageActivitySearchResourceBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten bound slots in all: slot 0 (the root) includes the search header at slot 7 and the
        // history header at slot 8, and slot 4 (the LinearLayout) includes the "more" header at
        // slot 9, so mapBindings puts child bindings rather than raw views at 7 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_page_head_search", "layout_home_page_head_search_history"},
            new int[] {7, 8},
            new int[] {com.videogo.homepage.R.layout.layout_home_page_head_search, com.videogo.homepage.R.layout.layout_home_page_head_search_history});
        sIncludes.setIncludes(4, 
            new String[] {"layout_home_page_head_search_more"},
            new int[] {9},
            new int[] {com.videogo.homepage.R.layout.layout_home_page_head_search_more});
        // No view is captured by id alone; every bound slot comes from the binding tags or the
        // include table above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback13;

    public HomePageActivitySearchResourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a ten-entry array indexed as described by sIncludes,
        // which the second constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageActivitySearchResourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices fix which view lands in which field: 2 cancel, 7 to 9 the headers, 6 empty
        // hint, 1 background, 4 linear layout, 5 list, 3 scroll view; the 4 reserves observation
        // slots 0 to 3 used by onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding) bindings[7]
            , (com.videogo.homepage.databinding.LayoutHomePageHeadSearchHistoryBinding) bindings[8]
            , (com.videogo.homepage.databinding.LayoutHomePageHeadSearchMoreBinding) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            );
        // Once mapping is done the locating tags are cleared from each bound view; setRootTag then
        // marks the root as belonging to this binding.
        this.cancel.setTag(null);
        // The root ConstraintLayout is kept only here, since the base class exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEmptyTv.setTag(null);
        this.searchResourceBg.setTag(null);
        this.searchResourceLayout.setTag(null);
        this.searchResourceRecyclerView.setTag(null);
        this.searchResourceSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // mCallback13 is created just above with source id 1 and forwards clicks to
        // _internalCallbackOnClick. invalidateAll then queues the first pass, replacing the
        // all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the full-rebind bit 0x400 appears in every base mask
                // tested in executeBindings, so any pending bits are covered by it.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated too, so the executeBindingsOn calls at the end of the next pass
        // redraw them as well.
        headerSearch.invalidateAll();
        headerSearchHistory.invalidateAll();
        headerSearchMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any included header still has unapplied
            // changes, so the parent never looks idle while a child is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSearch.hasPendingBindings()) {
            return true;
        }
        if (headerSearchHistory.hasPendingBindings()) {
            return true;
        }
        if (headerSearchMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for ids this layout does not declare; a value
        // of the wrong type fails at the cast.
        if (com.videogo.homepage.BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (com.videogo.homepage.BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM SearchResourceVm) {
        // Registers the view model as observed object 1 so its property notifications arrive at
        // onFieldChange case 1; a new instance takes over that slot.
        updateRegistration(1, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
                // 0x2 stands for the whole view model, and every view-model mask in
                // executeBindings includes it, so all derived views are recomputed.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        // The presenter is not observed: only this setter marks 0x10, which drives the 0x410
        // branch in executeBindings.
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSearch.setLifecycleOwner(lifecycleOwner);
        headerSearchHistory.setLifecycleOwner(lifecycleOwner);
        headerSearchMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot: 0, 2 and 3 are the headers and 1 is the view
        // model; a true result means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSearch((com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding) object, fieldId);
            case 1 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
            case 2 :
                return onChangeHeaderSearchHistory((com.videogo.homepage.databinding.LayoutHomePageHeadSearchHistoryBinding) object, fieldId);
            case 3 :
                return onChangeHeaderSearchMore((com.videogo.homepage.databinding.LayoutHomePageHeadSearchMoreBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeaderSearch(com.videogo.homepage.databinding.LayoutHomePageHeadSearchBinding HeaderSearch, int fieldId) {
        // Only a whole-object change (BR._all) of the search header is recorded; other property
        // ids are ignored.
        if (fieldId == com.videogo.homepage.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // Each observed property maps to its own bit. For example, a change to isShowEmpty sets
        // 0x80, and later only the masks containing 0x80 (0x4c2, 0x482, 0x4e2) are re-evaluated.
        if (fieldId == com.videogo.homepage.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isShowHistory) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isShowList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isShowEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.searchResourceList) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.inputContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id of the view model leaves no mark and reports no rebind.
        return false;
    }
    public final boolean onChangeHeaderSearchHistory(com.videogo.homepage.databinding.LayoutHomePageHeadSearchHistoryBinding HeaderSearchHistory, int fieldId) {
        // As with the other headers, only a BR._all change of the history header sets its bit,
        // 0x4.
        if (fieldId == com.videogo.homepage.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderSearchMore(com.videogo.homepage.databinding.LayoutHomePageHeadSearchMoreBinding HeaderSearchMore, int fieldId) {
        // Only a BR._all change of the "more" header sets 0x8.
        if (fieldId == com.videogo.homepage.BR._all) {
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
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever a property is not re-read: booleans false, text and list
        // null, and visibility 0, which is applied only when its mask matches.
        boolean isShowEmpty = false;
        java.lang.String inputContent = null;
        java.util.List searchResourceList = null;
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        int isShowList_VISIBLE_isShowList_GONE = 0;
        boolean hideHistory = false;
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        boolean isShowResult = false;
        boolean core_isShowList = false;
        boolean hideHistoryOrShowList = false;
        int isShowEmpty_VISIBLE_isShowEmpty_GONE = 0;

        // 0x7e2 unites the view-model bits with 0x400; when only presenter or header bits are set,
        // no property is read.
        if ((dirtyFlags & 0x7e2L) != 0) {


            // isShowEmpty is read when the empty flag, the list flag, the whole view model or
            // everything changed, and a null view model reads as false. Branch bits such as 0x4000
            // and 0x2000 go only into the local copy, never back into mDirtyFlags.
            if ((dirtyFlags & 0x4c2L) != 0) {

                    // read searchResourceVm.isShowEmpty
                    isShowEmpty = (searchResourceVm != null) ? searchResourceVm.getIsShowEmpty() : false;
                if((dirtyFlags & 0x4c2L) != 0) {
                    if(isShowEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x482L) != 0) {
                    if(isShowEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                if ((dirtyFlags & 0x482L) != 0) {
                    // read searchResourceVm.isShowEmpty ? VISIBLE : GONE
                    isShowEmpty_VISIBLE_isShowEmpty_GONE = ((isShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }

            // List visibility depends only on isShowList, so it is recomputed on 0x40, 0x2 or
            // 0x400.
            if ((dirtyFlags & 0x442L) != 0) {

                    // read searchResourceVm.isShowList
                    core_isShowList = (searchResourceVm != null) ? searchResourceVm.getIsShowList() : false;
                if((dirtyFlags & 0x442L) != 0) {
                    if(core_isShowList) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read (searchResourceVm.isShowList) ? (VISIBLE) : (GONE)
                    isShowList_VISIBLE_isShowList_GONE = ((core_isShowList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // The search text is fetched only when inputContent itself, the view model or
                // everything changed.
                if ((dirtyFlags & 0x602L) != 0) {

                        // read searchResourceVm.inputContent
                        inputContent = (searchResourceVm != null) ? searchResourceVm.getInputContent() : null;
                }

                // hideHistory is true when history is off or the view model is null; the
                // history-on branch bit 0x20000 requests isShowList below, because the visibility
                // chain then depends on it.
                if ((dirtyFlags & 0x4e2L) != 0) {

                        // read !searchResourceVm.isShowHistory
                        hideHistory = !((searchResourceVm != null) ? searchResourceVm.getIsShowHistory() : false);
                    if((dirtyFlags & 0x4e2L) != 0) {
                        if(hideHistory) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }

                // List contents are fetched only for 0x100, 0x2 or 0x400, independently of
                // visibility.
                if ((dirtyFlags & 0x502L) != 0) {

                        // read searchResourceVm.searchResourceList
                        searchResourceList = (searchResourceVm != null) ? searchResourceVm.getSearchResourceList() : null;
                }
        }
        // This covers passes where history is on but isShowList was not read above. For example,
        // when only isShowHistory (0x20) changed, 0x442 misses.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read searchResourceVm.isShowList
                core_isShowList = (searchResourceVm != null) ? searchResourceVm.getIsShowList() : false;
            if((dirtyFlags & 0x442L) != 0) {
                if(core_isShowList) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // This is an OR written as a ternary: isShowList counts only when history is on, and a
        // false result sets 0x200000 so that isShowEmpty is fetched next.
        if ((dirtyFlags & 0x4e2L) != 0) {

                // read !searchResourceVm.isShowHistory ? true : searchResourceVm.isShowList
                hideHistoryOrShowList = (hideHistory) ? (true) : (core_isShowList);
            if((dirtyFlags & 0x4e2L) != 0) {
                if(hideHistoryOrShowList) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // This fills in isShowEmpty when the 0x4c2 block skipped it, for instance when only
        // isShowHistory changed.
        if ((dirtyFlags & 0x200000L) != 0) {

                // read searchResourceVm.isShowEmpty
                isShowEmpty = (searchResourceVm != null) ? searchResourceVm.getIsShowEmpty() : false;
            if((dirtyFlags & 0x4c2L) != 0) {
                if(isShowEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x482L) != 0) {
                if(isShowEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        int headerSearchHistoryRootVISIBILITYError = 0;
        // The history header shows only when history is on and neither the list nor the empty hint
        // is shown. For example, history on, list off and empty on gives GONE, and a null view
        // model also gives GONE.
        if ((dirtyFlags & 0x4e2L) != 0) {
            // the history is hidden while it is switched off or a list or empty hint is shown
            boolean hideHistorySection = (hideHistoryOrShowList) ? (true) : (isShowEmpty);
            if((dirtyFlags & 0x4e2L) != 0) {
                if(hideHistorySection) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            headerSearchHistoryRootVISIBILITYError = ((hideHistorySection) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // When isShowEmpty is false the result view depends on isShowList; this read covers passes
        // where 0x442 did not fire, e.g. only 0x80 changed and history was off.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read searchResourceVm.isShowList
                core_isShowList = (searchResourceVm != null) ? searchResourceVm.getIsShowList() : false;
            if((dirtyFlags & 0x442L) != 0) {
                if(core_isShowList) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // The results scroll view shows if either the empty hint or the list is shown. For
        // example, empty true with list false still gives VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0x4c2L) != 0) {

                // read searchResourceVm.isShowEmpty ? true : searchResourceVm.isShowList
                isShowResult = (isShowEmpty) ? (true) : (core_isShowList);
            if((dirtyFlags & 0x4c2L) != 0) {
                if(isShowResult) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        int searchResourceSvVISIBILITYError = 0;
        if ((dirtyFlags & 0x4c2L) != 0) {
            searchResourceSvVISIBILITYError = ((isShowResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This runs only on a full rebind: it wires the cancel listener, turns on the header edit
        // text and applies the blurred background with the value 25, none of which depends on a
        // variable.
        if ((dirtyFlags & 0x400L) != 0) {

            this.cancel.setOnClickListener(mCallback13);
            this.headerSearch.setIsShowEditText(true);
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setAiGatherBlurryBg(this.searchResourceBg, 25);
        }
        // Both variables go to the search and "more" headers only; the history header receives
        // just a visibility from this binding.
        if ((dirtyFlags & 0x410L) != 0) {

            this.headerSearch.setSearchResourcePresenter(searchResourcePresenter);
            this.headerSearchMore.setSearchResourcePresenter(searchResourcePresenter);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.headerSearch.setSearchResourceVm(searchResourceVm);
            this.headerSearchMore.setSearchResourceVm(searchResourceVm);
        }
        if ((dirtyFlags & 0x4e2L) != 0) {

            // Visibility is set on the root of the included history layout, not on a view field of
            // this class.
            this.headerSearchHistory.getRoot().setVisibility(headerSearchHistoryRootVISIBILITYError);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The empty hint text follows inputContent on 0x602, separately from its visibility on
            // 0x482.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchContent(this.searchEmptyTv, inputContent);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            this.searchEmptyTv.setVisibility(isShowEmpty_VISIBLE_isShowEmpty_GONE);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // The list contents go through the adapter helper, even when the list is null,
            // whenever 0x502 matches.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.loadSearchResourceList(this.searchResourceRecyclerView, searchResourceList);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            this.searchResourceRecyclerView.setVisibility(isShowList_VISIBLE_isShowList_GONE);
        }
        if ((dirtyFlags & 0x4c2L) != 0) {

            this.searchResourceSv.setVisibility(searchResourceSvVISIBILITYError);
        }
        // Children are bound after the parent so they see the variables passed to them in this
        // same pass.
        executeBindingsOn(headerSearch);
        executeBindingsOn(headerSearchHistory);
        executeBindingsOn(headerSearchMore);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // searchResourcePresenter
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        // searchResourcePresenter != null
        boolean searchResourcePresenterJavaLangObjectNull = false;



        // The presenter is read at click time, so one set after binding still receives clicks,
        // while a null presenter makes the click do nothing. sourceId is not checked because this
        // class creates only one callback, with id 1.
        searchResourcePresenterJavaLangObjectNull = (searchResourcePresenter) != (null);
        if (searchResourcePresenterJavaLangObjectNull) {



            searchResourcePresenter.onCancelClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: headerSearch
        0x2L: searchResourceVm
        0x4L: headerSearchHistory
        0x8L: headerSearchMore
        0x10L: searchResourcePresenter
        0x20L: searchResourceVm.isShowHistory
        0x40L: searchResourceVm.isShowList
        0x80L: searchResourceVm.isShowEmpty
        0x100L: searchResourceVm.searchResourceList
        0x200L: searchResourceVm.inputContent
        0x400L: full rebind
        higher bits: branch results inside executeBindings
    flag mapping end*/
}
