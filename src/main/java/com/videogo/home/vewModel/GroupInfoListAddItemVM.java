/*
 * Observable "add" tile in the group grid. Its size starts at 140 by 150, until setColumns hands
 * this model to GroupInfoListPresenter, which sets its width and height.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.homepage.BR;

public class GroupInfoListAddItemVM extends HomePageViewModel {
    public float width = 140;
    public float height = 150;
    public int columns;

    public int getColumns() {
        return columns;
    }

    /**
     * columns is stored before the presenter call because the presenter receives this model.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        GroupInfoListPresenter.getInstance().setGroupInfoItemWidthHeight(this);
    }

    @Bindable
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        notifyPropertyChanged(BR.width);
    }

    @Bindable
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }
}
