/*
 * Declares the view and presenter pair for the personal management screen: the presenter fetches
 * gray configs for the given types and object id and logs out, and it reports back through the
 * view's success, failure and logout callbacks.
 */
package com.videogo.user.mine;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.ui.BaseContract;

import java.util.List;

public class PersomalMgtContract {

    public interface View extends BaseContract.View<PersomalMgtContract.Presenter> {

        void obtainPersonalConfigSuccess(List<GrayConfigInfo> configs);

        void obtainPersonalConfigFail(VideoGoNetSDKException error);

        void logoutSuccess();

    }

    public interface Presenter extends BaseContract.Presenter {

        void obtainPersonalConfig(GrayConfigType[] configTypes, int objId);

        void logout();
    }
}
