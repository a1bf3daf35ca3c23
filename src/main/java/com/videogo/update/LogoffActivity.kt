/*
 * Screen with a single agree button that finishes the activity.
 */
package com.videogo.update

import android.content.res.Resources
import android.os.Bundle
import com.videogo.main.RootActivity
import com.videogo.util.AdaptScreenUtils
import kotlinx.android.synthetic.main.activity_logoff.*

/**
 * 注销协议
 */
class LogoffActivity : RootActivity() {

    // Resource lookups go through AdaptScreenUtils.adaptWidth with 1920, as in EZWebActivity.
    override fun getResources(): Resources? {
        return AdaptScreenUtils.adaptWidth(applicationContext, super.getResources(), 1920)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff)
        initData()
        initAgreeButton()
    }


    fun initAgreeButton(){
        // Focusing the button at start lets a confirm key press act on it directly.
        agreeBtn.requestFocus()
        agreeBtn.setOnClickListener {
            finish()
        }

    }

    fun initData() {}

}
