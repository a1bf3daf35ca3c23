/*
 * Loads watch-over status into a WatchOverServiceVM and keeps it redrawn. loadStatus either
 * fetches from the remote repository, when WatchOverServiceUtil.isNeedRefresh is set, and caches
 * the result in HomePageCatch, or it reuses the cached copy. Both paths end in applyStatus, which
 * either hides the module or binds the status and starts a one-second ticker that re-runs the view
 * model's refresh. All work is subscribed through BasePresenter.subscribeAsync on the long thread
 * pool.
 */
package com.videogo.home.watchover;

import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.ui.BasePresenter;
import com.videogo.util.HomePageCatch;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WatchOverServicePresenter extends BasePresenter {

    /**
     * Subscription of the current one-second ticker; each new subscription disposes the previous
     * one under the presenter's lock, so repeated applyStatus calls leave one live ticker instead
     * of piling them up.
     */
    private Disposable timeDisposable;

    public void time(WatchOverServiceVM watchOverServiceVM) {
        if (watchOverServiceVM != null) {
            // Emits first after one second and then every second until disposed; each tick redraws
            // the view model from the status it already holds.
            subscribeAsync(Observable.interval(1, 1, TimeUnit.SECONDS), new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    synchronized (WatchOverServicePresenter.this) {
                        if (timeDisposable != null) {
                            timeDisposable.dispose();
                        }
                        timeDisposable = d;
                    }
                }

                @Override
                public void onNext(Long aLong) {
                    watchOverServiceVM.refresh();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }, ThreadManager.getLongPool().getThreadPool());
        }
    }

    public void loadStatus(WatchOverServiceVM watchOverServiceVM) {
        if (WatchOverServiceUtil.isNeedRefresh) {
            // Cleared before the request starts, so a failed request, whose onError does nothing,
            // leaves later calls on the cache path until a click or refresh event sets the flag
            // again.
            WatchOverServiceUtil.isNeedRefresh = false;
            //重新请求接口
            subscribeAsync(DeviceAlarmRepository.getUserWatchOverStatus().rxRemote(), new Observer<TrusteeDeviceStatus>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(TrusteeDeviceStatus trusteeDeviceStatus) {
                    if (trusteeDeviceStatus != null) {
                        //缓存值守服务状态
                        HomePageCatch.TRUSTEE_DEVICE_STATUS.set(trusteeDeviceStatus);
                        applyStatus(watchOverServiceVM, trusteeDeviceStatus);
                    }

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }, ThreadManager.getLongPool().getThreadPool());
        } else {
            //读取缓存用于显示
            TrusteeDeviceStatus trusteeDeviceStatus = HomePageCatch.TRUSTEE_DEVICE_STATUS.get();
            // The cache may hold nothing yet; applyStatus treats a null status as hidden.
            applyStatus(watchOverServiceVM, trusteeDeviceStatus);
        }

    }

    /**
     * The visible path binds the status first so that refresh has something to read, then starts
     * or replaces the ticker; the hidden path leaves any running ticker as it is.
     */
    public final void applyStatus(WatchOverServiceVM watchOverServiceVM, TrusteeDeviceStatus trusteeDeviceStatus) {
        //状态为空、不显示图标或状态为-1时隐藏控件
        if (trusteeDeviceStatus == null || !trusteeDeviceStatus.isShowIcon() ||
                trusteeDeviceStatus.getStatus() == -1) {
            watchOverServiceVM.setShow(false);
        } else {
            watchOverServiceVM.setShow(true);
            watchOverServiceVM.bindStatus(trusteeDeviceStatus);
            time(watchOverServiceVM);
        }
    }
}
