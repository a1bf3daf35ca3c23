/*
 * Binds a ReactLivePlayView to its capture views: the constructor finds the capture layout and its
 * content and watermark images by id under a source view, stores them in the target's fields, and
 * sends clicks on the layout to operationClick. unbind undoes this and may run only once.
 */
package com.videogo.play.component.rn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.play.component.R;

public final class ReactLivePlayView_ViewBinding implements Unbinder {
  public ReactLivePlayView target;

  /**
   * Kept apart from target.captureLayout so unbind can still detach the click listener after the
   * target's fields are cleared.
   */
  public View captureLayoutView;

  @UiThread
  public ReactLivePlayView_ViewBinding(ReactLivePlayView target) {
    // Searches the target's own view tree, so all three ids must lie inside the view itself.
    this(target, target);
  }

  @UiThread
  public ReactLivePlayView_ViewBinding(final ReactLivePlayView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    captureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactLivePlayView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;

    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
  }
}
