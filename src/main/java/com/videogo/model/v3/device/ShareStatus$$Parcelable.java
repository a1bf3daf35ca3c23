/*
 * Carries a ShareStatus across an Android Parcel with Parceler. It writes an id first, then the
 * single inRange flag, read and set through the realmGet$inRange and realmSet$inRange accessors.
 * An instance seen earlier in the same IdentityCollection is sent or restored by its id alone.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareStatus$$Parcelable implements Parcelable, ParcelWrapper<ShareStatus> {

	public ShareStatus shareStatus$$0;

	public ShareStatus$$Parcelable(ShareStatus shareStatus$$2) {
		shareStatus$$0 = shareStatus$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(shareStatus$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(ShareStatus shareStatus$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
		int nextID$$0 = identityCollection$$0.getKey(shareStatus$$1);
		if (nextID$$0 != -1) {
			parcel$$1.writeInt(nextID$$0);
		} else {
			parcel$$1.writeInt(identityCollection$$0.put(shareStatus$$1));
			// inRange travels as 1 for true and 0 for false.
			parcel$$1.writeInt(shareStatus$$1.realmGet$inRange() ? 1 : 0);
		}
	}

	@Override
	public ShareStatus getParcel() {
		return shareStatus$$0;
	}

	public static final Parcelable.Creator<ShareStatus$$Parcelable> CREATOR = new Parcelable.Creator<ShareStatus$$Parcelable>() {
		@Override
		public ShareStatus$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new ShareStatus$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public ShareStatus$$Parcelable[] newArray(int size) {
			return new ShareStatus$$Parcelable[size];
		}
	};

	public static ShareStatus read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
		int id$$0 = parcel$$4.readInt();
		// A reserved id means the ShareStatus is still being built and throws as an instance loop;
		// any other known id returns the existing object.
		if (identityCollection$$1.containsKey(id$$0)) {
			if (identityCollection$$1.isReserved(id$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ShareStatus) identityCollection$$1.get(id$$0);
		}
		int nextID$$1 = identityCollection$$1.reserve();
		ShareStatus shareStatus$$0 = new ShareStatus();
		// Registered under a reserved id first; the flag is then set from the next int, and it is
		// true only when that int equals 1.
		identityCollection$$1.put(nextID$$1, shareStatus$$0);
		((ShareStatus) shareStatus$$0).realmSet$inRange(parcel$$4.readInt() == 1);
		// Also stored under the parcel's own id, so later references to that id resolve to this
		// object.
		identityCollection$$1.put(id$$0, shareStatus$$0);
		return shareStatus$$0;
	}
}
