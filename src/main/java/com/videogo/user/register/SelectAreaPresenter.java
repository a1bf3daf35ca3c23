/*
 * Runs both area requests through UserOperationRepository with asyncRemote, each wrapped in the
 * view's waiting dialog: the dialog opens before the call and is dismissed in onResult and in
 * onError, each time before the view's success or fail callback.
 */
package com.videogo.user.register;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the area list, and the server domain of a picked area (the area id is already set).
 */
public class SelectAreaPresenter extends BasePresenter implements SelectAreaContract.Presenter {
    public Context context;
    public SelectAreaContract.View view;

    public SelectAreaPresenter(Context context, SelectAreaContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getAreaInfos() {
        view.showWaitingDialog("");
        UserOperationRepository.getAreaInfos().asyncRemote(new AsyncListener<List<AreaInfo>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<AreaInfo> areaInfos, From from) {
                // A null list reaches the view as an empty one, so getAreaInfosSuccess never gets
                // null.
                view.dismissWaitingDialog();
                // The view keeps the list as an ArrayList.
                view.getAreaInfosSuccess(areaInfos == null ? new ArrayList<AreaInfo>() : new ArrayList<AreaInfo>(areaInfos));
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's onError runs first, then the dialog closes and the view is
                // told.
                super.onError(e);
                view.dismissWaitingDialog();
                view.getAreaInfosFail(e);
            }
        });
    }

    @Override
    public void getDoaminInfo(final AreaInfo areaInfo) {
        view.showWaitingDialog("");
        UserOperationRepository.getDomaimInfo().asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                // The Boolean is not read: any result, even false or null, counts as success and
                // hands back the AreaInfo given to the call.
                view.dismissWaitingDialog();
                view.getDoaminInfoSuccess(areaInfo);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.getDoaminInfoFail(e);
            }
        });
    }
}
