/*
 * Binds the root TextView to a TextTitleVM, showing the model's title as its text and the model's
 * color as its text color. Setting the model, or a change notification from it, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and writes only the values they cover. Bit 0 stands for a new or wholly changed model, bit
 * 1 for color, bit 2 for title and bit 3 for a full refresh.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;

public class HomePageItemTextTitleBindingImpl extends HomePageItemTextTitleBinding {

    /**
     * Both are null: the layout has no included layouts and no views with ids, so mapBindings
     * fills only index 0, the root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView mboundView0;

    public HomePageItemTextTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the size of the view array mapBindings returns; index 0 is the root TextView read
        // back in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public HomePageItemTextTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the TextTitleVM registered in
        // setTextTitle.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both color and title, even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x8 lies inside both masks 0xb and 0xd, so it already
                // covers every pending bit it replaces.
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
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.textTitle == variableId) {
            setTextTitle((com.videogo.home.vewModel.TextTitleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable com.videogo.home.vewModel.TextTitleVM TextTitle) {
        // Observes the new model in slot 0, so its property changes arrive through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, TextTitle);
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // Bit 0 is in both masks, so a new model makes executeBindings re-read title and
            // color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textTitle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextTitleFieldChanged((com.videogo.home.vewModel.TextTitleVM) object, fieldId);
        }
        return false;
    }
    public final boolean onTextTitleFieldChanged(com.videogo.home.vewModel.TextTitleVM TextTitle, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a new model; a true
        // result tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.color) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to other properties of the model touch nothing in this layout and cause no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitleTitle = null;
        int textTitleColor = 0;
        com.videogo.home.vewModel.TextTitleVM textTitle = mTextTitle;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3. A color-only change (0x2 & 0xd = 0) skips reading and
            // writing the title.
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null model the title stays null and the color stays 0, a fully
                // transparent color int.
                if (textTitle != null) {
                    // read textTitle.title
                    textTitleTitle = textTitle.getTitle();
                }
            }
            // 0xb is bits 0, 1 and 3; a title-only change (0x4 & 0xb = 0) leaves the text color
            // untouched.
            if ((dirtyFlags & 0xbL) != 0) {

                if (textTitle != null) {
                    // read textTitle.color
                    textTitleColor = textTitle.getColor();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView0.setTextColor(textTitleColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, textTitleTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textTitle
        flag 1 (0x2L): textTitle.color
        flag 2 (0x4L): textTitle.title
        flag 3 (0x8L): null
    flag mapping end*/
}
