/*
 * Defines the contract between one player item's presenter and its view. The view holds a nullable
 * reference to a presenter of its generic type and exposes the drawing surfaces, fisheye textures
 * and bitmaps the presenter needs. The presenter exposes the data holder and real-player helper
 * and manager, and drives play, talk, record, PTZ, fisheye, zoom and battery operations. View
 * methods such as playSuccess, playFail, playStop and the various update methods are how results
 * and state changes reach the screen.
 */
package com.videogo.play.component.base.item

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.TextureView

import androidx.annotation.StringRes

import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface PlayerItemContract {
    /**
     * Presenter side: each control action is one method here, so a caller never touches the player
     * manager directly.
     */
    interface ItemPresenter {
        fun init()
        val playerDataHolder: PlayerItemDataHolder
        val realPlayerHelper: RealPlayerHelper
        val realPlayerManager: IRealPlayerManager
        fun isValid(): Boolean
        val playStreamType: Int

        /**
         * 获取抓拍图片
         */
        val image: Bitmap?

        /**
         * 播放前检查
         */
        fun prePlayCheck(password: String?, play: Boolean = true): Boolean
        /**
         * With the defaults, a bare startPlay() passes no password and marks the start as not
         * user-initiated.
         */
        fun startPlay(password: String? = null, activeByUser: Boolean = false)
        /**
         * playFail defaults to false, so a plain stopPlay() is the normal stop rather than a
         * failure stop.
         */
        fun stopPlay(playFail: Boolean = false)
        fun pausePlay()
        fun restartPlay()
        fun startDecrypt()
        fun startTalk()
        /**
         * Same pattern as stopPlay: talkFail defaults to false.
         */
        fun stopTalk(talkFail: Boolean = false)
        fun setTalkSpeakerType(headphone: Boolean)
        fun captureForCover()
        fun capturePicture()
        fun stopPlayAfterCaptureCover()
        fun pausePlayAfterCaptureCover()
        fun startRecord()
        fun stopRecord()
        fun requestForSelect()
        /**
         * These take the enum, while switchOperateStatus and configMicroscope below take an Int
         * operationType, so the two kinds of operation ids are not interchangeable.
         */
        fun startOperation(operationType: OperationType)
        fun stopOperation(operationType: OperationType)
        fun stopAllOperation()
        fun startPtz()
        fun stopPtz()
        fun ptzCommandEnd()
        /**
         * The region is given as x, y, width and height floats in that order.
         */
        fun setDeviceRoiInfo(x: Float, y: Float, width: Float, height: Float)
        fun startRemoteQuiet()
        fun switchOperateStatus(operationType: Int, on: Boolean)
        fun setSoundStatus(open: Boolean, remember: Boolean)
        fun setAlarmStatus(open: Boolean)
        fun setTalkStatus(out: Boolean)
        fun openTalkMicrophone()
        fun closeTalkMicrophone()
        fun resumeOperationStatus()
        fun configMicroscope(operationType: Int, centerX: Int, centerY: Int)
        /**
         * Fisheye textures are addressed by index, matching the index passed to
         * getFecSurfaceTexture and its size getters on the view.
         */
        fun updateFecTextureView(index: Int, create: Boolean)
        fun updateFecTextureViewSize(index: Int, width: Int, height: Int)
        /**
         * Nullable, so callers must handle items that have no fisheye player.
         */
        val fecMediaPlayer: IFecMediaPlayer?
        fun updateAssistantTexture(regionNum: Int, create: Boolean)
        fun updateAssistantTextureViewSize(regionNum: Int, width: Int, height: Int)
        /**
         * TextureView and SurfaceView each get a create or update call and a size call, and the
         * view's isTextureView reports which one the main display uses.
         */
        fun updateTextureView(create: Boolean)
        fun updateSurfaceView(create: Boolean)
        fun updateTextureViewSize(width: Int, height: Int)
        fun updateSurfaceViewSize(width: Int, height: Int)
        fun closeInfraredHint()
        fun delayBatterySleep(operationType: OperationType?)
        fun updateBatteryOperation(operationType: OperationType?, start: Boolean)
        fun updatePlayLimitTask(on: Boolean)
        fun setFecMode(placeMode: Int, correctMode: Int)
        fun changeScreenOrientation(orientation: Int)
        fun updateFecPosition(index: Int, event: MotionEvent)
        fun updateFecScale(index: Int, absoluteScale: Float, relativeScale: Float)
        fun setPtzCommand(command: Int, speed: Int, value: Boolean)
        fun switchTalkMode(duplex: Boolean)
        fun setVideoLevel(videoLevel: Int, silent: Boolean)
        /**
         * This overload targets one assistant region by regionNum; the overload below has no
         * region number.
         */
        fun setScaleRegion(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF)
        fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF)
        fun updateData(isLocal: Boolean, sync: Boolean)

        /**
         * Every callback defaults to a no-op lambda, so callers pass only the handlers they need;
         * keep the returned Disposable to cancel the subscription.
         */
        fun <T> subscribeAsync(observable: Observable<T>,
                               onNext: (T) -> Unit = {},
                               onError: (Throwable) -> Unit = {},
                               onComplete: () -> Unit = {}): Disposable

        fun openPlayFailureHelp(helpType: Int)
        fun release()
    }

    /**
     * The generic bound ties each view to a concrete presenter type, so the view can call
     * presenter methods without casting.
     */
    interface ItemView<P : ItemPresenter> {
        fun initView()
        /**
         * Mutable and nullable, so a view can exist before its presenter is attached or after it
         * is cleared.
         */
        var playerPresenter: P?
        val context: Context
        /**
         * Both the holder and the texture are nullable; read the one that matches isTextureView
         * and check it for null.
         */
        val surfaceHolder: SurfaceHolder?
        val surfaceTexture: SurfaceTexture?
        /**
         * 主播放界面是否支持 TextureView
         *
         * @return
         */
        fun isTextureView(): Boolean
        fun showWaitingDialog(text: String?)
        fun dismissWaitingDialog()
        fun showDialog(dialog: Dialog?)
        fun showToast(@StringRes stringId: Int)
        fun showToast(msg: String)
        fun updateCover(cover: Bitmap?)
        fun deviceStandby(batteryStatus: Int)
        /**
         * offlineTime is a preformatted String, the same type as the data holder's offlineTime.
         */
        fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String)
        fun deviceSleep(simple: Boolean)
        /**
         * 播放成功
         */
        fun playSuccess()
        fun playEncrypt()
        /**
         * 播放失败
         * @param reason
         * @param helpId
         */
        fun playFail(reason: String?, helpId: Int, retry: Boolean)
        /**
         * 播放停止
         */
        fun playStop()
        fun showLoadingPercent(percent: Int)
        /**
         * Despite its name, this is typed as a TextureView, not a SurfaceTexture, unlike the
         * fisheye getters below.
         */
        val assistantSurfaceTexture: TextureView?
        fun getFecSurfaceTexture(index: Int): SurfaceTexture?
        fun getFecSurfaceTextureWidth(index: Int): Int
        fun getFecSurfaceTextureHeight(index: Int): Int
        val textureBitmap: Bitmap?
        fun updatePrivacyStatus(on: Boolean, operable: Boolean)
        fun deviceOnPrivacyMode(operable: Boolean)
        /**
         * countDown goes with the on flag, so the view can show a remaining alarm time.
         */
        fun changeAlarmStatus(on: Boolean, countDown: Int)
        fun updateSound(isOpen: Boolean)
        fun changeFecView(correctMode: Int)
        /**
         * recordTime is a Long, letting the view show elapsed recording time alongside the on or
         * off state.
         */
        fun changeRecordStatus(on: Boolean, recordTime: Long)
        /**
         * The presenter has a method with the same name; this one only updates the display.
         */
        fun ptzCommandEnd()
        fun ptzDirectionEnd(direction: Int)
        /**
         * 云台点动平移显示
         */
        fun updatePtzDirection(show: Boolean, direction: Int)
        /**
         * 云台无限旋转平移显示
         */
        fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int)
        /**
         * 对讲状态
         */
        fun changeTalkStatus(on: Boolean)
        /**
         * 切换辅助纹理显示
         *
         * @param show 辅助界面显示状态
         */
        fun updateAssistantSurfaceVisible(show: Boolean)
        /**
         * operationType is nullable, so a warning can be shown without naming a specific
         * operation.
         */
        fun updateBatteryDeviceOperationWarn(operationType: OperationType?, countDown: Int)
        fun infraredCovered()
        fun updateDebugPlayInfo(info: String)
        fun updateScale(scale: Float)
        fun releaseView()
        fun updateDeviceName(name: String)
        /**
         * limitTime and countDown are both Long and come with the player data type that set the
         * limit.
         */
        fun updatePlayLimitHint(limitTime: Long, countDown: Long, playerDataType: PlayerDataType)
        fun updateScreenOrientation(orientation: Int)
    }
}
