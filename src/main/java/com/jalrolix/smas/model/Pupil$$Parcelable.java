/*
 * Converts a Pupil to and from an Android Parcel using Parceler's runtime helpers, reading and
 * writing Pupil's private fields by name through InjectionUtil. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read methods. These record
 * each Pupil under an integer identity, so an instance met twice in one parcel is written once and
 * restored as the same object. read must consume values in exactly the order write produces them.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pupil$$Parcelable implements Parcelable, ParcelWrapper<Pupil> {
    private Pupil pupil;

    public Pupil$$Parcelable(Pupil pupil) {
        this.pupil = pupil;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pupil, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its identity alone; otherwise it gets a new
     * index, which is written first, followed by the ten fields in a fixed order.
     */
    public static void write(Pupil pupil, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(pupil);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int index = identityMap.put(pupil);
            parcel.writeInt(index);
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "capacityOrViolate"));
            parcel.writeInt(InjectionUtil.getField(int.class, Pupil.class, pupil, "evaluation").intValue());
            // isLock is stored as an int, 1 for true and 0 for false, and read turns it back into
            // a boolean with == 1.
            parcel.writeInt(InjectionUtil.getField(boolean.class, Pupil.class, pupil, "isLock").booleanValue() ? 1 : 0);
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "learningResultKey"));
            parcel.writeInt(InjectionUtil.getField(int.class, Pupil.class, pupil, "absences").intValue());
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "capacitiesKey"));
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "learningResult"));
            parcel.writeInt(InjectionUtil.getField(int.class, Pupil.class, pupil, "pupilId").intValue());
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "name"));
            parcel.writeString(InjectionUtil.getField(String.class, Pupil.class, pupil, "comment"));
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
            return new Pupil$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Pupil$$Parcelable[] newArray(int size) {
            return new Pupil$$Parcelable[size];
        }
    };

    /**
     * Reads the leading identity first; if identityMap already holds it, this Pupil was restored
     * earlier from the same parcel, and the stored object is returned without reading any fields.
     */
    public static Pupil read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being built, so meeting it again
            // means a cycle, and reading stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Pupil)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        Pupil pupil = new Pupil();
        identityMap.put(key, pupil);
        // Fields are read in the order write emits them (capacityOrViolate, evaluation, isLock,
        // learningResultKey, absences, capacitiesKey, learningResult, pupilId, name, comment), so
        // a change to either side must be made on both.
        InjectionUtil.setField(Pupil.class, pupil, "capacityOrViolate", parcel.readString());
        InjectionUtil.setField(Pupil.class, pupil, "evaluation", parcel.readInt());
        InjectionUtil.setField(Pupil.class, pupil, "isLock", parcel.readInt() == 1);
        InjectionUtil.setField(Pupil.class, pupil, "learningResultKey", parcel.readString());
        InjectionUtil.setField(Pupil.class, pupil, "absences", parcel.readInt());
        InjectionUtil.setField(Pupil.class, pupil, "capacitiesKey", parcel.readString());
        InjectionUtil.setField(Pupil.class, pupil, "learningResult", parcel.readString());
        InjectionUtil.setField(Pupil.class, pupil, "pupilId", parcel.readInt());
        InjectionUtil.setField(Pupil.class, pupil, "name", parcel.readString());
        InjectionUtil.setField(Pupil.class, pupil, "comment", parcel.readString());
        identityMap.put(identity, pupil);
        return pupil;
    }
}
