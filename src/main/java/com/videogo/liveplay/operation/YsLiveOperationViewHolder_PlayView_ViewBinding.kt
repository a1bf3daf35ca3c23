/*
 * Binds a PlayView holder's player container, toolbar buttons, name label, float window and
 * auto-focus view from one root view, and routes nine clicks to the holder's viewClick. Lookups
 * use ButterKnife's Utils, so a missing id or a wrong view class throws from the constructor. The
 * nine clickable views are also cached in this object so unbind can remove their listeners once
 * the holder reference is gone. Build one binding per inflated root, and run unbind only once.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.play.component.widget.PlayComponentAutoFocusView

class `YsLiveOperationViewHolder$PlayView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.PlayView, view: View) :
    Unbinder {
    /**
     * These are the cached clickable views: null until the constructor sets them, and null again
     * after unbind.
     */
    @JvmField
    var playBackView: View? = null
    @JvmField
    var playShareView: View? = null
    @JvmField
    var playNoticeView: View? = null
    @JvmField
    var playSettingView: View? = null
    @JvmField
    var playBtnView: View? = null
    @JvmField
    var playSoundView: View? = null
    @JvmField
    var playFullView: View? = null
    @JvmField
    var upAndDownView: View? = null
    @JvmField
    var captureLayoutView: View? = null
    /**
     * Null marks a cleared binding, and unbind checks it before anything else.
     */
    @JvmField
    var target: YsLiveOperationViewHolder.PlayView? = target

    init {
        target.playContainer = Utils.findRequiredViewAsType(view, R.id.play_content,
                "field 'playContainer'", PlayViewLayout::class.java)
        // Each clickable entry follows the same order: find the raw view, cast it into the
        // holder's typed field, cache the raw view, then attach the forwarding listener.
        var view1 = Utils.findRequiredView(view, R.id.liveplay_back,
                "field 'playBack' and method 'viewClick'")
        target.playBack = Utils.castView(view1, R.id.liveplay_back, "field 'playBack'",
                ImageView::class.java)
        playBackView = view1
        // Taps that arrive before the debouncing listener re-enables itself are dropped, so one
        // tap produces one viewClick call, with the tapped view as its argument.
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_share,
                "field 'playShare' and method 'viewClick'")
        target.playShare = Utils.castView(view1, R.id.liveplay_share,
                "field 'playShare'", ImageView::class.java)
        playShareView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_notice,
                "field 'playNotice' and method 'viewClick'")
        // playNotice is typed RelativeLayout rather than ImageView, so the cast throws if the
        // layout supplies a different class under this id.
        target.playNotice = Utils.castView(view1, R.id.liveplay_notice, "field 'playNotice'",
                RelativeLayout::class.java)
        playNoticeView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // shareNoticeHint, and the later name, float window and auto-focus views, are bound
        // without listeners and are not cached, so unbind never touches them.
        target.shareNoticeHint = Utils.findRequiredView(view, R.id.share_notice_hint,
                "field 'shareNoticeHint'")
        view1 = Utils.findRequiredView(view, R.id.liveplay_setting,
                "field 'playSetting' and method 'viewClick'")
        target.playSetting = Utils.castView(view1, R.id.liveplay_setting, "field 'playSetting'",
                ImageView::class.java)
        playSettingView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_play,
                "field 'playBtn' and method 'viewClick'")
        target.playBtn = Utils.castView(view1, R.id.liveplay_play, "field 'playBtn'",
                ImageView::class.java)
        playBtnView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_sound,
                "field 'playSound' and method 'viewClick'")
        target.playSound = Utils.castView(view1, R.id.liveplay_sound, "field 'playSound'",
                ImageView::class.java)
        playSoundView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_full,
                "field 'playFull' and method 'viewClick'")
        target.playFull = Utils.castView(view1, R.id.liveplay_full, "field 'playFull'",
                ImageView::class.java)
        playFullView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.liveplay_up_and_down,
                "field 'upAndDown' and method 'viewClick'")
        target.upAndDown = Utils.castView(view1, R.id.liveplay_up_and_down, "field 'upAndDown'",
                ImageView::class.java)
        upAndDownView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        target.playName = Utils.findRequiredViewAsType(view, R.id.device_name, "field 'playName'",
                TextView::class.java)
        target.floatWindow = Utils.findRequiredView(view, R.id.vertical_float_window,
                "field 'floatWindow'")
        // playAutoFocus must be a PlayComponentAutoFocusView, and playName must be a TextView;
        // either mismatch fails the constructor.
        target.playAutoFocus = Utils.findRequiredViewAsType(view, R.id.auto_focus,
                "field 'playAutoFocus'", PlayComponentAutoFocusView::class.java)
        // captureLayout is stored as a plain View, so no cast happens before its listener is
        // attached.
        view1 = Utils.findRequiredView(view, R.id.capture_layout,
                "field 'captureLayout' and method 'viewClick'")
        target.captureLayout = view1
        captureLayoutView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
    }

    /**
     * The target is cleared before the listeners, so a repeated call throws IllegalStateException
     * and never reaches the !! lines. After normal construction, each cached field is non-null
     * there. Nulling each listener releases the anonymous object that captured the holder, and the
     * cached view is then dropped as well.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // The holder's views are lateinit and stay assigned; only the holder reference is dropped.

        playBackView!!.setOnClickListener(null)
        playBackView = null
        playShareView!!.setOnClickListener(null)
        playShareView = null
        playNoticeView!!.setOnClickListener(null)
        playNoticeView = null
        playSettingView!!.setOnClickListener(null)
        playSettingView = null
        playBtnView!!.setOnClickListener(null)
        playBtnView = null
        playSoundView!!.setOnClickListener(null)
        playSoundView = null
        playFullView!!.setOnClickListener(null)
        playFullView = null
        upAndDownView!!.setOnClickListener(null)
        upAndDownView = null
        captureLayoutView!!.setOnClickListener(null)
        captureLayoutView = null
    }
}
