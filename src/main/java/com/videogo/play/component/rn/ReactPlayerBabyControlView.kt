/*
 * A RelativeLayout that holds two PTZ circle views and forwards the direction events from both to
 * one outside listener. It also places the circles according to a layout mode. At construction it
 * inflates the layout, reads the mode from XML (vertical if the attribute is absent), wires both
 * circles and then applies the mode. A later call to changeMode repositions the circles and passes
 * the new mode down to each of them. The listener can be set at any time, and events raised before
 * it is set are dropped.
 */
package com.videogo.play.component.rn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.videogo.play.component.R
import com.videogo.widget.pickerview.lib.DensityUtil

class ReactPlayerBabyControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var leftCircle: ReactPlayerBabyPtzCircle
    private lateinit var rightCircle: ReactPlayerBabyPtzCircle

    /**
     * Null until setDirectionListener is called, so the safe calls in the circle callbacks discard
     * events until then.
     */
    private var directionListener: OnDirectionListener? = null

    /**
     * Only MODE_VERTICAL is checked explicitly, so any other value, not just MODE_HORIZONTAL, gets
     * the bottom-corner placement.
     */
    private var mode = MODE_VERTICAL

    init {
        init(attrs)
    }

    /**
     * Order matters here: the circles must be found before changeMode runs, because the layout
     * step reads their layoutParams and both fields are lateinit.
     */
    private fun init(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.play_component_baby_control, this, true)

        // If attrs is null or lacks the attribute, getInt falls back to MODE_VERTICAL. Recycling
        // the TypedArray after the single read frees it for reuse.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.PlayComponentBabyControlView)
        mode = attr.getInt(R.styleable.PlayComponentBabyControlView_play_component_rn_control_mode, MODE_VERTICAL)
        attr.recycle()

        leftCircle = view.findViewById(R.id.left_circle)
        rightCircle = view.findViewById(R.id.right_circle)

        // Both circles feed the same listener, and the control value is passed through unchanged,
        // so that value is the only thing telling the outside listener which circle fired.
        leftCircle.setDirectionListener(object : ReactPlayerBabyPtzCircle.OnDirectionListener {
            override fun onPtzEnd(control: Int) {
                directionListener?.onPtzEnd(control)
            }

            override fun onPtzMove(control: Int, dir: Int, speed: Int, distance: Float, rate: Float) {
                directionListener?.onPtzMove(control, dir, speed, distance, rate)
            }

        })

        rightCircle.setDirectionListener(object : ReactPlayerBabyPtzCircle.OnDirectionListener {
            override fun onPtzEnd(control: Int) {
                directionListener?.onPtzEnd(control)
            }

            override fun onPtzMove(control: Int, dir: Int, speed: Int, distance: Float, rate: Float) {
                directionListener?.onPtzMove(control, dir, speed, distance, rate)
            }

        })

        changeMode(mode)
    }

    /**
     * Repositions the circles first, then lets each circle adapt its own drawing to the mode.
     * Calling it again with the same mode is harmless because rules are only added or removed.
     */
    fun changeMode(mode: Int) {
        this.mode = mode
        init(mode)
        leftCircle.changeMode(mode)
        rightCircle.changeMode(mode)
    }

    fun setDirectionListener(directionListener: OnDirectionListener) {
        this.directionListener = directionListener
    }

    /**
     * The same value goes to both circles, so their direction limits cannot be set separately
     * here.
     */
    fun setEnableDirection(enableDirection: Int) {
        leftCircle.setEnableDirection(enableDirection)
        rightCircle.setEnableDirection(enableDirection)
    }

    // Vertical mode centers both circles at full size; otherwise they sit in the bottom corners.
    private fun init(mode: Int) {
        // Existing params are reused when present. A view without params gets fresh WRAP_CONTENT
        // params, whose size is overwritten at once below.
        when (mode) {
            MODE_VERTICAL -> {
                var leftParams = leftCircle.layoutParams as LayoutParams?
                if (leftParams == null) {
                    leftParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                leftParams.addRule(CENTER_IN_PARENT)
                // Removing the corner rules undoes an earlier horizontal placement, so switching
                // modes back and forth leaves no stale alignment. Both circles then fill the
                // parent and overlap.
                leftParams.removeRule(ALIGN_PARENT_BOTTOM)
                leftParams.removeRule(ALIGN_PARENT_LEFT)
                leftParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                leftParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                leftCircle.layoutParams = leftParams

                var rightParams = rightCircle.layoutParams as LayoutParams?
                if (rightParams == null) {
                    rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                rightParams.addRule(CENTER_IN_PARENT)
                rightParams.removeRule(ALIGN_PARENT_BOTTOM)
                rightParams.removeRule(ALIGN_PARENT_RIGHT)
                rightParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                rightParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                rightCircle.layoutParams = rightParams
            }
            else -> {
                var leftParams = leftCircle.layoutParams as LayoutParams?
                if (leftParams == null) {
                    leftParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                // The centre rule has to go, or it would override the bottom and side alignment
                // added next.
                leftParams.removeRule(CENTER_IN_PARENT)
                leftParams.addRule(ALIGN_PARENT_BOTTOM)
                leftParams.addRule(ALIGN_PARENT_LEFT)
                // A fixed size of 130 dp, converted to pixels for the current screen density.
                leftParams.width = DensityUtil.dip2px(context, 130f)
                leftParams.height = DensityUtil.dip2px(context, 130f)
                leftCircle.layoutParams = leftParams

                var rightParams = rightCircle.layoutParams as LayoutParams?
                if (rightParams == null) {
                    rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                rightParams.removeRule(CENTER_IN_PARENT)
                rightParams.addRule(ALIGN_PARENT_BOTTOM)
                rightParams.addRule(ALIGN_PARENT_RIGHT)
                rightParams.width = DensityUtil.dip2px(context, 130f)
                rightParams.height = DensityUtil.dip2px(context, 130f)
                rightCircle.layoutParams = rightParams
            }
        }
    }

    /**
     * The control, dir, speed, distance and rate values are relayed exactly as the circle reports
     * them.
     */
    interface OnDirectionListener {
        fun onPtzEnd(control: Int)

        fun onPtzMove(control: Int, dir: Int, speed: Int, distance: Float, rate: Float)
    }

    companion object {
        const val MODE_VERTICAL = 1

        const val MODE_HORIZONTAL = 2
    }
}
