/*
 * Wires ButterKnife view bindings for PreviewBackActivity: the constructor looks up eleven views
 * by id in a source view and stores them in the activity's fields, and unbind clears them. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set when it runs. unbind may be called once; a second call throws.
 */
package com.videogo.playerrouter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PreviewBackActivity_ViewBinding implements Unbinder {
  public PreviewBackActivity target;

  @UiThread
  public PreviewBackActivity_ViewBinding(PreviewBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBackActivity_ViewBinding(PreviewBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted field name goes into that message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ViewGroup.class);
    target.mPlayParentLayout = Utils.findRequiredViewAsType(source, R.id.play_parent_layout, "field 'mPlayParentLayout'", ViewGroup.class);
    target.mPlayLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'mPlayLayout'", ViewGroup.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", ViewGroup.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", ViewGroup.class);
    target.mCloudAdLayout = Utils.findRequiredViewAsType(source, R.id.cloudad_layout, "field 'mCloudAdLayout'", ViewGroup.class);
    target.mBusinessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'mBusinessLayout'", ViewGroup.class);
    target.mLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.landscape_layout, "field 'mLandscapeLayout'", ViewGroup.class);
    target.shareElement = Utils.findRequiredViewAsType(source, R.id.iv_share_element, "field 'shareElement'", ImageView.class);
    target.ll_first_tv_tips = Utils.findRequiredViewAsType(source, R.id.ll_first_tv_tips, "field 'll_first_tv_tips'", LinearLayout.class);
    target.ll_first_tv_ptz_guide = Utils.findRequiredViewAsType(source, R.id.ll_first_tv_ptz_guide, "field 'll_first_tv_ptz_guide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviewBackActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they are not kept after
    // unbind.
    target.mMainLayout = null;
    target.mPlayParentLayout = null;
    target.mPlayLayout = null;
    target.mControlLayout = null;
    target.mOtherLayout = null;
    target.mCloudAdLayout = null;
    target.mBusinessLayout = null;
    target.mLandscapeLayout = null;
    target.shareElement = null;
    target.ll_first_tv_tips = null;
    target.ll_first_tv_ptz_guide = null;
  }
}
