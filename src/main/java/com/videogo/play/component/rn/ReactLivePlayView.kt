/*
 * Hosts a live camera player as a native React Native view. Commands from JavaScript, such as
 * play, record, talk and capture, are forwarded to a ReactPlayerItemPresenter that exists only
 * after setDataSource. That presenter reports back through the ReactPlayerOperationCallBack
 * methods, which turn status changes into named events sent through RCTEventEmitter and addressed
 * by this view's id. After a successful capture or a finished recording, the saved file is loaded
 * as a bitmap through rxAsync and shown in a tappable overlay that fades in and hides itself after
 * five seconds. A Choreographer loop forces a layout pass on every frame until release clears
 * valid.
 */
package com.videogo.play.component.rn

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.oblatix.xrouter.XRouter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.videogo.play.component.R
import com.videogo.play.component.R2
import com.videogo.play.component.base.ext.rxAsync
import com.videogo.play.component.base.ext.showToast
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter
import com.videogo.util.AudioPlayUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.xrouter.navigator.AccountNavigator

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * The only constructor takes a ThemedReactContext rather than a plain Context, so the lint check
 * for the standard View constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class ReactLivePlayView : FrameLayout, LifecycleEventListener, ReactLiveOperationPresenter,
        ReactPlayerOperationCallBack {

    /**
     * Each constant carries the event name that JavaScript receives; receiveEvent calls pass the
     * constant through toString, so mName is the exact string sent.
     */
    enum class Events(@JvmField val mName: String) {
        EVENT_START_PLAY("onVideoStartPlay"),
        EVENT_PLAYING("onVideoPlaying"),
        EVENT_PLAY_FAIL("onVideoPlayFail"),
        EVENT_VIDEO_RECONNECT("onVideoReconnect"),
        EVENT_STOP_PLAY("onVideoStopPlay"),
        EVENT_START_RECORD("onStartRecord"),
        EVENT_STOP_RECORD("onStopRecord"),
        EVENT_STOP_INTERCOM("onStopIntercom"),
        EVENT_START_INTERCOMING("onStartIntercom"),
        EVENT_INTERCOMING("onIntercoming"),
        EVENT_INTERCOMING_SUCCESS("onIntercomingSuccess"),
        EVENT_INTERCOMING_FAILED("onIntercomingFailed"),
        EVENT_START_CAPTURE("onStartCapture"),
        EVENT_TALK_STATUS_CHANGED("onTalkStatusChanged"),
        EVENT_VIDEO_LEVEL_SET_SUCCESS("onVideoLevelSetSuccess"),
        EVENT_VIDEO_LEVEL_SET_FAIL("onVideoLevelSetFail"),
        EVENT_CLICK_HELP("onClickHelp"),
        EVENT_OPEN_OFFLINE_NOTIFY("onOpenOfflineNotify"),
        EVENT_CLICK_WAKE_UP("onClickWakeUp"),
        EVENT_CLICK_ALBUM("onClickAlbum"),
        EVENT_WILL_PUSH_VC("onWillPushVC"),
        EVENT_CLICK_PASSWORD_ALERT("onClickPasswordAlert");

        /**
         * Every receiveEvent call in this class depends on this returning mName, so changing it
         * renames the events seen on the JavaScript side.
         */
        override fun toString(): String {
            return mName
        }

    }


    /**
     * Bound by ButterKnife.bind in the constructor; these lateinit views throw if they are read
     * before the layout is inflated and bound.
     */
    @BindView(R2.id.capture_layout)
    lateinit var captureLayout: FrameLayout

    @BindView(R2.id.capture_content)
    lateinit var captureContent: ImageView

    @BindView(R2.id.capture_watermark)
    lateinit var captureWatermark: ImageView

    /**
     * Taken from the React context once, at construction time, and may be null; it supplies the
     * controller's context, the error-tip context and the window used by fullScreen.
     */
    private var mActivity: Activity? = null

    /**
     * Read when the overlay is tapped: true opens the native image manager screen, while false
     * sends EVENT_CLICK_ALBUM to JavaScript instead.
     */
    private var captureIntercept = true

    private val viewHolder: ReactItemViewHolder

    private val itemViewController: ReactPlayerItemContract.View<ReactPlayerItemContract.Presenter>

    /**
     * Stays null until setDataSource runs, so every forwarding command before that call is a no-op
     * because of the safe calls.
     */
    private var itemPresenter: ReactPlayerItemContract.Presenter? = null

    /**
     * Events sent through this use the view's id, so JavaScript receives them on this view
     * instance.
     */
    private val mEventEmitter: RCTEventEmitter
    var mContext: ThemedReactContext
    /**
     * The record preview and the capture preview share this field, so starting either one disposes
     * any preview load still pending from the other.
     */
    private var captureDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null
    /**
     * Created lazily on the first preview as a 300 ms fade from transparent to opaque, then reused
     * for every later preview.
     */
    private var captureAnimation: AlphaAnimation? = null


    /**
     * Posted 5000 ms after each preview is shown; each new preview removes the pending post first,
     * so the latest image always gets the full five seconds.
     */
    private val hideCapture =

            Runnable {
                captureLayout.visibility = View.GONE
            }

    /**
     * Keeps the per-frame layout loop alive; release sets it to false, so the frame callback stops
     * posting itself again.
     */
    private var valid = true

    /**
     * The layout is inflated before ButterKnife.bind so that the bound views exist; the controller
     * uses the activity when there is one and falls back to the view's own context otherwise.
     */
    constructor(mContext: ThemedReactContext, attrs: AttributeSet?) : super(mContext, attrs) {
        this.mContext = mContext
        LayoutInflater.from(mContext).inflate(R.layout.play_component_react_live_play_layout, this, true)
        viewHolder = ReactPlayerItemViewHolder(this)
        ButterKnife.bind(this)
        mActivity = mContext.currentActivity
        itemViewController = ReactPlayerItemViewController((mActivity as Context?) ?: context, viewHolder)
        viewHolder.setPlayerItemViewListener(itemViewController as ReactItemListener)
        mEventEmitter = mContext.getJSModule(RCTEventEmitter::class.java)
        mContext.addLifecycleEventListener(this)
        // The callback requests layout and dispatches a global layout on every frame, then posts
        // itself for the next frame while valid is true; after release it runs once more and then
        // stops.
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                requestLayout()
                viewTreeObserver.dispatchOnGlobalLayout()
                if (valid) {
                    Choreographer.getInstance().postFrameCallback(this)
                }
            }
        })
    }


    override fun onHostResume() {

    }

    /**
     * Playback is stopped when the host pauses, but onHostResume does nothing, so playback
     * restarts only when startPlay is called again.
     */
    override fun onHostPause() {
        itemPresenter?.stopPlayAfterCaptureCover()
    }

    /**
     * Unregisters when the host is destroyed; release performs the same removal, so both paths
     * detach the listener.
     */
    override fun onHostDestroy() {
        mContext.removeLifecycleEventListener(this)
    }

    /**
     * After the normal request, a posted task measures the view at exactly its current width and
     * height and lays it out at its current bounds, which re-lays the children in place; every
     * call, including each call from the frame loop, posts a new task.
     */
    override fun requestLayout() {
        super.requestLayout()
        post {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

    /**************************************RNItem Operation****************************************/


    override fun deviceOfflineHelpClick(itemPresenter: ItemPresenter) {
        // The help event carries an empty map.
        val map = Arguments.createMap()
        mEventEmitter.receiveEvent(id, Events.EVENT_CLICK_HELP.toString(), map)
    }

    override fun deviceCommandStart(itemPresenter: ItemPresenter, operationType: Int) {

    }

    override fun deviceCommandFinished(itemPresenter: ItemPresenter, operationType: Int, success: Boolean, status: Boolean, errorCode: Int) {

    }


    /**
     * OPERATING sends a start-record event, STOPPED sends a stop-record event that includes the
     * file path, and FAIL shows an error toast; the other statuses send nothing.
     */
    override fun recordStatusChanged(itemPresenter: ItemPresenter, status: OperationStatus, errorCode: Int) {
        val map = Arguments.createMap()
        map.putString("status", status.toString())
        when (status) {
            OperationStatus.OPERATING -> mEventEmitter.receiveEvent(id, Events.EVENT_START_RECORD.toString(), map)
            OperationStatus.STOPPED -> {
                // The !! assertion throws if the presenter has no data holder at the moment the
                // recording stops.
                val playerDataHolder = itemPresenter.playerDataHolder!!
                val recordPath = playerDataHolder.getOperationInfo(OperationType.RECORD).recordPath
                map.putString("path", recordPath)
                mEventEmitter.receiveEvent(id, Events.EVENT_STOP_RECORD.toString(), map)
            }
            else -> {
            }
        }
        if (status == OperationStatus.FAIL) {
            val errorTip = CommonUtils.getErrorTip(mActivity, R.string.play_component_record_fail, errorCode)
            showToast(errorTip)
        } else if (status == OperationStatus.STOPPED) {
            val playerDataHolder = itemPresenter.playerDataHolder!!
            val filepath = playerDataHolder.getOperationInfo(OperationType.RECORD).recordPath
            // The preview is skipped when the record path is null or empty; otherwise the saved
            // file is loaded as a bitmap and shown with the watermark visible.
            if (!TextUtils.isEmpty(filepath)) {
                // Because of defer, the blocking Glide submit().get() runs at subscription time
                // and not while the observable is built; any failure becomes an error emission.
                val createPlayObservable = Observable.defer {
                    val file = File(filepath)
                    try {
                        return@defer Observable
                                .just(Glide.with(context).asBitmap().load(file).submit().get())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@defer Observable.error<Bitmap>(e)
                    }
                }

                captureDisposable?.dispose()
                captureDisposable = rxAsync(createPlayObservable, {
                    if (captureAnimation == null) {
                        captureAnimation = AlphaAnimation(0f, 1f)
                        captureAnimation?.duration = 300
                    }
                    removeCallbacks(hideCapture)
                    captureLayout.visibility = View.VISIBLE
                    // The watermark is shown for recording previews, whereas capture previews hide
                    // it.
                    captureWatermark?.visibility = View.VISIBLE
                    captureContent.setImageBitmap(it)
                    captureContent.startAnimation(captureAnimation)
                    postDelayed(hideCapture, 5000)
                })
            }
        }
    }

    /**
     * Sends a start, stop or playing event and nothing for other statuses; any status except
     * STATUS_PLAY also calls stopRecord, so for example STATUS_STOP first emits onVideoStopPlay
     * and then stops an active recording.
     */
    override fun playStatusChanged(itemPresenter: ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        val map = Arguments.createMap()
        map.putString("status", playStatus.toString())
        when (playStatus) {
            PlayStatus.STATUS_START -> mEventEmitter.receiveEvent(id, Events.EVENT_START_PLAY.toString(), map)
            PlayStatus.STATUS_STOP -> mEventEmitter.receiveEvent(id, Events.EVENT_STOP_PLAY.toString(), map)
            PlayStatus.STATUS_PLAY -> mEventEmitter.receiveEvent(id, Events.EVENT_PLAYING.toString(), map)
            else -> {
            }
        }
        if (playStatus !== PlayStatus.STATUS_PLAY) {
            stopRecord()
        }
    }

    override fun itemDataUpdated(itemPresenter: ItemPresenter, success: Boolean) {

    }

    /**
     * INIT and REQUESTING count as starting, STOPPING and STOPPED as stopped, and FAIL, DISABLE
     * and NOT_SUPPORT as failed; OPERATING sends both an intercoming event and a success event.
     * Each call then ends with a general talk-status event, and every receiveEvent call gets its
     * own freshly built map.
     */
    override fun talkStatusChanged(itemPresenter: ItemPresenter, status: OperationStatus, errorCode: Int) {
        val map = Arguments.createMap()
        map.putInt("errorCode", errorCode)
        map.putString("status", status.toString())
        when (status) {
            OperationStatus.INIT, OperationStatus.REQUESTING -> {
                mEventEmitter.receiveEvent(id, Events.EVENT_START_INTERCOMING.toString(), map)
            }
            OperationStatus.OPERATING -> {
                mEventEmitter.receiveEvent(id, Events.EVENT_INTERCOMING.toString(), map)
                val map1 = Arguments.createMap()
                map1.putInt("errorCode", errorCode)
                map1.putString("status", status.toString())
                mEventEmitter.receiveEvent(id, Events.EVENT_INTERCOMING_SUCCESS.toString(), map1)
            }
            OperationStatus.STOPPING, OperationStatus.STOPPED -> {
                mEventEmitter.receiveEvent(id, Events.EVENT_STOP_INTERCOM.toString(), map)
            }
            OperationStatus.FAIL, OperationStatus.DISABLE, OperationStatus.NOT_SUPPORT -> {
                mEventEmitter.receiveEvent(id, Events.EVENT_INTERCOMING_FAILED.toString(), map)
            }
        }
        val map1 = Arguments.createMap()
        map1.putInt("errorCode", errorCode)
        map1.putString("status", status.toString())
        mEventEmitter.receiveEvent(id, Events.EVENT_TALK_STATUS_CHANGED.toString(), map1)
    }

    override fun setTalkModeFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {

    }

    override fun operationStatusChanged(itemPresenter: ItemPresenter, operationType: OperationType) {

    }

    override fun itemRequestForSelected(itemPresenter: ItemPresenter) {

    }

    override fun storageNeedFormat(itemPresenter: ItemPresenter) {

    }

    override fun onInfraredCovered(itemPresenter: ItemPresenter) {

    }

    override fun onPtzFailed(itemPresenter: ItemPresenter, command: Int, errorCode: Int) {

    }

    override fun onShareCheckPermissionFail(itemPresenter: ItemPresenter) {

    }

    /**
     * An encrypted device is reported to JavaScript as a password-alert event with an empty map.
     */
    override fun playDeviceEncrypt(itemPresenter: ItemPresenter) {
        val map = Arguments.createMap()
        mEventEmitter.receiveEvent(id, Events.EVENT_CLICK_PASSWORD_ALERT.toString(), map)
    }

    override fun playLimitCountDown(itemPresenter: ItemPresenter, countDown: Int) {

    }

    /**
     * The capture event is sent on both success and failure and carries the stored capture path
     * either way; only a successful capture plays the shutter sound and shows the preview.
     */
    override fun onCaptureFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {
        val playerDataHolder = itemPresenter.playerDataHolder!!
        val capturePath = playerDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath
        val map = Arguments.createMap()
        map.putBoolean("success", success)
        map.putInt("errorCode", errorCode)
        map.putString("path", capturePath)
        mEventEmitter.receiveEvent(id, Events.EVENT_START_CAPTURE.toString(), map)
        if (!success) {
            // An errorCode of 400037 selects a different toast string; every other failure code
            // shows the generic capture-failure message.
            showToast(if (errorCode == 400037) R.string.play_component_voice_talk_not_support_capture else R.string.play_component_capture_fail)
        } else {
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
            val filepath = playerDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath
            if (!TextUtils.isEmpty(filepath)) {
                val createPlayObservable = Observable.defer {
                    val file = File(filepath)
                    try {
                        return@defer Observable
                                .just(Glide.with(context).asBitmap().load(file).submit().get())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@defer Observable.error<Bitmap>(e)
                    }
                }

                captureDisposable?.dispose()
                // Unlike the recording preview, this load is given an error handler, which only
                // prints the stack trace and leaves the overlay unchanged.
                captureDisposable = rxAsync(createPlayObservable, {
                    if (captureAnimation == null) {
                        captureAnimation = AlphaAnimation(0f, 1f)
                        captureAnimation?.duration = 300

                    }
                    removeCallbacks(hideCapture)
                    captureLayout.visibility = View.VISIBLE
                    // The watermark is hidden for capture previews.
                    captureWatermark?.visibility = View.GONE
                    captureContent.setImageBitmap(it)
                    captureContent.startAnimation(captureAnimation)
                    postDelayed(hideCapture, 5000)
                }, {
                    it.printStackTrace()
                })
            }
        }
    }

    override fun remoteQuietStart(itemPresenter: ItemPresenter) {

    }

    override fun remoteQuietFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {

    }

    override fun setAlarmFinished(itemPresenter: ItemPresenter, success: Boolean, errorMessage: String?) {

    }

    override fun setVideoLevelStart(itemPresenter: ItemPresenter) {

    }

    /**
     * The errorCode is included whether the change succeeded or failed; the success flag alone
     * decides which of the two events is sent.
     */
    override fun setVideoLevelFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {
        val map = Arguments.createMap()
        map.putInt("errorCode", errorCode)
        if (success) {
            mEventEmitter.receiveEvent(id, Events.EVENT_VIDEO_LEVEL_SET_SUCCESS.toString(), map)
        } else {
            mEventEmitter.receiveEvent(id, Events.EVENT_VIDEO_LEVEL_SET_FAIL.toString(), map)
        }
    }

    override fun setMicroscopeFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {

    }

    override fun setDeviceRoiFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int) {

    }


    /**************************************RNItem Presenter Outside****************************************/


    override fun setDataSource(deviceSerial: String, channelNo: Int) {
        // Any previous presenter is released before the new one is built, and the view controller
        // is pointed at the new presenter before the cover loads, so a device switch starts from a
        // fresh data holder.
        itemPresenter?.release()
        val dataHolder = ReactPlayerItemDataHolder(deviceSerial, channelNo)
        val itemPresenter = ReactPlayerItemPresenter(dataHolder,
                itemViewController, this@ReactLivePlayView)
        this.itemPresenter = itemPresenter
        itemViewController.playerPresenter = itemPresenter
        itemPresenter.loadCameraCover()

    }


    /**
     * Releases the presenter, disposes both pending loads, ends the frame loop and unregisters the
     * lifecycle listener; itemPresenter keeps its reference after this.
     */
    override fun release() {
        itemPresenter?.release()
        captureDisposable?.dispose()
        recordDisposable?.dispose()
        valid = false
        mContext.removeLifecycleEventListener(this)
    }


    /**
     * The password is passed straight to the presenter.
     */
    override fun startPlay(password: String) {
        itemPresenter?.startPlay(password)
    }

    override fun setSoundStatus(open: Boolean, remember: Boolean) {
        itemPresenter?.setSoundStatus(open, remember)

    }

    override fun capturePicture() {
        itemPresenter?.capturePicture()
    }

    override fun startRecord() {
        itemPresenter?.startRecord()
    }

    /**
     * Also called from playStatusChanged on every status other than STATUS_PLAY.
     */
    override fun stopRecord() {
        itemPresenter?.stopRecord()
    }

    override fun setTalkStatus(out: Boolean) {
        itemPresenter?.setTalkStatus(out)
    }

    override fun setVideoLevel(level: Int) {
        // The level is forwarded with a fixed false as the second argument.
        itemPresenter?.setVideoLevel(level, false)
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the activity window; it does nothing when no activity was
     * available at construction.
     */
    override fun fullScreen(full: Boolean) {
        val window: Window? = mActivity?.window
        if (window != null) {
            if (full) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun stopPlay() {
        // Uses the same presenter call as onHostPause.
        itemPresenter?.stopPlayAfterCaptureCover()
    }

    override fun openTalkMicrophone() {
        itemPresenter?.openTalkMicrophone()
    }

    override fun closeTalkMicrophone() {
        itemPresenter?.closeTalkMicrophone()
    }

    override fun switchTalkMode(duplex: Boolean) {
        itemPresenter?.switchTalkMode(duplex)
    }

    override fun setCaptureIntercept(enable: Boolean) {
        // Only stored here; the value takes effect when the overlay is next tapped.
        captureIntercept = enable
    }

    override fun setOfflineHelpIntercept(enable: Boolean) {
        // The flag is written into the current data holder, so it does nothing before
        // setDataSource and is lost when setDataSource creates a new holder.
        itemPresenter?.playerDataHolder?.rnOfflineHelpIntercept = enable
    }

    override fun traceEnable(enable: Boolean) {

    }

    override fun startTalk() {
        itemPresenter?.startTalk()
    }

    override fun stopTalk() {
        itemPresenter?.stopTalk()
    }

    override fun getStreamFlow(): Long {
        // Returns 0 when there is no presenter.
        return itemPresenter?.streamFlow ?: 0
    }


    @OnClick(R2.id.capture_layout)
    override fun operationClick(v: View) {
        // The overlay is hidden at once while the delayed hideCapture stays queued, and then the
        // tap is routed according to captureIntercept.
        if (v.id == R.id.capture_layout) {
            captureLayout.visibility = View.GONE
            if (captureIntercept) {
                XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
            } else {
                val map = Arguments.createMap()
                mEventEmitter.receiveEvent(id, Events.EVENT_CLICK_ALBUM.toString(), map)
            }
        }
    }

}
