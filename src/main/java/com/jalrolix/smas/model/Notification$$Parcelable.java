package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import ya.a_2;
import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Wraps a Notification and writes it in a field order of its own, separate from
 * Notification.writeToParcel.
 */
public class Notification$$Parcelable implements Parcelable, e_2<Notification> {
    private Notification notification$$0;
    /**
     * Each top-level read starts from a new a_2, just as writeToParcel does.
     */
    public static final Parcelable.Creator<Notification$$Parcelable> CREATOR = new Parcelable.Creator<Notification$$Parcelable>() {
        @Override
        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            return new Notification$$Parcelable(Notification$$Parcelable.read(parcel, new a_2()));
        }

        @Override
        public Notification$$Parcelable[] newArray(int i) {
            return new Notification$$Parcelable[i];
        }
    };

    public Notification$$Parcelable(Notification notification) {
        this.notification$$0 = notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        Notification$$Parcelable.write(this.notification$$0, destination, flags, new a_2());
    }

    /**
     * The first int written is the instance's id. When the lookup returns anything other than -1,
     * that int alone is written and no fields follow, so read must already know the id.
     */
    public static void write(Notification sourceNotification, Parcel destination, int addedFlags, a_2 identitySet) {
        int identityHash = identitySet.c(sourceNotification);
        if (identityHash != -1) {
            destination.writeInt(identityHash);
            return;
        }
        destination.writeInt(identitySet.e(sourceNotification));
        // This field order must match read exactly. Moving one write without the matching read
        // shifts every later value.
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "fileName"));
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "subject"));
        // isPublished goes into the parcel as an int, 1 or 0, not as the byte used by
        // Notification.writeToParcel.
        destination.writeInt(b_2.a(Boolean.TYPE, Notification.class, sourceNotification, "isPublished").booleanValue() ? 1 : 0);
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "downloadUrl"));
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "content"));
        destination.writeLong(b_2.a(Long.TYPE, Notification.class, sourceNotification, "senderId").longValue());
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "senderName"));
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "sentDate"));
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "fileSize"));
        // Null files writes -1. Otherwise the count is written, then each element. For example,
        // three attachments write 3 followed by three parcelables, and an empty list writes 0.
        if (b_2.b(new b_2.c_2<>(), Notification.class, sourceNotification, "files") == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(b_2.b(new b_2.c_2<>(), Notification.class, sourceNotification, "files").size());
            for (Iterator iterator = b_2.b(new b_2.c_2<>(), Notification.class, sourceNotification, "files").iterator(); iterator.hasNext();) {
                AttachmentListData attachmentListData = (AttachmentListData) iterator.next();
                destination.writeParcelable(attachmentListData, addedFlags);
            }
        }
        destination.writeLong(b_2.a(Long.TYPE, Notification.class, sourceNotification, "notificationId").longValue());
        destination.writeString(b_2.a(String.class, Notification.class, sourceNotification, "fileUrl"));
        destination.writeInt(b_2.a(Integer.TYPE, Notification.class, sourceNotification, "status").intValue());
    }

    public static Notification read(Parcel parcel, a_2 identitySet) {
        // A known id skips all field reads. The instance held for that id is returned, or f_2 is
        // thrown with the instance-loop message.
        int identity = parcel.readInt();
        if (identitySet.a(identity)) {
            if (identitySet.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Notification) identitySet.b(identity);
        }
        int nextId = identitySet.g();
        // The empty Notification is registered under nextId before any field is read, and again
        // under the parcel's id once all fields are read.
        Notification notification = new Notification();
        identitySet.f(nextId, notification);
        b_2.c(Notification.class, notification, "fileName", parcel.readString());
        b_2.c(Notification.class, notification, "subject", parcel.readString());
        b_2.c(Notification.class, notification, "isPublished", parcel.readInt() == 1);
        b_2.c(Notification.class, notification, "downloadUrl", parcel.readString());
        b_2.c(Notification.class, notification, "content", parcel.readString());
        b_2.c(Notification.class, notification, "senderId", parcel.readLong());
        b_2.c(Notification.class, notification, "senderName", parcel.readString());
        b_2.c(Notification.class, notification, "sentDate", parcel.readString());
        b_2.c(Notification.class, notification, "fileSize", parcel.readString());
        int filesSize = parcel.readInt();
        // A negative count gives null, and the loop then never runs. A count of 0 gives an empty
        // list, so null and empty stay distinct across the round trip.
        ArrayList filesList = filesSize < 0 ? null : new ArrayList(filesSize);
        for (int i = 0; i < filesSize; i++) {
            filesList.add((AttachmentListData) parcel.readParcelable(Notification$$Parcelable.class.getClassLoader()));
        }
        b_2.c(Notification.class, notification, "files", filesList);
        b_2.c(Notification.class, notification, "notificationId", parcel.readLong());
        b_2.c(Notification.class, notification, "fileUrl", parcel.readString());
        b_2.c(Notification.class, notification, "status", parcel.readInt());
        identitySet.f(identity, notification);
        return notification;
    }

    @Override
    public Notification getParcel() {
        return this.notification$$0;
    }
}
