/*
 * Lets Parceler write a RealmList of UpgradeExtInfo by passing each item to
 * UpgradeExtInfo$$Parcelable.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.TypeRangeParcelConverter;

/**
 * Parcels the RealmList of upgrade ext infos as a size (-1 for null) followed by the items.
 */
public class UpgradeExtInfoRealmListParcelConverter
        implements TypeRangeParcelConverter<RealmList<UpgradeExtInfo>, RealmList<UpgradeExtInfo>> {

    @Override
    public void toParcel(RealmList<UpgradeExtInfo> input, Parcel parcel) {
        // Writing -1 keeps null apart from an empty list, which writes 0 and no items.
        if (input == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(input.size());
        // One collection serves all items, so an instance listed twice is written in full once and
        // then as its id.
        IdentityCollection identityCollection = new IdentityCollection();
        for (UpgradeExtInfo item : input) {
            UpgradeExtInfo$$Parcelable.write(item, parcel, 0, identityCollection);
        }
    }

    @Override
    public RealmList<UpgradeExtInfo> fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        // Any negative size gives null and 0 gives an empty list; a size of 3 reads three items in
        // write order, with repeated ids resolved to one object.
        if (size < 0) {
            return null;
        }
        RealmList<UpgradeExtInfo> list = new RealmList<>();
        IdentityCollection identityCollection = new IdentityCollection();
        for (int i = 0; i < size; i++) {
            list.add(UpgradeExtInfo$$Parcelable.read(parcel, identityCollection));
        }
        return list;
    }
}
