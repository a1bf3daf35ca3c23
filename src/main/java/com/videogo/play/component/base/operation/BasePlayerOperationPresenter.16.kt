package com.videogo.play.component.base.operation

import android.graphics.RectF
import android.util.SparseArray
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.item.PlayerItemDataHolder
import io.reactivex.disposables.CompositeDisposable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

/**
 * Base presenter for the player's operation bar. It also serves as the item presenters' callback
 * (PlayerOperationCallBack), so user actions and item results both pass through it. Every routed
 * method runs through PlayInterceptor's around advice.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * 当前是否有效
     */
    @JvmField
    var valid: Boolean = true
    /**
     * Disposed in release. RxJava disposes anything added to a disposed CompositeDisposable at
     * once, so this presenter cannot be reused after release.
     */
    @JvmField
    val mCompositeSubscription: CompositeDisposable = CompositeDisposable()
    /**
     * Release walks this by position with valueAt rather than by key, so gaps between int keys are
     * harmless. The array is emptied at the end of release.
     */
    @JvmField
    val itemPresenterArray: SparseArray<IP>
    /**
     * Set to null in release before the array is cleared, so no item presenter is reachable
     * through either field afterwards.
     */
    @JvmField
    var currentItemPresenter: IP? = null


    @JvmField
    val operationView: PlayerOperationContract.OperationView<*, *>

    /**
     * Saved as the first step of release, before the view, subscriptions and items are torn down.
     */
    @JvmField
    val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>

    /**
     * Builds a join point for this call and hands it to PlayInterceptor's around advice. The work
     * behind this method runs only if the advice proceeds. Every method below that calls
     * Factory.makeJP follows the same pattern.
     */
    @OperationCheck
    override fun performPlay() {
        val point = Factory.makeJP(`ajc$tjp_52`, this, this)
        `performPlay_aroundBody105$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performSound() {
        val point = Factory.makeJP(`ajc$tjp_53`, this, this)
        `performSound_aroundBody107$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performPrivacy() {
        val point = Factory.makeJP(`ajc$tjp_54`, this, this)
        `performPrivacy_aroundBody109$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performSoundLocalization() {
        val point = Factory.makeJP(`ajc$tjp_55`, this, this)
        `performSoundLocalization_aroundBody111$advice`(this, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performPtzCruise() {
        val point = Factory.makeJP(`ajc$tjp_56`, this, this)
        `performPtzCruise_aroundBody113$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performCapture() {
        val point = Factory.makeJP(`ajc$tjp_57`, this, this)
        `performCapture_aroundBody115$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performRecord() {
        val point = Factory.makeJP(`ajc$tjp_58`, this, this)
        `performRecord_aroundBody117$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performTalk() {
        val point = Factory.makeJP(`ajc$tjp_59`, this, this)
        `performTalk_aroundBody119$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun performFishEye() {
        val point = Factory.makeJP(`ajc$tjp_60`, this, this)
        `performFishEye_aroundBody121$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performMessage() {
        val point = Factory.makeJP(`ajc$tjp_61`, this, this)
        `performMessage_aroundBody123$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performPassenger() {
        val point = Factory.makeJP(`ajc$tjp_62`, this, this)
        `performPassenger_aroundBody125$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performAlarm() {
        val point = Factory.makeJP(`ajc$tjp_63`, this, this)
        `performAlarm_aroundBody127$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performPtz() {
        val point = Factory.makeJP(`ajc$tjp_64`, this, this)
        `performPtz_aroundBody129$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun performTvEntryPlayback() {
        val point = Factory.makeJP(`ajc$tjp_65`, this, this)
        `performTvEntryPlayback_aroundBody131$advice`(this, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun performVideoLevel() {
        val point = Factory.makeJP(`ajc$tjp_66`, this, this)
        `performVideoLevel_aroundBody133$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performMicroscope() {
        val point = Factory.makeJP(`ajc$tjp_67`, this, this)
        `performMicroscope_aroundBody135$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun performLight() {
        val point = Factory.makeJP(`ajc$tjp_68`, this, this)
        `performLight_aroundBody137$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Primitive arguments are boxed with Conversions for the join point's argument array, in
     * parameter order (scale, oRect, curRect). The unboxed values go straight to the advice. A new
     * parameter must be added to both lists in the same position.
     */
    @OperationCheck
    override fun scale(scale: Float, oRect: RectF, curRect: RectF) {
        val point = Factory.makeJP(`ajc$tjp_42`, this, this,
                arrayOf<Any?>(Conversions.floatObject(scale), oRect, curRect))
        `scale_aroundBody85$advice`(this, scale, oRect, curRect, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun resetAutoChangeOrientation() {
        val point = Factory.makeJP(`ajc$tjp_46`, this, this)
        `resetAutoChangeOrientation_aroundBody93$advice`(this, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setTalkTransportMode(out: Boolean) {
        // With one or two arguments, makeJP takes them directly. With three or more they go in an
        // Object array, as in scale.
        val point = Factory.makeJP(`ajc$tjp_36`, this, this, Conversions.booleanObject(out))
        `setTalkTransportMode_aroundBody73$advice`(this, out, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setTalkMode(duplex: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_37`, this, this, Conversions.booleanObject(duplex))
        `setTalkMode_aroundBody75$advice`(this, duplex, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setVideoLevel(videoLevel: Int) {
        val point = Factory.makeJP(`ajc$tjp_31`, this, this, Conversions.intObject(videoLevel))
        `setVideoLevel_aroundBody63$advice`(this, videoLevel, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun setSelectPlayItem(index: Int) {
        val point = Factory.makeJP(`ajc$tjp_11`, this, this, Conversions.intObject(index))
        `setSelectPlayItem_aroundBody23$advice`(this, index, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun removePlayItem(index: Int) {
        val point = Factory.makeJP(`ajc$tjp_12`, this, this, Conversions.intObject(index))
        `removePlayItem_aroundBody25$advice`(this, index, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun removeAllPlayItem() {
        val point = Factory.makeJP(`ajc$tjp_13`, this, this)
        `removeAllPlayItem_aroundBody27$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun remoteQuietStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_93`, this, this, itemPresenter)
        `remoteQuietStart_aroundBody187$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }


    override fun pageIndexChanged() {
        val point = Factory.makeJP(`ajc$tjp_8`, this, this)
        `pageIndexChanged_aroundBody17$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun playViewCountChanged() {
        val point = Factory.makeJP(`ajc$tjp_9`, this, this)
        `playViewCountChanged_aroundBody19$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Called by an item presenter when its play state changes. errorCode travels boxed in the join
     * point and unboxed to the advice.
     */
    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_71`, this, this,
                arrayOf<Any?>(itemPresenter, playStatus, Conversions.intObject(errorCode)))
        `playStatusChanged_aroundBody143$advice`(this, itemPresenter, playStatus, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) {
        val point = Factory.makeJP(`ajc$tjp_72`, this, this, itemPresenter, operationType)
        `operationStatusChanged_aroundBody145$advice`(this, itemPresenter, operationType, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_73`, this, this, itemPresenter)
        `playDeviceEncrypt_aroundBody147$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_75`, this, this,
                arrayOf<Any?>(itemPresenter, status, Conversions.intObject(errorCode)))
        `recordStatusChanged_aroundBody151$advice`(this, itemPresenter, status, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_76`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `onCaptureFinished_aroundBody153$advice`(this, itemPresenter, success, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_78`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `setVideoLevelFinished_aroundBody157$advice`(this, itemPresenter, success, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_89`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `setTalkModeFinished_aroundBody179$advice`(this, itemPresenter, success, errorCode, point,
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

    /**
     * Unlike the other finished callbacks, this one reports failure as a message string, which may
     * be null, instead of an int code.
     */
    @OperationCheck
    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) {
        val point = Factory.makeJP(`ajc$tjp_83`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), errorMessage))
        `setAlarmFinished_aroundBody167$advice`(this, itemPresenter, success, errorMessage, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, command: Int, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_81`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.intObject(command), Conversions.intObject(errorCode)))
        `onPtzFailed_aroundBody163$advice`(this, itemPresenter, command, errorCode, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_94`, this, this,
                arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        `remoteQuietFinished_aroundBody189$advice`(this, itemPresenter, success, errorCode, point,
                PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_85`, this, this, itemPresenter)
        `onInfraredCovered_aroundBody171$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_86`, this, this, itemPresenter)
        `onShareCheckPermissionFail_aroundBody173$advice`(this, itemPresenter, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun openImageManagePage() {
        val point = Factory.makeJP(`ajc$tjp_69`, this, this)
        `openImageManagePage_aroundBody139$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @OperationCheck
    override fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) {
        val point = Factory.makeJP(`ajc$tjp_91`, this, this, itemPresenter, Conversions.intObject(countDown))
        `playLimitCountDown_aroundBody183$advice`(this, itemPresenter, countDown, point, PlayInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun quitPlay() {
        val point = Factory.makeJP(`ajc$tjp_1`, this, this)
        `quitPlay_aroundBody3$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Tears the presenter down once. Final so subclasses cannot change the order of steps. Any
     * call after the first returns at the guard below.
     */
    @NotCheck
    final override fun release() {
        if (!valid) {
            return
        }
        // Runs first so the operation data is saved while the holder and items are still intact.
        operationDataHolder.saveOperationData()
        operationView.dismissWaitingDialog()
        // Disposing before the items are released stops pending subscriptions, which may touch
        // those item presenters.
        mCompositeSubscription.dispose()
        // The size is read once. The loop relies on the array not shrinking while items release.
        val size = itemPresenterArray.size()
        for (i in 0 until size) {
            itemPresenterArray.valueAt(i).release()
        }
        stopAllOperation()
        // Cleared before the array is cleared, so the current item is never left pointing at a
        // released, removed presenter.
        currentItemPresenter = null
        itemPresenterArray.clear()
        // Checked first because this presenter may never have registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Set last, so if any step above throws, valid stays true and a later release call runs
        // the whole sequence again.
        valid = false
    }

    /**
     * Join point static parts, one per routed method, shared by all instances. Each method uses
     * its own entry, for example performPlay uses ajc$tjp_52 and scale uses ajc$tjp_42. Swapping
     * entries would hand the advice the wrong method's static part.
     */
    companion object {
        @JvmField
        val `ajc$tjp_1`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_11`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_12`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_13`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_31`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_36`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_37`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_42`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_46`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_52`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_53`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_54`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_55`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_56`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_57`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_58`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_59`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_60`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_61`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_62`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_63`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_64`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_65`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_66`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_67`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_68`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_69`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_71`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_72`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_73`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_75`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_76`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_78`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_8`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_81`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_82`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_83`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_85`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_86`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_89`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_9`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_90`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_91`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_93`: JoinPoint.StaticPart? = null
        @JvmField
        val `ajc$tjp_94`: JoinPoint.StaticPart? = null
    }

}
