/*
 * Declares the typed handle for the smart device card layout: final references to its views, among
 * them two CardView containers and a RatioRelativeLayout, and two bindable variables, a presenter
 * and the card view model. The static inflate and bind factories route to the data binding runtime
 * with this layout's resource id, and the runtime builds the concrete subclass, which implements
 * the abstract setters and decides how the views follow the view model. Unlike the small camera
 * card there is no included layout binding, so the constructor only stores the views.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.ratioview.RatioRelativeLayout;

public abstract class HomePageDeviceListSmartDeviceCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView homeMpAiCard;
    @NonNull
    public final ImageView homePaAiCardActionBtn;
    @NonNull
    public final ImageView homePaAiCardDeviceIcon;
    @NonNull
    public final View homePaAiCardHightBg;
    @NonNull
    public final TextView homePaAiCardStatus;
    @NonNull
    public final TextView homePaAiCardTv;
    @NonNull
    public final CardView homeRnAiCard;
    @NonNull
    public final RatioRelativeLayout smartDeviceListItemView;
    /**
     * Bindable presenter; assign it through setClickPresenter so the subclass can record the
     * change.
     */
    @Bindable
    public HomePageMiniprogramSmartCardPresenter mClickPresenter;
    /**
     * Bindable card view model; writing this field directly schedules no view update.
     */
    @Bindable
    public DeviceListSmartDeviceCardVM mSmartDevice;

    public HomePageDeviceListSmartDeviceCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView homeMpAiCard, ImageView homePaAiCardActionBtn,
        ImageView homePaAiCardDeviceIcon, View homePaAiCardHightBg, TextView homePaAiCardStatus,
        TextView homePaAiCardTv, CardView homeRnAiCard, RatioRelativeLayout smartDeviceListItemView) {
        // The local field count comes from the concrete subclass and sizes the runtime's table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeMpAiCard = homeMpAiCard;
        this.homePaAiCardActionBtn = homePaAiCardActionBtn;
        this.homePaAiCardDeviceIcon = homePaAiCardDeviceIcon;
        this.homePaAiCardHightBg = homePaAiCardHightBg;
        this.homePaAiCardStatus = homePaAiCardStatus;
        this.homePaAiCardTv = homePaAiCardTv;
        this.homeRnAiCard = homeRnAiCard;
        this.smartDeviceListItemView = smartDeviceListItemView;
    }

    /**
     * Abstract so the generated subclass can mark the change and request a rebind along with
     * storing the value.
     */
    public abstract void setClickPresenter(@Nullable HomePageMiniprogramSmartCardPresenter clickPresenter);

    public abstract void setSmartDevice(@Nullable DeviceListSmartDeviceCardVM smartDevice);

    @Nullable
    public HomePageMiniprogramSmartCardPresenter getClickPresenter() {
        return mClickPresenter;
    }

    @Nullable
    public DeviceListSmartDeviceCardVM getSmartDevice() {
        return mSmartDevice;
    }

    @NonNull
    public static HomePageDeviceListSmartDeviceCardBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil, which is null when none has
        // been installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePageDeviceListSmartDeviceCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params; the returned root is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomePageDeviceListSmartDeviceCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Each inflate variant ends in this call or the one below: the runtime inflates the layout
        // resource and returns the binding created for it, typed as this class.
        return ViewDataBinding.<HomePageDeviceListSmartDeviceCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomePageDeviceListSmartDeviceCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return ViewDataBinding.<HomePageDeviceListSmartDeviceCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_card, null, false, component);
    }

    public static HomePageDeviceListSmartDeviceCardBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePageDeviceListSmartDeviceCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from this layout resource for the cast to this binding type to
        // succeed.
        return (HomePageDeviceListSmartDeviceCardBinding)bind(component, view, R.layout.home_page_device_list_smart_device_card);
    }
}
