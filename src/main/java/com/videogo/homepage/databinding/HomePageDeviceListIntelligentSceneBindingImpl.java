/*
 * Concrete binding for the intelligent-scene item, whose single mapped view is the FrameLayout.
 * Setting the scene model only stores it: no listener is registered and no dirty bit is set.
 * executeBindings just clears the pending flags, so no view content is driven by the model here.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.BR;

public class HomePageDeviceListIntelligentSceneBindingImpl extends HomePageDeviceListIntelligentSceneBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are neither included layouts nor id-only views, so mapBindings finds the single
        // view by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bit mask of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public HomePageDeviceListIntelligentSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    public HomePageDeviceListIntelligentSceneBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Reserves one observed local field for the scene model. invalidateAll then schedules the
        // first pass.
        super(component, view, 1
            , (android.widget.FrameLayout) bindings[0]
            );
        this.intelligentSceneFl.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. 0x1 is set by a whole-object change on the scene
                // model.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than intelligentScene.
        if (BR.intelligentScene == variableId) {
            setIntelligentScene((com.videogo.home.vewModel.DeviceListIntelligentSceneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntelligentScene(@Nullable com.videogo.home.vewModel.DeviceListIntelligentSceneVM IntelligentScene) {
        // Updates the field only. It neither registers a listener nor requests a rebind, so the
        // views are not refreshed by this call.
        this.mIntelligentScene = IntelligentScene;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIntelligentSceneChange((com.videogo.home.vewModel.DeviceListIntelligentSceneVM) object, fieldId);
        }
        return false;
    }
    public final boolean onIntelligentSceneChange(com.videogo.home.vewModel.DeviceListIntelligentSceneVM IntelligentScene, int fieldId) {
        // Only a BR._all event counts; any other property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
