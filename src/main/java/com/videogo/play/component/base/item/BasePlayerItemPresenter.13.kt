package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.os.Handler
import android.view.SurfaceHolder
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    lateinit var playerItemDataHolder: PlayerItemDataHolder
    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    var limitDisposable: Disposable? = null
    lateinit var mRealPlayerHelper: RealPlayerHelper
    lateinit var mRealPlayManager: IRealPlayerManager

    override fun captureForCover() {
    }

    override fun capturePicture() {
    }

    override fun changeScreenOrientation(orientation: Int) {
    }

    override fun closeInfraredHint() {
    }

    override fun closeTalkMicrophone() {
    }

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) {
    }

    override fun delayBatterySleep(operationType: OperationType?) {
    }

    @NotCheck
    final override fun getFecMediaPlayer(): IFecMediaPlayer? =
            mRealPlayManager.fecMediaPlayer

    @NotCheck
    override fun getImage(): Bitmap? {
        // Only a playing item yields an image. Otherwise, or if reading the picture throws, null
        // is returned.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            try {
                val bitmap = mRealPlayManager.picture
                if (bitmap != null) {
                    return bitmap
                }
                // Falls back to the view's texture bitmap when the manager returns no picture.
                return playerItemView.textureBitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    @NotCheck
    final override fun getPlayStreamType(): Int = mRealPlayManager.realPlayType

    override fun getPlayerDataHolder(): PlayerItemDataHolder =
            playerItemDataHolder

    @NotCheck
    final override fun getRealPlayerHelper(): RealPlayerHelper = mRealPlayerHelper

    @NotCheck
    final override fun getRealPlayerManager(): IRealPlayerManager =
            mRealPlayManager

    override fun handleCaptureFailed(errorCode: Int) {

    }

    override fun handleCaptureSucceed(filePath: String) {

    }

    protected fun updateFecTextureViewSize(index: Int, textureWidth: Int, textureHeight: Int) {
        // Without an FEC player there is nothing to resize, so this is a no-op.
        if (mRealPlayManager.fecMediaPlayer == null) {
            return
        }
        mRealPlayManager.fecMediaPlayer.setFecSurfaceSize(index, textureWidth, textureHeight)
    }

    protected open fun updateFecTextureView(index: Int, fecDecode: Boolean) {
        if (mRealPlayManager.fecMediaPlayer == null) {
            return
        }
        if (fecDecode) {
            // fecViewCount rises on each attach and falls on each detach, so attach and detach
            // calls must pair per index. With no FEC player the count is left unchanged.
            playerItemDataHolder.fecViewCount = playerItemDataHolder.fecViewCount + 1
            mRealPlayManager.fecMediaPlayer.setFecPlayerViewEx(index, playerItemView.getFecSurfaceTexture(index))
            val fecSurfaceTextureWidth: Int = playerItemView.getFecSurfaceTextureWidth(index)
            val fecSurfaceTextureHeight: Int = playerItemView.getFecSurfaceTextureHeight(index)
            mRealPlayManager.fecMediaPlayer.setFecSurfaceSize(index, fecSurfaceTextureWidth, fecSurfaceTextureHeight)
        } else {
            mRealPlayManager.fecMediaPlayer.setFecPlayerViewEx(index, null)
            playerItemDataHolder.fecViewCount = playerItemDataHolder.fecViewCount - 1
        }
    }

    protected open fun updatePlayLimitTask(isPlaying: Boolean) {
        // Any earlier countdown is cancelled first, so at most one limit timer is pending, and
        // every early return below leaves none running.
        limitDisposable?.dispose()
        limitDisposable = null
        if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
            return
        }
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        // the play limit only applies to stream types 3 and 5
        if (mRealPlayManager.realPlayType != 3 &&
                mRealPlayManager.realPlayType != 5) {
            return
        }
        if (!isPlaying) {
            return
        }
        // A positive alive time means a limit was already recorded, so no new countdown starts.
        if (playerItemDataHolder.deviceAliveTime > 0) {
            return
        }
        // This one-element array carries the configured limit out of the flatMap, because the
        // subscriber only receives the timer's tick.
        val aliveTimeArr = LongArray(1)
        val observable = SystemConfigRepository.getSystemConfig().rxLocal()
                .map { systemConfig -> systemConfig.playLimitTime }
                .flatMap { limitTime ->
                    aliveTimeArr[0] = limitTime
                    // Waits the configured number of seconds; a limit of 600 fires once after ten
                    // minutes and records 600 as the alive time.
                    Observable.timer(limitTime, TimeUnit.SECONDS)
                }
        limitDisposable = subscribeAsync(observable, {
            // Playback may have stopped while the timer ran, so the alive time is recorded only if
            // the item is still playing.
            if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                playerItemDataHolder.updateDeviceAliveTime(aliveTimeArr[0])
            }
        })
    }

    protected open fun updateSurfaceViewSize(width: Int, height: Int) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    protected open fun updateSurfaceView(show: Boolean) {
        val surfaceHolder: SurfaceHolder?
        if (show) {
            surfaceHolder = playerItemView.surfaceHolder
            mRealPlayManager.setPlaySurface(surfaceHolder)
        } else {
            mRealPlayManager.setPlaySurface(null)
        }
    }

    protected open fun updateTextureViewSize(width: Int, height: Int) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    protected open fun updateTextureView(show: Boolean) {
        if (show) {
            val surface = playerItemView.surfaceTexture
            mRealPlayManager.setPlaySurfaceEx(surface)
        } else {
            mRealPlayManager.setPlaySurfaceEx(null)
        }
    }
}
