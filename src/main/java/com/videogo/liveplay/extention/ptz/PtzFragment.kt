/*
 * Shows the pan-tilt-zoom panel over live play as three tabs: direction control, panorama and
 * presets. switchTab moves between them, and each button and control is shown only when the
 * IPlayDataInfo supports it; that info is looked up from the device id and channel in the fragment
 * arguments. Input from the control circle, the zoom buttons and the cruise, collect and close
 * buttons goes to a PtzOperationListener that the host sets. Listing, going to and clearing
 * presets go through the PtzContract presenter, which reports back through the *Complete
 * callbacks. Those callbacks read the preset list again from the camera info and refresh the grid
 * and its empty state. Views are bound only in onCreateView, so methods that the host or presenter
 * may call earlier check viewCreated first.
 */
package com.videogo.liveplay.extention.ptz

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PtzControlCircle
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.player.PlayerConstants
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.stat.HikStat
import com.videogo.ui.BaseFragment
import com.videogo.util.CommonUtils
import com.videogo.util.PlayUtils
import com.videogo.util.ToastUtils

/**
 * The class implements the view contract, the circle's direction callbacks, the preset grid
 * callbacks and the touch listener for the two zoom buttons, so this one object receives every
 * input the panel produces.
 */
class PtzFragment :
    BaseFragment<PtzContract.Presenter>(),
    PtzContract.View,
    PtzControlCircle.OnDirectionListener,
    PtzPresetAdapter.OnPresetOperationListener, View.OnTouchListener {


    @BindView(R2.id.ptz_close)
    lateinit var ptzClose: ImageView

    @BindView(R2.id.ptz_title)
    lateinit var ptzTitle: View

    @BindView(R2.id.ptz_panorama)
    lateinit var ptzPanorama: TextView

    @BindView(R2.id.ptz_control)
    lateinit var ptzControl: TextView

    @BindView(R2.id.ptz_location)
    lateinit var ptzLocation: TextView

    @BindView(R2.id.ptz_control_layout)
    lateinit var ptzControlLayout: RelativeLayout

    @BindView(R2.id.ptz_circle)
    lateinit var ptzCircle: PtzControlCircle

    @BindView(R2.id.zoom_in)
    lateinit var zoomIn: ImageView

    @BindView(R2.id.zoom_out)
    lateinit var zoomOut: ImageView

    @BindView(R2.id.divider_line)
    lateinit var divider: View

    @BindView(R2.id.ptz_cruise)
    lateinit var ptzCruise: ImageView

    @BindView(R2.id.ptz_collect)
    lateinit var ptzCollect: LinearLayout

    @BindView(R2.id.ptz_control_bottom)
    lateinit var ptzControlBottom: LinearLayout

    @BindView(R2.id.ptz_panoramic_layout)
    lateinit var ptzPanoramicLayout: RelativeLayout

    @BindView(R2.id.ptz_preset_layout)
    lateinit var ptzPresetLayout: RelativeLayout

    @BindView(R2.id.iv_status)
    lateinit var ivCollectStatus: ImageView

    @BindView(R2.id.tv_status)
    lateinit var tvCollectStatus: TextView

    @BindView(R2.id.ptz_preset_edit_btn)
    lateinit var ptzCollectEditBtn: TextView

    @BindView(R2.id.ptz_preset_content)
    lateinit var ptzPresetContent: RecyclerView

    @BindView(R2.id.ptz_prest_no_data)
    lateinit var ptzPrestNoData: LinearLayout

    /**
     * Sink set by the host for control actions; while it is null, dragging, zooming, collecting,
     * cruising and closing send nothing, and onTouch declines the gesture.
     */
    private var operationListener: PtzOperationListener? = null

    private var panoramaHelper: PtzPanoramaViewHelper? = null

    /**
     * Holds one of the companion tab constants; 0 means no tab has been applied yet, so switchTab
     * will act on any tab it is given.
     */
    private var tabIndex          = 0
    /**
     * True from the start of onCreateView until onDestroy; callbacks that touch the lateinit views
     * return early while it is false.
     */
    private var viewCreated       = false
    /**
     * Set when a collect starts and cleared only in the delayed reset posted by
     * addDevicePresetComplete, so collect taps in between are ignored.
     */
    private var presetCollecting  = false

    private var playDataInfo: IPlayDataInfo? = null

    private var presetAdapter: PtzPresetAdapter? = null
    private var collectAnimation: RotateAnimation? = null

    init {
        setPresenter(PtzPresenter(this))
        // Spins the status icon about its own centre, one turn per 1000 ms, repeating until
        // addDevicePresetComplete clears the animation.
        collectAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        collectAnimation?.duration = 1000
        collectAnimation?.repeatCount = Animation.INFINITE
        collectAnimation?.repeatMode = Animation.RESTART
    }

    /**
     * Enlarges the chosen tab label to 22 and shrinks the others to 14, shows that tab's layout
     * and hides the other two. It returns at once when the tab is already current, so callers that
     * need the layout applied again must change tabIndex first, as onCreateView does.
     */
    fun switchTab(tab: Int) {
        if (tab == tabIndex) return
        tabIndex = tab
        when (tab) {
            PTZ_CONTROL_TAB -> {
                ptzControl.textSize = 22f
                ptzPanorama.textSize = 14f
                ptzLocation.textSize = 14f
                ptzControlLayout.visibility = View.VISIBLE
                ptzPanoramicLayout.visibility = View.GONE
                ptzPresetLayout.visibility = View.GONE

                // Counts the groups shown in the bottom row: the zoom pair, cruise and collect. A
                // device that supports only zoom gives 1.
                var count = 0
                if (playDataInfo?.supportPtzZoom() == true) {
                    zoomIn.visibility = View.VISIBLE
                    zoomOut.visibility = View.VISIBLE
                    count++
                } else {
                    zoomIn.visibility = View.GONE
                    zoomOut.visibility = View.GONE
                }
                // Cruise, and collect below, also require a device that is not shared; with
                // playDataInfo null, isShare == false is false, so both stay hidden.
                if (playDataInfo?.supportCruiseTracking() == true && playDataInfo?.isShare == false) {
                    ptzCruise.visibility = View.VISIBLE
                    count++
                } else {
                    ptzCruise.visibility = View.GONE
                }
                // The divider appears only when zoom and cruise are both shown; whether collect is
                // shown does not affect it.
                if (zoomIn.visibility == View.VISIBLE && zoomOut.visibility == View.VISIBLE && ptzCruise.visibility == View.VISIBLE) {
                    divider.visibility = View.VISIBLE
                } else {
                    divider.visibility = View.GONE
                }
                if (playDataInfo?.supportPreset() == true && playDataInfo?.isShare == false) {
                    ptzCollect.visibility = View.VISIBLE
                    count++
                } else {
                    ptzCollect.visibility = View.GONE
                }
                // The row is hidden only when count is 0; for any other count its visibility is
                // not changed here.
                if (count == 0) {
                    ptzControlBottom.visibility = View.GONE
                }
                //重置预置数据
                if (presetAdapter != null && presetAdapter!!.isOnEdit) {
                    ptzCollectEditBtn.setText(R.string.liveplay_edit_txt)
                    presetAdapter?.changeEditMode(false)
                }
                presetAdapter?.resetSelect()
            }

            PTZ_PANORAMIC_TAB -> {
                ptzPanorama.textSize = 22f
                ptzControl.textSize = 14f
                ptzLocation.textSize = 14f
                ptzControlLayout.visibility = View.GONE
                ptzPanoramicLayout.visibility = View.VISIBLE
                ptzPresetLayout.visibility = View.GONE
                // The helper is created on the first visit and reused after that; if activity or
                // playDataInfo is null, the tab shows its layout without a helper.
                if (panoramaHelper == null && activity != null && playDataInfo != null) {
                    panoramaHelper = PtzPanoramaViewHelper(activity!!, ptzPanoramicLayout, playDataInfo!!)
                }
                //重置预置数据
                if (presetAdapter != null && presetAdapter!!.isOnEdit) {
                    ptzCollectEditBtn.setText(R.string.liveplay_edit_txt)
                    presetAdapter?.changeEditMode(false)
                }
                presetAdapter?.resetSelect()
            }

            PTZ_PRESET_TAB -> {
                ptzLocation.textSize = 22f
                ptzControl.textSize = 14f
                ptzPanorama.textSize = 14f
                ptzPresetLayout.visibility = View.VISIBLE
                ptzControlLayout.visibility = View.GONE
                ptzPanoramicLayout.visibility = View.GONE
                // Asks for the list again on every visit to the tab; the result arrives in
                // getDevicePresetComplete.
                presenter?.getDevicePresetList(playDataInfo?.cameraInfoEx)
            }

            else -> {}
        }
    }

    /**
     * Stops the spinner and shows the success or failure icon, colour and text. After 1500 ms it
     * restores the idle state and lets collect run again. The preset grid is refreshed whatever
     * the outcome.
     */
    override fun addDevicePresetComplete(success: Boolean, errorCode: Int, desc: String) {
        ivCollectStatus.clearAnimation()
        if (success) {
            ivCollectStatus.setImageResource(R.drawable.playview_yuntai_collection_succes)
            tvCollectStatus.setTextColor(Color.parseColor("#FFFF8F42"))
            tvCollectStatus.setText(R.string.liveplay_preset_collect_success)
        } else {
            // Only these two error codes add a toast using the liveplay_preset_collect_full
            // string; any other failure shows just the failure state.
            if (errorCode == 1310730 || errorCode == 100004) {
                CommonUtils.showToast(activity, R.string.liveplay_preset_collect_full)
            }
            ivCollectStatus.setImageResource(R.drawable.playview_yuntai_collection_fault)
            tvCollectStatus.setTextColor(Color.parseColor("#FFFB4848"))
            tvCollectStatus.setText(R.string.liveplay_preset_collect_fail)
        }

        ivCollectStatus.postDelayed({
            ivCollectStatus.setImageResource(R.drawable.playview_yuntai_collection)
            tvCollectStatus.setTextColor(Color.parseColor("#FFFF8F42"))
            tvCollectStatus.setText(R.string.liveplay_ptz_location)
            presetCollecting = false
        }, 1500)

        // The list comes from the camera info, not from the callback arguments. A null or empty
        // list shows the no-data view and hides the edit button, since there is nothing to edit.
        val list = playDataInfo?.cameraInfoEx?.getDevicePresetList(false)
        if (list.isNullOrEmpty()) {
            ptzPrestNoData.visibility = View.VISIBLE
            ptzPresetContent.visibility = View.GONE
            ptzCollectEditBtn.visibility = View.GONE
        } else {
            ptzPrestNoData.visibility = View.GONE
            ptzPresetContent.visibility = View.VISIBLE
            ptzCollectEditBtn.visibility = View.VISIBLE
        }
        presetAdapter?.updatePresetList(list)
    }

    fun setOperationInfo(operationInfo: OperationInfo) {
    }

    /**
     * Shows each tab button only when the device supports that feature; panorama and presets also
     * require a device that is not shared, and a null playDataInfo hides all three. With two
     * buttons, such as control and presets, the title stays visible; with one or none it becomes
     * INVISIBLE, which keeps its space in the layout.
     */
    fun updateTabButtons() {
        var ptzCount = 0

        val show = playDataInfo
            ?.run { supportPtzPanorama() && !isShare }
            ?: false
        if (show) {
            ptzPanorama.visibility = View.VISIBLE
            ptzCount++
        } else {
            ptzPanorama.visibility = View.GONE
        }
        val ptz =
            playDataInfo?.supportPtzLeftRight() == true || playDataInfo?.supportPtzTopBottom() == true
        if (ptz) {
            ptzControl.visibility = View.VISIBLE
            ptzCount++
        } else {
            ptzControl.visibility = View.GONE
        }

        val preset = playDataInfo
            ?.run { supportPreset() && !isShare }
            ?: false
        if (preset) {
            ptzLocation.visibility = View.VISIBLE
            ptzCount++
        } else {
            ptzLocation.visibility = View.GONE
        }
        if (ptzCount <= 1) {
            ptzTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * Refreshes the grid whether or not the command succeeded, so after a go-to or a clear it
     * shows the list the camera info now holds.
     */
    override fun configDevicePresetComplete(success: Boolean, errorCode: Int, desc: String) {
        val list = playDataInfo?.cameraInfoEx?.getDevicePresetList(false)
        if (list.isNullOrEmpty()) {
            ptzPrestNoData.visibility = View.VISIBLE
            ptzPresetContent.visibility = View.GONE
            ptzCollectEditBtn.visibility = View.GONE
        } else {
            ptzPrestNoData.visibility = View.GONE
            ptzPresetContent.visibility = View.VISIBLE
            ptzCollectEditBtn.visibility = View.VISIBLE
        }
        presetAdapter?.updatePresetList(list)
    }


    /**
     * Only shows a toast; it does not touch the grid or the empty state.
     */
    override fun deleteDevicePresetComplete(success: Boolean, errorCode: Int, desc: String) {
        if (success) {
            ToastUtils.showShort(R.string.liveplay_preset_delete_success)
        } else {
            ToastUtils.showShort(R.string.liveplay_preset_delete_fail)
        }
    }


    /**
     * On failure nothing changes, so the grid keeps whatever it showed before.
     */
    override fun getDevicePresetComplete(success: Boolean, errorCode: Int, desc: String) {
        if (success) {
            val list = playDataInfo?.cameraInfoEx?.getDevicePresetList(false)
            if (list.isNullOrEmpty()) {
                ptzPrestNoData.visibility = View.VISIBLE
                ptzPresetContent.visibility = View.GONE
                ptzCollectEditBtn.visibility = View.GONE
            } else {
                ptzPrestNoData.visibility = View.GONE
                ptzPresetContent.visibility = View.VISIBLE
                ptzCollectEditBtn.visibility = View.VISIBLE
            }
            presetAdapter?.updatePresetList(list)
        }
    }

    /**
     * Binds the views, connects the circle, zoom buttons and preset grid to this fragment, loads
     * playDataInfo and applies the control tab.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the views are bound, so no callback on this thread can see it true with
        // unbound views.
        viewCreated = true
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        val view = inflater.inflate(R.layout.ys_fragment_ptz_layout, null)
        if (view != null) {
            ButterKnife.bind(this, view)
            ptzCircle.setDragNone()
            ptzCircle.setDirectionListener(this)
            ptzPanoramicLayout.visibility = View.GONE
            zoomIn.setOnTouchListener(this)
            zoomOut.setOnTouchListener(this)
            // Presets are laid out three to a row.
            ptzPresetContent.layoutManager = GridLayoutManager(activity, 3)
            presetAdapter = PtzPresetAdapter(activity!!)
            presetAdapter?.setPresetOperationListener(this)
            ptzPresetContent.adapter = presetAdapter
        }

        // The channel defaults to 1 when it is absent; channelNo is null only when arguments is
        // null, and then playDataInfo stays null and every capability check treats the feature as
        // unsupported.
        val deviceId = arguments?.getString("com.telnetix.EXTRA_DEVICE_ID")
        val channelNo = arguments?.getInt("com.telnetix.EXTRA_CHANNEL_NO", 1)
        if (deviceId != null && channelNo != null) {
            playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceId, channelNo)
            updateTabButtons()
            updateOperationStatus()
        }
        // Resetting to 0 makes sure switchTab applies the control layout even if tabIndex already
        // held PTZ_CONTROL_TAB from an earlier view.
        tabIndex = 0
        switchTab(PTZ_CONTROL_TAB)

        return view
    }

    /**
     * Releases the panorama helper and clears viewCreated here rather than when the view is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewCreated = false
        panoramaHelper?.onDestroy()
        panoramaHelper = null
    }

    override fun onPresetClick(preset: DevicePreset) {
        val config = PresetConfig()
        // Click and delete send different CAS commands (go to and clear), and the last argument is false
        // for a click and true for a delete.
        config.configPreset = PlayUtils.getCasCommand(PlayerConstants.PRESET_GOTO)
        config.subSerial = preset.subSerial
        config.channelNo = preset.channelNo
        config.index = preset.index
        presenter.configDevicePreset(playDataInfo?.cameraInfoEx, config, false)
    }

    override fun onPresetDelete(preset: DevicePreset) {
        val config = PresetConfig()
        config.configPreset = PlayUtils.getCasCommand(PlayerConstants.PRESET_CLEAN)
        config.subSerial = preset.subSerial
        config.channelNo = preset.channelNo
        config.index = preset.index
        presenter.configDevicePreset(playDataInfo?.cameraInfoEx, config, true)
    }

    /**
     * A long press enters edit mode only when it is off, and it sets the button to the "complete"
     * label so the edit button can switch the mode back.
     */
    override fun onPresetLongClick() {
        if (presetAdapter?.isOnEdit == false) {
            presetAdapter?.changeEditMode(true)
            ptzCollectEditBtn.setText(R.string.liveplay_complete)
        }
    }

    /**
     * Direction 0 with false tells the listener the drag has ended.
     */
    override fun onPtzEnd() {
        operationListener?.onPtzDragDirection(0, false)
    }

    /**
     * For example, circle direction 3 is sent as 0 and 1 as 2; any value outside 1 to 4 is sent as
     * -1, still with true.
     */
    override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
        // maps the circle's direction to the PTZ command direction
        val ptzDir = when (dir) {
            1 -> 2
            2 -> 3
            3 -> 0
            4 -> 1
            else -> -1
        }
        operationListener?.onPtzDragDirection(ptzDir, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (operationListener == null) {
            return false
        }
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN) {
            when (v) {
                zoomIn -> {
                    operationListener?.onPtzZoomAction(true)
                    HikStat.onEvent(18235)
                }

                zoomOut -> {
                    operationListener?.onPtzZoomAction(false)
                    HikStat.onEvent(18236)
                }

                else -> {}
            }
            return true
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The stop is sent for any view that reaches this branch, not only the two zoom
            // buttons.
            operationListener?.onPtzZoomStop()
            return false
        }
        return false
    }

    @OnClick(
        R2.id.ptz_close,
        R2.id.ptz_panorama,
        R2.id.ptz_control,
        R2.id.ptz_location,
        R2.id.ptz_collect,
        R2.id.ptz_preset_edit_btn,
        R2.id.ptz_cruise
    )
    /**
     * Sends each click to the matching action; the close event is logged only while the control
     * tab is current.
     */
    fun operationClick(view: View) {
        val id: Int = view.id
        when (id) {
            R.id.ptz_close -> {
                operationListener?.onPtzClose()
                if (tabIndex == PTZ_CONTROL_TAB) {
                    HikStat.onEvent(18232)
                }
            }

            R.id.ptz_panorama -> {
                switchTab(PTZ_PANORAMIC_TAB)
                HikStat.onEvent(18369)
            }

            R.id.ptz_control -> {
                switchTab(PTZ_CONTROL_TAB)
            }

            R.id.ptz_location -> {
                switchTab(PTZ_PRESET_TAB)
                HikStat.onEvent(18366)
            }

            // Shows the spinning "collecting" state and asks the listener to collect; the reply
            // comes back through addDevicePresetComplete.
            R.id.ptz_collect -> {
                if (presetCollecting) {
                    return
                }
                presetCollecting = true
                ivCollectStatus.setImageResource(R.drawable.playview_indeterminate_spinner)
                tvCollectStatus.setTextColor(Color.parseColor("#FFFF8F42"))
                tvCollectStatus.setText(R.string.liveplay_preset_collectting)
                ivCollectStatus.startAnimation(collectAnimation)
                operationListener?.onPtzCollect()
                HikStat.onEvent(18237)
            }

            // Turns the grid's edit mode on or off and shows the opposite label on the button;
            // only entering edit mode is logged.
            R.id.ptz_preset_edit_btn -> if (presetAdapter?.isOnEdit == true) {
                ptzCollectEditBtn.setText(R.string.liveplay_edit_txt)
                presetAdapter?.changeEditMode(false)
            } else {
                ptzCollectEditBtn.setText(R.string.liveplay_complete)
                presetAdapter?.changeEditMode(true)
                HikStat.onEvent(18248)
            }

            R.id.ptz_cruise -> {
                operationListener?.onPtzCruiseClick()
            }

            else -> {}
        }

    }

    /**
     * Ignored until the views exist, because ptzCircle is a lateinit view.
     */
    override fun setControlCircleLimit(direction: Int) {
        if (!viewCreated) {
            return
        }
        ptzCircle.setEndDirection(direction)
    }

    override fun setOperationListener(listener: PtzOperationListener) {
        this.operationListener = listener
    }

    /**
     * When the fragment becomes hidden, the panorama helper's cover is removed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            panoramaHelper?.removeCover()
        }
    }

    /**
     * The cruise button is selected only while the device reports cruise as running; a null
     * playDataInfo leaves it unselected.
     */
    override fun updateOperationStatus() {
        if (!viewCreated) {
            return
        }
        ptzCruise.isSelected = playDataInfo?.isOnPtzCruise == true
    }

    /**
     * Tab ids start at 1, leaving 0 to mean that no tab has been applied.
     */
    companion object {
        const val PTZ_CONTROL_TAB = 1
        const val PTZ_PANORAMIC_TAB = 2
        const val PTZ_PRESET_TAB = 3
    }
}
