/*
 * Connects a PlayComponentStatusView to the child views of its status panels: loading, limit,
 * offline, failure, power saving, standby, privacy, sleep and connection limit. The constructor
 * finds thirty views by id under a source view and assigns them to the target's fields; thirteen
 * also get a debounced click listener that passes the clicked view to the target's single status
 * click handler. unbind clears the fields, then detaches those listeners, and can run only once.
 */
package com.videogo.play.component.widget;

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

import com.videogo.play.component.R;

public final class PlayComponentStatusView_ViewBinding implements Unbinder {
  public PlayComponentStatusView target;

  /**
   * This field and the twelve after it hold each clickable view apart from the target, because
   * unbind clears the target's fields first and still needs these references to remove the
   * listeners.
   */
  public View encryptView;

  public View playBtnView;

  public View offlineHelpView;

  public View offlineNoticeView;

  public View failureRetryView;

  public View failureHelpView;

  public View powerSaveStopView;

  public View powerSaveContinueView;

  public View powerSaveRestartView;

  public View privacyStatusView;

  public View deviceWakeUpView;

  public View playConnectLimitBtnView;

  public View limitBtnView;

  @UiThread
  public PlayComponentStatusView_ViewBinding(PlayComponentStatusView target) {
    // Uses the view itself as the search root, so every id below must be found inside its own
    // hierarchy.
    this(target, target);
  }

  /**
   * The target parameter is final because each anonymous listener captures it; the listeners call
   * the target directly rather than through this.target, and keep working until unbind removes
   * them.
   */
  @UiThread
  public PlayComponentStatusView_ViewBinding(final PlayComponentStatusView target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException, with the quoted description in its
    // message, when the id is not under source, so a layout missing any of these thirty ids fails
    // at bind time rather than on first use.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    // Clickable views are found untyped first so the same instance can be both cast into the
    // target's field and stored here for unbind.
    view = Utils.findRequiredView(source, R.id.encrypt_iv, "field 'encryptView' and method 'onStatusClick$oblatix_play_component_release'");
    // castView throws IllegalStateException if the view is not an ImageView, for example if the
    // layout declared encrypt_iv as a TextView.
    target.encryptView = Utils.castView(view, R.id.encrypt_iv, "field 'encryptView'", ImageView.class);
    encryptView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // next main-thread pass, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one handler, so the clicked view passed in is the
        // only thing that tells it which control was pressed.
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.playBtn = Utils.castView(view, R.id.play_iv, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    // Layout and text fields that take no clicks are found and cast in one step and need no holder
    // field.
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'", LinearLayout.class);
    target.offlineTime = Utils.findRequiredViewAsType(source, R.id.offline_time, "field 'offlineTime'", TextView.class);
    // Two offline buttons share the offline panel; both go to the same handler like every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.offline_help, "field 'offlineHelp' and method 'onStatusClick$oblatix_play_component_release'");
    target.offlineHelp = Utils.castView(view, R.id.offline_help, "field 'offlineHelp'", Button.class);
    offlineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_notice, "field 'offlineNotice' and method 'onStatusClick$oblatix_play_component_release'");
    target.offlineNotice = Utils.castView(view, R.id.offline_notice, "field 'offlineNotice'", Button.class);
    offlineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    // The retry control is an ImageView while the help control below is a Button; swapping either
    // type in the layout makes the cast throw.
    view = Utils.findRequiredView(source, R.id.fail_retry, "field 'failureRetry' and method 'onStatusClick$oblatix_play_component_release'");
    target.failureRetry = Utils.castView(view, R.id.fail_retry, "field 'failureRetry'", ImageView.class);
    failureRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure_tv, "field 'failure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_help, "field 'failureHelp' and method 'onStatusClick$oblatix_play_component_release'");
    target.failureHelp = Utils.castView(view, R.id.failure_help, "field 'failureHelp'", Button.class);
    failureHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    // The power save panel is a RelativeLayout, unlike the LinearLayout panels around it, and must
    // stay that type for the cast to succeed.
    target.powerSaveLayout = Utils.findRequiredViewAsType(source, R.id.power_save_layout, "field 'powerSaveLayout'", RelativeLayout.class);
    target.powerSaveHint = Utils.findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'", TextView.class);
    // The power save panel carries three buttons, stop, continue and restart, each with its own
    // holder field and listener.
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'powerSaveStop' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveStop = Utils.castView(view, R.id.stop_btn, "field 'powerSaveStop'", Button.class);
    powerSaveStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'powerSaveContinue' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveContinue = Utils.castView(view, R.id.continue_btn, "field 'powerSaveContinue'", Button.class);
    powerSaveContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_btn, "field 'powerSaveRestart' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveRestart = Utils.castView(view, R.id.restart_btn, "field 'powerSaveRestart'", Button.class);
    powerSaveRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    // Standby binds a battery image and status text only, so none of its views get a listener.
    target.standbyLayout = Utils.findRequiredViewAsType(source, R.id.standby_layout, "field 'standbyLayout'", LinearLayout.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.battery_image, "field 'batteryImage'", ImageView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    // Here the whole privacy LinearLayout is clickable, not a button inside it, so a tap anywhere
    // in that panel reaches the handler.
    view = Utils.findRequiredView(source, R.id.privacy_status, "field 'privacyStatus' and method 'onStatusClick$oblatix_play_component_release'");
    target.privacyStatus = Utils.castView(view, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    privacyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    target.privacyHint = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyHint'", TextView.class);
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_wake_up, "field 'deviceWakeUp' and method 'onStatusClick$oblatix_play_component_release'");
    target.deviceWakeUp = Utils.castView(view, R.id.device_wake_up, "field 'deviceWakeUp'", Button.class);
    deviceWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.playConnectLimitBtn = Utils.castView(view, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn'", Button.class);
    playConnectLimitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
    target.playConnectLimit = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_tv, "field 'playConnectLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.limitBtn = Utils.castView(view, R.id.limit_btn, "field 'limitBtn'", Button.class);
    limitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_play_component_release(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before the null check so the clearing below can use it after
    // this.target is set to null.
    PlayComponentStatusView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the field first makes any second unbind fail the check above instead of clearing
    // again.
    this.target = null;

    // All thirty fields assigned in the constructor are cleared here so the view drops its child
    // references; a field added to the constructor is only released if it is also cleared here.
    target.loadingLayout = null;
    target.loadingText = null;
    target.encryptView = null;
    target.playBtn = null;
    target.limitLayout = null;
    target.limitTitle = null;
    target.offlineLayout = null;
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
    target.powerSaveRestart = null;
    target.standbyLayout = null;
    target.batteryImage = null;
    target.batteryStatus = null;
    target.privacyStatus = null;
    target.privacyHint = null;
    target.sleepStatus = null;
    target.deviceWakeUp = null;
    target.playConnectLimitLayout = null;
    target.playConnectLimitBtn = null;
    target.playConnectLimit = null;
    target.limitBtn = null;

    // Listeners are removed through the holder fields because the target's fields were just
    // nulled, and each holder is nulled afterward so this object keeps no reference to the views.
    encryptView.setOnClickListener(null);
    encryptView = null;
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
    powerSaveRestartView.setOnClickListener(null);
    powerSaveRestartView = null;
    privacyStatusView.setOnClickListener(null);
    privacyStatusView = null;
    deviceWakeUpView.setOnClickListener(null);
    deviceWakeUpView = null;
    playConnectLimitBtnView.setOnClickListener(null);
    playConnectLimitBtnView = null;
    // Holder fields are not checked for null, so this relies on the constructor having completed
    // every lookup.
    limitBtnView.setOnClickListener(null);
    limitBtnView = null;
  }
}
