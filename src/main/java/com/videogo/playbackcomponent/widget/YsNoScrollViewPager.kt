/*
 * ViewPager that ignores all touches and lets only the center key through normal dispatch.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * @className: YsNoScrollViewPager
 * @packageName: com.videogo.playbackcomponent.widget
 * @description: 不可以滚动的viewPager
 */
class YsNoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context,attrs){

    /**
     * Both touch methods return false, so swipes never change the page and pages change only from
     * code.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Every other key, arrows included, returns false without reaching super, so neither paging
     * nor the focused child sees it.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.let{
            //只有确认键才走正常的事件分发
            if(event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
                return super.dispatchKeyEvent(event)
            }
        }
        return false
    }


}
