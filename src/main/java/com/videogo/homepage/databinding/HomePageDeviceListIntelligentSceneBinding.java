/*
 * Declares the binding for the intelligent-scene list item. It holds the layout's FrameLayout and
 * the bound scene model, and its static methods inflate or attach the
 * home_page_device_list_intelligent_scene layout. The concrete subclass supplies
 * setIntelligentScene and the binding pass.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.vewModel.DeviceListIntelligentSceneVM;
import com.videogo.homepage.R;

public abstract class HomePageDeviceListIntelligentSceneBinding extends ViewDataBinding {
  /**
   * Root container of the layout, taken by the subclass from its mapped view array.
   */
  @NonNull
  public final FrameLayout intelligentSceneFl;

  /**
   * Current scene model, read through getIntelligentScene and written only by the subclass setter.
   */
  @Bindable
  public DeviceListIntelligentSceneVM mIntelligentScene;

  public HomePageDeviceListIntelligentSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout intelligentSceneFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligentSceneFl = intelligentSceneFl;
  }

  /**
   * The subclass decides whether setting the model also observes it or requests a rebind.
   */
  public abstract void setIntelligentScene(@Nullable DeviceListIntelligentSceneVM intelligentScene);

  @Nullable
  public DeviceListIntelligentSceneVM getIntelligentScene() {
    return mIntelligentScene;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but takes an explicit binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListIntelligentSceneBinding>inflateInternal(inflater, R.layout.home_page_device_list_intelligent_scene, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the resulting view is not attached anywhere.
   */
  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListIntelligentSceneBinding>inflateInternal(inflater, R.layout.home_page_device_list_intelligent_scene, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static HomePageDeviceListIntelligentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListIntelligentSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout.
    return (HomePageDeviceListIntelligentSceneBinding)bind(component, view, R.layout.home_page_device_list_intelligent_scene);
  }
}
