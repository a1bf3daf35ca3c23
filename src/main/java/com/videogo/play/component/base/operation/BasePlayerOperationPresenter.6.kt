package com.videogo.play.component.base.operation

import com.oblatix.xrouter.XRouter
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.CheckOperation
import com.videogo.play.component.base.interceptor.CheckValid
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.xrouter.navigator.AccountNavigator

// Operations marked here are woven by PlayInterceptor. Before running one it skips the call when
// the presenter cannot operate (or, for the valid check, is not valid) or when the first argument
// is an item presenter other than the current one; afterwards it logs the cost time and arguments.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>,
    val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {


    /**
     * 当前活跃的PlayerItemPresenter
     */
    var currentItemPresenter: IP? = null

    /**
     * 页面切换
     */
    @CheckValid
    override fun pageIndexChanged() {
        // 页面切换
        operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
        // Every presenter is updated, not only the current one, so each item's data holder carries
        // the slide scene.
        allPresenters.forEach {
            it.playerDataHolder.playScene = PlayerSceneType.PAGE_SLIDE
        }
    }

    // 操作类的回调
    /**
     * 云台图标替换，显示结果
     */
    @CheckOperation
    override fun onPtzFailed(itemPresenter: IP, failCode: Int, netErrorCode: Int) {
        // netErrorCode is matched first, so failCode is read only when none of the listed codes
        // match; a listed netErrorCode wins even when failCode is 9.
        when (netErrorCode) {
            // these codes need no feedback
            330011, 380451, 380459, 380463 -> Unit
            // Each pair of codes maps to one end-view index, 0 to 3, in the order listed.
            151015, 380515 ->
                operationView.updatePtzEndView(0)
            151016, 380516 ->
                operationView.updatePtzEndView(1)
            151017, 380517 ->
                operationView.updatePtzEndView(2)
            151018, 380518 ->
                operationView.updatePtzEndView(3)
            380452 ->
                operationView.showToast(R.string.play_component_ptz_control_timeout_cruise_track_failed)
            380453 ->
                operationView.showToast(R.string.play_component_ptz_preset_invalid_position_failed)
            380454 ->
                operationView.showToast(R.string.play_component_ptz_collection_current_hint)
            380455 ->
                operationView.showToast(R.string.play_component_ptz_preset_sound_localization_failed)
            380450, 380456 ->
                operationView.showToast(R.string.play_component_ptz_collection_moving_hint)
            380457, 380458, 380462 ->
                operationView.showToast(R.string.play_component_ptz_operation_too_frequently)
            380460 ->
                operationView.showToast(R.string.play_component_ptz_preset_exceed_max_failed)
            380461 ->
                operationView.showToast(R.string.play_component_ptz_privacy_failed)
            380464 ->
                operationView.showToast(R.string.play_component_ptz_mirroring_failed)
            else -> if (failCode == 9) {
                // failCode 9 gets its own message only when netErrorCode is unlisted; every other
                // unlisted case falls to the generic failure toast.
                operationView.showToast(R.string.play_component_quickly_locate_set_fail)
            } else {
                operationView.showToast(R.string.play_component_ptz_operation_failed)
            }
        }
    }

    /**
     * 操作状态改变
     */
    @CheckOperation
    override fun operationStatusChanged(itemPresenter: IP, operationType: OperationType) {
        // Identity check: a status change from a presenter other than the current one is dropped,
        // so the view only shows the active item's status.
        if (currentItemPresenter === itemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(operationType))
        }
    }

    /**
     * 开启开启影像管理页面
     */
    @CheckOperation
    override fun openImageManagePage() {
        // There is no item presenter argument here, so only the operate check guards this
        // navigation.
        XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }
}
