/*
 * Shared constants for the push code: the preference keys used by PushCache, the protocol type
 * codes saved with the registration flag, broadcast action names, the app type sent with every
 * PushAccount request, and the server error codes that PushAccount checks in text replies. The
 * class extends Constant, so that class's members are reachable through it as well.
 */
package com.videogo.push;

import com.videogo.constant.Constant;

public class PushConsts extends Constant {

    public static final String PUSH_RESTART_ACTION = "com.telnetix.androidpn.PUSH_RESTART_ACTION";
    /**
     * push type
     */
    public static final int PUSH_DEVICE_TYPE_NORMAL = 1;
    public static final int PUSH_DEVICE_TYPE_GCM = 4;

    /**
     * Sent as the app type in every PushAccount request.
     */
    public static final String PUSH_APP_TYPE = "ys7";
    public static final String PUSH_TAG = "1";
    /**
     * The port PushCache.getXmppPort returns when none has been stored.
     */
    public static final int XMPPPORT = 5222;

    public static final int TYPE_REGISTER = 2021;
    public static final int TYPE_UNREGISTER = 2022;
    public static final int TYPE_ADD_TAG = 2023;
    public static final int TYPE_DEL_TAG = 2024;
    public static final int TYPE_BIND_ALIAS = 2025;
    public static final int TYPE_UNBIND_ALIAS = 2026;
    public static final int TYPE_AND_OR_DEL_TAG = 2027;

    /**
     * PushCache uses this key to store the protocol type set by setRegistered.
     */
    public static final String PROTOTYPE = "PROTOTYPE";
    public static final String PROTO_TYPE = "PROTO_TYPE";
    public static final String XMPP_HOST = "XMPP_HOST";
    public static final String XMPP_PORT = "XMPP_PORT";
    public static final String MQTTS = "MQTTS";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String REGISTERED = "REGISTERED";
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final String MSG_ID = "MSG_ID";
    public static final String ALARM_TYPE = "ALARM_TYPE";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_NEW = "NOTIFICATION_NEW";
    public static final String NOTIFICATION_EXT = "NOTIFICATION_EXT";
    public static final String NOTIFICATION_T = "NOTIFICATION_T";
    public static final String MSG_SUB_TYPE = "MSG_SUB_TYPE";

    /**
     * Values of this kind are stored by setRegistered, and isRegistered compares against them; -1
     * stands for no protocol.
     */
    public static final int PROTO_TYPE_XMPP = 1;
    public static final int PROTO_TYPE_MQTT = 2;
    public static final int PROTO_TYPE_EZPUSH = 3;

    //GCM
    public static final int PROTO_TYPE_GCM = 0;
    //Xiaomi
    public static final int PROTO_TYPE_XIAOMI = 11;
    //Meizu
    public static final int PROTO_TYPE_MEIZU = 13;
    //FCM
    public static final int PROTO_TYPE_FCM = 14;
    //HuaWei
    public static final int PROTO_TYPE_HUWAWEI = 10;
    //GeTui
    public static final int PROTO_TYPE_GETUI = 12;
    //Oppo
    public static final int PROTO_TYPE_OPPO = 14;
    public static final int PROTO_TYPE_VIVO = 15;

    /**
     * Notification广播
     */
    public static final String NOTIFICATION_RECEIVED_ACTION =
            "com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION";
    public static final String NOTIFICATION_DELETE_ACTION =
            "com.telnetix.androidpn.NOTIFICATION_DELETE_ACTION";
    public static final String IS_BACK_MAINTAB = "is_back_maintab";

    /**
     * push服务器返回码 100-APP参数错误，101-内部错误
     */
    public static final String ANDROID_PARAMETER_ERROR = "100";
    /**
     * PushAccount compares both codes against the first comma-separated field of its INTL text
     * replies; any other first field is taken as success.
     */
    public static final String ANDROID_INTERNAL_ERROR = "101";
}
