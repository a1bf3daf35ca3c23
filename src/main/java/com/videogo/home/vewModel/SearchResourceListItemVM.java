/*
 * Bindable model for one row of a resource search result: display names, resource type, the
 * matched query text, offline state and label, plus an untyped resource object and a search type
 * that are stored without notifying. toSearchResourceListItemVM fills most fields in one call, and
 * the static getOfflineDesc picks the offline label from a DeviceInfo.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.DeviceInfo;

public class SearchResourceListItemVM extends HomePageViewModel {

    public String name;
    public String subName;
    public int searchResourceType;
    /**
     * Untyped and not bindable; setResource sends no change event, so bindings never refresh from
     * it.
     */
    public Object resource;
    public String searchContent;
    public boolean offline;
    public int searchType;
    public boolean showIconBg;
    public String offlineDesc;

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getSubName() {
        return subName;
    }

    @Bindable
    public int getSearchResourceType() {
        return searchResourceType;
    }

    public Object getResource() {
        return resource;
    }

    @Bindable
    public String getSearchContent() {
        return searchContent;
    }

    /**
     * Bound as isOffline because of the getIs prefix, and setOffline notifies that id.
     */
    @Bindable
    public boolean getIsOffline() {
        return offline;
    }

    public int getSearchType() {
        return searchType;
    }

    @Bindable
    public boolean isShowIconBg() {
        return showIconBg;
    }

    @Bindable
    public String getOfflineDesc() {
        return offlineDesc;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public void setSubName(String subName) {
        this.subName = subName;
        notifyPropertyChanged(BR.subName);
    }

    public void setSearchResourceType(int searchResourceType) {
        this.searchResourceType = searchResourceType;
        notifyPropertyChanged(BR.searchResourceType);
    }

    public void setResource(Object resource) {
        this.resource = resource;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        notifyPropertyChanged(BR.searchContent);
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
        notifyPropertyChanged(BR.isOffline);
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setShowIconBg(boolean showIconBg) {
        this.showIconBg = showIconBg;
        notifyPropertyChanged(BR.showIconBg);
    }

    public void setOfflineDesc(String offlineDesc) {
        this.offlineDesc = offlineDesc;
        notifyPropertyChanged(BR.offlineDesc);
    }

    /**
     * Calls seven setters in turn, and each one except setResource fires its own property change.
     * searchType and showIconBg keep their previous values.
     */
    public void toSearchResourceListItemVM(String name,
                                           String subName,
                                           int searchResourceType,
                                           Object resource,
                                           String searchContent,
                                           boolean offline,
                                           String offlineDesc) {
        setName(name);
        setSubName(subName);
        setSearchResourceType(searchResourceType);
        setResource(resource);
        setSearchContent(searchContent);
        setOffline(offline);
        setOfflineDesc(offlineDesc);
    }

    /**
     * Returns the first label only for a non-null device that is offline with status 5. A null
     * device, an online device or any other status gives the second label. It is static, so it
     * neither reads nor sets this row's offlineDesc.
     */
    public static String getOfflineDesc(DeviceInfo deviceInfo) {
        if (deviceInfo != null && !deviceInfo.isOnline() && deviceInfo.getStatus() == 5) {
            return "电池模式";
        }

        return "不在线";
    }


}
