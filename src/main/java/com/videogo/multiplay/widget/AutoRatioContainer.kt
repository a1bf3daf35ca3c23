/*
 * A FrameLayout that sizes itself to a width:height ratio read from XML attributes (16:9 by
 * default), which changeRatio can replace at runtime. onMeasure reads the incoming spec sizes and
 * shortens one side to fit the ratio, choosing by mode and orientation. It then sets equal padding
 * on all sides for the current device orientation and measures each visible child to exactly the
 * inner size. changeRatio calls requestLayout so the new ratio goes through onMeasure.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import com.videogo.mutilplay.R
import com.videogo.widget.pickerview.lib.DensityUtil

class AutoRatioContainer
/**
 * Instantiates a new Auto ratio container.
 *
 * @param context the context
 * @param attrs   the attrs
 */
(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs
) {
    private var containerMode = NORMAL_MODE
    private var containerWidthRatio = 0f
    private var containerHeightRatio = 0f
    // Both paddings are dp values from the attributes; onMeasure converts them to pixels on every
    // pass.
    private var verticalPadding = 0f
    private var landscapePadding = 0f
    // ORIENTATION_AUTO follows the device configuration, ORIENTATION_PORTRAIT forces width-driven
    // sizing, and any other value gives height-driven sizing in NORMAL_MODE.
    private var orientationMode = 0

    /**
     * Change ratio.
     *
     * @param widthRatio  the width ratio
     * @param heightRatio the height ratio
     * @param mode        the mode
     */
    fun changeRatio(widthRatio: Float, heightRatio: Float, mode: Int) {
        // A zero or negative ratio here makes onMeasure fall back to plain FrameLayout measuring.
        containerWidthRatio = widthRatio
        containerHeightRatio = heightRatio
        containerMode = mode
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A non-positive ratio turns the aspect logic off completely, and setPadding is skipped as
        // well.
        if (containerWidthRatio <= 0 || containerHeightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val orientation = context.resources.configuration.orientation
        // Only the spec sizes are used and the spec modes are ignored, so an UNSPECIFIED spec of
        // size 0 gives 0 here.
        var originalWidth = MeasureSpec.getSize(widthMeasureSpec)
        var originalHeight = MeasureSpec.getSize(heightMeasureSpec)
        //正方形时取宽高中较小的值
        if (containerWidthRatio / containerHeightRatio == 1f) {
            // The ratio test uses exact float equality; at 1:1 both sides shrink to the smaller
            // one, e.g. 1080x600 becomes 600x600.
            if (originalWidth >= originalHeight) {
                originalWidth = originalHeight
            } else {
                originalHeight = originalWidth
            }
        } else {
            //NORMAL MODE
            if (containerMode == NORMAL_MODE) {
                //竖屏: 按宽计算高
                if (if (orientationMode == ORIENTATION_AUTO) orientation == Configuration.ORIENTATION_PORTRAIT else orientationMode == ORIENTATION_PORTRAIT) {
                    // Taken when orientationMode is AUTO and the device is portrait, or when it is
                    // forced to PORTRAIT; e.g. width 1080 at 16:9 gives height 1080*9/16 = 607
                    // after truncation.
                    originalHeight =
                        (originalWidth * containerHeightRatio / containerWidthRatio).toInt()
                } else {
                    // Height drives width here, e.g. height 1080 at 16:9 gives width 1920.
                    originalWidth =
                        (originalHeight * containerWidthRatio / containerHeightRatio).toInt()
                }
            } else {//TEXTURE MODE
                //横版 按宽计算高
                if (containerWidthRatio / containerHeightRatio > 1) {
                    // TEXTURE_MODE ignores orientation and chooses by the ratio's shape: a
                    // wider-than-tall ratio derives height from width, a taller one derives width
                    // from height.
                    originalHeight =
                        (originalWidth * containerHeightRatio / containerWidthRatio).toInt()
                } else { //竖版 按高计算宽
                    originalWidth =
                        (originalHeight * containerWidthRatio / containerHeightRatio).toInt()
                }
            }
        }

        //padding
        val padding =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Padding always follows the device configuration, even when orientationMode
                // forces a layout direction.
                DensityUtil.dip2px(
                    context, verticalPadding
                )
            } else {
                DensityUtil.dip2px(
                    context, landscapePadding
                )
            }
        setPadding(
            padding,
            padding,
            padding,
            padding
        )
        // The ratio box includes the padding, so children get what is left, e.g. 1080x607 with 8
        // px padding leaves 1064x591.
        originalWidth -= 2 * padding
        originalHeight -= 2 * padding
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == VISIBLE) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(originalWidth,
                        MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(originalHeight,
                        MeasureSpec.EXACTLY))
            }
        }
        // The padding is added back so the view itself reports the ratio-fitted size.
        setMeasuredDimension(
            originalWidth + 2 * padding,
            originalHeight + 2 * padding
        )
    }

    companion object {
        /**
         * The constant NORMAL_MODE.
         */
        const val NORMAL_MODE = 1
        /**
         * The constant TEXTURE_MODE.
         */
        const val TEXTURE_MODE = 2
        /**
         * The constant ORIENTATION_AUTO.
         */
        const val ORIENTATION_AUTO = 0
        /**
         * The constant ORIENTATION_PORTRAIT.
         */
        const val ORIENTATION_PORTRAIT = 1
        /**
         * The constant ORIENTATION_LANDSCAPE.
         */
        const val ORIENTATION_LANDSCAPE = 2
    }

    // The TypedArray is recycled once every attribute has been copied into the fields.
    init {
        val mTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AutoRatioContainer)
        containerWidthRatio = mTypedArray.getFloat(R.styleable.AutoRatioContainer_containerWidthRatio,
            16f)
        containerHeightRatio =
            mTypedArray.getFloat(R.styleable.AutoRatioContainer_containerHeightRatio, 9f)
        verticalPadding = mTypedArray.getFloat(R.styleable.AutoRatioContainer_vertical_padding, 0.0f)
        landscapePadding =
            mTypedArray.getFloat(R.styleable.AutoRatioContainer_landscape_padding, 0.0f)
        containerMode = mTypedArray.getInteger(R.styleable.AutoRatioContainer_containerMode,
            NORMAL_MODE)
        orientationMode = mTypedArray.getInteger(R.styleable.AutoRatioContainer_orientationMode,
            ORIENTATION_AUTO)
        mTypedArray.recycle()
    }
}
