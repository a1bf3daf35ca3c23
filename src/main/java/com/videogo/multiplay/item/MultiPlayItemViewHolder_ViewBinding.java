/*
 * Looks up each child view of a multi-play item's root view by resource id and stores it in the
 * matching MultiPlayItemViewHolder field, then nulls those fields again in unbind. The constructor
 * is marked for the UI thread and needs an inflated item layout as source. Unbind works once per
 * binding instance, because a second call finds target already null and throws.
 */
package com.videogo.multiplay.item;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.multiplay.widget.AutoRatioContainer;
import com.videogo.multiplay.widget.MultiPlayItemStatusView;
import com.videogo.mutilplay.R;
import com.videogo.play.component.widget.PendingTextureView;

public final class MultiPlayItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null means the bindings were already cleared.
   */
  public MultiPlayItemViewHolder target;

  @UiThread
  public MultiPlayItemViewHolder_ViewBinding(MultiPlayItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source. The AsType variants also throw if the found view is not of the given class, so a
    // layout change fails at bind time instead of later as a null or cast error.
    target.fecContainer = Utils.findRequiredViewAsType(source, R.id.texture_container, "field 'fecContainer'", AutoRatioContainer.class);
    target.tvCameraName = Utils.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tvCameraName'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", PendingTextureView.class);
    // The stub itself is stored, not a view inflated from it.
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_texture_vs, "field 'fecStub'", ViewStub.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status_view, "field 'playStatusView'", MultiPlayItemStatusView.class);
    // Bound as plain View, so any widget type under this id is accepted; the same holds for
    // itemOperationBtnLl and captureAnim.
    target.selectStatusView = Utils.findRequiredView(source, R.id.select_status_view, "field 'selectStatusView'");
    target.itemOperationBtnLl = Utils.findRequiredView(source, R.id.item_operation_btn_ll, "field 'itemOperationBtnLl'");
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_time_layout, "field 'recordLayout'", LinearLayout.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_time_text, "field 'recordStatus'", TextView.class);
    target.talkLayout = Utils.findRequiredViewAsType(source, R.id.talk_status_layout, "field 'talkLayout'", LinearLayout.class);
    target.captureAnim = Utils.findRequiredView(source, R.id.capture_anim, "field 'captureAnim'");
    target.vipFlagView = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlagView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiPlayItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields from the holder sees null.
    target.fecContainer = null;
    target.tvCameraName = null;
    target.textureView = null;
    target.fecStub = null;
    target.cover = null;
    target.playStatusView = null;
    target.selectStatusView = null;
    target.itemOperationBtnLl = null;
    target.recordLayout = null;
    target.recordStatus = null;
    target.talkLayout = null;
    target.captureAnim = null;
    target.vipFlagView = null;
  }
}
