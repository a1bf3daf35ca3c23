/*
 * Loads, adds and configures PTZ presets for a camera through the VideoGo SDK and reports each
 * outcome to the view. Each method wraps a blocking SDK call in Observable.defer, so the call runs
 * only once the stream is subscribed, and passes the stream to subscribeAsync from BasePresenter.
 * The observers close the waiting dialog and call the matching completion method on the view with
 * a success flag, an error code and a description. When there is no SDK error, the code is 0 and
 * the description is an empty string.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.ui.BasePresenter
import com.videogo.util.BitmapUtil
import com.videogo.util.LocalInfo
import com.videogo.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class PtzPresenter(private val mView: PtzContract.View) : BasePresenter(), PtzContract.Presenter {

    /**
     * Becomes true after the first successful list load. From then on, getDevicePresetList
     * refreshes without showing the waiting dialog.
     */
    private var presetInit: Boolean = false

    override fun getDevicePresetList(cameraInfoEx: CameraInfoEx?) {
        if (cameraInfoEx == null) {
            return
        }
        if (!presetInit) {
            mView.showWaitingDialog(null)
        }

        // The SDK exception is turned into an error emission, so it reaches onError instead of
        // escaping the defer lambda.
        val observable = Observable.defer {
            try {
                return@defer Observable.just<List<DevicePreset>>(cameraInfoEx.getDevicePresetList(true))
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                return@defer Observable.error<List<DevicePreset>>(e)
            }
        }
        subscribeAsync(observable, object : Observer<List<DevicePreset>> {
            override fun onSubscribe(d: Disposable) {

            }

            // The emitted list is not passed on; the view is only told that loading succeeded.
            override fun onNext(devicePresets: List<DevicePreset>) {
                presetInit = true
                mView.dismissWaitingDialog()
                mView.getDevicePresetComplete(true, 0, "")
            }

            // Only SDK exceptions produce a failure callback. Any other error just closes the
            // dialog, and the view gets no completion call.
            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                if (e is VideoGoNetSDKException) {
                    mView.getDevicePresetComplete(false, e.errorCode, e.resultDes)
                }
            }

            override fun onComplete() {
            }
        })


    }


    override fun addDevicePreset(presetSet: PresetSet, bitmap: Bitmap?) {
        mView.showWaitingDialog(null)
        val observable = Observable.defer {
            // With no bitmap the user sees a capture-failed toast, but the request below is still
            // sent, just without image file data.
            if (bitmap == null) {
                ToastUtils.showShort(R.string.liveplay_capture_failed)
            } else {
                // Every call writes to the same temp file under CaptureImage, so the previous
                // capture is overwritten before the new one is attached to the request.
                val path = LocalInfo.getFilePath()
                val tmpFile = File(path, "/CaptureImage/temp")
                BitmapUtil.saveBitmapToFile(tmpFile, bitmap)
                presetSet.setFiledata(tmpFile)
            }
            // The if/else is the lambda's last expression, so the Observable it produces is what
            // defer returns.
            try {
                val preset = VideoGoNetSDK.getInstance().setDevicePreset(presetSet)
                // A null response becomes a NullPointerException. It is not an SDK exception, so
                // onError reports it to the view as a failure without an SDK error code.
                if (preset == null) {
                    Observable.error<DevicePreset>(NullPointerException())
                } else {
                    Observable.just(preset)
                }
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                return@defer Observable.error<DevicePreset>(e)
            }
        }

        subscribeAsync(observable, object : Observer<DevicePreset> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(devicePreset: DevicePreset) {
                mView.dismissWaitingDialog()
                mView.addDevicePresetComplete(true, 0, "")
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                if (e is VideoGoNetSDKException) {
                    mView.addDevicePresetComplete(false, e.errorCode, e.resultDes)
                } else {
                    // Other errors, such as the null-response case, are reported as failures with
                    // code 0 and an empty description.
                    mView.addDevicePresetComplete(false, 0, "")
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun configDevicePreset(cameraInfoEx: CameraInfoEx?, presetConfig: PresetConfig, isDelete: Boolean) {
        mView.showWaitingDialog(null)
        val observable = Observable.defer {
            try {
                return@defer Observable.just<Boolean>(VideoGoNetSDK.getInstance().configDevicePreset(presetConfig))
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                return@defer Observable.error<Boolean>(e)
            }
        }

        subscribeAsync(observable, object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {

            }

            // The emitted Boolean is not inspected, so any emission counts as success.
            override fun onNext(aBoolean: Boolean) {
                if (isDelete) {
                    // Remove the deleted preset from the locally cached list as well
                    if (cameraInfoEx != null) {
                        // The cached list is searched by preset index, not by position. If no
                        // entry matches, preset stays null and that null is passed to
                        // deleteDevicePreset.
                        var preset: DevicePreset? = null
                        for (p in cameraInfoEx.getDevicePresetList(false)) {
                            if (p.index == presetConfig.index) {
                                preset = p
                                break
                            }
                        }
                        cameraInfoEx.deleteDevicePreset(preset)
                        // When cameraInfoEx is null, this delete callback is skipped even though
                        // isDelete is true, while configDevicePresetComplete below still fires.
                        mView.deleteDevicePresetComplete(true, 0, "")
                    }
                }
                mView.dismissWaitingDialog()
                mView.configDevicePresetComplete(true, 0, "")
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                if (e is VideoGoNetSDKException) {
                    // For deletes, the view hears about the failed delete before the general
                    // config failure, the same order used on success.
                    if (isDelete) {
                        mView.deleteDevicePresetComplete(false, e.errorCode, e.resultDes)
                    }
                    mView.configDevicePresetComplete(false, e.errorCode, e.resultDes)
                }
            }

            override fun onComplete() {
            }
        })
    }

}
