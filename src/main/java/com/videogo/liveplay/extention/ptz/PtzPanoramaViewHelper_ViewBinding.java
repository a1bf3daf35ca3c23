/*
 * Binds the views that a PtzPanoramaViewHelper drives into the helper's fields, and routes
 * debounced clicks on the reset button, the complete button and the progress view to the helper's
 * onClick. The constructor does every lookup against source and throws IllegalStateException on a
 * missing id or a wrong widget type. unbind nulls the seventeen helper fields, then uses the
 * binding's own three view references to remove the listeners. A second unbind call throws.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PtzPanoramaDragLayout;
import com.videogo.liveplay.widget.PtzPanoramaProgressView;

/**
 * The target here is a helper object rather than a fragment, but the binding works the same way:
 * the helper's fields must be assignable from this class.
 */
public final class PtzPanoramaViewHelper_ViewBinding implements Unbinder {
  public PtzPanoramaViewHelper target;

  /**
   * Hold the three clickable views so their listeners can be removed after the helper's fields are
   * nulled.
   */
  public View panoramicResetView;

  public View panoramicCompleteView;

  public View panoramaProgressClickView;

  /**
   * Must be called on the main thread, with source as the root containing every id below.
   */
  @UiThread
  public PtzPanoramaViewHelper_ViewBinding(final PtzPanoramaViewHelper target, View source) {
    this.target = target;

    View view;
    // panoramicImage is bound as a plain View, so no type is checked. The next lookup requires the
    // custom PtzPanoramaDragLayout.
    target.panoramicImage = Utils.findRequiredView(source, R.id.panoramic_image, "field 'panoramicImage'");
    target.panoramicLayout = Utils.findRequiredViewAsType(source, R.id.panoramic_layout, "field 'panoramicLayout'", PtzPanoramaDragLayout.class);
    target.panoramicControlLayout = Utils.findRequiredViewAsType(source, R.id.panoramic_bottom_control, "field 'panoramicControlLayout'", LinearLayout.class);
    // These clicks go to onClick, not operationClick. Reset, complete and progress all share that
    // one method, which receives only the clicked view.
    view = Utils.findRequiredView(source, R.id.panoramic_reset_btn, "field 'panoramicReset' and method 'onClick'");
    target.panoramicReset = Utils.castView(view, R.id.panoramic_reset_btn, "field 'panoramicReset'", Button.class);
    panoramicResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panoramic_complete_btn, "field 'panoramicComplete' and method 'onClick'");
    target.panoramicComplete = Utils.castView(view, R.id.panoramic_complete_btn, "field 'panoramicComplete'", Button.class);
    panoramicCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detectorHintTv = Utils.findRequiredViewAsType(source, R.id.detector_hint_tv, "field 'detectorHintTv'", TextView.class);
    target.panoramaHint = Utils.findRequiredViewAsType(source, R.id.panorama_hint, "field 'panoramaHint'", TextView.class);
    // The progress and status containers are typed only as ViewGroup, so any layout subclass under
    // these ids passes the cast.
    target.panoramaProgressLayout = Utils.findRequiredViewAsType(source, R.id.panorama_progress_layout, "field 'panoramaProgressLayout'", ViewGroup.class);
    target.panoramaProgressPercent = Utils.findRequiredViewAsType(source, R.id.panorama_progress_percent, "field 'panoramaProgressPercent'", TextView.class);
    // The progress view gets both a typed field on the helper and a listener. Its holder here is
    // named panoramaProgressClickView, unlike the field it mirrors.
    view = Utils.findRequiredView(source, R.id.panorama_progress_view, "field 'panoramaProgressView' and method 'onClick'");
    target.panoramaProgressView = Utils.castView(view, R.id.panorama_progress_view, "field 'panoramaProgressView'", PtzPanoramaProgressView.class);
    panoramaProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views, from the tap icon to the linkage hint layout, are stored with no
    // listener.
    target.ptzTapIv = Utils.findRequiredViewAsType(source, R.id.ptz_tap, "field 'ptzTapIv'", ImageView.class);
    target.panoramaStatusLayout = Utils.findRequiredViewAsType(source, R.id.panorama_status_layout, "field 'panoramaStatusLayout'", ViewGroup.class);
    target.panoramaStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_panorama_status, "field 'panoramaStatusIv'", ImageView.class);
    target.downloadPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'downloadPercentTv'", TextView.class);
    target.downloadStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'downloadStatusTv'", TextView.class);
    target.downloadHintTv = Utils.findRequiredViewAsType(source, R.id.tv_download_hint, "field 'downloadHintTv'", TextView.class);
    target.linkageHintRl = Utils.findRequiredViewAsType(source, R.id.rl_linkage_hint, "field 'linkageHintRl'", RelativeLayout.class);
  }

  /**
   * Clears the helper's views and listeners. It throws if called after a previous unbind, since
   * target is then already null.
   */
  @Override
  public void unbind() {
    PtzPanoramaViewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor are nulled, including the three whose views
    // still carry listeners at this point.
    target.panoramicImage = null;
    target.panoramicLayout = null;
    target.panoramicControlLayout = null;
    target.panoramicReset = null;
    target.panoramicComplete = null;
    target.detectorHintTv = null;
    target.panoramaHint = null;
    target.panoramaProgressLayout = null;
    target.panoramaProgressPercent = null;
    target.panoramaProgressView = null;
    target.ptzTapIv = null;
    target.panoramaStatusLayout = null;
    target.panoramaStatusIv = null;
    target.downloadPercentTv = null;
    target.downloadStatusTv = null;
    target.downloadHintTv = null;
    target.linkageHintRl = null;

    // Listener removal comes last and goes through this binding's holders, because the helper's
    // matching fields were just set to null.
    panoramicResetView.setOnClickListener(null);
    panoramicResetView = null;
    panoramicCompleteView.setOnClickListener(null);
    panoramicCompleteView = null;
    panoramaProgressClickView.setOnClickListener(null);
    panoramaProgressClickView = null;
  }
}
