/*
 * Shared keys, result codes, intervals and file names for the version-check and download flow.
 */
package com.videogo.update;

import com.videogo.constant.Config;

public class UpdateConstant {

    public static final String CLIENT_INFO_KEY = "client_version_info";
    public static final String UPDATE_IS_FORCE_KEY = "update_force";
    public static final String UPDATE_IS_EXIST_KEY = "update_is_exist";

    //强制更新
    public static final int FORCE_UPDATE = 1;
    //建议更新
    public static final int ADVISE_UPDATE = 2;


    public static final int NO_UPDATE = 0;//it's already the newest client
    public static final int UPDATE_FAIL = -1;

    public static final int NOSILENCE_WAITING_UPDATE = 0;
    public static final int SILENCE_WAITING_UPDATE = 1;
    public static final int NOSILENCE_NOWAITING_UPDATE = 2;
    public static final int SILENCE_NOWAITING_UPDATE = 3;
    public static final int STATUS_UNSTART = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETE = 5;
    public static final int STATUS_DOWNLOADING_EXCEPTION = 6;

    /**
     * 60*60*12*1000 = 43,200,000 ms, which fits in int before widening to long.
     */
    public static final long MAINTAB_CHECK_VERSION_INTERVAL = 60 * 60 * 12 * 1000;//12小时
    public static final int UPDATE_PROGRESS_INTERVAL = 10;
    /**
     * Also the name FileDownloadManager gives the downloaded file in the app's external Downloads
     * folder.
     */
    public static final String FILE_NAME = Config.APK_NAME + ".apk";

    public static final int NOT_NEED_CHECK_VERSION = 10000;

    public static final int REQUEST_INSTALL_UNKNOWN = 4096;

    public static final int VERSION_NULL = 1000;
    public static final int NETWORK_EXCEPTION = 100;

}
