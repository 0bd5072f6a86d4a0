package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

public class ItemLeaveFormContentList$$Parcelable implements Parcelable, e_2<ItemLeaveFormContentList> {
    private ItemLeaveFormContentList itemLeaveFormContentList;

    public ItemLeaveFormContentList$$Parcelable(ItemLeaveFormContentList itemLeaveFormContentList) {
        this.itemLeaveFormContentList = itemLeaveFormContentList;
    }

    @Override
    public ItemLeaveFormContentList getParcel() {
        return itemLeaveFormContentList;
    }

    /**
     * Each createFromParcel uses a fresh a_2, so ids only match within one parcel read.
     */
    public static final Parcelable.Creator<ItemLeaveFormContentList$$Parcelable> CREATOR = new Parcelable.Creator<ItemLeaveFormContentList$$Parcelable>() {
        @Override
        public ItemLeaveFormContentList$$Parcelable createFromParcel(Parcel parcel) {
            return new ItemLeaveFormContentList$$Parcelable(ItemLeaveFormContentList$$Parcelable.read(parcel, new a_2()));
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
        ItemLeaveFormContentList$$Parcelable.write(itemLeaveFormContentList, parcel, i, new a_2());
    }

    /**
     * Reads an int id first. When identityMap.a(_id) holds, no fields follow, and the stored
     * instance is returned or f_2 is thrown if identityMap.d(_id) is also true.
     */
    public static ItemLeaveFormContentList read(Parcel parcel, a_2 identityMap) {
        ItemLeaveFormContentList itemLeaveFormContentList;
        int _id = parcel.readInt();
        if (identityMap.a(_id)) {
            if (identityMap.d(_id)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ItemLeaveFormContentList) identityMap.b(_id);
        } else {
            // The instance is stored under the key from g() before its fields are read, and stored
            // again under _id after the last field.
            int _key = identityMap.g();
            itemLeaveFormContentList = new ItemLeaveFormContentList();
            identityMap.f(_key, itemLeaveFormContentList);

            // The strings "daySubmitted", "writer", "content" and "status" must equal the private
            // field names of ItemLeaveFormContentList. A field rename is not caught at compile
            // time here. The read order must match write().
            b_2.c(ItemLeaveFormContentList.class, itemLeaveFormContentList, "daySubmitted", parcel.readString());

            b_2.c(ItemLeaveFormContentList.class, itemLeaveFormContentList, "writer", parcel.readString());

            b_2.c(ItemLeaveFormContentList.class, itemLeaveFormContentList, "content", parcel.readString());

            b_2.c(ItemLeaveFormContentList.class, itemLeaveFormContentList, "status", parcel.readInt());
            identityMap.f(_id, itemLeaveFormContentList);
        }
        return itemLeaveFormContentList;
    }

    /**
     * When c returns an id other than -1, only the id is written. Otherwise a new id from e is
     * written, followed by three strings and the int status, in the order read() expects.
     */
    public static void write(ItemLeaveFormContentList itemLeaveFormContentList, Parcel parcel, int i, a_2 identityMap) {
        int _id = identityMap.c(itemLeaveFormContentList);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            _id = identityMap.e(itemLeaveFormContentList);
            parcel.writeInt(_id);

            parcel.writeString(b_2.a(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "daySubmitted"));

            parcel.writeString(b_2.a(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "writer"));

            parcel.writeString(b_2.a(String.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "content"));

            // status is read as int.class, matching the int field. Changing the field's type
            // requires changing this call and the readInt in read().
            parcel.writeInt(b_2.a(int.class, ItemLeaveFormContentList.class, itemLeaveFormContentList, "status"));
        }
    }
}
