package com.videogo.play.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * The focus mark shown where the play view was tapped: a square frame centred on the point. It
 * stays until dismissed; a dismiss with animation fades it out first.
 */
class PlayComponentAutoFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val frameSize = (context.resources.displayMetrics.density * 60).toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        style = Paint.Style.STROKE
        strokeWidth = context.resources.displayMetrics.density * 1.5f
    }

    /**
     * True from show until dismiss.
     */
    var isShowing = false
        private set

    init {
        visibility = GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(frameSize, frameSize)
    }

    /**
     * Places the mark centred on (x, y) of the parent.
     */
    fun show(x: Float, y: Float) {
        isShowing = true
        animate().cancel()
        alpha = 1f
        translationX = x - frameSize / 2f - left
        translationY = y - frameSize / 2f - top
        visibility = VISIBLE
        (layoutParams as? ViewGroup.LayoutParams)?.let { requestLayout() }
    }

    fun dismiss(anim: Boolean) {
        isShowing = false
        animate().cancel()
        if (anim && visibility == VISIBLE) {
            animate().alpha(0f).setDuration(300).withEndAction { visibility = GONE }.start()
        } else {
            visibility = GONE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
