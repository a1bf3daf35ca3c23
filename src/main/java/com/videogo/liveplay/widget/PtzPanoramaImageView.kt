package com.videogo.liveplay.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image of the panorama picture.
 */
class PtzPanoramaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Asked to start collecting a new panorama.
     */
    interface OnStartListener {
        fun onStartListener()
    }
}
