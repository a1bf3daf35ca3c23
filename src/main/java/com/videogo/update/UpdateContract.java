/*
 * Pairs a presenter that drives checking, downloading, installing and cancelling an update with a
 * view that receives the check result and download progress.
 */
package com.videogo.update;

import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.ui.BaseContract;

public interface UpdateContract extends BaseContract {

    interface Presenter extends BaseContract.Presenter {
        void checkVersion();

        void startDownload();

        void cancelUpdate();

        void installApk();

        void exitApp();
    }

    interface View extends BaseContract.View<Presenter> {
        void onCheckVersion(int erroCode, IClientVersionInfo info, boolean isNull);

        void onDownloadProgress(long progress);
    }
}
