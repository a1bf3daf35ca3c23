package com.videogo.play.component.base.operation

import com.oblatix.xrouter.XRouter
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
        )
    : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    @JvmField
    var currentItemPresenter: IP? = null

    @JvmField
    var flowSubscriber: Disposable? = null

    override fun startPlayItem(url: String?, isAnonymous: Boolean) {
        currentItemPresenter?.startPlay(url, isAnonymous)
    }

    override fun startPtzDrag(direction: Int) {
        // -1 means no PTZ direction command is running.
        var lastCommand = -1;
        var operationInfo: OperationInfo? = null;
        //校验当前是否需要取消之前的指令
        currentItemPresenter?.playerDataHolder?.let {
            operationInfo = it.getOperationInfo(OperationType.PTZ)
            operationInfo?.let {
                lastCommand = it.lastPtzCommand
            }

        }

        // A different direction, or -1, first stops the running command and clears it. Repeating
        // the same direction sends nothing.
        if (lastCommand != -1 && lastCommand != direction) {
            currentItemPresenter?.setPtzCommand(lastCommand, 5, false)
            operationInfo?.lastPtzCommand = -1
        }
        //再校验当前是否需要发送方向
        if (direction != -1 && lastCommand != direction) {
            // The direction is recorded before it starts, so the next call can stop it.
            operationInfo?.lastPtzCommand = direction
            currentItemPresenter?.setPtzCommand(direction, 5, true)

        }

    }

    override fun startPtzZoom(zoom: Float) {
        var currentZoom: Float = 0f
        //校验当前是否需要取消之前的指令
        currentItemPresenter?.playerDataHolder?.let {
            var operationInfo: OperationInfo? = null
            operationInfo = it.getOperationInfo(OperationType.PTZ)
            operationInfo?.let {
                currentZoom = it.zoomScale
                var optT: Int = 0
                var cruOptT: Int = 0
                // The side of 1.01 picks the command: above it sends 5, otherwise 6.
                if (currentZoom > 1.01) {
                    optT = 1
                }
                if (zoom > 1.01) {
                    cruOptT = 1
                }
                // A zoomScale of 0 means no zoom command is running. Crossing 1.01 stops the
                // running command and starts the other one. Staying on the same side sends
                // nothing.
                if (currentZoom != 0.0f && optT != cruOptT) {
                    currentItemPresenter?.setPtzCommand(if (zoom > 1.01) 5 else 6,
                            5,
                            false)
                    it.zoomScale = (0.0f)
                }
                //再校验当前是否需要发送方向
                if (zoom != 0.0f && (currentZoom == 0.0f || optT != cruOptT)) {
                    it.zoomScale = (zoom)
                    currentItemPresenter?.setPtzCommand(if (zoom > 1.01) 5 else 6,
                            5,
                            true)

                }
            }

        }

    }

    override fun startSmsDecrypt() {
        XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                .toDeviceSmsDecryptActivity(currentItemPresenter?.playerDataHolder?.deviceSerial)
    }

    override fun startStorageFormat() {

        val holder = currentItemPresenter?.playerDataHolder
        // LAN devices open the LAN storage screen. Any other type, or no holder, opens the general
        // screen with a possibly null serial.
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
        startOperation(OperationType.TALK);
    }

    override fun startUpdateFlow() {
        // The previous timer is disposed so only one subscription polls at a time.
        val subscriber = flowSubscriber
        if (subscriber != null) {
            subscriber.dispose()
            flowSubscriber = null;
        }
        // Emits at once, then every second.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(object : Function<Long, Long> {
                    override fun apply(t: Long): Long {
                        // A missing presenter or flow value reads as 0.
                        var flowSum = currentItemPresenter?.flowInfo ?: 0L
                        return flowSum
                    }
                }).doOnNext {
                    val second = if (it <= 0) 1 else 1
                    // For example, 2048 gives 2 and 16 (2048 / 1024 * 8).
                    view?.setFlowInfo(it / 1024 / second, it.toInt() / 1024 * 8)
                }
        flowSubscriber = subscribeAsync(observable, object : SubscribeCallback2<Long> {
            override fun onSuccess(out: Long?) {
            }
        })
    }

}
