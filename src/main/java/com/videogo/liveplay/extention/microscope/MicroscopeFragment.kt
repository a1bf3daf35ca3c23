/*
 * Shows a captured video frame inside a MicroscopeView and turns the area the user picks into a
 * zoom point for the operation listener. onCreateView binds the views, registers this fragment as
 * the view's listener and asks the operation listener for a capture. captureComplete then sets the
 * frame as the view background and starts its animation. Animation callbacks and touch releases
 * both go through dispatchOperation. operationMode records whether the last request was a close
 * (1) or a focus (2), so setMicroscopeComplete closes only after a close request.
 */
package com.videogo.liveplay.extention.microscope

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.MicroscopeView
import com.videogo.main.RootFragment
import com.videogo.stat.HikStat

class MicroscopeFragment : RootFragment(), MicroscopeContract.View, MicroscopeView.OnMicroscopeListener {

    companion object

    private var operationListener : MicroscopeOperationListener? = null
    /**
     * True only between onCreateView and onDestroyView, so a capture result arriving after the
     * view is gone is dropped instead of touching unbound views.
     */
    private var viewAttached = false

    @BindView(R.id.microscope_view)
    lateinit var microscopeView: MicroscopeView
    @BindView(R.id.move_hint_tv)
    lateinit var moveHintTv: TextView
    @BindView(R.id.microscope_close)
    lateinit var microscopeCloseIv : ImageView

    private var operationMode = 2 // 1:关闭模式,2:定焦模式

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.ys_fragment_microscope_layout, container, false)

        viewAttached = true
        rootView?.run {
            ButterKnife.bind(this@MicroscopeFragment, this)
            microscopeView.setOnMicroscopeListener(this@MicroscopeFragment)
            // A capture is requested only if setMicroscopeOperationListener ran before the view
            // was created; otherwise nothing is requested.
            operationListener?.onMicroscopeCapture()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        microscopeView.clearAnimation()
        viewAttached = false
    }

    override fun captureComplete(success: Boolean, bitmap: Bitmap?) {
        if (!viewAttached) return
        if (success) {
            microscopeView.background = BitmapDrawable(resources, bitmap)
            microscopeView.visibility = View.VISIBLE
            microscopeView.startAnimation()
        }
    }

    /**
     * 变焦操作
     */
    private fun dispatchOperation(rect : RectF?) {
        rect ?: return
        // Maps the rectangle centre onto a fixed 1280x720 grid. For example, a view 640 wide with
        // left 100 and width 200 gives centerX 200, so x is 200/640*1280 = 400.
        val centerX = rect.left + (rect.width() / 2f)
        val x = (centerX / microscopeView.width * 1280).toInt()
        val centerY = rect.top + (rect.height() / 2f)
        val y = (centerY / microscopeView.height * 720).toInt()
        // Resetting to focus mode keeps a later successful setMicroscopeComplete from closing the
        // microscope.
        operationMode = 2
        operationListener?.onMicroscopeOperation(false, x, y)
    }

    override fun setMicroscopeComplete(success: Boolean) {
        if (success && operationMode == 1) {
            operationListener?.onMicroscopeClose()
        }
    }

    override fun onAnimation(rectF: RectF?) {
        dispatchOperation(rectF)
    }

    override fun onMicroscopeDown(rectF: RectF) {
        moveHintTv.visibility = View.VISIBLE
    }

    override fun onMicroscopeUp(rectF: RectF?) {
        dispatchOperation(rectF)
        moveHintTv.visibility = View.GONE
        HikStat.onEvent(18291)
    }

    override fun onMicroscopeMove(rectF: RectF) {
    }

    @OnClick(R.id.microscope_close)
    fun operationClick(view : View) {
        when (view.id) {
            R.id.microscope_close -> {
                // Mode 1 is set first, so a successful completion reported for this request
                // triggers onMicroscopeClose again through setMicroscopeComplete.
                operationMode = 1
                operationListener?.onMicroscopeOperation(true, 0, 0)
                operationListener?.onMicroscopeClose()
                HikStat.onEvent(18290)
            }
        }
    }

    override fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener) {
        this.operationListener = microscopeOperationListener
    }
}
