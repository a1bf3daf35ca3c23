/*
 * Spacer list item whose height is set through the constructor; setHeight sends no property-change
 * notification to bound views.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

public class MarginVM extends HomePageViewModel {

    public int height;

    public MarginVM(int height){
        setHeight(height);
    }
    @Bindable
    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;

    }
}
