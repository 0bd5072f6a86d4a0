package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import ya.b_2;
import ya.e_2;
import ya.f_2;

/**
 * Wraps a Pupil for Parcel transport. Fields go out and come back by name, in a fixed order that
 * read must mirror.
 */
public class Pupil$$Parcelable implements Parcelable, e_2<Pupil> {
    private Pupil pupil;

    public Pupil$$Parcelable(Pupil pupil) {
        this.pupil = pupil;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new map, so the identity ints written are only meaningful
        // inside this one parcel.
        write(pupil, parcel, flags, new ya.a_2());
    }

    public static void write(Pupil pupil, Parcel parcel, int flags, ya.a_2 identityMap) {
        int identity = identityMap.c(pupil);
        // For any result other than -1, only the int is written and no field values follow. read
        // must accept both shapes.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int index = identityMap.e(pupil);
            parcel.writeInt(index);
            // The order here must match read exactly. The parcel holds no field names, so one
            // swapped line shifts every later value.
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "capacityOrViolate"));
            parcel.writeInt(b_2.a(int.class, Pupil.class, pupil, "evaluation").intValue());
            // The boolean is stored as int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(b_2.a(boolean.class, Pupil.class, pupil, "isLock").booleanValue() ? 1 : 0);
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "learningResultKey"));
            parcel.writeInt(b_2.a(int.class, Pupil.class, pupil, "absences").intValue());
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "capacitiesKey"));
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "learningResult"));
            parcel.writeInt(b_2.a(int.class, Pupil.class, pupil, "pupilId").intValue());
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "name"));
            parcel.writeString(b_2.a(String.class, Pupil.class, pupil, "comment"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Pupil getParcel() {
        return pupil;
    }

    public static final Creator<Pupil$$Parcelable> CREATOR = new Creator<Pupil$$Parcelable>() {
        @Override
        public Pupil$$Parcelable createFromParcel(Parcel parcel) {
            // A new map per read pairs with the new map made in writeToParcel.
            return new Pupil$$Parcelable(read(parcel, new ya.a_2()));
        }

        @Override
        public Pupil$$Parcelable[] newArray(int size) {
            return new Pupil$$Parcelable[size];
        }
    };

    public static Pupil read(Parcel parcel, ya.a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Pupil)identityMap.b(identity);
        }
        int key = identityMap.g();
        // The instance is created and passed to the map before any of its fields are read from the
        // parcel.
        Pupil pupil = new Pupil();
        identityMap.f(key, pupil);
        b_2.c(Pupil.class, pupil, "capacityOrViolate", parcel.readString());
        b_2.c(Pupil.class, pupil, "evaluation", parcel.readInt());
        b_2.c(Pupil.class, pupil, "isLock", parcel.readInt() == 1);
        b_2.c(Pupil.class, pupil, "learningResultKey", parcel.readString());
        b_2.c(Pupil.class, pupil, "absences", parcel.readInt());
        b_2.c(Pupil.class, pupil, "capacitiesKey", parcel.readString());
        b_2.c(Pupil.class, pupil, "learningResult", parcel.readString());
        b_2.c(Pupil.class, pupil, "pupilId", parcel.readInt());
        b_2.c(Pupil.class, pupil, "name", parcel.readString());
        b_2.c(Pupil.class, pupil, "comment", parcel.readString());
        identityMap.f(identity, pupil);
        return pupil;
    }
}
