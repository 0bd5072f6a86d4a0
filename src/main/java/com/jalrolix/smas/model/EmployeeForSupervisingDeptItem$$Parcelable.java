/*
 * Parceler wrapper that moves an EmployeeForSupervisingDeptItem through an Android Parcel by
 * reflecting over its ten private fields with InjectionUtil. Each instance is written as an
 * identity key followed by its fields, or as the key alone if the same IdentityCollection has
 * already recorded it. read resolves the key the same way, so repeated references come back as one
 * object. The target class needs a no-arg constructor because read builds an empty item and then
 * injects each field. The field order shared by read and write is the wire format and must stay
 * identical.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class EmployeeForSupervisingDeptItem$$Parcelable implements Parcelable, ParcelWrapper<EmployeeForSupervisingDeptItem> {
    public static final Parcelable.Creator<EmployeeForSupervisingDeptItem$$Parcelable> CREATOR = new Parcelable.Creator<EmployeeForSupervisingDeptItem$$Parcelable>() {
        @Override
        public EmployeeForSupervisingDeptItem$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh IdentityCollection, so keys match only within one
            // parcel.
            return new EmployeeForSupervisingDeptItem$$Parcelable(EmployeeForSupervisingDeptItem$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public EmployeeForSupervisingDeptItem$$Parcelable[] newArray(int size) {
            return new EmployeeForSupervisingDeptItem$$Parcelable[size];
        }
    };
    private EmployeeForSupervisingDeptItem employeeForSupervisingDeptItem$$0;

    public EmployeeForSupervisingDeptItem$$Parcelable(EmployeeForSupervisingDeptItem item) {
        employeeForSupervisingDeptItem$$0 = item;
    }

    public static EmployeeForSupervisingDeptItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map is either a finished item, which is returned as is, or a
        // reserved slot for an item still being read. The reserved case means a cycle and raises
        // the exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EmployeeForSupervisingDeptItem) identityMap.get(identity);
        }
        // Reserve a slot first so that references back to this instance can be resolved
        int reservation = identityMap.reserve();
        EmployeeForSupervisingDeptItem item = new EmployeeForSupervisingDeptItem();
        identityMap.put(reservation, item);
        // The order is image, staff_position_name, full_name, sub_name, employee_id, imageUrl,
        // supervising_dept_name, phone_number, staff_position_id, email. It mirrors write exactly,
        // and the two long fields use readLong, so moving one line misaligns every later read.
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "image", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "staff_position_name", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "full_name", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "sub_name", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "employee_id", parcel.readLong());
        // Uses the Java field name imageUrl, not the JSON key image_url, because InjectionUtil
        // looks fields up by their declared name. Renaming the field requires changing this string
        // as well.
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "imageUrl", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "supervising_dept_name", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "phone_number", parcel.readString());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "staff_position_id", parcel.readLong());
        InjectionUtil.setField(EmployeeForSupervisingDeptItem.class, item, "email", parcel.readString());
        // Once its fields are set, the item is also stored under the key read from the parcel, so
        // later back-references to that key return it.
        identityMap.put(identity, item);
        return item;
    }

    public static void write(EmployeeForSupervisingDeptItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(item);
        // A known item is written as its key only. Example: the same object written twice with one
        // map gives its key and ten fields the first time, then the key alone.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put records the item and returns its new key. The key is written first so read can
            // register the item before its fields.
            parcel.writeInt(identityMap.put(item));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "image"));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "staff_position_name"));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "full_name"));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "sub_name"));
            // getField boxes the primitive long, and longValue unboxes it for writeLong;
            // staff_position_id does the same.
            parcel.writeLong(InjectionUtil.getField(long.class, EmployeeForSupervisingDeptItem.class, item, "employee_id").longValue());
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "imageUrl"));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "supervising_dept_name"));
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "phone_number"));
            parcel.writeLong(InjectionUtil.getField(long.class, EmployeeForSupervisingDeptItem.class, item, "staff_position_id").longValue());
            parcel.writeString(InjectionUtil.getField(String.class, EmployeeForSupervisingDeptItem.class, item, "email"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EmployeeForSupervisingDeptItem getParcel() {
        return employeeForSupervisingDeptItem$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call, matching CREATOR, keeps each parcel's keys
        // self-contained.
        write(employeeForSupervisingDeptItem$$0, parcel, flags, new IdentityCollection());
    }
}
