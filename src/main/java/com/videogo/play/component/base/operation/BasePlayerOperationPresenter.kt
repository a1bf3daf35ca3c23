package com.videogo.play.component.base.operation

import android.content.res.Configuration
import android.graphics.RectF
import android.text.TextUtils
import android.util.SparseArray
import com.oblatix.ezvizlog.PageDeviceInfoManager
import com.oblatix.xrouter.XRouter
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.ext.rxAsync
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.base.operation.PlayerOperationContract.OperationPresenter
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.player.PlayerConstants
import com.videogo.realplay.IRealPlayerManager
import com.videogo.stat.HikStat
import com.videogo.util.AudioPlayUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.xrouter.navigator.AccountNavigator
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

/**
 * 播放操作逻辑抽象实现类
 *
 * Base presenter for the player's operation bar. It also serves as the item presenters' callback
 * (PlayerOperationCallBack), so user actions and item results both pass through it. Every routed
 * method runs through PlayInterceptor's check: a presenter that is no longer valid, or that
 * cannot operate, does nothing.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    operationDataHolder: PlayerOperationDataHolder<out PlayerItemDataHolder>,
    operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * Open so a subclass can override it. It supplies the camera behind each window index
     * (getCameraInfo) and the play window count that switches on the multi-window fisheye rules.
     * It also holds the vertical flag that changeScreen keeps current, the scene type, and the
     * flow counters used by startUpdateFlow. swapPosition's data-side swap must succeed here
     * before any presenter moves.
     */
    open val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder> = operationDataHolder

    /**
     * Every visible effect of this class goes through this view: toasts, the waiting, decrypt and
     * storage dialogs, play and operation status refreshes, ratio and fisheye layout changes, the
     * flow readout and item view swaps. Its activity is also the context for scene logs, page
     * device info and error tips.
     */
    open val operationView: PlayerOperationContract.OperationView<*, *> = operationView

    /**
     * 当前是否有效
     */
    @JvmField
    var valid: Boolean = true
    // 统一管理订阅
    @JvmField
    val mCompositeSubscription = CompositeDisposable()
    /**
     * Handle of the once-a-second flow sampler started by startUpdateFlow. Each new call disposes
     * the old handle first, so at most one sampler writes netWorkSpeed at a time. The sampler is
     * also added to mCompositeSubscription through subscribeAsync, so release stops it too.
     */
    @JvmField
    var flowSubscriber: Disposable? = null

    /**
     * Maps window index to item presenter. SparseArray keeps its keys sorted, so every
     * valueAt/keyAt loop here walks the windows in ascending index order, as do allPresenters,
     * allItemIndex and realPlayerManagers. A slot is refilled only through putPlayItem, which
     * releases the presenter it displaces. Slots are emptied by removePlayItem, removeAllPlayItem,
     * swapPosition and release.
     */
    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray<IP>()

    /**
     * The selected item. Most item callbacks compare their caller with this field by identity and
     * do nothing for other windows. Only setSelectPlayItem_aroundBody20 sets it to an item;
     * putPlayItem, removePlayItem, removeAllPlayItem and release set it to null when its item goes
     * away. While it is null or reports itself invalid, canOperate is false and every canOperate
     * guard skips its body.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * Factory the subclass implements to build the item presenter for one window.
     * addDevicePlayItem passes the real window index, while addPlayItem_aroundBody8 always passes
     * 0. When addCameraPlayItem finds no camera for a window it still ends up here with a null
     * serial and channel -1, so an implementation has to accept an empty source.
     */
    abstract fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): IP

    /**
     * Holds the JoinPoint static parts and the static bodies and advice that the instance methods
     * call. Each instance method passes itself in as presenter (or `$this`), so the bodies read
     * and write that instance's fields directly. The static-part fields are shared by all
     * instances, while per-window state stays on the instance.
     */
    companion object {


        /**
         * One static part per guarded method signature, all null until `ajc$preClinit` fills them
         * when the companion initializes. Each time a public method builds its JoinPoint,
         * Factory.makeJP reads one of these parts, and the guards print that part's signature in
         * their log lines. A public method therefore has to keep pointing at the part whose method
         * name and parameter list match its own.
         */
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_1`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_10`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_11`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_12`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_13`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_14`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_15`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_16`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_17`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_18`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_19`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_2`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_20`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_21`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_22`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_23`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_24`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_25`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_26`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_27`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_28`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_29`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_3`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_30`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_31`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_32`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_33`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_34`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_35`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_36`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_37`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_38`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_39`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_4`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_40`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_41`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_42`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_43`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_44`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_45`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_46`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_47`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_48`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_49`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_5`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_50`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_51`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_52`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_53`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_54`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_55`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_56`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_57`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_58`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_59`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_6`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_60`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_61`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_62`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_63`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_64`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_65`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_66`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_67`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_68`: JoinPoint.StaticPart? = null

        /**
         * 创建方法执行切点的静态信息
         */

        @JvmField
        var `ajc$tjp_69`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_7`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_70`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_71`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_72`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_73`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_74`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_75`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_76`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_77`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_78`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_79`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_8`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_80`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_81`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_82`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_83`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_84`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_85`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_86`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_87`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_88`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_89`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_9`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_90`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_91`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_92`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_93`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_94`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_95`: JoinPoint.StaticPart? = null

        /**
         * Runs once when the class initializes, so every static part is set before any instance
         * method can build a JoinPoint from one.
         */
        init {
            `ajc$preClinit`()
        }

        /**
         * Builds a fresh presenter for the window through the subclass factory and stores it with
         * the three-argument addPlayItem. That call passes runIfValid into putPlayItem. So the
         * presenter already in the slot is released, and if it was selected the selection is
         * cleared, before selectStatus is applied.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addDevicePlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, deviceSerial: String?, channelNo: Int, selectStatus: Boolean, point: JoinPoint): Unit {
            presenter.addPlayItem(index, presenter.initItemPlayerPresenter(index, deviceSerial, channelNo), selectStatus)
        }

        /**
         * Guard around addDevicePlayItem. When the JoinPoint's target is an operation presenter
         * that is no longer valid, it logs and returns without building anything. Otherwise it
         * runs the body and logs the elapsed milliseconds with every argument. A null target, or
         * one that is not an operation presenter, skips the check and the body runs.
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
            // Each argument is written as its position, a colon, its toString or "null", and five
            // spaces. For (2, "S1", 1, true) the text reads "0: 2     1: S1     2: 1     3: true
            // ".
            for (i in proceedingJoinPoint.args.indices) {
                parameterStr.append("$i: ")
                parameterStr.append(proceedingJoinPoint.args[i]?.toString() ?: "null").append("     ")
            }
            // startTime is read before the validity check, so costTime covers the check and the
            // body. A skipped call writes the not-valid line instead and never reaches this one.
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + parameterStr.toString())
        }

        /**
         * Fills window `index` from the camera list. When the slot already shows the same device
         * serial and channel it returns at once: the running presenter is kept, nothing is started
         * and isSelected is not applied. Any other case builds a new presenter through
         * addPlayItem, which replaces and releases the old one. A missing camera still builds a
         * presenter with a null serial and channel -1, so the window is cleared rather than left
         * on the previous device.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addCameraPlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, isSelected: Boolean, needStartPlaying: Boolean, point: JoinPoint): Unit {
            val camera = presenter.operationDataHolder.getCameraInfo(index)
            if (camera != null) {
                // 去除重复播放资源
                if (presenter.getItemPresenter(index) != null) {
                    val playerDataHolder = presenter.getItemPresenter(index)?.playerDataHolder
                    // Both serial and channel must match. The same device on another channel
                    // counts as a different source. Example: slot 1 holds serial S channel 1 and
                    // the camera list now gives S channel 2, so a new presenter replaces it.
                    if (playerDataHolder != null &&
                        playerDataHolder.deviceSerial == camera.deviceSerial &&
                        playerDataHolder.channelNo == camera.channelNo) {
                        return
                    }
                }
                // 设置Window播放资源
                presenter.addPlayItem(index, camera.deviceSerial, camera.channelNo, isSelected)
                // getItemPresenter returns the presenter that addPlayItem has just stored, so only
                // the new presenter is started. Without needStartPlaying the new window stays idle
                // until something else starts it.
                if (needStartPlaying) {
                    presenter.getItemPresenter(index)?.startPlay()
                }
            } else {
                // 如果数据为空，也需要清除当前播放资源
                presenter.addPlayItem(index, null, -1, isSelected)
            }
        }

        /**
         * Validity guard around addCameraPlayItem with the same skip-and-log behavior as
         * addDevicePlayItemAdvice. The check reads the JoinPoint's target, not the presenter
         * argument.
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

        /**
         * Stores an item presenter in slot `index`, in a fixed order. First comes a CAMERA_ADD
         * scene log for a valid data holder, then the multi-window fisheye adjustment. Next the
         * displaced presenter is released and, if it was selected, the selection is cleared. Last
         * come the store and either selection or an explicit unselected flag.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> putPlayItem(presenter: BasePlayerOperationPresenter<IP>, index: Int, itemPresenter: IP, selectStatus: Boolean, point: JoinPoint): Unit {
            val playerDataHolder = itemPresenter.playerDataHolder
            if (playerDataHolder.isValid()) {
                // Holders whose isValid is false add no CAMERA_ADD entry; the cameraKey goes in as
                // the entry's extra.
                OblatixSceneLog.with(presenter.operationView.activity).sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.CAMERA_ADD)
                        .extra(playerDataHolder.cameraKey)
                        .operationStatus(SceneOperate.COMMAND)
                        .build())
            }
            val lastMode = playerDataHolder.lastFecCorrectMode
            // With one play window nothing changes here. With more than one, the stored correction
            // mode is rewritten: -1 or 0 becomes 2, 8 becomes 3, 9 becomes -2, and any other value
            // is kept. The place mode is always the stored lastFecPlaceMode, and initFecMode
            // applies the same table to every item. Example: four windows and lastFecCorrectMode 8
            // give updateFecMode(lastFecPlaceMode, 3).
            if (playerDataHolder.supportFishEyeMode() == true && presenter.operationDataHolder.getPlayWindowCount() > 1) {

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
            
            // The displaced presenter is released before the new one takes the slot. When the slot
            // was empty, get returns null and nothing is released.
            val oldItemPresenter = presenter.itemPresenterArray.get(index)
            oldItemPresenter?.release()
            
            // Clearing the field here matters for the setSelectPlayItem call below. With the field
            // null, setSelectPlayItem_aroundBody20 does not return early and does not call
            // setSoundStatus on the presenter just released. If the slot was empty and nothing was
            // selected, null === null holds and the field is simply set to null again.
            if (oldItemPresenter === presenter.currentItemPresenter) {
                presenter.currentItemPresenter = null
            }
            
            // put overwrites the key in place, so the array does not grow when a slot is refilled.
            presenter.itemPresenterArray.put(index, itemPresenter)
            
            // A selected item goes through setSelectPlayItem, which passes runIfValid, moves
            // selection, sound and status to it, and rewrites every item's select flag. When
            // unselected, only this item's flag is cleared; the current selection and the other
            // items are left as they are.
            if (selectStatus) {
                presenter.setSelectPlayItem(itemPresenter)
            } else {
                playerDataHolder.setSelectStatus(false)
            }
        }

        /**
         * Validity guard around putPlayItem, with the same skip, run and log steps as the other
         * addPlayItem guards.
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

        /**
         * Always uses slot 0 and marks the item selected. Whatever slot 0 held is released, and
         * the new item becomes the current one.
         */
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> addFirstPlayItem(presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, point: JoinPoint): Unit {
            presenter.addPlayItem(0, itemPresenter, true)
        }
    

        // Around advice for addPlayItem(itemPresenter): skips the call when the presenter is not valid,
        // otherwise runs it and logs the time taken and the arguments.
        @JvmStatic
        fun `addPlayItem_aroundBody7$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerOperationContract.OperationPresenter<*>) {
                val operationPresenter =
                    proceedingJoinPoint.target as PlayerOperationContract.OperationPresenter<*>
                if (!operationPresenter.isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor",
                        "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            // The presenter arrives star-projected; the unchecked cast lets it reach
            // addFirstPlayItem's IP parameter. Generics are erased, so the cast succeeds for any
            // item presenter.
            @Suppress("UNCHECKED_CAST")
            addFirstPlayItem(presenter as BasePlayerOperationPresenter<PlayerItemContract.ItemPresenter>, itemPresenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val loginfo = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                // Unlike the other log loops, the argument object itself is appended and
                // StringBuilder calls its toString; a null becomes "null" through the elvis.
                loginfo.append(i).append(": ").append(proceedingJoinPoint.args[i] ?: "null")
                    .append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${endTime - startTime}   and parameters are $loginfo"
            )
        }

        /**
         * Builds a presenter for slot 0 through the factory and hands it to
         * addPlayItem(itemPresenter). That public method runs its own guard, then
         * addFirstPlayItem, then the three-argument addPlayItem with its runIfValid, and finally
         * putPlayItem. A call to addPlayItem(deviceSerial, channelNo) therefore passes three
         * validity checks before the item is stored and selected.
         */
        @JvmStatic
        fun <T : PlayerItemContract.ItemPresenter> addPlayItem_aroundBody8(
            presenter: BasePlayerOperationPresenter<T>,
            deviceSerial: String?,
            channelNo: Int,
            point: JoinPoint
        ) {
            presenter.addPlayItem(presenter.initItemPlayerPresenter(0, deviceSerial, channelNo))
        }

        // Around advice for addPlayItem(deviceSerial, channelNo): skips the call when the presenter is not valid,
        // otherwise runs it and logs the time taken and the arguments.
        @JvmStatic
        fun <T : PlayerItemContract.ItemPresenter> `addPlayItem_aroundBody9$advice`(
            presenter: BasePlayerOperationPresenter<T>,
            deviceSerial: String?,
            channelNo: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same validity guard as for addPlayItem(itemPresenter). The target is the presenter
            // that built the JoinPoint in addPlayItem(deviceSerial, channelNo).
            val startTime = System.currentTimeMillis()
            if (proceedingJoinPoint.target is PlayerOperationContract.OperationPresenter<*>) {
                val operationPresenter =
                    proceedingJoinPoint.target as PlayerOperationContract.OperationPresenter<*>
                if (!operationPresenter.isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor",
                        "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            addPlayItem_aroundBody8(presenter, deviceSerial, channelNo, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val loginfo = StringBuilder()
            for (i in proceedingJoinPoint.args.indices) {
                loginfo.append(i).append(": ").append(proceedingJoinPoint.args[i] ?: "null")
                    .append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${endTime - startTime}   and parameters are $loginfo"
            )
        }
    

        /**
         * 创建方法执行切点的静态信息
         */
        @JvmStatic
        fun `ajc$preClinit`() {
            // Creates one Factory for this file and class, then one METHOD_EXECUTION static part
            // per guarded method. Each method signature lists the modifiers string, method name,
            // declaring class, colon-separated parameter types and names, an empty exception list
            // and the return type. signature.toShortString() in the log lines is read from these
            // strings, so renaming a method without updating its part leaves the logs naming the
            // old method.
            val factory = Factory("BasePlayerOperationPresenter.kt", BasePlayerOperationPresenter::class.java)
            `ajc$tjp_0` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "init",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 125)
            `ajc$tjp_1` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "quitPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 128)
            // Both setSelectPlayItem overloads have their own part: tjp_10 for the item-presenter
            // form and tjp_11 for the index form. Each instance method uses its own part when
            // building the JoinPoint.
            `ajc$tjp_10` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setSelectPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 268)
            `ajc$tjp_11` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setSelectPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 292)
            `ajc$tjp_12` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "removePlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 299)
            `ajc$tjp_13` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "removeAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 313)
            `ajc$tjp_14` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "swapPosition",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:int:int", "origin:to:pageSize", "", "void"), 325)
            `ajc$tjp_15` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 342)
            `ajc$tjp_16` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_17` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_18` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:java.lang.String", "index:password", "", "void"), 359)
            `ajc$tjp_19` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 365)
            // Five addPlayItem overloads each get a part: tjp_2 (index, itemPresenter, selected),
            // tjp_3 (itemPresenter), tjp_4 (deviceSerial, channelNo), tjp_5 (index, deviceSerial,
            // channelNo, selected) and tjp_6 (position, select, play). Their short signatures read
            // the same in the log, so only the printed parameters tell the overloads apart.
            `ajc$tjp_2` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean",
                "index:itemPresenter:selected", "", "void"), 0)
            `ajc$tjp_20` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "java.lang.String",
                "password", "", "void"), 370)
            `ajc$tjp_21` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.lang.String:boolean", "password:activeByUser", "", "void"), 376)
            `ajc$tjp_22` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "decryptToPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "java.lang.String",
                "password", "", "void"), 381)
            `ajc$tjp_23` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 386)
            `ajc$tjp_24` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 392)
            `ajc$tjp_25` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:boolean", "ignorePause:activeByUser", "", "void"), 396)
            `ajc$tjp_26` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startAllPlayByLifeCycle",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 405)
            `ajc$tjp_27` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 419)
            `ajc$tjp_28` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllPlayByLifeCycle",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 426)
            `ajc$tjp_29` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayerData",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:boolean", "isLocal:sync", "", "void"), 442)
            `ajc$tjp_3` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_30` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeScreen",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int",
                "screenOrientation", "", "void"), 449)
            `ajc$tjp_31` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevel",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int",
                "videoLevel", "", "void"), 462)
            `ajc$tjp_32` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeSoundStatus",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "open", "",
                "void"), 476)
            `ajc$tjp_33` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 482)
            `ajc$tjp_34` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 488)
            `ajc$tjp_35` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVoiceTalkMicrophone",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "open", "",
                "void"), 494)
            `ajc$tjp_36` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkTransportMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "out", "",
                "void"), 503)
            `ajc$tjp_37` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "duplex", "",
                "void"), 508)
            `ajc$tjp_38` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPtzDrag",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "command", "",
                "void"), 514)
            `ajc$tjp_39` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPtzDrag",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 529)
            `ajc$tjp_4` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.lang.String:int", "deviceSerial:channelNo", "", "void"), 204)
            `ajc$tjp_40` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPtzZoom",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "float", "scale", "",
                "void"), 542)
            `ajc$tjp_41` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPtzZoom",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 559)
            `ajc$tjp_42` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "scale",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "float:android.graphics.RectF:android.graphics.RectF",
                "scale:oRect:curRect", "", "void"), 0)
            `ajc$tjp_43` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "scale",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:float:android.graphics.RectF:android.graphics.RectF",
                "regionNum:scale:oRect:curRect", "", "void"), 0)
            `ajc$tjp_44` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "initFecMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 586)
            `ajc$tjp_45` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayViewRatio",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 613)
            `ajc$tjp_46` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "resetAutoChangeOrientation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 618)
            `ajc$tjp_47` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeFecMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:int", "placeMode:correctMode", "", "void"), 624)
            `ajc$tjp_48` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "microscopeOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:int:int", "recover:coordinateX:coordinateY", "", "void"), 639)
            `ajc$tjp_49` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startSmsDecrypt",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 644)
            `ajc$tjp_5` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:java.lang.String:int:boolean",
                "index:deviceSerial:channelNo:selected", "", "void"), 209)
            `ajc$tjp_50` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startStorageFormat",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 651)
            `ajc$tjp_51` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startUpdateFlow",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 661)
            `ajc$tjp_52` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 692)
            `ajc$tjp_53` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performSound",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 703)
            `ajc$tjp_54` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPrivacy",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 711)
            `ajc$tjp_55` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performSoundLocalization",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 720)
            `ajc$tjp_56` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPtzCruise",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 728)
            `ajc$tjp_57` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performCapture",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 736)
            `ajc$tjp_58` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performRecord",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 741)
            `ajc$tjp_59` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 767)
            `ajc$tjp_6` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:boolean:boolean", "position:select:play", "", "void"), 214)
            `ajc$tjp_60` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performFishEye",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 789)
            `ajc$tjp_61` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performMessage",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 806)
            `ajc$tjp_62` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPassenger",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 811)
            `ajc$tjp_63` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performAlarm",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 815)
            `ajc$tjp_64` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPtz",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 840)
            `ajc$tjp_65` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performTvEntryPlayback",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 859)
            `ajc$tjp_66` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performVideoLevel",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 862)
            `ajc$tjp_67` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performMicroscope",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 875)
            `ajc$tjp_68` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performLight",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 889)
            `ajc$tjp_69` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "openImageManagePage",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 897)
            `ajc$tjp_7` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.util.List:int", "positionList:selectPosition", "", "void"), 0)
            `ajc$tjp_70` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "closeSoundLocalizationForTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 902)
            `ajc$tjp_71` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.PlayStatus:int",
                "itemPresenter:playStatus:errorCode", "", "void"), 0)
            `ajc$tjp_72` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "operationStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationType",
                "itemPresenter:operationType", "", "void"), 0)
            `ajc$tjp_73` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playDeviceEncrypt",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_74` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "talkStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int",
                "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_75` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "recordStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int",
                "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_76` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onCaptureFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_77` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevelStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_78` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevelFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_79` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "deviceCommandStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int",
                "itemPresenter:operationType", "", "void"), 0)
            `ajc$tjp_8` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "pageIndexChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 252)
            `ajc$tjp_80` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "deviceCommandFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int:boolean:boolean:int",
                "itemPresenter:operationType:success:status:errorCode", "", "void"), 0)
            `ajc$tjp_81` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onPtzFailed",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int:int",
                "itemPresenter:command:errorCode", "", "void"), 0)
            `ajc$tjp_82` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setMicroscopeFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_83` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setAlarmFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:java.lang.String",
                "itemPresenter:success:errorMessage", "", "void"), 0)
            `ajc$tjp_84` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "storageNeedFormat",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_85` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onInfraredCovered",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_86` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onShareCheckPermissionFail",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_87` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "itemRequestForSelected",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_88` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "itemDataUpdated",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean",
                "itemPresenter:success", "", "void"), 0)
            `ajc$tjp_89` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkModeFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_9` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playViewCountChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 260)
            `ajc$tjp_90` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setDeviceRoiFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_91` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playLimitCountDown",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int",
                "itemPresenter:countDown", "", "void"), 0)
            `ajc$tjp_92` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "traceEnable",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean", "enable", "", "void"), 1333)
            `ajc$tjp_93` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "remoteQuietStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_94` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "remoteQuietFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_95` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1019", "access\$setCurrentItemPresenter\$p",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter:com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter",
                "\$this:<set-?>", "", "void"), 55)
        }
    

        /**
         * Guard around the public deviceCommandFinished. It needs canOperate, and when args[0] is
         * an item presenter it must be the current one; otherwise it logs and returns. The
         * arguments are passed by position, so op, checkState, receiveState and movSpeed arrive as
         * commandType, success, isOpen and errorCode.
         */
        @JvmStatic
        fun `deviceCommandFinished_aroundBody161$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            op: Int,
            checkState: Boolean,
            receiveState: Boolean,
            movSpeed: Int,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.canOperate()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }

            // The args are the JoinPoint's arguments in declaration order, and for these callbacks
            // args[0] is the reporting item presenter. A result from a window that is not selected
            // stops here. A null or empty array, or a first argument of another type, skips this
            // check.
            val parameters: Array<Any?>? = linkClosureAndJoinPoint.getArgs()
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.currentPresenter
            ) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }

            presenter.deviceCommandFinished(
                itemPresenter,
                op,
                checkState,
                receiveState,
                movSpeed)

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Shows the waiting dialog that deviceCommandFinished dismisses later. For op 7 the text
         * follows the current state: with privacy off it reads as the lens closing, with privacy
         * on as opening, the direction that performPrivacy's !isOnPrivacy toggle requests. Any
         * other op gets the view's default waiting text.
         */
        @JvmStatic
        fun deviceCommandStart_aroundBody158(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            op: Int,
            joinPoint: JoinPoint?
        ) {
            // op 7 switches the camera lens privacy state
            if (op == 7) {
                val dataHolder = itemPresenter.playerDataHolder
                val operationView = presenter.operationView
                operationView.showWaitingDialog(
                    operationView.activity.getString(
                        if (!dataHolder.isOnPrivacy) R.string.play_component_camera_lens_closing
                        else R.string.play_component_camera_lens_opening
                    )
                )
            } else {
                presenter.operationView.showWaitingDialog()
            }
        }

        /**
         * Guard around deviceCommandStart_aroundBody158. The public deviceCommandStart builds the
         * JoinPoint with args (itemPresenter, boxed op). A command started from a window other
         * than the selected one therefore shows no waiting dialog, and neither does a presenter
         * without a valid current item.
         */
        @JvmStatic
        fun `deviceCommandStart_aroundBody159$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            op: Int,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.canOperate()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }

            val parameters: Array<Any?>? = linkClosureAndJoinPoint.getArgs()
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null
                && parameters.size > 0
                && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.currentPresenter
            ) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }

            deviceCommandStart_aroundBody158(
                presenter,
                itemPresenter,
                op,
                linkClosureAndJoinPoint
            )

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Reapplies fisheye correction to every item and sets the layout's fisheye mode from the
         * selected one. In multi-window play, a fisheye item's stored correction of -1, 0, 8 or 9
         * is replaced and saved through updateFecMode; other values, and all values in
         * single-window play, keep the stored mode. The selected item's mode, replaced or not,
         * goes to changeLayoutFecMode. A selected item without fisheye support gets -2.
         */
        @JvmStatic
        fun initFecMode_aroundBody88(
            presenter: BasePlayerOperationPresenter<*>,
            joinPoint: JoinPoint?
        ) {
            // More than one play window; the flag is read once, before the loop, and applies to
            // every item.
            val multiPlayFlag = presenter.operationDataHolder.getPlayWindowCount() > 1

            for (itemPresenter in presenter.allPresenters) {
                val playerDataHolder = itemPresenter.playerDataHolder
                if (playerDataHolder.supportFishEyeMode()) {
                    var fecMode = playerDataHolder.lastFecCorrectMode
                    // with several play windows these modes are replaced before they are restored
                    if (multiPlayFlag && (fecMode == 8 || fecMode == 9 || fecMode == 0 || fecMode == -1)
                    ) {
                        // Only -1, 0, 8 and 9 get here, so else stands for 8. Example: two windows
                        // and a stored 9 give updateFecMode(lastFecPlaceMode, -2), and the layout
                        // also gets -2 if that item is selected. With one window, the stored 9
                        // passes straight to the layout.
                        when (fecMode) {
                            -1, 0 -> fecMode = 2
                            9 -> fecMode = -2
                            else -> fecMode = 3
                        }
                        playerDataHolder.updateFecMode(
                            playerDataHolder.lastFecPlaceMode,
                            fecMode
                        )
                    }

                    if (itemPresenter === presenter.currentItemPresenter) {
                        presenter.operationView.changeLayoutFecMode(fecMode)
                    }
                } else if (itemPresenter === presenter.currentItemPresenter) {
                    presenter.operationView.changeLayoutFecMode(-2)
                }
            }
        }

        /**
         * Guard around initFecMode_aroundBody88. The public initFecMode builds a JoinPoint without
         * arguments, so only canOperate decides. With no valid selected item, nothing is
         * reapplied, not even to the other windows.
         */
        @JvmStatic
        fun `initFecMode_aroundBody89$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.canOperate()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }

            val parameters: Array<Any?>? = linkClosureAndJoinPoint.getArgs()
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.currentPresenter
            ) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }

            initFecMode_aroundBody88(presenter, linkClosureAndJoinPoint)

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Validity guard around init_aroundBody0, whose base body is empty. In this class, init
         * therefore only produces the log line; a subclass that overrides init replaces the whole
         * path.
         */
        @JvmStatic
        fun `init_aroundBody1$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation valid "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }

            init_aroundBody0(presenter, linkClosureAndJoinPoint)

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * The public itemDataUpdated passes its success flag in as isCurrent. A failed update of
         * the selected item therefore still refreshes the operation bar from its list.
         */
        @JvmStatic
        fun itemDataUpdated_aroundBody176(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            isCurrent: Boolean,
            joinPoint: JoinPoint?
        ) {
            val itemDataHolder = itemPresenter.playerDataHolder
            // Refreshes the operation bar from this item's operation list only when it is the
            // selected item; isCurrent is not consulted.
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.updateOperationStatus(itemDataHolder.operationInfoList)
            }
        }

        /**
         * Validity-only guard. Unlike the canOperate guards, it does not compare args[0] with the
         * selected item; the body makes that comparison itself.
         */
        @JvmStatic
        fun `itemDataUpdated_aroundBody177$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            isCurrent: Boolean,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation valid "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }

            itemDataUpdated_aroundBody176(presenter, itemPresenter, isCurrent, linkClosureAndJoinPoint)

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Validity guard around itemRequestForSelected_aroundBody174, which is empty here. An item
         * asking to be selected changes nothing in this class beyond the log line.
         */
        @JvmStatic
        fun `itemRequestForSelected_aroundBody175$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation valid "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }

            itemRequestForSelected_aroundBody174(presenter, itemPresenter, linkClosureAndJoinPoint)

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Forwards a microscope setting to the selected item: isSetting true sends 1 and false
         * sends 2, followed by mode and value unchanged. The public microscopeOperation passes
         * recover, coordinateX and coordinateY in those positions. With no selected item nothing
         * is sent.
         */
        @JvmStatic
        fun microscopeOperation_aroundBody96(
            presenter: BasePlayerOperationPresenter<*>,
            isSetting: Boolean,
            mode: Int,
            value: Int,
            joinPoint: JoinPoint?
        ) {
            presenter.currentItemPresenter?.configMicroscope(
                if (isSetting) 1 else 2,
                mode,
                value
            )
        }

        /**
         * The first argument is a Boolean here, so the current-item comparison never applies and
         * canOperate alone decides.
         */
        @JvmStatic
        fun `microscopeOperation_aroundBody97$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            isSetting: Boolean,
            mode: Int,
            value: Int,
            joinPoint: JoinPoint?,
            interceptor: PlayInterceptor?,
            linkClosureAndJoinPoint: ProceedingJoinPoint
        ) {
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.canOperate()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }

            val parameters: Array<Any?>? = linkClosureAndJoinPoint.getArgs()
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.currentPresenter
            ) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }

            microscopeOperation_aroundBody96(
                presenter,
                isSetting,
                mode,
                value,
                linkClosureAndJoinPoint
            )

            val endTimeMillis: Long = System.currentTimeMillis()

            val sb = StringBuilder()
            for (i in linkClosureAndJoinPoint.getArgs().indices) {
                sb.append(i).append(": ").append(
                    if (null == linkClosureAndJoinPoint.getArgs()[i]) "null"
                    else linkClosureAndJoinPoint.getArgs()[i].toString()
                ).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate " + "signature: "
                        + linkClosureAndJoinPoint.getSignature().toShortString() + "   costTime: "
                        + (endTimeMillis - beginTimeMillis) + "   and parameters are " + sb.toString()
            )
        }

        /**
         * Handles a finished capture from the selected item only. On failure, one of two toasts is
         * chosen by the error code. On success, the capture sound plays, and a non-empty capture
         * path is routed through subscribeAsync so the operation bar is refreshed on the main
         * thread afterwards. An empty or null path means no refresh.
         */
        @JvmStatic
        fun onCaptureFinished_aroundBody152(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            joinPoint: JoinPoint?
        ) {
            if (presenter.currentItemPresenter !== itemPresenter) {
                return
            }
            if (!success) {
                // 400037: capture is not supported during voice talk
                presenter.operationView.showToast(
                    if (errorCode == 400037) R.string.play_component_voice_talk_not_support_capture else R.string.play_component_capture_fail)
            } else {
                AudioPlayUtil.getInstance(LocalInfo.getInstance().application)
                    .playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
                // The path is read from the item's CAPTURE operation info after the capture has
                // finished.
                val capturePath: String? = itemPresenter.playerDataHolder.getOperationInfo(
                    OperationType.CAPTURE
                ).capturePath

                if (!TextUtils.isEmpty(capturePath)) {
                    // The observable only re-emits the path; orEmpty satisfies the non-null String
                    // type after the isEmpty test. defer delays building it until subscription,
                    // which subscribeAsync places on the io scheduler.
                    val observable: Observable<String> =
                        Observable.defer(Callable { Observable.just(capturePath.orEmpty()) })
                    presenter.subscribeAsync(
                        observable,
                        { presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList) }
                    )
                }
            }
        }
    

        /**
         * Flips sound for the selected item. With isOpenSound true it asks
         * changeSoundStatus(false), which mutes the item and updates the sound icon, and the
         * reverse when false. With no selected item nothing happens.
         */
        @JvmStatic
        fun performSound(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            presenter.currentItemPresenter?.playerDataHolder?.let {
                presenter.changeSoundStatus(!it.isOpenSound)
            }
        }

        // Runs performSound only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun performSoundAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            performSound(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        /**
         * Toggles talk for the selected item after two gates. When playDataInfo is marked high
         * risk, the operational-fail toast shows whether talk is running or not. If talk is not
         * given priority over PTZ and sound localization is on, a talk that is not running opens
         * the sound-localization dialog instead of starting. Past both gates, a running talk is
         * stopped and anything else starts.
         */
        @JvmStatic
        fun performTalk(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            if (dataHolder.playDataInfo?.isHighRisk == true) {
                presenter.operationView.showToast(R.string.play_component_operational_fail)
                return
            }
            // The OPERATING test lets a running talk skip this gate so it can still be stopped.
            // Example: isTalkPriorToPtz false and isOnSoundLocate true with talk stopped show the
            // dialog; the same flags with talk OPERATING fall through to stopOperation(TALK).
            if (!dataHolder.isTalkPriorToPtz && dataHolder.isOnSoundLocate
                && dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING) {
                presenter.operationView.showTalkOnSoundLocalizationDialog()
                return
            }
            if (dataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                presenter.stopOperation(OperationType.TALK)
            } else {
                presenter.startOperation(OperationType.TALK)
            }
        }

        // Runs performTalk only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun performTalkAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            performTalk(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        // Runs performTvEntryPlayback only if the presenter is valid, then logs the cost.
        @JvmStatic
        fun performTvEntryPlaybackAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
                return
            }
            // performTvEntryPlayback_aroundBody130 is empty in this class, so the call ends in the
            // log line.
            performTvEntryPlayback_aroundBody130(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        /**
         * Toggles the video-level choice: while VIDEO_LEVEL is operating it is stopped, otherwise
         * started. Both go through the canOperate-guarded start and stop methods. With no selected
         * item nothing happens.
         */
        @JvmStatic
        fun performVideoLevel(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            if (dataHolder.getOperationInfo(OperationType.VIDEO_LEVEL).operationStatus == OperationStatus.OPERATING) {
                presenter.stopOperation(OperationType.VIDEO_LEVEL)
            } else {
                presenter.startOperation(OperationType.VIDEO_LEVEL)
            }
        }

        // Runs performVideoLevel only if the presenter is valid, then logs the cost.
        @JvmStatic
        fun performVideoLevelAdvice(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
                return
            }
            performVideoLevel(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        /**
         * Handles an encrypted-device report from the selected item. The decrypt dialog, prefilled
         * with serial, channel and the stored password, appears only when the user started this
         * play. Play started any other way shows nothing apart from the operation-bar refresh that
         * follows in both cases. Reports from other windows are ignored.
         */
        @JvmStatic
        fun playDeviceEncrypt(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, joinPoint: JoinPoint) {
            if (itemPresenter === presenter.currentItemPresenter) {
                if (itemPresenter.playerDataHolder.isPlayActiveByUser) {
                    presenter.operationView.showDecryptDialog(itemPresenter.playerDataHolder.deviceSerial, itemPresenter.playerDataHolder.channelNo, itemPresenter.playerDataHolder.encryptPassword)
                }
                presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            }
        }

        // Runs playDeviceEncrypt only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun playDeviceEncryptAdvice(presenter: BasePlayerOperationPresenter<*>, dataHolder: PlayerItemContract.ItemPresenter, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            playDeviceEncrypt(presenter, dataHolder, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        // Runs playLimitCountDown only if the presenter can operate and the call belongs to the current item, then logs the cost.
        @JvmStatic
        fun playLimitCountDownAdvice(presenter: BasePlayerOperationPresenter<*>, dataHolder: PlayerItemContract.ItemPresenter, time: Int, joinPoint: JoinPoint, interceptor: PlayInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                return
            }
            playLimitCountDown_aroundBody182(presenter, dataHolder, time, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            val params = StringBuilder().apply {
                for (i in proceedingJoinPoint.args.indices) {
                    append(i)
                    append(": ")
                    append(proceedingJoinPoint.args[i]?.toString() ?: "null")
                    append("     ")
                }
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${end - start}   and parameters are $params")
        }

        /**
         * Reacts to one item's play status. It runs for every window, but view updates happen only
         * for the selected one. Every status except INIT and START reports the play window count
         * and the number of presenters to the item's player manager; for example, four windows
         * holding three presenters give setPlayModeAndWindow(4, 3). FAIL calls
         * updateBatteryOperation(null, false). STOP, FAIL and PAUSE stop any of PTZ, RECORD,
         * MICROSCOPE, ENLARGE and FISH_EYE that is operating, and PLAY reapplies the stored
         * fisheye mode.
         */
        @JvmStatic
        fun playStatusChanged(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int, joinPoint: JoinPoint) {
            if (playStatus !== PlayStatus.STATUS_INIT && playStatus !== PlayStatus.STATUS_START) {
                itemPresenter.realPlayerManager.setPlayModeAndWindow(presenter.operationDataHolder.getPlayWindowCount(), presenter.allPresenters.size)
            }
            if (playStatus === PlayStatus.STATUS_FAIL) {
                itemPresenter.updateBatteryOperation(null, false)
            }
            // The selected item's play status and operation list are sent before the operations
            // below are stopped, so that list is read before those stops run.
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.updatePlayStatus(playStatus)
                presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            }

            // The stops go straight to the item, not through this presenter's canOperate-guarded
            // stopOperation. Windows that are not selected therefore have their operations stopped
            // too.
            if (playStatus === PlayStatus.STATUS_STOP || playStatus === PlayStatus.STATUS_FAIL || playStatus === PlayStatus.STATUS_PAUSE) {
                val playerDataHolder = itemPresenter.playerDataHolder
                if (playerDataHolder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.PTZ)
                }
                if (playerDataHolder.getOperationInfo(OperationType.RECORD).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.RECORD)
                }
                if (playerDataHolder.getOperationInfo(OperationType.MICROSCOPE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.MICROSCOPE)
                }
                if (playerDataHolder.getOperationInfo(OperationType.ENLARGE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.ENLARGE)
                }
                if (playerDataHolder.getOperationInfo(OperationType.FISH_EYE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.FISH_EYE)
                }
            }
            if (playStatus === PlayStatus.STATUS_PLAY) {
                val playerDataHolder = itemPresenter.playerDataHolder
//                播放成功操作
                if (playerDataHolder.supportFishEyeMode()) {
                    // Playing again restores the stored place and correction modes on the item.
                    // Only the selected item's FISH_EYE status is pushed to the view.
                    itemPresenter.setFecMode(playerDataHolder.lastFecPlaceMode, playerDataHolder.lastFecCorrectMode)
                    if (presenter.currentItemPresenter === itemPresenter) {
                        presenter.operationView.updateOperationStatus(playerDataHolder.getOperationInfo(OperationType.FISH_EYE))
                    }
                }
            }
        }

    

        /**
         * Validity guard around resetAutoChangeOrientation_aroundBody92, with no current-item
         * check. The body still does nothing without a selected item that has a play view ratio.
         */
        @JvmStatic
        fun `resetAutoChangeOrientation_aroundBody93$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).isValid().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                return
            }
            resetAutoChangeOrientation_aroundBody92(
                presenter,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Applies a zoom region to the selected item only while it is playing. In any other status
         * the scale is dropped, not queued.
         */
        @JvmStatic
        fun scale_aroundBody84(
            presenter: BasePlayerOperationPresenter<*>,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            joinPoint: JoinPoint
        ) {
            if (presenter.currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
                presenter.currentItemPresenter?.setScaleRegion(scale, oRect, curRect)
            }
        }

        /**
         * The args start with a Float, so the current-item comparison never matches and only
         * canOperate decides.
         */
        @JvmStatic
        fun `scale_aroundBody85$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            scale_aroundBody84(
                presenter,
                scale,
                oRect,
                curRect,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Region-numbered variant of scale_aroundBody84 with the same playing-only rule. The int
         * is forwarded as the first argument of setScaleRegion.
         */
        @JvmStatic
        fun scale_aroundBody86(
            presenter: BasePlayerOperationPresenter<*>,
            index: Int,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            joinPoint: JoinPoint
        ) {
            if (presenter.currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
                presenter.currentItemPresenter?.setScaleRegion(index, scale, oRect, curRect)
            }
        }

        /**
         * Same canOperate guard as the three-argument scale. Its first argument is the boxed
         * region number, so the item comparison does not apply.
         */
        @JvmStatic
        fun `scale_aroundBody87$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            index: Int,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            scale_aroundBody86(
                presenter,
                index,
                scale,
                oRect,
                curRect,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Handles an alarm result for the selected item. The waiting dialog is dismissed in every
         * case, and a failure shows its message only when one was given. Only a success refreshes
         * the ALARM status on the bar. Results from other windows change nothing.
         */
        @JvmStatic
        fun setAlarmFinished_aroundBody166(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            message: String?,
            joinPoint: JoinPoint
        ) {
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.dismissWaitingDialog()
                if (!success && message != null) {
                    presenter.operationView.showToast(message)
                }
                if (success) {
                    val alarm = itemPresenter.playerDataHolder.getOperationInfo(OperationType.ALARM)
                    presenter.operationView.updateOperationStatus(alarm)
                }
            }
        }

        /**
         * Guard with both checks. args[0] is the reporting item, so results from other windows are
         * dropped before the body.
         */
        @JvmStatic
        fun `setAlarmFinished_aroundBody167$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            message: String?,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setAlarmFinished_aroundBody166(
                presenter,
                itemPresenter,
                success,
                message,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Guard around setDeviceRoiFinished_aroundBody180, which is empty in this class; only the
         * checks and the log line run.
         */
        @JvmStatic
        fun `setDeviceRoiFinished_aroundBody181$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setDeviceRoiFinished_aroundBody180(
                presenter,
                itemPresenter,
                success,
                errorCode,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Only a failure of the selected item is shown, with CommonUtils.getErrorTip combining the
         * microscope-fail text and errorCode. A success shows nothing.
         */
        @JvmStatic
        fun setMicroscopeFinished_aroundBody164(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            joinPoint: JoinPoint
        ) {
            if (itemPresenter === presenter.currentItemPresenter) {
                if (!success) {
                    val errorTip = CommonUtils.getErrorTip(presenter.operationView.activity, R.string.play_component_microscope_op_fail, errorCode)
                    presenter.operationView.showToast(errorTip)
                }
            }
        }

        @JvmStatic
        fun `setMicroscopeFinished_aroundBody165$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            unused: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.getTarget()
            if (target is PlayerOperationContract.OperationPresenter<*> && (target as PlayerOperationContract.OperationPresenter<*>).canOperate().not()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val params = joinPoint.getArgs()
            if (target is PlayerOperationContract.OperationPresenter<*> && params != null && params.isNotEmpty() && params.get(0) is PlayerItemContract.ItemPresenter && params.get(0) !== (target as PlayerOperationContract.OperationPresenter<*>).currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            setMicroscopeFinished_aroundBody164(
                presenter,
                itemPresenter,
                success,
                errorCode,
                joinPoint
            )
            val costTime = System.currentTimeMillis() - start
            val parameterString = StringBuilder()
            for (i in joinPoint.getArgs().indices) {
                parameterString.append(i).append(": ").append(if (joinPoint.getArgs()[i] != null) joinPoint.getArgs()[i].toString() else "null").append("     ")
            }
            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + joinPoint.getSignature().toShortString() + "   costTime: " + costTime + "   and parameters are " + parameterString.toString())
        }

        /**
         * Moves selection to currentItemPresenter, the newly chosen item, which may be null.
         * Choosing the item that is already current returns before any logging or sound change.
         * Otherwise it reports the new device to PageDeviceInfoManager and the scene log, mutes
         * the old selection and stores the new one. It then copies the new item's sound, play and
         * operation state onto the view and sets each item's select flag to whether it is the new
         * current one.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun setSelectPlayItem_aroundBody20(
            presenter: BasePlayerOperationPresenter<*>,
            currentItemPresenter: PlayerItemContract.ItemPresenter?,
            joinPoint: JoinPoint
        ) {
            if (presenter.currentItemPresenter === currentItemPresenter) {
                return
            }
            val cameraKey = currentItemPresenter?.playerDataHolder?.cameraKey
            val deviceSerial = currentItemPresenter?.playerDataHolder?.deviceSerial
            val deviceType = currentItemPresenter?.playerDataHolder?.deviceType
            // Serial and type are null when the selection is cleared, and they are passed on as
            // null.
            PageDeviceInfoManager.getInstance().updatePageDeviceInfo(presenter.operationView.activity, deviceSerial, deviceType)
            OblatixSceneLog.with(presenter.operationView.activity).sceneLog(SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.ITEM_CHECK).extra(currentItemPresenter?.playerDataHolder?.cameraKey).operationStatus(SceneOperate.COMMAND).build())
            // The old item is muted before the field changes; after the assignment this call would
            // reach the new item instead.
            presenter.currentItemPresenter?.setSoundStatus(false, false)
            (presenter as BasePlayerOperationPresenter<PlayerItemContract.ItemPresenter>).currentItemPresenter = currentItemPresenter
            // changeSoundStatus runs after the assignment, so setSoundStatus(open, true) lands on
            // the new item and the sound icon shows its isOpenSound.
            currentItemPresenter?.let {
                presenter.changeSoundStatus(it.playerDataHolder.isOpenSound)
                presenter.operationView.updatePlayStatus(it.playerDataHolder.playStatus)
                presenter.operationView.updateOperationStatus(it.playerDataHolder.operationInfoList)
            }
            // With a null selection, every item's flag becomes false.
            for (itemPresenterTemp in presenter.allPresenters) {
                itemPresenterTemp.playerDataHolder.setSelectStatus(itemPresenterTemp === presenter.currentItemPresenter)
            }
        }
    

        /**
         * Guard around setVideoLevel_aroundBody62 with canOperate and the current-item check.
         * args[0] is the boxed level, so only canOperate decides.
         */
        @JvmStatic
        fun `setVideoLevel_aroundBody63$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            level: Int,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            // compareReperatValue holds the elapsed milliseconds once the body has run; its start
            // value of 0 is never logged.
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            // Here currentPresenter holds the JoinPoint's target, which is this operation
            // presenter. The item comparison below uses that target's currentPresenter property.
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            // A callback from an item presenter that is no longer the current one is ignored
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            setVideoLevel_aroundBody62(`$this`, level, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Opens or closes the talk microphone on the selected item; with nothing selected, both
         * branches do nothing.
         */
        @JvmStatic
        fun setVoiceTalkMicrophone_aroundBody70(
            `$this`: BasePlayerOperationPresenter<*>,
            open: Boolean,
            `$pjp`: JoinPoint?,
        ) {
            if (open) {
                val currentPresenter = `$this`.currentItemPresenter
                currentPresenter?.openTalkMicrophone()
            } else {
                val currentPresenter = `$this`.currentItemPresenter
                currentPresenter?.closeTalkMicrophone()
            }
        }

        /**
         * canOperate guard. args[0] is the boxed flag, so the item comparison does not apply.
         */
        @JvmStatic
        fun `setVoiceTalkMicrophone_aroundBody71$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            open: Boolean,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            setVoiceTalkMicrophone_aroundBody70(`$this`, open, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Restarts playback that a lifecycle stop ended. Every item is first marked
         * LIFE_CYCLE_START. An item restarts when it is STOP and isStopByLifeCycle is set, which
         * stopAllPlayByLifeCycle does for items that were playing or starting. It also restarts
         * when it is FAIL and its pre-play check did not succeed. An item that was stopped without
         * the flag, or that failed after passing the pre-play check, stays as it is.
         */
        @JvmStatic
        fun startAllPlayByLifeCycle_aroundBody52(`$this`: BasePlayerOperationPresenter<*>, `$pjp`: JoinPoint?) {
            for (i in 0 until `$this`.itemPresenterArray.size()) {
                val itemPresenter = `$this`.itemPresenterArray.valueAt(i)
                val dataHolder = itemPresenter.playerDataHolder
                dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_START)
                if (dataHolder.playStatus == PlayStatus.STATUS_STOP
                    && dataHolder.isStopByLifeCycle
                ) {
                    itemPresenter.startPlay()
                }
                // The two statuses exclude each other, so each item gets at most one startPlay per
                // call.
                if (dataHolder.playStatus == PlayStatus.STATUS_FAIL
                    && !dataHolder.isPrePlayCheckSuccess
                ) {
                    itemPresenter.startPlay()
                }
            }
        }

        /**
         * Validity guard only, because lifecycle restarts do not depend on a selected item.
         */
        @JvmStatic
        fun `startAllPlayByLifeCycle_aroundBody53$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startAllPlayByLifeCycle_aroundBody52(`$this`, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Starts every window's playback with no password and forwards activeByUser. A paused item
         * is skipped unless force is true; the public startAllPlayItem passes ignorePause as
         * force. Example: items at 0 and 2 with item 2 paused: force false starts only item 0, and
         * force true starts both.
         */
        @JvmStatic
        fun startAllPlayItem_aroundBody50(
            `$this`: BasePlayerOperationPresenter<*>,
            force: Boolean,
            activeByUser: Boolean,
            `$pjp`: JoinPoint?,
        ) {
            for (i in 0 until `$this`.itemPresenterArray.size()) {
                val itemPresenter = `$this`.itemPresenterArray.valueAt(i)
                if (force || !itemPresenter.playerDataHolder.isPause()) {
                    itemPresenter.startPlay(null, activeByUser)
                }
            }
        }

        @JvmStatic
        fun `startAllPlayItem_aroundBody51$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            force: Boolean,
            activeByUser: Boolean,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startAllPlayItem_aroundBody50(`$this`, force, activeByUser, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Forwards to the selected item only; other windows never receive operations started from
         * the bar.
         */
        @JvmStatic
        fun startOperation_aroundBody34(`$this`: BasePlayerOperationPresenter<*>, operationType: OperationType, `$pjp`: JoinPoint?) {
            `$this`.currentItemPresenter?.startOperation(operationType)
        }

        /**
         * args[0] is the OperationType, so only canOperate decides, and canOperate already
         * requires a valid selected item.
         */
        @JvmStatic
        fun `startOperation_aroundBody35$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            operationType: OperationType,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startOperation_aroundBody34(`$this`, operationType, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Starts the item at the given window index with the password; an empty slot is skipped.
         */
        @JvmStatic
        fun startPlayItem_aroundBody36(`$this`: BasePlayerOperationPresenter<*>, index: Int, password: String?, `$pjp`: JoinPoint?) {
            `$this`.itemPresenterArray.get(index)?.startPlay(password)
        }

        /**
         * Only validity is checked here, so an indexed start works while no item is selected,
         * unlike startPlayItem() and startPlayItem(password).
         */
        @JvmStatic
        fun `startPlayItem_aroundBody37$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            index: Int,
            password: String?,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val operationPresenter = `$wovenJoinPoint`.getTarget()
            if (operationPresenter is OperationPresenter<*>) {
                if (!(operationPresenter as OperationPresenter<*>).isValid()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation valid " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter is not valid, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody36(`$this`, index, password, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation valid " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Calls the public one-argument startPlayItem with null, so the request passes that
         * method's canOperate guard as well before it reaches the selected item.
         */
        @JvmStatic
        fun startPlayItem_aroundBody38(`$this`: BasePlayerOperationPresenter<*>, `$pjp`: JoinPoint?) {
            `$this`.startPlayItem(null)
        }

        /**
         * canOperate guard for the no-argument overload; with no arguments there is nothing to
         * compare with the selected item.
         */
        @JvmStatic
        fun `startPlayItem_aroundBody39$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody38(`$this`, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }

        /**
         * Starts the selected item with the given password; with nothing selected, no play starts.
         */
        @JvmStatic
        fun startPlayItem_aroundBody40(`$this`: BasePlayerOperationPresenter<*>, password: String?, `$pjp`: JoinPoint?) {
            `$this`.currentItemPresenter?.startPlay(password)
        }

        @JvmStatic
        fun `startPlayItem_aroundBody41$advice`(
            `$this`: BasePlayerOperationPresenter<*>,
            password: String?,
            `$joinPoint`: JoinPoint?,
            interceptor: PlayInterceptor?,
            `$wovenJoinPoint`: ProceedingJoinPoint,
        ) {
            var compareReperatValue = 0L
            val startTime = System.currentTimeMillis()
            val currentPresenter = `$wovenJoinPoint`.getTarget()
            if (currentPresenter is OperationPresenter<*>) {
                if (!(currentPresenter as OperationPresenter<*>).canOperate()) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operationPresenter cannot operate, method will not execute,please check"
                    )
                    return
                }
            }
            val args = `$wovenJoinPoint`.getArgs()
            if (currentPresenter is OperationPresenter<*> && args != null && args.size > 0) {
                if (args[0] is PlayerItemContract.ItemPresenter
                    && args[0] !== (currentPresenter as OperationPresenter<*>).currentPresenter
                ) {
                    LogUtil.debugLog(
                        "PlayInterceptor", "check play operation can operate " + "signature: "
                                + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                                + "operation call back is not current, method will not execute,please check"
                    )
                    return
                }
            }
            startPlayItem_aroundBody40(`$this`, password, `$wovenJoinPoint`)
            val endTime = System.currentTimeMillis()
            compareReperatValue = endTime - startTime
            val parameterBuilder = StringBuilder()
            val parameterArr = `$wovenJoinPoint`.getArgs()
            var parameterArrLength = parameterArr.size
            var i = 0
            while (i < parameterArrLength) {
                val item = parameterArr[i]
                parameterBuilder.append(i).append(": ")
                parameterBuilder.append(item?.toString() ?: "null")
                    .append("     ")
                i++
            }
            LogUtil.debugLog(
                "PlayInterceptor", "check play operation can operate " + "signature: "
                        + `$wovenJoinPoint`.getSignature().toShortString() + "   "
                        + "costTime: " + compareReperatValue
                        + "   and parameters are " + parameterBuilder
            )
        }
    

        // Runs the call only if the presenter can operate and the first item argument is the current one,
        // then logs the cost time and the parameters.
        @JvmStatic
        fun `talkStatusChanged_aroundBody149$advice`(presenter: BasePlayerOperationPresenter<*>,
                                                     itemPresenter: PlayerItemContract.ItemPresenter,
                                                     status: OperationStatus, errorCode: Int, point: JoinPoint,
                                                     interceptor: PlayInterceptor,
                                                     proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter cannot operate, method will not execute,please check")
                return
            }

            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() &&
                    args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operation call back is not current, method will not execute,please check")
                return
            }

            // The public talkStatusChanged repeats the identity test itself, so it also ignores
            // other windows when called without this guard.
            presenter.talkStatusChanged(itemPresenter, status, errorCode)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val loggedArgs = proceedingJoinPoint.args
            for (index in 0 until loggedArgs.size) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                    "   costTime: " + (endTime - startTime) +
                    "   and parameters are " + builder.toString())
        }

        // Runs the call only while the presenter is valid, then logs the cost time and the parameters.
        @JvmStatic
        fun `traceEnable_aroundBody185$advice`(presenter: BasePlayerOperationPresenter<*>, enable: Boolean,
                                               point: JoinPoint, interceptor: PlayInterceptor,
                                               proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter is not valid, method will not execute,please check")
                return
            }

            // traceEnable_aroundBody184 is empty in this class, so only validity and the log line
            // take effect.
            traceEnable_aroundBody184(presenter, enable, proceedingJoinPoint)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            for (index in 0 until args.size) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                    "   costTime: " + (endTime - startTime) +
                    "   and parameters are " + builder.toString())
        }

        // Removes the items whose index is no longer listed, then adds every listed position.
        @JvmStatic
        fun updatePlayItem_aroundBody14(presenter: BasePlayerOperationPresenter<*>, positionList: List<Int>,
                                        selected: Int, point: JoinPoint) {
            // The set gives constant-time membership tests. Duplicates in positionList collapse
            // here, but they still cause repeated addPlayItem calls below, and the second call
            // finds the same camera and returns early.
            val positionSet = HashSet<Int>()
            for (position in positionList) {
                positionSet.add(position)
            }

            // allItemIndex is a fresh list, so removing slots inside this loop does not disturb
            // the iteration. Example: slots 0–3 filled, positionList [0, 1] and selected 1: slots
            // 2 and 3 are released and removed.
            for (index in presenter.allItemIndex) {
                if (!positionSet.contains(index)) {
                    presenter.removePlayItem(index)
                }
            }

            // Each listed window goes through addPlayItem(position, select, play) with play true.
            // A window that already shows its camera returns early in addCameraPlayItem and keeps
            // its presenter and selection state. Other windows get a new presenter that starts
            // playing and is selected when position equals selected.
            for (position in positionList) {
                presenter.addPlayItem(position, position == selected, true)
            }
        }

        @JvmStatic
        fun `updatePlayItem_aroundBody15$advice`(presenter: BasePlayerOperationPresenter<*>, positionList: List<Int>,
                                                 selected: Int, point: JoinPoint, interceptor: PlayInterceptor,
                                                 proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter is not valid, method will not execute,please check")
                return
            }

            updatePlayItem_aroundBody14(presenter, positionList, selected, proceedingJoinPoint)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            for (index in 0 until args.size) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                    "   costTime: " + (endTime - startTime) +
                    "   and parameters are " + builder.toString())
        }

        /**
         * Sends the selected item's play view ratio to the layout, with landscape meaning not
         * vertical. The first two entries of the ratio are passed as given.
         */
        @JvmStatic
        fun updatePlayViewRatio_aroundBody90(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
            presenter.currentItemPresenter?.playerDataHolder?.getPlayViewRatio()?.let {
                presenter.operationView.changeLayoutRatio(!presenter.operationDataHolder.vertical, it[0], it[1])
            }
        }

        /**
         * canOperate guard. There are no args, so the item comparison never applies.
         */
        @JvmStatic
        fun `updatePlayViewRatio_aroundBody91$advice`(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint,
                                                      interceptor: PlayInterceptor,
                                                      proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter cannot operate, method will not execute,please check")
                return
            }

            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() &&
                    args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operation call back is not current, method will not execute,please check")
                return
            }

            updatePlayViewRatio_aroundBody90(presenter, proceedingJoinPoint)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val loggedArgs = proceedingJoinPoint.args
            for (index in 0 until loggedArgs.size) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                    "   costTime: " + (endTime - startTime) +
                    "   and parameters are " + builder.toString())
        }

        /**
         * Asks every item to refresh its data. The public updatePlayerData passes isLocal as
         * refresh and sync as immediately.
         */
        @JvmStatic
        fun updatePlayerData_aroundBody58(presenter: BasePlayerOperationPresenter<*>, refresh: Boolean,
                                          immediately: Boolean, point: JoinPoint) {
            for (i in 0 until presenter.itemPresenterArray.size()) {
                presenter.itemPresenterArray.valueAt(i)?.updateData(refresh, immediately)
            }
        }

        /**
         * Validity only, so updates reach every window, selected or not.
         */
        @JvmStatic
        fun `updatePlayerData_aroundBody59$advice`(presenter: BasePlayerOperationPresenter<*>, refresh: Boolean,
                                                   immediately: Boolean, point: JoinPoint,
                                                   interceptor: PlayInterceptor,
                                                   proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter is not valid, method will not execute,please check")
                return
            }

            updatePlayerData_aroundBody58(presenter, refresh, immediately, proceedingJoinPoint)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            for (index in 0 until args.size) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }

            LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                    "   costTime: " + (endTime - startTime) +
                    "   and parameters are " + builder.toString())
        }
    

        // The following woven hook bodies do nothing in this base class.
        @JvmStatic
        fun init_aroundBody0(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        /**
         * Reached from itemRequestForSelected after its validity guard; the base path ends in the
         * log line.
         */
        @JvmStatic
        fun itemRequestForSelected_aroundBody174(presenter: BasePlayerOperationPresenter<*>,
                                                 itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        /**
         * Reached from onInfraredCovered after interceptPlayOperation, so only reports from the
         * selected item get this far.
         */
        @JvmStatic
        fun onInfraredCovered_aroundBody170(presenter: BasePlayerOperationPresenter<*>,
                                            itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        /**
         * Reached from onShareCheckPermissionFail after interceptPlayOperation drops reports from
         * other windows.
         */
        @JvmStatic
        fun onShareCheckPermissionFail_aroundBody172(presenter: BasePlayerOperationPresenter<*>,
                                                     itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        /**
         * Reached from performMessage once canOperate holds; nothing else happens in this class.
         */
        @JvmStatic
        fun performMessage_aroundBody122(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        /**
         * Reached from performPassenger once canOperate holds; nothing else happens in this class.
         */
        @JvmStatic
        fun performPassenger_aroundBody124(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        @JvmStatic
        fun performTvEntryPlayback_aroundBody130(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        /**
         * Reached from playLimitCountDown for the selected item only; the countdown value is
         * logged and not used here.
         */
        @JvmStatic
        fun playLimitCountDown_aroundBody182(presenter: BasePlayerOperationPresenter<*>,
                                             itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int, point: JoinPoint) {}

        /**
         * Reached from remoteQuietFinished after its validity guard; results from any window reach
         * it.
         */
        @JvmStatic
        fun remoteQuietFinished_aroundBody188(presenter: BasePlayerOperationPresenter<*>,
                                              itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean,
                                              errorCode: Int, point: JoinPoint) {}

        /**
         * Reached from remoteQuietStart after its validity guard; starts from any window reach it.
         */
        @JvmStatic
        fun remoteQuietStart_aroundBody186(presenter: BasePlayerOperationPresenter<*>,
                                           itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        /**
         * Reached from setDeviceRoiFinished for the selected item only.
         */
        @JvmStatic
        fun setDeviceRoiFinished_aroundBody180(presenter: BasePlayerOperationPresenter<*>,
                                               itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean,
                                               errorCode: Int, point: JoinPoint) {}

        /**
         * Reached from traceEnable after its validity guard; the flag only shows up in the log
         * line.
         */
        @JvmStatic
        fun traceEnable_aroundBody184(presenter: BasePlayerOperationPresenter<*>, enable: Boolean, point: JoinPoint) {}
    

        /**
         * Shrinks a play view size to fit the video. A zero in any input returns the view size
         * unchanged. The width is kept when the screen is less than twice the view width and the
         * view is narrower than the screen, or when the video is square; otherwise it loses
         * dpToPx(12f) pixels. The width is then capped at the screen width, the height follows the
         * video's aspect ratio and is capped at the view height, and [width, height] is returned.
         */
        @JvmStatic
        fun repairPlayViewSize(
                screenWidth: Int,
                playViewWidth: Int,
                playViewHeight: Int,
                videoWidth: Int,
                videoHeight: Int
        ): IntArray {
            if (playViewHeight == 0 || playViewWidth == 0 || videoWidth == 0 || videoHeight == 0 || screenWidth == 0) {
                return intArrayOf(playViewWidth, playViewHeight)
            }
            var resW = playViewWidth
            // 右三，左六，左九，右六，大窗口
            val offsetPixel = CommonUtils.dpToPx(12f)
            // 比例
            val screenRatio = screenWidth * 1.0f / playViewWidth
            val videoRatio = videoWidth * 1.0f / videoHeight
            // Example: screen 1080, view 1080×608, video 1920×1080. The view is not narrower than
            // the screen, so if dpToPx(12f) gives 36 the width becomes 1044 and the height 1044 /
            // 1.778 = 587. Example: screen 1080, view 540×400, square video: the width stays 540,
            // and the height of 540 is capped to 400.
            if (screenRatio < 2 && resW < screenWidth || videoRatio == 1.0f) {
                // 宽度相同，不修复
            } else {
                resW = playViewWidth - offsetPixel
            }
            if (resW > screenWidth) {
                resW = screenWidth
            }
            // toInt truncates, so a fractional height rounds down.
            var resH = (resW * 1.0f / videoRatio).toInt()
            if (resH > playViewHeight) {
                resH = playViewHeight
            }
            return intArrayOf(resW, resH)
        }
    

        /**
         * Hands the selected item's play view ratio to the view's orientation reset; with no
         * ratio, nothing is sent.
         */
        @JvmStatic
        fun resetAutoChangeOrientation_aroundBody92(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
            presenter.currentItemPresenter?.playerDataHolder?.getPlayViewRatio()?.apply {
                presenter.operationView.resetAutoChangeOrientation(this[0], this[1])
            }
        }

        /**
         * false is always passed as the second flag of setVideoLevel.
         */
        @JvmStatic
        fun setVideoLevel_aroundBody62(presenter: BasePlayerOperationPresenter<*>, level: Int, point: JoinPoint) {
            presenter.currentItemPresenter?.setVideoLevel(level, false)
        }

    }


    /**
     * True only while this presenter is valid and a selected item exists that reports itself
     * valid. Most operation guards test this, so once the selected item is removed or goes
     * invalid, those operations only log.
     */
    @NotCheck
    final override fun canOperate(): Boolean = isValid() && currentItemPresenter?.isValid() == true

    /**
     * The guards compare args[0] against this property, which reads currentItemPresenter directly.
     */
    final override val currentPresenter: IP?
        get() = currentItemPresenter

    /**
     * Builds a new list on every read, in ascending window order, so callers may change the array
     * while walking the result.
     */
    final override val allPresenters: List<IP>
        @NotCheck
        get() {
            val result = mutableListOf<IP>()
            for (i in 0 until itemPresenterArray.size()) {
                result.add(itemPresenterArray.valueAt(i))
            }

            return result
        }

    /**
     * Window indices in ascending order, matching allPresenters position by position; a fresh copy
     * on each read.
     */
    final override val allItemIndex: List<Int>
        @NotCheck
        get() {
            val result = mutableListOf<Int>()
            for (i in 0 until itemPresenterArray.size()) {
                result.add(itemPresenterArray.keyAt(i))
            }

            return result
        }

    /**
     * Player managers of all items in window order; startUpdateFlow sums their streamFlow every
     * second.
     */
    final override val realPlayerManagers: List<IRealPlayerManager>
        @NotCheck
        get() {
            val result = mutableListOf<IRealPlayerManager>()
            for (i in 0 until itemPresenterArray.size()) {
                result.add(itemPresenterArray.valueAt(i).realPlayerManager)
            }

            return result
        }


    /**
     * Linear search by identity. An item that is not stored returns 0, which cannot be told apart
     * from the item in window 0.
     */
    @NotCheck
    final override fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter): Int {
        for (i in 0 until itemPresenterArray.size()) {
            if (itemPresenterArray.valueAt(i) === itemPresenter) {
                return itemPresenterArray.keyAt(i)
            }
        }

        return 0
    }

    /**
     * null for an empty or unknown window.
     */
    @NotCheck
    final override fun getItemPresenter(index: Int): IP? = itemPresenterArray.get(index)

    /**
     * True from construction until release sets valid to false; nothing here sets it back.
     */
    final override fun isValid(): Boolean {
        return valid
    }

    /**
     * Runs [operation] only if this presenter can operate and the first argument, when it is an item
     * presenter, is the current one; afterwards logs the cost time and the parameters.
     */
    private inline fun interceptPlayOperation(signature: String, args: Array<Any?>, operation: () -> Unit) {
        // startTime is read before both checks, so the logged cost includes them. Because the
        // helper is inline, the operation lambda can end early with return@interceptPlayOperation,
        // as performAlarm and performLight do, and the log line still follows.
        val startTime = System.currentTimeMillis()
        if (!canOperate()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature
                        + "   operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        // Example: window 2 reports a finished capture while window 0 is selected. args[0] is
        // window 2's presenter, not currentPresenter, so the toast and the capture sound are
        // skipped. Calls with empty args, or whose first argument is not an item presenter, skip
        // this test.
        if (args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter && args[0] !== currentPresenter) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature
                        + "   operation call back is not current, method will not execute,please check"
            )
            return
        }
        operation()
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        for (i in args.indices) {
            builder.append(i)
            builder.append(": ")
            builder.append(args[i]?.toString() ?: "null")
            builder.append("     ")
        }
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation can operate signature: " + signature
                    + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
        )
    }

    // Runs the operation only while the presenter is valid and logs its cost and parameters
    private fun runIfValid(signature: String, vararg args: Any?, block: () -> Unit) {
        // Validity alone decides here; args only feed the log line. The helper is not inline, so a
        // block ends early with return@runIfValid.
        val startTime = System.currentTimeMillis()
        if (!isValid()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation valid signature: " + signature +
                    "   operationPresenter is not valid, method will not execute,please check"
            )
            return
        }
        block()
        val endTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation valid signature: " + signature +
                "   costTime: " + (endTime - startTime) + "   and parameters are " + formatArgs(args)
        )
    }

    // Runs the operation only when it may operate and no other item presenter is the caller,
    // then logs its cost and parameters
    private fun runIfCanOperate(signature: String, vararg args: Any?, block: () -> Unit) {
        // Same two checks as interceptPlayOperation, without inlining. The vararg args serve both
        // the item comparison and the log line. Example: stopOperation(TALK) passes the
        // OperationType first, so only canOperate matters.
        val startTime = System.currentTimeMillis()
        if (!canOperate()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature +
                    "   operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        if (args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter &&
            args[0] !== currentPresenter
        ) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play operation can operate signature: " + signature +
                    "   operation call back is not current, method will not execute,please check"
            )
            return
        }
        block()
        val endTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play operation can operate signature: " + signature +
                "   costTime: " + (endTime - startTime) + "   and parameters are " + formatArgs(args)
        )
    }

    /**
     * Example: args (3, null, true) become "0: 3     1: null     2: true     ", the same layout as
     * the advice loops.
     */
    private fun formatArgs(args: Array<out Any?>): String {
        val builder = StringBuilder()
        for (index in args.indices) {
            builder.append(index)
            builder.append(": ")
            builder.append(args[index]?.toString() ?: "null")
            builder.append("     ")
        }
        return builder.toString()
    }

    /*-----------------operation view logic-----------------*/
    @OperationCheck
    override fun changeFecMode(fecMode: Int, fecType: Int) {
        changeFecModeBody(fecMode, fecType)
    }

    /**
     * Sets the correction on the selected item, then refreshes FISH_EYE on the bar unless the item
     * reports NOT_SUPPORT. Finally it updates the layout ratio, which passes its own canOperate
     * guard. With nothing selected, none of these steps has an effect.
     */
    private fun changeFecModeBody(fecMode: Int, fecType: Int) {
        currentItemPresenter?.setFecMode(fecMode, fecType)
        // 立即更新操作控制器界面状态
        val operationInfo =
            currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.FISH_EYE)
        if (operationInfo != null && operationInfo.operationStatus != OperationStatus.NOT_SUPPORT) {
            operationView.updateOperationStatus(operationInfo)
        }
        if (currentItemPresenter?.playerDataHolder?.getPlayViewRatio() != null) {
            updatePlayViewRatio()
        }
    }

    /**
     * changeScreenBody updates the view and the selected item's ratio first; then every item is
     * told the orientation, selected or not.
     */
    override fun changeScreen(screenOrientation: Int) {
        changeScreenBody(screenOrientation)
        allPresenters.forEach { it.changeScreenOrientation(screenOrientation) }
    }

    private fun changeScreenBody(screenOrientation: Int) {
        operationView.changeScreen(screenOrientation)
        // Only ORIENTATION_PORTRAIT counts as vertical. Landscape and undefined both make vertical
        // false, and the layout then receives landscape true.
        operationDataHolder.vertical = screenOrientation == Configuration.ORIENTATION_PORTRAIT
        val playViewRatio = currentItemPresenter?.playerDataHolder?.getPlayViewRatio()
        playViewRatio?.let {
            operationView.changeLayoutRatio(!operationDataHolder.vertical, it[0], it[1])
        }
    }

    @OperationCheck
    override fun changeSoundStatus(open: Boolean) {
        changeSoundStatusBody(open)
    }

    private fun changeSoundStatusBody(open: Boolean) {
        // true is passed as the second flag here, while setSelectPlayItem_aroundBody20 mutes the
        // previous item with false. The sound icon is updated even when no item is selected.
        currentItemPresenter?.setSoundStatus(open, true)
        operationView.updateSoundStatus(open)
    }

    @OperationCheck
    override fun closeSoundLocalizationForTalk() {
        closeSoundLocalizationForTalkBody()
    }

    @OperationCheck
    override fun decryptToPlay(password: String?) {
        // Passes the password and true to the two-argument startPlayItem, which forwards both to
        // the selected item's startPlay without any guard.
        startPlayItem(password, true)
    }

    @OperationCheck
    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        commandType: Int,
        success: Boolean,
        isOpen: Boolean,
        errorCode: Int
    ) {
        // The dialog is dismissed before any branch, so every result closes the dialog
        // deviceCommandStart opened, whichever window reported it. The body itself does not
        // compare itemPresenter with the selected item.
        operationView.dismissWaitingDialog()

        if (success) {
            // On success, the command type decides the reaction. 8 shows the sound-localization
            // open or close toast, and 651 shows the generic toast and refreshes PTZ. 303 only
            // refreshes LIGHT, and 7 refreshes SOUND, PLAY and PRIVACY without a toast. Any other
            // type shows the generic open or close toast.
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
                if (isOpen) {
                    operationView.showToast(R.string.play_component_open_success)
                } else {
                    operationView.showToast(R.string.play_component_close_success)
                }
            }
        } else {
            // A failed command 7 picks a toast from the error code and returns before the generic
            // failure toasts. 330011, 380451, 380459 and 380463 show no toast. Example: 380457
            // shows the too-frequently toast, and an unlisted code shows the operational-fail
            // toast.
            if (commandType == 7) {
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
                return
            }
            // Other failures: 8 gets the sound-localization failure toast for the requested
            // direction and 21 the wake-up failure toast. Everything else gets the generic open or
            // close failure toast chosen by isOpen.
            if (commandType == 8) {
                if (isOpen) {
                    operationView.showToast(R.string.play_component_sound_localization_open_fail)
                } else {
                    operationView.showToast(R.string.play_component_sound_localization_close_fail)
                }
            } else if (commandType == 21) {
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

    private fun closeSoundLocalizationForTalkBody() {
        // The dialog is shown before subscribing, and both the success and the error callback
        // dismiss it.
        operationView.showWaitingDialog()
        val currentPresenter = currentItemPresenter
        // With no current presenter a null data holder is passed; success and error are handled by
        // callbacks bound to this presenter.
        // Closing runs off the main thread; talk starts once sound localization is off.
        subscribeAsync(Observable.defer(SoundLocalizationCloseCallable(currentPresenter?.playerDataHolder)),
            {
                operationView.dismissWaitingDialog()
                // startOperation is checked when the callback runs, so talk starts on whatever
                // item is selected at that moment, or not at all when none is valid.
                startOperation(OperationType.TALK)
            },
            {
                operationView.dismissWaitingDialog()
                operationView.showToast(R.string.play_component_sound_localization_close_fail)
            })
    }

    @OperationCheck
    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) {
        // Builds the JoinPoint with this as both this and target and with args (itemPresenter,
        // boxed operationType). The advice reads the target for canOperate and args[0] for the
        // current-item check.
        val point = Factory.makeJP(`ajc$tjp_79`, this, this, itemPresenter, Conversions.intObject(operationType))
        `deviceCommandStart_aroundBody159$advice`(this, itemPresenter, operationType, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun init() {
        // The JoinPoint has no arguments, so only validity matters to the advice.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this)
        `init_aroundBody1$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun initFecMode() {
        val point = Factory.makeJP(`ajc$tjp_44`, this, this)
        `initFecMode_aroundBody89$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // success is carried into the advice's isCurrent parameter, so it also appears second in
        // the logged parameters.
        val point = Factory.makeJP(`ajc$tjp_88`, this, this, itemPresenter, Conversions.booleanObject(success))
        `itemDataUpdated_aroundBody177$advice`(this, itemPresenter, success, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_87`, this, this, itemPresenter)
        `itemRequestForSelected_aroundBody175$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) {
        // The array order matches microscopeOperation's parameters, which the body maps to
        // isSetting, mode and value.
        val point = Factory.makeJP(`ajc$tjp_48`, this, this,
                arrayOf<Any?>(Conversions.booleanObject(recover), Conversions.intObject(coordinateX),
                        Conversions.intObject(coordinateY)))
        `microscopeOperation_aroundBody97$advice`(this, recover, coordinateX, coordinateY, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun addPlayItem(itemPresenter: IP) {
        // Passes the validity advice to addFirstPlayItem, which stores the item in window 0 and
        // selects it.
        val point = Factory.makeJP(`ajc$tjp_3`, this, this, itemPresenter)
        `addPlayItem_aroundBody7$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun addPlayItem(deviceSerial: String?, channelNo: Int) {
        // Passes the validity advice to addPlayItem_aroundBody8, which builds the presenter for
        // window 0 and calls addPlayItem(itemPresenter).
        val point = Factory.makeJP(`ajc$tjp_4`, this, this, deviceSerial, Conversions.intObject(channelNo))
        `addPlayItem_aroundBody9$advice`(this, deviceSerial, channelNo, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun scale(scale: Float, oRect: RectF, curRect: RectF) {
        val point = Factory.makeJP(`ajc$tjp_42`, this, this,
                arrayOf<Any?>(Conversions.floatObject(scale), oRect, curRect))
        `scale_aroundBody85$advice`(this, scale, oRect, curRect, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun scale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        val point = Factory.makeJP(`ajc$tjp_43`, this, this,
                arrayOf<Any?>(Conversions.intObject(regionNum), Conversions.floatObject(scale), oRect, curRect))
        `scale_aroundBody87$advice`(this, regionNum, scale, oRect, curRect, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) {
        // errorMessage may be null; the body then shows no toast on failure.
        val point = Factory.makeJP(`ajc$tjp_83`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), errorMessage))
        `setAlarmFinished_aroundBody167$advice`(this, itemPresenter, success, errorMessage, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_90`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `setDeviceRoiFinished_aroundBody181$advice`(this, itemPresenter, success, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_82`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `setMicroscopeFinished_aroundBody165$advice`(this, itemPresenter, success, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setVideoLevel(videoLevel: Int) {
        val point = Factory.makeJP(`ajc$tjp_31`, this, this, Conversions.intObject(videoLevel))
        `setVideoLevel_aroundBody63$advice`(this, videoLevel, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setVoiceTalkMicrophone(open: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_35`, this, this, Conversions.booleanObject(open))
        `setVoiceTalkMicrophone_aroundBody71$advice`(this, open, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startAllPlayByLifeCycle() {
        // The JoinPoint carries no arguments, and the advice checks validity only.
        val point = Factory.makeJP(`ajc$tjp_26`, this, this)
        `startAllPlayByLifeCycle_aroundBody53$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_25`, this, this, Conversions.booleanObject(ignorePause),
                Conversions.booleanObject(activeByUser))
        `startAllPlayItem_aroundBody51$advice`(this, ignorePause, activeByUser, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startOperation(operationType: OperationType) {
        val point = Factory.makeJP(`ajc$tjp_17`, this, this, operationType)
        `startOperation_aroundBody35$advice`(this, operationType, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startPlayItem() {
        val point = Factory.makeJP(`ajc$tjp_19`, this, this)
        `startPlayItem_aroundBody39$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startPlayItem(index: Int, password: String?) {
        // Validity only, so this overload can start any window while nothing is selected.
        val point = Factory.makeJP(`ajc$tjp_18`, this, this, Conversions.intObject(index), password)
        `startPlayItem_aroundBody37$advice`(this, index, password, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startPlayItem(password: String?) {
        val point = Factory.makeJP(`ajc$tjp_20`, this, this, password)
        `startPlayItem_aroundBody41$advice`(this, password, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun traceEnable(enable: Boolean) {
        // traceEnable ends in an empty body here; only the guard and the log run.
        val point = Factory.makeJP(`ajc$tjp_92`, this, this, Conversions.booleanObject(enable))
        `traceEnable_aroundBody185$advice`(this, enable, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updatePlayItem(positionList: MutableList<Int>, selectPosition: Int) {
        // The list itself is a JoinPoint argument, so the log prints it through its toString.
        val point = Factory.makeJP(`ajc$tjp_7`, this, this, positionList, Conversions.intObject(selectPosition))
        `updatePlayItem_aroundBody15$advice`(this, positionList, selectPosition, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun updatePlayViewRatio() {
        val point = Factory.makeJP(`ajc$tjp_45`, this, this)
        `updatePlayViewRatio_aroundBody91$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updatePlayerData(isLocal: Boolean, sync: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_29`, this, this, Conversions.booleanObject(isLocal),
                Conversions.booleanObject(sync))
        `updatePlayerData_aroundBody59$advice`(this, isLocal, sync, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun resetAutoChangeOrientation() {
        val point = Factory.makeJP(`ajc$tjp_46`, this, this)
        `resetAutoChangeOrientation_aroundBody93$advice`(this, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun addPlayItem(position: Int, select: Boolean, play: Boolean) {
        // Validity guard, then addCameraPlayItem for this window; position, select and play map to
        // index, isSelected and needStartPlaying.
        runIfValid("BasePlayerOperationPresenter.addPlayItem(..)", position, select, play) {
            addCameraPlayItem(this, position, select, play, Factory.makeJP(`ajc$tjp_6`, this, this, arrayOf<Any?>(position, select, play)))
        }
    }

    override fun addPlayItem(index: Int, itemPresenter: IP, selected: Boolean) {
        // Stores a ready-made presenter through putPlayItem; the JoinPoint built here is only
        // handed to the body.
        runIfValid("BasePlayerOperationPresenter.addPlayItem(..)", index, itemPresenter, selected) {
            putPlayItem(this, index, itemPresenter, selected, Factory.makeJP(`ajc$tjp_2`, this, this, arrayOf<Any?>(index, itemPresenter, selected)))
        }
    }

    override fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean) {
        // Builds and stores a presenter for the given device through addDevicePlayItem. A null
        // serial with channel -1 is how addCameraPlayItem clears a window.
        runIfValid("BasePlayerOperationPresenter.addPlayItem(..)", index, deviceSerial, channelNo, selected) {
            addDevicePlayItem(this, index, deviceSerial, channelNo, selected, Factory.makeJP(`ajc$tjp_5`, this, this, arrayOf<Any?>(index, deviceSerial, channelNo, selected)))
        }
    }

    @OperationCheck
    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // Both interceptPlayOperation and the body compare the reporter with the selected item, so
        // failures from other windows show no toast.
        interceptPlayOperation("BasePlayerOperationPresenter.onCaptureFinished(..)", arrayOf<Any?>(itemPresenter, success, errorCode)) {
            onCaptureFinished_aroundBody152(this, itemPresenter, success, errorCode, Factory.makeJP(`ajc$tjp_76`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode)))
        }
    }

    @OperationCheck
    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) {
        // The base body is empty; the guard still drops reports from windows that are not
        // selected.
        interceptPlayOperation("BasePlayerOperationPresenter.onInfraredCovered(..)", arrayOf<Any?>(itemPresenter)) {
            onInfraredCovered_aroundBody170(this, itemPresenter, Factory.makeJP(`ajc$tjp_85`, this, this, itemPresenter))
        }
    }

    @OperationCheck
    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) {
        // The base body is empty; reports from other windows stop in the guard.
        interceptPlayOperation("BasePlayerOperationPresenter.onShareCheckPermissionFail(..)", arrayOf<Any?>(itemPresenter)) {
            onShareCheckPermissionFail_aroundBody172(this, itemPresenter, Factory.makeJP(`ajc$tjp_86`, this, this, itemPresenter))
        }
    }

    @OperationCheck
    override fun performMessage() {
        // With empty args only canOperate decides; the base body does nothing.
        interceptPlayOperation("BasePlayerOperationPresenter.performMessage()", arrayOf<Any?>()) {
            performMessage_aroundBody122(this, Factory.makeJP(`ajc$tjp_61`, this, this))
        }
    }

    @OperationCheck
    override fun performPassenger() {
        // With empty args only canOperate decides; the base body does nothing.
        interceptPlayOperation("BasePlayerOperationPresenter.performPassenger()", arrayOf<Any?>()) {
            performPassenger_aroundBody124(this, Factory.makeJP(`ajc$tjp_62`, this, this))
        }
    }

    @OperationCheck
    override fun performSound() {
        // Empty args, so only canOperate decides; the body reads the selected item's isOpenSound.
        interceptPlayOperation("BasePlayerOperationPresenter.performSound()", arrayOf<Any?>()) {
            performSound(this, Factory.makeJP(`ajc$tjp_53`, this, this))
        }
    }

    @OperationCheck
    override fun performTalk() {
        interceptPlayOperation("BasePlayerOperationPresenter.performTalk()", arrayOf<Any?>()) {
            performTalk(this, Factory.makeJP(`ajc$tjp_59`, this, this))
        }
    }

    override fun performTvEntryPlayback() {
        // Validity only, and the base body is empty.
        runIfValid("BasePlayerOperationPresenter.performTvEntryPlayback()") {
            performTvEntryPlayback_aroundBody130(this, Factory.makeJP(`ajc$tjp_65`, this, this))
        }
    }

    override fun performVideoLevel() {
        // The toggle itself goes through startOperation or stopOperation, whose canOperate guard
        // still needs a valid selected item.
        runIfValid("BasePlayerOperationPresenter.performVideoLevel()") {
            performVideoLevel(this, Factory.makeJP(`ajc$tjp_66`, this, this))
        }
    }

    @OperationCheck
    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter) {
        interceptPlayOperation("BasePlayerOperationPresenter.playDeviceEncrypt(..)", arrayOf<Any?>(itemPresenter)) {
            playDeviceEncrypt(this, itemPresenter, Factory.makeJP(`ajc$tjp_73`, this, this, itemPresenter))
        }
    }

    @OperationCheck
    override fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) {
        interceptPlayOperation("BasePlayerOperationPresenter.playLimitCountDown(..)", arrayOf<Any?>(itemPresenter, countDown)) {
            playLimitCountDown_aroundBody182(this, itemPresenter, countDown, Factory.makeJP(`ajc$tjp_91`, this, this, itemPresenter, countDown))
        }
    }

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        // Validity only, not canOperate: play status from every window must reach the body, which
        // itself limits view updates to the selected one.
        runIfValid("BasePlayerOperationPresenter.playStatusChanged(..)", itemPresenter, playStatus, errorCode) {
            playStatusChanged(this, itemPresenter, playStatus, errorCode, Factory.makeJP(`ajc$tjp_71`, this, this, arrayOf<Any?>(itemPresenter, playStatus, errorCode)))
        }
    }

    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        runIfValid("BasePlayerOperationPresenter.remoteQuietFinished(..)", itemPresenter, success, errorCode) {
            remoteQuietFinished_aroundBody188(this, itemPresenter, success, errorCode, Factory.makeJP(`ajc$tjp_94`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode)))
        }
    }

    override fun remoteQuietStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        runIfValid("BasePlayerOperationPresenter.remoteQuietStart(..)", itemPresenter) {
            remoteQuietStart_aroundBody186(this, itemPresenter, Factory.makeJP(`ajc$tjp_93`, this, this, itemPresenter))
        }
    }

    override fun setSelectPlayItem(itemPresenter: IP?) {
        // A null item clears the selection, and the body then marks every item unselected.
        runIfValid("BasePlayerOperationPresenter.setSelectPlayItem(..)", itemPresenter) {
            setSelectPlayItem_aroundBody20(this, itemPresenter, Factory.makeJP(`ajc$tjp_10`, this, this, itemPresenter))
        }
    }

    /**
     * 页面切换
     */
    override fun pageIndexChanged() {
        // 页面切换
        operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
        // The holder's scene type is set first, then each item records PAGE_SLIDE as its play
        // scene.
        allPresenters.forEach {
            it.playerDataHolder.setPlayScene(PlayerSceneType.PAGE_SLIDE)
        }
    }

    // 操作类的回调
    /**
     * 云台图标替换，显示结果
     */
    @OperationCheck
    override fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, failCode: Int, netErrorCode: Int) {
        // The network error code decides first. Four codes show nothing, the paired codes
        // 151015–151018 and 380515–380518 choose end views 0 to 3, and the other 3804xx codes pick
        // specific toasts. Only an unlisted code falls back to failCode, where 9 selects the
        // quickly-locate failure toast and any other value the generic PTZ failure. The body does
        // not check which window failed.
        when (netErrorCode) {
            // these codes need no feedback
            330011, 380451, 380459, 380463 -> Unit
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
                operationView.showToast(R.string.play_component_quickly_locate_set_fail)
            } else {
                operationView.showToast(R.string.play_component_ptz_operation_failed)
            }
        }
    }

    /**
     * 操作状态改变
     */
    @OperationCheck
    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) {
        // Only the selected item's change reaches the bar, and only the single OperationInfo for
        // that type is pushed.
        if (currentItemPresenter === itemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(operationType))
        }
    }

    /**
     * 开启开启影像管理页面
     */
    @OperationCheck
    override fun openImageManagePage() {
        // Opens the image manager screen through the router; nothing about the selected item is
        // passed.
        XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }

    override fun performPlay() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPlay()", emptyArray()) {
            // PLAY and START both count as running, so a tap while play is starting stops it. A
            // stop records a statistics event and goes through stopPlayAfterCaptureCover. Any
            // other status starts play with no password and true as the second flag.
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            //如果正在播放或者开启中，认为是要停止播放
            if (itemDataHolder?.playStatus == PlayStatus.STATUS_PLAY || itemDataHolder?.playStatus == PlayStatus.STATUS_START) {
                HikStat.onEvent(18341)
                currentItemPresenter?.stopPlayAfterCaptureCover()
            } else {
                currentItemPresenter?.startPlay(null, true)
            }
        }
    }

    override fun performPrivacy() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPrivacy()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            // Requests command 7 with the opposite of the current isOnPrivacy, so each tap flips
            // it.
            itemDataHolder?.let { currentItemPresenter?.switchOperateStatus(7, !it.isOnPrivacy) }
        }
    }

    override fun performPtz() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPtz()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                // A scene log entry is written before the operation changes. getLogId supplies the
                // operate id at [0] and the trace id at [1], for STOP when PTZ is operating and
                // for START otherwise.
                if (it.getOperationInfo(
                        OperationType.PTZ
                    ).operationStatus == OperationStatus.OPERATING
                ) {
                    val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.STOP)
                    OblatixSceneLog.with(operationView.activity).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(
                            LivePlayScene.PTZ
                        ).operateId(logId[0]).traceId(logId[1]).extra(it.cameraKey)
                            .operationStatus(SceneOperate.STOP).build()
                    )
                    stopOperation(OperationType.PTZ)
                } else {
                    val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.START)

                    OblatixSceneLog.with(operationView.activity).sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(
                            LivePlayScene.PTZ
                        ).operateId(logId[0]).traceId(logId[1]).extra(it.cameraKey)
                            .operationStatus(SceneOperate.START).build()
                    )
                    startOperation(OperationType.PTZ)
                }
            }
        }
    }

    override fun performPtzCruise() {
        interceptPlayOperation("BasePlayerOperationPresenter.performPtzCruise()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                // Command 651 with the opposite of isOnPtzCruise; a successful 651 makes
                // deviceCommandFinished refresh PTZ.
                currentItemPresenter?.switchOperateStatus(651, !it.isOnPtzCruise)
            }
        }
    }

    override fun performRecord() {
        interceptPlayOperation("BasePlayerOperationPresenter.performRecord()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            itemDataHolder?.let {
                val operationInfo = it.getOperationInfo(OperationType.RECORD)
                // Statistics differ by orientation. Portrait records an event only when recording
                // stops, while landscape records one for a stop and another for a start. The
                // toggle that follows is the same in both.
                if (operationDataHolder.vertical) {
                    if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                        HikStat.onEvent(18230)
                    }
                } else {
                    if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                        HikStat.onEvent(18231)
                    } else {
                        HikStat.onEvent(18180)
                    }
                }
                if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                    stopOperation(OperationType.RECORD)
                } else {
                    startOperation(OperationType.RECORD)
                }
            }
        }
    }

    override fun performSoundLocalization(){
        interceptPlayOperation("BasePlayerOperationPresenter.performSoundLocalization()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder
            // Command 8 with the opposite of isOnSoundLocate; deviceCommandFinished has dedicated
            // open and close toasts for 8.
            itemDataHolder?.let { currentItemPresenter?.switchOperateStatus(8, !it.isOnSoundLocate) }
        }
    }

    /**
     * 退出预览
     */
    override fun quitPlay() {
        // Every item is tagged BACK_BTN_CLICK before release, so the scene is already set when
        // release calls each item's release. Afterwards the presenter is invalid.
        val size: Int = itemPresenterArray.size()
        for (i in 0 until size) {
            val presenter: IP = itemPresenterArray.valueAt(i)
            presenter.playerDataHolder.setPlayScene(PlayerSceneType.BACK_BTN_CLICK)
        }
        release()
    }

    override fun removePlayItem(identifier: Int) {
        // After release, removal does nothing.
        if (!valid) {
            return
        }
        // An empty window yields null, and nothing is released or removed.
        val itemPresenter: IP? = getItemPresenter(identifier)
        // 释放 对应presenter
        itemPresenter?.apply {
            release()
            itemPresenterArray.remove(identifier)
        }
        // 清除
        if (currentItemPresenter === itemPresenter) {
            // The selection is cleared when the removed item was selected; no other item is
            // selected in its place.
            currentItemPresenter = null
        }
    }

    override fun removeAllPlayItem() {
        if (!valid) {
            return
        }
        // 释放 所有presenter
        val size: Int = itemPresenterArray.size()
        // Every item is released before the array is cleared, and the selection is dropped without
        // choosing another.
        for (i in 0 until size) {
            itemPresenterArray.valueAt(i)?.release()
        }
        currentItemPresenter = null
        itemPresenterArray.clear()
    }

    override fun playViewCountChanged() {
        // The holder's scene type changes first, then every item records VIEW_MODE_CHANGE as its
        // play scene.
        operationDataHolder.sceneType = PlayerSceneType.VIEW_MODE_CHANGE
        allPresenters.forEach {
            it.playerDataHolder.setPlayScene(PlayerSceneType.VIEW_MODE_CHANGE)
        }
    }

    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        // Results from other windows are ignored, and RECORD is refreshed before any toast.
        if (currentItemPresenter !== itemPresenter) {
            return
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD))
        // FAIL shows a record-failure tip with the error code. STOPPED with a non-empty record
        // path refreshes RECORD once more after the path has passed through subscribeAsync. Any
        // other status only gets the refresh above.
        if (status == OperationStatus.FAIL) {
            operationView.showToast(
                    CommonUtils.getErrorTip(
                            operationView.activity,
                            R.string.play_component_record_fail,
                            errorCode
                    )
            )
        } else if (status == OperationStatus.STOPPED) {
            // 开始异步视频转封装操作
            val recordPath: String? = itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD).recordPath
            if (!TextUtils.isEmpty(recordPath)) {
                val observable = Observable.defer(Callable {
                    Observable.just(recordPath)
                })
                subscribeAsync(observable, {
                    operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD))
                })
            }
        }
    }

    override fun startPlayItem(url: String?, isAnonymous: Boolean) {
        // No guard: the selected item, if there is one, starts directly, and decryptToPlay arrives
        // through here.
        currentItemPresenter?.startPlay(url, isAnonymous)
    }

    override fun startPtzDrag(direction: Int) {
        // Sends at most one stop and one start. lastPtzCommand on the PTZ info remembers the
        // running direction, with -1 for none. A different previous direction is stopped and
        // forgotten, and a new direction other than -1 is remembered and started. Example: running
        // a, call b: stop a, start b. Running a, call a: nothing. Running a, call -1: stop a only.
        var lastCommand = -1;
        var operationInfo: OperationInfo? = null;
        //校验当前是否需要取消之前的指令
        currentItemPresenter?.playerDataHolder?.let {
            operationInfo = it.getOperationInfo(OperationType.PTZ)
            operationInfo?.let {
                lastCommand = it.lastPtzCommand
            }

        }

        if (lastCommand != -1 && lastCommand != direction) {
            currentItemPresenter?.setPtzCommand(lastCommand, PlayerConstants.PTZ_SPEED_DEFAULT, false)
            operationInfo?.lastPtzCommand = -1
        }
        //再校验当前是否需要发送方向
        if (direction != -1 && lastCommand != direction) {
            operationInfo?.lastPtzCommand = direction
            currentItemPresenter?.setPtzCommand(direction, PlayerConstants.PTZ_SPEED_DEFAULT, true)

        }

    }

    override fun startPtzZoom(zoom: Float) {
        // Values above 1.01 count as zoom in and all others as zoom out; zoomScale 0 means no zoom
        // is running. A running zoom stops only when the new value is on the other side, and a
        // start is sent when nothing runs or the side changed. Example: from 0, zoom 1.5 starts
        // ZOOM_IN and stores 1.5. Then 1.8 sends nothing and keeps 1.5. Then 0.8 stops ZOOM_IN,
        // starts ZOOM_OUT and stores 0.8, while a zoom of 0 would only stop.
        var currentZoom: Float = 0f
        //校验当前是否需要取消之前的指令
        currentItemPresenter?.playerDataHolder?.let {
            var operationInfo: OperationInfo? = null
            operationInfo = it.getOperationInfo(OperationType.PTZ)
            operationInfo?.let {
                currentZoom = it.zoomScale
                var optT: Int = 0
                var cruOptT: Int = 0
                if (currentZoom > 1.01) {
                    optT = 1
                }
                if (zoom > 1.01) {
                    cruOptT = 1
                }
                if (currentZoom != 0.0f && optT != cruOptT) {
                    currentItemPresenter?.setPtzCommand(if (currentZoom > 1.01) PlayerConstants.PTZ_ZOOM_IN else PlayerConstants.PTZ_ZOOM_OUT,
                            PlayerConstants.PTZ_SPEED_DEFAULT,
                            false)
                    it.zoomScale = (0.0f)
                }
                //再校验当前是否需要发送方向
                if (zoom != 0.0f && (currentZoom == 0.0f || optT != cruOptT)) {
                    it.zoomScale = (zoom)
                    currentItemPresenter?.setPtzCommand(if (zoom > 1.01) PlayerConstants.PTZ_ZOOM_IN else PlayerConstants.PTZ_ZOOM_OUT,
                            PlayerConstants.PTZ_SPEED_DEFAULT,
                            true)

                }
            }

        }

    }

    override fun startSmsDecrypt() {
        // The serial may be null when nothing is selected; it is passed to the router as is.
        XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                .toDeviceSmsDecryptActivity(currentItemPresenter?.playerDataHolder?.deviceSerial)
    }

    override fun startStorageFormat() {

        val holder = currentItemPresenter?.playerDataHolder
        // LAN play sources go to the LAN storage page. Any other source, or no selected item, goes
        // to the storage state page with a possibly null serial.
        if (holder != null && holder.playerDataType == PlayerDataType.LAN) {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                    .toLanDeviceStorageActivity(holder.deviceSerial)
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                    .toStorageStateActivity(holder?.deviceSerial)
        }

    }

    /**
     * 开始对讲
     */

    override fun startTalk() {
        // Same path as the start half of the talk toggle: startOperation with its canOperate
        // guard.
        startOperation(OperationType.TALK);
    }

    override fun startUpdateFlow() {
        // The previous sampler is disposed before a new one starts, so repeated calls do not stack
        // timers.
        val subscriber = flowSubscriber
        if (subscriber != null) {
            subscriber.dispose()
            flowSubscriber = null;
        }
        // Emits at once, then every second.
        // Once a second the flow of every stream is summed; the speed is the change since the
        // last sample.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map {
                    // interval runs on the main-thread scheduler given here, so this sum and the
                    // subscriber both run on the main thread. The subscribeOn in subscribeAsync
                    // does not move interval's timer.
                    var flowSum = 0L
                    realPlayerManagers.forEach { flowSum += it.streamFlow }
                    flowSum
                }
        flowSubscriber = subscribeAsync(observable, {
            // The speed is the increase since the previous sample, and a drop reports 0 instead of
            // a negative value. Example: lastFlowCount 10000 and a new sum of 13500 give 3500, and
            // 13500 is stored. lastFlowCount lives on the data holder, so a restarted sampler
            // first compares against the value left from before.
            val lastFlow = operationDataHolder.lastFlowCount
            operationDataHolder.netWorkSpeed = if (it > lastFlow) it - lastFlow else 0
            operationDataHolder.lastFlowCount = it
            operationView.updateFlow(operationDataHolder.netWorkSpeed, it)
        })
    }

    override fun stopAllOperation() {
        // Every window's operations stop, selected or not; only validity is checked.
        runIfValid("BasePlayerOperationPresenter.stopAllOperation()") {
            for (index in 0 until itemPresenterArray.size()) {
                itemPresenterArray.valueAt(index).stopAllOperation()
            }
        }
    }

    override fun stopAllPlayByLifeCycle() {
        runIfValid("BasePlayerOperationPresenter.stopAllPlayByLifeCycle()") {
            if (!valid) {
                return@runIfValid
            }
            for (index in 0 until itemPresenterArray.size()) {
                val presenter = itemPresenterArray.valueAt(index)
                // Each item is tagged LIFE_CYCLE_STOP, and items that were playing or starting are
                // flagged isStopByLifeCycle. startAllPlayByLifeCycle later restarts exactly those,
                // and every item is stopped here.
                presenter.playerDataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_STOP)
                if (presenter.playerDataHolder.playStatus === PlayStatus.STATUS_PLAY ||
                    presenter.playerDataHolder.playStatus === PlayStatus.STATUS_START
                ) {
                    presenter.playerDataHolder.isStopByLifeCycle = true
                }
                presenter.stopPlay()
            }
            // Operations are stopped after playback, through the validity-guarded
            // stopAllOperation.
            stopAllOperation()
        }
    }

    override fun stopAllPlayItem() {
        // Stops every window, selected or not, once validity holds; no item is removed.
        runIfValid("BasePlayerOperationPresenter.stopAllPlayItem()") {
            for (index in 0 until itemPresenterArray.size()) {
                itemPresenterArray.valueAt(index).stopPlay()
            }
        }
    }

    override fun stopOperation(operationType: OperationType) {
        // Forwards to the selected item only and needs canOperate.
        runIfCanOperate("BasePlayerOperationPresenter.stopOperation(..)", operationType) {
            currentItemPresenter?.stopOperation(operationType)
        }
    }

    override fun stopPlayItem() {
        runIfCanOperate("BasePlayerOperationPresenter.stopPlayItem()") {
            currentItemPresenter?.stopPlay()
        }
    }

    override fun stopPlayItem(key: Int) {
        // This indexed stop still needs canOperate, so it does nothing while no valid item is
        // selected, even for another window. The indexed startPlayItem needs only validity.
        runIfCanOperate("BasePlayerOperationPresenter.stopPlayItem(..)", key) {
            itemPresenterArray.get(key)?.stopPlay()
        }
    }

    override fun stopPtzDrag() {
        // No guard. The remembered direction, if any, is stopped and reset to -1. Then
        // ptzCommandEnd always runs, and PTZ is refreshed on the bar when the info exists.
        val info: OperationInfo? =
            currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = info?.lastPtzCommand ?: -1
        if (lastPtzCommand != -1) {
            // Finish the PTZ command that is still running
            currentItemPresenter?.setPtzCommand(lastPtzCommand, PlayerConstants.PTZ_SPEED_DEFAULT, false)
            info?.lastPtzCommand = -1
        }
        currentItemPresenter?.ptzCommandEnd()
        info?.let { operationView.updateOperationStatus(it) }
    }

    override fun stopPtzZoom() {
        // A running zoom is stopped on the side chosen by the stored scale (above 1.01 means in),
        // and zoomScale is reset to 0. ptzCommandEnd runs whenever the PTZ info exists, with or
        // without a running zoom; the bar is not refreshed here.
        currentItemPresenter?.run {
            playerDataHolder?.getOperationInfo(OperationType.PTZ)?.run {
                val lastZoom = this.zoomScale
                if (lastZoom != 0f) {
                    currentItemPresenter?.setPtzCommand(if (lastZoom > 1.01) PlayerConstants.PTZ_ZOOM_IN else PlayerConstants.PTZ_ZOOM_OUT, PlayerConstants.PTZ_SPEED_DEFAULT, false)
                    this.zoomScale = 0f
                }
                currentItemPresenter?.ptzCommandEnd()
            }
        }
    }

    override fun stopTalk() {
        // Same canOperate-guarded path as the talk toggle's stop.
        stopOperation(OperationType.TALK)
    }

    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Only the selected item's report opens the format dialog, which is told whether the
        // storage is a hard disk.
        if (itemPresenter !== currentItemPresenter) {
            return
        }
        val dataHolder = itemPresenter.playerDataHolder
        operationView.showStorageFormatDialog(dataHolder.isHardDisk)
    }

    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        // Equal positions return at once. The data holder swaps first, and if that fails neither
        // presenters nor views move.
        if (origin == to) {
            return
        }
        val swapResult = operationDataHolder.swapPosition(origin, to)
        if (!swapResult) {
            return
        }
        // Example: window 1 holds A and window 3 is empty. After the swap, window 3 holds A and
        // key 1 is removed, and the views swap the same way.
        val originPresenter = itemPresenterArray.get(origin)
        val toPresenter = itemPresenterArray.get(to)
        // Presenters trade slots; an empty slot moves along with them. The view swap below still
        // runs either way.
        if (toPresenter != null) itemPresenterArray.put(origin, toPresenter) else itemPresenterArray.remove(origin)
        if (originPresenter != null) itemPresenterArray.put(to, originPresenter) else itemPresenterArray.remove(to)
        operationView.swapItemView(origin, to, pageSize)
    }

    override fun talkStatusChanged(
        itemPresenter: PlayerItemContract.ItemPresenter,
        status: OperationStatus, errorCode: Int
    ) {
        // Results from other windows are ignored. FAIL picks a toast from the error code, and most
        // of those toasts add the code through getErrorTip. OPERATING shows the talk-start tip,
        // and every status then refreshes TALK on the bar.
        if (currentItemPresenter !== itemPresenter) {
            return
        }
        if (status == OperationStatus.FAIL) {
            // The first branch tests membership in a six-code array. Codes not listed in any
            // branch fall to the generic talk-failure tip with the code.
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
        val playerDataHolder = itemPresenter.playerDataHolder
        operationView.updateOperationStatus(playerDataHolder.getOperationInfo(OperationType.TALK))
    }

    @NotCheck
    final override fun release() {
        // Second and later calls return here, so the teardown runs once.
        if (!valid) {
            return
        }
        // Order matters here. Data is saved and the dialog dismissed first, then subscriptions are
        // disposed so no callback from them reaches the view. Items are released, and operations
        // are stopped while valid is still true, so runIfValid lets stopAllOperation through.
        // Selection and array are cleared, and valid becomes false last.
        operationDataHolder.saveOperationData()
        operationView.dismissWaitingDialog()
        // A disposed CompositeDisposable disposes anything added later, so a subscribeAsync made
        // after release is cancelled at once.
        mCompositeSubscription.dispose()
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            itemPresenterArray.valueAt(i).release()
        }
        stopAllOperation()
        currentItemPresenter = null
        itemPresenterArray.clear()
        // Nothing in this class registers with EventBus; the check limits unregister to a
        // presenter that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        valid = false
    }

    @NotCheck
    final override fun <T> subscribeAsync(observable: Observable<T>,
                                          onNext: ((T) -> Unit),
                                          onError: ((Throwable) -> Unit),
                                          onComplete: (() -> Unit)): Disposable {
        // Work is subscribed on the io scheduler and delivered on the main thread. The disposable
        // joins mCompositeSubscription, so release cancels it, and it is also returned so that a
        // caller such as startUpdateFlow can cancel just that one.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
                .addTo(mCompositeSubscription)
    }

    override fun setSelectPlayItem(index: Int) {
        runIfValid("BasePlayerOperationPresenter.setSelectPlayItem(..)", index) {
            // An empty window gives null, which clears the selection and unselects every item.
            setSelectPlayItem_aroundBody20(this, getItemPresenter(index), Factory.makeJP(`ajc$tjp_11`, this, this, index))
        }
    }

    /**
     * Turns the siren of the current device on, or off while it sounds.
     */
    @OperationCheck
    override fun performAlarm() {
        interceptPlayOperation("BasePlayerOperationPresenter.performAlarm()", emptyArray()) {
            // Requests the alarm on unless it is operating, in which case it requests off; with
            // nothing selected the lambda ends early.
            val itemDataHolder = currentItemPresenter?.playerDataHolder ?: return@interceptPlayOperation
            currentItemPresenter?.setAlarmStatus(
                itemDataHolder.getOperationStatus(OperationType.ALARM) != OperationStatus.OPERATING)
        }
    }

    @OperationCheck
    override fun performCapture() {
        interceptPlayOperation("BasePlayerOperationPresenter.performCapture()", emptyArray()) {
            // Only the selected item is asked to capture.
            currentItemPresenter?.capturePicture()
        }
    }

    /**
     * Opens the fisheye correction choice, or closes it while it is open.
     */
    override fun performFishEye() {
        runIfValid("BasePlayerOperationPresenter.performFishEye()") {
            // Validity only here; the toggle's startOperation and stopOperation add the canOperate
            // check.
            toggleOperation(OperationType.FISH_EYE)
        }
    }

    /**
     * Switches the device's light (switch type 303).
     */
    @OperationCheck
    override fun performLight() {
        interceptPlayOperation("BasePlayerOperationPresenter.performLight()", emptyArray()) {
            val itemDataHolder = currentItemPresenter?.playerDataHolder ?: return@interceptPlayOperation
            // Command 303 with the opposite of isLightOn; a successful 303 refreshes LIGHT in
            // deviceCommandFinished without a toast.
            currentItemPresenter?.switchOperateStatus(303, !itemDataHolder.isLightOn)
        }
    }

    @OperationCheck
    override fun performMicroscope() {
        interceptPlayOperation("BasePlayerOperationPresenter.performMicroscope()", emptyArray()) {
            // Starts or stops MICROSCOPE on the selected item depending on whether it is
            // operating.
            toggleOperation(OperationType.MICROSCOPE)
        }
    }

    private fun toggleOperation(operationType: OperationType) {
        // With nothing selected, no call is made. OPERATING stops the type, and any other status,
        // including FAIL or NOT_SUPPORT, asks to start it.
        val itemDataHolder = currentItemPresenter?.playerDataHolder ?: return
        if (itemDataHolder.getOperationStatus(operationType) == OperationStatus.OPERATING) {
            stopOperation(operationType)
        } else {
            startOperation(operationType)
        }
    }

    @OperationCheck
    override fun setTalkTransportMode(out: Boolean) {
        interceptPlayOperation("BasePlayerOperationPresenter.setTalkTransportMode(..)", arrayOf<Any?>(out)) {
            // out goes straight to setTalkStatus on the selected item.
            currentItemPresenter?.setTalkStatus(out)
        }
    }

    @OperationCheck
    override fun setTalkMode(duplex: Boolean) {
        interceptPlayOperation("BasePlayerOperationPresenter.setTalkMode(..)", arrayOf<Any?>(duplex)) {
            // duplex goes straight to switchTalkMode on the selected item.
            currentItemPresenter?.switchTalkMode(duplex)
        }
    }

    @OperationCheck
    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        interceptPlayOperation("BasePlayerOperationPresenter.setTalkModeFinished(..)", arrayOf<Any?>(itemPresenter, success, errorCode)) {
            // A failure toasts first, and TALK is refreshed in both cases. The guard has already
            // dropped results from other windows.
            if (!success) {
                operationView.showToast(R.string.play_component_operational_fail)
            }
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
        }
    }

    @OperationCheck
    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        interceptPlayOperation("BasePlayerOperationPresenter.setVideoLevelStart(..)", arrayOf<Any?>(itemPresenter)) {
            // Opens the waiting dialog that setVideoLevelFinished closes; a start reported from
            // another window opens none.
            operationView.showWaitingDialog()
        }
    }

    @OperationCheck
    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        interceptPlayOperation("BasePlayerOperationPresenter.setVideoLevelFinished(..)", arrayOf<Any?>(itemPresenter, success, errorCode)) {
            // The dialog closes first. A failure toasts an error tip with the code, and
            // VIDEO_LEVEL is refreshed either way.
            operationView.dismissWaitingDialog()
            if (!success) {
                operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.play_component_operational_fail, errorCode))
            }
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL))
        }
    }

}

