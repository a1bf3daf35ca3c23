package com.videogo.model.v3.configuration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.videogo.data.configuration.GrayConfigRepository;

import java.lang.reflect.Type;

/**
 * The gray (feature switch) configurations the server hands out, by their type number. Each
 * constant reads its current value from the configurations stored locally; a type with no stored
 * entry reads as off, 0 or null.
 */
public enum GrayConfigType {
    AD_INTERVAL_TIME(1),
    AD_REFRESH_TIME(2),
    AD_TOTAL_TIME(3),
    ANT_ARMY_BUSINESS_PROXY(4),
    AUTO_CONFIG(63),
    CLOUD_MANAGE_RN(5),
    CLOUD_SERVICE_B(6),
    CLOUD_SHARE_CONFIG(7),
    CLOUD_SPACE_CONFIG(8),
    CLOUD_STORAGE_RN(9),
    DCLOG_DETAIL(10),
    DCLOG_LOGIN_ENABLE(11),
    DEEP_LINK_APP(12),
    DYNAMIC_LOG_ENABLE(13),
    EXPERIENCE_DEVICE(14),
    FILTER_SHOW_CONFIG(15),
    HARD_DECODE_ENABLE(16),
    HOME_PAGE_WEATHER(17),
    HTTP_API_LOG(18),
    HUMEN_DETECTION_RN(19),
    LIVE_PLAY_AD_WAIT_TIME(20),
    LIVE_PLAY_VALUE_ADD_HEIGHT(21),
    LOCAL_PLAYBACK_SLEEP_TIME(22),
    LOG_CACHE(23),
    LOG_ENABLE(24),
    LOG_UPLOAD(25),
    MEMBER_CENTRE(26),
    MULTI_PLAY_ENTRANCE(27),
    NEW_YIBING_FOR_UNENCRYPTED(28),
    P2P_MAX_CONNECT_COUNT(29),
    PERSONAL_CONFIG_INFOS_MY_MALL(37),
    PERSONAL_CONFIG_INFOS_RECOMMEND(39),
    PERSONAL_CONFIG_INFOS_VAS(38),
    PLAYBACK_TIMELINE_NEW(30),
    PLAY_EXPERIMENT_CONFIG(31),
    PLAY_OVER_LIMIT_CONFIG(32),
    REACT_NATIVE_DIALOG(33),
    RECEIVE_POINTS_CONFIG(34),
    RESOURCE_PAGE_SIZ(35),
    REVERSE_DIRECT(36),
    RN_URL_CACHE_IP(40),
    SPLASH_AD_SHOW_RULE_INFO(41),
    STREAM_CLIENT_TIME_OUT_CONFIG(42),
    SYSTEM_PERMISSION_SETTING(43),
    TAB_CONFIG(44),
    TELEPHONE_ALARM_RN(45),
    TV_CAN_PRE_REAL(46),
    UI_COMPONENT_CONFIG(47),
    USER_SCENE_LOG(48),
    VTDU_CACHE(49),
    YIBING_FOR_UNENCRYPTED(50),
    YIBING_PROXY(51);

    public final int key;

    GrayConfigType(int key) {
        this.key = key;
    }

    /**
     * The stored configuration of this type, or null.
     */
    public GrayConfigInfo getGrayConfigInfo() {
        try {
            Object info = GrayConfigRepository.getGrayConfig(this).local();
            return info instanceof GrayConfigInfo ? (GrayConfigInfo) info : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getStringConfig() {
        GrayConfigInfo info = getGrayConfigInfo();
        return info != null ? info.getSwitchStatus() : null;
    }

    public int getIntConfig() {
        GrayConfigInfo info = getGrayConfigInfo();
        return info != null ? info.getSwitchStatusInt() : 0;
    }

    public boolean getBooleanConfig() {
        return getIntConfig() == 1;
    }

    /**
     * The switch value read as JSON into the given type, or null when absent or malformed.
     */
    public Object getConfig(Type type) {
        String config = getStringConfig();
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            return new Gson().fromJson(config, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
