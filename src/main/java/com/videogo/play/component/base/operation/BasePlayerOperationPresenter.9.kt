/*
 * Coordinates a set of per-view player item presenters for one operation view. Presenters are
 * stored by identifier in a SparseArray, and the current presenter receives each user operation:
 * record, talk, audio, local record, capture, play count and definition. Status callbacks from
 * item presenters are ignored unless they come from the current presenter; otherwise they refresh
 * the operation view, with error-code toasts on failure. The valid flag gates adding and removing
 * items, and release() clears it once while releasing every stored presenter. A static helper
 * sizes a play view to the video's aspect ratio.
 */
package com.videogo.play.component.base.operation

import android.text.TextUtils
import android.util.SparseArray
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.util.CommonUtils
import io.reactivex.Observable
import java.util.concurrent.Callable

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> :
        PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * 当前item view presenter
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * item view presenter数组
     */
    lateinit var itemPresenterArray: SparseArray<IP>

    /**
     * 操作view
     */
    lateinit var operationView: PlayerOperationContract.OperationView<*, *>

    /**
     * present是否可用
     */
    @JvmField
    var valid: Boolean = false

    /**
     * 重置比例
     */
    @PlayInterceptor
    open fun resetAutoChangeOrientation() {
        // Nothing happens unless a current presenter exists and its data holder returns a ratio;
        // the first two elements are passed as the pair.
        currentItemPresenter?.playerDataHolder?.getPlayViewRatio()?.apply {
            operationView.resetAutoChangeOrientation(this[0], this[1])
        }
    }

    /**
     * 对外保存的数据
     */
    lateinit var operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>

    /**
     * SparseArray.get returns null when no presenter was added under this identifier.
     */
    final override fun getItemPresenter(index: Int): IP? {
        return itemPresenterArray[index]
    }

    /**
     * Copies the values into a new list in the SparseArray's key order, so callers can iterate
     * while the array itself is cleared or changed.
     */
    final override fun getAllPresenters(): List<IP> {
        val list: MutableList<IP> = ArrayList<IP>()
        val size: Int = itemPresenterArray.size()
        var i = 0
        while (i < size) {
            val presenter = itemPresenterArray.valueAt(i)
            list.add(presenter)
            i++
        }
        return list
    }

    final override fun getCurrentPresenter(): IP? {
        return currentItemPresenter
    }

    /**
     * 退出预览
     */
    @PlayInterceptor
    override fun quitPlay() {
        // The back-button scene is set on every presenter before release() runs, so it is already
        // in place while each presenter releases.
        val size: Int = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter: IP = itemPresenterArray.valueAt(i)
            presenter.playerDataHolder.setPlayScene(PlayerSceneType.BACK_BTN_CLICK)
        }
        release()
    }

    final override fun isValid(): Boolean {
        return valid
    }

    final override fun canOperate(): Boolean {
        // Operations are allowed only while valid, with at least one stored presenter and a
        // current presenter selected.
        return valid && getAllPresenters().isNotEmpty() && getCurrentPresenter() != null
    }

    final override fun release() {
        // A second call returns here, so presenters are released only once.
        if (!valid) {
            // already released
            return
        }
        // The flag is cleared before presenters are released, so add/remove calls made during
        // their release are ignored.
        valid = false
        // 让所有施行释放  item view presenter
        getAllPresenters().forEach {
            it.release()
        }
        itemPresenterArray.clear()
    }

    override fun addPlayItem(identifier: Int, itemPresenter: IP, playViewHolder: ItemPlayerView) {
        if (!valid) {
            return
        }
        // A second add with the same identifier replaces the stored presenter.
        itemPresenterArray.put(identifier, itemPresenter)
    }

    @PlayInterceptor
    override fun removePlayItem(identifier: Int) {
        if (!valid) {
            return
        }
        val itemPresenter: IP? = getItemPresenter(identifier)
        // 释放 对应presenter
        itemPresenter?.apply {
            // The presenter is released before it is removed from the array; an unknown identifier
            // skips both steps.
            release()
            itemPresenterArray.remove(identifier)
        }
        // 清除
        if (currentItemPresenter === itemPresenter) {
            currentItemPresenter = null
        }
    }

    @PlayInterceptor
    override fun removeAllPlayItem() {
        if (!valid) {
            return
        }
        // 释放 所有presenter
        val size: Int = itemPresenterArray.size()
        for (i in 0 until size) {
            // Every stored presenter is released before the array is cleared, since clearing alone
            // would drop them without release.
            itemPresenterArray.valueAt(i)?.release()
        }
        currentItemPresenter = null
        itemPresenterArray.clear()
    }

    @PlayInterceptor
    override fun stopRecord(operationInfo: OperationInfo) {
        // Each operation from here to capture goes to the current presenter only, and does nothing
        // when none is selected.
        currentItemPresenter?.stopRecord(operationInfo)
    }

    @PlayInterceptor
    override fun startRecord(operationInfo: OperationInfo) {
        currentItemPresenter?.startRecord(operationInfo)
    }

    @PlayInterceptor
    override fun stopVoiceTalk(operationInfo: OperationInfo) {
        currentItemPresenter?.stopVoiceTalk(operationInfo)
    }

    @PlayInterceptor
    override fun startVoiceTalk(operationInfo: OperationInfo) {
        currentItemPresenter?.startVoiceTalk(operationInfo)
    }

    @PlayInterceptor
    override fun stopLocalRecord(operationInfo: OperationInfo) {
        currentItemPresenter?.stopLocalRecord(operationInfo)
    }

    @PlayInterceptor
    override fun startLocalRecord(operationInfo: OperationInfo) {
        currentItemPresenter?.startLocalRecord(operationInfo)
    }

    @PlayInterceptor
    override fun startAudio(operationInfo: OperationInfo) {
        currentItemPresenter?.startAudio(operationInfo)
    }

    @PlayInterceptor
    override fun stopAudio(operationInfo: OperationInfo) {
        currentItemPresenter?.stopAudio(operationInfo)
    }

    @PlayInterceptor
    override fun capture(operationInfo: OperationInfo) {
        currentItemPresenter?.capture(operationInfo)
    }

    @PlayInterceptor
    override fun playViewCountChanged() {
        // The view-mode-change scene goes both to the shared operation data holder and to every
        // presenter's own holder.
        operationDataHolder.setSceneType(PlayerSceneType.VIEW_MODE_CHANGE)
        getAllPresenters().forEach {
            it.playerDataHolder.setPlayScene(PlayerSceneType.VIEW_MODE_CHANGE)
        }
    }

    @PlayInterceptor
    override fun playStatusChanged(itemPresenter: IP, playStatus: PlayStatus, errorCode: Int) {
        // Callbacks from non-current presenters are dropped, so background views never change the
        // operation view.
        if (itemPresenter != getCurrentPresenter()) {
            return
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.PLAY))
        // Only FAIL shows a toast; the message combines the play-failure text with the error code.
        if (playStatus == PlayStatus.FAIL) {
            operationView.showToast(
                    CommonUtils.getErrorTip(
                            operationView.getActivity(),
                            R.string.play_component_play_fail,
                            errorCode
                    )
            )
        }
    }

    override fun onCaptureStatusChanged(itemPresenter: IP, status: OperationStatus, errorCode: Int) {
        if (itemPresenter != getCurrentPresenter()) {
            return
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.CAPTURE))
    }

    @PlayInterceptor
    override fun recordStatusChanged(itemPresenter: IP, status: OperationStatus, errorCode: Int) {
        if (currentItemPresenter !== itemPresenter) {
            return
        }
        // The RECORD info is refreshed first; FAIL then adds a toast, and STOPPED starts the path
        // handling below.
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD))
        if (status == OperationStatus.FAIL) {
            operationView.showToast(
                    CommonUtils.getErrorTip(
                            operationView.getActivity(),
                            R.string.play_component_record_fail,
                            errorCode
                    )
            )
        } else if (status == OperationStatus.STOPPED) {
            // 开始异步视频转封装操作
            val recordPath: String? = itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD).recordPath
            // An empty or null path skips the follow-up step entirely.
            if (!TextUtils.isEmpty(recordPath)) {
                // defer builds the single-item stream from the path only when subscribed; the
                // callback refreshes RECORD status again afterwards.
                val observable = Observable.defer(Callable {
                    Observable.just(recordPath)
                })
                subscribeAsync(observable, {
                    operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD))
                })
            }
        }
    }

    override fun onLocalRecordStatusChanged(
            itemPresenter: IP,
            status: OperationStatus,
            errorCode: Int
    ) {
        if (itemPresenter != getCurrentPresenter()) {
            return
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.LOCAL_RECORD))
        // Local-record failures reuse the record-failure text.
        if (status == OperationStatus.FAIL) {
            operationView.showToast(
                    CommonUtils.getErrorTip(
                            operationView.getActivity(),
                            R.string.play_component_record_fail,
                            errorCode
                    )
            )
        }
    }

    override fun onTransformStatusChanged(
            itemPresenter: IP,
            status: OperationStatus,
            errorCode: Int
    ) {
        if (itemPresenter != getCurrentPresenter()) {
            return
        }
        // Transform changes only refresh the view; no toast is shown for any status.
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TRANSFORM))
    }

    override fun onTalkStatusChanged(itemPresenter: IP, status: OperationStatus, errorCode: Int) {
        if (itemPresenter != getCurrentPresenter()) {
            return
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
        // Talk failures use the voice-intercom failure text with the error code.
        if (status == OperationStatus.FAIL) {
            operationView.showToast(
                    CommonUtils.getErrorTip(
                            operationView.getActivity(),
                            R.string.play_component_voice_intercom_fail,
                            errorCode
                    )
            )
        }
    }

    @PlayInterceptor
    override fun changePlayCount(count: Int) {
        // The scene goes on the sync builder before the count changes; playViewCountChanged then
        // marks the holder and all presenters.
        operationDataHolder.syncSceneBuilder.setSceneType(PlayerSceneType.VIEW_MODE_CHANGE)
        // 改变预览数量
        currentItemPresenter?.changePlayCount(count)
        playViewCountChanged()
    }

    @PlayInterceptor
    override fun changeDefinition(definition: VideoLevel) {
        // The target level is stored on the sync builder before the current presenter switches
        // definition.
        operationDataHolder.syncSceneBuilder.setToVideoLevel(definition)
        currentItemPresenter?.changeDefinition(definition)
    }

    @PlayInterceptor
    override fun remoteQuietStart(itemPresenter: IP) {
    }

    @PlayInterceptor
    override fun remoteQuietFinished(itemPresenter: IP, success: Boolean, errorCode: Int) {
    }

    companion object {
        @JvmStatic
        fun repairPlayViewSize(
                screenWidth: Int,
                playViewWidth: Int,
                playViewHeight: Int,
                videoWidth: Int,
                videoHeight: Int
        ): IntArray {
            // Any zero input returns the play view size unchanged, which also avoids dividing by a
            // zero width or height.
            if (playViewHeight == 0 || playViewWidth == 0 || videoWidth == 0 || videoHeight == 0 || screenWidth == 0) {
                return intArrayOf(playViewWidth, playViewHeight)
            }
            var resW = playViewWidth
            // 右三，左六，左九，右六，大窗口
            val offsetPixel = CommonUtils.dpToPx(12f)
            // 比例
            val screenRatio = screenWidth * 1.0f / playViewWidth
            val videoRatio = videoWidth * 1.0f / videoHeight
            // Reads as (screenRatio < 2 && resW < screenWidth) || videoRatio == 1.0f, so square
            // video or a narrower view under half the screen keeps its width.
            if (screenRatio < 2 && resW < screenWidth || videoRatio == 1.0f) {
                // 宽度相同，不修复
            } else {
                // Example, assuming 12dp is 36px: screen 1080, view 1080, video 1920x1080 gives
                // screenRatio 1.0 but the view is not narrower, so width becomes 1044.
                resW = playViewWidth - offsetPixel
            }
            if (resW > screenWidth) {
                resW = screenWidth
            }
            // Continuing the example: 1044 / 1.7778 = 587.25, truncated to 587; the width is not
            // adjusted when the height is capped below.
            var resH = (resW * 1.0f / videoRatio).toInt()
            if (resH > playViewHeight) {
                resH = playViewHeight
            }
            return intArrayOf(resW, resH)
        }
    }
}
