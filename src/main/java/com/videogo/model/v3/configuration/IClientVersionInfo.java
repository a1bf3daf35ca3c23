package com.videogo.model.v3.configuration;

/**
 * The new client version offered to this app, as the update screens read it.
 */
public interface IClientVersionInfo {
    int getKey();

    void setKey(int key);

    String getLatestVersion();

    void setLatestVersion(String latestVersion);

    int getUpdateType();

    void setUpdateType(int updateType);

    /**
     * True when the update comes as a patch to the installed package.
     */
    boolean isUpdatePatch();

    String getUpdatePackageUrl();

    void setUpdatePackageUrl(String updatePackageUrl);

    long getUpdatePackageSize();

    void setUpdatePackageSize(long updatePackageSize);

    String getUpdatePackageMd5();

    void setUpdatePackageMd5(String updatePackageMd5);

    String getChangeLog();

    void setChangeLog(String changeLog);

    int getSlienceUpdate();

    void setSlienceUpdate(int slienceUpdate);
}
