/*
 * Binds a HomePageHeaderVM and a PromptAreaClick presenter to the prompt-area views: the
 * device-use hint, friend invite, network error, message follow and weather views. The setters and
 * the view model's property-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the view-model
 * properties whose bits are set, and pushes the results to the views. The constructor builds five
 * click listeners, each with its own source id. _internalCallbackOnClick routes each tap to the
 * presenter method for that id and does nothing when the presenter is null.
 */
package com.videogo.homepage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.promptarea.PromptAreaClick;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

public class HomePageFragmentPromptAreaBindingImpl extends HomePageFragmentPromptAreaBinding implements com.videogo.homepage.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only msgIv is located by id, into slot 11 of the 12-slot bindings array; the constructor
        // casts the other slots, 0 to 10, from the views that mapBindings collects from the
        // layout.
        sViewsWithIds.put(R.id.msgIv, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView7;

    public HomePageFragmentPromptAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 12-element array; the
        // constructor below relies on the index of each view in it, for example index 2 is
        // deviceUserInfoLl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public HomePageFragmentPromptAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 means one observed object: the view model, registered under local field id 0
        // in setHomePageHeaderVm.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The views' tags are cleared once the array is built, so they do not keep the tags that
        // were used to find them.
        this.deviceUserInfoCloseIv.setTag(null);
        this.deviceUserInfoDescTv.setTag(null);
        this.deviceUserInfoLl.setTag(null);
        this.friendInviteTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.msgFollowLayout.setTag(null);
        this.netErrorTv.setTag(null);
        this.numTv.setTag(null);
        this.weatherRn.setTag(null);
        // Attaching this binding to the root view lets a later lookup on that view return this
        // same instance.
        setRootTag(root);
        // listeners
        mCallback17 = new com.videogo.homepage.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.videogo.homepage.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.videogo.homepage.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.videogo.homepage.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.videogo.homepage.generated.callback.OnClickListener(this, 2);
        // Without this call no bits of the new layout would be set, and the first pass would
        // attach no listeners and fill no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 appears in every mask that executeBindings tests, so on its own it
                // forces every property read, every view update and the listener attachment;
                // assigning it rather than OR-ing it is harmless because it already covers every
                // other bit.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a variable id this layout does not declare; a value of the wrong type for
     * a known id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickPresenter == variableId) {
            setClickPresenter((PromptAreaClick) variable);
        }
        else if (BR.homePageHeaderVm == variableId) {
            setHomePageHeaderVm((HomePageHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is not observed, and its bit 0x2 is outside every mask in executeBindings, so
     * this rebind changes no view; the click handlers read mClickPresenter at the moment of the
     * tap instead.
     */
    public void setClickPresenter(@Nullable PromptAreaClick ClickPresenter) {
        this.mClickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickPresenter);
        super.requestRebind();
    }
    public void setHomePageHeaderVm(@Nullable HomePageHeaderVM HomePageHeaderVm) {
        // Registering under local field id 0 moves the change listener from any previous view
        // model to this one, so its later property changes reach onFieldChange with id 0.
        updateRegistration(0, HomePageHeaderVm);
        this.mHomePageHeaderVm = HomePageHeaderVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homePageHeaderVm);
        // Bit 0x1 is part of every view-model mask, so swapping the view model re-reads every
        // property.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed field; any other id yields false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHomePageHeaderVm((HomePageHeaderVM) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHomePageHeaderVm(HomePageHeaderVM HomePageHeaderVm, int fieldId) {
        // BR._all means the whole object changed, so it gets the same bit as a new view model; a
        // true result tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.reloadWeather) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showDeviceUseInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.contentList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showFriendInvite) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.friendInviteDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showNetError) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.netErrorDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showMsgFollow) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.msgUnread) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Changes to properties this layout does not use return false and trigger nothing.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and then zeroing the bits under the lock means a change that arrives while the
        // views are being updated sets new bits and gets its own pass, instead of being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null texts, false
        // flags and GONE visibilities. For example, a null msgUnread makes TextUtils.isEmpty true,
        // which hides numTv.
        java.lang.String homePageHeaderVmMsgUnread = null;
        boolean textUtilsIsEmptyHomePageHeaderVmMsgUnread = false;
        boolean homePageHeaderVmShowNetError = false;
        com.videogo.model.v3.cloudspace.ContentList homePageHeaderVmContentList = null;
        int homePageHeaderVmMsgUnreadVmsIs = 0;
        boolean homePageHeaderVmReloadWeather = false;
        java.lang.String homePageHeaderVmFriendInviteDesc = null;
        int homePageHeaderVmShowMsgFollowViewGONEViewVISIBLE = 0;
        boolean homePageHeaderVmShowFriendInvite = false;
        boolean homePageHeaderVmShowDeviceUseInfo = false;
        int homePageHeaderVmShowFriendInviteViewVISIBLEViewGONE = 0;
        java.lang.String homePageHeaderVmNetErrorDesc = null;
        int homePageHeaderVmShowNetErrorViewVISIBLEViewGONE = 0;
        boolean homePageHeaderVmShowMsgFollow = false;

        HomePageHeaderVM homePageHeaderVm = mHomePageHeaderVm;
        // 0xffd is every low bit except 0x2, so a pass caused only by a presenter change reads
        // nothing from the view model.
        if ((dirtyFlags & 0xffdL) != 0) {


                // Each read mask combines the view-model bit 0x1, the property's own bit and the
                // invalidate bit 0x800; here 0x811 adds contentList's 0x10.
                if ((dirtyFlags & 0x811L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.contentList
                            homePageHeaderVmContentList = homePageHeaderVm.getContentList();
                        }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.showDeviceUseInfo
                            homePageHeaderVmShowDeviceUseInfo = homePageHeaderVm.isShowDeviceUseInfo();
                        }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.netErrorDesc
                            homePageHeaderVmNetErrorDesc = homePageHeaderVm.getNetErrorDesc();
                        }
                }
                // Both an empty and a null msgUnread give GONE; a value such as "3" gives VISIBLE.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.msgUnread
                            homePageHeaderVmMsgUnread = homePageHeaderVm.getMsgUnread();
                        }


                        // read TextUtils.isEmpty(homePageHeaderVm.msgUnread)
                        textUtilsIsEmptyHomePageHeaderVmMsgUnread = android.text.TextUtils.isEmpty(homePageHeaderVmMsgUnread);
                        if ((dirtyFlags & 0xc01L) != 0) {
                            dirtyFlags |= textUtilsIsEmptyHomePageHeaderVmMsgUnread ? 0x8000L : 0x4000L;
                        }
                        // read TextUtils.isEmpty(homePageHeaderVm.msgUnread) ? View.GONE : View.VISIBLE
                        homePageHeaderVmMsgUnreadVmsIs = ((textUtilsIsEmptyHomePageHeaderVmMsgUnread) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // The value becomes the visibility of mboundView7: true gives VISIBLE and false,
                // including when there is no view model, gives GONE.
                if ((dirtyFlags & 0x881L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.showNetError
                            homePageHeaderVmShowNetError = homePageHeaderVm.isShowNetError();
                        }


                        if ((dirtyFlags & 0x881L) != 0) {
                                // read !homePageHeaderVm.showNetError ? View.GONE : View.VISIBLE
                            dirtyFlags |= homePageHeaderVmShowNetError ? 0x80000L : 0x40000L;
                        }
                        // read homePageHeaderVm.showNetError ? View.VISIBLE : View.GONE
                        homePageHeaderVmShowNetErrorViewVISIBLEViewGONE = ((homePageHeaderVmShowNetError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The flag is read here and handed to loadWeather at the end of the pass; a
                // missing view model passes false.
                if ((dirtyFlags & 0x805L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.reloadWeather
                            homePageHeaderVmReloadWeather = homePageHeaderVm.isReloadWeather();
                        }
                }
                if ((dirtyFlags & 0x841L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.friendInviteDesc
                            homePageHeaderVmFriendInviteDesc = homePageHeaderVm.getFriendInviteDesc();
                        }
                }
                // The value drives the visibility of mboundView5, the friend-invite row, the same
                // way as the other show flags.
                if ((dirtyFlags & 0x821L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.showFriendInvite
                            homePageHeaderVmShowFriendInvite = homePageHeaderVm.isShowFriendInvite();
                        }


                        if ((dirtyFlags & 0x821L) != 0) {
                                // read !homePageHeaderVm.showFriendInvite ? View.GONE : View.VISIBLE
                            dirtyFlags |= homePageHeaderVmShowFriendInvite ? 0x20000L : 0x10000L;
                        }
                        // read homePageHeaderVm.showFriendInvite ? View.VISIBLE : View.GONE
                        homePageHeaderVmShowFriendInviteViewVISIBLEViewGONE = ((homePageHeaderVmShowFriendInvite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The value drives msgFollowLayout's visibility: true gives VISIBLE, false gives
                // GONE.
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (homePageHeaderVm != null) {
                            // read homePageHeaderVm.showMsgFollow
                            homePageHeaderVmShowMsgFollow = homePageHeaderVm.isShowMsgFollow();
                        }


                        if ((dirtyFlags & 0xa01L) != 0) {
                                // read !homePageHeaderVm.showMsgFollow ? View.GONE : View.VISIBLE
                            dirtyFlags |= homePageHeaderVmShowMsgFollow ? 0x2000L : 0x1000L;
                        }
                        // read homePageHeaderVm.showMsgFollow ? View.VISIBLE : View.GONE
                        homePageHeaderVmShowMsgFollowViewGONEViewVISIBLE = ((homePageHeaderVmShowMsgFollow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are attached only on a full invalidation, because they never change after the
        // constructor and look up the presenter when tapped.
        if ((dirtyFlags & 0x800L) != 0) {

            this.deviceUserInfoCloseIv.setOnClickListener(mCallback18);
            this.deviceUserInfoLl.setOnClickListener(mCallback17);
            this.mboundView5.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback20);
            this.msgFollowLayout.setOnClickListener(mCallback21);
        }
        // The adapter receives the raw content list, which is null when there is no view model.
        if ((dirtyFlags & 0x811L) != 0) {

            com.videogo.home.promptarea.PromptAreaBindingAdapter.setDeviceUseInfoHint(this.deviceUserInfoDescTv, homePageHeaderVmContentList);
        }
        // The adapter receives the flag itself, not a View constant, and decides how
        // deviceUserInfoLl is shown.
        if ((dirtyFlags & 0x809L) != 0) {

            com.videogo.home.promptarea.PromptAreaBindingAdapter.promptAreaVisible(this.deviceUserInfoLl, homePageHeaderVmShowDeviceUseInfo);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendInviteTv, homePageHeaderVmFriendInviteDesc);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.mboundView5.setVisibility(homePageHeaderVmShowFriendInviteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.mboundView7.setVisibility(homePageHeaderVmShowNetErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.msgFollowLayout.setVisibility(homePageHeaderVmShowMsgFollowViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.netErrorTv, homePageHeaderVmNetErrorDesc);
        }
        // numTv's text and visibility share one mask, so they are always updated together from the
        // same read.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTv, homePageHeaderVmMsgUnread);
            this.numTv.setVisibility(homePageHeaderVmMsgUnreadVmsIs);
        }
        // Because 0x1 is in the mask, loadWeather also runs when the view model is replaced, not
        // only when reloadWeather changes.
        if ((dirtyFlags & 0x805L) != 0) {

            com.videogo.home.promptarea.PromptAreaBindingAdapter.loadWeather(this.weatherRn, homePageHeaderVmReloadWeather);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id outside 1 to 5 falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // homePageHeaderVm
                HomePageHeaderVM homePageHeaderVm1 = mHomePageHeaderVm;
                // clickPresenter
                PromptAreaClick clickPresenter1 = mClickPresenter;
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull1 = false;
                // homePageHeaderVm != null
                boolean homePageHeaderVmJavaLangObjectNull1 = false;
                // homePageHeaderVm.getDeviceUseInfoUrl()
                java.lang.String homePageHeaderVmGetDeviceUseInfoUrl = null;


                clickPresenterJavaLangObjectNull1 = (clickPresenter1) != (null);
                homePageHeaderVmJavaLangObjectNull1 = (homePageHeaderVm1) != (null);
                // The device-use tap needs both the presenter and the view model, since the URL
                // comes from the view model; if either is null, the tap is ignored.
                if (clickPresenterJavaLangObjectNull1) {
                    if (homePageHeaderVmJavaLangObjectNull1) {


                        homePageHeaderVmGetDeviceUseInfoUrl = homePageHeaderVm1.getDeviceUseInfoUrl();


                        clickPresenter1.onDeviceUseInfoClick(callbackArg_0, homePageHeaderVmGetDeviceUseInfoUrl);
                    }
                }
                break;
            }
            case 2: {
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull1 = false;
                // homePageHeaderVm
                HomePageHeaderVM homePageHeaderVm1 = mHomePageHeaderVm;
                // clickPresenter
                PromptAreaClick clickPresenter1 = mClickPresenter;


                clickPresenterJavaLangObjectNull1 = (clickPresenter1) != (null);
                if (clickPresenterJavaLangObjectNull1) {


                    // Unlike case 1, the close action passes the view model without checking it,
                    // so the presenter can receive null.
                    clickPresenter1.onCloseDeviceUseInfoHint(callbackArg_0, homePageHeaderVm1);
                }
                break;
            }
            case 3: {
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull1 = false;
                // clickPresenter
                PromptAreaClick clickPresenter1 = mClickPresenter;


                clickPresenterJavaLangObjectNull1 = (clickPresenter1) != (null);
                if (clickPresenterJavaLangObjectNull1) {

                    // The friend-invite action receives neither the tapped view nor the view
                    // model.
                    clickPresenter1.onFriendInviteClick();
                }
                break;
            }
            case 4: {
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull2 = false;
                // clickPresenter
                PromptAreaClick clickPresenter2 = mClickPresenter;


                clickPresenterJavaLangObjectNull2 = (clickPresenter2) != (null);
                if (clickPresenterJavaLangObjectNull2) {

                    // Only the tapped view is passed on; a null presenter makes the tap a no-op.
                    clickPresenter2.onNetErrorClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickPresenter != null
                boolean clickPresenterJavaLangObjectNull2 = false;
                // clickPresenter
                PromptAreaClick clickPresenter2 = mClickPresenter;


                clickPresenterJavaLangObjectNull2 = (clickPresenter2) != (null);
                if (clickPresenterJavaLangObjectNull2) {

                    // Only the tapped view is passed on, like the network-error case.
                    clickPresenter2.onMsgFollowClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
