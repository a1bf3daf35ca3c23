/*
 * Runs a panorama chain for one device: a collect request, then progress polls until 100, then a
 * download of the level pictures, which are joined into one bitmap and saved, and the saved file's
 * path is returned. Every step reports to the same listener: onProgress on each poll,
 * onGenerateSuccess with the path, and onGenerateFail with an error code from any step that fails.
 */
package com.videogo.liveplay.extention.ptz

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.hik.dcp.CombineBitmap
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.data.panoramic.PanoramicRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.util.BitmapUtils
import com.videogo.util.Utils
import com.videogo.xrouter.service.liveplay.LivePlayPtzService
import com.videogo.xrouter.service.liveplay.PtzPanaromaListener

/**
 * The live-play module's PTZ service: the camera collects its panorama as from the live page's PTZ
 * panel (PtzPanoramaViewHelper), the progress is polled, and the joined level pictures are kept by
 * PanoramicManager under the device's picture URL; the file's path goes to the listener.
 */
@Route(path = "/livePlay/LivePlayPtzService", name = "LivePlayPtzService", extras = 9)
class LivePlayPtzServiceImpl : LivePlayPtzService {

    /**
     * The poll loop re-enters fetchProgress through this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun init(context: Context?) {}

    override fun generatePanoramaPicture(activity: Activity, deviceSerial: String, listener: PtzPanaromaListener, extras: Bundle?) {
        // The collect reply's content is not used; its arrival starts the polling.
        PanoramicRepository.collectPanoramicPic(deviceSerial).rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe({ fetchProgress(activity, deviceSerial, listener) }, { fail(it, listener) })
    }

    private fun fetchProgress(activity: Activity, deviceSerial: String, listener: PtzPanaromaListener) {
        // A poll that returns after the activity is finishing or destroyed reports nothing and
        // schedules no further poll, which ends the loop.
        PanoramicRepository.getPanoramicInfo(deviceSerial).rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe({ info ->
                if (activity.isFinishing || activity.isDestroyed) return@subscribe
                listener.onProgress(info.progress)
                // Example: progress 40 reports 40 and polls again in 5 s; progress 100 reports 100
                // and starts the download.
                if (info.progress < 100) {
                    // Polled again after 5 s, as the live page does.
                    handler.postDelayed({ fetchProgress(activity, deviceSerial, listener) }, 5 * 1000)
                } else {
                    // The downloaded pictures are joined and saved inside the stream, before the
                    // path reaches the listener.
                    BitmapUtils.download(activity, deviceSerial, info.levelPics).toObservable()
                        .map { save(deviceSerial, it) }
                        .compose(Utils.ioToMainThread())
                        .subscribe({ listener.onGenerateSuccess(it) }, { fail(it, listener) })
                }
            }, { fail(it, listener) })
    }

    private fun save(deviceSerial: String, bitmaps: Array<Bitmap>): String {
        // Read from the local device cache; with no cached device the join mode is 0 and the URL
        // is null.
        val deviceInfo = DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).local()
        // A device type containing C6H selects mode 1; any other type selects mode 0.
        val bitmap = CombineBitmap.combineBitmap(bitmaps, if (deviceInfo?.deviceType?.contains("C6H") == true) 1 else 0)
        val picUrl = deviceInfo?.statusInfo?.levelPicUrl
        val panoramicManager = PanoramicManager()
        panoramicManager.saveBitmap(bitmap, deviceSerial, picUrl)
        // getFilePath takes the same serial and URL as saveBitmap, so it names the file just
        // written.
        return panoramicManager.getFilePath(deviceSerial, picUrl)
    }

    private fun fail(e: Throwable, listener: PtzPanaromaListener) {
        e.printStackTrace()
        // A VideoGoNetSDKException yields its own error code; any other error yields -1.
        listener.onGenerateFail(if (e is VideoGoNetSDKException) e.errorCode else -1)
    }
}
