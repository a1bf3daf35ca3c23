/*
 * Realm model and Parceler type describing the stream server for one camera: domain, port, an int
 * backup flag, a stream URL and an optional public key. The key is held as a Base64 string with a
 * version, and getDecodeKey turns it into bytes on demand.
 */
package com.videogo.model.v3.device;

import android.text.TextUtils;
import android.util.Base64;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

/**
 * The stream (VTM) server that serves one camera, with the public key of its encrypted link.
 */
@RealmClass
@Parcel
public class VTMInfo implements RealmModel {
    /**
     * cameraId is the primary key, so one camera has at most one stored record.
     */
    @PrimaryKey
    private String cameraId;
    private String domain;
    private int port;
    private int isBackup;
    private String streamBizUrl;
    /**
     * Null when no key is set; the parcel wrapper writes that case as a -1 marker.
     */
    private PublicKeyInfo publicKey;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getDomain() {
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

    public int getIsBackup() {
        return isBackup;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public String getStreamBizUrl() {
        return streamBizUrl;
    }

    public void setStreamBizUrl(String streamBizUrl) {
        this.streamBizUrl = streamBizUrl;
    }

    public PublicKeyInfo getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKeyInfo publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Public key of the stream server, Base64 encoded, and its version.
     */
    @Parcel
    public static class PublicKeyInfo {
        private String key;
        private int version;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * The key bytes, or null when there is no key or it is not valid Base64.
         */
        public byte[] getDecodeKey() {
            // TextUtils.isEmpty covers both null and "", so neither reaches the decoder.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // Base64.decode throws IllegalArgumentException on bad input, which becomes null here
            // so callers need only one null check; each call decodes again and returns a new
            // array.
            try {
                return Base64.decode(key, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
