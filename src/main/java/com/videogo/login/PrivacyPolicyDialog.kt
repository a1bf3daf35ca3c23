/*
 * Full-screen dialog that asks the user to accept or decline a privacy policy, with two links that
 * open policy pages in a web view. The init block inflates the layout, then stretches the window
 * and binds the buttons, so the views exist before listeners are attached. Both outcomes close the
 * dialog, update the GlobalVariable privacy flags and run the optional callback. Only acceptance
 * also posts a UserPrivacyAgreeEvent on the default EventBus.
 */
package com.videogo.login

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.oblatix.xrouter.XRouter
import com.videogo.R
import com.videogo.eventbus.UserPrivacyAgreeEvent
import com.videogo.stat.HikStat
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.GlobalVariable
import com.videogo.xrouter.navigator.WebNavigator
import org.greenrobot.eventbus.EventBus

class PrivacyPolicyDialog(val activity: Activity, val onAgreeListener: (() -> Unit)?) : BaseDialog<BaseContract.Presenter>(activity) {

    init {
        setContentView(R.layout.privacy_policy_dialog)
        setLayout()
        bindButtons()
    }

    fun setLayout() {
        // Width and height become MATCH_PARENT so the dialog covers the whole screen; window!!
        // throws if the dialog has no window.
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    /**
     * 同意协议
     */
    fun acceptPrivacyPolicy() {
        closePage()
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true)  // 同意隐私政策
        GlobalVariable.NO_PRIVACY.set(false)

        onAgreeListener?.invoke()
        EventBus.getDefault().post(UserPrivacyAgreeEvent())
    }

    /**
     * 不同意协议
     */
    fun declinePrivacyPolicy() {
        closePage()
        GlobalVariable.NO_PRIVACY.set(true)
        // The callback takes no arguments and runs on decline as on accept, so a listener can tell
        // the outcomes apart only by reading NO_PRIVACY.
        onAgreeListener?.invoke()
    }

    fun bindButtons() {
        // Touching outside does not dismiss the dialog, which leaves the agree and cancel buttons
        // as the way to close it here.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.agreeBtn).requestFocus()

        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            HikStat.onEvent(16510)
            declinePrivacyPolicy()
        }
        findViewById<TextView>(R.id.agreeBtn).setOnClickListener {
            HikStat.onEvent(16511)
            acceptPrivacyPolicy()
        }
        findViewById<TextView>(R.id.serviceBtn).setOnClickListener {
            HikStat.onEvent(16512)
            XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity("https://service.example/mobile/policy?id=142&f=app&policy=1", null, false, null)
        }
        findViewById<TextView>(R.id.privacyBtn).setOnClickListener {
            HikStat.onEvent(16513)
            XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity("https://service-intl.example/mobile/policy?id=516&f=app&policy=1", null, false, null)
        }
    }
}
