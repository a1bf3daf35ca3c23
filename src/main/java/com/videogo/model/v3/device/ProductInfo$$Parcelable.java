/*
 * Lets a ProductInfo travel as an Android Parcelable, including its list of MiniProgramConfigDto
 * entries. write emits an identity number and, for a first-seen instance, four strings and then
 * the list; read takes them back in the same order. List items are handed to
 * MiniProgramConfigDto$$Parcelable with the same IdentityCollection, so one config object that
 * appears twice is written once and restored as one instance.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of ProductInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class ProductInfo$$Parcelable implements Parcelable, ParcelWrapper<ProductInfo> {

    /**
     * Each top-level unparcel starts an empty identity map that all nested item reads then share.
     */
    public static final Parcelable.Creator<ProductInfo$$Parcelable> CREATOR = new Parcelable.Creator<ProductInfo$$Parcelable>() {
        @Override
        public ProductInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductInfo$$Parcelable[] newArray(int size) {
            return new ProductInfo$$Parcelable[size];
        }
    };

    private ProductInfo productInfo$$0;

    public ProductInfo$$Parcelable(ProductInfo productInfo) {
        this.productInfo$$0 = productInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductInfo productInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this product is not yet written in the parcel; a known one goes out
        // as its number only.
        int identity = identityMap.getKey(productInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(productInfo));
            // id, productId, version, profile: read at 571-574 must take the strings in this exact
            // order.
            parcel.writeString(productInfo.getId());
            parcel.writeString(productInfo.getProductId());
            parcel.writeString(productInfo.getVersion());
            parcel.writeString(productInfo.getProfile());
            // A null list is written as -1 so that read can tell it apart from an empty list,
            // which is written as 0.
            if (productInfo.getConfigVersions() == null) {
                parcel.writeInt(-1);
            } else {
                // The count comes first so read knows how many item blocks follow; for two configs
                // this writes 2 and then two item blocks.
                parcel.writeInt(productInfo.getConfigVersions().size());
                for (MiniProgramConfigDto item : productInfo.getConfigVersions()) {
                    // Passing identityMap through keeps item numbering in the same space as the
                    // product's own.
                    com.videogo.model.v3.device.MiniProgramConfigDto$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
        }
    }

    public static ProductInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved number belongs to an object still being built further up, so it cannot be
            // handed back.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductInfo) identityMap.get(identity);
        }
        // Reserving before the fields are read lets a nested back-reference to this slot be
        // caught.
        int reservation = identityMap.reserve();
        ProductInfo productInfo = new ProductInfo();
        identityMap.put(reservation, productInfo);
        productInfo.setId(parcel.readString());
        productInfo.setProductId(parcel.readString());
        productInfo.setVersion(parcel.readString());
        productInfo.setProfile(parcel.readString());
        // -1 leaves the list null; 0 gives an empty list; 2 reads two items in turn.
        int ConfigVersionsSize = parcel.readInt();
        java.util.ArrayList<MiniProgramConfigDto> ConfigVersionsList = null;
        if (ConfigVersionsSize >= 0) {
            ConfigVersionsList = new java.util.ArrayList<>();
            for (int i = 0; i < ConfigVersionsSize; i++) {
                ConfigVersionsList.add(com.videogo.model.v3.device.MiniProgramConfigDto$$Parcelable.read(parcel, identityMap));
            }
        }
        // setConfigVersions turns this ArrayList into a RealmList, or keeps null when nothing was
        // written.
        productInfo.setConfigVersions(ConfigVersionsList);
        // Registering under the stream's number makes later back-references return this instance.
        identityMap.put(identity, productInfo);
        return productInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductInfo getParcel() {
        return productInfo$$0;
    }
}
