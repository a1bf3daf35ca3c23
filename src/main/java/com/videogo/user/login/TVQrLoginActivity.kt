/*
 * Drives a TV QR-code login screen. On create it registers a connectivity receiver, then either
 * goes straight to the main tab when a stored login is under seven days old or asks the presenter
 * for a QR code. Each code received is drawn into the image view and starts a one-second
 * fixed-rate timer that polls the scan status, requesting a new code every 270 ticks. Status
 * results move the screen through waiting, authorized, expired and error states; stopping states
 * cancel the timer and arm a key-press retry. The timer thread and the presenter callbacks share
 * qrCode, refreshCount and timerStarted.
 */
package com.videogo.user.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.xrouter.XRouter
import com.videogo.common.ActivityStack
import com.videogo.push.PushUtils
import com.videogo.ui.BaseActivity
import com.videogo.user.R
import com.videogo.user.utils.ActivityUtils
import com.videogo.util.ActivityUtil
import com.videogo.util.AdaptScreenUtils
import com.videogo.util.AnimUtil
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.NetworkUtil
import com.videogo.reactnative.util.QRCodeUtil
import com.videogo.util.ToastUtils
import com.videogo.xrouter.navigator.ServiceNavigator

import java.util.Timer
import java.util.TimerTask

/**
 * TV 扫码登录页面
 */
@Route(path = "/user/UserLoginActivity", extras = 5)
class TVQrLoginActivity : BaseActivity<TVQrLoginContract.Presenter>(), TVQrLoginContract.View {

    companion object {
        const val TAG = "TVQrLoginActivity"

        /**
         * onGetRepeatDataSuccess handles these poll results, and any other value is treated as a
         * server error.
         */
        const val AUTH_OK = 200                 //扫码鉴权成功
        const val REPEAT_STATUS_3 = 1000        //停止轮询
        const val REPEAT_STATUS_1 = 1220        //刷新二维码
        const val REPEAT_STATUS_2 = 1221        //已扫码等待授权

        const val BIZ_ACTION = "authLogin"      //登录扫码bizAction
        /**
         * Counted in poll ticks, so with the 1000 ms period a new code is requested about every
         * 270 seconds.
         */
        const val QR_IMG_REFRESH_FREQUENCY = 270 //二维码刷新频率

        const val QR_PROTOCOL_HOST = "ys7.rn.operation?biz:ModuleMySetting&entry:${BIZ_ACTION}"  //协议处理地址：用于手机端判断

        /**
         * Milliseconds as an Int: 7*24*60*60*1000 = 604,800,000, which fits below Int.MAX_VALUE.
         */
        const val USER_LOGIN_VALID_TIME = 7 * 24 * 60 * 60 * 1000                   //7天有效时间
    }

    private var summaryView: TextView? = null
    private var tipView: TextView? = null
    private var statusTipView: TextView? = null
    private var loadingView2: LottieAnimationView? = null
    private var qrImageView: ImageView? = null

    private var netStatusReceiver: NetStatusBroadcast? = null
    /**
     * Replaced in startTimer because a cancelled Timer cannot schedule again.
     */
    private var timer = Timer()
    private var pollTask: TimerTask? = null
    /**
     * Keeps repeated QR refreshes from stacking extra poll tasks; only cancelTimers clears it.
     */
    private var timerStarted = false

    /**
     * Overwritten on every onGetInitInfoSuccess, even with an empty code, and read by the timer
     * thread on each poll.
     */
    private var qrCode = ""
    /**
     * cancelTimers does not reset this, so a restarted timer continues the previous count.
     */
    private var refreshCount = 0
    /**
     * Set when polling stops on expiry or error; the next centre or enter key press consumes it to
     * request a new code.
     */
    private var canRetry = false

    /**
     * Never scheduled itself; startTimer wraps it in a new TimerTask each time, because a
     * TimerTask can be scheduled only once.
     */
    private val refreshTask = object : TimerTask() {
        override fun run() {

            // Runs on the Timer thread. On tick 270, this poll is sent and a new code is also
            // requested.
            presenter.getRepeatData(qrCode, BIZ_ACTION, "", "")

            refreshCount++

            if (refreshCount >= QR_IMG_REFRESH_FREQUENCY) {
                LogUtil.i("okhttp", "---------->>>> 刷新二维码")
                presenter.getInitInfo(BIZ_ACTION)
                refreshCount = 0
            }
        }
    }


    override fun onGetInitInfoSuccess(qrcode: String) {
        this.qrCode = qrcode
        showQrCode(qrcode)
    }

    override fun onGetRepeatDataSuccess(status: Int) {
        // Shows the loading and status views again, which showQrCode had hidden.
        loadingView2?.visibility = View.VISIBLE
        statusTipView?.visibility = View.VISIBLE
        summaryView?.text = getString(R.string.oblatix_user_tv_login_summery_tips)
        LogUtil.i("okhttp", "---------->>>> 轮询 status = $status")

        when (status) {
            AUTH_OK -> {
                //扫码鉴权成功
                (XRouter.getRouter().create(ServiceNavigator::class.java) as ServiceNavigator)
                    .getLoginService()
                    .loginAfterTask()

                // 清理文件夹缓存数据
                try {
                    // A cache-clearing failure is only logged, so it cannot block the login.
                    ActivityUtils.clearCacheData(false)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // The push server is started only when message push is on and the server is not
                // running; otherwise notifications are cleared.
                if (LocalInfo.getInstance().isMessagePush && !PushUtils.isPushServerEnabled()) {
                    ActivityUtil.startPushServer(this@TVQrLoginActivity)
                } else {
                    CommonUtils.clearAllNotification(this)
                }

                // checkLoginStatus compares this time against USER_LOGIN_VALID_TIME to skip the QR
                // screen on later launches.
                GlobalVariable.USER_LOGIN_TIME.set(System.currentTimeMillis())
                ActivityUtil.goToMainTab(this)
                finish()
            }
            // Polling ends here; the failure icon stays until a centre or enter key press requests
            // a new code.
            REPEAT_STATUS_3 -> {
                cancelTimers()
                canRetry = true
                statusTipView?.text = getString(R.string.oblatix_user_tv_login_failure_tips)
                loadingView2?.setImageResource(R.drawable.error_common)
                tipView?.visibility = View.GONE
                summaryView?.text = getString(R.string.oblatix_user_qr_phone_auth_tip)
            }
            // The timer keeps running, and the startTimer call in showQrCode returns early, so
            // only qrCode changes.
            REPEAT_STATUS_1 -> {
                //刷新二维码
                presenter.getInitInfo(BIZ_ACTION)
            }
            // While the phone user authorizes, the QR image is hidden and the loading animation
            // plays, and polling continues.
            REPEAT_STATUS_2 -> {
                //已扫码等待授权
                statusTipView?.text = ""
                tipView?.visibility = View.GONE
                summaryView?.text = getString(R.string.oblatix_user_qr_phone_auth_tip)
                qrImageView?.visibility = View.GONE
                loadingView2?.let { AnimUtil.showLoadingAnimation(it) }
            }
            else -> {
                // Unknown codes stop polling as expiry does, but show the server-error tip and
                // make tipView visible.
                cancelTimers()
                canRetry = true
                statusTipView?.text = getString(R.string.oblatix_user_qr_server_error_tip)
                tipView?.visibility = View.VISIBLE
                loadingView2?.setImageResource(R.drawable.error_common)
            }
        }
    }

    private fun showQrCode(qrcode: String) {
        // An empty code shows the error state and starts no timer; a timer that is already running
        // keeps polling with the empty code.
        if (TextUtils.isEmpty(qrcode)) {
            statusTipView?.text = getString(R.string.oblatix_user_tv_login_qr_load_failure_tip)
            loadingView2?.setImageResource(R.drawable.error_common)
            ToastUtils.show(this, R.string.oblatix_user_qr_code_empty_tip, Toast.LENGTH_SHORT)
            return
        }

        // The encoded text is the protocol prefix followed by &qrcode:<code>&bizAction:authLogin;
        // each size argument is 440 pt converted to pixels.
        val qrCodeBtm: Bitmap = QRCodeUtil.createQRCode(this, "$QR_PROTOCOL_HOST&qrcode:$qrcode&bizAction:$BIZ_ACTION", "",
                AdaptScreenUtils.pt2Px(this, 440f),
                AdaptScreenUtils.pt2Px(this, 440f),
                AdaptScreenUtils.pt2Px(this, 440f),
                AdaptScreenUtils.pt2Px(this, 440f))
        // The loading and status views are hidden only when the image view was found.
        qrImageView?.let {
            it.visibility = View.VISIBLE
            it.setImageBitmap(qrCodeBtm)
            loadingView2?.visibility = View.GONE
            statusTipView?.visibility = View.GONE
        }

        LogUtil.i("okhttp", "---------->>>> 刷新二维码成功！！！！")
        // Returns at once if polling is already running, so a refreshed code reuses the running
        // timer.
        startTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_login_activity)

        initViews()
        initData()
    }

    override fun onDestroy() {
        // Stops further poll ticks before the receiver is removed.
        cancelTimers()
        unregisterNetReceiver()
        super.onDestroy()
    }

    override fun getResources(): Resources? {
        // Every resource lookup is scaled against a 1920 design width.
        return AdaptScreenUtils.adaptWidth(applicationContext, super.getResources(), 1920)
    }

    private fun initViews() {
        qrImageView = findViewById(R.id.login_qr_image)
        loadingView2 = findViewById(R.id.loading_anim_view)
        statusTipView = findViewById(R.id.login_status_tip)
        tipView = findViewById(R.id.login_tip)
        summaryView = findViewById(R.id.login_summery_tips)
        showLoadingState()
    }

    private fun showLoadingState() {
        statusTipView?.text = getString(R.string.oblatix_user_tv_login_qr_loading_tip)

        loadingView2?.let {
            it.visibility = View.VISIBLE
            AnimUtil.showLoadingAnimation(it)
        }
    }


    fun initData() {
        // The receiver is registered before the login check.
        registerNetReceiver()
        checkLoginStatus()
    }

    private fun registerNetReceiver() {
        // The same receiver object is reused, but registerReceiver runs on every call.
        if (netStatusReceiver == null) {
            netStatusReceiver = NetStatusBroadcast()
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netStatusReceiver, filter)
    }

    private fun unregisterNetReceiver() {
        unregisterReceiver(netStatusReceiver)
    }

    private fun checkLoginStatus() {
        // Creates the presenter here if none has been set yet.
        if (presenter == null) {
            presenter = TVQrLoginPresenter(this@TVQrLoginActivity)
        }

        val loginTime = GlobalVariable.USER_LOGIN_TIME.get() as Long
        val localInfo = LocalInfo.getInstance()
        // When the stored login is valid, this opens the main tab and returns without requesting a
        // code or finishing this activity.
        if (localInfo.isLogin && System.currentTimeMillis() - loginTime < USER_LOGIN_VALID_TIME) {
            //登录在有效期内，直接进入主页
            if (LocalInfo.getInstance().isLogin && System.currentTimeMillis() - loginTime < USER_LOGIN_VALID_TIME) {
                ActivityUtil.goToMainTab(this)
            }
            return
        }

        //登陆超过有效期，重新登录
        presenter.getInitInfo(BIZ_ACTION)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back moves the task back, finishes all activities and kills the process, so true is
            // returned only for form.
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(true)
                finish()
                //退出程序添加
                ActivityStack.getInstance().finishAllActivity()
                android.os.Process.killProcess(android.os.Process.myPid())
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Only acts after polling has stopped; clearing canRetry means repeated presses
                // send a single request until the next stop.
                if (canRetry) {
                    presenter.getInitInfo(BIZ_ACTION)
                    canRetry = false
                }
            }
            else -> {
            }
        }
        // Every key, including a handled retry press, also reaches super.onKeyDown.
        return super.onKeyDown(keyCode, event)
    }

    fun startTimer() {
        // Does nothing while a poll timer is running.
        if (timerStarted) {
            return
        }
        try {
            // The old timer is cancelled and replaced. A delay of 0 sends the first poll
            // immediately, then one every 1000 ms.
            timer.cancel()
            timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    refreshTask.run()
                }
            }
            pollTask = task
            timer.scheduleAtFixedRate(task, 0, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set even if scheduling threw, so later starts are blocked until cancelTimers runs.
        timerStarted = true
    }

    private fun cancelTimers() {
        // After this, the next startTimer builds a fresh Timer and task.
        pollTask?.cancel()
        pollTask = null
        timer.cancel()
        timerStarted = false
    }

    inner class NetStatusBroadcast : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i(TAG, "监听到网络变化")
            // Skips the sticky broadcast delivered at registration, so checkLoginStatus alone
            // decides the first request.
            if (isInitialStickyBroadcast) {
                return
            }
            // Any later connectivity change with a network available requests a new code, even
            // while polling is running.
            if (NetworkUtil.isNetworkAvailable(this@TVQrLoginActivity)) {
                presenter.getInitInfo(BIZ_ACTION)
            }
        }
    }
}
