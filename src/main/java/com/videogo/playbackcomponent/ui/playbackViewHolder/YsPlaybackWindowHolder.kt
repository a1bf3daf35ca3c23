/*
 * Drives a playback control bar: it inflates a layout of play, sound, forward, speed, share,
 * collect, fullscreen and drag-up controls, and registers itself as their click listener and as a
 * listener on YsPlaybackPlugin.playbackStaticInfo. statusChange reads the shared playbackStatus
 * and playbackSpeed from that static info, picks one of the onPlayback* or onPlayFast methods to
 * set each control's visibility and enabled state, then calls updateCollect, which may disable
 * collect again. For cloud playback, share and collect visibility come from two fields fixed once
 * in init. Clicks go to mListener first and are then logged through HikStat.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.videogo.back.R
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

/**
 * Every state method looks its buttons up again with findViewById on each call, so each works on
 * whatever playback_view_holder inflated into this view in init.
 */
class YsPlaybackWindowHolder
/**
 * attrs and defStyleAttr default to null and 0, so the holder can be built in code from a Context
 * alone.
 */
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    YsPlayCtrlViewHolderBase(context, attrs, defStyleAttr), View.OnClickListener {
    // Visibility used for collect_button in cloud playback: View.VISIBLE unless init found the
    // data to be shared, then View.GONE.
    private var collectButtonVisibility: Int
    // Visibility used for share_button in cloud playback: View.VISIBLE unless init found sharing
    // turned off in config or the data already shared, then View.GONE.
    private var shareButtonVisibility: Int

    // Handles every control wired in init, including fullscreen_button and drapup_button, which
    // are forwarded but send no HikStat event.
    override fun onClick(v: View?) {
        val listener : YsPlayCtrlViewHolderBase.PlaybackViewInterface? = mListener

        // The listener is told first, so its handling runs before the statistics event is sent;
        // with no listener set, the event is still logged.
        listener?.onClick(v)

        // A null view gives a null id, which matches no branch below, so nothing is logged.
        val id: Int? = v?.getId()
        // Each control id maps to one fixed HikStat event code; the chain stops at the first
        // match.
        if (id == R.id.collect_button) {
            HikStat.onEvent(13214)
        } else if (id == R.id.share_button) {
            HikStat.onEvent(13215)
        } else if (id == R.id.sound_button) {
            HikStat.onEvent(13216)
        } else if (id == R.id.play_button) {
            HikStat.onEvent(13217)
        } else if (id == R.id.forward_button) {
            HikStat.onEvent(13218)
        } else if (id == R.id.speed_button) {
            HikStat.onEvent(13219)
        } else if (id == R.id.quality_button) {
            HikStat.onEvent(13340)
        } else if (id == R.id.playback_back_text) {
            HikStat.onEvent(13155)
        }
    }

    // Shows the drag-up button's selected drawable state when up is true.
    override fun onDrapUp(up: Boolean) {
        (findViewById<View>(R.id.drapup_button) as ImageButton).isSelected = up
    }

    // Clears the play button's selected state and hides the playback controls; statusChange routes
    // PlaybackPassword to onPlaybackCommonException instead, so it does not call this method.
    override fun onPasswordError() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = false
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        // Hiding only a VISIBLE fullscreen button leaves one that updateFullScreenStatus set to
        // GONE untouched, so the INVISIBLE-to-VISIBLE restore in the play states cannot bring it
        // back.
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.VISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.INVISIBLE
        }
    }

    // Used by statusChange when the status is PlaybackSuccess or PlaybackPause with a speed other
    // than PLAY_RATE_0. The play button is selected only for Start or Success, so it shows as
    // playing on Success and as paused on Pause. Sound and forward stay visible but disabled while
    // the speed is raised, and the speed button stays enabled so the rate can be changed back.
    override fun onPlayFast() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = YsPlaybackPlugin.playbackStaticInfo.playbackStatus== PlaybackStatus.PlaybackStart || YsPlaybackPlugin.playbackStaticInfo.playbackStatus== PlaybackStatus.PlaybackSuccess
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = true
        // Cloud playback shows share and collect with the visibilities chosen in init but disables
        // them during fast playback; local playback removes them from the layout.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            (findViewById<View>(R.id.share_button) as ImageButton).visibility = shareButtonVisibility
            (findViewById<View>(R.id.share_button) as ImageButton).isEnabled = false
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility = collectButtonVisibility
            (findViewById<View>(R.id.collect_button) as ImageButton).isEnabled = false
        } else {
            (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.GONE
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.GONE
            // Local example: PlaybackPause at PLAY_RATE_4 takes this branch, so speed_button ends
            // disabled even though it was enabled a few lines above.
            if (YsPlaybackPlugin.playbackStaticInfo.playbackStatus== PlaybackStatus.PlaybackPause) {
                (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = false
            }
        }
        // Only an INVISIBLE fullscreen button is restored, so one set to GONE by
        // updateFullScreenStatus stays gone.
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.INVISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
        }
    }

    // Shared by PlaybackFinish, PlaybackTips and PlaybackPassword in statusChange. Unlike
    // onPlaybackFailed it leaves the play button's selected state as it was.
    override fun onPlaybackCommonException() {
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.VISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.INVISIBLE
        }
    }

    // Clears the play button's selected state before hiding everything, so its drawable shows as
    // not playing once controls reappear.
    override fun onPlaybackFailed() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = false
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        // Same VISIBLE-only guard as the other hiding states, which keeps a GONE fullscreen button
        // GONE.
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.VISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.INVISIBLE
        }
    }

    // Besides hiding the controls, resets the speed button background to the 1x drawable.
    // statusChange maps PlaybackFinish to onPlaybackCommonException, so this reset is not reached
    // from statusChange.
    override fun onPlaybackFinish() {
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_1x_select)
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.VISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.INVISIBLE
        }
    }

    // Normal-speed pause: play shows as not playing while sound and forward are enabled.
    override fun onPlaybackPause() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = false
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = true
        // Cloud pause enables share and collect at their init visibilities and keeps speed
        // enabled; local pause removes share and collect and disables speed.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {//云
            (findViewById<View>(R.id.share_button) as ImageButton).visibility = shareButtonVisibility
            (findViewById<View>(R.id.share_button) as ImageButton).isEnabled = true
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility = collectButtonVisibility
            (findViewById<View>(R.id.collect_button) as ImageButton).isEnabled = true
            (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = true
        } else {//本地
            (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.GONE
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.GONE
            (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = false
        }
        // Brings back a fullscreen button that a failure or exception state hid, leaving a GONE
        // one alone.
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.INVISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
        }
    }

    // While playback is starting, play shows as playing and sound works, but forward and speed are
    // disabled. Share and collect are made INVISIBLE for both playback types, so they keep their
    // space in the layout.
    override fun onPlaybackStart() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = true
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        // Same INVISIBLE-only restore of the fullscreen button as the other play states.
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.INVISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
        }
    }

    // Matches onPlaybackStart except that the play button is not selected, so it shows as stopped.
    override fun onPlaybackStop() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = false
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = false
        (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.INVISIBLE
        (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.INVISIBLE
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.INVISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
        }
    }

    // Normal-speed playback: play, sound, forward and speed are all enabled. Cloud playback
    // enables share and collect; collect may then be disabled again by updateCollect, which
    // statusChange calls next.
    override fun onPlaybackSuccess() {
        (findViewById<View>(R.id.play_button) as ImageButton).isSelected = true
        (findViewById<View>(R.id.play_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.sound_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.forward_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.forward_button) as ImageButton).isEnabled = true
        (findViewById<View>(R.id.speed_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.speed_button) as ImageButton).isEnabled = true
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            (findViewById<View>(R.id.share_button) as ImageButton).visibility = shareButtonVisibility
            (findViewById<View>(R.id.share_button) as ImageButton).isEnabled = true
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility = collectButtonVisibility
            (findViewById<View>(R.id.collect_button) as ImageButton).isEnabled = true
        } else {
            (findViewById<View>(R.id.share_button) as ImageButton).visibility =  View.GONE
            (findViewById<View>(R.id.collect_button) as ImageButton).visibility =  View.GONE
        }
        if ((findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility ==  View.INVISIBLE) {
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
        }
    }

    // The device name is shown in the back text view, which is also a click target logged in
    // onClick; a null name clears the text.
    override fun setDeviceName(deviceName: String?) {
        (findViewById<View>(R.id.playback_back_text) as TextView).text = deviceName
    }

    // Sets the speed button drawable from the shared playbackSpeed. PLAY_RATE_0 shows the 1x
    // drawable.
    override fun setPlaybackSpeedEnum() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed) {
            PlaybackSpeedEnum.PLAY_RATE_0 -> (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_1x_select)
            PlaybackSpeedEnum.PLAY_RATE_4 -> (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_4x_select)
            PlaybackSpeedEnum.PLAY_RATE_8 -> (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_8x_select)
            PlaybackSpeedEnum.PLAY_RATE_16 -> (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_16x_select)
            // Any speed not listed falls to else and leaves the current drawable unchanged.
            PlaybackSpeedEnum.PLAY_RATE_32 -> (findViewById<View>(R.id.speed_button) as ImageButton).setBackgroundResource(R.drawable.playback_speed_32x_select)
            else -> {}
        }
    }

    // Chooses the sound button drawable from the shared soundOpen flag.
    override fun setSoundButton() {
        val soundOpen: Boolean = YsPlaybackPlugin.playbackStaticInfo.soundOpen
        if (soundOpen) {
            (findViewById<View>(R.id.sound_button) as ImageButton).setBackgroundResource(R.drawable.sound_btn_selector)
        } else if (!soundOpen) {
            (findViewById<View>(R.id.sound_button) as ImageButton).setBackgroundResource(R.drawable.unsound_btn_select)
        }
    }

    // Entry point for state changes: the shared status picks one state method and the shared speed
    // splits Success and Pause. Example: PlaybackSuccess at PLAY_RATE_0 runs onPlaybackSuccess,
    // while PlaybackSuccess at PLAY_RATE_8 runs onPlayFast.
    override fun statusChange() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackStatus) {
            // Only the Start branch also refreshes the sound and speed drawables here.
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
                setSoundButton()
                setPlaybackSpeedEnum()
            }
            // A non-zero speed sends a successful playback to the fast-play layout.
            PlaybackStatus.PlaybackSuccess -> if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed== PlaybackSpeedEnum.PLAY_RATE_0) {
                onPlaybackSuccess()
            } else {
                onPlayFast()
            }
            PlaybackStatus.PlaybackFailed -> onPlaybackFailed()
            PlaybackStatus.PlaybackStop -> onPlaybackStop()
            // A pause at raised speed also uses onPlayFast, which shows play as not selected
            // because the status is Pause.
            PlaybackStatus.PlaybackPause -> if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed== PlaybackSpeedEnum.PLAY_RATE_0) {
                onPlaybackPause()
            } else {
                onPlayFast()
            }
            // These three statuses share one layout that hides the controls.
            PlaybackStatus.PlaybackFinish ,  PlaybackStatus.PlaybackTips , PlaybackStatus.PlaybackPassword -> onPlaybackCommonException()
            else -> {}
        }
        // Runs after every branch, including the unhandled else, so collect is re-checked after a
        // state method has enabled it.
        updateCollect()
    }

    // Disables collect only for cloud playback with videoType equal to 1, and only when collect is
    // not GONE. It never enables collect; enabling is left to the state methods.
    override fun updateCollect() {
        if ((findViewById<View>(R.id.collect_button) as ImageButton).visibility !=  View.GONE && YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK && YsPlaybackPlugin.playbackStaticInfo.videoType== 1) {
            (findViewById<View>(R.id.collect_button) as ImageButton).isEnabled = false
        }
    }

    // Exactly one of the two buttons is shown: fullscreen when hasFullScreen is set, drag-up
    // otherwise. The other is set to GONE, which the state methods' INVISIBLE and VISIBLE guards
    // leave alone.
    override fun updateFullScreenStatus() {
        if (YsPlaybackPlugin.playbackStaticInfo.hasFullScreen) {
            (findViewById<View>(R.id.drapup_button) as ImageButton).visibility =  View.GONE
            (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.VISIBLE
            // The early return keeps the drag-up-visible lines below from undoing the fullscreen
            // choice.
            return
        }
        (findViewById<View>(R.id.drapup_button) as ImageButton).visibility =  View.VISIBLE
        (findViewById<View>(R.id.fullscreen_button) as ImageButton).visibility =  View.GONE
    }

    override fun updateTimeListStatus() {

    }

    // Order matters here: the fields get values before any state method can read them, the layout
    // must be inflated before findViewById can find the buttons, and this holder is added as a
    // listener on the shared static info only at the end, after its views and click handlers
    // exist.
    init {
        // 0 equals View.VISIBLE, so share and collect start out visible for cloud playback unless
        // the checks below turn them off.
        this.shareButtonVisibility = 0
        this.collectButtonVisibility = 0
        // Attaching to this view makes the layout's buttons children of the holder, which every
        // findViewById lookup in this class depends on.
        LayoutInflater.from(context).inflate(R.layout.playback_view_holder, this)
        (findViewById<View>(R.id.sound_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.play_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.speed_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.forward_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.playback_back_text) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.collect_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.share_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.fullscreen_button) as ImageButton).setOnClickListener(this)
        (findViewById<View>(R.id.drapup_button) as ImageButton).setOnClickListener(this)
        // Share is hidden when CloudShareConfig.canShare is 0 or the current data is already
        // shared. These checks run once, so a later change to either value does not update the
        // share or collect visibility.
        if (CloudShareConfig.canShare == 0 || YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare()) {
            shareButtonVisibility =  View.GONE
        }
        // Collect is hidden only for shared data; canShare does not affect it.
        if (YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare()) {
            collectButtonVisibility =  View.GONE
        }
        // Registers this holder as a listener with the shared playback static info.
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)
    }
}
