/*
 * Binds one smart-device card in the home device list. View-model properties map to bits in
 * mDirtyFlags, and executeBindings turns the set bits into view updates. setSmartDevice registers
 * the view model so each property change arrives through onFieldChange, which sets that property's
 * bit; setClickPresenter only stores the presenter. Each rebind snapshots and clears the flags,
 * re-reads only the properties whose own bit, the view-model bit 0x1 or the full-refresh bit
 * 0x4000 is set, then applies them. Two click listeners route back into _internalCallbackOnClick,
 * which forwards to whichever presenter is held when the click happens.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.homepage.BR;
import com.videogo.homepage.generated.callback.OnClickListener;

public class HomePageDeviceListSmartDeviceCardBindingImpl extends HomePageDeviceListSmartDeviceCardBinding implements OnClickListener.Listener {

    /**
     * Passed to mapBindings; both are null, so no included layouts and no extra id lookups are
     * added to the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView5;
    /**
     * The index 9 view, shown only while the view model reports loading; mboundView5 just above is
     * index 5 and takes warningVisibility. Both are held here and not in the superclass.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    /**
     * Created once in the constructor; the number given to each listener comes back as sourceId, 1
     * for the miniprogram card and 2 for the action button.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;

    public HomePageDeviceListSmartDeviceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, one per bound view; the next constructor casts each slot into
        // a typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HomePageDeviceListSmartDeviceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the smart-device view model,
        // is ever registered.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.videogo.widget.ratioview.RatioRelativeLayout) bindings[0]
            );
        // Each bound view, including the two held locally, has its tag set to null once mapped;
        // setRootTag then marks the root so the binding can be found from it.
        this.homeMpAiCard.setTag(null);
        this.homePaAiCardActionBtn.setTag(null);
        this.homePaAiCardDeviceIcon.setTag(null);
        this.homePaAiCardHightBg.setTag(null);
        this.homePaAiCardStatus.setTag(null);
        this.homePaAiCardTv.setTag(null);
        this.homeRnAiCard.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.smartDeviceListItemView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // Queues the first full bind; the views show nothing from the view model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 is in every mask executeBindings tests, so on
                // its own it forces every property to be re-read and the click listeners to be
                // reattached. mDirtyFlags starts with all bits set, but the constructor's call
                // here overwrites that with 0x4000, and every later read or write of it is under
                // synchronized(this).
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a presenter-only bit that executeBindings
            // turns into no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied; a non-null value of the wrong type fails the cast with
        // ClassCastException.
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

    /**
     * Sets bit 0x2, which no view-update mask includes. The presenter is never drawn and is read
     * only in _internalCallbackOnClick, so a pass with only this bit set touches no view.
     */
    public void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    public void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM SmartDevice) {
        // Registers the new view model in observed slot 0 so its property changes come back
        // through onFieldChange(0, ...). Bit 0x1 is in every property mask, so swapping the view
        // model, even to null, re-reads all properties.
        updateRegistration(0, SmartDevice);
        this.mSmartDevice = SmartDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.smartDevice);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSmartDevice((com.videogo.home.vewModel.DeviceListSmartDeviceCardVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own bit and returns true to request a rebind. BR._all
     * sets 0x1, the same bit as a new view model, so every property is re-read. For example, a
     * cardStatusColor change sets 0x80, which passes only the 0x4081 test, so only the status text
     * color is updated. Unknown ids return false and change nothing.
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
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model is null: null text, false
        // flags, and 0 for ints read directly. As a visibility, 0 equals View.VISIBLE; as a text
        // color, it is fully transparent.
        java.lang.String userSmartDeviceStatusInfo = null;
        boolean userSmartDeviceIsMiniprogram = false;
        int userSmartDeviceIsMiniprogramViewGONEViewVISIBLE = 0;
        com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
        int userSmartDeviceIsMiniprogramViewVISIBLEViewGONE = 0;
        int userSmartDeviceHasActionBtnViewVISIBLEViewGONE = 0;
        java.lang.String userSmartDeviceActionBtnIconLink = null;
        int userSmartDeviceSwitchTint = 0;
        int userSmartDeviceIsLoadingViewVISIBLEViewGONE = 0;
        int userSmartDeviceWarningVisibility = 0;
        java.lang.String userSmartDeviceDeviceIconLink = null;
        int userSmartDeviceCardStatusColor = 0;
        com.videogo.model.v3.device.DeviceInfo userSmartDeviceDeviceInfo = null;
        boolean userSmartDeviceHasActionBtn = false;
        boolean userSmartDeviceIsLoading = false;
        int userSmartDeviceBgViewVisibility = 0;
        java.lang.String userSmartDeviceDeviceInfoName = null;
        int userSmartDeviceCardNameColor = 0;

        // 0x7ffd covers bits 0x1 through 0x4000 except 0x2, so a pass with only the presenter bit
        // skips every read.
        if (((dirtyFlags & 0x7ffdL) != 0)) {


            // Each group reads one property when its own bit, the view-model bit 0x1 or the full
            // bit 0x4000 is set; 0x4041 is that set for statusInfo.
            if (((dirtyFlags & 0x4041L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.statusInfo
                        userSmartDeviceStatusInfo = smartDevice.getStatusInfo();
                    }
            }
            // Both card visibilities come from isMiniprogram and are opposites: true shows
            // homeMpAiCard and hides homeRnAiCard, while false or a null view model does the
            // reverse.
            if (((dirtyFlags & 0x4005L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.isMiniprogram()
                        userSmartDeviceIsMiniprogram = smartDevice.isMiniprogram();
                    }
                if((dirtyFlags & 0x4005L) != 0) {
                    if(userSmartDeviceIsMiniprogram) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read userSmartDevice.isMiniprogram() ? android.view.View.GONE : android.view.View.VISIBLE
                    userSmartDeviceIsMiniprogramViewGONEViewVISIBLE = userSmartDeviceIsMiniprogram ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read userSmartDevice.isMiniprogram() ? android.view.View.VISIBLE : android.view.View.GONE
                    userSmartDeviceIsMiniprogramViewVISIBLEViewGONE = userSmartDeviceIsMiniprogram ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x5001L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.actionBtnIconLink
                        userSmartDeviceActionBtnIconLink = smartDevice.getActionBtnIconLink();
                    }
            }
            if (((dirtyFlags & 0x4201L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.switchTint
                        userSmartDeviceSwitchTint = smartDevice.getSwitchTint();
                    }
            }
            // hasActionBtn false, or no view model, hides the action button with GONE.
            if (((dirtyFlags & 0x4801L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.hasActionBtn
                        userSmartDeviceHasActionBtn = smartDevice.isHasActionBtn();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(userSmartDeviceHasActionBtn) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read userSmartDevice.hasActionBtn ? android.view.View.VISIBLE : android.view.View.GONE
                    userSmartDeviceHasActionBtnViewVISIBLEViewGONE = userSmartDeviceHasActionBtn ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The name is read through deviceInfo, so a deviceInfo change (0x10) or a new view
            // model refreshes it; a null view model or a null deviceInfo leaves the name null.
            if (((dirtyFlags & 0x4011L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.deviceInfo
                        userSmartDeviceDeviceInfo = smartDevice.getDeviceInfo();
                    }


                    if (userSmartDeviceDeviceInfo != null) {
                        // read userSmartDevice.deviceInfo.name
                        userSmartDeviceDeviceInfoName = userSmartDeviceDeviceInfo.getName();
                    }
            }
            if (((dirtyFlags & 0x4021L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.cardNameColor
                        userSmartDeviceCardNameColor = smartDevice.getCardNameColor();
                    }
            }
            if (((dirtyFlags & 0x4009L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.bgViewVisibility
                        userSmartDeviceBgViewVisibility = smartDevice.getBgViewVisibility();
                    }
            }
            // Bit 0x2000 (loading) drives the frame at index 9: it is visible while loading and
            // GONE otherwise.
            if (((dirtyFlags & 0x6001L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.isLoading()
                        userSmartDeviceIsLoading = smartDevice.isLoading();
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(userSmartDeviceIsLoading) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read userSmartDevice.isLoading() ? android.view.View.VISIBLE : android.view.View.GONE
                    userSmartDeviceIsLoadingViewVISIBLEViewGONE = userSmartDeviceIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x4081L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.cardStatusColor
                        userSmartDeviceCardStatusColor = smartDevice.getCardStatusColor();
                    }
            }
            if (((dirtyFlags & 0x4101L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.warningVisibility
                        userSmartDeviceWarningVisibility = smartDevice.getWarningVisibility();
                    }
            }
            if (((dirtyFlags & 0x4401L) != 0)) {

                    if (smartDevice != null) {
                        // read userSmartDevice.deviceIconLink
                        userSmartDeviceDeviceIconLink = smartDevice.getDeviceIconLink();
                    }
            }
        }
        // Listeners are attached only on a full pass, which invalidateAll requests from the
        // constructor; later property changes never reattach them.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.homeMpAiCard.setOnClickListener(mCallback10);
            this.homePaAiCardActionBtn.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            this.homeMpAiCard.setVisibility(userSmartDeviceIsMiniprogramViewVISIBLEViewGONE);
            this.homeRnAiCard.setVisibility(userSmartDeviceIsMiniprogramViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.homePaAiCardActionBtn.setVisibility(userSmartDeviceHasActionBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

                // The icon link, possibly null, is handed with the button to the view holder's
                // static loadImageUrl.
                com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardActionBtn, userSmartDeviceActionBtnIconLink);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            // setImageTintList exists only from API 21, so the tint is skipped on older devices;
            // the int color is wrapped as a single-color ColorStateList.
            if(getBuildSdkInt() >= 21) {
                this.homePaAiCardDeviceIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(userSmartDeviceSwitchTint));
            }
        }
        if ((dirtyFlags & 0x4401L) != 0) {

                com.videogo.home.viewholder.DeviceListSmartDeviceCardVH.loadImageUrl(this.homePaAiCardDeviceIcon, userSmartDeviceDeviceIconLink);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            this.homePaAiCardHightBg.setVisibility(userSmartDeviceBgViewVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardStatus, userSmartDeviceStatusInfo);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.homePaAiCardStatus.setTextColor(userSmartDeviceCardStatusColor);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePaAiCardTv, userSmartDeviceDeviceInfoName);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.homePaAiCardTv.setTextColor(userSmartDeviceCardNameColor);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            // warningVisibility is applied as given, so the view model must hold a View visibility
            // constant.
            this.mboundView5.setVisibility(userSmartDeviceWarningVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.mboundView9.setVisibility(userSmartDeviceIsLoadingViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is the number given to each listener in the constructor. Both cases read the
     * current presenter and view model at click time and do nothing when no presenter is set; the
     * view model is passed on even when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // MiniProgram ai 卡片

                com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
                        com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter = mClickPresenter;


                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    clickPresenter.onMiniprogramCardClick(smartDevice);
                }
                break;
            }
            case 2: {
                // ai 卡片 actionBtn

                com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice = mSmartDevice;
                        com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter = mClickPresenter;


                boolean clickPresenterJavaLangObjectNull = false;



                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {




                    clickPresenter.onActionBtnClick(callbackArg_0, smartDevice);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
