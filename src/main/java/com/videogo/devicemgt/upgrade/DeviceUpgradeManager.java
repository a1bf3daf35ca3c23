package com.videogo.devicemgt.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.util.FileDownloader;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the upgrade packages the server offers for the user's devices on this phone, so that a
 * device on the local network can be upgraded from it. One file per device and package version.
 */
public class DeviceUpgradeManager {

    private static final String TAG = "DeviceUpgradeManager";

    private static DeviceUpgradeManager instance;

    private final Context context;
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    private DeviceUpgradeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceUpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUpgradeManager(context);
        }
        return instance;
    }

    public static String getDeviceUpgradePackageDir() {
        return LocalInfo.getFilePath() + "/DeviceUpgrade";
    }

    private static File getPackageFile(DeviceUpgradeConfig config) {
        return new File(getDeviceUpgradePackageDir(), config.deviceSerial + "_" + config.packageVersion);
    }

    public static boolean isDeviceUpgradefileExists(DeviceUpgradeConfig config) {
        return config != null && getPackageFile(config).exists();
    }

    /**
     * Resumes the downloads of the offers already known.
     */
    public void initListener() {
        checkDeviceUpgrade();
    }

    /**
     * Starts downloading each offered package that is not on the phone yet. Returns whether
     * there are offers to tell the screens about.
     */
    public boolean startDeviceUpgradeDownload(List<DeviceUpgradeConfig> configs) {
        if (configs == null || configs.isEmpty()) {
            return false;
        }
        for (final DeviceUpgradeConfig config : configs) {
            if (config == null || TextUtils.isEmpty(config.packageUrl) || isDeviceUpgradefileExists(config)) {
                continue;
            }
            final File file = getPackageFile(config);
            if (!downloading.add(file.getPath())) {
                continue;
            }
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File dir = file.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        FileDownloader.downloadFile(config.packageUrl, file);
                        LogUtil.debugLog(TAG, "upgrade package of " + config.deviceSerial + " ready: " + file.exists());
                    } finally {
                        downloading.remove(file.getPath());
                    }
                }
            });
        }
        return true;
    }

    /**
     * Downloads the packages of the offers stored locally (after a network change).
     */
    public void checkDeviceUpgrade() {
        try {
            startDeviceUpgradeDownload(SystemConfigRepository.getDeviceUpgradeInfos().local());
        } catch (Exception e) {
            LogUtil.e(TAG, "checkDeviceUpgrade failed", e);
        }
    }
}
