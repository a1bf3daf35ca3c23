/*
 * Pairs each presenter request with a success and a fail callback on the View;
 * getDoaminInfoSuccess carries an AreaInfo rather than a domain, and both fail callbacks carry the
 * VideoGoNetSDKException.
 */
package com.videogo.user.register;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * 选择区域
 */
public interface SelectAreaContract {

    interface Presenter extends BaseContract.Presenter {
        void getAreaInfos();

        void getDoaminInfo(AreaInfo areaInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        void getAreaInfosSuccess(List<AreaInfo> areaInfos);

        void getAreaInfosFail(VideoGoNetSDKException error);

        void getDoaminInfoSuccess(AreaInfo areaInfo);

        void getDoaminInfoFail(VideoGoNetSDKException error);
    }
}
