/*
 * Decides whether an upgrade prompt is due for the presenter's device, emitting that device's
 * upgrade config or completing empty. It takes the first cached entry whose serial matches. It
 * then drops the device when its version equals the package version. When supportYsUpgrade is not
 * 1, it also drops a device that is off the LAN and already has the file. For tip type 1 it drops
 * a device prompted within the last week. Passing the tip-type check records the current time, so
 * emitting counts as having prompted.
 */
package com.videogo.liveplay.item

import android.text.TextUtils
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.device.DeviceManager
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.util.GlobalVariable
import io.reactivex.Observable
import java.util.concurrent.Callable

class CheckDeviceUpgradeInfoObservable(
    private val presenter: YsLiveItemPresenter,
) : Callable<Observable<DeviceUpgradeConfig>> {

    override fun call(): Observable<DeviceUpgradeConfig> {
        val upgradeInfos =
            SystemConfigRepository.getDeviceUpgradeInfos().local()
        var currentDeviceUpgradeInfo: DeviceUpgradeConfig? = null
        if (upgradeInfos != null) {
            for (deviceUpgradeInfo in upgradeInfos) {
                // TextUtils.equals treats two nulls as equal and is case-sensitive.
                if (TextUtils.equals(
                        presenter.playerDataHolder.deviceSerial,
                        deviceUpgradeInfo.deviceSerial
                    )
                ) {
                    currentDeviceUpgradeInfo = deviceUpgradeInfo
                    break
                }
            }
        }
        if (currentDeviceUpgradeInfo == null) {
            return Observable.empty()
        }
        // The comparison ignores case; equal versions end the check with no emission.
        if (currentDeviceUpgradeInfo.packageVersion.equals(
                presenter.playerDataHolder.version, true
            )
        ) {
            return Observable.empty()
        }
        if (currentDeviceUpgradeInfo.supportYsUpgrade != 1) {
            val fileExist =
                DeviceUpgradeManager.isDeviceUpgradefileExists(currentDeviceUpgradeInfo)
            // These results are also written onto the config object that may be emitted.
            currentDeviceUpgradeInfo.fileExist = fileExist
            currentDeviceUpgradeInfo.isLan =
                DeviceManager.getInstance().isLan(presenter.playerDataHolder.deviceInfoEx)
            if (!currentDeviceUpgradeInfo.isLan && fileExist) {
                return Observable.empty()
            }
        }
        val UpgradeDialogTimes = GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.get()
        if (currentDeviceUpgradeInfo.tipType == 1) {
            val strUpgradeDialogTime =
                UpgradeDialogTimes[presenter.playerDataHolder.deviceSerial]
            if (strUpgradeDialogTime != null) {
                // The stored value is a millisecond timestamp kept as a string; a non-numeric
                // value makes toLong throw.
                val upgradeDialogTime = strUpgradeDialogTime.toLong()
                // 7 * 24 * 3600 * 1000 is 604,800,000 ms, one week, and fits in Int. A time stored
                // three days ago gives 259,200,000, which is below the limit, so the result is
                // empty.
                if (System.currentTimeMillis() - upgradeDialogTime < 7 * 24 * 3600 * 1000) {
                    return Observable.empty()
                }
            }
            // The timestamp is saved before emitting, so the next check within a week is
            // suppressed.
            UpgradeDialogTimes[presenter.playerDataHolder.deviceSerial] =
                System.currentTimeMillis().toString()
            GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.set(UpgradeDialogTimes)
        }
        return Observable.just(currentDeviceUpgradeInfo)
    }
}
