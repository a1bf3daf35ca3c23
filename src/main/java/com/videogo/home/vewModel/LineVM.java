/*
 * Bindable line-color list item; setColor stores the value and notifies the color property so
 * bound views update.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class LineVM extends HomePageViewModel {
    public int color;

    @Bindable
    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(BR.color);
    }
}
