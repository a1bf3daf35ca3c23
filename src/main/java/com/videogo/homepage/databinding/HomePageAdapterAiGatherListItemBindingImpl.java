/*
 * Binds one device-list card to a DeviceListSmartDeviceCardVM and a mini-program click presenter.
 * A bitmask records which inputs changed, so executeBindings rewrites only the views those inputs
 * feed. The setters and onChangeSmartDevice set bits under the object lock and request a rebind.
 * executeBindings then takes and clears the mask, reads each needed getter once, and writes the
 * values into the views. The two click listeners are built in the constructor but attached only in
 * the first bind after invalidateAll. At click time they pass the current model to whichever
 * presenter is set then.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageAdapterAiGatherListItemBindingImpl extends HomePageAdapterAiGatherListItemBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id smart_device_list_item_view goes to slot 10 of the bindings array,
        // which must stay below the count of 11 passed to mapBindings. The constructor hands that
        // slot to the parent as the RatioRelativeLayout.
        sViewsWithIds.put(R.id.smart_device_list_item_view, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * mboundView5 receives warningVisibility and mboundView9 the loading visibility, while the
     * root mboundView0 receives no values.
     */
    @NonNull
    public final android.view.View mboundView5;
    @NonNull
    public final android.widget.FrameLayout mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback27;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4000
     * before any bind. Bit 0x1 marks a new or fully changed smartDevice and 0x2 the
     * clickPresenter. Bits 0x4 to 0x2000 stand for one model property each, in the order
     * onChangeSmartDevice tests them, and 0x4000 marks a full invalidation. All access is under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Listener id 2 routes the action button's clicks to case 2 of _internalCallbackOnClick, and
     * mCallback27 with id 1 serves the mini-program card.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback28;

    /**
     * Finds the 11 views under the root with mapBindings, then delegates to the array constructor.
     */
    public HomePageAdapterAiGatherListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public HomePageAdapterAiGatherListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matters: each cast must match the view type at that index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[10]
            );
        // Clears the binding tags each view carried in the inflated layout, so they no longer mark
        // the view for lookup.
        this.homeMpAiCard.setTag(null);
        this.homePaAiCardActionBtn.setTag(null);
        this.homePaAiCardDeviceIcon.setTag(null);
        this.homePaAiCardHightBg.setTag(null);
        this.homePaAiCardStatus.setTag(null);
        this.homePaAiCardTv.setTag(null);
        this.homeRnAiCard.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding, so that DataBindingUtil can return this binding for
        // the root.
        setRootTag(root);
        // listeners
        mCallback27 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation bit, so the first executeBindings reads every property and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4000 alone is enough: every mask in
                // executeBindings contains 0x4000, so all views are rewritten.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 for the presenter, even though 0x2
            // alone rewrites no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter) variable);
        }
        else if (BR.smartDevice == variableId) {
            setSmartDevice((com.videogo.home.vewModel.DeviceListSmartDeviceCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter ClickPresenter) {
        // Only bit 0x2 is set, and it lies outside every executeBindings mask, so a new presenter
        // changes no view. The click handlers read mClickPresenter when the click happens.
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    @Override
    public void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice) {
        // Registers the model as observable local field 0, so its property notifications arrive in
        // onFieldChange.
        updateRegistration(0, SmartDevice);
        this.mSmartDevice = SmartDevice;
        synchronized(this) {
            // Bit 0x1 is in every per-view mask, so a new model refreshes every view; only the
            // listener attachment is left out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smartDevice);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSmartDevice((com.videogo.home.vewModel.DeviceListSmartDeviceCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the model announced a change to all its properties, so it is treated like a
     * new model with bit 0x1. Each named property sets its own bit and returns true, which
     * schedules a rebind. An unknown property returns false, and nothing is redrawn.
     */
    public final boolean onChangeSmartDevice(com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.miniprogram) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bgViewVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deviceInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cardNameColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.statusInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.cardStatusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.warningVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.switchTint) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.deviceIconLink) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.hasActionBtn) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.actionBtnIconLink) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A change reported while the views are
            // being written then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when the model or a nested object is null. Strings stay null and
        // booleans false. Ints stay 0, which equals View.VISIBLE for the visibility fields and a
        // fully transparent color for the text colors.
        java.lang.String smartDeviceStatusInfo = null;
        int smartDeviceIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String smartDeviceDeviceInfoName = null;
        java.lang.String smartDeviceActionBtnIconLink = null;
        com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
        int smartDeviceSwitchTint = 0;
        java.lang.String smartDeviceDeviceIconLink = null;
        int smartDeviceWarningVisibility = 0;
        int smartDeviceCardNameColor = 0;
        int smartDeviceIsMiniprogramViewGONEViewVISIBLE = 0;
        int smartDeviceIsMiniprogramViewVISIBLEViewGONE = 0;
        boolean smartDeviceIsMiniprogram = false;
        int smartDeviceHasActionBtnViewVISIBLEViewGONE = 0;
        boolean smartDeviceIsLoading = false;
        int smartDeviceBgViewVisibility = 0;
        com.videogo.model.v3.device.DeviceInfo smartDeviceDeviceInfo = null;
        boolean smartDeviceHasActionBtn = false;
        int smartDeviceCardStatusColor = 0;

        // 0x7ffd holds every bit up to 0x4000 except 0x2, so a presenter change alone skips all
        // model reads.
        if ((dirtyFlags & 0x7ffdL) != 0) {


            if ((dirtyFlags & 0x4041L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.statusInfo
                        smartDeviceStatusInfo = smartDevice.getStatusInfo();
                    }
            }
            // When miniprogram is true, homeMpAiCard is shown and homeRnAiCard hidden. When it is
            // false, or the model is null, homeRnAiCard shows and homeMpAiCard is set to GONE.
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.miniprogram
                        smartDeviceIsMiniprogram = smartDevice.isMiniprogram();
                    }
                if((dirtyFlags & 0x4005L) != 0) {
                    if(smartDeviceIsMiniprogram) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read smartDevice.miniprogram ? View.GONE : View.VISIBLE
                    smartDeviceIsMiniprogramViewGONEViewVISIBLE = ((smartDeviceIsMiniprogram) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read smartDevice.miniprogram ? View.VISIBLE : View.GONE
                    smartDeviceIsMiniprogramViewVISIBLEViewGONE = ((smartDeviceIsMiniprogram) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The action button takes its icon from actionBtnIconLink and its visibility from
            // hasActionBtn. Each has its own bit, so either can change without redoing the other.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.actionBtnIconLink
                        smartDeviceActionBtnIconLink = smartDevice.getActionBtnIconLink();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.switchTint
                        smartDeviceSwitchTint = smartDevice.getSwitchTint();
                    }
            }
            // When hasActionBtn is false the button is set to GONE, so it takes no space in the
            // layout.
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.hasActionBtn
                        smartDeviceHasActionBtn = smartDevice.isHasActionBtn();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(smartDeviceHasActionBtn) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read smartDevice.hasActionBtn ? View.VISIBLE : View.GONE
                    smartDeviceHasActionBtnViewVISIBLEViewGONE = ((smartDeviceHasActionBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The title comes from the nested DeviceInfo. A null model or a null DeviceInfo leaves
            // the name null, and that null is passed to setText.
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.deviceInfo
                        smartDeviceDeviceInfo = smartDevice.getDeviceInfo();
                    }


                if (smartDeviceDeviceInfo != null) {
                    // read smartDevice.deviceInfo.name
                    smartDeviceDeviceInfoName = smartDeviceDeviceInfo.getName();
                }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.cardNameColor
                        smartDeviceCardNameColor = smartDevice.getCardNameColor();
                    }
            }
            // bgViewVisibility is applied as a View visibility constant as it stands; it is not
            // converted from a boolean.
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.bgViewVisibility
                        smartDeviceBgViewVisibility = smartDevice.getBgViewVisibility();
                    }
            }
            // When isLoading is true, mboundView9 is shown; when false or with no model, it is set
            // to GONE.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.isLoading
                        smartDeviceIsLoading = smartDevice.isLoading();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(smartDeviceIsLoading) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read smartDevice.isLoading ? View.VISIBLE : View.GONE
                    smartDeviceIsLoadingViewVISIBLEViewGONE = ((smartDeviceIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.cardStatusColor
                        smartDeviceCardStatusColor = smartDevice.getCardStatusColor();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.warningVisibility
                        smartDeviceWarningVisibility = smartDevice.getWarningVisibility();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (smartDevice != null) {
                        // read smartDevice.deviceIconLink
                        smartDeviceDeviceIconLink = smartDevice.getDeviceIconLink();
                    }
            }
        }
        // batch finished
        if ((0x4000L & dirtyFlags) != 0) {

            // Listeners are attached only on a full invalidation, and later model or presenter
            // changes do not attach them again. This works because the handlers look up both
            // fields when the click happens.
            this.homeMpAiCard.setOnClickListener(mCallback27);
            this.homePaAiCardActionBtn.setOnClickListener(mCallback28);
        }
        if ((0x4005L & dirtyFlags) != 0) {

            this.homeMpAiCard.setVisibility(smartDeviceIsMiniprogramViewVISIBLEViewGONE);
            this.homeRnAiCard.setVisibility(smartDeviceIsMiniprogramViewGONEViewVISIBLE);
        }
        if ((0x4801L & dirtyFlags) != 0) {

            this.homePaAiCardActionBtn.setVisibility(smartDeviceHasActionBtnViewVISIBLEViewGONE);
        }
        if ((0x5001L & dirtyFlags) != 0) {

            // Both icons are loaded through DeviceListSmartDeviceCardVH.loadImageUrl, called with
            // the current link even when that link is null.
            com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardActionBtn, smartDeviceActionBtnIconLink);
        }
        if ((0x4201L & dirtyFlags) != 0) {

            // setImageTintList exists only from API 21, so on older builds switchTint is not
            // applied. The int color is wrapped in a single-color ColorStateList.
            if(getBuildSdkInt() >= 21) {

                    this.homePaAiCardDeviceIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(smartDeviceSwitchTint));
            }
        }
        if ((0x4401L & dirtyFlags) != 0) {

            com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardDeviceIcon, smartDeviceDeviceIconLink);
        }
        if ((0x4009L & dirtyFlags) != 0) {

            this.homePaAiCardHightBg.setVisibility(smartDeviceBgViewVisibility);
        }
        if ((0x4041L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardStatus, smartDeviceStatusInfo);
        }
        if ((0x4081L & dirtyFlags) != 0) {

            this.homePaAiCardStatus.setTextColor(smartDeviceCardStatusColor);
        }
        if ((0x4011L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardTv, smartDeviceDeviceInfoName);
        }
        if ((0x4021L & dirtyFlags) != 0) {

            this.homePaAiCardTv.setTextColor(smartDeviceCardNameColor);
        }
        if ((0x4101L & dirtyFlags) != 0) {

            this.mboundView5.setVisibility(smartDeviceWarningVisibility);
        }
        if ((0x6001L & dirtyFlags) != 0) {

            this.mboundView9.setVisibility(smartDeviceIsLoadingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Both fields are read at click time, so the presenter gets the model bound at that
        // moment. With no presenter the click does nothing, but a null model is still passed on.
        switch(sourceId) {
            case 1: {
                    com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDeviceVM = mSmartDevice;
                    com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter ClickPresenterPresenter = mClickPresenter;

                    //fire the mClickPresenter's onMiniprogramCardClick event
                    if ((ClickPresenterPresenter) != (null)) {
                        ClickPresenterPresenter.onMiniprogramCardClick(SmartDeviceVM);
                    }
                break;
            }
            case 2: {
                    com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDeviceVM = mSmartDevice;
                    com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter ClickPresenterPresenter = mClickPresenter;

                    //fire the mClickPresenter's onActionBtnClick event
                    if ((ClickPresenterPresenter) != (null)) {
                        // Unlike case 1, this case passes the clicked view along with the model.
                        ClickPresenterPresenter.onActionBtnClick(callbackArg_0, SmartDeviceVM);
                    }
                break;
            }
        }
    }
}
