/*
 * Binds a TextMoreVM to a clickable root LinearLayout and its single TextView, and forwards clicks
 * to a SearchResourcePresenter. Setters and model property changes set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings snapshots and clears the bits, then reads the title
 * and color only when their bits call for it. Bit layout: 0x1 model replaced, 0x2 presenter, 0x4
 * color, 0x8 title, 0x10 full refresh.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;

public class HomePageItemTextMoreBindingImpl extends HomePageItemTextMoreBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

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
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback12;

    public HomePageItemTextMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 the TextView that shows the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomePageItemTextMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        // The click callback (source id 1) exists before invalidateAll, so the first pass has a
        // listener to attach to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x10 instead of ORing it; every mask in executeBindings contains 0x10, so one
        // full pass rereads title and color and attaches the listener.
        synchronized(this) {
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

    /**
     * Returns false, with no state changed, for any BR id other than presenter and textMore.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.videogo.home.presenter.SearchResourcePresenter) variable);
        }
        else if (BR.textMore == variableId) {
            setTextMore((com.videogo.home.vewModel.TextMoreVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is outside every mask in executeBindings, so no view is rewritten; the click handler
     * reads mPresenter when the click happens.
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
    public void setTextMore(@Nullable com.videogo.home.vewModel.TextMoreVM TextMore) {
        // Moves observation slot 0 to the new model so later property notifications come from it
        // rather than from the replaced one.
        updateRegistration(0, TextMore);
        this.mTextMore = TextMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textMore);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextMore((com.videogo.home.vewModel.TextMoreVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all is treated like a model swap (0x1), which rereads both properties; color and title
     * each mark only their own bit, and unknown ids return false.
     */
    public final boolean onChangeTextMore(com.videogo.home.vewModel.TextMoreVM TextMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.color) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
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
        java.lang.String textMoreTitle = null;
        int color = 0;
        com.videogo.home.vewModel.TextMoreVM textMore = mTextMore;

        // 0x1d leaves out only 0x2: the title is read under 0x19 (swap, title, full refresh) and
        // the color under 0x15 (swap, color, full refresh).
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (textMore != null) {
                    // read textMore.title
                    textMoreTitle = textMore.getTitle();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                // For a null model color stays 0, which setTextColor treats as fully transparent,
                // and the title stays null.
                if (textMore != null) {
                    // read textMore.color
                    color = textMore.getColor();
                }
            }
        }
        // The listener is attached only on a full refresh; it forwards to the presenter current at
        // click time, so it never needs replacing.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setTextColor(color);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textMoreTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.videogo.home.presenter.SearchResourcePresenter presenter = mPresenter;
        // textMore
        com.videogo.home.vewModel.TextMoreVM textMore = mTextMore;



        // A missing presenter drops the click, while a null textMore is still passed to
        // onSearchMoreClick.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onSearchMoreClick(callbackArg_0, textMore);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
