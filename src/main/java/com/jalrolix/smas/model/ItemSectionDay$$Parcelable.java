/*
 * Lets an ItemSectionDay travel in an Android Parcel through Parceler's identity map. write()
 * always emits an identity number, and it emits the section name only the first time it sees an
 * instance; read() mirrors that. The creator and writeToParcel each start a fresh
 * IdentityCollection, so shared identities only span one top-level write or read. getParcel hands
 * back the wrapped object.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItemSectionDay$$Parcelable implements Parcelable, ParcelWrapper<ItemSectionDay> {
    private ItemSectionDay itemSectionDay;

    public ItemSectionDay$$Parcelable(ItemSectionDay itemSectionDay) {
        this.itemSectionDay = itemSectionDay;
    }

    @Override
    public ItemSectionDay getParcel() {
        return itemSectionDay;
    }

    public static final Parcelable.Creator<ItemSectionDay$$Parcelable> CREATOR = new Parcelable.Creator<ItemSectionDay$$Parcelable>() {
        @Override
        public ItemSectionDay$$Parcelable createFromParcel(Parcel parcel) {
            return new ItemSectionDay$$Parcelable(ItemSectionDay$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ItemSectionDay$$Parcelable[] newArray(int size) {
            return new ItemSectionDay$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ItemSectionDay$$Parcelable.write(itemSectionDay, parcel, i, new IdentityCollection());
    }

    /**
     * Reads the identity first; a known identity is returned without reading fields. Otherwise
     * sectionName follows, as write() puts it.
     */
    public static ItemSectionDay read(Parcel parcel, IdentityCollection identityMap) {
        int _id = parcel.readInt();
        if (identityMap.containsKey(_id)) {
            if (identityMap.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(_id);
        }
        // The key is reserved before any field is read, so a nested reference back to this object
        // shows up as reserved and is rejected instead of recursing without end.
        int _key = identityMap.reserve();
        ItemSectionDay itemSectionDay = new ItemSectionDay();
        identityMap.put(_key, itemSectionDay);
        InjectionUtil.setField(ItemSectionDay.class, itemSectionDay, "sectionName", parcel.readString());
        // Also registered under the written id, so a later occurrence of that id in the same read
        // returns this same instance rather than a new object.
        identityMap.put(_id, itemSectionDay);
        return itemSectionDay;
    }

    public static void write(ItemSectionDay itemSectionDay, Parcel parcel, int i, IdentityCollection identityMap) {
        // A value of -1 means this instance has not been written in this pass. For example, the
        // same object appearing twice in a list is written in full the first time and as one int
        // the second time.
        int _id = identityMap.getKey(itemSectionDay);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            parcel.writeInt(identityMap.put(itemSectionDay));
            parcel.writeString(InjectionUtil.getField(String.class, ItemSectionDay.class, itemSectionDay, "sectionName"));
        }
    }
}
