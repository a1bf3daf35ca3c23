/*
 * Builds an "app_system_event" record and captures, at construction time, the network type, phone
 * model, a hashed device identifier and the music stream volume. Gson writes the fields under
 * their annotated keys. The Context is used only inside the constructor and is not stored.
 */
package com.oblatix.ezvizlog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class SystemEvent extends CommonEvent {

    @SerializedName("event")
    public String event;           // 系统事件
    @SerializedName("net")
    public String netType;         // 当前网络（wifi/2g/3g/4g）
    @SerializedName("session")
    public String sessionId;       // 一次程序打开关闭的session id
    @SerializedName("model")
    public String model;           // android设备型号
    @SerializedName("did")
    public String device;          // 设备序列号
    @SerializedName("imei")
    public String imei;            // IMEI号
    @SerializedName("volume")
    public int volume;             // 手机声音音量

    public SystemEvent(Context context, String event, String deviceSerial, String sessionId) {
        super("app_system_event");

        this.event = event;
        this.netType = Utils.getNetType(context);
        this.sessionId = sessionId;
        this.model = Build.MODEL;
        this.device = deviceSerial;
        // Stores the MD5 hex digest of whatever Utils.getImei returns, never the raw identifier.
        this.imei = Utils.toMD5(Utils.getImei(context));
        this.volume = getStreamVolume(context);
    }

    private int getStreamVolume(Context context){
        // Stays -1 when the audio service lookup or the volume query throws.
        int volume = -1;
        try{
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // Reads STREAM_MUSIC only, on the device's own scale for that stream rather than as a
            // percentage.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }catch (Exception e){
            e.printStackTrace();
        }
        return volume;
    }
}
