/*
 * Wraps a Notification so it can cross an Android Parcel, reading and writing its private fields
 * by name through InjectionUtil instead of its accessors. write and read share an
 * IdentityCollection that maps each instance to an int key, so an object seen twice in one
 * top-level call is written once and later referenced by key. Fields go out in a fixed order:
 * strings, the published flag as an int, the sender id, the files list with a length prefix, then
 * the notification id, file URL and status. This layout differs from Notification's own
 * writeToParcel in order and encoding, so a parcel must be read back by the class that wrote it.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable implements Parcelable, ParcelWrapper<Notification> {
    /**
     * The wrapped instance, set once in the constructor and returned unchanged by getParcel.
     */
    private Notification notification$$0;
    /**
     * Each top-level read starts from a new IdentityCollection, just as writeToParcel does.
     */
    public static final Parcelable.Creator<Notification$$Parcelable> CREATOR = new Parcelable.Creator<Notification$$Parcelable>() {
        @Override
        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            return new Notification$$Parcelable(Notification$$Parcelable.read(parcel, new IdentityCollection()));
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
        // A fresh IdentityCollection per call means identity sharing only spans one top-level
        // write.
        Notification$$Parcelable.write(this.notification$$0, destination, flags, new IdentityCollection());
    }

    public static void write(Notification sourceNotification, Parcel destination, int addedFlags, IdentityCollection identitySet) {
        // getKey returns -1 for an instance not yet in this collection; a known instance is
        // written as its key alone, and read later resolves that key to the same object.
        int identityHash = identitySet.getKey(sourceNotification);
        if (identityHash != -1) {
            destination.writeInt(identityHash);
            return;
        }
        destination.writeInt(identitySet.put(sourceNotification));
        // Field names are plain strings checked only at run time, so renaming a field in
        // Notification without changing these strings breaks both write and read.
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "fileName"));
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "subject"));
        // The boolean becomes an int, 1 for true and 0 for false; read restores it by comparing
        // with 1.
        destination.writeInt(InjectionUtil.getField(Boolean.TYPE, Notification.class, sourceNotification, "isPublished").booleanValue() ? 1 : 0);
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "downloadUrl"));
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "content"));
        destination.writeLong(InjectionUtil.getField(Long.TYPE, Notification.class, sourceNotification, "senderId").longValue());
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "senderName"));
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "sentDate"));
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "fileSize"));
        // A null files list is written as length -1 so read can restore null, while an empty list
        // is written as 0 and read back as an empty list. Each attachment then goes through
        // writeParcelable, so AttachmentListData has to be Parcelable itself.
        if (InjectionUtil.getField(new InjectionUtil.GenericType<>(), Notification.class, sourceNotification, "files") == null) {
            destination.writeInt(-1);
        } else {
            destination.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<AttachmentListData>>(), Notification.class, sourceNotification, "files").size());
            for (Iterator iterator = InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<AttachmentListData>>(), Notification.class, sourceNotification, "files").iterator(); iterator.hasNext();) {
                AttachmentListData attachmentListData = (AttachmentListData) iterator.next();
                destination.writeParcelable(attachmentListData, addedFlags);
            }
        }
        destination.writeLong(InjectionUtil.getField(Long.TYPE, Notification.class, sourceNotification, "notificationId").longValue());
        destination.writeString(InjectionUtil.getField(String.class, Notification.class, sourceNotification, "fileUrl"));
        destination.writeInt(InjectionUtil.getField(Integer.TYPE, Notification.class, sourceNotification, "status").intValue());
    }

    public static Notification read(Parcel parcel, IdentityCollection identitySet) {
        // A known id skips all field reads. The instance held for that id is returned, or ParcelerRuntimeException is
        // thrown with the instance-loop message.
        int identity = parcel.readInt();
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Notification) identitySet.get(identity);
        }
        // The new instance is registered under a reserved key before its fields are read, and
        // under the key read from the parcel once it is complete.
        int nextId = identitySet.reserve();
        Notification notification = new Notification();
        identitySet.put(nextId, notification);
        InjectionUtil.setField(Notification.class, notification, "fileName", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "subject", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "isPublished", parcel.readInt() == 1);
        InjectionUtil.setField(Notification.class, notification, "downloadUrl", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "content", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "senderId", parcel.readLong());
        InjectionUtil.setField(Notification.class, notification, "senderName", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "sentDate", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "fileSize", parcel.readString());
        int filesSize = parcel.readInt();
        // A negative count leaves files null and skips the loop; a count of 3, for example,
        // presizes the list and reads three parcelables with this class's class loader.
        ArrayList filesList = filesSize < 0 ? null : new ArrayList(filesSize);
        for (int i = 0; i < filesSize; i++) {
            filesList.add((AttachmentListData) parcel.readParcelable(Notification$$Parcelable.class.getClassLoader()));
        }
        InjectionUtil.setField(Notification.class, notification, "files", filesList);
        InjectionUtil.setField(Notification.class, notification, "notificationId", parcel.readLong());
        InjectionUtil.setField(Notification.class, notification, "fileUrl", parcel.readString());
        InjectionUtil.setField(Notification.class, notification, "status", parcel.readInt());
        identitySet.put(identity, notification);
        return notification;
    }

    @Override
    public Notification getParcel() {
        return this.notification$$0;
    }
}
