/*
 * Minimal title row model with a bindable title and color; each setter stores its value and
 * notifies the matching BR id so bound views redraw.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class TextTitleVM extends HomePageViewModel {

    public String title;
    public int color;

    @Bindable
    public int getColor() {
        return color;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

}
