/*
 * Binds the child views of PlayItemStatusView used by its status overlay (loading, encryption,
 * offline, failure, power-save, standby, privacy, sleep, connection-limit and share-failure
 * widgets) to that view's fields, and wires fourteen of them to one shared click handler. The
 * constructor runs on the UI thread once the layout exists, because each lookup throws when an id
 * is missing or has the wrong type. unbind undoes the work: it clears the target's fields, then
 * removes the listeners from the stored clickable views, and a second call throws.
 */
package com.videogo.liveplay.widget;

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

import com.airbnb.lottie.LottieAnimationView;
import com.videogo.liveplay.R;

public final class PlayItemStatusView_ViewBinding implements Unbinder {
  /**
   * The view being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  public PlayItemStatusView target;

  /**
   * Raw View references to each clickable child, kept only so that unbind can detach the listener
   * set on it; the target's typed fields are cleared separately.
   */
  public View decryptBtnView;

  public View playBtnView;

  public View offlineHelpView;

  public View offlineNoticeView;

  public View failureRetryView;

  public View failureHelpView;

  public View powerSaveStopView;

  public View powerSaveContinueView;

  public View privacyCancelView;

  public View deviceWakeUpView;

  public View playConnectLimitBtnView;

  public View playCancelLimitBtnView;

  public View playLimitGetMoreBtnView;

  public View limitBtnView;

  @UiThread
  public PlayItemStatusView_ViewBinding(PlayItemStatusView target) {
    // Uses the status view itself as the root to search, so every id below must lie inside its own
    // inflated hierarchy.
    this(target, target);
  }

  @UiThread
  public PlayItemStatusView_ViewBinding(final PlayItemStatusView target, View source) {
    this.target = target;

    // Reused for each clickable child: the same untyped view is cast into the target field and
    // also kept in this binding's own field for later listener removal.
    View view;
    target.bgView = Utils.findRequiredViewAsType(source, R.id.iv_status_view_bg, "field 'bgView'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.encryptView = Utils.findRequiredViewAsType(source, R.id.encrypt_ll, "field 'encryptView'", LinearLayout.class);
    // Clickable children are first found untyped, since one reference is both cast for the field
    // and given a listener; the description names both the field and the handler, so a failure
    // message points to both uses.
    view = Utils.findRequiredView(source, R.id.decrypt_btn, "field 'decryptBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.decryptBtn = Utils.castView(view, R.id.decrypt_btn, "field 'decryptBtn'", TextView.class);
    decryptBtnView = view;
    // The debouncing listener ignores clicks that follow the previous one too quickly, so a rapid
    // double tap reaches the handler once; every button here routes to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the shared handler can branch on its id.
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    // Plain containers and labels are only looked up and cast; they get no listener and have no
    // entry among this class's View fields.
    target.playRl = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'playRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.playBtn = Utils.castView(view, R.id.play_iv, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'", LinearLayout.class);
    target.simpleOfflineIv = Utils.findRequiredViewAsType(source, R.id.simple_offline_iv, "field 'simpleOfflineIv'", ImageView.class);
    target.offlineTime = Utils.findRequiredViewAsType(source, R.id.offline_time, "field 'offlineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_help, "field 'offlineHelp' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.offlineHelp = Utils.castView(view, R.id.offline_help, "field 'offlineHelp'", Button.class);
    offlineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_notice, "field 'offlineNotice' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.offlineNotice = Utils.castView(view, R.id.offline_notice, "field 'offlineNotice'", Button.class);
    offlineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fail_retry, "field 'failureRetry' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.failureRetry = Utils.castView(view, R.id.fail_retry, "field 'failureRetry'", Button.class);
    failureRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure_tv, "field 'failure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_help, "field 'failureHelp' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.failureHelp = Utils.castView(view, R.id.failure_help, "field 'failureHelp'", Button.class);
    failureHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.powerSaveLayout = Utils.findRequiredViewAsType(source, R.id.power_save_layout, "field 'powerSaveLayout'", RelativeLayout.class);
    target.powerSaveHint = Utils.findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'powerSaveStop' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.powerSaveStop = Utils.castView(view, R.id.stop_btn, "field 'powerSaveStop'", Button.class);
    powerSaveStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'powerSaveContinue' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.powerSaveContinue = Utils.castView(view, R.id.continue_btn, "field 'powerSaveContinue'", Button.class);
    powerSaveContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.standbyLayout = Utils.findRequiredViewAsType(source, R.id.standby_layout, "field 'standbyLayout'", LinearLayout.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    target.privacyStatus = Utils.findRequiredViewAsType(source, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    target.privacyHint = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_privacy, "field 'privacyCancel' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.privacyCancel = Utils.castView(view, R.id.tv_cancel_privacy, "field 'privacyCancel'", TextView.class);
    privacyCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_wake_up, "field 'deviceWakeUp' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.deviceWakeUp = Utils.castView(view, R.id.device_wake_up, "field 'deviceWakeUp'", Button.class);
    deviceWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.playConnectLimitBtn = Utils.castView(view, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn'", Button.class);
    playConnectLimitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_cancel_btn, "field 'playCancelLimitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.playCancelLimitBtn = Utils.castView(view, R.id.limit_cancel_btn, "field 'playCancelLimitBtn'", Button.class);
    playCancelLimitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_get_more_btn, "field 'playLimitGetMoreBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.playLimitGetMoreBtn = Utils.castView(view, R.id.limit_get_more_btn, "field 'playLimitGetMoreBtn'", Button.class);
    playLimitGetMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
    // Each lookup searches source on its own, so the order of bindings does not affect which view
    // a field receives.
    target.playConnectLimit = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_tv, "field 'playConnectLimit'", TextView.class);
    target.lowBatteryModeLl = Utils.findRequiredViewAsType(source, R.id.low_battery_mode_ll, "field 'lowBatteryModeLl'", LinearLayout.class);
    target.shareFailureLayout = Utils.findRequiredViewAsType(source, R.id.share_failure_layout, "field 'shareFailureLayout'", LinearLayout.class);
    target.shareFailureTv = Utils.findRequiredViewAsType(source, R.id.share_failure_tv, "field 'shareFailureTv'", TextView.class);
    // limitBtn is the last clickable binding, and unbind also clears it last.
    view = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
    target.limitBtn = Utils.castView(view, R.id.limit_btn, "field 'limitBtn'", Button.class);
    limitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_component_release(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled at once while the method keeps writing
    // through the local.
    PlayItemStatusView target = this.target;
    // A second unbind fails here instead of reaching the already-nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so every later call hits the guard above.
    this.target = null;

    // Drops the status view's references to its children, in the same order as binding.
    target.bgView = null;
    target.loadingLayout = null;
    target.loadingView = null;
    target.loadingText = null;
    target.encryptView = null;
    target.decryptBtn = null;
    target.playRl = null;
    target.playBtn = null;
    target.limitLayout = null;
    target.limitTitle = null;
    target.offlineLayout = null;
    target.simpleOfflineIv = null;
    target.offlineTime = null;
    target.offlineHelp = null;
    target.offlineNotice = null;
    target.failureLayout = null;
    target.failureRetry = null;
    target.failure = null;
    target.failureHelp = null;
    target.powerSaveLayout = null;
    target.powerSaveHint = null;
    target.powerSaveStop = null;
    target.powerSaveContinue = null;
    target.standbyLayout = null;
    target.batteryStatus = null;
    target.privacyStatus = null;
    target.privacyHint = null;
    target.privacyCancel = null;
    target.sleepStatus = null;
    target.deviceWakeUp = null;
    target.playConnectLimitLayout = null;
    target.playConnectLimitBtn = null;
    target.playCancelLimitBtn = null;
    target.playLimitGetMoreBtn = null;
    target.playConnectLimit = null;
    target.lowBatteryModeLl = null;
    target.shareFailureLayout = null;
    target.shareFailureTv = null;
    target.limitBtn = null;

    // The anonymous listeners capture target, so removing them stops each child from keeping the
    // status view reachable through its click listener; each reference is then dropped.
    decryptBtnView.setOnClickListener(null);
    decryptBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    offlineHelpView.setOnClickListener(null);
    offlineHelpView = null;
    offlineNoticeView.setOnClickListener(null);
    offlineNoticeView = null;
    failureRetryView.setOnClickListener(null);
    failureRetryView = null;
    failureHelpView.setOnClickListener(null);
    failureHelpView = null;
    powerSaveStopView.setOnClickListener(null);
    powerSaveStopView = null;
    powerSaveContinueView.setOnClickListener(null);
    powerSaveContinueView = null;
    privacyCancelView.setOnClickListener(null);
    privacyCancelView = null;
    deviceWakeUpView.setOnClickListener(null);
    deviceWakeUpView = null;
    playConnectLimitBtnView.setOnClickListener(null);
    playConnectLimitBtnView = null;
    playCancelLimitBtnView.setOnClickListener(null);
    playCancelLimitBtnView = null;
    playLimitGetMoreBtnView.setOnClickListener(null);
    playLimitGetMoreBtnView = null;
    limitBtnView.setOnClickListener(null);
    limitBtnView = null;
  }
}
