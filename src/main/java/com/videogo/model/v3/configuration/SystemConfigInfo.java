/*
 * Holds the system settings the app stores in Realm: a P2P switch and check interval, server
 * addresses with their ports, and a few stream and play timings. Each accessor passes its field
 * through unchanged, so ports, intervals and times are never checked here for range or sign.
 */
package com.videogo.model.v3.configuration;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class SystemConfigInfo implements RealmModel {
    /**
     * This is an int flag rather than a boolean, and the class does not restrict it to 0 or 1.
     */
    private int enableP2P;
    private String newTTSAddr;
    /**
     * Each address string is paired with a separate int port field, and the two are set
     * independently; a missing port reads as 0.
     */
    private int newTTSPort;
    /**
     * The interval is stored as given, and a value of 0 or a negative value is not rejected here.
     */
    private int p2pCheckInterval;
    private String pushAddr;
    private int pushHttpsPort;
    private String stun1Addr;
    private int stun1Port;
    private String ttsAddr;
    private int ttsPort;
    /**
     * streamStopTimeMs, experienceDevicePlayTime and playLimitTaskTime are plain ints that default
     * to 0; no unit is enforced here.
     */
    private int streamStopTimeMs;
    private int experienceDevicePlayTime;
    private int playLimitTaskTime;

    public int getEnableP2P() {
        return enableP2P;
    }

    public void setEnableP2P(int enableP2P) {
        this.enableP2P = enableP2P;
    }

    public String getNewTTSAddr() {
        return newTTSAddr;
    }

    public void setNewTTSAddr(String newTTSAddr) {
        this.newTTSAddr = newTTSAddr;
    }

    public int getNewTTSPort() {
        return newTTSPort;
    }

    public void setNewTTSPort(int newTTSPort) {
        this.newTTSPort = newTTSPort;
    }

    public int getP2pCheckInterval() {
        return p2pCheckInterval;
    }

    public void setP2pCheckInterval(int p2pCheckInterval) {
        this.p2pCheckInterval = p2pCheckInterval;
    }

    public String getPushAddr() {
        return pushAddr;
    }

    public void setPushAddr(String pushAddr) {
        this.pushAddr = pushAddr;
    }

    public int getPushHttpsPort() {
        return pushHttpsPort;
    }

    public void setPushHttpsPort(int pushHttpsPort) {
        this.pushHttpsPort = pushHttpsPort;
    }

    public String getStun1Addr() {
        return stun1Addr;
    }

    public void setStun1Addr(String stun1Addr) {
        this.stun1Addr = stun1Addr;
    }

    public int getStun1Port() {
        return stun1Port;
    }

    public void setStun1Port(int stun1Port) {
        this.stun1Port = stun1Port;
    }

    public String getTtsAddr() {
        return ttsAddr;
    }

    public void setTtsAddr(String ttsAddr) {
        this.ttsAddr = ttsAddr;
    }

    public int getTtsPort() {
        return ttsPort;
    }

    public void setTtsPort(int ttsPort) {
        this.ttsPort = ttsPort;
    }

    public int getStreamStopTimeMs() {
        return streamStopTimeMs;
    }

    public void setStreamStopTimeMs(int streamStopTimeMs) {
        this.streamStopTimeMs = streamStopTimeMs;
    }

    public int getExperienceDevicePlayTime() {
        return experienceDevicePlayTime;
    }

    public void setExperienceDevicePlayTime(int experienceDevicePlayTime) {
        this.experienceDevicePlayTime = experienceDevicePlayTime;
    }

    public int getPlayLimitTaskTime() {
        return playLimitTaskTime;
    }

    public void setPlayLimitTaskTime(int playLimitTaskTime) {
        this.playLimitTaskTime = playLimitTaskTime;
    }
}
