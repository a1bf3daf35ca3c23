/*
 * Declares the typed handle for the small camera card layout: final references to the layout's
 * views, including the nested status layout's own binding, plus two bindable variables, a click
 * presenter and the card's view model. Every static inflate and bind factory ends in the data
 * binding runtime with this layout's resource id, and the runtime builds the concrete subclass,
 * which implements the two abstract setters and decides when views refresh. Callers inflate or
 * bind first, then assign variables through the setters rather than writing the m-prefixed fields,
 * since writing a field alone schedules nothing.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RoundImageView;
import com.videogo.widget.loading.LoadingView;

public abstract class HomePageDeviceListSmallCameraCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cameraCard;
    @NonNull
    public final LinearLayout cameraCardLayout;
    @NonNull
    public final LoadingView cameraCardRefreshCoverLayout;
    @NonNull
    public final TextView cameraNameTv;
    @NonNull
    public final RoundImageView cameraPic;
    @NonNull
    public final View cameraPicAboveLine;
    @NonNull
    public final View cameraPicBelowLine;
    @Bindable
    public HomePageClickPresenter mClickPresenter;
    @Bindable
    public DeviceListSmallCameraCardVM mSmallCamera;
    @NonNull
    public final HomePageSmallCameraCardStatusLayoutBinding smallVideoStatusLayout;

    public HomePageDeviceListSmallCameraCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cameraCard, LinearLayout cameraCardLayout,
        LoadingView cameraCardRefreshCoverLayout, TextView cameraNameTv,
        RoundImageView cameraPic, View cameraPicAboveLine, View cameraPicBelowLine,
        HomePageSmallCameraCardStatusLayoutBinding smallVideoStatusLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraCard = cameraCard;
        this.cameraCardLayout = cameraCardLayout;
        this.cameraCardRefreshCoverLayout = cameraCardRefreshCoverLayout;
        this.cameraNameTv = cameraNameTv;
        this.cameraPic = cameraPic;
        this.cameraPicAboveLine = cameraPicAboveLine;
        this.cameraPicBelowLine = cameraPicBelowLine;
        this.smallVideoStatusLayout = smallVideoStatusLayout;
        // Marks the included status binding as contained in this one, so it is handled as this
        // binding's child rather than as a standalone binding.
        setContainedBinding(this.smallVideoStatusLayout);
    }

    /**
     * Abstract so the generated subclass can set its dirty bit and request a rebind along with
     * storing the value.
     */
    public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

    public abstract void setSmallCamera(@Nullable DeviceListSmallCameraCardVM smallCamera);

    @Nullable
    public HomePageClickPresenter getClickPresenter() {
        return mClickPresenter;
    }

    @Nullable
    public DeviceListSmallCameraCardVM getSmallCamera() {
        return mSmallCamera;
    }

    @NonNull
    public static HomePageDeviceListSmallCameraCardBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil, which is null when none has
        // been installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomePageDeviceListSmallCameraCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params; the returned root is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomePageDeviceListSmallCameraCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Each inflate variant ends in this call or the one below: the runtime inflates the layout
        // resource and returns the binding created for it, typed as this class.
        return ViewDataBinding.<HomePageDeviceListSmallCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_small_camera_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomePageDeviceListSmallCameraCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return ViewDataBinding.<HomePageDeviceListSmallCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_small_camera_card, null, false, component);
    }

    public static HomePageDeviceListSmallCameraCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePageDeviceListSmallCameraCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must come from this layout resource for the cast to this binding type to
        // succeed.
        return (HomePageDeviceListSmallCameraCardBinding)bind(component, view, R.layout.home_page_device_list_small_camera_card);
    }
}
