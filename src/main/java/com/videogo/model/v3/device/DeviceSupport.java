/*
 * Answers capability questions for one device by reading numbered slots from a capability list.
 * Each public getter passes a fixed 1-based index to getSupportInt or getSupportString, and both
 * of those go through getSupportValue. That method first asks the device's feature model when a
 * product profile is present; otherwise it splits supportString on '|' once and caches the pieces
 * in supportValues. getSupportInt turns the text into a non-negative int, while a few getters
 * parse the raw text themselves so that -1 can come back. Every lookup dereferences deviceInfo, so
 * it must be non-null.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.LogUtil;

public class DeviceSupport {
    public DeviceInfo deviceInfo;
    /**
     * Raw '|'-separated capability text; a getter's index n reads the n-th piece, so for "1|0|-1"
     * index 1 gives "1" and index 3 gives "-1".
     */
    public String supportString;
    /**
     * Lazy cache of the split supportString; null until the first lookup that falls through to it,
     * and it stays null while supportString is null.
     */
    public String[] supportValues;
    public boolean supportApMode;

    /**
     * Stores both references without parsing; the split is deferred to the first lookup that
     * reaches supportString.
     */
    public DeviceSupport(DeviceInfo deviceInfo, String supportString) {
        this.deviceInfo = deviceInfo;
        this.supportString = supportString;
    }

    /**
     * Converts a slot to a non-negative int: "3" gives 3, "-1" gives 0, and "abc" or an empty or
     * absent slot gives 0. Index 50 is the one exception, where "-1" becomes 2 before clamping.
     */
    private int getSupportInt(int supportIndex) {
        String value = getSupportValue(supportIndex);
        if (!TextUtils.isEmpty(value)) {
            try {
                int support = Integer.parseInt(value);
                // Runs before Math.max so this -1 survives as 2 instead of being clamped to 0; any
                // other negative at index 50, such as -3, still ends up as 0.
                if (supportIndex == 50 && support == -1) {
                    support = 2;
                }
                return Math.max(support, 0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Hands back the slot text unchanged, except that an empty slot or "-1" becomes "". The result
     * is never null, because getSupportValue never returns null.
     */
    private String getSupportString(int supportIndex) {
        String value = getSupportValue(supportIndex);
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("-1")) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Resolves an index in two stages: a non-empty value from the feature model wins; if it is
     * empty, or product info or its profile is null, the cached split of supportString is used.
     * Index 0, negative indexes and indexes past the split length return "", e.g. index 4 on
     * "1|0|-1".
     */
    private String getSupportValue(int supportIndex) {
        // The feature model is consulted only when a product profile exists; without one, every
        // answer depends on supportString alone.
        if (deviceInfo.getProductInfo() != null && deviceInfo.getProductInfo().realmGet$profile() != null) {
            String value = deviceInfo.getFeatureModel().getSupportValue(supportIndex);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        // The split happens only on first use; if supportString is reassigned later, the old
        // pieces are still used for as long as supportValues is non-null.
        if (supportValues == null) {
            initSupportValues();
        }
        // Slots are 1-based, hence the <= bound and the - 1 below: index 1 reads supportValues[0].
        // split drops trailing empty pieces, so "1|0||" has length 2 and indexes 3 and 4 return
        // "".
        if (supportValues != null &&
                supportIndex > 0 &&
                supportIndex <= supportValues.length) {
            return supportValues[supportIndex - 1];
        }
        return "";
    }

    private void initSupportValues() {
        // With no text, supportValues stays null, so the split is tried again on the next lookup.
        if (supportString == null) {
            return;
        }
        // 支持特性
        supportValues = supportString.split("\\|");
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * 支持独立ＡＰ方式
     *
     * @return
     */
    public int getSupportApMode() {
        return getSupportInt(106);
    }

    /**
     * 码流加密
     *
     * @return
     */
    public int getSupportEncrypt() {
        return getSupportInt(9);
    }

    /**
     * 本地微信
     *
     * @return
     */
    public int getSupportWeixin() {
        return getSupportInt(24);
    }

    /**
     * 有云服务
     *
     * @return
     */
    public int getSupportCloud() {
        return getSupportInt(11);
    }

    /**
     * 有网络服务
     *
     * @return
     */
    public int getSupportWifi() {
        return getSupportInt(13);
    }

    /**
     * 报警push开关
     *
     * @return
     */
    public int getSupportMessage() {
        return getSupportInt(6);
    }

    /**
     * 有音频
     *
     * @return
     */
    public int getSupportTalk() {
        return getSupportInt(2);
    }

    public int getSupportMusic() {
        return getSupportInt(67);
    }

    public int getSupportRemoteAuthRandcode() {
        return getSupportInt(28);
    }

    /**
     * 解除绑定
     *
     * @return
     */
    public int getSupportUnbind() {
        return getSupportInt(44);
    }

    public int getSupportUpgrade() {
        return getSupportInt(10);
    }

    /**
     * IPC联动, 0:不支持 1:支持
     *
     * @return
     */
    public int getSupportIpcLink() {
        return getSupportInt(20);
    }


    public int getSupportModifyDetectorname() {
        return getSupportInt(21);
    }

    /**
     * 智能探测器开关序号
     *
     * @return
     */
    public String getSupportModifyDetectorguard() {
        // Text slot: returns the raw piece, or "" for "-1", instead of a number.
        return getSupportString(23);
    }

    /**
     * 增删智能探测器序号
     *
     * @return
     */
    public int getSupportAddDelDetector() {
        return getSupportInt(19);
    }

    /**
     * 有云空间
     *
     * @return
     */
    public int getSupportUploadCloudFile() {
        return getSupportInt(18);
    }

    /**
     * 支持抓拍按钮
     *
     * @return
     */
    public int getSupportCapture() {
        return getSupportInt(14);
    }

    /**
     * 是否支持修改用户名
     *
     * @return
     */
    public int getSupportModifyUserName() {
        return getSupportInt(110);
    }

    /**
     * 修改通道名称
     *
     * @return
     */
    public int getSupportModifyChanName() {
        return getSupportInt(49);
    }

    /**
     * 支持智能布防设置
     *
     * @return
     */
    public int getSupportSafeModePlan() {
        return getSupportInt(22);
    }

    public int getSupportAutoOffline() {
        return getSupportInt(8);
    }

    /**
     * 是否支持360全景
     *
     * @return
     */
    public int getSupportVerticalPanoramic() {
        return getSupportInt(112);
    }

    /**
     * 是否要支持布防开关
     *
     * @return
     */
    public int getSupportDefence() {
        // Index 1 reads the first piece of supportString, e.g. "1" from "1|0|-1".
        return getSupportInt(1);
    }


    public int getSupportDefencePlan() {
        return getSupportInt(3);
    }

    /**
     * 布防状态中是否显示 PIR 信息
     *
     * @return
     */
    public int getSupportDefenceShowPir() {
        return getSupportInt(174);
    }

    public int getSupportSsl() {
        return getSupportInt(25);
    }


    public int getSupportAudioOnOff() {
        return getSupportInt(69);
    }


    /*
     * 是否显示多屏播放按钮
     * */
    public int getSupportMultiScreen() {
        return getSupportInt(17);
    }


    /*
     * 是否有SD卡
     * */
    public int getSupportDisk() {
        return getSupportInt(4);
    }


    public int getSupportPrivacy() {
        return getSupportInt(5);
    }


    public String getSupportResolution() {
        // Text slot; getDeviceInfoRealRatio splits this value on '-'.
        return getSupportString(16);
    }

    /**
     * 是否可以测试报警音
     *
     * @return
     */
    public int getSupportAlarmVoice() {
        return getSupportInt(7);
    }

    /**
     * 是否可以修改密码
     *
     * @return
     */
    public int getSupportChangeSafePasswd() {
        return getSupportInt(15);
    }

    public int getSupportVolumnSet() {
        return getSupportInt(75);
    }

    /**
     * 是否有云版本管理
     *
     * @return
     */
    public int getSupportCloudVersion() {
        return getSupportInt(12);
    }

    /**
     * 支持预置点
     *
     * @return
     */
    public int getSupportPreset() {
        return getSupportInt(34);
    }

    /**
     * 支持云台预置点告警设置
     *
     * @return
     */
    public int getSupportPresetAlarm() {
        return getSupportInt(72);
    }

    public int getSupportFullDayRecord() {
        return getSupportInt(88);
    }

    public int getSupportVoiceAlarmclock() {
        return getSupportInt(86);
    }

    public int getSupportNvrWhitelist() {
        return getSupportInt(85);
    }

    /**
     * 支持全屏云台
     *
     * @return
     */
    public int getSupportFullScreenPtz() {
        return getSupportInt(81);
    }

    /**
     * 是否显示界面显示温度
     *
     * @return
     */
    public int getSupportTemperatureAlarm() {
        return getSupportInt(76);
    }

    public int getSupportKeyFocus() {
        return getSupportInt(74);
    }

    /**
     * 是否显示智能追踪开关
     *
     * @return
     */
    public int getSupportIntelligentTrack() {
        return getSupportInt(73);
    }

    /**
     * 是否支持完全自己下发码流化或者回放播放
     *
     * @return
     */
    public int getSupportSdkTransport() {
        return getSupportInt(29);
    }

    /**
     * 是否支持设备成对
     *
     * @return
     */
    public int getSupportRelatedDevice() {
        return getSupportInt(26);
    }

    /**
     * 是否支持机构存储
     *
     * @return
     */
    public int getSupportRelatedStorage() {
        return getSupportInt(27);
    }

    /**
     * 是否支持播放时实时修改分辨率
     *
     * @return
     */
    public int getSupportPlaybackQualityChange() {
        return getSupportInt(200);
    }

    /**
     * 是否支持配置多组双向语音硬件模式
     *
     * @return
     */
    public int getSupportQosTalkVersion() {
        // Index 287 reads supportValues[286], so a support string with fewer than 287 pieces and
        // no feature-model value gives 0.
        return getSupportInt(287);
    }

    public int getSupportListPlay() {
        return getSupportInt(257);
    }

    public int getSupportMultilensPlay() {
        // Index 665 needs at least 665 pieces in supportString unless the feature model supplies
        // the slot; otherwise the result is 0.
        return getSupportInt(665);
    }

    public int getSupportBatteryDeviceP2p() {
        return getSupportInt(336);
    }

    public int getSupportBatteryNonPeroperateP2p() {
        return getSupportInt(417);
    }

    public int getSupportChannelOffline() {
        return getSupportInt(70);
    }

    public int getSupportCustomVoice() {
        return getSupportInt(92);
    }

    public int getSupportSimCard() {
        return getSupportInt(194);
    }

    public int getSupportTimezone() {
        return getSupportInt(46);
    }

    public int getSupportPirSetting() {
        return getSupportInt(118);
    }

    public int getSupportPreP2P() {
        // Devices with more than one channel get 0 without slot 59 being read; only devices with
        // one channel or fewer consult it.
        if (deviceInfo.getChannelNumber() > 1) {
            return 0;
        } else {
            return getSupportInt(59);
        }
    }

    public int getSupportNewTalk() {
        return getSupportInt(87);
    }

    /**
     * 是否支持新的回放策略
     *
     * @return
     */
    public int getSupportNewSearchRecords() {
        return getSupportInt(256);
    }

    public int getSupportPtzModel() {
        // This is the slot getSupportInt remaps: a "-1" here comes back as 2, not 0.
        return getSupportInt(50);
    }

    /**
     * Parses slot 354 directly instead of going through getSupportInt, so negatives are not
     * clamped. -1 covers a missing, empty or non-numeric slot as well as a literal "-1", while
     * other negatives such as -2 come through unchanged.
     */
    public int getSupportFormatInUsing() {
        String value = getSupportValue(354);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    public int getSupportNightVision() {
        return getSupportInt(205);
    }

    /**
     * 人脸抓拍
     */
    public int getSupportFaceFrameMark() {
        return getSupportInt(196);
    }

    public int getSupportSmartDefence() {
        return getSupportInt(184);
    }

    /**
     * 是否支持音量放大
     *
     * @return
     */
    public int getSupportChangeVolume() {
        return getSupportInt(203);
    }

    public int getSupportDoorbellTalk() {
        return getSupportInt(101);
    }

    public int getSupportHumanTracking() {
        return getSupportInt(198);
    }

    public int getSupportHorizontalPanoramic() {
        return getSupportInt(95);
    }

    public int getSupportAutoAdjust() {
        return getSupportInt(45);
    }

    /*
     * 人脸检测
     * */
    public int getSupportFaceDetectk() {
        return getSupportInt(102);
    }

    /**
     * 人体侦测
     *
     * @return
     */
    public int getSupportHumanFilter() {
        return getSupportInt(104);
    }

    /**
     * 人形侦测
     *
     * @return
     */
    public int getSupportHumanService() {
        return getSupportInt(105);
    }

    /*
     * 是否支持pir活体侦测
     * */
    public int getSupportPirDetect() {
        return getSupportInt(100);
    }

    /**
     * pir相关配置
     *
     * @return
     */
    public int getSupportPirSettingType() {
        return getSupportInt(210);
    }

    /**
     * 是否支持配置声音
     *
     * @return
     */
    public int getSupportBellSounds() {
        return getSupportInt(108);
    }

    /**
     * 是否支持连接传感设备
     *
     * @return
     */
    public int getSupportDetector() {
        return getSupportInt(109);
    }

    /**
     * 是否支持警戒区域
     *
     * @return
     */
    public int getSupportAlarmArea() {
        return getSupportInt(114);
    }

    /**
     * 是否支持关灯报警
     *
     * @return
     */
    public int getSupportAlarmLight() {
        return getSupportInt(113);
    }

    public int getSupportVideoMode() {
        return getSupportInt(116);
    }

    public int getSupportMotionDetectArea() {
        return getSupportInt(97);
    }

    public int getSupportBatteryManage() {
        return getSupportInt(119);
    }

    public int getSupportPtzFigureCruise() {
        return getSupportInt(36);
    }

    public int getSupportCloseInfraredLight() {
        return getSupportInt(48);
    }

    public int getSupportDeleteCard() {
        return getSupportInt(160);
    }

    public int getSupportExpiry() {
        return getSupportInt(161);
    }

    /**
     * 支持可见镜像云台反转
     *
     * @return
     */
    public int getSupportPtzCenterMirror() {
        // Reads index 37; getSupportPtzLeftRightMirror reads its own index, 38.
        return getSupportInt(37);// 可见镜像
    }

    public int getSupportOsd() {
        return getSupportInt(153);
    }

    public int getSupportChanType() {
        return getSupportInt(52);
    }

    public int getSupportTalkType() {
        return getSupportInt(51);
    }

    public int getSupportFlowStatistics() {
        return getSupportInt(53);
    }

    public int getSupportMore() {
        return getSupportInt(54);
    }

    public int getSupportRemoteQuiet() {
        return getSupportInt(55);
    }

    public int getSupportBluetooth() {
        return getSupportInt(58);
    }

    public int getSupportPrivateCloud() {
        return getSupportInt(211);
    }

    public int getSupportPtzPrivacy() {
        return getSupportInt(40);
    }

    public int getSupportPtzCommonCruise() {
        return getSupportInt(35);
    }

    public int getSupportPtzZoom() {
        return getSupportInt(33);
    }

    public int getSupportPtzTopBottom() {
        return getSupportInt(30);
    }

    public int getSupportPtzLeftRight() {
        return getSupportInt(31);
    }

    public int getSupportPtzTopBottomMirror() {
        return getSupportInt(39);
    }

    public int getSupportPtzLeftRightMirror() {
        return getSupportInt(38);
    }

    public int getSupportPtz45Degree() {
        return getSupportInt(32);
    }

    /*
     * 支持工作模式
     * */
    public int getSupportWorkMode() {
        return getSupportInt(435);
    }

    public int getSupportPtzAutoReset() {
        return getSupportInt(90);
    }

    public int getSupportMicroscope() {
        return getSupportInt(60);
    }

    public int getSupportProtectionMode() {
        return getSupportInt(64);
    }

    public int getSupportRateLimit() {
        return getSupportInt(65);
    }

    public int getSupportReplaySpeed() {
        return getSupportInt(68);
    }

    public int getSupportSensibilityAdjust() {
        return getSupportInt(61);
    }

    public int getSupportWifi24G() {
        return getSupportInt(41);
    }

    public int getSupportWifi5G() {
        return getSupportInt(42);
    }

    public int getSupportWifiPortal() {
        return getSupportInt(43);
    }

    public int getSupportSignalAsyn() {
        return getSupportInt(183);
    }

    public int getSupportAutoSleep() {
        return getSupportInt(144);
    }

    public int getSupportFisheyeMode() {
        return getSupportInt(91);
    }

    public int getSupportHighTemperatureAlarm() {
        return getSupportInt(271);
    }

    public int getSupportUnlock() {
        return getSupportInt(78);
    }

    public int getSupportTemperaturePip() {
        return getSupportInt(270);
    }

    public int getSupportCruiseTraking() {
        return getSupportInt(197);
    }

    public int getSupportSwitchTalkmode() {
        return getSupportInt(170);
    }

    public int getSupportPtzcmdViaP2pv3() {
        return getSupportInt(169);
    }

    public int getSupportBodyFaceFilter() {
        return getSupportInt(318);
    }

    public int getSupportBodyFaceMarker() {
        return getSupportInt(319);
    }

    public int getSupportActiveDefence() {
        return getSupportInt(96);
    }

    public int getSupportEntranceCallToUnlock() {
        return getSupportInt(350);
    }

    public int getSupportFeatureTrack() {
        return getSupportInt(321);
    }

    public int getSupportUpgradeRemind() {
        return getSupportInt(329);
    }

    public int getSupportTearFilm() {
        return getSupportInt(454);
    }

    public int getSupportSdFrameQuickplay() {
        return getSupportInt(149);
    }

    public int getSupportForbitAntArmy() {
        return getSupportInt(150);
    }

    public int getSupportForbidLanChangeWifi() {
        return getSupportInt(146);
    }

    public int getSupportIsApi() {
        return getSupportInt(145);
    }

    public int getSupportStopRecordVideo() {
        return getSupportInt(219);
    }

    public int getSupportJoinMesh() {
        return getSupportInt(395);
    }

    public int getSupportSetUpMesh() {
        return getSupportInt(394);
    }

    public int getChimeDoorbellAutolink() {
        return getSupportInt(334);
    }

    public int getSupportBatteryNum() {
        return getSupportInt(322);
    }

    public int getSupportSmartStatistics() {
        return getSupportInt(147);
    }

    /**
     * 获取宽高系数
     *
     * @return
     */
    public float getDeviceInfoRealRatio() {
        // Expects two '-'-separated integers and divides the second by the first, so "16-9" gives
        // 9 / 16 = 0.5625.
        String[] splitStr = getSupportResolution().split("-");
        // Kept when the resolution has fewer than two parts or a part is not an integer; an empty
        // resolution splits into one empty piece, fails to parse and keeps 0.5625.
        float mRealRatio = 0.5625f;
        try {
            int height = Integer.valueOf(splitStr[0]);
            mRealRatio = Integer.valueOf(splitStr[1]) * 1.0f / height;
        } catch (Exception e) {
        }
        LogUtil.d("initRealRatio", "mRealRatio" + mRealRatio);
        return mRealRatio;
    }

    /**
     * 获取用户id过期时间
     *
     * @return
     */
    public int getDoorUserExpiry() {
        return getSupportInt(243);
    }

    /**
     * 是否支持门铃人体和人脸侦测功能相关的接口。
     *
     * @return
     */
    public int getSupportSmartBodyDetect() {
        return getSupportInt(244);
    }

    /**
     * 支持AI门铃相关功能
     *
     * @return
     */
    public int getSupportyAiIntelligent() {
        return getSupportInt(349);
    }

    /**
     * 是否开启告警抑制 0不支持，1支持
     *
     * @return
     */
    public int getSupportFilter() {
        return getSupportInt(360);
    }

    public int getSupportLightActivityRemind() {
        return getSupportInt(301);
    }

    public int getSupportLinkage() {
        return getSupportInt(412);
    }

    public int getSupportRemindAudition() {
        return getSupportInt(434);
    }

    public int getSupportAssociateDoorlockOnline() {
        return getSupportInt(415);
    }

    public int getSupportDoorlockBeAssociatedOnline() {
        return getSupportInt(416);
    }

    public int getSupportAddSmartChildDev() {
        return getSupportInt(156);
    }

    public int getSupportCustomVoicePlan() {
        return getSupportInt(222);
    }

    public String getSupportLanguage() {
        // Text slot 47; an absent or "-1" value gives "" instead of null, so callers need no null
        // check.
        return getSupportString(47);
    }

    /**
     * 是否向客户端上报离线密码列表
     *
     * @return
     */
    public int getSupportOfflineTempPassword() {
        return getSupportInt(411);
    }

    /**
     * 返回支持磁盘黑白名单的配置方式
     *
     * @return
     */
    public int getSupportDiskBlacklist() {
        return getSupportInt(367);
    }

    /**
     * 是否可以禁止本组设备被分享
     *
     * @return
     */
    public int getSupportForbiddenShare() {
        return getSupportInt(378);
    }

    /**
     * 是否可以无公网切wifi
     *
     * @return
     */
    public int supportReverseApConfig() {
        return getSupportInt(376);
    }

    public int getSupportDeviceFaceDetect() {
        return getSupportInt(332);
    }

    /**
     * Reads index 257, the same slot as getSupportListPlay, so both getters return the same value.
     */
    public int getSupportSeekPlayback() {
        return getSupportInt(257);
    }

    public int getSupportPlaybackAsyn() {
        return getSupportInt(375);
    }

    public int getSupportDefaultVoice() {
        return getSupportInt(202);
    }

    public int getSupportFecCeilingCorrectType() {
        return getSupportInt(312);
    }

    public int getSupportFecFloorCorrectType() {
        return getSupportInt(314);
    }

    public int getSupportFecWallCorrectType() {
        return getSupportInt(313);
    }

    public int getSupportHubAuto() {
        return getSupportInt(138);
    }

    public int getSupportPartialImageOptimize() {
        return getSupportInt(221);
    }

    public int getSupportPtzHorizontal360() {
        return getSupportInt(199);
    }

    /**
     * 仅在灰度配置开启时读取该能力
     *
     * @return
     */
    public int getSupportReverseDirect() {
        // Starts at 0 and reads slot 69 only when the REVERSE_DIRECT gray config is on; an
        // exception from the config check or the read leaves 0. Slot 69 is also the one
        // getSupportAudioOnOff reads.
        int support = 0;
        try {
            if (GrayConfigType.REVERSE_DIRECT.getBooleanConfig()) {
                support = getSupportInt(69);
            }
        } catch (Exception e) {
        }
        return support;
    }

    public int getSupportSmartChildDev() {
        // Same raw parsing as getSupportFormatInUsing, for slot 155: -1 when the value is missing,
        // empty or non-numeric, and other negatives are kept.
        String value = getSupportValue(155);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Goes through getSupportInt, so unlike getSupportSmartChildDev a negative slot yields 0 here.
     */
    public int getSupportSmartDistribution() {
        return getSupportInt(418);
    }

    public int getSupportTalkPriorToPtz() {
        return getSupportInt(208);
    }

    public int getSupportWanderAlarmDuration() {
        return getSupportInt(363);
    }

    public int getSupportWatchRemoteMonitoring() {
        // Index 413 reads supportValues[412] when the feature model has no value for it.
        return getSupportInt(413);
    }
}
