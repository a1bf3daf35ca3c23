/*
 * Event object with five independent booleans: one for the notice and one for each of four ad
 * kinds. A single event can flag any combination of them.
 */
package com.videogo.eventbus.videogosdkevent;

/**
 * 公告和广告更新
 */
public class NoticeAdsUpdateEvent {

    public boolean updateNotice;
    public boolean updateLoadingAd;
    public boolean updateMessageAd;
    public boolean updatePreviewAd;
    public boolean updateLiveAd;

    /**
     * The arguments are five adjacent booleans in field order, so swapping any two still compiles.
     */
    public NoticeAdsUpdateEvent(boolean updateNotice, boolean updateLoadingAd, boolean updateMessageAd, boolean updatePreviewAd, boolean updateLiveAd) {
        this.updateNotice = updateNotice;
        this.updateLoadingAd = updateLoadingAd;
        this.updateMessageAd = updateMessageAd;
        this.updatePreviewAd = updatePreviewAd;
        this.updateLiveAd = updateLiveAd;
    }
}
