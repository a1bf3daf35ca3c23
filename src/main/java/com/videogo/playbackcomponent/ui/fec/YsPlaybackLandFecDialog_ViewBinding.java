/*
 * Connects a YsPlaybackLandFecDialog's view fields to views with land_ ids, and sends clicks on
 * nine of those views to the dialog's operationClick. Either constructor looks up each required
 * view and assigns it to the dialog. For each clickable view it also keeps the view here and
 * attaches a debounced listener. unbind, meant to be called once after construction, nulls the
 * dialog's 24 fields and then detaches the nine listeners through the views kept here. Unlike the
 * fragment binding there is no close view, and fecPlaceLayout is read from the title layout id.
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

public final class YsPlaybackLandFecDialog_ViewBinding implements Unbinder {
  /**
   * Used by unbind to detect a second call. The listeners hold their own captured reference to the
   * dialog, so clearing this field does not release it from them.
   */
  public YsPlaybackLandFecDialog target;

  /**
   * Kept so unbind can still reach this view after the dialog's fecTop field has been cleared.
   * Each view field below has the same role.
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

  /**
   * Binds against the dialog window's decor view, so the dialog's content must be set before this
   * runs. Otherwise the required lookups throw IllegalStateException.
   */
  @UiThread
  public YsPlaybackLandFecDialog_ViewBinding(YsPlaybackLandFecDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root that holds the land_ ids. A missing or wrongly typed view throws
   * IllegalStateException and leaves fields assigned before it in place.
   */
  @UiThread
  public YsPlaybackLandFecDialog_ViewBinding(final YsPlaybackLandFecDialog target, View source) {
    this.target = target;

    // The field is named fecPlaceLayout but is read from land_title_layout. It gets no listener,
    // so nothing is stored here for it.
    target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.land_title_layout, "field 'fecPlaceLayout'", LinearLayout.class);
    View view;
    // The view is found once as a plain View, cast for the typed field, and then given the
    // listener, so the field and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.land_fec_top, "field 'fecTop' and method 'operationClick'");
    target.fecTop = Utils.castView(view, R.id.land_fec_top, "field 'fecTop'", TextView.class);
    viewFecTop = view;
    // The debouncing listener ignores a click that comes before the previous handled click has
    // been re-enabled on the main thread, so a rapid double tap calls operationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views call this one method with themselves as the argument, so the
        // dialog must tell them apart from v.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_fec_wall, "field 'fecWall' and method 'operationClick'");
    target.fecWall = Utils.castView(view, R.id.land_fec_wall, "field 'fecWall'", TextView.class);
    viewFecWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
    target.fecNormalLayout = Utils.castView(view, R.id.land_fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
    viewFecNormalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The image and text for each option are display-only: they are assigned to the dialog but not
    // stored here, and unbind only nulls them.
    target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.land_fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
    target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.land_fec_normal_tv, "field 'fecNormalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
    target.fec180Layout = Utils.castView(view, R.id.land_fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
    viewFec180Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec180Iv = Utils.findRequiredViewAsType(source, R.id.land_fec_180_iv, "field 'fec180Iv'", ImageView.class);
    target.fec180Tv = Utils.findRequiredViewAsType(source, R.id.land_fec_180_tv, "field 'fec180Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_360_layout, "field 'fec360Layout' and method 'operationClick'");
    target.fec360Layout = Utils.castView(view, R.id.land_fec_360_layout, "field 'fec360Layout'", LinearLayout.class);
    viewFec360Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec360Iv = Utils.findRequiredViewAsType(source, R.id.land_fec_360_iv, "field 'fec360Iv'", ImageView.class);
    target.fec360Tv = Utils.findRequiredViewAsType(source, R.id.land_fec_360_tv, "field 'fec360Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_4ptz_layout, "field 'fec4ptzLayout' and method 'operationClick'");
    target.fec4ptzLayout = Utils.castView(view, R.id.land_fec_4ptz_layout, "field 'fec4ptzLayout'", LinearLayout.class);
    viewFec4ptzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fec4ptzIv = Utils.findRequiredViewAsType(source, R.id.land_fec_4ptz_iv, "field 'fec4ptzIv'", ImageView.class);
    target.fec4ptzTv = Utils.findRequiredViewAsType(source, R.id.land_fec_4ptz_tv, "field 'fec4ptzTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_lat_layout, "field 'fecLatLayout' and method 'operationClick'");
    target.fecLatLayout = Utils.castView(view, R.id.land_fec_lat_layout, "field 'fecLatLayout'", LinearLayout.class);
    viewFecLatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecLatIv = Utils.findRequiredViewAsType(source, R.id.land_fec_lat_iv, "field 'fecLatIv'", ImageView.class);
    target.fecLatTv = Utils.findRequiredViewAsType(source, R.id.land_fec_lat_tv, "field 'fecLatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_vertical_arc_layout, "field 'fecVerticalArcLayout' and method 'operationClick'");
    target.fecVerticalArcLayout = Utils.castView(view, R.id.land_fec_vertical_arc_layout, "field 'fecVerticalArcLayout'", LinearLayout.class);
    viewFecVerticalArcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecVerticalArcIv = Utils.findRequiredViewAsType(source, R.id.land_fec_vertical_arc_iv, "field 'fecVerticalArcIv'", ImageView.class);
    target.fecVerticalArcTv = Utils.findRequiredViewAsType(source, R.id.land_fec_vertical_arc_tv, "field 'fecVerticalArcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.land_fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout' and method 'operationClick'");
    target.fecHorizontalArcLayout = Utils.castView(view, R.id.land_fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout'", LinearLayout.class);
    viewFecHorizontalArcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.land_fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
    // Binding ends without a close view, so this dialog has one clickable view fewer than the
    // fragment binding. unbind below mirrors that count.
    target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.land_fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and checking it for null makes a second unbind throw straight
    // away.
    YsPlaybackLandFecDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails at the check above and never reaches the
    // listener removal below, where the view fields would already be null.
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

    // Removal goes through the views kept here, because the dialog's fields were nulled just
    // above. Each listener captured the dialog, so detaching it stops the view from keeping the
    // dialog reachable.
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
  }
}
