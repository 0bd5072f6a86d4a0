package com.jalrolix.smas.model.ChatModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcelable wrapper for RoomInfoModel.
 */
public class RoomInfoModel$$Parcelable implements Parcelable, e_2<RoomInfoModel> {

    private RoomInfoModel roomInfoModel;

    public RoomInfoModel$$Parcelable(RoomInfoModel model) {
        roomInfoModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(roomInfoModel, parcel, flags, new a_2());
    }

    /**
     * The layout is a leading int, then only in the else branch these fields in order:
     * unreadLastMessage, members, lastMessage, roomOwner, isTeacher, roomName, roomID. read
     * consumes them in the same order.
     */
    public static void write(RoomInfoModel model, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(model));
            // The nested message gets the same a_2 and flags that were passed in, not a fresh one.
            MessageModel$$Parcelable.write(b_2.<MessageModel>a(MessageModel.class, RoomInfoModel.class,
                    model, "unreadLastMessage"), parcel, flags, identityMap);
            // A null list is written as -1. Otherwise the size is written, then each string. For
            // example, ["a","b"] writes 2, "a", "b".
            if ((b_2.<List<String>>b(new b_2.c_2<List<String>>() {},
                    RoomInfoModel.class, model, "members") == null)) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(b_2.<List<String>>b(new b_2.c_2<List<String>>() {},
                        RoomInfoModel.class, model, "members").size());
                for (String string : b_2.<List<String>>b(new b_2.c_2<List<String>>() {},
                        RoomInfoModel.class, model, "members")) {
                    parcel.writeString(string);
                }
            }
            MessageModel$$Parcelable.write(b_2.<MessageModel>a(MessageModel.class, RoomInfoModel.class,
                    model, "lastMessage"), parcel, flags, identityMap);
            parcel.writeString(b_2.<String>a(String.class, RoomInfoModel.class,
                    model, "roomOwner"));
            parcel.writeInt(b_2.<Boolean>a(boolean.class, RoomInfoModel.class,
                    model, "isTeacher").booleanValue()
                     ? 1
                     : 0);
            parcel.writeString(b_2.<String>a(String.class, RoomInfoModel.class,
                    model, "roomName"));
            parcel.writeString(b_2.<String>a(String.class, RoomInfoModel.class,
                    model, "roomID"));
        }
    }

    /**
     * Mirrors write field for field. A change in order or count on either side shifts every later
     * value.
     */
    public static RoomInfoModel read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RoomInfoModel) identityMap.b(identity);
        }
        int mapIdentity1 = identityMap.g();
        RoomInfoModel result = new RoomInfoModel();
        identityMap.f(mapIdentity1, result);
        b_2.c(RoomInfoModel.class, result,
                "unreadLastMessage", MessageModel$$Parcelable.read(parcel, identityMap));
        int length;
        length = parcel.readInt();
        // Any negative length restores null. Otherwise exactly length strings are read into a new
        // ArrayList, whatever List type was written.
        if (length < 0) {
            b_2.c(RoomInfoModel.class,
                    result, "members", null);
        } else {
            List<String> arrayList = new ArrayList<String>(length);
            for (int i = 0; i < length; i++) {
                arrayList.add(parcel.readString());
            }
            b_2.c(RoomInfoModel.class,
                    result, "members", arrayList);
        }
        b_2.c(RoomInfoModel.class,
                result, "lastMessage", MessageModel$$Parcelable.read(parcel, identityMap));
        b_2.c(RoomInfoModel.class,
                result, "roomOwner", parcel.readString());
        // Only the int 1 reads back as true.
        b_2.c(RoomInfoModel.class, result,
                "isTeacher", (parcel.readInt()
                        == 1));
        b_2.c(RoomInfoModel.class,
                result, "roomName", parcel.readString());
        b_2.c(RoomInfoModel.class,
                result, "roomID", parcel.readString());
        identityMap.f(identity, result);
        return result;
    }

    @Override
    public RoomInfoModel getParcel() {
        return roomInfoModel;
    }

    public static final Parcelable.Creator<RoomInfoModel$$Parcelable> CREATOR
            = new Parcelable.Creator<RoomInfoModel$$Parcelable>() {
        @Override
        public RoomInfoModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RoomInfoModel$$Parcelable(RoomInfoModel$$Parcelable.
                    read(parcel,
                        new a_2()));
        }

        @Override
        public RoomInfoModel$$Parcelable[] newArray(int size) {
            return new RoomInfoModel$$Parcelable[size];
        }
    };
}
