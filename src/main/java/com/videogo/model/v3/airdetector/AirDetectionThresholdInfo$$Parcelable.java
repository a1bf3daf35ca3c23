/*
 * Writes an AirDetectionThresholdInfo to a Parcel and rebuilds it, sharing one IdentityCollection
 * per pass so an instance met twice is written once and later referred to by id.
 */
package com.videogo.model.v3.airdetector;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for AirDetectionThresholdInfo, in Parceler's form: enable, max and min.
 */
public class AirDetectionThresholdInfo$$Parcelable implements Parcelable, ParcelWrapper<AirDetectionThresholdInfo> {

	public AirDetectionThresholdInfo airDetectionThresholdInfo$$0;

	public AirDetectionThresholdInfo$$Parcelable(AirDetectionThresholdInfo airDetectionThresholdInfo$$2) {
		airDetectionThresholdInfo$$0 = airDetectionThresholdInfo$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(airDetectionThresholdInfo$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(AirDetectionThresholdInfo info$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
		// getKey gives -1 for an instance not yet written; otherwise only its id goes out and the
		// fields are skipped.
		int nextID$$0 = identityCollection$$0.getKey(info$$1);
		if (nextID$$0 != -1) {
			parcel$$1.writeInt(nextID$$0);
		} else {
			parcel$$1.writeInt(identityCollection$$0.put(info$$1));
			// Field order here must match read: enable, max, min.
			parcel$$1.writeInt(info$$1.getEnable());
			parcel$$1.writeInt(info$$1.getMax());
			parcel$$1.writeInt(info$$1.getMin());
		}
	}

	@Override
	public AirDetectionThresholdInfo getParcel() {
		return airDetectionThresholdInfo$$0;
	}

	public static final Parcelable.Creator<AirDetectionThresholdInfo$$Parcelable> CREATOR = new Parcelable.Creator<AirDetectionThresholdInfo$$Parcelable>() {
		@Override
		public AirDetectionThresholdInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
			// Each createFromParcel starts a fresh IdentityCollection, so ids only match within
			// one parcel pass.
			return new AirDetectionThresholdInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public AirDetectionThresholdInfo$$Parcelable[] newArray(int size) {
			return new AirDetectionThresholdInfo$$Parcelable[size];
		}
	};

	public static AirDetectionThresholdInfo read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
		int id$$0 = parcel$$4.readInt();
		if (identityCollection$$1.containsKey(id$$0)) {
			// A reserved id marks an instance still being built, so meeting it again means a loop
			// and reading stops.
			if (identityCollection$$1.isReserved(id$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (AirDetectionThresholdInfo) identityCollection$$1.get(id$$0);
		}
		// Registers the new object before its fields are read, then again under the id taken from
		// the parcel, so later references to that id return this same instance.
		int nextID$$1 = identityCollection$$1.reserve();
		AirDetectionThresholdInfo info$$0 = new AirDetectionThresholdInfo();
		identityCollection$$1.put(nextID$$1, info$$0);
		info$$0.setEnable(parcel$$4.readInt());
		info$$0.setMax(parcel$$4.readInt());
		info$$0.setMin(parcel$$4.readInt());
		identityCollection$$1.put(id$$0, info$$0);
		return info$$0;
	}
}
