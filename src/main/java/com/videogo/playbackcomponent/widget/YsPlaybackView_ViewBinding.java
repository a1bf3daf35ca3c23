/*
 * Connects YsPlaybackView's fields to views inside its own hierarchy. The views cover the texture
 * surface, cover image, failure, encryption and loading overlays, and debug and pause indicators.
 * The constructor looks up every view by id and casts it where a type is given. Only the
 * encryption cancel view gets a click listener, which calls the view's OnClick. unbind nulls each
 * field and detaches that listener, and may run only once.
 */
package com.videogo.playbackcomponent.widget;

import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

/**
 * Binds and unbinds the views of {@link YsPlaybackView}.
 */
public final class YsPlaybackView_ViewBinding implements Unbinder {
  public YsPlaybackView target;
  public View cancelEncryptView;

  @UiThread
  public YsPlaybackView_ViewBinding(YsPlaybackView target) {
    // The view is its own search root, so its child layout must be inflated before this binding is
    // created.
    this(target, target);
  }

  @UiThread
  public YsPlaybackView_ViewBinding(YsPlaybackView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, and the typed form also throws when the
    // view is not of the given class.
    target.playbackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'playbackView'", TextureView.class);
    target.scaleText = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scaleText'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", FrameLayout.class);
    // Bound as a plain View with no cast, like gaussianBg further down.
    target.coverBg = Utils.findRequiredView(source, R.id.cover_bg, "field 'coverBg'");
    target.failtureLayout = Utils.findRequiredViewAsType(source, R.id.failture_layout, "field 'failtureLayout'", LinearLayout.class);
    target.failureText = Utils.findRequiredViewAsType(source, R.id.failure_text, "field 'failureText'", TextView.class);
    target.failure_text_subtitle = Utils.findRequiredViewAsType(source, R.id.failure_text_subtitle, "field 'failure_text_subtitle'", TextView.class);
    target.tv_btn_right = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tv_btn_right'", TextView.class);
    target.tv_btn_left = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tv_btn_left'", TextView.class);
    target.ll_tv_button_group = Utils.findRequiredViewAsType(source, R.id.ll_tv_button_group, "field 'll_tv_button_group'", LinearLayout.class);
    target.tv_to_live_btn = Utils.findRequiredViewAsType(source, R.id.tv_to_live_btn, "field 'tv_to_live_btn'", TextView.class);
    target.iv_tv_exception_icon = Utils.findRequiredViewAsType(source, R.id.iv_tv_exception_icon, "field 'iv_tv_exception_icon'", ImageView.class);
    target.playview_tv_error_cloud_layout = Utils.findRequiredViewAsType(source, R.id.playview_tv_error_cloud_layout, "field 'playview_tv_error_cloud_layout'", FrameLayout.class);
    target.playview_tv_error_local_layout = Utils.findRequiredViewAsType(source, R.id.playview_tv_error_local_layout, "field 'playview_tv_error_local_layout'", FrameLayout.class);
    target.failtureRetry = Utils.findRequiredViewAsType(source, R.id.failture_retry_btn, "field 'failtureRetry'", TextView.class);
    target.encryptLayout = Utils.findRequiredViewAsType(source, R.id.playview_encrypt_layout, "field 'encryptLayout'", LinearLayout.class);
    View view;
    // The only view here with a click handler. Note the target's method is OnClick, with a capital
    // O.
    view = Utils.findRequiredView(source, R.id.tv_cancel_encrypt, "field 'tv_cancel_encrypt' and method 'OnClick'");
    target.tv_cancel_encrypt = Utils.castView(view, R.id.tv_cancel_encrypt, "field 'tv_cancel_encrypt'", TextView.class);
    cancelEncryptView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Must be a PlayLoadingView in the layout, or the typed lookup throws.
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", PlayLoadingView.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    // Bound as the ViewStub itself. Once inflated, a ViewStub replaces itself in the hierarchy, so
    // this field keeps pointing at the stub and not at the inflated view.
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_texture_vs, "field 'fecStub'", ViewStub.class);
    target.gaussianBg = Utils.findRequiredView(source, R.id.playback_gaussian_bg, "field 'gaussianBg'");
    target.iv_tv_pause = Utils.findRequiredViewAsType(source, R.id.iv_tv_pause, "field 'iv_tv_pause'", ImageView.class);
  }

  @Override
  public void unbind() {
    YsPlaybackView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind hits the exception above.
    this.target = null;

    target.playbackView = null;
    target.scaleText = null;
    target.cover = null;
    target.coverLayout = null;
    target.coverBg = null;
    target.failtureLayout = null;
    target.failureText = null;
    target.failure_text_subtitle = null;
    target.tv_btn_right = null;
    target.tv_btn_left = null;
    target.ll_tv_button_group = null;
    target.tv_to_live_btn = null;
    target.iv_tv_exception_icon = null;
    target.playview_tv_error_cloud_layout = null;
    target.playview_tv_error_local_layout = null;
    target.failtureRetry = null;
    target.encryptLayout = null;
    target.tv_cancel_encrypt = null;
    target.loadingText = null;
    target.debugInfo = null;
    target.fecStub = null;
    target.gaussianBg = null;
    target.iv_tv_pause = null;

    // The listener is detached through the saved reference, because the matching target field was
    // already set to null.
    cancelEncryptView.setOnClickListener(null);
    cancelEncryptView = null;
  }
}
