/*
 * Holds optional status values reported for a device in one object: Gson fills it from JSON
 * through the @SerializedName keys, Realm stores it, and Parceler copies it through Parcels. Most
 * values are kept as raw strings, and the public getters and setters reach every field through the
 * matching realmGet$/realmSet$ pair, so that a Realm proxy can redirect access to stored data.
 * Several accessors give an int view of text by parsing a number, a comma list or a small JSON
 * object. They fall back to a fixed default when the text is missing or unreadable, and some int
 * setters write such text back. Because those setters rewrite whole strings, the int and string
 * accessors of one field replace each other's values.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_device_DeviceStatusOptionalsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import java.util.Locale;

/**
 * BEAN serialization makes Parceler copy values through the public getter and setter pairs rather
 * than the fields, which is why the parcel wrapper's value list follows the getters. RealmModel
 * plus the proxy interface let Realm subclass this class and override the realmGet$/realmSet$
 * accessors.
 */
@RealmClass
@Parcel(Parcel.Serialization.BEAN)
public class DeviceStatusOptionals implements RealmModel,
        com_videogo_model_v3_device_DeviceStatusOptionalsRealmProxyInterface {

    /**
     * 智能供电状态
     * <p>1：智能     2：交流    3：直流 </p>
     */
    @SerializedName("ICR")
    public int icrStatus;

    /**
     * 智能分流 {0：关闭（直流供电远程唤醒异常） 1：打开（直流供电远程唤醒正常）}
     */
    public int intelligentShuntStatus;

    /**
     * 日夜模式
     */
    @SerializedName("NightVision_Model")
    public String nightVision;

    /**
     * 电池型设备工作模式
     * <p>0 普通模式     1 经济模式  2 超级省电模式    3 自定义    4 全天候（包含2，3，4的结构均为数组）</p>
     * <p>typeof: JSONArray </p>
     */
    public String batteryCameraWorkMode;

    /**
     * 均衡设备多电池工作状态
     */
    @SerializedName("Battery_WorkStatus")
    public String Battery_WorkStatus;

    /**
     * 过孔灵敏度
     * <p>0 关闭     1 低 2 中  3 高</p>
     */
    @SerializedName("hole_sensitivity")
    public int holeSensitivity;

    /**
     * 设备运行信息
     * <p> HomeSafe 系列：昼夜模式（0 白天模式 1 夜晚模式 2 智能模式）  智能开启类型（0 按时间段 1 按日出日落）SD卡状态  Wi-Fi状态，0 断开 1 Wi-Fi仅传输数据模式 2 Wi-Fi仅局域网传输模式</p>
     * <p> OC 系列：SD卡总容量 已用容量（KB为单位）SD卡健康状态（1 正常 -1 异常）Wi-Fi 信号强度（单位 dBm）</p>
     */
    @SerializedName("operationInfo")
    public String operationInfo;

    /**
     * 电池信息（JSON数组）
     */
    @SerializedName("multiPower")
    public String multiPower;

    /**
     * SD卡容量字符串S1、S2
     */
    public String diskCapacity;

    /**
     * SD卡状态字符串
     * <p>0 正常 1 未初始化  2 异常  3 只读
     *      4:可以取出    5:可以插卡
     *      6:正在加载    7:正在格式化
     *      8:未加锁      9:已解锁
     *      10:数据加密中 11:数据解密中
     *      12:第一次加密 13:第一次解密
     *      14:正在加密   15:正在解密
     *      16:锁数据错误 17:无移动侦测录像
     *</p>
     */
    public String diskHealth;

    /**
     * 转发设备serial号
     */
    public String PRelSerial;

    /**
     * 转发设备的通道号
     */
    public String PRelChannelNo;

    /**
     * 转发设备的状态 0：离线   1：在线
     */
    public String PRelStatus;


    /**
     * 摄像头信号质量
     */
    public String dlSignal;

    /**
     * 设备电源状态
     * <p>1：电池供电     2：照明供电    4：充电中    5：已充满</p>
     */
    public String powerType;

    /**
     * 锁的状态
     * <p>0：锁核死     1：开锁    3：关锁    5：异常</p>
     */
    public String dlLock;

    /**
     * 门磁状态
     * <p>0：确认未关     1：确认已关    2：未确认</p>
     */
    public String dlDoor;

    /**
     * 视频时长 -- 电池摄像机 1--1分钟 5--5分钟  10--10分钟
     */
    @SerializedName("device_video_time")
    public String deviceVideoTime;

    /**
     * 智能供电（智能/交流/直流）设置 0--自动 1--直流 2--交流 3--按数据流量设置
     */
    @SerializedName("device_ICR_DSS")
    public String deviceIcrDss;

    /**
     * wifi模式，0：传输数据模式 1：局域网连接模式
     */
    @SerializedName("device_wifi_mode")
    public String deviceWifiMode;

    /**
     * 屏幕亮度（值0-10 0是最暗 10亮度最亮）
     */
    @SerializedName("device_screen_lightness")
    public String deviceScreenLightness;

    /**
     * 屏幕超时时间（值：10 15 30） 单位秒
     */
    @SerializedName("device_screen_overtime")
    public String deviceScreenOvertime;

    /**
     * 是否静态Dns 0 关  1 开
     */
    @SerializedName("device_static_DNS")
    public String deviceStaticDNS;

    /**
     * 是否允许自动唤醒 0 关  1 开
     */
    @SerializedName("device_auto_rouse")
    public String deviceAutoRouse;

    /**
     * 门铃音乐（值可设置：0 - 铃声1  1 - 铃声2  2 - 铃声3  3 - 铃声4）
     */
    @SerializedName("device_bell")
    public String deviceBellSetting;

    /**
     * 门铃闪光灯（值 0 - 关 1 - 开）
     */
    @SerializedName("device_bell_light")
    public String deviceBellLight;

    /**
     * 门铃铃铛连接信息
     */
    @SerializedName("DB_Chime_ConnInfo")
    public String dbChimeConnInfo;

    /**
     * 自动夜视
     */
    @SerializedName("Auto_night_vision")
    public String autoNightVision;

    /**
     * 自定义语音音量（JSON，含 volume 字段）
     */
    @SerializedName("CustomVoice_Volume")
    public String customVoiceName;

    /**
     * 空气状态字段 空气的pm值，gas气体状态，AQI，temperature温度，humidity湿度，windPower风力（nChanNo表示是哪一路的空气净化器，0主板硬件，1-2分别是扩展板的硬件）
     * 主板硬件：{ "pm":0, "AQI":50,"gas":0,"temperature":20,"humidity":50,"windPower":0,"nChanNo":1 }
     */
    public String airStatus;

    /**
     * 音乐闹钟状态字段  0-关闭，1-打开； 音乐闹钟分类：1：睡眠模式；2：专注模式；3:起床模式；
     */
    public String ChimeMusic;

    // 人车侦测告警
    @SerializedName("Alarm_DetectHumanCar")
    public String alarmDetectHumanCar;

    /**
     * 动体检测间隔(4,8,12,24)
     */
    @SerializedName("BodyDetectTimeInterval")
    public String mBodyDetectTimeInterval;

    /**
     * 灯光亮度 0--100
     */
    @SerializedName("Alarm_Light")
    public String alarmLight;

    /**
     * 故事机 当前状态 (0:故事机失败 1:休眠 2:故事 3:灯光 4:音乐 5:语音 6:断电 7:充电)
     */
    public String storyCurrentState;

    /**
     * 故事机 亮度	( 0 - 100 )
     */
    public int storyBreLight;

    /**
     * 故事机 最大音量	(0--100)
     */
    public int storyMaxVol;

    /**
     * 故事机 视频方向模式 ( 0:横屏 1:竖屏 2:默认 3:自动)
     */
    public int storyVideoMode;

    /**
     * 温度0-60℃
     */
    @SerializedName("Temperature_Threshold")
    public String temperatureThreshold;

    /**
     * 温度提醒方式 二进制从 0-7
     * 设备只切换上行的提醒，再多类型提醒均构成 上行语音语音+蜂鸣等 局限性比较大比较死
     * bit0：所有（默认值，即为0）
     * bit1：单上行语音
     * bit2-bit7：预留
     */
    @SerializedName("Remind_Way")
    public String temperatureRemindWay;

    /**
     * 获取当前温度检测间隔时长 1-200分钟
     */
    @SerializedName("Alarm_Interval")
    public String temperatureAlarmInterval;

    /**
     * 设备开门铃声类型
     * doorBellTone : 0	开门铃声类型（0-12）
     * doorPromptTone : 0	开门提示音（0-12）
     * doorFingerStore : 0	当前门锁指纹存储个数
     */
    public int doorBellTone;
    /**
     * A plain int with no text form, so its getter and setter copy it unchanged. It reads 0 until
     * set.
     */
    public int doorPromptTone;
    /**
     * Also a plain int passed straight through. 0 stands both for an unset value and for an empty
     * store.
     */
    public int doorFingerStore;

    /**
     * 智能人体侦测（1-开,0-关）
     */
    public int IntelligencePir;

    /**
     * 云台类型{0:无云台  1:水平+垂直360°云台}
     */
    public int curtainType;

    /**
     * 转发设备所有通道信息,转发源设备有数据
     */
    public String globalChannelList;

    /**
     * Kept as raw text with no parsing in this class; only getOsd and setOsd reach it.
     */
    public String osd;

    /**
     * 对讲模式（JSON，mode 为 1 表示双向对讲）
     */
    public String talkMode;

    /**
     * 录像模式（JSON，含 mode 字段）
     */
    @SerializedName("Record_Mode")
    public String recordMode;

    /**
     * This field and the three sweep fields below take their JSON keys from the annotations. They
     * are passed through as text only, with no parsing here.
     */
    @SerializedName("sweep_consumables")
    public String sweepConsumables;

    @SerializedName("sweep_electricity")
    public String sweepElectricity;

    @SerializedName("sweep_error")
    public String sweepError;

    @SerializedName("sweep_overview")
    public String sweepOverview;

    /**
     * When Realm builds a proxy subclass, the instanceof check lets it attach its object context
     * before any accessor runs. A plain object skips that step.
     */
    public DeviceStatusOptionals() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Setting the value through the accessor rather than the field means a proxy records the
        // default too. Values supplied later from JSON or a parcel replace this 1.
        realmSet$intelligentShuntStatus(1);
    }

    public String getAirStatus() {
        return realmGet$airStatus();
    }

    public void setAirStatus(String airStatus) {
        this.realmSet$airStatus(airStatus);
    }

    public String getChimeMusic() {
        return realmGet$ChimeMusic();
    }

    public void setChimeMusic(String chimeMusic) {
        this.realmSet$ChimeMusic(chimeMusic);
    }

    public String getAlarmDetectHumanCar() {
        return realmGet$alarmDetectHumanCar();
    }

    public void setAlarmDetectHumanCar(String alarmDetectHumanCar) {
        this.realmSet$alarmDetectHumanCar(alarmDetectHumanCar);
    }

    public String getCustomVoiceName() {
        return realmGet$customVoiceName();
    }

    public void setCustomVoiceName(String customVoiceName) {
        this.realmSet$customVoiceName(customVoiceName);
    }

    public String getPRelSerial() {
        return realmGet$PRelSerial();
    }

    public void setPRelSerial(String PRelSerial) {
        this.realmSet$PRelSerial(PRelSerial);
    }

    public String getPRelChannelNo() {
        return realmGet$PRelChannelNo();
    }

    /**
     * 获取转发设备通道，int形
     */
    public int getPriCloudChannelNo() {
        try {
            // Integer.valueOf parses decimal text, and the result is unboxed to int. Null, empty
            // or non-numeric text, such as "3a" or " 3", throws and gives 0, so 0 stands both for
            // channel 0 and for no readable channel.
            return Integer.valueOf(realmGet$PRelChannelNo());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setPRelChannelNo(String PRelChannelNo) {
        this.realmSet$PRelChannelNo(PRelChannelNo);
    }

    public String getPRelStatus() {
        return realmGet$PRelStatus();
    }

    /**
     * 获取转发设备的状态int形
     */
    public int getPriCloudStatus() {
        try {
            // Uses the same parsing as the channel number. Text such as "on" or null gives 0, the
            // same value the field comment gives for offline, so an unreadable status reads as
            // offline.
            return Integer.valueOf(realmGet$PRelStatus());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setPRelStatus(String PRelStatus) {
        this.realmSet$PRelStatus(PRelStatus);
    }

    public String getOperationInfo() {
        return realmGet$operationInfo();
    }

    public void setOperationInfo(String operationInfo) {
        this.realmSet$operationInfo(operationInfo);
    }

    public String getDiskCapacity() {
        return realmGet$diskCapacity();
    }

    public void setDiskCapacity(String diskCapacity) {
        this.realmSet$diskCapacity(diskCapacity);
    }

    /**
     * 根据索引获取SD卡容量
     */
    public int getDiskCapacityByIndex(int index) {
        // Empty or null text returns -1 at once without logging. Index is 1-based: for "64,32",
        // index 1 gives 64, index 2 gives 32, and index 3 fails the length check and gives -1
        // without logging.
        if (!TextUtils.isEmpty(realmGet$diskCapacity())) {
            try {
                String[] diskCapacitys = realmGet$diskCapacity().split(",");
                if (diskCapacitys.length >= index) {
                    // Index 0 passes the length check but reads position -1. That throws and is
                    // caught, so it logs and returns -1, as a non-numeric entry does. split drops
                    // trailing empty pieces, so "64," has length 1.
                    return Integer.parseInt(diskCapacitys[index - 1]);
                }
            } catch (Exception e) {
                LogUtil.errorLog("DeviceStatusOptionals", "diskCapacity decode error,diskCapacity:" + realmGet$diskCapacity());
            }
        }
        return -1;
    }

    public String getDiskHealth() {
        return realmGet$diskHealth();
    }

    public void setDiskHealth(String diskHealth) {
        this.realmSet$diskHealth(diskHealth);
    }


    /**
     * 根据索引获取SD卡健康状态
     */
    public int getDiskHealthIndex(int index) {
        // The same 1-based lookup over diskHealth: "0,2" with index 2 gives 2. Empty text, an
        // index past the end, index 0 or a non-numeric piece all give -1; only the last two log.
        if (!TextUtils.isEmpty(realmGet$diskHealth())) {
            try {
                String[] diskHealths = realmGet$diskHealth().split(",");
                if (diskHealths.length >= index) {
                    return Integer.valueOf(diskHealths[index - 1]);
                }
            } catch (Exception e) {
                LogUtil.errorLog("DeviceStatusOptionals", "diskHealth decode error,diskHealth:" + realmGet$diskHealth());
            }
        }
        return -1;
    }

    public int getSignalStatus() {
        try {
            // Any throw inside the try, including a failed parse, is caught. So when
            // CommonUtils.isBlankExt flags the text or the text is not a plain decimal, the result
            // is 0.
            if (!CommonUtils.isBlankExt(realmGet$dlSignal())) {
                return Integer.valueOf(realmGet$dlSignal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setSignalStatus(int signalStatus) {
        // Stores the number as text, so setSignalStatus(-45) followed by getSignalStatus() gives
        // -45. Any int survives the round trip.
        this.realmSet$dlSignal(String.valueOf(signalStatus));
    }

    public int getLockStatus() {
        try {
            // A missing or unparsable dlLock reads as 0, the same value as the first listed lock
            // state, so callers cannot tell the two apart from the result.
            if (!CommonUtils.isBlankExt(realmGet$dlLock())) {
                return Integer.valueOf(realmGet$dlLock());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0：锁核死     1：开锁    3：关锁   5：异常
        return 0;
    }

    public void setLockStatus(int lockStatus) {
        // Writes the code as decimal text; getLockStatus parses it back.
        this.realmSet$dlLock(String.valueOf(lockStatus));
    }

    public int getDoorStatus() {
        try {
            // A missing or unparsable dlDoor also reads as 0, which the listed codes also use for
            // a door confirmed open.
            if (!CommonUtils.isBlankExt(realmGet$dlDoor())) {
                return Integer.valueOf(realmGet$dlDoor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0：确认未关     1：确认已关    2：未确认
        return 0;
    }

    public void setDoorStatus(int doorStatus) {
        // Writes the code as decimal text; getDoorStatus parses it back.
        this.realmSet$dlDoor(String.valueOf(doorStatus));
    }

    public String getTalkMode() {
        return realmGet$talkMode();
    }

    public void setTalkMode(String talkMode) {
        this.realmSet$talkMode(talkMode);
    }

    public String getRecordMode() {
        return realmGet$recordMode();
    }

    public void setRecordMode(String recordMode) {
        this.realmSet$recordMode(recordMode);
    }

    public String getmBodyDetectTimeInterval() {
        return realmGet$mBodyDetectTimeInterval();
    }

    public void setmBodyDetectTimeInterval(String mBodyDetectTimeInterval) {
        this.realmSet$mBodyDetectTimeInterval(mBodyDetectTimeInterval);
    }

    public String getMultiPower() {
        return realmGet$multiPower();
    }

    public String getBattery_WorkStatus() {
        return realmGet$Battery_WorkStatus();
    }

    public void setBattery_WorkStatus(String battery_WorkStatus) {
        realmSet$Battery_WorkStatus(battery_WorkStatus);
    }

    public void setMultiPower(String multiPower) {
        this.realmSet$multiPower(multiPower);
    }

    public String getBatteryCameraWorkMode() {
        return realmGet$batteryCameraWorkMode();
    }

    public void setBatteryCameraWorkMode(String batteryCameraWorkMode) {
        this.realmSet$batteryCameraWorkMode(batteryCameraWorkMode);
    }

    public int getPowerStatus() {
        try {
            // Unlike the other int views, the fallback here is 1, not 0. A blank or unreadable
            // powerType therefore reports the battery-powered code.
            if (!CommonUtils.isBlankExt(realmGet$powerType())) {
                return Integer.valueOf(realmGet$powerType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设备电源状态 1-电池供电，2-照明供电，4-充电中，5-已充满
        return 1;
    }

    public void setPowerStatus(int powerStatus) {
        // Stores decimal text, so a fallback 1 read earlier and written back becomes a real "1"
        // here.
        this.realmSet$powerType(String.valueOf(powerStatus));
    }

    public int getDoorPromptTone() {
        return realmGet$doorPromptTone();
    }

    public void setDoorPromptTone(int doorPromptTone) {
        this.realmSet$doorPromptTone(doorPromptTone);
    }

    public int getDoorFingerStore() {
        return realmGet$doorFingerStore();
    }

    public void setDoorFingerStore(int doorFingerStore) {
        this.realmSet$doorFingerStore(doorFingerStore);
    }

    public int getDoorBellTone() {
        return realmGet$doorBellTone();
    }

    public void setDoorBellTone(int doorBellTone) {
        this.realmSet$doorBellTone(doorBellTone);
    }

    // 从多电池工作状态中解析 SpecialBusiness
    public int getSpecialBusiness() {
        // Parses Battery_WorkStatus as a JSON object and returns its SpecialBusiness value. Text
        // holding an array, a missing key or a value getInt cannot turn into a number all throw
        // and give 0, as does null or empty text.
        if ((null != realmGet$Battery_WorkStatus()) && (realmGet$Battery_WorkStatus().length() > 0)) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$Battery_WorkStatus());
                return jsonObject.getInt("SpecialBusiness");
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    // 头部灯光亮度
    public int getLuminance() {
        // Empty text or unparsable JSON gives 1. A valid object without the key gives 0, because
        // optInt defaults to 0; for example {"luminance": 80} gives 80 and {} gives 0.
        if (!TextUtils.isEmpty(realmGet$alarmLight())) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(realmGet$alarmLight());
                return jsonObject.optInt("luminance");
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }
        return 1;
    }

    public void setLuminance(int luminance) {
        // Replaces the whole alarmLight text with a one-key object, dropping any other keys it
        // held. Locale.US keeps %d in ASCII digits, so the JSON stays parseable whatever the
        // default locale.
        this.realmSet$alarmLight(String.format(Locale.US, "{ \"luminance\": %d }", luminance));
    }

    // 自定义语音音量
    public int getIntCustomVoiceName() {
        // getInt throws JSONException when volume is missing or not numeric. That, like empty
        // text, returns 0.
        if (!TextUtils.isEmpty(realmGet$customVoiceName())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(realmGet$customVoiceName());
                return jsonObject.getInt("volume");
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public void setIntCustomVoiceName(int volume) {
        // Merges into an existing JSON object: other keys are kept and only volume changes. With
        // empty text this call does nothing, and text that does not parse as an object is left as
        // it was.
        if (!TextUtils.isEmpty(realmGet$customVoiceName())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(realmGet$customVoiceName());
                jsonObject.put("volume", volume);
                this.realmSet$customVoiceName(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public int getIntRecordMode() {
        // Reads mode from recordMode with getInt. A missing key throws and gives 0, as does empty
        // or unparsable text.
        if (!TextUtils.isEmpty(realmGet$recordMode())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(realmGet$recordMode());
                return jsonObject.getInt("mode");
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public void setIntRecordMode(int mode) {
        // Unlike setIntCustomVoiceName, this overwrites the whole recordMode with a one-key
        // object, so any other keys are dropped. For example, 2 gives {"mode": 2}.
        this.realmSet$recordMode(String.format(Locale.US, "{ \"mode\": %d }", mode));
    }

    public int getIcrStatus() {
        return realmGet$icrStatus();
    }

    public void setIcrStatus(int icrStatus) {
        this.realmSet$icrStatus(icrStatus);
    }


    public int getIntelligentShuntStatus() {
        // Returns 1 for an object that has not received another value, because the constructor
        // sets it.
        return realmGet$intelligentShuntStatus();
    }

    public void setIntelligentShuntStatus(int intelligentShuntStatus) {
        this.realmSet$intelligentShuntStatus(intelligentShuntStatus);
    }

    public String getDeviceWifiMode() {
        return realmGet$deviceWifiMode();
    }

    public void setDeviceWifiMode(String deviceWifiMode) {
        this.realmSet$deviceWifiMode(deviceWifiMode);
    }

    public String getDeviceScreenLightness() {
        return realmGet$deviceScreenLightness();
    }

    public void setDeviceScreenLightness(String deviceScreenLightness) {
        this.realmSet$deviceScreenLightness(deviceScreenLightness);
    }

    public String getDeviceScreenOvertime() {
        return realmGet$deviceScreenOvertime();
    }

    public void setDeviceScreenOvertime(String deviceScreenOvertime) {
        this.realmSet$deviceScreenOvertime(deviceScreenOvertime);
    }

    public String getDeviceStaticDNS() {
        return realmGet$deviceStaticDNS();
    }

    public void setDeviceStaticDNS(String deviceStaticDNS) {
        this.realmSet$deviceStaticDNS(deviceStaticDNS);
    }

    public String getDeviceAutoRouse() {
        return realmGet$deviceAutoRouse();
    }

    public void setDeviceAutoRouse(String deviceAutoRouse) {
        this.realmSet$deviceAutoRouse(deviceAutoRouse);
    }

    public String getDeviceBellSetting() {
        return realmGet$deviceBellSetting();
    }

    public void setDeviceBellSetting(String deviceBellSetting) {
        this.realmSet$deviceBellSetting(deviceBellSetting);
    }


    public String getDeviceBellLight() {
        return realmGet$deviceBellLight();
    }

    public void setDeviceBellLight(String deviceBellLight) {
        this.realmSet$deviceBellLight(deviceBellLight);
    }

    public String getDeviceIcrDss() {
        return realmGet$deviceIcrDss();
    }


    public void setDeviceIcrDss(String deviceIcrDss) {
        this.realmSet$deviceIcrDss(deviceIcrDss);
    }

    /**
     * currentState	当前状态 (0:故事机失败 1:休眠 2:故事 3:灯光 4:音乐 5:语音 6:断电 7:充电)
     */
    public String getStoryCurrentState() {
        return realmGet$storyCurrentState();
    }

    public void setStoryCurrentState(String storyCurrentState) {
        this.realmSet$storyCurrentState(storyCurrentState);
    }

    /**
     * breLight 亮度	( 0 - 100 )
     */
    public int getStoryBreLight() {
        return realmGet$storyBreLight();
    }

    public void setStoryBreLight(int storyBreLight) {
        this.realmSet$storyBreLight(storyBreLight);
    }

    /**
     * maxVol 最大音量	(0--100)
     */
    public int getStoryMaxVol() {
        return realmGet$storyMaxVol();
    }

    public void setStoryMaxVol(int storyMaxVol) {
        this.realmSet$storyMaxVol(storyMaxVol);
    }

    /**
     * videoMode 视频方向模式 ( 0:横屏 1:竖屏 2:默认 3:自动)
     */
    public int getStoryVideoMode() {
        return realmGet$storyVideoMode();
    }

    public void setStoryVideoMode(int storyVideoMode) {
        this.realmSet$storyVideoMode(storyVideoMode);
    }

    /**
     * 更新对讲模式
     *
     * @param mode true 为双向对讲
     */
    public void updateTalkMode(boolean mode) {
        // Rewrites talkMode with mode 1 for true and 0 for false. isOnDuplexTalkMode reads it back
        // as true only for 1.
        realmSet$talkMode(String.format(Locale.US, "{  \"mode\": %d }", mode ? 1 : 0));
    }

    public int getIntelligencePir() {
        return realmGet$IntelligencePir();
    }

    public void setIntelligencePir(int intelligencePir) {
        this.realmSet$IntelligencePir(intelligencePir);
    }

    public int getGraphicType() {
        // Starts at 1 and keeps that value when nightVision is empty or unparsable. Once an object
        // parses, optInt turns a missing graphicType into 0, not 1.
        int graphicType = 1;
        if (!TextUtils.isEmpty(realmGet$nightVision())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$nightVision());
                graphicType = jsonObject.optInt("graphicType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return graphicType;
    }

    public int getNightLuminance() {
        // The same pattern with a starting value of 100: {"graphicType": 2} gives 0, while empty
        // text gives 100.
        int luminance = 100;
        if (!TextUtils.isEmpty(realmGet$nightVision())) {
            try {
                JSONObject jsonObject = new JSONObject(realmGet$nightVision());
                luminance = jsonObject.optInt("luminance");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return luminance;
    }

    /**
     * 设置夜视图像类型和灯光亮度
     */
    public void setLuminance(int graphicType, int luminance) {
        // This overload writes nightVision, not alarmLight as the single-argument setLuminance
        // does. (2, 60) stores {"graphicType": 2, "luminance": 60}, which getGraphicType and
        // getNightLuminance read back as 2 and 60.
        this.realmSet$nightVision(String.format(Locale.US, "{ \"graphicType\": %d, \"luminance\": %d }", graphicType, luminance));
    }

    public int getCurtainType() {
        return realmGet$curtainType();
    }

    public void setCurtainType(int curtainType) {
        this.realmSet$curtainType(curtainType);
    }

    public int getHoleSensitivity() {
        return realmGet$holeSensitivity();
    }

    public void setHoleSensitivity(int sensitivityValue) {
        this.realmSet$holeSensitivity(sensitivityValue);
    }

    public String getOsd() {
        return realmGet$osd();
    }

    public void setOsd(String osd) {
        this.realmSet$osd(osd);
    }

    public String getSweepConsumables() {
        return realmGet$sweepConsumables();
    }

    public void setSweepConsumables(String sweepConsumables) {
        this.realmSet$sweepConsumables(sweepConsumables);
    }

    public String getSweepElectricity() {
        return realmGet$sweepElectricity();
    }

    public void setSweepElectricity(String sweepElectricity) {
        this.realmSet$sweepElectricity(sweepElectricity);
    }

    public String getSweepError() {
        return realmGet$sweepError();
    }

    public void setSweepError(String sweepError) {
        this.realmSet$sweepError(sweepError);
    }

    public String getSweepOverview() {
        return realmGet$sweepOverview();
    }

    public void setSweepOverview(String sweepOverview) {
        this.realmSet$sweepOverview(sweepOverview);
    }

    /**
     * 获取双向对讲模式
     */
    public boolean isOnDuplexTalkMode() {
        // null talkMode skips parsing and gives false. Empty or non-object text throws inside
        // JSONObject and is caught as false. Since optInt is used, any mode other than 1,
        // including a missing key, is false as well.
        try {
            if (null != realmGet$talkMode()) {
                JSONObject jsonObject = new JSONObject(realmGet$talkMode());
                if ((jsonObject.optInt("mode") == 1)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置所有带剩余电量项的剩余电量
     *
     * @param mRemaining 剩余电量
     */
    public void setPowerRemaining(int mRemaining) {
        // Parses multiPower as a JSON array and sets Remaining only in elements that already have
        // that key. For example, [{"Remaining":20},{"Type":1}] with 50 becomes
        // [{"Remaining":50},{"Type":1}]. A non-object element makes getJSONObject throw, which
        // saves nothing.
        if (!TextUtils.isEmpty(realmGet$multiPower())) {
            try {
                JSONArray multiPowerArray = new JSONArray(realmGet$multiPower());
                for (int i = 0; i < multiPowerArray.length(); i++) {
                    if (multiPowerArray.getJSONObject(i).has("Remaining")) {
                        multiPowerArray.getJSONObject(i).put("Remaining", mRemaining);
                    }
                }
                // Written back only after the whole loop succeeds, so a failure partway leaves the
                // stored text as it was.
                realmSet$multiPower(multiPowerArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取运行信息中指定通道的 dutyStatus
     *
     * @param channelNo 通道号
     */
    public boolean getOperationInfoByChannel(int channelNo) {
        if (!TextUtils.isEmpty(realmGet$operationInfo())) {
            try {
                // Returns dutyStatus from the first element whose channelNo matches. optInt gives
                // 0 for a missing channelNo, so asking for channel 0 can match such an element. A
                // missing dutyStatus, no match, an empty array, or text that is an object rather
                // than an array all give false.
                JSONArray operationInfoArry = new JSONArray(realmGet$operationInfo());
                if (operationInfoArry.length() > 0) {
                    for (int i = 0; i < operationInfoArry.length(); i++) {
                        if (operationInfoArry.getJSONObject(i).optInt("channelNo") == channelNo) {
                            return operationInfoArry.getJSONObject(i).optBoolean("dutyStatus");
                        }
                    }
                }
                // Reached for an empty array or when no element matches.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * For a plain object these accessors read and write the fields directly. A Realm proxy
     * subclass overrides them to use its stored data, which is why the public accessors above
     * never touch the fields themselves.
     */
    @Override
    public String realmGet$Battery_WorkStatus() {
        return Battery_WorkStatus;
    }

    @Override
    public void realmSet$Battery_WorkStatus(String battery_WorkStatus) {
        Battery_WorkStatus = battery_WorkStatus;
    }

    @Override
    public String realmGet$PRelSerial() {
        return PRelSerial;
    }

    @Override
    public void realmSet$PRelSerial(String PRelSerial) {
        this.PRelSerial = PRelSerial;
    }

    @Override
    public String realmGet$PRelChannelNo() {
        return PRelChannelNo;
    }

    @Override
    public void realmSet$PRelChannelNo(String PRelChannelNo) {
        this.PRelChannelNo = PRelChannelNo;
    }

    @Override
    public String realmGet$PRelStatus() {
        return PRelStatus;
    }

    @Override
    public void realmSet$PRelStatus(String PRelStatus) {
        this.PRelStatus = PRelStatus;
    }

    @Override
    public String realmGet$multiPower() {
        return multiPower;
    }

    @Override
    public void realmSet$multiPower(String multiPower) {
        this.multiPower = multiPower;
    }

    /**
     * dbChimeConnInfo, like globalChannelList, autoNightVision, deviceVideoTime and the three
     * temperature fields, has no public getter or setter in this class. Only these accessors reach
     * it, and the parcel wrapper, which copies through public getters, does not write it.
     */
    @Override
    public String realmGet$dbChimeConnInfo() {
        return dbChimeConnInfo;
    }

    @Override
    public void realmSet$dbChimeConnInfo(String dbChimeConnInfo) {
        this.dbChimeConnInfo = dbChimeConnInfo;
    }

    @Override
    public String realmGet$globalChannelList() {
        return globalChannelList;
    }

    @Override
    public void realmSet$globalChannelList(String globalChannelList) {
        this.globalChannelList = globalChannelList;
    }

    /**
     * The constructor goes through this setter to apply its default of 1.
     */
    @Override
    public int realmGet$intelligentShuntStatus() {
        return intelligentShuntStatus;
    }

    @Override
    public void realmSet$intelligentShuntStatus(int intelligentShuntStatus) {
        this.intelligentShuntStatus = intelligentShuntStatus;
    }

    /**
     * Only getGraphicType, getNightLuminance and the two-argument setLuminance reach nightVision,
     * always through this pair.
     */
    @Override
    public String realmGet$nightVision() {
        return nightVision;
    }

    @Override
    public void realmSet$nightVision(String nightVision) {
        this.nightVision = nightVision;
    }

    @Override
    public String realmGet$batteryCameraWorkMode() {
        return batteryCameraWorkMode;
    }

    @Override
    public void realmSet$batteryCameraWorkMode(String batteryCameraWorkMode) {
        this.batteryCameraWorkMode = batteryCameraWorkMode;
    }

    @Override
    public String realmGet$autoNightVision() {
        return autoNightVision;
    }

    @Override
    public void realmSet$autoNightVision(String autoNightVision) {
        this.autoNightVision = autoNightVision;
    }

    @Override
    public int realmGet$curtainType() {
        return curtainType;
    }

    @Override
    public void realmSet$curtainType(int curtainType) {
        this.curtainType = curtainType;
    }

    @Override
    public int realmGet$storyBreLight() {
        return storyBreLight;
    }

    @Override
    public void realmSet$storyBreLight(int storyBreLight) {
        this.storyBreLight = storyBreLight;
    }

    @Override
    public int realmGet$storyMaxVol() {
        return storyMaxVol;
    }

    @Override
    public void realmSet$storyMaxVol(int storyMaxVol) {
        this.storyMaxVol = storyMaxVol;
    }

    @Override
    public int realmGet$storyVideoMode() {
        return storyVideoMode;
    }

    @Override
    public void realmSet$storyVideoMode(int storyVideoMode) {
        this.storyVideoMode = storyVideoMode;
    }

    @Override
    public String realmGet$deviceAutoRouse() {
        return deviceAutoRouse;
    }

    @Override
    public void realmSet$deviceAutoRouse(String deviceAutoRouse) {
        this.deviceAutoRouse = deviceAutoRouse;
    }

    @Override
    public String realmGet$deviceBellSetting() {
        return deviceBellSetting;
    }

    @Override
    public void realmSet$deviceBellSetting(String deviceBellSetting) {
        this.deviceBellSetting = deviceBellSetting;
    }

    @Override
    public String realmGet$customVoiceName() {
        return customVoiceName;
    }

    @Override
    public void realmSet$customVoiceName(String customVoiceName) {
        this.customVoiceName = customVoiceName;
    }

    @Override
    public String realmGet$airStatus() {
        return airStatus;
    }

    @Override
    public void realmSet$airStatus(String airStatus) {
        this.airStatus = airStatus;
    }

    @Override
    public String realmGet$ChimeMusic() {
        return ChimeMusic;
    }

    @Override
    public void realmSet$ChimeMusic(String chimeMusic) {
        ChimeMusic = chimeMusic;
    }

    @Override
    public String realmGet$alarmDetectHumanCar() {
        return alarmDetectHumanCar;
    }

    @Override
    public void realmSet$alarmDetectHumanCar(String alarmDetectHumanCar) {
        this.alarmDetectHumanCar = alarmDetectHumanCar;
    }

    @Override
    public int realmGet$IntelligencePir() {
        return IntelligencePir;
    }

    @Override
    public void realmSet$IntelligencePir(int intelligencePir) {
        IntelligencePir = intelligencePir;
    }

    @Override
    public String realmGet$sweepOverview() {
        return sweepOverview;
    }

    @Override
    public void realmSet$sweepOverview(String sweepOverview) {
        this.sweepOverview = sweepOverview;
    }

    @Override
    public String realmGet$sweepConsumables() {
        return sweepConsumables;
    }

    @Override
    public void realmSet$sweepConsumables(String sweepConsumables) {
        this.sweepConsumables = sweepConsumables;
    }

    @Override
    public String realmGet$sweepElectricity() {
        return sweepElectricity;
    }

    @Override
    public void realmSet$sweepElectricity(String sweepElectricity) {
        this.sweepElectricity = sweepElectricity;
    }

    @Override
    public String realmGet$sweepError() {
        return sweepError;
    }

    @Override
    public void realmSet$sweepError(String sweepError) {
        this.sweepError = sweepError;
    }

    @Override
    public int realmGet$icrStatus() {
        return icrStatus;
    }

    @Override
    public void realmSet$icrStatus(int icrStatus) {
        this.icrStatus = icrStatus;
    }

    @Override
    public int realmGet$holeSensitivity() {
        return holeSensitivity;
    }

    @Override
    public void realmSet$holeSensitivity(int holeSensitivity) {
        this.holeSensitivity = holeSensitivity;
    }

    @Override
    public String realmGet$operationInfo() {
        return operationInfo;
    }

    @Override
    public void realmSet$operationInfo(String operationInfo) {
        this.operationInfo = operationInfo;
    }

    @Override
    public String realmGet$diskCapacity() {
        return diskCapacity;
    }

    @Override
    public void realmSet$diskCapacity(String diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    @Override
    public String realmGet$diskHealth() {
        return diskHealth;
    }

    @Override
    public void realmSet$diskHealth(String diskHealth) {
        this.diskHealth = diskHealth;
    }

    /**
     * dlSignal, powerType, dlLock and dlDoor are reached publicly only through int-typed getters
     * and setters, which convert to and from decimal text.
     */
    @Override
    public String realmGet$dlSignal() {
        return dlSignal;
    }

    @Override
    public void realmSet$dlSignal(String dlSignal) {
        this.dlSignal = dlSignal;
    }

    @Override
    public String realmGet$powerType() {
        return powerType;
    }

    @Override
    public void realmSet$powerType(String powerType) {
        this.powerType = powerType;
    }

    @Override
    public String realmGet$dlLock() {
        return dlLock;
    }

    @Override
    public void realmSet$dlLock(String dlLock) {
        this.dlLock = dlLock;
    }

    @Override
    public String realmGet$dlDoor() {
        return dlDoor;
    }

    @Override
    public void realmSet$dlDoor(String dlDoor) {
        this.dlDoor = dlDoor;
    }

    @Override
    public String realmGet$deviceVideoTime() {
        return deviceVideoTime;
    }

    @Override
    public void realmSet$deviceVideoTime(String deviceVideoTime) {
        this.deviceVideoTime = deviceVideoTime;
    }

    @Override
    public String realmGet$deviceIcrDss() {
        return deviceIcrDss;
    }

    @Override
    public void realmSet$deviceIcrDss(String deviceIcrDss) {
        this.deviceIcrDss = deviceIcrDss;
    }

    @Override
    public String realmGet$deviceWifiMode() {
        return deviceWifiMode;
    }

    @Override
    public void realmSet$deviceWifiMode(String deviceWifiMode) {
        this.deviceWifiMode = deviceWifiMode;
    }

    @Override
    public String realmGet$deviceScreenLightness() {
        return deviceScreenLightness;
    }

    @Override
    public void realmSet$deviceScreenLightness(String deviceScreenLightness) {
        this.deviceScreenLightness = deviceScreenLightness;
    }

    @Override
    public String realmGet$deviceScreenOvertime() {
        return deviceScreenOvertime;
    }

    @Override
    public void realmSet$deviceScreenOvertime(String deviceScreenOvertime) {
        this.deviceScreenOvertime = deviceScreenOvertime;
    }

    @Override
    public String realmGet$deviceStaticDNS() {
        return deviceStaticDNS;
    }

    @Override
    public void realmSet$deviceStaticDNS(String deviceStaticDNS) {
        this.deviceStaticDNS = deviceStaticDNS;
    }

    @Override
    public String realmGet$deviceBellLight() {
        return deviceBellLight;
    }

    @Override
    public void realmSet$deviceBellLight(String deviceBellLight) {
        this.deviceBellLight = deviceBellLight;
    }

    @Override
    public String realmGet$mBodyDetectTimeInterval() {
        return mBodyDetectTimeInterval;
    }

    @Override
    public void realmSet$mBodyDetectTimeInterval(String mBodyDetectTimeInterval) {
        this.mBodyDetectTimeInterval = mBodyDetectTimeInterval;
    }

    /**
     * The single-argument getLuminance and setLuminance both go through this pair; there is no
     * public raw-text getter for alarmLight.
     */
    @Override
    public String realmGet$alarmLight() {
        return alarmLight;
    }

    @Override
    public void realmSet$alarmLight(String alarmLight) {
        this.alarmLight = alarmLight;
    }

    @Override
    public String realmGet$storyCurrentState() {
        return storyCurrentState;
    }

    @Override
    public void realmSet$storyCurrentState(String storyCurrentState) {
        this.storyCurrentState = storyCurrentState;
    }

    @Override
    public String realmGet$temperatureThreshold() {
        return temperatureThreshold;
    }

    @Override
    public void realmSet$temperatureThreshold(String temperatureThreshold) {
        this.temperatureThreshold = temperatureThreshold;
    }

    @Override
    public String realmGet$temperatureRemindWay() {
        return temperatureRemindWay;
    }

    @Override
    public void realmSet$temperatureRemindWay(String temperatureRemindWay) {
        this.temperatureRemindWay = temperatureRemindWay;
    }

    @Override
    public String realmGet$temperatureAlarmInterval() {
        return temperatureAlarmInterval;
    }

    @Override
    public void realmSet$temperatureAlarmInterval(String temperatureAlarmInterval) {
        this.temperatureAlarmInterval = temperatureAlarmInterval;
    }

    @Override
    public int realmGet$doorBellTone() {
        return doorBellTone;
    }

    @Override
    public void realmSet$doorBellTone(int doorBellTone) {
        this.doorBellTone = doorBellTone;
    }

    @Override
    public int realmGet$doorPromptTone() {
        return doorPromptTone;
    }

    @Override
    public void realmSet$doorPromptTone(int doorPromptTone) {
        this.doorPromptTone = doorPromptTone;
    }

    @Override
    public int realmGet$doorFingerStore() {
        return doorFingerStore;
    }

    @Override
    public void realmSet$doorFingerStore(int doorFingerStore) {
        this.doorFingerStore = doorFingerStore;
    }

    @Override
    public String realmGet$osd() {
        return osd;
    }

    @Override
    public void realmSet$osd(String osd) {
        this.osd = osd;
    }

    @Override
    public String realmGet$talkMode() {
        return talkMode;
    }

    @Override
    public void realmSet$talkMode(String talkMode) {
        this.talkMode = talkMode;
    }

    @Override
    public String realmGet$recordMode() {
        return recordMode;
    }

    @Override
    public void realmSet$recordMode(String recordMode) {
        this.recordMode = recordMode;
    }
}
