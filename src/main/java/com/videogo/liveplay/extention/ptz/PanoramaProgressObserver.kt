/*
 * Polls panorama generation progress and, once it reaches 100, downloads the level pictures and
 * hands them to the helper to combine and save at savePath. While progress is below 100, it
 * reschedules the helper's progressRunnable to run 5 seconds later. Both subscriptions register
 * their disposables in helper.disposables. A failure in either the polling stream or the download
 * prints the error, shows a toast for VideoGoNetSDKException, removes the cover and shows the
 * download failure.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.panoramic.PanoramicInfo
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 轮询全景图生成进度，完成后下载各级图片
 */
class PanoramaProgressObserver(private val helper : PtzPanoramaViewHelper, private val savePath : String) : Observer<PanoramicInfo> {
    override fun onNext(it: PanoramicInfo) {
        if (it.progress < 100) {
            // Removing any pending run before posting keeps at most one poll queued, even if
            // several results below 100 arrive close together.
            helper.handler.removeCallbacks(helper.progressRunnable)
            helper.handler.postDelayed(helper.progressRunnable, 5 * 1000)
        } else {
            // 开始下一级照片的展示
            BitmapUtils.download(helper.activity, helper.playDataInfo.playDeviceSerial, it.levelPics).subscribe(object : SingleObserver<Array<Bitmap>>{
                override fun onSuccess(t: Array<Bitmap>) {
                    helper.removeCover()
                    helper.combineAndSaveBitmaps(savePath, t)
                }

                override fun onSubscribe(d: Disposable) {
                    helper.disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(helper.activity, e.resultDes, e.errorCode)
                    }
                    helper.removeCover()

                    helper.showDownloadFailed()
                }
            })
        }
    }

    /**
     * The next poll comes from the posted runnable, not from this stream, so completion needs no
     * action.
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        helper.disposables.add(d)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is VideoGoNetSDKException) {
            CommonUtils.showToast(helper.activity, e.resultDes, e.errorCode)
        }
        helper.removeCover()

        helper.showDownloadFailed()
    }
}
