/*
 * Finds React Native module package info by a key built from a category and a provider type joined
 * with "_", searching a static list that setPakages replaces. Each accessor fixes the provider
 * type and takes the category from a DeviceInfo, a string or an alarm type. Each returns null when
 * its input is missing or nothing matches. Until setPakages is called the list is empty, so every
 * lookup returns null.
 */
package com.videogo.reactnative.middleware;

import android.text.TextUtils;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

import java.util.ArrayList;
import java.util.List;

public class YSRNDeviceAccessConfig {

    private static List<YSRNModulePakageInfo> pakages = new ArrayList<>();

    public static YSRNModulePakageInfo findPackageByKey(String deviceCategory,String providerType){
        // Example: category "A1" and provider "listCard" give "A1_listCard". A null category
        // becomes "null_listCard" through string concatenation.
        String rnkey = deviceCategory+"_"+providerType;
        // setPakages can store null, which this check covers.
        if (pakages == null){
            return null;
        }
        // The first match in list order wins, so any later entries with the same key are never
        // returned.
        for (YSRNModulePakageInfo pakage : pakages) {
            if (rnkey.equals(pakage.getRnKey())){
                return pakage;
            }
        }
        return null;
    }

    public static YSRNModulePakageInfo addGuidePageViewController(DeviceInfo deviceInfo){
        if (deviceInfo == null){
            return null;
        }

        return findPackageByKey(deviceInfo.getDeviceCategory(),"addGuidePage");
    }

    public static YSRNModulePakageInfo addSetupPageViewController(String deviceCategory){
        // TextUtils.isEmpty rejects both null and "", while the DeviceInfo accessors only check
        // that deviceInfo itself is not null.
        if (TextUtils.isEmpty(deviceCategory)){
            return null;
        }

        return findPackageByKey(deviceCategory,"addSetupPage");
    }

    public static YSRNModulePakageInfo cardView(DeviceInfo deviceInfo){
        if (deviceInfo == null){
            return null;
        }
        return findPackageByKey(deviceInfo.getDeviceCategory(),"listCard");
    }

    public static YSRNModulePakageInfo detailPageViewController(DeviceInfo deviceInfo){
        if (deviceInfo == null){
            return null;
        }
        return findPackageByKey(deviceInfo.getDeviceCategory(),"detailPage");
    }

    public static YSRNModulePakageInfo messageDetailPageViewController(AlarmMessage alarmMessage){
        if (alarmMessage == null){
            return null;
        }
        // Whatever getAlarmType returns is turned into text, so message pages are keyed by alarm
        // type, for example "5_msgDetailPage".
        return findPackageByKey(""+alarmMessage.getAlarmType(),"msgDetailPage");
    }


    public static void setPakages(List<YSRNModulePakageInfo> pakages) {
        // The caller's list is kept as the same reference, so later changes to that list show up
        // in lookups.
        YSRNDeviceAccessConfig.pakages = pakages;
    }
}
