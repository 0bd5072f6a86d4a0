/*
 * Wraps an ItemLeaveFormContentList so it can travel in an Android Parcel. Each object is written
 * as an integer identity id from an IdentityCollection, and its four fields follow only the first
 * time that object appears; read consumes the same layout. Field access goes through InjectionUtil
 * with the field names daySubmitted, writer, content and status as strings, so renaming or
 * retyping one of them fails only at run time.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItemLeaveFormContentList$$Parcelable implements Parcelable, ParcelWrapper<ItemLeaveFormContentList> {
    private ItemLeaveFormContentList itemLeaveFormContentList;

    public ItemLeaveFormContentList$$Parcelable(ItemLeaveFormContentList itemLeaveFormContentList) {
        this.itemLeaveFormContentList = itemLeaveFormContentList;
    }

    @Override
    public ItemLeaveFormContentList getParcel() {
        return itemLeaveFormContentList;
    }

    /**
     * Each createFromParcel uses a fresh IdentityCollection, so ids only match within one parcel read.
     */
    public static final Parcelable.Creator<ItemLeaveFormContentList$$Parcelable> CREATOR = new Parcelable.Creator<ItemLeaveFormContentList$$Parcelable>() {
        @Override
        public ItemLeaveFormContentList$$Parcelable createFromParcel(Parcel parcel) {
            return new ItemLeaveFormContentList$$Parcelable(ItemLeaveFormContentList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ItemLeaveFormContentList$$Parcelable[] newArray(int size) {
            return new ItemLeaveFormContentList$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ItemLeaveFormContentList$$Parcelable.write(itemLeaveFormContentList, parcel, i, new IdentityCollection());
    }

    /**
     * Reads an int id first. When identityMap.containsKey(_id) holds, no fields follow, and the stored
     * instance is returned or ParcelerRuntimeException is thrown if identityMap.isReserved(_id) is also true.
     */
    public static ItemLeaveFormContentList read(Parcel parcel, IdentityCollection identityMap) {
        ItemLeaveFormContentList itemLeaveFormContentList;
        int _id = parcel.readInt();
        if (identityMap.containsKey(_id)) {
            if (identityMap.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ItemLeaveFormContentList) identityMap.get(_id);
        } else {
            // The new object is registered under a reserved key before any field is read, and
            // under the parceled _id only after all four fields are set.
            int _key = identityMap.reserve();
            itemLeaveFormContentList = new ItemLeaveFormContentList();
            identityMap.put(_key, itemLeaveFormContentList);

            // Each parcel.read call is evaluated as an argument to setField, so the order of these
            // statements fixes the read order, which must match write: string, string, string,
            // int.
            InjectionUtil.setField(ItemLeaveFormContentList.class, itemLeaveFormContentList, "daySubmitted", parcel.readString());

            InjectionUtil.setField(ItemLeaveFormContentList.class, itemLeaveFormContentList, "writer", parcel.readString());

            InjectionUtil.setField(ItemLeaveFormContentList.class, itemLeaveFormContentList, "content", parcel.readString());

            InjectionUtil.setField(ItemLeaveFormContentList.class, itemLeaveFormContentList, "status", parcel.readInt());
            identityMap.put(_id, itemLeaveFormContentList);
        }
        return itemLeaveFormContentList;
    }

    public static void write(ItemLeaveFormContentList itemLeaveFormContentList, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not yet been written with this identityMap. Any
        // other value writes only the id, which read resolves to the object it built earlier from
        // the same parcel.
        int _id = identityMap.getKey(itemLeaveFormContentList);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            _id = identityMap.put(itemLeaveFormContentList);
            parcel.writeInt(_id);

            // getField pulls each private field by name with the expected type; the three strings
            // may be written as null, which Parcel.writeString accepts.
            parcel.writeString(InjectionUtil.getField(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "daySubmitted"));

            parcel.writeString(InjectionUtil.getField(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "writer"));

            parcel.writeString(InjectionUtil.getField(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "content"));

            // status is a primitive int, so writeInt always receives a value, 0 when JSON lacked
            // the key.
            parcel.writeInt(InjectionUtil.getField(int.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "status"));
        }
    }
}
