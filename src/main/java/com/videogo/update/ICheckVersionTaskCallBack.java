package com.videogo.update;

import com.videogo.model.v3.configuration.IClientVersionInfo;

/**
 * Receives the outcome of a version check along with the version info found.
 */
public interface ICheckVersionTaskCallBack {
    /**
     *
     * @param errorResult
     * @param clientVersionInfo
     * @param isExist, if exist new version package
     */
    public void callback(int errorResult, IClientVersionInfo clientVersionInfo, boolean isExist);
}
