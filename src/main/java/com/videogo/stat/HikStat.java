package com.videogo.stat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.umeng.analytics.MobclickAgent;
import com.videogo.log.control.AppActionEvent;
import com.videogo.log.flow.biz.BizFlowManager;

/**
 * 用户行为统计：行为事件带当前页面的设备信息上报到日志服务器，并记入业务漏斗
 */
public class HikStat {

    public static void onEvent(int key) {
        AppActionEvent event = new AppActionEvent(key);
        event.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(),
                PageDeviceInfoManager.getInstance().getPageDeviceModel());
        OblatixLog.log(event);
        BizFlowManager.getInstance().log(key);
    }

    /**
     * 行为关联到指定设备
     */
    public static void onEvent(int key, String deviceSerial) {
        OblatixLog.log(new AppActionEvent(key, deviceSerial));
        BizFlowManager.getInstance().log(key);
    }

    public static void onEvent(Context context, HikAction action) {
        AppActionEvent event = new AppActionEvent(action.name());
        event.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(),
                PageDeviceInfoManager.getInstance().getPageDeviceModel());
        OblatixLog.log(event);
    }

    /**
     * 友盟统计，umKey 为空时不统计
     */
    public static void onEvent(Context context, int key, String umKey) {
        if (!TextUtils.isEmpty(umKey)) {
            MobclickAgent.onEvent(context, umKey);
        }
    }

    /**
     * 核心指标事件，如预览成功、封面抓图
     *
     * @param time 事件发生时间，毫秒
     */
    public static void onCoreEvent(int key, int result, long time, long costTime) {
        CoreActionEvent event = new CoreActionEvent(key, result, costTime);
        event.setTime(time);
        OblatixLog.log(event);
    }

    public static class CoreActionEvent extends CommonEvent {

        @SerializedName("k")
        public int key;

        @SerializedName("r")
        public int result;

        @SerializedName("ct")
        public long costTime;

        public CoreActionEvent(int key, int result, long costTime) {
            super("app_core_action");
            this.key = key;
            this.result = result;
            this.costTime = costTime;
        }
    }
}
