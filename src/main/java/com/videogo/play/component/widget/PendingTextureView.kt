/*
 * Reports this TextureView's own window attach and detach to one optional
 * WindowStatusChangeCallback. The constructor installs an attach-state listener that forwards each
 * event to whichever callback is set at that moment, and events that arrive before any callback is
 * set are only logged.
 */
package com.videogo.play.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.videogo.util.LogUtil

class PendingTextureView : TextureView {

    /**
     * Null until setWindowStatusChangeCallback runs. It is read anew at each event, so a callback
     * set later still gets the events that follow.
     */
    private var callback: WindowStatusChangeCallback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // All constructors chain into this one, so each instance registers exactly one listener.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                LogUtil.debugLog(TAG, "onViewDetachedFromWindow")
                callback?.onTextureViewDetachedFromWindow(this@PendingTextureView)
            }

            override fun onViewAttachedToWindow(v: View) {
                LogUtil.debugLog(TAG, "onViewAttachedToWindow")
                callback?.onTextureViewAttachedToWindow(this@PendingTextureView)
            }

        })
    }

    /**
     * The attach-state listener alone reports detach, so a set callback is told of it once.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            // Any Exception from the superclass is swallowed without logging, so this override
            // never throws.
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: Exception) {
            //do nothing
        }
    }

    fun setWindowStatusChangeCallback(callback: WindowStatusChangeCallback) {
        // Replaces any earlier callback, because only one is held at a time.
        this.callback = callback
    }

    interface WindowStatusChangeCallback {

        fun onTextureViewAttachedToWindow(textureView: TextureView)

        fun onTextureViewDetachedFromWindow(textureView: TextureView)
    }

    companion object {
        private const val TAG: String = "PendingTextureView"
    }
}
