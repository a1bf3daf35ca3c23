/*
 * Carries a ResourceStreamStatusInfo across an Android Parcel with Parceler. write emits an
 * identity id followed by limitNum, linkType, the raw reportUrl field, type and status. read
 * consumes the same values in the same order into a new instance. An IdentityCollection shared by
 * both lets a repeated instance travel as just its id, and reordering one side without the other
 * shifts every later value.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResourceStreamStatusInfo$$Parcelable implements Parcelable, ParcelWrapper<ResourceStreamStatusInfo> {

	public ResourceStreamStatusInfo resourceStreamStatusInfo$$0;

	public ResourceStreamStatusInfo$$Parcelable(ResourceStreamStatusInfo resourceStreamStatusInfo$$2) {
		resourceStreamStatusInfo$$0 = resourceStreamStatusInfo$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(resourceStreamStatusInfo$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(ResourceStreamStatusInfo resourceStreamStatusInfo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
		// getKey yields -1 for an instance not yet written in this collection; any other value
		// means it is already in the parcel, so only the id is written.
		int nextID$$0 = identityCollection$$0.getKey(resourceStreamStatusInfo$$1);
		if (nextID$$0 != -1) {
			parcel$$1.writeInt(nextID$$0);
		} else {
			// put assigns and returns a new id, which is written ahead of the fields so read can
			// register the instance under it.
			parcel$$1.writeInt(identityCollection$$0.put(resourceStreamStatusInfo$$1));
			parcel$$1.writeInt(resourceStreamStatusInfo$$1.getLimitNum());
			parcel$$1.writeString(resourceStreamStatusInfo$$1.getLinkType());
			// getReportUrl returns the decorated URL, so the stored reportUrl field is written as it is.
			parcel$$1.writeString(InjectionUtil.getField(String.class, ResourceStreamStatusInfo.class, resourceStreamStatusInfo$$1, "reportUrl"));
			parcel$$1.writeInt(resourceStreamStatusInfo$$1.getType());
			parcel$$1.writeString(resourceStreamStatusInfo$$1.getStatus());
		}
	}

	@Override
	public ResourceStreamStatusInfo getParcel() {
		return resourceStreamStatusInfo$$0;
	}

	public static final Parcelable.Creator<ResourceStreamStatusInfo$$Parcelable> CREATOR = new Parcelable.Creator<ResourceStreamStatusInfo$$Parcelable>() {
		@Override
		public ResourceStreamStatusInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new ResourceStreamStatusInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public ResourceStreamStatusInfo$$Parcelable[] newArray(int size) {
			return new ResourceStreamStatusInfo$$Parcelable[size];
		}
	};

	public static ResourceStreamStatusInfo read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
		int id$$0 = parcel$$4.readInt();
		// A known id returns the existing instance. A reserved id means the instance is still
		// being filled, so it is rejected as an instance loop.
		if (identityCollection$$1.containsKey(id$$0)) {
			if (identityCollection$$1.isReserved(id$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (ResourceStreamStatusInfo) identityCollection$$1.get(id$$0);
		}
		int nextID$$1 = identityCollection$$1.reserve();
		ResourceStreamStatusInfo resourceStreamStatusInfo$$0 = new ResourceStreamStatusInfo();
		// Registered under a reserved id before the fields are read. setReportUrl then gets the
		// raw stored text, so a round trip does not append getReportUrl's query parameters a
		// second time.
		identityCollection$$1.put(nextID$$1, resourceStreamStatusInfo$$0);
		((ResourceStreamStatusInfo) resourceStreamStatusInfo$$0).setLimitNum(parcel$$4.readInt());
		((ResourceStreamStatusInfo) resourceStreamStatusInfo$$0).setLinkType(parcel$$4.readString());
		((ResourceStreamStatusInfo) resourceStreamStatusInfo$$0).setReportUrl(parcel$$4.readString());
		((ResourceStreamStatusInfo) resourceStreamStatusInfo$$0).setType(parcel$$4.readInt());
		((ResourceStreamStatusInfo) resourceStreamStatusInfo$$0).setStatus(parcel$$4.readString());
		// Only now is the instance stored under the parcel's own id, so later references to that
		// id resolve to the finished object.
		identityCollection$$1.put(id$$0, resourceStreamStatusInfo$$0);
		return resourceStreamStatusInfo$$0;
	}
}
