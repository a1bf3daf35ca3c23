/*
 * Binds the views of a PtzFragment's layout into the fragment's fields and routes debounced clicks
 * on seven of them to operationClick. The constructor finds and type-checks every id once against
 * source. A missing id or a wrong widget type throws IllegalStateException naming the field. The
 * seven clickable views are also kept in this binding, so that unbind, which may run only once,
 * can null all twenty fragment fields and then remove each listener.
 */
package com.videogo.liveplay.extention.ptz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.PtzControlCircle;

/**
 * Shares one shape with the other bindings: find, cast, remember, listen in the constructor, then
 * clear fields before listeners in unbind.
 */
public final class PtzFragment_ViewBinding implements Unbinder {
  public PtzFragment target;

  /**
   * Holders for the clickable views. unbind needs them because it has already nulled the
   * fragment's fields by the time it removes listeners.
   */
  public View ptzCruiseView;

  public View ptzCollectView;

  public View ptzPanoramaView;

  public View ptzControlView;

  public View ptzLocationView;

  public View ptzCollectEditBtnView;

  public View ptzCloseView;

  /**
   * Must run on the main thread. Every lookup below is made under source.
   */
  @UiThread
  public PtzFragment_ViewBinding(final PtzFragment target, View source) {
    this.target = target;

    View view;
    // The custom PtzControlCircle and the two zoom icons are stored without listeners. The cast
    // checks that the view under ptz_control_circle_vertical really is a PtzControlCircle.
    target.ptzCircle = Utils.findRequiredViewAsType(source, R.id.ptz_control_circle_vertical, "field 'ptzCircle'", PtzControlCircle.class);
    target.zoomIn = Utils.findRequiredViewAsType(source, R.id.ptz_zoom_in, "field 'zoomIn'", ImageView.class);
    target.zoomOut = Utils.findRequiredViewAsType(source, R.id.ptz_zoom_out, "field 'zoomOut'", ImageView.class);
    // divider and ptzTitle are bound as plain View, so no type check applies to them; any widget
    // under those ids is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The cruise icon is found once as a View, stored in the fragment as an ImageView, and kept in
    // ptzCruiseView for its listener.
    view = Utils.findRequiredView(source, R.id.ptz_cruise, "field 'ptzCruise' and method 'operationClick'");
    target.ptzCruise = Utils.castView(view, R.id.ptz_cruise, "field 'ptzCruise'", ImageView.class);
    ptzCruiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The collect control is a clickable LinearLayout. The status icon and label bound just after
    // it are stored as fields with no listener of their own.
    view = Utils.findRequiredView(source, R.id.ptz_collect, "field 'ptzCollect' and method 'operationClick'");
    target.ptzCollect = Utils.castView(view, R.id.ptz_collect, "field 'ptzCollect'", LinearLayout.class);
    ptzCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_status, "field 'tvCollectStatus'", TextView.class);
    target.ptzControlBottom = Utils.findRequiredViewAsType(source, R.id.ptz_control_bottom, "field 'ptzControlBottom'", LinearLayout.class);
    target.ptzTitle = Utils.findRequiredView(source, R.id.ptz_title, "field 'ptzTitle'");
    view = Utils.findRequiredView(source, R.id.ptz_panorama, "field 'ptzPanorama' and method 'operationClick'");
    target.ptzPanorama = Utils.castView(view, R.id.ptz_panorama, "field 'ptzPanorama'", TextView.class);
    ptzPanoramaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_control, "field 'ptzControl' and method 'operationClick'");
    target.ptzControl = Utils.castView(view, R.id.ptz_control, "field 'ptzControl'", TextView.class);
    ptzControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_location, "field 'ptzLocation' and method 'operationClick'");
    target.ptzLocation = Utils.castView(view, R.id.ptz_location, "field 'ptzLocation'", TextView.class);
    ptzLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The preset list must be a RecyclerView; any other widget under ptz_preset_content fails the
    // cast.
    target.ptzPresetContent = Utils.findRequiredViewAsType(source, R.id.ptz_preset_content, "field 'ptzPresetContent'", RecyclerView.class);
    // The edit button is found under id ptz_preset_edit_btn but stored in the field
    // ptzCollectEditBtn. A click on it reaches the same operationClick as every other control
    // here.
    view = Utils.findRequiredView(source, R.id.ptz_preset_edit_btn, "field 'ptzCollectEditBtn' and method 'operationClick'");
    target.ptzCollectEditBtn = Utils.castView(view, R.id.ptz_preset_edit_btn, "field 'ptzCollectEditBtn'", TextView.class);
    ptzCollectEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The field ptzPrestNoData is filled from id ll_preset_no_data. The three RelativeLayout
    // containers after it are stored without listeners.
    target.ptzPrestNoData = Utils.findRequiredViewAsType(source, R.id.ll_preset_no_data, "field 'ptzPrestNoData'", LinearLayout.class);
    target.ptzPanoramicLayout = Utils.findRequiredViewAsType(source, R.id.ptz_panoramic_layout, "field 'ptzPanoramicLayout'", RelativeLayout.class);
    target.ptzControlLayout = Utils.findRequiredViewAsType(source, R.id.ptz_control_layout, "field 'ptzControlLayout'", RelativeLayout.class);
    target.ptzPresetLayout = Utils.findRequiredViewAsType(source, R.id.ptz_preset_layout, "field 'ptzPresetLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ptz_close, "field 'ptzClose' and method 'operationClick'");
    target.ptzClose = Utils.castView(view, R.id.ptz_close, "field 'ptzClose'", ImageView.class);
    ptzCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  /**
   * Clears the twenty fragment fields and then the seven listeners. It throws
   * IllegalStateException if the bindings were already cleared.
   */
  @Override
  public void unbind() {
    PtzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields frees the fragment's hold on the layout's views, even if the fragment
    // lives on.
    target.ptzCircle = null;
    target.zoomIn = null;
    target.zoomOut = null;
    target.divider = null;
    target.ptzCruise = null;
    target.ptzCollect = null;
    target.ivCollectStatus = null;
    target.tvCollectStatus = null;
    target.ptzControlBottom = null;
    target.ptzTitle = null;
    target.ptzPanorama = null;
    target.ptzControl = null;
    target.ptzLocation = null;
    target.ptzPresetContent = null;
    target.ptzCollectEditBtn = null;
    target.ptzPrestNoData = null;
    target.ptzPanoramicLayout = null;
    target.ptzControlLayout = null;
    target.ptzPresetLayout = null;
    target.ptzClose = null;

    // Each listener captured the fragment, so setting it to null ends that reference and stops
    // further clicks from reaching operationClick.
    ptzCruiseView.setOnClickListener(null);
    ptzCruiseView = null;
    ptzCollectView.setOnClickListener(null);
    ptzCollectView = null;
    ptzPanoramaView.setOnClickListener(null);
    ptzPanoramaView = null;
    ptzControlView.setOnClickListener(null);
    ptzControlView = null;
    ptzLocationView.setOnClickListener(null);
    ptzLocationView = null;
    ptzCollectEditBtnView.setOnClickListener(null);
    ptzCollectEditBtnView = null;
    ptzCloseView.setOnClickListener(null);
    ptzCloseView = null;
  }
}
