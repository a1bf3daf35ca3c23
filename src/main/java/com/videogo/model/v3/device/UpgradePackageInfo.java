/*
 * Realm model for one firmware upgrade package, holding its code, version, url, md5 string and
 * size as a long.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UpgradePackageInfo implements RealmModel {
    /**
     * firmwareCode is the Realm primary key and also the key field of UpgradePackageInfoDao, so
     * two packages with the same code map to one record.
     */
    @PrimaryKey
    private String firmwareCode;
    private String version;
    private String url;
    private String md5;
    private long size;

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
