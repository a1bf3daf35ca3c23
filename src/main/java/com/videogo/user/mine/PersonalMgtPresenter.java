/*
 * Handles logout and configuration loading for a PersomalMgtContract.View. logout() runs the login
 * service's logout on a background task behind a waiting dialog, then reports to the view.
 * obtainPersonalConfig() starts two remote loads of the gray config: one on its own, and one
 * zipped with the cloud-space advertisement, which it stores in UserVariable. Both loads report to
 * the same view callbacks.
 */
package com.videogo.user.mine;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.UserVariable;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.ui.BasePresenter;
import com.videogo.util.GlobalVariable;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * PersonalMgt Presenter.
 */
public class PersonalMgtPresenter extends BasePresenter implements PersomalMgtContract.Presenter {

    public Activity activity;
    public PersomalMgtContract.View view;

    public PersonalMgtPresenter(Activity activity, PersomalMgtContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void logout() {
        HikAsyncTask<Boolean, Void, Void> logoutTaskTask = new HikAsyncTask<Boolean, Void, Void>() {
            // Stays false unless a Boolean is passed to execute; logout() below passes true.
            public boolean logoutFlag = false;
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before the background work starts and is dismissed in
                // onPostExecute.
                view.showWaitingDialog("");
            }

            @Override
            public Void doInBackground(Boolean... params) {

                if(null != params && params.length > 0){
                    logoutFlag = params[0];
                }
                // Logout goes through the router's login service with this activity and the flag.
                // VIDEO_LEVEL_TIP is set to false once that call returns.
                ServiceNavigator serviceNavigator = XRouter.getRouter().create(ServiceNavigator.class);
                serviceNavigator.getLoginService().logout(activity, logoutFlag);
                GlobalVariable.VIDEO_LEVEL_TIP.set(false);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                view.dismissWaitingDialog();
                // A true flag hands control to the view. A false one ends the app: it finishes the
                // stacked activities, moves the task back, finishes this activity and then kills
                // its own process.
                if(logoutFlag){
                    view.logoutSuccess();
                }else {
                    ActivityStack.getInstance().finishAllSingleActivitys();
                    activity.moveTaskToBack(true);
                    activity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
        logoutTaskTask.execute(true);
    }

    @Override
    public void obtainPersonalConfig(GrayConfigType[] types, int cloudSpaceId) {
        // The result or error of this load goes straight to the view, separately from the zipped
        // load below. The view can therefore get a success or failure callback from each of the
        // two paths.
        GrayConfigRepository.getGrayConfig(types).asyncRemote(new AsyncListener<List<GrayConfigInfo>, VideoGoNetSDKException>() {

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.obtainPersonalConfigFail(e);
            }

            @Override
            public void onResult(List<GrayConfigInfo> data, From from) {
                view.obtainPersonalConfigSuccess(data);
            }

        });
        Observable<List<GrayConfigInfo>> grayConfig = GrayConfigRepository.getGrayConfig(types).rxRemote();
        Observable<CloudSpaceAdvertising> cloudSpaceAdvertising = CloudSpaceRepository.getCloudSpaceAdvertisement(cloudSpaceId).rxRemote();
        // zip pairs a gray config result with an advertisement result; if either source fails, the
        // combined stream fails and nothing is stored.
        Observable<List<GrayConfigInfo>> obs = Observable.zip(grayConfig, cloudSpaceAdvertising, new BiFunction<List<GrayConfigInfo>, CloudSpaceAdvertising, List<GrayConfigInfo>>() {
            @Override
            public List<GrayConfigInfo> apply(List<GrayConfigInfo> grayConfigInfos, CloudSpaceAdvertising cloudSpaceAdvertising) throws Exception {
                // The advertisement is stored as a side effect of pairing, and the gray config
                // list passes through unchanged.
                UserVariable.USER_CLOUD_SPACE_ADVERTISING.set(cloudSpaceAdvertising);
                return grayConfigInfos;
            }
        });

        // Subscribed through BasePresenter's subscribeAsync, running on ThreadManager's long pool.
        subscribeAsync(obs, new Observer<List<GrayConfigInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                // Errors of any other type are replaced by a new VideoGoNetSDKException, so the
                // view's failure callback only gets that type.
                if (e instanceof VideoGoNetSDKException) {
                    view.obtainPersonalConfigFail((VideoGoNetSDKException) e);
                } else {
                    view.obtainPersonalConfigFail(new VideoGoNetSDKException());
                }
            }

            @Override
            public void onNext(List<GrayConfigInfo> grayConfigInfoList) {
                view.obtainPersonalConfigSuccess(grayConfigInfoList);
            }

            @Override
            public void onComplete() {

            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

}
