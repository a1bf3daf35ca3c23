package com.videogo.play.component.base.operation

import android.text.TextUtils
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import io.reactivex.Observable
import java.util.concurrent.Callable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

// This file shows part 5 of 19 of the class BasePlayerOperationPresenter. This part holds the
// weaving advice and the bodies of the operation methods for device commands, FEC mode,
// initialisation, item updates, microscope control and capture completion.
// Members used here but declared in other parts:
//   fun canOperate(): Boolean
//   fun getAllPresenters(): List<IP>
//   fun getCurrentPresenter(): IP?
//   fun isValid(): Boolean
//   fun deviceCommandFinished_aroundBody160(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, code: Int, flag: Boolean, flag2: Boolean, value: Int, point: JoinPoint)
//   fun init_aroundBody0(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint)
//   fun itemRequestForSelected_aroundBody174(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint)
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>,
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * Compared by identity against incoming item presenters. Null means no item is selected;
     * microscope commands then do nothing and capture results are ignored.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    companion object {

        /**
         * Around advice for deviceCommandFinished: the body runs only when the presenter can
         * operate and the callback comes from the current item, then the call is timed and logged.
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
            // Taken before the checks, so costTime also covers the canOperate and current-item
            // tests.
            val beginTimeMillis: Long = System.currentTimeMillis()
            val `object`: Any? = linkClosureAndJoinPoint.getTarget()
            // A target that is not an OperationPresenter skips both checks and always runs the
            // body.
            if (`object` is PlayerOperationContract.OperationPresenter<*> && !`object`.canOperate()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                // Returning here skips both the body and the timing log; the caller gets no signal
                // that the command was dropped.
                return
            }

            val parameters: Array<Any?>? = linkClosureAndJoinPoint.getArgs()
            // Skips callbacks raised by an item that is not the one currently selected, so a late
            // result from a window the user has left cannot change the shared operation view. The
            // test compares by identity and applies only when the first argument is an item
            // presenter.
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play operation can operate "
                            + "signature: " + linkClosureAndJoinPoint.getSignature()
                        .toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }

            // The join point is handed to the body as its last argument.
            deviceCommandFinished_aroundBody160(
                presenter,
                itemPresenter,
                op,
                checkState,
                receiveState,
                movSpeed,
                linkClosureAndJoinPoint
            )

            // Taken before the arguments are formatted, so building the log line is not counted in
            // costTime.
            val endTimeMillis: Long = System.currentTimeMillis()

            // Builds index and value pairs separated by five spaces. With an item and the value 7
            // as arguments the line reads "0: <item>     1: 7     ", and null arguments print as
            // "null".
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
         * Shows a waiting dialog when a device command starts; runs only after the advice checks
         * pass.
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
                // The waiting text names the action about to happen: with privacy off the lens is
                // being closed, with privacy on it is being opened.
                operationView.showWaitingDialog(
                    operationView.activity.getString(
                        if (!dataHolder.isOnPrivacy) R.string.play_component_camera_lens_closing
                        else R.string.play_component_camera_lens_opening
                    )
                )
            } else {
                // Every other command shows the default waiting dialog without specific text.
                presenter.operationView.showWaitingDialog()
            }
        }

        /**
         * Around advice for deviceCommandStart with the same canOperate and current-item gates as
         * the finished callback.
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
                && parameters[0] !== `object`.getCurrentPresenter()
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
         * Reapplies each item's fish-eye correction mode, remapping some saved modes when several
         * windows are shown.
         */
        @JvmStatic
        fun initFecMode_aroundBody88(
            presenter: BasePlayerOperationPresenter<*>,
            joinPoint: JoinPoint?
        ) {
            // True only with more than one play window; a single window keeps its saved correction
            // mode untouched.
            val multiPlayFlag = presenter.operationDataHolder.playWindowCount > 1

            // Every fish-eye item gets its saved mode rewritten, but only the current item pushes
            // a mode to the layout.
            for (itemPresenter in presenter.getAllPresenters()) {
                val playerDataHolder = itemPresenter.playerDataHolder
                if (playerDataHolder.supportFishEyeMode()) {
                    var fecMode = playerDataHolder.lastFecCorrectMode
                    // with several play windows these modes are replaced before they are restored
                    if (multiPlayFlag && (fecMode == 8 || fecMode == 9 || fecMode == 0 || fecMode == -1)
                    ) {
                        // With two or more windows, a saved mode of -1 or 0 becomes 2, 9 becomes
                        // -2 and 8 becomes 3; every other mode stays as saved.
                        when (fecMode) {
                            -1, 0 -> fecMode = 2
                            9 -> fecMode = -2
                            else -> fecMode = 3
                        }
                        // The place mode is passed back unchanged, so only the correction mode is
                        // rewritten in the item's data holder.
                        playerDataHolder.updateFecMode(
                            playerDataHolder.lastFecPlaceMode,
                            fecMode
                        )
                    }

                    if (itemPresenter === presenter.currentItemPresenter) {
                        presenter.operationView.changeLayoutFecMode(fecMode)
                    }
                } else if (itemPresenter === presenter.currentItemPresenter) {
                    // An item without fish-eye support sends -2, the same value a remapped 9
                    // produces.
                    presenter.operationView.changeLayoutFecMode(-2)
                }
            }
        }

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
            // initFecMode takes no arguments, so the argument array is empty here and this check
            // never stops the call; only canOperate gates it.
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.getCurrentPresenter()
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
         * Around advice for init, logged under the "valid" message rather than the "can operate"
         * one.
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
            // Initialisation is gated by isValid only; there is no canOperate or current-item
            // check, so it runs whenever the presenter is valid.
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

        @JvmStatic
        fun itemDataUpdated_aroundBody176(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            isCurrent: Boolean,
            joinPoint: JoinPoint?
        ) {
            val itemDataHolder = itemPresenter.playerDataHolder
            // Refreshes the operation bar from this item's operation list; isCurrent is not
            // consulted.
            presenter.operationView.updateOperationStatus(itemDataHolder.operationInfoList)
        }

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
            // Item updates pass for any item, not only the selected one, as long as the presenter
            // is valid.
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
         * Forwards a microscope setting or query to the selected item only.
         */
        @JvmStatic
        fun microscopeOperation_aroundBody96(
            presenter: BasePlayerOperationPresenter<*>,
            isSetting: Boolean,
            mode: Int,
            value: Int,
            joinPoint: JoinPoint?
        ) {
            // Sends 1 when isSetting is true and 2 otherwise; with no current item nothing is
            // sent.
            presenter.currentItemPresenter?.configMicroscope(
                if (isSetting) 1 else 2,
                mode,
                value
            )
        }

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
            // The first argument of microscopeOperation is a Boolean, so this current-item check
            // never matches here; the body acts on currentItemPresenter directly instead.
            if (`object` is PlayerOperationContract.OperationPresenter<*>
                && parameters != null && parameters.size > 0 && parameters[0] is PlayerItemContract.ItemPresenter
                && parameters[0] !== `object`.getCurrentPresenter()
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
         * Reports a finished capture: a toast on failure, a sound and a status refresh on success.
         */
        @JvmStatic
        fun onCaptureFinished_aroundBody152(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            success: Boolean,
            errorCode: Int,
            joinPoint: JoinPoint?
        ) {
            // Results from any item other than the selected one are dropped, so a capture in a
            // background window shows no toast, plays no sound and triggers no refresh. The
            // comparison is by identity, so a null current presenter also drops every result.
            if (presenter.currentItemPresenter !== itemPresenter) {
                return
            }
            if (!success) {
                // 400037: capture is not supported during voice talk
                presenter.operationView.showToast(
                    if (errorCode == 400037) R.string.play_component_voice_talk_not_support_capture else R.string.play_component_capture_fail)
            } else {
                // The shutter sound plays on every successful capture from the current item,
                // before the capture path is checked.
                AudioPlayUtil.getInstance(LocalInfo.getInstance().application)
                    .playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
                val capturePath: String? = itemPresenter.playerDataHolder.getOperationInfo(
                    OperationType.CAPTURE
                ).capturePath

                // A null or empty path skips the status refresh even though the success sound has
                // already played.
                if (!TextUtils.isEmpty(capturePath)) {
                    // orEmpty only satisfies the non-null String type, because the path is already
                    // known to be non-empty. defer builds the inner Observable at subscription
                    // time.
                    val observable: Observable<String> =
                        Observable.defer(Callable { Observable.just(capturePath.orEmpty()) })
                    // The emitted path is not used; the callback re-reads operationInfoList from
                    // the item when it runs.
                    presenter.subscribeAsync(
                        observable,
                        { presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList) }
                    )
                }
            }
        }
    }
}
