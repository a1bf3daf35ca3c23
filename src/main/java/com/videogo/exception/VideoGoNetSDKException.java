/*
 * Represents a service or SDK failure as a BaseException tagged with an integer code. The
 * constants list those codes grouped by area (9999x, 1000xx, 101xxx user, 102xxx device, 105xxx,
 * 106xxx), and each constructor only forwards its arguments to the matching BaseException
 * constructor. The no-argument form is tagged VIDEOGONETSDK_NO_ERROR, so an instance does not by
 * itself mean a failure; its code has to be checked.
 */
package com.videogo.exception;

/**
 * 服务异常类
 */
public class VideoGoNetSDKException extends BaseException {

    /**
     * Explicit version id for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /** 无错误 */
    public static final int VIDEOGONETSDK_NO_ERROR = 100000;
    /**
     * 99991 and 99993 sit in the same 9999x block as the network and server codes but are separate
     * values, so a check against VIDEOGONETSDK_NETWORK_ERROR (99995) will not match either of
     * them.
     */
    public static final int VIDEOGONETSDK_NETWORD_EXCEPTION = 99991;
    public static final int VIDEOGONETSDK_PARSE_DATA_ERROR = 99993;
    /** 未知错误 */
    public static final int VIDEOGONETSDK_UNKNOWN_ERROR = 99996;

    // 网络错误
    /** 网络错误 */
    public static final int VIDEOGONETSDK_NETWORK_ERROR = 99995;
    /** session异常 */
    public static final int VIDEOGONETSDK_SESSION_ERROR = 99997;
    /** 无记录 */
    public static final int VIDEOGONETSDK_NO_DATA = 99998;
    /** 服务器内部错误 */
    public static final int VIDEOGONETSDK_SERVER_EXCEPTION = 99999;

    /** 输入参数错误 */
    public static final int VIDEOGONETSDK_INPUTPARAM_ERROR = 100001;
    /** 服务端地址错误 */
    public static final int VIDEOGONETSDK_SERVADDR_EEROR = 100002;

    // 用户管理错误
    /** 用户名不合法 */
    public static final int VIDEOGONETSDK_USERNAME_ILLEGAL = 101001;
    /** 用户名已经存在 */
    public static final int VIDEOGONETSDK_USERNAME_USED = 101002;
    /** 密码不合法 */
    public static final int VIDEOGONETSDK_PASSWORD_ILLEGAL = 101003;
    /** 密码 不能单一字符 */
    public static final int VIDEOGONETSDK_PASSWORD_SAME_CHARACTER = 101004;
    /** 密码验证不匹配 */
    public static final int VIDEOGONETSDK_PASSWORD_UNMATCH = 101005;
    /** 手机号码已经被使用 */
    public static final int VIDEOGONETSDK_PHONENUM_USED = 101006;
    /** 手机号码尚未注册 */
    public static final int VIDEOGONETSDK_PHONENUM_NOT_REGISTER = 101007;
    /** 手机号码不合法 */
    public static final int VIDEOGONETSDK_PHONENUM_ILLEGAL = 101008;
    /** 注册信息与手机号码不匹配 */
    public static final int VIDEOGONETSDK_PHONENUM_NOT_MATCH = 101009;
    /** 获取验证码失败 */
    public static final int VIDEOGONETSDK_GET_VERIFYCODE_FAIL = 101010;
    /** 验证码错误 */
    public static final int VIDEOGONETSDK_VERIFYCODE_ERROR = 101011;
    /** 验证码失效 */
    public static final int VIDEOGONETSDK_VERIFYCODE_INVALID = 101012;
    /** 用户名不存在 */
    public static final int VIDEOGONETSDK_USERNAME_NOT_EXIST = 101013;
    /** 密码错误 */
    public static final int VIDEOGONETSDK_PASSWORD_ERROR = 101014;
    /** 用户被(临时)锁定 */
    public static final int VIDEOGONETSDK_USER_LOCKED = 101015;
    /** 用户被冻结 */
    public static final int VIDEOGONETSDK_USER_FREEZED = 101016;
    /** 用户已注销 */
    public static final int VIDEOGONETSDK_USER_CANCELED = 101017;
    /** 手机号错误 */
    public static final int VIDEOGONETSDK_TELPHONE_ILLEGAL = 101018;
    /** 注册用户名重复 */
    public static final int VIDEOGONETSDK_USERNAME_REPEAT_REGISTER = 101019;
    /** 同一个手机号码重复注册 */
    public static final int VIDEOGONETSDK_PHONE_REPEAT_REGISTER = 101020;
    /** 接口参数验证错误 */
    public static final int VIDEOGONETSDK_VERIFY_PARAM_EXCEPTION = 101021;

    /** 用户类型错误 */
    public static final int VIDEOGONETSDK_USER_TYPE_ERROR = 101027;
    /** 已注册，无密码 */
    public static final int VIDEOGONETSDK_REGISTERED_NO_PASSWORD = 101068;

    /** 验证码错误次数太多，请稍后再试 */
    public static final int VIDEOGONETSDK_SMS_CODE_ERROR_LIMIT = 101043;

    /**
     * 新注册用户设置邮箱重复
     */
    public static final int VIDEOGONETSDK_WEB_SET_EMAIL_REPEAT_ERROR = 101026;

    /**
     * 设备超限，无法添加
     */
    public static final int VIDEOGONETSDK_WEB_DEVICE_NO_OUT_LIMIT_ERROR = 105043;

    // 设备管理错误
    /** 设备不存在 */
    public static final int VIDEOGONETSDK_DEVICE_NOTEXIST = 102000;
    /** 监控点不存在 */
    public static final int VIDEOGONETSDK_CAMERA_NOTEXIST = 102001;
    /** 监控点已经添加 */
    public static final int VIDEOGONETSDK_CAMERA_HAS_ADDED = 102002;
    /** 设备不在线 */
    public static final int VIDEOGONETSDK_DEVICE_NOT_ONLINE = 102003;
    /** 设备异常 */
    public static final int VIDEOGONETSDK_DEVICE_EXCEPTION = 102004;
    /** 设备超时 */
    public static final int VIDEOGONETSDK_DEVICE_SO_TIMEOUT = 102009;
    /**
     * 102011 lies in the 102xxx device block; like every code here it is matched by exact value,
     * not by range.
     */
    public static final int VIDEOGONETSDK_DEVICE_BE_RELATED = 102011;
    /** 设备版本不支持 **/
    public static final int VIDEOGONETSDK_DIVICE_VERSION_UNSUPPORT = 102020;
    /** 设备不支持 **/
    public static final int VIDEOGONETSDK_DIVICE_UNSUPPORT = 102030;

    /**
     * 105001 sits in the 105xxx block next to VIDEOGONETSDK_ADD_CAMERA_VERCODE_ERROR (105002), as
     * a distinct value.
     */
    public static final int VIDEOGONETSDK_QUERY_CAMERA_REPEAT_ERROR = 105001;
    /** 监控点验证码错误 **/
    public static final int VIDEOGONETSDK_ADD_CAMERA_VERCODE_ERROR = 105002;

    /** 硬件签名为空,无法添加设备 */
    public static final int VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_IS_NULL = 106001;
    /** 硬件签名验证错误，无法添加设备 */
    public static final int VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR = 106002;

    /**
     * Creates an instance whose code is VIDEOGONETSDK_NO_ERROR (100000) and which has no message.
     */
    public VideoGoNetSDKException() {
        // 设置成功
        super(VIDEOGONETSDK_NO_ERROR);
    }

    /**
     * Simplest failing form: a message plus one of the codes above.
     */
    public VideoGoNetSDKException(String message, int eCode) {
        super(message, eCode);
    }

    /**
     * Same as the two-argument form with an extra string exMsg forwarded as the third argument.
     */
    public VideoGoNetSDKException(String message, int eCode, String exMsg) {
        super(message, eCode, exMsg);
    }

    /**
     * Here sdkeCode is a String, while the seven-argument constructor takes it as an int, so
     * overloads are told apart by argument type as well as by count.
     */
    public VideoGoNetSDKException(String message, int eCode, String sdkeCode, int osCode) {
        super(message, eCode, sdkeCode, osCode);
    }

    /**
     * Adds an arbitrary data object, forwarded unchanged as the last argument.
     */
    public VideoGoNetSDKException(String message, int eCode, String sdkeCode, int osCode, Object data) {
        super(message, eCode, sdkeCode, osCode, data);
    }

    /**
     * Takes no message; instead it carries the OS code together with its own message and an inner
     * error code, plus data.
     */
    public VideoGoNetSDKException(int eCode, String sdkeCode, int osCode, String osCodeMessage, int inErrorCode,
                                  Object data) {
        super(eCode, sdkeCode, osCode, osCodeMessage, inErrorCode, data);
    }

    /**
     * Differs from the six-argument form by taking sdkeCode as an int with its own message; with
     * six versus seven arguments there is no ambiguity between the two.
     */
    public VideoGoNetSDKException(int eCode, int sdkeCode, String sdkCodeMessage, int osCode, String osCodeMessage,
                                  int inErrorCode, Object data) {
        super(eCode, sdkeCode, sdkCodeMessage, osCode, osCodeMessage, inErrorCode, data);
    }
}
