/*
 * Fills ten view fields of a FilterFaceView: the list layout, the title buttons and text, and the
 * tips, failure, retry, empty and loading views. No listeners are set, so any clicks on cancel,
 * back, OK or retry must be wired by the target itself. unbind only nulls the fields and can run
 * once.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

/**
 * Holds no per-view fields because no listener needs detaching at unbind.
 */
public final class FilterFaceView_ViewBinding implements Unbinder {
  public FilterFaceView target;

  @UiThread
  public FilterFaceView_ViewBinding(FilterFaceView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout lacking
    // any of these ten views fails at bind time, not on later use.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_listlayout, "field 'listLayout'", FrameLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_cancel_btn, "field 'cancelBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_back_btn, "field 'backBtn'", ImageView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_tv, "field 'titleBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_ok_btn, "field 'okBtn'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_tipslayout, "field 'tipsLayout'", LinearLayout.class);
    target.failedLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_failedlayout, "field 'failedLayout'", LinearLayout.class);
    target.retryTv = Utils.findRequiredViewAsType(source, R.id.filter_face_retry_tv, "field 'retryTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_emptylayout, "field 'emptyLayout'", LinearLayout.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.filter_loading_img, "field 'mLoadingImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterFaceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.listLayout = null;
    target.cancelBtn = null;
    target.backBtn = null;
    target.titleBtn = null;
    target.okBtn = null;
    target.tipsLayout = null;
    target.failedLayout = null;
    target.retryTv = null;
    target.emptyLayout = null;
    // After this, the target keeps no references to the bound views.
    target.mLoadingImg = null;
  }
}
