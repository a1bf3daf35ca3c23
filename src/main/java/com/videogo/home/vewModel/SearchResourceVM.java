/*
 * Observable state for the resource search view: the query text, flags for a delete control, the
 * empty state, history and the result list, plus the result items. Every setter stores its value
 * and notifies the BR id taken from its getter's name, so the flags bind as isShowDelete,
 * isShowEmpty, isShowHistory and isShowList. The flags are independent, and nothing here keeps
 * them mutually exclusive.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;

import java.util.List;

public class SearchResourceVM extends BaseObservable {

    public String inputContent;
    public boolean showDelete;
    public boolean showEmpty;
    public boolean showHistory;
    public boolean showList;

    public List<ItemViewType> searchResourceList;

    @Bindable
    public String getInputContent() {
        return inputContent;
    }

    @Bindable
    public boolean getIsShowDelete() {
        return showDelete;
    }

    @Bindable
    public boolean getIsShowEmpty() {
        return showEmpty;
    }

    @Bindable
    public boolean getIsShowHistory() {
        return showHistory;
    }

    @Bindable
    public boolean getIsShowList() {
        return showList;
    }

    @Bindable
    public List<ItemViewType> getSearchResourceList() {
        return searchResourceList;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
        notifyPropertyChanged(BR.inputContent);
    }

    /**
     * Named setIsShowDelete, unlike the other setters, but it still notifies the isShowDelete id.
     */
    public void setIsShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyPropertyChanged(BR.isShowDelete);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.isShowEmpty);
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
        notifyPropertyChanged(BR.isShowHistory);
    }

    public void setShowList(boolean showList) {
        this.showList = showList;
        notifyPropertyChanged(BR.isShowList);
    }

    public void setSearchResourceList(List<ItemViewType> searchResourceList) {
        this.searchResourceList = searchResourceList;
        notifyPropertyChanged(BR.searchResourceList);
    }

}
