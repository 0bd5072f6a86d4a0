/*
 * Flattens a MessageModel into an Android Parcel and rebuilds it, through a wrapper object that
 * Android handles as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand it to the static write and read methods. RoomInfoModel$$Parcelable calls those same
 * methods directly with its own shared map. Fields are reached by name through InjectionUtil
 * rather than through getters, so a field renamed in MessageModel must also be renamed in these
 * strings. read must take values in exactly the order write puts them, or every later field is
 * read from the wrong position.
 */
package com.jalrolix.smas.model.ChatModel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for MessageModel.
 */
public class MessageModel$$Parcelable implements Parcelable, ParcelWrapper<MessageModel> {

    /**
     * The wrapped model; getParcel returns it unchanged and writeToParcel serializes it.
     */
    private MessageModel messageModel;

    public MessageModel$$Parcelable(MessageModel model) {
        messageModel = model;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(messageModel, parcel, flags, new IdentityCollection());
    }

    public static void write(MessageModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this instance was already written through the same map.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            // A repeat writes only its key, so one instance shared by two fields is stored once.
            parcel.writeInt(identity);
        } else {
            // On the first sighting the new key goes first, so read can register the object before
            // its fields follow.
            parcel.writeInt(identityMap.put(model));
            parcel.writeString(InjectionUtil.<String>getField(String.class, MessageModel.class,
                    model, "toID"));
            parcel.writeString(InjectionUtil.<String>getField(String.class, MessageModel.class,
                    model, "senderID"));
            parcel.writeString(InjectionUtil.<String>getField(String.class, MessageModel.class,
                    model, "messageID"));
            // The boolean is stored as an int, 1 for true and 0 for false; read turns only 1 back
            // into true.
            parcel.writeInt(InjectionUtil.<Boolean>getField(boolean.class, MessageModel.class,
                    model, "isEdited").booleanValue()
                     ? 1
                     : 0);
            parcel.writeString(InjectionUtil.<String>getField(String.class, MessageModel.class,
                    model, "type"));
            parcel.writeString(InjectionUtil.<String>getField(String.class, MessageModel.class,
                    model, "content"));
            // timestamp is the last value, so a field added after it must also be read after
            // timestamp.
            parcel.writeLong(InjectionUtil.<Long>getField(long.class, MessageModel.class,
                    model, "timestamp").longValue());
        }
    }

    /**
     * Mirrors write. If a(identity) is true, the object from b is returned and no fields are read,
     * or ParcelerRuntimeException is thrown when d is true. Otherwise the fields are read in write's order.
     */
    public static MessageModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map means the stream holds only that int, and no fields follow it.
        if (identityMap.containsKey(identity)) {
            // A reserved key points at an object that is still being built, and read refuses to
            // return it.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageModel) identityMap.get(identity);
        }
        // The new object is registered under a reserved key before any field is read.
        int mapIdentity1 = identityMap.reserve();
        MessageModel result = new MessageModel();
        identityMap.put(mapIdentity1, result);
        InjectionUtil.setField(MessageModel.class,
                result, "toID", parcel.readString());
        InjectionUtil.setField(MessageModel.class,
                result, "senderID", parcel.readString());
        InjectionUtil.setField(MessageModel.class,
                result, "messageID", parcel.readString());
        InjectionUtil.setField(MessageModel.class, result,
                "isEdited", (parcel.readInt()
                        == 1));
        InjectionUtil.setField(MessageModel.class,
                result, "type", parcel.readString());
        InjectionUtil.setField(MessageModel.class,
                result, "content", parcel.
                readString());
        InjectionUtil.setField(MessageModel.class,
                result, "timestamp", parcel.readLong());
        // Mapping the key from the stream to the finished object lets a later repeat of that key
        // in this parcel return this same instance.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public MessageModel getParcel() {
        return messageModel;
    }

    public static final Parcelable.Creator<MessageModel$$Parcelable> CREATOR
            = new Parcelable.Creator<MessageModel$$Parcelable>() {
        @Override
        public MessageModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a new IdentityCollection, just as writeToParcel starts with a new
            // one.
            return new MessageModel$$Parcelable(MessageModel$$Parcelable.
                    read(parcel,
                        new IdentityCollection()));
        }

        @Override
        public MessageModel$$Parcelable[] newArray(int size) {
            // The array is sized for the caller, and its slots stay null.
            return new MessageModel$$Parcelable[size];
        }
    };
}
