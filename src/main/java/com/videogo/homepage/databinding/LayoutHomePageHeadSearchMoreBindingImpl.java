/*
 * Concrete binding for the search-more layout: it shows the search view model's input text in
 * three text views and wires three containers to the presenter for clicks. Setters and the model's
 * property notifications mark bits in mDirtyFlags and request a rebind: 0x1 model replaced, 0x2
 * presenter replaced, 0x4 inputContent changed, 0x8 full refresh. executeBindings takes and clears
 * those bits and refreshes only the affected views. Clicks go through three listener objects that
 * call _internalCallbackOnClick with a source id, and that method reads the current presenter and
 * model at click time.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class LayoutHomePageHeadSearchMoreBindingImpl extends LayoutHomePageHeadSearchMoreBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding tags are found by id and placed in slots 7 to 12, after the tagged
        // views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchMallIv, 7);
        sViewsWithIds.put(R.id.searchMallLayout, 8);
        sViewsWithIds.put(R.id.searchInfoIv, 9);
        sViewsWithIds.put(R.id.searchInfoLayout, 10);
        sViewsWithIds.put(R.id.searchVideoIv, 11);
        sViewsWithIds.put(R.id.searchVideoLayout, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.RelativeLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.RelativeLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback29;
    @Nullable
    public final android.view.View.OnClickListener mCallback30;
    @Nullable
    public final android.view.View.OnClickListener mCallback31;

    public LayoutHomePageHeadSearchMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: tagged views 0 to 6 plus the views found by id in 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LayoutHomePageHeadSearchMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the view model; slots 9, 10, 7, 8, 11 and 12 fill the info, mall
        // and video icon and layout fields of the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        // Called last, after the listeners exist, because the first rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which both masks in executeBindings include, so the first pass
                // attaches the listeners and fills all three text views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM SearchResourceVm) {
        // Moves observable slot 0 to the new model, so its inputContent notifications reach
        // onFieldChange.
        updateRegistration(0, SearchResourceVm);
        this.mSearchResourceVm = SearchResourceVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchResourceVm);
        super.requestRebind();
    }
    @Override
    public void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter SearchResourcePresenter) {
        this.mSearchResourcePresenter = SearchResourcePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchResourcePresenter);
        // Requests a rebind, but 0x2 is in neither mask 0xd nor 0x8, so that pass changes no view.
        // Clicks pick up the new presenter by reading the field when they happen.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResourceVm((com.videogo.home.vewModel.SearchResourceVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchResourceVm(com.videogo.home.vewModel.SearchResourceVM SearchResourceVm, int fieldId) {
        // BR._all is treated as a replaced model, so the input text is read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.inputContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property is ignored and reported as no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so bits set during the update
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextStringViewModelGetInputContent = null;
        com.videogo.home.vewModel.SearchResourceVM viewModel = mSearchResourceVm;

        // 0xd covers model replaced, inputContent changed and full refresh. With a null model the
        // text stays null, and null is what the three views receive.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getInputContent()
                    androidTextStringViewModelGetInputContent = viewModel.getInputContent();
                }
        }
        // Listeners are attached only on a full refresh; they never need reattaching because they
        // look up the presenter and model when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
            this.mboundView3.setOnClickListener(mCallback30);
            this.mboundView5.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All three views get the same string. For example, a pass with only 0x4 set refreshes
            // these three and leaves the listeners alone.
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView2, androidTextStringViewModelGetInputContent);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView4, androidTextStringViewModelGetInputContent);
            com.videogo.home.bindingadapter.SearchResourceBindingAdapter.showSearchKey(this.mboundView6, androidTextStringViewModelGetInputContent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time, so the latest setter values apply; the model may be
        // null and is passed on unchanged.
        com.videogo.home.vewModel.SearchResourceVM viewModel = mSearchResourceVm;
        com.videogo.home.presenter.SearchResourcePresenter presenter = mSearchResourcePresenter;
        boolean presenterNotNull = false;


        // Source ids 1, 2 and 3, from views 1, 3 and 5, become the last argument 3, 4 and 5 of
        // onSearchMoreClick; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterNotNull = (presenter) != (null);


                // A click that arrives before a presenter is set is dropped.
                if (presenterNotNull) {


                    presenter.onSearchMoreClick(callbackArg_0, viewModel, 3);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterNotNull = (presenter) != (null);


                if (presenterNotNull) {


                    presenter.onSearchMoreClick(callbackArg_0, viewModel, 4);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterNotNull = (presenter) != (null);


                if (presenterNotNull) {


                    presenter.onSearchMoreClick(callbackArg_0, viewModel, 5);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
