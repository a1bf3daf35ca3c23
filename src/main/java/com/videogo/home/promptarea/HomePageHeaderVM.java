/*
 * Observable model that holds the prompt area state shown by the home page layout. Each setter
 * stores its value and then notifies the matching BR id, so bound views and registered callbacks
 * run again. PromptAreaFragment's callback listens for contentList: setting it updates the
 * device-use hint and records its exposure. Values written straight into the public fields reach
 * no view until a setter is called.
 */
package com.videogo.home.promptarea;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.homepage.BR;
import com.videogo.model.v3.cloudspace.ContentList;

/**
 * State of the home page prompt area: weather card, device-use hint, friend invites, network error
 * and message follow banner.
 */
public class HomePageHeaderVM extends BaseObservable {
    /**
     * True while the weather card should be shown and reloaded.
     */
    public boolean reloadWeather;
    public boolean showDeviceUseInfo;
    /**
     * Content of the device-use hint, whose text is displayed.
     */
    public ContentList contentList;
    public String deviceUseInfoUrl;
    public boolean showFriendInvite;
    /**
     * Text of the friend invite banner.
     */
    public String friendInviteDesc;
    public boolean showNetError;
    /**
     * Set once by the fragment, when the view is created, from a string resource.
     */
    public String netErrorDesc;
    public boolean showMsgFollow;
    /**
     * Unread message count, kept as text for display.
     */
    public String msgUnread;

    @Bindable
    public boolean isReloadWeather() {
        return reloadWeather;
    }

    /**
     * Notifies even when the value does not change, so setting true again makes the weather
     * binding run once more.
     */
    public void setReloadWeather(boolean reloadWeather) {
        this.reloadWeather = reloadWeather;
        notifyPropertyChanged(BR.reloadWeather);
    }

    @Bindable
    public boolean isShowDeviceUseInfo() {
        return showDeviceUseInfo;
    }

    public void setShowDeviceUseInfo(boolean showDeviceUseInfo) {
        this.showDeviceUseInfo = showDeviceUseInfo;
        notifyPropertyChanged(BR.showDeviceUseInfo);
    }

    @Bindable
    public ContentList getContentList() {
        return contentList;
    }

    /**
     * Notifying BR.contentList runs the fragment's callback, which updates and counts the
     * device-use hint.
     */
    public void setContentList(ContentList contentList) {
        this.contentList = contentList;
        notifyPropertyChanged(BR.contentList);
    }

    @Bindable
    public String getDeviceUseInfoUrl() {
        return deviceUseInfoUrl;
    }

    public void setDeviceUseInfoUrl(String deviceUseInfoUrl) {
        this.deviceUseInfoUrl = deviceUseInfoUrl;
        notifyPropertyChanged(BR.deviceUseInfoUrl);
    }

    @Bindable
    public boolean isShowFriendInvite() {
        return showFriendInvite;
    }

    public void setShowFriendInvite(boolean showFriendInvite) {
        this.showFriendInvite = showFriendInvite;
        notifyPropertyChanged(BR.showFriendInvite);
    }

    @Bindable
    public String getFriendInviteDesc() {
        return friendInviteDesc;
    }

    public void setFriendInviteDesc(String friendInviteDesc) {
        this.friendInviteDesc = friendInviteDesc;
        notifyPropertyChanged(BR.friendInviteDesc);
    }

    @Bindable
    public boolean isShowNetError() {
        return showNetError;
    }

    /**
     * Toggled by the presenter on each network change and on each resume.
     */
    public void setShowNetError(boolean showNetError) {
        this.showNetError = showNetError;
        notifyPropertyChanged(BR.showNetError);
    }

    @Bindable
    public String getNetErrorDesc() {
        return netErrorDesc;
    }

    public void setNetErrorDesc(String netErrorDesc) {
        this.netErrorDesc = netErrorDesc;
        notifyPropertyChanged(BR.netErrorDesc);
    }

    @Bindable
    public boolean isShowMsgFollow() {
        return showMsgFollow;
    }

    /**
     * Shows or hides the message follow banner.
     */
    public void setShowMsgFollow(boolean showMsgFollow) {
        this.showMsgFollow = showMsgFollow;
        notifyPropertyChanged(BR.showMsgFollow);
    }

    @Bindable
    public String getMsgUnread() {
        return msgUnread;
    }

    public void setMsgUnread(String msgUnread) {
        this.msgUnread = msgUnread;
        notifyPropertyChanged(BR.msgUnread);
    }
}
