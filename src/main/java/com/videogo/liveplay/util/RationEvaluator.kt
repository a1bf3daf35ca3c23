/*
 * Interpolates between two aspect ratios for property animations, moving the width-to-height
 * quotient linearly rather than moving each side separately.
 */
package com.videogo.liveplay.util

import android.animation.TypeEvaluator

class RationEvaluator : TypeEvaluator<Ratio> {

    override fun evaluate(fraction: Float, startValue: Ratio, endValue: Ratio): Ratio {
        // Uses the common denominator start.height*end.height, so width/height runs linearly from
        // start.w/start.h to end.w/end.h. Example, 4:3 to 16:9: height is 27, and width is 36 at
        // fraction 0, 42 at 0.5 and 48 at 1. The sides are scaled rather than pixel sizes, and
        // width is truncated by toInt.
        val height = startValue.height * endValue.height
        val width = startValue.width * endValue.height + (endValue.width * startValue.height - startValue.width * endValue.height) * fraction
        return Ratio(width.toInt(), height)
    }
}
