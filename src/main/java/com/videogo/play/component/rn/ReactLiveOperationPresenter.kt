/*
 * Lists the live-view operations: play with a verify code, two-way talk and microphone, sound,
 * recording, capture, full screen, video level, interception flags, stream flow, release and data
 * source. ReactLivePlayManager drives its view through methods with these same names.
 */
package com.videogo.play.component.rn

import android.view.View

interface ReactLiveOperationPresenter {

    fun operationClick(v: View)

    fun startPlay(verifyCode: String)

    fun stopPlay()

    fun startTalk()

    fun stopTalk()

    fun switchTalkMode(isDuplex: Boolean)

    fun setSoundStatus(isSwitch: Boolean, saveSetting: Boolean)

    fun setTalkStatus(isFull: Boolean)

    fun startRecord()

    fun stopRecord()

    fun capturePicture()

    fun fullScreen(fromUser: Boolean)

    fun setVideoLevel(bit: Int)

    fun release()

    fun setOfflineHelpIntercept(intercept: Boolean)

    fun setCaptureIntercept(intercept: Boolean)

    fun getStreamFlow(): Long

    fun openTalkMicrophone()

    fun closeTalkMicrophone()

    fun setDataSource(deviceSerial: String, channelNo: Int)

}
