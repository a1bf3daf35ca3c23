/*
 * A FrameLayout that shows a spinning loading image with an optional progress text beneath.
 * startLoading builds one endless rotation the first time and reuses it, and stopLoading clears it
 * from the image. setLoadingHint only stores a prefix, which appears at the next updateProgress
 * call as the prefix, the number and a percent sign. showText hides or shows that text without
 * changing its content.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.videogo.back.R

class PlayLoadingView : FrameLayout {

    val mLoadingImg: ImageView
    val mLoadingTv: TextView
    var mTips = ""
    var loadingAnimation: RotateAnimation? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflated without attaching, then added by hand, so the child views are looked up in that
        // inflated view.
        val view = LayoutInflater.from(context).inflate(R.layout.playview_loading_layout, this, false)
        addView(view)
        mLoadingImg = view.findViewById(R.id.loading_img)
        mLoadingTv = view.findViewById(R.id.loading_tv)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun setLoadingHint(hint: String) {
        mTips = hint
    }

    fun showText(show: Boolean) {
        mLoadingTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun startLoading() {
        // Built once: one full turn around the image centre every 2000 ms at constant speed,
        // repeated without end.
        if (loadingAnimation == null) {
            loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            loadingAnimation?.duration = 2000
            loadingAnimation?.repeatCount = Animation.INFINITE
            loadingAnimation?.repeatMode = Animation.RESTART
            loadingAnimation?.interpolator = LinearInterpolator()
        }
        mLoadingImg.startAnimation(loadingAnimation)
    }

    fun stopLoading() {
        mLoadingImg.clearAnimation()
    }

    fun updateProgress(progress: Int) {
        // With a hint of "Loading " and progress 45 this shows "Loading 45%"; with no hint set it
        // shows "45%".
        mLoadingTv.text = "$mTips$progress" + "%"
    }
}
