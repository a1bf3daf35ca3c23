package com.videogo.play.component.base.operation

import android.graphics.RectF
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * Holds every subscription made through subscribeAsync, so disposing or clearing it cancels
     * all pending async work at once.
     */
    @JvmField
    val mCompositeSubscription: CompositeDisposable

    @OperationCheck
    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        // The presenter goes in twice, as the "this" and the "target" of the join point. The
        // argument follows, in the order the advice will read it from getArgs().
        val point = Factory.makeJP(`ajc$tjp_77`, this, this, itemPresenter)
        // The cast holds because the object Factory.makeJP returns also implements
        // ProceedingJoinPoint. The advice can then call proceed() to run the real body or skip it.
        `setVideoLevelStart_aroundBody155$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setVoiceTalkMicrophone(open: Boolean) {
        // Join point arguments are an Object array, so the primitive is boxed first; open = true
        // is stored as a Boolean.
        val point = Factory.makeJP(`ajc$tjp_35`, this, this, Conversions.booleanObject(open))
        `setVoiceTalkMicrophone_aroundBody71$advice`(this, open, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startAllPlayByLifeCycle() {
        val point = Factory.makeJP(`ajc$tjp_26`, this, this)
        `startAllPlayByLifeCycle_aroundBody53$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) {
        // The two flags are boxed and passed in declaration order, ignorePause first and
        // activeByUser second, and the advice sees them in that order.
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

    // 云台拖动
    @OperationCheck
    override fun startPtzDrag(command: Int) {
        // The command is boxed to an Integer for the join point's argument array.
        val point = Factory.makeJP(`ajc$tjp_38`, this, this, Conversions.intObject(command))
        `startPtzDrag_aroundBody77$advice`(this, command, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    // 云台缩放开始
    @OperationCheck
    override fun startPtzZoom(scale: Float) {
        // The scale is boxed to a Float for the join point's argument array.
        val point = Factory.makeJP(`ajc$tjp_40`, this, this, Conversions.floatObject(scale))
        `startPtzZoom_aroundBody81$advice`(this, scale, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startSmsDecrypt() {
        val point = Factory.makeJP(`ajc$tjp_49`, this, this)
        `startSmsDecrypt_aroundBody99$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startStorageFormat() {
        val point = Factory.makeJP(`ajc$tjp_50`, this, this)
        `startStorageFormat_aroundBody101$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startTalk() {
        val point = Factory.makeJP(`ajc$tjp_33`, this, this)
        `startTalk_aroundBody67$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startUpdateFlow() {
        val point = Factory.makeJP(`ajc$tjp_51`, this, this)
        `startUpdateFlow_aroundBody103$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopAllOperation() {
        val point = Factory.makeJP(`ajc$tjp_15`, this, this)
        `stopAllOperation_aroundBody31$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopAllPlayByLifeCycle() {
        val point = Factory.makeJP(`ajc$tjp_28`, this, this)
        `stopAllPlayByLifeCycle_aroundBody57$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopAllPlayItem() {
        val point = Factory.makeJP(`ajc$tjp_27`, this, this)
        `stopAllPlayItem_aroundBody55$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun stopOperation(operationType: OperationType) {
        val point = Factory.makeJP(`ajc$tjp_16`, this, this, operationType)
        `stopOperation_aroundBody33$advice`(this, operationType, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun stopPlayItem() {
        val point = Factory.makeJP(`ajc$tjp_24`, this, this)
        `stopPlayItem_aroundBody49$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    // 云台拖动结束
    @OperationCheck
    override fun stopPtzDrag() {
        val point = Factory.makeJP(`ajc$tjp_39`, this, this)
        `stopPtzDrag_aroundBody79$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    // 云台缩放结束
    @OperationCheck
    override fun stopPtzZoom() {
        val point = Factory.makeJP(`ajc$tjp_41`, this, this)
        `stopPtzZoom_aroundBody83$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun stopTalk() {
        val point = Factory.makeJP(`ajc$tjp_34`, this, this)
        `stopTalk_aroundBody69$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_84`, this, this, itemPresenter)
        `storageNeedFormat_aroundBody169$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @NotCheck
    final override fun <T> subscribeAsync(observable: Observable<T>,
                                          onNext: ((T) -> Unit),
                                          onError: ((Throwable) -> Unit),
                                          onComplete: (() -> Unit)): Disposable {
        // Upstream work runs on the io scheduler and every callback is delivered on the Android
        // main thread. onError is always supplied, so stream errors reach the caller instead of
        // RxJava's global error handler. The returned Disposable is also added to
        // mCompositeSubscription, so it can be cancelled either on its own or with all the others.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = onError,
                        onComplete = onComplete,
                        onNext = onNext
                )
                .addTo(mCompositeSubscription)
    }

    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        // With more than two arguments, makeJP takes them as one Object array instead of separate
        // parameters. The order origin, to, pageSize must match what the advice expects.
        val point = Factory.makeJP(`ajc$tjp_14`, this, this,
                arrayOf<Any?>(Conversions.intObject(origin), Conversions.intObject(to), Conversions.intObject(pageSize)))
        `swapPosition_aroundBody29$advice`(this, origin, to, pageSize, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        // The arguments are the item presenter, status and boxed errorCode, in that order.
        val point = Factory.makeJP(`ajc$tjp_74`, this, this,
                arrayOf<Any?>(itemPresenter, status, Conversions.intObject(errorCode)))
        `talkStatusChanged_aroundBody149$advice`(this, itemPresenter, status, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun traceEnable(enable: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_92`, this, this, Conversions.booleanObject(enable))
        `traceEnable_aroundBody185$advice`(this, enable, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * The list is passed by reference, so the advice and the body see the caller's own list and
     * any change to it.
     */
    override fun updatePlayItem(positionList: MutableList<Int>, selectPosition: Int) {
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

    /**
     * The four addPlayItem overloads each use their own static part, so the advice can tell which
     * overload was called. deviceSerial may be null and goes into the array as is.
     */
    override fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_5`, this, this,
                arrayOf<Any?>(Conversions.intObject(index), deviceSerial, Conversions.intObject(channelNo),
                        Conversions.booleanObject(selected)))
        `addPlayItem_aroundBody11$advice`(this, index, deviceSerial, channelNo, selected, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun scale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        // Both RectF arguments are passed by reference, so changes made to them after the advice
        // proceeds are visible to the caller.
        val point = Factory.makeJP(`ajc$tjp_43`, this, this,
                arrayOf<Any?>(Conversions.intObject(regionNum), Conversions.floatObject(scale), oRect, curRect))
        `scale_aroundBody87$advice`(this, regionNum, scale, oRect, curRect, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * A null itemPresenter is passed through unchanged as the single join point argument.
     */
    override fun setSelectPlayItem(itemPresenter: IP?) {
        val point = Factory.makeJP(`ajc$tjp_10`, this, this, itemPresenter)
        `setSelectPlayItem_aroundBody21$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * The startPlayItem overloads each carry a distinct static part, so the advice can tell them
     * apart. The password may be null.
     */
    override fun startPlayItem(index: Int, password: String?) {
        val point = Factory.makeJP(`ajc$tjp_18`, this, this, Conversions.intObject(index), password)
        `startPlayItem_aroundBody37$advice`(this, index, password, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun stopPlayItem(index: Int) {
        val point = Factory.makeJP(`ajc$tjp_23`, this, this, Conversions.intObject(index))
        `stopPlayItem_aroundBody47$advice`(this, index, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun addPlayItem(position: Int, select: Boolean, play: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_6`, this, this,
                arrayOf<Any?>(Conversions.intObject(position), Conversions.booleanObject(select),
                        Conversions.booleanObject(play)))
        `addPlayItem_aroundBody13$advice`(this, position, select, play, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startPlayItem(password: String?) {
        val point = Factory.makeJP(`ajc$tjp_20`, this, this, password)
        `startPlayItem_aroundBody41$advice`(this, password, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun addPlayItem(itemPresenter: IP) {
        val point = Factory.makeJP(`ajc$tjp_3`, this, this, itemPresenter)
        `addPlayItem_aroundBody7$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun startPlayItem(password: String?, activeByUser: Boolean) {
        // The password comes before the boxed activeByUser flag in the argument list.
        val point = Factory.makeJP(`ajc$tjp_21`, this, this, password, Conversions.booleanObject(activeByUser))
        `startPlayItem_aroundBody43$advice`(this, password, activeByUser, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun addPlayItem(deviceSerial: String?, channelNo: Int) {
        val point = Factory.makeJP(`ajc$tjp_4`, this, this, deviceSerial, Conversions.intObject(channelNo))
        `addPlayItem_aroundBody9$advice`(this, deviceSerial, channelNo, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Subclasses build the item presenter for a slot index, device serial and channel. The serial
     * is nullable here, so implementations have to accept null.
     */
    abstract fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): IP

    /**
     * Each ajc$tjp field is the shared static part for one advised method. makeJP pairs it with
     * the receiver and arguments of each individual call.
     */
    companion object {
        @JvmField
        val `ajc$tjp_10`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_14`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_15`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_16`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_17`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_18`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_19`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_20`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_21`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_23`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_24`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_25`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_26`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_27`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_28`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_29`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_3`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_33`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_34`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_35`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_38`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_39`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_4`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_40`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_41`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_43`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_45`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_49`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_5`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_50`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_51`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_6`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_7`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_74`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_77`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_84`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_92`: JoinPoint.StaticPart? = null

        // The following woven hook bodies do nothing in this base class.
        @JvmStatic
        fun init_aroundBody0(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        @JvmStatic
        fun itemRequestForSelected_aroundBody174(presenter: BasePlayerOperationPresenter<*>,
                                                 itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        @JvmStatic
        fun onInfraredCovered_aroundBody170(presenter: BasePlayerOperationPresenter<*>,
                                            itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        @JvmStatic
        fun onShareCheckPermissionFail_aroundBody172(presenter: BasePlayerOperationPresenter<*>,
                                                     itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        @JvmStatic
        fun performMessage_aroundBody122(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        @JvmStatic
        fun performPassenger_aroundBody124(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        @JvmStatic
        fun performTvEntryPlayback_aroundBody130(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint) {}

        @JvmStatic
        fun playLimitCountDown_aroundBody182(presenter: BasePlayerOperationPresenter<*>,
                                             itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int, point: JoinPoint) {}

        @JvmStatic
        fun remoteQuietFinished_aroundBody188(presenter: BasePlayerOperationPresenter<*>,
                                              itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean,
                                              errorCode: Int, point: JoinPoint) {}

        @JvmStatic
        fun remoteQuietStart_aroundBody186(presenter: BasePlayerOperationPresenter<*>,
                                           itemPresenter: PlayerItemContract.ItemPresenter, point: JoinPoint) {}

        @JvmStatic
        fun setDeviceRoiFinished_aroundBody180(presenter: BasePlayerOperationPresenter<*>,
                                               itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean,
                                               errorCode: Int, point: JoinPoint) {}

        @JvmStatic
        fun traceEnable_aroundBody184(presenter: BasePlayerOperationPresenter<*>, enable: Boolean, point: JoinPoint) {}
    }
}
