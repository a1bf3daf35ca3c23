/*
 * Shows a panorama detector marker as a custom LinearLayout inflated from a layout holding a big
 * image, a linked small image and a name label. The init block fills the three view references,
 * and every other method relies on them. The same drawable goes to both images, and the mode or
 * visibility setters decide which one shows. The measure helpers size the view on demand, so
 * callers can get offsets for positioning it before any layout pass.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.videogo.liveplay.R

class PtzPanoramaDetectorLayout(context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    val detectorImage: ImageView
    val detectorTv: TextView
    private val linkedImage: ImageView

    /**
     *
     * 测量宽高
     */
    fun measureUnspecified(view: View) {
        // A size of 0 with UNSPECIFIED lets the view report its natural wrap-content size,
        // whatever its parent allows.
        val wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(wSpec, hSpec)
    }

    fun measureHalfHeight(): Int {
        measureUnspecified(this@PtzPanoramaDetectorLayout)
        measureUnspecified(detectorTv)
        // Half the layout height minus half the label height, e.g. 100 and 20 give 50 − 10 = 40.
        return measuredHeight / 2 - detectorTv.measuredHeight / 2
    }

    fun measureHalfWidth(): Int {
        measureUnspecified(this@PtzPanoramaDetectorLayout)
        return measuredWidth / 2
    }

    /**
     * 设置监测点的名称
     */
    fun setDetectorName(detectorName: String) {
        detectorTv.text = detectorName
    }

    /**
     * 设置监测点的可见性
     */
    fun setDetectorNameVisible(visible: Int) {
        detectorTv.visibility = visible
        detectorImage.visibility = visible
        // Hiding the name leaves linkedImage's visibility as it was.
        if (visible == View.VISIBLE) {
            linkedImage.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置监测点的样式
     */
    fun setDetectorDrawable(detectorDrawable: Drawable) {
        detectorImage.setImageDrawable(detectorDrawable)
        // Both images share one drawable, so switching mode keeps the same look.
        linkedImage.setImageDrawable(detectorDrawable)
    }

    /**
     * 设置大小图的显示，true 设置监测点是全局模式，false设置监测点小模式
     */
    fun setDetectorMode(big: Boolean) {
        // After either branch exactly one of the two images is visible.
        if (big) {
            detectorImage.visibility = View.VISIBLE
            linkedImage.visibility = View.INVISIBLE
        } else {
            detectorImage.visibility = View.INVISIBLE
            linkedImage.visibility = View.VISIBLE
        }
    }

    init {
        // Inflating with this as root attaches the children first, so the findViewById lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.ys_fragment_ptz_detector_layout, this)
        detectorImage = findViewById<View>(R.id.detector_image) as ImageView
        linkedImage = findViewById<View>(R.id.detector_linked_image) as ImageView
        detectorTv = findViewById<View>(R.id.detector_name) as TextView
    }
}
