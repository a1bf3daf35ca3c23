/*
 * Stores version and update package details as a Realm model keyed by an integer primary key:
 * current and latest version text, an update type, the package URL, size and MD5 text, a change
 * log and the slienceUpdate code. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ method, so a Realm-managed proxy that overrides them reads and writes the
 * database, while an unmanaged object uses its plain fields. It also implements
 * IClientVersionInfo, answering isUpdatePatch with a constant false.
 */
package com.videogo.model.v3.configuration;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_configuration_ClientVersionInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ClientVersionInfo implements RealmModel, IClientVersionInfo, com_videogo_model_v3_configuration_ClientVersionInfoRealmProxyInterface {
    /**
     * Realm keeps at most one stored object per key value: copyToRealmOrUpdate with an existing
     * key replaces that object, while copyToRealm with the same key throws instead of adding a
     * second.
     */
    @PrimaryKey
    private int key;
    private String clientVersion;
    private String latestVersion;
    /**
     * An integer code whose values this class does not interpret; updateType and slienceUpdate are
     * stored and returned as given.
     */
    private int updateType;
    private String updatePackageUrl;
    /**
     * A long, so package sizes beyond the int limit of 2147483647 fit.
     */
    private long updatePackageSize;
    private String updatePackageMd5;
    private String changeLog;
    private int slienceUpdate;

    /**
     * A plain new ClientVersionInfo() is not a RealmObjectProxy, so it skips the injection and
     * stays unmanaged.
     */
    public ClientVersionInfo() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors call the realmGet$ and realmSet$ pair instead of the field, so a new
     * persisted field needs both layers to keep reads on a managed object pointing at the stored
     * row.
     */
    public int getKey() {
        return realmGet$key();
    }

    public void setKey(int key) {
        realmSet$key(key);
    }

    public String getClientVersion() {
        return realmGet$clientVersion();
    }

    public void setClientVersion(String clientVersion) {
        realmSet$clientVersion(clientVersion);
    }

    public String getLatestVersion() {
        return realmGet$latestVersion();
    }

    public void setLatestVersion(String latestVersion) {
        realmSet$latestVersion(latestVersion);
    }

    public int getUpdateType() {
        return realmGet$updateType();
    }

    public void setUpdateType(int updateType) {
        realmSet$updateType(updateType);
    }

    public String getUpdatePackageUrl() {
        return realmGet$updatePackageUrl();
    }

    public void setUpdatePackageUrl(String updatePackageUrl) {
        realmSet$updatePackageUrl(updatePackageUrl);
    }

    public long getUpdatePackageSize() {
        return realmGet$updatePackageSize();
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        realmSet$updatePackageSize(updatePackageSize);
    }

    public String getUpdatePackageMd5() {
        return realmGet$updatePackageMd5();
    }

    public void setUpdatePackageMd5(String updatePackageMd5) {
        realmSet$updatePackageMd5(updatePackageMd5);
    }

    public String getChangeLog() {
        return realmGet$changeLog();
    }

    public void setChangeLog(String changeLog) {
        realmSet$changeLog(changeLog);
    }

    public int getSlienceUpdate() {
        return realmGet$slienceUpdate();
    }

    public void setSlienceUpdate(int slienceUpdate) {
        realmSet$slienceUpdate(slienceUpdate);
    }

    /**
     * These overrides of the proxy interface read and write the raw fields; on a managed object
     * the proxy subclass overrides them again to reach the stored row.
     */
    @Override
    public int realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(int key) {
        this.key = key;
    }

    @Override
    public String realmGet$clientVersion() {
        return clientVersion;
    }

    @Override
    public void realmSet$clientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    @Override
    public String realmGet$latestVersion() {
        return latestVersion;
    }

    @Override
    public void realmSet$latestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public int realmGet$updateType() {
        return updateType;
    }

    @Override
    public void realmSet$updateType(int updateType) {
        this.updateType = updateType;
    }

    @Override
    public String realmGet$updatePackageUrl() {
        return updatePackageUrl;
    }

    @Override
    public void realmSet$updatePackageUrl(String updatePackageUrl) {
        this.updatePackageUrl = updatePackageUrl;
    }

    @Override
    public long realmGet$updatePackageSize() {
        return updatePackageSize;
    }

    @Override
    public void realmSet$updatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    @Override
    public String realmGet$updatePackageMd5() {
        return updatePackageMd5;
    }

    @Override
    public void realmSet$updatePackageMd5(String updatePackageMd5) {
        this.updatePackageMd5 = updatePackageMd5;
    }

    @Override
    public String realmGet$changeLog() {
        return changeLog;
    }

    @Override
    public void realmSet$changeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    @Override
    public int realmGet$slienceUpdate() {
        return slienceUpdate;
    }

    @Override
    public void realmSet$slienceUpdate(int slienceUpdate) {
        this.slienceUpdate = slienceUpdate;
    }

    /**
     * The server's version info offers the whole package; patches are offered by the update
     * proxy.
     */
    @Override
    public boolean isUpdatePatch() {
        // Constant false whatever the fields hold; no field in this class marks a patch.
        return false;
    }
}
