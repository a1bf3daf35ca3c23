/*
 * Binds a GroupInfoListAddItemVM and a GroupInfoListClickPresenter to the add-group tile. The root
 * RatioRelativeLayout gets its proportions from the view model's width and height, and a tap on it
 * calls the presenter's onAddGroupClick. Setters and view-model property changes set bits in
 * mDirtyFlags: 0x1 for the view model, 0x2 for the presenter, 0x4 for height, 0x8 for width and
 * 0x10 to refresh everything. executeBindings clears those bits and applies only the work they
 * select.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageGroupInfoListAddItemBindingImpl extends HomePageGroupInfoListAddItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // group_add_im is found by id into slot 1; slot 0 of the two-slot array is the root
        // layout.
        sViewsWithIds.put(R.id.group_add_im, 1);
    }
    @NonNull
    public final com.videogo.widget.ratioview.RatioRelativeLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback32;

    public HomePageGroupInfoListAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // The root is cast to RatioRelativeLayout, the type that HomePageBindingAdapter.setRatio
        // is given later.
        this.mboundView0 = (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside mask 0x1d as well as tested on its own, so a full refresh
                // both attaches the listener and recomputes the ratio.
                mDirtyFlags = 0x10L;
        }
        // Asks for executeBindings to run, which applies the bits set just above.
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

    /**
     * Unknown variable ids return false; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((GroupInfoListClickPresenter) variable);
        }
        else if (BR.groupInfoListAddItem == variableId) {
            setGroupInfoListAddItem((GroupInfoListAddItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is outside both 0x1d and 0x10, so a new presenter changes no view; the click handler
     * reads mClickPresenter when the tap happens.
     */
    public void setClickPresenter(@Nullable GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    public void setGroupInfoListAddItem(@Nullable GroupInfoListAddItemVM GroupInfoListAddItem) {
        // Registers the view model under local field id 0, so that its height and width changes
        // arrive through onFieldChange.
        updateRegistration(0, GroupInfoListAddItem);
        this.mGroupInfoListAddItem = GroupInfoListAddItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfoListAddItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupInfoListAddItem((GroupInfoListAddItemVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGroupInfoListAddItem(GroupInfoListAddItemVM GroupInfoListAddItem, int fieldId) {
        // A whole-object change reuses the view-model bit 0x1, which re-reads both dimensions.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the bits under the lock means a change that arrives during the pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float groupInfoListAddItemHeight = 0f;
        float groupInfoListAddItemWidth = 0f;
        GroupInfoListAddItemVM groupInfoListAddItem = mGroupInfoListAddItem;

        // With no view model, both dimensions stay 0f and setRatio receives 0f and 0f.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (groupInfoListAddItem != null) {
                    // read groupInfoListAddItem.height
                    groupInfoListAddItemHeight = groupInfoListAddItem.getHeight();
                    // read groupInfoListAddItem.width
                    groupInfoListAddItemWidth = groupInfoListAddItem.getWidth();
                }
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.videogo.home.bindingadapter.HomePageBindingAdapter.setRatio(this.mboundView0, groupInfoListAddItemWidth, groupInfoListAddItemHeight);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        GroupInfoListClickPresenter clickPresenter = mClickPresenter;


        // A tap with no presenter set does nothing; the tapped view is passed to the presenter.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {

            clickPresenter.onAddGroupClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
