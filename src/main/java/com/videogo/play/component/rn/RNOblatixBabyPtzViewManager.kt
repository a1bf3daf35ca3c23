/*
 * Bridges a React Native baby control view to the player service's pan-tilt and walk commands.
 * createViewInstance hooks the view's direction listener: each drag maps a direction to a command
 * and goes to startPtzDrag or starWalkDrag, and each drag end goes to stopPtzDrag or stopWalkDrag.
 * A running command is resent every 200 ms through a main-looper handler until it changes or
 * stops, and every reply from the service is forwarded to JavaScript as a broadcast event.
 * Commands use the serial that ptzData last set, an empty string until then.
 */
package com.videogo.play.component.rn

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.oblatix.xrouter.XRouter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.player.PlayerConstants
import com.videogo.xrouter.navigator.PlayerManagerNavigator

@ReactModule(name = RNOblatixBabyPtzViewManager.REACT_CLASS)
class RNOblatixBabyPtzViewManager : SimpleViewManager<ReactPlayerBabyControlView>() {
    /**
     * The last started pan-tilt command and its speed; -1 means none is running, and the speed
     * falls back to 1 when the command is replaced.
     */
    private var lastPtzCommand = -1
    private var lastPtzSpeed = 1
    /**
     * Same bookkeeping for the walk control, kept separately from the pan-tilt pair.
     */
    private var lastWalkCommand = -1
    private var lastWalkSpeed = 1
    /**
     * Schedules the 200 ms resend runnables; the stop methods remove their pending callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var deviceSerial: String = ""

    /**
     * Resends the current pan-tilt command while one is active; startPtzDrag reposts it, so it
     * repeats every 200 ms until stopPtzDrag removes it or the command is cleared to -1.
     */
    private val ptzRunnable =object :Runnable{
        override fun run() {
            if (lastPtzCommand != -1) {
                startPtzDrag(lastPtzCommand, lastPtzSpeed)
            }
        }

    }

    private val walkRunnable = object :Runnable{
        override fun run() {
            if (lastWalkCommand != -1) {
                starWalkDrag(lastWalkCommand, lastWalkSpeed)
            }
        }

    }

    private fun getMapInt(data: ReadableMap, key: String): Int {
        return if (data.hasKey(key)) data.getInt(key) else 0
    }

    /**
     * Returns an empty string when the key is missing or its value is null.
     */
    private fun getMapString(data: ReadableMap, key: String): String {
        return if (data.hasKey(key)) data.getString(key) ?: "" else ""
    }

    /**
     * Looks up the player service through the router on each call and sends one start (value true)
     * or stop (value false) for the given control. The reply handler puts msg.what into the
     * errorCode field of a broadcast event tagged with the control name, so JavaScript sees the
     * result of every start and stop.
     */
    private fun setPtzCommand(control: String, command: Int, speed: Int, value: Boolean) {
        val playerService = XRouter.getRouter().create(PlayerManagerNavigator::class.java)
        playerService.realPlayService.setBabyControlCommand(
            control,
            deviceSerial,
            value,
            command,
            speed,
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    val params: WritableMap = Arguments.createMap()
                    params.putString("biz", "DeviceStory2")
                    params.putString("type", "control_push")
                    params.putInt("errorCode", msg.what)
                    params.putString("control", control)
                    EZReactContextManager.sendEvent("broadcast", params)
                }
            })
    }

    /**
     * On a direction change the old walk command is stopped first, so one walk direction is
     * active: going from 2 to 3 sends stop 2, then start 3. The same command, as walkRunnable
     * passes, only resends start and reschedules. A -1 stops the old command and schedules
     * nothing, and a pending runnable then finds -1 and does nothing.
     */
    private fun starWalkDrag(command: Int, speed: Int) {
        if (lastWalkCommand != -1 && lastWalkCommand != command) {
            setPtzCommand(CONTROL_WALK, lastWalkCommand, speed, false)
            lastWalkCommand = -1
            lastWalkSpeed = 1
        }

        if (command != -1) {
            lastWalkCommand = command
            lastWalkSpeed = speed
            setPtzCommand(CONTROL_WALK, command, speed, true)
            mHandler.removeCallbacks(walkRunnable)
            mHandler.postDelayed(walkRunnable, 200)
        }
    }

    /**
     * Pan-tilt twin of starWalkDrag, with the same stop-then-start and 200 ms resend rules.
     */
    private fun startPtzDrag(command: Int, speed: Int) {
        if (lastPtzCommand != -1 && lastPtzCommand != command) {
            setPtzCommand(CONTROL_PTZ, lastPtzCommand,speed,false)
            lastPtzCommand = -1
            lastPtzSpeed = 1
        }

        if (command != -1) {
            lastPtzCommand = command
            lastPtzSpeed = speed
            setPtzCommand(CONTROL_PTZ, command,speed,true)

            mHandler.removeCallbacks(ptzRunnable)
            mHandler.postDelayed(ptzRunnable, 200)
        }
    }

    /**
     * Cancels the resend first so no start follows the stop, then stops the active command at the
     * default speed. Control is released for the device even when no command was running.
     */
    private fun stopPtzDrag() {
        mHandler.removeCallbacks(ptzRunnable)
        if (lastPtzCommand != -1) {
            setPtzCommand(CONTROL_PTZ, lastPtzCommand,PlayerConstants.BABY_SPEED_DEFAULT,false)
            lastPtzCommand = -1
        }
        val playerService = XRouter.getRouter().create(PlayerManagerNavigator::class.java);
        playerService.realPlayService.releaseBabyControl(this.deviceSerial,CONTROL_PTZ)
    }

    /**
     * Walk counterpart of stopPtzDrag, in the same order.
     */
    private fun stopWalkDrag() {
        mHandler.removeCallbacks(walkRunnable)
        if (lastWalkCommand != -1) {
            setPtzCommand(CONTROL_WALK, lastWalkCommand,PlayerConstants.BABY_SPEED_DEFAULT,false)
            lastWalkCommand = -1
        }
        val playerService = XRouter.getRouter().create(PlayerManagerNavigator::class.java);
        playerService.realPlayService.releaseBabyControl(this.deviceSerial,CONTROL_WALK)
    }

    @ReactProp(name = "changeMode")
    fun changeMode(view: ReactPlayerBabyControlView, mode: Int) {
        view.changeMode(mode)
    }

    @ReactProp(name = "enableType")
    fun enableType(view: ReactPlayerBabyControlView, enableType: Int) {
        view.setEnableDirection(enableType)
    }

    /**
     * Only deviceSerial is read from the map; a null map keeps the previous serial.
     */
    @ReactProp(name = "ptzData")
    fun setData(view: ReactPlayerBabyControlView, data: ReadableMap?) {
        if (null != data) {
            deviceSerial = getMapString(data, "deviceSerial")
        }
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): ReactPlayerBabyControlView {
        val playerBabyControlView = ReactPlayerBabyControlView(themedReactContext)

        playerBabyControlView.setDirectionListener(object : ReactPlayerBabyControlView.OnDirectionListener {
            override fun onPtzMove(control: Int, dir: Int, speed: Int, distance: Float, rate: Float) {
                // map the view's direction to the device control command
                var command = -1
                when (dir) {
                    ReactPlayerBabyPtzCircle.DRAG_LEFT -> command = 2
                    ReactPlayerBabyPtzCircle.DRAG_RIGHT -> command = 3
                    ReactPlayerBabyPtzCircle.DRAG_UP -> command = 0
                    ReactPlayerBabyPtzCircle.DRAG_DOWN -> command = 1
                }

                // Any control value other than the pan-tilt type is treated as walk.
                if (ReactPlayerBabyPtzCircle.CONTROL_TYPE_PTZ == control) {
                    startPtzDrag(command, speed)
                } else {
                    starWalkDrag(command, speed)
                }
            }

            override fun onPtzEnd(control: Int) {
                if (ReactPlayerBabyPtzCircle.CONTROL_TYPE_PTZ == control) {
                    stopPtzDrag()
                } else {
                    stopWalkDrag()
                }
            }

        })

        return playerBabyControlView
    }

    companion object {
        const val REACT_CLASS = "RNOblatixBabyPtzView"

        const val CONTROL_PTZ = "ptz"
        const val CONTROL_WALK = "walk"
    }
}
