/*
 * Builds a PTZ preset request from the presenter's player data and its current captured image,
 * sends it when call() runs, and wraps the returned preset or the SDK failure in an Observable.
 * The SDK call is blocking and runs on whatever thread invokes call().
 */
package com.videogo.liveplay.item

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.util.BitmapUtil
import com.videogo.util.LocalInfo
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.Callable

class AddPtzPresetObservable(
    private val presenter: YsLiveItemPresenter,
) : Callable<Observable<DevicePreset>> {
    override fun call(): Observable<DevicePreset> {
        val image = presenter.image
        val presetSet = PresetSet()
        presetSet.subSerial = presenter.playerDataHolder.deviceSerial
        presetSet.channelNo = presenter.playerDataHolder.channelNo
        // With no image, the toast is shown but the request still goes out, just without file
        // data.
        if (image == null) {
            presenter.itemView.showToast(R.string.liveplay_capture_failed)
        } else {
            val savePath = LocalInfo.getFilePath()
            // temporary file for the captured preset image
            val mediafile = File(savePath, "/CaptureImage/temp")
            // The bitmap is written to disk first because the request carries a File rather than
            // the image itself.
            BitmapUtil.saveBitmapToFile(mediafile, image)
            presetSet.filedata = mediafile
        }
        val cameraInfoEx = presenter.playerDataHolder.cameraInfoEx
        val devicePreset = try {
            VideoGoNetSDK.getInstance().setDevicePreset(presetSet)
                .also { cameraInfoEx?.addDevicePreset(it) }
        } catch (e: VideoGoNetSDKException) {
            e.printStackTrace()
            // Only VideoGoNetSDKException becomes an error emission; any other exception escapes
            // call().
            return Observable.error(e)
        }
        return Observable.just(devicePreset)
    }
}
