/*
 * Implements the group list info binding. It hides or shows the close button and its background
 * from GroupListInfoVM.isShowCloseBtn, and applies the list's horizontal margin from
 * listHorizontalMargin. setGroupListInfo registers the VM in observable slot 0. Property changes
 * then arrive in onGroupListInfoChanged, which sets one dirty bit per property, and
 * executeBindings reruns only the updates whose masks match. A click on the close button goes
 * through mCallback3 to _internalCallbackOnClick, which reads the current presenter at click time.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.bindingadapter.HomePageBindingAdapter;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.generated.callback.OnClickListener;

public class ModuleHomePageActivityGroupListInfoBindingImpl extends ModuleHomePageActivityGroupListInfoBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts. Only title_tv is found by id (slot 5); slots 0 to 4
        // come from tagged views in the layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * A single listener with callback id 1, built once in the constructor and attached during the
     * first full refresh.
     */
    @Nullable
    public final View.OnClickListener mCallback3;

    public ModuleHomePageActivityGroupListInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ModuleHomePageActivityGroupListInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means a single observable slot, used for groupListInfo.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (Button) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[5]
            );
        this.gatherBg.setTag(null);
        this.groupListCloseBg.setTag(null);
        this.groupListCloseIv.setTag(null);
        this.groupListRv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // OnClickListener forwards each click to _internalCallbackOnClick on this binding,
        // together with source id 1.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask in executeBindings. It is also the only bit that sets
                // the blurred background and the click listener, so those run only on a full
                // refresh.
                mDirtyFlags = 0x10L;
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
        if (BR.clickPresenter == variableId) {
            setClickPresenter((GroupInfoListClickPresenter) variable);
        }
        else if (BR.groupListInfo == variableId) {
            setGroupListInfo((GroupListInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable GroupInfoListClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // Bit 0x2 is not in any mask in executeBindings. The presenter takes effect because
            // the click callback reads mClickPresenter on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setGroupListInfo(@Nullable GroupListInfoVM GroupListInfo) {
        // Registers before storing, so property changes on the new VM reach onGroupListInfoChanged
        // and the previous VM in slot 0 stops being observed.
        updateRegistration(0, GroupListInfo);
        this.mGroupListInfo = GroupListInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupListInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGroupListInfoChanged((GroupListInfoVM) object, fieldId);
        }
        return false;
    }
    public final boolean onGroupListInfoChanged(GroupListInfoVM GroupListInfo, int fieldId) {
        // BR._all marks the whole VM dirty (0x1). The two named properties each get their own bit,
        // so each update can run alone; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.listHorizontalMargin) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isShowCloseBtn) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int groupListInfoListHorizontalMargin = 0;
        int groupListInfoIsShowCloseBtnViewVISIBLEViewGONE = 0;
        boolean groupListInfoIsShowCloseBtn = false;
        GroupListInfoVM groupListInfo = mGroupListInfo;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, the union of the two masks below.
        if ((dirtyFlags & 0x1dL) != 0) {

                // 0x19 covers a full refresh, a new VM, or an isShowCloseBtn change. For example,
                // a listHorizontalMargin change alone gives 0x4: 0x4 & 0x19 = 0 skips this branch,
                // and 0x4 & 0x15 = 0x4 reapplies only the margin.
                if ((dirtyFlags & 0x19L) != 0) {
                    // A null VM leaves isShowCloseBtn false, so both close views become GONE.
                    if (groupListInfo != null) {
                        // read groupListInfo.isShowCloseBtn
                        groupListInfoIsShowCloseBtn = groupListInfo.getIsShowCloseBtn();
                    }
                    if(groupListInfoIsShowCloseBtn) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    // read (groupListInfo.isShowCloseBtn) ? View.VISIBLE : View.GONE
                    groupListInfoIsShowCloseBtnViewVISIBLEViewGONE = ((groupListInfoIsShowCloseBtn) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    // A null VM leaves the margin at 0.
                    if (groupListInfo != null) {
                        // read groupListInfo.listHorizontalMargin
                        groupListInfoListHorizontalMargin = groupListInfo.getListHorizontalMargin();
                    }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The 25 is passed unchanged to setAiGatherBlurryBg.
            HomePageBindingAdapter.setAiGatherBlurryBg(this.gatherBg, 25);
            this.groupListCloseIv.setOnClickListener(mCallback3);
        }
        // The same mask as the computation, so an uncomputed local (0, which is View.VISIBLE) is
        // never applied.
        if ((dirtyFlags & 0x19L) != 0) {
            this.groupListCloseBg.setVisibility(groupListInfoIsShowCloseBtnViewVISIBLEViewGONE);
            this.groupListCloseIv.setVisibility(groupListInfoIsShowCloseBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With a null VM this applies a margin of 0.
            HomePageBindingAdapter.setlistHorizontalMargin(this.groupListRv, groupListInfoListHorizontalMargin);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        GroupInfoListClickPresenter presenter = mClickPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, the click is ignored.
        if (presenterJavaLangObjectNull) {
            presenter.onCloseGroupListPageClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupListInfo
        flag 1 (0x2L): clickPresenter
        flag 2 (0x4L): groupListInfo.listHorizontalMargin
        flag 3 (0x8L): groupListInfo.isShowCloseBtn
        flag 4 (0x10L): null
        flag 5 (0x20L): groupListInfo.isShowCloseBtn ? View.VISIBLE : View.GONE
        flag 6 (0x40L): groupListInfo.isShowCloseBtn ? View.VISIBLE : View.GONE
    flag mapping end*/
}
