package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.ParcelContext;
import ya.ParcelFields;
import ya.ParcelLoopException;
import ya.ParcelWrapper;

/**
 * Wraps a Subject for Android parcelling. Each top-level write or read starts a fresh
 * ParcelContext.
 */
public class Subject$$Parcelable
        implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.Subject> {

    private com.jalrolix.smas.model.Subject subject$$0;

    public Subject$$Parcelable(com.jalrolix.smas.model.Subject subject$$2) {
        subject$$0 = subject$$2;
    }

    public static final Parcelable.Creator<Subject$$Parcelable> CREATOR =
            new Parcelable.Creator<Subject$$Parcelable>() {
                @Override
                public Subject$$Parcelable[] newArray(int size) {
                    return new Subject$$Parcelable[size];
                }

                @Override
                public Subject$$Parcelable createFromParcel(Parcel parcel) {
                    return new Subject$$Parcelable(
                            read(parcel, new ParcelContext()));
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(subject$$0, parcel, flags, new ParcelContext());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Subject getParcel() {
        return subject$$0;
    }

    /**
     * Stream layout: an int identity, then int orderId, String name, int id, int isCommenting.
     * This order must match write exactly.
     */
    static public Subject read(Parcel parcel, ParcelContext context) {
        int identity = parcel.readInt();
        // An identity already seen in this context returns the earlier instance. One the context
        // still reports as in progress throws instead of recursing.
        if (context.containsId(identity)) {
            if (context.isInProgress(identity)) {
                throw new ParcelLoopException(
                        "An instance loop was detected whild building Parcelable and "
                                + "deseralization cannot continue.  This error is most likely due to using "
                                + "@ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.jalrolix.smas.model.Subject) context.getObject(identity);
            }
        }
        // The instance is registered before its fields are read, so any reference back to it
        // during the read finds an entry.
        int id = context.reserveId();
        com.jalrolix.smas.model.Subject subject$$1 = new com.jalrolix.smas.model.Subject();
        context.putObject(id, subject$$1);
        // Fields are set by name, so renaming a field in Subject breaks this reader.
        ParcelFields.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "orderId",
                Integer.valueOf(parcel.readInt()
                )
        );
        ParcelFields.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "name",
                parcel.readString()
        );
        ParcelFields.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "id",
                Integer.valueOf(parcel.readInt()
                )
        );
        ParcelFields.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "isCommenting",
                Integer.valueOf(parcel.readInt()
                )
        );
        // The result is also stored under the stream identity, so a later occurrence of that
        // identity reuses it.
        context.putObject(identity, subject$$1);
        return (com.jalrolix.smas.model.Subject) subject$$1;
    }

    /**
     * An instance already written in this context is sent as its id alone. Otherwise a new id is
     * assigned and all four fields follow.
     */
    static public void write(Subject subject, Parcel parcel, int flags,
            ParcelContext context) {
        int id = context.getId(subject);
        // -1 means this context has not written the instance yet.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(context.assignId(subject));
            parcel.writeInt(ParcelFields.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "orderId")
            );
            parcel.writeString(
                    (String) ParcelFields.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.Subject.class,
                            subject,
                            "name"
                    )
            );
            parcel.writeInt(ParcelFields.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "id")
            );
            parcel.writeInt(ParcelFields.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "isCommenting")
            );
        }
    }
}
