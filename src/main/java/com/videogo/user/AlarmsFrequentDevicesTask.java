/*
 * Fetches from the server the serials of devices that alarm frequently, keeps those whose cached
 * record has defence on and is not shared, and posts them in an AlarmsFrequentDevicesEvent. This
 * happens only when the frequent-alarm dialog was last closed more than a day ago and the defence
 * prompt more than seven days ago. A MessageDoneEvent follows after the fetch, whether or not it
 * threw the SDK exception.
 */
package com.videogo.user;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.userevent.AlarmsFrequentDevicesEvent;
import com.videogo.eventbus.userevent.MessageDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.user.http.data.UserMessageRepository;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmsFrequentDevicesTask implements Runnable {
    @Override
    public void run() {
        try {
            List<String> list = UserMessageRepository.getAlarmsFrequentDevices().remote();
            // Limits are in milliseconds: 24*60*60*1000 = 86,400,000 is one day, and the defence
            // check uses seven times that, 604,800,000.
            if (CollectionUtil.isNotEmpty(list) && System.currentTimeMillis() - GlobalVariable.ALARM_FREQUENT_DIALOG_CLOSE.get() > 24 * 60 * 60 * 1000 && System.currentTimeMillis() - GlobalVariable.ALARM_FREQUENT_DEFENCE_CLOSE.get() > 7 * 24 * 60 * 60 * 1000) {
                List arrayList = new ArrayList();
                for (String deviceSerial : list) {
                    // Only the local cache is read, so serials with no cached device come back
                    // null and are skipped.
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                    if (deviceInfo != null && deviceInfo.isDefenceOn() && !deviceInfo.isShare()) {
                        arrayList.add(deviceSerial);
                    }
                }
                if (CollectionUtil.isNotEmpty(arrayList)) {
                    EventBus.getDefault().post(new AlarmsFrequentDevicesEvent(arrayList));
                }
            }
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        // Posted outside the try so listeners hear that the message step finished even after a
        // network failure.
        EventBus.getDefault().post(new MessageDoneEvent());
    }
}
