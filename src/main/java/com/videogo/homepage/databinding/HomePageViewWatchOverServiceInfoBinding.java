/*
 * Binding base class for the watch-over service info layout. It has left and right columns, each
 * holding a status row, a status description and an ad text. Between them sit a middle FrameLayout
 * and an ImageView named progressBar. Two bindable variables, a click presenter and a service view
 * model, are declared with getters, while their setters are abstract and left to a subclass.
 * Static inflate and bind overloads resolve to the fixed layout resource, using DataBindingUtil's
 * default component when none is given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.watchover.WatchOverServiceClickPresenter;
import com.videogo.home.watchover.WatchOverServiceVM;
import com.videogo.homepage.R;

public abstract class HomePageViewWatchOverServiceInfoBinding extends ViewDataBinding {
  /**
   * Typed as ImageView, not ProgressBar, so callers must treat it as an ImageView.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView watchOverAdLeftTv;

  @NonNull
  public final TextView watchOverAdRightTv;

  /**
   * Left column container that holds watchOverStatusLeftLl, watchOverStatusDescLeftTv and
   * watchOverAdLeftTv according to their names. The nesting itself comes from the layout resource.
   */
  @NonNull
  public final LinearLayout watchOverLeftLl;

  /**
   * Middle section between the two columns; the binding exposes only the FrameLayout itself.
   */
  @NonNull
  public final FrameLayout watchOverMiddleFl;

  @NonNull
  public final LinearLayout watchOverRightLl;

  @NonNull
  public final TextView watchOverStatusDescLeftTv;

  @NonNull
  public final TextView watchOverStatusDescRightTv;

  /**
   * Status row on the left; its text view is watchOverStatusLeftTv.
   */
  @NonNull
  public final LinearLayout watchOverStatusLeftLl;

  @NonNull
  public final TextView watchOverStatusLeftTv;

  /**
   * Right-hand counterpart of watchOverStatusLeftLl, holding watchOverStatusRightTv.
   */
  @NonNull
  public final LinearLayout watchOverStatusRightLl;

  @NonNull
  public final TextView watchOverStatusRightTv;

  /**
   * Read back by getClickPresenter without triggering a rebind. Only the subclass setter can
   * change it in a way that refreshes the layout.
   */
  @Bindable
  public WatchOverServiceClickPresenter mClickPresenter;

  /**
   * The field keeps the Wm spelling used by its setter and getter. The generated setter, getter
   * and variable id all derive from that spelling, so renaming one alone breaks the link.
   */
  @Bindable
  public WatchOverServiceVM mWatchOverServiceWm;

  /**
   * Views are assigned purely by position. Several parameters share the TextView or LinearLayout
   * type, so a caller passing them out of order would compile yet fill the wrong fields.
   */
  public HomePageViewWatchOverServiceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView progressBar, TextView watchOverAdLeftTv,
      TextView watchOverAdRightTv, LinearLayout watchOverLeftLl, FrameLayout watchOverMiddleFl,
      LinearLayout watchOverRightLl, TextView watchOverStatusDescLeftTv,
      TextView watchOverStatusDescRightTv, LinearLayout watchOverStatusLeftLl,
      TextView watchOverStatusLeftTv, LinearLayout watchOverStatusRightLl,
      TextView watchOverStatusRightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.watchOverAdLeftTv = watchOverAdLeftTv;
    this.watchOverAdRightTv = watchOverAdRightTv;
    this.watchOverLeftLl = watchOverLeftLl;
    this.watchOverMiddleFl = watchOverMiddleFl;
    this.watchOverRightLl = watchOverRightLl;
    this.watchOverStatusDescLeftTv = watchOverStatusDescLeftTv;
    this.watchOverStatusDescRightTv = watchOverStatusDescRightTv;
    this.watchOverStatusLeftLl = watchOverStatusLeftLl;
    this.watchOverStatusLeftTv = watchOverStatusLeftTv;
    this.watchOverStatusRightLl = watchOverStatusRightLl;
    this.watchOverStatusRightTv = watchOverStatusRightTv;
  }

  /**
   * Abstract here; a subclass decides how storing the presenter schedules the refresh.
   */
  public abstract void setClickPresenter(
      @Nullable WatchOverServiceClickPresenter clickPresenter);

  @Nullable
  public WatchOverServiceClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  /**
   * Abstract setter for the service view model. A null argument is allowed by its annotation.
   */
  public abstract void setWatchOverServiceWm(@Nullable WatchOverServiceVM watchOverServiceWm);

  @Nullable
  public WatchOverServiceVM getWatchOverServiceWm() {
    return mWatchOverServiceWm;
  }

  @NonNull
  public static HomePageViewWatchOverServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageViewWatchOverServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the watch-over info layout under the given parent, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<HomePageViewWatchOverServiceInfoBinding>inflateInternal(inflater, R.layout.home_page_view_watch_over_service_info, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageViewWatchOverServiceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageViewWatchOverServiceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params must be set by whoever attaches
    // the root.
    return ViewDataBinding.<HomePageViewWatchOverServiceInfoBinding>inflateInternal(inflater, R.layout.home_page_view_watch_over_service_info, null, false, component);
  }

  public static HomePageViewWatchOverServiceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageViewWatchOverServiceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from the watch-over info layout resource.
    return (HomePageViewWatchOverServiceInfoBinding)bind(component, view, R.layout.home_page_view_watch_over_service_info);
  }
}
