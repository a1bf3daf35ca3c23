/*
 * Shows a QR code for one device channel and waits until the server reports a matching result,
 * then passes the password back to the caller. onCreate reads the device, the channel and an
 * optional bizType from the intent, then requestRqCodeId fetches an id, draws the QR image and
 * starts polling. startPollingForResult asks the server once a second until a matching result
 * arrives or the time limit passes. The poll coroutine is kept in pollJob so that onDestroy can
 * cancel it.
 */
package com.videogo.baseplay.decrypt

import android.content.Intent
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
import com.videogo.baseplay.R
import com.videogo.baseplay.R2
import com.videogo.baseplay.data.LivePlayComponentRepository
import com.videogo.baseplay.data.model.RqCodeResult
import com.videogo.baseplay.data.model.RqCodeResultInfo
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.main.RootActivity
import com.videogo.util.AnimUtil
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.reactnative.util.QRCodeUtil
import com.videogo.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/cameraqrcode/CameraRQCodeActivity", extras = 5)
class CameraRQCodeActivity : RootActivity() {

    private var deviceSerial: String? = ""
    /**
     * Set from the intent in onCreate, or -1 when the extra is missing, and compared with the
     * channel of each poll result.
     */
    private var channelNo: Int? = 0
    /**
     * Id returned by the first request and sent with every poll.
     */
    private var rqCodeUuid: String = ""
    /**
     * Defaults to BIZ_TYPE; onCreate replaces it only with a non-empty intent extra.
     */
    private var bizType: String = BIZ_TYPE
    /**
     * GlobalScope is not tied to the activity, so the job is held here to be cancelled in
     * onDestroy.
     */
    private var pollJob: Job? = null

    @BindView(R2.id.iv_rq_code)
    lateinit var rqCodeIv: ImageView

    @BindView(R2.id.loading_view)
    lateinit var loadingView: LottieAnimationView

    companion object {
        const val BIZ_TYPE = "decrypt_camera"
    }

    /**
     * On error the activity shows a toast and closes, because there is nothing to draw without an
     * id.
     */
    private fun requestRqCodeId(){
        LivePlayComponentRepository.getRqCodeId(bizType).asyncRemote (object : AsyncListener<String, VideoGoNetSDKException>() {
            override fun onError(error: VideoGoNetSDKException?) {
                ToastUtils.showLong(R.string.liveplay_rq_code_create_fail)
                finish()
            }

            override fun onResult(result: String, from: From?) {
                rqCodeUuid = result
                // The id, bizType, device, channel and user id go into one key:value string joined
                // by "&"; a null device serial is written as the text "null".
                val jumpContent = "ys7.native.operation?class:YSCameraDecryptActivity" +
                        "&uuid:$rqCodeUuid" +
                        "&bizType:$bizType" +
                        "&deviceSerial:$deviceSerial" +
                        "&channelNo:$channelNo" +
                        "&userId:${LocalInfo.getInstance().userID}"
                val qrCodeBitMap = QRCodeUtil.createQRCode(this@CameraRQCodeActivity, jumpContent, "", 480, 480, 460, 460)
                rqCodeIv.setImageBitmap(qrCodeBitMap)
                // Once the bitmap is ready, the loading animation is swapped for the QR image.
                loadingView.pauseAnimation()
                loadingView.visibility = View.GONE
                rqCodeIv.visibility = View.VISIBLE
                // Polling starts only here, after rqCodeUuid is set, since every poll request
                // sends it.
                startPollingForResult()
            }
        })
    }

    private fun startPollingForResult() {
        // Does nothing if the activity was destroyed before the id arrived.
        if (isDestroyed) return
        var finished = false
        var startTime = SystemClock.elapsedRealtime()
        // The job is declared before launch so that the loop and the callback can both cancel the
        // coroutine through it.
        var job: Job? = null
        job = GlobalScope.launch(Dispatchers.Main) {
            while (!finished) {
                //判断是否超时（5分钟）
                val deltaTime = SystemClock.elapsedRealtime() - startTime
                // With startTime taken when polling starts, this is true once more than 300000 ms
                // have passed.
                if (deltaTime > 5 * 60 * 1000) {
                    finished = true
                    job?.cancel()
                    // On timeout the screen closes without setting a result.
                    finish()
                    return@launch
                } else {
                    // The request is asynchronous, so the loop does not wait for the answer; the
                    // delay below sets the pace of requests.
                    LivePlayComponentRepository.getRqCodeUploadDataInfo(bizType, rqCodeUuid).asyncRemote (object:AsyncListener<RqCodeResultInfo, VideoGoNetSDKException>(){
                        override fun onResult(rqCodeResultInfo: RqCodeResultInfo?, from: From?) {
                            // A null response or any status other than 2 leaves polling running.
                            if (rqCodeResultInfo?.status == 2) {
                                val result = JsonUtils.fromJson(rqCodeResultInfo.data, RqCodeResult::class.java)
                                // A result for a different device or channel is ignored, and
                                // polling goes on.
                                if (result?.deviceSerial!= deviceSerial || result?.channelNo!= channelNo) {
                                    return
                                }
                                // Stops the loop so that no further requests are sent once a match
                                // is found.
                                finished = true
                                job?.cancel()
                                // Posting to the view puts setResult and finish on its UI queue.
                                rqCodeIv.post {
                                    val intent = Intent()
                                    intent.putExtra("com.telnetix.EXTRA_DECRYPT_PWD", result?.pwd)
                                    intent.putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
                                    intent.putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
                                    // The caller gets the password, device and channel with result
                                    // code 126.
                                    setResult(126, intent)
                                    finish()
                                }
                            }
                        }
                    })
                }
                // The loop pauses one second between requests; cancelling the job ends the loop at
                // this point.
                delay(1000)
            }
        }
        pollJob = job
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ys_liveplay_camera_decrypt)
        ButterKnife.bind(this)
        // The loading animation runs until requestRqCodeId shows the QR image.
        AnimUtil.showLoadingAnimation(loadingView)
        deviceSerial = intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID")
        channelNo = intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1)
        val bizType = intent.getStringExtra("com.telnetix.EXTRA_CAMERA_DECRYPT_BIZ_TYPE")
        if (!bizType.isNullOrEmpty()) {
            this.bizType = intent.getStringExtra("com.telnetix.EXTRA_CAMERA_DECRYPT_BIZ_TYPE")!!
        }
        requestRqCodeId()
    }

    override fun onDestroy() {
        // Stops the polling loop, so no new requests start after the activity is gone.
        pollJob?.cancel()
        super.onDestroy()
    }
}
