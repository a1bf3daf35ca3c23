/*
 * Queries the automatic upgrade setting through a V3 user API client built on each call, and
 * subscribes to the result once. The Disposable passed to onSubscribe is not kept, so the request
 * runs to its end.
 */
package com.videogo.devicemgt.upgrade;

import com.videogo.http.api.v3.UserApi;
import com.videogo.http.bean.v3.user.DeviceAutoUpgradeResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the user's automatic device upgrade setting and hands it to the listener
 * on the main thread; a failed request is only logged.
 */
public class DeviceAutoUpgradePresenter {

    private static final String TAG = "DeviceAutoUpgradePresenter";

    public void queryDeviceAutoUpgrade(final DeviceAutoUpgradeContract.DeviceAutoUpgradeQueryListenter listener) {
        // The request runs on the io scheduler, and observeOn moves the callbacks to the main
        // thread, so the listener can update views.
        RetrofitFactory.createV3().create(UserApi.class).queryDeviceAutoUpgrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceAutoUpgradeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceAutoUpgradeResp resp) {
                        // When the listener is null the value is dropped, but the request is still
                        // made.
                        if (listener != null) {
                            listener.onDeviceAutoUpgradeQueryListenter(resp.autoUpgrade);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not passed on, so the listener is called only for a
                        // successful response.
                        LogUtil.e(TAG, "queryDeviceAutoUpgrade failed", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
