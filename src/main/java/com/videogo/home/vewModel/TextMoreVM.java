/*
 * Row model with a bindable title and color, plus an index and keyword carried as plain data. Only
 * setTitle and setColor notify, so changing index or keyWord never refreshes a binding.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class TextMoreVM extends HomePageViewModel {

    public String title;
    public int index;
    public String keyWord;
    public int color;

    @Bindable
    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyWord() {
        return keyWord;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

}
