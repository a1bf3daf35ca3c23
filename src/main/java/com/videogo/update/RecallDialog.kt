/*
 * Full-screen centered dialog with cancel and agree buttons that report the choice through
 * typeListener, 0 for cancel and 1 for agree, and then close.
 */
package com.videogo.update

import android.app.Activity
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import kotlinx.android.synthetic.main.dialog_recall.*

class RecallDialog(var activity :Activity,var typeListener : (flag : Int)->Unit) : BaseDialog<BaseContract.Presenter>(activity),View.OnKeyListener {


    init {
        setContentView(R.layout.dialog_recall)


        // setContentView must come first, because initListener's synthetic button references
        // resolve from this layout.
        initWindow()
        initListener()
    }

    fun initWindow(){
        window?.apply {
            setGravity(Gravity.CENTER)
            setGravity(Gravity.CENTER)
        }

        val attributes = window?.attributes
        attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            x = -1
        }

        window?.attributes = attributes

        // Matches the MATCH_PARENT sizes in the attributes, so the dialog fills the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun initListener() {

        cancelBtn.setOnClickListener {
            // The callback runs before dismiss, so the caller gets the choice while the dialog is
            // still showing.
            typeListener.invoke(0)
            dismiss()
        }

        agreeBtn.setOnClickListener {
            typeListener.invoke(1)
            dismiss()
        }

    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        TODO("Not yet implemented")
    }

}
