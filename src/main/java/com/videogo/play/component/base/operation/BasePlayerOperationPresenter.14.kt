package com.videogo.play.component.base.operation

import android.util.SparseArray
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayLogInterceptWrapper
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.util.CommonUtils

/**
 * Keeps itemPresenterArray, operationDataHolder and the item views in the same slot order, and
 * routes item callbacks only for currentItemPresenter.
 */
abstract class BasePlayerOperationPresenter<IP>(
    @JvmField val itemPresenterArray : SparseArray<IP>,
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>,
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
) : PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack where IP : PlayerItemContract.ItemPresenter {

    @JvmField
    var currentItemPresenter : IP? = null

    @PlayLogInterceptWrapper
    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        if (origin == to) {
            return
        }
        // The holder swap goes first. If it refuses, presenters and views stay untouched, so the
        // three never disagree on order.
        val swapResult = operationDataHolder.swapPosition(origin, to)
        if (!swapResult) {
            return
        }
        val originPresenter = itemPresenterArray.get(origin)
        val toPresenter = itemPresenterArray.get(to)
        // Presenters trade slots only when both positions hold one. The view swap below still runs
        // either way.
        if (originPresenter != null && toPresenter != null) {
            itemPresenterArray.put(origin, toPresenter)
            itemPresenterArray.put(to, originPresenter)
        }
        operationView.swapItemView(origin, to, pageSize)
    }

    @PlayLogInterceptWrapper
    override fun stopTalk() {
        stopOperation(OperationType.TALK)
    }

    @PlayLogInterceptWrapper
    override fun stopPtzZoom() {
        currentItemPresenter?.run {
            playerDataHolder?.getOperationInfo(OperationType.PTZ)?.run {
                val lastZoom = this.zoomScale
                if (lastZoom != 0f) {
                    // A non-zero zoomScale means a zoom is still pending. Above 1.01 sends one
                    // command and anything else sends the other. Resetting to 0 keeps a repeated
                    // stop from sending it again.
                    currentItemPresenter?.setPtzCommand(if (lastZoom > 1.01) 5 else 6, 5, false)
                    this.zoomScale = 0f
                }
                // Runs whenever PTZ info exists, even with no pending zoom.
                currentItemPresenter?.ptzCommandEnd()
            }
        }
    }

    @PlayLogInterceptWrapper
    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Only the focused item may open the format dialog. The check uses reference identity, not
        // equals.
        if (itemPresenter !== currentItemPresenter) {
            return
        }
        val dataHolder = itemPresenter.playerDataHolder
        operationView.showStorageFormatDialog(dataHolder.isHardDisk)
    }

    @PlayLogInterceptWrapper
    override fun talkStatusChanged(
        itemPresenter: PlayerItemContract.ItemPresenter,
        status: OperationStatus, errorCode: Int
    ) {
        // Talk callbacks from items other than the current one are dropped, with no toast and no
        // status update.
        if (currentItemPresenter !== itemPresenter) {
            return
        }
        if (status == OperationStatus.FAIL) {
            // Branches are tried in order, and each code maps to a single message.
            when (errorCode) {
                in arrayOf(360001, 360002, 361001, 361002, 460001, 460002) -> {
                    //请求超时
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_play_talk_request_timeout, errorCode, true))
                }
                361012, 460012 -> {
                    operationView.showToast(R.string.play_component_fail_device_not_exist)
                }
                380355, 380356, 380357 -> {
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_play_talk_network_exception, errorCode, true))
                }
                560301, 361010, 460010, 380077 -> {
                    operationView.showToast(R.string.play_component_play_talk_fail_talking)
                }
                361020 -> {
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_talk_sound_location_on_hint, errorCode, true))
                }
                380127, 460013, 361013, 360013 -> {
                    operationView.showToast(R.string.play_component_play_talk_fail_privacy)
                }
                361019 -> {
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_talk_play_cover_on_hint, errorCode, true))
                }
                262000, 262016 -> {
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_talk_permission_denied_hint, errorCode, true))
                }
                else -> {
                    operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_play_talk_fail, errorCode, true))
                }
            }
        } else if (status == OperationStatus.OPERATING) {
            operationView.showToast(R.string.play_component_play_full_talk_start_tip)
        }
        // Runs for every status that gets past the current-item check, including ones that show no
        // toast.
        val playerDataHolder = itemPresenter.playerDataHolder
        operationView.updateOperationStatus(playerDataHolder.getOperationInfo(OperationType.TALK))
    }
}
