/*
 * Holds a channel's main- and sub-stream resolution arrays, plus flags for sub-stream support and
 * for whether the ability query succeeded; ChannelCompress.valued reads it to match stream
 * indexes.
 */
package com.videogo.camera;

import com.mobile.streamconfig.Resolution;

public class ChannelAbility {
    public Resolution[] mainResolution = null;
    /**
     * Guards mainResolution in its getter and setter; the sub array has its own lock, so the two
     * never block each other.
     */
    public final Object mainResolutionLock = new Object();

    public Resolution[] subResolution = null;
    public final Object subResolutionLock = new Object();

    /** 是否支持子码流 */
    public boolean supportSubStream = true;

    public boolean abilitySuccess = false;

    public Resolution[] getMainResolution() {
        synchronized (mainResolutionLock) {
            // Returns a shallow copy, so callers can't replace entries in the stored array, though
            // the Resolution objects inside are shared.
            return mainResolution == null ? null : mainResolution.clone();
        }
    }

    public Resolution[] getSubResolution() {
        synchronized (subResolutionLock) {
            return subResolution == null ? null : subResolution.clone();
        }
    }

    public boolean isGetAbilitySuccess() {
        return abilitySuccess;
    }

    public boolean isSupportSubStream() {
        return supportSubStream;
    }

    public void setGetAbilitySuccess(boolean abilitySuccess) {
        this.abilitySuccess = abilitySuccess;
    }

    public void setMainResolution(Resolution[] mainResolution) {
        synchronized (mainResolutionLock) {
            // Stores the caller's array itself, so the caller's later changes to it show through.
            this.mainResolution = mainResolution;
        }
    }

    public void setSubResolution(Resolution[] subResolution) {
        synchronized (subResolutionLock) {
            this.subResolution = subResolution;
        }
    }

    public void setSupportSubStream(boolean supportSubStream) {
        this.supportSubStream = supportSubStream;
    }
}
