/*
 * Declares the two sides of the operation part of a player page. OperationPresenter holds the item
 * presenters by index and tracks the current one. It takes page commands such as play, talk, PTZ,
 * quality and screen changes, and answers through OperationView. OperationView is what the
 * presenter drives in return: toasts, the wait dialog, status views, layout changes and the page's
 * dialogs. BasePlayerOperationViewController implements it over a PlayerOperationViewHolder.
 */
package com.videogo.play.component.base.operation

import android.app.Activity
import android.graphics.RectF
import androidx.annotation.StringRes
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.realplay.IRealPlayerManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Presenter and view contract of the operation part of a player page: the page holds several
 * player items (windows), one of them current, and the operations act on the current one.
 */
interface PlayerOperationContract {

    /**
     * IP is the page's item presenter type and may itself be nullable, so lookups such as
     * currentPresenter can yield null.
     */
    interface OperationPresenter<IP : PlayerItemContract.ItemPresenter?> {
        fun init()
        fun isValid(): Boolean
        /**
         * Valid, and the current item is valid too.
         */
        fun canOperate(): Boolean
        val currentPresenter: IP?
        val allPresenters: List<IP>
        val allItemIndex: List<Int>
        val realPlayerManagers: List<IRealPlayerManager>
        /**
         * getItemIndex and getItemPresenter convert between an item presenter and its index.
         * PlayerOperationCallBack names a presenter, and this turns it into a window index.
         */
        fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter): Int
        fun getItemPresenter(index: Int): IP?
        fun quitPlay()
        /**
         * BasePlayerOperationViewController calls this in pageDestroy, before it releases its
         * views.
         */
        fun release()

        fun setSelectPlayItem(itemPresenter: IP?)
        fun setSelectPlayItem(index: Int)
        /**
         * Items can be added from an existing presenter, from a camera given by serial and
         * channel, or by position with select and play flags. The position form is the one the
         * view controller uses for onCameraAdd.
         */
        fun addPlayItem(itemPresenter: IP)
        fun addPlayItem(index: Int, itemPresenter: IP, selected: Boolean)
        fun addPlayItem(deviceSerial: String?, channelNo: Int)
        fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean)
        fun addPlayItem(position: Int, select: Boolean, play: Boolean)
        /**
         * The view controller forwards onCameraRemove here, and onAllCameraRemove to
         * removeAllPlayItem.
         */
        fun removePlayItem(index: Int)
        fun removeAllPlayItem()
        fun swapPosition(origin: Int, to: Int, pageSize: Int)
        /**
         * positionList and selectPosition come unchanged from
         * PlayerOperationListener.updateCamera.
         */
        fun updatePlayItem(positionList: MutableList<Int>, selectPosition: Int)
        fun pageIndexChanged()
        fun playViewCountChanged()

        fun startOperation(operationType: OperationType)
        fun stopOperation(operationType: OperationType)
        fun stopAllOperation()
        /**
         * Each overload adds one argument to the one before: a password, then whether the user
         * started the play; the last form names an item index.
         */
        fun startPlayItem()
        fun startPlayItem(password: String?)
        fun startPlayItem(password: String?, activeByUser: Boolean)
        fun startPlayItem(index: Int, password: String?)
        fun decryptToPlay(password: String?)
        fun stopPlayItem()
        fun stopPlayItem(index: Int)
        fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean)
        fun startAllPlayByLifeCycle()
        fun stopAllPlayItem()
        fun stopAllPlayByLifeCycle()
        fun updatePlayerData(isLocal: Boolean, sync: Boolean)
        /**
         * Receives a Configuration orientation value from
         * BasePlayerOperationViewController.pageScreenChanged.
         */
        fun changeScreen(screenOrientation: Int)
        /**
         * Receives the quality picked in the view, through onQualitySelect.
         */
        fun setVideoLevel(videoLevel: Int)
        fun changeSoundStatus(open: Boolean)
        fun startTalk()
        fun stopTalk()
        fun setVoiceTalkMicrophone(open: Boolean)
        fun setTalkTransportMode(out: Boolean)
        fun setTalkMode(duplex: Boolean)
        fun startPtzDrag(command: Int)
        fun stopPtzDrag()
        fun startPtzZoom(scale: Float)
        fun stopPtzZoom()
        fun scale(scale: Float, oRect: RectF, curRect: RectF)
        fun scale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF)
        fun initFecMode()
        fun updatePlayViewRatio()
        fun resetAutoChangeOrientation()
        fun changeFecMode(placeMode: Int, correctMode: Int)
        fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int)
        fun startSmsDecrypt()
        /**
         * Reached from the confirm button of the storage format dialog in
         * BasePlayerOperationViewController.
         */
        fun startStorageFormat()
        fun startUpdateFlow()
        /**
         * Reached from the confirm button of the sound localization dialog before talk.
         */
        fun closeSoundLocalizationForTalk()
        fun openImageManagePage()

        fun performPlay()
        fun performSound()
        fun performPrivacy()
        fun performSoundLocalization()
        fun performPtzCruise()
        fun performCapture()
        fun performRecord()
        fun performTalk()
        fun performFishEye()
        fun performMessage()
        fun performPassenger()
        fun performAlarm()
        fun performPtz()
        fun performTvEntryPlayback()
        fun performVideoLevel()
        fun performMicroscope()
        fun performLight()

        /**
         * Every callback defaults to an empty lambda. Keep the returned Disposable to cancel the
         * subscription.
         */
        fun <T> subscribeAsync(observable: Observable<T>,
                               onNext: (T) -> Unit = {},
                               onError: (Throwable) -> Unit = {},
                               onComplete: () -> Unit = {}): Disposable
    }

    interface OperationView<IV : PlayerItemContract.ItemView<*>?, OP : OperationPresenter<*>?> {
        val activity: Activity
        fun initItemViewController(index: Int): IV
        fun getItemViewIndex(dataIndex: Int): Int
        fun showToast(@StringRes resId: Int)
        fun showToast(msg: String)
        /**
         * text defaults to null; BasePlayerOperationViewController adds an overload that takes a
         * string resource.
         */
        fun showWaitingDialog(text: String? = null)
        fun dismissWaitingDialog()
        fun updateOperationStatus(operationInfoList: List<OperationInfo>)
        fun updateOperationStatus(operationInfo: OperationInfo)
        fun updatePlayStatus(playStatus: PlayStatus)
        fun updateSoundStatus(open: Boolean)
        fun updateFlow(speed: Long, flowCount: Long)
        fun updatePtzEndView(direction: Int)
        fun changeScreen(screenOrientation: Int)
        fun changeLayoutRatio(fill: Boolean, width: Int, height: Int)
        fun changeLayoutFecMode(correctMode: Int)
        fun resetAutoChangeOrientation(width: Int, height: Int)
        fun swapItemView(origin: Int, to: Int, pageSize: Int)
        fun showTalkOnSoundLocalizationDialog()
        fun showStorageFormatDialog(hardDisk: Boolean)
        /**
         * Carries serial, channel and encryptPassword; BasePlayerOperationViewController opens the
         * verification code page from them.
         */
        fun showDecryptDialog(deviceSerial: String?, channelNo: Int, encryptPassword: String)
        /**
         * finishNow defaults to false, which quits play but keeps the activity open.
         */
        fun quitPlay(finishNow: Boolean = false)
    }
}
