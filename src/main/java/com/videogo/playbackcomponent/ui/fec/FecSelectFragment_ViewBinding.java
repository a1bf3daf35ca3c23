/*
 * Connects a FecSelectFragment's view fields to views found under a layout root, and sends clicks
 * on ten of those views to the fragment's operationClick. The constructor looks up every required
 * view under source and assigns it to the matching fragment field. For each clickable view it also
 * keeps the view in this object and attaches a debounced listener. unbind is meant to be called
 * once, after the constructor: it nulls the fragment's fields, then uses the views kept here to
 * detach the listeners. Display-only views, such as the image and text pairs, are assigned to the
 * fragment but are not kept here.
 */
package com.videogo.playbackcomponent.ui.fec;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FecSelectFragment_ViewBinding implements Unbinder {
  /**
   * Used by unbind to detect a second call, which is why it is set to null there. The listeners do
   * not use this field; they hold their own captured reference to the fragment.
   */
  public FecSelectFragment target;

  /**
   * Kept so unbind can still reach this view after the fragment's fecTop field has been set to
   * null. Each view field below plays the same role for its own view.
   */
  public View viewFecTop;

  public View viewFecWall;

  public View viewFecNormalLayout;

  public View viewFec180Layout;

  public View viewFec360Layout;

  public View viewFec4ptzLayout;

  public View viewFecLatLayout;

  public View viewFecVerticalArcLayout;

  public View viewFecHorizontalArcLayout;

  public View viewFecClose;

  /**
   * Needs a source that already contains every id used below. A missing id, or a view of another
   * class, throws IllegalStateException whose message names the field. Binding then stops partway,
   * and fields assigned before the failure stay set.
   */
  @UiThread
  public FecSelectFragment_ViewBinding(final FecSelectFragment target, View source) {
    this.target = target;

    // Display-only container: it is assigned to the fragment but gets no listener, so nothing for
    // it is stored in this object.
    target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'fecPlaceLayout'", LinearLayout.class);
    // Reused for each clickable view. The view is found once as a plain View and then cast for the
    // typed field, so the field and the view that gets the listener are the same object.
    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.fec_top, "field 'fecTop' and method 'operationClick'");
    target.fecTop = Utils.castView(view, R.id.fec_top, "field 'fecTop'", TextView.class);
    viewFecTop = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable for the previous
    // handled click has run on the main thread. A quick double tap therefore reaches
    // operationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same method and passes itself, so the
        // fragment has to tell the sources apart from v.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_wall, "field 'fecWall' and method 'operationClick'");
    target.fecWall = Utils.castView(view, R.id.fec_wall, "field 'fecWall'", TextView.class);
    viewFecWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
    target.fecNormalLayout = Utils.castView(view, R.id.fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
    viewFecNormalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The image and text for the normal option are display-only. The same pattern repeats after
    // each later option layout.
    target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
    target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.fec_normal_tv, "field 'fecNormalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
    target.fec180Layout = Utils.castView(view, R.id.fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
    viewFec180Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec180Iv = Utils.findRequiredViewAsType(source, R.id.fec_180_iv, "field 'fec180Iv'", ImageView.class);
    target.fec180Tv = Utils.findRequiredViewAsType(source, R.id.fec_180_tv, "field 'fec180Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_360_layout, "field 'fec360Layout' and method 'operationClick'");
    target.fec360Layout = Utils.castView(view, R.id.fec_360_layout, "field 'fec360Layout'", LinearLayout.class);
    viewFec360Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec360Iv = Utils.findRequiredViewAsType(source, R.id.fec_360_iv, "field 'fec360Iv'", ImageView.class);
    target.fec360Tv = Utils.findRequiredViewAsType(source, R.id.fec_360_tv, "field 'fec360Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_4ptz_layout, "field 'fec4ptzLayout' and method 'operationClick'");
    target.fec4ptzLayout = Utils.castView(view, R.id.fec_4ptz_layout, "field 'fec4ptzLayout'", LinearLayout.class);
    viewFec4ptzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec4ptzIv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_iv, "field 'fec4ptzIv'", ImageView.class);
    target.fec4ptzTv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_tv, "field 'fec4ptzTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_lat_layout, "field 'fecLatLayout' and method 'operationClick'");
    target.fecLatLayout = Utils.castView(view, R.id.fec_lat_layout, "field 'fecLatLayout'", LinearLayout.class);
    viewFecLatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecLatIv = Utils.findRequiredViewAsType(source, R.id.fec_lat_iv, "field 'fecLatIv'", ImageView.class);
    target.fecLatTv = Utils.findRequiredViewAsType(source, R.id.fec_lat_tv, "field 'fecLatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout' and method 'operationClick'");
    target.fecVerticalArcLayout = Utils.castView(view, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout'", LinearLayout.class);
    viewFecVerticalArcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecVerticalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_iv, "field 'fecVerticalArcIv'", ImageView.class);
    target.fecVerticalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_tv, "field 'fecVerticalArcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout' and method 'operationClick'");
    target.fecHorizontalArcLayout = Utils.castView(view, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout'", LinearLayout.class);
    viewFecHorizontalArcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
    target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_close, "field 'fecClose' and method 'operationClick'");
    // fecClose is bound as an ImageView, not a TextView or LinearLayout. If its layout class
    // changes and this type does not, castView throws.
    target.fecClose = Utils.castView(view, R.id.fec_close, "field 'fecClose'", ImageView.class);
    viewFecClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first means a second call sees this.target as null and throws,
    // instead of clearing everything again.
    FecSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fecPlaceLayout = null;
    target.fecTop = null;
    target.fecWall = null;
    target.fecNormalLayout = null;
    target.fecNormalIv = null;
    target.fecNormalTv = null;
    target.fec180Layout = null;
    target.fec180Iv = null;
    target.fec180Tv = null;
    target.fec360Layout = null;
    target.fec360Iv = null;
    target.fec360Tv = null;
    target.fec4ptzLayout = null;
    target.fec4ptzIv = null;
    target.fec4ptzTv = null;
    target.fecLatLayout = null;
    target.fecLatIv = null;
    target.fecLatTv = null;
    target.fecVerticalArcLayout = null;
    target.fecVerticalArcIv = null;
    target.fecVerticalArcTv = null;
    target.fecHorizontalArcLayout = null;
    target.fecHorizontalArcIv = null;
    target.fecHorizontalArcTv = null;
    target.fecClose = null;

    // Listeners are removed through the views kept in this object, because the fragment's fields
    // were already cleared above. The anonymous listeners captured the fragment itself, so while
    // they stay attached the views keep the fragment reachable.
    viewFecTop.setOnClickListener(null);
    viewFecTop = null;
    viewFecWall.setOnClickListener(null);
    viewFecWall = null;
    viewFecNormalLayout.setOnClickListener(null);
    viewFecNormalLayout = null;
    viewFec180Layout.setOnClickListener(null);
    viewFec180Layout = null;
    viewFec360Layout.setOnClickListener(null);
    viewFec360Layout = null;
    viewFec4ptzLayout.setOnClickListener(null);
    viewFec4ptzLayout = null;
    viewFecLatLayout.setOnClickListener(null);
    viewFecLatLayout = null;
    viewFecVerticalArcLayout.setOnClickListener(null);
    viewFecVerticalArcLayout = null;
    viewFecHorizontalArcLayout.setOnClickListener(null);
    viewFecHorizontalArcLayout = null;
    viewFecClose.setOnClickListener(null);
    viewFecClose = null;
  }
}
