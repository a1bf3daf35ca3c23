package com.videogo.playbackcomponent.widget

import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.videogo.back.R

/**
 * Fails at bind time if the row view has no speed_tv of type TextView.
 */
class `YsPlaybackSpeedMenuTv$HistorySpeedAdapter$Holder_ViewBinding` @UiThread constructor(private var target: YsPlaybackSpeedMenuTv.HistorySpeedAdapter.Holder?, view: View) : Unbinder {

  init {
      target!!.speedTv = Utils.findRequiredViewAsType(view, R.id.speed_tv, "field 'speedTv'", TextView::class.java)
  }

  override fun unbind() {
      // Unbinding twice throws, because the target is cleared on the first call.
      val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
      this.target = null

    // lateinit properties cannot be set to null from Kotlin, so the public backing field is cleared directly
    target.javaClass.getField("speedTv").set(target, null)
  }
}
