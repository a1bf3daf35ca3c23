/*
 * Gives typed access to one AI gather list item: its two cards, icons, status and title texts, a
 * highlight background and the ratio-sized root. It also holds two bindable variables, a click
 * presenter and a DeviceListSmartDeviceCardVM. Instances come from the static inflate or bind
 * methods, which resolve home_page_adapter_ai_gather_list_item and return the concrete subclass
 * that implements both setters. It has no included layouts, so the constructor only stores the
 * views it is given.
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

public abstract class HomePageAdapterAiGatherListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView homeMpAiCard;

  @NonNull
  public final ImageView homePaAiCardActionBtn;

  @NonNull
  public final ImageView homePaAiCardDeviceIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View homePaAiCardHightBg;

  @NonNull
  public final TextView homePaAiCardStatus;

  @NonNull
  public final TextView homePaAiCardTv;

  @NonNull
  public final CardView homeRnAiCard;

  /**
   * The item root is a RatioRelativeLayout, reached like any other bound view.
   */
  @NonNull
  public final RatioRelativeLayout smartDeviceListItemView;

  /**
   * Holds whatever was last passed to setClickPresenter, or null before any call;
   * getClickPresenter returns it unchanged.
   */
  @Bindable
  public HomePageMiniprogramSmartCardPresenter mClickPresenter;

  /**
   * Holds whatever was last passed to setSmartDevice, or null before any call; getSmartDevice
   * returns it as is.
   */
  @Bindable
  public DeviceListSmartDeviceCardVM mSmartDevice;

  public HomePageAdapterAiGatherListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView homeMpAiCard, ImageView homePaAiCardActionBtn,
      ImageView homePaAiCardDeviceIcon, View homePaAiCardHightBg, TextView homePaAiCardStatus,
      TextView homePaAiCardTv, CardView homeRnAiCard, RatioRelativeLayout smartDeviceListItemView) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its observed-object table from
    // it; the views are simply stored.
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
   * Abstract: the concrete binding decides how storing the presenter schedules a rebind of the
   * item views.
   */
  public abstract void setClickPresenter(
      @Nullable HomePageMiniprogramSmartCardPresenter clickPresenter);

  @Nullable
  public HomePageMiniprogramSmartCardPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setSmartDevice(@Nullable DeviceListSmartDeviceCardVM smartDevice);

  @Nullable
  public DeviceListSmartDeviceCardVM getSmartDevice() {
    return mSmartDevice;
  }

  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and defers to the four-argument overload; for list
    // items attachToRoot is typically false, so the adapter can attach the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attachment, so no container layout params are applied
    // during inflation.
    return ViewDataBinding.<HomePageAdapterAiGatherListItemBinding>inflateInternal(inflater, R.layout.home_page_adapter_ai_gather_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageAdapterAiGatherListItemBinding>inflateInternal(inflater, R.layout.home_page_adapter_ai_gather_list_item, root, attachToRoot, component);
  }

  public static HomePageAdapterAiGatherListItemBinding bind(@NonNull View view) {
    // Maps an already inflated item view onto these fields with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageAdapterAiGatherListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build; the cast relies on the
    // view coming from this item layout.
    return (HomePageAdapterAiGatherListItemBinding)bind(component, view, R.layout.home_page_adapter_ai_gather_list_item);
  }
}
