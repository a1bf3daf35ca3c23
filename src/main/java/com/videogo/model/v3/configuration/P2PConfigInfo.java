/*
 * Keeps a P2PSecret in Realm together with a long refresh time, both stored as given; the record
 * has no primary key.
 */
package com.videogo.model.v3.configuration;

import com.videogo.model.v3.device.P2PSecret;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class P2PConfigInfo implements RealmModel {
    /**
     * A plain long with no unit fixed by this class; it is 0 until set.
     */
    private long refreshTime;
    private P2PSecret secret;

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public P2PSecret getSecret() {
        return secret;
    }

    public void setSecret(P2PSecret secret) {
        this.secret = secret;
    }
}
