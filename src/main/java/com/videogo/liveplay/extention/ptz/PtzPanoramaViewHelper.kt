/*
 * Runs the panorama panel of a pan-tilt camera. It shows a panorama image for the device, turns
 * taps on that image into camera moves, regenerates the panorama on request, and lets detector
 * markers be dragged onto it or back into a row of unplaced markers. The init block binds the
 * views and starts loading detectors. It then shows one of three things: the empty state, a cached
 * bitmap, or a Glide download. showPanoramaBitmap animates the image into place, and only when
 * that animation ends are the detector views built. downStatus is the shared state that
 * updateDownloadStatusUi maps onto the buttons and the status layout. Subscriptions from the
 * inline observers go into disposables, which onDestroy clears along with the handler, the
 * progress view and the cover.
 */
package com.videogo.liveplay.extention.ptz

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.hik.dcp.CombineBitmap
import com.videogo.common.HikHandler
import com.videogo.data.detector.DetectorRepository
import com.videogo.data.panoramic.PanoramicRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.glide.progress.SimpleProgressTarget
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.widget.PtzPanoramaDetectorLayout
import com.videogo.liveplay.widget.PtzPanoramaDragLayout
import com.videogo.liveplay.widget.PtzPanoramaImageView
import com.videogo.liveplay.widget.PtzPanoramaProgressView
import com.videogo.model.v3.detector.DetectorInfo
import com.videogo.model.v3.panoramic.PicInfo
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.util.Utils
import com.videogo.widget.oblatix.dialog.EZDialog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the touch listener for the image and as the click and drag callback for the drag layout;
 * the lint suppression covers setting a touch listener on panoramicImage without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class PtzPanoramaViewHelper(val activity: Activity, ptzView: View, mDeviceInfo: IPlayDataInfo) :
    PtzPanoramaImageView.OnStartListener,
    View.OnTouchListener,
    PtzPanoramaDragLayout.OnPanoramicClickListener {

    /**
     * The views below are bound from ptzView by ButterKnife in init, so none of them may be
     * touched before that bind call; R2 ids are the ButterKnife form for library modules, whose R
     * ids are not constants.
     */
    @BindView(R2.id.panoramic_progress_layout)
    lateinit var panoramaProgressLayout: ViewGroup

    @BindView(R2.id.panoramic_progress_percent)
    lateinit var panoramaProgressPercent: TextView

    @BindView(R2.id.panoramic_progress)
    lateinit var panoramaProgressView: PtzPanoramaProgressView

    @BindView(R2.id.download_status_layout)
    lateinit var panoramaStatusLayout: ViewGroup

    @BindView(R2.id.download_status_img)
    lateinit var panoramaStatusIv: ImageView

    @BindView(R2.id.panoramic_reset_btn)
    lateinit var panoramicReset: Button

    @BindView(R2.id.panoramic_control_layout)
    lateinit var panoramicControlLayout: LinearLayout

    @BindView(R2.id.panoramic_complete_btn)
    lateinit var panoramicComplete: Button

    @BindView(R2.id.panoramic_hint)
    lateinit var panoramaHint: TextView

    @BindView(R2.id.detector_hint)
    lateinit var detectorHintTv: TextView

    @BindView(R2.id.panoramic_layout)
    lateinit var panoramicLayout: PtzPanoramaDragLayout

    @BindView(R2.id.panoramic_image)
    lateinit var panoramicImage: View

    @BindView(R2.id.download_percent)
    lateinit var downloadPercentTv: TextView

    @BindView(R2.id.download_status_text)
    lateinit var downloadStatusTv: TextView

    @BindView(R2.id.download_hint_tv)
    lateinit var downloadHintTv: TextView

    @BindView(R2.id.linkage_test_rl)
    lateinit var linkageHintRl: RelativeLayout

    @BindView(R2.id.ptz_tap_iv)
    lateinit var ptzTapIv: ImageView

    /**
     * Screen size from the display metrics, used for the centring offset in animatePanoramicImage
     * and as the size of the full-window cover view.
     */
    private val screenWidth: Int
    private val screenHeight: Int
    /**
     * Null until loadDetectors returns. isEditMode treats an empty list and null differently: only
     * an empty list shows the "list empty" hint. Each entry's ptzPos is changed in place and then
     * saved through DetectorRepository.
     */
    var mDetectorInfoList: List<DetectorInfo>? = null
    /**
     * One Glide drawable request, reused in addDetectorViews to load every detector's icon.
     */
    private val mImageRequestBuilder: RequestBuilder<Drawable>

    /**
     * Created lazily once, then added to and removed from the window's decor view for the length
     * of a panorama reset.
     */
    private var coverView: View? = null

    /**
     * Local bitmap store, looked up by device serial plus panorama picture URL; also gives the
     * file path for uploads and renames a stored file when the URL changes.
     */
    private val panoramicManager: PanoramicManager

    /**
     * True while detectors can be dragged, i.e. edit mode; onClick flips it right after calling
     * isEditMode with the new value.
     */
    var detectModel = false

    /**
     * Records whether ptzTapIv was visible on entering edit mode, so leaving edit mode shows it
     * again only if it was.
     */
    private var ptzTapVisible: Boolean = false
    val playDataInfo: IPlayDataInfo = mDeviceInfo
    /**
     * Detector views currently added to panoramicLayout, in detector-list order, so each view's
     * PanoramicTag.position equals its index here.
     */
    private val mViewList = ArrayList<View>()
    /**
     * Formats panorama fractions with at most six decimals and no trailing zeros, e.g. 0.25 gives
     * "0.25" and 0.1234567 gives "0.123457".
     */
    private val pointFormat = DecimalFormat("#.######")
    /**
     * Each inline Observer in this class adds its Disposable here in onSubscribe, so onDestroy can
     * drop every pending callback at once.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * 下载状态
     */
    private var downStatus = DownStatus.STATUS_NONE

    /**
     * Handler tied to the activity; onDestroy removes progressRunnable and every other pending
     * message from it.
     */
    val handler = HikHandler(activity)

    /**
     * Binding must come first, because every statement below uses bound views.
     * mImageRequestBuilder is assigned before loadDetectors runs, because a quick result could
     * reach addDetectorViews, which uses it.
     */
    init {
        ButterKnife.bind(this, ptzView)
        panoramicImage.setOnTouchListener(this)
        panoramicLayout.setOnPanoramicClickListener(this)
        screenWidth = activity.resources.displayMetrics.widthPixels
        screenHeight = activity.resources.displayMetrics.heightPixels
        // Measures the drag layout with no size limits, so it has measured dimensions before its
        // first layout pass.
        panoramicLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        panoramicManager = PanoramicManager()
        initPanoramicDrag()
        mImageRequestBuilder = Glide.with(activity).asDrawable().apply(RequestOptions())
        loadDetectors(playDataInfo.getPlayDeviceSerial())
        // With no panorama URL there is nothing to show or download, so the panel offers only the
        // generate action.
        if (CommonUtils.isBlankExt(playDataInfo.levelPicture)) {
            showEmptyState()
        } else {

            // A bitmap already stored for this serial and URL is shown at once; otherwise it is
            // fetched from the URL.
            val bitmap = playDataInfo.levelPicture?.let {
                panoramicManager.getBitmap(
                    playDataInfo.getPlayDeviceSerial(),
                    it
                )
            }
            if (bitmap != null) showPanoramaBitmap(bitmap)
            else downloadPanoramaPicture()

        }
        // Mirrors the progress view's percentage into the text next to it, e.g. 37 gives "37%".
        panoramaProgressView.mProgressListener = object : PtzPanoramaProgressView.ProgressListener {
            override fun onProgress(progress: Int) {
                panoramaProgressPercent.text = "$progress%"
            }
        }
        // Starts hidden; the only code here that shows it again is onClick, when leaving edit mode
        // after it had been visible.
        ptzTapIv.visibility = View.INVISIBLE
    }

    /**
     * Moves to STATUS_GONE, meaning the panorama is on screen, and hides the generation progress.
     * The bitmap is shown as the background of a plain View. Detector markers are added only when
     * the slide animation finishes.
     */
    private fun showPanoramaBitmap(bitmap: Bitmap) {
        downStatus = DownStatus.STATUS_GONE
        updateDownloadStatusUi()
        panoramicLayout.visibility = View.VISIBLE
        panoramaHint.visibility = View.VISIBLE
        panoramicControlLayout.visibility = View.VISIBLE
        resetPanoramaProgressLayout()
        panoramicImage.setBackground(BitmapDrawable(activity.resources, bitmap))
        animatePanoramicImage()
    }


    /**
     * Asks the server for the panorama state; the answer goes to PanoramaProgressObserver together
     * with this helper and the serial.
     */
    private fun fetchPanoramaProgress(deviceSerial: String) {
        PanoramicRepository.getPanoramicInfo(deviceSerial).rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe(PanoramaProgressObserver(this, deviceSerial))
    }

    /**
     * Asks the device to capture a new panorama. On success it starts checking progress. On
     * failure it shows the SDK error text if there is one, removes the reset cover so the screen
     * works again, and switches to the failed state.
     */
    private fun collectPanoramicPic(deviceSerial: String) {
        PanoramicRepository.collectPanoramicPic(deviceSerial)
            .rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: Boolean) {
                    fetchPanoramaProgress(deviceSerial)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(activity, e.resultDes, e.errorCode)
                    }
                    removeCover()
                    showDownloadFailed()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Uploads the file that saveBitmap wrote. It is found through the current levelPicture, so
     * this must run after the bitmap has been saved under that same URL.
     */
    private fun uploadPanoramicPic(deviceSerial: String) {
        PanoramicRepository.uploadPanoramicPic(deviceSerial, File(panoramicManager.getFilePath(deviceSerial, playDataInfo.levelPicture)))
            .rxRemote()
            .compose(Utils.ioToMainThread<PicInfo>())
            .subscribe(object : Observer<PicInfo> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(picInfo: PicInfo) {
                    // Renaming uses the old URL, so it must happen before levelPicture changes;
                    // afterwards, lookups by the new URL find the stored file.
                    panoramicManager.renameBitmapFile(deviceSerial, playDataInfo.levelPicture, picInfo.picUrl)
                    playDataInfo.updateLevelPicture(picInfo.picUrl)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(activity, e.resultDes, e.errorCode)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Reports whether detector edit mode is on.
     */
    override fun detectorMode(): Boolean {
        return detectModel
    }

    /**
     * Does nothing without a URL. Otherwise it hides the panorama controls and switches the status
     * area to its downloading look before the load starts.
     */
    private fun downloadPanoramaPicture() {
        if (TextUtils.isEmpty(playDataInfo.levelPicture)) {
            return
        }
        panoramicControlLayout.visibility = View.GONE
        panoramicLayout.visibility = View.GONE
        panoramaHint.visibility = View.GONE
        ptzTapIv.visibility = View.GONE
        downStatus = DownStatus.STATUS_DOWNLOADING

        updateDownloadStatusUi()

        // The throwaway ImageView only satisfies SimpleProgressTarget's constructor; the result
        // goes to the panel through onResourceReady, not into that view.
        Glide.with(activity).load(playDataInfo.levelPicture).into(object : SimpleProgressTarget<Drawable>(playDataInfo.levelPicture, ImageView(activity)) {
            override fun onProgress(stringUrl: String?, bytesRead: Long, totalBytes: Long, isDone: Boolean, view: View?) {
                // Skipped when the total size is unknown (0 or less), which avoids dividing by
                // zero; e.g. 512 of 2048 bytes shows "25.0%".
                if (totalBytes > 0) downloadPercentTv.text = (bytesRead.toFloat() * 100 / totalBytes).toString() + "%"
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                val size = mDetectorInfoList?.size ?: 0

                // Assumes Glide decoded a BitmapDrawable; the bitmap is stored under the serial
                // and URL so the next init can show it without downloading.
                val bitmap = (resource as BitmapDrawable).bitmap
                val playUrl = playDataInfo.levelPicture
                if (null != playUrl) {
                    panoramicManager.saveBitmap(bitmap, playDataInfo.getPlayDeviceSerial(), playUrl)
                }
                showPanoramaBitmap(bitmap)
            }

            // A failed load switches to the failed state, where the status image and the reset
            // button both start the download again.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                showDownloadFailed()
            }
        })
    }

    /**
     * With no detectors loaded, or an empty list, it returns and leaves any existing markers as
     * they are. Otherwise it removes the old views and builds one marker per detector. Markers
     * with a position go to the layout's drag list, and the rest go to its unplaced list.
     */
    private fun addDetectorViews() {
        val detectorList = mDetectorInfoList
        val detectorCount: Int = detectorList?.size ?: 0
        if (detectorCount == 0) {
            return
        }
        removeDetectorViews()
        panoramicLayout.clear()
        for (i in 0 until detectorCount) {
            val view = PtzPanoramaDetectorLayout(activity, null, 0)
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Kept invisible until layoutDetectorView has positioned it, so a marker never flashes
            // at the layout's origin.
            view.visibility = View.INVISIBLE
            // The position stored here is the list index, and it is what orders the unplaced row
            // in computeLeaveOffsetX and in the drag callbacks.
            view.tag = PanoramicTag(i, detectorList!![i])
            // Each marker gets a distinct id from the shared counter.
            view.id = nextViewId()
            // The location text is the label when present; otherwise the detector type name is
            // used.
            if (CommonUtils.isBlankExt(detectorList[i].location)) {
                view.setDetectorName(detectorList[i].detectorTypeZh)
            } else {
                view.setDetectorName(detectorList[i].location)
            }
            mViewList.add(view)
            panoramicLayout.addView(view)
            if (!CommonUtils.isBlankExt(detectorList[i].ptzPos)) {
                panoramicLayout.addDragView(view)
            } else {
                panoramicLayout.addLeaveList(view)
            }
            // Positioning waits for the icon, because the marker's size and its text height both
            // feed the x and y offsets in layoutDetectorView.
            mImageRequestBuilder.load(detectorList[i].detectorPicPath).into(object : ViewTarget<View, Drawable>(view) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val detectorView = view as PtzPanoramaDetectorLayout
                    detectorView.setDetectorDrawable(resource)
                    measureView(view.detectorTv)
                    measureView(view as PtzPanoramaDetectorLayout)
                    layoutDetectorView(view, true)
                }
            })
        }

        // Hands the full rebuilt marker list to the layout.
        panoramicLayout.setDetectorList(mViewList)
    }


    /**
     * Detector dragging starts off; isEditMode turns it on.
     */
    private fun initPanoramicDrag() {
        setDragEnabled(true)
        panoramicLayout.setDetectorDrag(false)
    }

    /**
     * Starts regenerating the panorama. A full-window cover blocks taps while it runs. Every
     * detector's ptzPos is cleared and saved locally, and the server is told with operate code 3
     * and no detector or coordinates. Rebuilding the views then puts every marker in the unplaced
     * row.
     */
    private fun resetPanoramic() {
        ptzTapIv.visibility = View.GONE
        panoramicControlLayout.visibility = View.GONE
        downStatus = DownStatus.STATUS_GONE
        addCoverView()
        updateDownloadStatusUi()
        ToastUtils.showShort(R.string.liveplay_start_reset_panoramic)
        val detectorList = mDetectorInfoList
        // map is used only for its side effect of blanking each position.
        detectorList?.map {
            it.ptzPos = ""
        }
        if (detectorList != null) {
            DetectorRepository.saveDetector(playDataInfo.getPlayDeviceSerial(), detectorList).local()
        }
        markDetectorCoordinate(playDataInfo.getPlayDeviceSerial(), null, null, null, 3)
        addDetectorViews()
        startPanoramaProgress()
    }

    /**
     * The state used when there is no panorama URL: everything hidden except the status area in
     * its STATUS_NONE look.
     */
    private fun showEmptyState() {
        panoramicControlLayout.visibility = View.GONE
        panoramicLayout.visibility = View.GONE
        panoramaHint.visibility = View.GONE
        ptzTapIv.visibility = View.GONE
        downStatus = DownStatus.STATUS_NONE
        updateDownloadStatusUi()
    }

    /**
     * Cancel only dismisses. Confirm dismisses first, then runs the reset.
     */
    private fun showResetDialog() {
        EZDialog.Builder(activity).setMessage(R.string.liveplay_reset_panoramic_tip)
            .setNegativeButton(R.string.cancel, ResetDialogCancelListener)
            .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    resetPanoramic()
                    HikStat.onEvent(18254)
                }
            }).create().show()
    }

    /**
     * 全景图刷新
     */
    var resetPanoramaFlag = false

    /**
     * Leaves edit mode first, so the controls return to their normal look. It then starts the
     * progress bar, disables panning and blanks the old image before asking the device to capture.
     */
    private fun startPanoramaProgress() {
        isEditMode(false)
        detectModel = false

        panoramaProgressLayout.visibility = View.VISIBLE
        resetPanoramaFlag = true
        panoramaProgressView.start(40000)//大概估算40s
        panoramicLayout.isDrag = false
        panoramicImage.background = null
        collectPanoramicPic(playDataInfo.getPlayDeviceSerial())

    }

    /**
     * Fetches the panorama state once per run; onDestroy removes it from the handler so it cannot
     * fire after the panel is gone.
     */
    var progressRunnable: Runnable = object : Runnable {
        override fun run() {
            fetchPanoramaProgress(playDataInfo.getPlayDeviceSerial())
        }
    }


    /**
     * 下载完成和下载失败之后
     */
    fun resetPanoramaProgressLayout() {
        // Called both when a bitmap is shown and when a download or generation fails, so the
        // progress bar never stays up after either outcome.
        panoramaProgressLayout.visibility = View.GONE
        panoramaProgressView.clear()
        resetPanoramaFlag = false
    }

    /**
     * 删除探测器
     */
    private fun removeDetectorViews() {
        // Removes only the views this helper added, then forgets them, so addDetectorViews can
        // rebuild from empty.
        val size = mViewList.size
        for (i in 0 until size) {
            panoramicLayout.removeView(mViewList[i])
        }
        mViewList.clear()
    }

    /**
     * 全景图显示动画
     */
    private fun animatePanoramicImage() {
        // Slides the wide image left so its middle is on screen, e.g. a 3000 px layout on a 1080
        // px screen ends with leftMargin -960. Panning is off while it runs; the end turns panning
        // on and builds the markers.
        val anim = ValueAnimator.ofInt(0, (panoramicLayout.layoutParams.width - screenWidth) / 2)
        anim.duration = 500
        anim.addUpdateListener { animation ->
            val currentValue = animation.animatedValue as Int
            val layoutParams = panoramicImage.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = -currentValue
            panoramicImage.layoutParams = layoutParams
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                panoramicLayout.isDrag = false
            }

            override fun onAnimationEnd(animator: Animator) {
                panoramicLayout.isDrag = true
                addDetectorViews()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        anim.start()
    }

    /**
     * 显示下载失败
     */
    fun showDownloadFailed() {
        // Keeps the control row visible, because in this state its two buttons offer retry
        // download and generate new.
        panoramicControlLayout.visibility = View.VISIBLE
        panoramicLayout.visibility = View.GONE
        panoramaHint.visibility = View.GONE
        ptzTapIv.visibility = View.GONE
        downStatus = DownStatus.STATUS_FAIL
        updateDownloadStatusUi()
        resetPanoramaProgressLayout()
    }

    /**
     * 更新下载状态
     */
    private fun updateDownloadStatusUi() {
        // Each state sets the two button labels and the status area. In STATUS_NONE, tapping the
        // status image opens the reset dialog; in STATUS_FAIL it retries the download; in
        // STATUS_DOWNLOADING it gets a listener that does nothing. onClick checks the same
        // STATUS_FAIL value to decide what the buttons do.
        when (downStatus) {
            DownStatus.STATUS_NONE -> {
                panoramicReset.setText(R.string.liveplay_overview_reset)
                panoramicComplete.setText(R.string.liveplay_detector_linkage)
                panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_select_color))
                panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_operation_btn)
                panoramaStatusLayout.visibility = View.VISIBLE
                panoramaStatusIv.setImageResource(R.drawable.playview_ptz_download)
                downloadPercentTv.visibility = View.GONE
                downloadStatusTv.visibility = View.GONE
                downloadHintTv.setText(R.string.liveplay_over_view_tip)
                downloadHintTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_ptz_fragment_bg))
                panoramaStatusIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showResetDialog()
                        HikStat.onEvent(18370)
                    }
                })
            }
            DownStatus.STATUS_DOWNLOADING -> {
                panoramicReset.setText(R.string.liveplay_overview_reset)
                panoramicComplete.setText(R.string.liveplay_detector_linkage)
                panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_select_color))
                panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_operation_btn)
                panoramaStatusLayout.visibility = View.VISIBLE
                panoramaStatusIv.setImageResource(R.drawable.playview_ptz_download)
                downloadPercentTv.visibility = View.VISIBLE
                downloadStatusTv.visibility = View.VISIBLE
                downloadHintTv.setText(R.string.liveplay_panoramic_download_hint)
                downloadHintTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_ptz_fragment_bg))
                panoramaStatusIv.setOnClickListener(SwitchDownloadStatusListener)
            }
            DownStatus.STATUS_FAIL -> {
                panoramicReset.setText(R.string.liveplay_overview_download)
                panoramicComplete.setText(R.string.liveplay_overview_new)
                panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_select_color))
                panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_operation_btn)
                panoramaStatusLayout.visibility = View.VISIBLE
                panoramaStatusIv.setImageResource(R.drawable.playview_ptz_download_fault)
                downloadPercentTv.visibility = View.GONE
                downloadStatusTv.visibility = View.GONE
                downloadHintTv.setText(R.string.liveplay_panoramic_down_failure)
                downloadHintTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_panoramic_load))
                panoramaStatusIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        downloadPanoramaPicture()
                    }
                })
            }
            DownStatus.STATUS_GONE -> {
                panoramicReset.setText(R.string.liveplay_overview_reset)
                panoramicComplete.setText(R.string.liveplay_detector_linkage)
                panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_select_color))
                panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_operation_btn)
                panoramaStatusLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 按钮切换监听
     */
    private object SwitchDownloadStatusListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    /**
     * Only closes the dialog; nothing is reset.
     */
    private object ResetDialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * 全景图编辑模式
     *
     * @param isEdit
     */
    fun isEditMode(isEdit: Boolean) {
        if (!isEdit) {
            panoramicComplete.setText(R.string.liveplay_detector_linkage)
            panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_select_color))
            panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_operation_btn)
            if (downStatus == DownStatus.STATUS_GONE) {
                panoramaHint.visibility = View.VISIBLE
            } else {
                panoramaHint.visibility = View.GONE
            }
            detectorHintTv.visibility = View.INVISIBLE
            panoramicLayout.setDetectorDrag(false)
            setDragEnabled(true)
            for (view in panoramicLayout.getLeaveList()) {
                view.visibility = View.INVISIBLE
            }
        } else {
            panoramicComplete.setText(R.string.liveplay_complete)
            panoramicComplete.setTextColor(ContextCompat.getColor(activity, R.color.white))
            panoramicComplete.setBackgroundResource(R.drawable.selector_panoramic_complete_btn)
            panoramaHint.visibility = View.GONE
            // The linkage guide appears once overall, guarded by a shared flag, and only when some
            // marker still needs placing.
            if (!panoramicLayout.getLeaveList().isEmpty() && !LivePlayVariable.VDH_GUIDE_SHOW.get()) {
                LivePlayVariable.VDH_GUIDE_SHOW.set(true)
                linkageHintRl.visibility = View.VISIBLE
            }

            if (mDetectorInfoList != null && mDetectorInfoList!!.isEmpty()) {
                detectorHintTv.visibility = View.VISIBLE
                detectorHintTv.text = activity.resources.getText(R.string.liveplay_detector_list_empty)
            } else {
                if (panoramicLayout.getLeaveList().isEmpty()) {
                    detectorHintTv.visibility = View.VISIBLE
                    detectorHintTv.text = activity.resources.getText(R.string.liveplay_detector_list_all_in)
                } else {
                    detectorHintTv.visibility = View.GONE
                }
            }
            panoramicLayout.setDetectorDrag(true)
            setDragEnabled(false)
            for (view in panoramicLayout.getLeaveList()) {
                view.visibility = View.VISIBLE
            }
            HikStat.onEvent(18253)
        }
    }

    /**
     * Measures the view with no size limits so its measured width and height can be read before
     * any layout pass.
     */
    private fun measureView(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    /**
     * A placed marker's ptzPos holds "fx,fy" fractions of the image. The marker is centred
     * horizontally and sits above that point. For "0.5,0.25" on a 2000x400 image with top 0, a 40
     * px half-width, a 30 px label and a 40 px half-height: x is 960, and y is 100-30-40=30, plus
     * 25 dp. A marker without a position goes into the unplaced row instead.
     */
    private fun layoutDetectorView(view: PtzPanoramaDetectorLayout, isFrist: Boolean) {
        val detectorInfo = (view.tag as PanoramicTag).mDetectorInfo
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        //设置详细的模式
        if (!CommonUtils.isBlankExt(detectorInfo.ptzPos)) {
            val ptzPosArray = detectorInfo.ptzPos.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val x = (Math.abs(java.lang.Float.valueOf(ptzPosArray[0])) * panoramicImage.width).toInt() - view.measureHalfWidth()
            val y = Math.abs(java.lang.Float.valueOf(ptzPosArray[1])) * panoramicImage.height + panoramicImage.top - view.detectorTv.measuredHeight - view.measureHalfHeight()
            // 偏移初始值
            if (isFrist) {
                val imgLayoutParams = panoramicImage.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = x + imgLayoutParams.leftMargin
            } else {
                layoutParams.leftMargin = x
            }
            layoutParams.topMargin = y.toInt() + CommonUtils.dip2px(activity, 25f)
            view.layoutParams = layoutParams
            view.invalidate()
            if (view.getVisibility() != View.VISIBLE) {
                // Shown through post so it becomes visible after the new margins have been applied
                // by layout.
                view.post { view.visibility = View.VISIBLE }
            }
            view.setDetectorMode(false)
        } else {
            layoutParams.leftMargin = computeLeaveOffsetX(view)
            // 测量探测器TextView
            layoutParams.topMargin = computeDetectorTop(view)
            view.layoutParams = layoutParams
            view.invalidate()
            view.setDetectorMode(true)
        }
    }

    /**
     * Ties a marker view to its detector and to its index in the detector list.
     */
    inner class PanoramicTag(var position: Int, var mDetectorInfo: DetectorInfo)

    /**
     * 下载状态
     */
    enum class DownStatus {
        /**
         * 通通不显示
         */
        STATUS_NONE,
        /**
         * 下载失败
         */
        STATUS_FAIL,
        /**
         * 正在下载
         */
        STATUS_DOWNLOADING,
        /**
         * 显示全景图
         */
        STATUS_GONE
    }

    /**
     * The reset and complete buttons change meaning with downStatus. When the state is failed they
     * retry the download or regenerate. Otherwise they act only while the layout allows panning,
     * which is not during the intro animation or generation: reset asks for confirmation, and
     * complete switches edit mode.
     */
    @OnClick(R2.id.panoramic_reset_btn, R2.id.panoramic_complete_btn, R2.id.panoramic_progress)
    fun onClick(v: View) {
        when (v.id) {
            R.id.panoramic_reset_btn -> {
                if (downStatus == DownStatus.STATUS_FAIL) {
                    downloadPanoramaPicture()
                } else {
                    if (panoramicLayout.isDrag) {
                        panoramicLayout.setFirstLayout(true)
                        showResetDialog()
                        HikStat.onEvent(18252)
                    }
                }
            }
            R.id.panoramic_complete_btn -> if (downStatus == DownStatus.STATUS_FAIL) {
                resetPanoramic()
            } else {
                //正常状态
                if (panoramicLayout.isDrag) {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_detector_linkage)
                    panoramicLayout.setFirstLayout(false)
                    // Called with the new mode before detectModel flips, because isEditMode does
                    // not change detectModel itself.
                    isEditMode(!detectModel)
                    detectModel = !detectModel
                    if (detectModel) {
                        this.ptzTapVisible = ptzTapIv.visibility == View.VISIBLE
                        ptzTapIv.visibility = View.INVISIBLE
                    } else if (this.ptzTapVisible) {
                        ptzTapIv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Stops all pending work so no callback touches the views after the panel goes away; clear
     * disposes the current subscriptions but leaves the container usable.
     */
    fun onDestroy() {
        removeCover()
        panoramaProgressView.clear()
        handler.removeCallbacks(progressRunnable)
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    /**
     * If the linkage guide is up, the tap only dismisses it. Otherwise, when the layout reports
     * isDrag, the tap point becomes fractions of the image size and the server is asked to move
     * the camera there; e.g. x 500 on a 2000 px image sends "0.25". Success is ignored and errors
     * show a toast.
     */
    override fun onPanoramaClickListener(mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isDrag: Boolean) {
        if (linkageHintRl.getVisibility() == View.VISIBLE) {
            linkageHintRl.setVisibility(View.GONE)
            return
        }
        if (!isDrag) {
            return
        }
        val realPosX = mRealClickX / panoramicImage.getWidth()
        val realPosY = mRealClickY / panoramicImage.getHeight()
        PanoramicRepository.operatePanoramic(playDataInfo.getPlayDeviceSerial(), pointFormat.format(realPosX.toDouble()), pointFormat.format(realPosY.toDouble()))
            .rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe(object : Observer<Boolean> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(aBoolean: Boolean) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(activity, e.resultDes, e.errorCode)
                    }
                }

                override fun onComplete() {}
            })
        HikStat.onEvent(18371)
    }

    /**
     * A touch-down only dismisses the linkage guide when it is up.
     */
    override fun onPanoramaDownListener() {
        if (linkageHintRl.getVisibility() == View.VISIBLE) {
            linkageHintRl.setVisibility(View.GONE)
            return
        }
    }

    /**
     * A marker dragged back into the unplaced row. Row markers with a higher index move right by
     * the returned marker's width. The returned marker sits after the widths of lower-index
     * markers, from 10 dp in. E.g. row markers with indexes 0 and 2 and widths 100 and 120, and
     * returned index 1 of width 90: index 2 moves right 90, and index 1 goes to 10 dp + 100. Its
     * position is then cleared on the server (operate 2) and locally.
     */
    override fun onPanoramaDragCancelListener(view: View) {
        // 探测器拖回列表, 取消关联并重新排列未关联的探测器
        val offsetX = -panoramicLayout.leaveListScrollX
        val leaveList = panoramicLayout.getLeaveList()
        if (leaveList.size == 1) {
            val top = computeDetectorTop(view)
            // layout moves the view now, and the matching margins keep it there on the next layout
            // pass.
            view.layout(
                CommonUtils.dip2px(activity, 10f) + offsetX, top,
                CommonUtils.dip2px(activity, 10f) + offsetX + view.measuredWidth, view.measuredHeight + top
            )
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = CommonUtils.dip2px(activity, 10f) + offsetX
            params.topMargin = top
            view.invalidate()
        } else {
            var offsetWidth = CommonUtils.dip2px(activity, 10f)
            val size = leaveList.size
            for (i in 0 until size) {
                val mPanoramicView = leaveList[i] as PtzPanoramaDetectorLayout
                val dragTop = (view.tag as PanoramicTag).position
                val leaveTop = (mPanoramicView.tag as PanoramicTag).position
                if (dragTop < leaveTop) {
                    val left = mPanoramicView.left + view.measuredWidth
                    val right = mPanoramicView.right + view.measuredWidth
                    mPanoramicView.layout(left, mPanoramicView.top, right, mPanoramicView.bottom)
                    val params = mPanoramicView.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = left
                    mPanoramicView.invalidate()
                } else if ((view.tag as PanoramicTag).position > (mPanoramicView.tag as PanoramicTag).position) {
                    offsetWidth += mPanoramicView.measuredWidth
                }
            }
            val top = computeDetectorTop(view)
            if ((view.tag as PanoramicTag).position == 0) {
                val left = offsetX + CommonUtils.dip2px(activity, 10f)
                view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = left
                params.topMargin = top
                view.invalidate()
            } else {
                val left = offsetX + offsetWidth
                view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = left
                params.topMargin = top
                view.invalidate()
            }
        }
        val detectorInfo = (view.tag as PanoramicTag).mDetectorInfo
        markDetectorCoordinate(playDataInfo.getPlayDeviceSerial(), detectorInfo.detectorSubSerial, null, null, 2)
        detectorInfo.ptzPos = ""
        DetectorRepository.saveDetector(playDataInfo.getPlayDeviceSerial(), mDetectorInfoList).local()
        if (panoramicLayout.getLeaveList().isEmpty()) {
            detectorHintTv.visibility = View.VISIBLE
            detectorHintTv.text = activity.resources.getText(R.string.liveplay_detector_list_all_in)
        } else {
            detectorHintTv.visibility = View.GONE
        }
    }

    /**
     * A marker dropped on the panorama. When it has just left the unplaced row, row markers with a
     * higher index shift left by its width to close the gap. The marker's centre becomes image
     * fractions, the inverse of layoutDetectorView's x: left 460 plus half-width 40 on a 2000 px
     * image gives "0.25". That value is sent with operate 1 (a success toast follows), stored as
     * "fx,fy", saved, and laid out again.
     */
    override fun onPanoramaDragListener(view: View, mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isRefresh: Boolean) {
        // 刷新未拖动的探测器
        if (isRefresh) {
            val leaveList = panoramicLayout.getLeaveList()
            val size = leaveList.size
            for (i in 0 until size) {
                val mPanoramicView = leaveList[i] as PtzPanoramaDetectorLayout
                val dragTop = (view.tag as PanoramicTag).position
                val leaveTop = (mPanoramicView.tag as PanoramicTag).position
                if (dragTop < leaveTop) {
                    val left = mPanoramicView.getLeft() - view.measuredWidth
                    val right = mPanoramicView.getRight() - view.measuredWidth
                    mPanoramicView.layout(left, mPanoramicView.top, right, mPanoramicView.bottom)
                    val params = mPanoramicView.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = left
                    mPanoramicView.invalidate()
                }
            }
        }
        val detectorInfo = (view.tag as PanoramicTag).mDetectorInfo
        val drgView = view as PtzPanoramaDetectorLayout
        val x = mRealClickX + drgView.measureHalfWidth()
        val realPosX = x / panoramicImage.width
        val y = mRealClickY + drgView.measureHalfHeight()
        val realPosY = y / panoramicImage.height
        markDetectorCoordinate(
            playDataInfo.getPlayDeviceSerial(), detectorInfo.detectorSubSerial,
            pointFormat.format(realPosX.toDouble()), pointFormat.format(realPosY.toDouble()), 1
        )
        detectorInfo.ptzPos = pointFormat.format(realPosX.toDouble()) + "," + pointFormat.format(realPosY.toDouble())
        DetectorRepository.saveDetector(playDataInfo.getPlayDeviceSerial(), mDetectorInfoList).local()
        layoutDetectorView(drgView, false)
        if (panoramicLayout.getLeaveList().isEmpty()) {
            detectorHintTv.visibility = View.VISIBLE
            detectorHintTv.text = activity.resources.getText(R.string.liveplay_detector_list_all_in)
        } else {
            detectorHintTv.visibility = View.GONE
        }
        HikStat.onEvent(18255)
    }

    /**
     * 生成全景图
     */
    override fun onStartListener() {
        // Starts generation directly, without the confirmation dialog, cover or position clearing
        // that resetPanoramic adds.
        HikStat.onEvent(activity, HikAction.ACTION_REAL_generate_panorama)
        startPanoramaProgress()
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's own touch handling still runs;
     * the only effect here is hiding the linkage guide.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (linkageHintRl.visibility == View.VISIBLE) {
            linkageHintRl.visibility = View.GONE
            return false
        }
        return false
    }


    /**
     * Lock-free increment of the shared counter by compare-and-set, retried whenever another
     * caller got in first. It returns the value before the increment, and after 0xFFFFFF it wraps
     * to 1. That keeps ids in the same range View.generateViewId uses, below the resource id
     * space.
     */
    private fun nextViewId(): Int {
        do {
            val result = viewIdCounter.get()
            val newValue = if (result + 1 > 0xFFFFFF) 1 else result + 1

            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result
            }
        } while (true)

    }

    /**
     * Left edge of a marker in the unplaced row: 10 dp, plus the widths of every row marker with a
     * lower index, minus the row scroll. E.g. lower-index widths 100 and 120 with scroll 50 give
     * 10 dp + 170.
     */
    private fun computeLeaveOffsetX(view: View): Int {
        var offsetX = -panoramicLayout.leaveListScrollX
        val leaveList = panoramicLayout.getLeaveList()
        val size = leaveList.size
        for (i in 0 until size) {
            val mPanoramicView = leaveList[i]
            val dragTop = (view.tag as PanoramicTag).position
            val leaveTop = (mPanoramicView.tag as PanoramicTag).position
            if (dragTop > leaveTop) {
                offsetX += mPanoramicView.measuredWidth
            }
        }
        offsetX += CommonUtils.dip2px(activity, 10f)
        return offsetX
    }

    /**
     * Every unplaced marker sits 170 dp down, raised by its label height so taller labels do not
     * push the icon lower; a view that is not a detector layout counts its label as 0.
     */
    private fun computeDetectorTop(view: View): Int {

        var textViewHeight = 0
        val detectLayout = view as? PtzPanoramaDetectorLayout
        val detectorTv = detectLayout?.detectorTv
        if (detectorTv != null) {
            textViewHeight = detectorTv.measuredHeight
        }
        return CommonUtils.dip2px(activity, 170f) - textViewHeight
    }


    /**
     * Sends a detector's panorama position to the server. In this class, operate 1 carries
     * coordinates for a drop, operate 2 has no coordinates for a return to the row, and operate 3
     * has neither detector nor coordinates for a full reset. Only a successful operate 1 shows a
     * toast; any error shows the SDK message.
     */
    private fun markDetectorCoordinate(deviceSerial: String, detectorSerial: String?, x: String?, y: String?, operate: Int) {
        PanoramicRepository.markCoordinate(deviceSerial, detectorSerial, x, y, operate)
            .rxRemote()
            .compose(Utils.ioToMainThread())
            .subscribe(object : Observer<Boolean> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(aBoolean: Boolean) {
                    if (operate == 1) {
                        CommonUtils.showToast(activity, R.string.liveplay_detector_link_success)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(activity, e.resultDes, e.errorCode)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Combines captured frames into one panorama, with mode 1 for device types containing "C6H"
     * and 0 otherwise. The result is saved under the current levelPicture, and only then uploaded
     * and shown, since the upload reads the file saved by that key. A failure removes the cover
     * and shows the failed state.
     */
    public fun combineAndSaveBitmaps(deviceSerial: String, bitmaps: Array<Bitmap>) {
        Observable.create(ObservableOnSubscribe<Bitmap> {
            val bitmap = CombineBitmap.combineBitmap(bitmaps, if (playDataInfo.getDeviceType().contains("C6H")) 1 else 0)
            val playUrl = playDataInfo.levelPicture
            panoramicManager.saveBitmap(bitmap, deviceSerial, playUrl)
            it.onNext(bitmap)
            it.onComplete()

        }).compose(Utils.ioToMainThread()).subscribe(object : Observer<Bitmap> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(bitmap: Bitmap) {
                LogUtil.debugLog("PtzPanoramaViewHelper","handleCombineBitmaps uploadPanoramicPic:"+deviceSerial)
                uploadPanoramicPic(deviceSerial)
                showPanoramaBitmap(bitmap)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                removeCover()
                showDownloadFailed()
            }

            override fun onComplete() {
            }

        })
        // Detectors are loaded here if they never arrived, since the markers built after the intro
        // animation need the list.
        if (mDetectorInfoList == null)
            loadDetectors(playDataInfo.getPlayDeviceSerial())
    }

    /**
     * The result replaces the detector list and refreshes the edit-mode hints. Markers are built
     * now only if panning is already allowed; otherwise the end of the intro animation builds
     * them. Errors show the SDK message.
     */
    private fun loadDetectors(deviceSerial: String) {
        DetectorRepository.getDetectorByIpc(deviceSerial)
            .asyncGet(object : AsyncListener<List<DetectorInfo>, VideoGoNetSDKException>() {
                override fun onError(e: VideoGoNetSDKException) {
                    super.onError(e)
                    e.printStackTrace()
                    CommonUtils.showToast(activity, e.resultDes, e.errorCode);
                }

                override fun onResult(result: List<DetectorInfo>, from: From) {
                    this@PtzPanoramaViewHelper.mDetectorInfoList = result
                    isEditMode(detectModel)
                    if (panoramicLayout.isDrag) {
                        addDetectorViews()
                    }
                }
            })
    }

    private fun setDragEnabled(drag: Boolean) {
    }

    /**
     * Puts a full-screen view over the window whose taps only show a "resetting" toast. The view
     * is reused, so removeCover must run before the next call, because a view can have only one
     * parent.
     */
    private fun addCoverView() {
        if (coverView == null) {
            coverView = View(activity)
            coverView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CommonUtils.showToast(activity, R.string.liveplay_reset_panoramic_now)
                }
            })
        }
        val content = activity.window.decorView as ViewGroup
        content.addView(coverView, screenWidth, screenHeight)
    }

    /**
     * Does nothing if no cover was ever made; ViewGroup.removeView ignores a view that is not one
     * of its children.
     */
    fun removeCover() {
        if (coverView != null) {
            (activity.window.decorView as ViewGroup).removeView(coverView)
        }
    }

    companion object {
        /**
         * Shared by every instance of this helper, starting at 1, so marker ids stay distinct
         * across panels.
         */
        private val viewIdCounter = AtomicInteger(0x001)
    }
}
