/*
 * Tracks a device serial and model for each Activity in two weak-keyed maps. setPageDeviceInfo
 * records the values a page opened with, and updatePageDeviceInfo records later changes. Getters
 * called with isInit false read the current map and fall back to the initial one. The no-argument
 * getters apply this to the Activity last passed to setCurrentActivity, and give "" once that
 * Activity is gone.
 */
package com.oblatix.ezvizlog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class PageDeviceInfoManager {
    public static final PageDeviceInfoManager INSTANCE = new PageDeviceInfoManager();
    /**
     * Keyed weakly, so an entry drops out once its Activity is garbage collected.
     */
    public Map<Activity, DeviceExtendInfo> pageInitDeviceMap = new WeakHashMap<>();
    public Map<Activity, DeviceExtendInfo> pageCurrentDeviceMap = new WeakHashMap<>();
    public WeakReference<Activity> currentActivity = null;

    public static PageDeviceInfoManager getInstance(){
        return INSTANCE;
    }

    public String getPageDeviceModel(Activity activity, boolean isInit){
        if(null == activity){
            return "";
        }
        String pageDeviceModel = null;
        try {
            DeviceExtendInfo pageDeviceModelInfo = null;
            // isInit true reads only the initial map; false prefers the current map and falls back
            // to the initial one.
            if(isInit){
                pageDeviceModelInfo = pageInitDeviceMap.get(activity);
            }else{
                pageDeviceModelInfo = pageCurrentDeviceMap.get(activity);
                if(null == pageDeviceModelInfo){//加保护，取不到，取初始值
                    pageDeviceModelInfo = pageInitDeviceMap.get(activity);
                }
            }
            pageDeviceModel = null != pageDeviceModelInfo ? pageDeviceModelInfo.getDeviceModel() : null;
            // A missing entry and a null model both become "".
            pageDeviceModel = null == pageDeviceModel ? "":pageDeviceModel;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return pageDeviceModel;
    }

    public String getPageDeviceSerial(Activity activity, boolean isInit){
        if(null == activity){
            return "";
        }
        // Starting from "" means an exception inside the try still returns "".
        String pageDeviceSerial = "";
        try {
            DeviceExtendInfo pageDeviceSerialInfo = null;
            if(isInit){
                pageDeviceSerialInfo = pageInitDeviceMap.get(activity);
            }else{
                pageDeviceSerialInfo = pageCurrentDeviceMap.get(activity);
                if(null == pageDeviceSerialInfo){//加保护，取不到，取初始值
                    pageDeviceSerialInfo = pageInitDeviceMap.get(activity);
                }
            }
            pageDeviceSerial = null != pageDeviceSerialInfo ? pageDeviceSerialInfo.getDeviceSerial() : "";
            pageDeviceSerial = null == pageDeviceSerial ? "":pageDeviceSerial;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return pageDeviceSerial;
    }

    public void setCurrentActivity(Activity activity){
        // Null is ignored, so the previous Activity stays current.
        if(null != activity){
            currentActivity = new WeakReference<>(activity);
        }
    }
    public void setPageDeviceInfo(Activity activity, String serial, String model){
        DeviceExtendInfo pageDMInfo = new DeviceExtendInfo(serial, model);
        // Overwrites any earlier initial entry for this Activity. The current map is untouched, so
        // an existing update still wins in non-init lookups.
        pageInitDeviceMap.put(activity, pageDMInfo);
    }

    public void updatePageDeviceInfo(Activity activity, String serial, String model){
        DeviceExtendInfo pageDMInfo = new DeviceExtendInfo(serial, model);
        pageCurrentDeviceMap.put(activity, pageDMInfo);
    }

    public String getPageDeviceModel(){
       // Gives "" when no Activity was set or it has been collected.
       return getPageDeviceModel(null != currentActivity ? currentActivity.get() : null, false);
    }

    public String getPageDeviceSerial(){
        return getPageDeviceSerial(null != currentActivity ? currentActivity.get() : null, false);
    }
}
