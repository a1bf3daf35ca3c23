/*
 * Carries the cloud-video list and playback advertisement for a main page, together with five
 * boolean flags for the cloud and advertisement parts. The class only stores and returns these
 * values and derives none of them from another.
 */
package com.videogo.camera;

import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.cloud.CloudFile;

import java.util.ArrayList;
import java.util.List;

public class MainCloudInfo {

    /**
     * Public like every other field here, so callers can bypass the setters.
     */
    public boolean adRes;

    public boolean cloudRes;

    public boolean res;

    public boolean cloudProcess;

    public boolean adProcess;


    public PlaybackAdvertisementInfo playbackAdvertisementInfo;

    public List<CloudFile> cloudMainPageVideoInfos;

    public List<CloudFile> getCloudMainPageVideoInfos() {
        // Returns a new list that callers can change without touching the stored one; the
        // ArrayList copy constructor throws NullPointerException if the list was never set.
        return new ArrayList<CloudFile>(cloudMainPageVideoInfos);
    }

    public PlaybackAdvertisementInfo getPlaybackAdvertisementInfo() {
        return playbackAdvertisementInfo;
    }

    public boolean isAdProcess() {
        return adProcess;
    }

    public boolean isAdRes() {
        return adRes;
    }

    public boolean isCloudProcess() {
        return cloudProcess;
    }

    public boolean isCloudRes() {
        return cloudRes;
    }


    public boolean isRes() {
        return res;
    }

    public void setAdProcess(boolean adProcess) {
        this.adProcess = adProcess;
    }

    public void setAdRes(boolean adRes) {
        this.adRes = adRes;
    }

    public void setCloudMainPageVideoInfos(List<CloudFile> cloudMainPageVideoInfos) {
        // Keeps the caller's list itself; only the getter makes a copy.
        this.cloudMainPageVideoInfos = cloudMainPageVideoInfos;
    }

    public void setCloudProcess(boolean cloudProcess) {
        this.cloudProcess = cloudProcess;
    }

    public void setCloudRes(boolean cloudRes) {
        this.cloudRes = cloudRes;
    }

    public void setPlaybackAdvertisementInfo(PlaybackAdvertisementInfo playbackAdvertisementInfo) {
        this.playbackAdvertisementInfo = playbackAdvertisementInfo;
    }

    public void setRes(boolean res) {
        this.res = res;
    }
}
