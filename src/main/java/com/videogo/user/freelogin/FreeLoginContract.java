/*
 * Declares the free-login pair: the presenter is asked for home page ads, and the view receives
 * the ad list or a failure callback.
 */
package com.videogo.user.freelogin;

import com.videogo.model.advertisement.Advertisement;
import com.videogo.ui.BaseContract;

import java.util.ArrayList;

public class FreeLoginContract {
    public FreeLoginContract() {
    }

    public interface Presenter extends BaseContract.Presenter {
        void getHomePageAds();
    }

    public interface View extends BaseContract.View<Presenter> {
        void getHomePageAdsSuccess(ArrayList<Advertisement> advertisements);
        void getHomePageAdsFail();
    }

}
