package com.videogo.play.component.base.operation

import android.util.SparseArray
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.util.LogUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    operationDataHolder: PlayerOperationDataHolder<out PlayerItemDataHolder>,
    operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    
    /**
     * The cast drops the `out` projection so items can be passed in. It is unchecked, so what is
     * stored must match the holder's real element type.
     */
    @Suppress("UNCHECKED_CAST")
    val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder> = operationDataHolder as PlayerOperationDataHolder<PlayerItemDataHolder>
    
    val operationView: PlayerOperationContract.OperationView<*, *> = operationView
    
    private var valid: Boolean = true
    // 统一管理订阅
    val mCompositeSubscription = CompositeDisposable()
    var flowSubscriber: Disposable? = null
    
    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray<IP>()
    
    var currentItemPresenter: IP? = null
    
    companion object {
        
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addDevicePlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, deviceSerial: String?, channelNo: Int, selectStatus: Boolean, point: JoinPoint): Unit {
            // The item presenter is built for this serial and channel first, then stored at the
            // index.
            presenter.addPlayItem(index, presenter.initItemPlayerPresenter(index, deviceSerial, channelNo), selectStatus)
        }

        /**
         * Same validity guard and timing log as putPlayItemAdvice, applied around
         * addDevicePlayItem.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addDevicePlayItemAdvice(presenter: BasePlayerOperationPresenter<IP>, index: Int, deviceSerial: String?, channelNo: Int, selectStatus: Boolean, point: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint): Unit {
            val signature = proceedingJoinPoint.signature
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // 校验当前的OperationPresenter是否Valid，无效则不执行方法
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> ) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                    return
                }
            }
            
            addDevicePlayItem(presenter, index, deviceSerial, channelNo, selectStatus, proceedingJoinPoint)
            
            val endTime = System.currentTimeMillis()
            val parameterStr = StringBuilder()
            // Arguments are joined by position, for example "0: 3     1: null     ". Null
            // arguments print as "null".
            for (i in proceedingJoinPoint.args.indices) {
                parameterStr.append("$i: ")
                parameterStr.append(proceedingJoinPoint.args[i]?.toString() ?: "null").append("     ")
            }
            // The cost covers only the wrapped call. If that call throws, nothing is logged.
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + parameterStr.toString())
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addCameraPlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, isSelected: Boolean, needStartPlaying: Boolean, point: JoinPoint): Unit {
            val camera = presenter.operationDataHolder.getCameraInfo(index)
            if (camera != null) {
                // 去除重复播放资源
                if (presenter.getItemPresenter(index) != null) {
                    val playerDataHolder = presenter.getItemPresenter(index)?.playerDataHolder
                    if (playerDataHolder != null &&
                        playerDataHolder.deviceSerial == camera.deviceSerial &&
                        playerDataHolder.channelNo == camera.channelNo) {
                        return
                    }
                }
                // 设置Window播放资源
                presenter.addPlayItem(index, camera.deviceSerial, camera.channelNo, isSelected)
                if (needStartPlaying) {
                    presenter.getItemPresenter(index)?.startPlay()
                }
            } else {
                // 如果数据为空，也需要清除当前播放资源
                presenter.addPlayItem(index, null, -1, isSelected)
            }
        }

        /**
         * Same validity guard and timing log as putPlayItemAdvice, applied around
         * addCameraPlayItem.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addCameraPlayItemAdvice(presenter: BasePlayerOperationPresenter<IP>, index: Int, isSelected: Boolean, needStartPlaying: Boolean, point: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint): Unit {
            val signature = proceedingJoinPoint.signature
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // 校验当前的OperationPresenter是否Valid，无效则不执行方法
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> ) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                    return
                }
            }
            addCameraPlayItem(presenter, index, isSelected, needStartPlaying, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val parameterStr = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                parameterStr.append("$i: ")
                parameterStr.append(proceedingJoinPoint.args[i]?.toString() ?: "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + parameterStr.toString())
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> putPlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, itemPresenter: IP, selectStatus: Boolean, point: JoinPoint): Unit {
            val playerDataHolder = itemPresenter.playerDataHolder
            // The camera-add scene is only logged for a data holder that reports itself valid.
            if (playerDataHolder.isValid()) {
                OblatixSceneLog.with(presenter.operationView.activity).sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.CAMERA_ADD)
                        .extra(playerDataHolder.getCameraKey())
                        .operationStatus(SceneOperate.COMMAND)
                        .build())
            }
            val lastMode = playerDataHolder.lastFecCorrectMode
            // Fisheye correction is only remapped when more than one window is shown. The last
            // correction mode maps as follows: -1 or 0 becomes 2, 8 becomes 3, and 9 becomes -2.
            // The place mode is kept, and any other mode is left unchanged.
            if (playerDataHolder.supportFishEyeMode() == true && presenter.operationDataHolder.playWindowCount > 1) {

                // 多窗口时按上次的矫正模式调整鱼眼模式
                if (lastMode == -1 ||
                    lastMode == 0) {
                    playerDataHolder.updateFecMode(playerDataHolder.lastFecPlaceMode, 2)
                }

                if (lastMode == 8) {
                    playerDataHolder.updateFecMode(playerDataHolder.lastFecPlaceMode, 3)
                }

                if (lastMode == 9) {
                    playerDataHolder.updateFecMode(playerDataHolder.lastFecPlaceMode, -2)
                }
            }
            
            // The old presenter at this slot is released before being replaced. The identity check
            // below must run before `put` so a released presenter is never left as current. When
            // the slot is empty and nothing is current, both are null and the reset does nothing.
            val oldItemPresenter = presenter.itemPresenterArray.get(index)
            oldItemPresenter?.release()
            
            if (oldItemPresenter === presenter.currentItemPresenter) {
                presenter.currentItemPresenter = null
            }
            
            presenter.itemPresenterArray.put(index, itemPresenter)
            
            // Only a selected item goes through setSelectPlayItem. Otherwise the holder's flag is
            // cleared so it cannot keep a stale selection.
            if (selectStatus) {
                presenter.setSelectPlayItem(itemPresenter)
            } else {
                playerDataHolder.selectStatus = false
            }
        }

        /**
         * If the intercepted target is an OperationPresenter that reports not valid, the call is
         * skipped and only logged. A null target or any other target type always proceeds.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> putPlayItemAdvice(presenter: BasePlayerOperationPresenter<IP>, index: Int, itemPresenter: IP, selectStatus: Boolean, point: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint): Unit {
            val signature = proceedingJoinPoint.signature
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // 校验当前的OperationPresenter是否Valid，无效则不执行方法
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> ) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                    return
                }
            }
            putPlayItem(presenter, index, itemPresenter, selectStatus, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val parameterStr = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                parameterStr.append("$i: ")
                parameterStr.append(proceedingJoinPoint.args[i]?.toString() ?: "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + parameterStr.toString())
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addFirstPlayItem(presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, point: JoinPoint): Unit {
            // The first item always goes to index 0 and is always selected.
            presenter.addPlayItem(0, itemPresenter, true)
        }
    }
}
