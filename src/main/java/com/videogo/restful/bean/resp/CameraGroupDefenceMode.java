package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

import java.util.HashMap;
import java.util.Map;

/**
 * Defence state of the devices of a camera group, per defence schedule type, keyed
 * "type:deviceSerial".
 */
public class CameraGroupDefenceMode {
    @Serializable(name = "defenceStatus")
    public Map<String, Object> defenceStatus = new HashMap<>();

    public void setDefenceStatus(int type, String deviceId, int status) {
        defenceStatus.put(type + ":" + deviceId, status);
    }

    /**
     * 0 when the device has no state of the type.
     */
    public int getDefenceStatus(int type, String deviceId) {
        Object status = defenceStatus.get(type + ":" + deviceId);
        return status instanceof Number ? ((Number) status).intValue() : 0;
    }
}
