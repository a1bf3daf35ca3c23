/*
 * Wraps one AiResourceInfo as a list item view model; setting it sends the aiResourceInfo binding
 * notification so a bound row can pick up the new resource.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.AiResourceInfo;

public class AiGatherListItemVM extends HomePageViewModel {
    public AiResourceInfo aiResourceInfo;

    @Bindable
    public AiResourceInfo getAiResourceInfo() {
        return aiResourceInfo;
    }

    public void setAiResourceInfo(AiResourceInfo aiResourceInfo) {
        this.aiResourceInfo = aiResourceInfo;
        notifyPropertyChanged(BR.aiResourceInfo);
    }
}
