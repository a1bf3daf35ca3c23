/*
 * Drives the push-to-talk panel. The host stores an OperationInfo and a TalkOperationListener,
 * then calls updateOperationInfo to redraw the hint, retry link, wave and button for the
 * REQUESTING, OPERATING or FAIL status. A press accepted while OPERATING reports
 * onTalkTransportModeCheck(true) and starts the animations. Release or cancel reports false and
 * restores the static images. The close and retry clicks go straight to the listener.
 */
package com.videogo.liveplay.extention.talk

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.main.RootFragment
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.stat.HikStat

class TalkFragment : RootFragment(), TalkContract.View {
    /**
     * Last state handed in by the host; it is read both by the touch gate and by
     * updateOperationInfo.
     */
    private var operationInfo: OperationInfo? = null
    var talkListener: TalkOperationListener? = null
    /**
     * Guards updateOperationInfo so that no bound view is touched before onCreateView has run.
     */
    var viewCreated = false

    @BindView(R2.id.talk_status_hint)
    lateinit var talkHint: TextView

    @BindView(R2.id.talk_status_retry)
    lateinit var talkRetry: TextView

    @BindView(R2.id.talk_wave)
    lateinit var talkWave: ImageView

    @BindView(R2.id.talk_close)
    lateinit var talkClose: ImageView

    @BindView(R2.id.talk_btn)
    lateinit var talkBtn: ImageView

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): android.view.View? {
        // Set before the final updateOperationInfo call in this method, so state stored earlier is
        // drawn once the views are bound.
        viewCreated = true
        // A null parent means the layout's root layout_* attributes are not turned into layout
        // params.
        val view = inflater.inflate(R.layout.ys_fragment_talk_layout, null)
        ButterKnife.bind(this, view)
        talkBtn.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: android.view.View?, event: MotionEvent?): Boolean {
                // A press starts only while talking is active; returning false leaves the DOWN
                // unconsumed, so the rest of that gesture never reaches this listener.
                if (event?.action == MotionEvent.ACTION_DOWN && operationInfo?.operationStatus != OperationStatus.OPERATING){
                    return false
                }
                    when(event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        talkHint.setText(R.string.liveplay_up_listen)
                        talkListener?.onTalkTransportModeCheck(true)
                        // Animation-list backgrounds do not play by themselves, so each one is
                        // read back and started only when it is an AnimationDrawable.
                        talkBtn.setBackgroundResource(R.drawable.anim_talk_switch_btn)
                        var drawable:Drawable? = talkBtn.getBackground()
                        if (drawable != null){
                            if (drawable is AnimationDrawable) {
                                (drawable as AnimationDrawable).start()
                            }
                        }
                        talkWave.setBackgroundResource(R.drawable.anim_talking)
                        drawable = talkWave.background
                        if (drawable != null){
                            if (drawable is AnimationDrawable) {
                                (drawable as AnimationDrawable).start()
                            }
                        }
                        // Records a statistics event once per accepted press.
                        HikStat.onEvent(18260)
                    }
                    // CANCEL is handled like UP, so an interrupted press still reports false and
                    // resets the images.
                    MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->{
                        talkHint.setText(R.string.liveplay_press_to_talk)
                        talkListener?.onTalkTransportModeCheck(false)
                        talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_01)
                        talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                    }
                    else -> {}
                }
                // Consumes the accepted gesture so that UP and CANCEL keep arriving here.
                return true
            }
        })
        // Draws any OperationInfo set before the view existed.
        updateOperationInfo()
        return view
    }

    @OnClick(R2.id.talk_close, R2.id.talk_status_retry)
    fun operationClick(view: android.view.View) {
        // view.id carries the runtime R ids, while the annotation above uses R2.
        when (view.id) {
            R.id.talk_status_retry -> talkListener?.onTalkFailRetry()
            R.id.talk_close -> talkListener?.onTalkClose()
            else -> {}
        }
    }

    /**
     * Only stores the state; nothing is redrawn until updateOperationInfo is called.
     */
    override fun setOperationInfo(operationInfo: OperationInfo) {
        this.operationInfo = operationInfo
    }

    /**
     * Stores the listener that receives press, close and retry events.
     */
    override fun setPtzOperationListener(talkOperationListener: TalkOperationListener) {
        talkListener = talkOperationListener
    }

    /**
     * A null operationInfo, or a status other than the three handled, leaves the views as they
     * are.
     */
    override fun updateOperationInfo() {
        // Skips the update before binding, since reading a lateinit view would throw.
        if (!viewCreated) {
            return
        }
        operationInfo?.let { it ->
            if (it.operationStatus == OperationStatus.REQUESTING){
                talkWave.setBackgroundResource(R.drawable.playview_talk_wait_1)
                talkRetry.visibility = android.view.View.GONE
                talkHint.setText(R.string.liveplay_talking_wait)
                // The text is set but hidden; INVISIBLE keeps its space, so the layout does not
                // shift when OPERATING shows it.
                talkHint.visibility = android.view.View.INVISIBLE
                talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_grey)
            }else if(it.operationStatus == OperationStatus.OPERATING){
                talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                talkRetry.visibility = android.view.View.GONE
                talkHint.setText(R.string.liveplay_press_to_talk)
                talkHint.visibility = android.view.View.VISIBLE
                talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_01)
            }else if(it.operationStatus == OperationStatus.FAIL){
                talkHint.visibility = android.view.View.VISIBLE
                // These four result codes show liveplay_talking_now_hint with the retry link
                // hidden. Any other code, for example 0, shows liveplay_talking_fail with retry
                // visible.
                when(it.resultCode){
                    361010,380077,460010,560301 ->{
                        talkHint.setText(R.string.liveplay_talking_now_hint)
                        talkRetry.visibility = android.view.View.GONE
                    }
                    else ->{
                        talkHint.setText(R.string.liveplay_talking_fail)
                        talkRetry.visibility = android.view.View.VISIBLE
                    }
                }
                // Greying is visual only; presses are refused by the status check in the touch
                // listener.
                talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_grey)
                talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
