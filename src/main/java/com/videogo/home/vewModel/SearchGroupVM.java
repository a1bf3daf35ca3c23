/*
 * Observable state for a group search view: the typed query, an empty-result flag, a result-list
 * flag and the result items. Each setter stores its value and notifies the BR id taken from its
 * getter's name, so the flags bind as isShowGroupEmpty and isShowGroupList. The two flags are
 * independent, so callers must set both.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;

import java.util.List;

public class SearchGroupVM extends BaseObservable {

    public String inputGroupContent;
    public boolean showGroupEmpty;
    public boolean showGroupList;

    public List<ItemViewType> searchGroupList;

    @Bindable
    public String getInputGroupContent() {
        return inputGroupContent;
    }

    @Bindable
    public boolean getIsShowGroupEmpty() {
        return showGroupEmpty;
    }

    @Bindable
    public boolean getIsShowGroupList() {
        return showGroupList;
    }

    @Bindable
    public List<ItemViewType> getSearchGroupList() {
        return searchGroupList;
    }

    public void setInputGroupContent(String inputGroupContent) {
        this.inputGroupContent = inputGroupContent;
        notifyPropertyChanged(BR.inputGroupContent);
    }

    public void setSearchGroupList(List<ItemViewType> searchGroupList) {
        this.searchGroupList = searchGroupList;
        notifyPropertyChanged(BR.searchGroupList);
    }

    /**
     * Uses the isShowGroupEmpty id to match the getIsShowGroupEmpty getter.
     */
    public void setShowGroupEmpty(boolean showGroupEmpty) {
        this.showGroupEmpty = showGroupEmpty;
        notifyPropertyChanged(BR.isShowGroupEmpty);
    }

    public void setShowGroupList(boolean showGroupList) {
        this.showGroupList = showGroupList;
        notifyPropertyChanged(BR.isShowGroupList);
    }

}
