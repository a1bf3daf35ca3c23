/*
 * Shows the loading layout as a splash screen, then starts LoadingActivity and finishes itself two
 * seconds after onCreate. The pending launch is posted on a Handler that onDestroy clears, so
 * leaving early with Back cancels it. Resources are scaled to a 1920-wide design.
 */
package com.videogo.login

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.videogo.R
import com.videogo.util.AdaptScreenUtils

class TVSplashActivity : Activity() {

    var handler: Handler? = null

    fun startDelayedLaunch() {
        handler = Handler()
        handler?.postDelayed({
            openLoadingActivity()
            finish()
        }, 2000L)
    }

    fun openLoadingActivity() {
        val intent = Intent()
        intent.setClass(this, LoadingActivity::class.java)
        startActivity(intent)
    }

    override fun getResources(): Resources? {
        return AdaptScreenUtils.adaptWidth(applicationContext, super.getResources(), 1920)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_page)
        startDelayedLaunch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the queued runnable stops a destroyed splash from still opening
        // LoadingActivity.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
