/*
 * Keeps D-pad focus from leaving this layout when moving left, right or up. For those three
 * directions it asks FocusFinder for the next focusable view inside this layout only, and returns
 * null when there is none, so focus stays where it is. Downward and other directions return the
 * default search result unchanged.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.widget.LinearLayout

/**
 * @Description : TV版布局
 */
class YsTvLinearLayout : LinearLayout {

    constructor (context: Context, _attrs : AttributeSet?) : super(context, _attrs)

    /**
     * 焦点搜索
     * @param focused 当前焦点View
     * @param direction 移动方向
     * @return 查找到的View
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        // The default search result is what gets returned whenever the layout itself has a
        // candidate in the requested direction.
        val next = super.focusSearch(focused,direction)
        when(direction){
            View.FOCUS_LEFT -> {
                val nextLeft: View? = FocusFinder.getInstance().findNextFocus(this, focused, direction)
                // Example: when the leftmost child has focus and LEFT is pressed, nothing inside
                // this layout is found, so null is returned and focus stays put.
                if (nextLeft == null) {
                    return null
                }
            }
            View.FOCUS_RIGHT ->{
                val nextRight: View? = FocusFinder.getInstance().findNextFocus(this, focused, direction)
                if (nextRight == null) {
                    return null
                }
            }
            View.FOCUS_UP -> {
                val nextUp: View? = FocusFinder.getInstance().findNextFocus(this, focused, direction)
                if (nextUp == null) {
                    return null
                }
            }
        }
        return next
    }

}
