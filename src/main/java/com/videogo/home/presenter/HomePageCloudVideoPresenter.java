/*
 * Fetches a camera's cloud recordings off the main thread and turns the outcome into display flags
 * on a CameraCardCloudVideoInfo: loading, list, view-all, empty, cloud ad or error. Each show
 * method sets its own flag and clears most of the others, so callers move a card between states by
 * calling them in order. Typically the loading state is shown, getHomePageCloudVideoInfo runs, and
 * its listener calls the success or error handler, which writes the info back to the card view
 * model. A single lazily created instance is shared through getInstance.
 */
package com.videogo.home.presenter;

import com.videogo.data.cloud.CloudRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @Description: 首页云录像处理工具类
 */
public class HomePageCloudVideoPresenter extends BasePresenter {

    public static HomePageCloudVideoPresenter instance;

    //单例
    public static HomePageCloudVideoPresenter getInstance() {
        // Double-checked creation, so only the first caller takes the class lock.
        if (instance == null) {
            synchronized (HomePageCloudVideoPresenter.class) {
                if (instance == null) {
                    instance = new HomePageCloudVideoPresenter();
                }
            }
        }

        return instance;
    }

    /* 云录像文件缓存 */
    public HashMap<String, List<CloudFile>> cloudFileCatch = new HashMap<>();

    //更新当前组设备的云录像
    private void showLoadCameraCloudVideoView(List<CloudFile> cloudFiles, CameraCardCloudVideoInfo cameraCardCloudVideoInfo) {

        cameraCardCloudVideoInfo.isShowEmpty = false;
        cameraCardCloudVideoInfo.isShowCloudAd = false;
        cameraCardCloudVideoInfo.isShowError = false;
        cameraCardCloudVideoInfo.isShowLoading = false;

        cameraCardCloudVideoInfo.isShowCloudList = true;

        // The view-all flag is only ever set true here. With fewer than 3 files it keeps its
        // earlier value, which the loading state clears to false beforehand.
        if (cloudFiles.size() >= 3) {
            cameraCardCloudVideoInfo.isShowViewAll = true;
        }
        cameraCardCloudVideoInfo.cloudFileList = cloudFiles;
    }

    public final void showEmptyCloudState(CameraCardCloudVideoInfo cameraCardCloudVideoInfo){
        cameraCardCloudVideoInfo.isShowCloudAd = false;
        DeviceCloudInfo deviceCloudInfo = cameraCardCloudVideoInfo.cloudInfo;
        if(deviceCloudInfo != null) {
            int validity_day_count = deviceCloudInfo.getValidDays();
            // A cloud ad replaces the empty state when status is 2 and validDays is above -30. For
            // example, -10 shows the ad and -30 shows the empty view.
            if (deviceCloudInfo.getStatus() == 2 && validity_day_count > -30) {
                cameraCardCloudVideoInfo.isShowCloudAd = true;
            }
        }

        if (cameraCardCloudVideoInfo.isShowCloudAd) {
            //不显示空云状态，显示云广告
            cameraCardCloudVideoInfo.isShowEmpty = false;
        } else {
            cameraCardCloudVideoInfo.isShowEmpty = true;
        }

        cameraCardCloudVideoInfo.isShowViewAll = false;
        cameraCardCloudVideoInfo.isShowCloudList = false;
        cameraCardCloudVideoInfo.isShowLoading = false;
        cameraCardCloudVideoInfo.isShowError = false;
    }

    public final void showCloudError(CameraCardCloudVideoInfo cameraCardCloudVideoInfo){
        cameraCardCloudVideoInfo.isShowViewAll = false;

        cameraCardCloudVideoInfo.isShowEmpty = false;
        cameraCardCloudVideoInfo.isShowCloudAd = false;
        cameraCardCloudVideoInfo.isShowLoading = false;

        cameraCardCloudVideoInfo.isShowError = true;

        cameraCardCloudVideoInfo.isShowCloudList = false;
    }

    //获取云录像列表
    public void getHomePageCloudVideoInfo(final CameraInfo cameraInfo,final int queryType,final OnGetHomePageCloudVideoListener onGetHomePageCloudVideoListener){
        // A null camera returns without calling the listener, so a card put into loading stays in
        // loading.
        if (cameraInfo == null) {
            return;
        }

        // defer makes the blocking remote call run at subscription time on the given pool.
        // VideoGoNetSDKException, and any other exception thrown from call, reaches onError.
        subscribeAsync(Observable.defer(new Callable<ObservableSource<List<CloudFile>>>() {
                    @Override
                    public ObservableSource<List<CloudFile>> call() throws Exception {
                        try {
                            final List<CloudFile> cloudFileList = CloudRepository.getCloudVideoList(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), queryType).remote();
                            return Observable.just(cloudFileList);
                        } catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    }
                }),
                new Observer<List<CloudFile>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CloudFile> cloudFiles) {
                        // With no listener the result is dropped.
                        if(onGetHomePageCloudVideoListener != null){
                            onGetHomePageCloudVideoListener.onResult(cloudFiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(onGetHomePageCloudVideoListener != null){
                            onGetHomePageCloudVideoListener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                ThreadManager.getLongPool().getThreadPool());
    }

    public void handleGetCameraCardCloudVideoInfoError(DeviceListCameraCardVM dataBinding){
        if(dataBinding == null){
            return;
        }
        // The card's info is written back even when it is null, and a null info skips the error
        // flags.
        CameraCardCloudVideoInfo cameraCardCloudVideoInfo = dataBinding.getCameraCardCloudVideoInfo();
        if (cameraCardCloudVideoInfo != null) {
            showCloudError(cameraCardCloudVideoInfo);
        }
        dataBinding.setCameraCardCloudVideoInfo(cameraCardCloudVideoInfo);
        LogUtil.d("CloudCard", "handleGetCameraCardCloudVideoInfoError");
    }

    public void handleGetCameraCardCloudVideoInfoSuccess(List<CloudFile> cloudFiles,DeviceListCameraCardVM dataBinding){
        // Does nothing when the card has no cloud info. An empty file list shows the empty or ad
        // state, and anything else shows the list.
        CameraCardCloudVideoInfo cameraCardCloudVideoInfo = dataBinding.getCameraCardCloudVideoInfo();
        if (cameraCardCloudVideoInfo != null) {
            if (CollectionUtil.isEmpty(cloudFiles)) {
                showEmptyCloudState(cameraCardCloudVideoInfo);
            } else {
                showLoadCameraCloudVideoView(cloudFiles, cameraCardCloudVideoInfo);
            }
            dataBinding.setCameraCardCloudVideoInfo(cameraCardCloudVideoInfo);
            LogUtil.d("CloudCard", "handleGetCameraCardCloudVideoInfoSuccess");
        }
    }

    public interface OnGetHomePageCloudVideoListener {
        void onResult(List<CloudFile> cloudFiles);
        void onError();
    }

    /**
     * Clears every other flag, including view-all, so a later success with fewer than 3 files
     * hides the view-all entry.
     */
    public void showLoadCameraCloudVideoLoadingView(CameraCardCloudVideoInfo cameraCardCloudVideoInfo) {
        cameraCardCloudVideoInfo.isShowLoading = true;

        cameraCardCloudVideoInfo.isShowError = false;
        cameraCardCloudVideoInfo.isShowCloudList = false;
        cameraCardCloudVideoInfo.isShowCloudAd = false;
        cameraCardCloudVideoInfo.isShowEmpty = false;
        cameraCardCloudVideoInfo.isShowViewAll = false;
    }
}
