/*
 * Converts a Subject to and from an Android Parcel for Parceler. writeToParcel and CREATOR each
 * pass a new IdentityCollection to the static write and read methods. These record each object
 * under an integer identity, so an object met again is written as that identity alone and read
 * back as the same instance. Fields are reached by name through InjectionUtil, and read must
 * consume them in exactly the order write produced them.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

/**
 * Wraps a Subject for Android parcelling. Each top-level write or read starts a fresh
 * IdentityCollection.
 */
public class Subject$$Parcelable
        implements Parcelable, ParcelWrapper<com.jalrolix.smas.model.Subject> {

    /**
     * Instance being wrapped; it is set by the constructor and returned unchanged by getParcel.
     */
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
                            read(parcel, new IdentityCollection()));
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(subject$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the contents flag is 0.
        return 0;
    }

    @Override
    public Subject getParcel() {
        return subject$$0;
    }

    static public Subject read(Parcel parcel, IdentityCollection context) {
        // Every record starts with this identity, which write emitted either as a new key or as a
        // key already in its context.
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and "
                                + "deseralization cannot continue.  This error is most likely due to using "
                                + "@ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.jalrolix.smas.model.Subject) context.get(identity);
            }
        }
        // The new instance is registered under a reserved key before its fields are read. At the
        // end it is stored again under the parcel's identity, so later references to that identity
        // resolve to it.
        int id = context.reserve();
        com.jalrolix.smas.model.Subject subject$$1 = new com.jalrolix.smas.model.Subject();
        context.put(id, subject$$1);
        // The read order is orderId, name, id, isCommenting, matching the order write emits;
        // swapping any two reads shifts every later value into the wrong field.
        InjectionUtil.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "orderId",
                Integer.valueOf(parcel.readInt()
                )
        );
        InjectionUtil.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "name",
                parcel.readString()
        );
        InjectionUtil.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "id",
                Integer.valueOf(parcel.readInt()
                )
        );
        InjectionUtil.setField(com.jalrolix.smas.model.Subject.class,
                subject$$1,
                "isCommenting",
                Integer.valueOf(parcel.readInt()
                )
        );
        context.put(identity, subject$$1);
        return (com.jalrolix.smas.model.Subject) subject$$1;
    }

    static public void write(Subject subject, Parcel parcel, int flags,
            IdentityCollection context) {
        // A result of -1 means this subject has not yet been written in this context, so its new
        // identity and all four fields follow. Otherwise only the known identity is written.
        int id = context.getKey(subject);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(context.put(subject));
            parcel.writeInt(InjectionUtil.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "orderId")
            );
            parcel.writeString(
                    (String) InjectionUtil.getField(
                            java.lang.String.class,
                            com.jalrolix.smas.model.Subject.class,
                            subject,
                            "name"
                    )
            );
            parcel.writeInt(InjectionUtil.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "id")
            );
            parcel.writeInt(InjectionUtil.getField(int.class,
                    com.jalrolix.smas.model.Subject.class,
                    subject,
                    "isCommenting")
            );
        }
    }
}
