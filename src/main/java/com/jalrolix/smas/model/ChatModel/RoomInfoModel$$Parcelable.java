/*
 * Flattens a RoomInfoModel into a Parcel and rebuilds it, nesting both of its MessageModel fields
 * through MessageModel$$Parcelable with the same IdentityCollection. Sharing that map means an
 * instance met twice in one parcel is written once and then referred to by key. For example, if
 * lastMessage and unreadLastMessage hold the same message, read gives both fields the same object.
 * The write order is unreadLastMessage, members, lastMessage, roomOwner, isTeacher, roomName,
 * roomID, and read follows it exactly. Fields are accessed by their string names through
 * InjectionUtil.
 */
package com.jalrolix.smas.model.ChatModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for RoomInfoModel.
 */
public class RoomInfoModel$$Parcelable implements Parcelable, ParcelWrapper<RoomInfoModel> {

    /**
     * The wrapped room; getParcel returns it and writeToParcel serializes it with a new map.
     */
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
        write(roomInfoModel, parcel, flags, new IdentityCollection());
    }

    public static void write(RoomInfoModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        // For an instance already in this map only the key is written, because its fields were
        // written where it first appeared.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key comes before the fields so that read can register the room before it reads
            // the nested messages.
            parcel.writeInt(identityMap.put(model));
            // The nested message gets the same IdentityCollection and flags that were passed in, not a fresh one.
            MessageModel$$Parcelable.write(InjectionUtil.<MessageModel>getField(MessageModel.class, RoomInfoModel.class,
                    model, "unreadLastMessage"), parcel, flags, identityMap);
            if ((InjectionUtil.<List<String>>getField(new InjectionUtil.GenericType<List<String>>(),
                    RoomInfoModel.class, model, "members") == null)) {
                // -1 marks a null list, which read restores as null rather than as an empty list.
                parcel.writeInt(-1);
            } else {
                // Otherwise the size comes first and then each member, so ["a", "b"] is written as
                // 2, "a", "b", and an empty list as just 0.
                parcel.writeInt(InjectionUtil.<List<String>>getField(new InjectionUtil.GenericType<List<String>>(),
                        RoomInfoModel.class, model, "members").size());
                for (String string : InjectionUtil.<List<String>>getField(new InjectionUtil.GenericType<List<String>>(),
                        RoomInfoModel.class, model, "members")) {
                    parcel.writeString(string);
                }
            }
            MessageModel$$Parcelable.write(InjectionUtil.<MessageModel>getField(MessageModel.class, RoomInfoModel.class,
                    model, "lastMessage"), parcel, flags, identityMap);
            parcel.writeString(InjectionUtil.<String>getField(String.class, RoomInfoModel.class,
                    model, "roomOwner"));
            // Stored as 1 or 0; read maps only 1 to true.
            parcel.writeInt(InjectionUtil.<Boolean>getField(boolean.class, RoomInfoModel.class,
                    model, "isTeacher").booleanValue()
                     ? 1
                     : 0);
            parcel.writeString(InjectionUtil.<String>getField(String.class, RoomInfoModel.class,
                    model, "roomName"));
            parcel.writeString(InjectionUtil.<String>getField(String.class, RoomInfoModel.class,
                    model, "roomID"));
        }
    }

    public static RoomInfoModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means only that int was written for this room, so no fields follow.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RoomInfoModel) identityMap.get(identity);
        }
        int mapIdentity1 = identityMap.reserve();
        RoomInfoModel result = new RoomInfoModel();
        // The room is registered under a reserved key before any nested read, so the map holds an
        // entry for it while its fields are filled.
        identityMap.put(mapIdentity1, result);
        InjectionUtil.setField(RoomInfoModel.class, result,
                "unreadLastMessage", MessageModel$$Parcelable.read(parcel, identityMap));
        int length;
        length = parcel.readInt();
        // Any negative length, including the -1 written for null, gives a null members field.
        if (length < 0) {
            InjectionUtil.setField(RoomInfoModel.class,
                    result, "members", null);
        } else {
            // The capacity is the written size, and a size of 0 gives an empty list, not null.
            List<String> arrayList = new ArrayList<String>(length);
            for (int i = 0; i < length; i++) {
                arrayList.add(parcel.readString());
            }
            InjectionUtil.setField(RoomInfoModel.class,
                    result, "members", arrayList);
        }
        // lastMessage is read after members, matching write; if it is the same instance as
        // unreadLastMessage, this read finds only its key and returns the object already built.
        InjectionUtil.setField(RoomInfoModel.class,
                result, "lastMessage", MessageModel$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(RoomInfoModel.class,
                result, "roomOwner", parcel.readString());
        InjectionUtil.setField(RoomInfoModel.class, result,
                "isTeacher", (parcel.readInt()
                        == 1));
        InjectionUtil.setField(RoomInfoModel.class,
                result, "roomName", parcel.readString());
        InjectionUtil.setField(RoomInfoModel.class,
                result, "roomID", parcel.readString());
        // Maps the key from the stream to the finished room, so repeats of that key in this parcel
        // resolve to this object.
        identityMap.put(identity, result);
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
                        new IdentityCollection()));
        }

        @Override
        public RoomInfoModel$$Parcelable[] newArray(int size) {
            // The array is sized for the caller, and its slots stay null.
            return new RoomInfoModel$$Parcelable[size];
        }
    };
}
