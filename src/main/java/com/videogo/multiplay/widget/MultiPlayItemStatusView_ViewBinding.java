/*
 * Wires the status overlays of MultiPlayItemStatusView to its fields by resource id and attaches
 * click handling. The overlays cover loading, encryption, play, limit, offline, failure,
 * power-save, standby, privacy, sleep, connection-limit, low-battery, share-failure, black-list
 * and connect. Every clickable view gets its own debounced listener that forwards the tapped view
 * to target.onStatusClick$oblatix_multiplay_component_release, so one method receives every status
 * tap along with the view that was tapped. Each clickable view is also kept in a field of this
 * binding, so that unbind can remove its listener after nulling the target's fields. The
 * constructors are marked for the UI thread, and unbind works once per instance.
 */
package com.videogo.multiplay.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.mutilplay.R;

public final class MultiPlayItemStatusView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it both to reach the fields and to detect
   * a repeated unbind.
   */
  public MultiPlayItemStatusView target;

  /**
   * The fifteen click fields hold the views that received listeners. The anonymous listeners
   * capture target, so if they stayed on the views, a tap after unbind would still reach its
   * handler. These references let unbind detach them.
   */
  public View encryptClickView;

  public View playClickView;

  public View limitLayoutClickView;

  public View limitBtnClickView;

  public View failureLayoutClickView;

  public View failedClickView;

  public View powerSaveLayoutClickView;

  public View powerSaveBtnClickView;

  public View privacyStatusClickView;

  public View privacyHintClickView;

  public View sleepLayoutClickView;

  public View sleepBtnClickView;

  public View blackListSmallClickView;

  public View blackListBigClickView;

  public View connectClickView;

  /**
   * Uses the status view itself as the search root, so it only succeeds once the view's own
   * children exist, such as after its layout has been inflated into it. Otherwise the first
   * required lookup throws.
   */
  @UiThread
  public MultiPlayItemStatusView_ViewBinding(MultiPlayItemStatusView target) {
    this(target, target);
  }

  /**
   * Throws IllegalStateException at the first id missing from source or view of the wrong class.
   * Fields assigned before that point stay set, and listeners attached before it stay attached.
   */
  @UiThread
  public MultiPlayItemStatusView_ViewBinding(final MultiPlayItemStatusView target, View source) {
    this.target = target;

    // Reused for every clickable id: it holds the found view just long enough to cast it into the
    // target field, save it for unbind and attach the listener.
    View view;
    target.bgView = Utils.findRequiredViewAsType(source, R.id.iv_status_view_bg, "field 'bgView'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    // The description names both the field and the handler, so the exception for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.encrypt_ll, "field 'encryptView' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // castView checks the class of the view already found instead of searching again, and throws
    // if encrypt_ll is not a LinearLayout.
    target.encryptView = Utils.castView(view, R.id.encrypt_ll, "field 'encryptView'", LinearLayout.class);
    encryptClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a rapid double tap calls the handler once. The enabled flag
    // is shared by all such listeners, so a quick tap on a different status view is dropped as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view rather than an id, so the handler can compare v.getId() with
        // values such as R.id.encrypt_ll.
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    // Plain lookups like this one get no listener and no click field, so unbind only nulls them on
    // the target.
    target.encryptImage = Utils.findRequiredViewAsType(source, R.id.encrypt_iv, "field 'encryptImage'", ImageView.class);
    target.playRl = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'playRl'", RelativeLayout.class);
    // play_iv is cast to ImageView, so a layout that swaps it for another widget type fails here.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.playBtn = Utils.castView(view, R.id.play_iv, "field 'playBtn'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_layout, "field 'limitLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.limitLayout = Utils.castView(view, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    limitLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    // limit_btn is stored without a cast, so target.limitBtn takes any View; power_save_btn and
    // sleep_btn below are handled the same way.
    view = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.limitBtn = view;
    limitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'", LinearLayout.class);
    target.simpleOfflineIv = Utils.findRequiredViewAsType(source, R.id.simple_offline_iv, "field 'simpleOfflineIv'", ImageView.class);
    // The failure layout and liveplay_failed_tv below both forward to the same handler, each
    // passing itself as v.
    view = Utils.findRequiredView(source, R.id.failure_layout, "field 'failureLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.failureLayout = Utils.castView(view, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    failureLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    // refreshBtn is only looked up; no listener is set on it here.
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.liveplay_refresh_btn, "field 'refreshBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveplay_failed_tv, "field 'failedTv' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.failedTv = Utils.castView(view, R.id.liveplay_failed_tv, "field 'failedTv'", TextView.class);
    failedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    // Both the power-save layout and its button are clickable, each with its own listener and its
    // own click field.
    view = Utils.findRequiredView(source, R.id.power_save_layout, "field 'powerSaveLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.powerSaveLayout = Utils.castView(view, R.id.power_save_layout, "field 'powerSaveLayout'", LinearLayout.class);
    powerSaveLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_save_btn, "field 'powerSaveBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.powerSaveBtn = view;
    powerSaveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    target.powerSaveHint = Utils.findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'", TextView.class);
    target.standbyLayout = Utils.findRequiredViewAsType(source, R.id.standby_layout, "field 'standbyLayout'", LinearLayout.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.battery_image, "field 'batteryImage'", ImageView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    // Like the failure pair, privacy_status and privacy_tv are separate clickable views that reach
    // the same handler.
    view = Utils.findRequiredView(source, R.id.privacy_status, "field 'privacyStatus' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.privacyStatus = Utils.castView(view, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    privacyStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacyHint' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.privacyHint = Utils.castView(view, R.id.privacy_tv, "field 'privacyHint'", TextView.class);
    privacyHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    target.privacyIv = Utils.findRequiredViewAsType(source, R.id.privacy_iv, "field 'privacyIv'", ImageView.class);
    // The view found under sleep_layout is stored in the field named sleepStatus, and the
    // description string uses that field name so errors match the field rather than the id.
    view = Utils.findRequiredView(source, R.id.sleep_layout, "field 'sleepStatus' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.sleepStatus = Utils.castView(view, R.id.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    sleepLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    target.sleepImage = Utils.findRequiredViewAsType(source, R.id.sleep_iv, "field 'sleepImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sleep_btn, "field 'sleepBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.sleepBtn = view;
    sleepBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    // From here through share_failure_tv every lookup is display-only: the connection-limit,
    // low-battery and share-failure views get no listener.
    target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
    target.playConnectLimitImage = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_iv, "field 'playConnectLimitImage'", ImageView.class);
    target.lowBatteryModeLl = Utils.findRequiredViewAsType(source, R.id.low_battery_mode_ll, "field 'lowBatteryModeLl'", LinearLayout.class);
    target.lowBatteryModeImage = Utils.findRequiredViewAsType(source, R.id.low_battery_mode_iv, "field 'lowBatteryModeImage'", ImageView.class);
    target.shareFailureLayout = Utils.findRequiredViewAsType(source, R.id.share_failure_layout, "field 'shareFailureLayout'", LinearLayout.class);
    target.shareFailIv = Utils.findRequiredViewAsType(source, R.id.share_fail_iv, "field 'shareFailIv'", ImageView.class);
    target.shareFailureTv = Utils.findRequiredViewAsType(source, R.id.share_failure_tv, "field 'shareFailureTv'", TextView.class);
    // The small and big black-list layouts are separate clickable views, each forwarding itself to
    // the handler.
    view = Utils.findRequiredView(source, R.id.ll_black_list_small, "field 'blackListSmall' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.blackListSmall = Utils.castView(view, R.id.ll_black_list_small, "field 'blackListSmall'", LinearLayout.class);
    blackListSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    target.blackListSmallImage = Utils.findRequiredViewAsType(source, R.id.black_list_small_iv, "field 'blackListSmallImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_black_list_big, "field 'blackListBig' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.blackListBig = Utils.castView(view, R.id.ll_black_list_big, "field 'blackListBig'", LinearLayout.class);
    blackListBigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'connectBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // connect_btn has to be a Button. It is the last listener attached, so if this succeeds the
    // whole binding has completed.
    target.connectBtn = Utils.castView(view, R.id.connect_btn, "field 'connectBtn'", Button.class);
    connectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_multiplay_component_release(v);
      }
    });
  }

  @Override
  public void unbind() {
    MultiPlayItemStatusView target = this.target;
    // Guards against a second unbind. Without it, that call would also reach the already-null
    // click fields and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first. The binding's own click fields still hold the same
    // views, so removing the listeners below works even though target no longer references those
    // views.
    target.bgView = null;
    target.loadingLayout = null;
    target.loadingView = null;
    target.loadingText = null;
    target.encryptView = null;
    target.encryptImage = null;
    target.playRl = null;
    target.playBtn = null;
    target.limitLayout = null;
    target.limitBtn = null;
    target.limitTitle = null;
    target.offlineLayout = null;
    target.simpleOfflineIv = null;
    target.failureLayout = null;
    target.refreshBtn = null;
    target.failedTv = null;
    target.powerSaveLayout = null;
    target.powerSaveBtn = null;
    target.powerSaveHint = null;
    target.standbyLayout = null;
    target.batteryImage = null;
    target.batteryStatus = null;
    target.privacyStatus = null;
    target.privacyHint = null;
    target.privacyIv = null;
    target.sleepStatus = null;
    target.sleepImage = null;
    target.sleepBtn = null;
    target.playConnectLimitLayout = null;
    target.playConnectLimitImage = null;
    target.lowBatteryModeLl = null;
    target.lowBatteryModeImage = null;
    target.shareFailureLayout = null;
    target.shareFailIv = null;
    target.shareFailureTv = null;
    target.blackListSmall = null;
    target.blackListSmallImage = null;
    target.blackListBig = null;
    target.connectBtn = null;

    // Clearing each listener breaks the path from the view back to target, so a tap after unbind
    // reaches no handler. Each click field is nulled right after its listener is removed.
    encryptClickView.setOnClickListener(null);
    encryptClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    limitLayoutClickView.setOnClickListener(null);
    limitLayoutClickView = null;
    limitBtnClickView.setOnClickListener(null);
    limitBtnClickView = null;
    failureLayoutClickView.setOnClickListener(null);
    failureLayoutClickView = null;
    failedClickView.setOnClickListener(null);
    failedClickView = null;
    powerSaveLayoutClickView.setOnClickListener(null);
    powerSaveLayoutClickView = null;
    powerSaveBtnClickView.setOnClickListener(null);
    powerSaveBtnClickView = null;
    privacyStatusClickView.setOnClickListener(null);
    privacyStatusClickView = null;
    privacyHintClickView.setOnClickListener(null);
    privacyHintClickView = null;
    sleepLayoutClickView.setOnClickListener(null);
    sleepLayoutClickView = null;
    sleepBtnClickView.setOnClickListener(null);
    sleepBtnClickView = null;
    blackListSmallClickView.setOnClickListener(null);
    blackListSmallClickView = null;
    blackListBigClickView.setOnClickListener(null);
    blackListBigClickView = null;
    connectClickView.setOnClickListener(null);
    connectClickView = null;
  }
}
