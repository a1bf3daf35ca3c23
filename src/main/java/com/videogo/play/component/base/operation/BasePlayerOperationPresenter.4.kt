package com.videogo.play.component.base.operation

import android.content.res.Configuration
import com.videogo.play.component.R
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import io.reactivex.Observable

// Methods marked @PlayAdvice run through PlayInterceptor, which logs the call and its cost.
// With @CheckPlayOperatable the call is skipped when canOperate() is false or when a callback's
// item presenter is not the current one; with @CheckPlayValid it is skipped when isValid() is false.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>,
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack {

    /**
     * While null, item-side calls are skipped but operation view updates still run.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /*-----------------operation view logic-----------------*/
    @PlayAdvice
    @CheckPlayOperatable
    override fun changeFecMode(fecMode: Int, fecType: Int) {
        changeFecModeBody(fecMode, fecType)
    }

    private fun changeFecModeBody(fecMode: Int, fecType: Int) {
        currentItemPresenter?.setFecMode(fecMode, fecType)
        // 立即更新操作控制器界面状态
        val operationInfo =
            currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.FISH_EYE)
        // A NOT_SUPPORT fish-eye status is never pushed, so the view keeps its current state for
        // unsupported devices.
        if (operationInfo != null && operationInfo.operationStatus != OperationStatus.NOT_SUPPORT) {
            operationView.updateOperationStatus(operationInfo)
        }
        // The layout ratio is refreshed only when the item has a ratio; otherwise the layout is
        // left as it is.
        if (currentItemPresenter?.playerDataHolder?.playViewRatio != null) {
            updatePlayViewRatio()
        }
    }

    @PlayAdvice
    @CheckPlayValid
    override fun changeScreen(screenOrientation: Int) {
        changeScreenBody(screenOrientation)
        // The view and operation state change before every item presenter, not only the current
        // one, gets the new orientation.
        getAllPresenters().forEach { it.changeScreenOrientation(screenOrientation) }
    }

    private fun changeScreenBody(screenOrientation: Int) {
        operationView.changeScreen(screenOrientation)
        // Only ORIENTATION_PORTRAIT counts as vertical; any other value, including undefined, is
        // treated as landscape.
        operationDataHolder.vertical = screenOrientation == Configuration.ORIENTATION_PORTRAIT
        val playViewRatio = currentItemPresenter?.playerDataHolder?.playViewRatio
        playViewRatio?.let {
            // Passes the landscape flag and the first two ratio elements; no layout change happens
            // when the item has no ratio.
            operationView.changeLayoutRatio(!operationDataHolder.vertical, it[0], it[1])
        }
    }

    @PlayAdvice
    @CheckPlayOperatable
    override fun changeSoundStatus(open: Boolean) {
        changeSoundStatusBody(open)
    }

    private fun changeSoundStatusBody(open: Boolean) {
        // The view is updated even when there is no current item presenter, so the shown sound
        // state can differ from playback.
        currentItemPresenter?.setSoundStatus(open, true)
        operationView.updateSoundStatus(open)
    }

    @PlayAdvice
    @CheckPlayOperatable
    override fun closeSoundLocalizationForTalk() {
        closeSoundLocalizationForTalkBody()
    }

    private fun closeSoundLocalizationForTalkBody() {
        operationView.showWaitingDialog()
        val currentPresenter = getCurrentPresenter()
        // With no current presenter a null data holder is passed; success and error are handled by
        // callbacks bound to this presenter.
        Observable.defer(CloseSoundLocalizationForTalkObservable(currentPresenter?.playerDataHolder))
            .subscribeAsync(
                CloseSoundLocalizationForTalkOnSuccess(this@BasePlayerOperationPresenter),
                CloseSoundLocalizationForTalkOnError(this@BasePlayerOperationPresenter)
            )
    }

    @PlayAdvice
    @CheckPlayOperatable
    override fun decryptToPlay(password: String?) {
        startPlayItem(password, true)
    }

    @PlayAdvice
    @CheckPlayOperatable
    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        commandType: Int,
        success: Boolean,
        isOpen: Boolean,
        errorCode: Int
    ) {
        // Dismissed first, on success and failure alike, so the dialog from
        // closeSoundLocalizationForTalk never stays up.
        operationView.dismissWaitingDialog()

        if (success) {
            if (commandType == 8) {
                if (isOpen) {
                    operationView.showToast(R.string.play_component_sound_localization_open_success)
                } else {
                    operationView.showToast(R.string.play_component_sound_localization_close_success)
                }
            } else if (commandType == 651) {
                val playerDataHolder = itemPresenter.playerDataHolder
                if (isOpen) {
                    operationView.showToast(R.string.play_component_open_success)
                } else {
                    operationView.showToast(R.string.play_component_close_success)
                }
                operationView.updateOperationStatus(
                    playerDataHolder.getOperationInfo(
                        OperationType.PTZ
                    )
                )
            } else if (commandType == 303) {
                val playerDataHolder = itemPresenter.playerDataHolder
                operationView.updateOperationStatus(
                    playerDataHolder.getOperationInfo(
                        OperationType.LIGHT
                    )
                )
            } else if (commandType == 7) {
                // A successful command 7 shows no toast and only refreshes the SOUND, PLAY and
                // PRIVACY controls from the item's data holder.
                operationView.updateOperationStatus(
                    itemPresenter.playerDataHolder.getOperationInfo(
                        OperationType.SOUND
                    )
                )
                operationView.updateOperationStatus(
                    itemPresenter.playerDataHolder.getOperationInfo(
                        OperationType.PLAY
                    )
                )
                operationView.updateOperationStatus(
                    itemPresenter.playerDataHolder.getOperationInfo(
                        OperationType.PRIVACY
                    )
                )
            } else if (commandType != 7) {
                // Every successful command type other than 8, 651, 303 and 7 gets the generic
                // open/close toast chosen by isOpen.
                if (isOpen) {
                    operationView.showToast(R.string.play_component_open_success)
                } else {
                    operationView.showToast(R.string.play_component_close_success)
                }
            }
        } else {
            if (commandType == 7) {
                // Error code 330011 fails command 7 silently; every other code maps to a specific
                // toast or falls back to the generic failure toast.
                if (errorCode != 330011) {
                    when (errorCode) {
                        380450 -> operationView.showToast(R.string.play_component_camera_lens_too_busy)
                        380451, 380459, 380463 -> {
                            // no toast for these codes
                        }
                        380452 -> operationView.showToast(R.string.play_component_ptz_control_timeout_cruise_track_failed)
                        380453 -> operationView.showToast(R.string.play_component_ptz_preset_invalid_position_failed)
                        380454 -> operationView.showToast(R.string.play_component_ptz_preset_current_position_failed)
                        380455 -> operationView.showToast(R.string.play_component_ptz_preset_sound_localization_failed)
                        380456 -> operationView.showToast(R.string.play_component_ptz_is_on_preset)
                        380457, 380458, 380462 ->
                            operationView.showToast(R.string.play_component_ptz_operation_too_frequently)
                        380460 -> operationView.showToast(R.string.play_component_ptz_preset_exceed_max_failed)
                        380461 -> operationView.showToast(R.string.play_component_ptz_privacy_failed)
                        380464 -> operationView.showToast(R.string.play_component_ptz_mirroring_failed)
                        else -> operationView.showToast(R.string.play_component_operational_fail)
                    }
                }
                // Return so a failed command 7 never reaches the open/close failure toasts below.
                return
            }
            if (commandType == 8) {
                if (isOpen) {
                    operationView.showToast(R.string.play_component_sound_localization_open_fail)
                } else {
                    operationView.showToast(R.string.play_component_sound_localization_close_fail)
                }
            } else if (commandType == 21) {
                // Command 21 reports failure without checking isOpen.
                operationView.showToast(R.string.play_component_wake_up_device_fail)
            } else {
                if (isOpen) {
                    operationView.showToast(R.string.play_component_open_fail)
                } else {
                    operationView.showToast(R.string.play_component_close_fail)
                }
            }
        }
    }
}
