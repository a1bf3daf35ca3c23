/*
 * Concrete binding that passes the search view model and presenter to the included search bar
 * binding and runs that child's bindings in the same pass. The static block declares one include,
 * layout_home_page_tab_search at slot 1 under the root at slot 0, and seven id-only views at slots
 * 2 to 8, so mapBindings fills a nine-slot array. The dirty bits are 0x1 view model, 0x2 child
 * binding, 0x4 presenter and 0x8 full invalidation. executeBindings snapshots these bits and
 * forwards only the values whose bits are set.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageTabActivitySearchContentBindingImpl extends HomePageTabActivitySearchContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 must equal the slot count given to mapBindings, since include indexes point
        // into that same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 says the include sits directly inside the root view. Its binding is stored at
        // slot 1, matching the cast to LayoutHomePageTabSearchBinding below.
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_page_tab_search"},
            new int[] {1},
            new int[] {R.layout.layout_home_page_tab_search});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout ids to array slots. Each slot number must match the cast at the same index
        // in the constructor.
        sViewsWithIds.put(R.id.tabTitle, 2);
        sViewsWithIds.put(R.id.tabTv1, 3);
        sViewsWithIds.put(R.id.tabTv2, 4);
        sViewsWithIds.put(R.id.tabTv3, 5);
        sViewsWithIds.put(R.id.tabTv4, 6);
        sViewsWithIds.put(R.id.tabTv5, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public HomePageTabActivitySearchContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HomePageTabActivitySearchContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for the included search bar binding.
        super(bindingComponent, root, 2
            , (LayoutHomePageTabSearchBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and also invalidates the child, so the first pass pushes
        // both variables even if they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks used by executeBindings, 0xc and 0x9, so a full
                // invalidation re-sends the presenter and the view model.
                mDirtyFlags = 0x8L;
        }
        // A full invalidation must also reach the child's own views, which this binding does not
        // write itself.
        tabSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (tabSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchResourceVm == variableId) {
            setSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) variable);
        }
        else if (BR.searchResourcePresenter == variableId) {
            setSearchResourcePresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else {
            // Ids other than the two declared variables are rejected with false, with nothing
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourceVm(@Nullable SearchResourceVM SearchResourceVm) {
        // Slot 0 starts watching the new view model and stops watching the previous one.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable SearchResourcePresenter SearchResourcePresenter) {
        // No updateRegistration call is made here, so changes inside the presenter object never
        // trigger a rebind.
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares the same lifecycle owner, so its lifecycle-aware observers
        // follow this screen's lifecycle.
        tabSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchResourceVmChanged((SearchResourceVM) object, fieldId);
            case 1 :
                // Slot 1 carries notifications that come from the included binding.
                return onTabSearchChanged((LayoutHomePageTabSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onSearchResourceVmChanged(SearchResourceVM SearchResourceVm, int fieldId) {
        // Only a change to all properties counts. Single-property notifications return false,
        // because this layout reads no view model property itself and only hands the object on.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTabSearchChanged(LayoutHomePageTabSearchBinding TabSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is outside both masks in executeBindings. It only makes
                    // hasPendingBindings report true; the child's own work runs through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before the values are forwarded. A setter call
            // that arrives during the pass sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        com.videogo.home.vewModel.SearchResourceVM searchResourceVm = mSearchResourceVm;
        com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter = mSearchResourcePresenter;
        // 0xc is the presenter bit 0x4 combined with the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tabSearch.setSearchResourcePresenter(searchResourcePresenter);
        }
        // 0x9 is the view model bit 0x1 combined with the full-invalidation bit 0x8. For example,
        // setSearchResourceVm alone sets 0x1, so only this branch runs.
        if ((dirtyFlags & 0x9L) != 0) {

            this.tabSearch.setSearchResourceVm(searchResourceVm);
        }
        // Runs the child's pending bindings within this pass, right after it received the new
        // values, instead of waiting for the child's own scheduled pass.
        executeBindingsOn(tabSearch);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResourceVm
        flag 1 (0x2L): tabSearch
        flag 2 (0x4L): searchResourcePresenter
        flag 3 (0x8L): null
    flag mapping end*/
}
