/*
 * Binds the views of a playback holder's inflated layout to that holder's fields, and clears them
 * again. The constructor looks up each id in the source view, checks its type, and writes the
 * result straight into the target's fields. unbind may then be called at most once, after which
 * the holder's bound view fields are all null. Construction must run on the UI thread and after
 * the layout with these ids exists, since every lookup is required.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout;

public final class YsPlaybackBusHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here as the sign that the bindings
   * are gone.
   */
  public YsPlaybackBusHolder target;

  @UiThread
  public YsPlaybackBusHolder_ViewBinding(YsPlaybackBusHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", YsPlaybackBusLayout.class);
    target.mCloudTitleLayout = Utils.findRequiredViewAsType(source, R.id.cloud_title_layout, "field 'mCloudTitleLayout'", ConstraintLayout.class);
    target.mCloudRecordTitle = Utils.findRequiredViewAsType(source, R.id.cloud_records_title, "field 'mCloudRecordTitle'", TextView.class);
    target.mCloudVideosInfoTextView = Utils.findRequiredViewAsType(source, R.id.cloud_videos_info_text, "field 'mCloudVideosInfoTextView'", TextView.class);
    target.mLocalTitleLayout = Utils.findRequiredViewAsType(source, R.id.local_title_layout, "field 'mLocalTitleLayout'", ConstraintLayout.class);
    target.mLocalVideosInfoTextView = Utils.findRequiredViewAsType(source, R.id.local_videos_info_text, "field 'mLocalVideosInfoTextView'", TextView.class);
    target.mLocalRecordTitle = Utils.findRequiredViewAsType(source, R.id.local_records_title, "field 'mLocalRecordTitle'", TextView.class);
    target.mVideosSelector = Utils.findRequiredViewAsType(source, R.id.videos_selector, "field 'mVideosSelector'", ImageButton.class);
    // The two red dot views are bound as plain View, so no type check is made for them.
    target.mCloudReddot = Utils.findRequiredView(source, R.id.cloud_reddot, "field 'mCloudReddot'");
    target.mLocalReddot = Utils.findRequiredView(source, R.id.local_reddot, "field 'mLocalReddot'");
    target.mPopupLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'mPopupLayout'", LinearLayout.class);
    target.mFlutterLayout = Utils.findRequiredViewAsType(source, R.id.flutter_view, "field 'mFlutterLayout'", FrameLayout.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.bus_tips_layout, "field 'mTipsLayout'", FrameLayout.class);
    target.mSupernatantLayout = Utils.findRequiredViewAsType(source, R.id.playback_bus_supernatant_layout, "field 'mSupernatantLayout'", LinearLayout.class);
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.playback_filter_tv, "field 'mFilterBtn'", TextView.class);
    target.mCloudSpaceBtn = Utils.findRequiredViewAsType(source, R.id.playback_cloudspace_btn, "field 'mCloudSpaceBtn'", ImageView.class);
    target.mCloudListBtn = Utils.findRequiredViewAsType(source, R.id.cloud_list_button, "field 'mCloudListBtn'", ImageView.class);
    target.mBusFragmentLayout = Utils.findRequiredViewAsType(source, R.id.playback_bus_fragment_layout, "field 'mBusFragmentLayout'", FrameLayout.class);
    target.native_timeline_top = Utils.findRequiredViewAsType(source, R.id.native_timeline_top, "field 'native_timeline_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YsPlaybackBusHolder target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the holder.
    this.target = null;

    // Nulling each view field drops the holder's references to the bound view tree; holder code
    // that touches them afterwards sees null.
    target.mMainLayout = null;
    target.mCloudTitleLayout = null;
    target.mCloudRecordTitle = null;
    target.mCloudVideosInfoTextView = null;
    target.mLocalTitleLayout = null;
    target.mLocalVideosInfoTextView = null;
    target.mLocalRecordTitle = null;
    target.mVideosSelector = null;
    target.mCloudReddot = null;
    target.mLocalReddot = null;
    target.mPopupLayout = null;
    target.mFlutterLayout = null;
    target.mTipsLayout = null;
    target.mSupernatantLayout = null;
    target.mFilterBtn = null;
    target.mCloudSpaceBtn = null;
    target.mCloudListBtn = null;
    target.mBusFragmentLayout = null;
    target.native_timeline_top = null;
  }
}
