/*
 * Holds the TTS server endpoint for one device, stored as a Realm object keyed by device serial
 * and made parcelable by copying its fields. Apart from getDomain, the accessors only read and
 * write fields. getDomain turns the stored domain into an IP address, falling back to externalIp
 * and finally to the raw domain.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;

import com.videogo.util.CommonUtils;
import com.videogo.util.ConnectionDetector;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

/**
 * Http Tts 服务器
 */
@RealmClass
@Parcel(Parcel.Serialization.FIELD)
public class DeviceTtsInfo implements RealmModel {
    /**
     * One record per device serial; another object with the same serial refers to the same stored
     * row.
     */
    @PrimaryKey
    public String deviceSerial;// 设备序列号

    public String externalIp;// 外网ip
    public String domain;// 域名
    public int port;// 端口
    public String internalIp;// 内网ip
    public int forceStreamType;// 是否强制tcp
    public String idcType;// 机房类型
    public int isBackup;//是否是备机
    public String memo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    /**
     * 将域名解析为公网ip，解析失败时回退到外网ip
     * @return
     */
    public String getDomain() {
        // An IP literal needs no lookup and is returned as stored.
        if(CommonUtils.isIp(domain)){
            return domain;
        }
        try {
            String address = ConnectionDetector.getInetAddress(domain,true);
            if (address != null && CommonUtils.isIp(address) && !CommonUtils.internalIp(address) && !address.contains("0.0.0.0")) {
                return address;
            } else {
                if (!TextUtils.isEmpty(externalIp) && CommonUtils.isIp(externalIp)) {
                    return externalIp;
                }
            }
        } catch (Exception e) {
            // A failed lookup takes the same externalIp fallback as a rejected address.
            e.printStackTrace();
            if (!TextUtils.isEmpty(externalIp) && CommonUtils.isIp(externalIp)) {
                return externalIp;
            }
        }
        // Reached when neither the resolved address nor externalIp is usable, so the caller gets
        // the stored domain unresolved.
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }


    public int getForceStreamType() {
        return forceStreamType;
    }

    public void setForceStreamType(int forceStreamType) {
        this.forceStreamType = forceStreamType;
    }

    public String getIdcType() {
        return idcType;
    }

    public void setIdcType(String idcType) {
        this.idcType = idcType;
    }

    public int getIsBackup() {
        return isBackup;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
