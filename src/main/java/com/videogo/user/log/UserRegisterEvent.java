/*
 * Event record for account registration logs, carrying a registration id, a region oid, a result
 * code, a message and a page number under the serialized names shown. A static registerId is
 * shared by all instances. bid copies it when the object is built, so initRegisterId must run
 * before events are created for them to carry a new id.
 */
package com.videogo.user.log;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class UserRegisterEvent extends CommonEvent {
    /**
     * Static, so it is shared by every event and is not a serialized field; it starts empty until
     * initRegisterId runs.
     */
    public static transient String registerId = "";
    /**
     * 账号注册id
     */
    @SerializedName("bid")
    public String bid = registerId;
    /**
     * 区域oid
     */
    @SerializedName("oid")
    public int oid;
    /**
     * 返回码
     */
    @SerializedName("resultCode")
    public String resultCode;
    /**
     * 失败信息
     */
    @SerializedName("message")
    public String message;
    /**
     * 所在页面
     */
    @SerializedName("page")
    public int page;

    /**
     * 用户注册事件日志上报
     *
     * @param oid        区域oid
     * @param resultCode 操作结果
     * @param message    错误信息
     * @param page       所在页面
     */
    public UserRegisterEvent(int oid, String resultCode, String message, int page) {
        super("app_regist_info");
        this.oid = oid;
        this.resultCode = resultCode;
        this.message = message;
        this.page = page;
    }

    public static void initRegisterId() {
        try {
            // A random UUID string has 36 characters including four hyphens, so removing them
            // leaves 32 hex characters; the length check only caps the value at that size.
            String uuid = UUID.randomUUID().toString();
            if (uuid != null) {
                uuid = uuid.replace("-", "");
                if (uuid.length() > 32) {
                    uuid = uuid.substring(0, 32);
                }
            }

            registerId = uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
