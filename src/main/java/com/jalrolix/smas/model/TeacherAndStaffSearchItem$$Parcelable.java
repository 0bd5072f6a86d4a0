/*
 * Converts a TeacherAndStaffSearchItem to and from a Parcel through Parceler's IdentityCollection,
 * apart from the item's own Parcelable code. writeToParcel and CREATOR each create a new
 * IdentityCollection and delegate to the static write and read methods. On an object's first
 * sighting, write emits an identity int followed by nine field values, and read consumes them in
 * the same sequence. Because the field order here differs from
 * TeacherAndStaffSearchItem.writeToParcel, a parcel made by one writer can be read only by its
 * matching reader.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class TeacherAndStaffSearchItem$$Parcelable
        implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.TeacherAndStaffSearchItem> {

    /**
     * The wrapped item: it is passed to write when parcelling and returned by getParcel once
     * CREATOR has rebuilt it.
     */
    private com.jalrolix.smas.model.TeacherAndStaffSearchItem teacherAndStaffSearchItem$$0;

    public TeacherAndStaffSearchItem$$Parcelable(
            com.jalrolix.smas.model.TeacherAndStaffSearchItem teacherAndStaffSearchItem$$2) {
        teacherAndStaffSearchItem$$0 = teacherAndStaffSearchItem$$2;
    }

    /**
     * createFromParcel reads with a new IdentityCollection, so identities recorded while writing
     * some other parcel play no part.
     */
    public static final Parcelable.Creator<TeacherAndStaffSearchItem$$Parcelable> CREATOR =
            new Parcelable.Creator<TeacherAndStaffSearchItem$$Parcelable>() {
                @Override
                public TeacherAndStaffSearchItem$$Parcelable createFromParcel(Parcel parcel) {
                    return new TeacherAndStaffSearchItem$$Parcelable(
                            read(parcel, new IdentityCollection()));
                }

                @Override
                public TeacherAndStaffSearchItem$$Parcelable[] newArray(int size) {
                    return new TeacherAndStaffSearchItem$$Parcelable[size];
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection on each call means a repeated item is detected only within this
        // single write.
        write(teacherAndStaffSearchItem$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public com.jalrolix.smas.model.TeacherAndStaffSearchItem getParcel() {
        return teacherAndStaffSearchItem$$0;
    }

    /**
     * Returns the item rebuilt from the parcel, or the instance already built under the same
     * identity in this context.
     */
    static public com.jalrolix.smas.model.TeacherAndStaffSearchItem read(Parcel parcel,
            IdentityCollection context) {
        // This is the key write emitted: either a fresh one from context.put or one already known
        // to the writer's context.
        int identity = parcel.readInt();
        // A repeated identity returns the instance already built in this context. One still
        // reported as in progress throws ParcelerRuntimeException.
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and "
                                + "deseralization cannot continue.  This error is most likely due to using "
                                + "@ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.jalrolix.smas.model.TeacherAndStaffSearchItem) context.get(
                        identity);
            }
        }
        // A key is reserved and the still-empty instance is registered under it before any field
        // is read. The finished instance is stored again under the parcel's identity at the end.
        final int id = context.reserve();
        com.jalrolix.smas.model.TeacherAndStaffSearchItem teacherAndStaffSearchItem$$1 =
                new com.jalrolix.smas.model.TeacherAndStaffSearchItem();
        context.put(id, teacherAndStaffSearchItem$$1);
        // Fields are set by name through InjectionUtil, so renaming a field in
        // TeacherAndStaffSearchItem breaks this reader. Unlike the class's own writeToParcel, this
        // path carries profileUrl and urlAvatar unchanged.
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "profileUrl",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "phoneNumber",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "workingPlace",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "imageUrl",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "staffName",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "position",
                (String) parcel.readString());
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "urlAvatar",
                (String) parcel.readString());
        // staffId is the only numeric field. It is read as a long and boxed for
        // InjectionUtil.setField, and its eighth position must match the writeLong in write.
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "staffId",
                Long.valueOf(parcel.readLong()));
        InjectionUtil.setField(com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                teacherAndStaffSearchItem$$1, "email",
                (String) parcel.readString());
        // From here on, a repeated identity in the same parcel returns this instance instead of a
        // new copy.
        context.put(identity, teacherAndStaffSearchItem$$1);
        return teacherAndStaffSearchItem$$1;
    }

    /**
     * Writes the item into the parcel and records it in context, so a later write of the same
     * object in this context emits only its key.
     */
    static public void write(com.jalrolix.smas.model.TeacherAndStaffSearchItem teacherAndStaffSearchItem,
            Parcel parcel, int flags, IdentityCollection context) {
        // A result of -1 means the item is not yet in this context; any other value is its earlier
        // key, and only that key is written.
        int id = context.getKey(teacherAndStaffSearchItem);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // context.put assigns and returns the new key, which read later uses to register the
            // rebuilt instance.
            parcel.writeInt(context.put(teacherAndStaffSearchItem));
            // The field order is profileUrl, phoneNumber, workingPlace, imageUrl, staffName,
            // position, urlAvatar, staffId, email, and read relies on exactly this sequence.
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "profileUrl"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "phoneNumber"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "workingPlace"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "imageUrl"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "staffName"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "position"
                    )
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "urlAvatar"
                    )
            );
            // getField returns the boxed value of the long field, and the cast unboxes it for
            // writeLong.
            parcel.writeLong(
                    (long) InjectionUtil.getField(
                            long.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "staffId"
                    )
            );
            // email comes last in both write and read, after staffId, so inserting a field
            // anywhere needs the same insertion in read.
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.TeacherAndStaffSearchItem.class,
                            teacherAndStaffSearchItem,
                            "email"
                    )
            );
        }
    }
}
