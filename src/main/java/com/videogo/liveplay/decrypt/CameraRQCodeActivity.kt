/*
 * Shows a QR code for one device channel and waits for the server to hand back that channel's
 * decrypt password. onCreate reads the serial and channel from the intent and asks the repository
 * for a QR code id. The id, the business type, the device, the channel and the user id are put
 * into a scheme string, which is drawn as a bitmap in place of the loading animation. A coroutine
 * then polls the repository once a second with that id. When it gets status 2 with a matching
 * device and channel, it returns the password through setResult and finishes. If the id request
 * fails, the screen shows a toast and closes.
 */
package com.videogo.liveplay.decrypt

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.liveplay.data.LivePlayComponentRepository
import com.videogo.liveplay.data.model.RqCodeResult
import com.videogo.liveplay.data.model.RqCodeResultInfo
import com.videogo.main.RootActivity
import com.videogo.reactnative.util.QRCodeUtil
import com.videogo.util.AnimUtil
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/cameraqrcode/CameraRQCodeActivity", extras = 5)
class CameraRQCodeActivity : RootActivity() {

    companion object {
        /**
         * The id request, the QR payload and every poll all send this same business type.
         */
        const val BIZ_TYPE = "decrypt_camera"
    }

    @BindView(R.id.rq_code_iv)
    lateinit var rqCodeIv: ImageView

    @BindView(R.id.loading_view)
    lateinit var loadingView: LottieAnimationView

    private var deviceSerial: String? = ""
    /**
     * Set from the intent in onCreate. A missing channel extra gives -1. Both values must equal
     * the decoded scan result before it is accepted.
     */
    private var channelNo: Int? = 0

    /**
     * Empty until the id request succeeds. Polling starts only after this has been set.
     */
    private var qrCodeId = ""

    /**
     * Kept so onDestroy can cancel the loop, because GlobalScope is not tied to the activity's
     * lifecycle.
     */
    private var pollingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ys_liveplay_camera_decrypt)
        ButterKnife.bind(this)

        AnimUtil.showLoadingAnimation(loadingView)

        deviceSerial = intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID")
        channelNo = intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1)

        requestRqCode()
    }

    private fun requestRqCode() {
        LivePlayComponentRepository.getRqCodeId(BIZ_TYPE).asyncRemote(
            object : AsyncListener<String, VideoGoNetSDKException>() {

                override fun onError(e: VideoGoNetSDKException?) {
                    ToastUtils.showLong(R.string.liveplay_rq_code_create_fail)
                    finish()
                }

                override fun onResult(result: String, from: From?) {
                    qrCodeId = result
                    // For example, id "abc", serial "X1" and channel 1 give
                    // "...uuid:abc&bizType:decrypt_camera&deviceSerial:X1&channelNo:1&userId:...".
                    // A null serial would appear as the text "null".
                    val schemeUrl = "ys7.native.operation?class:YSCameraDecryptActivity&uuid:$qrCodeId&bizType:$BIZ_TYPE&deviceSerial:$deviceSerial&channelNo:$channelNo&userId:${LocalInfo.getInstance().userID}"
                    val rqCode: Bitmap = QRCodeUtil.createQRCode(
                        this@CameraRQCodeActivity,
                        schemeUrl,
                        "",
                        480,
                        480,
                        460,
                        460
                    )
                    rqCodeIv.let {
                        val imageView = it
                        loadingView.pauseAnimation()
                        loadingView.visibility = View.GONE
                        rqCodeIv.visibility = View.VISIBLE
                        imageView.setImageBitmap(rqCode)
                    }
                    // Starts only here, so a poll never goes out without a QR code id.
                    startPollingResult()
                }
            }
        )
    }

    // Polls every second for the scan result; gives up and closes after 5 minutes
    private fun startPollingResult() {

        // elapsedRealtime is a monotonic clock, so changing the wall clock does not shorten or
        // stretch the timeout.
        val startTime = SystemClock.elapsedRealtime()
        // Shared by the loop and the network callback. The callback clears it to end the loop.
        var polling = true
        var job: Job? = null

        job = GlobalScope.launch(Dispatchers.Main) {
            while (polling) {
                // 60 * 5 * 1000 = 300000 ms.
                if (SystemClock.elapsedRealtime() - startTime > 60 * 5 * 1000) {
                    polling = false
                    job?.cancel()
                    finish()
                    return@launch
                }
                // Each pass sends a request and moves on without waiting for its reply.
                LivePlayComponentRepository.getRqCodeUploadDataInfo(BIZ_TYPE, qrCodeId).asyncRemote(object : AsyncListener<RqCodeResultInfo, VideoGoNetSDKException>() {

                    override fun onResult(result: RqCodeResultInfo?, from: From?) {
                        // A null result or any status other than 2 is ignored, so polling carries
                        // on.
                        if (result?.status == 2) {
                            val rqCodeResult: RqCodeResult? = JsonUtils.fromJson(result.data, RqCodeResult::class.java)
                            // A scan for another device or channel is ignored. For example,
                            // channel 2 on a screen opened for channel 1 does not stop the loop.
                            if (rqCodeResult?.deviceSerial == deviceSerial && rqCodeResult?.channelNo == channelNo) {
                                polling = false
                                job?.cancel()

                                // Posting to the view runs setResult and finish on the main
                                // thread.
                                rqCodeIv.post {
                                    val intent = Intent()
                                    intent.putExtra("com.telnetix.EXTRA_DECRYPT_PWD", rqCodeResult?.pwd)
                                    intent.putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
                                    intent.putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
                                    setResult(126, intent)
                                    finish()
                                }
                            }
                        }
                    }
                })
                // delay is cancellable, so cancelling the job ends the loop here.
                delay(1000)
            }
        }
        pollingJob = job
    }

    override fun onDestroy() {
        // Stops polling once the screen is destroyed, whether it closed on success, timeout or
        // error.
        pollingJob?.cancel()
        super.onDestroy()
    }

}
