/*
 * Looks up the views of a FecSelectFragment layout by resource id, stores them in the fragment's
 * fields, and sends clicks on ten of them to the fragment's operationClick method. The constructor
 * does every lookup once, against the source view it is given. Any id that is absent, or whose
 * view is the wrong widget type, stops binding with an IllegalStateException whose message quotes
 * the field. The binding also keeps its own reference to each clickable view, so unbind can null
 * the fragment's fields and still reach those views to remove their listeners. unbind may run only
 * once.
 */
package com.videogo.liveplay.extention.fec;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class FecSelectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public FecSelectFragment target;

  /**
   * Each View field here holds a clickable view apart from the fragment's typed field. unbind
   * nulls the fragment's fields before it removes listeners, so it reaches the views through
   * these.
   */
  public View fecTopView;

  public View fecWallView;

  public View fecNormalLayoutView;

  public View fec180LayoutView;

  public View fec360LayoutView;

  public View fec4ptzLayoutView;

  public View fecLatLayoutView;

  public View fecVerticalArcLayoutView;

  public View fecHorizontalArcLayoutView;

  public View fecCloseView;

  /**
   * Must be called on the main thread. source is the root view under which every id below is
   * searched.
   */
  @UiThread
  public FecSelectFragment_ViewBinding(final FecSelectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the
    // fragment's field and kept here for the listener and the holder field.
    View view;
    // Views with no listener are found and type-checked in one call. A missing id, or a view that
    // is not a LinearLayout, throws IllegalStateException carrying the quoted description.
    target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'fecPlaceLayout'", LinearLayout.class);
    // The description names both the field and operationClick, so a failed lookup shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.fec_top, "field 'fecTop' and method 'operationClick'");
    target.fecTop = Utils.castView(view, R.id.fec_top, "field 'fecTop'", TextView.class);
    fecTopView = view;
    // The debouncing listener drops a click that comes before the main thread has re-enabled
    // clicking after the last one, so a fast double tap calls operationClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's target parameter, not this.target.
        // Clearing this.target therefore does not stop clicks; only unbind's
        // setOnClickListener(null) does.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_wall, "field 'fecWall' and method 'operationClick'");
    target.fecWall = Utils.castView(view, R.id.fec_wall, "field 'fecWall'", TextView.class);
    fecWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // Every clickable view in this binding shares the one operationClick handler. Its only
    // argument is the clicked view, so that view is all that tells the options apart.
    view = Utils.findRequiredView(source, R.id.fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
    target.fecNormalLayout = Utils.castView(view, R.id.fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
    fecNormalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The icon and label inside each option layout are stored as fields only; no listener is set
    // on them.
    target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
    target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.fec_normal_tv, "field 'fecNormalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
    target.fec180Layout = Utils.castView(view, R.id.fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
    fec180LayoutView = view;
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
    fec360LayoutView = view;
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
    fec4ptzLayoutView = view;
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
    fecLatLayoutView = view;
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
    fecVerticalArcLayoutView = view;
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
    fecHorizontalArcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
    target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
    // The close control is found under id fec_close and must be an ImageView for the cast into
    // fecCloseIv to succeed.
    view = Utils.findRequiredView(source, R.id.fec_close, "field 'fecCloseIv' and method 'operationClick'");
    target.fecCloseIv = Utils.castView(view, R.id.fec_close, "field 'fecCloseIv'", ImageView.class);
    fecCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  /**
   * Releases the fragment's view references and all ten click listeners. A second call throws,
   * because target is already null by then.
   */
  @Override
  public void unbind() {
    FecSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field is nulled before any other work. A repeated call
    // therefore fails at the check instead of clearing the views a second time.
    this.target = null;

    // All 25 fields filled in the constructor are nulled, so the fragment no longer holds views
    // from this layout.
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
    target.fecCloseIv = null;

    // Listeners are removed through this binding's own View fields, because the fragment's
    // matching fields are already null. Removing them drops each listener's captured reference to
    // the fragment.
    fecTopView.setOnClickListener(null);
    fecTopView = null;
    fecWallView.setOnClickListener(null);
    fecWallView = null;
    fecNormalLayoutView.setOnClickListener(null);
    fecNormalLayoutView = null;
    fec180LayoutView.setOnClickListener(null);
    fec180LayoutView = null;
    fec360LayoutView.setOnClickListener(null);
    fec360LayoutView = null;
    fec4ptzLayoutView.setOnClickListener(null);
    fec4ptzLayoutView = null;
    fecLatLayoutView.setOnClickListener(null);
    fecLatLayoutView = null;
    fecVerticalArcLayoutView.setOnClickListener(null);
    fecVerticalArcLayoutView = null;
    fecHorizontalArcLayoutView.setOnClickListener(null);
    fecHorizontalArcLayoutView = null;
    fecCloseView.setOnClickListener(null);
    fecCloseView = null;
  }
}
