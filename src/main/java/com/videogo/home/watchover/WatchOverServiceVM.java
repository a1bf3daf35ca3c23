/*
 * Observable view model for the floating watch-over module; each setter stores a field and
 * notifies data binding by its BR id. bindStatus stores a TrusteeDeviceStatus, restores the saved
 * side, collapses the panel and calls refresh. refresh derives the icons, texts and insurance
 * visibility from that stored status through WatchOverServiceUtil. The presenter's ticker also
 * calls refresh once a second, so refresh reads only the stored status and makes no requests.
 */
package com.videogo.home.watchover;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

public class WatchOverServiceVM extends BaseObservable {

    /**
     * Visibility of the whole module, set by WatchOverServicePresenter.applyStatus.
     */
    public boolean show = false;
    /**
     * Whether the panel is open; changing it does not move the view, since
     * WatchOverServiceView.setExpandedState does the positioning.
     */
    public boolean expanded = false;
    @DrawableRes
    public int progressBarIcn = R.drawable.icn_on_duty;
    @DrawableRes
    public int watchOverServiceStatusIcn = R.drawable.home_video_dianpuzhishou_nor;
    public String watchOverServiceStatusDesc = "";
    public String watchOverServiceStatusTimeDesc = "";
    public String watchOverServiceStatusADDesc = "领取保险";
    /**
     * setShowLeft keeps showLeft and showRight opposite; during a drag the view sets both false
     * and shows the middle part instead.
     */
    public boolean showLeft;
    public boolean showRight;
    public boolean showMiddle;
    public boolean showAd = false;
    /**
     * Last status passed to bindStatus; refresh does nothing while it is null, and the insurance
     * click handler reads its link from here.
     */
    public TrusteeDeviceStatus trusteeDeviceStatus;

    @Bindable
    public String getWatchOverServiceStatusADDesc() {
        return watchOverServiceStatusADDesc;
    }

    public void setWatchOverServiceStatusADDesc(String watchOverServiceStatusDesc) {
        this.watchOverServiceStatusADDesc = watchOverServiceStatusDesc;
        notifyPropertyChanged(BR.watchOverServiceStatusADDesc);
    }

    @Bindable
    public int getProgressBarIcn() {
        return progressBarIcn;
    }

    public void setProgressBarIcn(int progressBarIcn) {
        this.progressBarIcn = progressBarIcn;
        notifyPropertyChanged(BR.progressBarIcn);
    }

    @Bindable
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.show);
    }

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
    }

    @Bindable
    public int getWatchOverServiceStatusIcn() {
        return watchOverServiceStatusIcn;
    }

    public void setWatchOverServiceStatusIcn(int watchOverServiceStatusIcn) {
        this.watchOverServiceStatusIcn = watchOverServiceStatusIcn;
        notifyPropertyChanged(BR.watchOverServiceStatusIcn);
    }

    @Bindable
    public String getWatchOverServiceStatusDesc() {
        return watchOverServiceStatusDesc;
    }

    public void setWatchOverServiceStatusDesc(String watchOverServiceStatusDesc) {
        this.watchOverServiceStatusDesc = watchOverServiceStatusDesc;
        notifyPropertyChanged(BR.watchOverServiceStatusDesc);
    }

    @Bindable
    public String getWatchOverServiceStatusTimeDesc() {
        return watchOverServiceStatusTimeDesc;
    }

    public void setWatchOverServiceStatusTimeDesc(String watchOverServiceStatusTimeDesc) {
        this.watchOverServiceStatusTimeDesc = watchOverServiceStatusTimeDesc;
        notifyPropertyChanged(BR.watchOverServiceStatusTimeDesc);
    }

    @Bindable
    public boolean isShowLeft() {
        return showLeft;
    }

    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        notifyPropertyChanged(BR.showLeft);
        // Keeps showRight the inverse of showLeft, so a caller that wants both hidden must call
        // setShowRight(false) after this, as the drag code does.
        setShowRight(!showLeft);
    }

    @Bindable
    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
        notifyPropertyChanged(BR.showRight);
    }

    @Bindable
    public boolean isShowMiddle() {
        return showMiddle;
    }

    public void setShowMiddle(boolean showMiddle) {
        this.showMiddle = showMiddle;
        notifyPropertyChanged(BR.showMiddle);
    }

    @Bindable
    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
        notifyPropertyChanged(BR.showAd);
    }


    public void bindStatus(TrusteeDeviceStatus trusteeDeviceStatus) {
        if (trusteeDeviceStatus != null) {
            this.trusteeDeviceStatus = trusteeDeviceStatus;
            // Restores the side saved by the user's last drag, false when none was saved.
            setShowLeft(WatchOverServiceUtil.getInstance().getLeft());
            // A newly bound status always starts collapsed.
            setExpanded(false);
            refresh();
        }

    }

    public void refresh() {
        WatchOverServiceUtil watchOverServiceUtil = WatchOverServiceUtil.getInstance();
        if (trusteeDeviceStatus != null) {
            @DrawableRes int  watchOverProgressIconId = watchOverServiceUtil.getWatchOverProgressIcon(trusteeDeviceStatus);
            // Notifies only when the icon actually changes, so the one-second ticks do not rebind
            // the spinning progress image each time.
            if (watchOverProgressIconId != getProgressBarIcn()) {
                setProgressBarIcn(watchOverProgressIconId);
            }
            // The status icon is the same drawable for every status code.
            setWatchOverServiceStatusIcn(R.drawable.icn_duty);
            // The insurance button follows the status's isHasInsurance flag on every refresh.
            setShowAd(trusteeDeviceStatus.isHasInsurance());
            setWatchOverServiceStatusDesc(watchOverServiceUtil.getStatusDesc(trusteeDeviceStatus));
            setWatchOverServiceStatusTimeDesc(watchOverServiceUtil.getTimeDesc(trusteeDeviceStatus));
        }
    }

}
