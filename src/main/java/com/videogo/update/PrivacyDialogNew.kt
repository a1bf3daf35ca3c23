/*
 * Dialog anchored top-left, sized and offset in initWindow right after its layout is set.
 */
package com.videogo.update

import android.app.Activity
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.CommonUtils

class PrivacyDialogNew(var activity :Activity,var typeListener : (flag : Int)->Unit) : BaseDialog<BaseContract.Presenter>(activity),View.OnKeyListener {


    init {
        setContentView(R.layout.privacy_new_dialog)
        initWindow()
        initListener()
    }

    fun initWindow(){
        window?.apply {
            setGravity(Gravity.LEFT)
            // This call replaces the gravity set just above, so TOP or LEFT is what applies.
            setGravity(Gravity.TOP or Gravity.LEFT)
        }

        val attributes = window?.attributes
        attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            x = -1
            // Shifts the dialog 50 dp down from the top, converted to pixels for the device.
            y = CommonUtils.dip2px(context,50f)
        }

        window?.attributes = attributes

        // Because it runs after the attributes are written, this changes the width to
        // WRAP_CONTENT; height stays MATCH_PARENT.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun initListener() {



    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        TODO("Not yet implemented")
    }

}
