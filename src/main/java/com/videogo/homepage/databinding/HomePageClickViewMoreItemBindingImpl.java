/*
 * Binds the view-more button. It keeps a bit mask of pending changes and observes the view model,
 * so changes to its isShow property mark the mask; each executeBindings pass then sets the
 * button's visibility and, on a full rebind, its click listener. The bits are 0x1 for the view
 * model object, 0x2 for the presenter, 0x4 for the isShow property and 0x8 for a full invalidate.
 * The presenter feeds no view directly. Clicks go through one shared callback that reads the
 * presenter and view model at click time and forwards both to onClickViewMore.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.homepage.BR;

public class HomePageClickViewMoreItemBindingImpl extends HomePageClickViewMoreItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One listener instance is reused across rebinds; its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public HomePageClickViewMoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one view from the layout; with no included layouts and no id map, index 0 holds
        // the root button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HomePageClickViewMoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[0]
            );
        // Clears the layout tag that was used to find this view during mapping.
        this.viewMoreBtn.setTag(null);
        // Links the root view back to this binding so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; the full-invalidate bit passes
                // every test in executeBindings, so the next pass sets both visibility and
                // listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageClickPresenter) variable);
        }
        else if (BR.clickViewMoreVm == variableId) {
            setClickViewMoreVm((com.videogo.home.vewModel.ClickViewMoreVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // Marks only the presenter bit; 0x2 is in neither the 0xd nor the 0x8 mask, so the
            // following pass changes no view and the new presenter simply takes effect on the next
            // click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setClickViewMoreVm(@Nullable com.videogo.home.vewModel.ClickViewMoreVM ClickViewMoreVm) {
        // Moves observation from any previous view model to this one under local field 0, so its
        // property notifications arrive in onFieldChange.
        updateRegistration(0, ClickViewMoreVm);
        this.mClickViewMoreVm = ClickViewMoreVm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickViewMoreVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClickViewMoreVm((com.videogo.home.vewModel.ClickViewMoreVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeClickViewMoreVm(ClickViewMoreVM ClickViewMoreVm, int fieldId) {
        // The _all id means the whole object changed, so it is treated like a new view model
        // (0x1), while an isShow notification sets 0x4. Both bits fall inside the 0xd mask, so
        // visibility is recomputed. Returning true asks for a rebind; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isShow) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isShow = false;
        int ClickViewMoreVmVISIBLEViewGONE = 0;
        com.videogo.home.vewModel.ClickViewMoreVM clickViewMoreVm = mClickViewMoreVm;

        // Example: after an isShow notification the mask is 0x4; 0x4 & 0xd is nonzero, so
        // visibility is recomputed, while 0x4 & 0x8 is zero, so the listener is not set again.
        if ((dirtyFlags & 0xdL) != 0) {



                // With no view model, isShow stays false and the button ends up GONE.
                if (clickViewMoreVm != null) {
                    // read clickViewMoreVm.isShow
                    isShow = clickViewMoreVm.getIsShow();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isShow) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read clickViewMoreVm.isShow ? View.VISIBLE : View.GONE
                ClickViewMoreVmVISIBLEViewGONE = ((isShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full invalidate, which the constructor triggers, so
        // it is in place from the first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.viewMoreBtn.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.viewMoreBtn.setVisibility(ClickViewMoreVmVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickViewMoreVm
        com.videogo.home.vewModel.ClickViewMoreVM clickViewMoreVm = mClickViewMoreVm;
        // clickPresenter
        com.videogo.home.presenter.HomePageClickPresenter clickPresenter = mClickPresenter;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;



        // A click with no presenter set does nothing; the view model is passed on even when it is
        // null.
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {


            clickPresenter.onClickViewMore(callbackArg_0, clickViewMoreVm);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
