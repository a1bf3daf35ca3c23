/*
 * Binds the views of the multi-play operation area into MultiPlayOperationViewHolder fields by
 * resource id, and nulls them again in unbind. These views include a RecyclerView and the four-
 * and nine-page mode labels. No click listeners are set here, so this binding leaves their tap
 * handling untouched.
 */
package com.videogo.multiplay.operation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.mutilplay.R;

public final class MultiPlayOperationViewHolder_ViewBinding implements Unbinder {
  public MultiPlayOperationViewHolder target;

  @UiThread
  public MultiPlayOperationViewHolder_ViewBinding(MultiPlayOperationViewHolder target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException naming the field. The typed lookups also throw if
    // the view's class differs, for example if multi_view_rv is not a RecyclerView.
    target.operationView = Utils.findRequiredView(source, R.id.operation_view, "field 'operationView'");
    target.multiViewRv = Utils.findRequiredViewAsType(source, R.id.multi_view_rv, "field 'multiViewRv'", RecyclerView.class);
    target.rightGuideView = Utils.findRequiredView(source, R.id.iv_right_guide, "field 'rightGuideView'");
    target.leftGuideView = Utils.findRequiredView(source, R.id.iv_left_guide, "field 'leftGuideView'");
    target.menuContainer = Utils.findRequiredView(source, R.id.menu_container, "field 'menuContainer'");
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    target.pageModeFourTv = Utils.findRequiredViewAsType(source, R.id.page_mode_four_tv, "field 'pageModeFourTv'", TextView.class);
    target.pageModeNineTv = Utils.findRequiredViewAsType(source, R.id.page_mode_nine_tv, "field 'pageModeNineTv'", TextView.class);
    target.tvShowMenu = Utils.findRequiredView(source, R.id.show_menu_tv, "field 'tvShowMenu'");
  }

  @Override
  public void unbind() {
    MultiPlayOperationViewHolder target = this.target;
    // A second unbind on the same instance throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationView = null;
    target.multiViewRv = null;
    target.rightGuideView = null;
    target.leftGuideView = null;
    target.menuContainer = null;
    target.menuLayout = null;
    target.pageModeFourTv = null;
    target.pageModeNineTv = null;
    target.tvShowMenu = null;
  }
}
