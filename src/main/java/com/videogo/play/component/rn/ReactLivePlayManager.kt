/*
 * Exposes ReactLivePlayView to React Native as RNRealPlayContainView. Props parse JS values and
 * forward them to the view. Named JS commands are mapped to integer ids by getCommandsMap, and
 * receiveCommand dispatches those ids to view operations. Each ReactLivePlayView.Events value is
 * exported as a direct event under its own name. A command that needs a device should be preceded
 * by the dataSource prop, or carry a serial and channel itself, because the view only learns its
 * target through setDataSource.
 */
package com.videogo.play.component.rn

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.videogo.util.LogUtil
import org.json.JSONObject

@ReactModule(name = "RNRealPlayContainView")
class ReactLivePlayManager : ViewGroupManager<ReactLivePlayView>() {

    override fun getName(): String {
        return "RNRealPlayContainView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ReactLivePlayView {
        return ReactLivePlayView(reactContext, null)
    }

    /**
     * Only logs the value; playback does not start from this prop.
     */
    @ReactProp(name = "autoPlay")
    fun setAutoPlay(view: ReactLivePlayView, autoPlay: Boolean) {
        LogUtil.debugLog(TAG, "setAutoPlay $view  $autoPlay")
    }

    @ReactProp(name = "dataSource")
    fun setDataSource(view: ReactLivePlayView, dataSource: String) {
        // Expects a JSON string such as {"deviceSerial":"X","channelNo":1}; org.json throws
        // JSONException when the text is malformed or either key is missing.
        val jsonObject = JSONObject(dataSource)
        val deviceSerial = jsonObject.getString("deviceSerial")
        val channelNo = jsonObject.getInt("channelNo")
        view.setDataSource(deviceSerial, channelNo)
    }

    @ReactProp(name = "muted")
    fun setMuted(view: ReactLivePlayView, muted: Boolean) {
        // The flag is inverted, so muted=true becomes setSoundStatus(false, true), and the second
        // argument asks the view to save the setting.
        view.setSoundStatus(!muted, true)
    }

    @ReactProp(name = "pushAlbumEnable")
    fun setPushAlbumEnable(view: ReactLivePlayView, enable: Boolean) {
        LogUtil.debugLog(TAG, "setPushAlbumEnable $view  $enable")
        // Enabling album push disables capture interception, and the reverse.
        view.setCaptureIntercept(!enable)
    }

    @ReactProp(name = "ptzPrivateCallback")
    fun setPtzPrivateCallback(view: ReactLivePlayView, autoPlay: Boolean) {
        // Only logs; no view state changes.
        LogUtil.debugLog(TAG, "setAutoPlay $view  $autoPlay")
    }

    @ReactProp(name = "pushHelpEnable")
    fun setPushHelpEnable(view: ReactLivePlayView, enable: Boolean) {
        LogUtil.debugLog(TAG, "setPushHelpEnable $view  $enable")
        // Enabling help push turns the offline-help interception off.
        view.setOfflineHelpIntercept(!enable)
    }

    /**
     * An id not listed in getCommandsMap falls through the when and does nothing.
     */
    override fun receiveCommand(root: ReactLivePlayView, commandId: Int, args: ReadableArray?) {
        when (commandId) {
            COMMAND_UPDATE_DATA_SOURCE -> {
                // When args are absent, the serial defaults to "" and the channel to 1.
                val deviceSerial = args?.getString(0) ?: ""
                val channelNo = args?.getInt(1) ?: 1
                root.setDataSource(deviceSerial, channelNo)
            }
            COMMAND_START_PLAY -> {
                root.startPlay("")
            }
            COMMAND_START_PLAY_WITH_DATA_SOURCE -> {
                val deviceSerial = args?.getString(0) ?: ""
                val channelNo = args?.getInt(1) ?: 1
                // The data source is set before playback so that startPlay targets the new device.
                root.setDataSource(deviceSerial, channelNo)
                root.startPlay("")
            }
            COMMAND_STOP_PLAY -> {
                root.stopPlay()
            }
            COMMAND_STOP_PLAY_WITH_DATA_SOURCE -> {
                val deviceSerial = args?.getString(0) ?: ""
                val channelNo = args?.getInt(1) ?: 1
                // The data source is replaced before stopPlay runs.
                root.setDataSource(deviceSerial, channelNo)
                root.stopPlay()
            }
            COMMAND_START_RECORD -> {
                root.startRecord()
            }
            COMMAND_START_RECORD_WITH_FILENAME -> {
                root.startRecord()
            }
            COMMAND_STOP_RECORD -> {
                root.stopRecord()
            }
            COMMAND_START_CAPTURE -> {
                root.capturePicture()
            }
            COMMAND_START_CAPTURE_WITH_FILENAME -> {
                root.capturePicture()
            }
            COMMAND_START_INTERCOM -> {
                root.startTalk()
            }
            COMMAND_START_INTERCOM_WITH_DATA_SOURCE -> {
                root.startTalk()
            }
            COMMAND_STOP_INTERCOM -> {
                root.stopTalk()
            }
            COMMAND_HALF_DUPLEX_INTERCOM -> {
                // The first argument chooses full duplex; if args are absent it is false.
                val isFull = args?.getBoolean(0) ?: false
                root.setTalkStatus(isFull)
            }
            COMMAND_FULL_SCREEN -> {
                // The first argument gives the full-screen flag, which is passed as fromUser.
                val isFull = args?.getBoolean(0) ?: false
                root.fullScreen(isFull)
            }
            COMMAND_RELEASE -> {
                root.release()
            }
            COMMAND_SAVE_AUTH_CODE -> {
                // The auth code is read from the second argument, index 1, and playback restarts
                // with it as the verify code; a null code starts nothing.
                val authCode = args?.getString(1)
                authCode?.let {
                    root.startPlay(it)
                }
            }
            COMMAND_SWITCH_TALK_MODE -> {
                // Handled the same way as COMMAND_HALF_DUPLEX_INTERCOM: the first boolean goes to
                // setTalkStatus.
                val isFull = args?.getBoolean(0) ?: false
                root.setTalkStatus(isFull)
            }
            COMMAND_SET_VIDEO_LEVEL -> {
                // Missing args give level 0.
                val level = args?.getInt(0) ?: 0
                root.setVideoLevel(level)
            }
        }
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        for (event in ReactLivePlayView.Events.values()) {
            // Each event is registered under its own toString(), so the JS handler prop has
            // exactly the event's name.
            map[event.toString()] = MapBuilder.of("registrationName", event.toString())
        }
        return map
    }

    override fun getCommandsMap(): Map<String, Int> {
        // The keys are the command names JS sends, spelling included; changing one breaks the
        // matching JS call, and each value must equal a case in receiveCommand.
        return hashMapOf<String, Int>().apply {
            put("updatePlayInfoWithJSHander", COMMAND_UPDATE_DATA_SOURCE)
            put("startPlayWithJSHanderWidthDevice", COMMAND_START_PLAY_WITH_DATA_SOURCE)
            put("startPlayWithJSHander", COMMAND_START_PLAY)
            put("stopPlayWithJSHanderWidthDevice", COMMAND_STOP_PLAY_WITH_DATA_SOURCE)
            put("stopPlayWithJSHander", COMMAND_STOP_PLAY)
            put("starRecordWithJSHanderWithFileName", COMMAND_START_RECORD_WITH_FILENAME)
            put("starRecordWithJSHander", COMMAND_START_RECORD)
            put("stopRecordWithJSHander", COMMAND_STOP_RECORD)
            put("starCaptureWithJSHanderWidthFileName", COMMAND_START_CAPTURE_WITH_FILENAME)
            put("starCaptureWithJSHander", COMMAND_START_CAPTURE)
            put("startIntercomWithJSHanderWithDevice", COMMAND_START_INTERCOM_WITH_DATA_SOURCE)
            put("startIntercomWithJSHander", COMMAND_START_INTERCOM)
            put("stopIntercomWithJSHander", COMMAND_STOP_INTERCOM)
            put("halfDuplexIntermCtrWithJSHander", COMMAND_HALF_DUPLEX_INTERCOM)
            put("takeFullScreen", COMMAND_FULL_SCREEN)
            put("release", COMMAND_RELEASE)
            put("saveAuthCode", COMMAND_SAVE_AUTH_CODE)
            put("switchTalkMode", COMMAND_SWITCH_TALK_MODE)
            put("setVideoLevel", COMMAND_SET_VIDEO_LEVEL)
        }
    }

    companion object {

        const val TAG = "ReactLivePlayManager"
        /**
         * The ids 1 to 19 are unique; receiveCommand and getCommandsMap rely on these same values.
         */
        const val COMMAND_START_PLAY = 2

        const val COMMAND_UPDATE_DATA_SOURCE = 1
        const val COMMAND_START_PLAY_WITH_DATA_SOURCE = 3
        const val COMMAND_STOP_PLAY = 4
        const val COMMAND_STOP_PLAY_WITH_DATA_SOURCE = 5
        const val COMMAND_START_RECORD = 6
        const val COMMAND_START_RECORD_WITH_FILENAME = 7
        const val COMMAND_STOP_RECORD = 8
        const val COMMAND_START_CAPTURE = 9
        const val COMMAND_START_CAPTURE_WITH_FILENAME = 10
        const val COMMAND_START_INTERCOM = 11
        const val COMMAND_START_INTERCOM_WITH_DATA_SOURCE = 12
        const val COMMAND_STOP_INTERCOM = 13
        const val COMMAND_HALF_DUPLEX_INTERCOM = 14
        const val COMMAND_FULL_SCREEN = 15
        const val COMMAND_RELEASE = 16
        const val COMMAND_SAVE_AUTH_CODE = 17
        const val COMMAND_SWITCH_TALK_MODE = 18
        const val COMMAND_SET_VIDEO_LEVEL = 19
    }
}
