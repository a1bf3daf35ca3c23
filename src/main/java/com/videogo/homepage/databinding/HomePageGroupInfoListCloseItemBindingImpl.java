/*
 * Binds a close-item row, a FrameLayout root holding one ImageView, to a GroupInfoListCloseItemVM
 * and a GroupInfoListClickPresenter. Setters and property-change callbacks set bits in mDirtyFlags
 * under this object's lock and then request a rebind. executeBindings later takes and clears those
 * bits and applies only the view updates whose bits are set. The image's visibility follows the
 * view model's isShow value, and its click listener passes clicks to whichever presenter is stored
 * when the click happens. The constructor's invalidateAll sets the 0x8 bit, so the first pass
 * attaches the listener and applies visibility even if no variable was ever set.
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

import com.videogo.home.vewModel.GroupInfoListCloseItemVM;
import com.videogo.homepage.BR;

public class HomePageGroupInfoListCloseItemBindingImpl extends HomePageGroupInfoListCloseItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are passed to mapBindings, which fills the bindings array from the layout's tagged
        // views; there are no included layouts or id-only views to add.
        sViewsWithIds = null;
    }
    // dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;

    // OnClickListener callbacks
    @Nullable
    public final View.OnClickListener mCallback14;

    public HomePageGroupInfoListCloseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: index 0 is the FrameLayout root and index 1 is the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListCloseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observable slot, slot 0, which holds the view
        // model; the presenter is never observed.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags used to locate the views at inflation leaves them free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // This must come after mCallback14 is created, because the pass it triggers attaches that
        // listener to the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, which drops any earlier bits. That loses nothing,
                // because 0x8 falls inside every mask executeBindings tests (0xd and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, including 0x2 for the presenter, even though that bit
            // leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so a caller can tell that the variable does not
        // belong to this layout.
        if (BR.groupInfoListCloseItem == variableId) {
            setGroupInfoListCloseItem((com.videogo.home.vewModel.GroupInfoListCloseItemVM) variable);
        }
        else if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.GroupInfoListClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupInfoListCloseItem(@Nullable com.videogo.home.vewModel.GroupInfoListCloseItemVM GroupInfoListCloseItem) {
        // Registering the new view model in slot 0 makes its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, GroupInfoListCloseItem);
        this.mGroupInfoListCloseItem = GroupInfoListCloseItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfoListCloseItem);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, because the presenter is only read
            // inside the click callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot ever registered, so every other id returns false and
                // schedules no rebind.
                return onChangeGroupInfoListCloseItem((com.videogo.home.vewModel.GroupInfoListCloseItemVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGroupInfoListCloseItem(GroupInfoListCloseItemVM GroupInfoListCloseItem, int fieldId) {
        // BR._all means every property may have changed, so the whole view model is marked dirty
        // with 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass, and the change is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShow = false;
        int groupInfoListCloseItemIsShowShowGoneHide = 0;
        com.videogo.home.vewModel.GroupInfoListCloseItemVM groupInfoListCloseItem = mGroupInfoListCloseItem;

        // 0xd is 0x1 | 0x4 | 0x8: a new view model, an isShow change or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model, isShow stays false and the image ends up GONE.
                if (groupInfoListCloseItem != null) {
                    // read groupInfoListCloseItem.isShow
                    isShow = groupInfoListCloseItem.getIsShow();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isShow) {
                        // Bits 0x20 and 0x10 record which branch was taken; nothing later in this
                        // method reads them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // For example, isShow true gives View.VISIBLE, while false or a null view model
                // gives View.GONE, which also removes the image from layout.
                groupInfoListCloseItemIsShowShowGoneHide = ((isShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a pass that includes 0x8, so the one listener object stays
            // attached across later rebinds.
            this.mboundView1.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This uses the same 0xd mask as the computation above, so the value applied here has
            // always just been computed.
            this.mboundView1.setVisibility(groupInfoListCloseItemIsShowShowGoneHide);
        }
    }

    /**
     * Only one callback, id 1, exists, so sourceId is ignored. The presenter is read when the
     * click happens, so the latest one set is used, and the click does nothing while it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter = mClickPresenter;



        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {




            clickPresenter.onCloseGroupListPageClick(callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): groupInfoListCloseItem
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): groupInfoListCloseItem.isShow
        flag 3 (0x8L): null
        flag 4 (0x10L): groupInfoListCloseItem.isShow ? View.VISIBLE : View.GONE
        flag 5 (0x20L): groupInfoListCloseItem.isShow ? View.VISIBLE : View.GONE
    flag mapping end*/
}
