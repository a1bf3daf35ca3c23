/*
 * RecyclerView whose left and right focus search returns no view when none is found among its own
 * children.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @className: YsNoScrollRecycleView
 * @packageName: com.videogo.playbackcomponent.widget
 * @description: 解决recycleview 子view获取焦点时滚动，通过拦截focusSearch实现。
 */
class YsNoScrollRecycleView(context: Context, attrs: AttributeSet?):RecyclerView(context, attrs) {

    override fun focusSearch(focused: View?, direction: Int): View? {
        val nextFocus = super.focusSearch(focused, direction)
        // FocusFinder looks only among views already inside this RecyclerView. When it finds none
        // to the left or right, null is returned instead of super's result, so focus stays where
        // it is. Up, down and other directions always use super's result.
        val nextFocusFind = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        when(direction){
            FOCUS_LEFT -> {
                if(nextFocusFind == null){
                    return null;
                }
            }
            FOCUS_RIGHT -> {
                if(nextFocusFind == null){
                    return null;
                }
            }
            else ->{

            }
        }

        return nextFocus
    }
}
