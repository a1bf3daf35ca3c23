/*
 * Once the animation it listens to ends, swaps the ImageView's picture to resId and fades it from
 * 80% to full opacity over 300 ms, keeping the end state.
 */
package com.videogo.home.view

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

class ImageResourceAnimationListener: Animation.AnimationListener {

    /**
     * Must be assigned before that animation ends, or the lateinit access throws.
     */
    lateinit var imageView: ImageView
    var resId = 0

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        imageView.setImageResource(resId)
        val alphaAnimation = AlphaAnimation(0.8f, 1f)
        alphaAnimation.duration = 300L
        alphaAnimation.fillAfter = true
        imageView.startAnimation(alphaAnimation)
    }

    override fun onAnimationStart(animation: Animation?) {
        
    }

}
