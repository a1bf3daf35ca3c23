/*
 * Shows a fisheye-correction picker with one option row for each correction mode that the active
 * mount's capability bitmask allows, and highlights the selected mode. setFecInfo stores the
 * selected mode code, the mount code and one bitmask per mount. onCreateView binds the views and
 * draws them, and setFecInfo redraws only after that. Every redraw goes through updateFecViews,
 * which may swap an unsupported mode for a supported one. Clicks change the mount or mode, redraw,
 * and then pass the possibly adjusted pair to the listener.
 */
package com.videogo.liveplay.extention.fec

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.main.RootFragment
import com.videogo.stat.HikStat

/**
 * Acts as the view side of FecSelectContract, and the operation listener is the only way choices
 * leave this fragment.
 */
class FecSelectFragment : RootFragment(), FecSelectContract.View {

    /**
     * ButterKnife.bind in onCreateView fills every lateinit view below from these ids, so reading
     * any of them before that call throws UninitializedPropertyAccessException.
     */
    @BindView(2131427607)
    lateinit var fecNormalLayout: LinearLayout

    @BindView(2131427608)
    lateinit var fecNormalTv: TextView

    @BindView(2131427606)
    lateinit var fecNormalIv: ImageView

    @BindView(2131427590)
    lateinit var fec180Layout: LinearLayout

    @BindView(2131427591)
    lateinit var fec180Tv: TextView

    @BindView(2131427589)
    lateinit var fec180Iv: ImageView

    @BindView(2131427593)
    lateinit var fec360Layout: LinearLayout

    @BindView(2131427594)
    lateinit var fec360Tv: TextView

    @BindView(2131427592)
    lateinit var fec360Iv: ImageView

    @BindView(2131427597)
    lateinit var fec4ptzLayout: LinearLayout

    @BindView(2131427598)
    lateinit var fec4ptzTv: TextView

    @BindView(2131427596)
    lateinit var fec4ptzIv: ImageView

    @BindView(2131427604)
    lateinit var fecLatLayout: LinearLayout

    @BindView(2131427605)
    lateinit var fecLatTv: TextView

    @BindView(2131427603)
    lateinit var fecLatIv: ImageView

    @BindView(2131427601)
    lateinit var fecHorizontalArcLayout: LinearLayout

    @BindView(2131427602)
    lateinit var fecHorizontalArcTv: TextView

    @BindView(2131427600)
    lateinit var fecHorizontalArcIv: ImageView

    @BindView(2131427613)
    lateinit var fecVerticalArcLayout: LinearLayout

    @BindView(2131427614)
    lateinit var fecVerticalArcTv: TextView

    @BindView(2131427612)
    lateinit var fecVerticalArcIv: ImageView

    @BindView(2131427599)
    lateinit var fecCloseIv: ImageView

    @BindView(2131427611)
    lateinit var fecTop: TextView

    @BindView(2131427615)
    lateinit var fecWall: TextView

    @BindView(2131427609)
    lateinit var fecPlaceLayout: LinearLayout

    /**
     * Selected mode code. The codes handled are -1, 0, 1, 2, 3, 8 and 9, and any other code is
     * drawn with the normal row highlighted.
     */
    var fecCorrect = -1
    /**
     * A value of 3 selects the ceiling mask and enlarges the top label, and any other value
     * selects the wall mask. Clicks only ever set 3 or 1.
     */
    var fecPlace = 3
    /**
     * Capability bitmasks, where bit 1 is 4ptz, 2 is 180, 4 is 360, 8 is normal, 16 is lat, 32 is
     * horizontal arc and 64 is vertical arc. At their default of 0 every option row stays hidden.
     */
    var fecCeilingCorrectType = 0
    var fecWallCorrectType = 0
    /**
     * The active mount's mask, refreshed by each updateFecViews call.
     */
    var currentCorrectType = 0
    /**
     * Set once the views are bound, so setFecInfo knows whether it may touch them.
     */
    var viewCreated = false
    /**
     * While this is null, clicks still redraw, but nothing is reported.
     */
    private var fecSelectOperationListener: FecSelectOperationListener? = null

    /**
     * Rebuilds the whole panel from fecCorrect, fecPlace and the two masks. It may rewrite
     * fecCorrect, so callers that report the mode must read it after this returns.
     */
    fun updateFecViews() {

        // This layout is hidden while either mask is zero and shown again once both are nonzero.
        if (fecCeilingCorrectType == 0 || fecWallCorrectType == 0) {
            fecPlaceLayout.visibility = View.GONE
        } else {
            fecPlaceLayout.visibility = View.VISIBLE
        }

        // Capability bit of the current correction mode
        val correctType = when (fecCorrect) {
            -1 -> 8
            0 -> 1
            1 -> 2
            2 -> 4
            3 -> 16
            8 -> 32
            9 -> 64
            else -> 0
        }

        // For example, with fecPlace 3 and fecCeilingCorrectType 12, the active mask is 12, which
        // means 360 and normal are supported.
        currentCorrectType = if (fecPlace == 3) {
            fecCeilingCorrectType
        } else {
            fecWallCorrectType
        }
        // Fall back to a supported mode when the current one isn't available for this mount
        if (correctType and currentCorrectType == 0) {
            // Fallback order is 360, normal, 180, 4ptz, lat, horizontal arc, vertical arc. For
            // example, with fecCorrect 1 (bit 2) and a mask of 12, 2 and 12 is 0, and bit 4 is
            // present, so fecCorrect becomes 2. If the mask is 0, no branch matches and fecCorrect
            // is left unchanged.
            if (currentCorrectType and 4 == 4) {
                fecCorrect = 2
            } else if (currentCorrectType and 8 == 8) {
                fecCorrect = -1
            } else if (currentCorrectType and 2 == 2) {
                fecCorrect = 1
            } else if (currentCorrectType and 1 == 1) {
                fecCorrect = 0
            } else if (currentCorrectType and 16 == 16) {
                fecCorrect = 3
            } else if (currentCorrectType and 32 == 32) {
                fecCorrect = 8
            } else if (currentCorrectType and 64 == 64) {
                fecCorrect = 9
            }
        }

        // Every row is first reset to hidden and unselected. Without this, rows from a previous
        // mask or selection would stay visible or highlighted.
        fecNormalLayout.visibility = View.GONE
        fec180Layout.visibility = View.GONE
        fec360Layout.visibility = View.GONE
        fec4ptzLayout.visibility = View.GONE
        fecLatLayout.visibility = View.GONE
        fecHorizontalArcLayout.visibility = View.GONE
        fecVerticalArcLayout.visibility = View.GONE

        fecNormalLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec180Layout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec360Layout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec4ptzLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecLatLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecHorizontalArcLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecVerticalArcLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)

        fecNormalIv.setImageResource(R.drawable.playview_icon_fisheye_grey_nor)
        fec360Iv.setImageResource(R.drawable.playview_icon_fisheye360_grey_nor)
        fec180Iv.setImageResource(R.drawable.playview_icon_fisheye180_grey_nor)
        fec4ptzIv.setImageResource(R.drawable.playview_icon_fisheye4ptz_grey_nor)
        fecLatIv.setImageResource(R.drawable.playview_icon_stretching_nor)
        fecHorizontalArcIv.setImageResource(R.drawable.playview_icon_arc_nor)
        fecVerticalArcIv.setImageResource(R.drawable.playview_icon_rectify_nor)

        // activity!! throws if the fragment is detached at the time of the call.
        fecNormalTv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fec360Tv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fec180Tv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fec4ptzTv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fecLatTv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fecHorizontalArcTv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))
        fecVerticalArcTv.setTextColor(ContextCompat.getColor(activity!!, R.color.liveplay_fec_normal_color))

        // fecPlace has not changed since currentCorrectType was chosen, so this picks the same
        // mask. The selected mount label gets 22f text and the other gets 14f.
        val correctLayout = if (fecPlace == 3) {
            fecTop.textSize = 22f
            fecWall.textSize = 14f
            fecCeilingCorrectType
        } else {
            fecTop.textSize = 14f
            fecWall.textSize = 22f
            fecWallCorrectType
        }

        // Bit 8 belongs to the normal row and bit 1 to the 4ptz row, matching the mode mapping
        // above rather than the order of the mode codes.
        if (correctLayout and 8 == 8) {
            fecNormalLayout.visibility = View.VISIBLE
        }
        if (correctLayout and 2 == 2) {
            fec180Layout.visibility = View.VISIBLE
        }
        if (correctLayout and 4 == 4) {
            fec360Layout.visibility = View.VISIBLE
        }
        if (correctLayout and 16 == 16) {
            fecLatLayout.visibility = View.VISIBLE
        }
        if (correctLayout and 1 == 1) {
            fec4ptzLayout.visibility = View.VISIBLE
        }
        // The two arc options are taken from the chosen mount's mask.
        if (correctLayout and 32 == 32) {
            fecHorizontalArcLayout.visibility = View.VISIBLE
        }
        if (correctLayout and 64 == 64) {
            fecVerticalArcLayout.visibility = View.VISIBLE
        }

        // Applies the selected look to the row for the final fecCorrect. When the mask is 0, that
        // row was not made visible, so the highlight does not show.
        when (fecCorrect) {
            -1 -> {
                fecNormalLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecNormalIv.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                fecNormalTv.setTextColor(Color.WHITE)
            }
            0 -> {
                fec4ptzLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec4ptzIv.setImageResource(R.drawable.playview_icon_fisheye4ptz_white_nor)
                fec4ptzTv.setTextColor(Color.WHITE)
            }
            1 -> {
                fec180Layout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec180Iv.setImageResource(R.drawable.playview_icon_fisheye180_white_nor)
                fec180Tv.setTextColor(Color.WHITE)
            }
            2 -> {
                fec360Layout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec360Iv.setImageResource(R.drawable.playview_icon_fisheye360_white_nor)
                fec360Tv.setTextColor(Color.WHITE)
            }
            3 -> {
                fecLatLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecLatIv.setImageResource(R.drawable.playview_icon_stretching_white)
                fecLatTv.setTextColor(Color.WHITE)
            }
            8 -> {
                fecHorizontalArcLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecHorizontalArcIv.setImageResource(R.drawable.playview_icon_arc_white)
                fecHorizontalArcTv.setTextColor(Color.WHITE)
            }
            9 -> {
                fecVerticalArcLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecVerticalArcIv.setImageResource(R.drawable.playview_icon_rectify_white)
                fecVerticalArcTv.setTextColor(Color.WHITE)
            }
            else -> {
                fecNormalLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecNormalIv.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                fecNormalTv.setTextColor(Color.WHITE)
            }
        }

    }

    /**
     * Binds the views, marks them ready, and draws them right away from whatever setFecInfo stored
     * earlier. Before that, the defaults draw an empty panel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView: View? = inflater.inflate(R.layout.ys_fragment_fec_select_layout, container, false)
        if (rootView != null) {
            ButterKnife.bind(this, rootView)
            viewCreated = true
            updateFecViews()
        }
        return rootView
    }

    /**
     * Every option branch sets fecCorrect before redrawing, and reports after redrawing. The
     * listener therefore receives the mode that updateFecViews may have replaced with a supported
     * one.
     */
    @OnClick(2131427611, 2131427615, 2131427607, 2131427590, 2131427593, 2131427597, 2131427604, 2131427601, 2131427613, 2131427599)
    fun operationClick(view: View) {
        when (view.id) {

            // Switching mount can change fecCorrect through the fallback when the current mode is
            // absent from the new mount's mask. The listener gets the adjusted mode.
            R.id.fec_top -> {
                fecPlace = 3
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                HikStat.onEvent(18266)
            }

            R.id.fec_wall -> {
                fecPlace = 1
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                HikStat.onEvent(18267)
            }

            // A stat event is sent only when fecPlace is 3 or 1, and a different event is used for
            // each mount.
            R.id.fec_normal_layout -> {
                fecCorrect = -1
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                if (fecPlace == 3) {
                    HikStat.onEvent(18268)
                } else if (fecPlace == 1) {
                    HikStat.onEvent(18272)
                }
            }

            R.id.fec_180_layout -> {
                fecCorrect = 1
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                if (fecPlace == 3) {
                    HikStat.onEvent(18269)
                } else if (fecPlace == 1) {
                    HikStat.onEvent(18273)
                }
            }

            R.id.fec_360_layout -> {
                fecCorrect = 2
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                if (fecPlace == 3) {
                    HikStat.onEvent(18270)
                } else if (fecPlace == 1) {
                    HikStat.onEvent(18274)
                }
            }

            R.id.fec_4ptz_layout -> {
                fecCorrect = 0
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
                if (fecPlace == 3) {
                    HikStat.onEvent(18271)
                } else if (fecPlace == 1) {
                    HikStat.onEvent(18275)
                }
            }

            // The lat and both arc options report to the listener but send no stat event.
            R.id.fec_lat_layout -> {
                fecCorrect = 3
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
            }

            R.id.fec_horizontal_arc_layout -> {
                fecCorrect = 8
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
            }

            R.id.fec_vertical_arc_layout -> {
                fecCorrect = 9
                updateFecViews()
                fecSelectOperationListener?.onFecModeCheck(fecPlace, fecCorrect)
            }

            // Closing changes no state and does not redraw. It only notifies the listener and
            // records an event.
            R.id.fec_close -> {
                fecSelectOperationListener?.onFecSelectClose()
                HikStat.onEvent(18276)
            }
        }
    }

    /**
     * Stores all four values even before the views exist. onCreateView then draws them, and the
     * viewCreated guard keeps the unbound lateinit views from being touched early.
     */
    override fun setFecInfo(fecCorrect: Int, fecPlace: Int, fecCeilingCorrectType: Int, fecWallCorrectType: Int) {
        this.fecCorrect = fecCorrect
        this.fecPlace = fecPlace
        this.fecCeilingCorrectType = fecCeilingCorrectType
        this.fecWallCorrectType = fecWallCorrectType
        if (viewCreated) {
            updateFecViews()
        }
    }

    /**
     * Replaces any earlier listener, and later clicks report to this one only.
     */
    override fun setFecSelectOperationListener(operationListener: FecSelectOperationListener) {
        this.fecSelectOperationListener = operationListener
    }

    /**
     * Only delegates to the superclass. viewCreated stays true and the listener stays set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
