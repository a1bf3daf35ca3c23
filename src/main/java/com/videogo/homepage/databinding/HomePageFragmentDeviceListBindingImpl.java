/*
 * Concrete binding for the device list fragment. It fans three variables (click presenter, status
 * and camera-list header) out to four included child bindings. Setters and change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * pushes only the variables whose bits are set to the children, and finally runs each child's own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner likewise cascade to
 * all four children.
 */
package com.videogo.homepage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.widget.TvRecyclerView;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageFragmentDeviceListBindingImpl extends HomePageFragmentDeviceListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in total; the four included layouts are declared as children of slot
        // 0, the root, and placed in slots 1 to 4 in the listed order (error, empty, loading,
        // header).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"home_page_layout_device_list_error", "home_page_layout_device_list_empty", "home_page_device_list_loading_layout", "home_page_device_list_camera_list_header"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.home_page_layout_device_list_error, R.layout.home_page_layout_device_list_empty, R.layout.home_page_device_list_loading_layout, R.layout.home_page_device_list_camera_list_header});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is the only plain id-mapped view and takes slot 5, after the includes.
        sViewsWithIds.put(R.id.device_list_recycler_view, 5);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public HomePageFragmentDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public HomePageFragmentDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the local field count, matching the field ids 0 to 5 handled in
        // onFieldChange. The slot casts below must match the include order given in the static
        // block.
        super(bindingComponent, root, 6
            , (TvRecyclerView) bindings[5]
            , (HomePageLayoutDeviceListEmptyBinding) bindings[2]
            , (HomePageLayoutDeviceListErrorBinding) bindings[1]
            , (HomePageDeviceListCameraListHeaderBinding) bindings[4]
            , (HomePageDeviceListLoadingLayoutBinding) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits: 0x1 header, 0x2 error, 0x4 loading, 0x8 status, 0x10 empty, 0x20
                // camera-list header, 0x40 click presenter, 0x80 invalidate-all. Each mask in
                // executeBindings includes 0x80, so this one bit makes every variable be pushed
                // again.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, so their own views refresh on the next pass rather
        // than only receiving new variables.
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        loadingLayout.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because executeBindings runs the
        // children's bindings too.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((HomePageClickPresenter) variable);
        }
        else if (BR.status == variableId) {
            setStatus((HomePageDevieListStatusVM) variable);
        }
        else if (BR.cameraListHeader == variableId) {
            setCameraListHeader((DeviceListCameraListHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable HomePageClickPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            // This bit is tested together with 0x80 through the mask 0xc0 in executeBindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable HomePageDevieListStatusVM Status) {
        // Moves this binding's observer from the previous status object to the new one under field
        // id 3, so later changes on it arrive in onFieldChange case 3.
        updateRegistration(3, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setCameraListHeader(@Nullable DeviceListCameraListHeaderVM CameraListHeader) {
        // Field id 5 is used for the header view model; its changes set the same 0x20 bit that
        // this setter sets.
        updateRegistration(5, CameraListHeader);
        this.mCameraListHeader = CameraListHeader;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cameraListHeader);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so lifecycle-aware values inside the included layouts
        // follow the fragment's lifecycle as well.
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0, 1, 2 and 4 are the included bindings, and 3 and 5 are the two view models;
        // an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((HomePageDeviceListCameraListHeaderBinding) object, fieldId);
            case 1 :
                return onChangeErrorLayout((HomePageLayoutDeviceListErrorBinding) object, fieldId);
            case 2 :
                return onChangeLoadingLayout((HomePageDeviceListLoadingLayoutBinding) object, fieldId);
            case 3 :
                return onChangeStatus((HomePageDevieListStatusVM) object, fieldId);
            case 4 :
                return onChangeEmptyLayout((HomePageLayoutDeviceListEmptyBinding) object, fieldId);
            case 5 :
                return onChangeCameraListHeader((DeviceListCameraListHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeaderLayout(HomePageDeviceListCameraListHeaderBinding HeaderLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks a bit and returns true; a change to any
        // single named property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorLayout(HomePageLayoutDeviceListErrorBinding ErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingLayout(HomePageDeviceListLoadingLayoutBinding LoadingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatus(HomePageDevieListStatusVM Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyLayout(HomePageLayoutDeviceListEmptyBinding EmptyLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCameraListHeader(DeviceListCameraListHeaderVM CameraListHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter called while
            // this pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePageClickPresenter clickPresenter = mClickPresenter;
        HomePageDevieListStatusVM status = mStatus;
        DeviceListCameraListHeaderVM cameraListHeader = mCameraListHeader;

        // Example: after setClickPresenter, dirtyFlags is 0x40, and 0x40 & 0xc0 is non-zero, so
        // the presenter is pushed to the empty, error and header children; the loading child never
        // receives it.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.emptyLayout.setClickPresenter(clickPresenter);
            this.errorLayout.setClickPresenter(clickPresenter);
            this.headerLayout.setPresenter(clickPresenter);
        }
        // Tests the status bit 0x8 or invalidate-all 0x80; status is the only variable pushed to
        // all four children.
        if ((dirtyFlags & 0x88L) != 0) {
            this.emptyLayout.setStatus(status);
            this.errorLayout.setStatus(status);
            this.headerLayout.setStatus(status);
            this.loadingLayout.setStatus(status);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.headerLayout.setCameraListHeader(cameraListHeader);
        }
        // The children run after their variables were set above, so their views reflect this
        // pass's values.
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(loadingLayout);
        executeBindingsOn(headerLayout);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
