/*
 * Shows a dismissible banner that prompts the user about the played device's cloud service when it
 * is about to expire or has expired. The constructor inflates and binds the views, takes one
 * snapshot of the cloud status and day count through loadCloudStatus, and then picks the
 * will-expire or the expired popup. showExpireByHasCloud is a separate entry point for older
 * expiries and uses the same snapshot. Each popup first asks needShowPopup, which compares a
 * per-device last-shown time kept in a PlayBackVariable cache. A tap on the text or the close
 * button writes that time back, which suppresses the popup until the next calendar day.
 */
package com.videogo.playbackcomponent.ui.cloudAd

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.cache.PlayBackCacheData
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.ui.holder.YsCommonHolder
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil

import java.util.Calendar

class YsPlaybackCloudAdHolder(
    private val context: Context,
    private val playDataInfo: IPlayDataInfo,
    inflater: LayoutInflater, parent: ViewGroup
) : YsCommonHolder() {
    @BindView(R2.id.bottom_faad_main)
    lateinit var mMainLayout:FrameLayout
    @BindView(R2.id.main_ad_ll)
    lateinit var mCloudAdTv:TextView
    @BindView(R2.id.main_ad_iv)
    lateinit var mCloseBtn:ImageView

    private val logTag = "Playback_YsPlaybackCloudAdHolder"
    // 已过期但未超过30天的回放，到达当天访问时弹窗；过期超过30天不弹窗；
    private val popupExpireDayUpper = -7
    private val popupExpireDayLower = -30

    private var cloudStatus = 1 // 云服务状态
    private var cloudValidDays = 0 // 距离到期/过期天数，负数表示已过期多少天

    init {
        mRootView = inflater.inflate(R.layout.playback_cloudad_view, parent, false)
        ButterKnife.bind(this, mRootView)
        loadCloudStatus()
        mMainLayout.visibility = View.GONE
        // For example, status 1 with 3 days left, and a tips day of 3 or more, gives the
        // will-expire popup. Status 2 with -3 gives the expired popup. Status 2 with -10 shows
        // nothing here and is left to showExpireByHasCloud.
        if (cloudStatus == 1 && cloudValidDays <= CloudShareConfig.cloudWillExpireTipsDay) {
            // 已开通云服务，即将到期
            showWillExpirePopup(playDataInfo.getCloudExpireDay())
        } else if (cloudStatus == 2 && cloudValidDays >= popupExpireDayUpper) {
            // 已购买云服务，但已过期，且在过期提醒天数
            showCloudExpirePopup()
        }
    }

    /**
     * Returns false for shared devices and for a non-positive distance. The cache lookup must
     * return a non-null value, and 0 means the popup was never shown.
     */
    private fun needShowPopup(
        showType: PlayBackCacheData<Long>,
        needUpdate: Boolean,
        distance: Int
    ): Boolean {
        if (playDataInfo.isShare()) {
            return false
        }
        if(distance <= 0)
        {
            return false
        }
        val curTime = System.currentTimeMillis()
        val lastShowTime = showType[playDataInfo.playDeviceSerial]!!
        if (lastShowTime != 0L) {
            // Measures from the end of today (23:59:59) instead of from now, so that the check
            // counts calendar days.
            val curZero = Calendar.getInstance()
            curZero.timeInMillis = curTime
            curZero[Calendar.HOUR_OF_DAY] = 23
            curZero[Calendar.MINUTE] = 59
            curZero[Calendar.SECOND] = 59
            // With distance 1 the window is 86,400,000 ms. A popup shown at 10:00 today leaves
            // about 14 h to the end of the day, so it is suppressed. One shown at 10:00 yesterday
            // leaves about 38 h, so it is shown again.
            if (curZero.timeInMillis - lastShowTime < distance * 24 * 60 * 60 * 1000) {
                return false
            }
        }
        return true
    }

    fun showWillExpirePopup(expireCloudDays: Int) {
        // A tips-day setting of 0 turns this popup off, even when the constructor's day check
        // passes.
        if (CloudShareConfig.cloudWillExpireTipsDay == 0) {
            // 即将到期提示未开启
            return
        }
        if (expireCloudDays <= 0) {
            return
        }
        if (!needShowPopup(
                PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME, true,
                1
            )
        ) {
            return
        }
        HikStat.onEvent(13444)
        mCloudAdTv.text = context.getString(R.string.playback_component_cloud_will_expire, expireCloudDays)
        // A tap on the text hides the banner at once without animation, opens the cloud service
        // page, and records the show time.
        mCloudAdTv.setOnClickListener {
            HikStat.onEvent(13445)
            mMainLayout.visibility = View.GONE
            openCloudService()
            PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        // Closing collapses the banner with an animation and also records the show time, so either
        // action holds the popup back until the next day.
        mCloseBtn.setOnClickListener {
            HikStat.onEvent(13446)
            // 关闭弹窗
            collapseMainLayout()
            PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        mMainLayout.visibility = View.VISIBLE
    }


    /**
     * 获取云空间信息
     */
    fun loadCloudStatus() {
        // Refreshes only the fields. Popups that are already shown keep their text, and the
        // constructor's choice of popup is not made again.
        cloudStatus = playDataInfo.getCloudStatus()
        cloudValidDays = playDataInfo.getCloudExpireDay()
        LogUtil.debugLog(
            logTag,
            "initData. cloudStatus $cloudStatus, cloudValidDays $cloudValidDays"
        )
    }


    fun openCloudService() {
        RNUtils.startCloudService(context, 31, 2043, playDataInfo)
    }

    /**
     * 已过期且未超过30天
     */
    fun showCloudExpirePopup() {
        if (!needShowPopup(
                PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME, true,
                1
            )
        ) {
            return
        }
        HikStat.onEvent(13447)
        // The expired text has no day count, unlike the will-expire text, which is formatted with
        // expireCloudDays.
        mCloudAdTv.text = context.getText(R.string.playback_component_cloud_expired_on_locallayout)
        mCloudAdTv.setOnClickListener {
            HikStat.onEvent(13448)
            mMainLayout.visibility = View.GONE
            openCloudService()
            PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        mCloseBtn.setOnClickListener {
            HikStat.onEvent(13449)
            // 关闭弹窗
            collapseMainLayout()
            PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        mMainLayout.visibility = View.VISIBLE
    }

    /**
     * 云服务已过期超过7天且未超过30天时，弹出过期提示
     */
    fun showExpireByHasCloud(){
        LogUtil.debugLog(logTag,
            "showExpireByHasCloud. cloudStatus $cloudStatus, cloudValidDays $cloudValidDays")
        // Covers expiries from 8 to 30 days old. For example, -10 passes and -31 or -5 do not.
        if (cloudStatus == 2 && cloudValidDays < popupExpireDayUpper
            && cloudValidDays >= popupExpireDayLower
        ) {
            showCloudExpirePopup()
        }
    }


    fun collapseMainLayout() {
        // Animates from the banner's current measured height down to 0 over 300 ms by rewriting
        // layoutParams.height on each frame.
        val valueAnimator = ValueAnimator.ofInt(
            mMainLayout.height, 0
        )
        valueAnimator.setDuration(300)
            .addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val params = mMainLayout.layoutParams
                params.height = value
                mMainLayout.layoutParams = params
            })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // GONE is set only when the animation ends, so the banner stays in the layout,
                // shrinking, until then.
                mMainLayout.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })
        valueAnimator.start()
    }
}
