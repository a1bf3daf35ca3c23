/*
 * Non-focusable popup that sizes to its content and shows the popup_tip layout on a fully
 * transparent background.
 */
package com.videogo.home.ui.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.videogo.homepage.R

class TipPopupWindow(var context: Context) :
    PopupWindow(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {


    lateinit var view: View

    init {
        initView()
    }

    fun initView() {

        setBackgroundDrawable(ColorDrawable(0x00000000))
        this.isOutsideTouchable = false
        this.isTouchable = true
        // Not focusable, so showing the tip does not take input focus or the keyboard away from
        // the window beneath it.
        this.isFocusable = false
        // With a null parent, layout params on the root of popup_tip are ignored, so the
        // WRAP_CONTENT size given to the PopupWindow decides the popup's size.
        view = LayoutInflater.from(context).inflate(R.layout.popup_tip, null)
        setContentView(view)

    }

}
