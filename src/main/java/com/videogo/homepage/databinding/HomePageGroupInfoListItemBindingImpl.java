/*
 * Binds the group list item layout to a GroupInfoListItemVM and a click presenter. The layout has
 * a RatioRelativeLayout root, a background image, an icon, a name label and a more button. Each
 * observed property of the view model sets its own dirty bit. executeBindings reads only the
 * properties whose bits are set and applies them through HomePageBindingAdapter helpers, color
 * resources and TextViewBindingAdapter. A click on the row and a click on the more button each go
 * through their own callback id to the presenter, together with the current view model. The
 * constructor's invalidateAll sets bit 0x80, which is part of every update mask, so the first pass
 * applies everything.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.widget.ratioview.RatioRelativeLayout;

public class HomePageGroupInfoListItemBindingImpl extends HomePageGroupInfoListItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags, see the flag mapping at the end of the class
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RatioRelativeLayout mboundView0;

    // OnClickListener callbacks
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    public HomePageGroupInfoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers index 0 for the root, 1 for addGroupBg, 2 for groupIcn, 3 for
        // groupName (a TextView) and 4 for groupMoreIv (a Button). The constructor's argument
        // order differs from this index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HomePageGroupInfoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 0, the view model, is observed; the presenter is not.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.addGroupBg.setTag(null);
        this.groupIcn.setTag(null);
        this.groupMoreIv.setTag(null);
        this.groupName.setTag(null);
        this.mboundView0 = (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // Must follow the callback creation, since the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is included in 0xfd, 0x91, 0xa1, 0xc1, 0x8d and 0x80, so this one bit
                // reruns every update.
                mDirtyFlags = 0x80L;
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
        if (BR.groupInfo == variableId) {
            setGroupInfo((com.videogo.home.vewModel.GroupInfoListItemVM) variable);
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
    public void setGroupInfo(@Nullable com.videogo.home.vewModel.GroupInfoListItemVM GroupInfo) {
        // Registering in slot 0 routes the view model's property changes to onChangeGroupInfo.
        updateRegistration(0, GroupInfo);
        this.mGroupInfo = GroupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupInfo);
        super.requestRebind();
    }
    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // 0x2 appears in no executeBindings mask; the presenter matters only when a click
            // happens, and it is read then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupInfo((com.videogo.home.vewModel.GroupInfoListItemVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGroupInfo(GroupInfoListItemVM GroupInfo, int fieldId) {
        // _all sets 0x1, and every property mask includes 0x1, so all properties are read again.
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
        else if (fieldId == BR.isCurrentGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.groupIcn) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.groupName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties this layout does not display return false and schedule no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during this pass are left for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float groupInfoHeight = 0f;
        int groupMoreIvAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack = 0;
        int groupNameAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack = 0;
        float groupInfoWidth = 0f;
        boolean groupInfoIsCurrentGroup = false;
        java.lang.String groupInfoGroupName = null;
        java.lang.String groupInfoGroupIcn = null;
        com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;

        // 0xfd is every bit except 0x2 (the presenter), so any view model change enters this
        // block.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x91 is 0x80 | 0x10 | 0x1: a full pass, an isCurrentGroup change or a new view
            // model.
            if ((dirtyFlags & 0x91L) != 0) {

                    // A null view model leaves isCurrentGroup false, so the black colors are
                    // chosen. The icon and name stay null and the width and height stay 0f.
                    if (groupInfo != null) {
                        // read groupInfo.isCurrentGroup
                        groupInfoIsCurrentGroup = groupInfo.getIsCurrentGroup();
                    }
                // The bits 0x100 to 0x800 only record which branch was taken. The colors then
                // resolve to R.color.white for the current group and R.color.black otherwise, for
                // both the more button and the name.
                if((dirtyFlags & 0x91L) != 0) {
                    if(groupInfoIsCurrentGroup) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read groupInfo.isCurrentGroup ? @color/white : @color/black
                    groupMoreIvAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack = ViewDataBinding.getColorFromResource(groupMoreIv, ((groupInfoIsCurrentGroup) ? (R.color.white) : (R.color.black)));
                    // read groupInfo.isCurrentGroup ? @color/white : @color/black
                    groupNameAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack = ViewDataBinding.getColorFromResource(groupName, ((groupInfoIsCurrentGroup) ? (R.color.white) : (R.color.black)));
            }
            // 0xa1 is 0x80 | 0x20 | 0x1, the icon's mask.
            if((dirtyFlags & 0xa1L) != 0) {

                    if (groupInfo != null) {
                        // read groupInfo.groupIcn
                        groupInfoGroupIcn = groupInfo.getGroupIcn();
                    }
            }
            // 0xc1 is 0x80 | 0x40 | 0x1, the name's mask.
            if((dirtyFlags & 0xc1L) != 0) {

                    if (groupInfo != null) {
                        // read groupInfo.groupName
                        groupInfoGroupName = groupInfo.getGroupName();
                    }
            }
            // 0x8d is 0x80 | 0x8 | 0x4 | 0x1. Width and height are always read together, so
            // setRatio never gets a stale half.
            if((dirtyFlags & 0x8dL) != 0) {

                    if (groupInfo != null) {
                        // read groupInfo.width
                        groupInfoWidth = groupInfo.getWidth();
                        // read groupInfo.height
                        groupInfoHeight = groupInfo.getHeight();
                    }
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The background and both text colors share the 0x91 mask, so they always change
            // together when isCurrentGroup changes.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadGroupInfoBg(this.addGroupBg, groupInfoIsCurrentGroup);
            this.groupMoreIv.setTextColor(groupMoreIvAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack);
            this.groupName.setTextColor(groupNameAndroidColorGroupInfoIsCurrentGroupColorWhiteColorBlack);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The icon value is passed to HomePageBindingAdapter.loadImageByLocal unchanged, which
            // may be null when there is no view model.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.loadImageByLocal(this.groupIcn, groupInfoGroupIcn);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Both listeners are attached only on a 0x80 pass and stay in place afterwards.
            this.groupMoreIv.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, groupInfoGroupName);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            // A null view model passes 0f for both width and height.
            com.videogo.home.bindingadapter.HomePageBindingAdapter.setRatio(this.mboundView0, groupInfoWidth, groupInfoHeight);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches read mGroupInfo and mClickPresenter when the click happens, so they act on
        // the latest values set, and both do nothing while the presenter is null.
        switch(sourceId) {
            case 2: {
                // groupInfo
                com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;
                // clickPresenter
                com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    // A more button click goes to onEditGroupClick with the clicked view and the
                    // current view model, which may be null.
                    clickPresenter.onEditGroupClick(callbackArg_0, groupInfo);
                }
                break;
            }
            case 1: {
                // groupInfo
                com.videogo.home.vewModel.GroupInfoListItemVM groupInfo = mGroupInfo;
                // clickPresenter
                com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    // A row click goes to onGroupInfoClick with the root view and the current view
                    // model.
                    clickPresenter.onGroupInfoClick(callbackArg_0, groupInfo);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): groupInfo
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): groupInfo.height
        flag 3 (0x8L): groupInfo.width
        flag 4 (0x10L): groupInfo.isCurrentGroup
        flag 5 (0x20L): groupInfo.groupIcn
        flag 6 (0x40L): groupInfo.groupName
        flag 7 (0x80L): null
        flag 8 (0x100L): groupInfo.isCurrentGroup ? @color/white : @color/black
        flag 9 (0x200L): groupInfo.isCurrentGroup ? @color/white : @color/black
        flag 10 (0x400L): groupInfo.isCurrentGroup ? @color/white : @color/black
        flag 11 (0x800L): groupInfo.isCurrentGroup ? @color/white : @color/black
    flag mapping end*/
}
