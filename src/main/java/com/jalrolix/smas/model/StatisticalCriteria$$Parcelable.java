/*
 * Lets a StatisticalCriteria travel in an Android Parcel by wrapping it. writeToParcel and the
 * CREATOR's createFromParcel each hand off to the static write and read with a fresh
 * IdentityCollection. write puts out an identity int and, for an object the collection does not
 * yet know, fifteen fields fetched by name through InjectionUtil. read takes that int back and
 * either returns an instance already stored under it or builds a new StatisticalCriteria and fills
 * the same fifteen fields in the same order. getParcel hands the wrapped instance to callers.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatisticalCriteria$$Parcelable
        implements Parcelable, ParcelWrapper<StatisticalCriteria> {
    /**
     * The wrapped instance: set only by the constructor, written by writeToParcel and returned
     * unchanged by getParcel.
     */
    private StatisticalCriteria statisticalCriteria$$0;

    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<StatisticalCriteria$$Parcelable> CREATOR
            = new Parcelable.Creator<StatisticalCriteria$$Parcelable>() {
        @Override
        public StatisticalCriteria$$Parcelable createFromParcel(Parcel parcel) {
            // Every createFromParcel starts with a new IdentityCollection, so identities are matched only within
            // this one read.
            return new StatisticalCriteria$$Parcelable(StatisticalCriteria$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public StatisticalCriteria$$Parcelable[] newArray(int size) {
            // Only allocates; every slot starts null.
            return new StatisticalCriteria$$Parcelable[size];
        }
    };

    /**
     * Keeps the reference as given, so later changes to that StatisticalCriteria show up in what
     * writeToParcel writes.
     */
    public StatisticalCriteria$$Parcelable(StatisticalCriteria statisticalCriteria$$2) {
        this.statisticalCriteria$$0 = statisticalCriteria$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; only strings and ints are written
        // here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call, mirroring createFromParcel, so writing and reading each start from
        // an empty collection.
        write(this.statisticalCriteria$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Format: one int, then the fields. When identityCollection$$0.getKey returns anything but -1, only
     * that int is written and no fields follow. Otherwise the int from e is written, followed by
     * all fifteen fields.
     */
    public static void write(StatisticalCriteria statisticalCriteria$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(statisticalCriteria$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityCollection$$0.put(statisticalCriteria$$1));
            // Fields go out in this fixed order, which differs from their declaration order in
            // StatisticalCriteria, and read must take them back in exactly this order. Each field
            // is found by its name as a string, so renaming a field in StatisticalCriteria means
            // changing the string here and in read. For a new object the output is the identity
            // int, then seven strings and eight ints.
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "schoolLevel"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "schoolLevelPos").intValue());
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "typeContract"));
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "nation"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "nationPos").intValue());
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "schoolType"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "typeContractPos").intValue());
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "qualificationPos").intValue());
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "qualification"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "districtPos").intValue());
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "statisticalType").intValue());
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "district"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "scholasticPos").intValue());
            parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, StatisticalCriteria.class, statisticalCriteria$$1, "scholastic"));
            parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, StatisticalCriteria.class, statisticalCriteria$$1, "schoolTypePos").intValue());
        }
    }

    /**
     * Rebuilds a StatisticalCriteria from the parcel. The leading int is looked up in
     * identityCollection$$1 first, and only an unknown int leads to a new object and to reading
     * fields. A repeat entry that write emitted as a lone int therefore resolves to the instance
     * already built in this collection.
     */
    public static StatisticalCriteria read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // If d accepts this identity, ParcelerRuntimeException is thrown and reading stops instead of returning an
            // instance.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A known identity returns the stored object itself, not a copy, so two reads of the
            // same identity in one collection give the same instance.
            return (StatisticalCriteria) identityCollection$$1.get(identity$$1);
        }
        // The new object is registered under a freshly reserved identity before any field is read.
        // This step needs StatisticalCriteria's no-argument constructor, so keep one there if
        // constructors with parameters are added.
        int identity$$2 = identityCollection$$1.reserve();
        StatisticalCriteria statisticalCriteria$$2 = new StatisticalCriteria();
        identityCollection$$1.put(identity$$2, statisticalCriteria$$2);
        // Reads follow write step by step, with readString for strings and readInt for ints.
        // Swapping any two lines here or in write shifts every later field onto the wrong value.
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "schoolLevel", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "schoolLevelPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "typeContract", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "nation", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "nationPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "schoolType", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "typeContractPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "qualificationPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "qualification", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "districtPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "statisticalType", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "district", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "scholasticPos", parcel$$2.readInt());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "scholastic", parcel$$2.readString());
        InjectionUtil.setField(StatisticalCriteria.class, statisticalCriteria$$2, "schoolTypePos", parcel$$2.readInt());
        // Storing the filled object under the int taken from the parcel lets a later entry with
        // that same int, in this read, come back through the early return above.
        identityCollection$$1.put(identity$$1, statisticalCriteria$$2);
        return statisticalCriteria$$2;
    }

    @Override
    public StatisticalCriteria getParcel() {
        // Returns the wrapped object itself; for a wrapper built by the CREATOR this is the
        // instance that read produced.
        return this.statisticalCriteria$$0;
    }
}
