/*
 * Binds a React Native PTZ joystick view to camera pan-tilt control. createViewInstance gives each
 * ReactPlayerPtzCircle a listener that turns drag directions into PlayerConstants commands.
 * startDrag and stopDrag keep at most one movement running at a time, tracked in lastPtzCommand.
 * setPtzCommand sends each start or stop through the real-play service obtained from XRouter.
 * deviceSerial comes from the ptzData prop and must be set before dragging, because every PTZ call
 * targets it.
 */
package com.videogo.play.component.rn

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.oblatix.xrouter.XRouter
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.videogo.player.PlayerConstants
import com.videogo.xrouter.navigator.PlayerManagerNavigator

@ReactModule(name = "RNPtzView")
class RNPtzViewManager : SimpleViewManager<ReactPlayerPtzCircle>() {
    /**
     * -1 means no movement is running; any other value is the direction already started on the
     * device. It lives on the manager, so every view this manager creates shares it.
     */
    @JvmField
    var lastPtzCommand = -1
    /**
     * Serial that every PTZ start, stop and release call targets; it stays empty until ptzData
     * provides it.
     */
    @JvmField
    var deviceSerial: String = ""

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactProp(name = "ptzData")
    fun setData(view: ReactPlayerPtzCircle, data: ReadableMap?) {
        // A null map keeps the previous serial, and a map without the key sets it to "".
        data?.let {
            deviceSerial = getMapString(data, "deviceSerial")
        }
    }


    @ReactProp(name = "enableType")
    fun enableType(view: ReactPlayerPtzCircle, enableType: Int) {
        view.enableDirection = enableType
    }

    private fun getMapInt(data: ReadableMap, key: String): Int =
        if (data.hasKey(key)) data.getInt(key) else 0

    private fun getMapString(data: ReadableMap, key: String): String =
        if (data.hasKey(key)) data.getString(key) ?: "" else ""

    override fun createViewInstance(context: ThemedReactContext): ReactPlayerPtzCircle =
        ReactPlayerPtzCircle(context).apply {
            setDirectionListener(object : ReactPlayerPtzCircle.OnDirectionListener {
                override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                    /*设备定义的cmd指令 0-方向上  1-下 2-左 3-右*/
                    var cmd = -1
                    // A direction that matches none of the four DRAG constants leaves cmd at -1,
                    // so startDrag only stops the running movement and starts nothing new.
                    when (dir) {
                        ReactPlayerPtzCircle.DRAG_LEFT -> cmd = PlayerConstants.PTZ_LEFT
                        ReactPlayerPtzCircle.DRAG_RIGHT -> cmd = PlayerConstants.PTZ_RIGHT
                        ReactPlayerPtzCircle.DRAG_UP -> cmd = PlayerConstants.PTZ_UP
                        ReactPlayerPtzCircle.DRAG_DOWN -> cmd = PlayerConstants.PTZ_DOWN
                    }
                    startDrag(cmd)
                }

                override fun onPtzEnd() {
                    stopDrag()
                }
            })
        }

    /**
     * value true starts movement in the direction and false stops it; the main-looper handler
     * takes the service's result messages and only does the default handling.
     */
    private fun setPtzCommand(command: Int, speed: Int, value: Boolean) {
        val playerParamsNavigator = XRouter.getRouter().create(PlayerManagerNavigator::class.java)
        val realPlayService = playerParamsNavigator.realPlayService
        realPlayService.setPtzCommand(
            deviceSerial, value, command, speed,
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                }
            }
        )
    }

    /**
     * Changing direction stops the old one first. With LEFT running and a drag to UP, LEFT is sent
     * with false, the state is reset to -1, and UP is sent with true. Repeating LEFT while LEFT
     * runs sends nothing.
     */
    private fun startDrag(command: Int) {
        if (lastPtzCommand != -1 && lastPtzCommand != command) {
            setPtzCommand(lastPtzCommand, PlayerConstants.PTZ_SPEED_DEFAULT, false)
            lastPtzCommand = -1
        }
        if (command != -1 && lastPtzCommand != command) {
            lastPtzCommand = command
            setPtzCommand(lastPtzCommand, PlayerConstants.PTZ_SPEED_DEFAULT, true)
        }
    }

    /**
     * Stops any running direction, then releases PTZ control for the serial, even when no movement
     * was active.
     */
    private fun stopDrag() {
        if (lastPtzCommand != -1) {
            setPtzCommand(lastPtzCommand, PlayerConstants.PTZ_SPEED_DEFAULT, false);
            lastPtzCommand = -1;
        }
        val playerParamsNavigator = XRouter.getRouter().create(PlayerManagerNavigator::class.java)
        val realPlayService = playerParamsNavigator.realPlayService
        realPlayService.releasePtzControl(deviceSerial)
    }

    companion object {
        @JvmField
        var REACT_CLASS: String = "RNPtzView"
    }
}
