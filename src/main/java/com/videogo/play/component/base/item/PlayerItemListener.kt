package com.videogo.play.component.base.item

import android.view.MotionEvent

/**
 * Events of one item view: buttons of the play status and the life of its surfaces.
 */
interface PlayerItemListener {
    fun onPlayClick()

    fun onDecryptClick()

    fun onFailureHelpClick(helpType: Int)

    fun textureUpdate(create: Boolean)

    fun textureSizeChanged(width: Int, height: Int)

    fun assistantTextureUpdate(regionNum: Int, create: Boolean)

    fun assistantTextureSizeChanged(regionNum: Int, width: Int, height: Int)

    fun fecTextureUpdate(index: Int, create: Boolean)

    fun fecTextureSizeChanged(index: Int, width: Int, height: Int)

    fun fecTouched(index: Int, event: MotionEvent)

    fun fecScale(index: Int, absoluteScale: Float, relativeScale: Float)
}
