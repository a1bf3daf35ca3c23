/*
 * Fills the ten view fields of a VideosAdapter.VideosHolder from its item view, one
 * findRequiredViewAsType call per field, each looked up by resource id and cast to the stated
 * class, so a missing or wrong-typed view fails when the binding is built rather than at first
 * use. The binding keeps only a reference to the holder; unbind drops it once and throws
 * IllegalStateException on any later call.
 */
package com.videogo.playbackcomponent.ui.recordData.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.videogo.back.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
public class `VideosAdapter$VideosHolder_ViewBinding` @UiThread constructor(holder: VideosAdapter.VideosHolder,
    view: View) : Unbinder {
  /**
   * Nullable so unbind can clear it; null marks the binding as already released.
   */
  private var holder: VideosAdapter.VideosHolder?

  init {
    this.holder = holder
    // The quoted field name is used in the error raised when this id is absent from the inflated
    // layout.
    holder.mVideoCoverLayout = Utils.findRequiredViewAsType(view, R.id.video_cover_layout,
        "field 'mVideoCoverLayout'", ViewGroup::class.java)
    holder.mVideoCoverIv = Utils.findRequiredViewAsType(view, R.id.video_cover_iv, "field 'mVideoCoverIv'", ImageView::class.java)
    holder.mDuration = Utils.findRequiredViewAsType(view, R.id.duration, "field 'mDuration'", TextView::class.java)
    holder.mVideoDetectionLayout = Utils.findRequiredViewAsType(view, R.id.video_detection_layout, "field 'mVideoDetectionLayout'", LinearLayout::class.java)
    holder.mVideoRightLayout = Utils.findRequiredViewAsType(view, R.id.video_right_layout, "field 'mVideoRightLayout'", LinearLayout::class.java)
    holder.mFaceImg = Utils.findRequiredViewAsType(view, R.id.video_type_face_img, "field 'mFaceImg'", ImageView::class.java)
    holder.mPersonImg = Utils.findRequiredViewAsType(view, R.id.video_type_person_img, "field 'mPersonImg'", ImageView::class.java)
    holder.mCarImg = Utils.findRequiredViewAsType(view, R.id.video_type_car_img, "field 'mCarImg'", ImageView::class.java)
    holder.mPetsImg = Utils.findRequiredViewAsType(view, R.id.video_type_pets_img, "field 'mPetsImg'", ImageView::class.java)
    holder.mDetectionTv = Utils.findRequiredViewAsType(view, R.id.video_detection_info_tv, "field 'mDetectionTv'", TextView::class.java)
  }

  override fun unbind() {
    if (this.holder == null) {
      throw IllegalStateException("Bindings already cleared.")
    }
    // Only the reference is cleared; the views already stored in the holder's fields stay
    // assigned.
    this.holder = null

  }
}
