/*
 * Describes one module's upgrade state: a module type and version as strings and three int flags.
 * It is stored as a Realm model and made parcelable through Parceler in FIELD mode. The public
 * getters and setters do no work of their own; each forwards to the matching realmGet$/realmSet$
 * method. In this class those methods touch the plain fields, while a RealmObjectProxy subclass
 * can override them, so code that must see stored values should go through the accessors rather
 * than the public fields.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@RealmClass
@Parcel(Parcel.Serialization.FIELD)
public class UpgradeExtInfo implements RealmModel, com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface {

	// 模块类型
	public String moduleType;

	// 模块版本
	public String moduleVersion;

	// 是否主程序
	public int isMainProgram;

	// 是否可升级
	public int upgradeAvailable;

	// 是否需要离线通知
	public int offlineNotify;


	public UpgradeExtInfo() {
		// Realm proxies need their object context injected on creation
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Forwarding here rather than returning the field is what lets a proxy subclass supply the
	 * stored value.
	 */
	public String getModuleType() {
		return realmGet$moduleType();
	}

	public void setModuleType(String moduleType) {
		realmSet$moduleType(moduleType);
	}

	public String getModuleVersion() {
		return realmGet$moduleVersion();
	}

	public void setModuleVersion(String moduleVersion) {
		realmSet$moduleVersion(moduleVersion);
	}

	public int getIsMainProgram() {
		return realmGet$isMainProgram();
	}

	public void setIsMainProgram(int isMainProgram) {
		realmSet$isMainProgram(isMainProgram);
	}

	public int getUpgradeAvailable() {
		return realmGet$upgradeAvailable();
	}

	public void setUpgradeAvailable(int upgradeAvailable) {
		realmSet$upgradeAvailable(upgradeAvailable);
	}

	public int getOfflineNotify() {
		return realmGet$offlineNotify();
	}

	public void setOfflineNotify(int offlineNotify) {
		realmSet$offlineNotify(offlineNotify);
	}

	/**
	 * These are the base implementations of the proxy interface: plain field reads and writes with
	 * no checks, so any int or a null string is accepted.
	 */
	@Override
	public int realmGet$isMainProgram() {
		return isMainProgram;
	}

	@Override
	public String realmGet$moduleType() {
		return moduleType;
	}

	@Override
	public String realmGet$moduleVersion() {
		return moduleVersion;
	}

	@Override
	public int realmGet$offlineNotify() {
		return offlineNotify;
	}

	@Override
	public int realmGet$upgradeAvailable() {
		return upgradeAvailable;
	}

	@Override
	public void realmSet$isMainProgram(int isMainProgram) {
		this.isMainProgram = isMainProgram;
	}

	@Override
	public void realmSet$moduleType(String moduleType) {
		this.moduleType = moduleType;
	}

	@Override
	public void realmSet$moduleVersion(String moduleVersion) {
		this.moduleVersion = moduleVersion;
	}

	@Override
	public void realmSet$offlineNotify(int offlineNotify) {
		this.offlineNotify = offlineNotify;
	}

	@Override
	public void realmSet$upgradeAvailable(int upgradeAvailable) {
		this.upgradeAvailable = upgradeAvailable;
	}
}
