/*
 * Holds a level string, a whiteTfLevel string and an int id, and serves as both a Realm model and
 * a Parceler bean. Every public getter and setter forwards to the matching realmGet$/realmSet$
 * method, which in this class reads or writes the plain field; a RealmObjectProxy subclass can
 * override those methods to reach stored data. In BEAN mode its parcel wrapper copies values
 * through the public getters and setters.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_device_TfBlackListStatusRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class TfBlackListStatus implements RealmModel, com_videogo_model_v3_device_TfBlackListStatusRealmProxyInterface {

	public String level;

	public String whiteTfLevel;

	public int id;

	public TfBlackListStatus() {
		// Realm proxies need their object context injected on creation
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getLevel() {
		return realmGet$level();
	}

	public void setLevel(String level) {
		realmSet$level(level);
	}

	public String getWhiteTfLevel() {
		return realmGet$whiteTfLevel();
	}

	public void setWhiteTfLevel(String whiteTfLevel) {
		realmSet$whiteTfLevel(whiteTfLevel);
	}

	public int getId() {
		return realmGet$id();
	}

	public void setId(int id) {
		realmSet$id(id);
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$level() {
		return level;
	}

	@Override
	public String realmGet$whiteTfLevel() {
		return whiteTfLevel;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$level(String level) {
		this.level = level;
	}

	@Override
	public void realmSet$whiteTfLevel(String whiteTfLevel) {
		this.whiteTfLevel = whiteTfLevel;
	}
}
