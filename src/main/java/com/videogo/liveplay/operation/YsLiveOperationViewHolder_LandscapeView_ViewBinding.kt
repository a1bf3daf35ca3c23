/*
 * Wires the child views of a LandscapeView holder from one root view inside the constructor, then
 * lets unbind detach click handling. Each lookup goes through ButterKnife's Utils, so a missing id
 * or a view of the wrong class throws during construction. Ten views get a click listener that
 * forwards to the holder's viewClick. Those same ten views are also kept in this object's own
 * fields, because unbind needs them to remove the listeners after the holder reference is dropped.
 * Build one binding per inflated root and call unbind at most once.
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
import com.videogo.liveplay.widget.PtzControlCircle

class `YsLiveOperationViewHolder$LandscapeView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.LandscapeView, view: View) :
    Unbinder {
    /**
     * These are the clickable views, cached here separately from the holder so unbind can clear
     * their listeners. Each is null until the constructor assigns it, and unbind sets it to null
     * again.
     */
    @JvmField
    var landOperationPtzView: View? = null
    @JvmField
    var landOperationPlaybackView: View? = null
    @JvmField
    var landOperationPipView: View? = null
    @JvmField
    var landOperationVideoLevelView: View? = null
    @JvmField
    var videoLevelLowView: View? = null
    @JvmField
    var videoLevelNormalView: View? = null
    @JvmField
    var videoLevelHighView: View? = null
    @JvmField
    var videoLevelSuperView: View? = null
    @JvmField
    var videoLevelExtremeClearView: View? = null
    @JvmField
    var showMenuView: View? = null
    /**
     * Non-null from construction until the first unbind; unbind uses null to mark the binding as
     * already cleared.
     */
    @JvmField
    var target: YsLiveOperationViewHolder.LandscapeView? = target

    /**
     * Lookups run in a fixed order, and the first missing or mistyped view aborts the constructor.
     * Holder fields assigned before that point keep their values, and listeners already attached
     * stay in place.
     */
    init {
        target.tv_multi_support_up = Utils.findRequiredViewAsType(view, R.id.tv_multi_support_up, "field 'tv_multi_support_up'", TextView::class.java)
        target.operationViewRl = Utils.findRequiredViewAsType(view, R.id.rl_operation_view, "field 'operationViewRl'",
                RelativeLayout::class.java)
        target.titleRl = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'titleRl'", RelativeLayout::class.java)
        target.playName = Utils.findRequiredViewAsType(view, R.id.land_device_name, "field 'playName'", TextView::class.java)
        // These three are stored as plain View, so only their presence is checked, not their
        // class.
        target.landRightContainer = Utils.findRequiredView(view, R.id.land_right_container, "field 'landRightContainer'")
        target.landRightLayout = Utils.findRequiredView(view, R.id.land_right_layout, "field 'landRightLayout'")
        target.menuGuideTv = Utils.findRequiredView(view, R.id.menu_guide_hint, "field 'menuGuideTv'")
        // view1 is reused for every clickable lookup. Each time it is stored on the holder, cached
        // for unbind, and given its listener before being reassigned to the next view.
        var view1 = Utils.findRequiredView(view, R.id.land_operation_ptz,
                "field 'landOperationPtz' and method 'viewClick'")
        target.landOperationPtz = view1
        landOperationPtzView = view1
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap reaches viewClick once. Every clickable view shares this one viewClick
        // entry point and passes itself as v.
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.land_operation_playback,
                "field 'land_operation_playback' and method 'viewClick'")
        target.land_operation_playback = view1
        landOperationPlaybackView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // The PTZ and PiP switch views get no listener and are not cached, so unbind leaves them
        // alone.
        target.landPtzSwitch = Utils.findRequiredView(view, R.id.land_ptz_switch, "field 'landPtzSwitch'")
        view1 = Utils.findRequiredView(view, R.id.land_operation_pip,
                "field 'landOperationPip' and method 'viewClick'")
        target.landOperationPip = view1
        landOperationPipView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        target.landPipSwitch = Utils.findRequiredView(view, R.id.land_pip_switch, "field 'landPipSwitch'")
        view1 = Utils.findRequiredView(view, R.id.land_operation_video_level,
                "field 'landOperationVideoLevel' and method 'viewClick'")
        target.landOperationVideoLevel = view1
        landOperationVideoLevelView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        target.videoLevelContent = Utils.findRequiredView(view, R.id.right_video_level_content,
                "field 'videoLevelContent'")
        // For the five quality entries, the raw View is found first and castView then checks that
        // it is a TextView. The uncast view is what gets cached and given the listener.
        view1 = Utils.findRequiredView(view, R.id.video_level_low,
                "field 'videoLevelLow' and method 'viewClick'")
        target.videoLevelLow = Utils.castView(view1, R.id.video_level_low,
                "field 'videoLevelLow'", TextView::class.java)
        videoLevelLowView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.video_level_normal,
                "field 'videoLevelNormal' and method 'viewClick'")
        target.videoLevelNormal = Utils.castView(view1, R.id.video_level_normal, "field 'videoLevelNormal'",
                TextView::class.java)
        videoLevelNormalView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.video_level_high,
                "field 'videoLevelHigh' and method 'viewClick'")
        target.videoLevelHigh = Utils.castView(view1, R.id.video_level_high, "field 'videoLevelHigh'",
                TextView::class.java)
        videoLevelHighView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.video_level_super,
                "field 'videoLevelSuper' and method 'viewClick'")
        target.videoLevelSuper = Utils.castView(view1, R.id.video_level_super, "field 'videoLevelSuper'",
                TextView::class.java)
        videoLevelSuperView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view1 = Utils.findRequiredView(view, R.id.video_level_extreme_clear,
                "field 'videoLevelExtremeClear' and method 'viewClick'")
        target.videoLevelExtremeClear = Utils.castView(view1, R.id.video_level_extreme_clear,
                "field 'videoLevelExtremeClear'", TextView::class.java)
        videoLevelExtremeClearView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // ptzControlCircle must be a PtzControlCircle, while the guide view below is only checked
        // for presence.
        target.ptzControlCircle = Utils.findRequiredViewAsType(view, R.id.ptz_control_circle,
                "field 'ptzControlCircle'", PtzControlCircle::class.java)
        target.tvPtzGuide = Utils.findRequiredView(view, R.id.tv_ptz_guide, "field 'tvPtzGuide'")
        // The menu entry is stored on the holder as a plain View, with no cast, before it gets the
        // same forwarding listener.
        view1 = Utils.findRequiredView(view, R.id.show_menu_tv,
                "field 'tvShowMenu' and method 'viewClick'")
        target.tvShowMenu = view1
        showMenuView = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // This is the last lookup; a missing or non-ImageView land_vip_iv fails the constructor
        // after every click listener above is already attached.
        target.landPlayVip = Utils.findRequiredViewAsType(view, R.id.land_vip_iv, "field 'landPlayVip'",
                ImageView::class.java)
    }

    /**
     * The target is cleared before the listeners, so a repeated call throws before touching the
     * cached views. After a successful constructor, each !! below holds because init assigned all
     * ten fields. Passing null to setOnClickListener releases the anonymous listener and its
     * capture of the holder; the cached view reference is then nulled too.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // The holder's views are lateinit and stay assigned; only the holder reference is dropped.

        landOperationPtzView!!.setOnClickListener(null)
        landOperationPtzView = null
        landOperationPlaybackView!!.setOnClickListener(null)
        landOperationPlaybackView = null
        landOperationPipView!!.setOnClickListener(null)
        landOperationPipView = null
        landOperationVideoLevelView!!.setOnClickListener(null)
        landOperationVideoLevelView = null
        videoLevelLowView!!.setOnClickListener(null)
        videoLevelLowView = null
        videoLevelNormalView!!.setOnClickListener(null)
        videoLevelNormalView = null
        videoLevelHighView!!.setOnClickListener(null)
        videoLevelHighView = null
        videoLevelSuperView!!.setOnClickListener(null)
        videoLevelSuperView = null
        videoLevelExtremeClearView!!.setOnClickListener(null)
        videoLevelExtremeClearView = null
        showMenuView!!.setOnClickListener(null)
        showMenuView = null
    }
}
