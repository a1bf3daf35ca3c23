package com.videogo.play.component.base.operation

import android.util.SparseArray
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * Base for operation presenters that hold item presenters keyed by index. Each public call is
 * wrapped in a join point and handed to PlayInterceptor advice, which decides whether the body
 * runs.
 */
abstract class BasePlayerOperationPresenter<P : PlayerItemContract.ItemPresenter>(
        @JvmField val operationView: PlayerOperationContract.OperationView<*, *>,
        @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
) : PlayerOperationContract.OperationPresenter<P>,
        PlayerOperationCallBack {

    final override val currentPresenter: P?
        get() = currentItemPresenter

    /**
     * Lists follow SparseArray key order, which is ascending by index, not insertion order. Each
     * read builds a fresh list.
     */
    final override val allPresenters: List<P>
        @NotCheck
        get() {
            val result = mutableListOf<P>()
            for (i in 0 until itemPresenterArray.size()) {
                result.add(itemPresenterArray.valueAt(i))
            }

            return result
        }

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
     * Uses the same ascending key order as allPresenters, so the two lists line up position by
     * position.
     */
    final override val realPlayerManagers: List<IRealPlayerManager>
        @NotCheck
        get() {
            val result = mutableListOf<IRealPlayerManager>()
            for (i in 0 until itemPresenterArray.size()) {
                result.add(itemPresenterArray.valueAt(i).getRealPlayerManager())
            }

            return result
        }

    /**
     * Starts false. While false, every advice in this class drops the call before its body runs.
     */
    @JvmField
    var valid: Boolean = false

    @JvmField
    var currentItemPresenter: P? = null

    @JvmField
    val itemPresenterArray: SparseArray<P> = SparseArray()

    final override val isValid: Boolean
        @NotCheck get() = valid

    /**
     * Needs both this presenter and the current item to be valid. With no current item the answer
     * is false.
     */
    @NotCheck
    final override fun canOperate(): Boolean = isValid && currentItemPresenter?.isValid == true

    /**
     * Matches by identity, not equals. Returns 0 when the presenter is not held.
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
     * Returns null when nothing is stored at that index.
     */
    @NotCheck
    final override fun getItemPresenter(index: Int): P? = itemPresenterArray.get(index)

    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Packs the call and its argument into a join point. The PlayInterceptor advice then
        // decides whether the body runs.
        val point = Factory.makeJP(`ajc$tjp_87`, this, this, itemPresenter)
        `itemRequestForSelected_aroundBody175$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // Join point arguments are objects, so the Boolean is boxed first.
        val point = Factory.makeJP(`ajc$tjp_88`, this, this, itemPresenter, Conversions.booleanObject(success))
        `itemDataUpdated_aroundBody177$advice`(this, itemPresenter, success, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun addPlayItem(index: Int, itemPresenter: P, selected: Boolean) {
        // With three or more arguments, they are passed to makeJP as one array rather than one by
        // one.
        val point = Factory.makeJP(`ajc$tjp_2`, this, this,
                arrayOf<Any?>(Conversions.intObject(index), itemPresenter, Conversions.booleanObject(selected)))
        `addPlayItem_aroundBody5$advice`(this, index, itemPresenter, selected, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        val point = Factory.makeJP(`ajc$tjp_47`, this, this, Conversions.intObject(placeMode),
                Conversions.intObject(correctMode))
        `changeFecMode_aroundBody95$advice`(this, placeMode, correctMode, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun changeScreen(screenOrientation: Int) {
        val point = Factory.makeJP(`ajc$tjp_30`, this, this, Conversions.intObject(screenOrientation))
        `changeScreen_aroundBody61$advice`(this, screenOrientation, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun changeSoundStatus(open: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_32`, this, this, Conversions.booleanObject(open))
        `changeSoundStatus_aroundBody65$advice`(this, open, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun closeSoundLocalizationForTalk() {
        val point = Factory.makeJP(`ajc$tjp_70`, this, this)
        `closeSoundLocalizationForTalk_aroundBody141$advice`(this, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun decryptToPlay(password: String?) {
        val point = Factory.makeJP(`ajc$tjp_22`, this, this, password)
        `decryptToPlay_aroundBody45$advice`(this, password, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun deviceCommandFinished(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int,
                                       success: Boolean, status: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_80`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.intObject(operationType), Conversions.booleanObject(success),
                        Conversions.booleanObject(status), Conversions.intObject(errorCode)))
        `deviceCommandFinished_aroundBody161$advice`(this, itemPresenter, operationType, success, status, errorCode,
                point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) {
        val point = Factory.makeJP(`ajc$tjp_79`, this, this, itemPresenter, Conversions.intObject(operationType))
        `deviceCommandStart_aroundBody159$advice`(this, itemPresenter, operationType, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun init() {
        val point = Factory.makeJP(`ajc$tjp_0`, this, this)
        `init_aroundBody1$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun initFecMode() {
        val point = Factory.makeJP(`ajc$tjp_44`, this, this)
        `initFecMode_aroundBody89$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) {
        val point = Factory.makeJP(`ajc$tjp_48`, this, this,
                arrayOf<Any?>(Conversions.booleanObject(recover), Conversions.intObject(coordinateX),
                        Conversions.intObject(coordinateY)))
        `microscopeOperation_aroundBody97$advice`(this, recover, coordinateX, coordinateY, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    companion object {
        @JvmField
        val `ajc$tjp_0`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_2`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_22`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_30`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_32`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_44`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_47`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_48`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_70`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_79`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_80`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_87`: JoinPoint.StaticPart? = null

        @JvmField
        val `ajc$tjp_88`: JoinPoint.StaticPart? = null

        // Runs the call only if the presenter can operate and the first item argument is the current one,
        // then logs the cost time and the parameters.
        @JvmStatic
        fun `talkStatusChanged_aroundBody149$advice`(presenter: BasePlayerOperationPresenter<*>,
                                                     itemPresenter: PlayerItemContract.ItemPresenter,
                                                     status: OperationStatus, errorCode: Int, point: JoinPoint,
                                                     interceptor: PlayInterceptor,
                                                     proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            // The target is checked, not the presenter argument. The two are the same object here
            // because the join point is built with this as both this and target.
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter cannot operate, method will not execute,please check")
                return
            }

            val args = proceedingJoinPoint.args
            // Drops callbacks whose first argument is an item presenter other than the current
            // one. Calls whose first argument is not an item presenter pass this check.
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty() &&
                    args[0] is PlayerItemContract.ItemPresenter && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operation call back is not current, method will not execute,please check")
                return
            }

            // If the body throws, the timing log below is never written.
            talkStatusChanged_aroundBody148(presenter, itemPresenter, status, errorCode, proceedingJoinPoint)

            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            // Arguments are read again after the body has run, so the log shows the join point's
            // arguments, not any state the body changed.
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
            // Only validity is checked here, so this runs even when there is no current item.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
                LogUtil.debugLog("PlayInterceptor", "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() +
                        "   operationPresenter is not valid, method will not execute,please check")
                return
            }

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
            // The set makes each membership test cheap. Duplicate positions count once when
            // deciding removals.
            val positionSet = HashSet<Int>()
            for (position in positionList) {
                positionSet.add(position)
            }

            // allItemIndex returns a new list, so removing items inside this loop does not disturb
            // the iteration.
            for (index in presenter.allItemIndex) {
                if (!positionSet.contains(index)) {
                    presenter.removePlayItem(index)
                }
            }

            // Every listed position is passed to addPlayItem again, including ones already held.
            // Duplicates in positionList are added more than once. For example, with items {0, 1,
            // 2}, a positionList of [1, 3] and selected = 3, items 0 and 2 are removed, then 1 is
            // added unselected and 3 selected.
            for (position in positionList) {
                presenter.addPlayItem(position, position == selected)
            }
        }

        /**
         * This call only needs the presenter to be valid, not a current item, so the list can be
         * rebuilt before any item is selected.
         */
        @JvmStatic
        fun `updatePlayItem_aroundBody15$advice`(presenter: BasePlayerOperationPresenter<*>, positionList: List<Int>,
                                                 selected: Int, point: JoinPoint, interceptor: PlayInterceptor,
                                                 proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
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

        @JvmStatic
        fun updatePlayViewRatio_aroundBody90(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {
            // Does nothing if there is no current item, no data holder or no ratio. The ratio must
            // hold at least two entries.
            presenter.currentItemPresenter?.getPlayerDataHolder()?.getPlayViewRatio()?.let {
                // The first argument is the inverse of vertical. The two ratio entries are passed
                // in their stored order.
                presenter.operationView.changeLayoutRatio(!presenter.operationDataHolder.vertical, it[0], it[1])
            }
        }

        @JvmStatic
        fun `updatePlayViewRatio_aroundBody91$advice`(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint,
                                                      interceptor: PlayInterceptor,
                                                      proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Needs canOperate, because the ratio is read from the current item.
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

        @JvmStatic
        fun updatePlayerData_aroundBody58(presenter: BasePlayerOperationPresenter<*>, refresh: Boolean,
                                          immediately: Boolean, point: JoinPoint) {
            // Updates every held item, not just the current one. A null value at a slot is
            // skipped.
            for (i in 0 until presenter.itemPresenterArray.size()) {
                presenter.itemPresenterArray.valueAt(i)?.updateData(refresh, immediately)
            }
        }

        @JvmStatic
        fun `updatePlayerData_aroundBody59$advice`(presenter: BasePlayerOperationPresenter<*>, refresh: Boolean,
                                                   immediately: Boolean, point: JoinPoint,
                                                   interceptor: PlayInterceptor,
                                                   proceedingJoinPoint: ProceedingJoinPoint) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Only validity is checked, so data refreshes also reach items when none is selected.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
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
    }

}
