/*
 * Gathers named int codes for requests and results in one class, so callers compare against a
 * shared number instead of a literal; it has no methods or state.
 */
package com.videogo.constant;

public class RequestCode{
    public static final int REQUEST_CLOSE_ENCRYPT = 1;               //关闭加密验证密码
    public static final int REQUEST_SET_PASSWORD = 2;                //设置视频安全密码
    public static final int REQUEST_MODIFY_STORAGE = 32;             //修改修改存储位置
    /**
     * From here the codes run without a gap from 100 to 126, apart from the low codes 1, 2 and 32
     * above, so the next free number in this block is 127.
     */
    public static final int REQUEST = 100;                // 跳转相机
    public static final int TAKE_PHOTO = 101;             // 跳转拍照
    public static final int ALBUM = 102;                  // 跳转相册
    public static final int RECORD_VIDEO = 103;           // 录像
    public static final int DOORLOCK_USER = 104;          //侧边栏
    public static final int DOORLOCK_HOME_NOT_REMIND = 105;          //门锁首页不再提醒
    public static final int REQUEST_UPDATE = 106;
    public static final int REQUEST_CAPACITY = 107;        // 申请获取空间容量
    public static final int REQUEST_SHARE_TIME = 108;        // 分享时限
    public static final int REQUEST_SHARE_PERMISSION = 109;        //分享权限
    public static final int REQUEST_CODE_PICK_ACCOUNT = 110;
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 111;
    public static final int REQUEST_CODE_SELECT_AREA = 112;
    public static final int REQUEST_AIR_DETECTOR_TEMPERATURE_THRESHOLD = 113;
    public static final int REQUEST_AIR_DETECTOR_HUMIDITY_THRESHOLD = 114;
    public static final int DEVICE_GROUP_REQUEST_CODE = 115;        //切换设备分组
    public static final int REQUEST_ADD_PROBE = 116;        //添加探头
    public static final int REQUEST_CODE_WIFI_NAME = 117;        //选择wifi名称
    public static final int REQUEST_CODE_GUARD = 118;        //安防设置
    public static final int DOORLOCK_ADD_VALID = 119;         //门锁添加时效-进入访问链接后选择
    public static final int REQUEST_CHOOSE_FACE = 120;
    /**
     * The RESULT_ codes continue the same sequence as the request codes instead of starting over,
     * so each value from 100 to 126 names exactly one constant.
     */
    public static final int RESULT_DELETE = 121;//删除模板
    public static final int RESULT_ADD = 122;//添加模板
    public static final int RESULT_UPDATE = 123;//修改模板

    public static final int RESELT_UPDATE_HOME_NOT_REMIND = 124;
    public static final int RESULT_ADD_VALID = 125;//添加时效部分刷新
    public static final int REQUEST_CODE_DECRYPT = 126;//密码设置请求码
    //权限
    public static final int REQUEST_PERMISSIONS = 40000;

}
