/*
 * Carries a SearchDeviceInfo across an Android Parcel with Parceler. write sends an identity id,
 * then sixteen properties in a fixed order, and read rebuilds a new instance by reading them back
 * in that order. An instance whose id was already seen in the same IdentityCollection is reused.
 * enumModel and ysDeviceCategory are not written; on the receiving side their getters derive them
 * again from model, supportExt and deviceCategory.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchDeviceInfo$$Parcelable implements Parcelable, ParcelWrapper<SearchDeviceInfo> {

	public SearchDeviceInfo searchDeviceInfo$$0;

	public SearchDeviceInfo$$Parcelable(SearchDeviceInfo searchDeviceInfo$$2) {
		searchDeviceInfo$$0 = searchDeviceInfo$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(searchDeviceInfo$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(SearchDeviceInfo searchDeviceInfo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
		// -1 marks an instance not yet in this collection; otherwise only its id goes into the
		// parcel.
		int nextID$$0 = identityCollection$$0.getKey(searchDeviceInfo$$1);
		if (nextID$$0 != -1) {
			parcel$$1.writeInt(nextID$$0);
		} else {
			parcel$$1.writeInt(identityCollection$$0.put(searchDeviceInfo$$1));
			parcel$$1.writeString(searchDeviceInfo$$1.getSubSerial());
			parcel$$1.writeString(searchDeviceInfo$$1.getDevicePicPrefix());
			parcel$$1.writeString(searchDeviceInfo$$1.getDisplayName());
			parcel$$1.writeString(searchDeviceInfo$$1.getReleaseVersion());
			parcel$$1.writeString(searchDeviceInfo$$1.getErrorCode());
			parcel$$1.writeInt(searchDeviceInfo$$1.getRelatedDeviceCount());
			parcel$$1.writeInt(searchDeviceInfo$$1.getSupportWifi());
			parcel$$1.writeString(searchDeviceInfo$$1.getVersion());
			parcel$$1.writeString(searchDeviceInfo$$1.getFullSerial());
			parcel$$1.writeString(searchDeviceInfo$$1.getDeviceCategory());
			// The boolean travels as 1 or 0, and read restores it with == 1, so any other int at
			// this position would come back as false.
			parcel$$1.writeInt(searchDeviceInfo$$1.isSupportFeature() ? 1 : 0);
			parcel$$1.writeString(searchDeviceInfo$$1.getDefaultPicPath());
			parcel$$1.writeString(searchDeviceInfo$$1.getSupportExt());
			parcel$$1.writeString(searchDeviceInfo$$1.getModel());
			parcel$$1.writeInt(searchDeviceInfo$$1.getAvailableChannelCount());
			parcel$$1.writeInt(searchDeviceInfo$$1.getStatus());
		}
	}

	@Override
	public SearchDeviceInfo getParcel() {
		return searchDeviceInfo$$0;
	}

	public static final Parcelable.Creator<SearchDeviceInfo$$Parcelable> CREATOR = new Parcelable.Creator<SearchDeviceInfo$$Parcelable>() {
		@Override
		public SearchDeviceInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
			// Each top-level unparcel starts its own IdentityCollection, so instances are shared
			// only within one parcel.
			return new SearchDeviceInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public SearchDeviceInfo$$Parcelable[] newArray(int size) {
			return new SearchDeviceInfo$$Parcelable[size];
		}
	};

	public static SearchDeviceInfo read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
		int id$$0 = parcel$$4.readInt();
		// A seen id returns the same object. A reserved id means the object is still being filled,
		// and it throws as an instance loop.
		if (identityCollection$$1.containsKey(id$$0)) {
			if (identityCollection$$1.isReserved(id$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (SearchDeviceInfo) identityCollection$$1.get(id$$0);
		}
		int nextID$$1 = identityCollection$$1.reserve();
		// Constructor defaults, such as -1 for relatedDeviceCount and availableChannelCount, are
		// overwritten by the parceled values read below.
		SearchDeviceInfo searchDeviceInfo$$0 = new SearchDeviceInfo();
		identityCollection$$1.put(nextID$$1, searchDeviceInfo$$0);
		searchDeviceInfo$$0.setSubSerial(parcel$$4.readString());
		searchDeviceInfo$$0.setDevicePicPrefix(parcel$$4.readString());
		searchDeviceInfo$$0.setDisplayName(parcel$$4.readString());
		searchDeviceInfo$$0.setReleaseVersion(parcel$$4.readString());
		searchDeviceInfo$$0.setErrorCode(parcel$$4.readString());
		searchDeviceInfo$$0.setRelatedDeviceCount(parcel$$4.readInt());
		searchDeviceInfo$$0.setSupportWifi(parcel$$4.readInt());
		searchDeviceInfo$$0.setVersion(parcel$$4.readString());
		searchDeviceInfo$$0.setFullSerial(parcel$$4.readString());
		searchDeviceInfo$$0.setDeviceCategory(parcel$$4.readString());
		searchDeviceInfo$$0.setSupportFeature(parcel$$4.readInt() == 1);
		searchDeviceInfo$$0.setDefaultPicPath(parcel$$4.readString());
		searchDeviceInfo$$0.setSupportExt(parcel$$4.readString());
		searchDeviceInfo$$0.setModel(parcel$$4.readString());
		searchDeviceInfo$$0.setAvailableChannelCount(parcel$$4.readInt());
		searchDeviceInfo$$0.setStatus(parcel$$4.readInt());
		// Stored under the parcel's id only after all sixteen reads, so later references to that
		// id get the filled object.
		identityCollection$$1.put(id$$0, searchDeviceInfo$$0);
		return searchDeviceInfo$$0;
	}
}
