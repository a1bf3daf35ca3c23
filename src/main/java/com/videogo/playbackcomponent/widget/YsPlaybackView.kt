/*
 * Hosts a video surface plus its overlays: a main TextureView, four fec TextureViews inflated on
 * first use, and layers for loading, failure, password, cover and TV error content. Surface
 * callbacks from every TextureView arrive at this one listener. It matches the surface by identity
 * against the main view and each fec view, then forwards an (isFecTexture, index, ...) event to
 * the registered OnTextureViewChangeListener. The display* and update* methods choose which
 * overlay is visible and point the shared CustomTouchListener at that layer's measured size. Size
 * comes from playRatio and orientation, or from updateLayout; below API 21, surfaces are kept on
 * destroy and released on detach.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.constant.Config
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.util.ActivityUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.widget.CustomTouchListener
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Random

/**
 * Implements SurfaceTextureListener itself, so the main view and all four fec views share one
 * callback path. The index reported for a fec surface is its position in fecViews, which equals
 * that view's tag.
 */
class YsPlaybackView : FrameLayout, TextureView.SurfaceTextureListener {


    // region  ButterKnife

    @BindView(R.id.textureView)
    lateinit var playbackView: TextureView

    @BindView(R.id.cover)
    lateinit var cover: ImageView

    @BindView(R.id.cover_bg)
    lateinit var coverBg: View

    @BindView(R.id.cover_layout)
    lateinit var coverLayout: FrameLayout

    @BindView(R.id.loadingText)
    lateinit var loadingText: PlayLoadingView

    @BindView(R.id.scaleText)
    lateinit var scaleText: TextView

    @BindView(R.id.debugInfo)
    lateinit var debugInfo: TextView

    @BindView(R.id.gaussian_bg)
    lateinit var gaussianBg: View

    @BindView(R.id.fec_stub)
    lateinit var fecStub: ViewStub

    @BindView(R.id.failture_layout)
    lateinit var failtureLayout: LinearLayout

    @BindView(R.id.failture_text_subtitle)
    lateinit var failure_text_subtitle: TextView

    @BindView(R.id.failure_text)
    lateinit var failureText: TextView

    @BindView(R.id.failture_retry)
    lateinit var failtureRetry: TextView

    @BindView(R.id.encrypt_layout)
    lateinit var encryptLayout: LinearLayout

    @BindView(R.id.tv_cancel_encrypt)
    lateinit var tv_cancel_encrypt: TextView

    @BindView(R.id.tv_to_live_btn)
    lateinit var tv_to_live_btn: TextView

    @BindView(R.id.tv_btn_right)
    lateinit var tv_btn_right: TextView

    @BindView(R.id.tv_btn_left)
    lateinit var tv_btn_left: TextView

    @BindView(R.id.iv_tv_pause)
    lateinit var iv_tv_pause: ImageView

    @BindView(R.id.ll_tv_button_group)
    lateinit var ll_tv_button_group: LinearLayout

    @BindView(R.id.iv_tv_exception_icon)
    lateinit var iv_tv_exception_icon: ImageView

    @BindView(R.id.playview_tv_error_cloud_layout)
    lateinit var playview_tv_error_cloud_layout: FrameLayout

    @BindView(R.id.playview_tv_error_local_layout)
    lateinit var playview_tv_error_local_layout: FrameLayout

    // endregion



    private val logTag = "Playback_YsPlaybackView"
    /**
     * Requires the view to be created with an Activity context, or this cast throws during
     * construction. The Activity is used for session error handling and for finding main_layout.
     */
    private val activity: Activity = context as Activity

    /**
     * Used only below API 21. Holds the most recently destroyed surface, which stays unreleased
     * because onSurfaceTextureDestroyed returned false. It is released in onDetachedFromWindow.
     */
    private var pendingSurfaceTexture: SurfaceTexture? = null
    /**
     * Holds earlier kept surfaces that a later destroy pushed out of pendingSurfaceTexture. Each
     * one is released, and the list cleared, on detach.
     */
    private val heldSurfaceTextures: MutableList<SurfaceTexture> = ArrayList()
    /**
     * Counts automatic retries for code 380418 in displayPlayFailed(Int). Nothing in this class
     * resets it, so that silent retry happens at most once per view instance.
     */
    private var retryCount = 0
    var playScale = 1f
    /**
     * Height-to-width factor for portrait, where height = width * playRatio. Setting it resizes
     * the view at once for the current orientation.
     */
    var playRatio = 0f
        set(value) {
            field = value
            val resources = context.resources
            // Re-applies sizing right away. The view must already have layout params (be attached
            // to a parent), since onConfigurationChanged writes to them directly.
            onConfigurationChanged(resources.getConfiguration().orientation)
        }
    /**
     * Root of the inflated fec stub. It stays null until initFecViews runs, and a non-null value
     * is what marks the fec views as created.
     */
    private var fecLayout: LinearLayout? = null
    private var fecBottomLayout: LinearLayout? = null
    /**
     * The four fec TextureViews in ptz_1..ptz_4 order. It stays empty until initFecViews, which is
     * why the size checks below guard every index access.
     */
    val fecViews: MutableList<TextureView> = ArrayList()
    /**
     * Shared touch handler. Display methods move it between playbackView, gaussianBg, coverLayout
     * and this view. It is also given to each fec view at inflation, so it must be set before then
     * for them to receive it.
     */
    private var touchListener: CustomTouchListener? = null

    private var retryClickListener: OnClickListener? = null
    private var textureViewChangeListener: OnTextureViewChangeListener? = null
    private var viewListener: PlayabckViewListener? = null

    /**
     * Bound to the looper of the constructing thread. It runs the delayed focus requests and the
     * loading-progress bump.
     */
    private val handler = Handler()

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture?,
        width: Int,
        height: Int
    ) {
        // 主屏
        val mainSurfaceTexture = getSurfaceTexture()
        // A main-screen event always uses isFecTexture false and index 0. Fec events use true with
        // the list index, and every fec view is checked.
        if (mainSurfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureSizeChnanged(
                    false,
                    0,
                    width,
                    height
                )
            }
        }
        // 副屏
        val size = fecViews.size
        for (i in 0 until size) {
            val fecTextureView = fecViews[i]
            if (fecTextureView.surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureSizeChnanged(
                        true,
                        i,
                        width,
                        height
                    )
                }
            }
        }
    }

    /**
     * Left empty, so no per-frame work is done.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    /**
     * Reports the surface as unavailable, then decides who releases it. From API 21, returning
     * true lets TextureView release it. Below 21 it is kept here for onDetachedFromWindow.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        // 主屏
        val mainSurfaceTexture = getSurfaceTexture()
        if (mainSurfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureStatusChanged(
                    false,
                    0,
                    false
                )
            }
        }
        // 副屏
        val size = fecViews.size
        for (i in 0 until size) {
            val fecTextureView = fecViews[i]
            if (fecTextureView.surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureStatusChanged(
                        true,
                        i,
                        false
                    )
                }
            }
        }

        // Below API 21 keep the surface; it is released in onDetachedFromWindow
        if (Build.VERSION.SDK_INT < 21) {
            val previous = pendingSurfaceTexture
            // When a new surface is kept while another is still pending, the older one moves to
            // heldSurfaceTextures so it still gets released. The same surface destroyed twice is
            // not added again.
            if (previous != null && previous !== surface) heldSurfaceTextures.add(previous)
            pendingSurfaceTexture = surface
        }
        // Below API 21, returning false tells TextureView not to release the texture itself.
        return Build.VERSION.SDK_INT >= 21
    }

    /**
     * Reports the surface as available to the listener.
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture?,
        width: Int,
        height: Int
    ) {
        // 主屏
        val mainSurfaceTexture = getSurfaceTexture()
        if (mainSurfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureStatusChanged(
                    false,
                    0,
                    true
                )
            }
        }
        // 副屏
        val size = fecViews.size
        for (i in 0 until size) {
            val fecTextureView = fecViews[i]
            if (fecTextureView.surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureStatusChanged(
                        true,
                        i,
                        true
                    )
                    // For fec views only, an availability event is followed by a size event using
                    // the view's current width and height. The listener thus learns the fec
                    // surface size along with its availability; the main screen gets no such size
                    // event here.
                    textureViewChangeListener!!.onTextureSizeChnanged(
                        true,
                        i,
                        getFecSurfaceTextureWidth(i),
                        getFecSurfaceTextureHeight(i)
                    )
                }
            }
        }
    }

     constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

     constructor(context: Context) : this(context, null, 0) {
    }

     constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.playback_window_layout, this));
        // Must follow ButterKnife.bind, since playbackView is a lateinit field that the bind call
        // sets. The tag of -1 keeps the main view apart from fec views tagged 0..3.
        playbackView.surfaceTextureListener = this
        playbackView.tag = -1 // 标记为主屏
        loadingText.setLoadingHint(context.getString(R.string.playback_loading_text))
    }


    /**
     * Only the password layout's cancel button is bound. Its click goes to the
     * PlayabckViewListener if one is set; otherwise it is dropped.
     */
    @OnClick(R.id.tv_cancel_encrypt)
    fun OnClick(view: View?) {
        viewListener?.onClick(view)
    }

    /**
     * Inflates the fec stub at most once. The fecLayout check makes later calls return early,
     * which also keeps ViewStub.inflate from being called a second time, since a stub can only be
     * inflated once.
     */
    private fun initFecViews() {
        if (fecLayout != null) {
            return
        }
        val layout = fecStub.inflate() as LinearLayout
        fecBottomLayout = layout.findViewById<LinearLayout>(R.id.ptz_bottom)
        val fecView1 = layout.findViewById<TextureView>(R.id.ptz_1)
        fecView1.tag = 0 // 副屏1
        fecViews.add(fecView1)
        val fecView2 = layout.findViewById<TextureView>(R.id.ptz_2)
        fecView2.tag = 1 // 副屏2
        fecViews.add(fecView2)
        val fecView3 = layout.findViewById<TextureView>(R.id.ptz_3)
        fecView3.tag = 2 // 副屏3
        fecViews.add(fecView3)
        val fecView4 = layout.findViewById<TextureView>(R.id.ptz_4)
        fecView4.tag = 3 // 副屏4
        fecViews.add(fecView4)
        // Each fec view gets this surface listener and whatever touch listener is held at this
        // moment. A touch listener set later is not applied to them.
        for (view in fecViews) {
            view.surfaceTextureListener = this
            view.setOnTouchListener(touchListener)
        }
        // Assigned last, so a non-null fecLayout means all four views are already in fecViews.
        fecLayout = layout
    }

    /**
     * Inflates the fec views on first use, then sets visibility by mode. Modes not listed, for
     * example 4, change nothing.
     */
    fun changeFecView(mode: Int) {
        if (fecLayout == null) {
            initFecViews()
        }
        // Ensures fixed indexes 0..3 below stay within range.
        if (fecLayout == null || fecViews.size < 4) {
            return
        }
        // -1/-2 hide the fec views, 1/2/3/8/9 show one view, 0 shows all four
        when (mode) {
            -1, -2 -> {
                // Hides only the parent. Child visibilities are left as they are and get set again
                // by the next 0 or single-view mode.
                fecLayout!!.visibility = GONE
            }
            // Example: mode 2 shows fecLayout with only ptz_1 visible and the bottom row hidden.
            1, 2, 3, 8, 9 -> {
                fecLayout!!.visibility = VISIBLE
                fecViews[0].visibility = VISIBLE
                fecViews[1].visibility = GONE
                fecViews[2].visibility = GONE
                fecViews[3].visibility = GONE
                fecBottomLayout?.visibility = GONE
            }
            0 -> {
                fecLayout!!.visibility = VISIBLE
                fecViews[0].visibility = VISIBLE
                fecViews[1].visibility = VISIBLE
                fecViews[2].visibility = VISIBLE
                fecViews[3].visibility = VISIBLE
                fecBottomLayout?.visibility = VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * CLOUD_PLAYBACK picks the cloud container, and every other type uses the local one. The
     * chosen container is shown only if it holds injected content; the other container is always
     * hidden.
     */
    fun changeTvErrorViewStatus(playbackType: PlaybackType) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            playview_tv_error_local_layout.visibility = View.GONE
            if (playview_tv_error_cloud_layout.childCount > 0) {
                playview_tv_error_cloud_layout.visibility = View.VISIBLE
            } else {
                playview_tv_error_cloud_layout.visibility = View.GONE
            }
        } else {
            playview_tv_error_cloud_layout.visibility = View.GONE
            if (playview_tv_error_local_layout.childCount > 0) {
                playview_tv_error_local_layout.visibility = View.VISIBLE
            } else {
                playview_tv_error_local_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Downsamples an image file for the cover. A bounds-only pass reads the size without
     * allocating pixels, then a second decode uses a power-of-two inSampleSize. Returns null if
     * the file can't be opened or decoded; any exception is printed and swallowed.
     */
    fun decodeFile(pathName: String): Bitmap? {
        try {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            var fis = FileInputStream(pathName)

            BitmapFactory.decodeStream(fis, null, opts)
            fis.close()
            var scale = 1
            // Doubles scale while both halved dimensions stay above 70. Example for 1280x720:
            // scale goes 1 to 2 (640, 360), then 4 (320, 180), then 8 (160, 90); at 8, 80 and 45
            // fail the test, so the result is about 160x90.
            while (opts.outWidth / scale / 2 > 70 && opts.outHeight / scale / 2 > 70) {
                scale *= 2
            }

            // Decode bitmap with inSampleSize set
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale

            // The first stream was consumed by the bounds pass, so a fresh stream is opened for
            // the pixel decode.
            fis = FileInputStream(pathName)
            val bitmap_cut = BitmapFactory.decodeStream(fis, null, o2)
            fis.close()
            return bitmap_cut
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Takes a View visibility constant for the TV pause icon. Every display* and loading method
     * passes GONE.
     */
    fun disPlayPause(visibility: Int) {
        iv_tv_pause.visibility = visibility
    }

    /**
     * Clears loading, background, cover and password layers so the bare surface shows.
     * failtureLayout keeps its current visibility.
     */
    fun displayNoRecord() {
        coverLayout.setOnClickListener(retryClickListener)
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        gaussianBg.visibility = View.GONE
        coverLayout.visibility = View.GONE
        encryptLayout.visibility = View.GONE
        disPlayPause(View.GONE)
    }

    /**
     * Shows the password layout over the gaussian background and moves focus to its cancel button
     * at once. requestPasswordErrorFocus can request that focus again later.
     */
    fun displayPasswordError() {
        encryptLayout.visibility = View.VISIBLE
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        coverLayout.visibility = View.GONE
        failtureLayout.visibility = View.GONE
        gaussianBg.visibility = View.VISIBLE
        disPlayPause(View.GONE)
        tv_cancel_encrypt.requestFocus()
    }

    /**
     * An empty text leaves the failure layout's visibility and message unchanged. All other
     * overlays except the gaussian background are cleared either way.
     */
    fun displayPlayFailed(
        text: CharSequence,
        retryListener: OnClickListener?
    ) {
        if (!TextUtils.isEmpty(text)) {
            showFailureMessage(text, retryListener)
            failtureLayout.visibility = View.VISIBLE
        }
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        encryptLayout.visibility = View.GONE
        gaussianBg.visibility = View.VISIBLE
        coverLayout.visibility = View.GONE
        if (touchListener != null) {
            // Rescales the touch listener to gaussianBg's last measured size, which is 0 if it has
            // never been laid out. The same 4f and 1f values are passed by every call in this
            // class.
            touchListener!!.setSacaleRect(
                4f, 0, 0, gaussianBg.measuredWidth,
                gaussianBg.measuredHeight, 1f
            )
        }
        gaussianBg.setOnTouchListener(touchListener)
        disPlayPause(View.GONE)
    }

    /**
     * Shows the playback surface with every overlay hidden.
     */
    fun displayPlaySuccess() {
        gaussianBg.visibility = View.GONE
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        failtureLayout.visibility = View.GONE
        encryptLayout.visibility = View.GONE
        coverLayout.visibility = View.GONE
        playbackView.visibility = View.VISIBLE
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f, 0, 0, playbackView.measuredWidth,
                playbackView.measuredHeight, 1f
            )
        }
        // Moves touch handling to playbackView and removes the cover click, so taps during
        // playback no longer reach the cover listener.
        playbackView.setOnTouchListener(touchListener)
        coverLayout.setOnClickListener(null)
        disPlayPause(View.GONE)
    }

    /**
     * Takes touch away from playbackView and gives it to coverLayout, which is shown with the
     * retry click listener. The failure and password layouts are not touched.
     */
    fun displayPlaybackStop() {
        playbackView.setOnTouchListener(null)
        coverLayout.setOnClickListener(retryClickListener)
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        gaussianBg.visibility = View.GONE
        coverLayout.visibility = View.VISIBLE
        disPlayPause(View.GONE)
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f, 0, 0, coverLayout.measuredWidth,
                coverLayout.measuredHeight, 1f
            )
        }
        coverLayout.setOnTouchListener(touchListener)
    }

    fun getCoverImageView(): ImageView {
        return cover
    }

    /**
     * Inflates the fec views on first call. Returns null for an index at or beyond the list size,
     * or when that view's surface does not exist yet.
     */
    fun getFecSurfaceTexture(index: Int): SurfaceTexture? {
        if (fecLayout == null) {
            initFecViews()
        }
        return if (fecViews.size > index) {
            fecViews[index].surfaceTexture
        } else null
    }

    /**
     * Unlike getFecSurfaceTexture, this does not inflate. It returns 0 before inflation, for an
     * out-of-range index, or before layout.
     */
    fun getFecSurfaceTextureHeight(index: Int): Int {
        return if (fecViews.size > index) {
            fecViews[index].height
        } else 0
    }

    fun getFecSurfaceTextureWidth(index: Int): Int {
        return if (fecViews.size > index) {
            fecViews[index].width
        } else 0
    }

    /**
     * Returns null until the main TextureView's surface has become available.
     */
    fun getSurfaceTexture(): SurfaceTexture? {
        return playbackView.surfaceTexture
    }

    /**
     * Also hides coverBg, which no display* method changes. failtureLayout and the pause icon keep
     * their state.
     */
    fun hideAllTips() {
        coverBg.visibility = View.GONE
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        gaussianBg.visibility = View.GONE
        coverLayout.visibility = View.GONE
        encryptLayout.visibility = View.GONE
    }

    fun hideCoverBg() {
        coverBg.visibility = View.GONE
    }

    /**
     * Removes the injected content, so a later changeTvErrorViewStatus keeps this container hidden
     * because its childCount is 0.
     */
    fun hideTvErrorView(playbackType: PlaybackType) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            playview_tv_error_cloud_layout.removeAllViews()
            playview_tv_error_cloud_layout.visibility = View.GONE
        } else {
            playview_tv_error_local_layout.removeAllViews()
            playview_tv_error_local_layout.visibility = View.GONE
        }
    }

    /**
     * Resizes the view for the given orientation: full screen in landscape, width by play ratio otherwise
     */
    fun onConfigurationChanged(orientation: Int) {
        // This overload takes an orientation int rather than a Configuration, so the framework
        // never calls it. It runs from the playRatio setter and from callers. Only the container,
        // playbackView and coverLayout are resized; the fec stub keeps its size.
        val displayMetrics = context.resources.displayMetrics
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = displayMetrics.heightPixels
            layoutParams.width = displayMetrics.widthPixels
            playbackView.layoutParams.height = displayMetrics.heightPixels
            playbackView.layoutParams.width = displayMetrics.widthPixels
            coverLayout.layoutParams.height = displayMetrics.heightPixels
            coverLayout.layoutParams.width = displayMetrics.widthPixels
        } else {
            val width = displayMetrics.widthPixels
            // Example: 1080 px wide with playRatio 0.5625 gives 607 px high, since toInt truncates
            // 607.5. With the default playRatio of 0, the height is 0 until a ratio is set.
            val height = (width * playRatio).toInt()
            layoutParams.height = height
            layoutParams.width = width
            playbackView.layoutParams.height = height
            playbackView.layoutParams.width = width
            coverLayout.layoutParams.height = height
            coverLayout.layoutParams.width = width
        }
    }

    /**
     * Keeping surfaces happens only below API 21, so nothing needs releasing from 21 on. Below 21,
     * this reports the pending surface as unavailable to whichever view still holds it. It then
     * releases that surface and every held one, so none outlive the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (Build.VERSION.SDK_INT >= 21) return
        // Matched by identity with pendingSurfaceTexture only. Held surfaces are released without
        // any listener event.
        if (getSurfaceTexture() === pendingSurfaceTexture) {
            // 主屏
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureStatusChanged(
                    false,
                    0,
                    false
                )
            }
        }
        val size = fecViews.size
        for (i in 0 until size) {
            val fecTextureView = fecViews[i]
            if (fecTextureView.surfaceTexture === pendingSurfaceTexture) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureStatusChanged(
                        true,
                        i,
                        false
                    )
                }
            }
        }
        if (pendingSurfaceTexture != null) {
            pendingSurfaceTexture!!.release()
        }
        pendingSurfaceTexture = null
        for (held in heldSurfaceTextures) {
            held.release()
        }
        heldSurfaceTextures.clear()
    }

    /**
     * Posts on a new Handler for the calling thread's looper. After 2 s, it refocuses the cancel
     * button only if the button is still visible and the shared playback status is still
     * PlaybackPassword, so a state change in between makes the request do nothing.
     */
    fun requestPasswordErrorFocus() {
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (tv_cancel_encrypt.visibility == View.VISIBLE
                    && (YsPlaybackPlugin.playbackStaticInfo.playbackStatus
                            == PlaybackStatus.PlaybackPassword)
                ) {
                    tv_cancel_encrypt.requestFocus()
                }
            }
        }, 2000)
    }

    /**
     * After 1 s, clears focus on the activity's main_layout and on the error container, then
     * focuses tv_btn_left inside the injected content if it has one. Nothing is posted when the
     * container is hidden at call time, and visibility is not checked again when the runnable
     * runs. The try only covers scheduling; an exception inside the delayed run is not caught
     * here.
     */
    fun requestTvErrorViewFocus(playbackType: PlaybackType) {
        try {
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                if (playview_tv_error_cloud_layout.visibility == View.VISIBLE) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // main_layout is looked up in the whole activity and may be absent, so
                            // the result is nullable.
                            val cl_layout: ConstraintLayout? = activity.findViewById(R.id.main_layout)
                            if (cl_layout != null) {
                                cl_layout.clearFocus()
                            }
                            // This local shadows the bound tv_btn_left field. The search runs
                            // inside the injected error view, not in this view's own layout.
                            val tv_btn_left = playview_tv_error_cloud_layout.findViewById<TextView>(R.id.tv_btn_left)
                            playview_tv_error_cloud_layout.clearFocus()
                            if (tv_btn_left != null) {
                                tv_btn_left.requestFocus()
                            }
                            LogUtil.debugLog(logTag, "YsPlaybackBusHolder  requestTvErrorViewFocus delay")
                        }
                    }, 1000)
                }
            } else {
                if (playview_tv_error_local_layout.visibility == View.VISIBLE) {
                    LogUtil.debugLog(logTag, "YsPlaybackBusHolder  requestTvErrorViewFocus start 可见")
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            val cl_layout: ConstraintLayout? = activity.findViewById(R.id.main_layout)
                            if (cl_layout != null) {
                                cl_layout.clearFocus()
                            }
                            val tv_btn_left = playview_tv_error_local_layout.findViewById<TextView>(R.id.tv_btn_left)
                            playview_tv_error_local_layout.clearFocus()
                            if (tv_btn_left != null) {
                                tv_btn_left.requestFocus()
                            }
                            LogUtil.debugLog(logTag, "YsPlaybackBusHolder  requestTvErrorViewFocus delay requestFocus")
                        }
                    }, 1000)
                } else {
                    LogUtil.debugLog(logTag, "YsPlaybackBusHolder  requestTvErrorViewFocus start 不可见")
                }
            }
        } catch (exception: Exception) {
            LogUtil.debugLog(logTag, "YsPlaybackBusHolder  requestTvErrorViewFocus error = $exception")
        }
    }

    /**
     * Applies only while the cloud container is visible. After 1.5 s it focuses a tv_live view
     * inside the injected content, if one exists.
     */
    fun requestTvNoPlaybackPermissionFocus() {
        if (playview_tv_error_cloud_layout.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val tv_live = playview_tv_error_cloud_layout
                            .findViewById<TextView>(R.id.tv_live)
                    if (tv_live != null) {
                        tv_live.requestFocus()
                    }
                }
            }, 1500)
        }
    }

    /**
     * Resets the touch listener to playbackView's measured size, as displayPlaySuccess does,
     * without changing which view owns the listener.
     */
    fun resumeScaleRect() {
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f, 0, 0, playbackView.measuredWidth,
                playbackView.measuredHeight, 1f
            )
        }
    }

    /**
     * A readable file gives a downsampled cover through decodeFile. A file that can't be decoded
     * sets background color 0, and a null path clears the background resource.
     */
    fun setCoverImg(filePath: String?) {
        if (filePath != null) {
            val bitmap = decodeFile(filePath)
            if (bitmap != null) {
                cover.setImageBitmap(bitmap)
            } else {
                cover.setBackgroundColor(0)
            }
        } else {
            cover.setBackgroundResource(0)
        }
    }

    /**
     * Only stored here. It reaches views on the next display* call that attaches it, or on
     * initFecViews; views already set up keep the old listener.
     */
    fun setCustomTouchListener(touchListener: CustomTouchListener) {
        this.touchListener = touchListener
    }

    /**
     * 调试信息，仅在开启日志时显示
     */
    fun setDebugInfo(debugInfo: CharSequence) {
        // When logging is off, the text keeps whatever it showed before.
        if (Config.LOGGING) {
            this.debugInfo.text = debugInfo
        }
    }

    fun setPlaybackViewListener(listener: PlayabckViewListener) {
        viewListener = listener
    }

    /**
     * 设置textureview监听
     */
    fun setTextureViewChangeListener(listener: OnTextureViewChangeListener) {
        textureViewChangeListener = listener
    }

    /**
     * Replaces the chosen container's content with the given view and shows it, hiding the other
     * type's container. The view must not already have a parent, because addView throws if it
     * does.
     */
    fun showTvErrorView(view: View, playbackType: PlaybackType) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            playview_tv_error_cloud_layout.removeAllViews()
            playview_tv_error_cloud_layout.visibility = View.VISIBLE
            playview_tv_error_local_layout.visibility = View.GONE
            playview_tv_error_cloud_layout.addView(view)
        } else {
            playview_tv_error_local_layout.removeAllViews()
            playview_tv_error_local_layout.visibility = View.VISIBLE
            playview_tv_error_local_layout.addView(view)
            playview_tv_error_cloud_layout.visibility = View.GONE
        }
    }

    // 根据分辨率更新全局尺寸
    fun updateLayout(maxWidth: Int, maxHeight: Int, radio: IntArray) {
        var maxWidth = maxWidth
        var maxHeight = maxHeight
        // Fits the radio[0]:radio[1] (width:height) shape inside maxWidth x maxHeight by shrinking
        // one side, using integer division. Example: a 1920x1080 box with radio {4,3} gives 3*1920
        // = 5760 > 4*1080 = 4320, so width = 1080*4/3 = 1440 and height stays 1080.
        if (radio[1] * maxWidth > radio[0] * maxHeight) {
            maxWidth = maxHeight * radio[0] / radio[1]
        } else {
            maxHeight = maxWidth * radio[1] / radio[0]
        }
        layoutParams.width = maxWidth
        layoutParams.height = maxHeight
        playbackView.layoutParams.width = maxWidth
        playbackView.layoutParams.height = maxHeight
        coverLayout.layoutParams.height = maxHeight
        coverLayout.layoutParams.width = maxWidth
        // Unlike onConfigurationChanged, this also sizes the fec stub. ViewStub hands its layout
        // params to the view it inflates, so this affects the fec layout only if it runs before
        // inflation.
        fecStub.layoutParams.height = maxHeight
        fecStub.layoutParams.width = maxWidth
    }

    /**
     * Shows the spinner with its text off, over the gaussian background. updateLoadingProgress is
     * the variant that shows text and a progress value.
     */
    fun updateLoading() {
        loadingText.visibility = View.VISIBLE
        loadingText.startLoading()
        loadingText.showText(false)
        disPlayPause(View.GONE)
        gaussianBg.visibility = View.VISIBLE
        failtureLayout.visibility = View.GONE
        encryptLayout.visibility = View.GONE
        coverLayout.visibility = View.GONE
    }

    /**
     * 更新加载进度
     */
    fun updateLoadingProgress(progress: Int) {
        loadingText.visibility = View.VISIBLE
        loadingText.startLoading()
        loadingText.showText(true)
        gaussianBg.visibility = View.VISIBLE
        failtureLayout.visibility = View.GONE
        encryptLayout.visibility = View.GONE
        coverLayout.visibility = View.GONE
        disPlayPause(View.GONE)
        loadingText.updateProgress(progress)
        // The tag records the last progress shown, so the delayed bump below applies only if no
        // newer progress arrived within the 300 ms.
        loadingText.tag = progress
        handler.postDelayed(Runnable {
            // A newer call overwrites the tag, which turns this runnable into a no-op. The cast
            // relies on the tag being set only here, and always to an Int.
            if (loadingText.tag as Int == progress) {
                // Adds a random 0..24 to the shown progress. For example, progress = 50 shows 50..74
                // after 300 ms.
                val progresss: Int = progress + Random().nextInt(25)
                loadingText.tag = progresss
                loadingText.updateProgress(progresss)
            }
        }, 300)
    }

    /**
     * Maps an error code to a response. The 99997/380146 and 106002/380128 codes hand off to
     * ActivityUtil and hide the failure layout. The first 380418 triggers a silent retry. Every
     * other code shows a message.
     */
    fun displayPlayFailed(errorCode: Int, retryListener: OnClickListener?) {
        LogUtil.debugLog(logTag, "displayPlayFailed $errorCode")
        disPlayPause(View.GONE)
        failtureLayout.visibility = View.VISIBLE
        var text: String
        when {
            errorCode == 99997 || errorCode == 380146 -> {
                failtureLayout.visibility = View.GONE
                ActivityUtil.handleSessionException(activity)
            }
            errorCode == 106002 || errorCode == 380128 -> {
                failtureLayout.visibility = View.GONE
                ActivityUtil.handleHardwareError(context)
            }
            // Only the first 380418 retries, by calling retryListener with failtureRetry as the
            // view. The count increases even when the listener is null, and later 380418 errors
            // fall to the else branch and show a message.
            errorCode == 380418 && retryCount == 0 -> {
                failtureLayout.visibility = View.GONE
                if (retryCount == 0) {
                    retryCount++
                    retryListener?.onClick(failtureRetry)
                }
            }
            else -> {
                // Sets the base text, in rising priority: this table or CommonUtils.getErrorTip,
                // then a non-zero CommonUtils.getErrorId, then the fixed strings for 245410/245416
                // and -999999.
                text = when (errorCode) {
                    330416, 330426, 330005, 380045, 90009 -> context.getString(R.string.playback_component_play_over_link)
                    330007 -> context.getString(R.string.playback_component_connect_device_error)
                    380209 -> context.getString(
                        R.string.playback_component_connect_server_error
                    )
                    102004 -> context.getString(R.string.playback_component_fail_connect_device)
                    102003, 380121 -> context.getString(R.string.playback_component_device_not_exist)
                    400003 -> context.getString(R.string.camera_not_online)
                    400043 -> context.getString(R.string.playback_error_nosharepermission)
                    else -> CommonUtils.getErrorTip(context, R.string.playback_component_fail, errorCode)
                }
                // A non-zero id overrides the text chosen above, including the specific strings
                // from the table.
                val idTip = CommonUtils.getErrorId(errorCode)
                if (idTip != 0) {
                    text = context.getString(idTip)
                }
                // 5410、5416错误码的UI提示
                if (errorCode == 245410 || errorCode == 245416) {
                    text = context.getString(R.string.playback_component_fail_5410)
                }
                if (errorCode == -999999) {
                    text = context.getString(R.string.playback_cloudspace_is_backup_pausing)
                }
                showFailureMessage(text, retryListener)
                failtureLayout.visibility = View.VISIBLE
            }
        }
        loadingText.visibility = View.GONE
        loadingText.stopLoading()
        encryptLayout.visibility = View.GONE
        coverLayout.visibility = View.GONE
        // Unlike the text overload, this scales to the whole view and attaches the touch listener
        // to the container itself rather than to gaussianBg. gaussianBg visibility is left
        // unchanged.
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0, 0, measuredWidth, measuredHeight, 1f
            )
        }
        setOnTouchListener(touchListener)
    }

    /**
     * A null listener hides the retry button. Otherwise the button is shown and wired, replacing
     * any earlier listener. Callers make failtureLayout visible afterwards.
     */
    private fun showFailureMessage(
        text: CharSequence,
        retryListener: OnClickListener?
    ) {
        failureText.text = text
        if (retryListener == null) {
            failtureRetry.visibility = View.GONE
        } else {
            failtureRetry.visibility = View.VISIBLE
            failtureRetry.setOnClickListener(retryListener)
        }
    }


    /**
     * TextureView状态监听器
     */
    interface OnTextureViewChangeListener {
        /**
         * isFecTexture false means the main screen, always with index 0. true means the fec view
         * at that fecViews index, 0..3.
         */
        fun onTextureSizeChnanged(
            isFecTexture: Boolean,
            index: Int,
            width: Int,
            height: Int
        )

        /**
         * isAvailable true comes from onSurfaceTextureAvailable. false comes from a destroy or,
         * below API 21, from onDetachedFromWindow.
         */
        fun onTextureStatusChanged(isFecTexture: Boolean, index: Int, isAvailable: Boolean)
    }

    /**
     * Receives clicks from the password layout's cancel button.
     */
    interface PlayabckViewListener {
        fun onClick(v: View?)
    }
}
