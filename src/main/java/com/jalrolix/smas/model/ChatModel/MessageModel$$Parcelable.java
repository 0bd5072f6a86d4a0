package com.jalrolix.smas.model.ChatModel;

import android.os.Parcel;
import android.os.Parcelable;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Parcelable wrapper for MessageModel.
 */
public class MessageModel$$Parcelable implements Parcelable, e_2<MessageModel> {

    private MessageModel messageModel;

    public MessageModel$$Parcelable(MessageModel model) {
        messageModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(messageModel, parcel, flags, new a_2());
    }

    /**
     * The field order below is the parcel format. read must take the values in exactly this order,
     * because a Parcel holds no field names. The leading int is always written. When c returns
     * anything but -1, nothing else follows it.
     */
    public static void write(MessageModel model, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(model));
            // Strings may be null. Parcel.writeString accepts null and readString returns it.
            parcel.writeString(b_2.<String>a(String.class, MessageModel.class,
                    model, "toID"));
            parcel.writeString(b_2.<String>a(String.class, MessageModel.class,
                    model, "senderID"));
            parcel.writeString(b_2.<String>a(String.class, MessageModel.class,
                    model, "messageID"));
            // The boolean is stored as the int 1 or 0. read treats only 1 as true.
            parcel.writeInt(b_2.<Boolean>a(boolean.class, MessageModel.class,
                    model, "isEdited").booleanValue()
                     ? 1
                     : 0);
            parcel.writeString(b_2.<String>a(String.class, MessageModel.class,
                    model, "type"));
            parcel.writeString(b_2.<String>a(String.class, MessageModel.class,
                    model, "content"));
            // This is the last value. It is a long, so read must use readLong at this same
            // position.
            parcel.writeLong(b_2.<Long>a(long.class, MessageModel.class,
                    model, "timestamp").longValue());
        }
    }

    /**
     * Mirrors write. If a(identity) is true, the object from b is returned and no fields are read,
     * or f_2 is thrown when d is true. Otherwise the fields are read in write's order.
     */
    public static MessageModel read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageModel) identityMap.b(identity);
        }
        int mapIdentity1 = identityMap.g();
        MessageModel result = new MessageModel();
        // The empty instance is registered through f before its fields are read. It is registered
        // again under the read identity once every field is set.
        identityMap.f(mapIdentity1, result);
        b_2.c(MessageModel.class,
                result, "toID", parcel.readString());
        b_2.c(MessageModel.class,
                result, "senderID", parcel.readString());
        b_2.c(MessageModel.class,
                result, "messageID", parcel.readString());
        b_2.c(MessageModel.class, result,
                "isEdited", (parcel.readInt()
                        == 1));
        b_2.c(MessageModel.class,
                result, "type", parcel.readString());
        b_2.c(MessageModel.class,
                result, "content", parcel.
                readString());
        b_2.c(MessageModel.class,
                result, "timestamp", parcel.readLong());
        identityMap.f(identity, result);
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
            // Each top-level read starts with a new a_2, just as writeToParcel starts with a new
            // one.
            return new MessageModel$$Parcelable(MessageModel$$Parcelable.
                    read(parcel,
                        new a_2()));
        }

        @Override
        public MessageModel$$Parcelable[] newArray(int size) {
            return new MessageModel$$Parcelable[size];
        }
    };
}
