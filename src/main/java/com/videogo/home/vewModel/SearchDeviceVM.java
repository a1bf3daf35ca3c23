/*
 * Observable state for a device search view: the typed query, an empty-result flag, a result-list
 * flag and the result items. Each setter stores its value and notifies the BR id taken from its
 * getter's name, so the two flags bind as isShowDeviceEmpty and isShowDeviceList. Nothing links
 * the two flags, so callers set each one themselves.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;

import java.util.List;

public class SearchDeviceVM extends BaseObservable {

    public String inputDeviceContent;
    public boolean showDeviceEmpty;
    public boolean showDeviceList;

    public List<ItemViewType> searchDeviceList;

    @Bindable
    public String getInputDeviceContent() {
        return inputDeviceContent;
    }

    @Bindable
    public boolean getIsShowDeviceEmpty() {
        return showDeviceEmpty;
    }

    @Bindable
    public boolean getIsShowDeviceList() {
        return showDeviceList;
    }

    @Bindable
    public List<ItemViewType> getSearchDeviceList() {
        return searchDeviceList;
    }

    public void setInputDeviceContent(String inputDeviceContent) {
        this.inputDeviceContent = inputDeviceContent;
        notifyPropertyChanged(BR.inputDeviceContent);
    }

    public void setSearchDeviceList(List<ItemViewType> searchDeviceList) {
        this.searchDeviceList = searchDeviceList;
        notifyPropertyChanged(BR.searchDeviceList);
    }

    /**
     * Notifies isShowDeviceEmpty rather than showDeviceEmpty because the getter is
     * getIsShowDeviceEmpty.
     */
    public void setShowDeviceEmpty(boolean showDeviceEmpty) {
        this.showDeviceEmpty = showDeviceEmpty;
        notifyPropertyChanged(BR.isShowDeviceEmpty);
    }

    public void setShowDeviceList(boolean showDeviceList) {
        this.showDeviceList = showDeviceList;
        notifyPropertyChanged(BR.isShowDeviceList);
    }

}
