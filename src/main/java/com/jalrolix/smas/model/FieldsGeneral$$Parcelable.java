/*
 * Parceler wrapper that moves a FieldsGeneral through a Parcel. CREATOR calls read and
 * writeToParcel calls write, each with a fresh IdentityCollection. Every instance is written as an
 * int identity, followed by fieldName and fieldValue the first time only, so an instance written
 * twice is read back as one object. Fields are reached by reflection on their names.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldsGeneral$$Parcelable implements Parcelable, ParcelWrapper<FieldsGeneral> {
    /**
     * The wrapped instance, returned as is by getParcel.
     */
    private FieldsGeneral fieldsGeneral;

    public FieldsGeneral$$Parcelable(FieldsGeneral fieldsGeneral) {
        this.fieldsGeneral = fieldsGeneral;
    }

    @Override
    public FieldsGeneral getParcel() {
        return fieldsGeneral;
    }

    public static final Parcelable.Creator<FieldsGeneral$$Parcelable> CREATOR = new Parcelable.Creator<FieldsGeneral$$Parcelable>() {
        @Override
        public FieldsGeneral$$Parcelable createFromParcel(Parcel parcel) {
            return new FieldsGeneral$$Parcelable(FieldsGeneral$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FieldsGeneral$$Parcelable[] newArray(int size) {
            return new FieldsGeneral$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        FieldsGeneral$$Parcelable.write(fieldsGeneral, parcel, i, new IdentityCollection());
    }

    /**
     * Reads the identity first; a known identity is returned without reading fields. Otherwise
     * fieldName and fieldValue follow, in the order write() puts them.
     */
    public static FieldsGeneral read(Parcel parcel, IdentityCollection identityMap) {
        int _id = parcel.readInt();
        if (identityMap.containsKey(_id)) {
            // A reserved identity belongs to an object that is still being built, so meeting it
            // again means a reference loop.
            if (identityMap.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(_id);
        }
        // The object is registered under a reserved key before its fields are read, then under
        // _id, which later references in the same parcel look up.
        int _key = identityMap.reserve();
        FieldsGeneral fieldsGeneral = new FieldsGeneral();
        identityMap.put(_key, fieldsGeneral);
        InjectionUtil.setField(FieldsGeneral.class, fieldsGeneral, "fieldName", parcel.readString());
        InjectionUtil.setField(FieldsGeneral.class, fieldsGeneral, "fieldValue", parcel.readString());
        identityMap.put(_id, fieldsGeneral);
        return fieldsGeneral;
    }

    public static void write(FieldsGeneral fieldsGeneral, Parcel parcel, int i, IdentityCollection identityMap) {
        int _id = identityMap.getKey(fieldsGeneral);
        // -1 means this instance has not been written yet with this collection.
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            // put assigns the new identity, which is written before the fields; the two strings
            // must stay in the order read expects.
            parcel.writeInt(identityMap.put(fieldsGeneral));
            parcel.writeString(InjectionUtil.getField(String.class, FieldsGeneral.class, fieldsGeneral, "fieldName"));
            parcel.writeString(InjectionUtil.getField(String.class, FieldsGeneral.class, fieldsGeneral, "fieldValue"));
        }
    }
}
